package cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Applies IPTV output settings for a channel index and returns a String result. The two setters
 * supply the IPTV output info and the input program list used alongside it.
 */
public interface OkIpOutMulticastInfoIF {

	public String applyIptvChnInfo(int chnIndex, int tsId, String targetIP,
			String targetPort, String iptvName);

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo);

	public void setIptvInProgramInfos(Vector<ProgramListBean> iptvInProgramInfos);
}
