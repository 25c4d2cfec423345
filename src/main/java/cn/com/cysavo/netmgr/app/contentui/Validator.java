/*
 * Checks six network fields' text in a fixed order and returns the message constant of the first
 * field that fails, or RIGHT_MESSAGE when all pass. Net type must be exactly 64 or 65, the three
 * IDs integers 0 to 65535, frequency a float from 46000 to 900000, and symbol rate an integer from
 * 2000 to 8000.
 */
package cn.com.cysavo.netmgr.app.contentui;

public class Validator {

	private static final String RIGHT_MESSAGE = "Right";
	private static final String NETTYPE_MESSAGE = "NetType";
	private static final String TSID_MESSAGE = "TsId";
	private static final String ONID_MESSAGE = "OnIdText";
	private static final String FREQ_MESSAGE = "FreqText";
	private static final String SR_MESSAGE = "SrText";
	private static final String NETWORKID_MESSAGE = "NetworkId";

	public String validateVarible(String netTypeText, String tsIdText,
			String onIdText, String networkId, String freqText, String srText) {

		// The match is exact, so "064" or " 64" fails, and a null argument throws
		// NullPointerException at its equals call.
		if(netTypeText.equals("64") || netTypeText.equals("65")){
		}else {
			return NETTYPE_MESSAGE;
		}
		
		// Empty or non-numeric fields fail with the field's message.
		if(!tsIdText.equals("")){
			try{
			if(Integer.parseInt(tsIdText) < 0 || Integer.parseInt(tsIdText) > 0xFFFF){
				return TSID_MESSAGE;
			}
			}catch(NumberFormatException e){
				return TSID_MESSAGE;
			}
		}else{
			return TSID_MESSAGE;
		}
		
		
		if(!onIdText.equals("")){
			try{
			if(Integer.parseInt(onIdText.toString()) < 0 || Integer.parseInt(onIdText) > 0xFFFF){
				return ONID_MESSAGE;
			}	
			}catch(NumberFormatException e){
				return ONID_MESSAGE;
			}
		}else{
			return ONID_MESSAGE;
		}
		
		
		if(!networkId.equals("")){
			try{
			if(Integer.parseInt(networkId) < 0 || Integer.parseInt(networkId) > 0xFFFF){
				return NETWORKID_MESSAGE;
			}	
			}catch(NumberFormatException e){
				return NETWORKID_MESSAGE;
			}
		}else{
			return NETWORKID_MESSAGE;
		}
		
		if(!freqText.equals("")){
			try{
			// Float parsing accepts decimals: "46000.5" passes, while "45999.9" fails the lower
			// bound.
			if(Float.parseFloat(freqText) < 46000f || Float.parseFloat(freqText) > 900000f){
				return FREQ_MESSAGE;
			}
			}catch(NumberFormatException e){
				return FREQ_MESSAGE;
			}
		}else{
			return FREQ_MESSAGE;
		}
		
		if(!srText.equals("")){
			try{
			// Both bounds are inclusive, so 2000 and 8000 pass and 1999 fails.
			if(Integer.parseInt(srText) < 2000 || Integer.parseInt(srText) > 8000){
				return SR_MESSAGE;
			}
			}catch(NumberFormatException e){
				return SR_MESSAGE;
			}
		}else{
			return SR_MESSAGE;
		}
		return RIGHT_MESSAGE;
	}

}
