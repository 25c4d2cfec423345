/*
 * Validates string field values for the 1300P device's tuner, decoder output, IP input, filter
 * output, mux output and Ethernet output settings, and reports each result as a message string.
 * Every public validate method logs once, then calls a private method that returns an int code,
 * and a switch maps that code to text. Code 1 means vacant input, 2 means non-numeric input, the
 * named constants mark range or format failures, and 0 becomes "success". Inside each check, the
 * first failing test decides the code, so only one error is reported per call. One shared instance
 * comes from getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateP1300Values extends AgentContentBeanValidator {
	
	/**
	 * These codes sit above 2, so they never collide with the vacant code (1), the non-numeric
	 * code (2) or the passed code (0).
	 */
	private static final int FREQUENCYMARGINTYPE 	   		= 11;
	private static final int SYMBOLRATETYPE 			   	= 12;
	private static final int CABLEFREQUENCYTYPE				= 13;
	private static final int CABLESYMBOLRATETYPE			= 14;
	private static final int TERFREQUENCYTYPE				= 15;
	private static final int LANGLENGTHTYPE					= 16;
	private static final int AUDIOLEVELTYPE 			   = 17;
	// UDP Ports
	private static final int SOURCEUDPPORTTYPE 				= 18;
	private static final int MULTICASTUDPPORTTYPE 			= 19;
	private static final int IN_MULTICASTUDPPORTTYPE  		= 20;
	private static final int IN_TSBITRATETYPE	     		= 21;
	private static final int OUT_BITRATE_TYPE     			= 22;
	private static final int OUT_TS_ID_TYPE  				= 23;
	// Biss
	private static final int BISS_1_KEY_LEN_TYPE     		= 24;
	private static final int BISS_E_KEY_LEN_TYPE     		= 25;
	private static final int BISS_E_ID_LEN_TYPE 			= 26;
	private static final int BISS_HEX_TYPE 			    	= 27;

	public static final String FREQUENCYMARGINERROR 		= "frequencyMarginError";
	public static final String SYMBOLRATEERROR			    = "symbolRateError";
	public static final String CABLEFREQUENCYERROR      	= "cableFrequencyError";
	public static final String CABLESYMBOLRATEERROR         = "cableSymbolRateError";
	public static final String TERFREQUENCYERROR            = "terFrequencyError";
	public static final String LANGLENGTHERROR 		        = "LangLengthError";
	public static final String AUDIOLEVELERROR  			= "audioLevelError";
	public static final String CHANNELERROR  			    = "channelError";
	// UDP Ports
	public static final String SOURCEUDPPORTERROR           = "sourceUDPPortError";
	public static final String MULTICASTUDPPORTERROR        = "multicastUDPPortError";
	public static final String IN_MULTICASTUDPPORTERROR     = "In_multicast UDP Port Error";
	public static final String IN_TSBITRATEERROR            = "In_TS Bit Rate Error";
	public static final String OUT_BITRATE_ERROR            = "OutBitRate Error";
	public static final String OUT_TS_ID_ERROR              = "TS ID Error";
	//Biss
	public static final String BISS_1_KEY_LEN_ERROR		    = "Biss 1 Key Error";
	public static final String BISS_E_KEY_LEN_ERROR         = "Biss E Key Error";
	public static final String BISS_E_ID_LEN_ERROR          = "Biss E ID Error";
	public static final String BISS_HEX_ERROR          		= "Biss Hex Error";

	/**
	 * This is set by the constructor, so the first object built becomes the shared one.
	 */
	private static ValidateP1300Values instance = null;

	private ValidateP1300Values() {
		instance = this;
	}
	
	/**
	 * On the first call, the constructor stores the new object in instance, and every later call
	 * returns that stored object.
	 */
	public static ValidateP1300Values getInstance() {
		if (instance == null) {
			return new ValidateP1300Values();
		}
		return instance;
	}
	
	
	public String validateTuner_SInfo(String lnbFrequency, String satFrequency, String symbolRate) {
		logger.info("validate 1300P Tuner_S Info");
		switch (validateTuner_SInfoType(lnbFrequency, satFrequency, symbolRate)) {
			case 1:		return "nullError";
			case 2:	return "Number Format Error";

			case FREQUENCYMARGINTYPE:
				return FREQUENCYMARGINERROR;

			case SYMBOLRATETYPE:
				return SYMBOLRATEERROR;

				
			default:			return "success";
		}
	}
	
	/**
	 * Vacancy is checked for all three fields before numeric format, so an empty field reports
	 * "nullError" even if another field is not numeric.
	 */
	private int validateTuner_SInfoType(String lnbFrequency, String satFrequency, String symbolRate) {
		if (!isVacantString(lnbFrequency) && !isVacantString(satFrequency) && !isVacantString(symbolRate)) {
			if (isNumeric(lnbFrequency) && isNumeric(satFrequency) && isNumeric(symbolRate)) {
				int sLnbFrequency = stringToInt(lnbFrequency);
				int sSatFrequency = stringToInt(satFrequency);
				int sSymbolRate = stringToInt(symbolRate);
				
				// The absolute difference means the order of the two frequencies does not matter.
				// For example, 10600 and 12000 differ by 1400, which lies within 950..2150 and
				// passes, while 10600 and 11500 differ by 900 and fail.
				if (Math.abs(sLnbFrequency-sSatFrequency) < 950 || Math.abs(sLnbFrequency-sSatFrequency) > 2150) {
					return FREQUENCYMARGINTYPE;
				}else if (sSymbolRate < 0 || sSymbolRate > 45000) {
					return SYMBOLRATETYPE;
				}
				else
					return 0;
			} else {
				return 2;
			}
		} else {
			return 1;
		}
	}
	
	public String validateTuner_CInfo(String cableFrequency, String cableSymbolRate){
		logger.info("validate 1300P Tuner_C Info");
		switch (validateTuner_CInfoType(cableFrequency, cableSymbolRate)) {
			case 1:		return "nullError";
			case 2:	return "Number Format Error";

			case CABLEFREQUENCYTYPE:
				return CABLEFREQUENCYERROR;

			case CABLESYMBOLRATETYPE:
				return CABLESYMBOLRATEERROR;

				
			default:			return "success";
		}
	}
	
	private int validateTuner_CInfoType(String cableFrequency, String cableSymbolRate){
		if (!isVacantString(cableFrequency) && !isVacantString(cableSymbolRate)) {
			if (isNumeric(cableFrequency) && isNumeric(cableSymbolRate)) {
				int frequency = stringToInt(cableFrequency);
				int symbolRate = stringToInt(cableSymbolRate);
				
				// The frequency range 48000..862000 is checked first. The symbol rate must then
				// lie within 0..7000, both ends inclusive.
				if (frequency < 48000 || frequency > 862000) {
					return CABLEFREQUENCYTYPE;
				}else if (symbolRate < 0 || symbolRate > 7000) {
					return CABLESYMBOLRATETYPE;
				}
				else
					return 0;
			} else {
				return 2;
			}
		} else {
			return 1;
		}
	}
	
	public String validateTuner_TInfo(String frequency){
		logger.info("validate 1300P Tuner_T Info");
		switch (validateTuner_TInfoType(frequency)) {
			case 1:		return "nullError";
			case 2:	return "Number Format Error";

			case TERFREQUENCYTYPE:
				return TERFREQUENCYERROR;

			default:			return "success";
		}
	}
	
	private int validateTuner_TInfoType(String frequency){
		if (!isVacantString(frequency)) {
			if (isNumeric(frequency)) {
				int tFrequency = stringToInt(frequency);
				
				// Any value from 0 to 870000 inclusive passes, including 0.
				if (tFrequency < 0 || tFrequency > 870000) {
					return TERFREQUENCYTYPE;
				}
				else
					return 0;
			} else {
				return 2;
			}
		} else {
			return 1;
		}
	}
	
	public String validateTuner_S2Info(String s2_lnbFrequency, String s2_satFrequency, String s2_symbolRate){
		logger.info("validate 1300P DVB_S2 Info");
		switch(validateTuner_S2InfoType(s2_lnbFrequency, s2_satFrequency, s2_symbolRate)){
		  case 1:         return "nullError";
		  case 2:  return "Number Format Error";
		  case FREQUENCYMARGINTYPE:return FREQUENCYMARGINERROR;
		  case SYMBOLRATETYPE:     return SYMBOLRATEERROR;
		  
		  default: return "success";
		}
	}
	
	/**
	 * These rules match the Tuner_S check: the frequency difference must be within 950..2150 and
	 * the symbol rate within 0..45000.
	 */
	private int validateTuner_S2InfoType(String lnbFrequency, String satFrequency, String symbolRate){
		if(!isVacantString(lnbFrequency) && !isVacantString(satFrequency) && !isVacantString(symbolRate)){
			if(isNumeric(lnbFrequency) && isNumeric(satFrequency) && isNumeric(symbolRate)){
				int  s2LnbFrequency = stringToInt(lnbFrequency);
				int  s2SatFrequency = stringToInt(satFrequency);
				int  s2SymbolRate = stringToInt(symbolRate);
				
				if(Math.abs(s2LnbFrequency - s2SatFrequency) < 950 || Math.abs(s2LnbFrequency - s2SatFrequency) > 2150)
					return FREQUENCYMARGINTYPE;
				else if(s2SymbolRate < 0 || s2SymbolRate > 45000)
					return SYMBOLRATETYPE;
				else
					return 0;
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	public String validateDecoderOutputInfo(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel, String audioLang, int bissMode, String biss1Key, String bissEId, String bissEKey){
		logger.info("validate decoder output Info");
		switch(validateDecoderOutputInfoType(dvbSubtitleLang,ebuSubtitleLang,audioLevel,audioLang,bissMode,biss1Key,bissEId,bissEKey)){
		case 1:           return "nullError";
		case 2:           return "Number Format Error";
		case LANGLENGTHTYPE:    return LANGLENGTHERROR;
		case AUDIOLEVELTYPE :    return AUDIOLEVELERROR;
		case BISS_1_KEY_LEN_TYPE:   return BISS_1_KEY_LEN_ERROR;
		case BISS_E_KEY_LEN_TYPE:   return BISS_E_KEY_LEN_ERROR;
		case BISS_E_ID_LEN_TYPE:  return BISS_E_ID_LEN_ERROR;
		case BISS_HEX_TYPE:  return BISS_HEX_ERROR;
		
		default:               return "success";
		}
	}
	
	/**
	 * Only the audio level gets a numeric test. The language strings are only tested for vacancy
	 * and with isLongThan, and the BISS strings are not tested for vacancy here.
	 */
	private int validateDecoderOutputInfoType(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel, String audioLang, int bissMode, String biss1Key, String bissEId, String bissEKey){
		if(!isVacantString(dvbSubtitleLang) && !isVacantString(ebuSubtitleLang) && !isVacantString(audioLevel) && !isVacantString(audioLang)){
			if(isNumeric(audioLevel)){
				int aLevel = stringToInt(audioLevel);
				// The audio level is checked before the language fields. For example, 100 returns
				// AUDIOLEVELTYPE even if a language value also fails.
				if(aLevel <0 || aLevel > 99)
					return AUDIOLEVELTYPE;
				
				// All three language fields must pass isLongThan with 3, otherwise the result is
				// LANGLENGTHTYPE.
				if(!isLongThan(dvbSubtitleLang, 3) || !isLongThan(ebuSubtitleLang, 3) || !isLongThan(audioLang, 3)){
					return LANGLENGTHTYPE;
				}
				
				// Once the audio and language checks pass, the result of the BISS check becomes
				// this method's result.
				int biss = validateBissInfos(bissMode,biss1Key,bissEId,bissEKey);
				
				return biss;
				
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	public String validateIpInputInfo(String multicastUp,String tsBitRate){
		logger.info("validate 1300P IP Input Info");
		switch(validateIpInputInfoType(multicastUp,tsBitRate)){
		case 1:         return "nullError";
		case 2:  return "Number Format Error";
		case IN_MULTICASTUDPPORTTYPE: return IN_MULTICASTUDPPORTERROR;
		case IN_TSBITRATETYPE:  return IN_TSBITRATEERROR;
		
		default: return "success";
		}
	}
	
	/**
	 * The port must be within 1..65535 and the bit rate within 0..99000, and the port is tested
	 * first.
	 */
	private int validateIpInputInfoType(String multicastUp, String tsBitRate){
		if(!isVacantString(multicastUp) && !isVacantString(tsBitRate)){
			if(isNumeric(multicastUp) && isNumeric(tsBitRate)){
				int inMulticastUp = stringToInt(multicastUp);
				int inTsBitRate = stringToInt(tsBitRate);
				if(inMulticastUp < 1 || inMulticastUp > 65535)
					return IN_MULTICASTUDPPORTTYPE;
				else if(inTsBitRate < 0 || inTsBitRate > 99000)
					return IN_TSBITRATETYPE;
				else
					return 0;
			}else{
				return 2;
			}
		}else{
			return 1;
		}
}
	
	public String validateFilterOutInfo(String outBitRate){
		logger.info("validate 1300P Filter Info");
		switch(validateFilterOutInfoType(outBitRate)){
		case 1: return "nullError";
		case 2: return "Number Format Error";
		case OUT_BITRATE_TYPE: return OUT_BITRATE_ERROR;
		default: return "success";
		}
	}
	
	/**
	 * This uses the same OUT_BITRATE_TYPE code and the same 0..150000 limit as the mux output
	 * check.
	 */
	private int validateFilterOutInfoType(String outBitRate){
		if(!isVacantString(outBitRate)){
			if(isNumeric(outBitRate)){
				int bitRate = stringToInt(outBitRate);
				if(bitRate < 0 || bitRate > 150000)
					return OUT_BITRATE_TYPE;
				else
					return 0;
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	public String validateMuxOutInfo(String tsId, String outBitRate){
		logger.info("validate 1300P Mux Info");
		switch(validateMuxOutInfoType(tsId, outBitRate)){
		case 1: return "nullError";
		case 2: return "Number Format Error";
		case OUT_BITRATE_TYPE: return OUT_BITRATE_ERROR;
		case OUT_TS_ID_TYPE: return OUT_TS_ID_ERROR;
		default: return "success";
		}
	}
	
	private int validateMuxOutInfoType(String tsId, String outBitRate){
		if(!isVacantString(tsId) && !isVacantString(outBitRate)){
			if(isNumeric(tsId) && isNumeric(outBitRate)){
				int id = stringToInt(tsId);
				int bitRate = stringToInt(outBitRate);
				// The TS ID (0..65535) is tested before the bit rate, so an input with both out of
				// range reports OUT_TS_ID_ERROR.
				if(id < 0 || id > 65535){
					return OUT_TS_ID_TYPE;
				}else if(bitRate < 0 || bitRate > 150000){
					return OUT_BITRATE_TYPE;
				}else{
					return 0;
				}
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	private int validatePEthernetOutputInfoType(int streamUdpPort, int multicastUdpPort) {
		// The ports arrive as ints, so -1 stands for an absent value and maps to "nullError".
		// Other values are checked against 1..65535, source port first. For example, 0 returns
		// SOURCEUDPPORTTYPE.
		if (streamUdpPort != -1 && multicastUdpPort != -1) {

			if (streamUdpPort < 1 || streamUdpPort > 65535)
		
				return SOURCEUDPPORTTYPE;
			
			else if (multicastUdpPort < 1 || multicastUdpPort > 65535)
				
				return MULTICASTUDPPORTTYPE;
			else
				return 0;

		} else {
			return 1;
		}
	}
	
	/**
	 * There is no numeric-format case here, because the caller passes ints.
	 */
	public String validatePEthernetOutputInfo(int streamUdpPort, int multicastUdpPort){
		logger.info("validate 1300P IP One Output Info");
		switch(validatePEthernetOutputInfoType(streamUdpPort, multicastUdpPort)){
		case 1: return "nullError";
		case SOURCEUDPPORTTYPE: return SOURCEUDPPORTERROR;
		case MULTICASTUDPPORTTYPE: return MULTICASTUDPPORTERROR;
		default: return "success";
		}
	}
	
	/**
	 * Mode 1 checks biss1Key, and mode 2 checks bissEId followed by bissEKey. Within each field,
	 * the isLongThan test comes before isHex.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey){
		
		boolean length;
		boolean hex;
		if(bissMode == 1){
			length = isLongThan(biss1Key,12);
			if(length){
				hex = isHex(biss1Key);
				if(hex)
					return 0;
				else
					return BISS_HEX_TYPE;
			}else
				return BISS_1_KEY_LEN_TYPE;
		}else if(bissMode == 2){
			// The ID must pass isLongThan with 14 and isHex before the key is tested with
			// isLongThan with 16 and isHex. A hex failure on either field returns the same
			// BISS_HEX_TYPE, so the message does not say which field failed.
			length = isLongThan(bissEId,14);
			if(length){
				hex = isHex(bissEId);
				if(hex){
					length = isLongThan(bissEKey,16);
					if(length){
						hex = isHex(bissEKey);
						if(hex)
							return 0;
						else
							return BISS_HEX_TYPE;
					}else
						return BISS_E_KEY_LEN_TYPE;
				}
				else
					return BISS_HEX_TYPE;
			}else
				return BISS_E_ID_LEN_TYPE;
		}
		// Any other bissMode value reaches here and passes, without any of the BISS strings being
		// examined.
		return 0;
	}
	
}
