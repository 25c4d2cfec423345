package cn.com.cysavo.netmgr.app.content.agent4100P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * This class is used for validating the values in beans
 * 
 */

public class ValidateP4100Values extends AgentContentBeanValidator {
	public static final int FREQUENCYMARGINTYPE = 11;
	public static final int SYMBOLRATETYPE = 12;
	public static final int CABLEFREQUENCYTYPE = 13;
	public static final int CABLESYMBOLRATETYPE = 14;
	public static final int TERFREQUENCYTYPE = 15;
	public static final int LANGLENGTHTYPE = 16;
	public static final int AUDIOLEVELTYPE = 17;	
	public static final int BISS_1_KEY_LEN_TYPE = 24;
	public static final int BISS_E_KEY_LEN_TYPE = 25;
	public static final int BISS_E_ID_LEN_TYPE = 26;
	public static final int BISS_HEX_TYPE = 27;

	/**
	 * Validates satellite tuner values.
	 * @return 0 if valid, 1 if empty, 2 if not numeric, otherwise the error type
	 */
	public int validateTuner_SInfo(String lnbFrequency, String satFrequency, String symbolRate) {
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency) ||  isVacantString(symbolRate)) {
			return 1;
		}
		if(!isNumeric(lnbFrequency) || !isNumeric(satFrequency) || !isNumeric(symbolRate)) {
			return 2;
		}
		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satFrequency);
		int sr = stringToInt(symbolRate);
		// The intermediate frequency is the absolute LNB/satellite difference and must be 950 to
		// 2150; for example 10600 and 11700 give 1100, which passes.
		if(!(Math.abs(lnbFreq-satFreq)>=950 && Math.abs(lnbFreq-satFreq)<=2150)) {
			return FREQUENCYMARGINTYPE;
		}
		if ((sr<0 || sr>45000)) {
			return SYMBOLRATETYPE;
		}
		return 0;
    }	
	
	/**
	 * Validates cable tuner values.
	 * @return 0 if valid, 1 if empty, 2 if not numeric, otherwise the error type
	 */
	public int validateTuner_CInfo(String frequency, String symbolRate) {
		if (isVacantString(frequency) || isVacantString(symbolRate)) {
			return 1;
		}
		if(!isNumeric(frequency) || !isNumeric(symbolRate)) {
			return 2;
		}
		int freq = stringToInt(frequency);
		int sr = stringToInt(symbolRate);
		// Cable frequency must be within 48000 to 862000 inclusive; with symbol rate 0 to 7000.
		if (freq<48000 || freq>862000) {
			return CABLEFREQUENCYTYPE;
		}
		if ((sr<0 || sr>7000)) {
			return CABLESYMBOLRATETYPE;
		}
		return 0;
    }
	
	/**
	 * Validates terrestrial tuner values.
	 * @return 0 if valid, 1 if empty, 2 if not numeric, otherwise the error type
	 */
	public int validateTuner_TInfo(String frequency) {
		if (isVacantString(frequency)) {
			return 1;
		}
		if(!isNumeric(frequency)) {
			return 2;
		}
		int freq = stringToInt(frequency);
		// Terrestrial frequency is accepted from 0 up to 870000 inclusive.
		if (freq<0 || freq>870000) {
			return TERFREQUENCYTYPE;
		}
		return 0;
    }	
	
	/**
	 * Validates S2 tuner values.
	 * @return 0 if valid, 1 if empty, 2 if not numeric, otherwise the error type
	 */
	public int validateTuner_S2Info(String lnbFrequency, String satFrequency, String symbolRate) {
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency) ||  isVacantString(symbolRate)) {
			return 1;
		}
		if(!isNumeric(lnbFrequency) || !isNumeric(satFrequency) || !isNumeric(symbolRate)) {
			return 2;
		}
		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satFrequency);
		int sr = stringToInt(symbolRate);
		// Same IF window and symbol rate limit as the satellite check.
		if(!(Math.abs(lnbFreq-satFreq)>=950 && Math.abs(lnbFreq-satFreq)<=2150)) {
			return FREQUENCYMARGINTYPE;
		}
		if ((sr<0 || sr>45000)) {
			
			return SYMBOLRATETYPE;
		}
		return 0;
    }	
	
	/**
	 * Validates output values, including the BISS settings.
	 * @return 0 if valid, 1 if empty, 2 if not numeric, otherwise the error type
	 */
	public int validateOutputInfo(String dvbSubtitleLang,String ebuSubtitleLang,String audioLevel, String audioLang, int bissMode ,
			String biss1Key, String bissEId, String bissEKey) {
		if (isVacantString(dvbSubtitleLang)) {
			return 1;
		}
		if (isVacantString(ebuSubtitleLang)) {
			return 1;
		}
		if (isVacantString(audioLevel)) {
			return 1;
		}
		if (isVacantString(audioLang)) {
			return 1;
		}
		// Only the audio level must be numeric; the language fields are checked by length only.
		if(!isNumeric(audioLevel)) {
			return 2;
		}
		int aLevel = stringToInt(audioLevel);
		if (aLevel<0 || aLevel>99) {
			return AUDIOLEVELTYPE;
		}
		// The three language fields are checked in order and share one error code, so the caller
		// cannot tell which one failed.
		if(!isLongThan(dvbSubtitleLang, 3)){
			return LANGLENGTHTYPE;
		}
		if(!isLongThan(ebuSubtitleLang, 3)){
			return LANGLENGTHTYPE;
		}
		if(!isLongThan(audioLang, 3)){
			return LANGLENGTHTYPE;
		}
		// BISS is validated last, so any earlier output error is reported before a key problem.
		if(validateBissInfos(bissMode,biss1Key,bissEId,bissEKey) != 0 ) {
			return validateBissInfos(bissMode,biss1Key,bissEId,bissEKey);
			}
		return 0;
    }

	/*
	 * Checks key/id length and hex format for BISS-1 (mode 1) and BISS-E (mode 2).
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey) {
		boolean length = false;
		boolean hex = false;
		
		// For mode 1 the length is checked before hex, so a short key reports the length error
		// even if it is not hex.
		if(bissMode == 1) {
			length = isLongThan(biss1Key,12);
			if(length) {
				hex = isHex(biss1Key);
				if(hex) {
					return 0;
				}
				return BISS_HEX_TYPE;
			}
			return BISS_1_KEY_LEN_TYPE;
		}
		
		// BISS-E checks the id (14) fully before the key (16); both report the same hex error
		// code.
		if(bissMode == 2) {
			length = isLongThan(bissEId,14);
			if(length) {
				hex = isHex(bissEId);
				if(hex) {
					length = isLongThan(bissEKey,16);
					if(length) {
						hex = isHex(bissEKey);
						if(hex) {
							return 0;
						}
						return BISS_HEX_TYPE;
					}
					return BISS_E_KEY_LEN_TYPE;
				}
				return BISS_HEX_TYPE;
			}
			return BISS_E_ID_LEN_TYPE;
			
		}
		// Any mode other than 1 or 2 needs no key, so it always validates.
		return 0;
	}	
}
