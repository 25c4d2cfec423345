/*
 * Checks the text a user entered for satellite tuner input, ASI input, IP input and ASI1 output
 * settings, returning 0 when every check passes or else the first error code met. Each public
 * method runs a fixed chain: an emptiness check that returns 1, a numeric check that returns 2,
 * then range checks that return the constants declared here, stopping at the first nonzero result.
 * isVacantString, isNumeric and stringToInt come from AgentContentBeanValidator. The single
 * instance is obtained through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * Range error codes fall in three groups: 11–15 for satellite tuner input, 21–22 for IP input and
 * 31–36 for ASI1 output. None of them collides with the generic 1 (empty) and 2 (not numeric).
 */
public class ValidateUDI4000MXValues extends AgentContentBeanValidator {

    /** 卫星低噪放本振频率范围错误 */
    public static final int TUNER_S_LNB_LO_FREQUENCY_RANGE_ERROR = 11;
    /** 卫星频率范围错误 */
    public static final int TUNER_S_SATELLITE_FREQUENCY_RANGE_ERROR = 12;
    /** 卫星中频频率范围错误 */
    public static final int TUNER_S_FREQUENCY_MARGIN_ERROR = 13;
    /** 卫星符号率范围错误 */
    public static final int TUNER_S_SYMBOL_RATE_RANGE_ERROR = 14;
    /** TS ID范围错误 */
    public static final int TS_ID_PREFERENCE_RANGE_ERROR = 15;

    /** IP组播UDP端口范围错误 */
    public static final int IP_MULTICAST_UDP_PORT_RANGE_ERROR = 21;
    /** IP输入码率范围错误 */
    public static final int IP_INPUT_TS_BIT_RATE_RANGE_ERROR = 22;

    /** ASI1CbrMinimumBitRate码率范围错误 */
    public static final int ASI1_OUT_MIN_BIT_RATE_RANGE_ERROR = 31;
    /** ASI1最大码率范围错误 */
    public static final int ASI1_OUT_MAX_BIT_RATE_RANGE_ERROR = 32;
    /** ASI1TransportStreamID范围错误 */
    public static final int ASI1_OUT_TS_ID_RANGE_ERROR = 33;
    /** ASI1OriginalNetwork ID范围错误 */
    public static final int ASI1_OUT_ORIGINAL_NETWORK_ID_RANGE_ERROR = 34;
    /** ASI1CbrOverflowThresThe范围错误 */
    public static final int ASI1_OUT_OVERFLOW_THRES_RANGE_ERROR = 35;
    /** ASI1码率差异错误 */
    public static final int ASI1_OUT_MIN_BIT_RATE_BIGGER_THAN_MAX_BIT_RATE_ERROR = 36;

    /**
     * Created on the first getInstance call; it holds no per-call state, since every check works
     * only on its arguments.
     */
    private static ValidateUDI4000MXValues instance = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private ValidateUDI4000MXValues() {

    }

    public static ValidateUDI4000MXValues getInstance() {
        if (null == instance) {
            instance = new ValidateUDI4000MXValues();
        }
        return instance;
    }

    /**
     * 检验卫星参数是否合法
     * @param lnbFrequency
     * @param satelliteFrequency
     * @param symbolRate
     * @param tsIdPreference
     * @return
     */
    public int validateTunerSInputInfo(String lnbFrequency,
            String satelliteFrequency, String symbolRate, String tsIdPreference) {
        // The emptiness and numeric checks run before any range test, so stringToInt only ever
        // sees non-empty numeric text. Example: LNB "10750", satellite "12000", symbol rate
        // "27500", TS ID "1". The LNB and satellite values are both within 1000–26500, their gap
        // of 1250 lies within 950–2150, 27500 is within 2000–45000 and 1 is within 0–65535, so the
        // result is 0.
        int result = validateVacantString4TunerS(lnbFrequency,
                satelliteFrequency, symbolRate, tsIdPreference);

        if (result != 0) {
            return result;
        }

        result = validateNumeric4TunerS(lnbFrequency, satelliteFrequency,
                symbolRate, tsIdPreference);
        if (result != 0) {
            return result;
        }

        result = validateTunerSFrequency(lnbFrequency, satelliteFrequency);
        if (result != 0) {
            return result;
        }

        result = validateTunerSSymbolRate(symbolRate);

        if (result != 0) {
            return result;
        }
        result = validateTSIDPreferenceRange(tsIdPreference);
        return result;
    }

    /**
     * 检验asi输入参数是否合法
     * @param tsIdPreference
     * @return
     */
    public int validateAsiInputInfo(String tsIdPreference) {
        // ASI input has only the TS ID preference, so the chain is emptiness, then numeric, then
        // the 0–65535 range.
        int result = validateVacantString4AsiInput(tsIdPreference);

        if (result != 0) {
            return result;
        }

        result = validateNumeric4AsiInput(tsIdPreference);
        if (result != 0) {
            return result;
        }

        result = validateTSIDPreferenceRange(tsIdPreference);
        return result;
    }

    /**
     * 检验IP输入参数是否合法
     * @param multicastUdpPort
     * @param outputSmoothing
     * @param tsBitRate
     * @param tsIdPreference
     * @return
     */
    public int validateIpInputInfo(String multicastUdpPort,
            int outputSmoothing, String tsBitRate, String tsIdPreference) {
        // The TS bit rate enters the chain only when outputSmoothing is 1. With any other value it
        // may be empty or non-numeric and is never checked.
        int result = validateVacantString4IpInput(multicastUdpPort,
                outputSmoothing, tsBitRate, tsIdPreference);
        if (result != 0) {
            return result;
        }
        result = validateNumeric4IpInput(multicastUdpPort, outputSmoothing,
                tsBitRate, tsIdPreference);
        if (result != 0) {
            return result;
        }

        result = validateIpUdpPortRange(multicastUdpPort);
        if (result != 0) {
            return result;
        }

        result = validateIpTsBitRateRange(outputSmoothing, tsBitRate);
        if (result != 0) {
            return result;
        }

        result = validateTSIDPreferenceRange(tsIdPreference);
        return result;
    }

    /**
     * 检验输出参数是否合法
     * @param asi1OutMinBitRate
     * @param asi1OutMaxBitRate
     * @param asi1OutTsId
     * @param asi1OutOriginalNetworkId
     * @param asi1OutOverflow
     * @return
     */
    public int validateOutputInfo(String asi1OutMinBitRate,
            String asi1OutMaxBitRate, String asi1OutTsId,
            String asi1OutOriginalNetworkId, String asi1OutOverflow) {
        // Each value's own range is checked before the min/max comparison. Example: a minimum of
        // "150000" fails with 31 at the first range test and never reaches the comparison.
        int result = validateVacantString4Output(asi1OutMinBitRate,
                asi1OutMaxBitRate, asi1OutTsId, asi1OutOriginalNetworkId,
                asi1OutOverflow);
        if (result != 0) {
            return result;
        }
        result = validateNumeric4Output(asi1OutMinBitRate, asi1OutMaxBitRate,
                asi1OutTsId, asi1OutOriginalNetworkId, asi1OutOverflow);
        if (result != 0) {
            return result;
        }

        result = validateAsi1OutMinBitRateRange(asi1OutMinBitRate);
        if (result != 0) {
            return result;
        }

        result = validateAsi1OutMuxBitRateRange(asi1OutMaxBitRate);
        if (result != 0) {
            return result;
        }

        result = validateAsi1OutTSIDRange(asi1OutTsId);
        if (result != 0) {
            return result;
        }

        result = validateAsi1OutOriginalNetworkIDRange(asi1OutOriginalNetworkId);
        if (result != 0) {
            return result;
        }

        result = validateAsi1OutOverflowRange(asi1OutOverflow);

        if (result != 0) {
            return result;
        }

        // Runs last, so both rates are already known to lie within their own ranges.
        result = validateAsi1OutBitRateDifferention(asi1OutMinBitRate,
                asi1OutMaxBitRate);
        return result;
    }

    /**
     * Tuner S输入是否存在空值
     * @param lnbFrequency
     * @param satelliteFrequency
     * @param symbolRate
     * @param tsIdPreference
     * @return
     */
    private int validateVacantString4TunerS(String lnbFrequency,
            String satelliteFrequency, String symbolRate, String tsIdPreference) {
        // The && chain short-circuits, so fields after the first empty one are not looked at; any
        // empty field gives 1.
        int result = 0;
        boolean isSuccess = !isVacantString(lnbFrequency)
                && !isVacantString(satelliteFrequency)
                && !isVacantString(symbolRate)
                && !isVacantString(tsIdPreference);
        if (!isSuccess) {
            result = 1;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * Tuner S输入是否是数值类型
     * @param lnbFrequency
     * @param satelliteFrequency
     * @param symbolRate
     * @param tsIdPreference
     * @return
     */
    private int validateNumeric4TunerS(String lnbFrequency,
            String satelliteFrequency, String symbolRate, String tsIdPreference) {
        // Any non-numeric field gives 2.
        int result = 0;

        boolean isSuccess = isNumeric(lnbFrequency)
                && isNumeric(satelliteFrequency) && isNumeric(symbolRate)
                && isNumeric(tsIdPreference);
        if (!isSuccess) {
            result = 2;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 校验Tuner S频率范围
     * @param lnbFrequency
     * @param satelliteFrequency
     * @return
     */
    private int validateTunerSFrequency(String lnbFrequency,
            String satelliteFrequency) {
        // Checks the LNB, then the satellite frequency, each only if the previous check gave 0.
        // The intermediate-frequency test uses both values, so both have passed their own ranges
        // before it runs.
        int result = validateTunerLNBFrequency(lnbFrequency);

        if (result == 0) {
            result = validateTunerSatelliteFrequency(satelliteFrequency);
            if (result == 0) {
                result = validateTunerIntermediateFrequency(lnbFrequency,
                        satelliteFrequency);
            }
        }
        return result;
    }

    /**
     * 校验Tuner LNB频率范围
     * @param lnbFrequency
     * @return
     */
    private int validateTunerLNBFrequency(String lnbFrequency) {
        int result = 0;

        int lnbFreq = stringToInt(lnbFrequency);

        // A stringToInt result of -1 skips the range test and leaves the result at 0; the same
        // pattern recurs in the other range checks.
        if (lnbFreq != -1) {
            // The accepted range is 1000–26500 inclusive, the same range used for the satellite
            // frequency below.
            if (lnbFreq < 1000 || lnbFreq > 26500) {
                result = TUNER_S_LNB_LO_FREQUENCY_RANGE_ERROR;
            } else {
                result = 0;
            }
        }

        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 校验Tuner 卫星频率范围
     * @param satelliteFrequency
     * @return
     */
    private int validateTunerSatelliteFrequency(String satelliteFrequency) {
        int result = 0;

        int satFreq = stringToInt(satelliteFrequency);

        if (satFreq != -1) {
            if (satFreq < 1000 || satFreq > 26500) {
                result = TUNER_S_SATELLITE_FREQUENCY_RANGE_ERROR;
            } else {
                result = 0;
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 校验Tuner 中频频率范围
     * @param lnbFrequency
     * @param satelliteFrequency
     * @return
     */
    private int validateTunerIntermediateFrequency(String lnbFrequency,
            String satelliteFrequency) {
        int result = 0;

        int lnbFreq = stringToInt(lnbFrequency);

        int satFreq = stringToInt(satelliteFrequency);

        // The absolute difference is used, so the LNB may sit above or below the satellite
        // frequency. Example: 5150 − 3840 = 1310 passes. 10750 − 11700 = −950 has absolute value
        // 950, which passes because the lower bound is inclusive. Unlike the other range checks,
        // this one has no -1 skip.
        int freqMargin = lnbFreq - satFreq;

        if (Math.abs(freqMargin) < 950 || Math.abs(freqMargin) > 2150) {
            result = TUNER_S_FREQUENCY_MARGIN_ERROR;
        } else {
            result = 0;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 校验Tuner 符号率范围
     * @param symbolRate
     * @return
     */
    private int validateTunerSSymbolRate(String symbolRate) {
        int result = 0;

        int sr = stringToInt(symbolRate);

        if (sr != -1) {
            // The accepted symbol rate range is 2000–45000 inclusive.
            if (sr < 2000 || sr > 45000) {
                result = TUNER_S_SYMBOL_RATE_RANGE_ERROR;
            } else {
                result = 0;
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 校验TS ID范围
     */
    private int validateTSIDPreferenceRange(String tsIdPreference) {
        int result = 0;

        int tsId = stringToInt(tsIdPreference);

        if (tsId != -1) {
            // The range 0–65535 is the full span of the 16-bit transport_stream_id field.
            if (tsId < 0 || tsId > 65535) {
                result = TS_ID_PREFERENCE_RANGE_ERROR;
            } else {
                result = 0;
            }
        }

        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * Asi输入是否存在空值
     */
    private int validateVacantString4AsiInput(String tsIdPreference) {
        int result = 0;
        boolean isSuccess = !isVacantString(tsIdPreference);
        if (!isSuccess) {
            result = 1;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * Asi输入是否是数值类型
     */
    private int validateNumeric4AsiInput(String tsIdPreference) {
        int result = 0;
        boolean isSuccess = isNumeric(tsIdPreference);

        if (!isSuccess) {
            result = 2;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * ip输入是否存在空值
     */
    private int validateVacantString4IpInput(String multicastUdpPort,
            int outputSmoothing, String tsBitRate, String tsIdPreference) {
        int result = 0;
        boolean isSuccess1 = !isVacantString(multicastUdpPort)
                && !isVacantString(tsIdPreference);
        boolean isSuccess2 = true;
        // The TS bit rate becomes required only when outputSmoothing is 1.
        if (outputSmoothing == 1) {
            isSuccess2 = !isVacantString(tsBitRate);
        }

        // Both flags are already computed, so the non-short-circuit & gives the same result as &&.
        if (!(isSuccess1 & isSuccess2)) {
            result = 1;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * ip输入是否是数值类型
     */
    private int validateNumeric4IpInput(String multicastUdpPort,
            int outputSmoothing, String tsBitRate, String tsIdPreference) {
        int result = 0;
        boolean isSuccess1 = isNumeric(multicastUdpPort)
                && isNumeric(tsIdPreference);
        boolean isSuccess2 = true;
        if (outputSmoothing == 1) {
            isSuccess2 = isNumeric(tsBitRate);
        }

        if (!(isSuccess1 & isSuccess2)) {
            result = 2;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 校验UDP 端口范围
     * @param multicastUdpPort
     * @return
     */
    private int validateIpUdpPortRange(String multicastUdpPort) {
        int result = 0;

        int udpPort = stringToInt(multicastUdpPort);

        if (udpPort != -1) {
            // The accepted port range is 1–65535, so port 0 is rejected.
            if (udpPort < 1 || udpPort > 65535) {
                result = IP_MULTICAST_UDP_PORT_RANGE_ERROR;
            } else {
                result = 0;
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 校验码流缓冲速率范围
     * @param outputSmoothing
     * @param tsBitRate
     * @return
     */
    private int validateIpTsBitRateRange(int outputSmoothing, String tsBitRate) {
        int result = 0;

        // With smoothing off, the bit rate is ignored and the result stays 0.
        if (outputSmoothing == 1) {
            int bitRate = stringToInt(tsBitRate);

            if (bitRate != -1) {
                // The accepted bit rate range is 0–99000 inclusive.
                if (bitRate < 0 || bitRate > 99000) {
                    result = IP_INPUT_TS_BIT_RATE_RANGE_ERROR;
                } else {
                    result = 0;
                }
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 检验ASI1输出参数是否空
     */
    private int validateVacantString4Output(String asi1OutMinBitRate,
            String asi1OutMuxBitRate, String asi1OutTsId,
            String asi1OutOriginalNetworkId, String asi1OutOverflow) {
        int result = 0;
        boolean isSuccess = !isVacantString(asi1OutMinBitRate)
                && !isVacantString(asi1OutMuxBitRate)
                && !isVacantString(asi1OutTsId)
                && !isVacantString(asi1OutOriginalNetworkId)
                && !isVacantString(asi1OutOverflow);

        if (!isSuccess) {
            result = 1;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * 检验ASI1输出参数是否是数值类型
     */
    private int validateNumeric4Output(String asi1OutMinBitRate,
            String asi1OutMuxBitRate, String asi1OutTsId,
            String asi1OutOriginalNetworkId, String asi1OutOverflow) {
        int result = 0;
        boolean isSuccess = isNumeric(asi1OutMinBitRate)
                && isNumeric(asi1OutMuxBitRate) && isNumeric(asi1OutTsId)
                && isNumeric(asi1OutOriginalNetworkId)
                && isNumeric(asi1OutOverflow);

        if (!isSuccess) {
            result = 2;
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * The accepted minimum rate range is 0–149000, a little below the 150000 upper bound for the
     * maximum rate.
     */
    private int validateAsi1OutMinBitRateRange(String asi1OutMinBitRate) {
        int result = 0;

        int bitRate = stringToInt(asi1OutMinBitRate);

        if (bitRate != -1) {
            if (bitRate < 0 || bitRate > 149000) {
                result = ASI1_OUT_MIN_BIT_RATE_RANGE_ERROR;
            } else {
                result = 0;
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * The maximum (mux) rate is accepted from 0 to 150000 inclusive.
     */
    private int validateAsi1OutMuxBitRateRange(String asi1OutMuxBitRate) {
        int result = 0;

        int bitRate = stringToInt(asi1OutMuxBitRate);

        if (bitRate != -1) {
            if (bitRate < 0 || bitRate > 150000) {
                result = ASI1_OUT_MAX_BIT_RATE_RANGE_ERROR;
            } else {
                result = 0;
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * The output TS ID has the same 0–65535 range as the input TS ID preference but reports code
     * 33.
     */
    private int validateAsi1OutTSIDRange(String asi1OutTsId) {
        int result = 0;

        int tsId = stringToInt(asi1OutTsId);

        if (tsId != -1) {
            if (tsId < 0 || tsId > 65535) {
                result = ASI1_OUT_TS_ID_RANGE_ERROR;
            } else {
                result = 0;
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * The accepted range is 1–65535, so unlike the TS ID a value of 0 is rejected.
     */
    private int validateAsi1OutOriginalNetworkIDRange(
            String asi1OutOriginalNetworkId) {
        int result = 0;

        int onId = stringToInt(asi1OutOriginalNetworkId);

        if (onId != -1) {
            if (onId < 1 || onId > 65535) {
                result = ASI1_OUT_ORIGINAL_NETWORK_ID_RANGE_ERROR;
            } else {
                result = 0;
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * The overflow threshold is accepted from 0 to 100 inclusive.
     */
    private int validateAsi1OutOverflowRange(String asi1OutOverflow) {
        int result = 0;

        int overflow = stringToInt(asi1OutOverflow);

        if (overflow != -1) {
            if (overflow < 0 || overflow > 100) {
                result = ASI1_OUT_OVERFLOW_THRES_RANGE_ERROR;
            } else {
                result = 0;
            }
        }
        //根据状态值确定返回错误信息
        return result;
    }

    /**
     * Equal rates pass. Example: min 30000 and max 30000 give 0, while min 40000 and max 38000
     * give 36. There is no -1 skip here; both values are compared as stringToInt returns them.
     */
    private int validateAsi1OutBitRateDifferention(String asi1OutMinBitRate,
            String asi1OutMaxBitRate) {
        int result = 0;

        int minBitRate = stringToInt(asi1OutMinBitRate);
        int maxBitRate = stringToInt(asi1OutMaxBitRate);

        if (minBitRate <= maxBitRate) {
            result = 0;
        } else {
            result = ASI1_OUT_MIN_BIT_RATE_BIGGER_THAN_MAX_BIT_RATE_ERROR;
        }
        //根据状态值确定返回错误信息
        return result;
    }
}
