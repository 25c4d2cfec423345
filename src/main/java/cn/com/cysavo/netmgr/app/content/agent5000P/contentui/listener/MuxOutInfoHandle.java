/*
 * Handles the actions of the mux output pane for one output channel. It reads the settings from
 * the pane, sends them through the bean's producer and turns the returned code into a dialog. When
 * mux is switched on, it first checks that each output program still matches an input program. It
 * also opens the combine, transcode-edit and program-edit dialogs, then pushes their results back
 * into the pane's output tree and filter PID display. Every action reads its state from the pane
 * at call time, so the pane must already hold its bean and channel program info.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.Encode4MuxOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000MuxOutProgramInfoPane;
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

/**
 * Mux复用输出参数更新与刷新事件类
 * 
 * 
 */
public class MuxOutInfoHandle {
	private P5000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Written by getMuxFlag for each output program it checks, and read only by applyAction's
	 * warning. After a failed check they name the unmatched program. They keep their values
	 * between calls.
	 */
	private String outServiceName = null;
	private String outChannelName = null;
	   
	/**
	 * 构造函数
	 * 
	 * @param pane P5000MuxInfoPane
	 */
	public MuxOutInfoHandle(P5000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * 处理Mux开关状态改变后，相关UI变化
	 */
	public void muxSwitchStateChange() {
		pane.muxSwitchStateChange();
	}

	/**
	 * 应用事件处理
	 * 
	 * @param type 应用或更新按钮类型
	 * @return 复用输出信息发送状态
	 */
	public int applyAction(int type) {
		int result = -1;
		P5000MuxInfoBean bean = pane.getMuxInfoBean();

		if (bean != null) {
			int deviceType = bean.getDeviceType();
			int muxSwitch = pane.getMuxSwitch();
			String tsId = pane.getTsId();
			String outBitRate = pane.getOutBitRate();
			boolean isDelCa = pane.isCaItemSelected();
			boolean isInsertSDT = pane.isInsertSDT();
			boolean isInsertNIT = pane.isInsertNIT();
			String avSyncOffset = null;
			// The AV sync offset is read only for device types 5004 and 5005. For other devices
			// null is sent.
			if (deviceType == 5004
					|| deviceType == 5005) {
				avSyncOffset = pane.getAvSyncOffset();
			}
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			P5000ContentBeanProducer producer = bean.getProducer();

			if (muxSwitch == 1) {
				// Sending with mux on needs every output program to be found among the input
				// programs. Otherwise a warning names the unmatched channel and service, and
				// nothing is sent.
				boolean muxFlag = getMuxFlag(bean);
				if (muxFlag) {
					result = producer.sendMuxOutInfo(outChannel, muxSwitch,
							tsId, outBitRate, isDelCa, isInsertSDT, isInsertNIT,
							avSyncOffset);
				} else {
					// Both names are null until getMuxFlag has examined at least one output
					// program. With an empty output list the check passes, so this branch is
					// reached only after a program was examined.
					if (outChannelName != null && outServiceName != null) {
						MyOptionPane.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("In") + " "
										+ outChannelName + " "
										+ languageSet.getLanProperty("In Channel Not Find")
										+ " " + outServiceName + " "
										+ languageSet.getLanProperty("Program"),
								languageSet.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
					}
				}
			} else {
				result = producer.sendMuxOutInfo(outChannel, muxSwitch, tsId,
						outBitRate, isDelCa, isInsertSDT, isInsertNIT, avSyncOffset);
			}
			
			if (type == 1) {
				setResult(result);
			}
			
		}

		return result;
	}

	/**
	 * 删除CA处理 
	 */
	public void caItemChange() {
		// Sets or clears CA descriptor handling on the current channel's program info to match the
		// checkbox. The filter PID display is then refreshed so it shows the change.
		P5000MuxInfoBean bean = pane.getMuxInfoBean();
		
		if (bean != null) {
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
			boolean isSelected = pane.isCaItemSelected();
  
			caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
			pane.updateFilterPid2UI();
		}
	}

	/**
	 * 刷新复用信息处理
	 */
	public void refreshAction() {
		P5000MuxInfoBean bean = pane.getMuxInfoBean();
		
		if (bean != null) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			P5000ContentBeanProducer producer = bean.getProducer();
			
			// Only asks the producer to reload this output channel's data. Updating the pane
			// afterwards is left to the producer.
			producer.refreshMuxOutInfo(outChannel);
		}
	}

	/**
	 *  节目组合处理
	 */
	public void combineProgramAction() {
		P5000MuxInfoBean bean = pane.getMuxInfoBean();
		
		if (bean != null) {
			CompoundProgramPane combineProgramPane = new CompoundProgramPane(
					AgentsMgrUIFrame2.mainFrame, pane.getTsInTreeModel(), bean.getProducer());
			
			combineProgramPane.setVisible();
			// The chosen compound program is added only when the dialog closes with OK, wrapped as
			// a one-element list.
			if (combineProgramPane.getButtonStatus() == CompoundProgramPane.OK_BUTTON_IS_PRESS) {
				pane.addCombinedProgramInfos(new java.util.ArrayList<ProgramListBean>(
						java.util.Collections.singletonList(combineProgramPane.getProgram())));
			}
		}
	}

	/**
	 * 编辑转码节目处理
	 */
	public void editEncodeProgramAction() {
		P5000MuxInfoBean bean = pane.getMuxInfoBean();
		
		if (bean != null) {
			JTree outTree = pane.getTsOutTree();
			TreePath outTreePath = outTree.getSelectionPath();
			
			if (outTreePath != null) {
				int pathCount = outTreePath.getPathCount();
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
				int childCount = selectedNode.getChildCount();
				
				// Acts only on a node at depth three of the output tree that has children. Among
				// those, it acts only on programs whose channel is 4; any other selection does
				// nothing.
				if (pathCount == 3
						&& childCount > 0) {
					ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
					if (selectedProgramInfo == null) {
						return;
					}
					int channel = selectedProgramInfo.getChannel();
					
					if (channel == 4) {
						Encode4MuxOutInfoPane encode4MuxOutInfoPane = new Encode4MuxOutInfoPane(
								AgentsMgrUIFrame2.mainFrame);
						MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
						ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
						TransEncodeInfo transEncodeInfo = bean.getTransEncodeInfo();
						
						encode4MuxOutInfoPane.setOwner(pane);
						encode4MuxOutInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
						encode4MuxOutInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
						encode4MuxOutInfoPane.setSelEncodeProgramInfo(transEncodeInfo, selectedProgramInfo);
						encode4MuxOutInfoPane.setVisible();
						
						// The tree node and the filter PID display are updated only when OK is
						// pressed. On cancel the pane is left as it was.
						if (encode4MuxOutInfoPane.getButtonStatus() == Encode4MuxOutInfoPane.OK_BUTTON_IS_PRESS) {
							pane.updateOutTree(selectedProgramInfo, selectedNode);
							pane.updateFilterPid2UI();
						}
					}
				}
			}
		}
	}

	/**
	 * 编辑节目处理
	 */
	public void editProgramAction() {
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		
		if (outTreePath != null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			
			if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				if (selectedProgramInfo == null) {
					return;
				}
				// A program with PMT status 1 cannot be edited here. The user is told to edit it
				// in the PMT mapping pane instead.
				if (selectedProgramInfo.getPmtStatus() == 1) {
					 MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
				else {
					P5000MuxOutProgramInfoPane outProgramInfoPane = new P5000MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
					int deviceType = pane.getDeviceType();
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane.setDeviceType(deviceType);
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					outProgramInfoPane.setVisible();
					
					if (outProgramInfoPane.getButtonStatus() == P5000MuxOutProgramInfoPane.OK_BUTTON_IS_PRESS) {
						pane.updateFilterPid2UI();
					}
				}
			} else {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
				languageSet.getLanProperty("Please Select Program Node"),
				languageSet.getLanProperty("Warning"),
				JOptionPane.WARNING_MESSAGE);
			}
		} else {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("No selected program"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Returns the node's user object cast to ProgramListBean. A null user object gives null, which
	 * callers check. Any other type throws ClassCastException.
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		Object selObj = selectedNode.getUserObject();
		ProgramListBean programListInfo = (ProgramListBean) selObj;

		return programListInfo;
	}

	/**
	 * Shows a message only for codes 0, 1, 2, 31, 32 and 33. Any other code, including -1, shows
	 * nothing.
	 */
	private void setResult(int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (32 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (31 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (33 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Mux Out AV Sync Offset Range Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
   
	/**
	 * Returns true when every output program has an input program with the same channel and old
	 * program number. For example, an output program on channel 2 with old number 5 needs an input
	 * program with channel 2 and number 5. The check stops at the first unmatched output program
	 * and returns false. An empty output list returns true, and a non-empty output list with no
	 * input programs returns false.
	 */
	private boolean getMuxFlag(P5000MuxInfoBean muxInfoBean) {
		boolean muxFlag = true;
		int deviceType = muxInfoBean.getDeviceType();
		int inputType = muxInfoBean.getInputType(); 
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			muxFlag = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			// The channel name depends on device type and input type as well as the channel
			// number. It is kept for the warning in applyAction.
			outChannelName = P5000ChannelMapping.getInstance().getChannelString(outChannel, deviceType, inputType);
			
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();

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
}
