package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * Validators return an int status: 0 means valid, 1 means a blank field, 2 means a non-numeric
 * field, and 20 to 35 name the first field found out of range.
 */
public class ValidateEC5000Values extends AgentContentBeanValidator{

	public static final int ENCODER_VIDEO_BITRATE_TYPE										=	20;			// 码流对应的类型
	
	public static final int ENCODER_OUTPUT_PROGRAM_NUMBER_TYPE							=	21;			// 输出节目号对应的类型
	
	public static final int ENCODER_OUTPUT_VIDEO_PID_TYPE									=	22;			// 输出频道视频PID号对应的类型
	
	public static final int ENCODER_OUTPUT_AUDIO_PID_TYPE									=	23;			// 输出频道音频PID号对应的类型

	public static final int ENCODER_OUTPUT_PMT_PID_TYPE										=	24;			// 输出频道PMT PID号对应的类型
	
	public static final int ENCODER_OUTPUT_PCR_PID_TYPE									=	25;			// 输出频道PCR PID号对应的类型
	
	/**
	 * Audio level is accepted only within 0 to 63.
	 */
	public static final int ENCODER_AUDIO_LEVEL_TYPE											=	26;			// 音频电平对应的类型
	
	/**
	 * The MPEG-1 audio bitrate codes are validated per channel count: with one channel any code up
	 * to 9 passes, with other channel counts only 5 to 13.
	 */
	public static final int ENCODER_AUDIO_BITRATE_TYPE_1									=	27;			// 1通道 MPEG-1 格式音频码流率对应的类型
	public static final int ENCODER_AUDIO_BITRATE_TYPE_2									=	28;			// 2通道 MPEG-1 格式音频码流率对应的类型

	/**
	 * The AC3 audio bitrate codes are validated per channel count: with one channel any code up to
	 * 8 passes, with other channel counts only 4 to 11.
	 */
	public static final int ENCODER_AUDIO_BITRATE_TYPE_3									=	29;			// 1通道 AC3 格式音频码流率对应的类型
	public static final int ENCODER_AUDIO_BITRATE_TYPE_4									=	30;			// 2通道 AC3 格式音频码流率对应的类型
	
	public static final int MUX_OUT_BITRATE_TYPE												=	31;			// Mux输出码流率对应的类型
	
	public static final int MUX_OUT_TS_ID_TYPE													=	32;			// Mux输出的传输流号对应的类型
	
	public static final int IP_INPUT_MULTICAST_UDP_PORT_TYPE						=	33;			// ip 输入组播udp端口对应的类型
	
	public static final int IP_INPUT_TS_BITRATE_TYPE									=	34;			// ip 输入TS流码流率对应的类型

	public static final int IP_OUTPUT_TIME_TO_LIVE_TYPE									=	35;			// ip 输出数据包生存时间对应的类型

	
	/**
	 * Lazily created on first call with no synchronization, so concurrent first calls may each
	 * build an instance.
	 */
	private static ValidateEC5000Values instance				=	null;
	
	private ValidateEC5000Values(){};
	
	public static ValidateEC5000Values getInstance(){
		if(instance == null){
			instance = new ValidateEC5000Values();
		}
		return instance;
	}
	
	/**
	 * 判断编码器信息是否正确
	 * @param videoBitRate					码流率
	 * @param outputVideoPid				输出频道视频PID号
	 * @param outputAudioPid				输出频道音频PID号
	 * @param  outputPmtPid				输出频道PMT PID号
	 * @param outputPcrPid					输出频道PCR PID号
	 * @param outputProgramNumber		输出节目号
	 * @param audioLevel							音频电平
	 * @param audioFormat						音频格式		0 为mpeg1          其他为ac3
	 * @param audioBitRate						音频码流率      
	 * @param audioChannel						音频通道
	 * @return
	 */
	public int validateEncoderInputInfo(int audioFormat,int audioBitRate,int audioChannel,String videoBitRate,
			String outputVideoPid,String outputAudioPid,String outputPmtPid,String outputPcrPid,
			String outputProgramNumber,String audioLevel){
		
		logger.info("validate Encoder Info");
		
		boolean isSuccess	=	false;
		
//		1、 先判断字符串是否为空或者null
		isSuccess	=isVacantString4Encoder(videoBitRate,outputVideoPid,outputAudioPid,
				outputPmtPid,outputPcrPid,outputProgramNumber,audioLevel);
		
		if(isSuccess){
			
//			2、 判断字符串是否是纯数字
			isSuccess	=	isNumeric4Encoder(videoBitRate,outputVideoPid,outputAudioPid,
					outputPmtPid,outputPcrPid,outputProgramNumber,audioLevel);
			
			if(isSuccess){
				
//				3、 逐一判断各值是否在范围内
				
				int inVideoBitRate	=	stringToInt(videoBitRate);
				int inVideoPid				=	stringToInt(outputVideoPid);
				int inAudioPid			=	stringToInt(outputAudioPid);
				int inPmtPid				=	stringToInt(outputPmtPid);
				int inPcrPid				=	stringToInt(outputPcrPid);
				int inProgramNumber	=	stringToInt(outputProgramNumber);
				int inAudioLevel			=	stringToInt(audioLevel);
				
				// A parsed value of -1 skips its range check, so -1 acts as "not configured"
				// rather than as an out-of-range number.
				if(inVideoBitRate != -1){
					if(inVideoBitRate < 0 || inVideoBitRate >20000){
						return ENCODER_VIDEO_BITRATE_TYPE;
					}
				}
				
				// The four PID checks share the range 32 to 8191, so 31 and 8192 both fail while
				// 32 and 8191 pass.
				if(inVideoPid != -1){
					if(inVideoPid < 32 || inVideoPid >8191){
						return ENCODER_OUTPUT_VIDEO_PID_TYPE;
					}
				}
				
				if(inAudioPid != -1){
					if(inAudioPid < 32 || inAudioPid >8191){
						return ENCODER_OUTPUT_AUDIO_PID_TYPE;
					}
				}
				
				if(inPmtPid != -1){
					if(inPmtPid < 32 || inPmtPid >8191){
						return ENCODER_OUTPUT_PMT_PID_TYPE;
					}
				}
				
				if(inPcrPid != -1){
					if(inPcrPid < 32 || inPcrPid >8191){
						return ENCODER_OUTPUT_PCR_PID_TYPE;	
					}
				}
				
				// The program number must fit in 16 bits, 0 to 65535.
				if(inProgramNumber != -1){
					if(inProgramNumber < 0 || inProgramNumber >65535){
						return ENCODER_OUTPUT_PROGRAM_NUMBER_TYPE;
					}
				}
				
			if(inAudioLevel != -1){
			if(inAudioLevel < 0 || inAudioLevel > 63){
							return ENCODER_AUDIO_LEVEL_TYPE;
						}
					}

				
				// The audio result is returned as is, so 0 here is the overall success code for
				// the method.
				int result	=	validateAudioBitRateInfoType(audioFormat,audioBitRate,audioChannel);
				
				return result;
			}
			else{
				// At least one string is not purely numeric.
				return 2;
			}
		}
		else{
			// At least one string is null or empty; emptiness is checked before digits so the
			// parse step never sees a blank value.
			return 1;
		}
	}

	/**
	 * 判断transcoder信息是否正确
	 * @param audioFormat						音频格式
	 * @param audioBitRate						音频码流率
	 * @param audioChannel						音频通道
	 * @param videoBitRate						视频码流率   -1可以不需验证
	 * @param outputVideoPid				输出频道视频PID号	-1可以不用验证
	 * @param outputAudioPid				输出频道音频PID号	-1可以不用验证
	 * @param outputPmtPid						输出频道PMT PID号	-1可以不用验证
	 * @param outputPcrPid						输出频道PCR PID号	-1可以不用验证
	 * @param outputProgramNumber		输出节目号				-1可以不用验证
	 * @return
	 */
	public int validateTranscoderInfo(int audioFormat, int audioBitRate,
			int audioChannel, String videoBitRate, String outputVideoPid,
			String outputAudioPid, String outputPmtPid, String outputPcrPid,
			String outputProgramNumber) {

		// The same checks as the encoder path, minus the audio level, and with the same error
		// codes, so callers cannot tell an encoder failure from a transcoder failure by code
		// alone.
		logger.info("validate transcoder info");

		boolean isSuccess = false;

		// 1、 先判断字符串是否为空或者null
		isSuccess = isVacantString4Transcoder(videoBitRate, outputVideoPid,
				outputAudioPid, outputPmtPid, outputPcrPid, outputProgramNumber);

		if (isSuccess) {

			// 2、 判断字符串是否是纯数字
			isSuccess = isNumeric4Transcoder(videoBitRate, outputVideoPid,
					outputAudioPid, outputPmtPid, outputPcrPid,
					outputProgramNumber);

			if (isSuccess) {

				// 3、 逐一判断各值是否在范围内

				int inVideoBitRate = stringToInt(videoBitRate);
				int inVideoPid = stringToInt(outputVideoPid);
				int inAudioPid = stringToInt(outputAudioPid);
				int inPmtPid = stringToInt(outputPmtPid);
				int inPcrPid = stringToInt(outputPcrPid);
				int inProgramNumber = stringToInt(outputProgramNumber);

				if (inVideoBitRate != -1) {
					if (inVideoBitRate < 0 || inVideoBitRate > 20000) {
						return ENCODER_VIDEO_BITRATE_TYPE;
					}
				}

				if (inVideoPid != -1) {
					if (inVideoPid < 32 || inVideoPid > 8191) {
						return ENCODER_OUTPUT_VIDEO_PID_TYPE;
					}
				}

				if (inAudioPid != -1) {
					if (inAudioPid < 32 || inAudioPid > 8191) {
						return ENCODER_OUTPUT_AUDIO_PID_TYPE;
					}
				}

				if (inPmtPid != -1) {
					if (inPmtPid < 32 || inPmtPid > 8191) {
						return ENCODER_OUTPUT_PMT_PID_TYPE;
					}
				}

				if (inPcrPid != -1) {
					if (inPcrPid < 32 || inPcrPid > 8191) {
						return ENCODER_OUTPUT_PCR_PID_TYPE;
					}
				}

				if (inProgramNumber != -1) {
					if (inProgramNumber < 0 || inProgramNumber > 65535) {
						return ENCODER_OUTPUT_PROGRAM_NUMBER_TYPE;
					}
				}

				int result	=	validateAudioBitRateInfoType(audioFormat,audioBitRate,audioChannel);
				
				return result;
			}
			else {
				return 2;
			}
		}
		else {
			return 1;
		}
	}
	
	/**
	 * 判断Mux输出信息是否正确
	 * @param tsId				输出的传输流号
	 * @param outBitRate			输出的码流率
	 * @return
	 */
	public int validateMuxOutInfo(String tsId,String outBitRate){
		
		logger.info("validate Mux Info");
		
		boolean isSuccess	=	false;
		
//		1、 首先判断字符串是否为空
		isSuccess	=	isVacantString4Mux(tsId,outBitRate);
		
		if(isSuccess){
			
//			2、 判断字符串是否是纯数字
			isSuccess	=	isNumeric4Mux(tsId,outBitRate);
			
			if(isSuccess){
				
//				3、逐一判断各值是否在范围内
				int id				=	stringToInt(tsId);
				int bitRate	=	stringToInt(outBitRate);
				
				// The transport stream ID must fit in 16 bits, 0 to 65535.
				if(id != -1){
					if(id < 0 || id >65535){
						return MUX_OUT_TS_ID_TYPE;
					}
				}
				
				// The output bitrate is accepted only within 0 to 100000; the unit is whatever
				// callers pass.
				if(bitRate != -1){
					if(bitRate < 0 || bitRate > 100000){
						return MUX_OUT_BITRATE_TYPE;
					}
				}
				
				return 0;
			}
			else
				return 2;
		}
		else{
			return 1;
		}
	}
	
	/**
	 * 判断Ip输入是否合法
	 * @param multicastUp				组播逻辑端口
	 * @param tsBitRate					TS流码流率
	 * @return
	 */
	public int validateIpInputInfo(String multicastUp,String tsBitRate){
		
		logger.info("validate IP Input Info");
		
		boolean isSuccess	=	false;
		
//		1、 判断字符串是否为null或者空
		isSuccess	=	isVacantString4IpInput(multicastUp,tsBitRate);
		
		if(isSuccess){
			
//			2、 判断字符串是否是纯数字
			isSuccess	=	isNumeric4IpInput(multicastUp,tsBitRate);
			
			if(isSuccess){
				
				int inMulticastUp			=	stringToInt(multicastUp);
				int inTsBitRate			=	stringToInt(tsBitRate);
				
				// Port 0 is rejected here, unlike the TS ID, so the valid range is 1 to 65535.
				if(inMulticastUp != -1){
					if(inMulticastUp < 1 || inMulticastUp > 65535){
						return IP_INPUT_MULTICAST_UDP_PORT_TYPE;
					}
				}
				
				if(inTsBitRate != -1){
					if(inTsBitRate < 0 || inTsBitRate > 100000){
						return IP_INPUT_TS_BITRATE_TYPE;
					}
				}
				
				return 0;
			}
			else{
				return 2;
			}
		}
		else{
			return 1;
		}
		
	}
	
	/**
	 * 判断ip输出是否合法
	 * @param timeToLive		TTL
	 * @return
	 */
	public int validateIpOutInfo(String timeToLive){
		
		logger.info("validate ip output info");
		
		boolean isSuccess	=	false;
		
//		1、 首先判断字符串是否为null或者空字符串
		isSuccess	=	isVacantString4IpOutput(timeToLive);
		
		if(isSuccess){
			
//			2、 判断字符串是否是纯数字
			isSuccess	=	isNumeric4IpOutput(timeToLive);
			
			if(isSuccess){
				
//				3、 判断ttl是否有效
				int inTtl	=	stringToInt(timeToLive);
				
				// TTL must fit in one byte, 0 to 255.
				if(inTtl != -1){
					if(inTtl < 0 || inTtl > 255){
						return IP_OUTPUT_TIME_TO_LIVE_TYPE;
					}
				}
				
				return 0;
			}
			else{
				return 2;
			}
		}
		else{
			return 1;
		}
		
	}
	
	/**
	 * 根据音频格式,通道判断音频码流率是否有效
	 * @param audioFormat
	 * @param audioBitRate
	 * @param audioChannel
	 * @return
	 */
	private int validateAudioBitRateInfoType(int audioFormat,int audioBitRate,int audioChannel){
		// An audio format of -1 skips all audio checks; 0 selects MPEG-1 and any other value
		// selects AC3.
		if(audioFormat == -1)
			return 0;
		else{
			if(audioFormat == 0)
				return validateAudioBitRateInfoType4Mpeg1(audioChannel,audioBitRate);
			else
				return validateAudioBitRateInfoType4Ac3(audioChannel,audioBitRate);
		}
	}
	
	/**
	 * 判断音频码流率是否有效 mpeg1格式
	 * @param audioChannel
	 * @param audioBitRate
	 * @return
	 */
	private int validateAudioBitRateInfoType4Mpeg1(int audioChannel,int audioBitRate){
		if(audioChannel == -1){
			return 0;
		}else{
			if(audioChannel == 1){
				// Any channel value other than -1 and 1 is treated as two channels. The
				// single-channel branch has no lower bound, so negative codes pass.
				if(audioBitRate <= 9)
					return 0;
				else
					return ENCODER_AUDIO_BITRATE_TYPE_1;
			}
			else{
				if(audioBitRate >= 5 && audioBitRate <= 13)
					return 0;
				else
					return ENCODER_AUDIO_BITRATE_TYPE_2;
			}
		}
	}
	
	/**
	 * 判断音频码流率是否有效 Ac3 格式
	 * @param audioChannel
	 * @param audioBitRate
	 * @return
	 */
	private int validateAudioBitRateInfoType4Ac3(int audioChannel,int audioBitRate){
		if(audioChannel == -1){
			return 0;
		}else{
			if(audioChannel == 1){
				// This follows the same rule as the MPEG-1 path, where every channel value other
				// than -1 and 1 falls to the two-channel range.
				if(audioBitRate <= 8)
					return 0;
				else
					return ENCODER_AUDIO_BITRATE_TYPE_3;
			}
			else{
				if(audioBitRate >= 4 && audioBitRate <= 11)
					return 0;
				else
					return ENCODER_AUDIO_BITRATE_TYPE_4;
			}
		}
	}
	
	/**
	 * 验证编码器输入值组播业务中是否为null或者空字符串
	 * @param videoBitRate				视频码流率
	 * @param outputVideoPid				输出频道视频PID号
	 * @param outputAudioPid				输出频道音频PID号
	 * @param outputPmtPid				输出频道PMt PID号
	 * @param outputPcrPid				输出频道PCR PID号
	 * @param outputProgramNumber	输出节目号
	 * @param audioLevel							音频电平
	 * @return
	 */
	private boolean isVacantString4Encoder(String videoBitRate,
			String outputVideoPid,String outputAudioPid,String outputPmtPid,String outputPcrPid,
			String outputProgramNumber,String audioLevel){
		// Every field must be non-blank, and one blank field fails the whole group.
		if(isVacantString(videoBitRate) || isVacantString(outputVideoPid) ||
				isVacantString(outputAudioPid) || isVacantString(outputPmtPid) ||
				isVacantString(outputPcrPid)	||	isVacantString(outputProgramNumber) || 
				isVacantString(audioLevel))
				return false;
		return true;
	}
	
	/**
	 * 验证编码器输入值组播业务中是否全为数字
	 * @param videoBitRate				视频码流率
	 * @param outputVideoPid				输出频道视频PID号
	 * @param outputAudioPid				输出频道音频PID号
	 * @param outputPmtPid				输出频道PMt PID号
	 * @param outputPcrPid				输出频道PCR PID号
	 * @param outputProgramNumber	输出节目号
	 * @param audioLevel							音频电平
	 * @return
	 */
	private boolean isNumeric4Encoder(String videoBitRate,
			String outputVideoPid,String outputAudioPid,String outputPmtPid,String outputPcrPid,
			String outputProgramNumber,String audioLevel){
		// Every field must be numeric and the check stops at the first failure, so one bad field
		// fails the group.
		if(isNumeric(videoBitRate) && isNumeric(outputVideoPid) && 
				isNumeric(outputAudioPid) && isNumeric(outputPmtPid) &&
				isNumeric(outputPcrPid) && isNumeric(outputProgramNumber) && 
				isNumeric(audioLevel))
			return true;
		return false;
	}
	
	/**
	 * 验证输入值中是否有null或者空字符串
	 * @param videoBitRate				视频码流率
	 * @param outputVideoPid				输出频道视频PID号
	 * @param outputAudioPid				输出频道音频PID号
	 * @param outputPmtPid				输出频道PMT PID号
	 * @param outputPcrPid				输出频道PCR PID号
	 * @param outputProgramNumber	输出节目号
	 * @return
	 */
	private boolean isVacantString4Transcoder(String videoBitRate,String outputVideoPid,
			String outputAudioPid,String outputPmtPid,String outputPcrPid,String outputProgramNumber){
		
		if(isVacantString(videoBitRate) || isVacantString(outputVideoPid) ||
				isVacantString(outputAudioPid) || isVacantString(outputPmtPid) || 
				isVacantString(outputPcrPid) || isVacantString(outputProgramNumber)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * 验证输入值中是否为纯数字
	 * @param videoBitRate				视频码流率
	 * @param outputVideoPid				输出频道视频PID号
	 * @param outputAudioPid				输出频道音频PID号
	 * @param outputPmtPid				输出频道PMT PID号
	 * @param outputPcrPid				输出频道PCR PID号
	 * @param outputProgramNumber	输出节目号
	 * @return
	 */
	private boolean isNumeric4Transcoder(String videoBitRate,String outputVideoPid,
			String outputAudioPid,String outputPmtPid,String outputPcrPid,String outputProgramNumber){
		if(isNumeric(videoBitRate) && isNumeric(outputVideoPid) && 
				isNumeric(outputAudioPid) && isNumeric(outputPmtPid) && 
				isNumeric(outputPcrPid) && isNumeric(outputProgramNumber))
			return true;
		return false;
	}
	
	/**
	 * 验证Mux输出值中是否有null或者空字符串
	 * @param tsId						传输流号
	 * @param outBitRate			输出的码流率
	 * @return
	 */
	private boolean isVacantString4Mux(String tsId,String outBitRate){
		if(isVacantString(tsId) || isVacantString(outBitRate))
			return false;
		return true;
	}
	
	/**
	 * 验证输入值是否全为数字
	 * @param tsId						传输流号
	 * @param outBitRate			输出的码流率
	 * @return
	 */
	private boolean isNumeric4Mux(String tsId,String outBitRate){
		if(isNumeric(tsId) && isNumeric(outBitRate))
			return true;
		return false;
	}
	
	/**
	 * 验证ip输入值是否为null或者空字符串
	 * @param multicastUp			组播逻辑端口
	 * @param tsBitRate				TS流码流率
	 * @return
	 */
	private boolean isVacantString4IpInput(String multicastUp,String tsBitRate){
		if(isVacantString(multicastUp)	||	isVacantString(tsBitRate))
			return false;
		return true;
	}
	
	/**
	 * 验证Ip输入值是否全为数字
	 * @param multicastUp			组播逻辑端口
	 * @param tsBitRate				TS流码流率
	 * @return
	 */
	private boolean isNumeric4IpInput(String multicastUp,String tsBitRate){
		if(isNumeric(multicastUp) && isNumeric(tsBitRate))
			return true;
		return false;
	}
	
	/**
	 * 验证Ip输出值是否为null或者空字符串
	 * @param timeToLive			TTL
	 * @return
	 */
	private boolean isVacantString4IpOutput(String timeToLive){
		if(isVacantString(timeToLive))
			return false;
		return true;
	}
	
	/**
	 * 验证TTL是否为数字
	 * @param timeToLive
	 * @return
	 */
	private boolean isNumeric4IpOutput(String timeToLive){
		return isNumeric(timeToLive);
	}

}
