/*
 * Validates device settings: the satellite, cable and terrestrial tuner values, IP input, filter
 * and mux output, Ethernet output ports, audio/subtitle output and decoder values, and BISS keys.
 * Each public validate method logs a line, calls a private ...Type method that returns an int
 * code, and maps that code through a switch to a result string. Code 1 gives "nullError", 2 gives
 * "Number Format Error", and 11 to 27 give the matching public error constant; 0, or any unlisted
 * code, gives "success". Checks run in a fixed order and the first failing rule is the only one
 * reported. The vacancy, numeric, conversion, length and hex tests are inherited from
 * AgentContentBeanValidator.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateP5000Values extends AgentContentBeanValidator {
	/**
	 * Private result codes from the ...Type methods. The literals 1 (vacant input), 2 (non-numeric
	 * input) and 0 (all checks passed) are used alongside them, so these values must not reuse 0,
	 * 1 or 2.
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
	 * Public result strings returned when a range, length or hex rule fails; each is paired with
	 * one of the private codes above through the switches below.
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

	/**
	 * Set by the private constructor; stays null until getInstance first builds an object.
	 */
	private static ValidateP5000Values instance = null;

	/**
	 * The first call finds instance null and builds a new object, whose constructor stores itself
	 * in instance; later calls return that stored object.
	 */
	public static ValidateP5000Values getInstance() {
		if (instance == null) {
			return new ValidateP5000Values();
		} else {
			return instance;
		}
	}

	private ValidateP5000Values() {
		instance = this;
	}

	/**
	 * Satellite tuner check: turns the code from validateTuner_SInfoType into the string shown by
	 * the switch.
	 */
	public String validateTuner_SInfo(String lnbFrequency, String satFrequency, String symbolRate) {
		logger.info("validate 4000P Tuner_S Info");
		switch (validateTuner_SInfoType(lnbFrequency, satFrequency, symbolRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case FREQUENCYMARGINTYPE:
			return FREQUENCYMARGINERROR;
		case SYMBOLRATETYPE:
			return SYMBOLRATEERROR;

		default:
			return "success";
		}
	}

	/**
	 * Returns 1 if any string is vacant and 2 if any is non-numeric, then tests the LNB/satellite
	 * frequency spacing before the symbol rate. Example: lnb 10600 and sat 11800 differ by 1200,
	 * inside 950..2150, so they pass; lnb 10600 and sat 11000 differ by 400 and give
	 * FREQUENCYMARGINTYPE. Math.abs makes the order of the two frequencies irrelevant.
	 */
	private int validateTuner_SInfoType(String lnbFrequency, String satFrequency, String symbolRate) {
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency) || isVacantString(symbolRate)) {
			return 1;
		} else if ((!isNumeric(lnbFrequency)) || (!isNumeric(satFrequency) || (!isNumeric(symbolRate)))) {
			return 2;

		} else {
			int sLnbFrequency = stringToInt(lnbFrequency);
			int sSatFrequency = stringToInt(satFrequency);
			int sSymbolRate = stringToInt(symbolRate);
			// 频率增量 950MHz<=|x|<=2150MHz
			if (Math.abs(sLnbFrequency - sSatFrequency) < 950 || Math.abs(sLnbFrequency - sSatFrequency) > 2150) {
				return FREQUENCYMARGINTYPE;
			} else if ( sSymbolRate < 0 || sSymbolRate > 45000) {
				return SYMBOLRATETYPE;
			} else {
				return 0;
			}
		}
	}

	public String validateTuner_CInfo(String cableFrequency, String cableSymbolRate) {
		logger.info("validate 4000P Tuner_C Info");
		switch (validateTuner_CInfoType(cableFrequency, cableSymbolRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case CABLEFREQUENCYTYPE:
			return CABLEFREQUENCYERROR;
		case CABLESYMBOLRATETYPE:
			return CABLESYMBOLRATEERROR;
		default:
			return "success";
		}
	}

	/**
	 * The cable frequency must be 48000..862000 and is tested before the symbol rate, which must
	 * be 0..7000. Frequency 47000 with symbol rate 9000 therefore reports only CABLEFREQUENCYTYPE.
	 */
	private int validateTuner_CInfoType(String cableFrequency, String cableSymbolRate) {
		if (isVacantString(cableFrequency) || isVacantString(cableSymbolRate)) {
			return 1;
		} else if (!isNumeric(cableFrequency) || !isNumeric(cableSymbolRate)) {
			return 2;
		} else {
			int frequency = stringToInt(cableFrequency);
			int symbolRate = stringToInt(cableSymbolRate);

			if (frequency < 48000 || frequency > 862000) {
				return CABLEFREQUENCYTYPE;
			} else if (symbolRate < 0 || symbolRate > 7000) {
				return CABLESYMBOLRATETYPE;
			} else {
				return 0;
			}
		}
	}

	public String validateTuner_TInfo(String frequency) {
		logger.info("validate 4000P Tuner_T Info");
		switch (validateTuner_TInfoType(frequency)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case TERFREQUENCYTYPE:
			return TERFREQUENCYERROR;
		default:
			return "success";
		}
	}

	/**
	 * The terrestrial frequency must be 0..870000 inclusive; this is the only range rule for this
	 * tuner.
	 */
	private int validateTuner_TInfoType(String frequency) {
		if (isVacantString(frequency)) {
			return 1;
		} else if (!isNumeric(frequency)) {
			return 2;
		} else {
			int tFrequency = stringToInt(frequency);
			if (tFrequency < 0 || tFrequency > 870000) {
				return TERFREQUENCYTYPE;
			} else {
				return 0;
			}
		}
	}

	public String validateTuner_S2Info(String s2_lnbFrequency, String s2_satFrequency, String s2_symbolRate) {
		logger.info("validate 4000P DVB_S2 Info");
		switch (validateTuner_S2InfoType(s2_lnbFrequency, s2_satFrequency, s2_symbolRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case FREQUENCYMARGINTYPE:
			return FREQUENCYMARGINERROR;
		case SYMBOLRATETYPE:
			return SYMBOLRATEERROR;

		default:
			return "success";
		}
	}

	/**
	 * Repeats the vacancy, numeric, spacing (950..2150) and symbol-rate (0..45000) rules of
	 * validateTuner_SInfoType as a separate copy. Changing a range in one method does not change
	 * it in the other.
	 */
	private int validateTuner_S2InfoType(String lnbFrequency, String satFrequency, String symbolRate) {
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency) || isVacantString(symbolRate)) {
			return 1;
		} else if ((!isNumeric(lnbFrequency)) || (!isNumeric(satFrequency) || (!isNumeric(symbolRate)))) {
			return 2;

		} else {
			int s2LnbFrequency = stringToInt(lnbFrequency);
			int s2SatFrequency = stringToInt(satFrequency);
			int s2SymbolRate = stringToInt(symbolRate);
			// 频率增量 950MHz<=|x|<=2150MHz
			if (Math.abs(s2LnbFrequency - s2SatFrequency) < 950 || Math.abs(s2LnbFrequency - s2SatFrequency) > 2150) {
				return FREQUENCYMARGINTYPE;

			} else if (s2SymbolRate < 0 || s2SymbolRate > 45000) {
				return SYMBOLRATETYPE;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Combines the language and audio-level checks with the BISS checks and maps the resulting
	 * code, including every BISS code, to its string.
	 */
	public String validateOutputInfo(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel, String audioLang, int bissMode,
			String biss1Key, String bissEId, String bissEKey) {
		logger.info("validate 4000P Output Info");
		switch (validateOutputInfoType(dvbSubtitleLang, ebuSubtitleLang, audioLevel, audioLang,  bissMode, biss1Key, bissEId, bissEKey)) {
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
		default:
			return "success";
		}
	}

	/**
	 * Only the language and level strings go through the vacancy test; the BISS arguments are left
	 * to validateBissInfos. The audio level (0..99) is tested before the three language strings,
	 * so a bad level hides a bad language. When both pass, the BISS code is returned unchanged, so
	 * 0 from it means overall success.
	 */
	private int validateOutputInfoType(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel, String audioLang,  int bissMode,
			String biss1Key, String bissEId, String bissEKey) {
		if (isVacantString(dvbSubtitleLang) || isVacantString(ebuSubtitleLang) || isVacantString(audioLevel)
				|| isVacantString(audioLang)) {
			return 1;
		} else if (!isNumeric(audioLevel)) {
			return 2;
		} else {
			int aLevel = stringToInt(audioLevel);
			if (aLevel < 0 || aLevel > 99) {
				return AUDIOLEVELTYPE;
			}
			// Each of the three language strings must pass the inherited isLongThan test with 3.
			if ( (!isLongThan(dvbSubtitleLang, 3))|| (!isLongThan(ebuSubtitleLang, 3))
					|| (!isLongThan(audioLang, 3)) ) {
				return LANGLENGTHTYPE;
			}
			int biss = validateBissInfos(bissMode, biss1Key, bissEId, bissEKey);
			return biss;
		}
	}

	/**
	 * Runs only the BISS checks, with no vacancy or numeric test of its own. A mode other than 1
	 * or 2 always gives "success".
	 */
	public String validateBissInfo( int bissMode, String biss1Key, String bissEId, String bissEKey) {
		logger.info("validate 4000P Output Info");
		switch (validateBissInfos(bissMode, biss1Key, bissEId, bissEKey)) {
		case 1:
			return "nullError";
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
		default:
			return "success";
		}
	}

	/**
	 * MultiCastPort TSBitRate
	 */
	public String validateIpInputInfo(String multicastUp, String tsBitRate) {
		logger.info("validate 4000P IP Input Info");
		switch (validateIpInputInfoType(multicastUp, tsBitRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case IN_MULTICASTUDPPORTTYPE:
			return IN_MULTICASTUDPPORTERROR;
		case IN_TSBITRATETYPE:
			return IN_TSBITRATEERROR;
		default:
			return "success";
		}
	}

	/**
	 * The multicast port must be 1..65535 and the TS bit rate 0..99000; the port is tested first.
	 * Example: port 0 with bit rate 50000 gives IN_MULTICASTUDPPORTTYPE.
	 */
	private int validateIpInputInfoType(String multicastUp, String tsBitRate) {
		if (isVacantString(multicastUp) || isVacantString(tsBitRate)) {
			return 1;
		} else if ((!isNumeric(multicastUp)) || (!isNumeric(tsBitRate))) {
			return 2;
		} else {
			int inMulticastUp = stringToInt(multicastUp);
			int inTsBitRate = stringToInt(tsBitRate);
			// 1~65535
			if (inMulticastUp < 1 || inMulticastUp > 65535) {
				return IN_MULTICASTUDPPORTTYPE;
			} else if (inTsBitRate < 0 || inTsBitRate > 99000) {
				return IN_TSBITRATETYPE;
			} else {
				return 0;
			}
		}
	}

	public String validateFilterOutInfo(String outBitRate) {
		logger.info("validate 4000P Filter Info");
		switch (validateFilterOutInfoType(outBitRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case OUT_BITRATE_TYPE:
			return OUT_BITRATE_ERROR;
		default:
			return "success";
		}
	}

	/**
	 * The output bit rate must be 0..150000 inclusive. The mux check uses the same ceiling and the
	 * same OUT_BITRATE_TYPE code.
	 */
	private int validateFilterOutInfoType(String outBitRate) {
		if (isVacantString(outBitRate)) {
			return 1;
		} else if (!isNumeric(outBitRate)) {
			return 2;
		} else {
			int bitRate = stringToInt(outBitRate);
			if (bitRate < 0 || bitRate > 150000) {
				return OUT_BITRATE_TYPE;
			} else {
				return 0;
			}
		}
	}

	/**
	 * MUX INFO
	 */
	public String validateMuxOutInfo(String tsId, String outBitRate) {
		logger.info("validate 4000P Mux Info");
		switch (validateMuxOutInfoType(tsId, outBitRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case OUT_TS_ID_TYPE:
			return OUT_TS_ID_ERROR;
		case OUT_BITRATE_TYPE:
			return OUT_BITRATE_ERROR;
		default:
			return "success";
		}
	}

	/**
	 * The TS id must be 0..65535 and is checked before the bit rate, which must be 0..150000. An
	 * id of 70000 therefore reports OUT_TS_ID_TYPE whatever the bit rate is.
	 */
	private int validateMuxOutInfoType(String tsId, String outBitRate) {
		if (isVacantString(tsId) || isVacantString(outBitRate)) {
			return 1;
		} else if (!isNumeric(tsId) || !isNumeric(outBitRate)) {
			return 2;
		} else {
			int id = stringToInt(tsId);
			int bitRate = stringToInt(outBitRate);
			if (id < 0 || id > 65535) {
				return OUT_TS_ID_TYPE;
			} else if (bitRate < 0 || bitRate > 150000) {
				return OUT_BITRATE_TYPE;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Takes ints that are already parsed, so -1 marks a missing value and gives 1 before any range
	 * test. Otherwise the stream port, then the multicast port, must each be 1..65535. Example: 0
	 * and 5000 give SOURCEUDPPORTTYPE.
	 */
	private int validatePEthernetOutputInfoType(int streamUdpPort, int multicastUdpPort) {
		if (streamUdpPort == -1 || multicastUdpPort == -1) {
			return 1;
		} else if (streamUdpPort < 1 || streamUdpPort > 65535) {
			return SOURCEUDPPORTTYPE;

		} else if (multicastUdpPort < 1 || multicastUdpPort > 65535) {
			return MULTICASTUDPPORTTYPE;

		} else {
			return 0;
		}

	}

	/**
	 * No numeric-format case is needed here because the ports arrive as ints; only codes 1, 18 and
	 * 19 produce an error string.
	 */
	public String validatePEthernetOutputInfo(int streamUdpPort, int multicastUdpPort) {
		logger.info("validate 4000P IP One Output Info");
		switch (validatePEthernetOutputInfoType(streamUdpPort, multicastUdpPort)) {
		case 1:
			return "nullError";
		case SOURCEUDPPORTTYPE:
			return SOURCEUDPPORTERROR;
		case MULTICASTUDPPORTTYPE:
			return MULTICASTUDPPORTERROR;
		default:
			return "success";
		}
	}

	/**
	 * Mode 1 checks only biss1Key: the isLongThan test with 12, then isHex. Mode 2 checks bissEId
	 * (isLongThan with 14, then isHex) before bissEKey (isLongThan with 16, then isHex). A failed
	 * length test returns that field's length code, and a failed hex test returns BISS_HEX_TYPE
	 * for any field. Any other mode skips every check, and none of the strings is tested for
	 * vacancy here.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey) {
		if (bissMode == 1) {
			boolean length = isLongThan(biss1Key,12) ;
			if (length) {
				boolean hex = isHex(biss1Key);
				// An empty branch means this key passed; control falls through to the final return
				// 0.
				if (hex) {

				} else {
					return BISS_HEX_TYPE;
				}
			} else {
				return BISS_1_KEY_LEN_TYPE;
			}
		} else if (bissMode == 2) {
			boolean length = isLongThan(bissEId,14) ;
			if (length) {
				boolean hex = isHex(bissEId);
				if (hex) {
					length = isLongThan(bissEKey,16) ;
					if (length) {
						hex = isHex(bissEKey);
						if (hex) {

						} else {
							return BISS_HEX_TYPE;
						}
					} else {
						return BISS_E_KEY_LEN_TYPE;
					}
				} else {
					return BISS_HEX_TYPE;
				}
			} else {
				return BISS_E_ID_LEN_TYPE;
			}
		}
		
		// Reached when every check for the selected mode passes, or when the mode is neither 1 nor
		// 2.
		return 0;
	}

	/**
	 * Covers two audio tracks, each with a level and a language, plus the DVB and EBU subtitle
	 * languages, and maps the code from validateDecoderInfoType.
	 */
	public String validateDecoderInfo(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel,
			String audioLang, String audio2Level, String audio2Lang) {
		logger.info("validate 5000P Output Info");
		switch (validateDecoderInfoType(dvbSubtitleLang, ebuSubtitleLang, audioLevel, audioLang, audio2Level, audio2Lang)) {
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
		default:
			return "success";
		}
	}

	/**
	 * All six strings must be non-vacant and both levels numeric. If either level falls outside
	 * 0..99 the result is AUDIOLEVELTYPE, without saying which level failed. Only the two subtitle
	 * languages take the isLongThan test with 3; the audio language strings need only be
	 * non-vacant. Example: levels 50 and 100 give AUDIOLEVELTYPE even when a subtitle language
	 * would also fail.
	 */
	private int validateDecoderInfoType(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel1, String audioLang1,
			String audioLevel2, String audioLang2) {
		if (isVacantString(dvbSubtitleLang) || isVacantString(ebuSubtitleLang) || isVacantString(audioLevel1)
				|| isVacantString(audioLang1) || isVacantString(audioLevel2) || isVacantString(audioLang2)) {
			return 1;
		} else if (!isNumeric(audioLevel1) || !isNumeric(audioLevel2)) {
			return 2;
		} else {
			int aLevel = stringToInt(audioLevel1);
			int aLevel2 = stringToInt(audioLevel2);
			if (aLevel < 0 || aLevel > 99 || aLevel2 < 0 || aLevel2 > 99) {
				return AUDIOLEVELTYPE;
			}
			if ((!isLongThan(dvbSubtitleLang,3)) || (!isLongThan(ebuSubtitleLang,3)) ) {
				return LANGLENGTHTYPE;
			}
		
			return 0;
		}
	}
}
