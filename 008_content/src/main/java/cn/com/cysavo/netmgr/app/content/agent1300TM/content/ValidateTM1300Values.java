/*
 * Checks values typed in for the TM 1300 device pages and reports the result as an integer code,
 * where 0 means every value passes. Each validate method runs the same steps in order: 1 when a
 * required string is vacant, 2 when it is not numeric, then range checks that return one of the
 * named error constants, so the first failing check decides the code. The vacant and numeric tests
 * and stringToInt come from the inherited validator. validateSystemInfo alone turns its code into
 * a string, "success" or "nullError". getInstance hands out one shared instance.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * TM 1300输入值验证类。<br>
 * 
 * 其他：<br>
 * 1):所有对象无错误，返回“success”<br>
 * 2):有错误标识，按错误优先级，返回第一个错误<br>
 * 
 */
public class ValidateTM1300Values extends AgentContentBeanValidator {

    // QAM OUT
    public final static int QAM_SR_TYPE_ANNEX_A = 19; // SR type is annex a
    public final static int QAM_SR_TYPE_ANNEX_B = 20; // SR type is annex b
    /**
     * Several values repeat across groups: 17 is also TUNER_C_QAMRF_ERROR, 18 is also
     * TUNER_T_FREQUENCY_ERROR, and 20 is also QUERY_TIME_ERROR and QAM_SR_TYPE_ANNEX_B. A caller
     * must know which method produced a code before it can read the code.
     */
    public final static int QAM_RF_FREQUENCY_ERROR = 17; // frequency:48-862MHz
    public final static int QAM_RF_ATTENUATION_ERROR = 18; // attenuation:97-110
    // CM OUT
    public final static int COFDM_RF_FREQUENCY_ERROR = 23; // frequency:48-862MHz
    public final static int COFDM_RF_ATTENTION_ERROR = 45; // attention:97-110dB
    // TUNER S
    public final static int TUNER_S_SR_ERROR = 15;
    public final static int TUNER_S_IF_ERROR = 14;
    // TUNER C
    public final static int TUNER_C_QAMSR_ERROR = 16;
    public final static int TUNER_C_QAMRF_ERROR = 17;
    // TUNER T
    public final static int TUNER_T_FREQUENCY_ERROR = 18;
    // MUX OUT
    public static final int OUT_BITRATE_ERROR = 28;
    public static final int OUT_TS_ID_ERROR = 29;
    // QUERY TIME
    public static final int QUERY_TIME_ERROR = 20;

    /**
     * Set by the private constructor and stays null until the first getInstance call.
     */
    private static ValidateTM1300Values instance = null;

    private ValidateTM1300Values() {
        // getInstance does not assign the field itself, so storing this here is what makes later
        // getInstance calls return the same object.
        instance = this;
    }

    public static ValidateTM1300Values getInstance() {
        if (instance == null) {
            return new ValidateTM1300Values();
        }
        return instance;
    }

    /**
     * 验证QAM 输出信息
     * 
     * @param qamConstellation int
     * @param symbolRate String
     * @param rfFreq String
     * @param rfLevel String
     * @return int
     */
    public int validateQamOutInfo(int qamConstellation, String symbolRate, String rfFreq,
            String rfLevel) {
        // Any vacant input returns 1 before the numeric test runs, so an empty field is reported
        // as 1 even when another field is not numeric.
        if (isVacantString(symbolRate) || isVacantString(rfFreq) || isVacantString(rfLevel)) {
            return 1;
        }

        if (!isNumeric(symbolRate) || !isNumeric(rfFreq) || !isNumeric(rfLevel)) {
            return 2;
        }

        int sr = stringToInt(symbolRate);
        int frequency = stringToInt(rfFreq);
        int attenuation = stringToInt(rfLevel);
        // 调制方式
        int constellationError = validateQamConstellation(qamConstellation, sr);
        // The symbol-rate check runs before frequency and attenuation. For example, constellation
        // 5 with symbol rate 6500 and a bad frequency returns 20, not 17.
        if (constellationError != 0) {
            return constellationError;
        }

        // 频率范围 48 - 862MHz
        if (!(frequency >= 48000 && frequency <= 862000)) {
            // Both bounds are inclusive: 48000 passes and 47999 returns 17. Attenuation must then
            // lie between 97 and 110.
            return QAM_RF_FREQUENCY_ERROR;
        }
        // 衰减范围 97~110
        if (!(attenuation >= 97 && attenuation <= 110)) {
            return QAM_RF_ATTENUATION_ERROR;
        }

        return 0;
    }

    /**
     * 验证QAM ANNEX 类型
     */
    private int validateQamConstellation(int qamConstellation, int symbolRate) {
        // / Annex A
        if (qamConstellation == 0 || qamConstellation == 1 || qamConstellation == 2
                || qamConstellation == 3 || qamConstellation == 4) {
            // Constellations 0 to 4 accept symbol rates from 2000 to 7200 inclusive, so 7300
            // returns 19.
            if (!(symbolRate >= 2000 && symbolRate <= 7200)) {
                return QAM_SR_TYPE_ANNEX_A;
            }

            // / Annex B
        } else if ((qamConstellation == 5 || qamConstellation == 6)) {
            // 符号率，2~6Mhz
            if (!(symbolRate >= 2000 && symbolRate <= 6000)) {
                // Constellations 5 and 6 use the lower upper bound of 6000, so 6500 returns 20
                // here, although it would pass for constellations 0 to 4.
                return QAM_SR_TYPE_ANNEX_B;
            }
        }
        // Any other constellation value skips the symbol-rate check and counts as valid.
        return 0;
    }

    /**
     * 验证CM OUT 信息
     */
    public int validateCmOutInfo(String rfFrequency, String rfAttenuation) {
        if (isVacantString(rfFrequency) || isVacantString(rfAttenuation)) {
            return 1;
        }

        if (!isNumeric(rfFrequency) || !isNumeric(rfAttenuation)) {
            return 2;
        }

        int freq = stringToInt(rfFrequency);
        int atten = stringToInt(rfAttenuation);
        // 频率范围 48 - 862MHz
        if (!(freq >= 48000 && freq <= 862000)) {
            // Uses the same inclusive frequency range, 48000 to 862000, as the QAM output but
            // reports code 23. An attenuation outside 97 to 110 returns 45.
            return COFDM_RF_FREQUENCY_ERROR;
        }
        // 衰减范围 97~110
        if (!(atten >= 97 && atten <= 110)) {
            return COFDM_RF_ATTENTION_ERROR;
        }

        return 0;
    }

    /**
     * 验证系统信息输入是否合法
     * 
     * @return String
     */
    @Override
    public String validateSystemInfo(String unitName) {
        logger.info("validate system info");
        String result = "";
        // Only code 1 maps to "nullError". Any other code, including 0, falls to the default
        // branch and yields "success".
        switch (validateSystemInfoType(unitName)) {
        default:
            result = "success";
            break;
        case 1:
            result = "nullError";
            break;
        }
        return result;
    }

    /**
     * 对系统信息进行验证，check 字符串是否为nullOrVacant类型
     */
    public int validateSystemInfoType(String unitName) {
        // Returns 1 only when isVacantString reports the name vacant.
        if (!isVacantString(unitName)) {
            return 0;
        }
        return 1;
    }

    /**
     * 验证卫星解调
     */
    public int validateTunerSInfo(String tunerIF, String tunerSR) {
        if (isVacantString(tunerIF) || isVacantString(tunerSR)) {
            return 1;
        }
        if (!isNumeric(tunerIF) || !isNumeric(tunerSR)) {
            return 2;
        }
        int interFreq = stringToInt(tunerIF);
        int sr = stringToInt(tunerSR);

        // A converted value of -1 skips the range check and is accepted. Any other IF must lie
        // between 950 and 2150 inclusive, so 900 returns 14.
        if (interFreq != -1 && (interFreq < 950 || interFreq > 2150)) {
            return TUNER_S_IF_ERROR;
        }
        // Checked only after the IF passes. The symbol rate must lie between 2000 and 45000, so
        // 1500 returns 15.
        if (sr != -1 && (sr < 2000 || sr > 45000)) {
            return TUNER_S_SR_ERROR;
        }
        return 0;
    }

    /**
     * 验证CM 解调
     */
    public int validateTunerCInfo(String tuner_c_qamSR, String tuner_c_qamRF) {
        if (isVacantString(tuner_c_qamSR) || isVacantString(tuner_c_qamRF)) {
            return 1;
        }
        if (!isNumeric(tuner_c_qamSR) || !isNumeric(tuner_c_qamRF)) {
            return 2;
        }
        int sr = stringToInt(tuner_c_qamSR);
        int freq = stringToInt(tuner_c_qamRF);

        // As with the satellite tuner, -1 skips each check. The symbol rate must lie between 2000
        // and 7200, then the frequency between 48000 and 862000.
        if (sr != -1 && (sr < 2000 || sr > 7200)) {
            return TUNER_C_QAMSR_ERROR;
        }
        if (freq != -1 && (freq < 48000 || freq > 862000)) {
            return TUNER_C_QAMRF_ERROR;
        }
        return 0;
    }

    /**
     * 验证COFDM 解调
     */
    public int validateTunerTInfo(String tuner_t_frequency) {
        if (isVacantString(tuner_t_frequency)) {
            return 1;
        }
        if (!isNumeric(tuner_t_frequency)) {
            return 2;
        }
        int freq = stringToInt(tuner_t_frequency);

        // A value fails only when it lies outside both bands, 174000 to 230000 and 470000 to
        // 862000. So 200000 and 500000 pass, 300000 returns 18, and -1 is exempt.
        if (freq != -1 && (freq < 174000 || freq > 230000)
                && (freq < 470000 || freq > 862000)) {
            return TUNER_T_FREQUENCY_ERROR;
        }
        return 0;
    }

    /**
     * 验证复用 输出
     */
    public int validateMuxOutInfo(String tsId) {
        if (isVacantString(tsId)) {
            return 1;
        }
        if (!isNumeric(tsId)) {
            return 2;
        }
        int id = stringToInt(tsId);

        // The TS ID must lie between 0 and 65535, so 65536 or a negative value returns 29.
        if (!(id >= 0 && id <= 65535)) {
            // error
            return OUT_TS_ID_ERROR;
        }
        return 0;
    }

    /**
     * 验证查询时间
     * 
     * @param queryTime String
     * @return int
     */
    public int validateQueryTime(String queryTime) {
        if (isVacantString(queryTime)) {
            return 1;
        }
        if (!isNumeric(queryTime)) {
            return 2;
        }
        long time = 0;
        try {
            // Parsed as a long instead of through stringToInt. If parsing throws, time falls back
            // to 0, and the range check below then rejects it with 20.
            time = Long.parseLong(queryTime);
        } catch (Exception e) {
            e.printStackTrace();
            time = 0;
        }

        // Accepts 1 to 65535 inclusive, so 0 fails.
        if (!(time >= 1 && time <= 65535)) {
            // error
            return QUERY_TIME_ERROR;
        }
        return 0;
    }

}
