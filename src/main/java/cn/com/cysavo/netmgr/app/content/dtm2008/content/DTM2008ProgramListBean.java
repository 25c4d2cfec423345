/*
 * Program-list entry whose toString gives a one-line label "channel;service;PN:n;PMT_PID:p". For
 * example, channel 2, service "News", PN 101 and PMT PID 256 become
 * "CI-A;News;PN:101;PMT_PID:256".
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class DTM2008ProgramListBean extends ProgramListBean
{
	@Override
	public String toString()
	{
		String channelStr = channelMapping(this.getChannel());
		String serviceName = this.getService_name();
		int oldPn = this.getOld_programNumber();
		int oldPmtPid = this.getOld_pmt_pid();
		return channelStr + ";" + serviceName + ";PN:" + oldPn + ";PMT_PID:" + oldPmtPid;
	}
	
	/**
	 * Codes 2 and 3 always read as CI here, never as Tuner-C or Tuner-D. Any other code outside 0
	 * to 3 gives "Unknown".
	 */
	private String channelMapping(int channel)
	{
		String channelName = "";
		switch (channel)
		{
		case DTM2008Parameter.SOURCE_IS_TUNER_A:
			channelName = "Tuner-A";
			break;
		case DTM2008Parameter.SOURCE_IS_TUNER_B:
			channelName = "Tuner-B";
			break;
		case DTM2008Parameter.SOURCE_IS_CI_A:
			channelName = "CI-A";
			break;
		case DTM2008Parameter.SOURCE_IS_CI_B:
			channelName = "CI-B";
			break;
		default:
			channelName = "Unknown";
		}
		return channelName;
	}
}
