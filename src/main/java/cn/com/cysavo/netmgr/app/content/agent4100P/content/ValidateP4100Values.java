/*
 * Checks the tuner and output settings that are typed in as strings. Each public method logs a
 * line, calls a private method that returns an int code, and switches that code into a message.
 * Codes 1 and 2 become the null and number-format messages, the type constants here become their
 * own error strings, and any other code becomes "success". The private checks run in a fixed
 * order: blank fields first, then numeric format, then ranges. The first failure decides the
 * result, so a later fault is not reported. The blank, numeric, length and hex checks and the base
 * codes all come from AgentContentBeanValidator.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateP4100Values extends AgentContentBeanValidator {
	
	//error type codes (1: null, 2: number format, 0: success)
	private static final int FREQUENCYMARGINTYPE = 11;
	private static final int SYMBOLRATETYPE = 12;
	private static final int CABLEFREQUENCYTYPE = 13;
	private static final int CABLESYMBOLRATETYPE = 14;
	private static final int TERFREQUENCYTYPE = 15;
	private static final int LANGLENGTHTYPE = 16;
	private static final int AUDIOLEVELTYPE = 17;
	private static final int BISS_1_KEY_LEN_TYPE = 24;
	private static final int BISS_E_KEY_LEN_TYPE = 25;
	private static final int BISS_E_ID_LEN_TYPE = 26;
	private static final int BISS_HEX_TYPE = 27;
	
	//error messages
	public static final String FREQUENCYMARGINERROR = "frequencyMarginError";
	public static final String SYMBOLRATEERROR = "symbolRateError";
	public static final String CABLEFREQUENCYERROR = "cableFrequencyError";
	public static final String CABLESYMBOLRATEERROR = "cableSymbolRateError";
	public static final String TERFREQUENCYERROR = "terFrequencyError";
	public static final String LANGLENGTHERROR = "LangLengthError";
	public static final String AUDIOLEVELERROR = "audioLevelError";
	public static final String BISS_1_KEY_LEN_ERROR = "Biss 1 Key Error";
	public static final String BISS_E_KEY_LEN_ERROR = "Biss E Key Error";
	public static final String BISS_E_ID_LEN_ERROR = "Biss E ID Error";
	public static final String BISS_HEX_ERROR = "Biss Hex Error";
	
	/**
	 * 验证S输入信息参数
	 * @param lnbFrequency
	 * @param satFrequency
	 * @param symbolRate
	 */
	public String validateTuner_SInfo(String lnbFrequency, String satFrequency, String symbolRate) {
		this.logger.info("validate Tuner_S Info");
		switch(validateTuner_SInfoType(lnbFrequency, satFrequency, symbolRate)) {
		case 1 :
			return "nullError";
		case 2 :
			return "Number Format Error";
		case FREQUENCYMARGINTYPE :
			return FREQUENCYMARGINERROR;
		case SYMBOLRATETYPE :
			return SYMBOLRATEERROR;
		default :
			return "success";
		}
	}
	
	private int validateTuner_SInfoType(String lnbFrequency, String satFrequency, String symbolRate) {
		// A blank field returns before any parsing, so the numeric check below never sees an empty
		// value.
		if(isVacantString(lnbFrequency) || isVacantString(satFrequency) || isVacantString(symbolRate))
			return NULLTYPE;
		if(!(isNumeric(lnbFrequency) && isNumeric(satFrequency) && isNumeric(symbolRate))) {
			return NUMBER_FORMAT_TYPE;
		}
		
		// Parsing is safe here only because isNumeric has already passed for all three fields.
		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satFrequency);
		int sr = stringToInt(symbolRate);
		
		// The difference |lnb - sat| must lie between 950 and 2150 inclusive; the absolute value
		// accepts an LNB set above or below the satellite frequency. Example: 9750 and 11000 give
		// 1250, which passes; 10600 and 10700 give 100, which fails.
		if(Math.abs(lnbFreq - satFreq) < 950 || Math.abs(lnbFreq - satFreq) > 2150) {
			return FREQUENCYMARGINTYPE;
		}
		
		// The symbol rate may range from 0 to 45000 inclusive, so 0 is accepted.
		if(sr < 0 || sr > 45000) {
			return SYMBOLRATETYPE;
		}
		
		return SUCCESSTYPE;
	}
	
	/**
	 * 验证C输入信息参数
	 * @param frequency
	 * @param symbolRate
	 * @return
	 */
	public String validateTuner_CInfo(String frequency, String symbolRate) {
		this.logger.info("validate Tuner_C Info");
		switch(validateTuner_CInfoType(frequency, symbolRate)) {
		case 1 :
			return "nullError";
		case 2 :
			return "Number Format Error";
		case CABLEFREQUENCYTYPE :
			return CABLEFREQUENCYERROR;
		case CABLESYMBOLRATETYPE :
			return CABLESYMBOLRATEERROR;
		default :
			return "success";
		}
	}

	private int validateTuner_CInfoType(String frequency, String symbolRate) {
		if(isVacantString(frequency) || isVacantString(symbolRate))
			return NULLTYPE;
		if(!(isNumeric(frequency)&&isNumeric(symbolRate))) {
			return NUMBER_FORMAT_TYPE;
		}
		int freq = stringToInt(frequency);
		int sr = stringToInt(symbolRate);
		// The cable frequency must be between 48000 and 862000 inclusive and is checked before the
		// symbol rate, which may be 0 to 7000.
		if(freq < 48000 || freq > 862000) {
			return CABLEFREQUENCYTYPE;
		}
		if(sr < 0 || sr > 7000) {
			return CABLESYMBOLRATETYPE;
		}
		return SUCCESSTYPE;
	}

	/**
	 * 验证T输入信息参数
	 * @param frequency
	 * @return
	 */
	public String validateTuner_TInfo(String frequency) {
		this.logger.info("validate Tuner_T Info");
		switch(validateTuner_TInfoType(frequency)) {
		case 1 :
			return "nullError";
		case 2 :
			return "Number Format Error";
		case TERFREQUENCYTYPE :
			return TERFREQUENCYERROR;
		default :
			return "success";
		}
	}
	
	private int validateTuner_TInfoType(String frequency) {
		if(isVacantString(frequency))
			return NULLTYPE;
		if(!isNumeric(frequency)) {
			return NUMBER_FORMAT_TYPE;
		}
		int freq = stringToInt(frequency);
		// The terrestrial frequency may be anything from 0 to 870000 inclusive.
		if(freq < 0 || freq > 870000) {
			return TERFREQUENCYTYPE;
		}
		return SUCCESSTYPE;
	}
	
	/**
	 * 验证dvb_s2输入信息参数
	 * @param lnbFrequency
	 * @param satFrequency
	 * @param symbolRate
	 * @return
	 */
	public String validateTuner_S2Info(String lnbFrequency, String satFrequency, String symbolRate) {
		this.logger.info("validate DVB_S2 Info");
		switch(validateTuner_S2InfoType(lnbFrequency, satFrequency, symbolRate)) {
		case 1 :
			return "nullError";
		case 2 :
			return "Number Format Error";
		case FREQUENCYMARGINTYPE :
			return FREQUENCYMARGINERROR;
		case SYMBOLRATETYPE :
			return SYMBOLRATEERROR;
		default :
			return "success";
		}
	}
	
	/**
	 * Applies the same blank, format, frequency-difference and symbol-rate rules as
	 * validateTuner_SInfoType.
	 */
	private int validateTuner_S2InfoType(String lnbFrequency, String satFrequency, String symbolRate) {
		if(isVacantString(lnbFrequency) || isVacantString(satFrequency) || isVacantString(symbolRate))
			return NULLTYPE;
		if(!(isNumeric(lnbFrequency) && isNumeric(satFrequency) && isNumeric(symbolRate))) {
			return NUMBER_FORMAT_TYPE;
		}
		
		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satFrequency);
		int sr = stringToInt(symbolRate);
		
		if(Math.abs(lnbFreq - satFreq) < 950 || Math.abs(lnbFreq - satFreq) > 2150) {
			return FREQUENCYMARGINTYPE;
		}
		
		if(sr < 0 || sr > 45000) {
			return SYMBOLRATETYPE;
		}
		
		return SUCCESSTYPE;
	}
	
	/**
	 * 验证DIST配置信息(字幕/音频语言、音量、BISS)
	 * @param dvbSubtitleLang
	 * @param ebuSubtitleLang
	 * @param audioLevel
	 * @param audioLang
	 * @param bissMode
	 * @param biss1Key
	 * @param bissEId
	 * @param bissEKey
	 */
	public String validateOutputInfo(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel,
			String audioLang, int bissMode, String biss1Key, String bissEId, String bissEKey) {
		this.logger.info("validate Output Info");
		
		switch(validateOutputInfoType(dvbSubtitleLang, ebuSubtitleLang, audioLevel, audioLang, bissMode,
				biss1Key, bissEId, bissEKey)) {
		case 1 :
			return "nullError";
		case 2 :
			return "Number Format Error";
		case LANGLENGTHTYPE :
			return LANGLENGTHERROR;
		case AUDIOLEVELTYPE :
			return AUDIOLEVELERROR;
		case BISS_1_KEY_LEN_TYPE :
			return BISS_1_KEY_LEN_ERROR;
		case BISS_E_ID_LEN_TYPE :
			return BISS_E_ID_LEN_ERROR;
		case BISS_E_KEY_LEN_TYPE :
			return BISS_E_KEY_LEN_ERROR;
		case BISS_HEX_TYPE :
			return BISS_HEX_ERROR;
		default :
			return "success";
		}
	}
	
	private int validateOutputInfoType(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel,
			String audioLang, int bissMode, String biss1Key, String bissEId, String bissEKey) {
		
		// Only the four text fields are checked for blanks here. The BISS strings are checked
		// later, and only when the mode needs them.
		if(isVacantString(dvbSubtitleLang) || isVacantString(ebuSubtitleLang) || isVacantString(audioLevel) ||
				isVacantString(audioLang))
			return NULLTYPE;
		
		if(!(isNumeric(audioLevel)))
			return NUMBER_FORMAT_TYPE;
		
		int aLevel = stringToInt(audioLevel);
		
		// The audio level must be 0 to 99. Because it is tested before the language fields, a bad
		// level is reported even if a language is also wrong.
		if(aLevel < 0 || aLevel > 99)
			return AUDIOLEVELTYPE;
		// All three language fields must pass the length check with 3; one failure is enough to
		// return LANGLENGTHTYPE.
		if(!(isLongThan(dvbSubtitleLang, 3)&&isLongThan(ebuSubtitleLang, 3)&&isLongThan(audioLang, 3))) {
			return LANGLENGTHTYPE;
		}
		
		// The BISS result is returned as is, so its 0 falls to the default branch of the caller's
		// switch and gives "success".
		int biss = validateBissInfos(bissMode, biss1Key, bissEId, bissEKey);
		return biss;
	}
	
	/**
	 * For mode 1, checks the key with length 12 and then for hex. For mode E, checks the ID with
	 * length 14 and hex, then the key with length 16 and hex. A hex failure in either the ID or
	 * the key gives the same BISS_HEX_TYPE.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey) {
		boolean length, hex;
		if(bissMode == P4100Parameter.BISS_MODE_IS_1) {
			length = isLongThan(biss1Key, 12);
			if(length) {
				hex = isHex(biss1Key);
				if(hex) {
					return 0;
				} else {
					return BISS_HEX_TYPE;
				}
			} else {
				return BISS_1_KEY_LEN_TYPE;
			}
			
		} else if(bissMode == P4100Parameter.BISS_MODE_IS_E) {
			length = isLongThan(bissEId, 14);
			if(length) {
				hex = isHex(bissEId);
				if(hex) {
					
					length = isLongThan(bissEKey, 16);
					if(length) {
						hex = isHex(bissEKey);
						if(hex) {
							return 0;
						} else {
							return BISS_HEX_TYPE;
						}
					} else {
						return BISS_E_KEY_LEN_TYPE;
					}
				} else {
					return BISS_HEX_TYPE;
				}
			} else {
				return BISS_E_ID_LEN_TYPE;
			}
		}
		
		// Reached for BISS off and for any other mode value, without looking at the key strings.
		return 0;
	}
}
