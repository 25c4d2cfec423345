/*
 * Range-checks user-entered string settings for QAM outputs, CM outputs, tuners and the mux TS id.
 * Each validate method follows the same sequence: return NULLTYPE if a value is vacant, return
 * NUMBER_FORMAT_TYPE if it is not numeric, convert it with stringToInt, then return the first
 * range-error code or SUCCESSTYPE. The vacancy, numeric and conversion helpers, and the result
 * constants, come from AgentContentBeanValidator. Callers get an instance through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM1300Values extends AgentContentBeanValidator {

	/**
	 * These result codes are returned next to the inherited NULLTYPE, NUMBER_FORMAT_TYPE and
	 * SUCCESSTYPE. Codes in the 10s cover QAM output, the 20s CM output, the 30s the tuners, and
	 * the 40s mux output.
	 */
	public static final int QAM_SR_TYPE_ANNEX_A = 11;
	public static final int QAM_SR_TYPE_ANNEX_B = 12;

	public static final int QAM_RF_FREQUENCY_ERROR = 13;
	public static final int QAM_RF_ATTENUATION_ERROR = 14;

	public static final int COFDM_RF_FREQUENCY_ERROR = 21;
	public static final int COFDM_RF_ATTENTION_ERROR = 22;

	public static final int TUNER_S_SR_ERROR = 31;
	public static final int TUNER_S_IF_ERROR = 32;

	public static final int TUNER_C_QAMSR_ERROR = 33;
	public static final int TUNER_C_QAMRF_ERROR = 34;

	public static final int TUNER_T_FREQUENCY_ERROR = 35;

	public static final int OUT_BITRATE_ERROR = 41;
	public static final int OUT_TS_ID_ERROR = 42;

	private static ValidateTM1300Values instance = null;

	private ValidateTM1300Values() {
		instance = this;
	}

	public static ValidateTM1300Values getInstance() {

		if (instance == null)
			return new ValidateTM1300Values();
		else
			return instance;
	}

	/**
	 * The checks run in a fixed order: symbol rate against mode first, then frequency in
	 * 48000–862000, then attenuation in 97–110. Only the first failure is reported.
	 */
	public int validateQamOutInfo(int qamMode, String qamSymbolRate,
			String qamCenterFrequeny, String qamAttenuation) {
		String sr = null;
		String freq = null;
		String atten = null;
		if (isVacantString(qamSymbolRate) || isVacantString(qamCenterFrequeny)
				|| isVacantString(qamAttenuation))
			return NULLTYPE;

		if (!isNumeric(qamSymbolRate) || !isNumeric(qamCenterFrequeny)
				|| !isNumeric(qamAttenuation))
			return NUMBER_FORMAT_TYPE;

		sr = qamSymbolRate;
		freq = qamCenterFrequeny;
		atten = qamAttenuation;

		int int_sr = stringToInt(sr);
		int int_freq = stringToInt(freq);
		int int_atten = stringToInt(atten);

		// This relies on validateQamConstellation using 0 to mean pass, not SUCCESSTYPE.
		int out = validateQamConstellation(qamMode, int_sr);
		if (out != 0)
			return out;

		if (int_freq < 48000 || int_freq > 862000)
			return QAM_RF_FREQUENCY_ERROR;

		if (int_atten < 97 || int_atten > 110)
			return QAM_RF_ATTENUATION_ERROR;

		return SUCCESSTYPE;
	}

	/**
	 * Modes 0–4 allow symbol rates from 2000 to 7200, and modes 5–6 allow 2000 to 6000. Any other
	 * mode passes without a check.
	 */
	private int validateQamConstellation(int mode, int symbol) {
		if (mode == 0
				|| mode == 1
				|| mode == 2
				|| mode == 3
				|| mode == 4) {
			if (symbol < 2000 || symbol > 7200)
				return QAM_SR_TYPE_ANNEX_A;
			else
				return 0;
		} else if (mode == 5
				|| mode == 6) {
			if (symbol < 2000 || symbol > 6000)
				return QAM_SR_TYPE_ANNEX_B;
			else
				return 0;
		} else
			return 0;
	}

	/**
	 * Uses the same frequency and attenuation ranges as the QAM output, but returns the COFDM
	 * error codes.
	 */
	public int validateCmOutInfo(String cmCenterFrequency, String cmAttenuation) {
		String freq = null;
		String atten = null;
		if (isVacantString(cmCenterFrequency) || isVacantString(cmAttenuation))
			return NULLTYPE;

		if (!isNumeric(cmCenterFrequency) || !isNumeric(cmAttenuation)) {
			return NUMBER_FORMAT_TYPE;
		}

		freq = cmCenterFrequency;
		atten = cmAttenuation;

		int int_freq = stringToInt(freq);
		int int_atten = stringToInt(atten);

		if (int_freq < 48000 || int_freq > 862000)
			return COFDM_RF_FREQUENCY_ERROR;

		if (int_atten < 97 || int_atten > 110)
			return COFDM_RF_ATTENTION_ERROR;
		return SUCCESSTYPE;
	}

	/**
	 * Maps the numeric result to a string: 1 becomes "nullError", and anything else becomes
	 * "success".
	 */
	@Override
	public String validateSystemInfo(String value) {
		logger.info("validate system info");
		int type = validateSystemInfoType(value);
		switch (type) {
		case 1:
			return "nullError";
		default:
			return "success";
		}
	}

	/**
	 * Returns 0 for a non-vacant value and 1 for a vacant one. No numeric check is made.
	 */
	public int validateSystemInfoType(String value) {
		if (!isVacantString(value))
			return 0;
		return 1;
	}

	public int validateTunerSInfo(String tuner_s_IF, String tuner_s_SR) {
		String interFrequency = null;
		String symbolRate = null;

		if (isVacantString(tuner_s_IF) || isVacantString(tuner_s_SR))
			return NULLTYPE;

		if (!isNumeric(tuner_s_IF) || !isNumeric(tuner_s_SR))
			return NUMBER_FORMAT_TYPE;

		interFrequency = tuner_s_IF;
		symbolRate = tuner_s_SR;

		int int_interFrequency = stringToInt(interFrequency);
		int int_symbolRate = stringToInt(symbolRate);

		// When stringToInt yields -1, the range check is skipped for that value. The same applies
		// in the C and T tuner checks.
		if (int_interFrequency != -1
				&& (int_interFrequency < 950 || int_interFrequency > 2150))
			return TUNER_S_IF_ERROR;

		if (int_symbolRate != -1
				&& (int_symbolRate < 2000 || int_symbolRate > 45000))
			return TUNER_S_SR_ERROR;

		return SUCCESSTYPE;
	}

	public int validateTunerCInfo(String tuner_c_SR, String tuner_c_RF) {
		String symbolRate = null;
		String centerFrequency = null;

		if (isVacantString(tuner_c_SR) || isVacantString(tuner_c_RF))
			return NULLTYPE;

		if (!isNumeric(tuner_c_SR) || !isNumeric(tuner_c_RF))
			return NUMBER_FORMAT_TYPE;

		symbolRate = tuner_c_SR;
		centerFrequency = tuner_c_RF;

		int int_symbolRate = stringToInt(symbolRate);
		int int_centerFrequency = stringToInt(centerFrequency);

		if (int_symbolRate != -1
				&& (int_symbolRate < 2000 || int_symbolRate > 7200))
			return TUNER_C_QAMSR_ERROR;

		if (int_centerFrequency != -1
				&& (int_centerFrequency < 48000 || int_centerFrequency > 862000))
			return TUNER_C_QAMRF_ERROR;
		return SUCCESSTYPE;
	}

	public int validateTunerTInfo(String tuner_t_frequency) {
		String frequency = null;
		if (isVacantString(tuner_t_frequency))
			return NULLTYPE;

		if (!isNumeric(tuner_t_frequency))
			return NUMBER_FORMAT_TYPE;

		frequency = tuner_t_frequency;
		int int_frequency = stringToInt(frequency);

		// Two bands are accepted, 174000–230000 and 470000–862000. For example, 300000 lies
		// outside both and fails, while 500000 passes.
		if (int_frequency != -1
				&& ((int_frequency < 174000 || int_frequency > 230000)
						&& (int_frequency < 470000 || int_frequency > 862000)))
			return TUNER_T_FREQUENCY_ERROR;
		return SUCCESSTYPE;
	}

	public int validateMuxOutInfo(String ts_id) {
		String tsid = null;

		if (isVacantString(ts_id))
			return NULLTYPE;

		if (!isNumeric(ts_id))
			return NUMBER_FORMAT_TYPE;
		tsid = ts_id;

		int int_tsid = stringToInt(tsid);

		// The TS id must fit in 0–65535, the range of an unsigned 16-bit value.
		if (int_tsid < 0 || int_tsid > 65535)
			return OUT_TS_ID_ERROR;
		return SUCCESSTYPE;
	}
}
