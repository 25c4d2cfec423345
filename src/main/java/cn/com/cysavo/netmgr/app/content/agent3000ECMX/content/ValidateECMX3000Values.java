/*
 * Checks the text fields of the ECMX 3000 settings forms and returns an int code. There are three
 * groups: mux output, encoder and IP output. Each public entry point runs a fixed pipeline: a
 * blank check (fails with 1), then a numeric check (fails with 2), then range checks in a set
 * order. It stops at the first non-zero code and returns 0 when every check passes. The blank,
 * numeric and string-to-int helpers are inherited from AgentContentBeanValidator. The only state
 * is the shared instance returned by getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * ECMXMux3000设备校验值域的正确性
 */
public class ValidateECMX3000Values extends AgentContentBeanValidator{
	
	/**
	 * Single shared instance, created on the first call to getInstance and then reused by every
	 * later call.
	 */
	private static ValidateECMX3000Values instance = null;
	
	private ValidateECMX3000Values(){
		
	}
	
	/**
	 * The constructor is private, so callers get the validator only through this method.
	 */
	public static ValidateECMX3000Values getInstance() {
		if (instance == null) {
			instance = new ValidateECMX3000Values();
		}
		return instance;
	}
	
	/** 输出码率检验  500-20000*/
	public static final int ENCODE_OUT_BIT_RATE_RANGE_ERROR = 11;
	/** 视频饱和度检验  0-255*/
	public static final int ENCODE_VIDEO_SATURATION_RANGE_ERROR = 12;
	/** 视频色度检验    0-255*/
	public static final int ENCODE_VIDEO_HUE_RANGE_ERROR = 13;
	/** 视频亮度检验    0-255*/
	public static final int ENCODE_VIDEO_BRIGHTNESS_RANGE_ERROR = 14;
	/** 视频对比度检验  0-255*/
	public static final int ENCODE_VIDEO_CONTRAST_RANGE_ERROR = 15;
	/** GOP大小检验   3-255*/
	public static final int ENCODE_VIDEO_GOP_SIZE_RANGE_ERROR = 16;
	/** 视频GOP IBIPBPBPB下,GOP大小循环为BP，所以GOP大小一定要为2的倍数校验*/
	public static final int ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBIPBPBPB_ERROR = 17;
	/** 视频GOP IBBPBBPBB下,GOP大小循环为BBP，所以GOP大小一定要为3的倍数校验*/
	public static final int ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBBPBBPBB_ERROR = 18;
	/** 音频编码信道为单声道或左右声道，立体声码率检验  0-3*/
	public static final int ENCODE_AUDIO_BIT_RATE_ERROR_4_SINGLE_CHANNEL = 19;
	/** 音频编码信道为非单声道或左右声道，立体声码率检验  1-5*/
	public static final int ENCODE_AUDIO_BIT_RATE_ERROR_4_NOT_SINGLE_CHANNEL = 20;
	/** 音频纯音频电平无效时的电平检验*/
	public static final int ENCODE_AUDIO_LEVEL_ERROR = 21;
	
	/** 编码节目号检验&outPut节目号检验    1-65535*/
	public static final int ENCODE_OUT_PROGRAM_NUMBER_RANGE_ERROR = 31;
	/** 编码PMT的PID检验&outPut的PMT的PID检验    32-8190*/
	public static final int ENCODE_OUT_PMT_PID_RANGE_ERROR = 32;
	/** 编码视频的PID检验&outPut的视频的PID检验  32-8191*/
	public static final int ENCODE_OUT_VIDEO_PID_RANGE_ERROR = 33;
	/** 编码音频的PID检验&outPut的音频的PID检验  32-8191*/
	public static final int ENCODE_OUT_AUDIO_PID_RANGE_ERROR = 34;
	/** PMT的PID、视频的PID、音频的PID三者需要不一样的校验*/
	public static final int ENCODE_OUT_PID_REPEAT_ERROR = 35;
	/** 复用输出码率检验  0-99999*/
	public static final int MUX_OUT_BIT_RATE_RANGE_ERROR = 36;
	/** 输出TSID检验  0-65535*/
	public static final int OUT_TS_ID_RANGE_ERROR = 37;
	/** 输出ONID检验  0-65535*/
	public static final int OUT_ON_ID_RANGE_ERROR = 38;
	
	/** IP输出生存时间检验  1-255*/
	public static final int IP_OUT_TIME_TO_LIVE_RANGE_ERROR = 51;
	
	/**
	 * 校验outPut设置值域正确性
	 * @param encodeProgramNumber outPut的编码节目号
	 * @param encodePmtPid     outPut的PMT的Pid
	 * @param encodeVideoPid    outPut的视频的Pid
	 * @param encodeAudioPid    outPut的音频的Pid
	 * @param outputTsId    输出TS ID号
	 * @param outputOnId    输出ON ID号
	 * @param outBitRate        复用输出码率 
	 * @return	int
	 */
	public int validateMuxOutInfo(String encodeProgramNumber,
			String encodePmtPid, String encodeVideoPid, String encodeAudioPid,
			String outputTsId, String outputOnId, String outBitRate) {
		//依次校验-是否为空，非法字符,值域范围
		boolean isSuccess = false;
		// Stage one: returns 1 if any of the seven mux fields fails the inherited blank check.
		isSuccess = isVacantString4Mux(encodeProgramNumber,encodePmtPid,encodeVideoPid,encodeAudioPid,outputTsId,outputOnId,outBitRate);
		if(isSuccess){
			// Stage two runs only after all fields are non-blank; it returns 2 if any field fails
			// the inherited numeric check.
			isSuccess = isNumeric4Mux(encodeProgramNumber,encodePmtPid,encodeVideoPid,encodeAudioPid,outputTsId,outputOnId,outBitRate);
			if(isSuccess){
				int result=0;
				// Range checks run in this order: program number, PMT PID, video PID, audio PID,
				// TSID, ONID, then mux bit rate. The first non-zero code is returned, so a form
				// with several bad fields reports only the earliest one.
				result= this.validateEncodeProgramNumber(encodeProgramNumber);
				if(result==0){
					result= this.validateEncodePmtPid(encodePmtPid);
					if(result==0){
						result= this.validateEncodeVideoPid(encodeVideoPid);
						if(result==0){
							result= this.validateEncodeAudioPid(encodeAudioPid);
							if(result == 0){
								result= this.validateOutTsId(outputTsId);
								if(result == 0){
									result= this.validateOutOnId(outputOnId);
									if(result == 0){
										result= this.validateMuxOutBitRate(outBitRate);
										if (result == 0) {
											// The PID uniqueness check runs last, after all three
											// PIDs have passed their own range checks. A range
											// error on a PID is therefore reported before a
											// duplicate.
											result=this.validateEncodeOutPidRepeat(encodePmtPid, encodeVideoPid, encodeAudioPid);
											return result;
										} else {
											return result;
										}
									}else{
										return result;
									}
								}else{
									return result;
								}
							}else{
								return result;
							}
						}else{
							return result;
						}			
			        }else{
			        	return result;
			        }
		        }else{
		        	return result;
		        }
			}else{
				// The numeric failure code 2 does not overlap the range error constants, which
				// start at 11.
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * 校验编码设置值域正确性
	 * @param outBitRate4Encode	编码时的输出码率
	 * @param videoSource   视频源	
	 * @param videoSaturation   视频饱和度
	 * @param videoHue 视频色度
	 * @param videoBrightness   视频亮度
	 * @param videoContrast 视频对比度
	 * @param videoGop  视频GOP
	 * @param videoGopSize  视频GOP大小
	 * @param audioBitRate  音频编码码率
	 * @param audioChannel  音频编码信道
	 * @param audioLevel    音频编码电平(纯音频)
	 * @return	int
	 */
	public int validateEncodeInfo(String outBitRate4Encode, int videoSource,
			String videoSaturation, String videoHue,
			String videoBrightness, String videoContrast, int videoGop,
			String videoGopSize, int audioBitRate, int audioChannel, String audioLevel) {
		//依次校验-是否为空，非法字符,值域范围
		boolean isSuccess = false;
		// audioBitRate and audioChannel are ints and skip the blank and numeric stages. The four
		// analog picture fields are checked only when videoSource is 1.
		isSuccess = isVacantString4Encode(outBitRate4Encode,videoSource,videoSaturation,videoHue,videoBrightness,videoContrast,videoGopSize,audioLevel);
		if(isSuccess){
			isSuccess = isNumeric4Encode(outBitRate4Encode,videoSource,videoSaturation,videoHue,videoBrightness,videoContrast,videoGopSize,audioLevel);
			if(isSuccess){
				int result=0;
				// Encoder checks run in this order: GOP size, analog picture values, encoder bit
				// rate, audio bit rate, then audio level.
				result =this.validateEncodeVideoGopSize(videoGop, videoGopSize);
				if(result == 0){
					// Returns 0 without looking at the four picture values unless videoSource is
					// 1, which matches the same condition in the blank and numeric stages.
					result =this.validateEncodeVideoAnalog(videoSource,videoSaturation,videoHue,videoBrightness,videoContrast);
					if(result==0){
						result =this.validateOutBitRate4Encode(outBitRate4Encode);
						if(result==0){
							// Note the argument order here: channel first, then bit rate, unlike
							// the parameter order of this method.
							result =this.validateEncodeAudioBitRate(audioChannel,audioBitRate);
							if(result==0){
							   result =this.validateEncodeAudioLevel(audioLevel);
							   return result;
							}else{
							   return result;
							}
						}else{
							return result;
						}
					}else{
						 return result;
					}
				}else{
					 return result;
				}
			}else{
				return 2;
			}
		}else{
			return 	1;
		}
	}
	
	/**
	 * 校验输出设置值域正确性
	 * @param timeToLive   IP输出生存时间
	 * @param gatewayMac   网关MAC地址
	 * @return	int
	 */
	public int validateIpOutInfo(String timeToLive,
			 String gatewayMac){
		//依次校验-是否为空，非法字符,值域范围
		boolean isSuccess = false;
		// gatewayMac is only checked for blankness; it gets no numeric or range check, so any
		// non-blank text passes.
		isSuccess = isVacantString4IpOut(timeToLive,gatewayMac);
		if(isSuccess){
			isSuccess = isNumeric4IpOut(timeToLive);
			if(isSuccess){
				int result=0;
				// TTL is the only range-checked IP output field; its result is returned directly.
				result =this.validateIpOutTimeToLive(timeToLive);
				   return result;
			}else{
				return 	2;
			}
		}else{
			return 1;
		}
		
	}
	
	
	
	/** outPut参数长度校验 */
	private boolean isVacantString4Mux(String encodeProgramNumber,
			String encodePmtPid, String encodeVideoPid, String encodeAudioPid,
			String outputTsId, String outputOnId, String outBitRate) {
		boolean isSuccess = false;
		// The && chain stops at the first blank field, so later fields are not tested once one
		// fails.
		isSuccess = (!this.isVacantString(encodeProgramNumber)) && (!this.isVacantString(encodePmtPid)) 
				&& (!this.isVacantString(encodeVideoPid)) && (!this.isVacantString(encodeAudioPid))
				 && (!this.isVacantString(outputTsId)) && (!this.isVacantString(outputOnId)) 
				 && (!this.isVacantString(outBitRate));
		return isSuccess;
	}
	
	/**编码参数长度校验*/
	private boolean isVacantString4Encode(String outBitRate4Encode, int videoSource,
			String videoSaturation, String videoHue,
			String videoBrightness, String videoContrast, String videoGopSize,
			String audioLevel) {
		boolean isSuccess = false;
		// These three encoder fields are required no matter which video source is chosen.
		isSuccess = (!this.isVacantString(outBitRate4Encode)) 
				&& (!this.isVacantString(videoGopSize)) && (!this.isVacantString(audioLevel));
		if(isSuccess){
			// With any videoSource other than 1, the four picture fields may be blank and the
			// method still returns true.
			if(videoSource==1){
			      isSuccess = (!this.isVacantString(videoSaturation)) && (!this.isVacantString(videoHue)) 
			      && (!this.isVacantString(videoBrightness)) && (!this.isVacantString(videoContrast));
			   }
		}
		return isSuccess;
	}
	
	/** 输出参数长度校验 */
	private boolean isVacantString4IpOut(String timeToLive, String gatewayMac) {
		boolean isSuccess = false;
		isSuccess = (!this.isVacantString(timeToLive)) 
		             && (!this.isVacantString(gatewayMac));
		return isSuccess;
	}
	
	
	/**复用参数非法字符校验*/
	private boolean isNumeric4Mux(String encodeProgramNumber,
			String encodePmtPid, String encodeVideoPid, String encodeAudioPid,
			String outputTsId, String outputOnId, String outBitRate) {
		boolean isSuccess = false;
		// Uses the same field order as the blank check, and likewise stops at the first
		// non-numeric field.
		isSuccess = (isNumeric(encodeProgramNumber)) && (isNumeric(encodePmtPid)) 
				&& (isNumeric(encodeVideoPid)) && (isNumeric(encodeAudioPid))
				 && (isNumeric(outputTsId)) && (isNumeric(outputOnId)) 
				 && (isNumeric(outBitRate));
		return isSuccess;
	}
	
	/** 编码参数非法字符校验 */
	private boolean isNumeric4Encode(String outBitRate4Encode, int videoSource,
			String videoSaturation, String videoHue,
			String videoBrightness, String videoContrast, String videoGopSize, String audioLevel) {
		boolean isSuccess = false;
		isSuccess = (isNumeric(outBitRate4Encode)) 
				&& (isNumeric(videoGopSize))&& (isNumeric(audioLevel));
		if(isSuccess){
			// Same videoSource==1 gate as the blank check, so the two stages agree on which fields
			// are required.
			if(videoSource==1){
			      isSuccess = (isNumeric(videoSaturation)) && (isNumeric(videoHue)) 
			      && (isNumeric(videoBrightness)) && (isNumeric(videoContrast));
			   }
		}
		return isSuccess;
	}
	
	/** 输出参数非法字符校验 */
	private boolean isNumeric4IpOut(String timeToLive) {
		boolean isSuccess = false;
		isSuccess = (isNumeric(timeToLive));
		return isSuccess;
	}
	
	
	/** 编码节目号检验&outPut节目号检验    1-65535*/
	private int validateEncodeProgramNumber(String encodeProgramNumber){
		int result = 0;
         // A -1 from stringToInt skips the range test and yields 0. All range checks in this class
         // follow this pattern. Example: "0" gives 0, which is below 1, so this returns 31.
         int programNumber=stringToInt(encodeProgramNumber);
              if(programNumber!=-1 && (programNumber<1 || programNumber>65535))
                     result=ENCODE_OUT_PROGRAM_NUMBER_RANGE_ERROR;
              else result= 0;
		return result;
	}
	
	/** 编码PMT的PID检验&outPut的PMT的PID检验    32-8190*/ 
	private int validateEncodePmtPid(String encodePmtPid){
		int result = 0;
         int pmtPid=stringToInt(encodePmtPid);
              // The upper limit for PMT PID is 8190, one less than the 8191 limit for the video
              // and audio PIDs. For example, 8191 passes as a video PID but returns 32 as a PMT
              // PID.
              if(pmtPid!=-1 && (pmtPid<32 || pmtPid>8190))
                     result=ENCODE_OUT_PMT_PID_RANGE_ERROR;
              else result= 0;
		return result;
	}
	
	/** 编码视频的PID检验&outPut的视频的PID检验  32-8191*/ 
	private int validateEncodeVideoPid(String encodeVideoPid){
		int result = 0;
         int videoPid = stringToInt(encodeVideoPid);
              // Example: "31" is below the lower limit of 32, so this returns 33.
              if(videoPid!=-1 && (videoPid<32 || videoPid>8191))
                     result = ENCODE_OUT_VIDEO_PID_RANGE_ERROR;
              else result= 0;
		return result;
	}
	
	/** 编码音频的PID检验&outPut的音频的PID检验  32-8191*/ 
	private int validateEncodeAudioPid(String encodeAudioPid){
		int result = 0;
         int audioPid=stringToInt(encodeAudioPid);
              if(audioPid!=-1 && (audioPid<32 || audioPid>8191))
                     result=ENCODE_OUT_AUDIO_PID_RANGE_ERROR;
              else result= 0;
		return result;
	}
	
	/** 输出TS ID检验 0-65535*/ 
	private int validateOutTsId(String outputTsId){
		int result = 0;
         int tsId =stringToInt(outputTsId);
              // Zero is allowed here, unlike the program number check, which requires at least 1.
              if(tsId!=-1 && (tsId<0 || tsId>65535))
                     result=OUT_TS_ID_RANGE_ERROR;
              else result= 0;
		return result;
	}
	
	/** ON ID检验 0-65535*/ 
	private int validateOutOnId(String outputOnId){
		int result = 0;
         int onId = stringToInt(outputOnId);
              if(onId!=-1 && (onId<0 || onId>65535))
                     result=OUT_ON_ID_RANGE_ERROR;
              else result= 0;
		return result;
	}
	
	
	/** 複用输出码率检验  0-99999*/
	private int validateMuxOutBitRate(String outBitRate){
		int result = 0;
         int bitRate=stringToInt(outBitRate);
              // Example: "100000" is above 99999, so this returns 36; "0" passes.
              if(bitRate!=-1 && (bitRate<0 || bitRate>99999))
                     result=MUX_OUT_BIT_RATE_RANGE_ERROR;
              else result= 0;
		return result;
	}
	
	/** PMT的PID、视频的PID、音频的PID三者需要不一样的校验*/ 
	private int validateEncodeOutPidRepeat(String encodePmtPid,
			String encodeVideoPid, String encodeAudioPid){
		int result = 0;
         // The strings are parsed again here rather than reusing the values from the range checks,
         // so this method can be called on its own.
         int pmtPid=stringToInt(encodePmtPid);
         int videoPid = stringToInt(encodeVideoPid);
         int audioPid=stringToInt(encodeAudioPid);
              // Any one pair being equal fails the check. Example: PMT 256, video 256, audio 257
              // gives 35.
              if(pmtPid==videoPid || pmtPid==audioPid || videoPid==audioPid)
            	      result= ENCODE_OUT_PID_REPEAT_ERROR;
              else result= 0;
		return result;
	}
	
	    /** 编码输出码率检验  500-20000*/
	   private int validateOutBitRate4Encode(String outBitRate4Encode) {
		int result = 0;
		int bitRate=stringToInt(outBitRate4Encode);
		// Example: "499" returns 11; "500" and "20000" both pass, since both limits are inclusive.
		if (bitRate != -1 && (bitRate < 500 || bitRate > 20000)) {
			result = ENCODE_OUT_BIT_RATE_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	  }
	  
	   /**
	     * 视频饱和度检验  0-255
	     * 视频色度检验    0-255
	     * 视频亮度检验    0-255
	     * 视频对比度检验  0-255
	    */
	   private int validateEncodeVideoAnalog(int videoSource,
				String videoSaturation, String videoHue,
				String videoBrightness, String videoContrast) {
		   int result = 0;
		   // Picture checks run in the order saturation, hue, brightness, contrast, and stop at
		   // the first failure.
		   if(videoSource==1){
		        result = this.validateEncodeVideoSaturation(videoSaturation);
			     if(result==0){
			    	   result = this.validateEncodeVideoHue(videoHue);
			    	if(result==0) {
			    	   result = this.validateEncodeVideoBrightness(videoBrightness);
			    	  if(result==0){
				    	    result = this.validateEncodeVideoContrast(videoContrast);
				            return  result;
			    	  }else{
			    		  return  result;
			    	  }
			    	}
			    	else{
			    		   return result;
			    	  }
			     }
			     else{
			    	 return result;
			      }
		   }
		   else{
			   // A non-analog source needs no picture values, so 0 is returned as a pass.
			   return 0;
			   }
	   
	  }
	   
   
	  /** 饱和度检验  0-255*/ 
	  private int validateEncodeVideoSaturation(String videoSaturation){
		int result = 0;
        int saturation=stringToInt(videoSaturation);
             // Example: "256" is one above the limit and returns 12; "0" passes.
             if(saturation!=-1 && (saturation<0 || saturation>255))
                    result=ENCODE_VIDEO_SATURATION_RANGE_ERROR;
             else result= 0;
		return result;
	  }
	  
	  /** 视频色度检验    0-255*/ 
	  private int validateEncodeVideoHue(String videoHue){
		int result = 0;
	     int hue=stringToInt(videoHue);
	          // Same 0-255 rule as saturation, but it reports 13.
	          if(hue!=-1 && (hue<0 || hue>255))
	                 result=ENCODE_VIDEO_HUE_RANGE_ERROR;
	          else result= 0;
			return result;
	  }
	  
	  /** 视频亮度检验    0-255*/ 
	  private int validateEncodeVideoBrightness(String videoBrightness){
		  int result = 0;
		     int brightness=stringToInt(videoBrightness);
		          // Same 0-255 rule, reporting 14.
		          if(brightness!=-1 && (brightness<0 || brightness>255))
		                 result=ENCODE_VIDEO_BRIGHTNESS_RANGE_ERROR;
		          else result= 0;
				return result;
		  }
	  
	  /** 视频对比度检验  0-255*/ 
	  
	  private int validateEncodeVideoContrast(String videoContrast){
		  int result = 0;
		     int contrast=stringToInt(videoContrast);
		      // Same 0-255 rule, reporting 15.
		      if(contrast!=-1 && (contrast<0 || contrast>255))
		              result=ENCODE_VIDEO_CONTRAST_RANGE_ERROR;
		      else result= 0;
				return result;
		  }
	  
	    /**
	     * 视频GOP大小检验   3-255
	     *  视频GOP IBIPBPBPB下,GOP大小循环为BP，所以GOP大小一定要为2的倍数校验
	     *  视频GOP IBBPBBPBB下,GOP大小循环为BBP，所以GOP大小一定要为3的倍数校验
	    */
       private int validateEncodeVideoGopSize(int videoGop ,String videoGopSize){
		   int result = 0;
	       int gopSize=stringToInt(videoGopSize);
	      // The range is checked first; a size outside 3-255 returns 16 whatever the GOP mode.
	      if(gopSize!=-1 && (gopSize<3 || gopSize>255))
	              result=ENCODE_VIDEO_GOP_SIZE_RANGE_ERROR;
	       else{
	    	   // When videoGop is 2, the size must be even. Example: size 15 gives 15 % 2 = 1, so
	    	   // this returns 17, while size 16 passes.
	    	   if(videoGop==2){
	    		   if(gopSize%2==0){
	    			   result= 0;
	    		   }else{
	    			   result=ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBIPBPBPB_ERROR;
	    		   }
	    	   }else if(videoGop==3){
	    		   if(gopSize%3==0){
	    			   result= 0;
	    		   }else{
	    			   result=ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBBPBBPBB_ERROR;
	    		   }
	    	   }else{
	    		   result= 0;
	    	   }
	       }
			return result;
	  }
       
      /**
       * 音频编码信道为单声道或左右声道，立体声码率检验  0-3
       * 音频编码信道为非单声道或左右声道，立体声码率检验  1-5
      */
      private int validateEncodeAudioBitRate(int audioChannel,int audioBitRate){
		   int result = 0;
		   // A -1 in either argument skips the check and yields 0.
		   if(audioChannel==-1 || audioBitRate==-1){
			   result = 0;
		   }else{
			   // Channels 0, 1 and 2 accept bit rate codes 1-5; any other value returns 20.
			   // Example: channel 1 with bit rate 0 returns 20.
			   if(audioChannel==0 || audioChannel==1 || audioChannel==2){
				      if(audioBitRate<1 || audioBitRate>5){
				    	   result=ENCODE_AUDIO_BIT_RATE_ERROR_4_NOT_SINGLE_CHANNEL;
				      }else{
				    	  result= 0;
				      }
			   }else if(audioChannel==3){
				     if(audioBitRate<0 || audioBitRate>3){
				    	  result=ENCODE_AUDIO_BIT_RATE_ERROR_4_SINGLE_CHANNEL;
				      }else{
				    	 result= 0;
				      }
			   }else{
				   // Channel values other than 0 to 3 are not restricted.
				   result= 0;
			   }
		   }
		   return result;
      }
      
      
     /**
      * 纯音频电平校验
      * 第16位为反向代码，反向代码为0时，低16位的电平值范围：0-63
      */
     private int validateEncodeAudioLevel(String audioLevel){
    	 int result = 0;
		   int level=stringToInt(audioLevel);
		   // Negative values, including -1 from stringToInt, skip the check and return 0.
		   if(level>=0){
			   // Reads bit 16 of the level, which gives 0 or 1. Example: 65600 (0x10040) gives 1,
			   // so no range check runs and the result is 0.
			   int levelFlag=(level&0x10000)>>16;
			   if(levelFlag==0){
				      // Keeps only the low 16 bits before the range test. Example: 70 has bit 16
				      // clear and stays 70.
				      level=level&0x00FFFF;
				     // Continuing the example, 70 is above 63, so this returns 21; values 0 to 63
				     // pass.
				     if(level<0 || level>63){
				    	 result=ENCODE_AUDIO_LEVEL_ERROR;
				      }else{
				    	  result= 0;
				      }
			   }
		   }
		   return result;
     }
     
     /** IP输出生存时间检验  1-255*/
     private int validateIpOutTimeToLive(String timeToLive){
    	 int result = 0;
         int ttl=stringToInt(timeToLive);
              // Example: a TTL of "0" returns 51; "1" through "255" pass.
              if(ttl!=-1 && (ttl<1 || ttl>255))
                     result=IP_OUT_TIME_TO_LIVE_RANGE_ERROR;
              else result= 0;
 		return result;
     }
}
