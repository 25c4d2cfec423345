/*
 * Checks user-entered tuner, QAM output, system and tuner T values for the TM300020 and reports
 * the first problem as an int code. Each string check returns 1 when a field is empty, 2 when one
 * is not numeric, one of the constants 11 to 20 for the first value out of range, and 0 when all
 * pass. validateSystemInfo turns its result into a string.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM300020Values extends AgentContentBeanValidator {

	public final static int TUNER_S_IF_ERROR = 11;
	public final static int TUNER_S_SR_ERROR = 12;
	public final static int TUNER_C_QAMSR_ERROR = 13;
	public final static int TUNER_C_QAMRF_ERROR = 14;
	public final static int TUNER_T_FREQUENCY_ERROR = 15;
	public final static int QAM_SR_ERROR = 16;
	public final static int QAM_RF_FREQUENCY_ERROR = 17;
	public final static int QAM_RF_ATTENUATION_ERROR = 18;
	public final static int TUNER_C_CF_ERROR = 19;
	public final static int TUNER_C_SR_ERROR = 20;
	private static ValidateTM300020Values instance = null;

	/**
	 * The constructor stores itself in instance, so the first call builds the object and later
	 * calls return that one.
	 */
	public static ValidateTM300020Values getInstance() {
		if (instance == null)
			return new ValidateTM300020Values();
		return instance;
	}

	private ValidateTM300020Values() {
		instance = this;
	}

	public int validateTunerSInputInfo(String tunerIFString, String srInString) {
		if ((isVacantString(tunerIFString)) || isVacantString(srInString)) {
			return 1;
		}
		if (!isNumeric(tunerIFString) || !isNumeric(srInString))
			return 2;

		int tunerIF = stringToInt(tunerIFString);
		int sr = stringToInt(srInString);
		// Bounds are inclusive and checked in order, so when both values are out of range only
		// TUNER_S_IF_ERROR is reported. For example, "1200","27500" gives 0 and "900","27500"
		// gives 11.
		if (tunerIF < 950 || tunerIF > 2150)
			return TUNER_S_IF_ERROR;
		if (sr < 2000 || sr > 45000)
			return TUNER_S_SR_ERROR;
		return 0;
	}

	public int validateTunerCInputInfo(String CFString, String srInString) {
		if ((isVacantString(CFString)) || isVacantString(srInString)) {
			return 1;
		}
		if (!isNumeric(CFString) || !isNumeric(srInString))
			return 2;

		int cf = stringToInt(CFString);
		int sr = stringToInt(srInString);
		// Reports TUNER_C_CF_ERROR and TUNER_C_SR_ERROR (19 and 20), not codes 13 and 14.
		if (cf < 48000 || cf > 862000)
			return TUNER_C_CF_ERROR;
		if (sr < 2000 || sr > 7200)
			return TUNER_C_SR_ERROR;
		return 0;
	}

	public int validateQamOutInfo(String srOutString, String qamFrequencyString,
			String rfAttenuationString) {
		if ((isVacantString(srOutString)) || isVacantString(qamFrequencyString)
				|| isVacantString(rfAttenuationString)) {
			return 1;
		}
		if (!isNumeric(srOutString) || !isNumeric(qamFrequencyString)
				|| !isNumeric(rfAttenuationString))
			return 2;

		int srOut = stringToInt(srOutString);
		int qamFrequency = stringToInt(qamFrequencyString);
		int rfAttenuation = stringToInt(rfAttenuationString);
		// For example, "6875", "474000", "110" passes, while an attenuation of "106" returns 18.
		if (srOut < 2000 || srOut > 7200)
			return QAM_SR_ERROR;
		if (qamFrequency < 48000 || qamFrequency > 862000)
			return QAM_RF_FREQUENCY_ERROR;
		if (rfAttenuation < 107 || rfAttenuation > 120)
			return QAM_RF_ATTENUATION_ERROR;
		return 0;
	}

	/**
	 * 验证系统管理信息
	 * 
	 * @param systemInfoBeanUnitName
	 *            unit name to check
	 * @return "nullError" when the unit name is empty, otherwise "success"
	 */
	@Override
	public String validateSystemInfo(String systemInfoBeanUnitName) {
		logger.info("validate system info");
		// Only code 1 maps to an error; any other result falls through to success.
		switch (validateSystemInfoType(systemInfoBeanUnitName)) {
		case 1:
			return "nullError";
		}
		return "success";
	}

	/**
	 * 返回系统设置的错误类型。
	 * 
	 * @param systemInfoBeanUnitName
	 *            unit name to check
	 * @return int 单元名称合乎规定时返回0,否则返回1。
	 */
	public int validateSystemInfoType(String systemInfoBeanUnitName) {
		if (isVacantString(systemInfoBeanUnitName))
			return 1;
		return 0;
	}

	/**
	 * 验证TUNER_T频率值的有效性
	 * 
	 * @param tuner_t_frequency
	 *            frequency in kHz, -1 when not set
	 * @return int Tuner_T的频段取值范围：Band 3 频率范围: 174MHz 到 230MHz
	 *         Band 4/5 频率范围：470MHz 到 862MHz
	 */
	public int validateTunerTInfo(int tuner_t_frequency) {
		// -1 marks an unset frequency and is reported as 1 before the band check. For example,
		// 230001 lies between the two bands and returns 15.
		if (tuner_t_frequency == -1) {
			return 1;
		}

		if (!((tuner_t_frequency >= 174000 && tuner_t_frequency <= 230000) || (tuner_t_frequency >= 470000 && tuner_t_frequency <= 862000))) {
			return TUNER_T_FREQUENCY_ERROR;
		}
		return 0;
	}

}
