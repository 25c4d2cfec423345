/*
 * Checks the output settings a user enters for the 1301 device and returns an int code: 0 when
 * valid, 1 when a required field is empty, 2 when a field is not numeric, or one of the constants
 * below naming the failing range. A single shared validator is handed out by getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM1301Values extends AgentContentBeanValidator {

	public static final int QAM_RF_FREQUENCY_ERROR = 17;
	public static final int QAM_RF_ATTENUATION_ERROR = 18;

	public static final int QAM_SR_TYPE_ANNEX_A = 19;

	public static final int QAM_SR_TYPE_ANNEX_B = 20;

	public static final int COFDM_RF_FREQUENCY_ERROR = 23;
	public static final int COFDM_RF_ATTENTION_ERROR = 45;
	
	private static ValidateTM1301Values instance = null;

	
	/**
	 * The constructor stores itself in instance, so after the first getInstance call every later
	 * call returns that same object.
	 */
	private ValidateTM1301Values() {
		instance = this;
	}

	public static ValidateTM1301Values getInstance() {

		if (instance == null) {
			return new ValidateTM1301Values();
		}

		return instance;

	}

	/**
	 * Checks run in a fixed order: empty strings, then numeric text, then symbol rate against
	 * constellation, then frequency, then level. The first failure is returned. The symbol rate
	 * string is not checked for emptiness or numeric text here.
	 */
	public int validateQamOutInfo(int constellation, String sInSymbolRate, String sChn2Frequncy, String sRfLevel) {

		if (super.isVacantString(sChn2Frequncy) || super.isVacantString(sRfLevel)) {
			return 1;
		}

		if (super.isNumeric(sChn2Frequncy) && super.isNumeric(sRfLevel)) {

			int inSymbolRate = super.stringToInt(sInSymbolRate);
			int chn2Frequncy = super.stringToInt(sChn2Frequncy);
			int rfLevel = super.stringToInt(sRfLevel);

			int res = validateQamConsInfo(constellation, inSymbolRate);

			if (res != 0) {
				return res;
			}

			// Allowed frequency is 48000 to 862000 inclusive; 47999 returns 17.
			if (!(chn2Frequncy >= 48000 && chn2Frequncy <= 862000)) {
				return QAM_RF_FREQUENCY_ERROR;
			}

			if (!(rfLevel >= 97 && rfLevel <= 110)) {
				return QAM_RF_ATTENUATION_ERROR;
			}

			return 0;

		}

		return 2;
	}

	/**
	 * Constellations 0 to 4 allow symbol rates 2000 to 7200, and 5 to 6 allow 2000 to 6000. Any
	 * other constellation passes. For example, constellation 5 with rate 6500 returns 20, while
	 * constellation 3 with rate 6500 returns 0.
	 */
	private int validateQamConsInfo(int constellation, int inSymbolRate) {
		if (constellation == 0 || constellation == 1 || constellation == 2 || constellation == 3 || constellation == 4) {
			if (inSymbolRate >= 2000 && inSymbolRate <= 7200) {
				return 0;
			} else {
				return QAM_SR_TYPE_ANNEX_A;
			}

		} else if (constellation == 5 || constellation == 6) {
			if (inSymbolRate >= 2000 && inSymbolRate <= 6000) {
				return 0;
			} else {
				return QAM_SR_TYPE_ANNEX_B;
			}

		}

		return 0;
	}

	/**
	 * Follows the same empty, numeric and range steps as validateQamOutInfo, with the same bounds,
	 * but returns the COFDM error codes 23 and 45.
	 */
	public int validateCmOutInfo(String sChn2Frequency, String sRfAttenuation) {
		if (super.isVacantString(sChn2Frequency) || super.isVacantString(sRfAttenuation)) {
			return 1;
		}

		if (super.isNumeric(sChn2Frequency) && super.isNumeric(sRfAttenuation)) {
			int chn2Frequency = super.stringToInt(sChn2Frequency);
			int rfAttenuation = super.stringToInt(sRfAttenuation);

			if (!(chn2Frequency >= 48000 && chn2Frequency <= 862000)) {
				return COFDM_RF_FREQUENCY_ERROR;
			}

			if (!(rfAttenuation >= 97 && rfAttenuation <= 110)) {
				return COFDM_RF_ATTENTION_ERROR;
			}

			return 0;
		}

		return 2;
	}

}
