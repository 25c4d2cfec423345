/*
 * Defines string keys for modulation output properties, grouped by output type: RF, QAM, COFDM and
 * ATSC. Each group has one collection key ending in "Infos" and several keys for single fields
 * such as status, frequency, bit rate or attenuation. A few keys stand outside these groups: the
 * overall info and mode keys, and the transport stream id. Each value is a camelCase string that
 * is spelled differently from its constant name, so the exact string value is what gets matched,
 * not the constant name.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * Adds only public static final String constants to PropertyName, with no instance state or
 * methods. These are compile-time constants, so Java copies their values into any class that
 * references them. Changing a value therefore needs every dependent class to be recompiled, or old
 * code will keep the old string.
 */
public class ModulationOutputPropertyName extends PropertyName {
	// 调制输出信息;
	public final static String MODULATION_OUTPUT_INFOS = "modulationOutputInfos";

	/**
	 * Like MODULATION_OUTPUT_INFOS and TS_ID, this key has no RF, QAM, COFDM or ATSC prefix, so it
	 * does not belong to any single output type's group.
	 */
	public final static String MODULATION_OUTPUT_MODE = "modulationOutputMode";

	// 0信号输出信息集合;
	public final static String RF_OUTPUT_INFOS = "rfOutputInfos";

	// 0信号输出状态;
	public final static String RF_OUTPUT_STATUS = "rfOutputStatus";

	// 0信号输出频率;
	public final static String RF_OUTPUT_FREQUENCY = "rfOutputFrequency";

	// QAM输出信息集合;
	public final static String QAM_OUTPUT_INFOS = "qamOutputInfos";

	// QAM输出状态;
	public final static String QAM_OUTPUT_STATUS = "qamOutputStatus";

	// QAM输出总码率;
	public final static String QAM_OUTPUT_TOTAL_BIT_RATE = "qamOutputTotalBitRate";

	// QAM输出有效码率;
	public final static String QAM_OUTPUT_VALID_BIT_RATE = "qamOutputValidBitRate";
	
	// QAM输出启动状态;
	public final static String QAM_OUTPUT_STARTUP_STATUS = "qamOutputStartupStatus";

	// QAM输出高频头锁定状态;
	public final static String QAM_OUTPUT_TRANSDUCER_STATUS = "qamOutputTransducerStatus";

	// QAM输出TS同步状态;
	public final static String QAM_OUTPUT_TS_SYNC_STATUS = "qamOutputTsSyncStatus";

	// QAM输出TS码率同步状态;
	public final static String QAM_OUTPUT_TS_BIT_RATE_STATUS = "qamOutputTsBitRateStatus";

	// QAM输出频率;
	public final static String QAM_OUTPUT_FREQUENCY = "qamOutputFrequency";
	
	// QAM输出符号率;
	public final static String QAM_OUTPUT_SYMBOLRATE = "qamOutputSymbolRate";

	// QAM输出星座图;
	public final static String QAM_OUTPUT_CONSTELLATION = "qamOutputConstellation";

	// QAM输出电平;
	public final static String QAM_OUTPUT_RF_LEVEL = "qamOutputRfLevel";

	// QAM输出信号衰减;
	public final static String QAM_OUTPUT_RF_ATTENUATION = "qamOutputRfAttenuation";

	// COFDM输出信息集合;
	public final static String COFDM_OUTPUT_INFOS = "cofdmOutputInfos";

	// COFDM输出状态;
	public final static String COFDM_OUTPUT_STATUS = "cofdmOutputStatus";

	// COFDM输出总码率;
	public final static String COFDM_OUTPUT_TOTAL_BIT_RATE = "cofdmOutputTotalBitRate";

	// COFDM输出有效码率;
	public final static String COFDM_OUTPUT_VALID_BIT_RATE = "cofdmOutputValidBitRate";

	// COFDM输出启动状态;
	public final static String COFDM_OUTPUT_STARTUP_STATUS = "cofdmOutputStartupStatus";

	// COFDM输出高频头锁定状态;
	public final static String COFDM_OUTPUT_TRANSDUCER_STATUS = "cofdmOutputTransducerStatus";

	// COFDM输出频率;
	public final static String COFDM_OUTPUT_FREQUENCY = "cofdmOutputFrequency";

	// COFDM输出带宽;
	public final static String COFDM_OUTPUT_BANDWIDTHS = "cofdmOutputBandWidths";

	// COFDM输出信号衰减;
	public final static String COFDM_OUTPUT_RF_ATTENUATION = "cofdmOutputRfAttenuation";

	// ATSC输出信息集合;
	public final static String ATSC_OUTPUT_INFOS = "atscOutputInfos";

	// ATSC输出状态;
	public final static String ATSC_OUTPUT_STATUS = "atscOutputStatus";

	// ATSC输出有效码率;
	public final static String ATSC_OUTPUT_VALID_BIT_RATE = "atscOutputValidBitRate";

	// ATSC输出频率;
	public final static String ATSC_OUTPUT_FREQUENCY = "atscOutputFrequency";

	// ATSC输出信号衰减;
	public final static String ATSC_OUTPUT_RF_ATTENUATION = "atscOutputRfAttenuation";

	// 传输流id
	public final static String TS_ID = "tsId";

}
