/*
 * Checks user-entered TM1301 values before they are applied. Each public validateX method calls a
 * private validateXType method that returns a numeric code, then maps that code to a message
 * string. Any code outside its switch, including success, becomes "success". Checks run in a fixed
 * order, and the first failure decides the result.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * 
 * description:对1301的某些内容类数据进行验证
 * 
 */
public class ValidateTM1301Values extends AgentContentBeanValidator {

	// MODULATION_OUT_INFO
	private static final int QAM_RF_FREQUENCY_TYPE = 17;
	/**
	 * Private result codes; they must stay distinct from the inherited codes and from the literals
	 * 1 and 2 used in the switches.
	 */
	private static final int QAM_RF_ATTENUATION_TYPE = 18;
	private static final int QAM_SR_TYPE_ANNEX_A = 19;
	private static final int QAM_SR_TYPE_ANNEX_B = 20;
	private static final int COFDM_RF_FREQUENCY_TYPE = 23;
	private static final int COFDM_RF_ATTENTION_TYPE = 45;

	public static final String QAM_SR_ERROR_ANNEX_A = "qamAnnexaError";
	public static final String QAM_SR_ERROR_ANNEX_B = "qamAnnexbError";
	public static final String QAM_RF_FREQUENCY_ERROR = "qamRfError";
	public static final String QAM_RF_ATTENUATION_ERROR = "qamRfAttenuationError";
	public static final String COFDM_RF_FREQUENCY_ERROR = "cmRfError";
	public static final String COFDM_RF_ATTENTION_ERROR = "cmRfAttenuationError";

	/**
	 * The constructor stores itself here, so getInstance returns the same object after the first
	 * call.
	 */
	private static ValidateTM1301Values instance = null;

	private ValidateTM1301Values() {
		instance = this;
	}

	public static ValidateTM1301Values getInstance() {
		if (instance == null)
			return new ValidateTM1301Values();
		else
			return instance;
	}

	/**
	 * Example: constellation 5, symbol rate "6900", frequency "474000", attenuation "100" yields
	 * "qamAnnexbError", because 6900 exceeds 6000.
	 */
	public String validateQamOutInfo(int qamConstellation,
			String qamSymbolRate, String qamRfFrequency, String qamRfAttenuation) {
		logger.info("validate qam out info");
		int type = this.validateQamOutInfoType(qamConstellation, qamSymbolRate,
				qamRfFrequency, qamRfAttenuation);
		switch (type) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case QAM_RF_FREQUENCY_TYPE:
			return QAM_RF_FREQUENCY_ERROR;
		case QAM_RF_ATTENUATION_TYPE:
			return QAM_RF_ATTENUATION_ERROR;
		case QAM_SR_TYPE_ANNEX_A:
			return QAM_SR_ERROR_ANNEX_A;
		case QAM_SR_TYPE_ANNEX_B:
			return QAM_SR_ERROR_ANNEX_B;
		}
		return "success";
	}

	/**
	 * Order: emptiness of all three strings, then numeric form, then symbol rate against
	 * constellation, then frequency, then attenuation.
	 */
	private int validateQamOutInfoType(int qamConstellation,
			String qamSymbolRate, String qamRfFrequency, String qamRfAttenuation) {
		// The symbol rate, frequency and attenuation are checked for emptiness and number format.
		if (this.isVacantString(qamSymbolRate) || this.isVacantString(qamRfFrequency)
				|| this.isVacantString(qamRfAttenuation))
			return NULLTYPE;
		if (this.isNumeric(qamSymbolRate) && this.isNumeric(qamRfFrequency) && this.isNumeric(qamRfAttenuation)) {
			int srInt = this.stringToInt(qamSymbolRate);
			int mnInt = this.stringToInt(qamRfFrequency);
			int avInt = this.stringToInt(qamRfAttenuation);
			// Checking the symbol rate first means an invalid rate is reported even when the
			// frequency is also out of range.
			int toType = this.validateQamConsInfoType(qamConstellation, srInt);
			if (toType != 0)
				return toType;
			// The inclusive range 48000 to 862000 matches the inline 48 to 862 MHz note; for
			// example, 474000 passes and 47999 fails.
			if (mnInt < 48 * 1000 || mnInt > 862 * 1000) { // 48~~862MHz
				return QAM_RF_FREQUENCY_TYPE;
			}
			// The inclusive range 97 to 110 matches the inline dBmV notes taken in tenths; for
			// example, 100 passes.
			if (avInt < 97 /* 9.7dBmV */ || avInt > 110 /* 11dbmV */) {
				return QAM_RF_ATTENUATION_TYPE;
			}
			return SUCCESSTYPE;
		} else
			return NUMBER_FORMAT_TYPE;
	}

	/**
	 * Constellations 0 to 4 allow symbol rates 2000 to 7200, and 5 and 6 allow 2000 to 6000. Any
	 * other constellation skips the rate check and returns 0.
	 */
	private int validateQamConsInfoType(int qamConstellation, int srInt) {
		switch (qamConstellation) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			if (srInt >= 2 * 1000 && srInt <= 7200) {// 2~7.2MS/s
				return 0;
			} else {
				return QAM_SR_TYPE_ANNEX_A;
			}
		case 5:
		case 6:
			if (srInt >= 2 * 1000 && srInt <= 6000) {// 2~6MS/s
				return 0;
			} else {
				return QAM_SR_TYPE_ANNEX_B;
			}
		}
		return 0;
	}

	/**
	 * Uses the same frequency and attenuation limits as the QAM check, without a symbol rate step.
	 */
	public String validateCmOutInfo(String rfFrequency, String rfAttenuation) {
		logger.info("validate Cofdm out info");
		int type = this.validateCmOutInfoType(rfFrequency, rfAttenuation);
		switch (type) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case COFDM_RF_FREQUENCY_TYPE:
			return COFDM_RF_FREQUENCY_ERROR;
		case COFDM_RF_ATTENTION_TYPE:
			return COFDM_RF_ATTENTION_ERROR;
		}
		return "success";
	}

	private int validateCmOutInfoType(String rfFrequency, String rfAttenuation) {
		if (this.isVacantString(rfFrequency)
				|| this.isVacantString(rfAttenuation))
			return NULLTYPE;
		if (this.isNumeric(rfFrequency) && this.isNumeric(rfAttenuation)) {
			int mnInt = this.stringToInt(rfFrequency);
			int avInt = this.stringToInt(rfAttenuation);
			if (mnInt < 48 * 1000 || mnInt > 862 * 1000) // 48~~862MHz
				return COFDM_RF_FREQUENCY_TYPE;
			if (avInt < 97 * 1 /* 9.7dBmV */|| avInt > 110 * 1 /* 11dbmV */)
				return COFDM_RF_ATTENTION_TYPE;
			return SUCCESSTYPE;
		} else
			return NUMBER_FORMAT_TYPE;
	}

	/**
	 * Empty unit names give "nullError"; anything else gives "success".
	 */
	public String validateSystemInfo(String unitName) {
		logger.info("validate system info");
		int type = this.validateSystemInfoType(unitName);
		switch (type) {
		case 1:
			return "nullError";
		}
		return "success";
	}

	/**
	 * Public, and returns 1 for an empty name and 0 otherwise.
	 */
	public int validateSystemInfoType(String unitName) {
		if (!isVacantString(unitName))
			return 0;
		else
			return 1;
	}
}
