/*
 * Checks user-entered DPM2008 tuner, decoder and RF output settings and returns an int status code
 * instead of throwing. Each public validator first returns NULLTYPE if a required string is
 * vacant. It returns NUMBER_FORMAT_TYPE if a field it parses fails isNumeric. It then tests the
 * ranges in a fixed order and returns the code of the first failure, otherwise a success code. The
 * string helpers and the NULLTYPE, NUMBER_FORMAT_TYPE and SUCCESSTYPE codes are inherited from
 * AgentContentBeanValidator. A single shared instance is reached through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateDPM2008Values extends AgentContentBeanValidator {

	/**
	 * Error codes grouped by tens: 11 to 19 for tuner settings, 21 and 22 for decoder output, 31
	 * to 36 for BISS keys, and 41 and 42 for RF output.
	 */
	public static final int S_FREQUENCY_MARGIN_ERROR = 11;
	public static final int S_SYMBOLRATE_ERROR = 12;
	public static final int C_FREQUENCY_ERROR = 13;
	public static final int C_SYMBOLRATE_ERROR = 14;
	public static final int T_FREQUENCY_ERROR = 15;
	public static final int S2_FREQUENCY_MARGIN_ERROR = 16;
	public static final int S2_LNB_FREQUENCY_ERROR = 17;
	public static final int S2_SAT_FREQUENCY_ERROR = 18;
	public static final int S2_SYMBOLRATE_ERROR = 19;
	public static final int LANG_LENGTH_ERROR = 21;
	public static final int AUDIO_LEVEL_ERROR = 22;
	
	public static final int BISS_1_KEY_LEN_ERROR = 31;
	public static final int BISS_E_KEY_LEN_ERROR = 32;
	public static final int BISS_E_ID_LEN_ERROR = 33;
	public static final int BISS_1_HEX_ERROR = 34;
	public static final int BISS_E_KEY_HEX_ERROR = 35;
	public static final int BISS_E_ID_HEX_ERROR = 36;
	
	public static final int RF_FREQUENCY_ERROR = 41;
	public static final int RF_ATTENUATION_ERROR = 42;
	

	private static ValidateDPM2008Values instance = null;

	/**
	 * The first call builds an object, and the constructor stores it in instance, so every later
	 * call returns that same object.
	 */
	public static ValidateDPM2008Values getInstance() {
		if (instance == null) {
			return new ValidateDPM2008Values();
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to get a validator; registering this here is what
	 * makes the singleton stick.
	 */
	private ValidateDPM2008Values () {
		instance = this;
	}
	
	public int validateTuner_SInfoType(String lnbFrequency, String satelliteFrequency,
			String symbolRate) {
		if (isVacantString(lnbFrequency)
				|| isVacantString(satelliteFrequency)
				|| isVacantString(symbolRate))
			return NULLTYPE;
		if (isNumeric(lnbFrequency) && isNumeric(satelliteFrequency) && isNumeric(symbolRate)) {
		    int sLnbFrequency = stringToInt(lnbFrequency);
		    int sSatFrequency = stringToInt(satelliteFrequency);
		    int sSymbolRate = stringToInt(symbolRate);
		    // The absolute value lets the LNB and satellite frequencies come in either order. For
		    // example, LNB 10600 and satellite 11700 differ by 1100, which lies inside 950 to 2150
		    // and passes.
		    if ( Math.abs(sLnbFrequency - sSatFrequency) < 950 || Math.abs(sLnbFrequency - sSatFrequency) > 2150 )
		    	return S_FREQUENCY_MARGIN_ERROR;
		    // Accepts symbol rates from 1 to 45000 inclusive; 0 fails.
		    if ( sSymbolRate < 1 || sSymbolRate > 45000 )
			    return S_SYMBOLRATE_ERROR;
	        return SUCCESSTYPE;
		} else {
			return NUMBER_FORMAT_TYPE;
		}

	}
	
	public int validateTuner_CInfoType(String frequency, String symbolRate) {
		if (isVacantString(frequency) || isVacantString(symbolRate))
			return NULLTYPE;
		if (isNumeric(frequency) && isNumeric(symbolRate)) {
		    int freq = stringToInt(frequency);
		    int sr = stringToInt(symbolRate);
		    // Cable frequency must lie in 48000 to 862000 inclusive; for example, 474000 passes
		    // and 47000 returns C_FREQUENCY_ERROR.
		    if ( freq < 48000 || freq > 862000 )
		    	return C_FREQUENCY_ERROR;
		    // The frequency is checked first, so when both values are out of range only
		    // C_FREQUENCY_ERROR is reported.
		    if ( sr < 0 || sr > 7000 )
			    return C_SYMBOLRATE_ERROR;
	        return SUCCESSTYPE;
		} else {
			return NUMBER_FORMAT_TYPE;
		}

	}
	
	public int validateTuner_TInfoType(String frequency) {
		if (isVacantString(frequency))
			return NULLTYPE;
		if (isNumeric(frequency)) {
		    int tFrequency = stringToInt(frequency);
		    // Accepts 0 to 870000 inclusive.
		    if ( tFrequency < 0 || tFrequency > 870000 )
		    	return T_FREQUENCY_ERROR;
	        return SUCCESSTYPE;
		} else {
			return NUMBER_FORMAT_TYPE;
		}

	}
	
	public int validateTuner_S2InfoType(String lnbFrequency, String satelliteFrequency,
			String symbolRate) {
		if (isVacantString(lnbFrequency)
				|| isVacantString(satelliteFrequency)
				|| isVacantString(symbolRate))
			return NULLTYPE;
		if (isNumeric(lnbFrequency) && isNumeric(satelliteFrequency) && isNumeric(symbolRate)) {
		    int s2LnbFrequency = stringToInt(lnbFrequency);
		    int s2SatFrequency = stringToInt(satelliteFrequency);
		    int s2SymbolRate = stringToInt(symbolRate);
		    // Each frequency is range-checked on its own before their difference. An LNB value of
		    // 500 therefore reports S2_LNB_FREQUENCY_ERROR even though the margin would also fail.
		    if (s2LnbFrequency < 1000 || s2LnbFrequency > 26500) 
		    	return S2_LNB_FREQUENCY_ERROR;
		    if (s2SatFrequency < 1000 || s2SatFrequency > 26500) 
		    	return S2_SAT_FREQUENCY_ERROR;
		    if ( Math.abs(s2LnbFrequency - s2SatFrequency) < 950 || Math.abs(s2LnbFrequency - s2SatFrequency) > 2150 )
		    	return S2_FREQUENCY_MARGIN_ERROR;
		    // The lower bound of 2000 is stricter than the bound of 1 used by
		    // validateTuner_SInfoType.
		    if ( s2SymbolRate < 2000 || s2SymbolRate > 45000 )
			    return S2_SYMBOLRATE_ERROR;
	        return SUCCESSTYPE;
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}
	
	public int validateDecoderOutputInfoType(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel,
			int bissMode, String biss1Key, String bissEId, String bissEKey) {
		// All three strings must be present, but only audioLevel is parsed as a number; the
		// subtitle languages are checked by length further down.
		if (isVacantString(dvbSubtitleLang) || isVacantString(ebuSubtitleLang) || isVacantString(audioLevel) )
			return NULLTYPE;
		if (isNumeric(audioLevel)) {
		    int aLevel = stringToInt(audioLevel);
		    if ( aLevel < 0 || aLevel > 99 )
		    	return AUDIO_LEVEL_ERROR;
		    // The language lengths are checked only after the audio level passes, so a bad level
		    // hides a bad language. Both strings go through isLongThan with 3.
		    if (!isLongThan(dvbSubtitleLang, 3) || !isLongThan(ebuSubtitleLang, 3))
		    	return LANG_LENGTH_ERROR;
		    // The BISS result becomes the method's result, so on success this path returns 0 from
		    // validateBissInfos rather than SUCCESSTYPE.
		    return validateBissInfos(bissMode, biss1Key, bissEId, bissEKey);
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}
	
	/**
	 * Mode 1 checks only biss1Key, first with isLongThan against 12 and then isHex. Mode 2 checks
	 * bissEId (14) and bissEKey (16) and reports the first failure in this order: ID length, ID
	 * hex, key length, key hex. Any other mode skips all key checks.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey) {
		if (bissMode == 1) {
		    boolean length = isLongThan(biss1Key, 12);
		    if (length) {
		    	boolean hex = isHex(biss1Key);
		    	if (hex) {
		    		return 0;
		    	} else {
		    		return BISS_1_HEX_ERROR;
		    	}
		    } else {
		    	return BISS_1_KEY_LEN_ERROR;
		    }
		} else if (bissMode == 2) {
		    // All four mode-2 results are computed up front, and the nested ifs below only choose
		    // which failure to report.
		    boolean length1 = isLongThan(bissEId, 14);
		    boolean hex1 = isHex(bissEId);
		    boolean length2 = isLongThan(bissEKey, 16);
		    boolean hex2 = isHex(bissEKey);
		    if (length1) {
		    	if (hex1) {
			    	if (length2) {
				    	if (hex2) {
				    		return 0;
				    	} else {
				    		return BISS_E_KEY_HEX_ERROR;
				    	}
			    	} else {
			    		return BISS_E_KEY_LEN_ERROR;
			    	}
		    	} else {
		    		return BISS_E_ID_HEX_ERROR;
		    	}
		    } else {
		    	return BISS_E_ID_LEN_ERROR;
		    }
		}
		
		// Reached for any bissMode other than 1 or 2, for example 0, and returns 0 without looking
		// at the keys.
		return 0;
	}
	
	public int validateRFOutputInfoType(String frequency, String attenuation) {
		if (isVacantString(frequency) || isVacantString(attenuation) )
			return NULLTYPE;
		if (isNumeric(frequency) && isNumeric(attenuation)) {
		    int freq = stringToInt(frequency);
		    int atten = stringToInt(attenuation);
		    // RF frequency must lie in 48 to 860 and attenuation in 0 to 18, both inclusive; the
		    // frequency is checked first.
		    if (freq < 48 || freq > 860)
		    	return RF_FREQUENCY_ERROR;
		    if (atten < 0 || atten > 18)
		    	return RF_ATTENUATION_ERROR;
	        return SUCCESSTYPE;
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}
	
}
