/*
 * Holds the ECMX3001 multiplexer values (program number, PMT, video and audio PIDs, service name,
 * TS ID, packet size and output bit rate) and mirrors each change onto an attached
 * ECMX3001MuxInfoPane. Each setter stores the value first. Then, if a pane has been registered
 * through setUI, the setter logs the value and writes it to the matching form field. The bean also
 * carries a reference to the producer it was built with.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ECMX3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.ECMX3001ContentBeanProducerIF;

public class ECMX3001MuxInfoBean extends AgentContentBean{
	
	/**
	 * -1 marks a value not yet received; the service name starts out null.
	 */
	private int encoderPn = -1, encoderPmtPid = -1, encoderVideoPid = -1, encoderAudioPid = -1;
	private String encoderServiceName;
	private int tsId = -1;
	private int packetSize = -1;
	private int outBitRate = -1;
	
	private ECMX3001ContentBeanProducerIF producerIF = null;
	
	/**
	 * Records no producer, so getProducerIF and getProducer both return null.
	 */
	public ECMX3001MuxInfoBean(){
		super();
	}
	
	public int getPacketSize() {
		return packetSize;
	}

	/**
	 * The field is set before the pane, so the pane shows exactly what the getter returns. Every
	 * setter in this class follows this pattern.
	 */
	public void setPacketSize(int packetSize) {
		this.packetSize = packetSize;
		if(ui != null){
			logger.info("update 3001ECMX packetSize = " + packetSize);
			((ECMX3001MuxInfoPane)ui).setPacketSize(packetSize);
		}
	}

	public int getEncoderAudioPid() {
		return encoderAudioPid;
	}

	public void setEncoderAudioPid(int encoderAudioPid) {
		this.encoderAudioPid = encoderAudioPid;
		if(ui != null){
			logger.info("update 3001ECMX encoder Audio Pid = " + encoderAudioPid);
			((ECMX3001MuxInfoPane)ui).setEncoderAudioPid(encoderAudioPid);
		}
	}

	public int getEncoderPmtPid() {
		return encoderPmtPid;
	}

	public void setEncoderPmtPid(int encoderPmtPid) {
		this.encoderPmtPid = encoderPmtPid;
		if(ui != null){
			logger.info("update 3001ECMX encoder Pmt Pid = " + encoderPmtPid);
			((ECMX3001MuxInfoPane)ui).setEncoderPmtPid(encoderPmtPid);
		}
	}

	public int getEncoderPn() {
		return encoderPn;
	}

	public void setEncoderPn(int encoderPn) {
		this.encoderPn = encoderPn;
		if(ui != null){
			logger.info("update 3001ECMX encoder Pn= " + encoderPn);
			((ECMX3001MuxInfoPane) ui).setEncoderPn(encoderPn);
		}
	}

	public String getEncoderServiceName() {
		return encoderServiceName;
	}

	public void setEncoderServiceName(String encoderServiceName) {
		this.encoderServiceName = encoderServiceName;
		if(ui != null){
			logger.info("update 3001ECMX encoder Service Name = " + encoderServiceName);
			((ECMX3001MuxInfoPane) ui).setEncoderServiceName(encoderServiceName);
		}
	}

	public int getEncoderVideoPid() {
		return encoderVideoPid;
	}

	public void setEncoderVideoPid(int encoderVideoPid) {
		this.encoderVideoPid = encoderVideoPid;
		if(ui != null){
			logger.info("update 3001ECMX encoder Video Pid = " + encoderVideoPid);
			((ECMX3001MuxInfoPane) ui).setEncoderVideoPid(encoderVideoPid);
		}
	}

	public int getOutBitRate() {
		return outBitRate;
	}

	public void setOutBitRate(int outBitRate) {
		this.outBitRate = outBitRate;
		if(ui != null){
			logger.info("update 3001ECMX out Bit Rate = " + outBitRate);
			((ECMX3001MuxInfoPane) ui).setOutBitRate(outBitRate);
		}
	}

	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		this.tsId = tsId;
		if(ui != null){
			logger.info("update 3001ECMX ts ID = " + tsId);
			((ECMX3001MuxInfoPane) ui).setTsId(tsId);
		}
	}
	
	/**
	 * Synchronized on the bean. The pane calls this from its bean constructor before filling its
	 * fields, and after that every setter also updates the form.
	 */
	public synchronized void setUI(ECMX3001MuxInfoPane ui) {
		this.ui = ui;
	}

	public ECMX3001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	/**
	 * Only this constructor sets producerIF, which the pane hands to BackupMgr4Ecmx3001 on Load
	 * and Save.
	 */
	public ECMX3001MuxInfoBean(ECMX3001ContentBeanProducerIF producerIF) {
		super();
		this.producerIF = producerIF;
	}
	
	

	// 011 producer (ECMX3001ContentBeanProducer) hands itself in here; its panes and handles read it back by getProducer().
	private ECMX3001ContentBeanProducer producer = null;

	/**
	 * Sets only producer, so getProducerIF stays null for beans built this way.
	 */
	public ECMX3001MuxInfoBean(ECMX3001ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public ECMX3001ContentBeanProducer getProducer() {
		return producer;
	}
}
