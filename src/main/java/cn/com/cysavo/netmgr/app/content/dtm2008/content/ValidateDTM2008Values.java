/*
 * Checks tuner, filter, QAM and mux settings, entered as strings, against fixed numeric ranges.
 * Each public string method calls a private *Type method for an int code and maps it to a message
 * key, "success", "nullError" or "Number Format Error". The int-returning methods pass that code
 * on directly, remap it, or take it from ValidateDPM2008Values. Every type method tests all its
 * fields for emptiness, then for numeric form, then parses them and tests the ranges in a fixed
 * order, so the first failing check decides the result. The class keeps one instance in a static
 * field that its private constructor sets.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.dpm2008.content.ValidateDPM2008Values;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateDTM2008Values extends AgentContentBeanValidator{
	
	/**
	 * Codes 11 to 23 lie above the shared 0, 1 and 2 results, so one switch can tell them apart
	 * from those results; some int methods rename the QAM and mux codes before returning them.
	 */
	private static final int S_FREQUENCY_MARGIN_TYPE = 11;
	private static final int S_SYMBOLRATE_TYPE = 12;
	private static final int C_FREQUENCY_TYPE = 13;
	private static final int C_SYMBOLRATE_TYPE = 14;
	private static final int T_FREQUENCY_TYPE = 15;

	private static final int S2_FREQUENCY_MARGIN_TYPE = 16;
	private static final int S2_SYMBOLRATE_TYPE = 17;
	private static final int FILTER_OUT_BIT_RATE_TYPE = 18;
	private static final int QAM_OUT_SYMBOL_RATE_TYPE = 19;
	private static final int QAM_OUT_RF_FREQUENCY_TYPE = 20;
	private static final int QAM_OUT_RF_ATTENUATION_TYPE = 21;
	private static final int OUT_BITRATE_TYPE = 22;
	private static final int OUT_TS_ID_TYPE = 23;
	
	public static final String TUNER_S_IN_FREQUENCY_MARGIN_ERROR = "frequencyMarginError";
	public static final String TUNER_S_IN_SYMBOLRATE_ERROR = "symbolRateError";
	public static final String TUNER_C_IN_FREQUENCY_ERROR = "cableFrequencyError";
	public static final String TUNER_C_IN_SYMBOLRAT_EERROR = "cableSymbolRateError";
	public static final String TUNER_T_IN_FREQUENCY_ERROR = "terFrequencyError";
	
	/**
	 * These two keys have the same text as the S tuner keys, so a caller that only sees the
	 * returned string cannot tell an S2 failure from an S failure.
	 */
	public static final String TUNER_S2_IN_FREQUENCY_MARGIN_ERROR = "frequencyMarginError";
	public static final String TUNER_S2_IN_SYMBOLRATE_ERROR = "symbolRateError";
	
	public static final String FILTER_OUT_BIT_RATE_ERROR = "filterOutBitRateError";
	public static final String QAM_OUT_SYMBOL_RATE_ERROR = "qam_symbolRateError";
	public static final String QAM_OUT_RF_FREQUENCY_ERROR = "qam_rf_frequencyError";
	public static final String QAM_OUT_RF_ATTENUATION_ERROR = "qam_rf_attenuationError";
	
	public static final String OUT_TS_ID_ERROR = "outTsIdError";
	public static final String OUT_BITRATE_ERROR = "muxOutBitRateError";
	
	private static ValidateDTM2008Values instance = null;

	/**
	 * The first call builds an object whose constructor stores itself in instance. Later calls
	 * return that stored object, so every caller after the first shares one validator.
	 */
	public static ValidateDTM2008Values getInstance(){
		if(instance == null) {
			return new ValidateDTM2008Values();
		} else {
			return instance;
		}
	}
	
	private ValidateDTM2008Values() {
		instance = this;
	}
	
	/**
	 * Example: LNB 10600, satellite 12000 and symbol rate 27500 give a gap of 1400, inside 950 to
	 * 2150, and a rate inside 1 to 45000, so the result is "success". A gap of 900 gives
	 * "frequencyMarginError".
	 */
	public String validateTuner_SInfo(String lnbFrequency, String satelliteFrequency, String symbolRate) {
		logger.info("validate Tuner_S Info");
		String result = "";
		
		switch(validateTuner_SInfoType(lnbFrequency,satelliteFrequency,symbolRate)) {
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;

			case S_FREQUENCY_MARGIN_TYPE:
				result = TUNER_S_IN_FREQUENCY_MARGIN_ERROR;
				break;
			case S_SYMBOLRATE_TYPE:
				result = TUNER_S_IN_SYMBOLRATE_ERROR;
				break;

			default:
				result = "success";
				break;
		}
		return result;
		
	}
	
	/**
	 * Frequency is checked before symbol rate, so frequency 40000 with symbol rate 9000 reports
	 * only the frequency key.
	 */
	public String validateTuner_CInfo(String frequency, String symbolRate) {
		logger.info("validate Tuner_C Info");
		String result = "";
		
		switch(validateTuner_CInfoType(frequency,symbolRate)) {
		case 1:
			result = "nullError";
			break;
		case 2:
			result = "Number Format Error";
			break;

		case C_FREQUENCY_TYPE:
			result = TUNER_C_IN_FREQUENCY_ERROR;
			break;
		case C_SYMBOLRATE_TYPE:
			result = TUNER_C_IN_SYMBOLRAT_EERROR;
			break;

		default:
			result = "success";
			break;
		}
		return result;
	}
	
	public String validateTuner_TInfo(String frequency) {
		logger.info("validate Tuner_T Info");
		String result = "";
		
		switch(validateTuner_TInfoType(frequency)) {
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;

			case T_FREQUENCY_TYPE:
				result = TUNER_T_IN_FREQUENCY_ERROR;
				break;

			default:
				result = "success";
				break;
			}
			return result;
	}
	
	/**
	 * This uses this class's S2 rules, which accept a symbol rate of 0 where the S check needs at
	 * least 1. The int method validateTunerS2Info uses the DPM2008 rules instead.
	 */
	public String validateTuner_S2Info(String lnbFrequency, String satelliteFrequency, String symbolRate) {
		logger.info("validate DVB_S2 Info");
		String result = "";
		
		switch(validateTuner_S2InfoType(lnbFrequency,satelliteFrequency,symbolRate)) {
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;

			case S2_FREQUENCY_MARGIN_TYPE:
				result = TUNER_S2_IN_FREQUENCY_MARGIN_ERROR;
				break;
			case S2_SYMBOLRATE_TYPE:
				result = TUNER_S2_IN_SYMBOLRATE_ERROR;
				break;

			default:
				result = "success";
				break;
		}
		return result;
	}
	
	public String validateFilterOutputInfo(String outBitRate) {
		logger.info("validate filter output info");
		String result = "";
		
		switch(validateFilterOutputInfoType(outBitRate)) {
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;

			case FILTER_OUT_BIT_RATE_TYPE:
				result = FILTER_OUT_BIT_RATE_ERROR;
				break;

			default:
				result = "success";
				break;
		}
		return result;
	}
	
	/**
	 * Maps the mux code to a key; the limits are TS id 0 to 65535 and output bit rate 0 to 150000,
	 * both inclusive.
	 */
	public String validateMuxOutInfo(String tsId, String outBitRate) {
		logger.info("validate 4000P Mux Info");
		String result = "";
		
		switch(validateMuxOutInfoType(tsId, outBitRate)) {
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;

			case OUT_BITRATE_TYPE:
				result = OUT_BITRATE_ERROR;
				break;
			case OUT_TS_ID_TYPE:
				result = OUT_TS_ID_ERROR;
				break;
			default:
				result = "success";
				break;
		}
		return result;
	}
	
	// Result codes: 0 valid, 1 empty value, 2 not a number, otherwise the *_TYPE of the failed range check
	private int validateMuxOutInfoType(String tsId, String outBitRate)
	{
		// The empty test runs on both fields first, so an empty field wins over a format error in
		// the other field.
		if(isVacantString(tsId) || isVacantString(outBitRate)) {
			return NULLTYPE;
		}
		if(!isNumeric(tsId) || ! isNumeric(outBitRate)) {
			return NUMBER_FORMAT_TYPE;
		}
		int id = stringToInt(tsId);
		int bitRate = stringToInt(outBitRate);
		// The bit rate is only looked at when the id is in range. For example, tsId 70000 with bit
		// rate 200000 yields OUT_TS_ID_TYPE, not the bit rate code.
		if((id >= 0 && id <= 65535)) {
			if(bitRate >= 0 && bitRate <= 150000) {
				return SUCCESSTYPE;
			} else {
				return OUT_BITRATE_TYPE;
			}
		}
		return OUT_TS_ID_TYPE;
	}
	
	/**
	 * All three fields are required. The limits are symbol rate 2000 to 7000, RF frequency 48000
	 * to 860000 and attenuation 0 to 18.
	 */
	public String validateQamOutputInfo(String symbolRate, String rfFrequency, String rfAttenuation) {
		logger.info("validate qam output info");
		String result = "";
		
		switch(validateQamOutputInfoType(symbolRate, rfFrequency, rfAttenuation)) {
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;

			case QAM_OUT_SYMBOL_RATE_TYPE:
				result = QAM_OUT_SYMBOL_RATE_ERROR;
				break;
			case QAM_OUT_RF_FREQUENCY_TYPE:
				result = QAM_OUT_RF_FREQUENCY_ERROR;
				break;
			case QAM_OUT_RF_ATTENUATION_TYPE:
				result = QAM_OUT_RF_ATTENUATION_ERROR;
				break;

			default:
				result = "success";
				break;
		}
		return result;
	}
	
	
	/*
	 * Result codes for the 006 producer and its handles (InputInfoHandle, ModulationOutputInfoHandle,
	 * MuxInfoHandle): 0 valid, 1 empty, 2 not numeric, else the code each handle shows a warning for.
	 * S, C and T use this class's rules; S2 and COFDM output use the DPM2008 rules, whose codes the
	 * DTM2008 handles show (S2: 16 gap, 17 LNB, 18 satellite, 19 symbol rate; COFDM: 41, 42).
	 */
	public int validateTunerSInfo(String lnbFrequency, String satelliteFrequency, String symbolRate) {
		// Passes the S tuner code through unchanged: 11 for the frequency gap and 12 for the
		// symbol rate.
		return validateTuner_SInfoType(lnbFrequency, satelliteFrequency, symbolRate);
	}
	
	public int validateTunerCInfo(String frequency, String symbolRate) {
		return validateTuner_CInfoType(frequency, symbolRate);
	}
	
	public int validateTunerTInfo(String frequency) {
		return validateTuner_TInfoType(frequency);
	}
	
	public int validateTunerS2Info(String lnbFrequency, String satelliteFrequency, String symbolRate) {
		// Delegates to the DPM2008 validator, so the S2 limits and codes here follow that class,
		// not validateTuner_S2InfoType below.
		return ValidateDPM2008Values.getInstance().validateTuner_S2InfoType(lnbFrequency, satelliteFrequency, symbolRate);
	}
	
	public int validateCofdmOutputInfo(String outputFrequency, String outputAttenuation) {
		// Returns the DPM2008 RF output code unchanged.
		return ValidateDPM2008Values.getInstance().validateRFOutputInfoType(outputFrequency, outputAttenuation);
	}
	
	/**
	 * QAM output of the 006 producer (no attenuation field): 31 symbol rate, 32 RF frequency, with
	 * this class's QAM ranges.
	 */
	public int validateQamOutputInfo(int outChannel, String symbolRate, String rfFrequency, int deviceType) {
		// The fixed "0" attenuation is non-empty, numeric and inside 0 to 18, so only empty,
		// format, symbol rate or frequency results can come back. For example, symbol rate 1000
		// gives 31, and symbol rate 6875 with frequency 474000 gives 0.
		switch(validateQamOutputInfoType(symbolRate, rfFrequency, "0")) {
			case 1:
				return 1;
			case 2:
				return 2;
			case QAM_OUT_SYMBOL_RATE_TYPE:
				return 31;
			case QAM_OUT_RF_FREQUENCY_TYPE:
				return 32;
			default:
				return 0;
		}
	}
	
	/**
	 * Mux output of the 006 producer: 21 bit rate, 22 TS id (the codes MuxInfoHandle shows).
	 */
	public int validateMuxOutInfoValue(String tsId, String outBitRate) {
		// Only the two range codes are renamed. The codes 0, 1 and 2 come back from a second call
		// with the same arguments.
		switch(validateMuxOutInfoType(tsId, outBitRate)) {
			case OUT_BITRATE_TYPE:
				return 21;
			case OUT_TS_ID_TYPE:
				return 22;
			default:
				return validateMuxOutInfoType(tsId, outBitRate);
		}
	}
	
	private int validateTuner_SInfoType(String lnbFrequency, String satelliteFrequency, String symbolRate)
	{
		if(isVacantString(lnbFrequency) || isVacantString(satelliteFrequency) || isVacantString(symbolRate)) {
			return NULLTYPE;
		}
		
		if(!isNumeric(lnbFrequency) || !isNumeric(satelliteFrequency) || !isNumeric(symbolRate)) {
			return NUMBER_FORMAT_TYPE;
		}
		int sLnbFrequency = stringToInt(lnbFrequency);
		int sSatFrequency = stringToInt(satelliteFrequency);
		int sSymbolRate = stringToInt(symbolRate);
 		// The gap between LNB and satellite frequency is an absolute value, so either can be
 		// larger. For example, LNB 5150 with satellite 3800 gives 1350 and passes.
 		if((Math.abs(sLnbFrequency - sSatFrequency) < 950) || (Math.abs(sLnbFrequency - sSatFrequency) > 2150)) {
			return S_FREQUENCY_MARGIN_TYPE;
		} 
		// The symbol rate must be 1 to 45000, so 0 fails here.
		if((sSymbolRate < 1) || (sSymbolRate > 45000)) {
			return S_SYMBOLRATE_TYPE;
		}
		return SUCCESSTYPE;
	}
	
	private int validateTuner_CInfoType(String frequency, String symbolRate)
	{
		if(isVacantString(frequency) || isVacantString(symbolRate)) {
			return NULLTYPE;
		} 
		if(!isNumeric(frequency) || !isNumeric(symbolRate)) {
			return NUMBER_FORMAT_TYPE;
		}
		final int freq = stringToInt(frequency);
		final int sr = stringToInt(symbolRate); 
		// Both bounds are inclusive: 48000 and 862000 pass, and 47999 fails.
		if(freq < 48000 || freq > 862000) {
			return C_FREQUENCY_TYPE;
		}
		if(sr < 0 || sr > 7000) {
			return C_SYMBOLRATE_TYPE;
		}
		return SUCCESSTYPE;
	}
	
	private int validateTuner_TInfoType(String frequency)
	{
		if(isVacantString(frequency)) {
			return NULLTYPE;
		} 
		if(!isNumeric(frequency)) {
			return NUMBER_FORMAT_TYPE;
		}
		final int tFrequency = stringToInt(frequency);
		// Both bounds are inclusive, so 870001 gives T_FREQUENCY_TYPE.
		if(tFrequency < 0 || tFrequency > 870000) {
			return T_FREQUENCY_TYPE;
		}
		return SUCCESSTYPE;
	}

	private int validateTuner_S2InfoType(String lnbFrequency, String satelliteFrequency, String symbolRate)
	{
		if(isVacantString(lnbFrequency) || isVacantString(satelliteFrequency) || isVacantString(symbolRate)) {
			return NULLTYPE;
		}
		
		if(!isNumeric(lnbFrequency) || !isNumeric(satelliteFrequency) || !isNumeric(symbolRate)) {
			return NUMBER_FORMAT_TYPE;
		}
		final int s2LnbFrequency = stringToInt(lnbFrequency);
		final int s2SatFrequency = stringToInt(satelliteFrequency);
		final int s2SymbolRate = stringToInt(symbolRate);
		
 		if((Math.abs(s2LnbFrequency - s2SatFrequency) < 950) || (Math.abs(s2LnbFrequency - s2SatFrequency) > 2150)) {
			return S2_FREQUENCY_MARGIN_TYPE;
		}
		
		if((s2SymbolRate < 0) || (s2SymbolRate > 45000)) {
			return S2_SYMBOLRATE_TYPE;
		}
		return SUCCESSTYPE;
	}
	
	private int validateFilterOutputInfoType(String outBitRate)
	{
		if(isVacantString(outBitRate)){
			return NULLTYPE;
		}
		if(!isNumeric(outBitRate)){
			return NUMBER_FORMAT_TYPE;
		}
		final int bitRate = stringToInt(outBitRate);
		// The value -1 is exempt from the range, so a parsed -1 gives success, while -2 or 150001
		// gives FILTER_OUT_BIT_RATE_TYPE.
		if(bitRate != -1 && (bitRate < 0 || bitRate > 150000)) {
			return FILTER_OUT_BIT_RATE_TYPE;
		} 
		return SUCCESSTYPE;
	}
	
	private int validateQamOutputInfoType(String symbolRate, String rfFrequency, String rfAttenuation)
	{
		if(isVacantString(symbolRate) || isVacantString(rfFrequency) || isVacantString(rfAttenuation)) {
			return NULLTYPE;
		} 
		if(!isNumeric(symbolRate) || !isNumeric(rfFrequency) || !isNumeric(rfAttenuation)) {
			return NUMBER_FORMAT_TYPE;
		}
		final int sr = stringToInt(symbolRate);
		final int rfFreq = stringToInt(rfFrequency);
		final int rfAtten = stringToInt(rfAttenuation);
		// The ranges are checked in the order symbol rate, frequency, attenuation. For example,
		// symbol rate 8000 with frequency 900000 reports only the symbol rate code.
		if(sr < 2000 || sr > 7000) {
			return QAM_OUT_SYMBOL_RATE_TYPE;
		} 
		if(rfFreq < 48000 || rfFreq > 860000) {
			return QAM_OUT_RF_FREQUENCY_TYPE;
		}
		if(rfAtten < 0 || rfAtten > 18) {
			return QAM_OUT_RF_ATTENUATION_TYPE;
		}
		return SUCCESSTYPE;
	}
	
}
