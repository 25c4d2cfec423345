/*
 * Holds the multiplexing and input settings of one TM3000Plus mux, extending the shared mux bean.
 * Each setter stores its value. When the inherited ui reference is non-null, it then raises a
 * property change through the inherited firePropertyChanged so bound views can refresh. Without a
 * ui, the bean is only a value holder. The CA-tag, program-choice and edit helpers are not kept
 * here; they are fetched from the producer passed at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class TM3000PlusMuxInfoBean extends MuxInfoBean {
	/**
	 * The integer settings start at -1 before any setter runs, while tsId and inputType start at 0
	 * as plain int fields.
	 */
	private int inputSource = -1; // 输入信号源
	private int multiplexer = -1; // 复用器（通道）
	private int mxMainChannel = -1;// 复用器主通道

	private int packetSize = -1; // SPI输入包长

	private TunerInputInfo tunerInputInfo; // 射频输入参数模块
	private DS3InputInfo ds3InputInfo; // DS3输入参数模块
	private TM3000PlusContentBeanProducer producer = null;
	private int tsId;
	public int workMode = -1;
	private int inputType;

	public TM3000PlusMuxInfoBean() {

	}

	/**
	 * Only beans built here have a producer. The three interface getters below dereference it, so
	 * on a bean made with the no-argument constructor they throw NullPointerException.
	 */
	public TM3000PlusMuxInfoBean(TM3000PlusContentBeanProducer producer) {
		this.producer = producer;
	}

	public int getInputSource() {
		return inputSource;
	}

	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
		if (ui != null) {
			firePropertyChanged(this, "inputSource", this.inputSource,
					inputSource);
		}
	}

	public int getPacketSize() {
		return packetSize;
	}

	/**
	 * The event is published under outputPackageLength, not packetSize, so listeners must match
	 * that key. The modulation output bean's package length uses the same name.
	 */
	public void setPacketSize(int packetSize) {
		this.packetSize = packetSize;
		if (ui != null) {
			firePropertyChanged(this, "outputPackageLength", this.packetSize,
					packetSize);
		}
	}

	public int getWorkMode() {
		return workMode;
	}

	/**
	 * Publishes under mux_mode. The field itself is public, so a direct write to it raises no
	 * event.
	 */
	public void setWorkMode(int workMode) {
		this.workMode = workMode;
		if (ui != null)
			firePropertyChanged(this, "mux_mode", this.workMode, workMode);
	}

	public int getMultiplexer() {
		return multiplexer;
	}

	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		if (ui != null) {
			firePropertyChanged(this, "multiplexer", this.multiplexer,
					multiplexer);
		}
	}

	public int getMxMainChannel() {
		return mxMainChannel;
	}

	public void setMxMainChannel(int mxMainChannel) {
		this.mxMainChannel = mxMainChannel;
		if (ui != null) {
			firePropertyChanged(this, "mxMainChannel", this.mxMainChannel,
					mxMainChannel);
		}
	}

	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		if (ui != null) {
			firePropertyChanged(this, "tunerInputInfo", this.tunerInputInfo,
					tunerInputInfo);
		}
	}

	public DS3InputInfo getDs3InputInfo() {
		return ds3InputInfo;
	}

	public void setDs3InputInfo(DS3InputInfo ds3InputInfo) {
		this.ds3InputInfo = ds3InputInfo;
		if (ui != null) {
			firePropertyChanged(this, "ds3InputInfo", this.ds3InputInfo,
					ds3InputInfo);
		}
	}

	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		this.tsId = tsId;
		if (ui != null)
			firePropertyChanged(this, "tsId", this.tsId, tsId);
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Unlike the other setters, this raises no event, so a ui bound to this bean is not told when
	 * the input type changes.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**
	 * 返回CA标签管理模块
	 */
	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}

	/**
	 * 节目选择信息
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return producer.getProgramChooseInfoIF();
	}

	/**
	 * 编辑界面所需信息
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}
}
