package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * UDI settings validator. 
 * 
 */
public class ValidateUDI4000MXValues extends AgentContentBeanValidator {
	/* validation error flag */
	/**
	 * Tuner - S, frequency margin is out of range. Margin should be within the
	 * range of 950 - 2150, unit in MHz.
	 */
	public static final int TUNER_S_FREQUENCY_MARGIN_ERROR = 0x000b;
	/**
	 * Tuner - S, symbol rate is out of range. Symbol rate should be within the
	 * range of 0 - 45000, unit in KHz.
	 */
	public static final int TUNER_S_SYMBOL_RATE_RANGE_ERROR = 0x000c;
	/**
	 * UDI TS ID preference is out of range. TS ID preference should be within
	 * the range of 0 - 65535.
	 */
	public static final int TS_ID_PREFERENCE_RANGE_ERROR = 0x000d;

	/**
	 * IP - multicast, UDP port is out of range. UDP port should be within the
	 * range of 1 - 65535.
	 */
	public static final int IP_MULTICAST_UDP_PORT_RANGE_ERROR = 0x0015;
	/**
	 * IP input - Output smoothing, TS bitrate is out of range. TS bitrate
	 * should be within the range of 0 - 99000, unit in Kbps.
	 */
	public static final int IP_INPUT_TS_BIT_RATE_RANGE_ERROR = 0x0016;

	/**
	 * Output - ASI 1, minimum bite rate is out of range. Minimum bite rate
	 * should be within the range of 0 - 149000, unit in Kbps.
	 */
	public static final int ASI1_OUT_MIN_BIT_RATE_RANGE_ERROR = 0x001f;
	/**
	 * Output - ASI 1, maximum bite rate is out of range. Maximum bite rate
	 * should be within the range of 0 - 150000, unit in Kbps.
	 */
	public static final int ASI1_OUT_MAX_BIT_RATE_RANGE_ERROR = 0x0020;
	/**
	 * Output - ASI 1, TS ID is out of range. TS ID should be within the range
	 * of 0 - 65535.
	 */
	public static final int ASI1_OUT_TS_ID_RANGE_ERROR = 0x0021;
	/**
	 * Output - ASI 1, Original Network ID is out of range. Original Network ID
	 * should be within the range of 1 - 65535.
	 */
	public static final int ASI1_OUT_ORIGINAL_NETWORK_ID_RANGE_ERROR = 0x0022;
	/**
	 * Output - ASI 1, FIFO overflow buffer level threshold value is out of
	 * range. FIFO overflow buffer level threshold value should be within the
	 * range of 0 - 100.
	 */
	public static final int ASI1_OUT_OVERFLOW_THRES_RANGE_ERROR = 0x0023;
	/**
	 * Output - ASI 1, maximum bit rate is smaller than minimum bit rate.
	 */
	public static final int ASI1_OUT_MIN_BIT_RATE_BIGGER_THAN_MAX_BIT_RATE_ERROR = 0x0024;

	/**
	 * UDI settings validator instance.
	 * 
	 * @see ValidateUDI4000MXValues
	 */
	private static ValidateUDI4000MXValues instance = null;

	/**
	 * Private constructor of {@link ValidateUDI4000MXValues}( only allow the
	 * instance to be created internally).
	 */
	private ValidateUDI4000MXValues() {
		// Private so that getInstance() is the only way to obtain a validator.
		super();
	}

	/**
	 * Get UDI settings validator instance.
	 * 
	 * @see ValidateUDI4000MXValues
	 * @return UDI settings validator instance
	 */
	public static ValidateUDI4000MXValues getInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (instance == null) {
			instance = new ValidateUDI4000MXValues();
		}
		return instance;
	}

	/**
	 * Validate Tuner - S input information according to dialog display order.
	 * 
	 * @param lnbFrequency
	 *            LNB frequency
	 * @param satelliteFrequency
	 *            satellite frequency
	 * @param symbolRate
	 *            symbol rate
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	public int validateTuner_SInputInfo(String lnbFrequency, String satelliteFrequency, String symbolRate, String tsIdPreference) {
		// Returns the first failing step. 1 means a blank field, 2 a non-numeric field, and the
		// other values are this class's constants. Their values overlap with
		// ValidateProgramFilterInfo's (both use 0x000b to 0x000e), so a caller must know which
		// validator produced a code.
		int result = validateVacantString4TunerS(lnbFrequency, satelliteFrequency, symbolRate, tsIdPreference);
		if (result == 0) {
			result = validateNumeric4TunerS(lnbFrequency, satelliteFrequency, symbolRate, tsIdPreference);
			if (result == 0) {
				result = validateFrequencyMargin4TunerS(lnbFrequency, satelliteFrequency);
				if (result == 0) {
					result = validateSymbolRateRange4TunerS(symbolRate);
					if (result == 0) {
						result = validateTSIDPreferenceRange(tsIdPreference);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Validate ASI input information according to dialog display order.
	 * 
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	public int validateAsiInputInfo(String tsIdPreference) {
		// ASI input has only the TS ID preference, and the same range rule is shared with the
		// Tuner - S and IP inputs.
		int result = validateVacantString4AsiInput(tsIdPreference);
		if (result == 0) {
			result = validateNumeric4AsiInput(tsIdPreference);
			if (result == 0) {
				result = validateTSIDPreferenceRange(tsIdPreference);
			}
		}
		return result;
	}

	/**
	 * Validate IP input information according to dialog display order.
	 * 
	 * @param multicastUdpPort
	 *            multicast UDP port
	 * @param outputSmoothing
	 *            output smoothing switch
	 * @param tsBitRate
	 *            TS bit rate
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	public int validateIpInputInfo(String multicastUdpPort, int outputSmoothing, String tsBitRate, String tsIdPreference) {
		// outputSmoothing equal to 1 enables the TS bit rate checks. Any other value skips them,
		// whatever tsBitRate holds.
		int result = validateVacantString4IpInput(multicastUdpPort, outputSmoothing, tsBitRate, tsIdPreference);
		if (result == 0) {
			result = validateNumeric4IpInput(multicastUdpPort, outputSmoothing, tsBitRate, tsIdPreference);
			if (result == 0) {
				result = validateIpUdpPortRange(multicastUdpPort);
				if (result == 0) {
					result = validateIpTsBitRateRange(outputSmoothing, tsBitRate);
					if (result == 0) {
						result = validateTSIDPreferenceRange(tsIdPreference);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Validate output information according to dialog display order.
	 * 
	 * @param asi1OutMinBitRate
	 *            minimum bit rate
	 * @param asi1OutMaxBitRate
	 *            maximum bit rate
	 * @param asi1OutTsId
	 *            output TS ID
	 * @param asi1OutOriginalNetworkId
	 *            output original network ID
	 * @param asi1OutOverflow
	 *            output FIFO overflow buffer level threshold value
	 * @return validation error flag
	 */
	public int validateOutputInfo(String asi1OutMinBitRate, String asi1OutMaxBitRate, String asi1OutTsId, String asi1OutOriginalNetworkId, String asi1OutOverflow) {
		int result = validateVacantString4Output(asi1OutMinBitRate, asi1OutMaxBitRate, asi1OutTsId, asi1OutOriginalNetworkId, asi1OutOverflow);
		if (result == 0) {
			result = validateNumeric4Output(asi1OutMinBitRate, asi1OutMaxBitRate, asi1OutTsId, asi1OutOriginalNetworkId, asi1OutOverflow);
			if (result == 0) {
				result = validateAsi1OutMinBitRateRange(asi1OutMinBitRate);
				if (result == 0) {
					result = validateAsi1OutMuxBitRateRange(asi1OutMaxBitRate);
					if (result == 0) {
						result = validateAsi1OutTSIDRange(asi1OutTsId);
						if (result == 0) {
							result = validateAsi1OutOriginalNetworkIDRange(asi1OutOriginalNetworkId);
							if (result == 0) {
								result = validateAsi1OutOverflowRange(asi1OutOverflow);
								if(result == 0){
									// Runs last, after both bit rates have passed their own range
									// checks.
									result = validateAsi1OutBitRateDifferention(asi1OutMinBitRate,asi1OutMaxBitRate);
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
	 * Utility method: validate the following values on the Tuner - S input
	 * setting dialog are blank. 1) LNB frequency 2) satellite frequency 3)
	 * symbol rate 4) TS ID preference
	 * 
	 * @param lnbFrequency
	 *            LNB frequency
	 * @param satelliteFrequency
	 *            satellite frequency
	 * @param symbolRate
	 *            symbol rate
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	private int validateVacantString4TunerS(String lnbFrequency, String satelliteFrequency, String symbolRate, String tsIdPreference) {
		int result = 0;
		// LNB frequency, satellite frequency, symbol rate, TS ID preference for
		// Tuner - S
		// input setting should be non-vacant.

		boolean isSuccess = !(isVacantString(lnbFrequency) || isVacantString(satelliteFrequency) || isVacantString(symbolRate) || isVacantString(tsIdPreference));
		if (!isSuccess) {
			result = 1;
		}
		return result;
	}

	/**
	 * Utility method: validate the following values on the Tuner - S input
	 * setting are numeric string. 1) LNB frequency 2) satellite frequency 3)
	 * symbol rate 4) TS ID preference
	 * 
	 * @param lnbFrequency
	 *            LNB frequency
	 * @param satelliteFrequency
	 *            satellite frequency
	 * @param symbolRate
	 *            symbol rate
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	private int validateNumeric4TunerS(String lnbFrequency, String satelliteFrequency, String symbolRate, String tsIdPreference) {
		int result = 0;
		// LNB frequency, satellite frequency, symbol rate, TS ID preference for
		// Tuner - S
		// input setting should be numeric string.

		boolean isSuccess = isNumeric(lnbFrequency) && isNumeric(satelliteFrequency) && isNumeric(symbolRate) && isNumeric(tsIdPreference);
		if (!isSuccess) {
			result = 2;
		}
		return result;
	}

	/**
	 * Utility method: validate the following value on the ASI input setting are
	 * blank. 1) TS ID preference
	 * 
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	private int validateVacantString4AsiInput(String tsIdPreference) {
		int result = 0;
		// TS ID preference for ASI input setting should be non-vacant.

		boolean isSuccess = !isVacantString(tsIdPreference);
		if (!isSuccess) {
			result = 1;
		}
		return result;
	}

	/**
	 * Utility method: validate the following value on the ASI input setting are
	 * numeric string. 1) TS ID preference
	 * 
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	private int validateNumeric4AsiInput(String tsIdPreference) {
		int result = 0;
		// TS ID preference for ASI input setting should be numeric string.

		boolean isSuccess = isNumeric(tsIdPreference);
		if (!isSuccess) {
			result = 2;
		}
		return result;
	}

	/**
	 * Utility method: validate the following values on the IP input setting are
	 * blank. 1) multicast UDP port 2) TS ID preference 3) TS bit rate if output
	 * smoothing is enabled.
	 * 
	 * @param multicastUdpPort
	 *            multicast UDP port
	 * @param outputSmoothing
	 *            output smoothing switch
	 * @param tsBitRate
	 *            TS bit rate
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	private int validateVacantString4IpInput(String multicastUdpPort, int outputSmoothing, String tsBitRate, String tsIdPreference) {
		int result = 0;
		// multicast UDP port, TS ID preference, TS bit rate(if output smoothing
		// is enabled) for IP input setting should be non-vacant.

		boolean isSuccess1 = !(isVacantString(multicastUdpPort) || isVacantString(tsIdPreference));
		boolean isSuccess2 = true;
		if (outputSmoothing == 1) {
			isSuccess2 = !isVacantString(tsBitRate);
		}

		// Both flags are always computed, so a blank port or TS ID fails even when smoothing is
		// off.
		if (!(isSuccess1 & isSuccess2)) {
			result = 1;
		}
		return result;
	}

	/**
	 * Utility method: validate the following values on the IP input setting are
	 * numeric string. 1) multicast UDP port 2) TS ID preference 3) TS bit rate
	 * if output smoothing is enabled.
	 * 
	 * @param multicastUdpPort
	 *            multicast UDP port
	 * @param outputSmoothing
	 *            output smoothing switch
	 * @param tsBitRate
	 *            TS bit rate
	 * @param tsIdPreference
	 *            TS ID preference
	 * @return validation error flag
	 */
	private int validateNumeric4IpInput(String multicastUdpPort, int outputSmoothing, String tsBitRate, String tsIdPreference) {
		int result = 0;
		// multicast UDP port, TS ID preference, TS bit rate(if output smoothing
		// is enabled) for IP input setting should be numeric string.

		boolean isSuccess1 = isNumeric(multicastUdpPort) && isNumeric(tsIdPreference);
		boolean isSuccess2 = true;
		if (outputSmoothing == 1) {
			isSuccess2 = isNumeric(tsBitRate);
		}

		if (!(isSuccess1 & isSuccess2)) {
			result = 2;
		}
		return result;
	}

	/**
	 * Utility method: validate the following values on the output ASI 1 setting
	 * are blank. 1) minimal bit rate 2) maximal bit rate 3) output TS ID 4)
	 * output original network ID 5) overflow FIFO threshold level
	 * 
	 * @param asi1OutMinBitRate
	 *            minimum bit rate
	 * @param asi1OutMuxBitRate
	 *            maximum bit rate
	 * @param asi1OutTsId
	 *            output TS ID
	 * @param asi1OutOriginalNetworkId
	 *            output original network ID
	 * @param asi1OutOverflow
	 *            overflow FIFO threshold level
	 * @return validation error flag
	 */
	private int validateVacantString4Output(String asi1OutMinBitRate, String asi1OutMuxBitRate, String asi1OutTsId, String asi1OutOriginalNetworkId, String asi1OutOverflow) {
		int result = 0;
		// minimal bit rate,maximal bit rate, output TS ID, output original
		// network ID, overflow FIFO threshold level
		// for ASI 1 output setting should be non-vacant.

		boolean isSuccess = !(isVacantString(asi1OutMinBitRate) || isVacantString(asi1OutMuxBitRate) || isVacantString(asi1OutTsId) || isVacantString(asi1OutOriginalNetworkId) || isVacantString(asi1OutOverflow));
		if (!isSuccess) {
			result = 1;
		}
		return result;
	}

	/**
	 * Utility method: validate the following values on the output ASI 1 setting
	 * are numeric. 1) minimal bit rate 2) maximal bit rate 3) output TS ID 4)
	 * output original network ID 5) overflow FIFO threshold level
	 * 
	 * @param asi1OutMinBitRate
	 *            minimum bit rate
	 * @param asi1OutMuxBitRate
	 *            maximum bit rate
	 * @param asi1OutTsId
	 *            output TS ID
	 * @param asi1OutOriginalNetworkId
	 *            output original network ID
	 * @param asi1OutOverflow
	 *            overflow FIFO threshold level
	 * @return validation error flag
	 */
	private int validateNumeric4Output(String asi1OutMinBitRate, String asi1OutMuxBitRate, String asi1OutTsId, String asi1OutOriginalNetworkId, String asi1OutOverflow) {
		int result = 0;
		// minimal bit rate,maximal bit rate, output TS ID, output original
		// network ID, overflow FIFO threshold level
		// for ASI 1 output setting should be numeric string.

		boolean isSuccess = isNumeric(asi1OutMinBitRate) && isNumeric(asi1OutMuxBitRate) && isNumeric(asi1OutTsId) && isNumeric(asi1OutOriginalNetworkId) && isNumeric(asi1OutOverflow);
		if (!isSuccess) {
			result = 2;
		}
		return result;
	}

	/**
	 * Utility method: validate the frequency margin is within the range of
	 * 950MHz - 2150MHz. Margin = LNB frequency - satellite frequency
	 * 
	 * @param lnbFrequency
	 *            LNB frequency(the value of this param is guaranteed to be
	 *            numeric string)
	 * @param satelliteFrequency
	 *            satellite frequency(the value of this param is guaranteed to
	 *            be numeric string)
	 * @return validation error flag
	 */
	private int validateFrequencyMargin4TunerS(String lnbFrequency, String satelliteFrequency) {
		int result = 0;
		// Margin between LNB frequency and satellite frequency for Tuner - S
		// should be within the range of 950 - 2150, unit in MHz.

		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satelliteFrequency);

		int freqMargin = lnbFreq - satFreq;
		// Math.abs makes the order of the two frequencies irrelevant. For example, LNB 10750 and
		// satellite 11700 give a margin of -950, which passes as 950.
		if (Math.abs(freqMargin) >= 950 && Math.abs(freqMargin) <= 2150) {
			result = 0;
		} else {
			result = TUNER_S_FREQUENCY_MARGIN_ERROR;
		}
		return result;
	}

	/**
	 * Utility method: validate symbol rate for Tuner - S is within the range of 0 - 45000,
	 * unit in KHz. Symbol rate value of -1 is ignored.
	 * 
	 * @param symbolRate
	 *            symbol rate(the value of this param is guaranteed to be
	 *            numeric string)
	 * @return validation error flag
	 */
	private int validateSymbolRateRange4TunerS(String symbolRate) {
		int result = 0;
		
		int sr = stringToInt(symbolRate);
		// -1 is let through as a special value. 0xafc8 is 45000, so the valid set is -1 and 0 to
		// 45000.
		if (sr != -1 &&(sr < 0x0000 || sr > 0xafc8)) {
			result = TUNER_S_SYMBOL_RATE_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Utility method: validate TS ID preference is within the range of 0 -
	 * 65535. TS ID value of -1 is ignored.
	 * 
	 * @param tsIdPreference
	 *            TS ID preference(the value of this param is guaranteed to be
	 *            numeric string)
	 * @return validation error flag
	 */
	private int validateTSIDPreferenceRange(String tsIdPreference) {
		int result = 0;
		
		int tsId = stringToInt(tsIdPreference);
		// 0xffff is 65535. -1 is accepted in addition to 0 to 65535.
		if (tsId != -1 && (tsId < 0x0000 || tsId > 0xffff)) {
			result = TS_ID_PREFERENCE_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Utility method: validate IP multicast UDP port is within the range of 1 -
	 * 65535. Port value of -1 is ignored.
	 * 
	 * @param multicastUdpPort
	 *            IP multicast UDP port(the value of this param is guaranteed to
	 *            be numeric string)
	 * @return validation error flag
	 */
	private int validateIpUdpPortRange(String multicastUdpPort) {
		int result = 0;

		int udpPort = stringToInt(multicastUdpPort);
		// Port 0 is rejected, but -1 passes.
		if (udpPort != -1 && (udpPort < 0x0001 || udpPort > 0xffff)) {
			result = IP_MULTICAST_UDP_PORT_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Utility method: validate TS bite rate is within the range of 0 - 99000,
	 * unit in Kbps, if output smoothing is enabled.
	 * 
	 * @param outputSmoothing
	 *            output smoothing switch
	 * @param tsBitRate
	 *            bit rate for IP input(the value of this param is guaranteed to
	 *            be numeric string if outputSmoothing is 1)
	 * @return validation error flag
	 */
	private int validateIpTsBitRateRange(int outputSmoothing, String tsBitRate) {
		int result = 0;
		
		// Returns 0 without reading tsBitRate when smoothing is not 1. The string may then be
		// blank or non-numeric.
		if (outputSmoothing == 1) {
			int bitRate = stringToInt(tsBitRate);			
			// 0x0182b8 is 99000 Kbps. -1 also passes.
			if (bitRate != -1 && (bitRate < 0x000000 || bitRate > 0x0182b8)) {
				result = IP_INPUT_TS_BIT_RATE_RANGE_ERROR;
			} else {
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Utility method: validate minimum bite rate is within the range of 0 -
	 * 149000, unit in Kbps.
	 * 
	 * @param asi1OutMinBitRate
	 *            minimum bite rate(the value of this param is guaranteed to be
	 *            numeric string)
	 * @return validation error flag
	 */
	private int validateAsi1OutMinBitRateRange(String asi1OutMinBitRate) {
		int result = 0;
		// minimum bite rate for ASI 1 output setting should be within the range
		// of 0 - 149000, unit in Kbps.

		int bitRate = stringToInt(asi1OutMinBitRate);
		// 0x024608 is 149000 Kbps.
		if (bitRate != -1 && (bitRate < 0x000000 || bitRate > 0x024608)) {
			result = ASI1_OUT_MIN_BIT_RATE_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Utility method: validate maximum bite rate is within the range of 0 -
	 * 150000, unit in Kbps.
	 * 
	 * @param asi1OutMuxBitRate
	 *            maximum bite rate(the value of this param is guaranteed to be
	 *            numeric string)
	 * @return validation error flag
	 */
	private int validateAsi1OutMuxBitRateRange(String asi1OutMuxBitRate) {
		int result = 0;
		// maximum bite rate for ASI 1 output setting should be within the range
		// of 0 - 150000, unit in Kbps.

		int bitRate = stringToInt(asi1OutMuxBitRate);
		// 0x0249f0 is 150000 Kbps, which is 1000 more than the minimum's upper bound.
		if (bitRate != -1 && (bitRate < 0x000000 || bitRate > 0x0249f0)) {
			result = ASI1_OUT_MAX_BIT_RATE_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Utility method: validate TS ID is within the range of 0 - 65535.
	 * 
	 * @param asi1OutTsId
	 *            output TS ID(the value of this param is guaranteed to be
	 *            numeric string)
	 * @return validation error flag
	 */
	private int validateAsi1OutTSIDRange(String asi1OutTsId) {
		int result = 0;
		
		int tsId = stringToInt(asi1OutTsId);		
		if (tsId != -1 && (tsId < 0x0000 || tsId > 0xffff)) {
			result = ASI1_OUT_TS_ID_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Utility method: validate Original Network ID is within the range of 1 -
	 * 65535(the value of this param is guaranteed to be numeric string).
	 * 
	 * @param asi1OutOriginalNetworkId
	 *            output original network ID
	 * @return validation error flag
	 */
	private int validateAsi1OutOriginalNetworkIDRange(String asi1OutOriginalNetworkId) {
		int result = 0;
		int onId = stringToInt(asi1OutOriginalNetworkId);
		// Unlike the TS ID, 0 is rejected here. -1 still passes.
		if (onId != -1 && (onId < 0x0001 || onId > 0xffff)) {
			result = ASI1_OUT_ORIGINAL_NETWORK_ID_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Utility method: validate FIFO overflow buffer level threshold value is
	 * within the range of 0 - 100(the value of this param is guaranteed to be
	 * numeric string).
	 * 
	 * @param asi1OutOverflow
	 *            output FIFO overflow buffer level threshold value
	 * @return validation error flag
	 */
	private int validateAsi1OutOverflowRange(String asi1OutOverflow) {
		int result = 0;
		int overflow = stringToInt(asi1OutOverflow);
		// 0x64 is 100. -1 also passes.
		if (overflow != -1 && (overflow < 0x00 || overflow > 0x64)) {
			result = ASI1_OUT_OVERFLOW_THRES_RANGE_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Utility method: validate maximum bit rate is no smaller than minimum bit rate.
	 * 
	 * @param asi1OutMinBitRate
	 *            minimum bit rate(the value of this param is guaranteed to be
	 *            numeric string)
	 * @param asi1OutMaxBitRate
	 *            maximum bit rate(the value of this param is guaranteed to be
	 *            numeric string)
	 * @return validation error flag
	 */
	private int validateAsi1OutBitRateDifferention(String asi1OutMinBitRate, String asi1OutMaxBitRate) {
		int result = 0;
		
		int minBitRate = stringToInt(asi1OutMinBitRate);		
		int maxBitRate = stringToInt(asi1OutMaxBitRate);
		// Equal values pass. The -1 special value takes part in this comparison, so a minimum of
		// -1 passes against any valid maximum, while a maximum of -1 fails against any minimum of
		// 0 or more.
		if (minBitRate <= maxBitRate) {
			result = 0;
		} else {
			result = ASI1_OUT_MIN_BIT_RATE_BIGGER_THAN_MAX_BIT_RATE_ERROR;
		}
		return result;
	}
}
