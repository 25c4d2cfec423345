/*
 * Holds a device's status: board type, input type, and the ASI input, tuner input, IP input and
 * ASI output status objects. Each of the four status setters stores its value and fires a property
 * change only when the inherited ui field is set, so values set before a UI exists are kept but
 * never announced. Board type and input type are stored without any event. getAutoQueryPeriod
 * takes the polling period from the producer.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;

import java.util.Vector;

public class TM1302StateInfoBean extends TMStateInfoBean {

	private TM1302ContentBeanProducerIF producerIF = null;

	protected int externalBoardType = -1;// for 1302 tm;

	protected int inputType = -1;// for 1302 tm;

	protected Vector<AsiInStateInfo> asiInStateInfo = null;

	protected TunerInStateInfo tunerInStateInfo = null;

	protected IpInStateInfo ipInStateInfo = null;

	protected Vector<AsiOutStateInfo> asiOutStateInfos = null;

	public Vector<AsiInStateInfo> getAsiInStateInfo() {
		return asiInStateInfo;
	}

	public void setAsiInStateInfo(Vector<AsiInStateInfo> asiInStateInfo) {
		this.asiInStateInfo = asiInStateInfo;
		// With ui null the new value is still kept, but no event fires.
		if (ui == null) {
			return;
		}
		this.firePropertyChanged(this, "asiInStateInfo", this.asiInStateInfo,
				asiInStateInfo);
	}

	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		if (ui == null) {
			return;
		}
		this.firePropertyChanged(this, "tunerInStateInfo", this.tunerInStateInfo,
				tunerInStateInfo);
	}

	public IpInStateInfo getIpInStateInfo() {
		return ipInStateInfo;
	}

	public void setIpInStateInfo(IpInStateInfo ipInStateInfo) {
		this.ipInStateInfo = ipInStateInfo;
		if (ui == null) {
			return;
		}
		this.firePropertyChanged(this, "ipInStateInfo", this.ipInStateInfo, ipInStateInfo);
	}

	public Vector<AsiOutStateInfo> getAsiOutStateInfos() {
		return asiOutStateInfos;
	}

	public void setAsiOutStateInfos(Vector<AsiOutStateInfo> asiOutStateInfos) {
		this.asiOutStateInfos = asiOutStateInfos;
		if (ui == null) {
			return;
		}
		// The event is fired under the singular name "asiOutStateInfo", which listeners must match
		// even though the field name is plural.
		this.firePropertyChanged(this, "asiOutStateInfo", this.asiOutStateInfos,
				asiOutStateInfos);
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Stored without firing any property change.
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public TM1302StateInfoBean() {

	}

	public TM1302StateInfoBean(TM1302ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public TM1302ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	/**
	 * Needs the one-argument constructor; after the no-arg constructor producerIF is null and this
	 * call throws NullPointerException.
	 */
	public long getAutoQueryPeriod() {
		return this.producerIF.getAutoQueryPeriod();
	}
}
