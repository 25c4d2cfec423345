/*
 * Holds the numeric codes and text labels that the mux802 classes share. These cover input channel
 * indexes and their ASI labels, output channel codes, enable and lock flags, packet-size and
 * free/pay codes, and the per-channel refresh and scan command codes. All members are compile-time
 * constants, so changing a value changes every class that uses it.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

/**
 * Mux802 Parameter Collection
 */

public class Mux802Parameter {

	/**
	 * These indexes 0 to 7 are what ChannelPNMapping.getChannelNumber returns and what
	 * getChannelName and Mux802ProgramListBean.channelMapping accept.
	 */
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI1 = 0;
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI2 = 1;
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI3 = 2;
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI4 = 3;
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI5 = 4;
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI6 = 5;
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI7 = 6;
	public final static int INPUT_TS_CHANNEL_NODE_IS_ASI8 = 7;
	
	/**
	 * Equals the -1 that getChannelNumber returns for an unrecognised label.
	 */
	public final static int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN=-1;
    /**
     * getChannelNumber returns this for the label "Combined Programs".
     */
    public final static int INPUT_TS_CHANNEL_IS_COMBINE   =200;
	public final static int OUT_PACKET_SIZE_IS_204 = 1;
	public final static int OUT_PACKET_SIZE_IS_188 = 0;
	public final static int PROGRAM_IS_FREE = 0;
	public final static int PROGRAM_IS_PAY = 1;
	/**
	 * The labels are compared with equals, so their exact text and case matter.
	 */
	public final static String  CHANNEL_STRING_IS_ASI1 = "ASI1";
	public final static String  CHANNEL_STRING_IS_ASI2 = "ASI2";
	public final static String  CHANNEL_STRING_IS_ASI3 = "ASI3";
	public final static String  CHANNEL_STRING_IS_ASI4 = "ASI4";
	public final static String  CHANNEL_STRING_IS_ASI5 = "ASI5";
	public final static String  CHANNEL_STRING_IS_ASI6 = "ASI6";
	public final static String  CHANNEL_STRING_IS_ASI7 = "ASI7";
	public final static String  CHANNEL_STRING_IS_ASI8 = "ASI8";
	
	public final static int     DEVICE_TYPE = 2333;
	/**
	 * The values 101 and 102 also equal REFRESH_CHANNEL_ASI2 and REFRESH_CHANNEL_ASI3, so a bare
	 * int needs its context to be read.
	 */
	public final static int OUT_CHANNEL_IS_1    = 101;
	public final static int OUT_CHANNEL_IS_2    = 102;
	public final static int OUT_CHANNEL_ENABLE  = 1;
	public final static int OUT_CHANNEL_DISABLE = 0;
	public final static int IN_CHANNEL_ENABLE   = 1;
	public final static int IN_CHANNEL_DISABLE  = 0;
	public final static int IN_CHANNEL_LOCK     = 1;
	public final static int IN_CHANNEL_UNLOCK   = 0;
	public final static int TYPE_REFRESH_COMMAND= 0;
	public final static int TYPE_SCAN_COMMAND   = 1;
	
	/**
	 * Each refresh code is 100 plus the ASI index: ASI3 has index 2 and gets 102.
	 */
	public final static int REFRESH_CHANNEL_ASI1=100;
	public final static int REFRESH_CHANNEL_ASI2=101;
	public final static int REFRESH_CHANNEL_ASI3=102;
	public final static int REFRESH_CHANNEL_ASI4=103;
	public final static int REFRESH_CHANNEL_ASI5=104;
	public final static int REFRESH_CHANNEL_ASI6=105;
	public final static int REFRESH_CHANNEL_ASI7=106;
	public final static int REFRESH_CHANNEL_ASI8=107;
	/**
	 * Each scan code is 10 plus the ASI index: ASI3 gets 12.
	 */
	public final static int SCAN_CHANNEL_ASI1=10;
	public final static int SCAN_CHANNEL_ASI2=11;
	public final static int SCAN_CHANNEL_ASI3=12;
	public final static int SCAN_CHANNEL_ASI4=13;
	public final static int SCAN_CHANNEL_ASI5=14;
	public final static int SCAN_CHANNEL_ASI6=15;
	public final static int SCAN_CHANNEL_ASI7=16;
	public final static int SCAN_CHANNEL_ASI8=17;

}
