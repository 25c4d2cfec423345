/*
 * Lazily created singleton, guarded by a synchronized getter, that maps channel codes 0, 1 and 2
 * to the names Encoder, ASI and Remux and back.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

public class ECMX3000ChannelMapping {
	
	private static ECMX3000ChannelMapping instance = null;
	
	private ECMX3000ChannelMapping(){
		
	}
	
	public static synchronized ECMX3000ChannelMapping getInstance(){
		if(instance == null){
			instance = new ECMX3000ChannelMapping();
		}
		return instance;
	}
	
	public String getChannelString(int channel){
		String str = "";
		switch(channel){
		case 0:
			str = "Encoder";
			break;
		case 1:
			str = "ASI";
			break;
		case 2:
			str = "Remux";
			break;
		// Codes outside 0 to 2 give "???". In the reverse lookup, any name other than the three
		// exact, case-sensitive strings gives -1.
		default:
			str = "???";
			break;
		}
		return str;
	}
	
	public int getChannelInteger(String channelString){
		int channel;
		if(channelString.equals("ASI"))
		{	
			channel = 1;
		}
		else if(channelString.equals("Encoder")){
			channel = 0;
		}
		else if(channelString.equals("Remux"))
		{
			channel = 2;
		}
		else{
			channel = -1;
		}
		return channel;
		
	}
}
