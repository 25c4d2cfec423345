/*
 * Checks user-entered DPM2008 settings for the S, S2, C and T tuners, the decoder output with its
 * BISS keys, and the RF output. Every public method returns an int code: 0 if valid, 1 if a
 * required string is vacant, 2 if a numeric field does not parse, or one of the 11–25 constants
 * below for a range, length or hex failure. Checks run in a fixed order and the first failure is
 * returned. The shared instance comes from getInstance.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class  ValidateDPM2008Values	extends		AgentContentBeanValidator
{
	
	public static final int	S_FREQUENCY_MARGIN_ERROR		=	11;
	public static final int	S_SYMBOLRATE_ERROR				=	12;
	public static final int C_FREQUENCY_ERROR				=	13;
	public static final int C_SYMBOLRATE_ERROR				=	14;	
	public static final	int	T_FREQUENCY_ERROR				=	15;
	
	public static final int	S2_FREQUENCY_MARGIN_ERROR		=	16;
	public static final int	S2_SYMBOLRATE_ERROR				=	17;
	
	public static final int LANG_LENGTH_ERROR				=	18;
	
	public static final int AUDIO_LEVEL_ERROR				=	19;
	
	public static final int	BISS_1_KEY_LEN_ERROR			=	20;
	public static final int BISS_E_KEY_LEN_ERROR			=	21;
	public static final	int BISS_E_ID_LEN_ERROR				=	22;
	public static final	int BISS_HEX_ERROR					= 	23;

	public static final	int	RF_FREQUENCY_ERROR				=	24;
	public static final	int	RF_ATTENUATION_ERROR			=	25;
	
	
	private static ValidateDPM2008Values	instance = null;
	/**
	 * The first call builds an object whose constructor stores itself in instance, so later calls
	 * return that same object.
	 */
	public static ValidateDPM2008Values getInstance(){
		if(instance == null){
			return new ValidateDPM2008Values();
		}
		return instance;
	}
	private ValidateDPM2008Values(){
		instance = this;
	}

	
	// Return codes: 0 = valid, 1 = vacant input, 2 = input not a number
	public int validateTuner_SInfoType(String lnbFrequency, String satelliteFrequency, 
					String symbolRate){
		
		// Vacancy is checked before numeric format, so an empty field always gives 1, even when
		// another field is not a number.
		if( (isVacantString(lnbFrequency)) || (isVacantString(satelliteFrequency)) || isVacantString(symbolRate) )
			return 1;
		if( ( isNumeric(lnbFrequency) ) && (isNumeric(satelliteFrequency)) && isNumeric(symbolRate) ){
			
			int sLnbFrequency = stringToInt(lnbFrequency);
			int sSatFrequency = stringToInt(satelliteFrequency);
			int sSymbolRate = stringToInt(symbolRate);
			
			// (LNB - satellite) frequency(MHz) difference must be within 950~2150.
			if( Math.abs(sLnbFrequency - sSatFrequency) < 950 || Math.abs(sLnbFrequency - sSatFrequency) >2150) 
				return S_FREQUENCY_MARGIN_ERROR;	
			
			// S_symbol rate is : (1~45000)
			if((sSymbolRate < 1) || (sSymbolRate > 45000))	return S_SYMBOLRATE_ERROR;
			
		}else
			return 2;
		
		return 0;
	}
	
	public int validateTuner_CInfoType(String frequency, String symbolRate ){
		
		if( isVacantString(frequency) || isVacantString(symbolRate) )
			return 1;
		if( isNumeric(frequency) && isNumeric(symbolRate) ){
			
			int freq = stringToInt(frequency);
			int sr = stringToInt(symbolRate);
			
			// Frequency must be in 48000–862000 and symbol rate in 0–7000, both inclusive, and
			// frequency is checked first.
			if(freq < 48000 || freq > 862000) return C_FREQUENCY_ERROR;
			if(sr<0 || sr >7000) return C_SYMBOLRATE_ERROR;
			
		}
		else
			return 2;
		
		
		return 0;
	}
	
	public int validateTuner_TInfoType(String frequency){
		
		if( isVacantString(frequency) )
			return 1;
		if( isNumeric(frequency)){
			
			int tFrequency = stringToInt(frequency);
			// Any frequency from 0 to 870000 inclusive passes.
			if( tFrequency < 0 || tFrequency > 870000 ) return T_FREQUENCY_ERROR;
		}
		else
			return 2;
		
		return 0;
	}
	
	/**
	 * @param lnbFrequency : 	LNB frequency in MHz
	 * @param satelliteFrequency : 	satellite frequency in MHz; its difference to the LNB frequency must be within (950~ 2150) MHz
	 * @param symbolRate : 	symbol rate is (0~45000)KS/s 
	 * @return error code
	 */
	public int validateTuner_S2InfoType(String lnbFrequency,
			String satelliteFrequency, String symbolRate) {
		
		if( (isVacantString(lnbFrequency)) || (isVacantString(satelliteFrequency)) 
					|| isVacantString(symbolRate) )
			return 1;
		if( ( isNumeric(lnbFrequency) ) && (isNumeric(satelliteFrequency)) 
					&& isNumeric(symbolRate) ){
			
			int s2LnbFrequency = stringToInt(lnbFrequency);
			int s2SatFrequency = stringToInt(satelliteFrequency);
			int s2SymbolRate = stringToInt(symbolRate);
			
			// (LNB - satellite) frequency(MHz) difference must be within 950~2150.
			if( Math.abs(s2LnbFrequency - s2SatFrequency) < 950 || Math.abs(s2LnbFrequency - s2SatFrequency) >2150) 
				return S2_FREQUENCY_MARGIN_ERROR;
			
			// Unlike the S tuner check, which starts at 1, a symbol rate of 0 is accepted here.
			if( s2SymbolRate < 0 || s2SymbolRate > 45000 )
				return S2_SYMBOLRATE_ERROR;
		
		}else
			return 2;
		
		
		return 0;		
	}
	

	public int validateDecoderOutputInfoType(
			String dvbSubtitleLang, String ebuSubtitleLang,
			String audioLevel, int bissMode, String biss1Key, String bissEId, String bissEKey) {
		
		// The three BISS strings are not tested for vacancy; only validateBissInfos looks at them,
		// and only for BISS modes 1 and 2.
		if( isVacantString(dvbSubtitleLang) || isVacantString(ebuSubtitleLang)
						|| isVacantString(audioLevel) )
			return 1;	
		if( isNumeric( audioLevel ) ){
			
			int aLevel = stringToInt(audioLevel);
			// Audio level is checked before language length, so input that fails both reports
			// AUDIO_LEVEL_ERROR.
			if(aLevel < 0 || aLevel > 99) return AUDIO_LEVEL_ERROR;
			if( !isLongThan(dvbSubtitleLang, 3) || !isLongThan(ebuSubtitleLang, 3) )
				return LANG_LENGTH_ERROR;
			
			// The BISS result is the method's final answer, so 0 here means the whole decoder
			// input passed.
			int biss = validateBissInfos(bissMode,   biss1Key,   bissEId,   bissEKey);
			return biss;
		}
		else
			return 2;
	}

	/**
	 * For mode 1 the key is tested with isLongThan(…, 12) and then for hex. For mode 2 the ID is
	 * tested with 14 and hex, then the key with 16 and hex, stopping at the first failure.
	 * BISS_HEX_ERROR does not say which field failed.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey){
		
		// mode 1: BISS-1
		if(bissMode == 1){
			boolean length = isLongThan(biss1Key, 12);
			if(length){
				boolean hex = isHex(biss1Key);
				if(hex) return 0;
				else return BISS_HEX_ERROR;
			}
			else{
				return BISS_1_KEY_LEN_ERROR;
			}
		// mode 2: BISS-E
		}else if(bissMode == 2){
				
			boolean length = isLongThan(bissEId, 14);
			if(length){
				boolean hex = isHex(bissEId);
				if(hex){
					length = isLongThan(bissEKey, 16);
					if(length){
						hex = isHex(bissEKey);
						if(hex) return 0;
						else return BISS_HEX_ERROR;
					}
					else return BISS_E_KEY_LEN_ERROR;
				}
				else return BISS_HEX_ERROR;
			}
			else return BISS_E_ID_LEN_ERROR;
			
		}
		// Any mode other than 1 or 2 passes without the key or ID strings being read.
		return 0;
	}
	
	/**
	 * @param frequency : 	(48~860) MHz
	 * @param attenuation : 0 - 18 dB
	 * @return error code
	 */
	public int validateRFOutputInfoType(String frequency, String attenuation) {
		
		if( isVacantString(frequency) || isVacantString(attenuation) )
			return 1;
		if( ( isNumeric(frequency) ) && (isNumeric(attenuation)) ){
			
			int freq = stringToInt(frequency);
			int atten = stringToInt(attenuation);
			
			// Frequency must be 48–860 and attenuation 0–18, both inclusive, and a frequency error
			// hides an attenuation error.
			if((freq < 48) || (freq > 860)) 	return RF_FREQUENCY_ERROR;
			if( (atten < 0) || (atten > 18) )	return RF_ATTENUATION_ERROR;
		
		}else
			return 2;
		
		
		return 0;	
		
	}

}
