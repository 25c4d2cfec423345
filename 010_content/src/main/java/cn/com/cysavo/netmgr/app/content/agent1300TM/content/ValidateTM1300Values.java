package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * The ValidateTM1300Values implements validating the information that are
 * inputed by user for the TM1300. Such as system info, QAM and COFDM out info,
 * tuner in info, mux out info and query time.
 * 
 */
public class ValidateTM1300Values extends AgentContentBeanValidator {
	/**
	 * The codes 11 to 43 share one numbering with the generic results of every validate method: 0
	 * means valid, 1 means an empty value and 2 means a non-numeric value.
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

	public static final int QUERY_TIME_ERROR = 43;

	private static ValidateTM1300Values instance = null;

	private ValidateTM1300Values() {
		instance = this;
	}

	/**
	 * The constructor stores itself in instance, so after the first call every later call returns
	 * that same object.
	 */
	public static ValidateTM1300Values getInstance() {
		if (instance == null)
			return new ValidateTM1300Values();
		else
			return instance;
	}

	/**
	 * Validate the validity of qam information. If invalid return the error
	 * code. Error Code: 1 - Value is null 2 - Format is error 11 - Symbol rate
	 * is out of range for constellations 0-4 12 - Symbol rate is out of range
	 * for constellations 5-6 13 - QAM Out RF Frequency is out of range 14 - QAM
	 * Out RF Attenuation is out of range
	 * @param satuDSType
	 * @param qomSampleRate
	 * @param qoRFFrequency
	 * @param qoRFAttenuation
	 */
	public int validateQamOutInfo(int satuDSType, String qomSampleRate,
			String qoRFFrequency, String qoRFAttenuation) {
		// Emptiness is checked before format, so an empty field reports 1 rather than 2. Only the
		// first failing check is reported.
		if (isVacantString(qomSampleRate) || isVacantString(qoRFFrequency)
				|| isVacantString(qoRFAttenuation))
			return 1;

		if (!isNumeric(qomSampleRate) || !isNumeric(qoRFFrequency)
				|| !isNumeric(qoRFAttenuation))
			return 2;

		int qomSampleRate_i = stringToInt(qomSampleRate);
		int qoRFFreq_i = stringToInt(qoRFFrequency);
		int qoRFAtte_i = stringToInt(qoRFAttenuation);

		// The symbol rate is checked before frequency and attenuation, so a bad rate hides any
		// other range error.
		int checkeValue = validateQamConstellation(satuDSType, qomSampleRate_i);
		if (checkeValue != 0)
			return checkeValue;
		// The bounds are inclusive. For example, 862000 passes and 862001 returns 13.
		if (qoRFFreq_i < 48000 || qoRFFreq_i > 862000)
			return QAM_RF_FREQUENCY_ERROR;
		if (qoRFAtte_i < 97 || qoRFAtte_i > 110)
			return QAM_RF_ATTENUATION_ERROR;
		return 0;
	}

	/**
	 * If invalid return 11 for constellations 0-4 (range 2000-7200), return 12
	 * for constellations 5-6 (range 2000-6000). Other constellations are not
	 * checked.
	 * 
	 * @param satuDSType
	 * @param sampleRate_i
	 * @return
	 */
	private int validateQamConstellation(int satuDSType, int sampleRate_i) {
		// Constellations 0-4 allow up to 7200 and 5-6 only up to 6000. For example, a rate of 6500
		// passes for type 3 but returns 12 for type 5. Any other type is never range checked and
		// returns 0.
		switch (satuDSType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			if (sampleRate_i < 2000 || sampleRate_i > 7200)
				return 11;
			else
				break;
		case 5:
		case 6:
			if (sampleRate_i < 2000 || sampleRate_i > 6000)
				return 12;
			else
				break;
		default:
			break;
		}
		return 0;
	}

	/**
	 * Validate the validity of cofdm information. If invalid return the error
	 * code. Error Code: 1 - Value is null 2 - Format is error 21 - Cofdm out RF
	 * Frequency is out of range 22 - Cofdm Out RF Attenuation is out of range
	 * @param dcoRFFrequency
	 * @param dcoRFAttenuation
	 */
	public int validateCmOutInfo(String dcoRFFrequency, String dcoRFAttenuation) {
		if (isVacantString(dcoRFFrequency) || isVacantString(dcoRFAttenuation))
			return 1;

		if (!isNumeric(dcoRFFrequency) || !isNumeric(dcoRFAttenuation))
			return 2;

		int dcoRFFreq_i = stringToInt(dcoRFFrequency);
		int dcoRFAtte_i = stringToInt(dcoRFAttenuation);

		if (dcoRFFreq_i < 48000 || dcoRFFreq_i > 862000)
			return COFDM_RF_FREQUENCY_ERROR;
		if (dcoRFAtte_i < 97 || dcoRFAtte_i > 110)
			return COFDM_RF_ATTENTION_ERROR;

		return 0;
	}

	/**
	 * Validate the value of system info (unit name) that entered is correctly.
	 * 
	 * @param name
	 */
	@Override
	public String validateSystemInfo(String name) {
		logger.info("validate system info");
		int checkValue = validateSystemInfoType(name);
		String comments = "";
		// Only code 1 maps to "nullError"; every other code, including unknown ones, yields
		// "success".
		switch (checkValue) {
		case 1:
			comments = "nullError";
			break;
		case 0:
		default:
			comments = "success";
			break;
		}
		return comments;
	}

	public int validateSystemInfoType(String name) {
		if (isVacantString(name))
			return 1;

		return 0;
	}

	/**
	 * Validate the values of tuner info(intermediate frequency, symbol rate)
	 * that entered is correctly. A value of -1 is not range checked.
	 * 
	 * @param intermediateFre
	 * @param symbol_rate_setup
	 */
	public int validateTunerSInfo(String intermediateFre,
			String symbol_rate_setup) {
		if (isVacantString(intermediateFre)
				|| isVacantString(symbol_rate_setup))
			return 1;

		if (!isNumeric(intermediateFre) || !isNumeric(symbol_rate_setup))
			return 2;

		int intermediateFre_i = stringToInt(intermediateFre);
		int symbol_rate_setup_i = stringToInt(symbol_rate_setup);
		// A value of -1 skips the range check, so it is accepted although it is below the minimum.
		if (intermediateFre_i != -1) {
			if (intermediateFre_i < 950 || intermediateFre_i > 2150)
				return TUNER_S_IF_ERROR;
		}
		if (symbol_rate_setup_i != -1) {
			if ((symbol_rate_setup_i < 2000 || symbol_rate_setup_i > 45000))
				return TUNER_S_SR_ERROR;
		}

		return 0;
	}

	/**
	 * Validate the values of cable tuner info (symbol rate, frequency). A value
	 * of -1 is not range checked.
	 * 
	 * @param tuner_c_qamsr
	 * @param tuner_c_qamrf
	 * @return
	 */
	public int validateTunerCInfo(String tuner_c_qamsr, String tuner_c_qamrf) {
		if (isVacantString(tuner_c_qamsr) || isVacantString(tuner_c_qamrf))
			return 1;

		if (!isNumeric(tuner_c_qamsr) || !isNumeric(tuner_c_qamrf))
			return 2;

		int tuner_c_qamsr_i = stringToInt(tuner_c_qamsr);
		int tuner_c_qamrf_i = stringToInt(tuner_c_qamrf);

		if (tuner_c_qamsr_i != -1) {
			if ((tuner_c_qamsr_i < 2000 || tuner_c_qamsr_i > 7200))
				return TUNER_C_QAMSR_ERROR;
		}
		if (tuner_c_qamrf_i != -1) {
			if (tuner_c_qamrf_i < 48000 || tuner_c_qamrf_i > 862000)
				return TUNER_C_QAMRF_ERROR;
		}

		return 0;
	}

	/**
	 * Validate the terrestrial tuner frequency. A value of -1 is not range
	 * checked.
	 * 
	 * @param tuner_t_frequency
	 * @return
	 */
	public int validateTunerTInfo(String tuner_t_frequency) {
		if (isVacantString(tuner_t_frequency))
			return 1;

		if (!isNumeric(tuner_t_frequency))
			return 2;

		int tuner_t_frequency_i = stringToInt(tuner_t_frequency);

		if (tuner_t_frequency_i != -1) {
			// The value is rejected only if it lies outside both bands, 174000-230000 and
			// 470000-862000. For example, 200000 and 500000 pass, while 300000 returns 35.
			if ((tuner_t_frequency_i < 174000 || tuner_t_frequency_i > 230000)
					&& (tuner_t_frequency_i < 470000 || tuner_t_frequency_i > 862000))
				return TUNER_T_FREQUENCY_ERROR;
		}
		return 0;
	}

	/**
	 * Validate the value of ts id that entered is correctly.
	 * 
	 * @param tsId
	 */
	public int validateMuxOutInfo(String tsId) {
		if (isVacantString(tsId))
			return 1;

		if (!isNumeric(tsId))
			return 2;

		int tsId_i = stringToInt(tsId);
		// The TS id must fit in 16 unsigned bits, 0-65535.
		if (tsId_i < 0 || tsId_i > 65535)
			return OUT_TS_ID_ERROR;

		return 0;
	}

	/**
	 * Validate the value of query time that user enterd is correctly.
	 * 
	 * @param queryTime
	 * @1 is nullError
	 * @2 is formatError
	 * @43 is rangeError if queryTime's value is not 1 - 65535
	 */
	public int validateQueryTime(String queryTime) {
		if (isVacantString(queryTime))
			return 1;

		if (!isNumeric(queryTime))
			return 2;

		// The value is parsed as a long instead of with stringToInt. If parsing throws, it stays
		// 0, which is below 1 and so returns 43.
		long queryTime_i = 0;
		try {
			queryTime_i = Long.parseLong(queryTime);
		} catch (Exception e) {
			queryTime_i = 0;
			e.printStackTrace();
		}
		if (queryTime_i < 1 || queryTime_i > 65535)
			return QUERY_TIME_ERROR;
		return 0;
	}
}
