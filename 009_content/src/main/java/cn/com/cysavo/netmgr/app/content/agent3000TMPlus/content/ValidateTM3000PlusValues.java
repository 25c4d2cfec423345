/*
 * Checks user-entered tuner, QAM, COFDM and TS ID settings given as strings, and reduces each
 * check to an int code: 0 means valid, 1 an empty field, 2 a non-numeric field, and the constants
 * below a value outside its range. Each public method runs the inherited isVacantString test
 * first, then isNumeric, and only then converts with stringToInt and compares against fixed
 * bounds, returning at the first failure. The single shared instance holds no state, so callers
 * can reuse the one from getInstance. A converted value of -1 bypasses the range tests in every
 * method except validateTunerSInfo and validateTunerS2Info.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM3000PlusValues extends AgentContentBeanValidator{
	
	/**
	 * Range-failure codes for tuner inputs start at 11, so they never collide with the shared 0, 1
	 * and 2 results.
	 */
	public static final int TUNER_LF_ERROR = 11;
	public static final int TNUER_SF_ERROR = 12;
	public static final int TUNER_SR_ERROR = 13;
	public static final int TUNER_MARGIN_ERROR = 14;
	public static final int TUNER_QAMSR_ERROR = 15;
	public static final int TUNER_QAMRF_ERROR = 16;
	public static final int TUNER_FREQUENCY_ERROR = 17;
	public static final int TUNER_DTMB_FREQUENCY_4_DTMB_SIGNAL_TYPE_RANGE_ERROR = 18;
	public static final int TUNER_DTMB_FREQUENCY_4_DVBC_SIGNAL_TYPE_RANGE_ERROR = 19;
	public static final int TUNER_DTMB_SYMBOL_RATE_4_DVBC_SIGNAL_TYPE_RANGE_ERROR = 20;
	
	/**
	 * Codes 21 to 23 are returned only by validateQamOutInfo.
	 */
	public static final int QAM_SYMBOL_RATE_ERROR = 21;
	public static final int QAM_RF_FREQUENCY_ERROR = 22;
	public static final int QAM_RF_LEVEL_ERROR = 23;
	
	/**
	 * Codes 31 and 32 are returned only by validateCofdmOutInfoType.
	 */
	public static final int CM_RF_FREQUENCY_ERROR = 31;
	public static final int CM_RF_LEVEL_ERROR = 32;
	
	/**
	 * Created eagerly when the class loads, and the private constructor keeps other classes from
	 * making more.
	 */
	private static final ValidateTM3000PlusValues instance = new ValidateTM3000PlusValues();
	
	private ValidateTM3000PlusValues() {}
	
	public static ValidateTM3000PlusValues getInstance() {
		
		return instance;
	}
	
	/**
	 * The first two values must each be 1000..26500 and must lie 950 to 2150 apart in either
	 * order, and the rate must be 2000..45000. Example: 10600 and 11000 differ by 400, so the
	 * result is TUNER_MARGIN_ERROR (14). 10600 and 11700 differ by 1100, so they pass on to the
	 * rate check.
	 */
	public int validateTunerSInfo(String tunerIF, String satIF, String tunerSR) {
		
		int result = 0;
		
		if(isVacantString(tunerIF) || isVacantString(satIF) || isVacantString(tunerSR))
			return result = 1; 
		else if(!(isNumeric(tunerIF) && isNumeric(satIF) && isNumeric(tunerSR))) 
			return result = 2;
		else {
			// No -1 guard follows here, so a converted -1 falls below 1000 and is reported as a
			// range error.
			int lf 		= stringToInt(tunerIF);
			int sf 		= stringToInt(satIF);
			int sr 		= stringToInt(tunerSR);
			
			// Checks run in this order and the first failure wins, so a value failing both its
			// range and the margin reports only the range code. Math.abs makes the margin test
			// symmetric, so swapping the two values never changes the outcome.
			if(lf < 1000 || lf > 26500) 
				return result = TUNER_LF_ERROR;
			else if(sf < 1000 || sf > 26500) 
				return result = TNUER_SF_ERROR;
			else if(Math.abs(lf-sf) < 950 || Math.abs(lf-sf) > 2150)
				return result = TUNER_MARGIN_ERROR;
			else if(sr < 2000 || sr > 45000)
				return result = TUNER_SR_ERROR;
			else;
		}
		
		return result;
	}
	
    /**
     * The symbol rate must be 1000..7000 and the frequency 51000..858000. The rate is checked
     * first, so input wrong in both returns TUNER_QAMSR_ERROR (15).
     */
    public int validateTunerCInfoType(String tuner_c_qamSR, String tuner_c_qamRF){
        
        int result = 0;
        if(isVacantString(tuner_c_qamSR) || isVacantString(tuner_c_qamRF)) 
            return result = 1;
        else if(!(isNumeric(tuner_c_qamSR) && isNumeric(tuner_c_qamRF))) 
            return result = 2;
        else{
            int sr  = stringToInt(tuner_c_qamSR);
            int freq  = stringToInt(tuner_c_qamRF);
            // A converted value of -1 skips its range test and is accepted.
            if(sr != -1 && (sr < 1000 || sr > 7000)) 
                return result = TUNER_QAMSR_ERROR;
            else if(freq !=-1 &&(freq < 51000 || freq > 858000))
                return result = TUNER_QAMRF_ERROR;
            else;
        }
        return result;
    }
    
    public int validateTunerTInfoType(String tuner_t_frequency){
        
        int result = 0;
        if(isVacantString(tuner_t_frequency)) 
            return result = 1;
        else if(!isNumeric(tuner_t_frequency)) 
            return result = 2;
        else{
            int freq  = stringToInt(tuner_t_frequency);
            // Two separate bands are accepted: 174000..230000 and 470000..862000. Example: 300000
            // is above the first band and below the second, so every condition holds and the
            // method returns TUNER_FREQUENCY_ERROR (17). 500000 fails the second band test and
            // returns 0.
            if(freq != -1 && (freq < 174000 || freq > 230000) && (freq < 470000 || freq > 862000)) 
               return result = TUNER_FREQUENCY_ERROR;
        }
        return result;
    }
    
    /**
     * Applies the same limits, order and codes as validateTunerSInfo to the second set of tuner
     * fields, so a changed bound must be changed in both methods.
     */
    public int validateTunerS2Info(String tunerLnbIF, String tunerS2IF, String tunerS2SR){
        
        int result = 0;
        if(isVacantString(tunerLnbIF) || isVacantString(tunerS2IF) || isVacantString(tunerS2SR)) 
            return result = 1;
        else if(!(isNumeric(tunerLnbIF) && isNumeric(tunerS2IF) && isNumeric(tunerS2SR))) 
            return result = 2;
        else{
            int lf = stringToInt(tunerLnbIF);
            int sf = stringToInt(tunerS2IF);
            int sr = stringToInt(tunerS2SR);
            
            if(lf < 1000 || lf > 26500) 
                return result = TUNER_LF_ERROR;
            else if(sf < 1000 || sf > 26500) 
                return result = TNUER_SF_ERROR;
            else if(Math.abs(lf-sf) < 950 || Math.abs(lf-sf) > 2150)
                return result = TUNER_MARGIN_ERROR;
            else if(sr < 2000 || sr > 45000)
                return result = TUNER_SR_ERROR;
            else;
        }
        
        return result;
    }

    /**
     * Runs three stages in order (vacancy, numeric, then range) and stops at the first nonzero
     * code. signalType 0 checks only dtmbTypeFrequency, 1 checks dvbcTypeFrequency and
     * dvbcTypeSymbolRate, and the unused strings are ignored. Any other signalType passes every
     * stage unchecked and returns 0.
     */
    public int validateTunerInputDTMBInfo(int signalType, String dtmbTypeFrequency, String dvbcTypeFrequency, String dvbcTypeSymbolRate){
    	
    	int result = 0;
    	
    	/**
		 * 校验给定的信息字符串不能为空
		 */
		result = validateTunerInputDTMBVacantString(signalType, dtmbTypeFrequency, dvbcTypeFrequency, dvbcTypeSymbolRate);
		// The numeric stage runs only after the vacancy stage passes, so it never sees an empty
		// field.
		if(0 == result){
			/**
			 * 校验给定的信息字符串只能为数字（注意，此时的字符串必然不为空）
			 */
			result = validateTunerInputDTMBNumeric(signalType, dtmbTypeFrequency, dvbcTypeFrequency, dvbcTypeSymbolRate);
			if(0 == result){
				/**
				 * 校验完成基本的数据校验后，再分别对应DTMB_TYPE和DVBC_TYPE进行进一步校验 
				 */
				switch(signalType){
					case 0:{
						result = validateTunerDTMBInfo4DTMBSignalType(dtmbTypeFrequency);
						break;
					}
					case 1:{
						result = validateTunerDTMBInfo4DVBCSignalType(dvbcTypeFrequency, dvbcTypeSymbolRate);
						break;
					}
					// Unknown signal types leave result at the 0 from the earlier stages.
					default: break;
				}
			}
		}
    	
		return result;
    }
    
    /**
     * Empty fields give 1 and non-numeric fields give 2. Otherwise the symbol rate (2000..7200),
     * frequency (48000..862000) and level (900..1200) are checked in that order, each skipped if
     * it converted to -1. Example: rate 6875, frequency 474000 and level 1300 pass the first two
     * tests and return QAM_RF_LEVEL_ERROR (23).
     */
    public int validateQamOutInfo(String symbolRate, String rfFrequency, String rfLevel){
        
         int result = 0;
         boolean isSuccess = false;
         
         // The helper returns true when no field is empty, so isSuccess here means the vacancy
         // check passed.
         isSuccess = isVacantString4QamOutput(symbolRate, rfFrequency, rfLevel);
         if(isSuccess){
        	 isSuccess = isNumeric4QamOutput(symbolRate, rfFrequency, rfLevel);
	         if(isSuccess){
		         int sr  = stringToInt(symbolRate);
		         int freq  = stringToInt(rfFrequency);
		         int level = stringToInt(rfLevel);
		         if(sr != -1 && (sr < 2000 || sr > 7200)) 
		            return result = QAM_SYMBOL_RATE_ERROR;
		         else if(freq !=-1 &&(freq < 48000 || freq > 862000))
		            return result = QAM_RF_FREQUENCY_ERROR;
		         else if(level !=-1 &&(level < 900 || level > 1200))
			            return result = QAM_RF_LEVEL_ERROR;
		         else;
	         }else
	        	 result = 2;
         }else
        	 result = 1;
         
         return result;
    }
    
    /**
     * The frequency must be 48000..862000 and the attenuation 97..110, with failures giving 31 and
     * then 32. Empty or non-numeric input gives 1 or 2. With both values in range, result keeps
     * its initial 0.
     */
    public int validateCofdmOutInfoType(String rfFrequency, String rfAttenuation){
        
        int result = 0;
        boolean isSuccess = false;
        
        isSuccess = isVacantString4CofdmOutput(rfFrequency, rfAttenuation);
        if(isSuccess){
        	isSuccess = isNumeric4CofdmOutput(rfFrequency, rfAttenuation);
        	if(isSuccess){
               int freq  = stringToInt(rfFrequency);
               int level = stringToInt(rfAttenuation);
               if(freq !=-1 &&(freq < 48000 || freq > 862000))
            	   return result = CM_RF_FREQUENCY_ERROR;
               else if(level !=-1 &&(level < 97 || level > 110))
            	   return result = CM_RF_LEVEL_ERROR;
        	}else
        		result = 2;
        }else
        	result = 1;
        
        return result;
    }
    
    /**保证TS_ID不为空即可*/
    public int validateTMPrimaryInfoType(String tsID){
    	
    	// Only emptiness is tested, not digits or range, so any non-empty ID returns 0 and an
    	// empty one returns 1.
    	int result = 0;
    	boolean isSuccess = true;
    	
    	isSuccess = !isVacantString(tsID);
    	if(isSuccess)
    		return result = 0;
    	else{
    		return result = 1;
    	}
    	
    }
    
    
    
    /**
     * Returns 1 if a field required by signalType is empty, else 0. An unknown signalType leaves
     * isSuccess true and so returns 0.
     */
    private int validateTunerInputDTMBVacantString(int signalType, String dtmbTypeFrequency, String dvbcTypeFrequency, String dvbcTypeSymbolRate){
    	
    	int result = 0;
    	boolean isSuccess = true;
    	
    	switch(signalType){
			case 0:{
				isSuccess = !isVacantString(dtmbTypeFrequency);
				break;
			}
			case 1:{
				isSuccess = !isVacantString(dvbcTypeFrequency) && !isVacantString(dvbcTypeSymbolRate);
				break;
			}
			default: break;
		}
    	
    	if(!isSuccess)  result = 1; 
    	
    	return result;
    }

    /**
     * Works like the vacancy helper but reports 2 for a non-numeric required field. It is meant to
     * run after the vacancy check.
     */
    private int validateTunerInputDTMBNumeric(int signalType, String dtmbTypeFrequency, String dvbcTypeFrequency, String dvbcTypeSymbolRate){
    	
    	int result = 0;
    	boolean isSuccess = true;
    	
    	switch(signalType){
			case 0:{
				isSuccess = isNumeric(dtmbTypeFrequency);
				break;
			}
			case 1:{
				isSuccess = isNumeric(dvbcTypeFrequency) && isNumeric(dvbcTypeSymbolRate);
				break;
			}
			default: break;
		}
    	
    	if(!isSuccess)  result = 2; 
    	
    	return result;
    }
    
    private int validateTunerDTMBInfo4DTMBSignalType(String dtmbTypeFrequency){
    	
    	int result = 0;
    	
    	result = validateTunerDTMBFrequency4DTMBType(dtmbTypeFrequency);
    	
    	return result;
    }
    
    /**
     * Frequency is checked before symbol rate, so input wrong in both reports only the frequency
     * code (19).
     */
    private int validateTunerDTMBInfo4DVBCSignalType(String dvbcTypeFrequency, String dvbcTypeSymbolRate){
    	
    	int result = 0;
    	
    	result = validateTunerDTMBFrequency4DVBCType(dvbcTypeFrequency);
		if(0 == result)
			result = validateTunerDTMBSymbolRate4DVBCType(dvbcTypeSymbolRate); 
		
		return result;
    }
    
    /**
     * This and the next frequency check share the 48000..862000 range but return different codes,
     * 18 and 19, so the caller can tell which signal type failed.
     */
    private int validateTunerDTMBFrequency4DTMBType(String dtmbTypeFrequency){
    	
    	int result = 0;
    	
    	int frequency  = stringToInt(dtmbTypeFrequency);
		if(frequency != -1 && (frequency < 48000 || frequency > 862000)) 
			result = TUNER_DTMB_FREQUENCY_4_DTMB_SIGNAL_TYPE_RANGE_ERROR;
		else
			result = 0;
		
		return result;
    }
    
    private int validateTunerDTMBFrequency4DVBCType(String dvbcTypeFrequency){
    	
    	int result = 0;
    	
    	int frequency  = stringToInt(dvbcTypeFrequency);
    	if(frequency != -1 && (frequency < 48000 || frequency > 862000)) 
			result = TUNER_DTMB_FREQUENCY_4_DVBC_SIGNAL_TYPE_RANGE_ERROR;
    	else
    		result = 0;
    		
    	return result;
    }
    
    private int validateTunerDTMBSymbolRate4DVBCType(String dvbcTypeSymbolRate){
    	
    	int result = 0;
    	
    	int symbolRate = stringToInt(dvbcTypeSymbolRate);
    	// The symbol rate must be 870..9000, and a converted -1 is accepted. Example: 6875 passes,
    	// while 500 returns 20.
    	if(symbolRate != -1 && (symbolRate < 870 || symbolRate > 9000))
    		result = TUNER_DTMB_SYMBOL_RATE_4_DVBC_SIGNAL_TYPE_RANGE_ERROR;
    	else
    		result = 0;
    	
    	return result;
    }
    
    /**
     * Returns true only when all three fields are non-empty, the opposite sense of isVacantString.
     */
    private boolean isVacantString4QamOutput(String symbolRate, String rfFrequency, String rfLevel){
    	
    	if(isVacantString(symbolRate) ||  isVacantString(rfFrequency) || isVacantString(rfLevel)) 
    		return false;
    	else
    		return true;
    }
    
    /**
     * Returns true only when all three fields are numeric.
     */
    private boolean isNumeric4QamOutput(String symbolRate, String rfFrequency, String rfLevel){
    	
    	if(!(isNumeric(symbolRate) && isNumeric(rfFrequency) && isNumeric(rfLevel))) 
   		 	return false;
   	 	else
   		 	return true;
    }
    
    /**
     * Same pattern as the QAM helpers, applied to the two COFDM fields.
     */
    private boolean isVacantString4CofdmOutput(String rfFrequency, String rfAttenuation){
    	
    	if(isVacantString(rfFrequency) ||  isVacantString(rfAttenuation)) 
    		return false;
    	else
    		return true;
    }
    
    private boolean isNumeric4CofdmOutput(String rfFrequency, String rfAttenuation){
    	
    	if(!(isNumeric(rfFrequency) && isNumeric(rfAttenuation))) 
      		 return false;
      	 else
      		 return true;
    }
}
