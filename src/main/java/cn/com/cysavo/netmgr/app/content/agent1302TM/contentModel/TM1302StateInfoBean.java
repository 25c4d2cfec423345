/*
 * State bean for the TM1302 input card. It holds the input type, a list of ASI input states, one
 * tuner input state and a producer reference. The ASI and tuner setters call firePropertyChanged
 * when a ui is attached. They use the event names asiInputStatusInfos and tunerInputStatusInfos,
 * which differ from the field names. setInputType fires no event.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

import java.util.Vector;

public class TM1302StateInfoBean extends TMStateInfoBean {
	// 1302
	// 输入板卡数据
	private TM1302ContentBeanProducer producer = null;
	/**
	 * Stays -1 until setInputType runs.
	 */
	private int inputType = -1;
	private Vector<AsiInStateInfo> asiInStateInfos = null;
	private TunerInStateInfo tunerInStateInfo = null;

	public TM1302StateInfoBean() {
	}

	public TM1302StateInfoBean(TM1302ContentBeanProducer Producer) {
		producer = Producer;
	}

	public Vector<AsiInStateInfo> getAsiInStateInfos() {
		return asiInStateInfos;
	}

	public void setAsiInStateInfos(Vector<AsiInStateInfo> asiInStateInfos) {
		this.asiInStateInfos = asiInStateInfos;
		if (ui != null) {
			// A listener that matches names must use "asiInputStatusInfos", not the field name.
			this.firePropertyChanged(this, "asiInputStatusInfos", this.asiInStateInfos, asiInStateInfos);
		}
	}

	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		if (ui != null) {
			this.firePropertyChanged(this, "tunerInputStatusInfos", this.tunerInStateInfo, tunerInStateInfo);
		}
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public TM1302ContentBeanProducer getProducer() {
		return producer;
	}

}
