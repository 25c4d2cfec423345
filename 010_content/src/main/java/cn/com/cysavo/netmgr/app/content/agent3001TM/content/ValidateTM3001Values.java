/*
 * Checks TM3001 settings that an operator enters as strings: QAM output, CM output, and the C, T,
 * S and S2 tuner inputs. Each validate method works in the same order, using inherited helpers. It
 * returns 1 when any field is blank and 2 when any is not numeric. It then runs its range checks
 * in the written order and returns the first failing code from the constants below, or 0 when all
 * pass. getInstance hands out one shared instance.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM3001Values extends AgentContentBeanValidator {
	
	/**
	 * Codes 12 to 23 are distinct from the 0, 1 and 2 results that the validate methods also
	 * return.
	 */
	public static final int RF_ERROR = 12;
	public static final int RF_LEVEL_ERROR = 13;
	public static final int TUNER_S_IF_ERROR = 14;
	public static final int TUNER_S_SR_ERROR = 15;
	public static final int TUNER_C_QAMSR_ERROR = 16;
	public static final int TUNER_C_QAMRF_ERROR = 17;
	public static final int TUNER_T_FREQUENCY_ERROR = 18;
	public static final int SDT_VERSION_NUMBER_ERROR = 19;
	public static final int QAM_SR_TYPE_ANNEX_A = 20;
	public static final int QAM_SR_TYPE_ANNEX_B = 21;
	public static final int CM_RF_LEVEL_ERROR = 22;
	public static final int CM_RF_FREQUENCY_ERROR = 23;
	
	private static ValidateTM3001Values instance = null;
	
	private ValidateTM3001Values() {
		instance = this;
	}
	
	/**
	 * The first call runs the private constructor, which stores itself in instance; later calls
	 * return that stored object.
	 */
	public static ValidateTM3001Values getInstance() {
		if (instance == null)
			return new ValidateTM3001Values();
		else
			return instance;
	}
	
	/**
	 * The symbol rate is checked against the constellation before the RF frequency (48000 to
	 * 862000) and the level (97 to 110), so a bad rate is reported even when RF is also out of
	 * range. Example: qamNumber 2 with "6900", "474000" and "105" returns 0; with level "120" it
	 * returns RF_LEVEL_ERROR.
	 */
	public int validateQamOutInfo(int qamNumber,
			String qamSR,
			String rf,
			String rfLevel) {
		if (isVacantString(qamSR) || isVacantString(rf) || 
				isVacantString(rfLevel))
			return 1;
		if (!(isNumeric(qamSR) && 
				isNumeric(rf) &&
				isNumeric(rfLevel)))
			return 2;
		
		int sr = stringToInt(qamSR);
		int rfFreq = stringToInt(rf);
		int level = stringToInt(rfLevel);
		
		// 0 means the rate suits the constellation; any other value is already a result code and
		// is returned unchanged.
		int s = validateSR4QamNumber(qamNumber, sr);
		
		if (s == 0) {
			if (!(rfFreq >= 48000 && rfFreq <= 862000))
				return RF_ERROR;
			if (!(level >= 97 && level <= 110))
				return RF_LEVEL_ERROR;
		} else {
			return s;
		}
		
		return 0;
	}
	
	/**
	 * Values 0 to 4 (16 to 256 QAM) accept rates 2000 to 7200, and values 5 and 6 (64B and 256B)
	 * accept 2000 to 6000. Any other value skips the rate check and gives 0. Example: 6 with rate
	 * 6500 gives QAM_SR_TYPE_ANNEX_B.
	 */
	private int validateSR4QamNumber(int qamNumber, int qamSR) {
		if (qamNumber == TM3001Parameter.IN_QAM_NUMBER_IS_16QAM  ||
				qamNumber == TM3001Parameter.IN_QAM_NUMBER_IS_32QAM ||
				qamNumber == TM3001Parameter.IN_QAM_NUMBER_IS_64QAM ||
				qamNumber == TM3001Parameter.IN_QAM_NUMBER_IS_128QAM||
				qamNumber == TM3001Parameter.IN_QAM_NUMBER_IS_256QAM) {
			if (qamSR >= 2000 && qamSR <= 7200)
				return 0;
			else
				return QAM_SR_TYPE_ANNEX_A;
		} else if (qamNumber == TM3001Parameter.QAM_OUT_CONSTELLATION_IS_64BQAM ||
				qamNumber == TM3001Parameter.QAM_OUT_CONSTELLATION_IS_256BQAM) {
			if (qamSR >= 2000 && qamSR <= 6000)
				return 0;
			else
				return QAM_SR_TYPE_ANNEX_B;
		} else {
			return 0;
		}
	}
	
	/**
	 * Uses the same RF frequency bounds as the QAM output check, and holds the attenuation value
	 * to the 97 to 110 level range, but reports CM-specific codes.
	 */
	public int validateCmOutInfo(String rfFrequency, String rfAtten) {
		if (isVacantString(rfFrequency) || isVacantString(rfAtten))
			return 1;
		if (!(isNumeric(rfFrequency) && 
				isNumeric(rfAtten)))
			return 2;
		
		int frequency = stringToInt(rfFrequency);
		int atten = stringToInt(rfAtten);
		
		if (!(frequency >= 48000 && frequency <= 862000))
			return CM_RF_FREQUENCY_ERROR;
		if (!(atten >= 97 && atten <= 110))
			return CM_RF_LEVEL_ERROR;
		
		return 0;
	}
	
	/**
	 * Frequency is checked before symbol rate, so "900000" with "1000" reports only
	 * TUNER_C_QAMRF_ERROR.
	 */
	public int validateTunerCInfo(String frequency, String symbolRate) {
		if (isVacantString(frequency) || isVacantString(symbolRate))
			return 1;
		if (!(isNumeric(frequency) && 
				isNumeric(symbolRate)))
			return 2;
		
		int freq = stringToInt(frequency);
		int sr = stringToInt(symbolRate);
		
		if (!(freq >= 48000 && freq <= 862000))
			return TUNER_C_QAMRF_ERROR;
		if (!(sr >= 2000 && sr <= 7200))
			return TUNER_C_QAMSR_ERROR;
		
		return 0;
	}

	public int validateTunerTInfo(String frequency) {
		if (isVacantString(frequency))
			return 1;
		if (!isNumeric(frequency))
			return 2;
		
		int freq = stringToInt(frequency);
		
		// Accepts two separate bands; && binds tighter than ||, so each pair of bounds forms one
		// band. Example: 300000 falls between them and gives TUNER_T_FREQUENCY_ERROR, while 200000
		// and 600000 pass.
		if (!(freq >= 174000 && freq <= 230000 ||
				freq >= 470000 && freq <= 862000))
			return TUNER_T_FREQUENCY_ERROR;
		
		return 0;
	}	
	
	/**
	 * The intermediate frequency must be 950 to 2150 and the rate 2000 to 45000, checked in that
	 * order.
	 */
	public int validateTunerSInfo(String intermediateFrequency, String symbolRate) {
		if (isVacantString(intermediateFrequency) || isVacantString(symbolRate))
			return 1;
		if (!(isNumeric(intermediateFrequency) && 
				isNumeric(symbolRate)))
			return 2;
		
		int tunerIF = stringToInt(intermediateFrequency);
		int sr = stringToInt(symbolRate);
		
		if (!(tunerIF >= 950 && tunerIF <= 2150))
			return TUNER_S_IF_ERROR;
		if (!(sr >= 2000 && sr <= 45000))
			return TUNER_S_SR_ERROR;
		
		return 0;
	}
	
	// only the symbol rate is range-checked; the IF values just have to be numeric
	public int validateTunerS2Info(String tunerLnbIF,String tunerS2IF,String tunerS2SR) {
		if (isVacantString(tunerLnbIF) || isVacantString(tunerS2IF) || isVacantString(tunerS2SR))
			return 1;
		if (!(isNumeric(tunerLnbIF) && 
				isNumeric(tunerS2IF) &&
				isNumeric(tunerS2SR)))
			return 2;
		
		int s2SR = stringToInt(tunerS2SR);
		
		// Shares TUNER_S_SR_ERROR and the 2000 to 45000 bound with validateTunerSInfo.
		if (!(s2SR >= 2000 && s2SR <= 45000))
			return TUNER_S_SR_ERROR;
		
		return 0;	
	}
}
