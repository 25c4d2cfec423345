/*
 * Handles the EC5000 mux pane's events. muxAction gathers the TS ID, bit rate, CA removal, NIT
 * insertion and channel setting and submits them through the bean's content producer. It does so
 * only after getMuxFlag confirms each out program on a nonzero channel has an in program with the
 * same channel and original program number. The result code becomes a dialog. Refresh clears both
 * trees and reloads through the producer, and the edit and selection handlers act only on
 * third-level out-tree nodes with children.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 复用出节目树形结构点处理类
 */
public class MuxOutInfoHandle implements MuxOutInfoHandleIF {
	private Logger logger = Logger.getLogger(getClass());
	
	private EC5000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	
	/**
	 * Written by getMuxFlag for each out program on a nonzero channel. After a failed check they
	 * name the unmatched program, which muxAction's warning quotes.
	 */
	private String outServiceName;
	private String outChannelName;

	public MuxOutInfoHandle(EC5000MuxInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * 复用事件方法
	 */
	public void muxAction() {
		// 结果值
		int result = -1;
		// 获取复用配置信息
		EC5000MuxInfoBean bean = pane.getMuxInfoBean();
		// result stays -1 when getMuxFlag fails. setResult has no branch for -1, so only the
		// mismatch warning appears.
		if (bean != null) {
		
			// 获取配置信息
			String tsId = pane.getTsId();
			String outBitRate = pane.getOutBitRate();
			boolean isDelCa = pane.isDelCa();
			boolean isInsertNIT = pane.isInsertNIT();
			int outChnSetting = pane.getOutChnSetting();
		
			// 获取复用通道号信息
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			int outChannel = muxOutChnProgramInfo.getOutChannel();
		
			// 内容处理器
			EC5000ContentBeanProducer producer = bean.getProducer();
		
			// Must run before the warning below, because it fills the name fields the warning
			// reads.
			boolean muxFlag = getMuxFlag();
			// 如果标识为真则可以复用
			if(muxFlag){
				// 提交复用出信息并获取结果
				result = producer.sinkMuxOutInfo(
						outChannel, tsId, outBitRate, isDelCa, isInsertNIT, outChnSetting);
			} else {
				if(outChannelName != null && outServiceName != null){
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
							languageSet.getLanProperty("In") + 
							" " + outChannelName + " " + 
							languageSet.getLanProperty("In Channel Not Find") + 
							" " + outServiceName + " " + 
							languageSet.getLanProperty("Program"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}
			}
			// 设置返回结果
			setResult(result);
		}
	}
	
	/**
	 * 刷新事件方法
	 */
	public void refreshAction() {
		// 清空入通道节目树形结构
		pane.clearTsInTree();
		// 清空复用出节目树形结构
		pane.clearTsOutTree();
		
		// Both trees are emptied even when no bean is present, so stale nodes never remain after a
		// refresh.
		EC5000MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean != null){
			// 刷新
			EC5000ContentBeanProducer producer = bean.getProducer();
			// 刷新复用信息
			producer.refreshMuxInfo();
		}
	}

	/**
	 * CA移除项状态改变事件方法
	 */
	public void caItemChange() {
		// 获取配置信息
		EC5000MuxInfoBean bean = pane.getMuxInfoBean();
		// Sends the checkbox state and the selected channel's program info to the CA tag handler,
		// then redraws the filter PID view to show the change.
		if (bean != null) {
			logger.info("ca item change");
			// 移除CA描述器处理IF
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
		
			// 选择通道的信息
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
			// 移除CA
			boolean isSelected = pane.isSelectRemoveCa();
			// 移除CA并带状态
			caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
			// 更新复用出通道filter PID UI界面
			pane.updateFilterPid2UI();
		}
	}

	/**
	 * 编辑节目方法
	 */
	public void editProgramAction() {
		logger.info("edit program");
		// 获取复用出节目树形结构
		JTree outTree = pane.getTsOutTree();
		// 获取复用出节目树形结构路径
		TreePath outTreePath = outTree.getSelectionPath();
		// A path of three nodes with children marks a program node. Any other selection gets the
		// select-a-program warning, and no selection gets its own warning.
		if(outTreePath != null){
			// 选择节点
			DefaultMutableTreeNode selectedNode = 
				(DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			// 选择节点下有子节点
			if(outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0){
				// 选择的节目信息
				ProgramListBean selectedProgramInfo = 
					getOutSelectedProgramInfo(selectedNode);
				if(selectedProgramInfo == null){
					return;
				}
				// A PMT status of 1 blocks editing here and only shows a warning.
				if(selectedProgramInfo.getPmtStatus() == 1) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
				}else{
				// 出节目配置信息
					MuxOutProgramInfoPane outProgramInfoPane = 
						new MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame, pane);
					// 复用出通道节目和PID信息
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
				
					// 节目配置界面的节目处理IF
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					// Every setter runs before setVisible so the edit dialog opens with the
					// interface, channel info, node, tree and program already set.
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
				
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					// 选择节点设置
					outProgramInfoPane.setSelectedNode(selectedNode);
					// 设置出节目树形结构
					outProgramInfoPane.setOutTree(outTree);
				
					// 选择的节目信息
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					// 界面可视
					outProgramInfoPane.setVisible();
					// Read once setVisible returns; the filter PIDs are redrawn only when the
					// dialog reports its OK button was pressed.
					if(outProgramInfoPane.getButtonStatus() == MuxOutProgramInfoPane.OK_BUTTON_IS_PRESS){
						// 更新复用出通道filter PID UI界面
						pane.updateFilterPid2UI();
					}
				}
			// 未选择节目节点
			} else {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Please Select Program Node"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("No selected program"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * 出节目树形结构中树节点选择方法
	 */
	public void outTreeSelectAction() {
		// 获取复用出节目树形结构
		JTree outTree = pane.getTsOutTree();
		// 选择节点路径
		TreePath outTreePath = outTree.getSelectionPath();
		// Uses the same three-node, has-children test as editProgramAction; other selections leave
		// the edit button state as it was.
		if (outTreePath != null) {
			// 选择节点
			DefaultMutableTreeNode selectedNode = 
				(DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			// 节点为3层树节点
			if(outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0){
				// 选择的节目信息
				ProgramListBean selectedProgramInfo = 
					getOutSelectedProgramInfo(selectedNode);
				// 编辑按钮状态信息
				pane.changeEditProgramButtonStatusBy(selectedProgramInfo);
			}
		}
	}
	
	/**
	 * The node's user object is cast directly, so any object other than a ProgramListBean throws
	 * ClassCastException.
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode){
		// 3层节点的节目信息
		ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();
	
		return programListInfo;
	}
	
	/**
	 * Returns true for an empty out list and stops at the first mismatch. Example: an out program
	 * on channel 3 with original number 101 passes only if an in program is on channel 3 with
	 * number 101. Channel 3 with number 102 fails.
	 */
	private boolean getMuxFlag(){
		// 入节目列表
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		// 出节目列表
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		
		boolean muxFlag = true;
		int outChannel;
		int inChannel;
		int outOldPn;
		int inOldPn;
		
		for(ProgramListBean outProgramInfo : outProgramInfos){
			muxFlag = false;
			// 出节目的通道
			outChannel = outProgramInfo.getChannel();
			// 如果出节目的通道为0，不需要比较
			if(outChannel == 0){
				// Out programs on channel 0 pass without any comparison and do not update the name
				// fields.
				muxFlag = true;
				continue;
			}
			// 出节目的原始节目号
			outOldPn = outProgramInfo.getOld_programNumber();
			
			outServiceName = outProgramInfo.getService_name();
			// The channel label depends on the pane's board type and work mode as well as the
			// channel.
			outChannelName = EC5000ChannelMapping.getInstance().getChannelString(
					outChannel, pane.getExternalBoardType(), pane.getWorkMode());
			for(ProgramListBean inProgramInfo : inProgramInfos){
				// 入节目的通道
				inChannel = inProgramInfo.getChannel();
				// 入节目的原始节目号
				inOldPn = inProgramInfo.getOld_programNumber();
				// 比较通道和入节目的原始节目号
				if(outChannel == inChannel && outOldPn == inOldPn){
					// 设置复用标识
					muxFlag = true;
					break;
				}
			}
			if(!muxFlag){
				return muxFlag;
			}
		}
		
		return muxFlag;
	}
	
	/**
	 * 设置返回结果
	 * @param result
	 */
	private void setResult(int result){
		// Code 0 shows a success message; 1, 2, 3, 31 and 32 each show a warning. Any other code,
		// including -1, shows nothing.
		if(result == 0){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (3 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(1 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(2 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(32 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(31 == result){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error For 5000EC"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
