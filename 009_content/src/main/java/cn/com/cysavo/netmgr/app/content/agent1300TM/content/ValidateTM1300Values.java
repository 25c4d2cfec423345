/*
 * Validates user-entered tuner, multiplexer and modulator output settings and returns an int code
 * instead of throwing. Each public check tests for blank fields first (code 1), then for
 * non-numeric fields (code 2), then range-checks the parsed values one at a time, returning the
 * constant of the first range that fails, or 0 when all pass. The blank, numeric and parse helpers
 * come from AgentContentBeanValidator. Callers reach the class through the one instance returned
 * by getInstance, and it holds no fields beyond constants and that instance.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM1300Values extends AgentContentBeanValidator
{
    /**
     * Range failure codes start at 0x0b, so they never collide with the 0, 1 and 2 that mean
     * correct, blank and non-numeric; a caller can tell a format failure from a range failure by
     * value alone.
     */
    public static final int TUNER_S_SR_ERROR                                = 0x0b;
    /**
     * Also returned by validateTuner_S2Info when the gap between the LNB and satellite frequencies
     * falls outside 950 to 2150.
     */
    public static final int TUNER_S_IF_ERROR                                = 0x0c;
    public static final int TUNER_T_FREQUENCY_ERROR                         = 0x0d;
    public static final int LNB_FREQUENCY_RANGE_ERROR                       = 0x0e;
    public static final int SATELLITE_FREQUENCY_RANGE_ERROR                 = 0x0f;
    public static final int TUNER_S2_SYMBOL_RATE_RANGE_ERROR                = 0x10;
    public static final int TUNER_C_FREQUENCY_RANGE_ERROR                   = 0x11;
    public static final int TUNER_C_SYMBOL_RATE_RANGE_ERROR                 = 0x12;
    public static final int TUNER_DTMB_FREQUENCY_4_DTMB_SIGNAL_TYPE_RANGE_ERROR
                                                                            = 0x13;
    public static final int TUNER_DTMB_FREQUENCY_4_DVBC_SIGNAL_TYPE_RANGE_ERROR
                                                                            = 0x14;
    public static final int TUNER_DTMB_SYMBOL_RATE_4_DVBC_SIGNAL_TYPE_RANGE_ERROR
                                                                            = 0x15;
    public static final int OUT_BIT_RATE_ERROR                              = 0x1f;
    public static final int OUT_TS_ID_ERROR                                 = 0x20;
    /**
     * Despite the names, these two codes report symbol rate failures: the first for QAM types 0 to
     * 4 (2000 to 7200), the second for types 5 and 6 (2000 to 6000).
     */
    public static final int QAM_SR_TYPE_ANNEX_A                             = 0x29;
    public static final int QAM_SR_TYPE_ANNEX_B                             = 0x2a;
    public static final int QAM_RF_FREQUENCY_ERROR                          = 0x2b;
    public static final int QAM_RF_ATTENUATION_ERROR                        = 0x2c;
    public static final int COFDM_RF_FREQUENCY_ERROR                        = 0x33;
    public static final int COFDM_RF_ATTENTION_ERROR                        = 0x34;

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final ValidateTM1300Values instance                      = new ValidateTM1300Values();

    /**
     * Private so that other code can only use the shared instance.
     */
    private ValidateTM1300Values()
    {
        super();
    }

    /**
     * @return the intance
     */
    public static ValidateTM1300Values getInstance()
    {
        return instance;
    }

    /**
     * @param inter_frequency
     * @param symbol_rate
     * @return the validation result integer.
     * 0,correct;
     * 1,value vacant;
     * 2,illegal error code;
     * 0x0b,need be between 2000 and 45000;
     * 0x0c,need be between 950 and 2150;
     */
    public int validateTunerSInfo(String inter_frequency, String symbol_rate)
    {
        // Blankness is checked before format, so a blank field yields 1 even when the other field
        // is not numeric.
        if (isVacantString(inter_frequency) || isVacantString(symbol_rate))
            return 1;
        else if (isNumeric(inter_frequency) && isNumeric(symbol_rate))
        {
            int inter = stringToInt(inter_frequency);
            int sr = stringToInt(symbol_rate);
            // A parsed value of -1 skips its range test and counts as passing. Intermediate
            // frequency is tested before symbol rate, so ("1200", "50000") gives 0x0b, while
            // ("900", "50000") gives 0x0c because the first failure wins.
            if (inter != -1 && (inter < 950 || inter > 2150))
                return TUNER_S_IF_ERROR;
            else
                if (sr != -1 && (sr < 2000 || sr > 45000))
                    return TUNER_S_SR_ERROR;
                else
                    return 0;
        }
        else
            return 2;
    }

    /**
     * Runs four helpers in turn and stops at the first non-zero result: blank (1), non-numeric
     * (2), frequency range (0x11), then symbol rate range (0x12). For example, ("60000", "8000")
     * passes the first three and returns 0x12.
     */
    public int validateTunerCInfo(String tuner_frequency, String tuner_symbol_rate)
    {
        int validateVacantString = validateTunerCVacantString(tuner_frequency,
                tuner_symbol_rate);
        if (validateVacantString == 0)
        {
            int validateNumeric = validateTunerCNumeric(tuner_frequency,
                    tuner_symbol_rate);
            if (validateNumeric == 0)
            {
                int validateFrequencyRange = validateTunerCFrequencyRange(tuner_frequency);
                if (validateFrequencyRange == 0)
                {
                    int validateSymbolRateRange = validateTunerCSymbolRateRange(tuner_symbol_rate);
                    return validateSymbolRateRange;
                }
                else
                    return validateFrequencyRange;
            }
            else
                return validateNumeric;
        }
        else
            return validateVacantString;
    }

    private int validateTunerCFrequencyRange(String tuner_frequency)
    {
        int result = 0;
        int freq = stringToInt(tuner_frequency);
        // The range 51000 to 858000 is inclusive, and a parsed -1 is let through as in the other
        // tuner checks.
        if (freq != -1 && (freq < 51000 || freq > 858000))
            result = TUNER_C_FREQUENCY_RANGE_ERROR;
        else
            result = 0;
        return result;
    }

    private int validateTunerCSymbolRateRange(String tuner_symbol_rate)
    {
        int result = 0;
        int sr = stringToInt(tuner_symbol_rate);
        // The range 1000 to 7000 is inclusive; 999 returns 0x12 and 7000 returns 0.
        if (sr != -1 && (sr < 1000 || sr > 7000))
            result = TUNER_C_SYMBOL_RATE_RANGE_ERROR;
        else
            result = 0;
        return result;
    }

    private int validateTunerCNumeric(String tuner_frequency, String tuner_symbol_rate)
    {
        int result = 0;
        boolean isSuccess = true;
        isSuccess = isNumeric(tuner_frequency) && isNumeric(tuner_symbol_rate);
        // Any non-numeric argument maps to the shared code 2; neither value is parsed here.
        result = isSuccess ? 0 : 2;
        return result;
    }

    private int validateTunerCVacantString(String tuner_frequency, String tuner_symbol_rate)
    {
        int result = 0;
        boolean isSuccess = true;
        isSuccess = !isVacantString(tuner_frequency)
                && !isVacantString(tuner_symbol_rate);
        // Any blank argument maps to the shared code 1.
        result = isSuccess ? 0 : 1;
        return result;
    }

    /**
     * @param frequency
     * @return the validation result integer.
     * 0,correct;
     * 1,value vacant;
     * 2,illegal error code;
     * 0x0d, need be between 174000 and 230000 or need be between 470000 and 862000;
     */
    public int validateTunerTInfo(String frequency)
    {
        if (isVacantString(frequency))
            return 1;
        else if (isNumeric(frequency))
        {
            int freq = stringToInt(frequency);
            // Two inclusive bands are accepted, 174000 to 230000 and 470000 to 862000. For
            // example, 200000 and 500000 both return 0, while 300000 lies between the bands and
            // returns 0x0d.
            if (freq != -1
                && ((freq < 174000 || freq > 230000) && (freq < 470000 || freq > 862000)))
            {
                return TUNER_T_FREQUENCY_ERROR;
            }
            else
                return 0;
        }
        else
            return 2;
    }

    /**
     * @param lnb_frequency
     * @param satellite_frequency
     * @param symbol_rate
     * @return the validation result integer.
     * 0,correct;
     * 1,value vacant;
     * 2,illegal error code;
     * 0x0e,need be between 1000 and 26500;
     * 0x0f,need be between 1000 and 26500;
     * 0x0c,((lnb_frequency - satellite_frequency) is need be between 950 and 2150) or
     *       ((satellite_frequency - lnb_frequency) is need be between 950 and 2150) is false;
     * 0x10,need be between 2000 and 45000;
     */
    public int validateTuner_S2Info(String lnb_frequency, String satellite_frequency,
            String symbol_rate)
    {
        if (isVacantString(lnb_frequency) || isVacantString(satellite_frequency)
            || isVacantString(symbol_rate))
            return 1;
        else if (isNumeric(lnb_frequency) && isNumeric(satellite_frequency)
                 && isNumeric(symbol_rate))
        {
            int sLnbFrequency = stringToInt(lnb_frequency);
            int sSatFrequency = stringToInt(satellite_frequency);
            int sSymbolRate = stringToInt(symbol_rate);
            // Unlike the other tuner checks, no parsed value is exempt here. The LNB frequency,
            // the satellite frequency, their gap and the symbol rate are tested in that order, and
            // each must fall in its inclusive range.
            if (sLnbFrequency < 1000 || sLnbFrequency > 26500)
                return LNB_FREQUENCY_RANGE_ERROR;
            else
                if (sSatFrequency < 1000 || sSatFrequency > 26500)
                    return SATELLITE_FREQUENCY_RANGE_ERROR;
                else
                    if (Math.abs(sLnbFrequency - sSatFrequency) < 950
                        || Math.abs(sLnbFrequency - sSatFrequency) > 2150)
                    {
                        // The absolute difference is used, so the LNB frequency may sit above or
                        // below the satellite frequency. For example, 10600 and 11700 give a gap
                        // of 1100, which passes, while 10600 and 13000 give 2400 and return 0x0c.
                        return TUNER_S_IF_ERROR;
                    }
                    else
                        if (sSymbolRate < 2000 || sSymbolRate > 45000)
                            return TUNER_S2_SYMBOL_RATE_RANGE_ERROR;
                        else
                            return 0;
        }
        else
            return 2;
    }

    /**
     * @param inputSignalType
     * @param dtmbTypeFrequency
     * @param dvbcTypeFrequency
     * @param dvbcTypeSymbolRate
     * @return the validation result integer.
     * 0,correct;
     * 1,value vacant;
     * 0x02,illegal error code;
     * 0x13,need be between 48000 and 862000;
     * 0x14,need be between 48000 and 862000;
     * 0x15,need be between 870 and 9000;
     */
    public int validateTunerInputDTMBInfo(int inputSignalType, String dtmbTypeFrequency,
            String dvbcTypeFrequency, String dvbcTypeSymbolRate)
    {
        // The result stays 0 for any signal type other than 0 or 1, because both helpers treat
        // such a type as passing and the switch below leaves the result untouched.
        int result = 0;
        int validateVacantString = validateTunerInputDTMBVacantString(inputSignalType,
                dtmbTypeFrequency, dvbcTypeFrequency, dvbcTypeSymbolRate);
        if (validateVacantString == 0)
        {
            int validateTunerInputDTMBNumeric = validateTunerInputDTMBNumeric(inputSignalType, dtmbTypeFrequency, dvbcTypeFrequency, dvbcTypeSymbolRate);
            if (validateTunerInputDTMBNumeric == 0)
            {
                // Only the fields that belong to the selected signal type are range-checked, so
                // the unused ones may hold anything, even blank text. Type 0 checks the DTMB
                // frequency; type 1 checks the DVB-C frequency and then its symbol rate.
                switch (inputSignalType)
                {
                    case 0:
                        result = validateTunerDTMBInfo4DTMBSignalType(dtmbTypeFrequency);
                        break;
                    case 1:
                        result = validateTunerDTMBInfo4DVBCSignalType(dvbcTypeFrequency, dvbcTypeSymbolRate);
                        break;
                    default:
                        break;
                }
            }
            else
                return validateTunerInputDTMBNumeric;
        }
        else
            return validateVacantString;
        return result;
    }

    private int validateTunerDTMBInfo4DTMBSignalType(String dtmbTypeFrequency)
    {
        int result = validateTunerDTMBFrequency4DTMBType(dtmbTypeFrequency);
        return result;
    }

    private int validateTunerDTMBInfo4DVBCSignalType(String dvbcTypeFrequency,
            String dvbcTypeSymbolRate)
    {
        int result = 0;
        result = validateTunerDTMBFrequency4DVBCType(dvbcTypeFrequency);
        // The symbol rate is checked only once the frequency has passed, so an out-of-range
        // frequency hides a bad symbol rate.
        if (0 == result)
            result = validateTunerDTMBSymbolRate4DVBCType(dvbcTypeSymbolRate);
        return result;
    }

    private int validateTunerDTMBFrequency4DTMBType(String dtmbTypeFrequency)
    {
        int result = 0;
        int frequency = stringToInt(dtmbTypeFrequency);
        // The range 48000 to 862000 is inclusive and -1 is exempt. The DVB-C frequency check below
        // uses the same bounds but returns its own code, 0x14.
        if (frequency != -1 && (frequency < 48000 || frequency > 862000))
        {
            result = TUNER_DTMB_FREQUENCY_4_DTMB_SIGNAL_TYPE_RANGE_ERROR;
        }
        else
            result = 0;
        return result;
    }

    private int validateTunerDTMBFrequency4DVBCType(String dvbcTypeFrequency)
    {
        int result = 0;
        int frequency = stringToInt(dvbcTypeFrequency);
        if (frequency != -1 && (frequency < 48000 || frequency > 862000))
        {
            result = TUNER_DTMB_FREQUENCY_4_DVBC_SIGNAL_TYPE_RANGE_ERROR;
        }
        else
            result = 0;
        return result;
    }

    private int validateTunerDTMBSymbolRate4DVBCType(String dvbcTypeSymbolRate)
    {
        int result = 0;
        int symbolRate = stringToInt(dvbcTypeSymbolRate);
        // The range 870 to 9000 is inclusive; for example, 869 returns 0x15.
        if (symbolRate != -1 && (symbolRate < 870 || symbolRate > 9000))
        {
            result = TUNER_DTMB_SYMBOL_RATE_4_DVBC_SIGNAL_TYPE_RANGE_ERROR;
        }
        else
            result = 0;
        return result;
    }

    private int validateTunerInputDTMBVacantString(int inputSignalType, String dtmbTypeFrequency,
            String dvbcTypeFrequency, String dvbcTypeSymbolRate)
    {
        int result = 0;
        boolean isSuccess = true;
        // For a signal type other than 0 or 1 no field is examined, and isSuccess keeps its
        // initial true.
        switch (inputSignalType)
        {
            case 0:
                isSuccess = !isVacantString(dtmbTypeFrequency);
                break;
            case 1:
                isSuccess = !isVacantString(dvbcTypeFrequency)
                            && !isVacantString(dvbcTypeSymbolRate);
                break;
            default:
                break;
        }
        result = isSuccess ? 0 : 1;
        return result;
    }

    private int validateTunerInputDTMBNumeric(int inputSignalType, String dtmbTypeFrequency,
            String dvbcTypeFrequency, String dvbcTypeSymbolRate)
    {
        int result = 0;
        boolean isSuccess = true;
        // Mirrors the blank check above; it only runs after that check has passed, so the fields
        // it tests are known to be non-blank.
        switch (inputSignalType)
        {
            case 0:
                isSuccess =  isNumeric(dtmbTypeFrequency);
                break;
            case 1:
                isSuccess = isNumeric(dvbcTypeFrequency) && isNumeric(dvbcTypeSymbolRate);
                break;
            default:
                break;
        }
        result = isSuccess ? 0 : 2;
        return result;
    }

    /**
     * @param id
     * @return the validation result integer.
     * 0,correct;
     * 1,value vacant;
     * 2,illegal error code;
     * 0x20,need be between 0 and 65535;
     */
    public int validateMuxOutInfo(String id)
    {
        if (isVacantString(id))
            return 1;
        else if (isNumeric(id))
        {
            int tsid = stringToInt(id);
            // The range 0 to 65535 is the span of an unsigned 16-bit value. A parsed -1 is not
            // exempt here and returns 0x20.
            if (tsid < 0 || tsid > 65535)
                return OUT_TS_ID_ERROR;
            else
                return 0;
        }
        else
            return 2;
    }

    /**
     * @param type QAM constellation index
     * @param symbol_rate
     * @param rf_frequency
     * @param rf_attenuation
     * @return the validation result integer.
     * 0,correct;
     * 1,value vacant;
     * 0x02,illegal error code;
     * 0x29,need be between 2000 and 7200;
     * 0x2a,need be between 2000 and 6000;
     * 0x2b,need be between 48000 and 862000;
     * 0x2c,need be between 97 and 110;
     */
    public int validateQamOutInfo(int type, String symbol_rate, String rf_frequency,
                                  String rf_attenuation)
    {
        if (isVacantString(symbol_rate) || isVacantString(rf_frequency)
            || isVacantString(rf_attenuation))
            return 1;
        else if (isNumeric(symbol_rate) && isNumeric(rf_frequency) && isNumeric(rf_attenuation))
        {
            int symbolRate = stringToInt(symbol_rate);
            int frequency = stringToInt(rf_frequency);
            int attenuation = stringToInt(rf_attenuation);
            // The symbol rate for the constellation type is checked before frequency and
            // attenuation. For example, type 5 with symbol rate 6500 returns 0x2a even if the
            // frequency is also out of range.
            int validateType = validateQamConstellation(type, symbolRate);
            if (validateType == 0)
            {
                if (frequency < 48000 || frequency > 862000)
                    return QAM_RF_FREQUENCY_ERROR;
                else
                    if (attenuation < 97 || attenuation > 110)
                        return QAM_RF_ATTENUATION_ERROR;
                    else
                        return 0;
            }
            else
                return validateType;
        }
        else
            return 2;
    }

    private int validateQamConstellation(int type, int symbolRate)
    {
        // Types 0 to 4 share one rule and types 5 and 6 share another; any other type skips the
        // symbol rate check entirely.
        switch (type)
        {
            case 0:
                if (symbolRate < 2000 || symbolRate > 7200)
                    return QAM_SR_TYPE_ANNEX_A;
                else
                    return 0;
            case 1:
                if (symbolRate < 2000 || symbolRate > 7200)
                    return QAM_SR_TYPE_ANNEX_A;
                else
                    return 0;
            case 2:
                if (symbolRate < 2000 || symbolRate > 7200)
                    return QAM_SR_TYPE_ANNEX_A;
                else
                    return 0;
            case 3:
                if (symbolRate < 2000 || symbolRate > 7200)
                    return QAM_SR_TYPE_ANNEX_A;
                else
                    return 0;
            case 4:
                if (symbolRate < 2000 || symbolRate > 7200)
                    return QAM_SR_TYPE_ANNEX_A;
                else
                    return 0;
            case 5:
                if (symbolRate < 2000 || symbolRate > 6000)
                    return QAM_SR_TYPE_ANNEX_B;
                else
                    return 0;
            case 6:
                if (symbolRate < 2000 || symbolRate > 6000)
                    return QAM_SR_TYPE_ANNEX_B;
                else
                    return 0;
            default:
                return 0;
        }

    }

    /**
     * @param frequency
     * @param attention
     * @return the validation result integer.
     * 0,correct;
     * 1,value vacant;
     * 0x02,illegal error code;
     * 0x33,need be between 48000 and 862000;
     * 0x34,need be between 97 and 110;
     */
    public int validateCmOutInfo(String frequency, String attention)
    {
        if (isVacantString(frequency) || isVacantString(attention))
            return 1;
        else if (isNumeric(frequency) && isNumeric(attention))
        {
            int freq = stringToInt(frequency);
            int atten = stringToInt(attention);
            // Frequency is tested before attenuation. Both bounds are inclusive, and neither value
            // has the -1 exemption used by the tuner checks.
            if (freq < 48000 || freq > 862000)
                return COFDM_RF_FREQUENCY_ERROR;
            else if (atten < 97 || atten > 110)
                return COFDM_RF_ATTENTION_ERROR;
            else
                return 0;
        }
        else
            return 2;
    }
}
