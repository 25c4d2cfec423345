/*
 * Holds the settings of one TM3001 mux: input source, mux enable, main channel, TS id, device
 * type, NIT and SDT text, tuner input info, and the producer that created it. Numeric fields start
 * at -1 and strings start empty until values are set. Four setters announce changes through the
 * inherited propertyInfo. Input source always fires, while mux enable, main channel and tuner info
 * fire only when the inherited ui is non-null. The remaining setters fire nothing. InputSourcePane
 * listens for the "input source" and "tuner input info" events.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

/**
 * 多路复用項，包括多路设置，输入源，频率设备等
 * */
public class TM3001MuxInfoBean extends MuxInfoBean {
	//输入源
	private int inputSource = -1;
	//多路使能 (mxEnable)
	private int multiplexer = -1;
	//多路输出频道号(mxMainChannel)
	private int mxMainChannel = -1;
	//ts流的id(tsId)
	private int tsId = -1;
	//监测板的设备类型(deviceType)
	private int deviceType = -1;
	//NIT的真实内容
	private String nitActual = "";
	//SDT的内容
	private String sdt = "";
	
	/**
	 * Null until set. InputSourcePane calls getInputType on it for any device type other than
	 * 1754.
	 */
	private TunerInputInfo tunerInputInfo = null;
	//创建本对象的TM3001ContentBeanProducer
	private TM3001ContentBeanProducer producer = null;
	
	/**
	 * Leaves producer null, so getProgramChooseIF only works on beans built with the producer
	 * constructor.
	 */
	public TM3001MuxInfoBean(){}
	public TM3001MuxInfoBean(TM3001ContentBeanProducer producer){
		this.producer = producer;
	}
	public int getInputSource() {
		return inputSource;
	}
	/**
	 * Unlike the other notifying setters, this one fires even when no ui is attached.
	 */
	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
		propertyInfo.firePropertyChanged(this,
				"input source",this.inputSource,inputSource);
	}
	public int getMultiplexer() {
		return multiplexer;
	}
	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		if(ui != null){
			propertyInfo.firePropertyChanged(this,
					"mux enable",this.multiplexer,multiplexer);
		}
	}
	public int getMxMainChannel() {
		return mxMainChannel;
	}
	public void setMxMainChannel(int mxMainChannel) {
		this.mxMainChannel = mxMainChannel;
		if(ui != null){
			propertyInfo.firePropertyChanged(this,
					"mux main channel",this.mxMainChannel,mxMainChannel);
		}
	}
	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}
	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		if(ui !=null){
			propertyInfo.firePropertyChanged(this,
					"tuner input info",this.tunerInputInfo,tunerInputInfo);
		}
	}
	public int getTsId() {
		return tsId;
	}
	public void setTsId(int tsId) {
		this.tsId = tsId;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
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
	
	public TM3001ContentBeanProducer getProducer() {
		return producer;
	}
	
	/**
	 * Delegates to the producer on each call instead of caching the result.
	 */
	public ProgramChooseInfoIF getProgramChooseIF(){
		return producer.getProgramChooseInfoIF();
	}
	

}
