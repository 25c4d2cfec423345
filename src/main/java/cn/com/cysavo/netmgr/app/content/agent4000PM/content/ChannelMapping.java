/*
 * Converts between the five channel codes 0 to 4 and their display names, with each direction the
 * inverse of the other.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

/**
 * 定义应用中通道名称与对应值之间的映射索引
 */
public class ChannelMapping {
    
	public ChannelMapping() {
		super();
	}
	
	/**
	 * 输入整数，得到对应的通道名称
	 * @param value
	 * @return
	 */
    public String getChannelString(final int value) {
		// Any code outside 0 to 4 yields null rather than an exception, so callers must check the
		// result before using it.
		switch (value) {
		case 0:
			return "ASI Input";
		case 1:
			return "Tuner";
		case 2:
			return "IP";
		case 3:
			return "CI";
		case 4:
			return "Mux TS";
		default:
			return null;
		}
	}
	
    /**
     * 输入通道名称，得到整数值
     * @param channelString
     * @return
     */
	public int getChannelInteger(final String channelString) {
		if (channelString.equals("ASI Input"))
			return 0;
		if (channelString.equals("Tuner"))
			return 1;
		if (channelString.equals("IP"))
			return 2;
		if (channelString.equals("CI"))
			return 3;
		if (channelString.equals("Mux TS"))
			return 4;
		// -1 means no name matched; matching is case-sensitive, and a null argument throws
		// NullPointerException at the first equals call.
		return -1;
	}

}
