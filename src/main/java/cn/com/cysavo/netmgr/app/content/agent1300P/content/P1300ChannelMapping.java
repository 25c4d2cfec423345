/*
 * Translates P1300 channel numbers to names and back: 0 is ASI, 1 is Tuner and 3 is CI. An unknown
 * number gives "???" and an unknown name gives -1, so 2 has no name; getDeviceChannel answers
 * ChannelMappingIF from the same table.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ChannelMappingIF;

public class P1300ChannelMapping implements ChannelMappingIF {
	private static P1300ChannelMapping instance = null;
	private P1300ChannelMapping(){}
	public static P1300ChannelMapping getInstance(){
		if(instance == null){
			instance = new P1300ChannelMapping();
		}
		return instance;
	}
	public static String getChannelString(int channel){
		switch(channel){
		case 0:
			return "ASI";
		case 1:
			return "Tuner";
		case 3:
			return "CI";
		default:
			return "???";	
		}	
	}
	public static int getChannelInteger(String channelString){
		if(channelString.equals("ASI")){
			return 0;
		}else if(channelString.equals("Tuner")){
			return 1;
		}else if(channelString.equals("CI")){
			return 3;
		}else {
			return -1;
		}
	}

	public String getDeviceChannel(int i) {
		return getChannelString(i);
	}
}
