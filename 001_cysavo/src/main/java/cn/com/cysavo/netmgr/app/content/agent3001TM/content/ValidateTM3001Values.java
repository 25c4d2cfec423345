/*
 * Validates tuner input and modulator output settings entered as strings, and returns 0 when they
 * are valid. Each public method applies checks in the same order: 1 if any field is empty, then 2
 * if any field is not numeric, then a range code from the constants. Within the range step, the
 * first failing field decides the code. Callers get the shared validator through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * 完成对配置时输入的多个相互关联属性值进行验证的功能
 * 
 */
public class ValidateTM3001Values extends AgentContentBeanValidator {

	/**
	 * 单例实例,构造函数私有化,通过getInstance获取 .
	 * 
	 */
	private static ValidateTM3001Values instance = null;

	private ValidateTM3001Values() {
		// The constructor records itself in the static field. getInstance builds the object on its
		// first call, and later calls return that stored object.
		ValidateTM3001Values.instance = this;
	}

	// 获取属性值验证器的实例化对象,保证该类只进行一次实例化
	public static ValidateTM3001Values getInstance() {
		if (ValidateTM3001Values.instance == null)
			return new ValidateTM3001Values();
		else
			return ValidateTM3001Values.instance;
	}

	/**
	 * 表示S Tuner配置信息输入错误的类型常量 .
	 * 
	 */
	// 第一类:S Tuner配置错误-----------
	public static final int TUNER_S_IF_ERROR = 11;
	public static final int TUNER_S_SR_ERROR = 12;

	public int validateTunerSInfo(String intermediateFrequency,
			String symbolRate) {
		int result = 0;
		if ((!isVacantString(intermediateFrequency))
				&& (!isVacantString(symbolRate))) {
			if (!isNumeric(intermediateFrequency) || !isNumeric(symbolRate)) {
				result = 2;
			} else {
				int tunerIF = stringToInt(intermediateFrequency);
				int sr = stringToInt(symbolRate);

				// The IF is tested before the symbol rate. For example, IF 900 with SR 1000 yields
				// TUNER_S_IF_ERROR (11), not 12.
				if ((tunerIF < 950) || (tunerIF > 2150))
					result = TUNER_S_IF_ERROR;
				else if ((sr < 2000) || (sr > 45000))
					result = TUNER_S_SR_ERROR;
			}
		} else {
			result = 1;
		}

		return result;
	}

	/**
	 * 表示C Tuner配置信息输入错误的类型常数 .
	 * 
	 */
	// 第二类:C Tuner配置错误------------
	public static final int TUNER_C_QAMSR_ERROR = 13;
	public static final int TUNER_C_QAMRF_ERROR = 14;

	public int validateTunerCInfo(String frequency, String symbolRate) {
		int result = 0;
		if (!isVacantString(frequency) && !isVacantString(symbolRate)) {
			if (!isNumeric(frequency) || !isNumeric(symbolRate)) {
				result = 2;
			} else {
				int freq = stringToInt(frequency);
				int sr = stringToInt(symbolRate);

				// The RF frequency (48000..862000) is tested before the symbol rate (2000..7200),
				// so both being bad yields 14.
				if ((freq < 48000) || (freq > 862000)) {
					result = TUNER_C_QAMRF_ERROR;
				} else if ((sr < 2000) || (sr > 7200)) {
					result = TUNER_C_QAMSR_ERROR;
				}
			}
		} else {
			result = 1;
		}

		return result;
	}

	/**
	 * 表示T Tuner配置信息输入错误的类型常数-----------.
	 * 
	 */
	// 第三类:T Tuner配置错误-------
	public static final int TUNER_T_FREQUENCY_ERROR = 15;

	public int validateTunerTInfo(String frequency) {
		int result = 0;
		if (!isVacantString(frequency)) {
			if (!isNumeric(frequency)) {
				result = 2;
			} else {
				int freq = stringToInt(frequency);
				// The frequency passes if it lies in either band, 174000..230000 or
				// 470000..862000. For example, 200000 passes, while 300000 fails both bands and
				// gives 15.
				if (((freq < 174000) || (freq > 230000))
						&& ((freq < 470000) || (freq > 862000))) {
					result = TUNER_T_FREQUENCY_ERROR;
				}
			}
		} else {
			result = 1;
		}

		return result;
	}

	/**
	 * 验证TunerS2配置信息-----------.
	 * 
	 */
	public int validateTunerS2Info(String tunerLnbIF, String tunerS2IF,
			String tunerS2SR) {
		int result = 0;
		if ((!isVacantString(tunerLnbIF)) && (!isVacantString(tunerS2IF))
				&& (!isVacantString(tunerS2SR))) {
			if (!isNumeric(tunerLnbIF) || !isNumeric(tunerS2IF)
					|| !isNumeric(tunerS2SR)) {
				result = 2;
			} else {
				// The LNB IF and S2 IF are only checked for being numeric. Only the symbol rate is
				// range-checked, and a failure reuses the S tuner code 12.
				int sr = stringToInt(tunerS2SR);
				if (sr < 2000 || sr > 45000) {
					result = TUNER_S_SR_ERROR;
				}
			}
		} else {
			result = 1;
		}

		return result;
	}

	/**
	 * 表示SDT版本号配置信息输入错误的类型常数 .
	 * 
	 */
	public static final int SDT_VERSION_NUMBER_ERROR = 21;

	/**
	 * 表示QAM调制输出信息输入错误的类型常数 .
	 * 
	 */
	// 第一类:QAM调制输出频率配置信息---
	public static final int QAM_OUT_RF_FREQUENCY_RANGE_ERROR = 31;

	// 第二类:QAM调制输出衰减配置信息---
	public static final int QAM_OUT_RF_LEVEL_RANGE_ERROR = 32;

	// 第三类:QAM调制输出符号率配置信息---
	public static final int QAM_OUT_SYMBOL_RATE_RANGE_ERROR_4_ANNEX_A = 33;
	public static final int QAM_OUT_SYMBOL_RATE_RANGE_ERROR_4_ANNEX_B = 34;

	/**
	 * 比较参数:QAM解码器序号/符号率 对应的符号率范围 .
	 * 
	 * @param qamNumber
	 *            QAM解码器序号
	 * @param qamSR
	 *            QAM符号率输入值
	 * @return 结果检查码（0表示合法；33或34表示QAM解码器符号率输出错误）
	 */
	private int validateSR4QamNumber(int qamNumber, int qamSR) {
		int result = 0;
		// Decoders 0-4 allow a symbol rate of 2000..7200 (code 33), and decoders 5-6 allow
		// 2000..6000 (code 34). Any other decoder number skips the check and returns 0.
		if (qamNumber == 0 || qamNumber == 1 || qamNumber == 2
				|| qamNumber == 3 || qamNumber == 4) {
			if (qamSR < 2000 || qamSR > 7200) {
				result = QAM_OUT_SYMBOL_RATE_RANGE_ERROR_4_ANNEX_A;
			}
		} else if (qamNumber == 5 || qamNumber == 6) {
			if (qamSR < 2000 || qamSR > 6000) {
				result = QAM_OUT_SYMBOL_RATE_RANGE_ERROR_4_ANNEX_B;
			}
		}

		return result;
	}

	public int validateQamOutInfo(int qamNumber, String qamSR, String rf,
			String rfLevel) {
		int result = 0;
		if ((!isVacantString(qamSR)) && (!isVacantString(rf))
				&& (!isVacantString(rfLevel))) {
			if (!isNumeric(qamSR) || !isNumeric(rf) || !isNumeric(rfLevel)) {
				result = 2;
			} else {
				int sr = stringToInt(qamSR);
				int rfFreq = stringToInt(rf);
				int level = stringToInt(rfLevel);

				// The symbol rate is checked before the RF values. For example, decoder 5 with SR
				// 6500 returns 34 even if rf is also out of range.
				int s = validateSR4QamNumber(qamNumber, sr);
				if (s == 0) {
					if ((rfFreq < 48000) || (rfFreq > 862000)) {
						result = QAM_OUT_RF_FREQUENCY_RANGE_ERROR;
					} else if ((level < 97) || (level > 110)) {
						result = QAM_OUT_RF_LEVEL_RANGE_ERROR;
					}
				} else {
					result = s;
				}
			}
		} else {
			result = 1;
		}

		return result;
	}

	/**
	 * 表示COFDM调制输出信息输入错误的类型常数 .
	 * 
	 */
	// 第一类:COFDM调制输出频率配置信息---
	public static final int COFDM_OUT_RF_FREQUENCY_RANGE_ERROR = 41;

	// 第二类:COFDM调制输出衰减配置信息---
	public static final int COFDM_OUT_RF_LEVEL_RANGE_ERROR = 42;

	public int validateCmOutInfo(String rfFrequency, String rfAtten) {
		int result = 0;
		if ((!isVacantString(rfFrequency)) && (!isVacantString(rfAtten))) {
			if (!isNumeric(rfFrequency) || !isNumeric(rfAtten)) {
				result = 2;
			} else {
				int frequency = stringToInt(rfFrequency);
				int atten = stringToInt(rfAtten);

				// These are the same ranges as the QAM output, but failures report the COFDM codes
				// 41 and 42.
				if ((frequency < 48000) || (frequency > 862000)) {
					result = COFDM_OUT_RF_FREQUENCY_RANGE_ERROR;
				} else if ((atten < 97) || (atten > 110)) {
					result = COFDM_OUT_RF_LEVEL_RANGE_ERROR;
				}
			}
		} else {
			result = 1;
		}

		return result;
	}
}
