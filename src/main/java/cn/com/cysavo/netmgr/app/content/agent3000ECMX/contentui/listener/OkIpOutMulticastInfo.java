/*
 * Writes validated multicast settings into one channel entry of an IP output's IPTV info.
 * applyIptvChnInfo checks the UDP port and target MAC through the shared ValidateMulticastInfo. On
 * success it stores the mode, IP, port and MAC on the entry, then sets its out program list by
 * mode: 0 empties it, 1 fills it with every in program, and 2 leaves it as it is. setIpOutIptvInfo
 * must be called before any apply, and setIptvInProgramInfos before a mode 1 apply.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ValidateMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.OkIpOutMulticastInfoIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class OkIpOutMulticastInfo implements OkIpOutMulticastInfoIF
{
	private ValidateMulticastInfo validateMulticastInfo = null;
	
	private IpOutIptvInfo ipOutIptvInfo = null;
	
	private Vector<ProgramListBean> iptvInProgramInfos = null;
	
	public OkIpOutMulticastInfo()
	{
		validateMulticastInfo = ValidateMulticastInfo.getInstance();
	}
	
	public String applyIptvChnInfo(int index, int filterSwitch, String multicastIp, String multicastUp,
			String targetMac)
	{
		// The index picks a position in the channel list and must lie within its bounds.
		IptvChannelInfo iptvChnInfo = ipOutIptvInfo.getIptvChannelInfos().get(index);
		// Only the port and MAC go to the validator; the multicast IP is stored as given.
		String s = validateMulticastInfo.validateIptvInfo(multicastUp, targetMac);
		if("success".equals(s))
		{
			int udpPort = Integer.parseInt(multicastUp);
			// A mode other than 0, 1 or 2 still returns the validator's result but leaves the
			// entry unchanged.
			switch(filterSwitch)
			{
			case 0:
				handleIptvChnInfos4Off(iptvChnInfo, filterSwitch, multicastIp, udpPort, targetMac);
				break;
			case 1:
				handleIptvChnInfos4AllPass(iptvChnInfo, filterSwitch, multicastIp, udpPort, targetMac);
				break;
			case 2:
				handleIptvChnInfos4Filter(iptvChnInfo, filterSwitch, multicastIp, udpPort, targetMac);
				break;
			}
		}
		// The validator's string is returned unchanged; callers compare it to status strings such
		// as success.
		return s;
	}

	private void handleIptvChnInfos4Off(IptvChannelInfo iptvChnInfo, int filterSwitch,
			String multicastIp, int multicastUp, String targetMac)
	{
		handleIptvChnValues(iptvChnInfo, filterSwitch, multicastIp, multicastUp, targetMac);
		iptvChnInfo.getIptvOutProgramInfos().removeAllElements();
	}
	
	private void handleIptvChnInfos4AllPass(IptvChannelInfo iptvChnInfo, int filterSwitch, String multicastIp,
			int multicastUp, String targetMac)
	{
		handleIptvChnValues(iptvChnInfo, filterSwitch, multicastIp, multicastUp, targetMac);
		//初始化out chn所有的节目与inputService一一对应
		iptvChnInfo.getIptvOutProgramInfos().removeAllElements();
		ECMX3000ProgramListBean programInfo = null;
		//将iptvInProgramInfos转换成ecmx3000ProgramListBean类型，然后加入到
		//iptvChnInfo.getIptvOutProgramInfos中
		for(int i=0;i<iptvInProgramInfos.size();i++)
		{
			programInfo = (ECMX3000ProgramListBean)(iptvInProgramInfos.get(i));
			iptvChnInfo.getIptvOutProgramInfos().addElement(programInfo);
		}
	}
	
	private void handleIptvChnInfos4Filter(IptvChannelInfo iptvChnInfo, int filterSwitch,
			String multicastIp, int multicastUp, String targetMac)
	{
		handleIptvChnValues(iptvChnInfo, filterSwitch, multicastIp, multicastUp, targetMac);
	}
	
	private void handleIptvChnValues(IptvChannelInfo iptvChnInfo, int filterSwitch,
			String multicastIp, int multicastUp, String targetMac)
	{
		iptvChnInfo.setFilterSwitch(filterSwitch);
		iptvChnInfo.setMulticastIp(multicastIp);
		iptvChnInfo.setMulticastUdpPort(multicastUp);
		iptvChnInfo.setTargetMac(targetMac);
	}
	
	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo)
	{
		this.ipOutIptvInfo = ipOutIptvInfo;
	}
	
	public void setIptvInProgramInfos(Vector<ProgramListBean> iptvInProgramInfos)
	{
		this.iptvInProgramInfos = iptvInProgramInfos;
	}
}
