/*
 * Holds one device's IP settings: raw input and output byte buffers, a parsed IpOutInfo, a work
 * mode that starts at -1 and the producer that built the bean. Only setting the IpOutInfo can
 * notify listeners, and only while the inherited ui field is set.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;

public class EC5000IpInfoBean extends IpInfoBean{
	private EC5000ContentBeanProducer producer;
	
	private byte[] ipInBuffer;
	private byte[] ipOutBuffer;
	private IpOutInfo ipOutInfo;
	private int workMode = -1;
	
	public EC5000IpInfoBean() {		
	}
	
	public EC5000IpInfoBean(EC5000ContentBeanProducer producer) {
		this.producer = producer;
	}

	public EC5000ContentBeanProducer getProducer() {
		return producer;
	}

	public byte[] getIpInBuffer() {
		return ipInBuffer;
	}

	public void setIpInBuffer(byte[] ipInBuffer) {
		this.ipInBuffer = ipInBuffer;
	}

	public byte[] getIpOutBuffer() {
		return ipOutBuffer;
	}

	public void setIpOutBuffer(byte[] ipOutBuffer) {
		this.ipOutBuffer = ipOutBuffer;
	}
	
	/**
	 * Comes from the producer rather than from this bean, so it needs the producer constructor;
	 * with the no-argument constructor producer is null and this call throws NullPointerException.
	 */
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() {
		return producer.getIpOutUni_MultiDisposeIF();
	}
	
	public IpOutInfo getIpOutInfo() {
		return ipOutInfo;
	}

	/**
	 * No earlier value is kept, so the event always reports null as the old value.
	 */
	public void setIpOutInfo(IpOutInfo ipOutInfo) {
		this.ipOutInfo = ipOutInfo;
		if(ui != null){
			this.firePropertyChanged(this, "ipOutInfo", null, ipOutInfo);
		}
	}
	
	public int getWorkMode() {
		return workMode;
	}
	
	public void setWorkMode(int workMode) {
		this.workMode = workMode;
	}

}
