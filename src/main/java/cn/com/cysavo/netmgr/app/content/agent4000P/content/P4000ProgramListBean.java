/*
 * Builds a program's node title by joining its channel name, service name, original program number
 * and original PMT PID with semicolons. Each value is read through the getters inherited from
 * ProgramListBean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import com.obrinia.tsdump.program.ProgramListBean;

/**
 * 此类继承自ProgramListBean，以toString的方法重写为4000p的node中title需要的格式
 * 
 * title格式：通道;节目名;PN:原节目号;PID:原PMT PID
 * 如：ASI;BTV News;PN:2065;PID:256 */
public class P4000ProgramListBean extends ProgramListBean {
	public P4000ProgramListBean(){
		super();
	}
	@Override
    public String toString() {
        String c = channelMapping(getChannel());
        String serviceName = getService_name();
        String n = getOld_programNumber() + "";
        String pid = getOld_pmt_pid() + "";
        // For channel 3, service name News, program number 5 and PMT PID 100, the result is
        // CI;News;PN:5;PID:100. A null service name appears as the text null.
        return new StringBuilder(c).append(";").append(serviceName).append(";").append("PN:").append(n).append(";").append("PID:").append(pid)
        .toString();
    }

	/**
	 * Channel 2 is written as IP_IN. Any code outside 0 to 3, including 4, gives the text null
	 * rather than a null reference, so the builder above always has a starting string.
	 */
	private String channelMapping(int channel) {
		switch (channel) {
		case 0:
			return "ASI";
		case 1:
			return "Tuner";
		case 2:
			return "IP_IN";
		case 3:
			return "CI";
		default:
			return "null";
		}
	}
}
