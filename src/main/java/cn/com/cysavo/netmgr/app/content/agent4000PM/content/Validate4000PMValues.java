/*
 * Range-checks values typed into 4000PM configuration forms (satellite, cable and terrestrial
 * tuners, output, IP in and out, CM and QAM signals, filter, mux, system name and channel numbers)
 * and answers with a message key string. Integer inputs arrive already converted, with -1 meaning
 * an empty field; the mux check also takes -2 for bad format. String inputs are tested for vacancy
 * and numeric form with inherited helpers before stringToInt is called. The channel checks skip
 * the type-code step and return keys directly. validateSystemInfoType is public, unlike the other
 * type methods.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * Validators for 4000PM form values. Each check runs as a private method returning a type code,
 * and a public wrapper maps that code to a message key. Type codes 11 to 28 are local to this
 * class; NULLTYPE, NUMBER_FORMAT_TYPE and SUCCESSTYPE come from the parent and must not collide with them.
 */
public class Validate4000PMValues extends AgentContentBeanValidator {

	/**
	 * These codes must stay distinct from each other and from the inherited NULLTYPE,
	 * NUMBER_FORMAT_TYPE and SUCCESSTYPE, since each public method switches on them; a clash would
	 * make a switch fail to compile or pick the wrong key.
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
	private static final int CM_RF_FREQUENCY_TYPE = 24;
	private static final int CM_RF_ATTEN_TYPE = 25;
	private static final int QAM_OUT_RF_FREQUENCY_TYPE = 26;
	private static final int QAM_OUT_SYMBOLRATE_TYPE = 27;
	private static final int QAM_OUT_RF_ATTENUATION_TYPE = 28;

	/**
	 * The keys are plain strings handed back to callers, so callers can compare against these
	 * constants; renaming a value changes what the caller sees.
	 */
	public static final String FREQUENCYMARGINERROR = "frequencyMarginError";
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
	public static final String CM_RF_FREQUENCY_ERROR = "Cm RF Frequency Error";
	public static final String QAM_SYMBOLRATE_ERROR = "Qam SymbolRate Error";
	public static final String CM_RF_ATTEN_ERROR = "Cm RF Atten Error";
	public static final String QAM_OUT_RF_FREQUENCY_ERROR = "qam out rf frequency error";
	public static final String QAM_OUT_SYMBOLRATE_ERROR = "qam out symbolRate error";
	public static final String QAM_OUT_RF_ATTENUATION_ERROR = "qam rf attenuation error";
	
	private int validateTuner_SInputInfoType(int lnbFrequency, int satFrequency, int symbolRate) {

		if (lnbFrequency == -1 || satFrequency == -1 || symbolRate == -1) {
			return NULLTYPE;
		} else {
			// The test uses the absolute difference, so the order of the two frequencies does not
			// matter; e.g. 10600 and 11700 differ by 1100, inside the inclusive 950 to 2150
			// window, while 10600 and 11000 differ by 400 and fail.
			if(Math.abs(lnbFrequency - satFrequency) < 950 || Math.abs(lnbFrequency - satFrequency) > 2150) {
				return FREQUENCYMARGINTYPE;
			} else if (symbolRate < 0 || symbolRate > 45000) {
				return SYMBOLRATETYPE;
			} else {
				return SUCCESSTYPE;
			}
		}
	}

	/**
	 * 供幕选器接收调谐参数校验
	 * 
	 * @param lnbFrequency
	 * @param satFrequency
	 * @param symbolRate
	 * @return
	 */
	public String validateTuner_SInputInfo(int lnbFrequency, int satFrequency,int symbolRate) {

		switch (validateTuner_SInputInfoType(lnbFrequency, satFrequency, symbolRate)) {
		case NULLTYPE:
			return NULLERROR;
		case FREQUENCYMARGINTYPE:
			return FREQUENCYMARGINERROR;
		case SYMBOLRATETYPE:
			return SYMBOLRATEERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			// Any code the switch does not list maps to the empty string rather than to an error
			// key; the same fallback ends every wrapper below.
			return "";
		}
	}

	private int validateTuner_CInputInfoType(int cableFrequency, int cableSymbolRate) {

		if (cableFrequency == -1 || cableSymbolRate == -1) {
			return NULLTYPE;
		} else {
			// Inclusive bounds: 4600 and 86000 pass, 4599 fails; the symbol rate (0 to 7000) is
			// only judged once the frequency is in range.
			if (cableFrequency < 4600 || cableFrequency > 86000) {
				return CABLEFREQUENCYTYPE;
			} else if (cableSymbolRate < 0 || cableSymbolRate > 7000) {
				return CABLESYMBOLRATETYPE;
			} else {
				return SUCCESSTYPE;
			}
		}
	}

	/**
	 * 供幕选器接收广播参数校验
	 * 
	 * @param cableFrequency
	 * @param cableSymbolRate
	 * @return
	 */
	public String validateTuner_CInputInfo(int cableFrequency, int cableSymbolRate) {

		switch (validateTuner_CInputInfoType(cableFrequency, cableSymbolRate)) {
		case NULLTYPE:
			return NULLERROR;
		case CABLEFREQUENCYTYPE:
			return CABLEFREQUENCYERROR;
		case CABLESYMBOLRATETYPE:
			return CABLESYMBOLRATEERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	private int validateTuner_TInputInfoType(String frequency) {

		if (isVacantString(frequency)) {
			return NULLTYPE;
		} else {
			// The numeric test guards the parse, so stringToInt only ever sees text that isNumeric
			// accepted.
			if (!isNumeric(frequency)) {
				return NUMBER_FORMAT_TYPE;
			} else {
				int tFrequency = stringToInt(frequency);
				// Upper bound 870000 is inclusive; 0 also passes.
				if (tFrequency < 0 || tFrequency > 870000) {
					return TERFREQUENCYTYPE;
				} else {
					return SUCCESSTYPE;
				}
			}
		}
	}

	/**
	 * 供地面接收广播参数校验
	 * 
	 * @param frequency
	 * @return
	 */
	public String validateTuner_TInputInfo(String frequency) {

		switch (validateTuner_TInputInfoType(frequency)) {
		case NULLTYPE:
			return NULLERROR;
		case NUMBER_FORMAT_TYPE:
			return NUMBER_FORMAT_ERROR;
		case TERFREQUENCYTYPE:
			return TERFREQUENCYERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	/**
	 * Only the -1 empty marker is checked here, and any other value passes. The wrapper therefore
	 * can only return NULLERROR or SUCCESS.
	 */
	private int validateDVB_S2InputInfoType(int s2LnbFrequency, int s2SatFrequency, int s2SymbolRate) {

		if (s2LnbFrequency == -1 || s2SatFrequency == -1 || s2SymbolRate == -1) {
			return NULLTYPE;
		} else {
			return SUCCESSTYPE;
		}
	}

	/**
	 * S2参数校验
	 * 
	 * @param s2LnbFrequency
	 * @param s2SatFrequency
	 * @param s2SymbolRate
	 * @return
	 */
	public String validateDVB_S2InputInfo(int s2LnbFrequency, int s2SatFrequency, int s2SymbolRate) {

		switch (validateDVB_S2InputInfoType(s2LnbFrequency, s2SatFrequency, s2SymbolRate)) {
		case NULLTYPE:
			return NULLERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	private int validateOutputInfoType(int audioLevel, String dvbSubTitleLang, String ebuSubTitleLang, String audioLang) {

		// Only the exact empty string counts as a missing language, while audioLevel uses the -1
		// marker.
		if (audioLevel == -1 || "".equals(dvbSubTitleLang) || "".equals(ebuSubTitleLang) || "".equals(audioLang)) {
			return NULLTYPE;
		} else {
			// Audio level is judged first, so when both the level and a language are wrong the
			// caller gets AUDIOLEVELERROR, not LANGLENGTHERROR.
			if (audioLevel < 0 || audioLevel > 99) {
				return AUDIOLEVELTYPE;
			} else if (dvbSubTitleLang.length() != 3 || ebuSubTitleLang.length() != 3 || audioLang.length() != 3) {
				return LANGLENGTHTYPE;
			} else {
				return SUCCESSTYPE;
			}
		}
	}

	/**
	 * 输出参数校验
	 * 
	 * @param audioLevel
	 * @param dvbSubTitleLang
	 * @param ebuSubTitleLang
	 * @param audioLang
	 * @return
	 */
	public String validateOutputInfo(int audioLevel, String dvbSubTitleLang, String ebuSubTitleLang, String audioLang) {

		switch (validateOutputInfoType(audioLevel, dvbSubTitleLang, ebuSubTitleLang, audioLang)) {
		case NULLTYPE:
			return NULLERROR;
		case AUDIOLEVELTYPE:
			return AUDIOLEVELERROR;
		case LANGLENGTHTYPE:
			return LANGLENGTHERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	private int validateIpOutputInfoType(int streamUdpPort, int multicastUdpPort) {

		if (streamUdpPort == -1 || multicastUdpPort == -1) {
			return NULLTYPE;
		} else {
			// Port 0 fails, 1 and 65535 pass; the stream port is checked before the multicast
			// port, so only the first bad one is reported.
			if (streamUdpPort < 1 || streamUdpPort > 65535) {
				return SOURCEUDPPORTTYPE;
			} else if (multicastUdpPort < 1 || multicastUdpPort > 65535) {
				return MULTICASTUDPPORTTYPE;
			} else {
				return SUCCESSTYPE;
			}
		}
	}

	/**
	 * IP输出
	 * 
	 * @param streamUdpPort
	 * @param multicastUdpPort
	 * @return
	 */
	public String validateIpOutputInfo(int streamUdpPort, int multicastUdpPort) {

		switch (validateIpOutputInfoType(streamUdpPort, multicastUdpPort)) {
		case NULLTYPE:
			return NULLERROR;
		case SOURCEUDPPORTTYPE:
			return SOURCEUDPPORTERROR;
		case MULTICASTUDPPORTTYPE:
			return MULTICASTUDPPORTERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	/**
	 * IP输入
	 * 
	 * @param in_multicastUDPPort
	 * @param in_tsBitRate
	 * @return
	 */
	public String validateIpInputInfo(int in_multicastUDPPort, int in_tsBitRate) {

		switch (validateIpInputInfoType(in_multicastUDPPort, in_tsBitRate)) {
		case NULLTYPE:
			return NULLERROR;
		case IN_MULTICASTUDPPORTTYPE:
			return IN_MULTICASTUDPPORTERROR;
		case IN_TSBITRATETYPE:
			return IN_TSBITRATEERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	private int validateIpInputInfoType(int in_multicastUDPPort, int in_tsBitRate) {

		if (in_multicastUDPPort == -1 || in_tsBitRate == -1) {
			return NULLTYPE;
		} else {
			if (in_multicastUDPPort < 1 || in_multicastUDPPort > 65535) {
				return IN_MULTICASTUDPPORTTYPE;
			} else if (in_tsBitRate < 0 || in_tsBitRate > 99000) {
				return IN_TSBITRATETYPE;
			} else {
				return SUCCESSTYPE;
			}
		}
	}

	/**
	 * CM信号校验
	 * 
	 * @param rfFrequency
	 * @param rfAtten
	 * @return
	 */
	public String validateCmOutInfo(String rfFrequency, String rfAtten) {

		switch (validateCmOutInfoType(rfFrequency, rfAtten)) {
		case NULLTYPE:
			return NULLERROR;
		case NUMBER_FORMAT_TYPE:
			return NUMBER_FORMAT_ERROR;
		case CM_RF_FREQUENCY_TYPE:
			return CM_RF_FREQUENCY_ERROR;
		case CM_RF_ATTEN_TYPE:
			return CM_RF_ATTEN_ERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	private int validateCmOutInfoType(String rfFrequency, String rfAtten) {

		// Both fields must be non-vacant before any format check, so an empty attenuation reports
		// NULLERROR even when the frequency is malformed.
		if (isVacantString(rfFrequency) || isVacantString(rfAtten)) {
			return NULLTYPE;
		} else {
			// If either field is not numeric, NUMBER_FORMAT_TYPE is returned before either value is
			// parsed.
			if (!isNumeric(rfFrequency) || !isNumeric(rfAtten)) {
				return NUMBER_FORMAT_TYPE;
			}
			else {
				int frequency = stringToInt(rfFrequency);
				int atten = stringToInt(rfAtten);
				// Frequency 48000 to 860000 inclusive is checked before attenuation 0 to 18; e.g.
				// frequency 50000 with attenuation 20 reports CM_RF_ATTEN_ERROR.
				if (frequency < 48000 || frequency > 860000) {
					return CM_RF_FREQUENCY_TYPE;
				} else if (atten < 0 || atten > 18) {
					return CM_RF_ATTEN_TYPE;
				} else {
					return SUCCESSTYPE;
				}
			}
		}
	}

	/**
	 * QAM信号校验
	 * 
	 * @param rfFrequency
	 * @param symbolRate
	 * @param rfAttenuation
	 * @return
	 */
	public String validateQamOutInfo(String rfFrequency, String symbolRate, String rfAttenuation) {

		switch (validateQamOutInfoType(rfFrequency, symbolRate, rfAttenuation)) {
		case NULLTYPE:
			return NULLERROR;
		case NUMBER_FORMAT_TYPE:
			return NUMBER_FORMAT_ERROR;
		case QAM_OUT_RF_FREQUENCY_TYPE:
			return QAM_OUT_RF_FREQUENCY_ERROR;
		case QAM_OUT_SYMBOLRATE_TYPE:
			return QAM_OUT_SYMBOLRATE_ERROR;
		case QAM_OUT_RF_ATTENUATION_TYPE:
			return QAM_OUT_RF_ATTENUATION_ERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	private int validateQamOutInfoType(String rfFrequency, String symbolRate, String rfAttenuation) {

		// Same staging as the CM check: vacancy, then numeric form for all three fields, then
		// ranges.
		if (isVacantString(rfFrequency) || isVacantString(symbolRate) || isVacantString(rfAttenuation)) {
			return NULLTYPE;
		} else {
			if (!isNumeric(rfFrequency) || !isNumeric(symbolRate) || !isNumeric(rfAttenuation)) {
				return NUMBER_FORMAT_TYPE;
			}
			else {
				int frequency = stringToInt(rfFrequency);
				int rate = stringToInt(symbolRate);
				int attenuation = stringToInt(rfAttenuation);
				// The upper frequency bound here is 860900, not the 860000 used by the CM check;
				// then symbol rate 2000 to 7200 and attenuation 0 to 18, each reported only if
				// every earlier check passed.
				if (frequency < 48000 || frequency > 860900) {
					return QAM_OUT_RF_FREQUENCY_TYPE;
				} else if (rate < 2000 || rate > 7200) {
					return QAM_OUT_SYMBOLRATE_TYPE;
				} else if (attenuation < 0 || attenuation > 18) {
					return QAM_OUT_RF_ATTENUATION_TYPE;
				} else {
					return SUCCESSTYPE;
				}
			}
		}
	}

	private int validateFilterInfoType(int outBitRate) {

		if (outBitRate == -1) {
			return NULLTYPE;
		} else {
			// Same 0 to 150000 inclusive bit-rate window that validateMuxInfoType applies.
			if (outBitRate < 0 || outBitRate > 150000) {
				return OUT_BITRATE_TYPE;
			} else {
				return SUCCESSTYPE;
			}
		}
	}

	/**
	 * 过滤速率校验
	 * 
	 * @param outBitRate
	 * @return
	 */
	public String validateFilterInfo(int outBitRate) {

		switch (validateFilterInfoType(outBitRate)) {
		case NULLTYPE:
			return NULLERROR;
		case OUT_BITRATE_TYPE:
			return OUT_BITRATE_ERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	/**
	 * 复用参数校验
	 * 
	 * @param tsId
	 * @param outBitRate
	 */
	public String validateMuxInfo(int tsId, int outBitRate) {

		switch (validateMuxInfoType(tsId, outBitRate)) {
		case NULLTYPE:
			return NULLERROR;
		case NUMBER_FORMAT_TYPE:
			return NUMBER_FORMAT_ERROR;
		case OUT_BITRATE_TYPE:
			return OUT_BITRATE_ERROR;
		case OUT_TS_ID_TYPE:
			return OUT_TS_ID_ERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	private int validateMuxInfoType(int tsId, int outBitRate) {

		// -2 表示格式错误, -1 表示空值
		if(tsId == -2 || outBitRate == -2){
			return NUMBER_FORMAT_TYPE;
		}else if (tsId == -1 || outBitRate == -1) {
			return NULLTYPE;
		} else {
			// TS id must fit 0 to 65535 and is judged before the bit rate.
			if (tsId < 0 || tsId > 65535) {
				return OUT_TS_ID_TYPE;
			} else if (outBitRate < 0 || outBitRate > 150000) {
				return OUT_BITRATE_TYPE;
			} else {
				return SUCCESSTYPE;
			}
		}
	}

	/**
	 * Only the exact empty string yields NULLTYPE; any other value, a null reference included,
	 * returns SUCCESSTYPE because "".equals(null) is false.
	 */
	public int validateSystemInfoType(String unitName) {

		if (!"".equals(unitName)) {
			return SUCCESSTYPE;
		} else {
			return NULLTYPE;
		}
	}

	/**
	 * 系统管理-主机名称
	 * @param unitName
	 * @return
	 */
	public String validateSystemInfo(String unitName) {

		switch (validateSystemInfoType(unitName)) {
		case NULLTYPE:
			return NULLERROR;
		case SUCCESSTYPE:
			return SUCCESS;
		default:
			return "";
		}
	}

	/**
	 * 解码通道校验
	 * 
	 * @param channel
	 * @return
	 */
	public String validateDecoderChannelInfo(int channel) {

		// Channels 0 to 3 inclusive are accepted; there is no empty marker here, so -1 simply gets
		// CHANNELERROR.
		if (channel >= 0 && channel <= 3) {
			return SUCCESS;
		} else {
			return CHANNELERROR;
		}
	}

	/**
	 * CI通道校验
	 * 
	 * @param channel
	 * @return
	 */
	public String validateCIChannelInfo(int channel) {

		// Narrower range than the decoder and filter checks: only 0, 1 and 2 pass.
		if (channel >= 0 && channel <= 2) {
			return SUCCESS;
		} else {
			return CHANNELERROR;
		}
	}

	/**
	 * 过滤通道校验
	 * 
	 * @param channel
	 * @return
	 */
	public String validateFilterChannelInfo(int channel) {

		// Same 0 to 3 window as the decoder channel check.
		if (channel >= 0 && channel <= 3) {
			return SUCCESS;
		} else {
			return CHANNELERROR;
		}
	}
}
