/*
 * Checks operator-entered values for the 3001 board (QAM and COFDM outputs, S, S2, C and T tuners,
 * SDT version, channel, program number, transport stream id and unit name) against fixed numeric
 * ranges. Each public validate method calls a private type method that returns an int code, and a
 * switch maps that code to a message string. Code 0, or any code the switch does not list, gives
 * "success". String inputs are tested in a fixed order: vacancy first (code 1), then numeric form
 * (code 2), then ranges. Int inputs treat -1 as the missing value, and only the first failing
 * check is reported.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * Validate agent3001's agent values
 */

public class ValidateTM3001Values extends AgentContentBeanValidator{
	// error types
	private static final int RF_TYPE = 12;
	/**
	 * These result codes, like RF_TYPE above, are all greater than 2. They therefore never clash
	 * with codes 1 (vacant) and 2 (non-numeric), which the type methods also return.
	 */
	private static final int RF_LEVEL_TYPE = 13;
	private static final int TUNER_S_IF_TYPE = 14;
	private static final int TUNER_S_SR_TYPE = 15;
	private static final int TUNER_C_QAMSRTYPE = 16;
	private static final int TUNER_C_QAMRFTYPE = 17;
	private static final int TUNER_T_FREQUENCY_TYPE = 18;
	private static final int SDT_VERSION_NUMBER_TYPE = 19;
	private static final int QAM_SR_TYPE_ANNEX_A = 20;
	private static final int QAM_SR_TYPE_ANNEX_B = 21;
	private static final int CM_RF_LEVEL_TYPE = 22;
	private static final int CM_RF_FREQUENCY_TYPE = 23;
	
	/**
	 * Public message strings returned to callers in place of "success", so a caller can compare a
	 * result against these constants. "nullError" and "Number Format Error" are returned as
	 * literals instead.
	 */
	public static final String QAM_SR_ERROR_ANNEX_A = "qamAnnexaError";
	public static final String QAM_SR_ERROR_ANNEX_B = "qamAnnexbError";
	public static final String QAM_RF_FREQUENCY_ERROR = "qamRfError";
	public static final String QAM_RF_LEVEL_ERROR = "qamRfLevelError";
	public static final String COFDM_RF_FREQUENCY_ERROR = "cmRfError";
	public static final String COFDM_RF_ATTENTION_ERROR = "cmRfAttenuationError";
	public static final String TUNERIFERROR = "tunerIFError";
	public static final String TUNERSRERROR = "Tuner SR Error";
	public static final String CHANNELERROR = "channelError";
	public static final String PROGRAMNUMBERERROR = "programNumberError";
	public static final String TUNER_C_QAMSRERROR = "tuner_c QAM SR Error";
	public static final String TUNER_C_QAMRFERROR = "tuner_c QAM RF Error";
	public static final String TUNER_T_FREQUENCY_ERROR = "tuner_t frequency Error";
	public static final String SDT_VERSION_NUMBER_ERROR = "sdt version number error";
	public static final String CM_OUT_RF_FREQUENCY_ERROR = "Cm RF Frequency Error";
	public static final String CM_OUT_RF_LEVEL_ERROR = "Cm RF Atten Error";
	
	private static ValidateTM3001Values instance = null;
	
	private ValidateTM3001Values() {
		instance = this;
	}
	
	public static ValidateTM3001Values getInstance(){
		// The new object is returned directly here, but the constructor has already stored it in
		// instance, so every later call takes the second branch and gets that same object.
		if(instance == null) 	return new ValidateTM3001Values();
		return instance;
	}
	
	/**
	 *validate qamSR, rf and rfLevel values. 
	 *qamSR check range: [2000, 6000]--annexB; else [2000, 7200]
	 *rf check range: [48000, 862000]
	 *rfLevel range: [97, 110]
	 * 
	 * @param qamSR
	 * @param rf
	 * @param rfLevel
	 * @return error type code, 0 on success
	 */
	private int validateQamOutInfoType(int qamNumber, String qamSR, String rf, String rfLevel) {
		// Vacancy is tested on all three strings before any numeric check, so one empty field
		// yields 1 even when another field is not a number.
		if(isVacantString(qamSR) || isVacantString(rf) || isVacantString(rfLevel) )
			return 1;
		if(!isNumeric(qamSR) || !isNumeric(rf) || !isNumeric(rfLevel))
			return 2;
		int sr = stringToInt(qamSR);
		int rfFreq = stringToInt(rf);
		int level = stringToInt(rfLevel);
		// The symbol rate is checked before frequency and level, so an input that is bad in every
		// field reports the annex SR error.
		int s = validateSR4QamNumber(qamNumber, sr);
		if(s!=0) return s;
		if(rfFreq < 48000 || rfFreq > 862000)	 return RF_TYPE;
		if(level < 97 || level > 110)	return RF_LEVEL_TYPE;
		return 0;
	}
	
	/**
	 * Picks the symbol-rate limits from the QAM selection: 0 to 4 allow [2000, 7200], and 5 and 6
	 * allow [2000, 6000]. Any other qamNumber skips the check and returns 0. For example, sr 6500
	 * passes with qamNumber 2 but gives QAM_SR_TYPE_ANNEX_B with qamNumber 5.
	 */
	private int validateSR4QamNumber(int qamNumber, int qamSR) {
		if(qamNumber==0||qamNumber==1||qamNumber==2||qamNumber==3||qamNumber==4){
			if(qamSR < 2000 || qamSR > 7200)	return QAM_SR_TYPE_ANNEX_A;
		}
		else if(qamNumber==5||qamNumber==6){	// these two selections mean annex_B
			if(qamSR < 2000 || qamSR > 6000)	return QAM_SR_TYPE_ANNEX_B;
		}
		return 0;
	}
	
	/**
	 * validate qam out values
	 * @return
	 */
	public String validateQamOutInfo(int qamNumber, String qamSR, String rf, String rfLevel) {
		logger.info("validate qam out Info");
		int qamOutInfoType = validateQamOutInfoType(qamNumber, qamSR, rf, rfLevel);
		// Codes 1 and 2 map to the same literal strings that the other validate methods use.
		switch(qamOutInfoType){
		case 1:
			return "nullError";
		case 2:	
			return "Number Format Error";
		case RF_TYPE:
			return QAM_RF_FREQUENCY_ERROR;
		case RF_LEVEL_TYPE:
			return QAM_RF_LEVEL_ERROR;
		case QAM_SR_TYPE_ANNEX_A:
			return QAM_SR_ERROR_ANNEX_A;
		case QAM_SR_TYPE_ANNEX_B:
			return QAM_SR_ERROR_ANNEX_B;
		}
		return "success";
	}
	
	/**
	 * @param rfFrequency --> rf frequency, range [48000, 862000]
	 * @param rfAtten --> rf attenuation, range [97, 110]
	 * @return
	 */
	public String validateCmOutInfo(String rfFrequency, String rfAtten) {
		logger.info("validate COFDM info");
		int cmOutInfoType = validateCmOutInfoType(rfFrequency, rfAtten);
		switch(cmOutInfoType){
		case 1:
			return "nullError";
		case 2:	
			return  "Number Format Error";
		case CM_RF_LEVEL_TYPE:
			return CM_OUT_RF_LEVEL_ERROR;
		case CM_RF_FREQUENCY_TYPE:
			return CM_OUT_RF_FREQUENCY_ERROR;
		}
		return "success";
	}
	
	/**
	 * Frequency is checked before attenuation, so "40000" with "120" reports
	 * CM_OUT_RF_FREQUENCY_ERROR and the attenuation is never examined.
	 */
	private int validateCmOutInfoType(String rfFrequency, String rfAtten){
		if(isVacantString(rfFrequency) || isVacantString(rfAtten) )
			return 1;
		if(!isNumeric(rfFrequency) || !isNumeric(rfAtten))
			return 2;
		int freq = stringToInt(rfFrequency);
		int atten = stringToInt(rfAtten);
		if(freq <48000 || freq > 862000)	return CM_RF_FREQUENCY_TYPE;
		if(atten < 97 || atten > 110)	return CM_RF_LEVEL_TYPE;
		return 0;
	}
	
	/**
	 * Only the sentinel -1 fails; every other value passes, negative ones included.
	 */
	private int validateTMPrimaryInfoType(int tsID) {
		if(tsID == -1) 	return 1;
		return 0;
	}
	
	/**
	 * validate tsID
	 * @param tsID
	 * @return
	 */
	public String validateTMPrimaryInfo(int tsID) {
		int primaryInfoType = validateTMPrimaryInfoType(tsID);
		switch(primaryInfoType){
		case 1:
			return "nullError";
		}
		return "success";
	}
	
	private int validateSystemInfoType(String unitName){
		// Only the exact empty string fails. A null unitName gives 0 because "".equals(null) is
		// false, and a string of spaces also passes.
		if(!"".equals(unitName)) return 0; 
		return 1;
	}
	
	/**
	 * validate unitName only
	 * @param unitName
	 * @return
	 */
	public String validateSystemInfo(String unitName) {
		int sysInfoType = validateSystemInfoType(unitName);
		switch(sysInfoType){
		case 1:
			return "nullError";
		}
		return "success";
	}
	
	private int validateTunerSInfoType(int tunerIF, int tunerSR){	
		// In this int overload, -1 stands for a missing value and is tested before the ranges; IF
		// is checked before SR.
		if(tunerIF == -1 || tunerSR == -1)	return 1;
		if(tunerIF < 950 || tunerIF > 2150)	return TUNER_S_IF_TYPE;
		if(tunerSR < 2000 || tunerSR > 45000)	return TUNER_S_SR_TYPE;
		return 0;
	}
	
	/**
	 * validate tunerS in and tunerSR values
	 * tunerIF range: [950, 2150]
	 * tunerSR range: [2000, 45000]
	 * @param tunerIF
	 * @param tunerSR
	 * @return
	 */
	public String validateTunerSInfo(int tunerIF, int tunerSR) {
		logger.info("validate tuner s Info");
		int tunerSInfoType = validateTunerSInfoType(tunerIF, tunerSR);	
		switch(tunerSInfoType){
		case 1:
			return "nullError";
		case TUNER_S_IF_TYPE:
			return TUNERIFERROR;
		case TUNER_S_SR_TYPE:
			return TUNERSRERROR;
		}
		return "success";
	}

	/**
	 * validate frequency and symbolrate of tunerC
	 * frequency: [48000, 862000];
	 * symbol rate : [2000, 7200]
	 * @param frequency
	 * @param symbolRate
	 * @return
	 */
	public String validateTunerCInfo(String frequency, String symbolRate) {
		logger.info("validate Tuner_C Info");
		int tunerCInfoType = validateTunerCInfoType(frequency, symbolRate);
		switch(tunerCInfoType){
		case 1:
			return "nullError";
		case TUNER_C_QAMSRTYPE:
			return TUNER_C_QAMSRERROR;
		case TUNER_C_QAMRFTYPE:
			return TUNER_C_QAMRFERROR;
		case 2:
			return "Number Format Error";
		}
		return "success";
	}
	
	/**
	 * Unlike the QAM output check, frequency is tested before the symbol rate, so two bad values
	 * report TUNER_C_QAMRFTYPE.
	 */
	private int validateTunerCInfoType(String frequency, String symbolRate){
		if(isVacantString(frequency) || isVacantString(symbolRate)) return 1;
		if(!isNumeric(frequency) || !isNumeric(symbolRate)) 	return 2;
		int freq = stringToInt(frequency);
		int sr = stringToInt(symbolRate);
		if(freq < 48000 || freq > 862000)	return TUNER_C_QAMRFTYPE;		
		if(sr < 2000 || sr > 7200)	return TUNER_C_QAMSRTYPE;
		return 0;
	}
	
	/**
	 * validate frequency of tunerT
	 * @param tuner_t_frequency
	 * @return
	 */
	public String validateTunerTInfo(int tuner_t_frequency) {
		logger.info("validate Tuner_T_Info");
		int tunerTInfoType = validateTunerTInfoType(tuner_t_frequency);
		switch(tunerTInfoType){
		case 1:
			return "nullError";
		case TUNER_T_FREQUENCY_TYPE:
			return TUNER_T_FREQUENCY_ERROR;
		}
		return "success";
	}
	
	/**
	 * The frequency must fall in one of two bands, [174000, 230000] or [470000, 862000]. For
	 * example, 300000 lies between them and yields TUNER_T_FREQUENCY_TYPE, while 200000 and 600000
	 * pass. The -1 sentinel is tested first.
	 */
	private int validateTunerTInfoType(int tuner_t_frequency){
		if(tuner_t_frequency == -1)	return 1;
		if((tuner_t_frequency < 174000 || tuner_t_frequency > 230000) && 
				(tuner_t_frequency < 470000 || tuner_t_frequency > 862000))
			return TUNER_T_FREQUENCY_TYPE;
		return 0;
	}
	
	/**
	 * validate sdt version number, which must be in [0-31]; the value -1 is accepted
	 * @param sdtVersionNumber 
	 * @return
	 */
	public String validateSDTHeaderInfo(String sdtVersionNumber) {
		logger.info("validate sdt header info");
		int sdtHeaderInfoType = validateSDTHeaderInfoType(sdtVersionNumber);
		switch(sdtHeaderInfoType){
		case 1:
			return "nullError";
		case SDT_VERSION_NUMBER_TYPE:
			return SDT_VERSION_NUMBER_ERROR;
		case 2:
			return "Number Format Error";
		}
		return "success";
	}
	
	private int validateSDTHeaderInfoType(String sdtVersionNumber){
		if(isVacantString(sdtVersionNumber))	return 1;
		if(!isNumeric(sdtVersionNumber)) return 2;
		int sdtVn = stringToInt(sdtVersionNumber);
		// "32" and "-2" both yield SDT_VERSION_NUMBER_TYPE, while "-1" is let through by the first
		// condition.
		if(sdtVn != -1 && (sdtVn < 0 || sdtVn > 31)) 	return SDT_VERSION_NUMBER_TYPE;
		return 0;
	}
	
	/**
	 * validate channel
	 * channel: [0, 3] and 1111
	 * @param channel
	 * @return
	 */
	public String validateChannelInfo(int channel) {
		// For example, 2 and 1111 pass, while 4 and -1 return CHANNELERROR.
		if((channel >= 0 && channel <= 3) || channel == 1111) return "success";
		return CHANNELERROR;
	}
	
	/**
	 * validate program number
	 * programNumber must not be negative
	 * @param programNumber
	 * @return
	 */
	public String validateProgramNumberInfo(int programNumber) {
		// Zero passes, and there is no upper bound.
		if(programNumber < 0) return PROGRAMNUMBERERROR;
		return "success";
	}
	
	/**
	 * String overload of validateTunerTInfo. It adds the non-numeric case (2) and checks the same
	 * two frequency bands as the int version.
	 */
	public String validateTunerTInfo(String frequency) {
		logger.info("validate Tuner_T_Info");
		int tunerTInfoType = validateTunerTInfoType(frequency);
		switch(tunerTInfoType){
		case 1:
			return "nullError";
		case TUNER_T_FREQUENCY_TYPE:
			return TUNER_T_FREQUENCY_ERROR;
		case 2:
			return "Number Format Error";
		}
		return "success";
	}
	
	private int validateTunerTInfoType(String frequency){
		if(isVacantString(frequency)) return 1;
		if(!isNumeric(frequency)) return 2;
		int freq = stringToInt(frequency);
		if((freq < 174000 || freq > 230000) && (freq < 470000 || freq > 862000))
			return TUNER_T_FREQUENCY_TYPE;
		return 0;
	}
	
	public String validateTunerSInfo(String tunerIF, String symbolRate) {
		logger.info("validate tuner s Info");
		int tunerSInfoType = validateTunerSInfoType(tunerIF, symbolRate);
		switch(tunerSInfoType){
		case 1:
			return "nullError";
		case TUNER_S_IF_TYPE:
			return TUNERIFERROR;
		case TUNER_S_SR_TYPE:
			return TUNERSRERROR;
		case 2:
			return "Number Format Error";
		}
		return "success";
	}
	
	/**
	 * String form of the S tuner check: vacancy, then numeric form, then IF [950, 2150] before SR
	 * [2000, 45000]. So "900" with "50000" reports TUNERIFERROR.
	 */
	private int validateTunerSInfoType(String tunerIF, String symbolRate){
		if(isVacantString(tunerIF) || isVacantString(symbolRate)) return 1;
		if(!isNumeric(tunerIF)|| !isNumeric(symbolRate)) return 2;
		int tunerSIF = stringToInt(tunerIF);
		int tunerSSR = stringToInt(symbolRate);
		if(tunerSIF < 950 || tunerSIF> 2150)	
			return TUNER_S_IF_TYPE;
		if(tunerSSR < 2000 || tunerSSR > 45000)	
			return TUNER_S_SR_TYPE;
		return 0;
	}
	
	public String validateTunerS2Info(String tunerLnbIF, String tunerS2IF, String tunerS2SR) {
		int tunerS2InfoType = validateTunerS2InfoType(tunerLnbIF, tunerS2IF, tunerS2SR);	
		switch(tunerS2InfoType){
		case 1:
			return "nullError";
		case TUNER_S_IF_TYPE:
			return TUNERIFERROR;
		case TUNER_S_SR_TYPE:
			return TUNERSRERROR;
		case 2:	
			return  "Number Format Error";
		}
		return "success";
	}
	
	/**
	 * The LNB and IF values only have to be present and numeric. A symbol rate out of range reuses
	 * TUNER_S_SR_TYPE, so the S2 check returns the same TUNERSRERROR message as the S tuner.
	 */
	private int validateTunerS2InfoType(String tunerLnbIF, String tunerS2IF, String tunerS2SR){
		if(isVacantString(tunerLnbIF) || isVacantString(tunerS2IF) || isVacantString(tunerS2SR) )
			return 1;
		if(!isNumeric(tunerLnbIF) || !isNumeric(tunerS2IF) || !isNumeric(tunerS2SR))
			return 2;
		// only the symbol rate is range-checked
		int sr = stringToInt(tunerS2SR);
		if(sr < 2000 || sr > 45000)	return TUNER_S_SR_TYPE;
		return 0;
	}
}
