/*
 * Holds one device's coder settings: a work mode that starts at -1, a raw encoder byte buffer, the
 * parsed Trans_EncoderInfo and the producer that built the bean. Only setting the info can notify
 * listeners, and only once the inherited ui field is set.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;

public class EC5000CoderInfoBean extends AgentContentBean{

	private EC5000ContentBeanProducer producer;
	private int workMode = -1;
	private byte[] transEncoderBuffer;

	private Trans_EncoderInfo transEncoderInfo = null;

	public EC5000CoderInfoBean() {		
	}
	
	public EC5000CoderInfoBean(EC5000ContentBeanProducer producer) {
		this.producer = producer;
	}
	
	public EC5000ContentBeanProducer getProducer() {
		return producer;
	}
	
	public int getWorkMode() {
		return workMode;
	}
	
	public void setWorkMode(int workMode) {
		this.workMode = workMode;
	}
	
	public Trans_EncoderInfo getTransEncoderInfo() {
		return transEncoderInfo;
	}

	/**
	 * The old value is kept before the new one is stored so listeners get both. While ui is null
	 * the value is still stored, but nothing is logged and no event fires.
	 */
	public void setTransEncoderInfo(Trans_EncoderInfo trans_EncoderInfo) {
		Trans_EncoderInfo oldTransEncoderInfo = this.transEncoderInfo;
		this.transEncoderInfo = trans_EncoderInfo;
		
		if (ui != null) {
			logger.info("update trans_EncoderInfo = " + trans_EncoderInfo);
			firePropertyChanged(this, "transencoderInfo", oldTransEncoderInfo, trans_EncoderInfo);
		}
	}

	public byte[] getTransEncoderBuffer() {
		return transEncoderBuffer;
	}

	public void setTransEncoderBuffer(byte[] transEncoderBuffer) {
		this.transEncoderBuffer = transEncoderBuffer;
	}
}
