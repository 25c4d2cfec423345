/*
 * Holds the encode state of a content view: a transcoding descriptor, a raw encode buffer, an IP
 * output buffer and the producer that created the bean. The byte arrays are stored and returned as
 * the same references, without copying.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;

/**
 * 功能描述：PE3000/PE3000V/PE3000P/PE3100系列 音视频编码信息数据封装
 */
public class PE3000EncodeInfoBean extends AgentContentBean {
	
	/** Beanproducer */
	private P5000ContentBeanProducer producer=null;
	private TransEncodeInfo transEncodeInfo=null;
	/**encode view ip out buffer to iframe*/
	private byte[] ipOutBuffer;
	/** 编码数据缓存 */
	private byte[] encodeBuffer=null;
	
	public PE3000EncodeInfoBean(){}
	/**
	 * Keeps the creating producer; the no-argument constructor leaves it null, so getProducer then
	 * returns null.
	 */
	public PE3000EncodeInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
	public TransEncodeInfo getTransEncodeInfo(){return this.transEncodeInfo;}
	public void setTransEncodeInfo(TransEncodeInfo transEncodeInfo){
		this.transEncodeInfo=transEncodeInfo;
		// The event fires only once the inherited ui reference is non-null, so a value set before
		// a view is attached changes the field with no notification.
		if(ui!=null)firePropertyChanged(this, "transEncodeInfo", this.transEncodeInfo, transEncodeInfo);
	}
	
	public byte[] getEncodeBuffer(){return encodeBuffer;}
	public void setEncodeBuffer(byte[] encodeBuffer){this.encodeBuffer=encodeBuffer;}
	public P5000ContentBeanProducer getProducer(){return this.producer;}
	public byte[] getIpOutBuffer() {
		return ipOutBuffer;
	}
	public void setIpOutBuffer(byte[] ipOutBuffer) {
		this.ipOutBuffer = ipOutBuffer;
	}
	
}
