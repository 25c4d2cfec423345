/*
 * Checks operator-entered strings for QAM and COFDM outputs, S, C and T tuner inputs, the
 * multiplex TS id, the device name and the query time. Each public check calls a private method
 * that returns an int code: 0 means pass, 1 means a blank field, 2 means non-numeric text, and
 * other values mean a field is out of range. The public method then turns that code into a message
 * string, starting from "success". The same code values are reused by different checks, such as
 * 17, 18 and 20, so a code only means something inside the method that produced it. A single
 * shared instance is handed out by getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM1300Values extends AgentContentBeanValidator{
	/*输出验证错误码*/
	private static final int QAM_SR_TYPE_ANNEX_A = 19;
	private static final int QAM_SR_TYPE_ANNEX_B = 20;
	private static final int QAM_RF_FREQUENCY_TYPE = 17;
	private static final int QAM_RF_ATTENUATION_TYPE = 18;
	
	private static final int COFDM_RF_FREQUENCY_TYPE = 23;
	private static final int COFDM_RF_ATTENTION_TYPE = 45;
	
	/*TUNER_S验证码*/	
	private static final int TUNER_S_SR_TYPE = 15;
	private static final int TUNER_S_IF_TYPE = 14;
	
	/*TUNER_C验证码*/
	private static final int TUNER_C_QAMSRTYPE = 16;
	private static final int TUNER_C_QAMRFTYPE = 17;
	
//	TUNER_T验证码
	private static final int TUNER_T_FREQUENCY_TYPE = 18; 
	
	
	public static final String TUNERIFERROR = "tunerIFError";
	public static final String TUNERSRERROR	= "tunerSRError";
	
	public static final String QAM_SR_ERROR_ANNEX_A = "qamSrError4AnnexA";//qamSR范围错误(AnnexA)
	public static final String QAM_SR_ERROR_ANNEX_B = "qamSrError4AnnexB";//qamSR范围错误(AnnexB)
	
	public static final String QAM_RF_FREQUENCY_ERROR	= "qamRfError";//qamRF范围错误
	public static final String QAM_RF_ATTENUATION_ERROR	= "qamRfAttenuationError";//qamRF 衰减范围错误
	
	public static final String COFDM_RF_FREQUENCY_ERROR = "cmRfError";
	public static final String COFDM_RF_ATTENTION_ERROR = "cmRfAttenuationError";
		
	public static final String TUNER_C_QAMSRERROR = "tuner_c QAM SR Error";
	public static final String TUNER_C_QAMRFERROR = "tuner_c QAM RF Error";
	
	public static final String TUNER_T_FREQUENCY_ERROR = "tuner_t frequency Error"; 

	private static final int OUT_BITRATE_TYPE = 28;
	private static final int OUT_TS_ID_TYPE	= 29;
	public static final int QUERY_TIME_ERROR = 20;
	public static final String OUT_BITRATE_ERROR = "Out BitRate Error For 5000EC";
	public static final String OUT_TS_ID_ERROR = "Out TS ID Error";
	
	/**
	 * Set by the constructor, so the first getInstance call stores the object it creates and later
	 * calls return that same object.
	 */
	private static ValidateTM1300Values instance = null;
	private ValidateTM1300Values(){
		instance = this;
	}
	
	public static ValidateTM1300Values getInstance(){
		if(instance == null)
			return new ValidateTM1300Values();
		return instance;
	}
	
//	验证QAMOUT
	public String validateQamOutInfo(int constellationValue,String srValue,String rfFrequency,String rfAttentionValue){
		String result = "success";//默认输入通过验证
		// The switch has no default, so code 0 and any code not listed leave the result as
		// "success".
		switch(validateQamOutInfoType(constellationValue,srValue,rfFrequency,rfAttentionValue)){
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;
			case QAM_RF_FREQUENCY_TYPE:
				result = QAM_RF_FREQUENCY_ERROR;
				break;
			case QAM_RF_ATTENUATION_TYPE:
				result = QAM_RF_ATTENUATION_ERROR;
				break;
			case QAM_SR_TYPE_ANNEX_A:
				result = QAM_SR_ERROR_ANNEX_A;
				break;
			case QAM_SR_TYPE_ANNEX_B:
				result = QAM_SR_ERROR_ANNEX_B;
				break;
		}
		return result;
	}
	private int validateQamOutInfoType(int constellationValue,String srValue,String rfFrequency,String rfAttentionValue){
		// The blank check runs before the numeric check, so a blank field reports "nullError" even
		// when another field is also non-numeric.
		if(isVacantString(srValue)||isVacantString(rfFrequency)||isVacantString(rfAttentionValue)){
			return 1;
		}else if(!(isNumeric(srValue)&&isNumeric(rfFrequency)&&isNumeric(rfAttentionValue))){
			return 2;
		}else{
			int sr = stringToInt(srValue);
			int frequency = stringToInt(rfFrequency);
			int attention = stringToInt(rfAttentionValue);
			
			// The symbol rate is checked first, so an input with both a bad rate and a bad
			// frequency reports only the rate error.
			int type = validateQamConstellation(constellationValue,sr);//获取星座值范围
			if(type!=0){
				return type;
			}else if(!(frequency>=48000&&frequency<=862000)){
				return QAM_RF_FREQUENCY_TYPE;
			}else if(!(attention>=97&&attention<=110)){
				return QAM_RF_ATTENUATION_TYPE;
			}else{
				return 0;
			}
			
		}
	}
//	验证星座调制方式对应的符号率的取值范围
	private int validateQamConstellation(int qamIndex,int sr){
		int type = 0;
		// For example, index 5 with sr 6500 falls outside 2000..6000 and gives
		// QAM_SR_TYPE_ANNEX_B, while index 2 with the same rate passes because its limit is 7200.
		// An index outside 0..6 accepts any rate.
		switch(qamIndex){
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				if(!(sr>=2000&&sr<=7200)){
					type = QAM_SR_TYPE_ANNEX_A;
				}
				break;
			case 5:
			case 6:
				if(!(sr>=2000&&sr<=6000)){
					type = QAM_SR_TYPE_ANNEX_B;
				}
				break;
			default:
			type = 0;
		}
		return type;
	}
	
//	验证COFDM_RF参数
	public String validateCmOutInfo(String rfFrequency,String rfAttentionValue){
		logger.info("validate Cofdm out info");
		String result = "success";
		switch(validateCmOutInfoType(rfFrequency,rfAttentionValue)){
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;
			case COFDM_RF_FREQUENCY_TYPE:
				result = COFDM_RF_FREQUENCY_ERROR;
				break;	
			case COFDM_RF_ATTENTION_TYPE:
				result = COFDM_RF_ATTENTION_ERROR;
				break;
				default:
					result = "success";
		}
		return result;
	}
	/**
	 * Uses the same limits as the QAM output: frequency 48000..862000, then attenuation 97..110.
	 */
	private int validateCmOutInfoType(String rfFrequency,String rfAttentionValue){
		int type = 0;
		if(isVacantString(rfFrequency)||isVacantString(rfAttentionValue)){
			type =1;
		}else if(!isNumeric(rfFrequency)||!isNumeric(rfAttentionValue)){
			type = 2;
		}else{
			int freq = stringToInt(rfFrequency);
			int atten = stringToInt(rfAttentionValue);
			if(!(freq>=48000&&freq<=862000)){
				type = COFDM_RF_FREQUENCY_TYPE;
			}else if(!(atten>=97&&atten<=110)){
				type = COFDM_RF_ATTENTION_TYPE;
			}else{
				type = 0;
			}
		}
		return type;
	}
	
	
	/*
	 * 验证SYSTEM信息(设备名称)
	 * */
	public String validateSystemInfo(String strValue){
		logger.info("validate system info");
		String result = "success";
		switch(validateSystemInfoType(strValue)){
			case 1:
				result = "nullError";
				break;
				default:
				result = "success";
		}
		
		return result;
	}
	/**
	 * The device name is only checked for being blank; its length and characters are not checked.
	 */
	private int validateSystemInfoType(String strValue){
		int type = 0;
		if(isVacantString(strValue)){
			type = 1;
		}
		return type;
	}
	private int validateTunerSInfoType(String tunerIF,String tunerSR){
		int type = 0;
		if(isVacantString(tunerIF)||isVacantString(tunerSR)){
			type = 1;
		}else{
			if(!(isNumeric(tunerIF)&&isNumeric(tunerSR))){
				type = 2;
			}else{
				int interFreq = stringToInt(tunerIF);
				int sr = stringToInt(tunerSR);
				// A parsed value of -1 skips the range check. The IF range is 950..2150 and is
				// checked before the SR range of 2000..45000, so IF 3000 with SR 50000 reports
				// only the IF error.
				if((interFreq!=-1)&&!(interFreq>=950&&interFreq<=2150)){
					type = TUNER_S_IF_TYPE;
				}else if((sr!=-1)&&!(sr>=2000&&sr<=45000)){
					type = TUNER_S_SR_TYPE;
				}else{
					type = 0;
				}
			}
		}
		return type;
	}
	
	public String validateTunerSInfo(String tunerIF,String tunerSR){
		logger.info("validate tuner s Info");
		String result = "success";
		switch(validateTunerSInfoType(tunerIF,tunerSR)){
			case TUNER_S_IF_TYPE:
				result = TUNERIFERROR;
				break;
			case TUNER_S_SR_TYPE:
				result = TUNERSRERROR;
				break;
			case 2:
				result = "Number Format Error";
				break;
			case 1:
				result = "nullError";
				break;
				default:
					result = "success";
		}
		return result;
		
	}
	
	public String validateTunerCInfo(String tuner_c_qamSR,String tuner_c_qamRF){
		logger.info("validate Tuner_C Info");
		String result = "success";
		switch(validateTunerCInfoType(tuner_c_qamSR,tuner_c_qamRF)){
			case TUNER_C_QAMSRTYPE:
				result = TUNER_C_QAMSRERROR;
				break;
			case TUNER_C_QAMRFTYPE:
				result = TUNER_C_QAMRFERROR;
				break;
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;
				default:
					result = "success";
		}
		return result;
		
	}
	
	private int validateTunerCInfoType(String tuner_c_qamSR,String tuner_c_qamRF){
		int type = 0;
		if(isVacantString(tuner_c_qamSR)||isVacantString(tuner_c_qamRF)){
			type = 1;
		}else{
			if(!(isNumeric(tuner_c_qamSR)&&isNumeric(tuner_c_qamRF))){
				type = 2;
			}else{
				int sr = stringToInt(tuner_c_qamSR);
				int freq = stringToInt(tuner_c_qamRF);
				// The symbol rate must lie in 2000..7200 and the frequency in 48000..862000. As in
				// the S tuner check, a value of -1 bypasses the check.
				if((sr!=-1)&&!(sr>=2000&&sr<=7200)){
					type = TUNER_C_QAMSRTYPE;
				}else if((freq!=-1)&&!(freq>=48000&&freq<=862000)){
					type = TUNER_C_QAMRFTYPE;
				}else{
					type = 0;
				}
			}
		}
		return type;
	}
	
	public String validateTunerTInfo(String tuner_t_frequency){
		String result = "success";
		switch(validateTunerTInfoType(tuner_t_frequency)){
		
			case TUNER_T_FREQUENCY_TYPE:
				result = TUNER_T_FREQUENCY_ERROR;
				break;
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;
				default:
					result = "success";
		}
		return result;
	}
	
	private int validateTunerTInfoType(String tuner_t_frequency){
		int type = 0;
		if(isVacantString(tuner_t_frequency)){
			type = 1;
		}else{
			if(!isNumeric(tuner_t_frequency)){
				type = 2;
			}else{
				int freq = stringToInt(tuner_t_frequency);
				// Two bands are accepted, 174000..230000 and 470000..862000. For example, 200000
				// passes, while 300000 falls between the bands and returns TUNER_T_FREQUENCY_TYPE.
				if((freq!=-1)&&!((freq>=174000&&freq<=230000)||(freq>=470000&&freq<=862000))){
					type = TUNER_T_FREQUENCY_TYPE;
				}else{
					type = 0;
				}
			}
		}
		return type;
	}
	
	
//	验证MUX_OUT中的ts id
	private int validateMuxOutInfoType(String tsId){
		int type = 0;
		if(isVacantString(tsId)){
			type = 1;
		}else{
			if(!isNumeric(tsId)){
				type = 2;
			}else{
				int id = stringToInt(tsId);
				// TS ids must fit in 0..65535, the range of an unsigned 16-bit value.
				if(!(id>=0&&id<=65535))
					type = OUT_TS_ID_TYPE;
			}
		}
		return type;
	}
	
	public String validateMuxOutInfo(String tsId){
		String result = "success";
		switch(validateMuxOutInfoType(tsId)){
			case 1:
				result = "nullError";
				break;
			case 2:
				result = "Number Format Error";
				break;
			case OUT_TS_ID_TYPE:
				result = OUT_TS_ID_ERROR;
				break;
			case OUT_BITRATE_TYPE:
				result = OUT_BITRATE_ERROR;
				break;
		}
		return result;
	}
	
//	验证查询时间(1---65535)
	public int validateQueryTime(String time_str){
		int result = 0;
		if(isVacantString(time_str)){
			result = 1;
		}else if(!isNumeric(time_str)){
			result = 2;
		}else{
			long time = 0;
			try {
				// Parsing as a long lets very large digit strings be compared without int
				// overflow. If parsing fails, time becomes 0, which then fails the 1..65535 range
				// and yields QUERY_TIME_ERROR. For example, "70000" also yields 20.
				time = Long.parseLong(time_str);
			} catch (Exception e) {
				e.printStackTrace();
				time = 0;
			}
			if(!(time>=1&&time<=65535)){
				result = QUERY_TIME_ERROR;
			}
		}
		return result;
	}
}
