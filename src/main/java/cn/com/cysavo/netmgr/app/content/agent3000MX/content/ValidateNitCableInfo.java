/*
 * Validates a cable network-information entry before it is added or changed, and returns "success"
 * or an error text. Both the add path and the alter path first run the shared range check, and
 * then test whether the TS ID is already used by an entry in the list given through
 * setNitCableInfos. When altering, the duplicate test is skipped if the TS ID equals that of the
 * entry given through setSelNitCableInfo. These setters must be called before any call that gets
 * past the range check, because the lists are read without a null test.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import java.util.Vector;

public class ValidateNitCableInfo extends AgentContentBeanValidator {
	/**
	 * Result codes shared by the private methods; 0 means success, 1 empty and 2 not a number.
	 */
	private static final int TS_ID_TYPE = 11;
	private static final int ORIGINAL_NETWORK_ID_TYPE = 12;
	private static final int FREQUENCY_TYPE = 13;
	private static final int SYMBOLRATE_TYPE = 14;
	private static final int TS_ID_REPEAT_TYPE = 15;
	
	public static final String TS_ID_ERROR = "TS ID Error";
	public static final String ORIGINAL_NETWORK_ID_ERROR = "Original Network ID Error";
	public static final String FREQUENCY_ERROR = "Frequency Error";
	public static final String SYMBOLRATE_ERROR = "SymbolRate Error";
	public static final String TS_ID_REPEAT_ERROR = "Ts Id Repeat Error";

	
	/**
	 * Existing entries searched for a duplicate TS ID; it must be set before a range-valid add or
	 * alter is validated.
	 */
	private Vector<NitCableInfo> nitCableInfos=null;
	/**
	 * Entry being edited; keeping its own TS ID is not treated as a duplicate.
	 */
	private NitCableInfo selNitCableInfo=null;
	
	public String validateAddNitCableInfo(int tsId,int originalNetworkId,String frequency,int symbolRate){
		int validateType=validateAddCableInfoType(tsId,originalNetworkId,frequency,symbolRate);
		switch(validateType){
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case TS_ID_TYPE:
			return TS_ID_ERROR;
		case ORIGINAL_NETWORK_ID_TYPE:
			return ORIGINAL_NETWORK_ID_ERROR;
		case FREQUENCY_TYPE:
			return FREQUENCY_ERROR;
		case SYMBOLRATE_TYPE:
			return SYMBOLRATE_ERROR;
		case TS_ID_REPEAT_TYPE:
			return TS_ID_REPEAT_ERROR;
		default:
			return "success";
		}
	}
	
	public String validateAlterNitCableInfo(int tsId,int originalNetworkId,String frequency,int symbolRate){
		int validateType=validateAlterCableInfoType(tsId,originalNetworkId,frequency,symbolRate);
		switch(validateType){
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case TS_ID_TYPE:
			return TS_ID_ERROR;
		case ORIGINAL_NETWORK_ID_TYPE:
			return ORIGINAL_NETWORK_ID_ERROR;
		case FREQUENCY_TYPE:
			return FREQUENCY_ERROR;
		case SYMBOLRATE_TYPE:
			return SYMBOLRATE_ERROR;
		case TS_ID_REPEAT_TYPE:
			return TS_ID_REPEAT_ERROR;
		default:
			return "success";
		}
	}
	
	
	/**
	 * Any nonzero range code is passed through unchanged; only a range result of 0 falls through
	 * to the duplicate search.
	 */
	private int validateAddCableInfoType(int tsId,int originalNetworkId,String frequency,int symbolRate){
		switch(validateCableInfoRange(tsId,originalNetworkId,frequency,symbolRate)){
		case 1:
			return 1;
		case 2:
			return 2;
		case TS_ID_TYPE:
			return TS_ID_TYPE;
		case ORIGINAL_NETWORK_ID_TYPE:
			return ORIGINAL_NETWORK_ID_TYPE;
		case FREQUENCY_TYPE:
			return FREQUENCY_TYPE;
		case SYMBOLRATE_TYPE:
			return SYMBOLRATE_TYPE;
		}

		boolean hasTsId=checkAddTsIdInNitCables(tsId);
		if(!hasTsId)  return 0;				//无重复于tsId
		else return TS_ID_REPEAT_TYPE;					//Ts Id Repeat Error
	}
	
	/**
	 * Example: while editing the entry with TS ID 5, submitting 5 again gives 0 even though 5 is
	 * in the list; changing it to 7 when another entry already has 7 gives 15.
	 */
	private int validateAlterCableInfoType(int tsId,int originalNetworkId,String frequency,int symbolRate){
		switch(validateCableInfoRange(tsId,originalNetworkId,frequency,symbolRate)){
		case 1:
			return 1;
		case 2:
			return 2;
		case TS_ID_TYPE:
			return TS_ID_TYPE;
		case ORIGINAL_NETWORK_ID_TYPE:
			return ORIGINAL_NETWORK_ID_TYPE;
		case FREQUENCY_TYPE:
			return FREQUENCY_TYPE;
		case SYMBOLRATE_TYPE:
			return SYMBOLRATE_TYPE;
		}
		
		int selTsId=selNitCableInfo.getTsId();
		if(tsId!=selTsId){
			boolean hasTsId=checkAddTsIdInNitCables(tsId);
			if(!hasTsId) return 0;				//无重复于tsId
			else return TS_ID_REPEAT_TYPE;					//Ts Id Repeat Error
		}
		return 0;
	}
	
	
	/*
	 * Validate TS ID and Original Network ID between 0→65535,
	 * Frequency between 48,000→862,000, Symbol Rate between 2,000→7200.
	 * -2 marks a value that was not a number, -1 a value that was left empty.
	 */
	private int validateCableInfoRange(int tsId,int originalNetworkId,String frequency,int symbolRate){
		// Frequency arrives as a string, so null counts as not a number and "" as empty, matching
		// the -2 and -1 markers used for the int fields.
		if(tsId==-2||originalNetworkId==-2||frequency==null||symbolRate==-2){
			return 2;
		}else if(tsId==-1||originalNetworkId==-1||frequency.equals("")||symbolRate==-1){
			return 1;
		}else{
			if(tsId<0||tsId>65535){
				return TS_ID_TYPE;
			}else if(originalNetworkId<0||originalNetworkId>65535){
				return ORIGINAL_NETWORK_ID_TYPE;
			}else if(Integer.parseInt(frequency)<48000||Integer.parseInt(frequency)>862000){
				return FREQUENCY_TYPE;
			}else if(symbolRate<2000||symbolRate>7200){
				return SYMBOLRATE_TYPE;
			}
			return 0;
		}
	}

	/**
	 * Linear scan that stops at the first entry with the same TS ID; an empty list gives false.
	 */
	private boolean checkAddTsIdInNitCables(int tsId){
		int size=nitCableInfos.size();
		logger.info("nitCableInfos's size = "+size);
		for(int i=0;i<size;i++){
			NitCableInfo nitCableInfo=nitCableInfos.get(i);
			int usedTsId=nitCableInfo.getTsId();
			if(tsId==usedTsId) return true;
		}
		return false;
	}

	public void setNitCableInfos(Vector<NitCableInfo> nitCableInfos) {
		this.nitCableInfos = nitCableInfos;
	}

	public void setSelNitCableInfo(NitCableInfo selNitCableInfo) {
		this.selNitCableInfo = selNitCableInfo;
	}

}
