/*
 * Holds the latest readings for one device input and passes each change to an attached view. The
 * input type picks which readings matter: ASI state for type 0, or tuner state plus tuner input
 * settings for type 1. The type stays -1 until it is set. The three info setters store the value
 * and, only while a UI is attached through setUI, log it and fire a property change whose name the
 * input pane switches on. setInputType fires nothing, so the pane sees only the type it reads when
 * it builds its layout.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM300020InputInfoBean extends TMStateInfoBean {
	private int inputType = -1; //输入类型ASI_TYPE=0; TUNER_TYPE=1;
	private AsiInStateInfo asiInStateInfo;
	private TunerInputInfo tunerInputInfo = null;
	private TunerInStateInfo tunerInStateInfo = null;
	/**
	 * Kept only to be returned by getProducer; it is null when the no-argument constructor is
	 * used.
	 */
	private TM300020ContentBeanProducer producer = null;
    
	public TM300020InputInfoBean() {
		super();
	}

	public TM300020InputInfoBean(TM300020ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public AsiInStateInfo getAsiInStateInfo() {
		return asiInStateInfo;
	}

	public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo) {
		this.asiInStateInfo = asiInStateInfo;
		if(ui != null){
			logger.info("update asi input state info = "+asiInStateInfo); 
			this.firePropertyChanged(this, "asiInputStatusInfos", this.asiInStateInfo, asiInStateInfo);			
		}
	}

	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		if(ui != null){
			logger.info("update tuner input info = "+tunerInputInfo); 
			this.firePropertyChanged(this, "tunerInputInfo", this.tunerInputInfo, tunerInputInfo);			
		}
	}

	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		if(ui != null){
			firePropertyChanged(this, "tunerInputStatusInfos", this.tunerInStateInfo, tunerInStateInfo);
		}
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public TM300020ContentBeanProducer getProducer() {
		return producer;
	}

}
