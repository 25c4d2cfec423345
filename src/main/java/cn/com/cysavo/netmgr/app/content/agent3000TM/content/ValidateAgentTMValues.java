/*
 * Checks values entered for the TM3000 agent: QAM and COFDM output, tuner S, C and T settings,
 * query time, SDT version, TS ID, unit name, channel and program number. Most checks come in
 * pairs. A ...Type method tests emptiness, number format and range in a fixed order and returns
 * the first failing code. A method with the same name but no suffix maps that code to a result
 * string through a switch, and any unmatched code leaves the initial "success". String inputs go
 * through isVacantString, isNumeric and stringToInt, inherited from AgentContentBeanValidator.
 * Callers obtain the object through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateAgentTMValues extends AgentContentBeanValidator{
	
	/**
	 * Range-failure codes returned by the ...Type methods. They start at 11, clear of the codes 0,
	 * 1 and 2 that the switches treat as success, empty and number format.
	 */
	public static final int QAM_SR_TYPE = 11;
	public static final int RF_TYPE = 12;
	public static final int RF_LEVEL_TYPE = 13;
	public static final int TUNER_IF_TYPE = 14;
	public static final int TUNER_SR_TYPE = 15;
	public static final int TUNER_QAMSRTYPE = 16;
	public static final int TUNER_QAMRFTYPE = 17;
	public static final int TUNER_FREQUENCY_TYPE = 18;
	public static final int SDT_VERSION_NUMBER_TYPE = 19;
	public static final int QUERY_TIME_ERROR = 20;
	/**
	 * Private code that only validateCofdmOutInfoType returns. The COFDM switch maps it to the
	 * same rfLevelError string as RF_LEVEL_TYPE.
	 */
	private static final int CM_RF_LEVEL_TYPE = 22;

	public static final String QAMSRERROR = "qamSRError";
	public static final String RFERROR = "rfError";
	public static final String RFLEVELERROR = "rfLevelError";
	public static final String TUNERIFERROR = "tunerIFError";
	public static final String TUNERSRERROR = "tunerSRError";
	public static final String CHANNELERROR = "channelError";
	public static final String PROGRAMNUMBERERROR = "programNumberError";
	public static final String TUNER_C_QAMSRERROR = "tuner_c QAM SR Error";
	public static final String TUNER_C_QAMRFERROR = "tuner_c QAM RF Error";
	public static final String TUNER_T_FREQUENCY_ERROR = "tuner_t frequency Error";
	public static final String SDT_VERSION_NUMBER_ERROR = "sdt version number error";
	
	public static final String OUT_TS_ID_ERROR	= "Out TS ID Error";
	public static final String OUT_BITRATE_ERROR	= "Out BitRate Error For 5000EC";
	
	
	
	/**
	 * The constructor sets this field, so the first getInstance call creates the object and later
	 * calls return that same object.
	 */
	private static ValidateAgentTMValues instance = null;
	
	private ValidateAgentTMValues(){
		instance = this;
	}
	
	public static ValidateAgentTMValues getInstance(){
		if(instance == null)
			return new ValidateAgentTMValues();
		return instance;
	}
	
	// -2 marks an empty value, -1 a number format error
	public int validateQamOutInfoType(int qamSR, int rf, int rfLevel) {
		// Empty markers are tested before format errors, and both before ranges. One empty field
		// therefore yields 1 even if another field is malformed. Ranges include both ends: for
		// example, qamSR 6875 and rf 474000 pass, then rfLevel 120 returns RF_LEVEL_TYPE.
		if(qamSR == -2 || rf == -2 || rfLevel == -2)
			return 1;
		if(qamSR == -1 || rf == -1 || rfLevel == -1)
			return 2;
		if (qamSR < 2000 || qamSR > 7200)
			return QAM_SR_TYPE;
		if(rf < 48000 || rf > 862000)
			return RF_TYPE;
		if(rfLevel < 100 || rfLevel > 113)
			return RF_LEVEL_TYPE;
		return 0;
	}
	
	/**
	 * A frequency outside 48000–862000 returns 1, and an attenuation outside 97–110 returns
	 * CM_RF_LEVEL_TYPE. Frequency is checked first, so when both fail the result is 1.
	 */
	public int validateCofdmOutInfoType(int rfFrquency, int rfAttenuation) {
		if(rfFrquency < 48000 || rfFrquency > 862000)
			return 1;
		if(rfAttenuation < 97 || rfAttenuation > 110)
			return CM_RF_LEVEL_TYPE;
		return 0;
	}
	
	// related to cofdm out info (rf frequency, rf attenuation)
	public String validateComdfOutInfo(int rfFrquency, int rfAttenuation) {
		String res = "success";
		logger.info("validate qam out Info");

		// Only 0, 1 and CM_RF_LEVEL_TYPE can come back from this call, so the remaining cases do
		// not match here.
		switch (this.validateCofdmOutInfoType(rfFrquency, rfAttenuation)) {
		case 0:
			res = "success";
			break;
		case 1:
			res = "nullError";
			break;
		case QAM_SR_TYPE:
			res = QAMSRERROR;
			break;
		case RF_TYPE:
			res = RFERROR;
			break;
		case RF_LEVEL_TYPE:
		case CM_RF_LEVEL_TYPE:
			res = RFLEVELERROR;
			break;
		case 2:
			res = "Number Format Error";
			break;
		}
		return res;
	}
	
	// related to QAM OUT INFO (QAM SR, RF Frquency , RF attenuation)
	public String validateQamOutInfo(int qamSR, int rf, int rfLevel) {
		String res = "success";
		logger.info("validate qam out Info");

		switch (this.validateQamOutInfoType(qamSR, rf, rfLevel)) {
		case 0:
			res = "success";
			break;
		case 1:
			res = "nullError";
			break;
		case QAM_SR_TYPE:
			res = QAMSRERROR;
			break;
		case RF_TYPE:
			res = RFERROR;
			break;
		case RF_LEVEL_TYPE:
			res = RFLEVELERROR;
			break;
		case 2:
			res = "Number Format Error";
			break;
		}
		return res;
	}
	
	// related to TM's primary info (TSID)
	public int validateTMPrimaryInfoType(String tsID) {
		// Returns 0 when the TS ID passes the inherited vacancy test, else 1. The content of the
		// ID is not checked further.
		boolean isSuccess = !isVacantString(tsID);

		if (isSuccess)
			return 0;
		else
			return 1;
	}
	
	// related to TM's primary info (TSID)
	public String validateTMPrimaryInfo(String tsID) {
		String res = "success";

		switch (this.validateTMPrimaryInfoType(tsID)) {
		case 0:
			res = "success";
			break;
		case 1:
			res = "nullError";
			break;
		}
		return res;
	}
	
	// related to TM's system info
	public int validateSystemInfoType(String unitName) {

		// Only the exact empty string fails. A null unitName gives 0 because "".equals(null) is
		// false, and a string of spaces also passes.
		if (!"".equals(unitName))
			return 0;
		else
			return 1;
	}
	
	public String validateSystemInfo(String unitName) {
		String res = "success";

		switch (this.validateSystemInfoType(unitName)) {
		case 0:
			res = "success";
			break;
		case 1:
			res = "nullError";
			break;
		}
		return res;
	}
	
	public int validateQueryTime(String queryTime) {
		long time;

		if (isVacantString(queryTime))
			return NULLTYPE;
		if (!isNumeric(queryTime))
			return NUMBER_FORMAT_TYPE;
		else {
			time = 0;
			// If parseLong throws, time is reset to 0. That is below the lower bound, so the
			// result is QUERY_TIME_ERROR.
			try {
				time = Long.parseLong(queryTime);
			} catch (Exception e) {
				e.printStackTrace();
				time = 0;
			}
			// Accepts 1 to 65535 inclusive, so "0" and "70000" both return QUERY_TIME_ERROR.
			if (time < 1 || time > 65535) {
				return QUERY_TIME_ERROR;
			} else {
				return SUCCESSTYPE;
			}
		}
	}
	
	public int validateTunerSInfoType(String tunerIF, String tunerSR) {
		if (isVacantString(tunerIF) || isVacantString(tunerSR))
			return NULLTYPE;

		if (!isNumeric(tunerIF) || !isNumeric(tunerSR))
			return NUMBER_FORMAT_TYPE;
		else {
			int interFreq = stringToInt(tunerIF);
			int sr = stringToInt(tunerSR);
			// A converted value of -1 skips its range check. IF must be 950–2150 and SR
			// 2000–45000, and IF is checked first. So IF 900 with SR 50000 returns TUNER_IF_TYPE,
			// while IF 1200 with SR 50000 returns TUNER_SR_TYPE.
			if (interFreq != -1 && (interFreq < 950 || interFreq > 2150))
				return TUNER_IF_TYPE;
			if (sr != -1 && (sr < 2000 || sr > 45000))
				return TUNER_SR_TYPE;
			else
				return SUCCESSTYPE;
		}
	}

	// related to S TUNER INFO (inter freq , symbol rate)
	public String validateTunerSInfo(final String tunerIF, final String tunerSR ) {
		String res = "success";
		logger.info("validate tuner s Info");

		switch (this.validateTunerSInfoType(tunerIF, tunerSR)) {
		case 0:
			res = "success";
			break;
		case 1:
			res = "nullError";
			break;
		case TUNER_IF_TYPE:
			res = TUNERIFERROR;
			break;
		case TUNER_SR_TYPE:
			res = TUNERSRERROR;
			break;
		case 2:
			res = "Number Format Error";
			break;
		}
		return res;
	}
	
	// related to C TUNER INFO (tuner_c_qamSR , tuner_c_qamRF)
	public String validateTunerCInfo(final String tuner_c_qamSR, final String tuner_c_qamRF) {
		String res = "success";
		logger.info("validate Tuner_C Info");

		switch (this.validateTunerCInfoType(tuner_c_qamSR, tuner_c_qamRF)) {
		case 0:
			res = "success";
			break;
		case 1:
			res = "nullError";
			break;
		case TUNER_QAMSRTYPE:
			res = TUNER_C_QAMSRERROR;
			break;
		case TUNER_QAMRFTYPE:
			res = TUNER_C_QAMRFERROR;
			break;
		case 2:
			res = "Number Format Error";
			break;
		}
		return res;
	}
	
	public int validateTunerCInfoType(String tuner_c_qamSR, String tuner_c_qamRF) {
		if (isVacantString(tuner_c_qamSR) || isVacantString(tuner_c_qamRF))
			return NULLTYPE;

		if (!isNumeric(tuner_c_qamSR) || !isNumeric(tuner_c_qamRF))
			return NUMBER_FORMAT_TYPE;
		else {
			int sr = stringToInt(tuner_c_qamSR);
			int freq = stringToInt(tuner_c_qamRF);
			// Same pattern as the S tuner, with SR limited to 2000–7200 and then frequency to
			// 48000–862000; a -1 skips its check.
			if (sr != -1 && (sr < 2000 || sr > 7200))
				return TUNER_QAMSRTYPE;
			if (freq != -1 && (freq < 48000 || freq > 862000))
				return TUNER_QAMRFTYPE;
			else
				return SUCCESSTYPE;
		}
	}
	
	// related to tuner_T INFO (frequency)
	public String validateTunerTInfo(String tuner_t_frequency) {
		String res = "success";
		logger.info("validate Tuner_T_Info");

		switch (this.validateTunerTInfoType(tuner_t_frequency)) {
		case 0:
			res = "success";
			break;
		case 1:
			res = "nullError";
			break;
		case TUNER_FREQUENCY_TYPE:
			res = TUNER_T_FREQUENCY_ERROR;
			break;
		case 2:
			res = "Number Format Error";
			break;
		}
		return res;
	}
	
	public int validateTunerTInfoType(String tuner_t_frequency) {
		if (isVacantString(tuner_t_frequency))
			return NULLTYPE;

		if (!isNumeric(tuner_t_frequency))
			return NUMBER_FORMAT_TYPE;
		else {
			// The else binds to the inner if. A value outside 174000–230000 returns
			// TUNER_FREQUENCY_TYPE only if it is also outside 470000–862000; otherwise it returns
			// success. So 500000 succeeds and 300000 fails.
			int freq = stringToInt(tuner_t_frequency);
			//174M~230M   470M~862M
			if (freq != -1 && (freq < 174000 || freq > 230000))
				if(freq < 470000 || freq > 862000)
					return TUNER_FREQUENCY_TYPE;
			else
				return SUCCESSTYPE;
		}
		// Reached for -1 and for frequencies inside 174000–230000, which therefore succeed.
		return SUCCESSTYPE;
	}
	
	public String validateSDTHeaderInfo(String sdtVersionNumber) {
		String res = "success";
		logger.info("validate sdt header info");

		switch (this.validateSDTHeaderInfoType(sdtVersionNumber)) {
		case 0:
			res = "success";
			break;
		case 1:
			res = "nullError";
			break;
		case SDT_VERSION_NUMBER_TYPE:
			res = SDT_VERSION_NUMBER_ERROR;
			break;
		case 2:
			res = "Number Format Error";
			break;
		}
		return res;
	}
	/**
	 * Accepts versions 0 to 31, so "32" returns SDT_VERSION_NUMBER_TYPE, and a converted -1 skips
	 * the range check.
	 */
	private int validateSDTHeaderInfoType(
			String sdtVersionNumber) {
		if (isVacantString(sdtVersionNumber))
			return NULLTYPE;

		if (!isNumeric(sdtVersionNumber))
			return NUMBER_FORMAT_TYPE;
		else {
			int sdtVn = stringToInt(sdtVersionNumber);
			//0~31
			if (sdtVn != -1 && (sdtVn < 0 || sdtVn >31))
					return SDT_VERSION_NUMBER_TYPE;
			else
				return SUCCESSTYPE;
		}
		
	}
	public String validateChannelInfo(int channel) {
		
		// Channels 0–3 pass. Any other value passes only if it equals OUT_CHANNEL_IS_1 (1111), so
		// 4 returns channelError and 1111 returns success.
		if(channel < 0 || channel > 3) {
			if (channel != TM3000Parameter.OUT_CHANNEL_IS_1) {
				return CHANNELERROR;
			}
		}
		return "success";
		
	}
	
	public String validateProgramNumberInfo(int programNumber) {
		
		// Zero and every positive number pass, since there is no upper bound.
		if(programNumber < 0) {
			return PROGRAMNUMBERERROR;
		}
		return "success";
		
	}
	
	
	
}
