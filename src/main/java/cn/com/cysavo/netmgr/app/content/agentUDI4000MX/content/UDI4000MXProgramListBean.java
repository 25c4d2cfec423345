/*
 * Extends the program list bean so its text form reads as source, service name and original
 * program number.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class UDI4000MXProgramListBean extends ProgramListBean{
	
	
	@Override
	public String toString(){
		// For example, channel 1, service name "News" and program number 5 give "Tuner;News;PN:5".
		// A null service name is appended as "null".
		String channelStr = channelMapping(this.getChannel());
		String serviceName = this.getService_name();
		int oldProgramNum = this.getOld_programNumber();
		
		StringBuilder info = new StringBuilder();
		info.append(channelStr);
		info.append(";");
		info.append(serviceName);
		info.append(";PN:");
		info.append(oldProgramNum);
		
		info.trimToSize();
		return info.toString();
	}
	
	/**
	 * Any channel other than 0, 1 or 2, including the default -1, is shown as the text "null".
	 */
	private String channelMapping(int channel){
		switch(channel){
		case 0:
			return "ASI";
		case 1:
			return "Tuner";
		case 2:
			return "IP";
		}
		return "null";
	}
}
