/*
 * Contract for a per-agent object. It reads and writes agent parameters as ints or byte arrays
 * keyed by an attribute type string, and it issues factory-setting and reboot commands. It runs a
 * periodic query whose period is a long and which has start and stop calls. It also exposes the
 * agent, its channel model, its device type and an SNMP community target.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModel;

import org.snmp4j.CommunityTarget;

public interface AgentCntBeanProducerIF {
	public int sendIntegerToAgent(int data,String attributeType);
	public int getIntParameterBy(String attributeType);
	public byte[] getByteArrayParameterBy(String attributeType);
	public int sendByteArrayToAgent(byte[] data,String attributeType);
	public void factorySetting();
	public void remoteReboot();

	public AgentDelegate getAgent();
	public String editMac(char[] orignalMac);
	public void updateReference();
	
	public long getAutoQueryPeriod();
	public void setAutoQueryPeriod(long inPeriod);
	public void startAutoQuery();
	public void startAutoQuery1();
	
	public void stopAutoQuery();
	public void stopAutoQuery1();
	
	public AgentChannelModel getChannelModel();
	public int getDeviceType();
	
	// 设置/读取团体名的目标（通道模型构造器直接发 PDU 时使用）
	public void setTargetSet();
	
	public void setTargetGet();
	
	public CommunityTarget getTarget();
}
