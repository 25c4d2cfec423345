/*
 * Handles the PM4001 mux pane's actions: switching mux on or off, submitting and refreshing the
 * output channel's mux settings, editing one output program from the output TS tree, and applying
 * the remove-CA choice. Submitting with mux on first checks that every output program, matched by
 * channel and old program number, is among the pane's input programs. That check stores the first
 * unmatched program's names in fields that the warning then reads, so getMuxFlag must run before
 * the warning is built. Submit and refresh both call the producer held by the pane's mux bean, for
 * the channel of the pane's current MuxOutChnProgramInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001MuxOutProgramInfoPane;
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
 * Mux功能监听器类
 *
 */
public class MuxOutInfoHandle {

	private PM4001MuxInfoPane pane = null;
	// 语言支持.
	private PropertySet languageSet = null;
	
	/**
	 * Service and channel names of the last output program that getMuxFlag examined. After a
	 * failed check they name the first program missing from the input list, and they stay null
	 * until getMuxFlag has seen at least one output program.
	 */
	private String outServiceName = null;
	private String outChannelName = null;
	
	public MuxOutInfoHandle(PM4001MuxInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * mux 开关状态改变
	 */
	public void muxSwitchStateChange(){
		// The switch change is handled entirely by the pane.
		pane.muxSwitchStateChange();
	}
	
	/**
	 * 应用提交操作
	 * @param type 如果为1则返回执行结果, 如果为2则不返回提交结果
	 */
	public int applyAction(int type){
		
		int result = -1;
		PM4001MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean!=null){
			
			// All values are read before the switch test. With mux off, the same fields are sent
			// without the input-program check.
			int muxSwitch = pane.getMuxSwitch();
			// 获取ts 的id
			String tsId = pane.getTsId();
			
			String outBitRate = pane.getOutBitRate();
			
			boolean delCa = pane.isRemoveCA();
			boolean isInsertNIT = pane.isInsertNIT();
			
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			// The pane must hold a MuxOutChnProgramInfo whenever it has a bean, because its output
			// channel is read here unconditionally.
			int outChannel = muxOutChnProgramInfo.getOutChannel();

			PM4001ContentBeanProducer producer = bean.getProducer();
			if(muxSwitch==1){	// 开
				boolean muxFlag = getMuxFlag();
				// When the check fails, nothing is sent and result stays -1, so setResult shows no
				// dialog and the warning below is the only feedback.
				if(muxFlag){
					result = producer.sendMuxOutInfo(outChannel, muxSwitch, outBitRate,
							 tsId, delCa, isInsertNIT);
				} else {
					// The warning appears only if getMuxFlag recorded both names. For an output
					// program named X on a channel whose mapped string is Y, the message joins the
					// localized "In", Y, the "In Channel Not Find" text, X and "Program" with
					// spaces.
					if(outChannelName!=null && outServiceName!=null){
						StringBuilder sb = new StringBuilder();
						sb.delete(0, sb.length());
						sb.append(languageSet.getLanProperty("In"))
							.append(" ").append(outChannelName).append(" ")
							.append(languageSet.getLanProperty("In Channel Not Find"))
							.append(" ").append(outServiceName).append(" ")
							.append(languageSet.getLanProperty("Program"));
						sb.trimToSize();
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, sb.toString(), 
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
						sb = null;
					}
				}
			} else{	// 关
				result = producer.sendMuxOutInfo(outChannel, muxSwitch, outBitRate,
						 tsId, delCa, isInsertNIT);
			}
		}
		if(type==1){
			setResult(result);
		}
		return result;
	}
	
	/**
	 * 刷新操作
	 */
	public void refreshAction(){
		PM4001MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean!=null){
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			// Refresh targets the same output channel that submit sends to.
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			
			PM4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxOutInfo(outChannel);
		}
	}

	/**
	 * 编辑事件处理
	 */
	public void editProgramAction(){
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		// No selection shows "No selected program". A selection whose path count is not 3, or
		// whose node has no children, shows "Please Select Program Node".
		if(outTreePath!=null){
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)outTreePath.getLastPathComponent();
			// 在TS 树中节,的深度如果是3并且TS 树中包含节目信息则进行检测
			if(outTreePath.getPathCount()==3 && selectedNode.getChildCount()>0){
				
				// The node's user object is cast to ProgramListBean, so nodes at this depth must
				// carry one. A null user object ends the action with no message.
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				// 如果获取不到编辑的节目信息
				if(selectedProgramInfo==null){
					return ;
				}
				
				// A PMT status of 1 blocks editing here, with a fixed English warning rather than
				// a localized one.
				if(selectedProgramInfo.getPmtStatus()==1){
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "This program is using dynamic PMT, "
							+ "only edit it in PMT Mapping pane", languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
				} else{
					// 针对 Channel 的所有节目信息
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					
					// The edit dialog receives the pane as owner, the tree, the selected node and
					// program, the channel's program info and the pane's edit handler.
					PM4001MuxOutProgramInfoPane outProgramInfoPane = new PM4001MuxOutProgramInfoPane(
							AgentsMgrUIFrame2.mainFrame);
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(outTree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					
					// 显示程序信息输出面板
					outProgramInfoPane.setVisible();
		
					// The button status is read right after setVisible returns, and only a status
					// of 1 makes the pane update its filter PID display.
					int buttonStatus = outProgramInfoPane.getButtonStatus();
					if(buttonStatus==1){
						// 更新程序过滤的信息
						pane.updateFilterPid2UI();
					}
				}
				
			} else {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Please Select Program Node"), 
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
			}
		} else {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
		}
	}
	
	/**
	 * CA 处理方式改变
	 */
	public void caItemChange(){
		PM4001MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean!=null){
			// 获取CA Tag 处理方式
			CaTagDisposeIF caTagDisposeIF = bean.getCaTagDisposeIF();
			// 将当前选中的状态设置给CaTagDisposeIF 实现类
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			boolean isSelected = pane.isRemoveCA();
			// The handler is given the whole channel's program info together with the checkbox
			// state, and the filter PID display is updated afterwards.
			caTagDisposeIF.caDesHandleBy(muxOutChnProgramInfo, isSelected);
			pane.updateFilterPid2UI();
		}
	}
	
	/**
	 * 设置提交后返回的结果
	 * @param result
	 */
	private void setResult(int result){
	
		// Code 0 shows success, 1 and 2 show the null and number format warnings, and 71 and 72
		// show the bit rate and TS ID warnings. Any other code, including -1, shows nothing.
		if(result==0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if(1==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
		} else if(2==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
		} else if(72==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
		} else if(71==result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);	
		}
	}
	
	/**
	 * 获取进行编辑的程序节目信息
	 * @return
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode){
		ProgramListBean programListInfo = (ProgramListBean)selectedNode.getUserObject();
		return programListInfo;
	}
	
	/**
	 * 判断输出节目是否都存在于对应的输入节目中
	 * @return
	 */
	private boolean getMuxFlag(){
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		
		// Starts true, so an empty output list passes and leaves the name fields unchanged.
		boolean muxFlag = true;
		int inChannel = -1;
		int inOldPn = -1;
		for(ProgramListBean outProgramInfo:outProgramInfos){
			// Reset for each output program. Only a match in the inner loop sets it back to true,
			// so an empty input list fails any non-empty output list.
			muxFlag = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			
			outServiceName = outProgramInfo.getService_name();
			outChannelName = PM4001ChannelMapping.getChannelString(outChannel);
			
			for(ProgramListBean inProgramInfo:inProgramInfos){
				inChannel = inProgramInfo.getChannel();
				inOldPn = inProgramInfo.getOld_programNumber();
				
				// A match needs the same channel and the same old program number. For example,
				// output (channel 2, number 101) matches input (2, 101) but not (3, 101) or (2,
				// 100).
				if( (outChannel==inChannel) && (outOldPn==inOldPn)){
					muxFlag = true;
					break;
				} else {
					muxFlag = false;
				}
			}
			
			// Stops at the first output program without a match, so the name fields keep that
			// program's names for the warning in applyAction.
			if(!muxFlag){
				break;
			}
		}
		
		return muxFlag;
	}
}
