/*
 * Handles the Apply button of the 3000ECMX mux pane. getMuxFlag first checks that each output
 * program on a non-zero channel has an input program with the same channel and old program number.
 * If so, the encoder and output stream settings go to the mux info bean's producer and its status
 * string is shown as a message. If not, a warning names the channel and service that were not
 * found. getMuxFlag leaves the names of the last program it checked in fields that actionPerformed
 * then reads, so it must run first.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyMuxInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private ECMX3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	private ChannelMapping channelMapping = null;

	private ECMX3000ContentBeanProducerIF producerIF = null;

	private Vector<ProgramListBean> inProgramInfos;
	private Vector<ProgramListBean> outProgramInfos;

	/**
	 * Filled by getMuxFlag from the last output program it examined on a non-zero channel; the
	 * values persist between clicks and stay null until such a program is seen.
	 */
	private String outServiceName;
	private String outChannelName;

	public ApplyMuxInfoListener(ECMX3000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		if (o instanceof JButton) {
			if ("Apply".equals(event.getActionCommand())) {
				logger.info("3000ECMX Start Mux");
				inProgramInfos = pane.getInProgramInfos();
				outProgramInfos = pane.getOutProgramInfos();
				this.channelMapping = pane.getChannelMapping();

				// Stays null when the check fails, and setResult then shows nothing.
				String s = null;
				ECMX3000MuxInfoBean bean = pane.getMuxInfoBean();
				// Without a mux info bean the click does nothing, not even a result message.
				if (bean != null) {
					// Must run before the else branch reads outChannelName and outServiceName,
					// because it is what fills them.
					boolean muxFlag = getMuxFlag();
					logger.info("muxFlag = " + muxFlag);
					if (muxFlag) {
						producerIF = bean.getProducerIF();

						// 编码的参数
						int encoderPn = pane.getEncoderPn();
						int encoderPmtPid = pane.getEncoderPmtPid();
						int encoderVideoPid = pane.getEncoderVideoPid();
						int encoderAudioPid = pane.getEncoderAudioPid();
						String encoderSn = pane.getEncoderServiceName();

						// 输出参数
						int tsId = pane.getTsId();
						int onId = pane.getOriginalNetworkId();
						int packetSize = pane.getPacketSize();
						int outBitRate = pane.getOutBitRate();

						// The returned status string is matched against fixed values in setResult.
						s = producerIF.sinkMuxInfo(encoderPn, encoderPmtPid,
								encoderVideoPid, encoderAudioPid, encoderSn,
								tsId, onId, packetSize, outBitRate);
					} else if ((outChannelName != null)
							&& (outServiceName != null)) {
						// 混播不能进行
						JOptionPane.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame, languageSet
										.getLanProperty("In")
										+ " "
										+ outChannelName
										+ " "
										+ languageSet
												.getLanProperty("In Channel Not Find")
										+ " "
										+ outServiceName
										+ " "
										+ languageSet
												.getLanProperty("Program"),
								languageSet.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
					}
					// Runs in both branches; after a failed check s is null, so only the warning
					// above appears.
					setResult(s);
				}
			}
		}
	}

	/**
	 * description:返回处理结果
	 * 
	 * @param s
	 */
	private void setResult(String s) {
		// The constant-first equals means a null s matches no branch, and an unknown status string
		// also shows no dialog.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
					);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Pn Range Error".equals(s)) {

			// The "Pn Range Error" status is shown with the localized "Sid Range Error" text;
			// several status strings use a different property key for their message.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Sid Range Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("Pid Range Error".equals(s)) {

			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Pid Scope Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("Pid Has Error".equals(s)) {

			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Pid is used in standard"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("Out TS ID Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Out On Id Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Original Network ID Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Out BitRate Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Mux BitRate Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * description:返回是否能混播成功标志
	 * 
	 * @return
	 */
	private boolean getMuxFlag() {
		logger.info("3000ECMX inProgramInfos's size = "
				+ inProgramInfos.size());
		logger.info("3000ECMX outProgramInfos's size = "
				+ outProgramInfos.size());
		// Starts true, so an empty output list allows the mux; each iteration resets it to false
		// and sets it back to true only on a match or for channel 0.
		boolean muxFlag = true;
		// For output programs (channel 2, old number 101) and (channel 0) with input (channel 2,
		// old number 101), the first matches and the second is on channel 0, so the result is
		// true; an output (channel 3, old number 5) with no match stops the loop and returns
		// false.
		for (int i = 0; i < outProgramInfos.size(); i++) {
			muxFlag = false;
			// Both lists are cast element by element, so they must hold ECMX3000ProgramListBean
			// objects.
			ECMX3000ProgramListBean outProgramInfo = (ECMX3000ProgramListBean) outProgramInfos
					.get(i);
			int outChannel = outProgramInfo.getChannel();
			if (outChannel != 0) {
				int outOldPn = outProgramInfo.getOld_programNumber();
				outServiceName = outProgramInfo.getService_name();
				// The channel mapping is the one read from the pane on this click.
				outChannelName = channelMapping.getChannelString(outChannel);
				for (int j = 0; j < inProgramInfos.size(); j++) {
					ECMX3000ProgramListBean inProgramInfo = (ECMX3000ProgramListBean) inProgramInfos
							.get(j);
					int inChannel = inProgramInfo.getChannel();
					int inOldPn = inProgramInfo.getOld_programNumber();
					// A match needs both the same channel and the same old program number; the new
					// program number is not compared.
					if ((outChannel == inChannel) && (outOldPn == inOldPn)) {
						muxFlag = true;
						break;
					}
				}
				if (!muxFlag) {
					break;
				}
			} else {
				// Channel 0 programs are accepted without looking them up in the input list.
				muxFlag = true;
			}
		}
		return muxFlag;
	}

}
