/*
 * Extends the agent state model with a list of tuner input states and a reference to the DTM2008
 * content producer. The producer is held as the concrete class, the interface, or both. Replacing
 * the list notifies listeners through the inherited firePropertyChanged.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;

import java.util.Vector;

public class DTM2008StateInfoBean extends PStateInfoBean {

	
	private Vector<TunerInStateInfo> tunerInStateInfos;
	
	private DTM2008ContentBeanProducerIF producerIF = null;

	/* the producer of the 006 panes and handles, which call getProducer() */
	private DTM2008ContentBeanProducer producer = null;

	public DTM2008StateInfoBean(DTM2008ContentBeanProducer producer) {
		this.producer = producer;
		// a producer that also implements the interface picks this overload too
		if (producer instanceof DTM2008ContentBeanProducerIF)
			producerIF = (DTM2008ContentBeanProducerIF) producer;
	}

	public DTM2008ContentBeanProducer getProducer() {
		return producer;
	}

	public DTM2008StateInfoBean(DTM2008ContentBeanProducerIF contentProducer) {
		producerIF = contentProducer;
		tunerInStateInfos = null;
	}
	
	public Vector<TunerInStateInfo> getTunerInStateInfos() {
		return tunerInStateInfos;
	}
	
	public void setTunerInStateInfos(Vector<TunerInStateInfo> inInfos) {
		Vector<TunerInStateInfo> temp = tunerInStateInfos; 
		tunerInStateInfos = inInfos;
		// Sends the previous list and the new one under the property name "tunerInStateInfo",
		// which lacks the final s of the field, so listeners must match that exact name.
		firePropertyChanged(this, "tunerInStateInfo", temp, tunerInStateInfos);
	}

	
}
