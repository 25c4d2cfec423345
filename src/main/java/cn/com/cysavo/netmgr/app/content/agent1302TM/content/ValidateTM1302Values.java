/*
 * Range checks for TM1302 input fields: satellite, cable and terrestrial tuner values, mux video
 * PID, QAM and CM output, SDT version and unit name. Each string validator returns NULLTYPE for a
 * blank value and NUMBER_FORMAT_TYPE for a non-numeric one. It then parses with stringToInt and
 * tests ranges in a fixed order, returning the first failing code (11..24) or SUCCESSTYPE. Get
 * shared use through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM1302Values extends AgentContentBeanValidator {
	public static final int QAM_OUTPUT_SR_ANNEXA_ERROR = 11;
	public static final int QAM_OUTPUT_SR_ANNEXB_ERROR = 12;
	public static final int QAM_OUTPUT_RF_FREQUENCY_ERROR = 13;
	public static final int QAM_OUTPUT_RF_LEVEL_ERROR = 14;
	public static final int TUNER_S_IF_ERROR = 15;
	public static final int TUNER_S_SR_ERROR = 16;
	public static final int TUNER_C_QAMSR_ERROR = 17;
	public static final int TUNER_C_QAMRF_ERROR = 18;
	public static final int TUNER_T_FREQUENCY_ERROR = 19;
	public static final int SDT_VERSION_NUMBER_ERROR = 20;
	public static final int CM_RF_FREQUENCY_ERROR = 21;
	public static final int CM_RF_LEVEL_ERROR = 22;
	public static final int VIDEO_PID_ERROR = 23;
	public static final int NEW_SERVICE_ID_ERROR = 24;

	private static ValidateTM1302Values instance = null;

	/**
	 * The constructor stores itself in instance, so after the first getInstance call every later
	 * call returns that same object.
	 */
	private ValidateTM1302Values() {
		// 单例模式
		instance = this;
	}

	public static ValidateTM1302Values getInstance() {
		if (instance == null)
			return new ValidateTM1302Values();
		else
			return instance;
	}

	@Override
	public String validateSystemInfo(String UnitName) {
		// Only result 1 (an empty name) maps to "nullError"; any other result maps to "success".
		int validateResult = this.validateSystemInfoType(UnitName);
		switch (validateResult) {
		case 1:
			return "nullError";
		default:
			return "success";
		}
	}

	public int validateTunerSInfo(String intermediateFrequency, String symbolRate) {
		if (isVacantString(intermediateFrequency) || isVacantString(symbolRate))
			return NULLTYPE;
		if (!isNumeric(intermediateFrequency) || !isNumeric(symbolRate))
			return NUMBER_FORMAT_TYPE;

		int tunerIF = stringToInt(intermediateFrequency);
		int sr = stringToInt(symbolRate);

		// The IF is tested before the symbol rate; for example, IF 900 with symbol rate 50000
		// returns TUNER_S_IF_ERROR.
		if ((tunerIF < 950) || (tunerIF > 2150))
			return TUNER_S_IF_ERROR;
		else if ((sr < 2000) || (sr > 45000))
			return TUNER_S_SR_ERROR;
		else
			return SUCCESSTYPE;
	}

	public int validateTunerCInfo(String frequency, String symbolRate) {
		if (isVacantString(frequency) || isVacantString(symbolRate))
			return NULLTYPE;
		if (!isNumeric(frequency) || !isNumeric(symbolRate))
			return NUMBER_FORMAT_TYPE;

		int freq = stringToInt(frequency);
		int sr = stringToInt(symbolRate);

		// Frequency is tested first (48000..862000), then symbol rate (2000..7200); for example,
		// 40000 returns TUNER_C_QAMRF_ERROR.
		if ((freq < 48000) || (freq > 862000))
			return TUNER_C_QAMRF_ERROR;
		else if ((sr < 2000) || (sr > 7200))
			return TUNER_C_QAMSR_ERROR;
		else
			return SUCCESSTYPE;
	}

	public int validateTunerTInfo(String frequency) {
		if (isVacantString(frequency))
			return NULLTYPE;
		if (!isNumeric(frequency))
			return NUMBER_FORMAT_TYPE;

		int freq = stringToInt(frequency);

		// Two separate bands are accepted, 174000..230000 and 470000..862000; for example, 300000
		// lies between them and fails.
		if (!(((freq >= 174000) && (freq <= 230000)) || ((freq >= 470000) && (freq <= 862000))))
			return TUNER_T_FREQUENCY_ERROR;
		else
			return SUCCESSTYPE;
	}

	// validate input parameter
	public int validateMuxOutInfo(String videoPid) {
		// validate null
		if (isVacantString(videoPid)) {
			return NULLTYPE;
		}
		if (!isNumeric(videoPid)) {
			return NUMBER_FORMAT_TYPE;
		}
		// validate value
		int v_pid = stringToInt(videoPid);

		// Accepts 32..8191; 31 or lower, or 8192 or higher, returns VIDEO_PID_ERROR.
		if ((v_pid <= 31) || (v_pid > 8191))
			return VIDEO_PID_ERROR;
		else
			return SUCCESSTYPE;

	}

	public int validateNewPn4SDT(Object newpn, Object oldpn) {
		logger.info("validate new program number");
		// The values are compared as strings, so an Integer 5 and the String "5" count as equal
		// and return NEW_SERVICE_ID_ERROR.
		if (newpn.toString().equals(oldpn.toString())) {
			return NEW_SERVICE_ID_ERROR;
		} else
			return 0;
	}

	public int validateQamOutInfo(int QAM_Format, String symbolRate, String rfFrequency, String rfLevel) {
		// validate null
		if (isVacantString(symbolRate) || isVacantString(rfFrequency) || isVacantString(rfLevel))
		{
			return NULLTYPE;
		}

		if (!isNumeric(symbolRate) || !isNumeric(rfFrequency) || !isNumeric(rfLevel)) {
			return NUMBER_FORMAT_TYPE;
		}

		// validate value
		int int_symbolRate = stringToInt(symbolRate);
		int int_rfFrequency = stringToInt(rfFrequency);
		int int_rfLevel = stringToInt(rfLevel);

		// The symbol rate is checked before frequency and level, and a non-zero code from it is
		// returned as is.
		int result = validateSymbolRateBy(QAM_Format, int_symbolRate);

		if (result != 0)
			return result;

		if (int_rfFrequency < 48000 || int_rfFrequency > 862000)
			return QAM_OUTPUT_RF_FREQUENCY_ERROR;

		// The RF level must be 100..113 inclusive.
		if (int_rfLevel < 100 || int_rfLevel > 113)
			return QAM_OUTPUT_RF_LEVEL_ERROR;

		return SUCCESSTYPE;

	}

	private int validateSymbolRateBy(int QAM_Format, int int_symbolRate) {
		// Formats 0-4 allow 2000..7200 and formats 5-6 allow 2000..6000. Any other format skips
		// the check and returns 0. For example, format 5 with 7000 gives
		// QAM_OUTPUT_SR_ANNEXB_ERROR, while format 2 with 7000 passes.
		switch (QAM_Format) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			if ((int_symbolRate < 2000) || (int_symbolRate > 7200)) {
				return QAM_OUTPUT_SR_ANNEXA_ERROR;
			}
			break;
		case 5:
		case 6:
			if ((int_symbolRate < 2000) || (int_symbolRate > 6000)) {
				return QAM_OUTPUT_SR_ANNEXB_ERROR;
			}
			break;
		default:
			break;
		}
		return 0;
	}

	public int validateCmOutInfo(String rfFrequency, String rfAtten) {
		// validate null
		if (isVacantString(rfFrequency) || isVacantString(rfAtten))
		{
			return NULLTYPE;
		}

		if (!isNumeric(rfFrequency) || !isNumeric(rfAtten)) {
			return NUMBER_FORMAT_TYPE;
		}

		// validate value
		int frequency = stringToInt(rfFrequency);
		int atten = stringToInt(rfAtten);

		if (frequency < 48000 || frequency > 862000)
			return CM_RF_FREQUENCY_ERROR;

		// The attenuation must be 97..110 inclusive.
		if (atten < 97 || atten > 110)
			return CM_RF_LEVEL_ERROR;

		return SUCCESSTYPE;
	}

	public int validateSystemInfoType(String UnitName) {
		// Only an exact empty string returns 1. A null name returns 0, because "".equals(null) is
		// false. Whitespace also returns 0.
		if (!"".equals(UnitName))
			return 0;
		else
			return 1;
	}

	// SDT header输入有效性检查
	public int validateSDTHeaderInfo(String sdtVersionNumber) {
		if (isVacantString(sdtVersionNumber))
		{
			return NULLTYPE;
		}

		if (!isNumeric(sdtVersionNumber)) {
			return NUMBER_FORMAT_TYPE;
		}

		int sdtVN = stringToInt(sdtVersionNumber);

		// -1 is accepted as well as the range 0..31; for example, 32 or -2 returns
		// SDT_VERSION_NUMBER_ERROR.
		if (sdtVN != -1 && (sdtVN < 0 || sdtVN > 31)) {
			return SDT_VERSION_NUMBER_ERROR;
		} else
			return SUCCESSTYPE;
	}
}
