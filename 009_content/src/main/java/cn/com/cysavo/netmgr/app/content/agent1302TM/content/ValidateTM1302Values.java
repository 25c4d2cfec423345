/*
 * Checks user-entered tuner, QAM output, mux output and CM output values for a TM1302 device and
 * returns an int code. Each public check first returns 1 when any input is vacant and 2 when any
 * is non-numeric, then parses the strings and tests the numbers against fixed ranges. The first
 * range that fails decides the result, and 0 means every value passed. The checks share no state
 * apart from the singleton reference, so they can be called in any order.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM1302Values extends AgentContentBeanValidator {
	// qam out error code
	public static final int QAM_OUTPUT_SR_ANNEXA_ERROR = 11;
	public static final int QAM_OUTPUT_SR_ANNEXB_ERROR = 12;
	public static final int QAM_OUTPUT_RF_FREQUENCY_ERROR = 13;
	public static final int QAM_OUTPUT_RF_LEVEL_ERROR = 14;

	// tuner error code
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
	
	/**
	 * Set by the constructor, so the first getInstance call both creates and stores the shared
	 * validator.
	 */
	private static ValidateTM1302Values instance = null;

	private ValidateTM1302Values() {
		instance = this;
	}

	public static ValidateTM1302Values getInstance() {
		if (instance == null) {
			return new ValidateTM1302Values();
		}

		return instance;
	}

	// results: 0 ok, 1 vacant input, 2 non-numeric input, otherwise an error code above
	public int validateTunerSInfo(String tunerIF, String tunerSR) {
		if (isVacantString(tunerIF) || isVacantString(tunerSR)) {
			return 1;
		}
		if (!isNumeric(tunerIF) || !isNumeric(tunerSR)) {
			return 2;
		}

		int tmpIF = stringToInt(tunerIF);
		int tmpSR = stringToInt(tunerSR);

		// The intermediate frequency is checked before the symbol rate, so when both are out of
		// range the caller only sees TUNER_S_IF_ERROR.
		if (tmpIF < 950 || tmpIF > 2150) {
			return TUNER_S_IF_ERROR;
		}
		return (tmpSR >= 2000 && tmpSR <= 45000) ? 0 : TUNER_S_SR_ERROR;
	}

	public int validateTunerCInfo(String qamRF, String qamSR) {
		if (isVacantString(qamRF) || isVacantString(qamSR)) {
			return 1;
		}
		if (!isNumeric(qamRF) || !isNumeric(qamSR)) {
			return 2;
		}

		int tmpRF = stringToInt(qamRF);
		int tmpSR = stringToInt(qamSR);

		// RF must lie in 48000..862000 and the symbol rate in 2000..7200, both inclusive, and RF
		// is tested first.
		if (tmpRF < 48000 || tmpRF > 862000) {
			return TUNER_C_QAMRF_ERROR;
		}
		return (tmpSR >= 2000 && tmpSR <= 7200) ? 0 : TUNER_C_QAMSR_ERROR;
	}

	public int validateTunerTInfo(String rf) {
		if (isVacantString(rf)) {
			return 1;
		}
		if (!isNumeric(rf)) {
			return 2;
		}

		int tmpRF = stringToInt(rf);

		// Two bands are accepted, 174000..230000 and 470000..862000; e.g. 300000 falls between
		// them and returns TUNER_T_FREQUENCY_ERROR (19).
		return (tmpRF >= 174000 && tmpRF <= 230000)
				|| (tmpRF >= 470000 && tmpRF <= 862000) ? 0
				: TUNER_T_FREQUENCY_ERROR;
	}

	public int validateMuxOutInfo(String videoPid) {
		if (isVacantString(videoPid)) {
			return 1;
		}
		if (!isNumeric(videoPid)) {
			return 2;
		}

		int v_pid = stringToInt(videoPid);

		// Accepts 32..8191 inclusive; 31 or less, or anything above 8191, gives VIDEO_PID_ERROR.
		return (v_pid > 31 && v_pid <= 8191) ? 0
				: VIDEO_PID_ERROR;
	}
	
	public int validateNewPn4SDT(Object curId, Object newId) {
		logger.info("validate new program number");
		// Compares string forms, so Integer 5 and String "5" count as the same id and yield
		// NEW_SERVICE_ID_ERROR.
		if(curId.toString().equals(newId.toString())) {
			return NEW_SERVICE_ID_ERROR;
		}
		return 0;
	}
	
	public int validateQamOutInfo(int annexType, String symbolRate,
			String rf, String level) {
		if (isVacantString(symbolRate) || isVacantString(rf) || isVacantString(level)) {
			return 1;
		}
		if (!isNumeric(symbolRate) || !isNumeric(rf) || !isNumeric(level)) {
			return 2;
		}

		int tmpSR = stringToInt(symbolRate);
		int tmpRF = stringToInt(rf);
		int tmpLevel = stringToInt(level);

		// Checks run in the order symbol rate, RF, level; e.g. a valid rate and RF with level 115
		// returns QAM_OUTPUT_RF_LEVEL_ERROR (14), because the level range is 100..113.
		int retInfo = validateSymbolRateBy(annexType, tmpSR);
		if (retInfo != 0) {
			return retInfo;
		}
		retInfo = (tmpRF >= 48000 && tmpRF <= 862000) ? 0
				: QAM_OUTPUT_RF_FREQUENCY_ERROR;
		return retInfo != 0 ? retInfo
				: ((tmpLevel >= 100 && tmpLevel <= 113) ? 0
						: QAM_OUTPUT_RF_LEVEL_ERROR);

	}

	private int validateSymbolRateBy(int annexType, int sr) {
		// Annex types 0 to 4 allow 2000..7200 and types 5 and 6 allow 2000..6000; any other type
		// passes unchecked. For example, type 5 with rate 6500 returns QAM_OUTPUT_SR_ANNEXB_ERROR
		// (12).
		return (annexType == 0 || annexType == 1 || annexType == 2
				|| annexType == 3 || annexType == 4) ? (sr >= 2000 && sr <= 7200 ? 0
				: QAM_OUTPUT_SR_ANNEXA_ERROR)
				: (((annexType == 5 || annexType == 6)) ? (sr >= 2000
						&& sr <= 6000 ? 0 : QAM_OUTPUT_SR_ANNEXB_ERROR)
						: 0);
	}
	
	public int validateCmOutInfo(String rfFrequency, String rfAtten) {
		if(isVacantString(rfFrequency) || isVacantString(rfAtten)) {
			return 1;
		}
		if(!isNumeric(rfFrequency) || !isNumeric(rfAtten)) {
			return 2;
		}
		
		int frequency = stringToInt(rfFrequency);
		int atten = stringToInt(rfAtten);
		
		// Frequency (48000..862000) is tested before attenuation (97..110), so only the first
		// failure is reported.
		int retInfo = (frequency >= 48000 && frequency <= 862000) ? 0 
				: CM_RF_FREQUENCY_ERROR;
		return retInfo != 0 ? retInfo: 
				((atten >= 97 && atten <= 110) ? 0 : CM_RF_LEVEL_ERROR);
	}
}
