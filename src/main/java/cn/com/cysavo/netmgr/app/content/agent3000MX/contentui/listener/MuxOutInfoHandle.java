/*
 * Drives the actions of the MX3000 multiplex output pane. It reads settings and program lists from
 * the pane and sends them to the device through the bean's producer. It also opens the edit,
 * compound and PMT mapping dialogs and passes their confirmed results back to the pane.
 * applyAction must first run getMuxFlag, which checks every non-new output program against the
 * input list. That check stores the service and channel names of the last program it examined in
 * two fields, and applyAction reads them for its warning.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PMTMappingInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class MuxOutInfoHandle {

	private Logger logger = Logger.getLogger(getClass());

	private MX3000MuxInfoPane pane = null;

	private PropertySet languageSet = null;
	
	/**
	 * Both names are set only by getMuxFlag, for the last non-new output program it looked at. A
	 * failed check returns at once, so after a failure they name the program that has no matching
	 * input. They stay null until a non-new program has been checked.
	 */
	private String outServiceName;
	private String outChannelName;

	public MuxOutInfoHandle(MX3000MuxInfoPane pane) {
		languageSet = PropertySet.getInstance();
		this.pane = pane;
	}

	/**
	 * Sends the output channel's mux settings only when getMuxFlag passes, and returns the
	 * producer's code. A return of -1 means nothing was sent, either because the pane has no bean
	 * or because an output program lacks its input. A type of 1 also shows the outcome in a
	 * dialog; any other type returns the code silently.
	 */
	public int applyAction(int type) {
		MX3000MuxInfoBean bean = pane.getMuxInfoBean();
		int result = -1;
		if (bean != null) {
			int deviceType = bean.getDeviceType();
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane
					.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();

			MX3000ContentBeanProducer producer = bean.getProducer();
			
			boolean muxFlag = getMuxFlag();
			logger.info("muxFlag = " + muxFlag);
			if (muxFlag) {
				String tsId = pane.getTsId();
				int packageLength = pane.getPackageLength();
				String outBitRate = pane.getOutBitRate();
				
				boolean isInsertSDT = pane.isInsertSDT();
				boolean isInsertNIT = pane.isInsertNIT();
				// EIT insertion is read from the pane only for device type 2301; for 2222 and any
				// other type it stays false.
				boolean isInsertEIT = false;
				switch (deviceType) {
				case 2222:
					
					break;
				case 2301:
					isInsertEIT = pane.isInsertEIT();
					break;
				}
				boolean isRemoveCa = pane.isCaEraseSelected();

				result = producer.sendMuxInfo(outChannel, tsId, packageLength,
						outBitRate, isInsertSDT, isInsertNIT, isRemoveCa,
						isInsertEIT);
				if (type == 1) {
					setResult(deviceType, result);
				}
			} else {
				// Both names come from the failed getMuxFlag check; if either is null, no warning
				// appears and -1 is still returned.
				if (outChannelName != null) {
					if(outServiceName != null) {
						StringBuilder sb = new StringBuilder();
						sb.append(languageSet.getLanProperty("In"));
						sb.append(" ");
						sb.append(outChannelName);
						sb.append(" ");
						sb.append(languageSet.getLanProperty("In Channel Not Find"));;
						sb.append(" ");
						sb.append(outServiceName);
						sb.append(" ");
						sb.append(languageSet.getLanProperty("Program"));;
						sb.trimToSize();
						MyOptionPane.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame, sb.toString(),
								languageSet.getLanProperty("Warning"),
								2);
						sb = null;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Asks the producer to reload the mux settings for the pane's current output channel; without
	 * a bean nothing happens.
	 */
	public void refreshMuxOutInfo() {
		MX3000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();

			MX3000ContentBeanProducer producer = bean.getProducer();

			producer.refreshMuxInfo(outChannel);
		}
	}

	/**
	 * Only a selected node whose path count is 3 and that has children counts as a program node.
	 * Other selections, or no selection at all, get a warning instead. A program with PMT status 1
	 * is refused here and is left to the PMT mapping dialog.
	 */
	public void editProgramAction() {
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath
					.getLastPathComponent();
			if (outTreePath.getPathCount() == 3
					&& selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				if (selectedProgramInfo == null) return;
				if (selectedProgramInfo.getPmtStatus() == 1) {
					MyOptionPane.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame, "This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"),
							2);
				} else {
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane
							.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					MX3000MuxOutProgramInfoPane outProgramInfoPane = new MX3000MuxOutProgramInfoPane(
							AgentsMgrUIFrame2.mainFrame);
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane
							.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane
							.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane
							.setSelectedProgramInfo(selectedProgramInfo);

					outProgramInfoPane.setVisible();
					// The button status is read as soon as setVisible returns; any value other
					// than 1 leaves the Pid filter view as it was.
					if (outProgramInfoPane.getButtonStatus() == 1) {
						// 编辑节目后，需要重新更新Pid Filter到界面上。
						pane.updatePidFilter2Ui();
					}
				}
			} else {
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Please Select Program Node"),
						languageSet.getLanProperty("Warning"),
						2);
			}
		} else {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("No selected program"),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}

	/**
	 * Builds the compound dialog from the input tree model and the bean's producer. When its
	 * button status is 1, the program it returns is added to the pane's output.
	 */
	public void compoundProgramAction() {
		CompoundProgramPane combineProgramPane = new CompoundProgramPane(
				AgentsMgrUIFrame2.mainFrame, pane.getTsInTreeModel(),
				pane.getMuxInfoBean().getProducer());    
		combineProgramPane.pack();
		combineProgramPane.setVisible(true);
		if (combineProgramPane.getButtonStatus() == 1) {
			pane.addProgramInfo(combineProgramPane.getProgram());
		}
	}

	/**
	 * Gives the PMT mapping dialog the pane's channel node strings, the bean's input programs and
	 * the current output channel info. On OK, the pane reloads its output list from that same
	 * output channel info object.
	 */
	public void pmtMappingAction() {
		MX3000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			PMTMappingInfoPane pmtMappingPane = new PMTMappingInfoPane(
					AgentsMgrUIFrame2.mainFrame,
					pane.getChannelNodesString());
			pmtMappingPane.setInitValue(bean.getInProgramInfos(),
					pane.getMuxOutChnProgramInfo());
			pmtMappingPane.setVisible();
			if (pmtMappingPane.getButtonStatus() == PMTMappingInfoPane.OK_BUTTON_IS_PRESS) {
				pane.setOutProgramInfos(pane.getMuxOutChnProgramInfo()
						.getOutProgramInfos());
			}
		}
	}

	/**
	 * Applies the pane's CA erase setting to the current output channel's programs through the
	 * bean's CA tag handler; without a bean nothing happens.
	 */
	public void caItemChange() {
		MX3000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			CaTagDisposeIF caTagDisposeIF = bean.getCaTagDisposeIF();

			MuxOutChnProgramInfo muxOutChnProgramInfo = pane
					.getMuxOutChnProgramInfo();
			
			boolean isRemoveCA = pane.isCaEraseSelected();

			caTagDisposeIF.caDesHandleBy(muxOutChnProgramInfo, isRemoveCA);

			// 处理过CA Tag后，需要重新更新Pid Filter到界面上。
			pane.updatePidFilter2Ui();
		}
	}

	/**
	 * Maps producer codes to dialogs: 0 success, 3 device dead, 1 null error, 2 number format
	 * error, 11 output TS ID error and 12 bit rate range error. For code 12 the message key is
	 * chosen by device type. Other codes show nothing, and so does code 12 for a device type other
	 * than 2222 or 2301.
	 */
	private void setResult(int deviceType, int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Multiplexer Successfully"));
		} else if (3 == result) {
			// 添加设备掉线提醒。
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (11 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (12 == result) {
			switch (deviceType) {
			case 2222:
				MyOptionPane
						.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame,
								languageSet
										.getLanProperty("Mux Out Total Bit Rate Range Error 4 3000MX"),
								languageSet.getLanProperty("Warning"),
								2);
				break;
			case 2301:
				MyOptionPane
						.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame,
								languageSet
										.getLanProperty("Mux Out Total Bit Rate Range Error 4 1400MX"),
								languageSet.getLanProperty("Warning"),
								2);
				break;
			}

		}
	}

	/**
	 * True when every output program is new or has an input with the same channel and old program
	 * number. New programs are skipped; an empty output list also
	 * returns true. Example: outputs (ch 1, pn 5) and (ch 2, pn 7) with inputs only on ch 1 give
	 * false at the second one.
	 */
	private boolean getMuxFlag() {
		Vector<ProgramListBean> inProgramInfos = pane
				.getInProgramInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane
				.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		logger.info("mxInProgramInfos's size = " + inProgramInfos.size());
		logger.info("mxOutProgramInfos's size = " + outProgramInfos.size());
		// Reset to false at the start of each output program, so the value returned describes the
		// last program checked.
		boolean muxFlag = true;
		for (int m1 = 0; m1 < outProgramInfos.size(); m1++) {
			// With an empty input list the inner loop never runs, so any non-new output program
			// leaves this false and fails the check.
			muxFlag = false;
			ProgramListBean mxOutProgramInfo = outProgramInfos
					.get(m1);
			
			if (mxOutProgramInfo.getIs_new_program()) {
				muxFlag = true;
				continue;
			}

			int outChannel = mxOutProgramInfo.getChannel();
			int outOldPn = mxOutProgramInfo.getOld_programNumber();
			
			// Recorded before the search so that, if no input matches, these fields name this
			// program for the warning in applyAction.
			outServiceName = mxOutProgramInfo.getService_name();
			outChannelName = MX3000ChannelMapping.getChannelName(outChannel);

			for (int m2 = 0; m2 < inProgramInfos.size(); m2++) {
				ProgramListBean mxInProgramInfo = inProgramInfos
						.get(m2);
				int inChannel = mxInProgramInfo.getChannel();
				int inOldPn = mxInProgramInfo.getOld_programNumber();
				// A match needs both the channel and the old program number to be equal; the else
				// branch only keeps the flag false until a match breaks out of the loop.
				if (outChannel == inChannel && outOldPn == inOldPn) {
					muxFlag = true;
					break;
				} else {
					muxFlag = false;
				}
			}
			if (!muxFlag) {
				return muxFlag;
			}
		}
		return muxFlag;
	}

	// 获得树上所选经过选择处理之后的节目信息
	private ProgramListBean getOutSelectedProgramInfo(
			DefaultMutableTreeNode selectedNode) {
		// The user object is cast directly, so a node holding any other type throws
		// ClassCastException.
		ProgramListBean programListInfo = (ProgramListBean) selectedNode
				.getUserObject();
		return programListInfo;
	}
}
