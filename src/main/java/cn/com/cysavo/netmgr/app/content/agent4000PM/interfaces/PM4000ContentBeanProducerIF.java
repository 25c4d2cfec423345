package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 *  基带调制器内容栏数据生产者
 * 
 */
public interface PM4000ContentBeanProducerIF extends AgentCntBeanProducerIF{
	
	/*****************************************************
	 * 调谐输入信息上报接口
	 *****************************************************/
	/**
	 * 卫星输入参数
	 * @param int   type 
     * @param int   band
	 * @param int   frequency
	 * @param int   symbol_rate
	 * @param int   polarization
	 */
	public abstract String sinkTuner_SInputInfo(int type,int band, int frequency, int symbol_rate, int polarization);
	
	/**
	 * 有线输入参数
	 * @param int      type
	 * @param int      freq
	 * @param int      symbol
	 */
	public abstract String sinkTuner_CInputInfo(int type,int freq,int symbol);
	
	/**
	 * 地面输入参数
	 * @param String tuner_info
	 * 								band	1 byte
		                            bandwidth	1 byte
		                            frequency	4 byte
		                            mode	1 byte
		                            guard	1 byte
		                            hierarchy	1 byte
		                            fec_hp	1 byte
		                            fec_lp	1 byte
		                            modulation	1 byte
	 */
	public abstract String sinkTuner_TInputInfo(String tuner_info);
	
	/** 
	 * DVB-S2信息采集
	 * 
	 * @param int type 
	 * @param int band
	 * @param int frequency
	 * @param int symbol_rate
	 * @param int polarization
	 * @param int modcod
	 * @param int rollOff
	 * @param int pilot
	 * @param int mode
	 */
	public abstract String sinkDVB_S2InputInfo(int type,int band, int frequency, int symbol_rate, int polarization,
			int modcod,int rollOff,int pilot,int mode);
	
	
	
	/*****************************************************
	 * 条件接收信息上报接口
	 *****************************************************/
	/**
	 * CA信息
	 * @param int   index
	 * @param byte  [] ca
	 * @param byte  [] copy
	 */
	public abstract String sinkCiInfo(int index,byte[] ca,byte[] copy);
	
	/*****************************************************
	 * 输出信息上报接口
	 *****************************************************/
	/**
	 * 单个输出通道Encode相关信息
	 */
	public abstract String sinkOutputInfo(int asiSource, int asiPacketSize,int decoderSource, int decoderProgramInfo, int videoMode, int videoScreen,
			String dvbSubTitleLang, String ebuSubTitleLang, int subTitlePriority, int videoFailMode, int audioLevel, int audioMode, String audioLang);
	
	
	/*******************************************************
	* 4000PM板上网口输出信息。
	********************************************************/
	/**
	 * @param addr1 地址1
	 * @param port1 端口1
	 * @param addr2 地址2
	 * @param port2 端口2
	 * @param addr3 地址3
	 * @param port3 端口3
	 * @param addr4 地址4
	 * @param port4 端口4
	 */
	public abstract String sinkIpMoreInInfo(String addr1, int port1, String addr2, int port2, String addr3, int port3,String addr4, int port4);
	
	/*******************************************************
	* IP基带串流输出配置。
	********************************************************/
	/**
	 * @param ipSource
	 * @param streamIp
	 * @param tppu
	 * @param streamNetmask
	 * @param protocol
	 * @param streamGateway
	 * @param ttl
	 * @param tos
	 * @param ipMode
	 */
	public abstract String sinkIpMoreOutInfo(int ipSource, String streamIp, int tppu,String streamNetmask, int protocol, String streamGateway, int ttl,
			int tos, int ipMode);
	
	/*******************************************************
	* 调制输出参数设置。
	********************************************************/
	/**
	 * @param int out_mode
	 * @param int physical_mode
	 * @param int interleave_mode
	 */
	public abstract String sinkCmOutInfo(int out_mode, int physical_mode, int interleave_mode, int symbol_rate, int center_frequency, 
			String modulation_mode, int out_pid, String out_pids, int w_mode);
	
	/*******************************************************
	* QAM调制输出信息。
	********************************************************/
	/**
	 * @param rfFrequency
	 * @param symbolRate
	 * @param rfAttenuation
	 */
	public abstract String sinkQamOutInfo(int source, String rfFrequency, String symbolRate,int constellation,String rfAttenuation, int iqInversion,int modulation);
	
	/*******************************************************
	* PID滤波设置。
	********************************************************/
	/**
	 * @param index   index
	 * @param pidTable PID table  
	 */
	public abstract String sinkFilterInfo(int index,int pid_num,int firltMode, byte[] pidTable);
	
	/*******************************************************
	 * Mux节目转换信息采集
	 ********************************************************/
	public abstract String sinkMuxInfo(int functionState,int tsId,int outBitRate);

	/*******************************************************
	 * 基带调制器系统信息
	 ********************************************************/
	public abstract String sinkSystemInfo(String unitName, String gateway, String deviceIp, String subnetMask,
			String trapIp);
	
	/**
	 * 刷新调谐输入参数
	 */
	public abstract void refreshInputInfo() ;
	
	/**
	 * 刷新通用接口参数
	 */
	public abstract void refreshCiInfo() ;
	
	/**
	 * 刷新输出参数
	 */
	public abstract void refreshOutputInfo() ;
	
	/**
	 *  刷新IP输出参数
	 */
	public abstract void refreshIpMoreInfo() ;
	
	/**
	 * 刷新mod 调制模式
	 */
	public abstract void refreshModulationOutInfo(int outIndex) ;
	
	/**
	 * 刷新过滤输出参数
	 */
	public abstract void refreshFilterInfo() ;
	
	/**
	 * 刷新Mux输出状态
	 */
	public abstract void refreshMuxInfo() ;
	
	/**
	 * 刷新系统参数
	 */
	public abstract String refreshSystemInfo() ;
	
	/**
	 *　获取CI节目列表
	 */
	public abstract void getCiProgramInfos(int ciNo) ;
	
	/**
	 *　获取民用解码器节目列表
	 */
	public abstract void getDecoderProgramInfos(int decoderIndex);
	
	/**
	 *　获取IPTV节目列表
	 */
	public abstract void getIptvInProgramInfos(int iptvNo);
	/**
	 * 获取过滤输出节目
	 */
	public abstract void getFilterProgramInfos(int filterNo);

	
	/***************************************
	* 界面刷新常用函数
	****************************************/
	/**
	 * 设置自动刷新信息时间
	 */
	public abstract void setAutoQueryPeriod(long millis);
	
	/**
	 * Queries the state of one module and item; failures surface as the thrown exception rather
	 * than as a return code.
	 */
	public abstract void getStateBy(int modId, int type) throws Exception;
	
	 /**
     * 重新启动调制器.
     */
    public abstract void rebootUnit();
}
