/*
 * State bean for the device that adds ASI and tuner input status, tuner type and device type to
 * the inherited TM state. When a UI is attached, each status setter fires a property change that
 * carries the old and new values. The producer is kept in the inherited producerIF field and read
 * back as the TM1300 type.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM1300StateInfoBean extends TMStateInfoBean{
	/**
	 * Listeners get changes to this field under the name "asiInputStatusInfos", not the field
	 * name; tuner status changes use "tunerInputStatusInfos".
	 */
	protected AsiInStateInfo asiInStateInfo = null;
	protected TunerInStateInfo tunerInStateInfo = null;
	private int tunerType;
	private int deviceType;
	public TM1300StateInfoBean(){
		
	}
	public TM1300StateInfoBean(TM1300ContentBeanProducer producer){
		this.producerIF = producer;
	}
	
	public AsiInStateInfo getAsiInStateInfo() {
		return asiInStateInfo;
	}
	public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo) {
		// The old value is captured before assignment, so listeners receive a real old/new pair.
		AsiInStateInfo oldAsiInStateInfo = this.asiInStateInfo;
		this.asiInStateInfo = asiInStateInfo;
		if(ui!=null){
			firePropertyChanged(this, "asiInputStatusInfos",oldAsiInStateInfo, asiInStateInfo);
		}
	}
	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}
	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		TunerInStateInfo oldTunerInStateInfo = this.tunerInStateInfo;
		this.tunerInStateInfo = tunerInStateInfo;
		if(ui!=null){
			firePropertyChanged(this, "tunerInputStatusInfos",oldTunerInStateInfo, tunerInStateInfo);
		}
	}
	@Override
	public TM1300ContentBeanProducer getProducerIF() {
		return (TM1300ContentBeanProducer)producerIF;
	}
	public int getTunerType() {
		return tunerType;
	}
	public void setTunerType(int tunerType) {
		this.tunerType = tunerType;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	
}
