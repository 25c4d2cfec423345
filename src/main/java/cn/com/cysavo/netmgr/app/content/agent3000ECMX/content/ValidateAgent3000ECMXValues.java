/*
 * Checks operator-entered settings for the 3000ECMX and returns a message string. Each public
 * validate method calls a private method that tests its inputs in a fixed order and returns a code
 * for the first failure. The public method then maps that code to an error text, or returns
 * "success" when the code matches no case. The codes 11 to 29 are distinct so that one switch can
 * tell the checks apart. Codes 1 and 2 give "nullError" and "Number Format Error".
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateAgent3000ECMXValues extends AgentContentBeanValidator {

	/**
	 * These are private result codes, and each maps to the public message with the same name stem
	 * in the switches below.
	 */
	private static final int OUT_ENCODING_BITRATE_TYPE = 11;
	private static final int OUT_VIDEO_SATURATION_CONTROL_TYPE = 12;
	private static final int OUT_VIDEO_HUE_CONTROL_TYPE = 15;
	private static final int OUT_VIDEO_BRIGHTNESS_CONTROL_TYPE = 16;
	private static final int OUT_VIDEO_CONTRAST_CONTROL_TYPE = 17;

	private static final int OUT_MUX_BITRATE_TYPE = 20;
	private static final int OUT_TS_ID_TYPE = 21;
	private static final int PID_HAS_TYPE = 22;
	private static final int PID_RANGE_TYPE = 23;
	private static final int PN_RANGE_TYPE = 24;
	private static final int OUT_ON_ID_TYPE = 25;

	private static final int SINGLE_NO_256_NO_384_TYPE = 26;
	private static final int BITRATE_32_NO_SINGLE_TYPE = 27;
	
	private static final int VIDEO_GOP_SIZE_TYPE = 28;
	private static final int AUDIO_LEVEL_TYPE = 29;
	

	/**
	 * These are public so callers can compare a returned message against them.
	 */
	public static final String OUT_ENCODING_BITRATE_ERROR = "Encoding BitRate Error";
	public static final String OUT_VIDEO_SATURATION_CONTROL_ERROR = "Video Saturation Control Error";
	public static final String OUT_VIDEO_HUE_CONTROL_ERROR = "Video Hue Control Error";
	public static final String OUT_VIDEO_BRIGHTNESS_CONTROL_ERROR = "Video Brightness Control Error";
	public static final String OUT_VIDEO_CONTRAST_CONTROL_ERROR = "Video Contrast Control Error";

	public static final String OUT_IP_SOURCE_UDP_PORT_ERROR = "Ip Source UDP Port Error";
	public static final String OUT_IP_MULTICAST_UDP_PORT_ERROR = "Ip Multicast UDP Port Error";

	public static final String OUT_MUX_BITRATE_ERROR = "Out BitRate Error";
	public static final String OUT_TS_ID_ERROR = "Out TS ID Error";
	public static final String PID_HAS_ERROR = "Pid Has Error";
	public static final String PID_RANGE_ERROR = "Pid Range Error";
	public static final String PN_RANGE_ERROR = "Pn Range Error";
	public static final String OUT_ON_ID_ERROR = "Out On Id Error";

	public static final String SINGLE_NO_256_NO_384_ERROR = "Single can't 256 and 384 Error";
	public static final String BITRATE_32_NO_SINGLE_ERROR = "Bit32 can't single Error";
	
	public static final String VIDEO_GOP_SIZE_ERROR = "video gop size error";
	public static final String AUDIO_LEVEL_ERROR = "audio level error";

	/**
	 * Integer inputs use -2 for a value that failed to parse and -1 for a missing one. Example: an
	 * encoderPn of 70000 with every other value valid returns "Pn Range Error". Any code without a
	 * case, including 0, falls through to "success".
	 */
	public String validateMuxInfo(int encoderPn, int encoderPmtPid, int encoderVideoPid, int encoderAudioPid, String encoderSn, int tsId, int onId, int outBitRate) {
		logger.info("validate 3000ECMX MuxInfo");
		switch (validateMuxInfoType(encoderPn, encoderPmtPid, encoderVideoPid, encoderAudioPid, encoderSn, tsId, onId, outBitRate)) {

		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case OUT_MUX_BITRATE_TYPE:
			return OUT_MUX_BITRATE_ERROR;
		case OUT_TS_ID_TYPE:
			return OUT_TS_ID_ERROR;
		case PID_HAS_TYPE:
			return PID_HAS_ERROR;
		case PID_RANGE_TYPE:
			return PID_RANGE_ERROR;
		case PN_RANGE_TYPE:
			return PN_RANGE_ERROR;
		case OUT_ON_ID_TYPE:
			return OUT_ON_ID_ERROR;

		}

		return "success";
	}

	public String validateVaOutInfo(String encodingBitRate, String saturationControl, String hueControl, String brightnessControl, String contrastControl,String gopSize, int audioBitRate, int channel,String audioLevel) {
		logger.info("validate 3000ECMX VaOutInfo");
		switch (validateVaOutInfoType(encodingBitRate, saturationControl, hueControl, brightnessControl, contrastControl,gopSize, audioBitRate, channel,audioLevel)) {

		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case OUT_ENCODING_BITRATE_TYPE:
			return OUT_ENCODING_BITRATE_ERROR;
		case OUT_VIDEO_SATURATION_CONTROL_TYPE:
			return OUT_VIDEO_SATURATION_CONTROL_ERROR;
		case OUT_VIDEO_HUE_CONTROL_TYPE:
			return OUT_VIDEO_HUE_CONTROL_ERROR;
		case OUT_VIDEO_BRIGHTNESS_CONTROL_TYPE:
			return OUT_VIDEO_BRIGHTNESS_CONTROL_ERROR;
		case OUT_VIDEO_CONTRAST_CONTROL_TYPE:
			return OUT_VIDEO_CONTRAST_CONTROL_ERROR;
		case SINGLE_NO_256_NO_384_TYPE:
			return SINGLE_NO_256_NO_384_ERROR;
		case BITRATE_32_NO_SINGLE_TYPE:
			return BITRATE_32_NO_SINGLE_ERROR;
		case VIDEO_GOP_SIZE_TYPE :
			return VIDEO_GOP_SIZE_ERROR;
		case AUDIO_LEVEL_TYPE:
			return AUDIO_LEVEL_ERROR;
		}
		
		return "success";
	}

	public String validateIpMoreOutInfo(String outGatewayMac) {
		logger.info("validate 3000ECMX ipOut info");

		switch (validateIpMoreOutInfoType(outGatewayMac)) {

		case 1:
			return "nullError";

		}

		return "success";
	}

	private int validateMuxInfoType(int encoderPn, int encoderPmtPid, int encoderVideoPid, int encoderAudioPid, String encoderSn, int tsId, int onId, int outBitRate) {

		// The -2 test runs before the -1 test, so a form with both a missing value and an
		// unparsable value reports a format error.
		if ((encoderPn == -2) || (encoderPmtPid == -2) || (encoderVideoPid == -2) || (encoderAudioPid == -2) || (tsId == -2) || (onId == -2) || (outBitRate == -2)) {
			return 2;
		}

		// encoderSn is tested only for being empty, and no other check applies to it.
		if ((encoderPn == -1) || (encoderPmtPid == -1) || (encoderVideoPid == -1) || (encoderAudioPid == -1) || ((encoderSn.equals("")) || (tsId == -1) || (onId == -1) || (outBitRate == -1))) {
			return 1;
		}

		// out PN : 0-65535
		if (!((encoderPn >= 0) && (encoderPn <= 65535))) {
			return PN_RANGE_TYPE;
		}

		// pid : 0~8191
		if (!((encoderPmtPid >= 0) && (encoderPmtPid <= 8191) && (encoderVideoPid >= 0) && (encoderVideoPid <= 8191) && (encoderAudioPid >= 0) && (encoderAudioPid <= 8191))) {
			return PID_RANGE_TYPE;
		}

		// pid has, 0-31 are reserved.
		if (!((encoderPmtPid > 31) && (encoderPmtPid <= 8191) && (encoderVideoPid > 31) && (encoderVideoPid <= 8191) && (encoderAudioPid > 31) && (encoderAudioPid <= 8191))) {
			return PID_HAS_TYPE;
		}

		// out TS : 0-65535
		if (!((tsId >= 0) && (tsId <= 65535))) {
			return OUT_TS_ID_TYPE;
		}

		// out ON : 0-65535
		if (!((onId >= 0) && (onId <= 65535))) {
			return OUT_ON_ID_TYPE;
		}

		// out bitrate : 0-100000
		if (!((outBitRate >= 0) && (outBitRate <= 100000))) {
			return OUT_MUX_BITRATE_TYPE;
		}

		return 0;
	}

	/**
	 * The order is empty strings first, then non-numeric strings, then each range in turn, then
	 * the audio bitrate and channel pair, and the first failure wins. The int arguments
	 * audioBitRate and channel are checked only as a combination.
	 */
	private int validateVaOutInfoType(String encodingBitRate, String saturationControl, String hueControl, String brightnessControl, String contrastControl,String gopSize, int audioBitRate, int channel,String audioLevel) {

		if ((isVacantString(encodingBitRate) || (isVacantString(saturationControl)) || (isVacantString(hueControl)) || (isVacantString(brightnessControl)) || (isVacantString(contrastControl))|| (isVacantString(gopSize))||(isVacantString(audioLevel)))) {
			return NULLTYPE;
		}

		if (!(isNumeric(encodingBitRate) && isNumeric(saturationControl) && isNumeric(hueControl) && isNumeric(brightnessControl) && isNumeric(contrastControl) && isNumeric(gopSize) && isNumeric(audioLevel))) {
			return NUMBER_FORMAT_TYPE;
		}

		int i_encodingBitRate = stringToInt(encodingBitRate);
		// The upper bound here is exclusive, unlike the inclusive 255 limits below: 9999 passes
		// and 10000 fails.
		if ((!((i_encodingBitRate >= 0) && (i_encodingBitRate < 10000)))) {

			return OUT_ENCODING_BITRATE_TYPE;
		}

		int i_saturationControl = stringToInt(saturationControl);
		if ((!((i_saturationControl >= 0) && (i_saturationControl <= 255)))) {

			return OUT_VIDEO_SATURATION_CONTROL_TYPE;
		}

		int i_hueControl = stringToInt(hueControl);
		if ((!((i_hueControl >= 0) && (i_hueControl <= 255)))) {

			return OUT_VIDEO_HUE_CONTROL_TYPE;
		}

		int i_brightnessControl = stringToInt(brightnessControl);
		if ((!((i_brightnessControl >= 0) && (i_brightnessControl <= 255)))) {

			return OUT_VIDEO_BRIGHTNESS_CONTROL_TYPE;
		}

		int i_contrastControl = stringToInt(contrastControl);
		if ((!((i_contrastControl >= 0) && (i_contrastControl <= 255)))) {

			return OUT_VIDEO_CONTRAST_CONTROL_TYPE;
		}
		
		int i_gopSize = stringToInt(gopSize);
		// A value of -1 is allowed as well as 3 to 255. Example: "2" returns VIDEO_GOP_SIZE_TYPE,
		// and "3" passes.
		if ((i_gopSize == -1) || ((i_gopSize >= 3) && (i_gopSize <= 255))) {

		} else {
			return VIDEO_GOP_SIZE_TYPE;
		}
		
		int i_audioLevel = stringToInt(audioLevel);
		// The audio level must be between 0 and 63 inclusive. Example: 64 returns
		// AUDIO_LEVEL_TYPE.
		if ((i_audioLevel >= 0) && (i_audioLevel <= 63) ) {

		} else {

			return AUDIO_LEVEL_TYPE;
		}

		// The result is 0 when the pair is allowed, and otherwise it is the code to report, so a
		// nonzero result is returned unchanged.
		int chn2BitRate = validateChn2BitRate(audioBitRate, channel);
		if (chn2BitRate == 0) {

		} else {
			return chn2BitRate;
		}

		return SUCCESSTYPE;

	}

	/**
	 * Only emptiness is checked, and the MAC text itself is not parsed.
	 */
	private int validateIpMoreOutInfoType(String outGatewayMac) {

		if (isVacantString(outGatewayMac)) {
			return NULLTYPE;
		}

		return SUCCESSTYPE;
	}

	
	/**
	 * Compares the two values only as given. Channel 3 with bitrate 4 or 5 returns code 26.
	 * Bitrate 0 with any channel other than 3 returns code 27. Every other pair returns 0.
	 */
	private int validateChn2BitRate(int audioBitRate, int channel) {

		if ((channel == 3) && ((audioBitRate == 4) || (audioBitRate == 5))) {
			return SINGLE_NO_256_NO_384_TYPE;
		}
		
		if ((audioBitRate == 0) && (channel != 3)) {
			return BITRATE_32_NO_SINGLE_TYPE;
		}

		return 0;
	}

}
