/*
 * Gives the program list bean a one-line text form joining source name, service name, original
 * program number and original PMT PID with semicolons.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class ECMX3000ProgramListBean extends ProgramListBean {
	
	public ECMX3000ProgramListBean() {}

	@Override
	public String toString(){
		int channel=this.getChannel();
		String source=getSource(channel);
		String serviceName=this.getService_name();
		int oldPn=this.getOld_programNumber();
		int oldPmtPid=this.getOld_pmt_pid();
		
		StringBuilder sb=new StringBuilder();
		sb.append(source).append(";").append(serviceName).append(";").
		append("PN:").append(oldPn).append(";").append("PMT PID:").append(oldPmtPid);
		
		return sb.toString();
	
	}
	
	/**
	 * Only channel 1 yields ASI; every other value, including 2, gives Encoder.
	 */
	private String getSource(int source){
		String sourceString="Encoder";
		if(1==source){
			sourceString="ASI";
		}
		return sourceString;
	}
}
