/*
 * Checks DPM2008 settings and reports each outcome as a text result. The settings are satellite,
 * cable and terrestrial tuner values, decoder output with BISS fields, and RF output. Each public
 * validate method logs, calls a private method that returns an int code, and switches that code to
 * a message. The codes are 1 for an empty field, 2 for a non-numeric one, a private type constant
 * for a range or length failure, and 0 for "success". Inside each code method the checks run in a
 * fixed order and the first failure wins, so one call reports only one problem.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateDPM2008Values extends AgentContentBeanValidator {

    /**
     * Result codes from the private code methods; they start at 11, so they never collide with the
     * shared codes 1 (empty input) and 2 (not numeric) or with 0 (all checks passed).
     */
    private static final int S_FREQUENCY_MARGIN_TYPE = 11;
    private static final int S_SYMBOLRATE_TYPE = 12;
    private static final int C_FREQUENCY_TYPE = 13;
    private static final int C_SYMBOLRATE_TYPE = 14;
    private static final int T_FREQUENCY_TYPE = 15;
    private static final int S2_FREQUENCY_MARGIN_TYPE = 16;
    private static final int S2_SYMBOLRATE_TYPE = 17;
    private static final int LANG_LENGTH_TYPE = 18;
    private static final int AUDIO_LEVEL_TYPE = 19;
    private static final int BISS_1_KEY_LEN_TYPE = 20;
    private static final int BISS_E_KEY_LEN_TYPE = 21;
    private static final int BISS_E_ID_LEN_TYPE = 22;
    private static final int BISS_HEX_TYPE = 23;
    /**
     * These two are not static, but as final ints set to constants they are still constant
     * variables, so the switch in validateRFOutputInfo can use them as case labels.
     */
    private final int RF_FREQUENCY_TYPE = 24;
    private final int RF_ATTENUATION_TYPE = 25;



    /**
     * Message strings returned to callers; each pairs with the type code of the same prefix.
     */
    public static final String TUNER_S_IN_FREQUENCY_MARGIN_ERROR = "frequencyMarginError";

    public static final String TUNER_S_IN_SYMBOLRATE_ERROR = "symbolRateError";

    public static final String TUNER_C_IN_FREQUENCY_ERROR = "cableFrequencyError";

    public static final String TUNER_C_IN_SYMBOLRAT_EERROR = "cableSymbolRateError";

    public static final String TUNER_T_IN_FREQUENCY_ERROR = "terFrequencyError";

    /**
     * Same text as the DVB-S constants above, so a caller comparing results sees the same string
     * for an S2 margin failure as for an S one.
     */
    public static final String TUNER_S2_IN_FREQUENCY_MARGIN_ERROR = "frequencyMarginError";

    public static final String TUNER_S2_IN_SYMBOLRATE_ERROR = "symbolRateError";

    public static final String LANG_LENGTH_ERROR = "LangLengthError";

    public static final String AUDIO_LEVEL_ERROR = "audioLevelError";

    public static final String BISS_1_KEY_LEN_ERROR = "Biss 1 Key Error";

    public static final String BISS_E_KEY_LEN_ERROR = "Biss E Key Error";

    public static final String BISS_E_ID_LEN_ERROR = "Biss E ID Error";

    public static final String BISS_HEX_ERROR = "Biss Hex Error";
    
    public static final String RF_FREQUENCY_ERROR = "rf frequency error";
    
    public static final String RF_ATTENUATION_ERROR = "rf attenuation error";

    /**
     * Set by the constructor, not by getInstance; it stays null until the first object is built.
     */
    private static ValidateDPM2008Values instance = null;

    /**
     * The first call sees null and builds a new object, whose constructor stores itself in
     * instance, so later calls return that same object.
     */
    public static ValidateDPM2008Values getInstance() {
        if(instance == null) {
            return new ValidateDPM2008Values();
        }
        return instance;
    }

    private ValidateDPM2008Values() {
        instance = this;
    }

    /**
     * Code 0 matches no case and falls through to "success"; any other unlisted code would do the
     * same.
     */
    public String validateTuner_SInfo(String lnbFrequency, String satelliteFrequency, String symbolRate) {
        logger.info("validate Tuner_S Info");

        switch(validateTuner_SInfoType(lnbFrequency, satelliteFrequency, symbolRate)) {
            case 1:
                return "nullError";
            case 2:
                return "Number Format Error";
            case S_FREQUENCY_MARGIN_TYPE:
                return TUNER_S_IN_FREQUENCY_MARGIN_ERROR;
            case S_SYMBOLRATE_TYPE:
                return TUNER_S_IN_SYMBOLRATE_ERROR;
        }
        return "success";
    }

    /**
     * Example: LNB 10600 and satellite 12000 give |10600 - 12000| = 1400, inside 950..2150, so the
     * margin passes; a symbol rate of 27500 then passes the 1..45000 check and 0 is returned.
     */
    private int validateTuner_SInfoType(String lnbFrequency, String satelliteFrequency, String symbolRate) {
        if(isVacantString(lnbFrequency) || isVacantString(satelliteFrequency) || isVacantString(symbolRate)) {
            return 1;
        }
        if(!isNumeric(lnbFrequency) || !isNumeric(satelliteFrequency) || !isNumeric(symbolRate)) {
            return 2;
        }
        // Conversion happens only after isNumeric has accepted all three strings.
        int sLnbFrequency = stringToInt(lnbFrequency);
        int sSatFrequency = stringToInt(satelliteFrequency);
        int sSymbolRate = stringToInt(symbolRate);
        // The absolute difference makes the order of the two frequencies irrelevant: LNB 5150 with
        // satellite 4000 gives 1150 and passes the same way.
        if(!(Math.abs(sLnbFrequency - sSatFrequency) >= 950 && Math.abs(sLnbFrequency - sSatFrequency) <= 2150)) {
            return S_FREQUENCY_MARGIN_TYPE;
        }
        // A symbol rate of 0 fails here, while the S2 check further down accepts it.
        if(sSymbolRate < 1 || sSymbolRate > 45000) {
            return S_SYMBOLRATE_TYPE;
        }
        return 0;
    }

    public String validateTuner_CInfo(String frequency, String symbolRate) {
        logger.info("validate Tuner_C Info");

        switch(validateTuner_CInfoType(frequency, symbolRate)) {
            case 1:
                return "nullError";
            case 2:
                return "Number Format Error";
            case C_FREQUENCY_TYPE:
                return TUNER_C_IN_FREQUENCY_ERROR;
            case C_SYMBOLRATE_TYPE:
                return TUNER_C_IN_SYMBOLRAT_EERROR;
        }
        return "success";
    }

    /**
     * Frequency must lie in 48000..862000 and symbol rate in 0..7000; for example 474000 with 6875
     * passes, while 40000 fails on frequency before the symbol rate is looked at.
     */
    private int validateTuner_CInfoType(String frequency, String symbolRate) {
        if(isVacantString(frequency) || isVacantString(symbolRate)) {
            return 1;
        }
        if(!isNumeric(frequency) || !isNumeric(symbolRate)) {
            return 2;
        }
        int freq = stringToInt(frequency);
        int sr = stringToInt(symbolRate);
        if(freq < 48000 || freq > 862000) {
            return C_FREQUENCY_TYPE;
        }
        if(sr < 0 || sr > 7000) {
            return C_SYMBOLRATE_TYPE;
        }

        return 0;
    }

    public String validateTuner_TInfo(String frequency) {
        logger.info("validate Tuner_T Info");

        switch(validateTuner_TInfoType(frequency)) {
            case 1:
                return "nullError";
            case 2:
                return "Number Format Error";
            case T_FREQUENCY_TYPE:
                return TUNER_T_IN_FREQUENCY_ERROR;
        }
        return "success";
    }

    private int validateTuner_TInfoType(String frequency) {
        if(isVacantString(frequency)) {
            return 1;
        }
        if(!isNumeric(frequency)) {
            return 2;
        }
        int tFrequency = stringToInt(frequency);
        // Any value from 0 to 870000 inclusive passes; 870001 yields T_FREQUENCY_TYPE.
        if(tFrequency < 0 || tFrequency > 870000) {
            return T_FREQUENCY_TYPE;
        }

        return 0;
    }

    public String validateTuner_S2Info(String lnbFrequency, String satelliteFrequency, String symbolRate) {
        logger.info("validate DVB_S2 Info");

        switch(validateTuner_S2InfoType(lnbFrequency, satelliteFrequency, symbolRate)) {
            case 1:
                return "nullError";
            case 2:
                return "Number Format Error";
            case S2_FREQUENCY_MARGIN_TYPE:
                return TUNER_S2_IN_FREQUENCY_MARGIN_ERROR;
            case S2_SYMBOLRATE_TYPE:
                return TUNER_S2_IN_SYMBOLRATE_ERROR;
        }
        return "success";

    }

    private int validateTuner_S2InfoType(String lnbFrequency, String satelliteFrequency, String symbolRate) {

        if(isVacantString(lnbFrequency) || isVacantString(satelliteFrequency) || isVacantString(symbolRate)) {
            return 1;
        }
        if(!isNumeric(lnbFrequency) || !isNumeric(satelliteFrequency) || !isNumeric(symbolRate)) {
            return 2;
        }
        int s2LnbFrequency = stringToInt(lnbFrequency);
        int s2SatFrequency = stringToInt(satelliteFrequency);
        int s2SymbolRate = stringToInt(symbolRate);
        if(!(Math.abs(s2LnbFrequency - s2SatFrequency) >= 950 && Math.abs(s2LnbFrequency - s2SatFrequency) <= 2150)) {
            return S2_FREQUENCY_MARGIN_TYPE;
        }
        // The lower bound is 0, one below the DVB-S check, so a symbol rate of 0 passes here.
        if(s2SymbolRate < 0 || s2SymbolRate > 45000) {
            return S2_SYMBOLRATE_TYPE;
        }

        return 0;
    }

    /**
     * bissMode picks which BISS strings are checked. Those strings skip the empty-field test and
     * are examined only by validateBissInfos.
     */
    public String validateDecoderOutputInfo(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel, String audioLang, int bissMode, String biss1Key, String bissEId, String bissEKey) {
        logger.info("validate decoder output info");

        switch(validateDecoderOutputInfoType(dvbSubtitleLang, ebuSubtitleLang, audioLevel, bissMode, biss1Key, bissEId, bissEKey)){
            case 1:
                return "nullError";
            case 2:
                return "Number Format Error";
            case LANG_LENGTH_TYPE:
                return LANG_LENGTH_ERROR;
            case AUDIO_LEVEL_TYPE:
                return AUDIO_LEVEL_ERROR;
            case BISS_1_KEY_LEN_TYPE:
                return BISS_1_KEY_LEN_ERROR;
            case BISS_E_KEY_LEN_TYPE:
                return BISS_E_KEY_LEN_ERROR;
            case BISS_E_ID_LEN_TYPE:
                return BISS_E_ID_LEN_ERROR;
            case BISS_HEX_TYPE:
                return BISS_HEX_ERROR;
        }
        return "success";
    }

    private int validateDecoderOutputInfoType(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel, int bissMode, String biss1Key, String bissEId, String bissEKey) {
        // Only the two subtitle languages and the audio level are tested for emptiness, and only
        // the audio level must be numeric.
        if(isVacantString(dvbSubtitleLang) || isVacantString(ebuSubtitleLang) || isVacantString(audioLevel)) {
            return 1;
        }
        if(!isNumeric(audioLevel)) {
            return 2;
        }
        // Audio level is checked before the languages, so a call with both a bad level and a bad
        // language reports AUDIO_LEVEL_ERROR; for example 100 fails and 99 passes.
        int aLevel = stringToInt(audioLevel);
        if(aLevel < 0 || aLevel > 99) {
            return AUDIO_LEVEL_TYPE;
        }
        // Both subtitle languages go through the inherited isLongThan test with 3; either one
        // failing gives LANG_LENGTH_TYPE.
        if(!isLongThan(dvbSubtitleLang, 3) || !isLongThan(ebuSubtitleLang, 3)) {
            return LANG_LENGTH_TYPE;
        }
        // BISS fields are checked only once audio level and languages have passed, and any nonzero
        // BISS code is passed up unchanged.
        int biss = validateBissInfos(bissMode, biss1Key, bissEId, bissEKey);
        if (biss != 0) {
            return biss;
        }
        return 0;
    }

    /**
     * Mode 1 tests biss1Key with isLongThan(12) and then isHex. Mode 2 tests bissEId with
     * isLongThan(14) and isHex, then bissEKey with isLongThan(16) and isHex. A hex failure on
     * either the ID or the key gives the same BISS_HEX_TYPE, so only the length codes say which
     * field failed.
     */
    private int validateBissInfos(int bissMode , String biss1Key, String bissEId, String bissEKey) {
        boolean length;
        boolean hex;

        if (bissMode == 1) {
            length = isLongThan(biss1Key, 12);
            if (length) {
                hex = isHex(biss1Key);
                if (hex) {
                    return 0;
                } else {
                    return BISS_HEX_TYPE;
                }
            } else {
                return BISS_1_KEY_LEN_TYPE;
            }
        } else if (bissMode == 2) {
            length = isLongThan(bissEId, 14);
            if (length) {
                hex = isHex(bissEId);
                if (hex) {
                    length = isLongThan(bissEKey, 16);
                    if (length) {
                        hex = isHex(bissEKey);
                        if (hex) {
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
        }else{
            // Any mode other than 1 or 2, for example 0, skips every BISS check and passes.
            return 0;
        }
    }
    
    
    public String validateRFOutputInfo(String frequency,String attenuation){
    	logger.info("validate rf output info");
    	
    	switch(validateRFOutputInfoType(frequency,attenuation)){
	    	case 1:
					return "nullError";
			case 2:
					return "Number Format Error";
			case RF_FREQUENCY_TYPE:
					return RF_FREQUENCY_ERROR;
			case RF_ATTENUATION_TYPE:
					return RF_ATTENUATION_ERROR;
    	}
    	return "success";
    }
    
    /**
     * Frequency must be 48..860 and attenuation 0..18; for example 474 with 10 passes, while 900
     * fails on frequency before attenuation is checked.
     */
    private int validateRFOutputInfoType(String frequency,String attenuation){
    	if(isVacantString(frequency) || isVacantString(attenuation)) {
            return 1;
        }
        if(!isNumeric(frequency) || !isNumeric(attenuation)) {
            return 2;
        }
        int freq = stringToInt(frequency);
        int atten = stringToInt(attenuation);
        if(freq < 48 || freq > 860) {
            return RF_FREQUENCY_TYPE;
        }
        if(atten < 0 || atten > 18) {
            return RF_ATTENUATION_TYPE;
        }
    	return 0;
    }

}
