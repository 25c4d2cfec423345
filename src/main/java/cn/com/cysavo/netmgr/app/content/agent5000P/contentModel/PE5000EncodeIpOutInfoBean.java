/*
 * Extends the IP information for an encoder's IP output with a raw output buffer, an output
 * channel setting and a producer. Unlike in the sibling beans, the producer can also be set after
 * construction. The IpOutUni_MultiDisposeIF is fetched from the current producer on each call.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;

/**
 * 功能描述：编码IP出口信息数据封装
 */

public class PE5000EncodeIpOutInfoBean  extends IpInfoBean{

	private P5000ContentBeanProducer producer;
	
	/** encode view ip out buffer to iframe*/
	private byte[] ipOutBuffer;
	/**
	 * Stays -1 until setOutChannelSetting runs.
	 */
	private int outChannelSetting=-1;
	
	public byte[] getIpOutBuffer() {
		return ipOutBuffer;
	}
	public PE5000EncodeIpOutInfoBean(){}
	public PE5000EncodeIpOutInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
	public void setIpOutBuffer(byte[] ipOutBuffer) {
		this.ipOutBuffer = ipOutBuffer;
	}
	public int getOutChannelSetting() {
		return outChannelSetting;
	}
	public void setOutChannelSetting(int outChannelSetting) {
		this.outChannelSetting = outChannelSetting;
	}

	public P5000ContentBeanProducer getProducer() {
		return producer;
	}
	public void setProducer(P5000ContentBeanProducer producer) {
		this.producer = producer;
	}
	/**
	 * Needs a producer from the constructor or from setProducer first; otherwise producer is null
	 * and this call throws NullPointerException.
	 */
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF(){
		return producer.getIpOutUni_MultiDisposeIF();
	}
}
