/*
 * Mux settings bean for the TM1302: input source, multiplexer, main channel, TS id, CAT removal,
 * video PID, tuner input and audio PID mapping. Most setters assign the field and then, when a ui
 * is attached, report a change through propertyInfo. setTsId and setAudioPid do not report
 * changes. getProgramChooseIF goes through the producer, so it needs a bean built with the
 * producer constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

// mux info
public class TM1302MuxInfoBean extends MuxInfoBean {
	/**
	 * These ints start at -1 and videoPid starts at 0 until a setter runs.
	 */
	private int inputSource = -1;
	private int multiplexer = -1;
	private int mxMainChannel = -1;
	private int tsId = -1;
	private int removeCat = -1;

	// input parameters
	private int videoPid = 0;

	// TunerInputInfo
	private TunerInputInfo tunerInputInfo = null;

	// PIDInfo
	private AgentPIDInfoMapping audioPid = null;

	private TM1302ContentBeanProducer producer = null;

	public TM1302MuxInfoBean() {

	}

	public TM1302MuxInfoBean(TM1302ContentBeanProducer producer) {
		this.producer = producer;
	}

	// ////// get/set fields's value ///////
	public AgentPIDInfoMapping getAudioPid() {
		return audioPid;
	}

	public void setAudioPid(AgentPIDInfoMapping audioPid) {
		this.audioPid = audioPid;
	}

	public int getInputSource() {
		return inputSource;
	}

	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
		if (ui != null) {
			propertyInfo.firePropertyChanged(this, "inputSource", this.inputSource, inputSource);
		}
	}

	public int getMultiplexer() {
		return multiplexer;
	}

	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		if (ui != null) {
			propertyInfo.firePropertyChanged(this, "multiplexer", this.multiplexer, multiplexer);
		}
	}

	public int getMxMainChannel() {
		return mxMainChannel;
	}

	public void setMxMainChannel(int mxMainChannel) {
		this.mxMainChannel = mxMainChannel;
		if (ui != null) {
			propertyInfo.firePropertyChanged(this, "mxMainChannel", this.mxMainChannel, mxMainChannel);
		}
	}

	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		if (ui != null) {
			propertyInfo.firePropertyChanged(this, "tunerInputInfo", this.tunerInputInfo, tunerInputInfo);
		}
	}

	public int getRemoveCat() {
		return removeCat;
	}

	public void setRemoveCat(int removeCat) {
		this.removeCat = removeCat;
		if (ui != null) {
			propertyInfo.firePropertyChanged(this, "removeCat", this.removeCat, removeCat);
		}
	}

	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		// No change event is fired here, unlike most other setters.
		this.tsId = tsId;
	}

	public int getVideoPid() {
		return videoPid;
	}

	public void setVideoPid(int videoPid) {
		this.videoPid = videoPid;
		if (ui != null) {
			// The event name "Video PID" is not the field name, so a listener that matches names
			// must use this exact string.
			propertyInfo.firePropertyChanged(this, "Video PID", this.videoPid, videoPid);
		}
	}

	public TM1302ContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * producer is null when the no-arg constructor was used, so call this only on a bean built
	 * with a producer.
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return this.producer.getProgramChooseInfoIF();
	}
}
