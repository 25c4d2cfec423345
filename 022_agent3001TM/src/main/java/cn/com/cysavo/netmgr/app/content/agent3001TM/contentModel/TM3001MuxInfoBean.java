/*
 * Holds the 3001 board's multiplexing settings (input source, mux enable, main channel, tuner
 * input, transport stream id, and NIT and SDT text) on top of the shared multiplex bean. The
 * setters for input source, multiplexer, main channel and tuner input store the value and then
 * raise a named change event through the inherited propertyInfo. The ts id, NIT and SDT setters
 * only store the value. Program selection is reached through the producer passed at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;

/**
 * multiplex bean for agent board 3001
 */
public class TM3001MuxInfoBean extends MuxInfoBean{
	private TunerInputInfo tunerInputInfo = null;
	/**
	 * Int settings start at -1, meaning not set, and the NIT and SDT text start as empty strings.
	 */
	private int inputSource = -1;
	private int multiplexer = -1;
	private int mxMainChannel = -1;
	private int tsId = -1;
	private TM3001ContentBeanProducerIF producerIF = null;
	private String nitActual = "";
	private String sdt = "";
	
	public TM3001MuxInfoBean(){}
	public TM3001MuxInfoBean(TM3001ContentBeanProducerIF producerIF){
		this.producerIF = producerIF; 
	}
	
	public int getInputSource() {
		return inputSource;
	}
	
	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
		propertyInfo.firePropertyChanged(this, "input source", this.inputSource, inputSource);
	}

	public int getMultiplexer() {
		return multiplexer;
	}

	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		propertyInfo.firePropertyChanged(this, "mux enable", this.multiplexer, multiplexer);
	}
	
	public int getMxMainChannel() {
		return mxMainChannel;
	}

	public void setMxMainChannel(int mxMainChannel) {
		this.mxMainChannel = mxMainChannel;
		propertyInfo.firePropertyChanged(this, "mux main channel", this.mxMainChannel, mxMainChannel);
	}

	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		propertyInfo.firePropertyChanged(this, "tuner input info", this.tunerInputInfo, tunerInputInfo);
	}
	
	public int getTsId() {
		return tsId;
	}
	
	public void setTsId(int tsId) {
		this.tsId = tsId;
	}
	
	public TM3001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
	/**
	 * Casts the producer to the concrete TM3001ContentBeanProducer, so this only works for beans
	 * built with that class. With the no-arg constructor, producerIF is null and the call throws.
	 */
	public ProgramChooseInfoIF getProgramChooseIF(){
		return ((TM3001ContentBeanProducer)producerIF).getProgramChooseInfoIF();
	}
	public String getNitActual() {
		return nitActual;
	}
	public void setNitActual(String nitActual) {
		this.nitActual = nitActual;
	}
	public String getSdt() {
		return sdt;
	}
	public void setSdt(String sdt) {
		this.sdt = sdt;
	}
}
