/*
 * Checks form values for device settings (satellite, cable and terrestrial tuners, decoder audio,
 * BISS keys, IP and gigabit IP streams, multiplexer output and encoder output) and returns an int
 * result code. Each public validate method first rejects empty fields, then non-numeric ones. It
 * then converts the strings with the inherited stringToInt and runs range checks in a fixed order,
 * returning the first failure it meets. Most private range helpers let a converted value of -1
 * through unchecked. One shared object is handed out by getInstance, and the only instance field
 * is that shared reference.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateP5000Values extends AgentContentBeanValidator {

	/**
	 * Error codes are grouped by tens: 11–17 tuner, 21–22 decoder audio, 31–33 mux output, 41–46
	 * BISS, 51–52 IP input, 61 IP output, 71–78 gigabit IP and 81–95 encoder. The codes must stay
	 * distinct from each other and from 0, 1 and 2. The composite validators return those three
	 * for success, an empty field and a non-numeric field.
	 */
	public static final int FREQUENCY_MARGIN_ERROR = 11;
	public static final int LNB_FREQUENCY_RANGE_ERROR = 12;
	public static final int SATELLITE_FREQUENCY_RANGE_ERROR = 13;
	public static final int SYMBOL_RATE_RANGE_ERROR = 14;
	public static final int CABLE_FREQUENCY_RANGE_ERROR = 15;
	public static final int CABLE_SYMBOL_RATE_RANGE_ERROR = 16;
	public static final int TER_FREQUENCY_RANGE_ERROR = 17;

	public static final int LANG_LENGTH_ERROR = 21;
	public static final int AUDIO_LEVEL_RANGE_ERROR = 22;

	public static final int OUT_BIT_RATE_RANGE_ERROR = 31;
	public static final int OUT_TS_ID_RANGE_ERROR = 32;
	public static final int MUX_OUT_AV_SYNC_OFFSET_4_ENCODE_RANGE_ERROR = 33;
	public static final int BISS_1_KEY_LEN_ERROR = 41;
	public static final int BISS_E_KEY_LEN_ERROR = 42;
	public static final int BISS_E_ID_LEN_ERROR = 43;
	public static final int BISS_HEX_1_KEY_ERROR = 44;
	public static final int BISS_HEX_E_ID_ERROR = 45;
	public static final int BISS_HEX_E_KEY_ERROR = 46;
	public static final int IP_IN_MULTICAST_UDP_PORT_RANGE_ERROR = 51;
	public static final int IP_IN_TS_BIT_RATE_RANGE_ERROR = 52;
	
	public static final int IP_OUTPUT_TIME_TO_LIVE_RANGE_ERROR = 61;
	
	public static final int GIGABIT_IP_IN_MULTI_UDP_PORT_ERROR = 71;
	public static final int GIGABIT_IP_IN_COLUMN_FEC_UDP_PORT_ERROR = 72;
	public static final int GIGABIT_IP_IN_ROW_FEC_UDP_PORT_ERROR = 73;
	public static final int GIGABIT_IP_IN_TS_BIT_RATE_ERROR = 74;
	public static final int GIGABIT_IP_OUT_TIME_TO_LIVE_ERROR = 75;
	public static final int GIGABIT_IP_OUT_MULTI_UDP_PORT_ERROR = 76;
	public static final int GIGABIT_IP_OUT_COLUMN_FEC_UDP_PORT_ERROR = 77;
	public static final int GIGABIT_IP_OUT_ROW_FEC_UDP_PORT_ERROR = 78;
	
	public static final int ENCODE_VIDEO_GOP_SIZE_RANGE_ERROR = 81;
	public static final int ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBIPBPBPB_ERROR = 82;
	public static final int ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBBPBBPBB_ERROR = 83;
	
	public static final int ENCODE_AUDIO_BIT_RATE_ERROR_4_SINGLE_CHANNEL = 84;
	public static final int ENCODE_AUDIO_BIT_RATE_ERROR_4_NOT_SINGLE_CHANNEL = 85;
	public static final int ENCODE_OUT_BIT_RATE_4_ENCODE_RANGE_ERROR = 86;
	public static final int ENCODE_OUTPUT_PROGRAM_NUMBER_RANGE_ERROR = 87;
	public static final int ENCODE_OUTPUT_PMT_PID_RANGE_ERROR = 88;
	public static final int ENCODE_OUTPUT_VIDEO_PID_RANGE_ERROR = 89;
	public static final int ENCODE_OUTPUT_AUDIO_PID_RANGE_ERROR = 90;
	public static final int ENCODE_OUTPUT_TS_ID_RANGE_ERROR = 91;
	public static final int ENCODE_OUTPUT_PID_REPEAT_ERROR = 92;
	
	public static final int ENCODE_VIDEO_BIT_RATE_RANGE_ERROR = 93;
	public static final int ENCODE_OUTPUT_PCR_PID_RANGE_ERROR = 94;
	public static final int ENCODE_OUT_BIT_RATE_4_ENCODE_RANGE_ERROR2 = 95;
	/**
	 * Holds the shared validator, set by the constructor rather than by getInstance.
	 */
	private static ValidateP5000Values instance = null;

	/**
	 * On the first call the field is null, so a new object is built; its constructor stores itself
	 * in instance, and every later call returns that same object.
	 */
	public static ValidateP5000Values getInstance() {
		if (instance == null) {
			return new ValidateP5000Values();
		} else {
			return instance;
		}
	}

	/**
	 * Private so that objects come only from getInstance; recording this here is what makes
	 * getInstance reuse it.
	 */
	private ValidateP5000Values() {
		instance = this;
	}

	/**
	 * Returns NULLTYPE if any field is empty and NUMBER_FORMAT_TYPE if any is non-numeric.
	 * Otherwise it checks the LNB frequency, the satellite frequency, their gap and the symbol
	 * rate in that order.
	 */
	public int validateTuner_SInfo(String lnbFrequency, String satFrequency,
			String symbolRate) {
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency)
				|| isVacantString(symbolRate)) {
			return NULLTYPE;
		} else if (isNumeric(lnbFrequency) && isNumeric(satFrequency)
				&& isNumeric(symbolRate)) {
			int sLnbFrequency = stringToInt(lnbFrequency);
			int sSatFrequency = stringToInt(satFrequency);
			int sSymbolRate = stringToInt(symbolRate);
			// Both frequencies must lie within 1000–26500, and the LNB range is tested first, so
			// when both are out of range only LNB_FREQUENCY_RANGE_ERROR is reported.
			if (sLnbFrequency < 1000 || sLnbFrequency > 26500) {
				return LNB_FREQUENCY_RANGE_ERROR;
			} else if (sSatFrequency < 1000 || sSatFrequency > 26500) {
				return SATELLITE_FREQUENCY_RANGE_ERROR;
			} else if (Math.abs(sLnbFrequency - sSatFrequency) < 950
					|| Math.abs(sLnbFrequency - sSatFrequency) > 2150) {
				return FREQUENCY_MARGIN_ERROR;
			} else if (sSymbolRate < 2000 || sSymbolRate > 45000) {
				return SYMBOL_RATE_RANGE_ERROR;
			} else {
				return SUCCESSTYPE;
			}
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}

	/**
	 * Cable frequency must be 51000–858000 and symbol rate 1000–7000; emptiness and numeric checks
	 * come first, as in the satellite tuner method.
	 */
	public int validateTuner_CInfo(String cableFrequency, String cableSymbolRate) {
		if (isVacantString(cableFrequency) || isVacantString(cableSymbolRate)) {
			return NULLTYPE;
		} else if (isNumeric(cableFrequency) && isNumeric(cableSymbolRate)) {
			int frequency = stringToInt(cableFrequency);
			int symbolRate = stringToInt(cableSymbolRate);
			if (frequency < 51000 || frequency > 858000) {
				return CABLE_FREQUENCY_RANGE_ERROR;
			} else if (symbolRate < 1000 || symbolRate > 7000) {
				return CABLE_SYMBOL_RATE_RANGE_ERROR;
			} else {
				return SUCCESSTYPE;
			}
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}

	/**
	 * A single frequency in 0–870000 passes; 0 itself is accepted.
	 */
	public int validateTuner_TInfo(String frequency) {
		if (isVacantString(frequency)) {
			return NULLTYPE;
		} else if (isNumeric(frequency)) {
			int tFrequency = stringToInt(frequency);
			if (tFrequency < 0 || tFrequency > 870000) {
				return TER_FREQUENCY_RANGE_ERROR;
			} else {
				return SUCCESSTYPE;
			}
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}
	
	/**
	 * Applies exactly the same bounds and check order as validateTuner_SInfo, so a change to one
	 * set of limits has to be repeated in the other.
	 */
	public int validateTuner_S2Info(String lnbFrequency, String satFrequency,
			String symbolRate) {
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency)
				|| isVacantString(symbolRate)) {
			return NULLTYPE;
		} else if (isNumeric(lnbFrequency) && isNumeric(satFrequency)
				&& isNumeric(symbolRate)) {
			int s2LnbFrequency = stringToInt(lnbFrequency);
			int s2SatFrequency = stringToInt(satFrequency);
			int s2SymbolRate = stringToInt(symbolRate);
			if (s2LnbFrequency < 1000 || s2LnbFrequency > 26500) {
				return LNB_FREQUENCY_RANGE_ERROR;
			} else if (s2SatFrequency < 1000 || s2SatFrequency > 26500) {
				return SATELLITE_FREQUENCY_RANGE_ERROR;
			} else if (Math.abs(s2LnbFrequency - s2SatFrequency) < 950
					|| Math.abs(s2LnbFrequency - s2SatFrequency) > 2150) {
				return FREQUENCY_MARGIN_ERROR;
			} else if (s2SymbolRate < 2000 || s2SymbolRate > 45000) {
				return SYMBOL_RATE_RANGE_ERROR;
			} else {
				return SUCCESSTYPE;
			}
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}
	
	/**
	 * The two language strings are only tested for emptiness; only the two levels are checked for
	 * numbers and range.
	 */
	public int validateDecoderInfo(String audioLevel, String audioLang,
			String audio2Level, String audio2Lang) {
		if (isVacantString(audioLevel) || isVacantString(audioLang)
				|| isVacantString(audio2Level) || isVacantString(audio2Lang)) {
			return NULLTYPE;
		} else if (isNumeric(audioLevel) && isNumeric(audio2Level)) {
			int aLevel = stringToInt(audioLevel);
			int aLevel2 = stringToInt(audio2Level);
			// The first level must be 0–99, and the second may also be -1. For example, levels 50
			// and -1 pass, but 50 and 100 return AUDIO_LEVEL_RANGE_ERROR.
			if (aLevel < 0 || aLevel > 99 || (aLevel2 != -1 && (aLevel2 < 0 || aLevel2 > 99))) {
				return AUDIO_LEVEL_RANGE_ERROR;
			} else {
				return SUCCESSTYPE;
			}
		} else {
			return NUMBER_FORMAT_TYPE;
		}

	}

	/**
	 * Returns literal 0 on success rather than SUCCESSTYPE. Mode 1 checks only the first key, mode
	 * 2 checks only the E ID and E key, and any other mode passes without checks.
	 */
	public int validateBissInfo(int bissMode,String biss1Key, String bissEId, String bissEKey) {
		if(bissMode == 1){
			// Both checks run up front, but the length result is tested first, so a key failing
			// both reports BISS_1_KEY_LEN_ERROR.
			boolean length = isLongThan(biss1Key, 12);
			boolean hex = isHex(biss1Key);

			if (length) {
				if (hex) {
					return 0;
				} else {
					return BISS_HEX_1_KEY_ERROR;
				}	
			} else {
				return BISS_1_KEY_LEN_ERROR;
			}
		}else if(bissMode == 2){
			// The E ID is fully checked (length, then hex) before the E key, so only the first
			// problem in that order is returned.
			boolean length1 = isLongThan(bissEId, 14);
			boolean length2 = isLongThan(bissEKey, 16);
			boolean hex1 = isHex(bissEId);
			boolean hex2 = isHex(bissEKey);
			if (length1) {
				if (hex1) {
					if (length2) {
						if (hex2) {
							return 0;
						} else {
							return BISS_HEX_E_KEY_ERROR;
						}
					} else {
						return BISS_E_KEY_LEN_ERROR;
					}
				} else {
					return BISS_HEX_E_ID_ERROR;
				}
			} else {
				return BISS_E_ID_LEN_ERROR;
			}
		}else {
			return 0;
		}
	}

	/**
	 * The UDP port range here is 1–65535, wider than the 1024–65531 used for gigabit ports, and
	 * the TS bit rate may be 0–99000.
	 */
	public int validateIpInputInfo(String multicastUp,String tsBitRate){
		if (isVacantString(multicastUp) || isVacantString(tsBitRate)) {
			return NULLTYPE;
		} else if (isNumeric(multicastUp) && isNumeric(tsBitRate)) {
			int inMulticastUp = stringToInt(multicastUp);
			int inTsBitRate = stringToInt(tsBitRate);
			if (inMulticastUp < 1 || inMulticastUp > 65535) {
				return IP_IN_MULTICAST_UDP_PORT_RANGE_ERROR;
			} else if (inTsBitRate < 0 || inTsBitRate > 99000) {
				return IP_IN_TS_BIT_RATE_RANGE_ERROR;
			} else {
				return SUCCESSTYPE;
			}
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}
	
	/**
	 * Runs three helpers in turn, each returning 0 to let the next run. The result is 1 for empty,
	 * 2 for non-numeric, or IP_OUTPUT_TIME_TO_LIVE_RANGE_ERROR.
	 */
	public int validateIpOutputInfo(String timeToLive){
		int result = 0;
		result = validateIpOutputVacantString(timeToLive);
		
		if(result == 0){
			result = validateIpOutputNumeric(timeToLive);
		}
		
		if(result == 0){
			result = validateIpOutputTimeToLive(timeToLive);
		}
		return result;
	}
	
	/**
	 * Returns 1 if any of the eight fields is empty and 2 if any is non-numeric. Otherwise it
	 * returns the code of the first field failing its range, checked in parameter order, or 0.
	 */
	public int validateGigabitInfo(String ipInMultiUDPPort,
			String ipInColumnFecUDPPort,
			String ipInRowFecUDPPort,
			String ipInTsBitRate,
			String ipOutTimeToLive,
			String ipOutMultiUDPPort,
			String ipOutColumnFecUDPPort,
			String ipOutRowFecUDPPort){
		boolean isSuccess = isVacantString4GigabitInfo(ipInMultiUDPPort, ipInColumnFecUDPPort, ipInRowFecUDPPort, ipInTsBitRate, ipOutTimeToLive, ipOutMultiUDPPort, ipOutColumnFecUDPPort, ipOutRowFecUDPPort);
		if(!isSuccess){
			return 1;
		}
		isSuccess = isNumeric4GigabitInfo(ipInMultiUDPPort, ipInColumnFecUDPPort, ipInRowFecUDPPort, ipInTsBitRate, ipOutTimeToLive, ipOutMultiUDPPort, ipOutColumnFecUDPPort, ipOutRowFecUDPPort);
		if(!isSuccess){
			return 2;
		}
		// Conversion happens only after every field passed isNumeric4GigabitInfo, so the numeric
		// guard must stay ahead of these lines.
		int inMultiUDPPort = stringToInt(ipInMultiUDPPort);
		int inColumnFecUDPPort = stringToInt(ipInColumnFecUDPPort);
		int inRowFecUDPPort = stringToInt(ipInRowFecUDPPort);
		int inTsBitRate = stringToInt(ipInTsBitRate);
		int outTimeToLive = stringToInt(ipOutTimeToLive);
		int outMultiUDPPort = stringToInt(ipOutMultiUDPPort);
		int outColumnFecUDPPort = stringToInt(ipOutColumnFecUDPPort);
		int outRowFecUDPPort = stringToInt(ipOutRowFecUDPPort);
		
		// Each step runs only if the previous one returned 0; a nonzero code returns at once, so
		// later fields are not examined.
		int result = validateInMultiUDPPort(inMultiUDPPort);
		if(result == 0){
			result = validateInColumnFecUDPPort(inColumnFecUDPPort);
		}else{
			return result;
		}
		
		if(result == 0){
			result = validateInRowFecUDPPort(inRowFecUDPPort);
		}else{
			return result;
		}
		
		if(result == 0){
			result = validateInTsBitRate(inTsBitRate);
		}else{
			return result;
		}
		
		if(result == 0){
			result = validateOutTimeToLive(outTimeToLive);
		}else{
			return result;
		}
		
		if(result == 0){
			result = validateOutMultiUDPPort(outMultiUDPPort);
		}else{
			return result;
		}
		
		if(result == 0){
			result = validateOutColumnFecUDPPort(outColumnFecUDPPort);
		}else{
			return result;
		}
		
		if(result == 0){
			result = validateOutRowFecUDPPort(outRowFecUDPPort);
		}else{
			return result;
		}
		return result;
	}
	
	/**
	 * Device types 5004 and 5005 also require a non-empty, numeric AV sync offset in 0–15; other
	 * types ignore that argument. It returns 1, 2, a range code, or 0.
	 */
	public int validateMuxOutInfo(int deviceType,String tsId, String outBitRate, String avSyncOffset){
		boolean isSuccess = false;
		isSuccess = isVacantString4Mux(deviceType, tsId, outBitRate, avSyncOffset);
		if(isSuccess){
			isSuccess = isNumeric4Mux(deviceType, tsId, outBitRate, avSyncOffset);
			if(isSuccess){
				int result = validateOutTsId(tsId);
				
				if(result == 0){
					result = validateMuxOutTotalBitRate(outBitRate);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateAvSyncOffset(deviceType, avSyncOffset);
				}else{
					return result;
				}
				
				return result;
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * Returns 1 for any empty string field and 2 for any non-numeric one. It then checks GOP size
	 * against GOP mode, audio bit rate against channel, the ranges, and finally that the three
	 * PIDs differ. The int arguments skip the empty and numeric checks.
	 */
	public int validateEncodeInputInfo(int videoGop,
			String videoGopSize,
			int audio1Channel,
			int audio1BitRate,
			String encodeOutBitRate,
			String outputProgramNumber,
			String outputPmtPid,
			String outputVideoPid,
			String outputAudioPid,
			String outputTsId){
		logger.info("validaye encode info");
		boolean isSuccess = false;
		isSuccess = isVacantString4Encode(videoGopSize, encodeOutBitRate, outputProgramNumber, outputPmtPid, outputVideoPid, outputAudioPid, outputTsId);
		if(isSuccess){
			isSuccess = isNumeric4Encode(videoGopSize, encodeOutBitRate, outputProgramNumber, outputPmtPid, outputVideoPid, outputAudioPid, outputTsId);
			if(isSuccess){
				int result = validateEncodeVideoGopSize(videoGop, videoGopSize);
				if(result == 0){
					result = validateEncodeAudioBitRate(audio1Channel, audio1BitRate);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutBitRate(encodeOutBitRate);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputProgramNumber(outputProgramNumber);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputPmtPid(outputPmtPid);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputVideoPid(outputVideoPid);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputAudioPid(outputAudioPid);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputTsId(outputTsId);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutPidRepeatInfo(outputPmtPid, outputVideoPid, outputAudioPid);
				}else{
					return result;
				}
				
				return result;
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * Yields 1 when the value is empty, else 0, feeding the chain in validateIpOutputInfo.
	 */
	private int validateIpOutputVacantString(String timeToLive){
		int result = 0;
		boolean isSuccess;
		isSuccess = !isVacantString(timeToLive);
		if(!isSuccess){
			result = 1;
		}
		
		return result;
	}
	
	/**
	 * Yields 2 for a non-numeric value, else 0; called only after the emptiness step passed.
	 */
	private int validateIpOutputNumeric(String timeToLive){
		int result = 0;
		boolean isSuccess;

		isSuccess = isNumeric(timeToLive);
		if(!isSuccess){
			result = 2;
		}
		return result;
	}
	
	private int validateIpOutputTimeToLive(String timeToLive){
		int result = 0;
		
		int ttl = stringToInt(timeToLive);
		// A converted -1 is exempt; any other value must be 1–255, so 0 and 256 both fail.
		if (ttl != -1 && (ttl < 1 || ttl > 255)) {
			result = IP_OUTPUT_TIME_TO_LIVE_RANGE_ERROR;
		}
		
		return result;
	}
	
	/**
	 * This and the similar port wrappers turn the generic -1 from validateUDPPort into a code
	 * naming the specific field, so callers can tell which port failed.
	 */
	private int validateInMultiUDPPort(int inMultiUDPPort){
		int result = validateUDPPort(inMultiUDPPort);
		if(result == -1){
			return GIGABIT_IP_IN_MULTI_UDP_PORT_ERROR;
		}
		
		return 0;
	}
	
	private int validateInColumnFecUDPPort(int inColumnFecUDPPort){
		int result = validateUDPPort(inColumnFecUDPPort);
		if(result == -1){
			return GIGABIT_IP_IN_COLUMN_FEC_UDP_PORT_ERROR;
		}
		
		return 0;
	}
	
	private int validateInRowFecUDPPort(int inRowFecUDPPort){
		int result = validateUDPPort(inRowFecUDPPort);
		if(result == -1){
			return GIGABIT_IP_IN_ROW_FEC_UDP_PORT_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Allows 1–100000 or -1; 0 fails here, unlike the 0 lower bound in validateIpInputInfo.
	 */
	private int validateInTsBitRate(int inTsBitRate){
		if (inTsBitRate != -1 && (inTsBitRate < 1 || inTsBitRate > 100000)) {
			return GIGABIT_IP_IN_TS_BIT_RATE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Same 1–255 rule as the plain IP output TTL, but reported with the gigabit code 75.
	 */
	private int validateOutTimeToLive(int outTimeToLive){
		if (outTimeToLive != -1 && (outTimeToLive < 1 || outTimeToLive > 255)) {
			return GIGABIT_IP_OUT_TIME_TO_LIVE_ERROR;
		}
		
		return 0;
	}
	
	private int validateOutMultiUDPPort(int outMultiUDPPort){
		int result = validateUDPPort(outMultiUDPPort);
		if(result == -1){
			return GIGABIT_IP_OUT_MULTI_UDP_PORT_ERROR;
		}
		
		return 0;
	}
	
	private int validateOutColumnFecUDPPort(int outColumnFecUDPPort){
		int result = validateUDPPort(outColumnFecUDPPort);
		if(result == -1){
			return GIGABIT_IP_OUT_COLUMN_FEC_UDP_PORT_ERROR;
		}
		
		return 0;
	}
	
	private int validateOutRowFecUDPPort(int outRowFecUDPPort){
		int result = validateUDPPort(outRowFecUDPPort);
		if(result == -1){
			return GIGABIT_IP_OUT_ROW_FEC_UDP_PORT_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * 验证UDP端口号
	 * @param udpPort
	 * @return -1:端口号错误；0:端口号正确
	 */
	private int validateUDPPort(int udpPort){
		// For example, 1024 and 65531 pass, 80 and 65535 fail, and -1 is let through unchecked.
		if (udpPort != -1 && (udpPort < 1024 || udpPort > 65531)) {
			return -1;
		}
		
		return 0;
	}
	
	/**
	 * Short-circuit evaluation stops at the first empty field; true means none are empty.
	 */
	private boolean isVacantString4GigabitInfo(String ipInMultiUDPPort,
			String ipInColumnFecUDPPort,
			String ipInRowFecUDPPort,
			String ipInTsBitRate,
			String ipOutTimeToLive,
			String ipOutMultiUDPPort,
			String ipOutColumnFecUDPPort,
			String ipOutRowFecUDPPort){
		boolean isSuccess = !isVacantString(ipInMultiUDPPort) 
		&& !isVacantString(ipInColumnFecUDPPort) 
		&& !isVacantString(ipInRowFecUDPPort) 
		&& !isVacantString(ipInTsBitRate) 
		&& !isVacantString(ipOutTimeToLive) 
		&& !isVacantString(ipOutMultiUDPPort) 
		&& !isVacantString(ipOutColumnFecUDPPort) 
		&& !isVacantString(ipOutRowFecUDPPort);
		
		return isSuccess;
	}
	
	private boolean isNumeric4GigabitInfo(String ipInMultiUDPPort,
			String ipInColumnFecUDPPort,
			String ipInRowFecUDPPort,
			String ipInTsBitRate,
			String ipOutTimeToLive,
			String ipOutMultiUDPPort,
			String ipOutColumnFecUDPPort,
			String ipOutRowFecUDPPort){
		boolean isSuccess = isNumeric(ipInMultiUDPPort) 
		&& isNumeric(ipInColumnFecUDPPort) 
		&& isNumeric(ipInRowFecUDPPort) 
		&& isNumeric(ipInTsBitRate) 
		&& isNumeric(ipOutTimeToLive) 
		&& isNumeric(ipOutMultiUDPPort) 
		&& isNumeric(ipOutColumnFecUDPPort) 
		&& isNumeric(ipOutRowFecUDPPort);
		
		return isSuccess;
	}
	
	/**
	 * The offset is only required for device types 5004 and 5005, matching validateAvSyncOffset.
	 */
	private boolean isVacantString4Mux(int deviceType, String tsId, String outBitRate, String avSyncOffset){
		boolean isSuccess1 = !isVacantString(tsId) 
				&& !isVacantString(outBitRate);
		if(deviceType != 5004
				&& deviceType != 5005){
			return isSuccess1;
		}else{
			boolean isSuccess2 = !isVacantString(avSyncOffset);
			// The non-short-circuit & combines two values already computed, giving the same result
			// as && here.
			return isSuccess1 & isSuccess2;
		}
	}
	
	/**
	 * Mirrors isVacantString4Mux: the offset is checked for digits only on the two device types
	 * that use it.
	 */
	private boolean isNumeric4Mux(int deviceType, String tsId, String outBitRate, String avSyncOffset){
		boolean isSuccess1 = isNumeric(tsId) 
				&& isNumeric(outBitRate);
		if(deviceType != 5004
				&& deviceType != 5005){
			return isSuccess1;
		}else{
			boolean isSuccess2 = isNumeric(avSyncOffset);
			return isSuccess1 & isSuccess2;
		}
	}
	
	private boolean isVacantString4Encode(String videoGopSize, String encodeOutBitRate, String outputProgramNumber, String outputPmtPid, String outputVideoPid, String outputAudioPid, String outputTsId){
		boolean isSuccess = !isVacantString(videoGopSize) 
		&& !isVacantString(encodeOutBitRate) 
		&& !isVacantString(outputProgramNumber) 
		&& !isVacantString(outputPmtPid) 
		&& !isVacantString(outputVideoPid) 
		&& !isVacantString(outputAudioPid) 
		&& !isVacantString(outputTsId);
		return isSuccess;
	}
	
	private boolean isNumeric4Encode(String videoGopSize, String encodeOutBitRate, String outputProgramNumber, String outputPmtPid, String outputVideoPid, String outputAudioPid, String outputTsId){
		boolean isSuccess = isNumeric(videoGopSize) 
		&& isNumeric(encodeOutBitRate) 
		&& isNumeric(outputProgramNumber) 
		&& isNumeric(outputPmtPid) 
		&& isNumeric(outputVideoPid) 
		&& isNumeric(outputAudioPid) 
		&& isNumeric(outputTsId);
		
		return isSuccess;
	}
	
	/**
	 * Allows 0–65535, or -1 unchecked.
	 */
	private int validateOutTsId(String tsId){
		int id = stringToInt(tsId);
		if(id != -1 && (id < 0 || id > 65535)){
			return OUT_TS_ID_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Allows 0–150000, or -1 unchecked.
	 */
	private int validateMuxOutTotalBitRate(String outTotalBitRate){
		int bitRate = stringToInt(outTotalBitRate);
		if(bitRate != -1 && (bitRate < 0 || bitRate > 150000)){
			return OUT_BIT_RATE_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Returns 0 for device types other than 5004 and 5005 without converting the offset, since
	 * those types may pass an empty or non-numeric value.
	 */
	private int validateAvSyncOffset(int deviceType, String avSyncOffset){
		if(deviceType != 5004
				&& deviceType != 5005){
			return 0;
		}else{
			int offset = stringToInt(avSyncOffset);
			if(offset != -1 && (offset < 0 || offset > 15)){
				return MUX_OUT_AV_SYNC_OFFSET_4_ENCODE_RANGE_ERROR;
			}
		}
		
		return 0;
	}
	
	/**
	 * Size must be 3–255 (or -1). Then mode 2 requires an even size and mode 3 a multiple of 3;
	 * other modes add no rule.
	 */
	private int validateEncodeVideoGopSize(int videoGop, String videoGopSize){
		int gopSize = stringToInt(videoGopSize);
		// Only the low 8 bits of the mode are compared, so for example 258 is treated as mode 2.
		videoGop &= 0xFF;
		
		if(gopSize != -1 && (gopSize < 3 || gopSize > 255)){
			return ENCODE_VIDEO_GOP_SIZE_RANGE_ERROR;
		}else{
			// Example: size 15 fails with code 82 in mode 2 since 15 % 2 is 1, but passes in mode
			// 3 since 15 % 3 is 0.
			if(videoGop == 2){//I+P
				if(gopSize % 2 != 0){
					return ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBIPBPBPB_ERROR;
				}
			}else if(videoGop == 3){//IBBPBBP
				if(gopSize % 3 != 0){
					return ENCODE_VIDEO_GOP_SIZE_BY_GOP_IBBPBBPBB_ERROR;
				}
			}
		}
		
		return 0;
	}
	
	private int validateEncodeAudioBitRate(int audioChannel, int audioBitRate){
		// The -1 test must come before masking, because -1 & 0xFF is 255 and would no longer
		// match.
		if(audioChannel == -1 || audioBitRate == -1){//特殊标记
			return 0;
		}
		
		// After masking, channels 0–2 need bit rate 1–5 (code 85) and channel 3 needs 0–3 (code
		// 84). Any other channel passes, so channel 3 with rate 4 fails, while channel 4 with rate
		// 4 passes.
		audioChannel &= 0xFF;
		audioBitRate &= 0xFF;
		if(audioChannel == 0
				|| audioChannel == 1
				|| audioChannel == 2){
			if(audioBitRate < 1 || audioBitRate > 5){
				return ENCODE_AUDIO_BIT_RATE_ERROR_4_NOT_SINGLE_CHANNEL;
			}
		}else if(audioChannel == 3){
			if(audioBitRate < 0 || audioBitRate > 3){
				return ENCODE_AUDIO_BIT_RATE_ERROR_4_SINGLE_CHANNEL;
			}
		}
		
		return 0;
	}
	
	/**
	 * Used by validateEncodeInputInfo; 1000–15000 or -1.
	 */
	private int validateEncodeOutBitRate(String encodeOutBitRate){
		int outBitRate = stringToInt(encodeOutBitRate);
		//允许1000~15000
		if(outBitRate != -1 && (outBitRate < 1000 || outBitRate > 15000)){
			return ENCODE_OUT_BIT_RATE_4_ENCODE_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Used only by validatePE5000EncodeInputInfo, with a separate 1500–90000 range and its own
	 * code 95.
	 */
	private int validateEncodeOutBitRate2(String encodeOutBitRate){
		int outBitRate = stringToInt(encodeOutBitRate);
		//编码输出数据码率，1500～90000
		if(outBitRate != -1 && (outBitRate < 1500 || outBitRate > 90000)){
			return ENCODE_OUT_BIT_RATE_4_ENCODE_RANGE_ERROR2;
		}
		
		return 0;
	}
	
	/**
	 * Used only by the PE5000 path; 0–80000 or -1.
	 */
	private int validateVideoBitRate(String videoBitRate){
		int outBitRate = stringToInt(videoBitRate);
		//视频码率，0～80000
		if(outBitRate != -1 && (outBitRate < 0 || outBitRate > 80000)){
			return ENCODE_VIDEO_BIT_RATE_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Program number 0 is rejected; 1–65535 or -1 pass.
	 */
	private int validateEncodeOutputProgramNumber(String outputProgramNumber){
		int programNumber = stringToInt(outputProgramNumber);
		if(programNumber != -1 && (programNumber < 1 || programNumber > 65535)){
			return ENCODE_OUTPUT_PROGRAM_NUMBER_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * PMT, video, PCR and audio PIDs all share the 32–8190 bound, each reporting its own code.
	 */
	private int validateEncodeOutputPmtPid(String outputPmtPid){
		int pmtPid = stringToInt(outputPmtPid);
		if(pmtPid != -1 && (pmtPid < 32 || pmtPid > 8190)){
			return ENCODE_OUTPUT_PMT_PID_RANGE_ERROR;
		}
		
		return 0;
	}
	
	private int validateEncodeOutputVideoPid(String outputVideoPid){
		int videoPid = stringToInt(outputVideoPid);
		if(videoPid != -1 && (videoPid < 32 || videoPid > 8190)){
			return ENCODE_OUTPUT_VIDEO_PID_RANGE_ERROR;
		}
		
		return 0;
	}
	
	private int validateEncodeOutputPcrPid(String outputPcrPid){
		int videoPid = stringToInt(outputPcrPid);
		if(videoPid != -1 && (videoPid < 32 || videoPid > 8190)){
			return ENCODE_OUTPUT_PCR_PID_RANGE_ERROR;
		}
		
		return 0;
	}
	
	private int validateEncodeOutputAudioPid(String outputAudioPid){
		int audioPid = stringToInt(outputAudioPid);
		if(audioPid != -1 && (audioPid < 32 || audioPid > 8190)){
			return ENCODE_OUTPUT_AUDIO_PID_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Same 0–65535 range as validateOutTsId but with the encoder's code 91.
	 */
	private int validateEncodeOutputTsId(String outputTsId){
		int tsId = stringToInt(outputTsId);
		if(tsId != -1 && (tsId < 0 || tsId > 65535)){
			return ENCODE_OUTPUT_TS_ID_RANGE_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Runs after each PID passed its range check. Any two equal PIDs give code 92, and two PIDs
	 * converted to -1 also count as equal.
	 */
	private int validateEncodeOutPidRepeatInfo(String outputPmtPid, String outputVideoPid, String outputAudioPid){
		int pmtPid = stringToInt(outputPmtPid);
		int videoPid = stringToInt(outputVideoPid);
		int audioPid = stringToInt(outputAudioPid);
		if(pmtPid == videoPid
				|| pmtPid == audioPid
				|| videoPid == audioPid){
			return ENCODE_OUTPUT_PID_REPEAT_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Four-PID form used by the PE5000 path, which adds the PCR PID to all six pairwise
	 * comparisons.
	 */
	private int validateEncodeOutPidRepeatInfo(String outputPmtPid, String outputVideoPid, String outputAudioPid, String outputPcrPid){
		int pmtPid = stringToInt(outputPmtPid);
		int videoPid = stringToInt(outputVideoPid);
		int audioPid = stringToInt(outputAudioPid);
		int pcrPid = stringToInt(outputPcrPid);
		if(pmtPid == videoPid
				|| pmtPid == audioPid
				|| pmtPid == pcrPid
				|| videoPid == audioPid
				|| videoPid == pcrPid
				|| audioPid == pcrPid){
			return ENCODE_OUTPUT_PID_REPEAT_ERROR;
		}
		
		return 0;
	}
	
	/**
	 * Returns 1 for any empty field and 2 for any non-numeric one. Otherwise it checks video bit
	 * rate, output bit rate, program number, PMT, PCR, video and audio PIDs, TS ID and four-way
	 * PID uniqueness in that order, returning the first nonzero code.
	 */
	public int validatePE5000EncodeInputInfo(
			String videoBitRate, //视频输出码率
			String encodeOutBitRate, //编码输出码率
			String outputProgramNumber,
			String outputPmtPid,
			String outputVideoPid,
			String outputPcrPid,
			String outputAudioPid,
			String outputTSId){
		logger.info("validaye encode info");
		boolean isSuccess = false;
		isSuccess = isVacantString4Encode2(videoBitRate, encodeOutBitRate, outputProgramNumber, outputPmtPid, outputVideoPid, outputPcrPid, outputAudioPid, outputTSId);
		if(isSuccess){
			isSuccess = isNumeric4Encode2(videoBitRate, encodeOutBitRate, outputProgramNumber, outputPmtPid, outputVideoPid, outputPcrPid, outputAudioPid, outputTSId);
			if(isSuccess){
				// The video bit rate is checked first, so its code wins over any later range
				// failure.
				int result = 0;
				result = validateVideoBitRate(videoBitRate);
				if(result == 0){
					result = validateEncodeOutBitRate2(encodeOutBitRate);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputProgramNumber(outputProgramNumber);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputPmtPid(outputPmtPid);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputPcrPid(outputPcrPid);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputVideoPid(outputVideoPid);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputAudioPid(outputAudioPid);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutputTsId(outputTSId);
				}else{
					return result;
				}
				
				if(result == 0){
					result = validateEncodeOutPidRepeatInfo(outputPmtPid, outputVideoPid, outputAudioPid, outputPcrPid);
				}else{
					return result;
				}
				
				return result;
			}else{
				return 2;
			}
		}else{
			return 1;
		}
	}
	
	/**
	 * Unlike isNumeric4Encode, this includes the video bit rate and PCR PID; every field must pass
	 * for the range checks to run.
	 */
	private boolean isNumeric4Encode2(
			String videoBitRate,
			String encodeOutBitRate, 
			String outputProgramNumber, 
			String outputPmtPid, 
			String outputVideoPid, 
			String outputPcrPid, 
			String outputAudioPid, 
			String outputTSId){
		boolean isSuccess = isNumeric(videoBitRate) 
		&& isNumeric(encodeOutBitRate) 
		&& isNumeric(outputProgramNumber) 
		&& isNumeric(outputPmtPid) 
		&& isNumeric(outputVideoPid) 
		&& isNumeric(outputAudioPid) 
		&& isNumeric(outputPcrPid)
		&& isNumeric(outputTSId);
		
		return isSuccess;
	}
	
	/**
	 * Short-circuit checks stop at the first empty field; false makes the caller return 1.
	 */
	private boolean isVacantString4Encode2(
			String videoBitRate,
			String encodeOutBitRate, 
			String outputProgramNumber, 
			String outputPmtPid, 
			String outputVideoPid, 
			String outputPcrPid, 
			String outputAudioPid, 
			String outputTSId){
		boolean isSuccess = !isVacantString(videoBitRate)
		&& !isVacantString(encodeOutBitRate) 
		&& !isVacantString(outputProgramNumber) 
		&& !isVacantString(outputPmtPid) 
		&& !isVacantString(outputVideoPid) 
		&& !isVacantString(outputAudioPid) 
		&& !isVacantString(outputPcrPid)
		&& !isVacantString(outputTSId);
		return isSuccess;
	}
}
