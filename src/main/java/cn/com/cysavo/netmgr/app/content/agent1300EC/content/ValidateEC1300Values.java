/*
 * Checks encoder and IP-output settings, given as strings and ints, and returns an int error code
 * before they are applied. 0 means every check passed, 1 means a required field is empty, 2 means
 * a field is not numeric, and the named constants report range or consistency failures. Each
 * public entry point runs its checks in a fixed order: empty, then numeric, then range. The first
 * non-zero result stops the chain. The class holds no mutable state, so the single shared instance
 * can be reused.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * 数据校验类，在设置前进行源数据校验
 */

public class ValidateEC1300Values extends AgentContentBeanValidator {

	// 编码输出比特率已超出范围
	public final static int ENCODE_OUT_BIT_RATE_RANGE_ERROR = 11;

	// 编码视频饱和度已超出范围
	public final static int ENCODE_VIDEO_SATURATION_RANGE_ERROR = 12;

	// 编码视频色度已超出范围
	public final static int ENCODE_VIDEO_HUE_RANGE_ERROR = 13;

	// 编码视频亮度已超出范围
	public final static int ENCODE_VIDEO_BRIGHTNESS_RANGE_ERROR = 14;

	// 编码视频对比度已超出范围
	public final static int ENCODE_VIDEO_CONTRAST_RANGE_ERROR = 15;

	// 编码视频GOP已超出范围
	public final static int ENCODE_VIDEO_GOP_SIZE_RANGE_ERROR = 16;

	// 编码视频GOP大小不匹配（IBIPBPBPBPBP）
	public final static int ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBIPBPBPB_ERROR = 17;

	// 编码视频GOP大小不匹配（IBBPBBPBBP）
	public final static int ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBBPBBPBB_ERROR = 18;

	// 编码音频码率单通道超出范围
	public final static int ENCODE_AUDIO_BIT_RATE_ERROR_4_SINGLE_CHANNEL = 19;

	// 编码音频码率非单通道超出范围
	public final static int ENCODE_AUDIO_BIT_RATE_ERROR_4_NOT_SINGLE_CHANNEL = 20;

	// 编码音频电平已超出范围
	public final static int ENCODE_AUDIO_LEVEL_RANGE_ERROR = 21;

	// 编码流传送节目节目号已超出范围
	public final static int ENCODE_OUT_PROGRAM_NUMBER_RANGE_ERROR = 31;

	// 编码流传送节目PMT PID已超出范围
	public final static int ENCODE_OUT_PMT_PID_RANGE_ERROR = 32;

	// 编码流传送视频PID已超出范围
	public final static int ENCODE_OUT_VIDEO_PID_RANGE_ERROR = 33;

	// 编码流传送音频PID已超出范围
	public final static int ENCODE_OUT_AUDIO_PID_RANGE_ERROR = 34;

	// 编码流传送TsId已超出范围
	public final static int OUT_TS_ID_RANGE_ERROR = 35;

	// PMT_PID,视频PID,音频PID重复
	public final static int ENCODE_OUT_PID_REPEAT_ERROR = 36;

	// IP流输出TTL已超出范围
	public final static int IP_OUT_TIME_TO_LIVE_ERROR = 41;

	/**
	 * Created eagerly when the class loads. With the private constructor below, this is the only
	 * instance.
	 */
	private final static ValidateEC1300Values instance = new ValidateEC1300Values();

	private ValidateEC1300Values() {

	}

	/**
	 * Returns the same instance on every call.
	 */
	public static ValidateEC1300Values getInstance() {

		return instance;

	}

	/**
	 * 编码信息校验
	 * 
	 * @param outBitRate4Encode
	 *            编码输出码率
	 * @param videoSource
	 *            视频源
	 * @param videoSaturation
	 *            编码饱和度
	 * @param videoHue
	 *            编码色度
	 * @param videoBrightness
	 *            编码亮度
	 * @param videoContrast
	 *            编码对比度
	 * @param videoGop
	 *            编码Gop结构类型
	 * @param videoGopSize
	 *            编码Gop大小
	 * @param audioBitRate
	 *            编码音频码率
	 * @param audioChannel
	 *            编码音频通道
	 * @param audioLevel
	 *            编码音频电平
	 * @param encodeProgramNumber
	 *            节目号
	 * @param encodePmtPid
	 *            PMT PID
	 * @param encodeVideoPid
	 *            视频PID
	 * @param encodeAudioPid
	 *            音频PID
	 * @param outputTsId
	 *            输出TsId
	 * @return 错误码
	 */
	public int validateEncodeInfo(String outBitRate4Encode,
			int videoSource, String videoSaturation,
			String videoHue, String videoBrightness,
			String videoContrast, int videoGop,
			String videoGopSize, int audioBitRate,
			int audioChannel, String audioLevel,
			String encodeProgramNumber, String encodePmtPid,
			String encodeVideoPid, String encodeAudioPid,
			String outputTsId) {

		// 在编码视频参数校验接口中，返回错误码
		int result = validateEncodeVideoInfo(videoSource, videoSaturation,
				videoHue, videoBrightness, videoContrast, videoGop, videoGopSize);

		// 在编码视频参数校验成功的情况下
		if (result == 0) {

			// 在编码音频参数校验接口中，返回错误码
			result = validateEncodeAudioInfo(audioBitRate, audioChannel, audioLevel);

			// 在编码音频参数校验成功的情况下
			if (result == 0) {

				// 校验编码码率
				result = validateEncodeBitRateInfo(outBitRate4Encode);

				// 在编码码率校验成功的情况下
				if (result == 0) {

					// 编码节目
					result = validateTsProcessInfo(encodeProgramNumber, encodePmtPid, encodeVideoPid,
							encodeAudioPid, outputTsId);
				}

			}

		}

		// Holds the first non-zero code from the video, audio, bit rate and TS checks, run in that
		// order. For example, an empty GOP size returns 1 before the audio fields are examined.
		return result;

	}

	/**
	 * Ip流输出校验
	 * 
	 * @param outGatewayMac
	 *            网关Mac（不校验）
	 * @param timeToLive
	 *            生存时间
	 * @return 错误码
	 */
	public int validateIpOutInfo(String outGatewayMac, String timeToLive) {

		// 校验Ip输出TTL
		int result = validateVacantString4IpOutput(timeToLive);

		// Each later step runs only on a 0 result, so the numeric check never sees an empty TTL.
		if (result == 0) {

			result = validateNumeric4IpOutput(timeToLive);

			if (result == 0) {

				// The range check runs last and only converts TTL text that passed the format
				// check.
				result = validateIpTtl4Range(timeToLive);

			}

		}

		return result;

	}

	// -------------------------------------------------------------------------------------------------

	/**
	 * 编码视频部分校验
	 * 
	 * @param videoSource
	 *            视频源
	 * @param videoSaturation
	 *            编码饱和度
	 * @param videoHue
	 *            编码色度
	 * @param videoBrightness
	 *            编码亮度
	 * @param videoContrast
	 *            编码对比度
	 * @param videoGop
	 *            编码gop类型
	 * @param videoGopSize
	 *            编码gop大小
	 * @return 错误码
	 */
	private int validateEncodeVideoInfo(int videoSource,
			String videoSaturation, String videoHue, String videoBrightness,
			String videoContrast, int videoGop,
			String videoGopSize) {

		// 数字,GOP大小
		int result = validateVacantString4EncodeVideoInfo(videoSource, videoSaturation,
				videoHue, videoBrightness, videoContrast, videoGopSize);

		// The empty check comes first, so the numeric check only sees non-empty strings.
		if (result == 0) {

			result = validateNumeric4EncodeVideoInfo(videoSource, videoSaturation,
					videoHue, videoBrightness, videoContrast, videoGopSize);

			// 在数字,GOP大小格式校验成功情况下
			if (result == 0) {

				// GOP
				result = validateEncodeVideoGopSize(videoGop, videoGopSize);

				// 在GOP校验通过情况下
				if (result == 0) {

					// 色度,饱和度,亮度,对比度
					result = validateEncodeVideoAnalog(videoSource, videoSaturation,
							videoHue, videoBrightness, videoContrast);

				}

			}

		}
		
		// Checks GOP size against the GOP structure before the picture controls, so a GOP error
		// hides any picture-control error.
		return result;

	}

	/**
	 * 编码音频部分校验
	 * 
	 * @param audioBitRate
	 *            音频码率
	 * @param audioChannel
	 *            音频通道
	 * @param audioLevel
	 *            音频电平
	 * @return 错误码
	 */
	private int validateEncodeAudioInfo(int audioBitRate,
			int audioChannel, String audioLevel) {

		// 电平
		int result = validateVacantString4EncodeAudioInfo(audioLevel);
		
		// Only the level is a string and needs the empty and numeric checks. Bit rate and channel
		// arrive as ints.
		if (result == 0) {

			result = validateNumeric4EncodeAudioInfo(audioLevel);

			// 在电平校验通过情况下
			if (result == 0) {

				// 码率
				result = validateEncodeAudioBitRate(audioChannel, audioBitRate);

				// 在码率校验通过情况下
				if (result == 0) {

					// Runs only when the channel and bit rate pair passed, so a bad bit rate is
					// reported even if the level is also bad.
					result = validateEncodeAudioLevel(audioLevel);

				}

			}
		}

		// Returns 1, 2, 19, 20, 21 or 0.
		return result;

	}

	/**
	 * 校验编码码率
	 * 
	 * @param encodeBitRate4Encode
	 *            编码码率
	 * @return 错误码
	 * 
	 */
	private int validateEncodeBitRateInfo(String encodeBitRate4Encode) {

		// Same three-stage pattern as the other groups: empty gives 1, non-numeric gives 2, out of
		// range gives 11.
		int result = validateVacantString4EncodeBitRate(encodeBitRate4Encode);

		// 在校验码流通过情况下
		if (result == 0) {

			// 码流
			result = validateNumeric4EncodeBitRate(encodeBitRate4Encode);

			// 在码流通过情况下
			if (result == 0) {

				result = validateEncodeBitRate4Range(encodeBitRate4Encode);

			}

		}

		// 0 only when all three stages passed.
		return result;

	}

	/**
	 * 编码TS流部分校验
	 * 
	 * @param encodeProgramNumber
	 *            节目号
	 * @param encodePmtPid
	 *            PMT PID
	 * @param encodeVideoPid
	 *            视频PID
	 * @param encodeAudioPid
	 *            音频PID
	 * @param outputTsId
	 *            输出TsId
	 * @return 错误码
	 */
	private int validateTsProcessInfo(String encodeProgramNumber, String encodePmtPid,
			String encodeVideoPid, String encodeAudioPid, String outputTsId) {

		// 数字
		int result = validateVacantString4TsProcessInfo(encodeProgramNumber, encodePmtPid,
				encodeVideoPid, encodeAudioPid, outputTsId);

		// 在数字校验无误的情况下
		if (result == 0) {

			// 数字
			result = validateNumeric4TsProcessInfo(encodeProgramNumber, encodePmtPid,
					encodeVideoPid, encodeAudioPid, outputTsId);

			// 在数字校验无误的情况下
			if (result == 0) {

				// 节目号
				result = validateEncodeProgramNumber4Range(encodeProgramNumber);

				// 在节目号校验无误的情况下
				if (result == 0) {

					// pmtPID
					result = validateEncodePmtPid4Range(encodePmtPid);

					// 在pmtPID校验无误的情况下
					if (result == 0) {

						// 视频PID
						result = validateEncodeVideoPid4Range(encodeVideoPid);

						// 在视频PID校验无误的情况下
						if (result == 0) {

							// 音频PID
							result = validateEncodeAudioPid4Range(encodeAudioPid);

							// 在音频PID校验无误的情况下
							if (result == 0) {

								// OutTsId
								result = validateOutTsId4Range(outputTsId);

								// The duplicate PID check runs last, once every PID has passed its
								// own range check.
								if (result == 0) {

									// PID重复检测
									result = validateEncodeOutPidRepeat(encodePmtPid,
											encodeVideoPid, encodeAudioPid);

								}

							}

						}

					}

				}

			}

		}

		// Returns the first failing code among 1, 2 and 31 to 36, or 0.
		return result;
	}

	// ----------------------------------------------------------------------------------------------------------

	// 校验编码视频信息(空字符)
	private int validateVacantString4EncodeVideoInfo(int videoSource,
			String videoSaturation, String videoHue, String videoBrightness,
			String videoContrast, String videoGopSize) {

		int result = 0;

		// GOP size must be present for every video source. The four picture controls are checked
		// only when videoSource is 1.
		boolean isSuccess = !isVacantString(videoGopSize);

		// GOP
		if (isSuccess) {

			// 在视频源为模拟源时
			if (videoSource == 1) {

				// 饱和度，色度，亮度，对比度
				isSuccess = !isVacantString(videoSaturation)
						&& !isVacantString(videoHue)
						&& !isVacantString(videoBrightness)
						&& !isVacantString(videoContrast);

				// 通过校验
				if (isSuccess & isSuccess) {

					result = 0;

				} else {

					// 1 is the shared code for an empty field.
					result = 1;

				}

			} else {

				// For any source other than 1, empty picture-control strings are accepted.
				result = 0;

			}

		} else {

			result = 1;

		}

		return result;

	}

	// 校验编码视频信息(格式)
	private int validateNumeric4EncodeVideoInfo(int videoSource,
			String videoSaturation, String videoHue, String videoBrightness,
			String videoContrast, String videoGopSize) {

		int result = 0;

		// Mirrors the empty check above, but returns 2 for non-numeric text.
		boolean isSuccess = isNumeric(videoGopSize);

		// GOP
		if (isSuccess) {

			// 在视频源为模拟源时
			if (videoSource == 1) {

				isSuccess = isNumeric(videoSaturation) && isNumeric(videoHue)
						&& isNumeric(videoBrightness) && isNumeric(videoContrast);

				// 通过校验
				if (isSuccess & isSuccess) {

					result = 0;

				} else {

					// 2 is the shared code for a non-numeric field.
					result = 2;

				}

			} else {

				result = 0;

			}

		} else {

			result = 2;

		}

		return result;

	}

	// 校验编码音频信息(空字符)
	private int validateVacantString4EncodeAudioInfo(String audioLevel) {

		int result = 0;

		boolean isSuccess = !isVacantString(audioLevel);

		// A null or empty level, as judged by the inherited isVacantString, gives 1.
		if (!isSuccess) {

			result = 1;

		}

		return result;

	}

	// 校验编码音频信息(格式)
	private int validateNumeric4EncodeAudioInfo(String audioLevel) {

		int result = 0;

		boolean isSuccess = isNumeric(audioLevel);

		// Non-numeric level text gives 2.
		if (!isSuccess) {

			result = 2;

		}

		return result;

	}

	// 校验编码码流(空字符)
	private int validateVacantString4EncodeBitRate(String encodeBitRate4Encode) {

		int result = 0;

		boolean isSuccess = !isVacantString(encodeBitRate4Encode);

		if (!isSuccess) {

			result = 1;

		}

		return result;

	}

	// 校验编码码流(格式)
	private int validateNumeric4EncodeBitRate(String encodeBitRate4Encode) {

		int result = 0;

		boolean isSuccess = isNumeric(encodeBitRate4Encode);

		if (!isSuccess) {

			result = 2;

		}

		return result;

	}

	// 校验传送流信息(空字符)
	private int validateVacantString4TsProcessInfo(String encodeProgramNumber, String encodePmtPid,
			String encodeVideoPid, String encodeAudioPid, String outputTsId) {

		int result = 0;

		// The && chain stops at the first empty field. The code is 1 whichever field is empty.
		boolean isSuccess = !isVacantString(encodeProgramNumber)
				&& !isVacantString(encodePmtPid)
				&& !isVacantString(encodeVideoPid)
				&& !isVacantString(encodeAudioPid) && !isVacantString(outputTsId);

		if (!isSuccess) {

			result = 1;

		}

		return result;

	}

	// 校验编码TS流部分信息(格式)
	private int validateNumeric4TsProcessInfo(String encodeProgramNumber, String encodePmtPid,
			String encodeVideoPid, String encodeAudioPid, String outputTsId) {

		int result = 0;

		// Any one non-numeric field gives 2, with no indication of which field failed.
		boolean isSuccess = isNumeric(encodeProgramNumber) && isNumeric(encodePmtPid)
				&& isNumeric(encodeVideoPid) && isNumeric(encodeAudioPid)
				&& isNumeric(outputTsId);

		if (!isSuccess) {

			result = 2;

		}

		return result;

	}

	/**
	 * 校验编码视频色度，饱和度，亮度，对比度
	 * 
	 * @param videoSource
	 *            视频源
	 * @param videoSaturation
	 *            编码饱和度
	 * @param videoHue
	 *            编码色度
	 * @param videoBrightness
	 *            编码亮度
	 * @param videoContrast
	 *            编码对比度
	 * @return 错误码
	 */
	private int validateEncodeVideoAnalog(int videoSource,
			String videoSaturation, String videoHue, String videoBrightness,
			String videoContrast) {

		// Source values other than 1 skip all four range checks and return 0.
		int result = 0;

		// 只有视频源为模拟源时候，才进行校验
		if (videoSource == 1) {

			// 饱和度
			result = validateEncodeVideoSaturation(videoSaturation);

			if (result == 0) {

				// 色度
				result = validateEncodeVideoHue(videoHue);

				// 在色度校验无误的情况下
				if (result == 0) {

					// 亮度
					result = validateEncodeVideoBrightness(videoBrightness);

					if (result == 0) {

						// 对比度
						result = validateEncodeVideoContrast(videoContrast);

					}

				}

			}

		} else {

			result = 0;

		}

		return result;

	}

	/**
	 * 校验编码饱和度
	 * 
	 * @param videoSaturation
	 *            编码饱和度
	 * @return 错误码
	 */
	private int validateEncodeVideoSaturation(String videoSaturation) {

		int result = 0;

		// -1 is accepted as a default, along with 0 to 255. For example, 256 or -2 gives 12.
		int saturation = stringToInt(videoSaturation);

		// 范围0-255(默认为-1)
		if (saturation == -1 || (saturation >= 0 && saturation <= 255)) {

			result = 0;

		} else {

			result = ENCODE_VIDEO_SATURATION_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码色度
	 * 
	 * @param videoHue
	 *            编码色度
	 * @return 错误码
	 */
	private int validateEncodeVideoHue(String videoHue) {

		int result = 0;

		// Same acceptance rule as saturation; a failure gives 13.
		int hue = stringToInt(videoHue);

		// 范围0-255(默认为-1)
		if (hue == -1 || (hue >= 0 && hue <= 255)) {

			result = 0;

		} else {

			result = ENCODE_VIDEO_HUE_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码亮度
	 * 
	 * @param videoBrightness
	 *            编码亮度
	 * @return 错误码
	 */
	private int validateEncodeVideoBrightness(String videoBrightness) {

		int result = 0;

		// Same acceptance rule; a failure gives 14.
		int brightess = stringToInt(videoBrightness);

		// 范围0-255(默认为-1)
		if (brightess == -1 || (brightess >= 0 && brightess <= 255)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.ENCODE_VIDEO_BRIGHTNESS_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码对比度
	 * 
	 * @param videoContrast
	 *            编码对比度
	 * @return 错误码
	 */
	private int validateEncodeVideoContrast(String videoContrast) {

		int result = 0;

		// Same acceptance rule; a failure gives 15.
		int contrast = stringToInt(videoContrast);

		// 范围0-255(默认为-1)
		if (contrast == -1 || (contrast >= 0 && contrast <= 255)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.ENCODE_VIDEO_CONTRAST_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码GopSize
	 * 
	 * @param videoGop
	 *            编码gop结构
	 * @param videoGopSize
	 *            编码gop大小
	 * @return 错误码
	 */
	private int validateEncodeVideoGopSize(int videoGop, String videoGopSize) {

		int result = 0;

		int gopSize = stringToInt(videoGopSize);

		// The size must be -1 or between 3 and 255, otherwise the result is 16. Within range, GOP
		// type 2 needs an even size: 15 gives 17, 16 passes. GOP type 3 needs a multiple of 3: 15
		// passes, 16 gives 18. Any other GOP type accepts every in-range size.
		if (gopSize == -1 || (gopSize >= 3 && gopSize <= 255)) {

			// IBIPBPBPB结构
			if (videoGop == 2) {

				if ((gopSize % 2) == 0) {

					result = 0;

				} else {

					result = ValidateEC1300Values.ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBIPBPBPB_ERROR;

				}

			// IBBPBBPBB结构
			} else if (videoGop == 3) {

				if ((gopSize % 3) == 0) {

					result = 0;

				} else {

					result = ValidateEC1300Values.ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBBPBBPBB_ERROR;

				}

			}

		} else {

			result = ValidateEC1300Values.ENCODE_VIDEO_GOP_SIZE_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码音频通道，码率
	 * 
	 * @param audioChannel
	 *            编码音频通道
	 * @param audioBitRate
	 *            编码码率
	 * @return 错误码
	 */
	private int validateEncodeAudioBitRate(int audioChannel, int audioBitRate) {

		int result = 0;

		// If either value is -1, the pair is not checked.
		if (audioChannel != -1 && audioBitRate != -1) {

			// 音频通道为0、1、2时
			if (audioChannel == 0
					|| audioChannel == 1
					|| audioChannel == 2) {

				// Channels 0, 1 and 2 allow bit rates 1 to 5. For example, bit rate 0 on channel 1
				// gives 20.
				if (audioBitRate >= 1 && audioBitRate <= 5)

				{

					result = 0;

				} else {

					result = ValidateEC1300Values.ENCODE_AUDIO_BIT_RATE_ERROR_4_NOT_SINGLE_CHANNEL;

				}
			}
			// 音频通道为3时
			else if (audioChannel == 3) {

				{
					// Channel 3 allows 0 to 3. Any channel other than 0 to 3 falls through with
					// result 0.
					if (audioBitRate >= 0 && audioBitRate <= 3) {

						result = 0;

					} else {

						result = ValidateEC1300Values.ENCODE_AUDIO_BIT_RATE_ERROR_4_SINGLE_CHANNEL;

					}
				}

			}

		} else {

			result = 0;

		}

		return result;

	}

	/**
	 * 校验编码音频电平
	 * 
	 * @param encodAudLevel
	 *            编码音频电平
	 * @return 错误码
	 */
	private int validateEncodeAudioLevel(String encodAudLevel) {

		int result = 0;

		int audLevel = stringToInt(encodAudLevel);

		// A negative level, such as the -1 default, passes without further checks.
		if (audLevel >= 0) {

			// 第16位为标志位，为0时才校验低16位
			int audLFag = (audLevel & 0x10000) >> 16;

			// 范围为0-63
			if (audLFag == 0) {

				// When bit 16 is clear, only the low 16 bits are checked and higher bits are
				// ignored. For example, 0x10050 passes because the flag is set, 0x00050 (80) gives
				// 21, and 0x20005 passes because its low bits are 5. When the flag is set, any
				// value passes.
				audLevel = audLevel & 0xFFFF;

				if (audLevel >= 0 && audLevel <= 0x3F) {

					result = 0;

				} else {

					result = ValidateEC1300Values.ENCODE_AUDIO_LEVEL_RANGE_ERROR;

				}

			}

		}

		return result;

	}

	/**
	 * 校验编码输出码率
	 * 
	 * @param encodeBitRate4Encode
	 *            编码码率
	 * @return 错误码
	 */
	private int validateEncodeBitRate4Range(String encodeBitRate4Encode) {

		int result = 0;

		int encodeBitRate = stringToInt(encodeBitRate4Encode);

		// -1 or 1700 to 20000 passes. For example, 1699 or 20001 gives 11.
		if (encodeBitRate == -1 || (encodeBitRate >= 1700 && encodeBitRate <= 20000)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.ENCODE_OUT_BIT_RATE_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码流传送节目号
	 * 
	 * @param encodeProgramNumber
	 *            编码节目号
	 * @return 错误码
	 */
	private int validateEncodeProgramNumber4Range(String encodeProgramNumber) {

		int result = 0;

		// Program number 0 is rejected, and so is anything above 0xFFFF. Both give 31.
		int programNumber = stringToInt(encodeProgramNumber);

		// 范围1-0xFFFF,(默认传-1)
		if (programNumber == -1 || (programNumber >= 1 && programNumber <= 0xFFFF)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.ENCODE_OUT_PROGRAM_NUMBER_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * Accepts -1 or 0x20 to 0x1FFE; otherwise gives 32. The upper limit is one below the 0x1FFF
	 * allowed for video and audio PIDs.
	 */
	private int validateEncodePmtPid4Range(String encodePmtPid) {

		int result = 0;

		int pmtPid = stringToInt(encodePmtPid);

		// 范围0x20-0x1FFE,(默认传-1)
		if (pmtPid == -1 || (pmtPid >= 0x20 && pmtPid <= 0x1FFE)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.ENCODE_OUT_PMT_PID_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码视频PID
	 * 
	 * @param encodeVideoPid
	 *            编码流传送视频pid
	 * @return 错误码
	 */
	private int validateEncodeVideoPid4Range(String encodeVideoPid) {

		int result = 0;

		// For example, 0x1F or 0x2000 gives 33.
		int videoPid = stringToInt(encodeVideoPid);

		// 范围0x20-0x1FFF,(默认传-1)
		if (videoPid == -1 || (videoPid >= 0x20 && videoPid <= 0x1FFF)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.ENCODE_OUT_VIDEO_PID_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码音频PID
	 * 
	 * @param encodeAudioPid
	 *            编码流传送音频PID
	 * @return 错误码
	 */
	private int validateEncodeAudioPid4Range(String encodeAudioPid) {

		int result = 0;

		// Same bounds as the video PID; a failure gives 34.
		int audioPid = stringToInt(encodeAudioPid);

		// 范围0x20-0x1FFF
		if (audioPid == -1 || (audioPid >= 0x20 && audioPid <= 0x1FFF)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.ENCODE_OUT_AUDIO_PID_RANGE_ERROR;

		}

		return result;

	}

	/**
	 * 校验编码输出TsId
	 * 
	 * @param outputTsId
	 *            编码流传送TsId
	 * @return 错误码
	 */
	private int validateOutTsId4Range(String outputTsId) {

		int result = 0;

		int tsId = stringToInt(outputTsId);

		// Unlike the program number, a TS id of 0 is allowed. The range is -1 or 0 to 0xFFFF; a
		// failure gives 35.
		if (tsId == -1 || (tsId >= 0 && tsId <= 0xFFFF)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.OUT_TS_ID_RANGE_ERROR;

		}

		return result;

	}

	private int validateEncodeOutPidRepeat(String encodePmtPid, String encodeVideoPid,
			String encodeAudioPid) {

		int result = 0;

		int pmtPid = stringToInt(encodePmtPid);
		int videoPid = stringToInt(encodeVideoPid);
		int audioPid = stringToInt(encodeAudioPid);

		// Duplicates are checked only when all three PIDs are non-negative, so a -1 default never
		// counts as a clash. For example, PMT 0x100, video 0x100 and audio 0x101 give 36, while
		// PMT -1 with video equal to audio passes.
		if (pmtPid >= 0 && videoPid >= 0 && audioPid >= 0
				&& (pmtPid == videoPid || pmtPid == audioPid
				|| videoPid == audioPid)) {

			result = ValidateEC1300Values.ENCODE_OUT_PID_REPEAT_ERROR;

		}

		return result;

	}

	// 校验Ip输出TTL(空字符)
	private int validateVacantString4IpOutput(String timeToLive) {

		int result = 0;

		boolean isSuccess = !isVacantString(timeToLive);

		if (!isSuccess) {

			// An empty TTL gives 1.
			result = 1;

		}

		return result;

	}

	// 校验Ip输出TTL(格式)
	private int validateNumeric4IpOutput(String timeToLive) {

		int result = 0;

		boolean isSuccess = isNumeric(timeToLive);

		if (!isSuccess) {

			// Non-numeric TTL text gives 2.
			result = 2;

		}

		return result;

	}

	/**
	 * 校验IP输出Ttl
	 * 
	 * @param timeToLive
	 *            输出ttl
	 * @return 错误码
	 */
	private int validateIpTtl4Range(String timeToLive) {

		int result = 0;

		// TTL 0 is rejected, as is anything above 255; both give 41. -1 passes as the default.
		int ttl = stringToInt(timeToLive);

		// 范围1-255(默认传-1)
		if (ttl == -1 || (ttl >= 1 && ttl <= 0xFF)) {

			result = 0;

		} else {

			result = ValidateEC1300Values.IP_OUT_TIME_TO_LIVE_ERROR;

		}

		return result;

	}

}
