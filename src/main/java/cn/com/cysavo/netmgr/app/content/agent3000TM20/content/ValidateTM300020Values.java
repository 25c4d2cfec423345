/*
 * Checks tuner input and QAM output values given as strings and returns an int code instead of
 * throwing. Each public validate method runs a fixed chain: a blank check (1), a numeric check
 * (2), then one range check per field. The chain stops at the first nonzero result, so only the
 * earliest failure is reported, and 0 means every check passed. Range failures return the section
 * constants declared here. The blank, numeric and conversion helpers come from
 * AgentContentBeanValidator, and one instance is shared through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateTM300020Values  extends AgentContentBeanValidator {
	// Tuner S
	public static final int TUNER_S_IF_RANGE_ERROR = 11;
	public static final int TUNER_S_SYMBOL_RATE_RANGE_ERROR = 12;
	public static final int TUNER_S_FREQUENCY_DELTA_ERROR = 13;
	
	// Tuner C
	public static final int TUNER_C_SYMBOL_RATE_RANGE_ERROR = 14;
	public static final int TUNER_C_FREQUENCY_RANGE_ERROR = 15;
	
	// Tuner T
	public static final int TUNER_T_FREQUENCY_RANGE_ERROR = 16;
	
	// QAM Output
	public static final int QAM_OUT_SYMBOL_RATE_RANGE_ERROR = 21;
	public static final int QAM_OUT_RF_FREQUENCY_RANGE_ERROR = 22;
	public static final int QAM_OUT_RF_LEVEL_RANGE_ERROR = 23;
	
	/**
	 * Set by the private constructor, so the first getInstance call creates the shared object and
	 * later calls return it.
	 */
	private static ValidateTM300020Values instance = null;
	
	public static ValidateTM300020Values getInstance(){
		if(instance == null)	return new ValidateTM300020Values();
		return instance;
	}
	
	private ValidateTM300020Values(){
		instance = this;
	}
	
	// Results: 0 success, 1 vacant string, 2 not numeric; stringToInt yields -1 when conversion fails
	
	public int validateTunerSInputInfo(String intermediateFrequency, String symbolRate){
		// Example: "1200" and "27500" pass the blank and numeric checks; 1200 lies in 950 to 2150
		// and 27500 in 2000 to 45000, giving 0. A value of "900" stops at 11 before the symbol
		// rate is looked at.
		int result = validateVacantString4TunerSInputInfo(intermediateFrequency, symbolRate);
		if(result == 0){
			result = validateNumeric4TunerSInputInfo(intermediateFrequency, symbolRate);
			if(result == 0){
				result = validateTunerSIFRange(intermediateFrequency);
				if(result == 0){
					result = validateTunerSSymbolRateRange(symbolRate);
				}
			}
		}
		return result;
	}
	
	public int validateTunerSNewInputInfo(String lnbFrequency, String satelliteFrequency, String symbolRate){
		// Unlike the plain tuner S check, the LNB and satellite frequencies are judged only by
		// their difference, not each against its own range.
		int result = validateVacantString4TunerSInputInfo(lnbFrequency, satelliteFrequency, symbolRate);
		if(result == 0){
			result = validateNumeric4TunerSInputInfo(lnbFrequency, satelliteFrequency, symbolRate);
			if(result == 0){
				result = validateTunerSFrequencyDelta(lnbFrequency, satelliteFrequency);
				if(result == 0){
					result = validateTunerSSymbolRateRange(symbolRate);
				}
			}
		}
		return result;
	}

	public int validateTunerCInputInfo(String frequency, String symbolRate){
		int result = validateVacantString4TunerCInputInfo(frequency, symbolRate);
		if(result == 0){
			result = validateNumeric4TunerCInputInfo(frequency, symbolRate);
			if(result == 0){
				result = validateTunerCFrequencyRange(frequency);
				if(result == 0){
					result = validateTunerCSymbolRateRange(symbolRate);
				}
			}
		}
		return result;
	}

	public int validateTunerTInputInfo(String frequency){
		int result = validateVacantString4TunerTInputInfo(frequency);
		if(result == 0){
			result = validateNumeric4TunerTInputInfo(frequency);
			if(result == 0){
				result = validateTunerTFrequencyRange(frequency);
			}
		}
		return result;
	}
	
	public int validateTunerS2InputInfo(String lnbFrequency, String satelliteFrequency, String symbolRate){
		// S2 inputs use exactly the new tuner S rules.
		return validateTunerSNewInputInfo(lnbFrequency, satelliteFrequency, symbolRate);
	}
	
	public int validateQamOutInfo(String symbolRate, String rfFrequency, String rfLevel){
		// Order matters: a blank field returns 1 even if another field is not numeric, and a
		// symbol rate of 8000 returns 21 without checking the RF frequency or level.
		int result = validateVacantString4QamOutputInfo(symbolRate, rfFrequency, rfLevel);
		if(result == 0){
			result = validateNumeric4QamOutputInfo(symbolRate, rfFrequency, rfLevel);
			if(result == 0){
				result = validateQamOutSymbolRateRange(symbolRate);
				if(result == 0){
					result = validateQamOutRfFrequencyRange(rfFrequency);
					if(result == 0){
						result = validateQamOutRfLevelRange(rfLevel);
					}
				}
			}
		}
		return result;
	}
	
	//  Validate { Tuner S Input }
	
	private int validateVacantString4TunerSInputInfo(String intermediateFrequency, String symbolRate){
		int result = 0;
		// Returns 1 if either field is blank, without saying which one.
		boolean isSuccess = !isVacantString(intermediateFrequency)
						&& !isVacantString(symbolRate);
		if(!isSuccess) result = 1;
		return result;
	}
	
	private int validateNumeric4TunerSInputInfo(String intermediateFrequency, String symbolRate){
		int result = 0;
		boolean isSuccess = isNumeric(intermediateFrequency)
						&& isNumeric(symbolRate);
		if(!isSuccess) result = 2;
		return result;
	}
	
	private int validateTunerSIFRange(String intermediateFrequency){
		int result = 0;
		int tunerIF = stringToInt(intermediateFrequency);
		// A -1 from stringToInt passes as 0 here, so rejecting unconvertible text is left to the
		// numeric check that runs before this in every public chain.
		if(tunerIF != -1){
			// Both bounds are inclusive: 950 and 2150 pass, while 949 and 2151 return 11.
			if(tunerIF < 950 || tunerIF > 2150){
				result = TUNER_S_IF_RANGE_ERROR;
			}else{
				result = 0;
			}
		}else{
			result = 0;
		}
		return result;
	}
	
	private int validateTunerSSymbolRateRange(String symbolRate){
		int result = 0;
		int sr = stringToInt(symbolRate);
		if(sr != -1){
			// Accepts 2000 to 45000 inclusive.
			if(sr < 2000 || sr > 45000){
				result = TUNER_S_SYMBOL_RATE_RANGE_ERROR;
			}else{
				result = 0;
			}
		}else{
			result = 0;
		}
		return result;
	}
	
	// Tuner S New Input
	private int validateVacantString4TunerSInputInfo(String lnbFrequency, String satelliteFrequency, String symbolRate){
		int result = 0;
		// Overload of the two-field check, covering the three fields of the new tuner S form.
		boolean isSuccess = !isVacantString(lnbFrequency) 
							&& !isVacantString(satelliteFrequency)
							&& !isVacantString(symbolRate);
		if(!isSuccess) result = 1;
		return result;
	}
	
	private int validateNumeric4TunerSInputInfo(String lnbFrequency, String satelliteFrequency, String symbolRate){
		int result = 0;
		boolean isSuccess = isNumeric(lnbFrequency)
						&& isNumeric(satelliteFrequency)
						&& isNumeric(symbolRate);
		if(!isSuccess) result = 2;
		return result;
	}
	
	private int validateTunerSFrequencyDelta(String lnbFrequency, String satelliteFrequency){
		int result = 0;
		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satelliteFrequency);
		// Uses the absolute difference, so either frequency may be the larger. LNB 10600 and
		// satellite 11700 give 1100, inside 950 to 2150, so 0; 10600 and 11000 give 400 and return
		// 13.
		if(Math.abs(lnbFreq - satFreq) < 950
				|| Math.abs(lnbFreq - satFreq) > 2150){
			result = TUNER_S_FREQUENCY_DELTA_ERROR;
		}else{
			result = 0;
		}
		return result;
	}

	// Validate { Tuner C Input	}
	
	private int validateVacantString4TunerCInputInfo(String frequency, String symbolRate){
		int result = 0;
		boolean isSuccess = !isVacantString(frequency)
						&& !isVacantString(symbolRate);
		if(!isSuccess) result = 1;
		return result;
	}
	
	private int validateNumeric4TunerCInputInfo(String frequency, String symbolRate){
		int result = 0;
		boolean isSuccess = isNumeric(frequency)
						&& isNumeric(symbolRate);
		if(!isSuccess) result = 2;
		return result;
	}
	
	private int validateTunerCFrequencyRange(String frequency){
		int result = 0;
		int freq = stringToInt(frequency);
		if(freq != -1){
			// Inclusive 48000 to 862000, the same bounds as the QAM output RF frequency.
			if(freq < 48000 || freq > 862000){
				result = TUNER_C_FREQUENCY_RANGE_ERROR;
			}else{
				result = 0;
			}
		}else{
			result = 0;
		}
		return result;
	}
	
	private int validateTunerCSymbolRateRange(String symbolRate){
		int result = 0;
		int sr = stringToInt(symbolRate);
		if(sr != -1){
			// Accepts 2000 to 7200, a much lower ceiling than the 45000 allowed for tuner S.
			if(sr < 2000 || sr > 7200){
				result = TUNER_C_SYMBOL_RATE_RANGE_ERROR;
			}else{
				result = 0;
			}
		}else{
			result = 0;
		}
		return result;
	}
	
	// Validate { Tuner T Input	}
	
	private int validateVacantString4TunerTInputInfo(String frequency){
		int result = 0;
		// Tuner T has a single field, so each step in its chain checks only the frequency.
		boolean isSuccess = !isVacantString(frequency);
		if(!isSuccess) result = 1;
		return result;
	}
	
	private int validateNumeric4TunerTInputInfo(String frequency){
		int result = 0;
		boolean isSuccess = isNumeric(frequency);
		if(!isSuccess) result = 2;
		return result;
	}
	
	private int validateTunerTFrequencyRange(String frequency){
		int result = 0;
		int freq = stringToInt(frequency);
		if(freq != -1){
			// A frequency fails only when it lies outside both bands: 200000 is inside 174000 to
			// 230000 and passes, 300000 falls between the bands and returns 16, and 500000 passes
			// in the upper band.
			if((freq < 174000 || freq > 230000)
				&& (freq < 470000 || freq > 862000)){
				result = TUNER_T_FREQUENCY_RANGE_ERROR;
			}else{
				result = 0;
			}
		}else{
			result = 0;
		}
		return result;
	}
	
	// Validate { QAM Output}
	
	private int validateVacantString4QamOutputInfo(String symbolRate, String rfFrequency, String rfLevel){
		int result = 0;
		// All three output fields must be present; the first blank one short-circuits the rest.
		boolean isSuccess = !isVacantString(symbolRate)
						&& !isVacantString(rfFrequency)
						&& !isVacantString(rfLevel);
		if(!isSuccess) result = 1;
		return result;
	}
	
	private int validateNumeric4QamOutputInfo(String symbolRate, String rfFrequency, String rfLevel){
		int result = 0;
		boolean isSuccess = isNumeric(symbolRate)
						&& isNumeric(rfFrequency)
						&& isNumeric(rfLevel);
		if(!isSuccess) result = 2;
		return result;
	}
	
	private int validateQamOutSymbolRateRange(String symbolRate){
		int result = 0;
		int sr = stringToInt(symbolRate);
		if(sr != -1){
			// Same 2000 to 7200 window as the tuner C input symbol rate, but reported as 21.
			if(sr < 2000 || sr > 7200){
				result = QAM_OUT_SYMBOL_RATE_RANGE_ERROR;
			}else{
				result = 0;
			}
		}else{
			result = 0;
		}
		return result;
	}
	
	private int validateQamOutRfFrequencyRange(String rfFrequency){
		int result = 0;
		int freq = stringToInt(rfFrequency);
		if(freq != -1){
			// Same window as the tuner C input frequency, reported as 22.
			if(freq < 48000 || freq > 862000){
				result = QAM_OUT_RF_FREQUENCY_RANGE_ERROR;
			}else{
				result = 0;
			}
		}else{
			result = 0;
		}
		return result;
	}
	
	private int validateQamOutRfLevelRange(String rfLevel){
		int result = 0;
		int level = stringToInt(rfLevel);
		if(level != -1){
			// Accepts 107 to 120 inclusive; 106 or 121 return 23.
			if(level < 107 || level > 120){
				result = QAM_OUT_RF_LEVEL_RANGE_ERROR;
			}else{
				result = 0;
			}
		}else{
			result = 0;
		}
		return result;
	}
}
