/*
 * Defines the integer codes and string keys for modulation outputs: the output mode, the RF audio
 * and attenuation options, and the source, constellation, modulation switch, IQ inversion, DS3
 * protocol, status and startup settings of QAM and CM outputs. The strings serve as
 * property-change names, status labels and panel identifiers, and ModulationOutputInfo uses four
 * of them as event names. Within each group the codes are consecutive integers starting at 0, and
 * groups reuse the same numbers, so a value means nothing unless its group is known.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class ModulationParameter {

	/**
	 * These are the two output modes, and ModulationOutputInfo.setOutputMode announces changes of
	 * this value under MODULATION_OUTPUT_MODE.
	 */
	public final static int MODULATION_OUT_MODE_IS_QAM = 0;
	
	public final static int MODULATION_OUT_MODE_IS_COFDM = 1;
	
	public final static int RF_OUTPUT_AUDIO_MODE_IS_MONO = 0;
	
	public final static int RF_OUTPUT_AUDIO_MODE_IS_STEREO = 1;
	
	public final static int RF_OUTPUT_AUDIO_MODE_IS_DUAL = 2;
	
	public final static int RF_OUTPUT_VAATTENUATION_IS_12DB = 0;
	
	public final static int RF_OUTPUT_VAATTENUATION_IS_16DB = 1;

	/**
	 * Source codes for a QAM output run from 0 to 4, and the CM source group below uses the same
	 * numbers for the same names.
	 */
	public final static int QAM_OUT_SOURCE_IS_ASI_IN = 0;

	public final static int QAM_OUT_SOURCE_IS_TUNER = 1;

	public final static int QAM_OUT_SOURCE_IS_IP_IN = 2;

	public final static int QAM_OUT_SOURCE_IS_CI = 3;

	public final static int QAM_OUT_SOURCE_IS_MUX = 4;

	/**
	 * QAM16
	 */
	public final static int QAM_OUT_CONSTELLATION_IS_16QAM = 0;

	/**
	 * QAM32
	 */
	public final static int QAM_OUT_CONSTELLATION_IS_32QAM = 1;

	/**
	 * QAM64
	 */
	public final static int QAM_OUT_CONSTELLATION_IS_64QAM = 2;

	/**
	 * 64BQAM
	 */
	public final static int QAM_OUT_CONSTELLATION_IS_64BQAM = 3;

	/**
	 * QAM128
	 */
	public final static int QAM_OUT_CONSTELLATION_IS_128QAM = 4;

	/**
	 * QAM256
	 */
	public final static int QAM_OUT_CONSTELLATION_IS_256QAM = 5;

	/**
	 * QAM256B
	 */
	public final static int QAM_OUT_CONSTELLATION_IS_256BQAM = 6;

	/**
	 * Modulation Off
	 */
	public final static int QAM_OUT_MODULATION_IS_OFF = 0;

	/**
	 * Modulation On
	 */
	public final static int QAM_OUT_MODULATION_IS_ON = 1;

	/**
	 * IQ Inversion No
	 */
	public final static int QAM_OUT_IQ_INVERSION_IS_NO = 0;

	/**
	 * IQ Inversion Yes
	 */
	public final static int QAM_OUT_IQ_INVERSION_IS_YES = 1;

	/**
	 * The DS3 protocol codes 0 to 3 combine framer or unframer with MSB or LSB order, and 4 is the
	 * loop setting; the CM group repeats these values.
	 */
	public final static int QAM_OUT_DS3_PROTOCOL_IS_FRAMER_MSB = 0;

	public final static int QAM_OUT_DS3_PROTOCOL_IS_FRAMER_LSB = 1;

	public final static int QAM_OUT_DS3_PROTOCOL_IS_UNFRAMER_MSB = 2;

	public final static int QAM_OUT_DS3_PROTOCOL_IS_UNFRAMER_LSB = 3;

	public final static int QAM_OUT_DS3_PROTOCOL_IS_DS3_LOOP = 4;

	/**
	 * QAM输出正常
	 */
	public final static int QAM_OUT_STATUS_IS_NORMAL = 0;

	/**
	 * QAM输出溢出
	 */
	public final static int QAM_OUT_STATUS_IS_OVER_FLOW = 1;

	/**
	 * QAM输出不同步
	 */
	public final static int QAM_OUT_STATUS_IS_NO_SYNC = 2;

	/**
	 * 启动状态<br>
	 * 设备是否结束启动
	 */
	public final static int QAM_OUT_STARTUP_STATUS_IS_YES = 1;
	
	/**
	 * Pairs with QAM_OUT_STARTUP_STATUS_IS_YES above: 0 means the device has not finished
	 * starting, and 1 means it has.
	 */
	public final static int QAM_OUT_STARTUP_STATUS_IS_NO = 0;
	
	/**
	 * 设备的调制芯片状态(读数据)<br>
	 * 设备正常工作时,读调制芯片的状态
	 */
	public final static int QAM_OUT_TRANSDUCER_STATUS_IS_LOCK = 0;
	
	/**
	 * 设备的调制芯片状态(读数据)<br>
	 * 设备正常工作时,读调制芯片的状态
	 */
	public final static int QAM_OUT_TRANSDUCER_STATUS_IS_UNLOCK = 1;
	
	


	//-----------------------------------------------------------------------------

	public final static int CM_OUT_SOURCE_IS_ASI_IN = 0;

	/**
	 * The CM source codes mirror the QAM source codes value for value, so a source value names the
	 * same origin on either output type.
	 */
	public final static int CM_OUT_SOURCE_IS_TUNER = 1;

	public final static int CM_OUT_SOURCE_IS_IP_IN = 2;

	public final static int CM_OUT_SOURCE_IS_CI = 3;

	public final static int CM_OUT_SOURCE_IS_MUX = 4;

	/**
	 * These order codes cannot be exchanged with the QAM constellation codes, because 1 means
	 * QAM16 here but 32QAM there.
	 */
	public final static int CM_OUT_QAM_ORDER_IS_QPSK = 0;

	public final static int CM_OUT_QAM_ORDER_IS_QAM16 = 1;

	public final static int CM_OUT_QAM_ORDER_IS_QAM64 = 2;

	/**
	 * The band-width codes are indexes, not megahertz: 6 MHz is 0, 7 MHz is 1 and 8 MHz is 2.
	 */
	public final static int CM_OUT_BAND_WIDTHS_IS_6MHZ = 0;

	public final static int CM_OUT_BAND_WIDTHS_IS_7MHZ = 1;

	public final static int CM_OUT_BAND_WIDTHS_IS_8MHZ = 2;

	/**
	 * The FEC rate codes are indexes 0 to 4, rising with the rate from 1/2 up to 7/8.
	 */
	public final static int CM_OUT_FEC_IS_1_2 = 0;

	public final static int CM_OUT_FEC_IS_2_3 = 1;

	public final static int CM_OUT_FEC_IS_3_4 = 2;

	public final static int CM_OUT_FEC_IS_5_6 = 3;

	public final static int CM_OUT_FEC_IS_7_8 = 4;


	/**
	 * The guard-interval codes rise as the interval lengthens, so 1/32 is 0 and 1/4 is 3.
	 */
	public final static int CM_OUT_GUARD_INTERVAL_IS_1_32 = 0;

	public final static int CM_OUT_GUARD_INTERVAL_IS_1_16 = 1;

	public final static int CM_OUT_GUARD_INTERVAL_IS_1_8 = 2;

	public final static int CM_OUT_GUARD_INTERVAL_IS_1_4 = 3;

	/**
	 * Modulation Off
	 */
	public final static int CM_OUT_MODULATION_IS_OFF = 0;

	/**
	 * Modulation On
	 */
	public final static int CM_OUT_MODULATION_IS_ON = 1;

	/**
	 * 频谱特性 正常
	 */
	public final static int CM_OUT_SPEC_IS_NORMAL = 0;
	/**
	 * 频谱特性 反转
	 */
	public final static int CM_OUT_SPEC_IS_INVERT = 1;

	/**
	 * CM输出正常
	 */
	public final static int CM_OUT_STATUS_IS_NORMAL = 0;

	/**
	 * CM输出溢出
	 */
	public final static int CM_OUT_STATUS_IS_OVER_FLOW = 1;

	/**
	 * CM输出不同步
	 */
	public final static int CM_OUT_STATUS_IS_NO_SYNC = 2;

	/**
	 * IQ Inversion Yes
	 */
	public final static int CM_OUT_IQ_INVERSION_IS_YES = 0;

	/**
	 * IQ Inversion No
	 */
	public final static int CM_OUT_IQ_INVERSION_IS_NO = 1;

	/**
	 * These are the same DS3 protocol values as in the QAM group.
	 */
	public final static int CM_OUT_DS3_PROTOCOL_IS_FRAMER_MSB = 0;

	public final static int CM_OUT_DS3_PROTOCOL_IS_FRAMER_LSB = 1;

	public final static int CM_OUT_DS3_PROTOCOL_IS_UNFRAMER_MSB = 2;

	public final static int CM_OUT_DS3_PROTOCOL_IS_UNFRAMER_LSB = 3;

	public final static int CM_OUT_DS3_PROTOCOL_IS_DS3_LOOP = 4;

	public final static String MODULATION_OUTPUT_INFOS = "modulationOutputInfos";
	
	public final static String MODULATION_OUTPUT_MODE = "modulationOutputMode";
	
	/**
	 * Label text for QAM status codes 0 and 1; the CM labels below use the same words.
	 */
	public final static String QAM_OUT_STATUS_IS_NORMAL_STRING = "Normal";
	
	public final static String QAM_OUT_STATUS_IS_OVER_FLOW_STRING = "Overflow";
	
	public final static String QAM_OUTPUT_INFOS = "qamOutputInfos";

	public final static String QAM_OUTPUT_STATUS = "qamOutputStatus";

	public final static String QAM_OUTPUT_TOTAL_BIT_RATE = "qamOutputTotalBitRate";

	public final static String QAM_OUTPUT_VALID_BIT_RATE = "qamOutputValidBitRate";
	
	public final static String QAM_OUTPUT_STARTUP_STATUS = "qamStartupStatus";
	
	public final static String QAM_OUTPUT_TRANSDUCER_STATUS = "qamTransducerStatus";
	
	public final static String COFDM_OUTPUT_STARTUP_STATUS = "cofdmStartupStatus";
	
	public final static String COFDM_OUTPUT_TRANSDUCER_STATUS = "cofdmTransducerStatus";
	

	public final static String COFDM_OUTPUT_STATUS = "cofdmOutputStatus";

	public final static String COFDM_OUTPUT_TOTAL_BIT_RATE = "cofdmOutputTotalBitRate";

	public final static String COFDM_OUTPUT_VALID_BIT_RATE = "cofdmOutputValidBitRate";

	public final static String CM_OUT_STATUS_IS_NORMAL_STRING = "Normal";
	
	public final static String CM_OUT_STATUS_IS_OVER_FLOW_STRING = "Overflow";
	
	public final static String CM_OUT_STATUS_IS_NO_SYNC_STRING = "No Sync";
	
	/**
	 * Although the constant is prefixed CM, its value is the cofdm key, and it is the name that
	 * ModulationOutputInfo.setCofdmOutputInfo fires.
	 */
	public final static String CM_OUTPUT_INFOS = "cofdmOutputInfos";

	public final static String QAM_OUT_PANEL = "card with qam out pane";

	public final static String COFDM_OUT_PANEL = "card with cofdm out pane";
	
	public final static String RF_OUT_PANEL = "card with rf out pane";

	/**
	 * ModulationOutputInfo.setRfOutputInfo fires this key with the old and new RFOutputInfo.
	 */
	public final static String RF_OUTPUT_INFOS = "rfOutputInfos";

	public final static String RF_OUTPUT_STATUS = "rfOutputStatus";

}
