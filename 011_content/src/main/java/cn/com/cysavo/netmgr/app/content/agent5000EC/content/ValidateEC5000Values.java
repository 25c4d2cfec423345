/*
 * Validates device settings that arrive as strings and returns 0 when every check passes, or else
 * the code of the first check that fails. Each public validate method runs the same staged chain.
 * First a blank check returns 1, then a numeric check returns 2, then per-field range checks
 * return the constants declared here, and last come cross-field rules such as bit rate headroom
 * and PID uniqueness. A stage runs only when everything before it returned 0, so range checks see
 * strings that are present and numeric. The device type code decides which optional fields are
 * checked; isVacantString, isNumeric, stringToInt and logger come from the parent validator.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * Range error codes are grouped by section in blocks of ten starting at 20. The codes 1 and 2
 * returned by the blank and numeric stages sit below all of them, so a caller can tell from the
 * value alone which stage rejected the input.
 */
public class ValidateEC5000Values extends AgentContentBeanValidator {
	//======== Encode / Transcode Output Info ========
	public final static int ENCODE_OUTPUT_VIDEO_BIT_RATE_RANGE_ERROR = 20;
	public final static int ENCODE_OUTPUT_PROGRAM_NUMBER_RANGE_ERROR = 21;
	public final static int ENCODE_OUTPUT_VIDEO_PID_RANGE_ERROR = 22;
	public final static int ENCODE_OUTPUT_AUDIO_1_PID_RANGE_ERROR = 23;
	public final static int ENCODE_OUTPUT_PMT_PID_RANGE_ERROR = 24;
	public final static int ENCODE_OUTPUT_PCR_PID_RANGE_ERROR = 25;
	public final static int ENCODE_OUTPUT_AUDIO_LEVEL_RANGE_ERROR = 26;
	public final static int ENCODE_OUTPUT_AUDIO_BIT_RATE_ERROR_1 = 27;
	public final static int ENCODE_OUTPUT_AUDIO_BIT_RATE_ERROR_2 = 28;
	public final static int ENCODE_OUTPUT_AUDIO_BIT_RATE_ERROR_3 = 29;
	public final static int ENCODE_OUTPUT_AUDIO_BIT_RATE_ERROR_4 = 30;
	public final static int ENCODE_OUTPUT_AUDIO_BIT_RATE_4_H52_MPEG2_AAC_LC_ERROR = 31;
	public final static int ENCODE_OUTPUT_VIDEO_BRIGHTNESS_RANGE_ERROR = 32;
	public final static int ENCODE_OUTPUT_VIDEO_CONTRAST_RANGE_ERROR = 33;
	public final static int ENCODE_OUTPUT_VIDEO_SATURATION_RANGE_ERROR = 34;
	public final static int ENCODE_OUTPUT_VIDEO_HUE_RANGE_ERROR = 35;
	/**
	 * Returned by validateEncodeOutPIDRepeatInfo when any two of the output PIDs compared for the
	 * device type hold the same number.
	 */
	public final static int ENCODE_OUTPUT_PID_REPEAT_ERROR = 36;
	/**
	 * Returned when the video bit rate is equal to or above the total output bit rate.
	 */
	public final static int ENCODE_OUTPUT_VIDEO_BIT_RATE_BIGGER_THAN_OUT_BIT_RATE_ERROR = 37;
	/**
	 * Returned when the total output bit rate exceeds the video bit rate by less than 300.
	 */
	public final static int ENCODE_OUTPUT_VIDEO_BIT_RATE_LESS_300K_THAN_OUT_BIT_RATE_ERROR = 38;
	public final static int ENCODE_OUTPUT_BIT_RATE_RANGE_ERROR = 39;
	public final static int ENCODE_OUTPUT_AUDIO_2_PID_4_INSERT_RANGE_ERROR = 40;
	public final static int ENCODE_OUTPUT_AUDIO_2_LEVEL_4_INSERT_RANGE_ERROR = 41;
	public final static int ENCODE_OUTPUT_PTS_TIME_RANGE_ERROR = 42;
	public final static int TRANSCODE_OUTPUT_AUDIO_2_PID_RANGE_ERROR = 43;


	//======== MUX Info ========
	public final static int MUX_OUTPUT_BIT_RATE_RANGE_ERROR = 50;
	public final static int MUX_OUTPUT_TS_ID_RANGE_ERROR = 51;
	
	//======== IP Input Info ========
	public final static int IP_INPUT_MULTICAST_UDP_PORT_RANGE_ERROR = 60;
	public final static int IP_INPUT_TS_BIT_RATE_RANGE_ERROR = 61;
	
	//======== IP Output Info ========
	public final static int IP_OUTPUT_TIME_TO_LIVE_RANGE_ERROR = 70;
	
	//######## Instance Definition #################################
	       private static ValidateEC5000Values instance = null;
	       /**
	        * Private so that callers obtain the validator only through getInstance.
	        */
	       private ValidateEC5000Values(){}
	/**
	 * Builds the instance on the first call and returns that same object on every later call; the
	 * validator keeps no per-call state, so one instance serves every caller.
	 */
	public static ValidateEC5000Values getInstance(){
	       if (instance == null)
	    	   instance = new ValidateEC5000Values();
    
	       return instance;
	}

	/**
	 * 校验编码输出信息
	 * @param deviceType
	 * @param audioFormat
	 * @param audio1BitRate
	 * @param audioChannel
	 * @param videoBitRate
	 * @param encodeOutBitRate
	 * @param outputVideoPid
	 * @param outputAudioPid
	 * @param outputPmtPid
	 * @param outputPcrPid
	 * @param outputProgramNumber
	 * @param audioLevel
	 * @param outputAudioPid4Insert
	 * @param audioLevel4Insert
	 * @param ptsTime
	 * @return
	 */
	public int validateEncodeInputInfo(	int deviceType,	int audioFormat, String audio1BitRate, int audioChannel,
										String videoBitRate, String encodeOutBitRate, String outputVideoPid,
										String outputAudioPid, String outputPmtPid, String outputPcrPid,
										String outputProgramNumber, String audioLevel, String outputAudioPid4Insert,
										String audioLevel4Insert, String ptsTime) {
		logger.info("validate Encoder Info");

		// For device type 7771 only the nine common fields must be non-blank. Types 7772, 7773,
		// 7774, 7776 and 7779 also require the insert PID, insert level and PTS time. Any other
		// type passes this stage with 0.
		int result = isVacantString4Encoder(deviceType, audio1BitRate, videoBitRate, encodeOutBitRate, 
										outputVideoPid, outputAudioPid, outputPmtPid, outputPcrPid, outputProgramNumber, 
										audioLevel, outputAudioPid4Insert, audioLevel4Insert, ptsTime);
		
		if (result == 0) {
			// Numeric check over the same field set per device type, returning 2 on failure; range
			// checks below depend on these strings being numbers.
			result = isNumeric4Encoder(deviceType, audio1BitRate, videoBitRate, encodeOutBitRate, 
									outputVideoPid, outputAudioPid, outputPmtPid, outputPcrPid, outputProgramNumber, 
									audioLevel, outputAudioPid4Insert, audioLevel4Insert, ptsTime);
			if (result == 0) {
				// Range checks follow in a fixed order, and the first failing one decides the
				// returned code. For example, a bad video bit rate hides a bad PID further down.
				result = validateEncodeOutVideoBitRate4Range(videoBitRate);
				if (result == 0) {
					result = validateEncodeOutBitRate4Range(encodeOutBitRate);
					if (result == 0) {
						result = validateEncodeOutVideoPid4Range(outputVideoPid);
						if (result == 0) {
							result = validateEncodeOutAudio1Pid4Range(outputAudioPid);
							if (result == 0) {
								result = validateEncodeOutPmtPid4Range(outputPmtPid);
								if (result == 0) {
									result = validateEncodeOutPcrPid4Range(outputPcrPid);
									if (result == 0) {
										result = validateEncodeOutProgramNumber4Range(outputProgramNumber);
										if (result == 0) {
											result = validateEncodeOutAudio1Level4Range(audioLevel);
											if (result == 0) {
												// This and the next two checks do anything only for
												// device types 7772, 7773, 7774, 7776 and 7779; for
												// other types they return 0.
												result = validateEncodeOutAudio2Pid4Insert4Range(deviceType, outputAudioPid4Insert);
												if (result == 0) {
													result = validateEncodeOutAudio2Level4Insert4Range(deviceType, audioLevel4Insert);
													if (result == 0) {
														result = validateEncodeOutPTSTime4Range(deviceType, ptsTime);
														if (result == 0) {
															// The audio bit rate rule runs only on this encoder
															// path, not for the transcoder. audioFormat and
															// audioChannel arrive as ints and are not part of
															// the blank or numeric checks.
															result = validateAudioBitRateInfoType(deviceType, audioFormat, audio1BitRate, audioChannel);
															if (result == 0) {
																// Cross-field check that runs only after both bit
																// rates have passed their own ranges.
																result = validateEncodeOutBitRateInfo(videoBitRate, encodeOutBitRate);
																if (result == 0) {
																	// Work mode 1 leaves the transcode audio 2 PID
																	// unread, so passing null for it is harmless here.
																	result = validateEncodeOutPIDRepeatInfo(deviceType, 
																											1,
																											outputPmtPid,
																											outputPcrPid,
																											outputVideoPid,
																											outputAudioPid,
																											outputAudioPid4Insert,
																											null);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return result;
	}
	
	public int validateVideoAnalogInfo(int videoSource, String videoBrightness, String videoContrast, String videoSaturation, String videoHue) {

		logger.info("validate video analog info");

		int result = 0;
		// Only video source 2 is validated; any other source returns 0 without looking at the four
		// picture values.
		if (videoSource == 2) {
			result = isVacantString4VideoAnalog(videoBrightness, videoContrast, videoSaturation, videoHue);
			if (result == 0) {
				result = isNumeric4VideoAnalog(videoBrightness, videoContrast, videoSaturation, videoHue);
				if (result == 0) {
					// Brightness, contrast, saturation and hue each use the range 0 to 255,
					// checked in this order.
					result = validateEncodeOutVideoBrightness4Range(videoBrightness);
					if (result == 0) {
						result = validateEncodeOutVideoContrast4Range(videoContrast);
						if (result == 0) {
							result = validateEncodeOutVideoSaturation4Range(videoSaturation);
							if (result == 0) {
								result = validateEncodeOutVideoHue4Range(videoHue);
							}
						}
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * 校验转码输出信息
	 * @param deviceType
	 * @param audioFormat
	 * @param videoBitRate
	 * @param transcodeOutBitRate
	 * @param outputVideoPid
	 * @param outputAudioPid
	 * @param outputPmtPid
	 * @param outputPcrPid
	 * @param outputProgramNumber
	 * @param outputAudio2Pid
	 * @param outputAudioPid4Insert
	 * @param audioLevel4Insert
	 * @param ptsTime
	 * @return
	 */
	public int validateTranscoderInfo(	int deviceType, int audioFormat, String videoBitRate, String transcodeOutBitRate, 
										String outputVideoPid, String outputAudioPid, String outputPmtPid, String outputPcrPid, 
										String outputProgramNumber, String outputAudio2Pid, String outputAudioPid4Insert,
										String audioLevel4Insert, String ptsTime) {

		logger.info("validate transcoder info");

		// Requires seven common fields, not the audio 1 bit rate or audio level that the encoder
		// path requires. Device types 7772, 7773, 7774, 7776 and 7779 also require the audio 2
		// PID, insert PID, insert level and PTS time.
		int result = isVacantString4Transcoder(deviceType, videoBitRate, transcodeOutBitRate, outputVideoPid, outputAudioPid, 
										outputPmtPid, outputPcrPid, outputProgramNumber, outputAudio2Pid, outputAudioPid4Insert, 
										audioLevel4Insert, ptsTime);
		if (result == 0) {
			result = isNumeric4Transcoder(deviceType, videoBitRate, transcodeOutBitRate, outputVideoPid, outputAudioPid, 
										outputPmtPid, outputPcrPid, outputProgramNumber, outputAudio2Pid, outputAudioPid4Insert, 
										audioLevel4Insert, ptsTime);
			if (result == 0) {
				// Reuses the encoder range checks for the shared fields, so transcoder limits
				// match encoder limits.
				result = validateEncodeOutVideoBitRate4Range(videoBitRate);
				if (result == 0) {
					result = validateEncodeOutBitRate4Range(transcodeOutBitRate);
					if (result == 0) {
						result = validateEncodeOutVideoPid4Range(outputVideoPid);
						if (result == 0) {
							result = validateEncodeOutAudio1Pid4Range(outputAudioPid);
							if (result == 0) {
								result = validateEncodeOutPmtPid4Range(outputPmtPid);
								if (result == 0) {
									result = validateEncodeOutPcrPid4Range(outputPcrPid);
									if (result == 0) {
										result = validateEncodeOutProgramNumber4Range(outputProgramNumber);
										if (result == 0) {
											// The transcoder-only audio 2 PID range check, active
											// only for the five extended device types.
											result = validateTranscodeOutAudio2Pid4Range(deviceType, outputAudio2Pid);
											if (result == 0) {
												result = validateEncodeOutAudio2Pid4Insert4Range(deviceType, outputAudioPid4Insert);
												if (result == 0) {
													result = validateEncodeOutAudio2Level4Insert4Range(deviceType, audioLevel4Insert);
													if (result == 0) {
														result = validateEncodeOutPTSTime4Range(deviceType, ptsTime);
														if (result == 0) {
															result = validateEncodeOutBitRateInfo(videoBitRate, transcodeOutBitRate);
															if (result == 0) {
																// Work mode 2 adds outputAudio2Pid to the set of
																// PIDs that must all differ on the extended device
																// types.
																result = validateEncodeOutPIDRepeatInfo(deviceType, 
																										2,
																										outputPmtPid,
																										outputPcrPid,
																										outputVideoPid,
																										outputAudioPid,
																										outputAudioPid4Insert,
																										outputAudio2Pid);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * 复用输出信息
	 * @param tsId
	 * @param outBitRate
	 * @param videoBitRate 视频输出码率
	 * @return
	 */
	public int validateMuxOutInfo(String tsId, String outBitRate, int videoBitRate) {

		logger.info("validate Mux Info");

		// Mux checks run in the order blank, numeric, TS id range, output bit rate range, then the
		// headroom rule.
		int result = isVacantString4Mux(tsId, outBitRate);
		if (result == 0) {
			result = isNumeric4Mux(tsId, outBitRate);
			if (result == 0) {
				result = validateMuxOutTsId4Range(tsId);
				if (result == 0) {
					result = validateMuxOutBitRate4Range(outBitRate);
					if (result == 0) {
						// The int video bit rate is turned into a string so the shared headroom
						// rule can parse it. For example, with video 2000, an output of "2500"
						// passes, "2200" gives 38 and "1800" gives 37.
						result = validateEncodeOutBitRateInfo(String.valueOf(videoBitRate), outBitRate);
					}
				}
			}
		}

		return result;
	}

	public int validateIpInputInfo(String multicastUp, String tsBitRate) {

		logger.info("validate IP Input Info");

		// The multicast UDP port and TS bit rate go through the blank, numeric and range stages in
		// that order.
		int result = isVacantString4IpInput(multicastUp, tsBitRate);
		if (result == 0) {
			result = isNumeric4IpInput(multicastUp, tsBitRate);
			if (result == 0) {
				result = validateIpInMultiUdpPort4Range(multicastUp);
				if (result == 0) {
					result = validateIpInTsBitRate4Range(tsBitRate);
				}
			}
		}

		return result;
	}

	public int validateIpOutInfo(String timeToLive) {

		logger.info("validate ip output info");
		
		// Only the TTL field is checked, through the same three stages as the other sections.
		int result = isVacantString4IpOutput(timeToLive);
		if (result == 0) {
			result = isNumeric4IpOutput(timeToLive);
			if (result == 0) {
				result = validateIpOutTtl4Range(timeToLive);
			}
		}

		return result;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
    //                                            编码输出模块
    /////////////////////////////////////////////////////////////////////////////////////////////

	private int validateEncodeOutVideoBitRate4Range(String videoBitRate) {
		// The initial error value is always overwritten by the if/else below.
		int result = ENCODE_OUTPUT_VIDEO_BIT_RATE_RANGE_ERROR;
		
		int bitRate = stringToInt(videoBitRate);
		// Accepts 0 to 20000 inclusive, or -1 from stringToInt. For example, "20001" returns 20.
		if (bitRate == -1 || (bitRate >= 0 && bitRate <= 20000)) 
			result = 0;
		else
			result = ENCODE_OUTPUT_VIDEO_BIT_RATE_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutAudio1Level4Range(String audio1Level) {
		int result = ENCODE_OUTPUT_AUDIO_LEVEL_RANGE_ERROR;
		
		int level = stringToInt(audio1Level);
		// Audio level must be 0 to 63 inclusive, or -1 from stringToInt; "64" returns 26.
		if (level == -1 || (level >= 0 && level <= 63)) 
			result = 0;
		else
			result = ENCODE_OUTPUT_AUDIO_LEVEL_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutAudio2Level4Insert4Range(int deviceType, String audioLevel4Insert) {
		int result = 0;
		
		// Only the five extended device types check the insert level; any other type returns 0.
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			int level = stringToInt(audioLevel4Insert);
			// Same 0 to 63 range as the audio 1 level, but a failure gives code 41.
			if (level == -1 || (level >= 0 && level <= 63)) 
				result = 0;
			else
				result = ENCODE_OUTPUT_AUDIO_2_LEVEL_4_INSERT_RANGE_ERROR;
			break;

		default:
			result = 0;
		}
		
		return result;
	}

	private int validateEncodeOutProgramNumber4Range(String outputProgramNumber) {
		int result = ENCODE_OUTPUT_PROGRAM_NUMBER_RANGE_ERROR;
		
		int programNumber = stringToInt(outputProgramNumber);
		// Program number starts at 1, not 0, so "0" returns 21 while "65535" passes.
		if (programNumber == -1 || (programNumber >= 1 && programNumber <= 65535)) 
			result = 0;
		else
			result = ENCODE_OUTPUT_PROGRAM_NUMBER_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutPmtPid4Range(String outputPmtPid) {
		int result = 0;
		
		int pmtPid = stringToInt(outputPmtPid);
		// PMT PID must be 32 to 8190 inclusive; "31" or "8191" returns 24.
		if (pmtPid == -1 || (pmtPid >= 32 && pmtPid <= 8190))
			result = 0;
		else
			result = ENCODE_OUTPUT_PMT_PID_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutPcrPid4Range(String outputPcrPid) {
		int result = 0;
		
		int pcrPid = stringToInt(outputPcrPid);
		// Same 32 to 8190 range as the other output PIDs, reported as code 25.
		if (pcrPid == -1 || (pcrPid >= 32 && pcrPid <= 8190))
			result = 0;
		else
			result = ENCODE_OUTPUT_PCR_PID_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutVideoPid4Range(String outputVideoPid) {
		int result = 0;
		
		int videoPid = stringToInt(outputVideoPid);
		// Video PID uses the 32 to 8190 range; a failure gives code 22.
		if (videoPid == -1 || (videoPid >= 32 && videoPid <= 8190))
			result = 0;
		else
			result = ENCODE_OUTPUT_VIDEO_PID_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutAudio1Pid4Range(String outputAudio1Pid) {
		int result = 0;
		
		int audio1Pid = stringToInt(outputAudio1Pid);
		// Audio 1 PID uses the 32 to 8190 range; a failure gives code 23.
		if (audio1Pid == -1 || (audio1Pid >= 32 && audio1Pid <= 8190))
			result = 0;
		else
			result = ENCODE_OUTPUT_AUDIO_1_PID_RANGE_ERROR;
		
		return result;
	}
	
	private int validateTranscodeOutAudio2Pid4Range(int deviceType, String outputAudio2Pid) {
		int result = 0;
		
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			int audio2Pid = stringToInt(outputAudio2Pid);
			// Audio 2 PID range 32 to 8190, checked only for the five extended device types; a
			// failure gives code 43.
			if (audio2Pid == -1 || (audio2Pid >= 32 && audio2Pid <= 8190))
				result = 0;
			else
				result = TRANSCODE_OUTPUT_AUDIO_2_PID_RANGE_ERROR;
			break;

		default:
			result = 0;
		}

		return result;
	}

	private int validateEncodeOutAudio2Pid4Insert4Range(int deviceType, String outputAudioPid4Insert) {
		int result = 0;
		
		switch (deviceType) {
		case 7772:
		case 7773:
		case 7774:
		case 7776:
		case 7779:
			int audioPid = stringToInt(outputAudioPid4Insert);
			// The upper bound here is 8191, one above the other PID checks. So "8191" passes as an
			// insert PID but fails as a video PID.
			if (audioPid == -1 || (audioPid >= 32 && audioPid <= 8191))
				result = 0;
			else
				result = ENCODE_OUTPUT_AUDIO_2_PID_4_INSERT_RANGE_ERROR;
			break;

		default:
			result = 0;
		}
		
		return result;
	}
	
	/**
	 * 检测PID重复信息
	 * @param deviceType
	 * @param workMode
	 * @param outputPmtPid
	 * @param outputPcrPid
	 * @param outputVideoPid
	 * @param outputAudio1Pid
	 * @param outputAudio2Pid4Insert
	 * @param transcodeOutAudio2Pid
	 * @return
	 */
	private int validateEncodeOutPIDRepeatInfo(	int deviceType, int workMode, String outputPmtPid, String outputPcrPid, 
												String outputVideoPid, String outputAudio1Pid, String outputAudio2Pid4Insert, 
												String transcodeOutAudio2Pid) {
		int result = 0;
		
		// The four common PIDs are converted for every device type. The insert and transcode PIDs
		// are converted only inside the branches that compare them.
		int pmtPid = stringToInt(outputPmtPid);
		int pcrPid = stringToInt(outputPcrPid);
		int videoPid = stringToInt(outputVideoPid);
		int audio1Pid = stringToInt(outputAudio1Pid);

		switch (deviceType) {
			case 7771:
				// Device 7771 compares PMT, PCR, video and audio 1 pairwise, six comparisons, in
				// either work mode. Any other work mode leaves the result at 0.
				if ((workMode == 1 || workMode == 2)) {
					if ((pmtPid == pcrPid || pmtPid == videoPid || pmtPid == audio1Pid) || 
						(pcrPid == videoPid || pcrPid == audio1Pid) || 
						(videoPid == audio1Pid))
						result = ENCODE_OUTPUT_PID_REPEAT_ERROR;
				}
				break;
	
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				// Extended device types always include the insert audio PID in the comparison.
				int audio2Pid4Insert = stringToInt(outputAudio2Pid4Insert);
				if (workMode == 1) {
					// Work mode 1 compares five PIDs pairwise, ten comparisons. For example, PMT
					// 256 with insert PID 256 returns 36.
					if ((pmtPid == pcrPid || pmtPid == videoPid || pmtPid == audio1Pid || pmtPid == audio2Pid4Insert) || 
						(pcrPid == videoPid || pcrPid == audio1Pid || pcrPid == audio2Pid4Insert) || 
						(videoPid == audio1Pid || videoPid == audio2Pid4Insert) ||
						(audio1Pid == audio2Pid4Insert)
						)
						result = ENCODE_OUTPUT_PID_REPEAT_ERROR;
				} else if (workMode == 2) {
					// Read only in work mode 2, so a null argument in work mode 1 is never
					// converted.
					int audio2Pid = stringToInt(transcodeOutAudio2Pid);
					// Work mode 2 compares six PIDs pairwise, fifteen comparisons, adding the
					// transcode audio 2 PID.
					if ((pmtPid == pcrPid || pmtPid == videoPid || pmtPid == audio1Pid || pmtPid == audio2Pid4Insert || pmtPid == audio2Pid) || 
						(pcrPid == videoPid || pcrPid == audio1Pid || pcrPid == audio2Pid4Insert || pcrPid == audio2Pid) || 
						(videoPid == audio1Pid || videoPid == audio2Pid4Insert || videoPid == audio2Pid) ||
						(audio1Pid == audio2Pid4Insert || audio1Pid == audio2Pid) ||
						(audio2Pid4Insert == audio2Pid)
						)
						result = ENCODE_OUTPUT_PID_REPEAT_ERROR;
				}
				break;
				
			default:
				// Device types outside 7771 and the five extended codes skip the uniqueness check.
				result = 0;
		}
		
		return result;
	}
	
	private int validateEncodeOutBitRate4Range(String encodeOutBitRate) {
		int result = ENCODE_OUTPUT_BIT_RATE_RANGE_ERROR;
		
		int outBitRate = stringToInt(encodeOutBitRate);
		// Total output bit rate must be 300 to 99999 inclusive, or -1 from stringToInt; "299"
		// returns 39.
		if (outBitRate == -1 || (outBitRate >= 300 && outBitRate <= 99999)) 
			result = 0;
		else 
			result = ENCODE_OUTPUT_BIT_RATE_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutPTSTime4Range(int deviceType, String ptsTime) {
		int result = 0;

		switch (deviceType) {
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
				int pts = stringToInt(ptsTime);
				// PTS time must be 0 to 800 inclusive on the extended device types; "801" returns
				// 42.
				if (pts == -1 || (pts >= 0 && pts <= 800))
					result = 0;
				else
					result = ENCODE_OUTPUT_PTS_TIME_RANGE_ERROR;
				break;

			default:
				result = 0;
		}
		
		return result;
	}
	
	private int validateEncodeOutBitRateInfo(String videoBitRate, String encodeOutBitRate) {
		int result = 0;
		
		int videoRate = stringToInt(videoBitRate);
		int encodeOutRate = stringToInt(encodeOutBitRate);
		
		// If either value converts to -1 the headroom rule is skipped and 0 is returned.
		if (videoRate == -1 || encodeOutRate == -1) {
			result = 0;
		} else {
			// The output must exceed video by at least 300. For example, with video 4000, an
			// output of 4300 passes, 4299 gives 38 and 4000 gives 37.
			if (encodeOutRate > videoRate) {
				if (encodeOutRate - videoRate >= 300 ) {
					result = 0;
				} else {
					result = ENCODE_OUTPUT_VIDEO_BIT_RATE_LESS_300K_THAN_OUT_BIT_RATE_ERROR;
				}
			} else {
				result = ENCODE_OUTPUT_VIDEO_BIT_RATE_BIGGER_THAN_OUT_BIT_RATE_ERROR;
			}
		}
		
		return result;
	}
	
    private int validateAudioBitRateInfoType(int deviceType, int audioFormat, String audio1BitRate, int audioChannel){
    	// Converted once up front and handed to whichever format branch applies.
    	int bitRate = stringToInt(audio1BitRate);
    	
    	// Format -1 skips the audio bit rate rule entirely.
    	if (audioFormat == -1) {
    		return 0;
		} else {
			// Format 0 uses the first channel-based table and format 2 the device-specific rule.
			// Every other format, 1 or 3 for example, falls through to the second channel-based
			// table.
			if (audioFormat == 0) {
				return validateAudioBitRateInfoType4Mpeg1(audioChannel, bitRate);
			} else if (audioFormat == 2) {
				return validateAudioBitRateInfoType4Mpeg2AACLC(deviceType, bitRate);
			} else
				return validateAudioBitRateInfoType4Ac3(audioChannel, bitRate);
		}
    }

    private int validateAudioBitRateInfoType4Mpeg1(int audioChannel, int audioBitRate){
    	
    	int result = 0;
    	
    	// Channel -1 skips the check; channel 1 and all other channel values use different bounds.
    	if (audioChannel == -1)
    		result = 0;
    	else if (audioChannel == 1) {	//1：mono（单声道）
    		// Mono accepts any value up to 9, with no lower bound in this check; 10 returns 27.
    		if (audioBitRate <= 9)
    			result = 0;
    		else
    			result = ENCODE_OUTPUT_AUDIO_BIT_RATE_ERROR_1;
    	} else {	//其他情况
    		// Non-mono accepts 5 to 13 inclusive; 4 or 14 returns 28.
    		if (audioBitRate >= 5 && audioBitRate <= 13)
    			result = 0;
    		else
    			result = ENCODE_OUTPUT_AUDIO_BIT_RATE_ERROR_2;
    	}

    	return result;
    }
    
    private int validateAudioBitRateInfoType4Mpeg2AACLC(int deviceType, int audioBitRate){
    	
    	int result = 0;
    	
    	// Only device type 7776 restricts this format; every other device returns 0.
    	if (deviceType == 7776) {
    		// Accepts 128 to 576 inclusive, or -1; 127 returns 31.
    		if (audioBitRate == -1 || (audioBitRate >= 128 && audioBitRate <= 576))
    			result = 0;
    		else
    			result = ENCODE_OUTPUT_AUDIO_BIT_RATE_4_H52_MPEG2_AAC_LC_ERROR;
    	}
    	
    	return result;
    }
    
    private int validateAudioBitRateInfoType4Ac3(int audioChannel, int audioBitRate){

    	int result = 0;

    	if (audioChannel == -1)
    		result = 0;
    	else if (audioChannel == 1) {	//1：mono（单声道）
    		// Mono accepts any value up to 8; 9 returns 29.
    		if (audioBitRate <= 8)
    			result = 0;
    		else
    			result = ENCODE_OUTPUT_AUDIO_BIT_RATE_ERROR_3;
    	} else {	//其他情况
    		// Non-mono accepts 4 to 11 inclusive; 12 returns 30.
    		if (audioBitRate >= 4 && audioBitRate <= 11)
    			result = 0;
    		else
    			result = ENCODE_OUTPUT_AUDIO_BIT_RATE_ERROR_4;
    	}

    	return result;
    }
	
	private int validateEncodeOutVideoBrightness4Range(String videoBrightness) {
		int result = ENCODE_OUTPUT_VIDEO_BRIGHTNESS_RANGE_ERROR;
		
		int brightness = stringToInt(videoBrightness);
		// Brightness must be 0 to 255 inclusive, or -1; "256" returns 32.
		if (brightness == -1 || (brightness >= 0 && brightness <= 255)) 
			result = 0;
		else
			result = ENCODE_OUTPUT_VIDEO_BRIGHTNESS_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutVideoContrast4Range(String videoContrast) {
		int result = ENCODE_OUTPUT_VIDEO_CONTRAST_RANGE_ERROR;
		
		int contrast = stringToInt(videoContrast);
		// Contrast shares the 0 to 255 range and gives code 33 on failure.
		if (contrast == -1 || (contrast >= 0 && contrast <= 255)) 
			result = 0;
		else
			result = ENCODE_OUTPUT_VIDEO_CONTRAST_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutVideoSaturation4Range(String videoSaturation) {
		int result = ENCODE_OUTPUT_VIDEO_SATURATION_RANGE_ERROR;
		
		int saturation = stringToInt(videoSaturation);
		// Saturation shares the 0 to 255 range and gives code 34 on failure.
		if (saturation == -1 || (saturation >= 0 && saturation <= 255)) 
			result = 0;
		else
			result = ENCODE_OUTPUT_VIDEO_SATURATION_RANGE_ERROR;
		
		return result;
	}
	
	private int validateEncodeOutVideoHue4Range(String videoHue) {
		int result = ENCODE_OUTPUT_VIDEO_HUE_RANGE_ERROR;
		
		int hue = stringToInt(videoHue);
		// Hue shares the 0 to 255 range and gives code 35 on failure.
		if (hue == -1 || (hue >= 0 && hue <= 255)) 
			result = 0;
		else
			result = ENCODE_OUTPUT_VIDEO_HUE_RANGE_ERROR;
		
		return result;
	}

    private int isVacantString4Encoder(	int deviceType, String audio1BitRate, String videoBitRate, String encodeOutBitRate, 
							String outputVideoPid, String outputAudioPid, String outputPmtPid, String outputPcrPid, 
							String outputProgramNumber, String audioLevel, String outputAudioPid4Insert,
							String audioLevel4Insert, String ptsTime) {
    	
    	int result = 0;
    	
    	// The nine common fields are joined with && so evaluation stops at the first blank one.
    	boolean isSuccess1 = (!isVacantString(audio1BitRate)) 		&& (!isVacantString(videoBitRate)) 	&& (!isVacantString(encodeOutBitRate))
    						&& (!isVacantString(outputVideoPid)) 	&& (!isVacantString(outputAudioPid)) && (!isVacantString(outputPmtPid)) 
    						&& (!isVacantString(outputPcrPid)) 		&& (!isVacantString(outputProgramNumber)) && (!isVacantString(audioLevel));
    	
    	// No default branch, so device types other than the six listed leave the result at 0 and
    	// the encoder chain goes straight on to the numeric stage.
    	switch (deviceType) {
			case 7771:
		    	if (!isSuccess1) {
	    			result = 1;
	    		}
				break;
	
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
		    	// Evaluated only for the five extended device types, so 7771 never requires these
		    	// three fields.
		    	boolean isSuccess2 = (!isVacantString(outputAudioPid4Insert)) && (!isVacantString(audioLevel4Insert)) && (!isVacantString(ptsTime));
		    	// Both flags are already computed, so the non-short-circuit & gives the same
		    	// result as && here.
		    	if (!(isSuccess1 & isSuccess2)) {
	    			result = 1;
	    		}
				break;
		}
    	
    	return result;
    }

    private int isNumeric4Encoder(	int deviceType, String audio1BitRate, String videoBitRate, String encodeOutBitRate, 
									String outputVideoPid, String outputAudioPid, String outputPmtPid, String outputPcrPid, 
									String outputProgramNumber, String audioLevel, String outputAudioPid4Insert,
									String audioLevel4Insert, String ptsTime) {
    	
    	int result = 0;
    
    	// Mirrors the blank check field for field, returning 2 instead of 1.
    	boolean isSuccess1 = (isNumeric(audio1BitRate)) 	&& (isNumeric(videoBitRate)) 	&& (isNumeric(encodeOutBitRate))
    						&& (isNumeric(outputVideoPid)) 	&& (isNumeric(outputAudioPid)) 	&& (isNumeric(outputPmtPid)) 
    						&& (isNumeric(outputPcrPid)) 	&& (isNumeric(outputProgramNumber)) && (isNumeric(audioLevel));

    	// As in the blank check, device types outside the six listed leave the result at 0.
    	switch (deviceType) {
			case 7771:
		    	if (!isSuccess1) {
		    		result = 2;
		    	}
				break;
	
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
		    	// The three extended fields must also be numeric for the five extended device
		    	// types.
		    	boolean isSuccess2 = (isNumeric(outputAudioPid4Insert)) && (isNumeric(audioLevel4Insert)) && (isNumeric(ptsTime));
		    	if (!(isSuccess1 & isSuccess2)) {
	    			result = 2;
	    		}
				break;
		}
    	
    	return result;
    }
    
    private int isVacantString4VideoAnalog(String videoBrightness, String videoContrast, String videoSaturation, String videoHue){
    	int result = 0;

    	// All four picture values are required together; one blank value returns 1.
    	boolean isSuccess = (!isVacantString(videoBrightness)) && (!isVacantString(videoContrast)) && (!isVacantString(videoSaturation)) && (!isVacantString(videoHue));
    	if (!isSuccess) {
    		result = 1;
    	}
    	
    	return result;
    }

    private int isNumeric4VideoAnalog(String videoBrightness, String videoContrast, String videoSaturation, String videoHue){
    	int result = 0;

    	// All four picture values must be numeric, otherwise 2 is returned.
    	boolean isSuccess = (isNumeric(videoBrightness)) && (isNumeric(videoContrast)) && (isNumeric(videoSaturation)) && (isNumeric(videoHue));
    	if (!isSuccess) {
    		result = 2;
    	}

    	return result;
    }

	/////////////////////////////////////////////////////////////////////////////////////////////
    //                                            转码输出模块
    /////////////////////////////////////////////////////////////////////////////////////////////
    private int isVacantString4Transcoder(	int deviceType, String videoBitRate, String transcodeOutBitRate, 
    											String outputVideoPid, String outputAudioPid, String outputPmtPid, String outputPcrPid, 
    											String outputProgramNumber, String outputAudio2Pid, String outputAudioPid4Insert,
    											String audioLevel4Insert, String ptsTime) {
    	
    	int result = 0;

    	// Seven common fields; audio 1 bit rate and audio level are not part of the transcoder
    	// input.
    	boolean isSuccess1 = (!isVacantString(videoBitRate)) && (!isVacantString(transcodeOutBitRate)) && 
    					(!isVacantString(outputVideoPid)) 	&& (!isVacantString(outputAudioPid)) && (!isVacantString(outputPmtPid)) 
    					&& (!isVacantString(outputPcrPid)) 	&& (!isVacantString(outputProgramNumber));
    	
    	switch (deviceType) {
			case 7771:
		    	if (!isSuccess1) {
	    			result = 1;
	    		}
				break;
	
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
		    	// Extended device types also require the audio 2 PID on top of the three extended
		    	// encoder fields.
		    	boolean isSuccess2 = (!isVacantString(outputAudio2Pid)) 
		    						&& (!isVacantString(outputAudioPid4Insert)) 
		    						&& (!isVacantString(audioLevel4Insert)) && (!isVacantString(ptsTime));
		    	if (!(isSuccess1 & isSuccess2)) {
	    			result = 1;
	    		}
				break;
		}
    	
    	return result;
    }
    
    private int isNumeric4Transcoder(	int deviceType, String videoBitRate, String transcodeOutBitRate, 
    											String outputVideoPid, String outputAudioPid, String outputPmtPid, String outputPcrPid, 
    											String outputProgramNumber, String outputAudio2Pid, String outputAudioPid4Insert,
    											String audioLevel4Insert, String ptsTime) {
    	
    	int result = 0;

    	// Numeric check over the same seven common fields as the transcoder blank check.
    	boolean isSuccess1 = (isNumeric(videoBitRate)) && (isNumeric(transcodeOutBitRate)) && (isNumeric(outputVideoPid)) 
    			&& (isNumeric(outputAudioPid)) && (isNumeric(outputPmtPid)) && (isNumeric(outputPcrPid)) 
    			&& (isNumeric(outputProgramNumber));

    	switch (deviceType) {
			case 7771:
		    	if (!isSuccess1) {
	    			result = 2;
	    		}
				break;
	
			case 7772:
			case 7773:
			case 7774:
			case 7776:
			case 7779:
		    	// Same four extended fields as the blank check, all required to be numeric.
		    	boolean isSuccess2 = (isNumeric(outputAudio2Pid)) && (isNumeric(outputAudioPid4Insert)) && (isNumeric(audioLevel4Insert)) && (isNumeric(ptsTime));
		    	if (!(isSuccess1 & isSuccess2)) {
	    			result = 2;
	    		}
				break;
		}
    	
    	return result;
    }

	/////////////////////////////////////////////////////////////////////////////////////////////
    //                                            复用输出模块
    /////////////////////////////////////////////////////////////////////////////////////////////
	private int isVacantString4Mux(String tsId, String outBitRate) {
		int result = 0;
		
		// Both the TS id and the output bit rate must be non-blank.
		boolean isSuccess = (!isVacantString(tsId)) && (!isVacantString(outBitRate));
		if (!isSuccess) {
			result = 1;
		}
			
		return result;
	}

    private int isNumeric4Mux(String tsId, String outBitRate) {
    	int result = 0;
    	
		// Both mux values must be numeric, otherwise 2 is returned.
		boolean isSuccess = (isNumeric(tsId)) && (isNumeric(outBitRate));
		if (!isSuccess) {
			result = 2;
		}
    	
    	return result;
    }

	/////////////////////////////////////////////////////////////////////////////////////////////
    //                                            IP输入模块
    /////////////////////////////////////////////////////////////////////////////////////////////
    private int isVacantString4IpInput(String multicastUd, String tsBitRate) {
		int result = 0;
		
		// Both the multicast port and the TS bit rate must be non-blank.
		boolean isSuccess = (!isVacantString(multicastUd)) && (!isVacantString(tsBitRate));
		if (!isSuccess) {
			result = 1;
		}
			
		return result;
	}

    private int isNumeric4IpInput(String multicastUd, String tsBitRate) {
    	int result = 0;
    	
		// Both IP input values must be numeric, otherwise 2 is returned.
		boolean isSuccess = (isNumeric(multicastUd)) && (isNumeric(tsBitRate));
		if (!isSuccess) {
			result = 2;
		}
    	
    	return result;
    }

	/////////////////////////////////////////////////////////////////////////////////////////////
    //                                            IP输出模块
    /////////////////////////////////////////////////////////////////////////////////////////////
    private int isVacantString4IpOutput(String timeToLive) {
		int result = 0;
		
		// The TTL must be non-blank.
		boolean isSuccess = (!isVacantString(timeToLive));
		if (!isSuccess) {
			result = 1;
		}
			
		return result;
	}

    private int isNumeric4IpOutput(String timeToLive) {
    	int result = 0;
    	
		// The TTL must be numeric, otherwise 2 is returned.
		boolean isSuccess = (isNumeric(timeToLive));
		if (!isSuccess) {
			result = 2;
		}
    	
    	return result;
    }

	/////////////////////////////////////////////////////////////////////////////////////////////
    //                                            各项参数边界取值范围校验
    /////////////////////////////////////////////////////////////////////////////////////////////

	private int validateMuxOutTsId4Range(String tsId){
    	int result = 0;

    	int id = stringToInt(tsId);
    	// TS id accepts 0 to 65535 inclusive, or -1; "65536" returns 51 directly from the else
    	// branch.
    	if (id == -1 || (id >= 0 && id <= 65535)) 
    		result = 0;
    	else 
    		return MUX_OUTPUT_TS_ID_RANGE_ERROR;

    	return result;
    }
    
	private int validateMuxOutBitRate4Range(String outBitRate){
    	int result = 0;
    	
    	int bitRate = stringToInt(outBitRate);
    	// Mux output accepts 0 to 99999, unlike the encoder output's lower bound of 300.
    	// validateMuxOutInfo still applies the 300 headroom rule afterwards.
    	if (bitRate == -1 || (bitRate >= 0 && bitRate <= 99999)) 
    		result = 0;
    	else 
    		result = MUX_OUTPUT_BIT_RATE_RANGE_ERROR;

    	return result;
    }

    private int validateIpInMultiUdpPort4Range(String multicastUdpPort){
    	int result = 0;
    	
    	int udpPort = stringToInt(multicastUdpPort);
    	// Port 0 is rejected; only 1 to 65535 inclusive, or -1, passes.
    	if (udpPort == -1 || (udpPort >= 1 && udpPort <= 65535)) 
    		result = 0;
    	else
    		result = IP_INPUT_MULTICAST_UDP_PORT_RANGE_ERROR;
    	
    	return result;
    }

    private int validateIpInTsBitRate4Range(String tsBitRate){
    	int result = 0;

    	int bitRate = stringToInt(tsBitRate);
    	// TS bit rate accepts 0 to 99999 inclusive, or -1; "100000" returns 61.
    	if (bitRate == -1 || (bitRate >= 0 && bitRate <= 99999)) 
    		result = 0;
    	else
    		result = IP_INPUT_TS_BIT_RATE_RANGE_ERROR;
    	
    	return result;
    }

    private int validateIpOutTtl4Range(String timeToLive){
    	int result = 0;

    	int ttl = stringToInt(timeToLive);
    	// TTL must be 1 to 255 inclusive, or -1; "0" or "256" returns 70.
    	if (ttl == -1 || (ttl >= 1 && ttl <= 255)) 
    		result = 0;
    	else
    		result = IP_OUTPUT_TIME_TO_LIVE_RANGE_ERROR;
    	
    	return result;
    }

}
