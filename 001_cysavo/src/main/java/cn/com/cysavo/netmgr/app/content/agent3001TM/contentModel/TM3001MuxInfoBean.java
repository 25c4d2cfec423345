/*
 * Holds the mux settings: input source, MPTS/SPTS choice, main channel, TS id, tuner input info
 * and the producer that supplies converted device data. Both constructors start the int fields at
 * -1 to mark them unset and differ only in storing the producer. The setters for input source,
 * multiplexer and main channel notify listeners through propertyInfo, but only while a ui is
 * attached. The setters for tsId and tunerInputInfo just store the value.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

/**
 * 该类封装3001TM的复合信息
 * 
 */
public class TM3001MuxInfoBean extends MuxInfoBean {
	private int inputSource;// 输入源选择
	private int multiplexer;// MPTS与SPTS选择
	private int mxMainChannel;// 复用主频道标识
	private int tsId;// TS流ID

	// TSMUX的TUNER输入模式信息类型
	private TunerInputInfo tunerInputInfo = null;
	// 声明中间TS内容提供器(原始串口数据转换成的数据），以及该类的获取方法.
	private TM3001ContentBeanProducer producer = null;

	// 构造函数
	public TM3001MuxInfoBean() {
		super();
		// -1 marks a setting not yet read from the device.
		this.inputSource = -1;
		this.multiplexer = -1;
		this.mxMainChannel = -1;
		this.tsId = -1;

		this.tunerInputInfo = null;
		this.producer = null;
	}

	public TM3001MuxInfoBean(TM3001ContentBeanProducer producer) {
		super();
		this.inputSource = -1;
		this.multiplexer = -1;
		this.mxMainChannel = -1;
		this.tsId = -1;

		this.tunerInputInfo = null;
		this.producer = producer;
	}

	// 获取输入源
	public int getInputSource() {
		return inputSource;
	}

	// 设置输入源
	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;

		// No property event fires when no ui is attached; the field is still updated.
		if (null != ui)// 刷新界面组件的输入源.
			propertyInfo.firePropertyChanged(this, "inputSource",
					this.inputSource, inputSource);
	}

	// 获取MPTS与SPTS
	public int getMultiplexer() {
		return multiplexer;
	}

	// 设置MPTS与SPTS
	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;

		if (null != ui)// 刷新界面组件的MPTS与SPTS
			propertyInfo.firePropertyChanged(this, "multiplexer",
					this.multiplexer, multiplexer);
	}

	// 获取复用主频道标识
	public int getMxMainChannel() {
		return mxMainChannel;
	}

	// 设置复用主频道标识
	public void setMxMainChannel(int mxMainChannel) {
		this.mxMainChannel = mxMainChannel;

		if (null != ui)// 刷新界面组件的主频道标识
			propertyInfo.firePropertyChanged(this, "mxMainChannel",
					this.mxMainChannel, mxMainChannel);
	}

	// 获取输入模式信息类型TunerInputInfo实例对象.
	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	// 设置输入模式信息类型TunerInputInfo实例对象
	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
	}

	// 获取TS流ID号
	public int getTsId() {
		return tsId;
	}

	// 设置TS流ID号
	public void setTsId(int tsId) {
		this.tsId = tsId;
	}

	// 获取中间TS内容提供器(原始串口数据转换成的数据)
	public TM3001ContentBeanProducer getProducer() {
		return producer;
	}

	// 获取频道选择信息对象接口（返回中间TS内容提供器中的一员）
	public ProgramChooseInfoIF getProgramChooseIF() {
		// The call delegates to the producer. A bean built with the no-argument constructor has a
		// null producer, so this call throws NullPointerException.
		return this.producer.getProgramChooseInfoIF();
	}
}
