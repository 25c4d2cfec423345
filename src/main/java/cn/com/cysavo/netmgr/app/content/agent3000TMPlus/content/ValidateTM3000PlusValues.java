/*
 * Checks user-entered TM3000Plus settings and returns an int code that says whether they pass.
 * Each method tests in a fixed order: first whether a field is empty, then whether it is numeric,
 * then whether the number is in range. Only the first failure is reported. The QAM and COFDM
 * methods return the literals 1 and 2 for the empty and non-numeric cases, while the tuner methods
 * return the inherited NULLTYPE and NUMBER_FORMAT_TYPE. The primary-info and system-info pairs
 * turn their int code into the strings "nullError" or "success".
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM3000PlusValues extends AgentContentBeanValidator {
	public final static int QAM_SYMBOL_RATE_ERROR = 11;
	public final static int QAM_RF_FREQUENCY_ERROR = 12;
	public final static int QAM_RF_LEVEL_ERROR = 13;
	public final static int TUNER_IF_ERROR = 14;
	public final static int TUNER_SR_ERROR = 15;
	public final static int TUNER_QAMSR_ERROR = 16;
	public final static int TUNER_QAMRF_ERROR = 17;
	public final static int TUNER_FREQUENCY_ERROR = 18;
	public final static int SDT_VERSION_NUMBER_ERROR = 19;
	public final static int CM_RF_FREQUENCY_ERROR = 21;
	public final static int CM_RF_LEVEL_ERROR = 22;
	/**
	 * Assigned by the constructor, so getInstance builds an object on its first call and returns
	 * the stored one afterwards.
	 */
	private static ValidateTM3000PlusValues instance = null;
	
	private ValidateTM3000PlusValues(){
		instance = this;
	}

	public static ValidateTM3000PlusValues getInstance(){
		if(instance == null)
			return new ValidateTM3000PlusValues();
		return instance;
	}

	public int validateQamOutInfo(String symbolRate,String rfFrequency,String rfLevel){
		boolean isSuccess = false;
		isSuccess = isVacantString4QamOutput(symbolRate, rfFrequency, rfLevel);
		if(isSuccess){
			isSuccess = isNumeric4QamOutput(symbolRate, rfFrequency, rfLevel);
			if(isSuccess){
				int sr = stringToInt(symbolRate);
				int freq = stringToInt(rfFrequency);
				int level = stringToInt(rfLevel);
				// A parsed value of -1 skips its range check. Otherwise the symbol rate must be
				// 2000–7200, the frequency 48000–862000 and the level 900–1200, tested in that
				// order; e.g. "6875", "40000", "1000" passes the rate check and returns
				// QAM_RF_FREQUENCY_ERROR (12).
				if(sr !=-1 && (sr < 2000 || sr > 7200))
					return QAM_SYMBOL_RATE_ERROR;
				else if(freq != -1 &&(freq < 48000 || freq > 862000))
					return QAM_RF_FREQUENCY_ERROR;
				else if(level!=-1 &&(level < 900 || level > 1200))
					return QAM_RF_LEVEL_ERROR;
				return 0;
			}else
				return 2;
		}else
			return 1;
	}

	public int validateCofdmOutInfoType(String rfFrequency,String rfAttenuation){
		boolean isSuccess = false;
		isSuccess = isVacantString4CofdmOutput(rfFrequency, rfAttenuation);
		if(isSuccess){
			isSuccess =  isNumeric4CofdmOutput(rfFrequency, rfAttenuation);
			if(isSuccess){
				int freq = stringToInt(rfFrequency);
				int level = stringToInt(rfAttenuation);
				// Uses the same 48000–862000 frequency band as the QAM output, and the attenuation
				// must lie in 97–110; -1 again skips either check.
				if(freq!=-1 && (freq < 48000 || freq > 862000))
					return CM_RF_FREQUENCY_ERROR;
				else if(level!=-1 && (level < 97 || level > 110))
					return CM_RF_LEVEL_ERROR;
				return 0;
			}else
				return 2;
		}else
			return 1;
	}
	
	public int validateTMPrimaryInfoType(String tsID){
		boolean isSuccess = !isVacantString(tsID);
		if(isSuccess)
			return 0;
		else
			return 1;
	}
	
	public String validateTMPrimaryInfo(String tsID){
		switch(validateTMPrimaryInfoType(tsID)){
			case 1 :
				return "nullError";
			default :
				return "success";
		}
	}
	
	public int validateSystemInfoType(String unitName){
		// Only the exact empty string gives 1; a null unitName gives 0 because "".equals(null) is
		// false, unlike the isVacantString test used by the other methods.
		if(!"".equals(unitName))
			return 0;
		else
			return 1;
	}
	
	@Override
	public String validateSystemInfo(String unitName){
		switch(validateSystemInfoType(unitName)){
			case 1 :
				return "nullError";
			default :
				return "success";
		}
	}

	public int validateTunerSInfo(String tunerIF, String satIF,String tunerSR) {
		// Only the symbol rate is range-checked (2000–45000, so 27500 passes), and here a parsed
		// -1 is not exempt; the two IF values only have to be numeric.
		if(isVacantString(tunerIF) || isVacantString(satIF) || isVacantString(tunerSR))
			return NULLTYPE;
		else if(isNumeric(tunerIF) && isNumeric(satIF) && isNumeric(tunerSR)){
			int sr = stringToInt(tunerSR);
			if(sr < 2000 || sr > 45000)
				return TUNER_SR_ERROR;
		}else
			return NUMBER_FORMAT_TYPE;

		return SUCCESSTYPE;
	}
	
	public int validateTunerS2Info(String tunerLnbIF, String tunerS2IF,String tunerS2SR) {
		// Follows the same rules as validateTunerSInfo, applied to the S2 tuner's LNB IF, IF and
		// symbol rate.
		if(isVacantString(tunerLnbIF) || isVacantString(tunerS2IF) || isVacantString(tunerS2SR))
			return NULLTYPE;
		else if(isNumeric(tunerLnbIF) && isNumeric(tunerS2IF) && isNumeric(tunerS2SR)){
			int sr = stringToInt(tunerS2SR);
			if(sr < 2000 || sr > 45000)
				return TUNER_SR_ERROR;
		}else
			return NUMBER_FORMAT_TYPE;

		return SUCCESSTYPE;
	}

	public int validateTunerCInfoType(String tuner_c_qamSR,String tuner_c_qamRF){
		if(isVacantString(tuner_c_qamSR) || isVacantString(tuner_c_qamRF))
			return NULLTYPE;
		else if(isNumeric(tuner_c_qamSR) && isNumeric(tuner_c_qamRF)){
			int sr = stringToInt(tuner_c_qamSR);
			int freq = stringToInt(tuner_c_qamRF);
			// Uses the QAM output bands: the symbol rate is checked first against 2000–7200, then
			// the frequency against 48000–862000.
			if(sr !=-1 &&(sr < 2000 || sr > 7200))
				return TUNER_QAMSR_ERROR;
			else if(freq!=-1 && (freq < 48000 || freq > 862000))
				return TUNER_QAMRF_ERROR;
		}else
			return NUMBER_FORMAT_TYPE;

		return SUCCESSTYPE;
	}

	public int validateTunerTInfoType(String tuner_t_frequency){
		if(isVacantString(tuner_t_frequency))
			return NULLTYPE;
		else if(isNumeric(tuner_t_frequency)){
			int freq = stringToInt(tuner_t_frequency);
			// Accepts a frequency in either of two bands, 174000–230000 or 470000–862000; 300000
			// lies outside both and gives TUNER_FREQUENCY_ERROR, while 200000 passes.
			if(freq !=-1 &&(freq < 174000 || freq > 230000) && (freq < 470000 || freq > 862000))
				return TUNER_FREQUENCY_ERROR;
		}else
			return NUMBER_FORMAT_TYPE;

		return SUCCESSTYPE;
	}

	/*
	 * 判空
	 */
	private boolean isVacantString4QamOutput(String symbolRate,String rfFrequency,
			String rfLevel){
		// Returns true when none of the three is vacant, so true means the emptiness check passed.
		if(isVacantString(symbolRate) || isVacantString(rfFrequency) || isVacantString(rfLevel))
			return false;
		return true;
	}

	private boolean isNumeric4QamOutput(String symbolRate, String rfFrequency,
			String rfLevel) {
		if(isNumeric(symbolRate) && isNumeric(rfFrequency) && isNumeric(rfLevel))
			return true;
		return false;
	}
	
	/**
	 * True when both COFDM fields are filled, mirroring the QAM helper.
	 */
	private boolean isVacantString4CofdmOutput(String rfFrequency,String rfAttenuation){
		if(isVacantString(rfFrequency) || isVacantString(rfAttenuation))
			return false;
		return true;
	}

	private boolean isNumeric4CofdmOutput(String rfFrequency, String rfAttenuation) {
		if(isNumeric(rfFrequency) && isNumeric(rfAttenuation))
			return true;
		return false;
	}
	
}
