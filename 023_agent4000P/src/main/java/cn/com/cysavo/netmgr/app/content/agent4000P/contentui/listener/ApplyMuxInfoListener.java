/*
 * Submits the mux settings (function state, TS ID and output bit rate) from the pane to the
 * producer of the pane's mux bean, and shows the outcome as a localized dialog. When the function
 * state is 1, it first checks that each output program has an input program with the same channel
 * and old program number. If any output program has no match, it sends nothing and shows a warning
 * naming that program instead. getMuxFlag leaves the name fields holding the last program it
 * examined, which actionPerformed then reads for the warning.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyMuxInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private P4000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	private P4000ChannelPNMapping pChannelPnMapping = null;
	private Vector<ProgramListBean> inProgramInfos;
	private Vector<ProgramListBean> outProgramInfos = null;
	/**
	 * Service name of the last output program getMuxFlag examined, and the name of that program's
	 * channel. After a failed check they identify the first output program without a matching
	 * input.
	 */
	private String outServiceName;
	private String outChannelName;
	
	public ApplyMuxInfoListener(P4000MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("apply 4000P MuxInfo");
		String result = null;
		P4000MuxInfoBean agent4000PMuxInfoBean = pane.getAgent4000PMuxInfoBean();
		if (agent4000PMuxInfoBean != null) {
			AgentPContentBeanProducer producer = agent4000PMuxInfoBean.getProducer();
			int functionState = pane.getMuxFunctionStatus();
			int tsId = pane.getMuxTsId();
			int outBitRate = pane.getMuxOutBitRate();
			inProgramInfos = pane.getInProgramInfos();
			outProgramInfos = pane.getOutProgramInfos();
			// Only function state 1 goes through the program check; any other state is sent to the
			// producer unchanged.
			if (functionState == 1) {
				boolean muxFlag = this.getMuxFlag();
				logger.info("muxFlag = " + muxFlag);
				if (muxFlag) {
					result = producer.sink4000PMuxInfo(functionState, tsId, outBitRate);
				} else {
					// When the check fails, nothing is sent and result stays null, so the
					// setResult call below shows no dialog after this warning.
					if (outChannelName != null && outServiceName != null) {
						JOptionPane.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame, 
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
			} else {
				result = producer.sink4000PMuxInfo(functionState, tsId, outBitRate);
			}
			this.setResult(result);
		}
	}
	
	/**
	 * Turns the producer's result string into a dialog: a plain message on success, or a warning
	 * for each of the four known error strings. Null or any other string shows nothing.
	 */
	private void setResult(String result){
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully")
			);
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE
			);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE
			);
		} else if ("TS ID Error".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"),
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE
			);
		} else if ("OutBitRate Error".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"),
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE
			);
		}
	}
	
	/**
	 * Returns true when each output program has an input with the same channel and old program
	 * number, and stops at the first output program without one. An empty output list gives true;
	 * a non-empty output list against an empty input list gives false. Example: outputs (channel
	 * 1, PN 10) and (2, 20) against inputs (1, 10) and (3, 20) pass the first and fail on the
	 * second, since PN 20 exists only on channel 3. Both lists must be loaded by actionPerformed
	 * first.
	 */
	private boolean getMuxFlag(){
		boolean muxFlag = false;
		pChannelPnMapping = pane.getAgent4000PChannelPNMapping();
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		muxFlag = true;
		for (int i = 0; i < outProgramInfos.size(); i++) {
			// Reset for each output program so that a match found for an earlier program does not
			// carry over.
			muxFlag = false;
			P4000ProgramListBean pOutProgramInfo = (P4000ProgramListBean) outProgramInfos.get(i);
			int outChannel = pOutProgramInfo.getChannel();
			int outOldPn = pOutProgramInfo.getOld_programNumber();
			outServiceName = pOutProgramInfo.getService_name();
			outChannelName = pChannelPnMapping.getChannelName(outChannel);
			for (int j = 0; j < inProgramInfos.size(); j++) {
				P4000ProgramListBean pInProgramInfo = (P4000ProgramListBean) inProgramInfos.get(j);
				int inChannel = pInProgramInfo.getChannel();
				int inOldPn = pInProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) {
					muxFlag = true;
					break;
				} else {
					muxFlag = false;
				}
			}
			if (!muxFlag) {
				break;
			}
		}
		return muxFlag;
	}

}
