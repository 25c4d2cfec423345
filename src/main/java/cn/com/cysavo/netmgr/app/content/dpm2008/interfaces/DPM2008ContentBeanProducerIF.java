/*
 * Declares what DPM2008 content beans call on the device side. Sink methods each push one group of
 * settings and return a status string. Refresh and query methods return void, and getAgent gives
 * access to the AgentDelegate. In this document, RfOutputInfoHandle treats the status "success" as
 * success and maps several other codes to warnings.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

/*
 * DPM2008面板的接口函数，
 * 提供本面板数据与外部交互手段。
 */
public interface DPM2008ContentBeanProducerIF extends AgentCntBeanProducerIF {

	/************************************************************
	 * TUNER设置功能函数 Tuner配置的功能的具体实现函数，包含在接口定义中便于DPM2008的ContentBean
	 * 中调用
	 **************************************************************/
	public String sinkTuner_SInputInfo(int channel, String frequency,
			String temp, String polarization, int bandWidth, int LNBTone);// S信号配置

	/**
	 * Unlike the S form, this takes symbolRate as an int and modulation as a String, and has no
	 * polarization or LNB field.
	 */
	public String sinkTuner_CInputInfo(int channel, int symbolRate,
			String frequency, String modulation);// C信号配置

	/**
	 * The T form needs only channel, frequency and bandWidth.
	 */
	public String sinkTuner_TInputInfo(int channel, String frequency,
			int bandWidth);// T信号配置

	/**
	 * Adds LNBpower, pn, fecRate, symbol and channelEncode ints to the S-style parameters.
	 */
	public String sinkTuner_S24BaiYiInputInfo(int channel, String frequency,
			String temp, String polarization, int bandWidth, int LNBpower, int pn,
			int fecRate, int symbol, int channelEncode);// BaiYi S2信号配置

	/**
	 * Matches the first S method, except that LNBpower replaces LNBTone.
	 */
	public String sinkTuner_S24SamsungInputInfo(int channel, String frequency,
			String temp, String polarization, int bandwidth, int LNBpower);// 三星S2信号配置

	/************************************************************
	 * CI设置功能函数 Ci配置的功能的具体实现函数，包含在接口定义中便于DPM2008的ContentBean 中调用
	 **************************************************************/
	public String sinkCiOutputInfo(int channel, int ciIndex, int[] dataPns);// CI输出配置

	/************************************************************
	 * DECODER设置功能函数
	 * 解码配置的功能的具体实现函数，包含在接口定义中便于DPM2008的ContentBean中调用
	 **************************************************************/
	public String sinkDecoderOutputInfo(int pn,
			int dataTransmissionLinkProtocol, int decoderIdx,
			int decoderSource, int tsSourceIdx, String videoFmt,
			String audioFmt, int lipSync, int audioVolume, String destIp,
			String netmask, int ttl, String videoLanguage,
			String audioLanguage, String udpPort);// 解码输出配置

	/************************************************************
	 * RF设置功能函数
	 * 视音频配置的功能的具体实现函数，包含在接口定义中便于DPM2008的ContentBean中调用
	 **************************************************************/
	public String sinkRFOutputInfo(int channel, String frequency,
			String attenuation, int audioMode, int vaAttenuation);// RF输出配置

	/************************************************************
	 * 系统功能函数
	 * 重启应用的功能的具体实现函数，包含在接口定义中便于DPM2008的ContentBean中调用
	 **************************************************************/
	public String sinkSystemInfo(String unitName,String deviceGroupNum,String deviceIp,String subnetMask,String gateway,String trapIp);//系统设置更改

	/**
	 * Returns no status, so SystemInfoHandle shows a progress dialog after calling it rather than
	 * a result.
	 */
	public void rebootUnit();//重启整个设备

	/***
	 * 刷新DPM2008的所有面板的功能函数，包含在接口定义中便于DPM2008的ContentBean中调用
	 **/
	public void refreshInputInfo();

	public void refreshCiOutputInfo();

	public void refreshDecoderOutputInfo();

	/**
	 * Refresh methods return void; RfOutputInfoHandle.refreshAction calls this one and shows no
	 * dialog.
	 */
	public void refreshRfOutputInfo();

	public void getCiProgramInfos(int l, int pn);

	public void getDecoderProgramInfos(int sourceIdx, int tsSourceIdx);

	public AgentDelegate getAgent();
	
	/**
	 * StateInfoHandle.queryStateInfo calls this inside a try block that only prints any exception.
	 */
	public void getInputStates();//状态信息界面的查询功能
}
