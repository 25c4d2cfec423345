/*
 * Submits and refreshes the EC1300 multiplexer settings in the pane and reports the producer's
 * status string as a localized dialog. applyMuxInfo reads program number, PMT, video and audio
 * PIDs, service name, TS ID and packet size from the pane and sends them with a fixed output bit
 * rate in one sinkMuxInfo call, while refreshMuxInfo asks the producer to reload. Both skip all
 * work when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.EC1300ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.MuxInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * @description 3000 Mux 信息事件。
 * 
 * 
 */

public class MuxInfoHandle implements MuxInfoHandleIF {

	/** * @description 语言包 */
	private PropertySet languageSet = null;

	/** * @description 目标容器 */
	private EC1300MuxInfoPane pane = null;

	public MuxInfoHandle(EC1300MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/** * @description 提交信息 */
	public void applyMuxInfo() {
		// 获取内容域对象;
		EC1300MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			int encoderPn = pane.getEncoderPn();
			int encoderPmtPid = pane.getEncoderPmtPid();
			int encoderVideoPid = pane.getEncoderVideoPid();
			int encoderAudioPid = pane.getEncoderAudioPid();
			String encoderServiceName = pane.getEncoderServiceName();
			int tsId = pane.getTsId();
			int packetSize = pane.getPacketSize();
			// The output bit rate is not read from the pane; 0 is always sent.
			int outBitRate = 0;
			EC1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			String s = producerIF.sinkMuxInfo(encoderPn, encoderPmtPid,
					encoderVideoPid, encoderAudioPid, encoderServiceName, tsId,
					packetSize, outBitRate);
			// Any validation outcome comes back only as the returned string, which setResult maps
			// to a dialog.
			setResult(s);
		}
	}

	/** * @description 特征值处理 */
	private void setResult(String s) {
		// Matches the status by exact, case-sensitive comparison with the constant first, so null
		// or unlisted strings show nothing. Several statuses use a different language key, e.g.
		// "Pn Range Error" shows the "Sid Range Error" text, "Pid Has Error" the "Pid is used in
		// standard" text and "Out On Id Error" the "Out Original Network ID Error" text.
		if ("device dead".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"));
		} else if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Pn Range Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Sid Range Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Pid Range Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Pid Scope Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Pid Has Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Pid is used in standard"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Out TS ID Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Out On Id Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Original Network ID Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Out BitRate Error".equals(s)) {
			// The bit-rate status maps to a key ending in "4 3000ECMX", not to the status text
			// itself.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Mux BitRate Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/** * @description 刷新表单 */
	public void refreshMuxInfo() {
		EC1300MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			EC1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			String s = producerIF.refreshMuxInfo();
			// Refresh reuses the same mapping, so a refresh result equal to "success" shows the
			// submit-success dialog.
			setResult(s);
		}
	}

}
