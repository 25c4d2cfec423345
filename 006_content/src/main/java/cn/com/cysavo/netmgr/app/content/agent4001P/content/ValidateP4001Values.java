/*
 * Validates the text a user enters for the P4001 tuner, decoder, BISS, IP and mux settings, and
 * returns 0 when every value passes or a numeric code for the first failing check. Each public
 * method runs its checks in the same order: a blank check (code 1), then a numeric check (code 2),
 * then range or format checks that each report their own constant, stopping at the first failure.
 * The blank, numeric, conversion, length and hex tests are the inherited AgentContentBeanValidator
 * helpers. The class keeps no per-call state, so the one lazily created instance is shared by all
 * callers.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateP4001Values extends AgentContentBeanValidator {
	/**
	 * Stays null until the first getInstance call creates the single instance.
	 */
	private static ValidateP4001Values validateP4001Values = null;

	/**
	 * Error codes returned by the validate methods. Because 0 means valid, 1 a blank value and 2 a
	 * non-numeric one, these codes start at 11 and are grouped in blocks by area: tuner and
	 * decoder, mux, BISS, IP output and IP input.
	 */
	public static final int TUNER_S_FREQUENCY_MARGIN_ERROR = 11;
	public static final int TUNER_S_LNB_LO_FREQUENCY_RANGE_ERROE = 12;
	public static final int TUNER_S_SATELLITE_FREQUENCY_RANGE_ERROR = 13;
	public static final int TUNER_S_SYMBOL_RATE_RANGE_ERROR = 14;
	
	public static final int TUNER_C_FREQUENCY_RANGE_ERROR = 15;
	public static final int TUNER_C_SYMBOL_RATE_RANGE_ERROR = 16;
	
	public static final int TUNER_T_FREQUENCY_RANGE_ERROR = 17;
	
	public static final int TUNER_DTMB_FREQUENCY_4_DTMB_SIGNAL_TYPE_RANGE_ERROR = 18;
	public static final int TUNER_DTMB_FREQUENCY_4_DVBC_SIGNAL_TYPE_RANGE_ERROR = 19;
	public static final int TUNER_DTMB_SYMBOL_RATE_4_DVBC_SIGNAL_TYPE_RANGE_ERROR = 20;
	
	public static final int LANGUAGE_LENGTH_ERROR = 21;
	
	public static final int DECODER_AUDIO_LEVEL_RANGE_ERROR = 22;
	
	public static final int MUX_OUTPUT_MAX_BIT_RATE_RANGE_ERROR = 31;
	public static final int MUX_OUTPUT_TS_ID_RANGE_ERROR = 32;

	public static final int BISS_1_KEY_LENGTH_ERROR = 41;
	public static final int BISS_E_KEY_LENGTH_ERROR = 42;
	public static final int BISS_E_ID_LENGTH_ERROR = 43;
	
	public static final int BISS_1_KEY_HEX_ERROR = 44;
	public static final int BISS_E_ID_HEX_ERROR = 45;
	public static final int BISS_E_KEY_HEX_ERROR = 46;
	
	public static final int IP_OUTPUT_TIME_TO_LIVE_RANGE_ERROR = 51;
	public static final int IP_DUAL_OUTPUT_DVB_UNI_MULTICAST_1_UDP_PORT_RANGE_ERROR = 52;
	public static final int IP_DUAL_OUTPUT_DVB_UNI_MULTICAST_2_UDP_PORT_RANGE_ERROR = 53;
	
	public static final int IP_INPUT_MULTICAST_UDP_PORT_RANGE_ERROR = 61;
	public static final int IP_INPUT_TS_BIT_RATE_RANGE_ERROR = 62;
	
	/**
	 * Internal code returned by validateIpUniMulticastUdpPort. The two dual-output port wrappers
	 * turn it into 52 or 53, so no public method returns 100.
	 */
	private int IP_UNI_MULTICAST_UDP_PORT_RANGE_ERROR = 100;
	
	private ValidateP4001Values() {}

	/**
	 * Synchronized so that two threads making the first call at once cannot each create an
	 * instance.
	 */
	public static synchronized ValidateP4001Values getInstance() {
		if (validateP4001Values == null) {
			validateP4001Values = new ValidateP4001Values();
		}

		return validateP4001Values;
	}

	/**
	 * Both frequencies must lie in 1000..26500, and they must differ by 950..2150. For example, an
	 * LO of 10600 and a satellite frequency of 11700 differ by 1100 and pass, while 10600 and
	 * 11000 differ by 400 and return TUNER_S_FREQUENCY_MARGIN_ERROR.
	 */
	public int validateTuner_SInfo(String lnbFrequency, String satFrequency,
			String symbolRate) {
		int result = 0;

		// One blank field fails the whole group with code 1 before anything is parsed.
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency)
				|| isVacantString(symbolRate)) {
			result = 1;
			return result;
		}

		// This check runs before stringToInt, so the conversion only sees text that passed
		// isNumeric.
		if (!isNumeric(lnbFrequency) || !isNumeric(satFrequency)
				|| !isNumeric(symbolRate)) {
			result = 2;
			return result;
		}

		int sLnbFrequency = stringToInt(lnbFrequency);
		int sSatFrequency = stringToInt(satFrequency);
		int sSymbolRate = stringToInt(symbolRate);

		if ((sLnbFrequency < 1000) || (sLnbFrequency > 26500)) {
			result = TUNER_S_LNB_LO_FREQUENCY_RANGE_ERROE;
			return result;
		}

		if ((sSatFrequency < 1000) || (sSatFrequency > 26500)) {
			result = TUNER_S_SATELLITE_FREQUENCY_RANGE_ERROR;
			return result;
		}

		// Math.abs makes the margin symmetric, so the LO may sit above or below the satellite
		// frequency.
		if ((Math.abs(sLnbFrequency - sSatFrequency) < 950)
				|| (Math.abs(sLnbFrequency - sSatFrequency) > 2150)) {
			result = TUNER_S_FREQUENCY_MARGIN_ERROR;
			return result;
		}

		// The symbol rate range is 2000..45000 inclusive. It is checked last, so a frequency error
		// is reported ahead of a symbol rate error.
		if ((sSymbolRate < 2000) || (sSymbolRate > 45000)) {
			result = TUNER_S_SYMBOL_RATE_RANGE_ERROR;
			return result;
		}

		return result;
	}

	/**
	 * The frequency must be 51000..858000 (code 15) and the symbol rate 1000..7000 (code 16); the
	 * frequency is checked first.
	 */
	public int validateTuner_CInfo(String cableFrequency, String cableSymbolRate) {
		int result = 0;

		if (isVacantString(cableFrequency) || isVacantString(cableSymbolRate)) {
			result = 1;
			return result;
		}

		if (!isNumeric(cableFrequency) || !isNumeric(cableSymbolRate)) {
			result = 2;
			return result;
		}

		int frequency = stringToInt(cableFrequency);
		int symbolRate = stringToInt(cableSymbolRate);

		if ((frequency < 51000) || (frequency > 858000)) {
			result = TUNER_C_FREQUENCY_RANGE_ERROR;
			return result;
		}

		if ((symbolRate < 1000) || (symbolRate > 7000)) {
			result = TUNER_C_SYMBOL_RATE_RANGE_ERROR;
			return result;
		}

		return result;
	}

	public int validateTuner_TInfo(String frequency) {
		int result = 0;

		if (isVacantString(frequency)) {
			result = 1;
			return result;
		}

		if (!isNumeric(frequency)) {
			result = 2;
			return result;
		}

		int tFrequency = stringToInt(frequency);

		// There is no -1 exemption here, unlike in the DTMB, TTL and port helpers, so a converted
		// value of -1 fails with code 17.
		if ((tFrequency < 0) || (tFrequency > 870000)) {
			result = TUNER_T_FREQUENCY_RANGE_ERROR;
			return result;
		}

		return result;
	}

	/**
	 * Uses the same limits and the same TUNER_S_* codes as validateTuner_SInfo, so a returned code
	 * does not show which of the two methods failed.
	 */
	public int validateTuner_S2Info(String lnbFrequency, String satFrequency,
			String symbolRate) {
		int result = 0;

		if (isVacantString(lnbFrequency) || isVacantString(satFrequency)
				|| isVacantString(symbolRate)) {
			result = 1;
			return result;
		}

		if (!isNumeric(lnbFrequency) || !isNumeric(satFrequency)
				|| !isNumeric(symbolRate)) {
			result = 2;
			return result;
		}

		int s2LnbFrequency = stringToInt(lnbFrequency);
		int s2SatFrequency = stringToInt(satFrequency);
		int s2SymbolRate = stringToInt(symbolRate);

		if ((s2LnbFrequency < 1000) || (s2LnbFrequency > 26500)) {
			result = TUNER_S_LNB_LO_FREQUENCY_RANGE_ERROE;
			return result;
		}

		if ((s2SatFrequency < 1000) || (s2SatFrequency > 26500)) {
			result = TUNER_S_SATELLITE_FREQUENCY_RANGE_ERROR;
			return result;
		}

		if ((Math.abs(s2LnbFrequency - s2SatFrequency) < 950)
				|| (Math.abs(s2LnbFrequency - s2SatFrequency) > 2150)) {
			result = TUNER_S_FREQUENCY_MARGIN_ERROR;
			return result;
		}

		if ((s2SymbolRate < 2000) || (s2SymbolRate > 45000)) {
			result = TUNER_S_SYMBOL_RATE_RANGE_ERROR;
			return result;
		}

		return result;
	}

	/**
	 * Only the fields of the selected signal type are checked: 0 checks the DTMB frequency, and 1
	 * checks the DVB-C frequency and symbol rate. For any other signalType, both helpers leave
	 * isSuccess true and the switch matches no case, so the result is 0.
	 */
	public int validateTunerInputDTMBInfo(int signalType,
			String dtmbTypeFrequency, String dvbcTypeFrequency,
			String dvbcTypeSymbolRate) {
		int result = validateTunerInputDTMBVacantString(signalType,
				dtmbTypeFrequency, dvbcTypeFrequency, dvbcTypeSymbolRate);
		if (result == 0) {
			result = validateTunerInputDTMBNumeric(signalType,
					dtmbTypeFrequency, dvbcTypeFrequency, dvbcTypeSymbolRate);
			if (result == 0) {
				switch (signalType) {
				case 0:
					result = validateTunerDTMBInfo4DTMBSignalType(dtmbTypeFrequency);
					break;
				case 1:
					result = validateTunerDTMBInfo4DVBCSignalType(dvbcTypeFrequency, dvbcTypeSymbolRate);
					break;
				}
			}
		}

		return result;
	}

	public int validateDecoderOutputInfo(String audioLevel, int bissMode,
			String biss1Key, String bissEId, String bissEKey) {
		int result = 0;

		// The audio level must be 0..99. The BISS fields are checked only after the level passes,
		// so a bad level hides any BISS error.
		if (isVacantString(audioLevel)) {
			result = 1;
			return result;
		}

		if (!isNumeric(audioLevel)) {
			result = 2;
			return result;
		}

		int aLevel = stringToInt(audioLevel);

		if ((aLevel < 0) || (aLevel > 99)) {
			result = DECODER_AUDIO_LEVEL_RANGE_ERROR;
			return result;
		}

		result = validateBissInfos(bissMode, biss1Key, bissEId, bissEKey);

		return result;
	}

	/**
	 * Three checks chained on result == 0: blank (1), numeric (2), then TTL range 1..255 (51).
	 */
	public int validateIpOutputInfo(String timeToLive) {
		int result = validateIpOutputVacantString(timeToLive);
		if (result == 0) {
			result = validateIpOutputNumeric(timeToLive);
			if (result == 0) {
				result = validateIpOutputTimeToLive(timeToLive);
			}
		}

		return result;
	}

	/**
	 * Checks run in this order: all three fields for blank, all three for numeric, port 1, port 2,
	 * then TTL. The first non-zero result is returned.
	 */
	public int validateIpDualDvbOutputInfo(String dvbUniMulticastUdpPort1,
			String dvbUniMulticastUdpPort2, String timeToLive) {
		int result = validateIpDualDvbOutputVacantString(
				dvbUniMulticastUdpPort1, dvbUniMulticastUdpPort2, timeToLive);
		if (result == 0) {
			result = validateIpDualDvbOutputNumeric(dvbUniMulticastUdpPort1,
					dvbUniMulticastUdpPort2, timeToLive);
			if (result == 0) {
				result = validateIpDualDvbOutputUniMulticastUdpPort1(dvbUniMulticastUdpPort1);
				if (result == 0) {
					result = validateIpDualDvbOutputUniMulticastUdpPort2(dvbUniMulticastUdpPort2);
					if (result == 0) {
						result = validateIpOutputTimeToLive(timeToLive);
					}
				}
			}
		}

		return result;
	}

	/**
	 * The multicast UDP port must be 1..65535 (code 61) and the TS bit rate 0..99000 (code 62).
	 */
	public int validateIpInputInfo(String multicastUp, String tsBitRate) {
		int result = 0;

		if (isVacantString(multicastUp) || isVacantString(tsBitRate)) {
			result = 1;
			return result;
		}

		if (!isNumeric(multicastUp) || !isNumeric(tsBitRate)) {
			result = 2;
			return result;
		}

		int inMulticastUp = stringToInt(multicastUp);
		int inTsBitRate = stringToInt(tsBitRate);

		if ((inMulticastUp < 1) || (inMulticastUp > 65535)) {
			result = IP_INPUT_MULTICAST_UDP_PORT_RANGE_ERROR;
			return result;
		}

		if ((inTsBitRate < 0) || (inTsBitRate > 99000)) {
			result = IP_INPUT_TS_BIT_RATE_RANGE_ERROR;
			return result;
		}

		return result;
	}

	/**
	 * Shares the 0..150000 limit and MUX_OUTPUT_MAX_BIT_RATE_RANGE_ERROR with validateMuxOutInfo.
	 */
	public int validateFilterOutInfo(String outBitRate) {
		int result = 0;

		if (isVacantString(outBitRate)) {
			result = 1;
			return result;
		}

		if (!isNumeric(outBitRate)) {
			result = 2;
			return result;
		}

		int bitRate = stringToInt(outBitRate);

		if ((bitRate < 0) || (bitRate > 150000)) {
			result = MUX_OUTPUT_MAX_BIT_RATE_RANGE_ERROR;
			return result;
		}

		return result;
	}

	public int validateMuxOutInfo(String tsId, String outBitRate) {
		int result = 0;

		if (isVacantString(tsId) || isVacantString(outBitRate)) {
			result = 1;
			return result;
		}

		if (!isNumeric(tsId) || !isNumeric(outBitRate)) {
			result = 2;
			return result;
		}

		int id = stringToInt(tsId);
		int bitRate = stringToInt(outBitRate);

		// The TS id is checked before the bit rate, against 0..65535.
		if ((id < 0) || (id > 65535)) {
			result = MUX_OUTPUT_TS_ID_RANGE_ERROR;
			return result;
		}

		if ((bitRate < 0) || (bitRate > 150000)) {
			result = MUX_OUTPUT_MAX_BIT_RATE_RANGE_ERROR;
			return result;
		}

		return result;
	}
	
	/**
	 * Returns 1 when a field the signal type needs is blank. Fields that belong to the other type
	 * are ignored, even if they are blank.
	 */
	private int validateTunerInputDTMBVacantString(int signalType, 
			String dtmbTypeFrequency, String dvbcTypeFrequency,
			String dvbcTypeSymbolRate) {
		int result = 0;
		boolean isSuccess = true;
		
		switch (signalType) {
		case 0:
			isSuccess = !isVacantString(dtmbTypeFrequency);
			break;
		case 1:
			isSuccess = !isVacantString(dvbcTypeFrequency)
					&& !isVacantString(dvbcTypeSymbolRate);
			break;
		}
		
		if (!isSuccess) {
			result = 1;
		}
		return result;
	}
	
	/**
	 * Follows the same per-type selection as the blank check but returns 2. It runs only after the
	 * blank check has passed.
	 */
	private int validateTunerInputDTMBNumeric(int signalType, 
			String dtmbTypeFrequency, String dvbcTypeFrequency,
			String dvbcTypeSymbolRate) {
		int result = 0;
		boolean isSuccess = true;
		
		switch (signalType) {
		case 0:
			isSuccess = isNumeric(dtmbTypeFrequency);
			break;
		case 1:
			isSuccess = isNumeric(dvbcTypeFrequency)
					&& isNumeric(dvbcTypeSymbolRate);
			break;
		}
		
		if (!isSuccess) {
			result = 2;
		}
		return result;
	}
	
	private int validateTunerDTMBInfo4DTMBSignalType(String dtmbTypeFrequency) {
		int result = validateTunerDTMBFrequency4DTMBType(dtmbTypeFrequency);
		
		return result;
	}

	private int validateTunerDTMBInfo4DVBCSignalType(String dvbcTypeFrequency, String dvbcTypeSymbolRate) {
		int result = validateTunerDTMBFrequency4DVBCType(dvbcTypeFrequency);
		if (result == 0) {
			result = validateTunerDTMBSymbolRate4DVBCType(dvbcTypeSymbolRate);
		}
		
		return result;
	}
	
	private int validateTunerDTMBFrequency4DTMBType(String dtmbTypeFrequency) {
		int result = 0;
		
		int frequency = stringToInt(dtmbTypeFrequency);
				
		// A converted value of -1 skips the range test and passes. Any other value must lie in
		// 48000..862000.
		if ((-1 != frequency) && ((frequency < 48000) || (frequency > 862000))) {
			result = TUNER_DTMB_FREQUENCY_4_DTMB_SIGNAL_TYPE_RANGE_ERROR;
		} else {
			result = 0;
		}
		
		return result;
	}
	
	private int validateTunerDTMBFrequency4DVBCType(String dvbcTypeFrequency) {
		int result = 0;

		int frequency = stringToInt(dvbcTypeFrequency);
		// Same 48000..862000 range and -1 exemption as the DTMB-type frequency, but reported with
		// code 19.
		if ((-1 != frequency) && ((frequency < 48000) || (frequency > 862000))) {
			result = TUNER_DTMB_FREQUENCY_4_DVBC_SIGNAL_TYPE_RANGE_ERROR;
		} else {
			result = 0;
		}
		
		return result;
	}

	private int validateTunerDTMBSymbolRate4DVBCType(String dvbcTypeSymbolRate) {
		int result = 0;
		
		int symbolRate = stringToInt(dvbcTypeSymbolRate);
		
		// The DVB-C symbol rate must be 870..9000, with the same exemption for -1.
		if ((-1 != symbolRate) && ((symbolRate < 870) || (symbolRate > 9000))) {
			result = TUNER_DTMB_SYMBOL_RATE_4_DVBC_SIGNAL_TYPE_RANGE_ERROR;
		} else {
			result = 0;
		}
		
		return result;
	}

	/**
	 * Mode 1 requires the BISS-1 key to pass isLongThan(key, 12) and then isHex. Mode 2 requires
	 * the ID to pass the test with 14 and the key with 16, plus isHex for both. Any other mode
	 * returns 0 without looking at the keys.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId,
			String bissEKey) {
		int result;
		if (bissMode == 1) {
			boolean length = isLongThan(biss1Key, 12);
			if (length) {
				boolean hex = isHex(biss1Key);
				if (hex) {
					result = 0;
				} else {
					result = BISS_1_KEY_HEX_ERROR;
				}
			} else {
				result = BISS_1_KEY_LENGTH_ERROR;
			}
		} else if (bissMode == 2) {
			// All four tests are evaluated before any branching. The branches then report errors
			// in this order: ID length, ID hex, key length, key hex.
			boolean length1 = isLongThan(bissEId, 14);
			boolean length2 = isLongThan(bissEKey, 16);

			boolean hex1 = isHex(bissEId);
			boolean hex2 = isHex(bissEKey);

			if (length1) {
				if (hex1) {
					if (length2) {
						if (hex2) {
							result = 0;
						} else {
							result = BISS_E_KEY_HEX_ERROR;
						}
					} else {
						result = BISS_E_KEY_LENGTH_ERROR;
					}
				} else {
					result = BISS_E_ID_HEX_ERROR;
				}
			} else {
				result = BISS_E_ID_LENGTH_ERROR;
			}
		} else {
			result = 0;
		}

		return result;
	}
	
	private int validateIpOutputVacantString(String timeToLive) {
		int result = 0;
		boolean isSuccess = !isVacantString(timeToLive);
		
		if (!isSuccess) {
			result = 1;
		}
		return result;
	}
	
	private int validateIpOutputNumeric(String timeToLive) {
		int result = 0;
		boolean isSuccess = isNumeric(timeToLive);
		
		if (!isSuccess) {
			result = 2;
		}
		return result;
	}
	
	private int validateIpOutputTimeToLive(String timeToLive) {
		int result = 0;
		
		int ttl = stringToInt(timeToLive);
		// The TTL must be 1..255, with the same exemption for -1 as the DTMB helpers.
		if ((-1 != ttl) && ((ttl < 1) || (ttl > 255))) {
			result = IP_OUTPUT_TIME_TO_LIVE_RANGE_ERROR;
		} else {
			result = 0;
		}
		
		return result;
	}
	
	private int validateIpDualDvbOutputVacantString(String dvbUniMulticastUdpPort1,
			String dvbUniMulticastUdpPort2, String timeToLive) {
		int result = 0;
		boolean isSuccess = !isVacantString(dvbUniMulticastUdpPort1)
				&& !isVacantString(dvbUniMulticastUdpPort2)
				&& !isVacantString(timeToLive);
		
		if (!isSuccess) {
			result = 1;
		}
		return result;
	}
	
	private int validateIpDualDvbOutputNumeric(String dvbUniMulticastUdpPort1, 
			String dvbUniMulticastUdpPort2, String timeToLive) {
		int result = 0;
		boolean isSuccess = isNumeric(dvbUniMulticastUdpPort1) && isNumeric(dvbUniMulticastUdpPort2)
				&& isNumeric(timeToLive);
		
		if (!isSuccess) {
			result = 2;
		}
		return result;
	}
	
	private int validateIpDualDvbOutputUniMulticastUdpPort1(String dvbUniMulticastUdpPort1) {
		int result = 0;
		
		result = validateIpUniMulticastUdpPort(dvbUniMulticastUdpPort1);
		// Maps the shared port error to the code for port 1. A 0 result passes through unchanged.
		if (IP_UNI_MULTICAST_UDP_PORT_RANGE_ERROR == result) {
			result = IP_DUAL_OUTPUT_DVB_UNI_MULTICAST_1_UDP_PORT_RANGE_ERROR;
		}

		
		return result;
	}
	
	private int validateIpDualDvbOutputUniMulticastUdpPort2(String dvbUniMulticastUdpPort2) {
		int result = 0;
		
		result = validateIpUniMulticastUdpPort(dvbUniMulticastUdpPort2);
		if (IP_UNI_MULTICAST_UDP_PORT_RANGE_ERROR == result) {
			result = IP_DUAL_OUTPUT_DVB_UNI_MULTICAST_2_UDP_PORT_RANGE_ERROR;
		}
		
		return result;
	}
	
	private int validateIpUniMulticastUdpPort(String uniMulticastUdpPort) {
		int result = 0;
		int port = stringToInt(uniMulticastUdpPort);
		
		// The port must be 1..65535, with a -1 exemption. The result is 0 or the internal code
		// 100.
		if ((-1 != port) && ((port < 1) || (port > 65535))) {
			result = IP_UNI_MULTICAST_UDP_PORT_RANGE_ERROR;
		} else {
			result = 0;
		}
		
		return result;
	}
}
