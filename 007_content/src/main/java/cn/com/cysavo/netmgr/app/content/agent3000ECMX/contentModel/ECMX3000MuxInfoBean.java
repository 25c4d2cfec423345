/*
 * Holds the encoder output fields of an ECMX 3000 mux view on top of MuxInfoBean and mirrors each
 * change into an attached ECMX3000MuxInfoPane. These fields are program number, PMT, video and
 * audio PIDs, service name and packet size. Each setter stores the value, then, only when ui is
 * non-null, logs it and calls the pane's setter of the same name. The producer supplies the
 * program-choice and program-edit interfaces when they are asked for.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;

public class ECMX3000MuxInfoBean extends MuxInfoBean{
	
	/**
	 * -1 marks a number not yet set; encoderServiceName starts as null.
	 */
	private int encoderPn=-1;
	private int encoderPmtPid=-1;
	private int encoderVideoPid=-1;
	private int encoderAudioPid=-1;
	private String encoderServiceName;
	/**
	 * -1 until set, which is neither packet size code 0 nor 1.
	 */
	private int packetSize=-1;
	
	private ECMX3000ContentBeanProducer producer=null;

	

	public ECMX3000MuxInfoBean(ECMX3000ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public ECMX3000ContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Replaces the producer that getProgramChooseIF and getProgramDispose4EditIF delegate to.
	 */
	public void setProducer(ECMX3000ContentBeanProducer producer) {
		this.producer = producer;
	}

	

	

	public int getPacketSize() {
		return packetSize;
	}

	public void setPacketSize(int packetSize) {
		this.packetSize = packetSize;
		// The cast relies on any attached ui being an ECMX3000MuxInfoPane; with no pane, only the
		// field changes.
		if(this.ui!=null){
			logger.info("update 3000ECMX packetSize = "+packetSize);
			((ECMX3000MuxInfoPane)this.ui).setPacketSize(packetSize);
		}
	}
	public int getEncoderAudioPid() {
		return encoderAudioPid;
	}

	public void setEncoderAudioPid(int encoderAudioPid) {
		this.encoderAudioPid = encoderAudioPid;
		if(this.ui!=null){
			logger.info("update 3000ECMX encoder Audio Pid = "+encoderAudioPid);
			((ECMX3000MuxInfoPane)this.ui).setEncoderAudioPid(encoderAudioPid);
		}
	}

	
	public int getEncoderPmtPid() {
		return encoderPmtPid;
	}

	public void setEncoderPmtPid(int encoderPmtPid) {
		this.encoderPmtPid = encoderPmtPid;
		if(this.ui!=null){
			logger.info("update 3000ECMX encoder Pmt Pid = "+encoderPmtPid);
			((ECMX3000MuxInfoPane)this.ui).setEncoderPmtPid(encoderPmtPid);
		}
	}

	public int getEncoderPn() {
		return encoderPn;
	}

	public void setEncoderPn(int encoderPn) {
		this.encoderPn = encoderPn;
		if(this.ui!=null){
			logger.info("update 3000ECMX encoder Pn= "+encoderPn);
			((ECMX3000MuxInfoPane)this.ui).setEncoderPn(encoderPn);
		}
	}
	

	public String getEncoderServiceName() {
		return encoderServiceName;
	}

	public void setEncoderServiceName(String encoderServiceName) {
		this.encoderServiceName = encoderServiceName;
		if(this.ui!=null){
			logger.info("update 3000ECMX encoder Service Name = "+encoderServiceName);
			((ECMX3000MuxInfoPane)this.ui).setEncoderServiceName(encoderServiceName);
		}
	}

	public int getEncoderVideoPid() {
		return encoderVideoPid;
	}

	public void setEncoderVideoPid(int encoderVideoPid) {
		this.encoderVideoPid = encoderVideoPid;
		if(this.ui!=null){
			logger.info("update 3000ECMX encoder Video Pid = "+encoderVideoPid);
			((ECMX3000MuxInfoPane)this.ui).setEncoderVideoPid(encoderVideoPid);
		}
	}

	/**
	 * Fetched from the current producer on each call, so a producer set through setProducer takes
	 * effect at once; a null producer throws NullPointerException.
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return this.producer.getProgramChooseIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return this.producer.getProgramDispose4EditIF();
	}
	
}
