/*
 * Checks user-entered mux and video/audio output settings for the device and turns the outcome
 * into a message string. Each public method calls a private checker that tests fields in a fixed
 * order and returns the code of the first failure, or a success code; the public switch maps known
 * codes to the error strings declared here and anything else to "success". Mux fields arrive as
 * ints, where -2 and -1 mark a format error and a missing value. Output fields arrive as strings
 * that inherited helpers check for vacancy and numeric form before they are converted.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateAgent3001ECMXValues extends AgentContentBeanValidator {
	/**
	 * Failure codes returned by the private checkers; each is matched in one public switch to the
	 * error string of the same name.
	 */
	private final static int OUT_ENCODING_BITRATE_TYPE = 0x0B;
	private final static int OUT_VIDEO_SATURATION_CONTROL_TYPE = 0x0C;
	private final static int OUT_VIDEO_HUE_CONTROL_TYPE = 0x0F;
	private final static int OUT_VIDEO_BRIGHTNESS_CONTROL_TYPE = 0x10;
	private final static int OUT_VIDEO_CONTRAST_CONTROL_TYPE = 0x11;
	private final static int OUT_MUX_BITRATE_TYPE = 0x14;
	private final static int OUT_TS_ID_TYPE = 0x15;
	private final static int PID_HAS_TYPE = 0x16;
	private final static int PID_RANGE_TYPE = 0x17;
	private final static int PN_RANGE_TYPE = 0x18;
	private final static int OUT_ON_ID_TYPE = 0x19;
	private final static int SINGLE_NO_256_NO_384_TYPE = 0x1A;
	private final static int BITRATE_32_NO_SINGLE_TYPE = 0x1B;
	private final static int VIDEO_GOP_SIZE_TYPE = 0x1C;
	private final static int AUDIO_LEVEL_TYPE = 0x1D;	

	public final static String OUT_ENCODING_BITRATE_ERROR = "Encoding BitRate Error";
	public final static String OUT_VIDEO_SATURATION_CONTROL_ERROR = "Video Saturation Control Error";
	public final static String OUT_VIDEO_HUE_CONTROL_ERROR = "Video Hue Control Error";
	public final static String OUT_VIDEO_BRIGHTNESS_CONTROL_ERROR = "Video Brightness Control Error";
	public final static String OUT_VIDEO_CONTRAST_CONTROL_ERROR = "Video Contrast Control Error";
	public final static String OUT_IP_SOURCE_UDP_PORT_ERROR = "Ip Source UDP Port Error";
	public final static String OUT_IP_MULTICAST_UDP_PORT_ERROR = "Ip Multicast UDP Port Error";
	public final static String OUT_MUX_BITRATE_ERROR = "Out BitRate Error";
	public final static String OUT_TS_ID_ERROR ="Out TS ID Error";
	public final static String PID_HAS_ERROR = "Pid Has Error";
	public final static String PID_RANGE_ERROR = "Pid Range Error";
	public final static String PN_RANGE_ERROR = "Pn Range Error";
	public final static String OUT_ON_ID_ERROR = "Out On Id Error";
	public final static String SINGLE_NO_256_NO_384_ERROR = "Single can't 256 and 384 Error";
	public final static String BITRATE_32_NO_SINGLE_ERROR ="Bit32 can't single Error";
	public final static String VIDEO_GOP_SIZE_ERROR = "video gop size error";	
	public final static String AUDIO_LEVEL_ERROR = "audio level error";
	
	public String validateMuxInfo(int encoderPn, int encoderPmtPid, int encoderVideoPid, int encoderAudioPid, String encoderSn,
			int tsId, int outBitRate) {

		logger.info("validate 3001ECMX MuxInfo");
		// Codes 1 and 2 come from the sentinel checks in validateMuxInfoType; a 0 result falls
		// through to "success".
		switch (validateMuxInfoType(encoderPn, encoderPmtPid, encoderVideoPid, encoderAudioPid, encoderSn, tsId, outBitRate)) {
			case 1: { return "nullError"; }
			case 2: { return "Number Format Error"; }
			case OUT_MUX_BITRATE_TYPE: { return OUT_MUX_BITRATE_ERROR; }
			case OUT_TS_ID_TYPE: { return OUT_TS_ID_ERROR; }
			case PID_HAS_TYPE: { return PID_HAS_ERROR; }
			case PID_RANGE_TYPE: { return PID_RANGE_ERROR; }
			case PN_RANGE_TYPE: { return PN_RANGE_ERROR; }
			case OUT_ON_ID_TYPE: { return OUT_ON_ID_ERROR; }
		}
		return "success";
	}

	public String validateVaOutInfo(String encodingBitRate,
			String saturationControl, String hueControl,
			String brightnessControl, String contrastControl, String gopSize, int audioBitRate, int channel, String audioLevel) {

		logger.info("validate 3001ECMX VaOutInfo");
		// Results not listed, such as the success code, fall out of the switch and return
		// "success".
		switch (validateVaOutInfoType(encodingBitRate, saturationControl, hueControl, brightnessControl, contrastControl, gopSize, 
				audioBitRate, channel, audioLevel)) {
			case 1: { return "nullError"; }
			case 2: { return "Number Format Error"; }
			case OUT_ENCODING_BITRATE_TYPE: { return OUT_ENCODING_BITRATE_ERROR; }
			case OUT_VIDEO_SATURATION_CONTROL_TYPE: { return OUT_VIDEO_SATURATION_CONTROL_ERROR; }
			case OUT_VIDEO_HUE_CONTROL_TYPE: { return OUT_VIDEO_HUE_CONTROL_ERROR; }
			case OUT_VIDEO_BRIGHTNESS_CONTROL_TYPE: { return OUT_VIDEO_BRIGHTNESS_CONTROL_ERROR; }
			case OUT_VIDEO_CONTRAST_CONTROL_TYPE: { return OUT_VIDEO_CONTRAST_CONTROL_ERROR; }
			case SINGLE_NO_256_NO_384_TYPE : { return SINGLE_NO_256_NO_384_ERROR; }
			case BITRATE_32_NO_SINGLE_TYPE : { return BITRATE_32_NO_SINGLE_ERROR; }
			case VIDEO_GOP_SIZE_TYPE : { return VIDEO_GOP_SIZE_ERROR; }			
			case AUDIO_LEVEL_TYPE : { return AUDIO_LEVEL_ERROR; }
		}
		return "success";
	}
	

	/**
	 * encoderPn encoderPmtPid encoderVideoPid  encoderAudioPid encoderSn tsId outBitRate
	 * 65535 8191 8191 8191 char 65535 100000
	 */
	private int validateMuxInfoType(int encoderPn, int encoderPmtPid, int encoderVideoPid, int encoderAudioPid, String encoderSn,
			int tsId, int outBitRate) {

		// The -2 check runs before the -1 check, so a field holding -2 reports a format error even
		// when another field is -1.
		if (encoderPn == -2 || encoderPmtPid == -2 || encoderVideoPid == -2
				|| encoderAudioPid == -2 || tsId == -2 || outBitRate == -2)
			return 2;

		if (encoderPn == -1 || encoderPmtPid == -1 || encoderVideoPid == -1 || encoderAudioPid == -1 || encoderSn.equals("") || tsId == -1 || outBitRate == -1)
			return 1;

		if (encoderPn < 0 || encoderPn > 65535)
			return PN_RANGE_TYPE;
		
		// The range check comes before the reserved check: PMT PID 9000 gives PID_RANGE_TYPE,
		// while 20 passes here and is caught below as PID_HAS_TYPE.
		if (encoderPmtPid < 0 || encoderPmtPid > 8191 || encoderVideoPid < 0 || encoderVideoPid > 8191 || encoderAudioPid < 0 || encoderAudioPid > 8191)
			return PID_RANGE_TYPE;
		
		// PIDs 0..31 are reserved
		if (encoderPmtPid < 32 || encoderPmtPid > 8191 || encoderVideoPid < 32 || encoderVideoPid > 8191 || encoderAudioPid < 32 || encoderAudioPid > 8191)
			return PID_HAS_TYPE;

		if (tsId < 0 || tsId > 65535)
			return OUT_TS_ID_TYPE;
		
		// Returning 0 means every mux field passed; validateMuxInfo treats it as success.
		if (outBitRate < 0 || outBitRate > 100000)
			return OUT_MUX_BITRATE_TYPE;
		else
			return 0;
	}

	
	/**
	 * Returns SINGLE_NO_256_NO_384_TYPE when channel is 3 and audioBitRate is 4 or 5,
	 * BITRATE_32_NO_SINGLE_TYPE when audioBitRate is 0 and channel is not 3, and otherwise 0. For
	 * example, audioBitRate 0 with channel 1 gives 0x1B, while audioBitRate 0 with channel 3 gives
	 * 0.
	 */
	private int validateChn2BitRate(int audioBitRate, int channel){
		int type = 0;
		if (channel == 3 && (audioBitRate == 4 || audioBitRate == 5)){
			type = SINGLE_NO_256_NO_384_TYPE;
		}else {
			// Equivalent to audioBitRate == 0 && channel != 3 by De Morgan's law.
			if (!(audioBitRate != 0 || channel == 3))
				type = BITRATE_32_NO_SINGLE_TYPE;
		}
		return type;
	}
		
	private int validateVaOutInfoType(String encodingBitRate, String saturationControl, String hueControl, String brightnessControl, String contrastControl, String gopSize, int audioBitRate, int channel, String audioLevel) {
		// Vacancy is tested for all seven strings before any numeric test, so an empty field is
		// reported ahead of a malformed one.
		if (isVacantString(encodingBitRate) || isVacantString(saturationControl) || isVacantString(hueControl) || isVacantString(brightnessControl) || isVacantString(contrastControl)|| isVacantString(gopSize) || isVacantString(audioLevel))
			return NULLTYPE;
		if (isNumeric(encodingBitRate) == false || isNumeric(saturationControl) == false || isNumeric(hueControl) == false || isNumeric(brightnessControl) == false || isNumeric(contrastControl) == false|| isNumeric(gopSize) == false || isNumeric(audioLevel) == false)
			return NUMBER_FORMAT_TYPE;
		
		int i_encodingBitRate = stringToInt(encodingBitRate);
		// The upper bound is exclusive: 9999 passes and 10000 fails.
		if (i_encodingBitRate < 0 || i_encodingBitRate >= 10000)
			return OUT_ENCODING_BITRATE_TYPE;
		
		int i_saturationControl = stringToInt(saturationControl);
		// Saturation, hue, brightness and contrast share the range 0..255; each is checked in
		// turn, so the first one out of range decides the code.
		if (i_saturationControl < 0 || i_saturationControl > 255)
			return OUT_VIDEO_SATURATION_CONTROL_TYPE;
		
		int i_hueControl = stringToInt(hueControl);
		if (i_hueControl < 0 || i_hueControl > 255)
			return OUT_VIDEO_HUE_CONTROL_TYPE;
		
		int i_brightnessControl = stringToInt(brightnessControl);
		if (i_brightnessControl < 0 || i_brightnessControl > 255)
			return OUT_VIDEO_BRIGHTNESS_CONTROL_TYPE;
		
		int i_contrastControl = stringToInt(contrastControl);
		if (i_contrastControl < 0 || i_contrastControl > 255)
			return OUT_VIDEO_CONTRAST_CONTROL_TYPE;
		
		// a GOP size of -1 is accepted
		int i_gopSize = stringToInt(gopSize);
		// Otherwise the size must lie in 3..255; for example, 2 fails and 3 passes.
		if (i_gopSize != -1 && (i_gopSize < 3 || i_gopSize > 255))
			return VIDEO_GOP_SIZE_TYPE;
		
		int i_audioLevel = stringToInt(audioLevel);
		if (i_audioLevel < 0 || i_audioLevel > 63)
			return AUDIO_LEVEL_TYPE;
		
		// The channel and bit-rate pairing is checked only after every string field has passed; a
		// nonzero result is returned as the failure code.
		int chn2BitRate = validateChn2BitRate(audioBitRate, channel);
		if (chn2BitRate == 0)
			return SUCCESSTYPE;
		else
			return chn2BitRate;
	}
}
