/*
 * Checks user-entered device settings and returns a message string, "success" when every check
 * passes. Each public validateX calls a private validateXType that returns an int code, and a
 * switch then maps that code to a message. In the Type methods the checks always run in the same
 * order: empty input, then non-numeric input, then the value ranges, and the first failure decides
 * the code.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class TM1302ValidateValue extends AgentContentBeanValidator
{
	/**
	 * Local result codes, compared only in this class's switches.
	 */
	private static final int QAM_OUTPUT_SR_ANNEXA_TYPE=11;
	private static final int QAM_OUTPUT_SR_ANNEXB_TYPE=12;
	private static final int QAM_OUTPUT_RF_FREQUENCY_TYPE=13;
	private static final int QAM_OUTPUT_RF_LEVEL_TYPE=14;
	private static final int TUNER_S_IF_TYPE=15;
	private static final int TUNER_S_SR_TYPE=16;
	private static final int TUNER_C_QAMSRTYPE=17;
	private static final int TUNER_C_QAMRFTYPE=18;
	private static final int TUNER_T_FREQUENCY_TYPE=19;
	private static final int SDT_VERSION_NUMBER_TYPE=20;
	private static final int CM_RF_FREQUENCY_TYPE=21;
	private static final int CM_RF_LEVEL_TYPE=22;
	
	/**
	 * Returned as the message string when the matching range check fails.
	 */
	public static final String QAM_OUTPUT_SR_ANNEXA_ERROR		="qamSR ANNEXA Error";
	public static final String QAM_OUTPUT_SR_ANNEXB_ERROR		="qamSR ANNEXB Error";
	public static final String QAM_OUTPUT_RF_FREQUENCY_ERROR	="rfError";
	public static final String QAM_OUTPUT_RF_LEVEL_ERROR		="rfLevelError";
	public static final String TUNERIFERROR						="TunerIFError";
	public static final String TUNERSRERROR						="TunerSRError";
	public static final String CHANNELERROR						="channelError";
	public static final String PROGRAMNUMBERERROR				="programNumberError";
	public static final String TUNER_C_QAMSRERROR				="Tuner_C QAM SR Error";
	public static final String TUNER_C_QAMRFERROR				="Tuner_C QAM RF Error";
	public static final String TUNER_T_FREQUENCY_ERROR			="Tuner_T frequency Error";
	public static final String SDT_VERSION_NUMBER_ERROR			="sdt version number error";
	public static final String CM_OUT_RF_FREQUENCY_ERROR		="Cm RF Frequency Error";
	public static final String CM_OUT_RF_LEVEL_ERROR			="Cm RF Atten Error";

	private static TM1302ValidateValue instance = null;

	/**
	 * The constructor stores itself, so after the first getInstance call the same object is
	 * returned.
	 */
	private TM1302ValidateValue()
	{
		instance = this;
	}

	/**
	 * 获得验证值实例<br>
	 * <p>使用单件模式的构造方法
	 *
	 * @return 验证值实例
	 */
	public static TM1302ValidateValue getInstance()
	{
		if (instance == null)
		{
			return new TM1302ValidateValue();
		}
		return instance;
	}
	
	public String validateTunerSInfo(String intermediateFrequency,String symbolRate)
	{
		logger.info("validate tuner s Info");
		String message;
		// In each of these switches, literal code 1 maps to "nullError", 2 to "Number Format
		// Error", and any code not listed falls to "success".
		switch(validateTunerSInfoType(intermediateFrequency,symbolRate))
		{
			case 1:
				message="nullError";
				break;		
			case 2:
				message="Number Format Error";
				break;
			case TUNER_S_IF_TYPE:
				message=TUNERIFERROR;		
				break;
			case TUNER_S_SR_TYPE:
				message=TUNERSRERROR;		
				break;		
			default:
				message="success";
		}
		return message;	
	}
	
	public String validateTunerCInfo(String frequency,String symbolRate)
	{
		logger.info("validate Tuner_C Info");
		String message;
		switch(validateTunerCInfoType(frequency,symbolRate))
		{
			case 1:
				message="nullError";
				break;
			case 2:
				message="Number Format Error";
				break;
			case TUNER_C_QAMSRTYPE:
				message=TUNER_C_QAMSRERROR;
				break;
			case TUNER_C_QAMRFTYPE:
				message=TUNER_C_QAMRFERROR;
				break;
			default:
				message="success";
		}
		return message;	
	}
	
	public String validateTunerTInfo(String frequency)
	{
		logger.info("validate Tuner_T_Info");
		String message;
		switch(validateTunerTInfoType(frequency))
		{
			case 1:
				message="nullError";
				break;
			case 2:
				message="Number Format Error";
				break;
			case TUNER_T_FREQUENCY_TYPE:
				message=TUNER_T_FREQUENCY_ERROR;
				break;
			default:
				message="success";
		}
		return message;	
	}
	
	public String validateCmOutInfo(String rfFrequency,String rfAtten)
	{
		logger.info("validate COFDM info");
		String message;
		switch(validateCmOutInfoType(rfFrequency,rfAtten))
		{
			case 1:
				message="nullError";
				break;		
			case 2:
				message="Number Format Error";
				break;
			case CM_RF_FREQUENCY_TYPE:
				message=CM_OUT_RF_FREQUENCY_ERROR;		
				break;
			case CM_RF_LEVEL_TYPE:
				message=CM_OUT_RF_LEVEL_ERROR;		
				break;		
			default:
				message="success";
		}
		return message;	
	}

	public String validateQamOutInfo(int qamNumber,String symbolRate,
			String rfFrequency,String rfLevel)
	{
		logger.info("validate qam out Info");
		String message;
		switch(validateQamOutInfoType(qamNumber,symbolRate,rfFrequency,rfLevel))
		{
			case 1:
				message="nullError";
				break;		
			case 2:
				message="Number Format Error";
				break;
			case QAM_OUTPUT_SR_ANNEXA_TYPE:
				message=QAM_OUTPUT_SR_ANNEXA_ERROR;		
				break;
			case QAM_OUTPUT_SR_ANNEXB_TYPE:
				message=QAM_OUTPUT_SR_ANNEXB_ERROR;		
				break;
			case QAM_OUTPUT_RF_FREQUENCY_TYPE:
				message=QAM_OUTPUT_RF_FREQUENCY_ERROR;		
				break;
			case QAM_OUTPUT_RF_LEVEL_TYPE:
				message=QAM_OUTPUT_RF_LEVEL_ERROR;		
				break;						
			default:
				message="success";
		}
		return message;	
	}
	/**
	 * Only -1 counts as missing; any other ts ID, negative values included, passes.
	 */
	private int validateTMPrimaryInfoType(int tsID)
	{
		if(tsID!=-1)
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}

	public String validateTMPrimaryInfo(int tsID)
	{
		String message;
		switch(validateTMPrimaryInfoType(tsID))
		{
			case 1:
				message="nullError";
				break;		
			default:
				message="success";
		}
		return message;
	}
	
	public String validateSystemInfo(String unitName)
	{
		String message;
		switch(validateSystemInfoType(unitName))
		{
			case 1:
				message="nullError";
				break;		
			default:
				message="success";
		}
		return message;
	}

	/**
	 * The IF must lie in 950–2150 and the symbol rate in 2000–45000, and the IF is tested first:
	 * "3000" with "27500" reports the IF error even though the rate is valid.
	 */
	private int validateTunerSInfoType(String intermediateFrequency,String symbolRate)
	{
		if(isVacantString(intermediateFrequency)||isVacantString(symbolRate))
		{
			return NULLTYPE;
		}
		if(!(isNumeric(intermediateFrequency)&&isNumeric(symbolRate)))
		{
			return NUMBER_FORMAT_TYPE;
		}
		int tunerIF=stringToInt(intermediateFrequency);
		int sr=stringToInt(symbolRate);
		if(tunerIF<950||tunerIF>2150)
		{
			return TUNER_S_IF_TYPE;
		}	
		if(sr<2000||sr>45000)
		{
			return TUNER_S_SR_TYPE;
		}
		return SUCCESSTYPE;
	}
	
	/**
	 * The frequency (48000–862000) is tested before the symbol rate (2000–7200): "474000" with
	 * "8000" gives the SR error, while "40000" with "8000" gives only the RF error.
	 */
	private int validateTunerCInfoType(String frequency,String symbolRate)
	{
		if(isVacantString(frequency)||isVacantString(symbolRate))
		{
			return NULLTYPE;
		}
		if(!(isNumeric(frequency)&&isNumeric(symbolRate)))
		{
			return NUMBER_FORMAT_TYPE;
		}
		int freq=stringToInt(frequency);
		int sr=stringToInt(symbolRate);
		if(freq<48000||freq>862000)
		{
			return TUNER_C_QAMRFTYPE;
		}
		if(sr<2000||sr>7200)
		{
			return TUNER_C_QAMSRTYPE;
		}
		return SUCCESSTYPE;
	}
	
	private int validateTunerTInfoType(String frequency)
	{
		if(isVacantString(frequency))
		{
			return NULLTYPE;
		}
		if(!isNumeric(frequency))
		{
			return NUMBER_FORMAT_TYPE;
		}
		int freq=stringToInt(frequency);
		// Two bands are accepted, 174000–230000 and 470000–862000: 200000 and 500000 pass, 300000
		// fails.
		if(freq<174000||freq>230000)
		{
			if(!(freq>=470000&&freq<=862000))
			{
				return TUNER_T_FREQUENCY_TYPE;
			}
		}
		return SUCCESSTYPE;
	}
	
	/**
	 * The symbol rate is checked against the constellation first, then the frequency
	 * (48000–862000), then the level (100–113); a level error is reported only when the other two
	 * pass.
	 */
	private int validateQamOutInfoType(int qamNumber,String symbolRate,
			String rfFrequency,String rfLevel)
	{
		if(isVacantString(symbolRate)
				||isVacantString(rfFrequency)
				||isVacantString(rfLevel))
		{
			return NULLTYPE;
		}
		if(!(isNumeric(symbolRate)
				&&isNumeric(rfFrequency)
				&&isNumeric(rfLevel)))
		{
			return NUMBER_FORMAT_TYPE;
		}
		int sr=stringToInt(symbolRate);
		int rfFreq=stringToInt(rfFrequency);
		int level=stringToInt(rfLevel);
		// A result of 0 means the rate fits; any other value is the annex error code and is
		// returned as it is.
		int result=validateSymbolRateBy(qamNumber,sr);
		if(result==0)
		{
			if(rfFreq<48000||rfFreq>862000)
			{
				return QAM_OUTPUT_RF_FREQUENCY_TYPE;
			}
		}
		else
		{
			return result;
		}
		if(level<100||level>113)
		{
			return QAM_OUTPUT_RF_LEVEL_TYPE;
		}
		return SUCCESSTYPE;
	
	}
	/**
	 * Unknown constellation codes fall to default and accept any rate. For example, 6875 passes
	 * for 64QAM (code 2) but fails for 64BQAM (code 5), whose upper limit is 6000.
	 */
	private int validateSymbolRateBy(int qamNumber,int  sr)
	{
		switch(qamNumber)
		{
		case TM1302Parameter.QAM_OUT_CONSTELLATION_IS_16QAM:
		case TM1302Parameter.QAM_OUT_CONSTELLATION_IS_32QAM:
		case TM1302Parameter.QAM_OUT_CONSTELLATION_IS_64QAM:
		case TM1302Parameter.QAM_OUT_CONSTELLATION_IS_128QAM:
		case TM1302Parameter.QAM_OUT_CONSTELLATION_IS_256QAM:
			if(sr<2000||sr>7200)
			{
				return QAM_OUTPUT_SR_ANNEXA_TYPE;
			}	
			return 0;
		case TM1302Parameter.QAM_OUT_CONSTELLATION_IS_64BQAM:
		case TM1302Parameter.QAM_OUT_CONSTELLATION_IS_256BQAM:
			if(sr<2000||sr>6000)
			{
				return QAM_OUTPUT_SR_ANNEXB_TYPE;
			}
			return 0;
		default:
			return 0;
		}
	}
	
	/**
	 * Frequency must be 48000–862000, checked first, and attenuation 97–110.
	 */
	private int validateCmOutInfoType(String rfFrequency,String rfAtten)
	{
		if(isVacantString(rfFrequency)||isVacantString(rfAtten))
		{
			return NULLTYPE;
		}
		if(!(isNumeric(rfFrequency)&&isNumeric(rfAtten)))
		{
			return NUMBER_FORMAT_TYPE;
		}
		int frequency=stringToInt(rfFrequency);
		int atten=stringToInt(rfAtten);
		if(frequency<48000||frequency>862000)
		{
			return CM_RF_FREQUENCY_TYPE;
		}
		if(atten<97||atten>110)
		{
			return CM_RF_LEVEL_TYPE;
		}
		return SUCCESSTYPE;
	}
	
	/**
	 * Only the exact empty string fails; null and whitespace both return 0, because equals is
	 * called on the literal.
	 */
	public int validateSystemInfoType(String unitName)
	{
		if(("").equals(unitName))
		{
			return  1;	
		}
		return 0;
	}
	
	public String validateSDTHeaderInfo(String sdtVersionNumber)
	{
		String message;
		logger.info("validate sdt header info");
		switch(validateSDTHeaderInfoType(sdtVersionNumber))
		{
			case 1:
				message="nullError";
				break;		
			case 2:
				message="Number Format Error";
				break;
			case SDT_VERSION_NUMBER_TYPE:
				message=SDT_VERSION_NUMBER_ERROR;		
				break;	
			default:
				message="success";
		}
		return message;	
	}

	private int validateSDTHeaderInfoType(String sdtVersionNumber)
	{
		if(isVacantString(sdtVersionNumber))
		{
			return NULLTYPE;
		}
		if(!isNumeric(sdtVersionNumber))
		{
			return NUMBER_FORMAT_TYPE;
		}
		int sdtVn=stringToInt(sdtVersionNumber);		
		// -1 is let through as a special value, and otherwise 0–31 is required: 31 passes, 32 and
		// -2 fail.
		if((sdtVn!=-1)&&((sdtVn<0)||(sdtVn>31)))
		{
			return SDT_VERSION_NUMBER_TYPE;
		}
		return SUCCESSTYPE;
	}
	
	/**
	 * Channels 0–3 pass, as does OUT_CHANNEL_IS_1 (1111); every other value is rejected.
	 */
	public String validateChannelInfo(int channel)
	{
		if((channel>=0&&channel<=3)
				||channel==TM1302Parameter.OUT_CHANNEL_IS_1)
		{
			return "success";
		}
		else
		{
			return CHANNELERROR;
		}
	}
	public String validateProgramNumberInfo(int programNumber)
	{
		// Zero is a valid program number; only negatives fail.
		if(programNumber<0)
		{
			return PROGRAMNUMBERERROR;
		}
		else
		{
			return "success";
		}
	}
}
