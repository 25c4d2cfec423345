/*
 * Handles the mux output pane for one output channel. It submits the mux switch, TS ID, output bit
 * rate, CA-removal and NIT-insert settings through the bean's producer, refreshes the TS trees,
 * opens the PMT mapping dialog and reacts to CA item changes. Turning the mux on (switch 1) first
 * runs getMuxFlag, which checks that each output program has an input program with the same
 * channel and old program number. Turning it off skips that check. The check leaves the last
 * examined program's service and channel names in two fields for the warning, and muxAction's type
 * argument decides which results get a dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PMTMappingInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MuxOutInfoHandle implements MuxOutInfoHandleIF {

	private Logger logger = Logger.getLogger(getClass());

	private P4001MuxInfoPane pane = null;

	private PropertySet languageSet = null;

	private String outServiceName = null;
	private String outChannelName = null;

	public MuxOutInfoHandle(P4001MuxInfoPane pane) {
		this.pane = pane;

		this.languageSet = PropertySet.getInstance();
	}

	/*
	 * 在复用开关状态发生变化时刷新界面.
	 */
	@Override
	public void muxSwitchStateChange() {
		this.pane.muxSwitchStateChange();
	}

	/*
	 * 提交复用输出信息, 并根据 type 显示结果提示.
	 */
	@Override
	public String muxAction(int type) {
		// Stays null when there is no bean or the check fails, and that null is what the caller
		// receives.
		String result = null;

		P4001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			int muxSwitch = pane.getMuxSwitch();
			String tsId = pane.getTsId();
			String outBitRate = pane.getOutBitRate();
			boolean delCa = pane.isCaItemSelected();
			boolean isInsertNIT = pane.isInsertNIT();
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane
					.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();

			P4001ContentBeanProducer producer = bean.getProducer();

			// Only switch value 1 runs the check; every other value goes straight to the producer.
			if (muxSwitch == 1) {
				/* 应用 */
				boolean muxFlag = this.getMuxFlag();
				logger.info("muxFlag = " + muxFlag);
				if (muxFlag) {
					result = producer.sinkMuxOutInfo(outChannel, muxSwitch,
							tsId, outBitRate, delCa, isInsertNIT);
				} else {
					// On a failed check the warning names the first unmatched output program.
					// Result stays null, so the type handling below adds no dialog, because
					// setResult ignores null.
					if ((outChannelName != null) && (outServiceName != null)) {
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
								.getLanProperty("In")
								+ " "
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
					} else {
						return result;
					}
				}
			} else {
				/* 关闭 */
				result = producer.sinkMuxOutInfo(outChannel, muxSwitch, tsId,
						outBitRate, delCa, isInsertNIT);
			}

			// Type 2 shows only failures and type 1 shows every result, including success; any
			// other type shows nothing. For example, type 2 with "TS ID Error" shows the TS ID
			// warning, while type 2 with "success" stays quiet.
			if ((type == 2) && ("success".equals(result))) {
				/* 涉及刷新的操作不用提示提交成功 */
			} else if ((type == 2) && (!"success".equals(result))) {
				this.setResult(result);
			} else if (type == 1) {
				this.setResult(result);
			}
		}

		return result;
	}

	/* 刷新TS输入和TS输出 */
	@Override
	public void refreshAction() {
		// Both trees are cleared before the bean check, so they end up empty even when there is no
		// bean to reload from.
		pane.clearTsInTree();
		pane.clearTsOutTree();

		P4001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane
					.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			int externalBoardType = bean.getExternalBoardType();

			P4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxOutInfo(outChannel, externalBoardType);
		}
	}

	/*
	 * 查看或者编辑输出节目.
	 */
	@Override
	public void pmtMappingAction() {
		P4001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			/* 展示复用输出界面 */
			PMTMappingInfoPane pmtMappingPane = new PMTMappingInfoPane(
					AgentsMgrUIFrame2.mainFrame, pane.getSource());
			// The dialog starts from the bean's input programs and the pane's current output
			// channel program info; getButtonStatus is read as soon as setVisible returns.
			pmtMappingPane.setInitValue(bean.getInProgramInfos(),pane.getMuxOutChnProgramInfo());
			pmtMappingPane.setVisible();

			int buttonStatus = pmtMappingPane.getButtonStatus();

			// Only a status of 1 copies the output list held by the pane's MuxOutChnProgramInfo
			// back into the pane's local output programs; any other status leaves them unchanged.
			if (buttonStatus == 1) {
				// rewrite the local out program infos.
				pane.setOutProgramInfos(pane.getMuxOutChnProgramInfo()
						.getOutProgramInfos());
			}
		}
	}

	@Override
	public void caItemChange() {
		P4001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			logger.info("ca item change");
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();

			MuxOutChnProgramInfo muxOutChnProgram = pane
					.getMuxOutChnProgramInfo();
			boolean isSelected = pane.isCaItemSelected();
			// The CA tag handler updates the channel program info for the current checkbox state,
			// and the pane then redisplays its filter PIDs from it.
			caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
			pane.updateFilterPid2UI();
		}
	}

	/*
	 * 根据命令执行的结果显示相应的提示.
	 */
	private void setResult(String result) {
		// Unlike the IP output handler, success here shows a dialog; null or any unlisted string
		// shows nothing.
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));

		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Mux Info"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Mux Info"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("TS ID Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"),
		    languageSet.getLanProperty("Mux Info"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("OutBitRate Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"),
					languageSet.getLanProperty("Mux Info"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/*
	 * 根据原始输入节目与输出通道的对比, 计算出是否能够应用成功, true-可以,
	 * false-不可以.
	 */
	private boolean getMuxFlag() {
		ChannelMapping chnMapping = pane.getChnMapping();
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane
				.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		// Starts true so that an empty output list allows the mux, while an empty input list with
		// any output program gives false. The scan stops at the first output program with no input
		// of equal channel and old program number. For example, output (3, 200) against inputs (3,
		// 201) and (4, 200) fails.
		boolean muxFlag = true;
		for (int i = 0; i < outProgramInfos.size(); i++) {
			muxFlag = false;
			P4001ProgramListBean outProgramInfo = (P4001ProgramListBean) outProgramInfos
					.get(i);
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = chnMapping.getChannelString(outChannel);
			for (int j = 0; j < inProgramInfos.size(); j++) {
				P4001ProgramListBean pInProgramInfo = (P4001ProgramListBean) inProgramInfos
						.get(j);
				int inChannel = pInProgramInfo.getChannel();
				int inOldPn = pInProgramInfo.getOld_programNumber();

				if ((outChannel == inChannel) && (outOldPn == inOldPn)) {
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
