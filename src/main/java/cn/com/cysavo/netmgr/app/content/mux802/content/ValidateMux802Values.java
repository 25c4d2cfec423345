/*
 * Validates output transport-stream settings and system info, turning each result into a message
 * string. validateTsOutSettingInfo asks validateTsOutSettingInfoType for a numeric code and passes
 * it through a switch that keeps the known codes and maps anything else to 0. It then maps that
 * code to its message. validateSystemInfo follows the same two-switch pattern with only codes 0
 * and 1.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMux802Values  extends AgentContentBeanValidator {

	public ValidateMux802Values() {
		super();
	}

	/**
	 * Codes 11 to 18 stay private; callers see only the matching public message strings below,
	 * which pair with them one to one.
	 */
	private static final int OUT_TS_ID_TYPE = 11;
	private static final int OUT_ORIGINAL_NETWORK_ID_TYPE = 12;
	private static final int OUT_NETWORK_ID_TYPE = 13;
	private static final int OUT_BITRATE_TYPE = 14;
	private static final int OUT_PAT_VERSION_NUMBER_TYPE = 15;
	private static final int OUT_SDT_VERSION_NUMBER_TYPE = 16;
	private static final int OUT_CAT_VERSION_NUMBER_TYPE = 17;
	private static final int OUT_NIT_VERSION_NUMBER_TYPE = 18;
	

	public static final String OUT_TS_ID_ERROR = "Out TS ID Error";
	public static final String OUT_ORIGINAL_NETWORK_ID_ERROR = "original network id Error";
	public static final String OUT_NETWORK_ID_ERROR = "network id Error";
	public static final String OUT_BITRATE_ERROR = "bitRateError";
	public static final String OUT_PAT_VERSION_NUMBER_ERROR = "pat version number Error";
	public static final String OUT_SDT_VERSION_NUMBER_ERROR = "sdt version number Error";
	public static final String OUT_CAT_VERSION_NUMBER_ERROR = "cat version number Error";
	public static final String OUT_NIT_VERSION_NUMBER_ERROR = "nit version number Error";
	

	// result codes: 0 success, 1 null error, 2 number format error
	public String validateTsOutSettingInfo(Integer tsId, Integer originalNetworkId, Integer networkId, 
			Integer outBitRate, Integer patVersionNumber, Integer sdtVersionNumber, int catVersionNumber, Integer nitVersionNumber) {
		String message = "success";
		
		int result = 0;
		
		// validateTsOutSettingInfoType returns only 0, 1, 2 or 11 to 18, so the default case here
		// is reached only by 0.
		switch (validateTsOutSettingInfoType(tsId, originalNetworkId, networkId, 
				outBitRate, patVersionNumber, sdtVersionNumber, catVersionNumber, nitVersionNumber)) {
		case 1:
				result = 1;
			break;
		case 2:
				result = 2;
			break;
		case OUT_TS_ID_TYPE:
			result = OUT_TS_ID_TYPE;
			break;
		case OUT_ORIGINAL_NETWORK_ID_TYPE:
			result = OUT_ORIGINAL_NETWORK_ID_TYPE;
			break;
		case OUT_NETWORK_ID_TYPE:
			result = OUT_NETWORK_ID_TYPE;
			break;
		case OUT_BITRATE_TYPE:
			result = OUT_BITRATE_TYPE;
			break;
		case OUT_PAT_VERSION_NUMBER_TYPE:
			result = OUT_PAT_VERSION_NUMBER_TYPE;
			break;
		case OUT_SDT_VERSION_NUMBER_TYPE:
			result = OUT_SDT_VERSION_NUMBER_TYPE;
			break;
		case OUT_CAT_VERSION_NUMBER_TYPE:
			result = OUT_CAT_VERSION_NUMBER_TYPE;
			break;
		case OUT_NIT_VERSION_NUMBER_TYPE:
			result = OUT_NIT_VERSION_NUMBER_TYPE;
			break;
		default:
			result = 0;
			break;
		}
		
		switch (result) {
		case 0:
			message = "success";
			break;
		case 1:
			message = "nullError";
			break;
		case 2:
			message = "Number Format Error";
			break;
		case OUT_TS_ID_TYPE:
			message = OUT_TS_ID_ERROR;
			break;
		case OUT_ORIGINAL_NETWORK_ID_TYPE:
			message = OUT_ORIGINAL_NETWORK_ID_ERROR;
			break;
		case OUT_NETWORK_ID_TYPE:
			message = OUT_NETWORK_ID_ERROR;
			break;
		case OUT_BITRATE_TYPE:
			message = OUT_BITRATE_ERROR;
			break;
		case OUT_PAT_VERSION_NUMBER_TYPE:
			message = OUT_PAT_VERSION_NUMBER_ERROR;
			break;
		case OUT_SDT_VERSION_NUMBER_TYPE:
			message = OUT_SDT_VERSION_NUMBER_ERROR;
			break;
		case OUT_CAT_VERSION_NUMBER_TYPE:
			message = OUT_CAT_VERSION_NUMBER_ERROR;
			break;
		case OUT_NIT_VERSION_NUMBER_TYPE:
			message = OUT_NIT_VERSION_NUMBER_ERROR;
			break;
		
		default:
			message = "success";
			break;
		}


		return message;
	}

	private int  validateTsOutSettingInfoType(Integer tsId, Integer originalNetworkId, Integer networkId, 
			Integer outBitRate, Integer patVersionNumber, Integer sdtVersionNumber, int catVersionNumber, Integer nitVersionNumber) {
		int result = 0;
		// Checks run in fixed priority: any -2 wins over any -1, and both win over range errors,
		// so tsId -1 with networkId -2 returns 2. Each Integer argument is unboxed for these
		// comparisons, so a null argument throws NullPointerException instead of producing code 1.
		if (tsId == -2 || originalNetworkId == -2 || networkId == -2 || outBitRate == -2 ||
				patVersionNumber == -2 || sdtVersionNumber == -2 || catVersionNumber == -2 ||
				nitVersionNumber == -2) {
			result = 2;
		} else if (tsId == -1 || originalNetworkId == -1 || networkId == -1 || outBitRate == -1 ||
				patVersionNumber == -1 || sdtVersionNumber == -1 || catVersionNumber == -1 ||
				nitVersionNumber == -1) {
			result = 1;
		} else if (tsId < 0 || tsId > 65535) {
				result = OUT_TS_ID_TYPE;
		}else if (originalNetworkId < 0 || originalNetworkId > 65535) {
				result = OUT_ORIGINAL_NETWORK_ID_TYPE;
		}else if (networkId < 0 || networkId > 65535) {
			result = OUT_NETWORK_ID_TYPE;
		}else if (outBitRate < 0 || outBitRate > 100000) {
			result = OUT_BITRATE_TYPE;
		}else if (patVersionNumber < 0 || patVersionNumber > 31) {
			result = OUT_PAT_VERSION_NUMBER_TYPE;
		}else if (sdtVersionNumber < 0 || sdtVersionNumber > 31) {
			result = OUT_SDT_VERSION_NUMBER_TYPE;
		}else if (catVersionNumber < 0 || catVersionNumber > 31) {
			result = OUT_CAT_VERSION_NUMBER_TYPE;
		}else if (nitVersionNumber < 0 || nitVersionNumber > 31) {
			result = OUT_NIT_VERSION_NUMBER_TYPE;
		}
		
		return result;
	}
	

	/**
	 * Only an empty name yields 1; a null or blank name yields 0, because equals with a null
	 * argument returns false.
	 */
	public int  validateSystemInfoType(String unitName) {
		int result = 0;
		
		if("".equals(unitName)){
			result = 1;
		}
		
		return result;
	}

	/**
	 * Overrides the base validator: reports "nullError" for an empty unit name and "success" for
	 * anything else, including null.
	 */
	@Override
	public String validateSystemInfo(String unitName) {
		String message = "success";
		
		int result = 0;
		
		switch (validateSystemInfoType(unitName)) {
		case 1:
			result = 1;
			break;
		default:
			result = 0;
			break;
		}
		
		switch (result) {
		case 0:
			message = "success";
			break;
		case 1:
			message = "nullError";
			break;
		
		default:
			message = "success";
			break;
		}


		return message;
	}

}
