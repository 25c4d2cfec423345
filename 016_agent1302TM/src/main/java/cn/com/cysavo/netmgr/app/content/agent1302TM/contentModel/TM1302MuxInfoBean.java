/*
 * Holds multiplexer settings: tuner input, input source, mux enable, main channel, transport
 * stream id, CAT removal and an audio PID mapping. Most setters store the value and then notify
 * listeners through the inherited propertyInfo under a fixed text name. setTsId and setAudioPid
 * store their value without any notification. The producer link is used only to reach the program
 * choice interface.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

public class TM1302MuxInfoBean extends MuxInfoBean {

	private TunerInputInfo tunerInputInfo = null;

	private int inputSource = -1;

	private int multiplexer = -1;

	private int mxMainChannel = -1;

	private int tsId = -1;

	private int removeCat = -1;

	private AgentPIDInfoMapping audioPid = null;

	private TM1302ContentBeanProducerIF producerIF = null;

	public TM1302MuxInfoBean() {

	}

	/**
	 * Sets the producer that getProgramChooseIF needs; the no-arg constructor leaves it null.
	 */
	public TM1302MuxInfoBean(TM1302ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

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
		// Listeners receive the change under the name "input source", and the field already holds
		// the new value when they run.
		propertyInfo.firePropertyChanged(this, "input source", this.inputSource,
				inputSource);
	}

	public int getMultiplexer() {
		return multiplexer;
	}

	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		propertyInfo.firePropertyChanged(this, "mux enable", this.multiplexer,
				multiplexer);
	}

	public int getMxMainChannel() {
		return mxMainChannel;
	}

	public void setMxMainChannel(int mxMainChannel) {
		this.mxMainChannel = mxMainChannel;
		propertyInfo.firePropertyChanged(this, "mux main channel", this.mxMainChannel,
				mxMainChannel);
	}

	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		propertyInfo.firePropertyChanged(this, "tuner input info", this.tunerInputInfo,
				tunerInputInfo);
	}

	public int getTsId() {
		return tsId;
	}

	/**
	 * No listener is told of a tsId change.
	 */
	public void setTsId(int tsId) {
		this.tsId = tsId;
	}

	public TM1302ContentBeanProducerIF getProducerIF() {
		return this.producerIF;
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		// Works only when the producer is a TM1302ContentBeanProducer; a null producer throws
		// NullPointerException, and any other implementation throws ClassCastException.
		return ((TM1302ContentBeanProducer) producerIF).getProgramChooseInfoIF();
	}

	public int getRemoveCat() {
		return this.removeCat;
	}

	public void setRemoveCat(int cat) {
		this.removeCat = cat;
		this.propertyInfo.firePropertyChanged(this, "removeCat", this.removeCat,
				cat);
	}

}
