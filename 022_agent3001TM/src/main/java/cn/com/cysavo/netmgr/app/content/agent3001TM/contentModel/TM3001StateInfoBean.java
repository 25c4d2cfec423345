/*
 * Holds the runtime state of a 3001 board on top of the shared TM state bean. This covers device
 * and external board types, input type, and the status of the ASI inputs, tuner input, IP input
 * and ASI outputs. The four status setters store the new value but raise a change event only when
 * the inherited ui field is non-null, so updates made before a UI is attached are stored silently.
 * The producer supplied at construction provides the auto-query period.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;

import java.util.Vector;

/**
 * state bean for agent board 3001
 *
 */
public class TM3001StateInfoBean extends TMStateInfoBean {
	private int deviceType = -1;
	
	private TM3001ContentBeanProducerIF producerIF = null;
	
	/**
	 * Types default to -1 and the status holders to null; the getters return these values until a
	 * setter runs.
	 */
	protected int externalBoardType = -1;
	protected int inputType = -1;
	protected Vector<AsiInStateInfo> asiInStateInfo = null;
	protected TunerInStateInfo tunerInStateInfo = null;
	protected IpInStateInfo ipInStateInfo = null;
	protected Vector<AsiOutStateInfo> asiOutStateInfos = null;
	
	public Vector<AsiInStateInfo> getAsiInStateInfo() {
		return asiInStateInfo;
	}
	
	
	public void setAsiInStateInfo(Vector<AsiInStateInfo> asiInStateInfo) {
		this.asiInStateInfo = asiInStateInfo;
		if (ui != null) {
			firePropertyChanged(this, "asiInStateInfo", this.asiInStateInfo, asiInStateInfo);
		}
	}


	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}


	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		if (ui != null) {
			firePropertyChanged(this, "tunerInStateInfo", this.tunerInStateInfo, tunerInStateInfo);
		}
	}


	public IpInStateInfo getIpInStateInfo() {
		return ipInStateInfo;
	}


	public void setIpInStateInfo(IpInStateInfo ipInStateInfo) {
		this.ipInStateInfo = ipInStateInfo;
		if (ui != null) {
			firePropertyChanged(this, "ipInStateInfo", this.ipInStateInfo, ipInStateInfo);
		}
	}


	public Vector<AsiOutStateInfo> getAsiOutStateInfos() {
		return asiOutStateInfos;
	}


	public void setAsiOutStateInfos(Vector<AsiOutStateInfo> asiOutStateInfos) {
		this.asiOutStateInfos = asiOutStateInfos;
		if (ui != null) {
			firePropertyChanged(this, "asiOutStateInfo", this.asiOutStateInfos, asiOutStateInfos);
		}
	}
	
	public int getExternalBoardType() {
		return externalBoardType;
	}
	
	/**
	 * Setting the board and input types raises no change event, unlike the status setters.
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


	public TM3001StateInfoBean() {
		super();
	}
	
	/**
	 * Unlike the no-arg constructor, this one keeps the producer. Because getAutoQueryPeriod calls
	 * through producerIF, beans made with the no-arg constructor throw NullPointerException there.
	 */
	public TM3001StateInfoBean(TM3001ContentBeanProducerIF producerIF)
	{
		this.producerIF=producerIF;
	}

	@Override
	public TM3001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	public long getAutoQueryPeriod() {
		return producerIF.getAutoQueryPeriod();
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

}
