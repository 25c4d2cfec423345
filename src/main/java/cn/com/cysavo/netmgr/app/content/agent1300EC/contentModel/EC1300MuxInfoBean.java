/*
 * Holds the multiplexer settings of a 1300EC encoder and mirrors changes into an attached
 * EC1300MuxInfoPane. The settings are program number, PMT, video and audio PIDs, service name, TS
 * ID, packet size and output bit rate. The pane registers itself through setUI when it is built.
 * After that, each setter stores and logs its value, and all but the output bit rate setter also
 * push it into the pane's matching widget; with no pane attached the setters only store. The bean
 * also carries the producer reference given at construction, which the pane passes on to backup
 * load and save.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.EC1300ContentBeanProducerIF;

public class EC1300MuxInfoBean extends AgentContentBean{
	
	//******************************** 1300EC property **************************
	private int encoderPn = -1;					//编码器 PN
	private int encoderPmtPid = -1;				//编码器 PMT PID
	private int encoderVideoPid = -1;			//编码器视频 PID
	private int encoderAudioPid = -1;			//编码器音频 PID
	private String encoderServiceName;			//编码器 Service Name
	private int tsId = -1;						//TSID
	/**
	 * Kept in the pane's encoding: 1 means 188-byte packets and any other value means 204, so the
	 * default -1 shows as "204" once a pane displays it.
	 */
	private int packetSize = -1;				//TS Packet Size
	private int outBitRate = -1;				//输出码率
	
	//******************************** agent property **************************
	private EC1300ContentBeanProducerIF producerIF = null;
	
	public EC1300MuxInfoBean(){
		super();
	}
	
	//******************************** 1300EC set method ***********************
	public int getPacketSize() {
		return packetSize;
	}

	/**
	 * ui and logger are inherited; the cast relies on ui holding an EC1300MuxInfoPane, which is
	 * what setUI stores.
	 */
	public void setPacketSize(int packetSize) {
		this.packetSize = packetSize;
		if(this.ui!=null){
			this.logger.info("update 1300EC packetSize = "+packetSize);
			((EC1300MuxInfoPane)this.ui).setPacketSize(packetSize);
		}
	}
	
	public int getEncoderAudioPid() {
		return encoderAudioPid;
	}

	public void setEncoderAudioPid(int encoderAudioPid) {
		this.encoderAudioPid = encoderAudioPid;
		if(this.ui!=null){
			this.logger.info("update 1300EC encoder Audio Pid = "+encoderAudioPid);
			((EC1300MuxInfoPane)this.ui).setEncoderAudioPid(encoderAudioPid);
		}
	}

	public int getEncoderPmtPid() {
		return encoderPmtPid;
	}

	public void setEncoderPmtPid(int encoderPmtPid) {
		this.encoderPmtPid = encoderPmtPid;
		if(this.ui!=null){
			this.logger.info("update 1300EC encoder Pmt Pid = "+encoderPmtPid);
			((EC1300MuxInfoPane)this.ui).setEncoderPmtPid(encoderPmtPid);
		}
	}

	public int getEncoderPn() {
		return encoderPn;
	}

	public void setEncoderPn(int enCoderPn) {
		this.encoderPn = enCoderPn;
		if(this.ui!=null){
			this.logger.info("update 1300EC encoder Pn= "+enCoderPn);
			((EC1300MuxInfoPane)this.ui).setEncoderPn(enCoderPn);
		}
	}

	public String getEncoderServiceName() {
		return encoderServiceName;
	}

	public void setEncoderServiceName(String encoderServiceName) {
		this.encoderServiceName = encoderServiceName;
		if(this.ui!=null){
			this.logger.info("update 1300EC encoder Service Name = "+encoderServiceName);
			((EC1300MuxInfoPane)this.ui).setEncoderServiceName(encoderServiceName);
		}
	}

	public int getEncoderVideoPid() {
		return encoderVideoPid;
	}

	public void setEncoderVideoPid(int encoderVideoPid) {
		this.encoderVideoPid = encoderVideoPid;
		if(this.ui!=null){
			this.logger.info("update 1300EC encoder Video Pid = "+encoderVideoPid);
			((EC1300MuxInfoPane)this.ui).setEncoderVideoPid(encoderVideoPid);
		}
	}

	public int getOutBitRate() {
		return outBitRate;
	}

	public void setOutBitRate(int outBitRate) {
		this.outBitRate = outBitRate;
		if(this.ui!=null){
			this.logger.info("update 1300EC out Bit Rate = "+outBitRate);
		}
	}

	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		this.tsId = tsId;
		if(this.ui!=null){
			this.logger.info("update 1300EC ts ID = "+tsId);
			((EC1300MuxInfoPane)this.ui).setTsId(tsId);
		}
	}

	//******************************** agent set method ************************
	public synchronized void setUI(EC1300MuxInfoPane ui){
		// Called from the pane's constructor after its widgets are built, so values pushed by the
		// setters above land in widgets that already exist.
		this.ui = ui;
	}

	public EC1300ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	/**
	 * Used when a producer builds the bean; the no-argument constructor leaves producerIF null,
	 * and getProducerIF then hands null to the pane's Load and Save.
	 */
	public EC1300MuxInfoBean(EC1300ContentBeanProducerIF producerIF){
		this.producerIF = producerIF;
	}
}
