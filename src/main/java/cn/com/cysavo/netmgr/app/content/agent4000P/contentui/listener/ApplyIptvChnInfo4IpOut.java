/*
 * Applies the IPTV multicast settings of an IP output port. It reads the enable flag, multicast IP
 * and UDP port from the pane, then checks that each output program has an input program with the
 * same channel and old program number. Only when that holds does it hand the pane's
 * IptvChannelInfo to the pane's OkIpOutMulticastInfoIF and apply the settings. Success is only
 * logged, while the known error strings show warnings over the pane. If the check fails, a warning
 * names the unmatched output program and its channel instead.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpOutPortPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyIptvChnInfo4IpOut implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private P4000IpOutPortPane pane = null;
	private PropertySet languageSet = null;
	private Vector<ProgramListBean> inProgramInfos;
	private Vector<ProgramListBean> outProgramInfos;
	/**
	 * Service name of the last output program getApplyFlag examined, and its channel name. After a
	 * failed check they name the output program without a match.
	 */
	private String outServiceName;
	private String outChannelName;
	
	public ApplyIptvChnInfo4IpOut(P4000IpOutPortPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("apply 4000P ipout iptvChannelInfo");
		// These values are read before the check, so they are taken even when the check then stops
		// the apply.
		int enable = pane.getEnable();
		String multicastIp = pane.getMulticastIp();
		int multicastUdpPort = pane.getMulticastUdpPort();
		inProgramInfos = pane.getInProgramInfos();
		outProgramInfos = pane.getOutProgramInfos();
		boolean applyFlag = this.getApplyFlag();
		logger.info("applyFlag = " + applyFlag);
		if (applyFlag) {
			IptvChannelInfo iptvChannelInfo = pane.getIptvChannelInfo();
			OkIpOutMulticastInfoIF okIptvChnInfoIF = pane.getOkMulticastInfoIF();
			// The channel info is set on the interface before the apply call. On success its
			// channel is logged without any dialog, and a result string not listed below shows
			// nothing.
			okIptvChnInfoIF.setIptvChannelInfo(iptvChannelInfo);
			String result = okIptvChnInfoIF.applyIptvChannelInfo(
					enable, 
					multicastIp, 
					multicastUdpPort
			);
			if ("success".equals(result)) {
				int channel = iptvChannelInfo.getChannel();
				logger.info("apply " + channel + " Infos successfully");
			} else if ("nullError".equals(result)) {
				JOptionPane.showMessageDialog(
						pane, 
						languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"), 
						JOptionPane.WARNING_MESSAGE
				);
			} else if ("Number Format Error".equals(result)) {
				JOptionPane.showMessageDialog(
						pane, 
						languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"), 
						JOptionPane.WARNING_MESSAGE
				);
			} else if ("Udp Port Error".equals(result)) {
				JOptionPane.showMessageDialog(
						pane, 
						languageSet.getLanProperty("Multicast UDP Port Error"),
						languageSet.getLanProperty("Warning"), 
						JOptionPane.WARNING_MESSAGE
				);
			}
		} else {
			if (outServiceName != null && outChannelName != null) {
				JOptionPane.showMessageDialog(
						pane,
						languageSet.getLanProperty("In") + " " + outChannelName 
						+ " "
						+ languageSet.getLanProperty("In Channel Not Find") + " "
						+ outServiceName + " "
						+ languageSet.getLanProperty("Program")
						,
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
			}
		}
	}
	
	/**
	 * Returns true when the output list is empty or every output program has an input with equal
	 * channel and old program number, and false at the first output program without one. Channel
	 * names come from the static P4000ChannelPNMapping.getChannelName. Example: output (channel 3,
	 * PN 7) against inputs (3, 8) and (4, 7) fails, because no single input has both values.
	 */
	private boolean getApplyFlag(){
		boolean applyFlag = false;
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		applyFlag = true;
		for (int i = 0; i < outProgramInfos.size(); i++) {
			applyFlag = false;
			P4000ProgramListBean pOutProgramInfo = (P4000ProgramListBean) outProgramInfos.get(i);
			int outChannel = pOutProgramInfo.getChannel();
			int outOldPn = pOutProgramInfo.getOld_programNumber();
			outServiceName = pOutProgramInfo.getService_name();
			outChannelName = P4000ChannelPNMapping.getChannelName(outChannel);
			for (int j = 0; j < inProgramInfos.size(); j++) {
				P4000ProgramListBean pInProgramInfo = (P4000ProgramListBean) inProgramInfos.get(j);
				int inChannel = pInProgramInfo.getChannel();
				int inOldPn = pInProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) {
					applyFlag = true;
					break;
				} else {
					applyFlag = false;
				}
			}
			if (!applyFlag) {
				break;
			}
		}
		return applyFlag;
	}
}
