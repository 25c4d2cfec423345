/*
 * Holds the encode settings of one transcoding entry and two byte buffers, and keeps the producer
 * passed at construction, through which it reaches the IP output dispose handler. Setting the
 * encode info notifies property listeners only while a ui is attached; the buffers are stored as
 * given, with no notification.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;

public class PE3000EncodeInfoBean extends AgentContentBean{

	private P5000ContentBeanProducer producer = null;
	private TransEncodeInfo transEncodeInfo = null;
	
	private byte[] encodeBuffer = null;
	private byte[] ipOutBuffer;
	
	public PE3000EncodeInfoBean(){
		super();
	}
	
	public PE3000EncodeInfoBean(P5000ContentBeanProducer producer){
		super();
		this.producer = producer;
	}
	
	public TransEncodeInfo getTransEncodeInfo() {
		return transEncodeInfo;
	}

	public void setTransEncodeInfo(TransEncodeInfo transEncodeInfo) {
		this.transEncodeInfo = transEncodeInfo;
		if(ui != null)
			this.firePropertyChanged(this, "transEncodeInfo", this.transEncodeInfo, transEncodeInfo);
	}
	
	public byte[] getEncodeBuffer() {
		return encodeBuffer;
	}

	public void setEncodeBuffer(byte[] encodeBuffer) {
		this.encodeBuffer = encodeBuffer;
	}

	public byte[] getIpOutBuffer() {
		return ipOutBuffer;
	}

	public void setIpOutBuffer(byte[] ipOutBuffer) {
		this.ipOutBuffer = ipOutBuffer;
	}

	public P5000ContentBeanProducer getProducer() {
		return producer;
	}
	
	/**
	 * Delegates to the producer, so on a bean built with the no-argument constructor this throws
	 * NullPointerException.
	 */
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() {
		return producer.getIpOutUni_MultiDisposeIF();
	}
}
