/*
 * Applies the multicast settings of an IP output pane. It reads the enable flag, multicast IP, UDP
 * port and target MAC from the pane, then checks that each output program still has a matching
 * input program. Only when that check passes does it send the values, with the IPTV channel
 * number, to the pane's multicast handler. The check stores the service and channel names of the
 * last program it examined in two fields, and applyAction reads them to build the warning when a
 * match is missing. setResult turns the handler's result string into a warning dialog or a log
 * line.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutPortHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class IpOutPortHandle implements IpOutPortHandleIF {
	private Logger logger = Logger.getLogger(getClass());
	private IpOutPortInfoPane pane = null;

	private PropertySet languageSet = null;

	private String outServiceName = null;
	private String outChannelName = null;

	public IpOutPortHandle(IpOutPortInfoPane pane) {
		this.pane = pane;

		this.languageSet = PropertySet.getInstance();
	}

	/*
	 * 应用IP输出的组播信息.
	 */
	@Override
	public void applyAction() {
		IpOutMulticastHandleIF multicastHandleIF = pane.getMulticastHandleIF();

		int enable = pane.getEnable();
		String multicastIp = pane.getMulticastIp();
		String multicastUdpPort = pane.getMulticastUdpPort();
		String targetMac = pane.getTargetMac();

		// The check must run before the branch because it fills outServiceName and outChannelName,
		// which the warning below reads.
		boolean applyFlag = this.getApplyFlag();
		logger.info("applyFlag = " + applyFlag);
		if (applyFlag) {
			IptvChannelInfo iptvChnInfo = pane.getIptvChnInfo();
			// The channel number sent to the handler comes from the pane's IPTV channel info, not
			// from the program lists.
			int channel = iptvChnInfo.getChannel();
			String result = multicastHandleIF.applyIptvChnInfo(channel, enable,
					multicastIp, multicastUdpPort, targetMac);
			this.setResult(result);
		} else {
			// After a failed check, both names belong to the first output program with no match;
			// if either came back null, nothing is applied and no dialog is shown.
			if ((outServiceName != null) && (outChannelName != null)) {
				JOptionPane.showMessageDialog(pane, languageSet
						.getLanProperty("In")
						+ " "
						+ outChannelName
						+ " "
						+ languageSet.getLanProperty("In Channel Not Find")
						+ " "
						+ outServiceName
						+ " "
						+ languageSet.getLanProperty("Program"), languageSet
						.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else {
				return;
			}
		}
	}

	/*
	 * 根据命令执行的结果显示相应的提示.
	 */
	private void setResult(String result) {
		// A success result is only logged, with no dialog; null or any unlisted string matches no
		// branch and shows nothing.
		if ("success".equals(result)) {
			logger.info("apply channel Infos successfully");

		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			return;

		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			return;

		} else if ("Udp Port Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Multicast UDP Port Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			return;

		}
	}

	/*
	 * 根据原始输入节目与输出通道的对比, 计算出是否能够应用成功, true-可以,
	 * false-不可以.
	 */
	private boolean getApplyFlag() {
		ChannelMapping chnMapping = pane.getChnMapping();
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		// Starts true so that an empty output list passes. An empty input list with any output
		// program gives false. Each output program needs an input program with the same channel
		// and old program number; e.g. output (channel 2, pn 101) passes only if some input is (2,
		// 101). The scan stops at the first output program with no match and returns false.
		boolean applyFlag = true;
		for (int i = 0; i < outProgramInfos.size(); i++) {
			applyFlag = false;
			// Both vectors must hold P4001ProgramListBean; any other ProgramListBean subtype makes
			// these casts throw ClassCastException.
			P4001ProgramListBean outProgramInfo = (P4001ProgramListBean) outProgramInfos
					.get(i);
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = chnMapping.getChannelString(outChannel);
			for (int j = 0; j < inProgramInfos.size(); j++) {
				P4001ProgramListBean inProgramInfo = (P4001ProgramListBean) inProgramInfos
						.get(j);
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if ((outChannel == inChannel) && (outOldPn == inOldPn)) {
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
