/*
 * Handles the mux output actions for the pane: submitting settings, refreshing the program trees
 * and applying the CA option. With the mux switch on, muxAction first calls getMuxFlag to check
 * that every output program has an input program with the same channel and old program number. If
 * one does not, nothing is submitted and a warning names that program. getMuxFlag leaves the names
 * in two fields that muxAction reads right after it, so that call must come first.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MuxOutInfoHandle implements
		MuxOutInfoHandleIF {
	/**
	 * Logs the check's list sizes and result, and each CA change.
	 */
	private Logger logger = Logger.getLogger(getClass());
	private PM4001MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Written by getMuxFlag for each output program it examines; after a failed check they name
	 * the first unmatched program. They keep their values between calls.
	 */
	private String outServiceName = null;
	private String outChannelName = null;

	public MuxOutInfoHandle(PM4001MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void muxSwitchStateChange() {
		pane.muxSwitchStateChange();
	}

	public void muxAction() {
		String result = null;
		PM4001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			int muxSwitch = pane.getMuxSwitch();
			String tsId = pane.getTsId();
			String outBitRate = pane.getOutBitRate();
			boolean delCa = pane.isCaItemSelected();
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane
					.getMuxOutChnProgramInfo();
			// The output channel comes from the pane's selected output channel info, which the
			// refresh and CA paths also use.
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			if (muxSwitch == 1) {
				// Mux 开关选择为ON 要判断选择的输入节目与输出节目信源是不是一致
				boolean muxFlag = getMuxFlag();
				logger.info("muxFlag = " + muxFlag);
				// On a failed check result stays null, so setResult after the branch shows no
				// second dialog.
				if (muxFlag) {
					result = producerIF.sinkMuxOutInfo(outChannel, muxSwitch,
							outBitRate, tsId, delCa);
				} else {
					// The warning is skipped if either name is null, for example when the channel
					// mapping yields no name.
					if (outChannelName != null && outServiceName != null) {

						JOptionPane
								.showMessageDialog(
										AgentsMgrUIFrame2.mainFrame,
										languageSet.getLanProperty("In") + " "
												+ outChannelName
												+ " "
												+ languageSet
														.getLanProperty("In Channel Not Find")
												+ " "
												+ outServiceName
												+ " "
                                                + languageSet.getLanProperty("Program"),
										languageSet.getLanProperty("Warning"),
										JOptionPane.WARNING_MESSAGE);
					}
				}
			} else {
				// Mux 开关选择为OFF
				result = producerIF.sinkMuxOutInfo(outChannel, muxSwitch,
						outBitRate, tsId, delCa);
			}
			// A null result matches no branch in setResult.
			setResult(result);
		}
	}

	public void refreshAction() {
		// Both trees are cleared before the bean check, so they are emptied even when there is no
		// bean to refresh from.
		pane.clearTsInTree();
		pane.clearTsOutTree();
		PM4001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane
					.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			int externalBoardType = bean.getExternalBoardType();
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshMuxOutInfo(outChannel, externalBoardType);
		}
	}

	public void caItemChange() {
		PM4001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			logger.info("ca item change");
			CaTagDisposeIF caTagDisposeIF = bean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane
					.getMuxOutChnProgramInfo();
			boolean isSelected = pane.isCaItemSelected();
			// The CA choice is applied to the selected output channel's programs, then the pane
			// redraws its filter PID display to reflect it.
			caTagDisposeIF.caDesHandleBy(muxOutChnProgramInfo, isSelected);
			pane.updateFilterPid2UI();
		}
	}

	/**
	 * Has no explicit null check; the literal-first equals makes a null result fall through every
	 * branch without a dialog.
	 */
	private void setResult(String result) {
		if ("success".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

		} else if ("Number Format Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

		} else if ("TS ID Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("OutBitRate Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Returns true only if each output program matches some input program on both channel and old
	 * program number. Example: output (1,5),(2,7) and input (1,5). The first output matches, the
	 * second finds none, so false is returned with the names taken from (2,7). An empty output
	 * list returns true. A non-empty output list against an empty input list returns false.
	 */
	private boolean getMuxFlag() {
		ChannelMapping chnMapping = pane.getChnMappings();
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane
				.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		boolean muxFlag = true;
		for (int outIndex = 0; outIndex < outProgramInfos.size(); outIndex++) {
			muxFlag = false;
			// Both lists are cast element by element, so they must hold PM4001ProgramListBean
			// instances or a ClassCastException is thrown.
			PM4001ProgramListBean outProgramInfo = (PM4001ProgramListBean) outProgramInfos
					.get(outIndex);
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = chnMapping.getChannelString(outChannel);
			for (int inIndex = 0; inIndex < inProgramInfos.size(); inIndex++) {
				PM4001ProgramListBean pInProgramInfo = (PM4001ProgramListBean) inProgramInfos
						.get(inIndex);
				int inChannel = pInProgramInfo.getChannel();
				int inOldPn = pInProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) {
					muxFlag = true;
					break;
				}
				muxFlag = false;
			}
			// Stops at the first unmatched output program, so the name fields describe that
			// program and not a later one.
			if (!muxFlag) {
				return muxFlag;
			}
		}
		return muxFlag;
	}
}
