/*
 * Holds the multiplex settings of one device on top of MuxInfoBean: input source, multiplexer,
 * main channel, packet size, NIT text, tuner input and transport stream id. Most setters store the
 * value and then notify the inherited propertyInfo, but only while the inherited ui is non-null,
 * so an attached view can refresh. deviceType and nitActual are stored without any event. The
 * three interface getters forward to the producer given at construction, so they need the producer
 * constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class TM3000PlusMuxInfoBean extends MuxInfoBean {
	/**
	 * The integer settings start at -1 to mark them as not yet read. tsId below has no initializer
	 * and so starts at 0.
	 */
	private int deviceType = -1;

	private int inputSource = -1;

	private int multiplexer = -1;

	private int mxMainChannel = -1;

	
	private int packetSize = -1;

	private String nitActual = "";
	
	private TunerInputInfo tunerInputInfo;
	
	/**
	 * This stays null when the no-argument constructor is used. In that case getCaTagDisposeIF and
	 * the two getters after it throw NullPointerException.
	 */
	private TM3000PlusContentBeanProducer producer = null;
	
	private int tsId;
	
	public TM3000PlusMuxInfoBean() {
		super();
	}


	public TM3000PlusMuxInfoBean(TM3000PlusContentBeanProducer producer) {
		super();
		this.producer = producer;
	}


	public int getInputSource() {
		return inputSource;
	}

	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
		if (null != ui)
			propertyInfo.firePropertyChanged(this, "inputSource",
					this.inputSource, inputSource);
	}

	public int getPacketSize() {
		return packetSize;
	}

	/**
	 * Listeners must watch the name "outputPackageLength", not "packetSize", to see this change.
	 */
	public void setPacketSize(int packetSize) {
		this.packetSize = packetSize;
		if (null != ui)
			propertyInfo.firePropertyChanged(this, "outputPackageLength",
					this.packetSize, packetSize);
	}


	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * No change event is fired here or in setNitActual, so listeners are not told when these two
	 * values change.
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getNitActual() {
		return nitActual;
	}

	public void setNitActual(String nitActual) {
		this.nitActual = nitActual;
	}

	public int getMultiplexer() {
		return multiplexer;
	}

	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		if (null != ui)
			propertyInfo.firePropertyChanged(this, "multiplexer",
					this.multiplexer, multiplexer);
	}

	public int getMxMainChannel() {
		return mxMainChannel;
	}

	public void setMxMainChannel(int mxMainChannel) {
		this.mxMainChannel = mxMainChannel;
		if (null != ui)
			propertyInfo.firePropertyChanged(this, "mxMainChannel",
					this.mxMainChannel, mxMainChannel);
	}

	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		 if(null != ui)
		 		propertyInfo.firePropertyChanged(this, "tunerInputInfo", this.tunerInputInfo, tunerInputInfo);
	}
	
	public int getTsId() {
		return tsId;
	}

	
	public void setTsId(int tsId) {
		 this.tsId = tsId;
		 if(null != ui)
	 		propertyInfo.firePropertyChanged(this, "tsId", this.tsId, tsId);
	}

	/**
	 * Delegates to the producer, which must be non-null.
	 */
	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}
	
	public ProgramChooseInfoIF getProgramChooseIF() {
		return producer.getProgramChooseInfoIF();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}


	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}

}
