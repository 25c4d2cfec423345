/*
 * Validates MX agent settings and returns integer result codes: 0 for valid, 1 for an empty or -1
 * value, 2 for a non-numeric or -2 value, or one of the OUT_* constants naming the first
 * out-of-range field. The unit-name check is turned into a string result. A single shared object
 * is handed out by getInstance. The helpers isVacantString, isNumeric and stringToInt come from
 * the parent validator.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 *
 * The validation tool of MX3000 agent.
 *
 */
public class ValidateAgentMXValues extends AgentContentBeanValidator {

	private ValidateAgentMXValues() {
		// The constructor stores itself in the static field, so the first getInstance call creates
		// the object and later calls return that same one.
		instance = this;
	}

	public static ValidateAgentMXValues getInstance() {
		if (instance == null) {
			return new ValidateAgentMXValues();
		} else {
			return instance;
		}
	}

	public int validateTsOutSettingInfoType(String tsId, String outBitRate) {

		int retVal = 0;
		// Emptiness is checked before numeric form, and the id range before the bit rate; for
		// example "70000" with "500" returns OUT_TS_ID_TYPE (11), and "1" with "abc" returns 2.
		if (isVacantString(tsId) || isVacantString(outBitRate)) {
			retVal = 1;
		} else {
			if (isNumeric(tsId) && isNumeric(outBitRate)) {
				int id = stringToInt(tsId);
				int bitRate = stringToInt(outBitRate);
				if (id < 0 || id > 65535) {
					retVal = OUT_TS_ID_TYPE;
				} else if (bitRate < 0 || bitRate > 100000) {
					retVal = OUT_BITRATE_TYPE;
				} else {
					retVal = 0;
				}
			} else {
				retVal = 2;
			}
		}
		return retVal;
	}

	public int validateTsOutSettingInfoType(int tsId, int originalNetworkId, int outBitRate, int patVersionNumber,
			int sdtVersionNumber, int catVersionNumber) {

		int retVal = 0;

		// The -2 marker takes priority over -1: tsId -1 with outBitRate -2 returns 2, not 1.
		if (tsId == -2 || originalNetworkId == -2 || outBitRate == -2 || patVersionNumber == -2 || sdtVersionNumber == -2
				|| catVersionNumber == -2) {
			retVal = 2;
		} else {
			if (tsId == -1 || originalNetworkId == -1 || outBitRate == -1 || patVersionNumber == -1
					|| sdtVersionNumber == -1 || catVersionNumber == -1) {
				retVal = 1;
			} else {
				// Fields are checked in a fixed order and the first one out of range decides the
				// code. Ids allow 0 to 65535, bit rate allows 0 to 100000, and the three version
				// numbers allow 0 to 31.
				if (tsId < 0 || tsId > 65535) {
					retVal = OUT_TS_ID_TYPE;
				} else if (originalNetworkId < 0 || originalNetworkId > 65535) {
					retVal = OUT_ORIGINAL_NETWORK_ID_TYPE;
				} else if (outBitRate < 0 || outBitRate > 100000) {
					retVal = OUT_BITRATE_TYPE;
				} else if (patVersionNumber < 0 || patVersionNumber > 31) {
					retVal = OUT_PAT_VERSION_NUMBER_TYPE;
				} else if (sdtVersionNumber < 0 || sdtVersionNumber > 31) {
					retVal = OUT_SDT_VERSION_NUMBER_TYPE;
				} else if (catVersionNumber < 0 || catVersionNumber > 31) {
					retVal = OUT_CAT_VERSION_NUMBER_TYPE;
				} else {
					retVal = 0;
				}
			}
		}
		return retVal;
	}

	/**
	 * validate the edit of MX basic information.
	 * 
	 * @param unitName MX unit name
	 * @return the value of validate result
	 */
	public String validateMXBasicInfo(String unitName) {
		// Only code 1 maps to "nullError"; every other code becomes "success".
		switch (validateMXBasicInfoType(unitName)) {
		case 1:
			return "nullError";
		default:
			return "success";
		}
	}

	/**
	 * the validate tool for validate MX basic information value.
	 * 
	 * @param unitName MX unit name
	 * @return the value of validate result
	 */
	private int validateMXBasicInfoType(String unitName) {
		int retVal = 0;
		// Only an exactly empty string fails: a null or all-space unitName is not equal to "" and
		// so returns 0.
		if (!"".equals(unitName)) {
			retVal = 0;
		} else {
			retVal = 1;
		}
		return retVal;
	}

	// The data type for validate output TS information data.
	public static final int OUT_TS_ID_TYPE = 11;
	public static final int OUT_ORIGINAL_NETWORK_ID_TYPE = 12;
	public static final int OUT_NETWORK_ID_TYPE = 13;
	public static final int OUT_BITRATE_TYPE = 14;
	public static final int OUT_PAT_VERSION_NUMBER_TYPE = 15;
	public static final int OUT_SDT_VERSION_NUMBER_TYPE = 16;
	public static final int OUT_CAT_VERSION_NUMBER_TYPE = 17;
	public static final int OUT_NIT_VERSION_NUMBER_TYPE = 18;

	//the instance of this class.
	private static ValidateAgentMXValues instance = null;

}
