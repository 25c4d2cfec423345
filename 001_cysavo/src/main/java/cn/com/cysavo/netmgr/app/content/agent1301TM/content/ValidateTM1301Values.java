/*
 * Checks user-entered output and system settings for the 0x1301 device and returns integer codes.
 * 0 means valid, 1 means an empty field, 2 means a non-numeric field, and the constants declared
 * here mark range errors. validateQamOutInfo checks the symbol rate against the constellation's
 * range first, then frequency, then attenuation. validateCmOutInfo checks only frequency and
 * attenuation. validateSystemInfo turns the code from validateSystemInfoType into a string.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
* 类说明：0x1301 配置校验的状态和错误代码
*/
public class ValidateTM1301Values extends AgentContentBeanValidator {
	
	//注意错误代码不能和父类冲突
	public static final int QAM_RF_FREQUENCY_ERROR   = 17;	//频率超出范围
	public static final int QAM_RF_ATTENUATION_ERROR = 18;	//衰减超出范围  
	/**
	 * Returned for constellation codes 0 to 4 when the symbol rate is outside 2000 to 7200.
	 */
	public static final int QAM_SR_TYPE_ANNEX_A      = 19;    // 符号率范围     超出范围   
	/**
	 * Returned for constellation codes 5 and 6 (64B and 256B) when the symbol rate is outside 2000
	 * to 6000.
	 */
	public static final int QAM_SR_TYPE_ANNEX_B      = 20;    // 符号率范围     超出范围 
	
	public static final int COFDM_RF_FREQUENCY_ERROR = 23;		//频率超出范围
	public static final int COFDM_RF_ATTENTION_ERROR = 45;		//衰减超出范围  
	
	private static ValidateTM1301Values instance = null;
	
	/**
	 * Storing this in instance makes every later getInstance call return this first object.
	 */
	private ValidateTM1301Values() {
		instance = this;
	}
	
	public static ValidateTM1301Values getInstance() {
		if (instance == null) 
				return new ValidateTM1301Values();
		else
				return instance;
	}
	
	// 校验QAM的 Rf_frequency 和Rf_level
	public int validateQamOutInfo(int constellation, String symbolRate, String rfFreq, String rfLevel) {
		// The empty check runs before the numeric check, so an empty field yields 1, not 2.
		if (isVacantString(symbolRate) || isVacantString(rfFreq) || isVacantString(rfLevel))
			return 1;					// 输入为空
		if (!isNumeric(symbolRate) || !isNumeric(rfFreq) || !isNumeric(rfLevel))
			return 2;				// 输入的字符串不是数字（整数）
		
		// symbolRate is checked for empty and non-numeric input above, before it is converted.
		int sr = stringToInt(symbolRate);
		int frequency = stringToInt(rfFreq);
		int attenuation = stringToInt(rfLevel);
		// A symbol-rate error takes precedence: 64QAM with symbol rate 8000 returns 19 even when
		// the frequency is also out of range.
		int consResult = validateQamConsInfo(constellation, sr);
		if (consResult == 0) {
			//判断频率是否在范围内，48000kHz-862000kHz
			if (!(frequency >=48000 && frequency <= 862000)) {
				return QAM_RF_FREQUENCY_ERROR;
			}
			//判断衰减是否在97dB<=attenuation<=110dB
			if (!(attenuation >= 97 && attenuation <=110)) {
				return QAM_RF_ATTENUATION_ERROR;
			}
			return 0;
		} else {
			return consResult;
		}
	}
	
	//判断输入的symbolRate是否合理  
	private int validateQamConsInfo(int constellation, int symbolRate) {
		// Constellations 0 to 4 take the wider range; for example, 6875 passes for 64QAM (2) but
		// returns 20 for 256BQAM (6).
		if (constellation == TM1301Parameter.QAM_OUT_CONSTELLATION_IS_16QAM ||
				constellation == TM1301Parameter.QAM_OUT_CONSTELLATION_IS_32QAM ||
				constellation == TM1301Parameter.QAM_OUT_CONSTELLATION_IS_64QAM ||
				constellation == TM1301Parameter.QAM_OUT_CONSTELLATION_IS_128QAM ||
				constellation == TM1301Parameter.QAM_OUT_CONSTELLATION_IS_256QAM ) {
			if (symbolRate >= 2000 && symbolRate <= 7200) {
				return 0;
			} else {
				return QAM_SR_TYPE_ANNEX_A;
			}
		} else if (constellation == TM1301Parameter.QAM_OUT_CONSTELLATION_IS_64BQAM ||
				constellation == TM1301Parameter.QAM_OUT_CONSTELLATION_IS_256BQAM) {
			if (symbolRate >= 2000 && symbolRate <= 6000) {
				return 0;
			} else {
				return QAM_SR_TYPE_ANNEX_B;
			}
		} 
		// A constellation code outside 0 to 6, for example 7, gets no symbol-rate check and passes
		// with 0.
		return 0;
	}

	// 校验COFDM的Rf_frequency和Att_value
	public int validateCmOutInfo(String rfFrequency,
			String rfAttenuation) {
		if (isVacantString(rfFrequency) || isVacantString(rfAttenuation))
			return 1;					// 输入为空
		if (!isNumeric(rfFrequency) || !isNumeric(rfAttenuation))
			return 2;				// 输入的字符串不是数字（整数）
		
		// Example: frequency 474000 with attenuation 100 returns 0; the same frequency with
		// attenuation 96 returns 45.
		int freq = stringToInt(rfFrequency);
		int atten = stringToInt(rfAttenuation);
		//判断频率是否在范围内，48000kHz-862000kHz
		if (!(freq >=48000 && freq <= 862000)) {
			return COFDM_RF_FREQUENCY_ERROR;
		}
		//判断衰减是否在97dB<=attenuation<=110dB
		if (!(atten >= 97 && atten <=110)) {
			return COFDM_RF_ATTENTION_ERROR;
		}
		
		return 0;
	}
		
	
	// 校验SystemInfo中的UnitInfo
	@Override
	public String validateSystemInfo(String unitName) {
		logger.info("validate system info");
		// Only code 1 maps to "nullError"; every other code counts as success.
		switch (validateSystemInfoType(unitName)) {
			case 1:	return "nullError";
			default: return "success";
		}
	}
	
	// 校验系统系统信息
	public int validateSystemInfoType(String unitName) {
		// Only the exact empty string fails. A null or whitespace-only name returns 0, because
		// "".equals(null) is false.
		if (!"".equals(unitName)) 
			return 0;		
		else
			return 1;
	}
}
