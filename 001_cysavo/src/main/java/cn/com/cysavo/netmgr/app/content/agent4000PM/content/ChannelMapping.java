/*
 * Converts input-source codes from PM4000Parameter to their display strings and back. Each of the
 * five known sources has one fixed pair, so the two methods undo each other for those sources.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

public class ChannelMapping {
	/**
	 * The private constructor stops the class from being created; both methods are static.
	 */
	private ChannelMapping() {}
	
	public static String getChannelString(int channel){
		switch ( channel ) {
		case PM4000Parameter.SOURCE_IS_ASI:
			return PM4000Parameter.SOURCE_STRING_IS_ASI;
		case PM4000Parameter.SOURCE_IS_TUNER:
			return PM4000Parameter.SOURCE_STRING_IS_TUNER;
		case PM4000Parameter.SOURCE_IS_IP_IN:
			return PM4000Parameter.SOURCE_STRING_IS_IP_IN;
		case PM4000Parameter.SOURCE_IS_CI:
			return PM4000Parameter.SOURCE_STRING_IS_CI;
		case PM4000Parameter.SOURCE_IS_MUX_TS:
			return PM4000Parameter.SOURCE_STRING_IS_MUX_TS;
		// Any other code, SOURCE_IS_UNKNOWN included, gives null, so callers must check the result
		// before using the string.
		default:
			return null;
		}
	}
	
	/**
	 * Matching uses equals, so it is exact and case-sensitive, and a null argument throws
	 * NullPointerException.
	 */
	public static int getChannelInteger(String channelString){
		if(channelString.equals(PM4000Parameter.SOURCE_STRING_IS_ASI))
			return PM4000Parameter.SOURCE_IS_ASI;
		if(channelString.equals(PM4000Parameter.SOURCE_STRING_IS_TUNER))
			return PM4000Parameter.SOURCE_IS_TUNER;
		if(channelString.equals(PM4000Parameter.SOURCE_STRING_IS_IP_IN))
			return PM4000Parameter.SOURCE_IS_IP_IN;
		if(channelString.equals(PM4000Parameter.SOURCE_STRING_IS_CI))
			return PM4000Parameter.SOURCE_IS_CI;
		if(channelString.equals(PM4000Parameter.SOURCE_STRING_IS_MUX_TS))
			return PM4000Parameter.SOURCE_IS_MUX_TS;
		
		// No match gives -1, the same value as SOURCE_IS_UNKNOWN; "ip" gives -1 because only "IP"
		// matches.
		return -1;
	}
}
