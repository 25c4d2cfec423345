package cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * Device-facing operations for this unit. Each returns a status string; callers check for "device
 * dead" and "complete".
 */
public interface TM1302ContentBeanProducerIF extends AgentCntBeanProducerIF{

	/**
	 * 手动获取输入状态信息
	 */
	public String manualGetInputStatus();

	/**
	 * 设置自动抓取时间间隔
	 * @param time
	 * @param enable
	 */
	public String setAutoQueryPeriods(long time,boolean enable);

	/**
	 * 应用复用输出信息
	 * 
	 * @param isOutPut	true 表示输出，false表示不输出
	 * @return
	 */
	public String applyMuxOutInfo(boolean isOutPut);

	/**
	 * 刷新复用信息
	 * 
	 * @return
	 */
	public String refreshMuxInfo();

	/**
	 * 验证sdt更改的节目号
	 * @param source
	 * @param emp
	 * @return
	 */
	public String validateSDTValue(Object source, Object emp);
	
	/**
	 * COFDM输出接口
	 * @param loadCapacity	负载电容
	 * @param modulation	调制方式
	 * @param guardInterval	保护间隔
	 * @param transMode	传输模式
	 * @param channelSel	信道选择 : 6MHz --- KHz
	 * @param networdID	网络ID
	 * @return
	 */
	public String sinkCofdmOutInfo(int loadCapacity, int modulation,
			int guardInterval, int transMode, int channelSel,
			String networdID, String outChanel, int channelNo);
	
	/**
	 * Qam输出接口
	 * @param frequency 频率
	 * @param symbolRate 符号率 band --- symbolRate
	 * @param modulation 调制方式:入4、16、32、64、128、256
	 * @param innerCode	内码
	 * @param networdName	 网络名
	 * @param factoryInfo	 厂商描述
	 * @return
	 */
	public String sinkQamOutInfo(int frequency, int modulation,
			String symbolRate, int innerCode, String networdName,
			String factoryInfo);

	/**
	 * 刷新调制输出信息
	 * 
	 * @return
	 */
	public String refreshModulationInfo();

	
	/**
	 * 系统信息应用接口：单元名称，设备IP，子网掩码，网关， TrapIp
	 * @param unitName
	 * @param deviceIp
	 * @param subnetMask
	 * @param gateway
	 * @param trapIp
	 */
	public String sinkSystemInfo(String unitName,String deviceIp,String subnetMask,String gateway,String trapIp);
	
	/**
	 * 刷新系统信息
	 */
	public String refreshSystemInfo();
	
	/**
	 * 恢复出厂设置
	 */
	public String defaultFactorySetting();
	
	/**
	 * 重启设备
	 */
	public String rebootDevice();
	
	/**
	 * 应用输入源信息
	 * @return
	 */
	public String applyInputSource(int muxType,int equipmentType,int operationMode);
	
	/**
	 * 刷新输入源信息
	 * @return
	 */
	public String refreshInputSource();

	/**
	 * 显示SDT信息
	 * @return
	 */
	public String showSDTInfos();
	
	/**
	 * 应用SDT信息更改
	 * @return
	 */
	public String applySDTInfos(int ModulationType,String IpAddress);
	
	/**
	 * 接收C设置输入源信息
	 * @param outBand 频点
	 * @param symbolRate 符号率
	 * @param modeID	多媒体ID
	 * @return
	 */
	public String sinkTuner_CInputInfo(int outBand,String symbolRate,String modeID);
	
	/**
	 * 接收T设置输入源信息
	 * @param outBand 频点
	 * @param bandWidth 带宽
	 * @return
	 */
	public String sinkTuner_TInputInfo(String outBand,int bandWidth);
	
	/**
	 * 接收卫星(SI/TS)输入通道的输入载波信息 
	 * @param outBand	 输出频点
	 * @param symbolRate 输出符号率
	 * @param FecID	fec 值
	 * @param LNBID	LNB频率
	 * @return
	 */
	public String sinkTuner_SInputInfo(String outBand,String symbolRate,int FecID,int LNBID);

	/**
	 * 接收卫星(MP)输入通道的输入载波信息 
	 * @param outBand	 输出频点
	 * @param symbolRate 输出符号率
	 * @param multiMediaID	 多媒体ID
	 * @param FecID	fec 值
	 * @param LNBID	LNB频率
	 * @return
	 */
	public String sinkInputHas_MainChannel_Tuner_S_Info(String outBand,String symbolRate,String multiMediaID,int FecID,int LNBID);
	
	/**
	 * 刷新输入卫星信息
	 * @return
	 */
	public String refreshTunerInfo();
}
