/*
 * Checks user-entered bean values and reports the outcome either as an int code or as a message
 * string. validateStatusSettingInfo runs three checks in order: blank, digits-only, then the range
 * 1 to 65535. It returns the first non-zero code. Each step reports success when polling is
 * disabled. Also reads a whole file into a String and turns characters into a lower-case hex MD5
 * string.
 */
package cn.com.cysavo.netmgr.local.content;

import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Content Bean Validator.
 * Due to the large number of bean to validate, here I make a validator class, which can be used by one bean to validate its data validity.
 */
public class AgentContentBeanValidator {
	/**
	 * Uses getClass() so that subclasses log under their own class name.
	 */
	protected Logger logger = Logger.getLogger(getClass());
	
	/* 0:Success, 1:Vacant String, 2:Format Error  */
	public final static int SUCCESSTYPE = 0;
	public final static int NULLTYPE = 1;
	public final static int NUMBER_FORMAT_TYPE = 2;
	public final static int DEVICE_DEAD_TYPE = 3;
	public final static int STATUS_POLLING_PERIOD_RANGE_ERROR = 4;
	
	public final static String SUCCESS = "success";
	public final static String NULLERROR = "nullError";
	public final static String NUMBER_FORMAT_ERROR = "Number Format Error";
	public final static String DEVICE_DEAD = "device dead";
	
	/**
	 * A null string counts as not vacant. Only strings that are empty after trimming, e.g. "  ",
	 * return true.
	 */
	public boolean isVacantString(String str){
		if(str==null){
			return false;
		}		
		str = str.trim();
		if("".equals(str)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * A null string counts as numeric. matches() needs the whole string to be digits, so "" passes
	 * while "12a", "-5" and " 5" fail.
	 */
	public boolean isNumeric(String numberStr){
		if(numberStr==null){
			return true;
		}	
		Pattern  pattern=Pattern.compile("[0-9]*"); 
		Matcher   isNum=pattern.matcher(numberStr); 
		if( !isNum.matches() ){ 
			return false; 
		} 		
		return true;
	}
	
	
	/**
	 * Returns -1 for null, otherwise parses the trimmed text. Non-digit text, or digits beyond the
	 * int range, throw NumberFormatException.
	 */
	public int stringToInt(String numberStr){
		if(numberStr==null){
			return -1;
		}	
		numberStr = numberStr.trim();
		return Integer.parseInt(numberStr);
	}
	/**
 * @see work only for bean data validate.
 * @param str:String type input.
 * @param argLen:int type input.
 * @return boolean: true if str is null or its length equals argLen; false otherwise.
 */	
	protected boolean isLongThan(String str, int argLen){
		if(null == str){
			return true;
		}else{
			int len = str.length();
			if(len == argLen){
				return true;
			}
			else{
				return false;
			}
		}		
	}
	
	/**
	 * @see work only for bean data validate.
	 * @param str:String type input.
	 * @return boolean: true is Hex;false otherwise.
	 */
	protected boolean isHex(String str){
		// An empty string returns true, and null throws from toCharArray. The non-short-circuit |
		// gives the same result as || here.
		char[] chr = str.toCharArray();
		int length = chr.length;
		for(int i=0; i<length; i++){
			boolean flag = (                
			            ((chr[i] >= '0') && (chr[i] <= '9')) 
			            | ((chr[i] >= 'A') && (chr[i] <= 'F')) 
			            | ((chr[i] >= 'a') && (chr[i] <= 'f'))
			            );   
			if(!flag){
				return false;
			}
		}	
		return true;
	}
	
	
	public String validateSystemInfo(String unitName){
		logger.info("validate system info");
		// The default label shares the success branch, so any code other than NULLTYPE maps to
		// "success".
		switch(validateSystemInfoType(unitName)){
			case AgentContentBeanValidator.SUCCESSTYPE:
			default:
				return AgentContentBeanValidator.SUCCESS;
				
			case AgentContentBeanValidator.NULLTYPE:
				return AgentContentBeanValidator.NULLERROR;
		}
	}
	
	public int validateSystemInfoType(String unitName){
		int result = 0;
		// Because isVacantString returns false for null, a null unit name validates as success.
		boolean isSuccess = ! this.isVacantString(unitName);
		if(isSuccess){
			result = AgentContentBeanValidator.SUCCESSTYPE;
		}else{
			result = AgentContentBeanValidator.NULLTYPE;
		}
		return result;
	}

	/**
	 * Example: with polling enabled, "0" passes the blank and digit checks and then fails the
	 * range check, giving 4; "abc" stops at the digit check with 2; "" stops at once with 1.
	 */
	public int validateStatusSettingInfo(boolean pollingEnable, String pollingPeriod){
		int result = 0;
		result = validateVacantString4StatusSettingInfo(pollingEnable, pollingPeriod);
		if(result != AgentContentBeanValidator.SUCCESSTYPE){
			return result;
		}else{
			result = validateNumeric4StatusSettingInfo(pollingEnable, pollingPeriod);
			if(result != AgentContentBeanValidator.SUCCESSTYPE){
				return result;
			}else{
				result = validatePollingPeriod4Range(pollingEnable, pollingPeriod);
				return result;
			}
		}	
	}

	private int validateVacantString4StatusSettingInfo(boolean pollingEnable, String pollingPeriod){
		int result = 0;
		boolean isSuccess;		
		// When polling is disabled, result stays 0, which is SUCCESSTYPE.
		if(pollingEnable){
			isSuccess = ! (this.isVacantString(pollingPeriod));
			if(isSuccess){
				result = AgentContentBeanValidator.SUCCESSTYPE;
			}else{
				result = AgentContentBeanValidator.NULLTYPE;
			}			
		}	
		return result;
	}
	
	private int validateNumeric4StatusSettingInfo(boolean pollingEnable, String pollingPeriod){
		int result = 0;
		boolean isSuccess;		
		if(pollingEnable){
			isSuccess = isNumeric(pollingPeriod);
			if(isSuccess){
				result = AgentContentBeanValidator.SUCCESSTYPE;
			}else{
				result = AgentContentBeanValidator.NUMBER_FORMAT_TYPE;
			}			
		}	
		return result;
	}
	
	private int validatePollingPeriod4Range(boolean pollingEnable, String pollingPeriod){
		int result = 0;
		if(!pollingEnable){
			return AgentContentBeanValidator.SUCCESSTYPE;
		}
		// This is reached only after the blank and digit checks, so the text is all digits.
		// "70000" parses and then fails the upper bound with code 4. A very long digit string such
		// as "99999999999" throws NumberFormatException out of this method.
		int period = stringToInt(pollingPeriod);
		if(period >= 1  && period <=65535){
			result = AgentContentBeanValidator.SUCCESSTYPE;
		}else{
			result = AgentContentBeanValidator.STATUS_POLLING_PERIOD_RANGE_ERROR;
		}
		
		return result;
		
	}
	
	
	/**
	 * Sizes the buffer from the file length cast to int and decodes it with the platform default
	 * charset. On any failure it prints the trace and returns null rather than "".
	 */
	public String readFileContent(String fileName) {
		String contents = "";

		RandomAccessFile rf = null;
		try {
			rf = new RandomAccessFile(fileName, "r");
			byte[] text = new byte[(int) rf.length()];
			rf.readFully(text);
			contents = new String(text);
			rf.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return contents;
	}
	
	/**
	 * Hashes the text's default-charset bytes. Each signed byte is shifted into 0 to 255 and
	 * padded to two hex digits, e.g. -1 becomes "ff" and 10 becomes "0a", so the result has 32
	 * characters; it is "" if MD5 is unavailable.
	 */
	public String getStrByMd5(char[] plainText) {
		String pass = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			String text = new String(plainText);
			md.update(text.getBytes());
			byte[] b = md.digest();

			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			pass = buf.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return pass;
	}
	
}
