/*
 * Translates between input channel numbers and display names: 0 is Tuner and 1 is ASI.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

public class TM1300ChannelMapping {
	private TM1300ChannelMapping(){}
	
	/**
	 * 获取通道名
	 * @param channel 通道号
	 * @return 通道名
	 */
	public static String getChannelName(int channel){
		switch(channel){
		case 0:
			return "Tuner";
		case 1:
			return "ASI";
			
			default:
				return "???";
		}
	}
	
	/**
	 * Unknown names give -1 while unknown numbers give "???"; a null name throws
	 * NullPointerException.
	 */
	public static int getChannelNumber(String channelName){
		if(channelName.equals("Tuner")){
			return 0;
		}else if(channelName.equals("ASI")){
			return 1;
		}else{
			return -1;
		}
	}
}
