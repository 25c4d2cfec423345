/*
 * Translates between numeric channel codes and display labels in both directions. getChannelString
 * picks a label from the code, with the device type deciding codes 0 and 4 and the input type
 * deciding code 1. getChannelInteger maps a label back, checking device-specific labels first and
 * then a shared table. getInstance returns the instance stored when the first one is constructed,
 * whose device and input types, set through the setters, are what getDeviceChannel passes on.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ChannelMappingIF;

public class P5000ChannelMapping implements ChannelMappingIF {
	private static P5000ChannelMapping instance = null;
	private P5000ChannelMapping(){
		instance = this;
	}
	public static P5000ChannelMapping getInstance(){
		if(instance == null)
			return new P5000ChannelMapping();
		else
			return instance;

	}
	private int deviceType;
	private int inputType;
	public String getChannelString(int value, int deviceType, int inputType) {
		// The inner switches have no default, so an unlisted device or input type keeps this
		// "???".
		String result = "???";
		switch(value) {
		case 0: // input
			switch(deviceType) {
			case 5002:
			case 5004:
			case 5005:
				result = "ASI";
				break;
			case 5000:
			case 5003:
				result = "ASI-1";
				break;
			} break;
		case 1: // tuner
			switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 65541:
				result = "Tuner"; break;
			case 7:result = "E3";break;	
			} break;
		case 2: // ip
			result = "IP"; break;
		case 3: // ci
			result = "CI"; break;
		case 4: // input
			switch(deviceType) {
			case 5004:
			case 5005:
				result = "Encoder";
				break;
			case 5000:
			case 5003:
				result = "ASI-2";
				break;
			} break;
		case 5: // biss
			result = "BISS"; break;
		case 6: // remux
			result = "Remux"; break;
		default:
			result = "???"; break;
		}
		return result;
	}

	public int getChannelInteger(String value, int deviceType) {
		if(deviceType == 5002) {
			if("ASI".equals(value))
				return 0;
		} else if(deviceType == 5000 || deviceType == 5003) {
			if("ASI-1".equals(value))
				return 0;
			else if("ASI-2".equals(value))
				return 4;
		} else if(deviceType == 5004 || deviceType == 5005) {
			if("ASI".equals(value))
				return 0;
			else if("Encoder".equals(value))
				return 4;
		}

		// Labels not settled above land here, such as "Tuner" on device 5002, "ASI" on 5000, or
		// any label on other device types; unknown labels give -1.
		if(value.equals("ASI-1") || value.equals("ASI"))
			return 0;
		else if(value.equals("ASI-2"))
			return 4;
		else if(value.equals("Tuner") || "E3".equals(value))
			return 1;
		else if(value.equals("IP"))
			return 2;
		else if(value.equals("CI"))
			return 3;
		else if(value.equals("BISS"))
			return 5;
		else if(value.equals("Remux"))
			return 6;
		else 
			return -1;
	}
	@Override
	public String getDeviceChannel(int channel) {

		// Both fields start at 0 until set, so codes 0, 1 and 4 yield "???" before the setters
		// run.
		return getChannelString(channel, deviceType, inputType);
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

}
