/*
 * Checks the transport-stream output settings and the unit name entered for an agent device, and
 * returns either "success" or an error text. Each public method asks a private method for a
 * numeric code (0 success, 1 empty, 2 not a number, 11 and up a value out of range) and maps that
 * code to a string with a switch. Emptiness is tested before format, and format before ranges, so
 * the first failing rule decides the message. The one shared object is kept in a static field that
 * the private constructor fills.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateAgentMXValues extends AgentContentBeanValidator {
    /**
     * Result codes from the private type methods; the public methods turn each one into the
     * matching message below.
     */
    private static final int OUT_TS_ID_TYPE = 11;
    private static final int OUT_ORIGINAL_NETWORK_ID_TYPE = 12;
    private static final int OUT_NETWORK_ID_TYPE = 13;
    private static final int OUT_BITRATE_TYPE = 14;
    private static final int OUT_PAT_VERSION_NUMBER_TYPE = 15;
    private static final int OUT_SDT_VERSION_NUMBER_TYPE = 16;
    private static final int OUT_CAT_VERSION_NUMBER_TYPE = 17;
    private static final int OUT_NIT_VERSION_NUMBER_TYPE = 18;
    
    /**
     * Message strings returned to callers; "nullError", "Number Format Error" and "success" appear
     * as literals in the switches instead.
     */
    public static final String OUT_BITRATE_ERROR = "bitRateError";
	public static final String CHANNELERROR = "channelError";
	public static final String PROGRAMNUMBERERROR = "programnumberError";

	
	public static final String OUT_TS_ID_ERROR = "Out TS ID Error";
	public static final String OUT_ORIGINAL_NETWORK_ID_ERROR = "original network id Error";
	public static final String OUT_NETWORK_ID_ERROR = "network id Error";
	public static final String OUT_PAT_VERSION_NUMBER_ERROR = "pat version number Error";
	public static final String OUT_SDT_VERSION_NUMBER_ERROR = "sdt version number Error";
	public static final String OUT_CAT_VERSION_NUMBER_ERROR = "cat version number Error";
	public static final String OUT_NIT_VERSION_NUMBER_ERROR = "nit version number Error";
	
	/**
	 * Written by the constructor itself, so once getInstance has built an object, later calls
	 * return that same object.
	 */
	private static ValidateAgentMXValues instance = null;

    private ValidateAgentMXValues(){
    instance = this;
    }

    /**
     * The first call builds a new object, and its constructor stores it in instance; every call
     * after that returns the stored object.
     */
    public static ValidateAgentMXValues getInstance(){
			if(instance == null){
				return new ValidateAgentMXValues();
			}else{
				return instance;
			}
    }

    public String validateTsOutSettingInfo(String tsId,String outBitRate){
    	int validateType=validateTsOutSettingInfoType(tsId,outBitRate);
    	
    	switch(validateType){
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
     * Checks run empty, then numeric, then range, and the first failure returns; for example tsId
     * "" with bitrate "abc" gives 1 (empty), not 2.
     */
    private int validateTsOutSettingInfoType(String tsId,String outBitRate){
		if(isVacantString(tsId) || isVacantString(outBitRate)){
			return 1;
		}else if(!isNumeric(tsId) || !isNumeric(outBitRate)){
			return 2;
		}else{
			int id=stringToInt(tsId);
			int bitRate=stringToInt(outBitRate);
			// The TS ID must lie in 0–65535 and the bitrate in 0–100000, both inclusive; "65536"
			// gives 11, which maps to OUT_TS_ID_ERROR.
			if(id<0||id>65535){
				return OUT_TS_ID_TYPE;
			}else if(bitRate<0||bitRate>100000){
				return OUT_BITRATE_TYPE;
			}
			return 0;
		}
    }
    
    /**
     * Form of the check for values already parsed to int, where the caller encodes an empty or
     * non-numeric field as described on the private method.
     */
    public String validateTsOutSettingInfo(int tsId,int originalNetworkId,int outBitRate,
			int patVersionNumber,int sdtVersionNumber,int catVersionNumber){
    	int validateType=validateTsOutSettingInfoType(tsId,originalNetworkId,outBitRate,
    			patVersionNumber,sdtVersionNumber,catVersionNumber);
    	
    	switch(validateType){
    	case 1:
			return "nullError";
    	case 2:
			return "Number Format Error";
    	case OUT_TS_ID_TYPE:
    		return OUT_TS_ID_ERROR;
    	case OUT_NETWORK_ID_TYPE:
    		return OUT_NETWORK_ID_ERROR;
    	case OUT_ORIGINAL_NETWORK_ID_TYPE:
    		return OUT_ORIGINAL_NETWORK_ID_ERROR;
    	case OUT_BITRATE_TYPE:
			return OUT_BITRATE_ERROR;
    	case OUT_PAT_VERSION_NUMBER_TYPE:
    		return OUT_PAT_VERSION_NUMBER_ERROR;
    	case OUT_SDT_VERSION_NUMBER_TYPE:
    		return OUT_SDT_VERSION_NUMBER_ERROR;
    	case OUT_CAT_VERSION_NUMBER_TYPE:
    		return OUT_CAT_VERSION_NUMBER_ERROR;
    	case OUT_NIT_VERSION_NUMBER_TYPE:
    		return OUT_NIT_VERSION_NUMBER_ERROR;
    	default:
    		return "success";
    	}
    }
    
    // -2 marks a value that was not a number, -1 a value that was left empty
    private int validateTsOutSettingInfoType(int tsId,int originalNetworkId,int outBitRate,
			int patVersionNumber,int sdtVersionNumber,int catVersionNumber){
    	// The non-numeric test comes first, so if one field is -2 and another is -1 the result is
    	// 2, not 1.
    	if((tsId==-2)|| (originalNetworkId==-2)||(outBitRate==-2)
    			||patVersionNumber==-2||(sdtVersionNumber==-2)||(catVersionNumber==-2)){
			return 2;
		}else if((tsId==-1) || (originalNetworkId==-1)||(outBitRate==-1)
    			||patVersionNumber==-1||(sdtVersionNumber==-1)||(catVersionNumber==-1)){
			return 1;
		}else{
			// Ranges are tested in parameter order: IDs 0–65535, bitrate 0–100000, version numbers
			// 0–31 (the values of five bits). The first value out of range decides the code.
			if(tsId<0||tsId>65535){
				return OUT_TS_ID_TYPE;
			}else if(originalNetworkId<0||originalNetworkId>65535){
				return OUT_ORIGINAL_NETWORK_ID_TYPE;
			}else if(outBitRate<0||outBitRate>100000){
				return OUT_BITRATE_TYPE;
			}else if(patVersionNumber<0||patVersionNumber>31){
				return OUT_PAT_VERSION_NUMBER_TYPE;
			}else if(sdtVersionNumber<0||sdtVersionNumber>31){
				return OUT_SDT_VERSION_NUMBER_TYPE;
			}else if(catVersionNumber<0||catVersionNumber>31){
				return OUT_CAT_VERSION_NUMBER_TYPE;
			}
			return 0;
		}
    }

	public String validateMXBasicInfo(String unitName){
    	int validateType=validateMXBasicInfoType(unitName);
    	
    	switch(validateType){
    	case 1:
			return "nullError";
		default:
			return "success";
    	}
    }

	/**
	 * Only the exact empty string fails; null is not equal to "", so it returns 0 and is reported
	 * as success.
	 */
	private int validateMXBasicInfoType(String unitName){
		if(!"".equals(unitName)){
			return 0;
		}
		return 1;
	}
}
