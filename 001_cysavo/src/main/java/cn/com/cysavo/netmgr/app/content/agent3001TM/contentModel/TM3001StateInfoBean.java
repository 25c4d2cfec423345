/*
 * Holds runtime state for the device: the ASI input and output TS lists, the tuner input state,
 * and the producer that supplies converted data. The constructors clear the state to null and
 * differ only in whether the producer is stored. Each setter stores the value and then, only when
 * a ui is attached, fires an inherited property event under a fixed name. Listeners must match
 * those names, which are not always the field names.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

import java.util.Vector;

/**
 * 该类用于封装3001TM系统工作状态信息<br>
 * 
 */
public class TM3001StateInfoBean extends TMStateInfoBean {
	// ///////////////////////实例属性区/////////////////////////////
	// ASI输入TS流数据信息
	private Vector<AsiInStateInfo> asiInStateInfos = null;
	// TUNER输入TS流数据信息
	private TunerInStateInfo tunerInStateInfo = null;
	// ASI输出TS流数据信息
	private Vector<AsiOutStateInfo> asiOutStateInfos = null;
	// 声明中间TS内容提供器(原始串口数据转换同一数据），以及该类的获取方法.
	private TM3001ContentBeanProducer producer = null;

	// ///////////////////////构造函数区/////////////////////////////
	public TM3001StateInfoBean() {
		super();

		this.asiInStateInfos = null;
		this.tunerInStateInfo = null;
		this.asiOutStateInfos = null;
		this.producer = null;
	}

	public TM3001StateInfoBean(TM3001ContentBeanProducer producer) {
		super();

		this.asiInStateInfos = null;
		this.tunerInStateInfo = null;
		this.asiOutStateInfos = null;
		this.producer = producer;
	}

	// ///////////////////////对象方法区/////////////////////////////
	/**
	 * 返回ASI输入信息
	 */
	public Vector<AsiInStateInfo> getAsiInStateInfos() {
		return asiInStateInfos;
	}

	/**
	 * 设置ASI输入信息
	 */
	public void setAsiInStateInfos(Vector<AsiInStateInfo> asiInStateInfos) {
		// The Vector is stored by reference, so later changes the caller makes to it are seen
		// through getAsiInStateInfos without any event firing.
		this.asiInStateInfos = asiInStateInfos;
		// 刷新界面组件组件上的ASI输入信息
		if (null != ui)
			this.firePropertyChanged(this, "asiInStateInfo",
					this.asiInStateInfos, asiInStateInfos);
	}

	// 返回TUNER输入信息
	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}

	// 设置TUNER输入信息
	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		// 刷新界面组件上的TUNER输入信息
		if (null != ui)
			this.firePropertyChanged(this, "tunerInStateInfo",
					this.tunerInStateInfo, tunerInStateInfo);
	}

	// 返回ASI输出信息
	public Vector<AsiOutStateInfo> getAsiOutStateInfos() {
		return asiOutStateInfos;
	}

	// 设置ASI输出信息
	public void setAsiOutStateInfos(Vector<AsiOutStateInfo> asiOutStateInfos) {
		this.asiOutStateInfos = asiOutStateInfos;
		// 刷新界面组件上的ASI输出信息
		if (null != ui)
			this.firePropertyChanged(this, "asiOutStateInfo",
					this.asiOutStateInfos, asiOutStateInfos);
	}

	// 返回中间TS内容提供器(原始串口数据转换成的数据)
	public TM3001ContentBeanProducer getProducer() {
		return producer;
	}
}
