/*
 * Integer codes for an IP output's IPTV switch (off 0, on 1) and its multicast filter mode (off 0,
 * pass all 1, filter 2).
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class MulticastInfoParameter {
	
	public final static int IP_OUT_IPTV_SWITCH_IS_OFF = 0;
	
	public final static int IP_OUT_IPTV_SWITCH_IS_ON = 1;
	
	public final static int IP_OUT_MULTICAST_FILTER_SWITCH_IS_OFF = 0;

	public final static int IP_OUT_MULTICAST_FILTER_SWITCH_IS_ALL_PASS = 1;
	
	public final static int IP_OUT_MULTICAST_FILTER_SWITCH_IS_FILTER = 2;

}
