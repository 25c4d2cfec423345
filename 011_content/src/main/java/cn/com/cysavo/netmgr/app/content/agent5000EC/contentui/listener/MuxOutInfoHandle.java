/*
 * Drives the EC5000 mux pane. muxAction first checks that each output program still exists on its
 * input channel, then sends the output TS ID, bit rate, CA removal, NIT insertion and service
 * names to the producer. When its type argument is 1, it reports the resulting status code. The
 * tree handlers treat an output-tree node with a three-node path and at least one child as a
 * program whose user object is a ProgramListBean. getMuxFlag writes outServiceName and
 * outChannelName, which muxAction then reads to build its not-found warning, so the check must run
 * before that message.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxOutInfoHandle {
	private EC5000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Written by getMuxFlag with the service name and channel label of the last non-zero-channel
	 * output program it examined. When the check fails they name the missing program; they stay
	 * null until such a program is reached.
	 */
	private String outServiceName;
	private String outChannelName;

	public MuxOutInfoHandle(EC5000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 without any dialog when there is no bean. If getMuxFlag fails, nothing is sent
	 * and result stays -1, so setResult shows nothing and the user sees only the not-found
	 * warning. That warning appears only when both names were recorded.
	 */
	public int muxAction(int type) {
		int result = -1;
		EC5000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			String $outTsId = pane.getTsId();
			String $outBitRate = pane.getOutBitRate();
			boolean $removeCA = pane.isRemoveCA();
			boolean $isInsertNIT = pane.isInsertNIT();
			String $serviceName4Encode = pane.getOutputServiceName();
			String $serviceProviderName4Encode = pane.getOutputServiceProviderName();
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			EC5000ContentBeanProducer producer = bean.getProducer();
			boolean muxFlag = getMuxFlag();
			if (muxFlag) {
				result = producer.sendMuxOutInfo(outChannel, $outTsId, $outBitRate, $removeCA, $isInsertNIT, $serviceName4Encode, $serviceProviderName4Encode);
			} else if (outChannelName != null && outServiceName != null) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("In") + " " + outChannelName + " " + languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " "
								+ languageSet.getLanProperty("Program"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
			if (type == 1) {
				// set message
				setResult(result);
			}
		}
		return result;
	}

	public void refreshAction() {
		// Both trees are cleared before the bean check, so they end up empty even when there is no
		// bean to reload from.
		pane.clearTsInTree();
		pane.clearTsOutTree();
		EC5000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxInfo();
		}
	}

	/**
	 * Applies the remove-CA checkbox to the current output channel's programs through the bean's
	 * CA handler, then redraws the filtered PID display.
	 */
	public void caItemChange() {
		EC5000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
			boolean isRemoveCA = pane.isRemoveCA();
			caTagDispose.caDesHandleBy(muxOutChnProgram, isRemoveCA);
			pane.updateFilterPid2UI();
		}
	}

	public void editProgramAction() {
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			// A three-node path is the root plus two levels, and the node must have children. Any
			// other selection gets the "select program node" warning instead.
			if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
				final ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				if (selectedProgramInfo == null) {
					return;
				}
				// A PMT status of 1 blocks editing with a message, and any other status opens the
				// editor.
				if (selectedProgramInfo.getPmtStatus() == 1) {
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, only edit it in PMT Mapping pane", languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				} else {
					EC5000MuxOutProgramInfoPane outProgramInfoPane = new EC5000MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane.setExternalBoardType(pane.getExternalBoardType());
					outProgramInfoPane.setWorkMode(pane.getWorkMode());
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					outProgramInfoPane.setVisible();
					// Read after setVisible returns; a button status of 1 triggers a refresh of
					// the pane's PID display.
					if (outProgramInfoPane.getButtonStatus() == 1) {
						pane.updateFilterPid2UI();
					}
				}
			} else {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Please Select Program Node"), languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		} else {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	public void outTreeSelectAction() {
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			// Uses the same three-node, has-children test as editProgramAction. Other selections
			// leave the edit button state unchanged.
			if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				pane.changeEditProgramButtonStatusBy(selectedProgramInfo);
			}
		}
	}

	public void outChnChangedAction(final int outChnSetting) {
		pane.changeSelectProgramButtonStatusBy(outChnSetting);
	}

	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		// Throws ClassCastException for a user object of another type. A null user object comes
		// back as null, which editProgramAction checks for.
		ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();
		return programListInfo;
	}

	// Each output program (except channel 0) must still be present on its input channel
	private boolean getMuxFlag() {
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

		boolean muxFlag = true;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			muxFlag = false;
			int outChannel = outProgramInfo.getChannel();
			if (outChannel == 0) {
				muxFlag = true;
				continue;
			}
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = EC5000ChannelMapping.getInstance().getChannelString(outChannel, pane.getExternalBoardType(), pane.getWorkMode());
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) {
					muxFlag = true;
					break;
				}
			}
			if (muxFlag == false) {
				return muxFlag;
			}
		}
		return muxFlag;
	}

	/**
	 * Codes 0 to 3 match the IP handler: success, then null, number format and device dead errors.
	 * Code 51 warns of the output TS ID and code 50 of the output bit rate. Codes 37 and 38 are
	 * the two video-versus-output bit rate errors. Any other code, including -1, shows nothing.
	 */
	private void setResult(final int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if (3 == result) { // device dead
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (1 == result) { // null error
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) { // number format error
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (51 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (50 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For 5000EC"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (37 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video Bit Rate Is Bigger Than Out Bit Rate Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (38 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video Bit Rate Is Less 300K Than Out Bit Rate Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

}
