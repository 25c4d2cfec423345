package cn.com.cysavo.netmgr.app.content;

/**
 * 存储调制器整机参数、COFDM参数、QAM参数、RF参数的OID
 *
 */
public class ModulationOIDs {

	/**
	 * 调制模式信道选择
	 */
	public static final String OID_MODULATION_OUT_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0";
	
	/**
	 * 调制模式
	 */
	public static final String OID_MODULATION_OUT_MODE = "1.3.6.1.4.1.1070.3.1.1.1001.1.2.0";
	
	/**
	 * 射频输出频率
	 */
	public static final String OID_RF_OUT_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.1001.2.1.0";
	
	/**
	 * 射频输出衰减
	 */
	public static final String OID_RF_OUT_ATTENUATION = "1.3.6.1.4.1.1070.3.1.1.1001.2.2.0";
	
	/**
	 * 射频伴音模式(主音频)
	 */
	public static final String OID_RF_OUT_AUDIO_MODE = "1.3.6.1.4.1.1070.3.1.1.1001.2.3.0";
	
	/**
	 * 射频 音频增益
	 */
	public static final String OID_RF_OUT_VA_ATTENUATION = "1.3.6.1.4.1.1070.3.1.1.1001.2.4.0";
	
	/**
	 * 射频 输出状态
	 */
	public static final String OID_RF_OUT_STATUS = "1.3.6.1.4.1.1070.3.1.1.1001.2.5.0";
	
	/**
	 * COFDM 输出QAM模式
	 */
	public static final String OID_COFDM_OUT_QAM_ORDER = "1.3.6.1.4.1.1070.3.1.1.1001.3.1.0";
	
	/**
	 * COFDM 输出带宽
	 */
	public static final String OID_COFDM_OUT_BAND_WIDTHS = "1.3.6.1.4.1.1070.3.1.1.1001.3.2.0";
	
	/**
	 * COFDM 输出FEC (前向纠错码率)
	 */
	public static final String OID_COFDM_OUT_FEC = "1.3.6.1.4.1.1070.3.1.1.1001.3.3.0";
	
	/**
	 * COFDM 输出保护间隔(加入符号间保护间隔来减少或清除多径现象对信号传输的影响)
	 */
	public static final String OID_COFDM_OUT_GUARD_INTERVAL = "1.3.6.1.4.1.1070.3.1.1.1001.3.4.0";
	
	/**
	 * COFDM 输出调制方式
	 */
	public static final String OID_COFDM_OUT_MODULATION = "1.3.6.1.4.1.1070.3.1.1.1001.3.5.0";
	
	/**
	 * COFDM 输出频率
	 */
	public static final String OID_COFDM_OUT_RF_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.1001.3.6.0";
	
	/**
	 * COFDM 输出频谱模式
	 */
	public static final String OID_COFDM_OUT_SPEC = "1.3.6.1.4.1.1070.3.1.1.1001.3.7.0";
	
	/**
	 * COFDM 输出射频衰减
	 */
	public static final String OID_COFDM_OUT_RF_ATTENUATION = "1.3.6.1.4.1.1070.3.1.1.1001.3.8.0";
	
	/**
	 * COFDM 输出源
	 */
	public static final String OID_COFDM_OUT_SOURCE = "1.3.6.1.4.1.1070.3.1.1.1001.3.9.0";
	
	/**
	 * COFDM 输出状态
	 */
	public static final String OID_COFDM_OUT_STATUS = "1.3.6.1.4.1.1070.3.1.1.1001.3.10.0";
	
	/**
	 * COFDM 输出发射状态
	 */
	public static final String OID_COFDM_OUT_TRANSDUCER_STATUS = "1.3.6.1.4.1.1070.3.1.1.1001.3.11.0";
	
	/**
	 * QAM 输出调制模式
	 */
	public static final String OID_QAM_OUT_MODULATION = "1.3.6.1.4.1.1070.3.1.1.1001.4.1.0";
	
	/**
	 * QAM 输出源
	 */
	public static final String OID_QAM_OUT_SOURCE = "1.3.6.1.4.1.1070.3.1.1.1001.4.2.0";
	
	/**
	 * QAM 输出频率
	 */
	public static final String OID_QAM_OUT_RF_FREQUENCY = "1.3.6.1.4.1.1070.3.1.1.1001.4.3.0";
	
	/**
	 * QAM 输出符号率
	 */
	public static final String OID_QAM_OUT_SYMBOLRATE = "1.3.6.1.4.1.1070.3.1.1.1001.4.4.0";
	
	/**
	 * QAM 输出星座图
	 */
	public static final String OID_QAM_OUT_CONSTELLATION = "1.3.6.1.4.1.1070.3.1.1.1001.4.5.0";
	
	/**
	 * QAM 输出射频衰减
	 */
	public static final String OID_QAM_OUT_RF_ATTENUATION = "1.3.6.1.4.1.1070.3.1.1.1001.4.6.0";
	
	/**
	 * QAM 输出I/Q互换
	 */
	public static final String OID_QAM_OUT_IQ_INVERSION = "1.3.6.1.4.1.1070.3.1.1.1001.4.7.0";
	
	/**
	 * QAM 输出状态
	 */
	public static final String OID_QAM_OUT_STATUS = "1.3.6.1.4.1.1070.3.1.1.1001.4.8.0";
	
	/**
	 * QAM 输出启动状态变量
	 */
	public static final String OID_QAM_OUT_STARTUP_STATUS = "1.3.6.1.4.1.1070.3.1.1.1001.4.9.0";
	
	/**
	 * QAM 输出发射控制变量
	 */
	public static final String OID_QAM_OUT_TRANSDUCER_STATUS = "1.3.6.1.4.1.1070.3.1.1.1001.4.10.0";
	
}
