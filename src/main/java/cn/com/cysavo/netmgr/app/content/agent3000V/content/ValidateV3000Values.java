/*
 * Checks converter and system form values, returning 0 when a value passes and a nonzero code for
 * the first failure. validateConverterInfos picks which fields to test from the chosen input
 * source, output source and custom options, and hands them to small helpers that test for an empty
 * string, a minimum number or a video size range. One shared instance is created lazily by
 * getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateV3000Values extends AgentContentBeanValidator {
	
	public static final int CONVERTER_PARAMETER_CONFIGURATION_SUCCESS = 0xe1;//成功修改参数
	public static final int CONVERTER_PARAMETER_CONFIGURATION_ERROR = 0xe2;//修改参数失败
	public static final int CONVERTER_BUSY = 0xe3;//转换器忙
	public static final int UNKNOWN_ERROR = 0xe4;//未知错误
	
	// Video Info
    public static final int VIDEO_SIZE_ERROR = 20;
    public static final int H264_SETTING_ERROR = 21;
    
    public static final int STATUS_POLLING_PERIOD_RANGE_ERROR = 4;
	
	private static ValidateV3000Values instance;
	
	public static ValidateV3000Values getInstance(){
		
		if(instance == null){
			
			instance = new ValidateV3000Values();
		}
		
		return instance;
	}
	
	/**
	 * Only the empty string fails, returning 1; null and whitespace count as filled and return 0,
	 * and the content is never parsed.
	 */
	public int validateSystemInfoType(String str){
		
    	if(!"".equals(str)){
			
			return 0;
		}
		else{
			
			return 1;
		}
    }
	
	/**
	 * Returns 1 for an empty string, otherwise parses it and requires at least 10: "8" gives
	 * H264_SETTING_ERROR (21), "25" gives 0.
	 */
	private int validateH264Info(String str){
		if(!"".equals(str)){
			
			if(stringToInt(str)>=10){
				
				return 0;
			}
			else{
				
				return H264_SETTING_ERROR;
			}
		}
		else{
			
			return 1;
		}
	}
	
	/**
	 * Both bounds are inclusive, width 352 to 1920 and height 288 to 1080, so 1280×720 passes and
	 * 320×240 gives VIDEO_SIZE_ERROR; a blank width or height gives NULLTYPE before any parsing.
	 */
	private int validateStr(String wide,String high){
		if(!isVacantString(wide)&&!isVacantString(high)){
			if(stringToInt(wide)>=352&&stringToInt(wide)<=1920&&stringToInt(high)>=288&&stringToInt(high)<=1080){
				
				return SUCCESSTYPE;
			}else{
				return VIDEO_SIZE_ERROR;
			}
			
		}else{
			return NULLTYPE;
		}
	}
	
	/**
	 * Checks run in a fixed order and the first nonzero code is returned, so a later bad field is
	 * reported only after all earlier ones pass.
	 */
	public int validateConverterInfos(int inputSource,String inputVideoWideStr,String inputVideoHighStr,
			String inLocalfile,String inHttp,String inPort,
			int outputSource,String outPort,String outHttp,
			int VideoOutputQuality,String VideoOutQualityCustomStr,
			int AudioOutputQuality,String AudioOutQualityCustomStr,
			int VideoOutputFrameRate,String VideoOutFrameRateCustomStr,
			int VideoOutputResolution,String outputVideoWideStr,String outputVideoHighStr,
			int AudioOutputSamplingRate,String AudioSamplingRateCustomStr,
			int h264Configuration,int h264Level,String h264LevelCustomStr,
			String keyintStr,boolean flag){
		int result=0;
		
    	if(inputSource==V3000Parameter.INPUT_SOURCE_IS_UDP){//当输入源选择网络流输入（UDP）时
    		result = validateSystemInfoType(inPort);
    		if(result!=0) return result;
		}else if(inputSource==V3000Parameter.INPUT_SOURCE_IS_BDWJ ){
			result = validateSystemInfoType(inLocalfile);
    		if(result!=0) return result;
		}else if(inputSource==V3000Parameter.INPUT_SOURCE_IS_HTTP ){
			result = validateSystemInfoType(inHttp);
    		if(result!=0) return result;
		
    	}else if(inputSource==V3000Parameter.INPUT_SOURCE_IS_CJSB){
    		result = validateStr(inputVideoWideStr,inputVideoHighStr);
    		if(result!=0) return result;
    	}
    	
		// Both UDP output modes need a port and HTTP needs its address; any other output source
		// skips this step.
		if(outputSource==V3000Parameter.OUTPUT_SOURCE_IS_UDP_MULTICAST
    			||outputSource==V3000Parameter.OUTPUT_SOURCE_IS_UDP_UNICAST){
			result = validateSystemInfoType(outPort);
    		if(result!=0) return result;
		}else if(outputSource==V3000Parameter.OUTPUT_SOURCE_IS_HTTP){
			result = validateSystemInfoType(outHttp);
    		if(result!=0) return result;
    	}
    	
		if(VideoOutputQuality==V3000Parameter.VIDEO_OUTPUT_QUALITY_CUSTOM ){//当输出质量选择自定义时
    		result =validateSystemInfoType(VideoOutQualityCustomStr);
    		if(result!=0) return result;
    	}
    	
		if(AudioOutputQuality==V3000Parameter.AUDIO_OUTPUT_QUALITY_CUSTOM ){//当输出质量选择自定义时
    		result =validateSystemInfoType(AudioOutQualityCustomStr);
    		if(result!=0) return result;
    	}
    	
		// The custom frame rate is checked only when flag is true; with flag false any text
		// passes.
		if(VideoOutputFrameRate==V3000Parameter.VIDEO_FRAMERATE_CUSTOM&&flag){
    		result = validateSystemInfoType(VideoOutFrameRateCustomStr);
    		if(result!=0) return result;
    	}
    	if(VideoOutputResolution==V3000Parameter.VIDEO_OUTPUT_RESOLUTION_CUSTOM){
    		result = validateStr(outputVideoWideStr,outputVideoHighStr);
    		if(result !=0) return result;
    		
    	}
    	if(AudioOutputSamplingRate==V3000Parameter.AUDIO_OUTPUT_SAMPLINGRATE_CUSTOM ){
    		result = validateSystemInfoType(AudioSamplingRateCustomStr);
    		if(result!=0) return result;
    	}
    	if(h264Level==V3000Parameter.H264LEVEL_CUSTOM){
			result= validateH264Info(h264LevelCustomStr);
    		if(result!=0) return result;
    	}
    	
    	// The key interval is always checked, whatever the other options, and must be at least 10.
    	result= validateH264Info(keyintStr);
		if(result!=0) return result;
		
		return result;
	}
}
