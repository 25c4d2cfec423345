/*
 * Checks user-entered strings for the QAM and COFDM outputs, the transport stream ID, the S, C and
 * T tuner settings and the SDT version. Each check tests three things in order: empty fields, then
 * non-numeric fields, then numeric ranges. It returns the first failing code, or a success code.
 * The QAM and COFDM checks report their first two failures as 1 and 2, while the tuner and SDT
 * checks use the inherited NULLTYPE, NUMBER_FORMAT_TYPE and SUCCESSTYPE. Range errors come from
 * the constants declared here.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM3000Values extends AgentContentBeanValidator{

	/**
	 * Range error codes are grouped by kind: 11 to 16 for QAM, tuner and SDT, 21 and 22 for COFDM,
	 * and 31 to 36 for satellite and cable.
	 */
	public static final int QAM_OUT_SYMBOL_RATE_ERROR = 11;
	
	public static final int QAM_OUT_RF_FREQUENCY_ERROR = 12;
	
	public static final int QAM_OUT_RF_LEVEL_ERROR = 13;
	
	public static final int TUNER_IF_ERROR = 14;
	
	public static final int TUNER_FREQUENCY_ERROR = 15;
	
	public static final int SDT_VERSION_NUMBER_ERROR = 16;
	
	public static final int COFDM_OUT_RF_FREQUENCY_ERROR = 21;
	
	public static final int COFDM_OUT_RF_LEVEL_ERROR = 22;
	
	public static final int LNB_FREQUENCY_RANGE_ERROR = 31;
	
	public static final int FREQUENCY_MARGIN_ERROR = 32;
	
	public static final int SATELLITE_FREQUENCY_RANGE_ERROR = 33;
	
	public static final int SYMBOL_RATE_RANGE_ERROR = 34;
	
	public static final int CABLE_FREQUENCY_RANGE_ERROR = 35;
	
	public static final int CABLE_SYMBOL_RATE_RANGE_ERROR = 36;
	
	private static ValidateTM3000Values instance = null;
	
	/**
	 * The constructor records itself as the shared instance, so getInstance only creates an object
	 * while none exists yet.
	 */
	private ValidateTM3000Values(){
		
		instance = this;
	}
	
	public static ValidateTM3000Values getInstance(){
		
		if(instance == null){
			
			return new ValidateTM3000Values();
		}	
		return instance;
	}
	
	/**
	 * Returns 1 when any field is empty and 2 when any field is not numeric. Otherwise it returns
	 * the first range error, checking symbol rate 2000 to 7200, then frequency 48000 to 862000,
	 * then level 100 to 113, and returns 0 if all pass.
	 */
	public int validateQamOutInfo(String symbolRate, String rfFrequency, String rfLevel){
		
		boolean isSuccess = false;
		
		isSuccess = isVacantString4QamOutput(symbolRate, rfFrequency, rfLevel);
		
		if(isSuccess){
		
			isSuccess = isNumeric4QamOutput(symbolRate, rfFrequency, rfLevel);
			
			if(isSuccess){
				
				int sr = stringToInt(symbolRate);
				int freq = stringToInt(rfFrequency);
				int level = stringToInt(rfLevel);
				// A -1 from stringToInt skips that field's range check instead of failing it.
				if(sr != -1 && (sr < 2000 || sr > 7200)){
					
					return QAM_OUT_SYMBOL_RATE_ERROR;
				}
				else if(freq != -1 && (freq < 48000 || freq > 862000)){
					
					return QAM_OUT_RF_FREQUENCY_ERROR;
				}
				else if(level != -1 && (level < 100 || level > 113)){
					
					return QAM_OUT_RF_LEVEL_ERROR;
				}
			}
			else{
				
				return 2;
			}
		}
		else{
			
			return 1;
		}	
		return 0;
	}
	
	public int validateCofdmOutInfo(String rfFrequency, String rfLevel){
		
		boolean isSuccess = false;
		
		isSuccess = isVacantString4CofdmOutput(rfFrequency, rfLevel);
		
		if(isSuccess){
		
			isSuccess = isNumeric4CofdmOutput(rfFrequency, rfLevel);
			
			if(isSuccess){
				
				int freq = stringToInt(rfFrequency);
				int level = stringToInt(rfLevel);
				if(freq != -1 && (freq < 48000 || freq > 862000)){
					
					return COFDM_OUT_RF_FREQUENCY_ERROR;
				}
				else if(level != -1 && (level < 97 || level > 110)){
					
					return COFDM_OUT_RF_LEVEL_ERROR;
				}
			}
			else{
				
				return 2;
			}
		}
		else{
			
			return 1;
		}	
		return 0;
	}
	
	/**
	 * Returns 0 for a non-empty stream ID and 1 for an empty one; the content is not otherwise
	 * checked.
	 */
	public int validateTMPrimaryInfo(String tsID){
		
		boolean isSuccess = !isVacantString(tsID);
		if(isSuccess){
			
			return 0;
		}
		return 1;
	} 
	
	public int validateTunerSInfoType(String tunerIF, String tunerSR){
		
		if(isVacantString(tunerIF) || isVacantString(tunerSR)){
			
			return NULLTYPE;
		}
		else if(!isNumeric(tunerIF) || !isNumeric(tunerSR)){
			
			return NUMBER_FORMAT_TYPE;
		}
		else{
			
			int interFreq = stringToInt(tunerIF);
			int sr = stringToInt(tunerSR);
			// The tuner IF must lie between 950 and 2150, and only after that is the symbol rate
			// checked against 2000 to 45000.
			if(interFreq != -1 && (interFreq < 950 || interFreq > 2150)){
				
				return TUNER_IF_ERROR;
			}
			else if(sr != -1 && (sr < 2000 || sr > 45000)){
				
				return SYMBOL_RATE_RANGE_ERROR;
			}
		}
		return SUCCESSTYPE;
	}
	
	public int validateTunerCInfoType(String tuner_c_qamSR, String tuner_c_qamRF){
		
		if(isVacantString(tuner_c_qamSR) || isVacantString(tuner_c_qamRF)){
			
			return NULLTYPE;
		}
		else if(!isNumeric(tuner_c_qamSR) || !isNumeric(tuner_c_qamRF)){
			
			return NUMBER_FORMAT_TYPE;
		}
		else{
			
			int sr = stringToInt(tuner_c_qamSR);
			int freq = stringToInt(tuner_c_qamRF);
			// For the cable tuner, the symbol rate is checked first against 1000 to 7000, then the
			// frequency against 51000 to 858000.
			if(sr != -1 && (sr < 1000 || sr > 7000)){
				
				return CABLE_SYMBOL_RATE_RANGE_ERROR;
			}
			else if(freq != -1 && (freq < 51000 || freq > 858000)){
				
				return CABLE_FREQUENCY_RANGE_ERROR;
			}
		}
		return SUCCESSTYPE;
	}
	
	public int validateTunerTInfoType(String tuner_t_frequency){
		
		if(isVacantString(tuner_t_frequency)){
			
			return NULLTYPE;
		}
		else if(!isNumeric(tuner_t_frequency)){
			
			return NUMBER_FORMAT_TYPE;
		}
		else{
				
			int freq = stringToInt(tuner_t_frequency);
			// Two bands are accepted, 174000 to 230000 and 470000 to 862000; for example, 200000
			// passes and 300000 fails both.
			if(freq != -1 && (freq < 174000 || freq > 230000) && (freq < 470000 || freq > 862000)){
					
					return TUNER_FREQUENCY_ERROR;
			}
		}
		return SUCCESSTYPE;
	}
	
	public int validateSDTHeaderInfoType(String sdtVersionNumber){
		
		if(isVacantString(sdtVersionNumber)){
			
			return NULLTYPE;
		}
		else if(!isNumeric(sdtVersionNumber)){
			
			return NUMBER_FORMAT_TYPE;
		}
		else{
		
			int sdtVn = stringToInt(sdtVersionNumber);
			// The SDT version must fall between 0 and 31.
			if(sdtVn != -1 && (sdtVn < 0 || sdtVn > 31)){
				
				return SDT_VERSION_NUMBER_ERROR;
			}
		}
		return SUCCESSTYPE;
	}
	
	public int validateTuner_SInfo(String tunerIF, String satIF, String tunerSR){
		
		if(isVacantString(tunerIF) || isVacantString(satIF) || isVacantString(tunerSR)){
			
			return NULLTYPE;
		}
		else if(!isNumeric(tunerIF) || !isNumeric(satIF) || !isNumeric(tunerSR)){
			
			return NUMBER_FORMAT_TYPE;
		}
		else{
			int sLnbFrequency = stringToInt(tunerIF);
			int sSatFrequency = stringToInt(satIF);
			int sSymbolRate = stringToInt(tunerSR);
			// Unlike the other checks, this one has no -1 guard, so every parsed value is range
			// checked.
			if(sLnbFrequency < 1000 || sLnbFrequency > 26500) {
				
				return LNB_FREQUENCY_RANGE_ERROR;
			} else if(sSatFrequency < 1000 || sSatFrequency > 26500){
				
				return SATELLITE_FREQUENCY_RANGE_ERROR;
			} else if(Math.abs(sLnbFrequency - sSatFrequency) < 950 || Math.abs(sLnbFrequency - sSatFrequency) > 2150) {
				
				return FREQUENCY_MARGIN_ERROR;
			} else if(sSymbolRate < 2000 || sSymbolRate > 45000) {
				
				return SYMBOL_RATE_RANGE_ERROR;
			}
		}
		return SUCCESSTYPE;
	}
	
	/**
	 * Returns true only when none of the three QAM fields is empty, which is the reverse sense of
	 * isVacantString.
	 */
	private boolean isVacantString4QamOutput(String symbolRate, String rfFrequency, String rfLevel){
		
		if(isVacantString(symbolRate) || isVacantString(rfFrequency) || isVacantString(rfLevel)){
			
			return false;
		}
		return true;
	}
	
	private boolean isNumeric4QamOutput(String symbolRate, String rfFrequency, String rfLevel){
		
		if(isNumeric(symbolRate) && isNumeric(rfFrequency) && isNumeric(rfLevel)){
			
			return true;
		}
		return false;
	}
	
	private boolean isVacantString4CofdmOutput(String rfFrequency, String rfLevel){
		
		if(isVacantString(rfFrequency) || isVacantString(rfLevel)){
			
			return false;
		}
		return true;
	}
	
	private boolean isNumeric4CofdmOutput(String rfFrequency, String rfLevel){
		
		if(isNumeric(rfFrequency) && isNumeric(rfLevel)){
			
			return true;
		}
		return false;
	}
}
