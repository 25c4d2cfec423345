/*
 * Validates the text fields of the 4001P configuration screens: satellite, cable and terrestrial
 * tuners, decoder output with BISS keys, IP input and output, and filter and mux output. Each
 * public validate method logs, calls a private method that walks nested checks and returns an int
 * code, and then switches that code to a message string. Code 1 means a blank field, 2 a
 * non-numeric one, 0 "success", and the constants from 11 to 27 mark range, length or hex
 * failures. A code without a case also yields "success". The helpers used for checking are
 * inherited from AgentContentBeanValidator.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * 判断各个配置数值
 * */
public class ValidateP4001Values extends AgentContentBeanValidator{
	
	/**
	 * Private result codes start at 11, above the shared codes 0, 1 and 2. Each code is switched
	 * to the public string constant of the matching name.
	 */
	private static final int FREQUENCYMARGINTYPE = 11;
	
	private static final int SYMBOLRATETYPE = 12;
	
	private static final int CABLEFREQUENCYTYPE = 13;
	
	private static final int CABLESYMBOLRATETYPE = 14;
	
	private static final int TERFREQUENCYTYPE = 15;
	
	private static final int LANGLENGTHTYPE = 16;
	
	private static final int AUDIOLEVELTYPE = 17;
	
	private static final int SOURCEUDPPORTTYPE = 18;
	
	private static final int MULTICASTUDPPORTTYPE = 19;
	
	private static final int IN_MULTICASTUDPPORTTYPE = 20;
	
	private static final int IN_TSBITRATETYPE = 21;
	
	private static final int OUT_BITRATE_TYPE = 22;
	
	private static final int OUT_TS_ID_TYPE = 23;
	
	private static final int BISS_1_KEY_LEN_TYPE = 24;
	
	private static final int BISS_E_KEY_LEN_TYPE = 25;
	
	private static final int BISS_E_ID_LEN_TYPE = 26;
	
	private static final int BISS_HEX_TYPE = 27;
	
	/* string */
	
	public static final String FREQUENCYMARGINERROR = "frequencyMarginError";
	
	/**
	 * These strings are what the public methods return, so callers compare results against them.
	 * The shared results "nullError", "Number Format Error" and "success" are written as literals
	 * instead.
	 */
	public static final String SYMBOLRATEERROR = "symbolRateError";
	
	public static final String CABLEFREQUENCYERROR = "cableFrequencyError";
	
	public static final String CABLESYMBOLRATEERROR = "cableSymbolRateError";
	
	public static final String TERFREQUENCYERROR = "terFrequencyError";
	
	public static final String LANGLENGTHERROR = "LangLengthError";
	
	public static final String AUDIOLEVELERROR = "audioLevelError";
	
	public static final String CHANNELERROR = "channelError";
	
	public static final String SOURCEUDPPORTERROR = "sourceUDPPortError";
	
	public static final String MULTICASTUDPPORTERROR = "multicastUDPPortError";
	
	public static final String IN_MULTICASTUDPPORTERROR = "In_multicast UDP Port Error";
	
	public static final String IN_TSBITRATEERROR = "In_TS Bit Rate Error";
	
	public static final String OUT_BITRATE_ERROR = "OutBitRate Error";
	
	public static final String OUT_TS_ID_ERROR = "TS ID Error";
	
	public static final String BISS_1_KEY_LEN_ERROR = "Biss 1 Key Error";
	
	public static final String BISS_E_KEY_LEN_ERROR = "Biss E Key Error";
	
	public static final String BISS_E_ID_LEN_ERROR = "Biss E ID Error";
	
	public static final String BISS_HEX_ERROR = "Biss Hex Error";
	
	public ValidateP4001Values(){
		
	}
	
	/**
	 * DVB_S_N_MODE  DVB_S输入配置
	 * */
	public String validateTuner_SInfo(String lnbFrequency,String satFrequency,
			String symbolRate){
		
		logger.info("validate 4000P Tuner_S Info");
		
		int TunerSInfoType = validateTuner_SInfoType(lnbFrequency,satFrequency,
				symbolRate);
			
		switch(TunerSInfoType){
		
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case FREQUENCYMARGINTYPE:
				return FREQUENCYMARGINERROR;
			
			case SYMBOLRATETYPE:
				return SYMBOLRATEERROR;
				
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	/**
	 * All three fields are checked for blank (code 1) before any is checked as numeric (code 2).
	 * So a blank symbol rate is reported ahead of a non-numeric LNB frequency.
	 */
	private int validateTuner_SInfoType(String lnbFrequency,String satFrequency,
			String symbolRate){
		boolean isSuccess = isVacantString(lnbFrequency);
		
		if(!isSuccess){
			isSuccess = isVacantString(satFrequency);
			
			if(!isSuccess){
				isSuccess = isVacantString(symbolRate);
				
				if(!isSuccess){
					isSuccess = isNumeric(lnbFrequency);
					
					if(isSuccess){
						isSuccess = isNumeric(satFrequency);
						
						if(isSuccess){
							isSuccess = isNumeric(symbolRate);
							
							if(isSuccess){
								int sLnbFrequency = stringToInt(lnbFrequency);
								int sSatFrequency = stringToInt(satFrequency);
								
								int sSymbolRate = stringToInt(symbolRate);
								
								// The range applies to the absolute difference between the two
								// frequencies, so their order does not matter. For example, LNB
								// 10600 and satellite 11700 differ by 1100, which is within
								// 950..2150, while 10600 and 11000 differ by 400 and give
								// FREQUENCYMARGINTYPE.
								if((Math.abs(sLnbFrequency - sSatFrequency) >= 950) && 
										(Math.abs(sLnbFrequency - sSatFrequency) <= 2150)){
									// The symbol rate range 0..45000 is inclusive and is checked
									// only once the frequency difference passes. A bad frequency
									// therefore hides a bad symbol rate.
									if(sSymbolRate >= 0 && sSymbolRate <= 45000){
										return 0;
									}else{
										return SYMBOLRATETYPE;
									}
								}else{
									return FREQUENCYMARGINTYPE;
								}
								
							}else{
								return 2;
							}
						}else{
							return 2;
						}
					}else{
						return 2;
					}
				}else{
					return 1;
				}
				
			}else{
				return 1;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * DVB_C_M_MODE  DVB_C输入配置
	 * */
	public String validateTuner_CInfo(String cableFrequency,String cableSymbolRate){
		logger.info("validate 4000P Tuner_C Info");
		
		int TunerCInfoType = validateTuner_CInfoType(cableFrequency,cableSymbolRate);
			
		switch(TunerCInfoType){
		
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";

			case CABLEFREQUENCYTYPE:
				return CABLEFREQUENCYERROR;
			
			case CABLESYMBOLRATETYPE:
				return CABLESYMBOLRATEERROR;
				
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	/**
	 * The order is blank checks for both fields, then numeric checks, then frequency 48000..862000
	 * before symbol rate 0..7000. For example, 474000 and 6875 give 0, while a frequency of 900000
	 * gives CABLEFREQUENCYTYPE whatever the rate.
	 */
	private int validateTuner_CInfoType(String cableFrequency,
			String cableSymbolRate){
		boolean isSuccess = isVacantString(cableFrequency);
		
		if(!isSuccess){
			isSuccess = isVacantString(cableSymbolRate);
			
			if(!isSuccess){
				isSuccess = isNumeric(cableFrequency);
				
				if(isSuccess){
					isSuccess = isNumeric(cableSymbolRate);
					
					if(isSuccess){
						int frequency = stringToInt(cableFrequency);
						int symbolRate = stringToInt(cableSymbolRate);
						
						if(frequency >= 48000 && frequency <= 862000){
							if(symbolRate >= 0 && symbolRate <= 7000){
								return 0;
							}else{
								return CABLESYMBOLRATETYPE;
							}
						}else{
							return CABLEFREQUENCYTYPE;
						}
						
					}else{
						return 2;
					}
				}else{
					return 2;
				}
			}else{
				return 1;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * DVB_T_M_MODE  DVB_T输入配置
	 * */
	public String validateTuner_TInfo(String frequency){
		logger.info("validate 4000P Tuner_T Info");
		
		int TunerTInfoType = validateTuner_TInfoType(frequency);
			
		switch(TunerTInfoType){
		
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case TERFREQUENCYTYPE:
				return TERFREQUENCYERROR;
			
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	private int validateTuner_TInfoType(String frequency){
		boolean isSuccess = isVacantString(frequency);
		
		if(!isSuccess){
			isSuccess = isNumeric(frequency);
			
			if(isSuccess){
				int tFrequency = stringToInt(frequency);
				
				// Inclusive range, so "0" and "870000" pass and "870001" gives TERFREQUENCYTYPE.
				if(tFrequency >= 0 && tFrequency <= 870000){
					return 0;	
				}else{
					return TERFREQUENCYTYPE;
				}
			}else{
				return 2;
			}
		}else{
			return 1;
		} 
	}
	
	
	/**
	 * DVB_S2_R_MODE  DVB_S2输入配置
	 * */
	public String validateTuner_S2Info(String s2_lnbFrequency,String s2_satFrequency,
			String s2_symbolRate){
		logger.info("validate 4000P DVB_S2 Info");
		
		int TunerS2InfoType = validateTuner_S2InfoType(s2_lnbFrequency,s2_satFrequency,
				s2_symbolRate);
			
		switch(TunerS2InfoType){
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case FREQUENCYMARGINTYPE:
				return FREQUENCYMARGINERROR;
			
			case SYMBOLRATETYPE:
				return SYMBOLRATEERROR;
				
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	/**
	 * Applies the same rules as validateTuner_SInfoType and shares its codes, so S and S2 input
	 * produce identical messages for identical values.
	 */
	private int validateTuner_S2InfoType(String lnbFrequency,String satFrequency,
			String symbolRate){
		boolean isSuccess = isVacantString(lnbFrequency);
		
		if(!isSuccess){
			isSuccess = isVacantString(satFrequency);
			
			if(!isSuccess){
				isSuccess = isVacantString(symbolRate);
				
				if(!isSuccess){
					isSuccess = isNumeric(lnbFrequency);
					
					if(isSuccess){
						isSuccess = isNumeric(satFrequency);
						
						if(isSuccess){
							isSuccess = isNumeric(symbolRate);
							
							if(isSuccess){
								int s2LnbFrequency = stringToInt(lnbFrequency);
								int s2SatFrequency = stringToInt(satFrequency);
								
								int s2SymbolRate = stringToInt(symbolRate);
								
								if((Math.abs(s2LnbFrequency - s2SatFrequency) >= 950) && 
										(Math.abs(s2LnbFrequency - s2SatFrequency) <= 2150)){
									if(s2SymbolRate >= 0 && s2SymbolRate <= 45000){
										return 0;
									}else{
										return SYMBOLRATETYPE;
									}
								}else{
									return FREQUENCYMARGINTYPE;
								}
							}else{
								return 2;
							}
						}else{
							return 2;
						}
					}else{
						return 2;
					}
				}else{
					return 1;
				}
				
			}else{
				return 1;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * decoder output 解码器输出配置
	 * */
	public String validateDecoderOutputInfo(String dvbSubtitleLang,String ebuSubtitleLang,
			String audioLevel,String audioLang,int bissMode,String biss1Key,
			String bissEId,String bissEKey){
		logger.info("validate decoder output Info");
		
		int TunerS2InfoType = validateDecoderOutputInfoType(dvbSubtitleLang,ebuSubtitleLang,
				audioLevel,audioLang,bissMode,biss1Key,bissEId,bissEKey);
			
		switch(TunerS2InfoType){
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case LANGLENGTHTYPE:
				return LANGLENGTHERROR;
				
			case AUDIOLEVELTYPE:
				return AUDIOLEVELERROR;
				
			case BISS_1_KEY_LEN_TYPE:
				return BISS_1_KEY_LEN_ERROR;
				
			case BISS_E_KEY_LEN_TYPE:
				return BISS_E_KEY_LEN_ERROR;
				
			case BISS_E_ID_LEN_TYPE:
				return BISS_E_ID_LEN_ERROR;
				
			case BISS_HEX_TYPE:
				return BISS_HEX_ERROR;
				
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	/**
	 * All four text fields must be non-blank, but only audioLevel must be numeric, within 0..99.
	 * Next, each of the three language strings must pass isLongThan with 3, and any failure among
	 * them gives LANGLENGTHTYPE. BISS fields are checked last, so their codes appear only when
	 * everything else passes.
	 */
	private int validateDecoderOutputInfoType(String dvbSubtitleLang,
			String ebuSubtitleLang,String audioLevel,String audioLang,int bissMode,
			String biss1Key,String bissEId, String bissEKey){
		boolean isSuccess = isVacantString(dvbSubtitleLang);
		
		if(!isSuccess){
			isSuccess = isVacantString(ebuSubtitleLang);
			
			if(!isSuccess){
				isSuccess = isVacantString(audioLevel);
				
				if(!isSuccess){
					isSuccess = isVacantString(audioLang);
					
					if(!isSuccess){
						isSuccess = isNumeric(audioLevel);
						
						if(isSuccess){
							int aLevel = stringToInt(audioLevel);
							
							if(aLevel >= 0 && aLevel <= 99){
								boolean isDvbLen = isLongThan(dvbSubtitleLang, 3);
								if(isDvbLen){
									boolean isEbuLen = isLongThan(ebuSubtitleLang, 3);
									if(isEbuLen){
										boolean isLangLen = isLongThan(audioLang, 3);
										if(isLangLen){
											//验证biss信息
											int biss = validateBissInfos(bissMode,biss1Key,bissEId,bissEKey);
											return biss;
										}else{
											return LANGLENGTHTYPE;
										}
									}else{
										return LANGLENGTHTYPE;
									}
								}else{
									return LANGLENGTHTYPE;
								}
							}else{
								return AUDIOLEVELTYPE;
							}
							
						}else{
							return 2;
						}
					}else{
						return 1;
					}
				}else{
					return 1;
				}
			}else{
				return 1;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * output ip output 外部模块输出的ip的time to live
	 * */
	public String validateIpOutputInfo(String timeToLive){
		logger.info("validate ip output info");
		
		int type = validateIpOutputInfoType(timeToLive);
		
		switch(type){
		
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case 0:
				return "success";
				
		}
		
		return "success";
	}
	
	/**
	 * The helpers here are inverted wrappers: isVacantString4IpOutput is true when the value is
	 * not vacant. There is no range check, so any value accepted by isNumeric yields 0.
	 */
	private int validateIpOutputInfoType(String timeToLive){
		boolean isSuccess = isVacantString4IpOutput(timeToLive);
		
		if(isSuccess){
			isSuccess = isNumeric4IpOutput(timeToLive);
			
			if(isSuccess){
				return 0;
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * validate ip input
	 * */
	public String validateIpInputInfo(String multicastUp,String tsBitRate){
		logger.info("validate 4000P IP Input Info");
		
		int TunerS2InfoType = validateIpInputInfoType(multicastUp,tsBitRate);
			
		switch(TunerS2InfoType){
		
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case IN_MULTICASTUDPPORTTYPE:
				return IN_MULTICASTUDPPORTERROR;
			
			case IN_TSBITRATETYPE:
				return IN_TSBITRATEERROR;
				
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	/**
	 * The port range 1..65535 is checked before the bit rate range 0..99000. For example, port
	 * 1234 with rate 100000 gives IN_TSBITRATETYPE, while port 0 gives IN_MULTICASTUDPPORTTYPE
	 * whatever the rate.
	 */
	private int validateIpInputInfoType(String multicastUp,String tsBitRate){
		boolean isSuccess = isVacantString(multicastUp);
		
		if(!isSuccess){
			isSuccess = isVacantString(tsBitRate);
			
			if(!isSuccess){
				isSuccess = isNumeric(multicastUp);
				
				if(isSuccess){
					isSuccess = isNumeric(tsBitRate);
					
					if(isSuccess){
						int inMulticastUp = stringToInt(multicastUp);
						int inTsBitRate = stringToInt(tsBitRate);
						
						if(inMulticastUp >= 1 && inMulticastUp <= 65535){
							if(inTsBitRate >= 0 && inTsBitRate <= 99000){
								return 0;
							}else{
								return IN_TSBITRATETYPE;
							}
						}else{
							return IN_MULTICASTUDPPORTTYPE;
						}
					}else{
						return 2;
					}
				}else{
					return 2;
				}
			}else{
				return 1;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * validate filter output
	 * */
	public String validateFilterOutInfo(String outBitRate){
		logger.info("validate 4000P Filter Info");
		
		int TunerS2InfoType = validateFilterOutInfoType(outBitRate);
			
		switch(TunerS2InfoType){
		
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case OUT_BITRATE_TYPE:
				return OUT_BITRATE_ERROR;
				
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	private int validateFilterOutInfoType(String outBitRate){
		boolean isSuccess = isVacantString(outBitRate);
		
		if(!isSuccess){
			isSuccess = isNumeric(outBitRate);
			
			if(isSuccess){
				int filterBitRate = stringToInt(outBitRate);
				
				// Inclusive range 0..150000, the same bit rate limit that validateMuxOutInfoType
				// applies.
				if(filterBitRate >= 0 && filterBitRate <= 150000){
					return 0;
				}else{
					return OUT_BITRATE_TYPE;
				}
				
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * validate mux table project
	 * */
	public String validateMuxOutInfo(String tsId,String outBitRate){
		logger.info("validate 4000P Mux Info");
		
		int muxOutInfoType = validateMuxOutInfoType(tsId,outBitRate);
			
		switch(muxOutInfoType){
		
			case 1:
				return "nullError";
				
			case 2:
				return "Number Format Error";
				
			case OUT_TS_ID_TYPE:
				return OUT_TS_ID_ERROR;
			
			case OUT_BITRATE_TYPE:
				return OUT_BITRATE_ERROR;
				
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	private int validateMuxOutInfoType(String tsId,String outBitRate){
		boolean isSuccess = isVacantString(tsId);
		
		if(!isSuccess){
			isSuccess = isVacantString(outBitRate);
			
			if(!isSuccess){
				isSuccess = isNumeric(tsId);
				
				if(isSuccess){
					isSuccess = isNumeric(outBitRate);
					
					if(isSuccess){
						int id = stringToInt(tsId);
						int bitRate = stringToInt(outBitRate);
						
						// The TS ID is checked before the bit rate, so ID 70000 gives
						// OUT_TS_ID_TYPE even when the rate is also out of range.
						if(id >= 0 && id <= 65535){
							if(bitRate >= 0 && bitRate <= 150000){
								return 0;
							}else{
								return OUT_BITRATE_TYPE;
							}
						}else{
							return OUT_TS_ID_TYPE;
						}
					}else{
						return 2;
					}
				}else{
					return 2;
				}
			}else{
				return 1;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * validate ip one output
	 * */
	private int validatePEthernetOutputInfoType(int streamUdpPort,int multicastUdpPort){
		 	
		if( streamUdpPort != -1 && multicastUdpPort != -1){
			if(streamUdpPort >= 1 && streamUdpPort <= 65535){
				if(multicastUdpPort >= 1 && multicastUdpPort <= 65535){
					return 0;
				}else{
					return MULTICASTUDPPORTTYPE;
				}
			}else{
				return SOURCEUDPPORTTYPE;
			}
		}else{
			return 1;
		}
	}
	
	public String validatePEthernetOutputInfo(int streamUdpPort,int multicastUdpPort){
		logger.info("validate 4000P IP One Output Info");
		int pEthernetOutputInfoType = validatePEthernetOutputInfoType(streamUdpPort,multicastUdpPort);
			
		switch(pEthernetOutputInfoType){
			case 1:
				return "nullError";
				
			case SOURCEUDPPORTTYPE:
				return SOURCEUDPPORTERROR;
				
			case MULTICASTUDPPORTTYPE:
				return MULTICASTUDPPORTERROR;
				
			case 0:
				return "success";
			
		}
		
		return "success";
	}
	
	/**
	 * Returns the negation of isVacantString, which is why validateIpOutputInfoType proceeds when
	 * this is true.
	 */
	private boolean isVacantString4IpOutput(String timeToLive){
		boolean isSuccess = false;
		
		isSuccess = isVacantString(timeToLive);
		
		return !isSuccess;
	}
	
	/**
	 * Passes isNumeric's result straight through, and is used only for the time-to-live check.
	 */
	private boolean isNumeric4IpOutput(String timeToLive){
		boolean isSuccess = false;
		
		isSuccess = isNumeric(timeToLive);
		
		return isSuccess;
	}
	
	/**
	 * Mode 1 checks biss1Key with isLongThan against 12 and then isHex. Mode 2 checks the ID
	 * against 14 and then the key against 16, testing length before hex for each. A hex failure in
	 * any field gives the same BISS_HEX_TYPE.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId,
			String bissEKey) {
		boolean length = false;
		boolean hex = false;
		
		if(bissMode == 1){
			length = isLongThan(biss1Key,12);
			if(length){
				hex = isHex(biss1Key);
				if(hex){
					return 0;
				}else{
					return BISS_HEX_TYPE;
				}
			}else{
				return BISS_1_KEY_LEN_TYPE;
			}
		}else if(bissMode == 2){
			length = isLongThan(bissEId,14);
			if(length){
				hex = isHex(bissEId);
				if(hex){
					length = isLongThan(bissEKey,16);
					if(length){
						hex = isHex(bissEKey);
						if(hex){
							return 0;
						}else{
							return BISS_HEX_TYPE;
						}
					}else{
						return BISS_E_KEY_LEN_TYPE;
					}
				}else{
					return BISS_HEX_TYPE;
				}
			}else{
				return BISS_E_ID_LEN_TYPE;
			}
		}
		
		// Modes other than 1 and 2 skip every key check and count as valid.
		return 0;
	}
}
