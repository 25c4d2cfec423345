/*
 * Extends the agent's mux model with a DTM2008 content producer reference and hands out three
 * helper interfaces taken from that producer.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;

public class DTM2008MuxInfoBean extends MuxInfoBean {
	private DTM2008ContentBeanProducerIF producerIF = null;
	
	public DTM2008MuxInfoBean() {	
	}
	
	public DTM2008MuxInfoBean(DTM2008ContentBeanProducerIF contentProducer) {
		producerIF = contentProducer;
	}
	
	public DTM2008ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
	/**
	 * Each getter casts producerIF to DTM2008ContentBeanProducer, so it needs an instance of that
	 * class passed to the one-argument constructor. After the no-argument constructor the field
	 * stays null and the call throws a NullPointerException.
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return ((DTM2008ContentBeanProducer)producerIF).getProgramDispose4EditIF();
	}
	
	public ProgramChooseInfoIF getProgramChooseInfoIF() {	
		return ((DTM2008ContentBeanProducer)producerIF).getProgramChooseInfoIF();
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return ((DTM2008ContentBeanProducer)producerIF).getCaTagDisposeIF();
	}
}
