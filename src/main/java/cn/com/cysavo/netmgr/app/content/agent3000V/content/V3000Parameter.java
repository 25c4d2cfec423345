package cn.com.cysavo.netmgr.app.content.agent3000V.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

/**
 * Codes for the converter settings. The same number means different things in different groups
 * (0xa1 can be low quality, 20 fps or 720×576), so a code is only meaningful together with its
 * field.
 */
public class V3000Parameter extends AgentParameter {

	//输入设定
	
	public static final int INPUT_SOURCE_IS_CJSB                             = 0xb1;//采集设备
	/**
	 * Input codes start at 0xb1. The UDP, file and HTTP codes share their values with the output
	 * group's 0xb2 to 0xb4.
	 */
	public static final int INPUT_SOURCE_IS_UDP                              = 0xb2;//网络流输入(UDP)
	public static final int INPUT_SOURCE_IS_BDWJ                             = 0xb3;//本地文件
	public static final int INPUT_SOURCE_IS_HTTP							 = 0xb4;//网络流输入(HTTP)
	
	//输出设定
	
	public static final int OUTPUT_SOURCE_IS_UDP_UNICAST 			= 0xb2;//网络流输出（UDP单播）
	public static final int OUTPUT_SOURCE_IS_UDP_MULTICAST 			= 0xb3;//网络流输出（UDP多播）
	public static final int OUTPUT_SOURCE_IS_HTTP 					= 0xb4;//网络流输出（HTTP）
	
	//视频输出质量
	public static final int VIDEO_OUTPUT_QUALITY_LOW					= 0xa1;//低质量
	public static final int VIDEO_OUTPUT_QUALITY_MEDIUM					= 0xa2;//中质量	
	public static final int VIDEO_OUTPUT_QUALITY_HIGH					= 0xa3;//高质量
	/**
	 * In every group the custom choice is 0xa6, and that choice turns on the validation of the
	 * free-text field.
	 */
	public static final int VIDEO_OUTPUT_QUALITY_CUSTOM					= 0xa6;//自定义
	
	//视频输出帧率
	public static final int VIDEO_FRAMERATE_20						= 0xa1;//20
	public static final int VIDEO_FRAMERATE_25						= 0xa2;//25
	public static final int VIDEO_FRAMERATE_30						= 0xa3;//30
	public static final int VIDEO_FRAMERATE_CUSTOM                  = 0xa6;//自定义
	
	
	//视频输出分辨率
	
	public static final int VIDEO_OUTPUT_RESOLUTION_720_576           = 0xa1;//720×576 PAL
	public static final int VIDEO_OUTPUT_RESOLUTION_720_480           = 0xa2;//720×480 NTSC
	public static final int VIDEO_OUTPUT_RESOLUTION_1920_1080		  = 0xa3;//1920×1080 1080P
	public static final int VIDEO_OUTPUT_RESOLUTION_1280_720 		  = 0xa4;//1280×720 720P
	public static final int VIDEO_OUTPUT_RESOLUTION_CUSTOM			  = 0xa6;//Custom
	
	//音频输出采样率
	
	public static final int AUDIO_OUTPUT_SAMPLINGRATE_11025           = 0xa1;//11025Hz
	public static final int AUDIO_OUTPUT_SAMPLINGRATE_22050           = 0xa2;//22050Hz
	public static final int AUDIO_OUTPUT_SAMPLINGRATE_44100    		  = 0xa3;//44100Hz
	public static final int AUDIO_OUTPUT_SAMPLINGRATE_48000    		  = 0xa4;//48000Hz
	public static final int AUDIO_OUTPUT_SAMPLINGRATE_CUSTOM  		  = 0xa6;//Custom
	/**
	 * The "no audio" code 0xa5 sits between the fixed rates and the custom code 0xa6.
	 */
	public static final int AUDIO_OUTPUT_SAMPLINGRATE_DEFAULT		  = 0xa5;//不输出音频
	
	//音频输出质量
	public static final int AUDIO_OUTPUT_QUALITY_LOW				  = 0xa1;//低质量
	public static final int AUDIO_OUTPUT_QUALITY_MEDIUM				  = 0xa2;//中质量	
	public static final int AUDIO_OUTPUT_QUALITY_HIGH				  = 0xa3;//高质量
	public static final int AUDIO_OUTPUT_QUALITY_CUSTOM				  = 0xa6;//自定义

	//是否音频同步
	public static final int AUDIO_SYNC_IS_YES  						  = 0x01;//是
	public static final int AUDIO_SYNC_IS_NO                  		  = 0x00;//否
	
	//音频输出格式
	public static final int AUDIO_OUTPUT_MP4A  					 	  = 0x00;//0 0x00AAC
    public static final int AUDIO_OUTPUT_MP3   						  = 0x01;//1 0x01MP3
    public static final int AUDIO_OUTPUT_MPA                     	  = 0x02;//2 0x02MPA
    public static final int AUDIO_OUTPUT_AC3                          = 0x03;//3 0x03AC3
    
    //H264设定
    //H264配置
  	public static final int H264CONFIGURATION_SD  		  			  = 0xa2;//标清
  	/**
  	 * HD is 0xa1 and SD is 0xa2, which is the reverse of the declaration order.
  	 */
  	public static final int H264CONFIGURATION_HD                  	  = 0xa1;//高清
  	public static final int H264CONFIGURATION_OPTIMIZATION_SD  		  = 0xa3;//标清优化
  	public static final int H264CONFIGURATION_OPTIMIZATION_HD         = 0xa4;//高清优化
  	
  	//H264 Profile
  	public static final int H264PROFILE_HIGH           			 	  = 0xa1;//高级 CABAC
  	public static final int H264PROFILE_MAIN                          = 0xa2;//主要 CABAC
  	public static final int H264PROFILE_BASELINE                 	  = 0xa3;//基线 CAVLC
  	//H264等级
  	public static final int H264LEVEL_10  		   			 	  = 0xa1;//1
  	public static final int H264LEVEL_21                              = 0xa2;//2.1
  	public static final int H264LEVEL_30            			 	  = 0xa3;//3
  	public static final int H264LEVEL_31                              = 0xa4;//3.1
  	public static final int H264LEVEL_41                              = 0xa5;//4.1
  	public static final int H264LEVEL_CUSTOM                          = 0xa6;//自定义
  	/**
  	 * Level 5.1 was given 0xa7 because 0xa6 was already taken by the custom level.
  	 */
  	public static final int H264LEVEL_51                              = 0xa7;//5.1
  	
  	//采集设备
  	
  	public static final int CAPTUREDEVICE_HDMI_C1     			 	  = 0xc1;//typeA HDMI C1
  	public static final int CAPTUREDEVICE_HDMI_C2                     = 0xc2;//typeA HDMI C2
  	public static final int CAPTUREDEVICE_HDMI_C3         			 = 0xc3;//typeA HDMI C3
  	public static final int CAPTUREDEVICE_HDMI_C4                     = 0xc4;//typeA HDMI C4
  	public static final int CAPTUREDEVICE_AV_C5             		 = 0xc5;//typeB AV  C5
  	public static final int CAPTUREDEVICE_AV_C6                       = 0xc6;//typeB AV  C6
  	public static final int CAPTUREDEVICE_AV_C7             		 = 0xc7;//typeB AV  C7
  	public static final int CAPTUREDEVICE_AV_C8                       = 0xc8;//typeB AV  C8
  	public static final int CAPTUREDEVICE_AV_CD             		 = 0xcd;//typeB AV  CD
  	public static final int CAPTUREDEVICE_AV_CE                       = 0xce;//typeB AV  CE
  	public static final int CAPTUREDEVICE_SDI_C9             		 = 0xc9;//typeC SDI C9
  	public static final int CAPTUREDEVICE_SDI_CA                       = 0xca;//typeC SDI CA
  	public static final int CAPTUREDEVICE_SDI_CB             		 = 0xcb;//typeC SDI CB
  	public static final int CAPTUREDEVICE_SDI_CC                       = 0xcc;//typeC SDI CC

  	//转换器运行状态
  	public static final int CONVERTER_STATUS_RUNNING	              = 0xa3;//正在运行
  	public static final int CONVERTER_STATUS_STOPIN                   = 0xa1;//未运行
  	public static final int CONVERTER_STATUS_PAUSEIN                  = 0xa2;//未运行
  	
  	//设置是否成功
  	public static final int SUCCESSFULLY_MODIFIED					  = 0xe1;//修改成功
}
