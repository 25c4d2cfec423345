/*
 * Extends AgentContentBeanProducer with protected encoder stream identifiers and a service name,
 * which subclasses can read or assign; every numeric field starts at -1.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

public class EncoderContentBeanProducer extends AgentContentBeanProducer {
	protected int encoderSid = -1;
	protected int encoderPmtPid = -1;
	protected int encoderVideoPid = -1;
	protected int encoderAudioPid = -1;
	protected int originalNetworkId = -1;
	protected int tsId = -1;
	/**
	 * Starts as null rather than -1, so code reading it must check for null separately from the
	 * numeric fields.
	 */
	protected String encoderServiceName = null;
	
	
}
