/*
 * Checks user-entered ECMX3001 mux and video/audio output settings and returns an int code, where
 * 0 or SUCCESSTYPE means valid and any other value names the first rule that failed. Rules run in
 * a fixed order, so an input with several faults reports only the earliest one. The mux check
 * takes ints and treats -2 and -1 as sentinels, while the output check takes strings, tests them
 * for emptiness and numeric form with inherited helpers, converts them, and then checks the audio
 * bit rate and channel pair.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateECMX3001Values extends AgentContentBeanValidator {

	/**
	 * Result codes returned by the two validate methods, one for each range or combination rule.
	 */
	public static final int OUT_ENCODING_BITRATE_TYPE=11;
	public static final int OUT_VIDEO_SATURATION_CONTROL_TYPE=12;
	public static final int OUT_VIDEO_HUE_CONTROL_TYPE=15;
	public static final int OUT_VIDEO_BRIGHTNESS_CONTROL_TYPE=16;
	public static final int OUT_VIDEO_CONTRAST_CONTROL_TYPE=17;
	public static final int OUT_MUX_BITRATE_TYPE=20;
	public static final int OUT_TS_ID_TYPE=21;
	public static final int PID_HAS_TYPE=22;
	public static final int PID_RANGE_TYPE=23;
	public static final int PN_RANGE_TYPE=24;
	public static final int OUT_ON_ID_TYPE=25;
	public static final int SINGLE_NO_256_NO_384_TYPE=26;
	public static final int BITRATE_32_NO_SINGLE_TYPE=27;
	public static final int VIDEO_GOP_SIZE_TYPE=28;
	public static final int AUDIO_LEVEL_TYPE=29;
	
	
	public int validateMuxInfoType(int encoderPn,int encoderPmtPid,int encoderVideoPid,
			int encoderAudioPid,String encoderSn,int tsId,int outBitRate){
			// The -2 sentinel is tested before -1, so an input holding both returns 2.
			if(encoderPn==-2||encoderPmtPid==-2||encoderVideoPid==-2||encoderAudioPid==-2||tsId==-2||outBitRate==-2)
				return 2;
			if(encoderPn==-1||encoderPmtPid==-1||encoderVideoPid==-1||encoderAudioPid==-1||encoderSn.equals("")||tsId==-1||outBitRate==-1)
				return 1;
			// Program number must fit 0..65535.
			if(encoderPn<0||encoderPn>65535)
				return PN_RANGE_TYPE;
			// Each PID must fit 0..8191.
			if(encoderPmtPid<0||encoderPmtPid>8191||encoderVideoPid<0||encoderVideoPid>8191||encoderAudioPid<0||encoderAudioPid>8191)
				return PID_RANGE_TYPE;
			// Values 0..31 pass the range check but fail here; for example, a video PID of 31
			// returns PID_HAS_TYPE, while 32 passes.
			if(encoderPmtPid<=31||encoderPmtPid>8191||encoderVideoPid<=31||encoderVideoPid>8191||encoderAudioPid<=31||encoderAudioPid>8191)
				return PID_HAS_TYPE;
			if(tsId<0 ||tsId>65535)
				return OUT_TS_ID_TYPE;
			// Both bounds are inclusive, so 100000 passes and 100001 fails.
			if(outBitRate<0||outBitRate>100000)
				return OUT_MUX_BITRATE_TYPE;
			return 0;
	}
	public int validateVaOutInfoType(String encodingBitRate,
			String saturationControl,String hueControl,String brightnessControl, String contrastControl,String gopSize,int audioBitRate,int channel,String audioLevel){
		if(isVacantString(encodingBitRate)||isVacantString(saturationControl)
				||isVacantString(hueControl)||isVacantString(brightnessControl)
				||isVacantString(contrastControl)||isVacantString(gopSize)||isVacantString(audioLevel))
			return NULLTYPE;
		if(!isNumeric(encodingBitRate)||!isNumeric(saturationControl)
				||!isNumeric(hueControl)||!isNumeric(brightnessControl)
				||!isNumeric(contrastControl)||!isNumeric(gopSize)||!isNumeric(audioLevel))
			return NUMBER_FORMAT_TYPE;		
		int i_encodingBitRate=stringToInt(encodingBitRate);
		// The upper bound is exclusive, so 9999 passes and 10000 returns
		// OUT_ENCODING_BITRATE_TYPE.
		if(i_encodingBitRate<0||i_encodingBitRate>=10000)
			return OUT_ENCODING_BITRATE_TYPE;
		int i_saturationControl=stringToInt(saturationControl);
		if(i_saturationControl<0||i_saturationControl>255)
			return OUT_VIDEO_SATURATION_CONTROL_TYPE;
		int i_hueControl=stringToInt(hueControl);
		if(i_hueControl<0||i_hueControl>255)
			return OUT_VIDEO_HUE_CONTROL_TYPE;
		int i_brightnessControl=stringToInt(brightnessControl);
		if(i_brightnessControl<0||i_brightnessControl>255)
			return OUT_VIDEO_BRIGHTNESS_CONTROL_TYPE;
		int i_contrastControl=stringToInt(contrastControl);
		if(i_contrastControl<0||i_contrastControl>255)
			return OUT_VIDEO_CONTRAST_CONTROL_TYPE;
		int i_gopSize=stringToInt(gopSize);
		// Accepts -1 or 3..255; for example, 2 or 0 returns VIDEO_GOP_SIZE_TYPE.
		if((i_gopSize==-1)||(i_gopSize>=3 && i_gopSize<=255)){
		}else{
			return VIDEO_GOP_SIZE_TYPE;
		}
		int i_audioLevel=stringToInt(audioLevel);
		if(i_audioLevel<0 || i_audioLevel>63)
			return AUDIO_LEVEL_TYPE;
		// Runs only after every string field has passed, and a result of 0 is mapped to
		// SUCCESSTYPE.
		int chn2BitRate=validateChn2BitRate(audioBitRate,channel);
		if(chn2BitRate==0)
			return SUCCESSTYPE;
		return chn2BitRate;
	}
	/**
	 * Channel 3 with bit rate code 4 or 5 gives SINGLE_NO_256_NO_384_TYPE, and bit rate code 0
	 * with any channel other than 3 gives BITRATE_32_NO_SINGLE_TYPE; every other pair gives 0, so
	 * channel 3 with code 0 passes.
	 */
	private int validateChn2BitRate(int audioBitRate,int channel){
		int i=0;
		if((channel==3)&&(audioBitRate==4||audioBitRate==5))
			i=SINGLE_NO_256_NO_384_TYPE;
		else if((audioBitRate==0)&&(channel!=3))
			i=BITRATE_32_NO_SINGLE_TYPE;
		return i;
	}
}
