/*
 * Applies one IPTV channel's multicast output settings after checking that every output program
 * maps onto an input program. The check walks the output list and, for each entry, looks for an
 * input entry with the same channel and old program number. The first output without a match stops
 * the walk and leaves its service and channel names in fields for the warning. Only when all
 * entries match are enable, multicast IP and UDP port sent through the multicast handler for the
 * selected channel.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutPortInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class IpOutPortInfoHandle implements IpOutPortInfoHandleIF{
	private Logger logger = Logger.getLogger(getClass());
	private IpOutPortInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * inProgramInfo: In type /4 in port info<br>
	 * outProgramInfo: out type /4 port info
	 */
	private Vector<ProgramListBean> inProgramInfos;
	private Vector<ProgramListBean> outProgramInfos;
	/**
	 * Names of the last output program examined by getApplyFlag. After a failed check they
	 * describe the unmatched program and feed the warning text.
	 */
	private String outServiceName;
	private String outChannelName;

	public IpOutPortInfoHandle(IpOutPortInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void applyAction() {
		int enable = pane.getEnable();
		String multicastIp = pane.getMulticastIp();
		int multicastUp = pane.getMulticastUdpPort();
		// Both lists are reread on each apply, so the check always uses the pane's current
		// contents.
		inProgramInfos = pane.getInProgramInfos();
		outProgramInfos = pane.getOutProgramInfos();
		boolean applyFlag = getApplyFlag();
		logger.info("applyFlag = " + applyFlag);
		if (applyFlag) {
			String info;
			IptvChannelInfo iptvChnInfo = pane.getIptvChnInfo();
			IpOutMulticastHandleIF multicastHandleIF = pane.getIpOutMulticastHandleIF();
			int channel = iptvChnInfo.getChannel();
			info = multicastHandleIF.applyIptvChnInfo(channel, enable, multicastIp, multicastUp);
			setResult(info);
		} else {
			// The warning is skipped if either name is null, for instance when the channel mapping
			// returns no string.
			if (outServiceName != null && outChannelName != null) {
				JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("In") + " "
						+ outChannelName + " " + languageSet.getLanProperty("In Channel Not Find")
						+ " " + outServiceName + " " + languageSet.getLanProperty("Program"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * Returns true when the output list is empty. Each output entry starts as false and becomes
	 * true only on a match of both channel and old program number; for example, output (channel 2,
	 * pn 5) against inputs (2, 4) and (2, 5) matches on the second. An empty input list with any
	 * output entry returns false. The casts require every element to be a PM4000ProgramListBean.
	 */
	private boolean getApplyFlag() {
		ChannelMapping chnPnMapping = pane.getChnMapping();
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		boolean flag = true;
		for (int i = 0; i < outProgramInfos.size(); i++) {
			flag = false;
			PM4000ProgramListBean outProgramInfo = (PM4000ProgramListBean) outProgramInfos.get(i);
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = chnPnMapping.getChannelString(outChannel);
			for (int j = 0; j < inProgramInfos.size(); j++) {
				PM4000ProgramListBean inProgramInfo = (PM4000ProgramListBean) inProgramInfos.get(j);
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) {
					flag = true;
					break;
				}
				flag = false;
			}
			if (flag == false) {
				break;
			}
		}
		return flag;
	}

	/**
	 * On success only a log line is written, with no dialog, so the pane stays open. An
	 * unrecognised status shows nothing.
	 */
	private void setResult(String info) {
		if ("success".equals(info)) {
			logger.info("apply chn infos successfully");
		} else if ("nullError".equals(info)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(info)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Udp Port Error".equals(info)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
	}
}
