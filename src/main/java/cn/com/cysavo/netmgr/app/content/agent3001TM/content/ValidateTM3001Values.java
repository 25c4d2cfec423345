/*
 * Checks user-entered TM3001 tuner and output-modulation values and returns integer status codes.
 * Each public method rejects empty input with NULLTYPE and non-numeric input with
 * NUMBER_FORMAT_TYPE. It then converts the values with the inherited stringToInt and tests the
 * ranges in a fixed order, returning the first failing code or SUCCESSTYPE. The codes declared
 * here fall into tens: 11–17 tuner input, 21 SDT, 31–34 QAM output and 41–42 COFDM output.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM3001Values extends AgentContentBeanValidator {

    public static final int TUNER_S_RANGE_REEOR = 11;
    public static final int TUNER_S_LNB_ERROR = 12;
    public static final int TUNER_S_SF_ERROR = 13;
    public static final int TUNER_S_SR_ERROR = 14;
    public static final int TUNER_C_QAMSR_ERROR = 15;
    public static final int TUNER_C_QAMRF_ERROR = 16;
    public static final int TUNER_T_FREQUENCY_ERROR = 17;

    public static final int SDT_VERSION_NUMBER_ERROR = 21;

    public static final int QAM_OUT_RF_FREQUENCY_RANGE_ERROR = 31;
    public static final int QAM_OUT_RF_LEVEL_RANGE_ERROR = 32;
    public static final int QAM_OUT_SYMBOL_RATE_RANGE_ERROR_4_ANNEX_A = 33;
    public static final int QAM_OUT_SYMBOL_RATE_RANGE_ERROR_4_ANNEX_B = 34;
    
    public static final int COFDM_OUT_RF_FREQUENCY_RANGE_ERROR = 41;
    public static final int COFDM_OUT_RF_LEVEL_RANGE_ERROR = 42;

    /**
     * Set by the constructor itself, so the object that getInstance creates on its first call is
     * the one every later call returns.
     */
    private static ValidateTM3001Values instance = null;

    private ValidateTM3001Values () {
        instance = this;
    }

    public static ValidateTM3001Values getInstance () {
        if (instance == null) return new ValidateTM3001Values();
        return instance;
    }


    // Return codes: 0 = valid, 1 = empty value, 2 = not numeric, otherwise one of the range errors above
    public int validateTunerSInfo (String intermediateFrequency, String symbolRate) {
        if (isVacantString(intermediateFrequency) || isVacantString(symbolRate)) 
            return NULLTYPE;
        if (!(isNumeric(intermediateFrequency) && isNumeric(symbolRate))) return NUMBER_FORMAT_TYPE;
        int lnbF = stringToInt(intermediateFrequency);
        int sr = stringToInt(symbolRate);
        // The intermediate frequency is tested before the symbol rate. "1200","27500" passes,
        // "900","27500" returns 11, and "1200","50000" returns 14.
        if (!(lnbF >= 950 && lnbF <= 2150)) {
            return TUNER_S_RANGE_REEOR;
        }
        if (!(sr >= 2000 && sr <= 45000)) {
            return TUNER_S_SR_ERROR;
        }
        return SUCCESSTYPE;
    }

    public int validateTunerCInfo (String frequency, String symbolRate) {
        if (isVacantString(frequency) || isVacantString(symbolRate)) 
            return NULLTYPE;
        if (!(isNumeric(frequency) && isNumeric(symbolRate))) return NUMBER_FORMAT_TYPE;
        int freq = stringToInt(frequency);
        int sr = stringToInt(symbolRate);
        // Frequency is tested first, then the symbol rate. "474000","6875" passes, and
        // "474000","8000" fails the 1000–7000 rate range with 15.
        if (!(freq >= 51000 && freq <= 858000)) {
            return TUNER_C_QAMRF_ERROR;
        }
        if (!(sr >= 1000 && sr <= 7000)) {
            return TUNER_C_QAMSR_ERROR;
        }
        return SUCCESSTYPE;
    }

    public int validateTunerTInfo (String frequency) {
        if (isVacantString(frequency)) 
            return NULLTYPE;
        if (!isNumeric(frequency)) return NUMBER_FORMAT_TYPE;
        int freq = stringToInt(frequency);
        // Two accepted bands, 174000–230000 and 470000–862000. A value between them, such as
        // 300000, returns 17.
        if (!((freq >= 174000 && freq <= 230000) || 
                (freq >= 470000 && freq <= 862000))) {
            return TUNER_T_FREQUENCY_ERROR;
        }
        return SUCCESSTYPE;
    }

    public int validateTunerS2Info (String tunerLnbIF, String tunerS2IF, String tunerS2SR) {
        if (isVacantString(tunerLnbIF) || isVacantString(tunerS2IF) || isVacantString(tunerS2SR)) 
            return NULLTYPE;
        if (!(isNumeric(tunerLnbIF) && isNumeric(tunerS2IF) && isNumeric(tunerS2SR))) return NUMBER_FORMAT_TYPE;
        int lnb = stringToInt(tunerLnbIF);
        int s2 = stringToInt(tunerS2IF);
        int sr = stringToInt(tunerS2SR);
        // The LNB and signal frequencies are each range-checked first, then their absolute
        // difference. 10600 and 11700 give 1100 and pass, while 9750 and 12750 give 3000 and
        // return 11.
        if (!(lnb >= 1000 && lnb <= 26500)) {
            return TUNER_S_LNB_ERROR;
        }
        if (!(s2 >= 1000 && s2 <= 26500)) {
            return TUNER_S_SF_ERROR;
        }
        if (!(Math.abs(lnb - s2) >= 950 && Math.abs(lnb - s2) <= 2150)) {
            return TUNER_S_RANGE_REEOR;
        }
        if (!(sr >= 2000 && sr <= 45000)) {
            return TUNER_S_SR_ERROR;
        }
        return SUCCESSTYPE;
    }

    public int validateQamOutInfo (int qamNumber, String qamSR, String rf, String rfLevel) {
        if (isVacantString(qamSR) || isVacantString(rf) || isVacantString(rfLevel)) 
            return NULLTYPE;
        if (!(isNumeric(qamSR) && isNumeric(rf) && isNumeric(rfLevel))) return NUMBER_FORMAT_TYPE;
        int sr = stringToInt(qamSR);
        int rfFreq = stringToInt(rf);
        int level = stringToInt(rfLevel);
        // The symbol rate is checked against qamNumber first. A nonzero result is returned as is,
        // and the RF frequency and level are tested only when it is 0. For example, qamNumber 5
        // with rate 6875 returns 34 before the frequency is read.
        int s = validateSR4QamNumber(qamNumber, sr);
        if (s == 0) {
            if (!(rfFreq >= 48000 && rfFreq <= 862000)) {
                return QAM_OUT_RF_FREQUENCY_RANGE_ERROR;
            }
            if (!(level >= 97 && level <= 110)) {
                return QAM_OUT_RF_LEVEL_RANGE_ERROR;
            }
            return SUCCESSTYPE;
        }
        return s;
    }

    public int validateCmOutInfo (String rfFrequency, String rfAtten) {
        if (isVacantString(rfFrequency) || isVacantString(rfAtten)) 
            return NULLTYPE;
        if (!(isNumeric(rfFrequency) && isNumeric(rfAtten))) return NUMBER_FORMAT_TYPE;
        int frequency = stringToInt(rfFrequency);
        int atten = stringToInt(rfAtten);
        // Uses the same ranges as the QAM output. The attenuation must be 97–110, and a failure
        // reports code 42.
        if (!(frequency >= 48000 && frequency <= 862000)) {
            return COFDM_OUT_RF_FREQUENCY_RANGE_ERROR;
        }
        if (!(atten >= 97 && atten <= 110)) {
            return COFDM_OUT_RF_LEVEL_RANGE_ERROR;
        }
        return SUCCESSTYPE;
    }

    private int validateSR4QamNumber (int qamNumber, int qamSR) {
        // qamNumber 0–4 accept 2000–7200 and 5–6 accept 2000–6000. Any other qamNumber accepts
        // every rate, so only frequency and level are checked for it.
        switch (qamNumber) {
        case 0:
        case 1:
        case 2:    
        case 3:
        case 4:
            if (qamSR >= 2000 && qamSR <= 7200) return 0;
            return QAM_OUT_SYMBOL_RATE_RANGE_ERROR_4_ANNEX_A; 
        case 5:
        case 6:
            if (qamSR >= 2000 && qamSR <= 6000) return 0;
            return QAM_OUT_SYMBOL_RATE_RANGE_ERROR_4_ANNEX_B; 
        default:
            return 0;
        }
    }
}
