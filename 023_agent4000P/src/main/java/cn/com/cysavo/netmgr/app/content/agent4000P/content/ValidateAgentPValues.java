/*
 * Validates the 4000P configuration values: satellite, cable and terrestrial tuner settings,
 * DVB-S2 input, unit name, output audio, language and BISS settings, Ethernet input and output
 * ports, filter bit rate and mux settings. Each public validator calls a private check that
 * returns an int code and maps it to a string with a switch. Code 0 falls to the default and
 * yields "success", code 1 yields "nullError", code 2 yields "Number Format Error", and codes 11
 * to 27 yield the public error constants. Each check stops at its first failing test, so only one
 * problem is reported per call.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * 对各种参数信息进行验证
 * 
 * 
 */
public class ValidateAgentPValues extends AgentContentBeanValidator {

	/**
	 * Result codes of the private checks. They start at 11 so they never collide with 0, 1 and 2,
	 * which the checks also return.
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

	/**
	 * Messages returned by the public validators, public so callers can compare a result against
	 * them.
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
	public static final String BISS_1_KEY_LEN_ERROR = "Biss 1 Key Error";
	public static final String BISS_E_KEY_LEN_ERROR = "Biss E Key Error";
	public static final String BISS_E_ID_LEN_ERROR = "Biss E ID Error";
	public static final String BISS_HEX_ERROR = "Biss Hex Error";

	public ValidateAgentPValues() {
		super();
	}

	/**
	 * -1 in any argument means the field was not filled in. The offset between LNB and satellite
	 * frequency must lie in 950..2150 inclusive: 9750 and 11000 give 1250 and pass, while 9750 and
	 * 10500 give 750 and fail. The symbol rate, 0..45000, is only checked once the offset passes.
	 */
	private int validatePTuner_SInfoType(int lnbFrequency, int satFrequency,
			int symbolRate) {
		if ((lnbFrequency == -1) || (satFrequency == -1) || (symbolRate == -1))
			return 1;

		if((Math.abs(lnbFrequency-satFrequency) < 950)
			|| (Math.abs(lnbFrequency-satFrequency) > 2150)) {
			return FREQUENCYMARGINTYPE;
		} 
		else {
			if ((symbolRate < 0) || (symbolRate > 45000)) {
				return SYMBOLRATETYPE;
			} else {
				return 0;
			}
		}

	}

	/**
	 * Maps the satellite tuner check code to its message.
	 */
	public String validatePTuner_SInfo(int lnbFrequency, int satFrequency,
			int symbolRate) {
		String error = "";
		logger.info("validate 4000P Tuner_S Info");
		switch (validatePTuner_SInfoType(lnbFrequency, satFrequency, symbolRate)) {
		case FREQUENCYMARGINTYPE:
			error = FREQUENCYMARGINERROR;
			break;
		case SYMBOLRATETYPE:
			error = SYMBOLRATEERROR;
			break;
		case 1:
			error = "nullError";
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * -1 means empty. The cable frequency must be 4800..86200 and the symbol rate 0..7000, both
	 * inclusive, and the frequency is tested first.
	 */
	private int validatePTuner_CInfoType(int cableFrequency, int cableSymbolRate) {
		if ((cableFrequency == -1) || (cableSymbolRate == -1))
			return 1;

		if ((cableFrequency < 4800) || (cableFrequency > 86200)) {
			return CABLEFREQUENCYTYPE;
		} else {
			if ((cableSymbolRate < 0) || (cableSymbolRate > 7000)) {
				return CABLESYMBOLRATETYPE;
			} else {
				return 0;
			}
		}

	}

	public String validatePTuner_CInfo(int cableFrequency, int cableSymbolRate) {
		String error = "";
		logger.info("validate 4000P Tuner_C Info");
		switch (validatePTuner_CInfoType(cableFrequency, cableSymbolRate)) {
		case CABLEFREQUENCYTYPE:
			error = CABLEFREQUENCYERROR;
			break;
		case CABLESYMBOLRATETYPE:
			error = CABLESYMBOLRATEERROR;
			break;
		case 1:
			error = "nullError";
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * Empty text returns 1 and non-numeric text returns 2 before any conversion, so stringToInt
	 * only receives text that isNumeric accepted. The accepted range is 0..870000.
	 */
	private int validatePTuner_TInfoType(String frequency) {
		if (isVacantString(frequency))
			return 1;
		if (isNumeric(frequency)) {
			int tFrequency = stringToInt(frequency);
			if ((tFrequency < 0) || (tFrequency > 870000)) {
				return TERFREQUENCYTYPE;
			} else {
				return 0;
			}
		} else {
			return 2;
		}
	}

	public String validatePTuner_TInfo(String frequency) {
		String error = "";
		logger.info("validate 4000P Tuner_T Info");
		switch (validatePTuner_TInfoType(frequency)) {
		case 1:
			error = "nullError";
			break;
		case 2:
			error = "Number Format Error";
			break;
		case TERFREQUENCYTYPE:
			error = TERFREQUENCYERROR;
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * String form of the satellite check, with code 2 added for text that is not numeric.
	 */
	public String validatePDVB_S2Info(String lnbFrequency,
			String satFrequency, String symbolRate) {
		String error = "";
		logger.info("validate 4000P DVB_S2 Info");
		switch (validatePDVB_S2InfoType(lnbFrequency, satFrequency, symbolRate)) {
		case FREQUENCYMARGINTYPE:
			error = FREQUENCYMARGINERROR;
			break;
		case SYMBOLRATETYPE:
			error = SYMBOLRATEERROR;
			break;
		case 1:
			error = "nullError";
			break;
		case 2:
			error = "Number Format Error";
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * All three fields are tested for emptiness before any is tested as a number, so an empty
	 * field reports nullError even when another field is non-numeric. The numeric limits are those
	 * of validatePTuner_SInfoType.
	 */
	private int validatePDVB_S2InfoType(String lnbFrequency,
			String satFrequency, String symbolRate) {
		int lnbFreq;
		int satFreq;
		int sr;
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency)
				|| isVacantString(symbolRate)) {
			return 1;
		}

		if (isNumeric(lnbFrequency) && isNumeric(satFrequency)
				&& isNumeric(symbolRate)) {
			lnbFreq = stringToInt(lnbFrequency);
			satFreq = stringToInt(satFrequency);
			sr = stringToInt(symbolRate);

			if((Math.abs(lnbFreq-satFreq) < 950)
				|| (Math.abs(lnbFreq-satFreq) > 2150)) {
				return FREQUENCYMARGINTYPE;
			} 
			else {
				if ((sr < 0) || (sr > 45000)) {
					return SYMBOLRATETYPE;
				} else {
					return 0;
				}
			}
		} else {
			return 2;
		}
	}

	/**
	 * Only the empty string fails. Because the literal is the receiver of equals, a null unitName
	 * does not throw and is reported as success.
	 */
	private int validateSystemInfoType(String unitName) {
		if (!"".equals(unitName)) {
			return 0;
		} else {
			return 1;
		}
	}

	public String validateSystemInfo(String unitName) {
		String error = "";
		logger.info("validate 4000P System Info");
		switch (validateSystemInfoType(unitName)) {
		case 1:
			error = "nullError";
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * Checks run in a fixed order: missing values, then an audio level of 0..99, then each
	 * language code exactly three characters long, then the BISS fields. The first failure decides
	 * the code. BISS codes are passed up unchanged, which is why validatePOutput1Info's switch
	 * lists them.
	 */
	private int validatePOutput1InfoType(int audioLevel,
			String dvbSubTitleLang, String ebuSubTitleLang, String audioLang,
			int bissMode, String biss1Key, String bissEId, String bissEKey) {
		if ((audioLevel == -1) || ("".equals(dvbSubTitleLang))
				|| ("".equals(ebuSubTitleLang)) || ("".equals(audioLang))) {
			return 1;
		} else {
			if ((audioLevel < 0) || (audioLevel > 99)) {
				return AUDIOLEVELTYPE;
			} else {
				if ((dvbSubTitleLang.length() != 3)
						|| (ebuSubTitleLang.length() != 3)
						|| (audioLang.length() != 3)
						) {
					return LANGLENGTHTYPE;
				} else {
					int biss = validateBissInfos(bissMode, biss1Key, bissEId, bissEKey);
					return biss;
				}
			}
		}
	}

	public String validatePOutput1Info(int audioLevel, String dvbSubTitleLang,
			String ebuSubTitleLang, String audioLang, 
			int bissMode, String biss1Key, String bissEId, String bissEKey) {
		String error = "";
		logger.info("validate 4000P Output Info");
		switch (validatePOutput1InfoType(audioLevel, dvbSubTitleLang,
				ebuSubTitleLang, audioLang, bissMode, biss1Key, bissEId, bissEKey)) {
		case 1:
			error = "nullError";
			break;
		case LANGLENGTHTYPE:
			error = LANGLENGTHERROR;
			break;
		case AUDIOLEVELTYPE:
			error = AUDIOLEVELERROR;
			break;
		case BISS_1_KEY_LEN_TYPE:
			error = BISS_1_KEY_LEN_ERROR;
			break;
		case BISS_E_KEY_LEN_TYPE:
			error = BISS_E_KEY_LEN_ERROR;
			break;
		case BISS_E_ID_LEN_TYPE:
			error = BISS_E_ID_LEN_ERROR;
			break;
		case BISS_HEX_TYPE:
			error = BISS_HEX_ERROR;
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * -1 in either port means empty. Both ports must be 1..65535, and the source port is checked
	 * before the multicast port.
	 */
	private int validatePEthernetOutputInfoType(int streamUdpPort,
			int multicastUdpPort) {

		if ((streamUdpPort == -1) || (multicastUdpPort == -1)) {
			return 1;
		}

		if ((streamUdpPort < 1) || (streamUdpPort > 65535)) {
			return SOURCEUDPPORTTYPE;
		}

		if ((multicastUdpPort < 1) || (multicastUdpPort > 65535)) {
			return MULTICASTUDPPORTTYPE;
		}

		return 0;
	}

	public String validatePEthernetOutputInfo(int streamUdpPort,
			int multicastUdpPort) {
		String error = "";
		logger.info("validate 4000P IP One " + "Output Info");
		switch (validatePEthernetOutputInfoType(streamUdpPort, multicastUdpPort)) {
		case 1:
			error = "nullError";
			break;
		case SOURCEUDPPORTTYPE:
			error = SOURCEUDPPORTERROR;
			break;
		case MULTICASTUDPPORTTYPE:
			error = MULTICASTUDPPORTERROR;
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	public String validate4000PEthernetInputInfo(int in_multicastUDPPort,
			int in_tsBitRate) {
		String error = "";

		logger.info("validate 4000P " + "IP One Input Info");
		switch (validate4000PEthernetInputInfoType(in_multicastUDPPort,
				in_tsBitRate)) {
		case 1:
			error = "nullError";
			break;
		case 2:
			error = "Number Format Error";
			break;
		case IN_MULTICASTUDPPORTTYPE:
			error = IN_MULTICASTUDPPORTERROR;
			break;
		case IN_TSBITRATETYPE:
			error = IN_TSBITRATEERROR;
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * Here -2 marks an empty field and -1 a field that could not be parsed. Because -2 is tested
	 * first, a port of -2 with a bit rate of -1 reports nullError. The port must be 1..65535 and
	 * the TS bit rate 0..99000.
	 */
	private int validate4000PEthernetInputInfoType(int in_multicastUp,
			int in_tsBitRate) {
		if ((in_multicastUp == -2) || (in_tsBitRate == -2)) {
			return 1;
		}

		if ((in_multicastUp == -1) || (in_tsBitRate == -1)) {
			return 2;
		}

		if ((in_multicastUp < 1) || (in_multicastUp > 65535)) {
			return IN_MULTICASTUDPPORTTYPE;
		}

		if ((in_tsBitRate < 0) || (in_tsBitRate > 99000)) {
			return IN_TSBITRATETYPE;
		} else {
			return 0;
		}

	}

	public String validate4000PFilterInfo(int outBitRate) {
		String error = "";
		logger.info("validate 4000P Filter Info");
		switch (validate4000PFilterInfoType(outBitRate)) {
		case 1:
			error = "nullError";
			break;
		case OUT_BITRATE_TYPE:
			error = OUT_BITRATE_ERROR;
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * -1 means empty. Otherwise the output bit rate must be 0..150000 inclusive.
	 */
	private int validate4000PFilterInfoType(int outBitRate) {
		if (outBitRate == -1)
			return 1;
		if ((outBitRate < 0) || (outBitRate > 150000))
			return OUT_BITRATE_TYPE;
		else {
			return 0;
		}
	}

	public String validate4000PMuxInfo(int tsId, int outBitRate) {
		String error = "";
		logger.info("validate 4000P Mux Info");
		switch (validate4000PMuxInfoType(tsId, outBitRate)) {
		case 2:
			error = "Number Format Error";
			break;
		case 1:
			error = "nullError";
			break;
		case OUT_BITRATE_TYPE:
			error = OUT_BITRATE_ERROR;
			break;
		case OUT_TS_ID_TYPE:
			error = OUT_TS_ID_ERROR;
			break;
		default:
			error = "success";
			break;
		}
		return error;
	}

	/**
	 * Unlike the Ethernet input check, -2 here returns code 2, which validate4000PMuxInfo reports
	 * as Number Format Error, and -1 returns code 1, reported as nullError. The TS ID must be
	 * 0..65535 and is checked before the bit rate of 0..150000.
	 */
	private int validate4000PMuxInfoType(int tsId, int outBitRate) {
		if ((tsId == -2) || (outBitRate == -2))
			return 2;
		if ((tsId == -1) || (outBitRate == -1))
			return 1;
		if ((tsId < 0) || (tsId > 65535)) {
			return OUT_TS_ID_TYPE;
		} else {
			if ((outBitRate < 0) || (outBitRate > 150000)) {
				return OUT_BITRATE_TYPE;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Mode 1 checks only the BISS-1 key, and mode 2 checks the BISS-E ID and then the BISS-E key.
	 * Every other mode returns 0 without looking at the strings. Each string goes through the
	 * inherited isLongThan check, with 12, 14 or 16, before isHex. A string failing the length
	 * check reports its own length code, and one passing it but failing isHex reports
	 * BISS_HEX_TYPE.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey) {
		boolean length;
		boolean hex;
		
		if(bissMode==1) {
			length = isLongThan(biss1Key, 12);
			if (length == true) {
				hex = isHex(biss1Key);
				if (hex == false) {
					return BISS_HEX_TYPE;
				}
			} else {
				return BISS_1_KEY_LEN_TYPE;
			}
		} else if (bissMode==2) {
			length = isLongThan(bissEId, 14);
			if (length == true) {
				hex = isHex(bissEId);
				if (hex == false) {
					return BISS_HEX_TYPE;
				} else {
					// The key is only examined after the ID passes both checks, so an invalid ID
					// hides an invalid key.
					length = isLongThan(bissEKey, 16);
					if (length == true) {
						hex = isHex(bissEKey);
						if (hex == false) {
							return BISS_HEX_TYPE;
						}
					} else {
						return BISS_E_KEY_LEN_TYPE;
					}
				}
			} else {
				return BISS_E_ID_LEN_TYPE;
			}
		}
		
		return 0;
	}
	
}
