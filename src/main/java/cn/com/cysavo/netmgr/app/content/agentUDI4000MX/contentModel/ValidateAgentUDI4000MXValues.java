/*
 * Checks the field values entered for a unit and returns one result string per group of fields.
 * The result is "success", "nullError", "Number Format Error" or one of the public error
 * constants. Each public method logs, then calls a private method that walks an if-else chain and
 * returns the first failing rule as an int code. A switch then maps that code to a string, so only
 * one error is reported even when several values are bad. Null arguments throw
 * NullPointerException when they are unboxed for comparison.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import org.apache.log4j.Logger;

public class ValidateAgentUDI4000MXValues extends AgentContentBeanValidator{
	
	private Logger logger=Logger.getLogger(this.getClass());
	/**
	 * 0 stands for success and the literal 1 for a missing value, so these codes start above both.
	 */
	private final int FREQUENCYMARGINTYPE=11;
	private final int SYMBOLRATETYPE=12;
	private final int IN_MULTICASTUDPPORTTYPE=13;
	private final int OUT_BITRATE_TYPE=14;
	private final int STRING_LENGTH_TYPE=15;
	private final int MUX_BITRATE_TYPE=16;
	private final int TS_ID_TYPE=17;
	private final int NUMBER_FORMAT_TYPE=18;
	private final int ORIGINAL_NETWORK_ID_TYPE=19;
	private final int TS_ID_PREFERENCE_TYPE=20;
	private final int OUT_OVERFLOWTHRES_TYPE=21;
	
	/**
	 * The public methods return these strings as they are, so a caller can compare a result
	 * against these constants.
	 */
	public static final String FREQUENCYMARGINERROR="frequencyMarginError";
	public static final String SYMBOLRATEERROR="symbolRateError";
	public static final String IN_MULTICASTUDPPORTERROR="In_multicast UDP Port Error";
	public static final String OUT_BITRATE_ERROR="Out Bit Rate Error";
	public static final String STRING_LENGTH_ERROR="String Length Error";
	public static final String MUX_BITRATE_ERROR="Mux BitRate Error";
	public static final String TS_ID_ERROR="Ts Id Error";
	public static final String ORIGINAL_NETWORK_ID_ERROR="Original Network ID Error";
	public static final String TS_ID_PREFERENCE_ERROR="TS ID Preference Error";
	public static final String OUT_OVERFLOWTHRES_ERROR="Output Overflow Threshold Error";


	public ValidateAgentUDI4000MXValues(){
		
	}

	
	public String validateQpskInInfo(Integer s_lnbFrequency,
			Integer s_satFrequency, Integer s_symbolRate,Integer tsIdPre){
		logger.info("validate AsiIn Info");
		int result=validateQpskInInfoType(s_lnbFrequency,s_satFrequency,s_symbolRate,tsIdPre);
		// Any code without a case, including 0, falls to default and is reported as "success".
		switch(result){
			case FREQUENCYMARGINTYPE:return FREQUENCYMARGINERROR;
			case SYMBOLRATETYPE:return SYMBOLRATEERROR;
			case 1:return "nullError";
			case NUMBER_FORMAT_TYPE:return "Number Format Error";
			case TS_ID_PREFERENCE_TYPE:return TS_ID_PREFERENCE_ERROR;
			default: return "success";
		}
	}
	// -2 marks a value that failed to parse as a number, -1 an empty field
	private int validateQpskInInfoType(Integer s_lnbFrequency,
			Integer s_satFrequency, Integer s_symbolRate,Integer tsIdPre){
		// The -2 check runs before the -1 check, and both run before the range checks. Since -1
		// and -2 are also out of range, this order makes them report as format or null errors, not
		// range errors. tsIdPre is not tested for -1 or -2, so an empty preference fails as
		// TS_ID_PREFERENCE_ERROR.
		if(s_lnbFrequency==-2
				||s_satFrequency==-2
				||s_symbolRate==-2)
			return NUMBER_FORMAT_TYPE;
		else if(s_lnbFrequency==-1
				||s_satFrequency==-1
				||s_symbolRate==-1)
			return 1;
		else if(Math.abs(s_lnbFrequency-s_satFrequency)<950||Math.abs(s_lnbFrequency-s_satFrequency)>2150)
			return FREQUENCYMARGINTYPE;
		else if(s_symbolRate<0||s_symbolRate>45000)
			return SYMBOLRATETYPE;
		else if(tsIdPre<0||tsIdPre>65535)
			return TS_ID_PREFERENCE_TYPE;
		else
			return 0;
	}
	
	public String validateIpInInfo(Integer in_multicastUDPPort,Integer tsIdPre){
		logger.info("validate IpIn Info");
		int result=validateIpInInfoType(in_multicastUDPPort,tsIdPre);
		switch(result){
			case IN_MULTICASTUDPPORTTYPE:return IN_MULTICASTUDPPORTERROR;
			case 1:return "nullError";
			case NUMBER_FORMAT_TYPE:return "Number Format Error";
			case TS_ID_PREFERENCE_TYPE:return TS_ID_PREFERENCE_ERROR;
			default: return "success";
		}
	}
	private int validateIpInInfoType(Integer in_multicastUDPPort,Integer tsIdPre){
		if(in_multicastUDPPort==-2)
			return NUMBER_FORMAT_TYPE;
		else if(in_multicastUDPPort==-1)
			return 1;
		else if(in_multicastUDPPort<1||in_multicastUDPPort>65535)
			return IN_MULTICASTUDPPORTTYPE;
		else if(tsIdPre<0||tsIdPre>65535)
			return TS_ID_PREFERENCE_TYPE;
		else
			return 0;
	}
	
	public String validateOutMuxInfo(Integer outAsi1MuxBitRate,Integer outAsi1TsId,
			Integer outAsi1OriginalNetworkId,Integer outAsi1Overflow){
		logger.info("validate OutMux Info");
		int result=validateOutMuxInfoType(outAsi1MuxBitRate,outAsi1TsId,outAsi1OriginalNetworkId,outAsi1Overflow);
		switch(result){
			case MUX_BITRATE_TYPE:return MUX_BITRATE_ERROR;
			case TS_ID_TYPE:return TS_ID_ERROR;
			case ORIGINAL_NETWORK_ID_TYPE:return ORIGINAL_NETWORK_ID_ERROR;
			case OUT_OVERFLOWTHRES_TYPE:return OUT_OVERFLOWTHRES_ERROR;
			case NUMBER_FORMAT_TYPE:return "Number Format Error";
			case 1:return "nullError";
			default: return "success";
		}
	}
	private int validateOutMuxInfoType(Integer outAsi1MuxBitRate,Integer outAsi1TsId,
			Integer outAsi1OriginalNetworkId,Integer outAsi1Overflow){
		// Only the bitrate and TS ID are tested for the -1 and -2 sentinels. A -1 original network
		// ID or overflow value falls through to its own range error instead of nullError.
		if(outAsi1MuxBitRate==-2
				||outAsi1TsId==-2)
			return NUMBER_FORMAT_TYPE;
		else if(outAsi1MuxBitRate==-1
				||outAsi1TsId==-1)
			return 1;
		else if(outAsi1MuxBitRate<0||outAsi1MuxBitRate>150000)
			return MUX_BITRATE_TYPE;
		else if(outAsi1TsId<0||outAsi1TsId>65535)
			return TS_ID_TYPE;
		else if(outAsi1OriginalNetworkId<0||outAsi1OriginalNetworkId>65535)
			return ORIGINAL_NETWORK_ID_TYPE;
		else if(outAsi1Overflow<0||outAsi1Overflow>100)
			return OUT_OVERFLOWTHRES_TYPE;
		else
			return 0;
	}
	
	public String validateUDI4000MXInputInfo(Integer s_lnbFrequency,
			Integer s_satFrequency, Integer s_symbolRate,Integer in_multicastUDPPort){
		logger.info("validate UDI4000MX Input Data");
		int result=validateUDI4000MXInputInfoType(s_lnbFrequency,s_satFrequency,s_symbolRate,in_multicastUDPPort);
		switch(result){
			case FREQUENCYMARGINTYPE:return FREQUENCYMARGINERROR;
			case SYMBOLRATETYPE:return SYMBOLRATEERROR;
			case IN_MULTICASTUDPPORTTYPE:return IN_MULTICASTUDPPORTERROR;
			case 1:return "nullError";
			default: return "success";
		}
	}
	private int validateUDI4000MXInputInfoType(Integer s_lnbFrequency,
			Integer s_satFrequency, Integer s_symbolRate,Integer in_multicastUDPPort){
		// There is no -2 check here, so a value marked -2 fails the range test for its field. For
		// example, a -2 symbol rate returns SYMBOLRATEERROR, and the switch above has no
		// number-format case.
		if(s_lnbFrequency==-1
				||s_satFrequency==-1
				||s_symbolRate==-1
				||in_multicastUDPPort==-1)
			return 1;
		else if(Math.abs(s_lnbFrequency-s_satFrequency)<950||Math.abs(s_lnbFrequency-s_satFrequency)>2150)
			return FREQUENCYMARGINTYPE;
		else if(s_symbolRate<0||s_symbolRate>45000)
			return SYMBOLRATETYPE;
		else if(in_multicastUDPPort<1||in_multicastUDPPort>65535)
			return IN_MULTICASTUDPPORTTYPE;
		else
			return 0;
	}
	
	public String validateUDI4000MXOutputInfo(Integer outBitRate){
		logger.info("validate UDI4000MX OutputInfo");
		int result=validateUDI4000MXOutputInfoType(outBitRate);
		switch(result){
			case OUT_BITRATE_TYPE:return OUT_BITRATE_ERROR;
			case 1:return "nullError";
			default: return "success";
		}
	}
	private int validateUDI4000MXOutputInfoType(Integer outBitRate){
		// A -2 rate is below 0, so it reports OUT_BITRATE_ERROR, not a format error.
		if(outBitRate==-1)
			return 1;
		else if(outBitRate<0||outBitRate>150000)
			return OUT_BITRATE_TYPE;
		else
			return 0;
	}
	
	public String validateUDI4000MXBasicInfo(String unitName){
		logger.info("validate UDI4000MX BasicInfo");
		int result=validateUDI4000MXBasicInfoType(unitName);
		switch(result){
			case STRING_LENGTH_TYPE:return STRING_LENGTH_ERROR;
			case 1:return "nullError";
			default: return "success";
		}
	}
	/**
	 * The limit of 20 counts bytes in the platform default charset, not characters. Under UTF-8,
	 * seven three-byte characters make 21 bytes and fail.
	 */
	private int validateUDI4000MXBasicInfoType(String unitName){
		// Only an empty string is a nullError; a null unitName passes this test and then throws
		// NullPointerException on getBytes.
		if("".equals(unitName))
			return 1;
		else if(unitName.getBytes().length>20)
			return STRING_LENGTH_TYPE;
		else
			return 0;
	}
	
}
