/*
 * Defines string keys, beyond those inherited from PropertyName, for input status lists, bound and
 * error bit rates per input, tuner and DS3 input info, multiplexer settings and output options.
 * The constants carry no logic; code matching on them must use the exact string values, which
 * differ from the constant names.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class TMPropertyName extends PropertyName
{
    public static final String ASI_INPUT_STATUS_INFOS = "asiInputStatusInfos";
    public static final String ASI2_INPUT_STATUS_INFOS = "asi2InputStatusInfos";
    
    public static final String TUNER_INPUT_STATUS_INFOS = "tunerInputStatusInfos";
    public static final String DS3_INPUT_STATUS_INFOS = "ds3InputStatusInfos";
    public static final String SPI_INPUT_STATUS_INFOS = "spiInputStatusInfos";
    
    /**
     * Each bound-rate key joins a fixed prefix with an input suffix, e.g. totleBoundBitRate_ and
     * ASI, so keys for different inputs differ only in their tail.
     */
    public static final String ASI_INPUT_BOUNDBITRATE = "totleBoundBitRate_ASI";
    public static final String ASI_INPUT_ERRORBOUNDBITRATE = "errorBoundBitRate_ASI";
    public static final String DS3_INPUT_BOUNDBITRATE = "totleBoundBitRate_DS3";
    public static final String DS3_INPUT_ERRORBOUNDBITRATE = "errorBoundBitRate_DS3";
    public static final String Tuner_INPUT_BOUNDBITRATE = "totleBoundBitRate_Tuner";
    public static final String Tuner_INPUT_ERRORBOUNDBITRATE = "errorBoundBitRate_Tuner";
    
    public static final String ASI2_INPUT_BOUNDBITRATE = "totleBoundBitRate_ASI2";
    public static final String ASI2_INPUT_ERRORBOUNDBITRATE = "errorBoundBitRate_ASI2";

    
    public static final String TUNER_INPUT_INFO = "tunerInputInfo";
    public static final String DS3_INPUT_INFO = "ds3InputInfo";

    public static final String INPUT_SOURCE = "inputSource";
    
    public static final String MULTIPLEXER_ENABLE = "multiplexer";
    public static final String MUX_MAIN_CHANNEL = "mxMainChannel";
    public static final String MUX_OUT_NITACTUAL = "nitActual";
    public static final String MUX_OUT_TSID = "tsId";
    
    public static final String OUTPUT_PACKAGR_LENGTH = "outputPackageLength";
    public static final String REMOVE_CAT = "removeCat";
    
    /**
     * Unlike the camel-case keys, this value contains a space and capitals.
     */
    public static final String VIDEO_PID_4_STILL_PICTURE = "Video PID";
    
    public static final String QAM_VERSION = "qamVersion";
}
