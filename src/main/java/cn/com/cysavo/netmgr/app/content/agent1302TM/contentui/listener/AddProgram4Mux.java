/*
 * Copies a program selected in the mux pane's input tree into the matching channel of its output
 * tree, triggered by a button action or a left double-click. Both entry points reload the
 * inherited tree and helper fields from the pane and then call the inherited addProgramToOut.
 * addOneProgram clones the chosen bean, checks the input source when the program sits under an
 * "ASI" parent, then inserts the clone under every output channel whose user object equals the
 * source parent's. Each insertion registers output values with programChooseIF and adds child
 * nodes, including a still-picture checkbox whose state is recorded in the pane's shared hm map.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.CheckBoxNode;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CheckBoxState;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import lombok.SneakyThrows;

public class AddProgram4Mux extends AddProgramInfo{

	private TM1302MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public AddProgram4Mux(TM1302MuxInfoPane pane){
		this.pane = pane;
		
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("add program 4 Mux");
		
		// Fields are refreshed from the pane on every event, so the inherited logic works with the
		// pane's current trees and helper objects rather than ones captured when the listener was
		// built.
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();
		
		addProgramToOut();		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a primary-button double click acts; single clicks and other buttons change nothing.
		if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2){
			logger.info("double click inTree");
			
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			programChooseIF = pane.getProgramChooseIF();
			
			addProgramToOut();	
		}
	}

	/**
	 * 将选择的那个program添加到对应的通道中，并为其添加节点名
	 */
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode){
		Object selectObject = selectedNode.getUserObject();
		TM1302ProgramListBean selectedProgramInfo = (TM1302ProgramListBean) selectObject;
		// The output node gets its own copy, so createNewValues and the child nodes built below
		// work on a bean separate from the one still held by the input tree.
		selectedProgramInfo = (TM1302ProgramListBean)selectedProgramInfo.clone();
		
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		// This parent wrapper is never inserted here; its user object is what the overload
		// compares against each output channel node.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);
		
		// For an "ASI" parent the pane's input source decides: 1 or 4 proceed, 0 shows a warning,
		// and any other value returns silently without adding.
		if (selectedParentNode.toString().equals("ASI")){
			int inputSource = getInputSourceFromBean();
			switch (inputSource){
				case 1:
				case 4:
					addOneProgram(insertNode, insertParentNode);
				    break;			
				case 0:
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
			                 languageSet.getLanProperty("Input Source don't contain ASI"),  
			                 languageSet.getLanProperty("Warning"),  
			                 2);
					break;
				default:
					break;
			}
		}else{
			addOneProgram(insertNode, insertParentNode);
		}		
	}
	
	/**
	 * Walks every child of the output root; each channel whose user object equals the parent's
	 * receives insertNode, but only while the inherited addSnNode flag, read after isToOut has
	 * run, is true.
	 */
	private void addOneProgram(DefaultMutableTreeNode insertNode, DefaultMutableTreeNode insertParentNode){
		TM1302ProgramListBean selectedProgramInfo = (TM1302ProgramListBean) insertNode.getUserObject();
		logger.info("selected program Info = " + selectedProgramInfo);

		isToOut(insertParentNode, selectedProgramInfo);
				
		DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		
		DefaultMutableTreeNode outChannelNode;
		for(int i = 0; i<outRoot.getChildCount(); i++){
			outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
			if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject()) && addSnNode){
				outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
				// Output values are created only after the node is in the model, and the channel's
				// subtree is expanded last so the new program and its children are visible.
				createOutProgramValues(selectedProgramInfo);
				
				int channel = selectedProgramInfo.getChannel();
							
				int oldPn = selectedProgramInfo.getOld_programNumber();
				addPnNode(oldPn, insertNode);
				
				// The still-picture checkbox is added only for programs whose channel is 0.
				if (channel == 0){
					addStillPictureTagNode(selectedProgramInfo, insertNode);
				}
				expandOutTree(outChannelNode);				
			}
		}	
	}
	
	/**
	 * 为新添加的节点创建参数
	 * @param selectedProgramInfo
	 */
	
	private void createOutProgramValues(TM1302ProgramListBean selectedProgramInfo){
		// The channel comes from muxOutChnProgramInfo, not from the tree node the program was
		// dropped under.
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(outChannel, selectedProgramInfo);
	}
	
	/**
	 * 将Still Picture ON/OFF添加到选中的节点
	 * @param selectedProgramInfo
	 * @param insertNode
	 */
	
	private void addStillPictureTagNode(TM1302ProgramListBean selectedProgramInfo, DefaultMutableTreeNode insertNode){
		CheckBoxNode stillPictureNodeObj;
		DefaultMutableTreeNode outStillPictureNode;
		// A tag of 0 gives an unchecked "Still Picture ON" node and NOT_SELECTED in pane.hm; any
		// other value, e.g. 1, gives a checked node and SELECTED, keeping the map in step with the
		// node's CheckBoxNode.
		int stillPictureTag = selectedProgramInfo.getStillPictureTag();
		if (stillPictureTag == 0){
			stillPictureNodeObj = new CheckBoxNode("Still Picture ON", false);
		}else{
			stillPictureNodeObj = new CheckBoxNode("Still Picture ON", true);
		}
		outStillPictureNode = new DefaultMutableTreeNode(stillPictureNodeObj);
		if (stillPictureTag == 0){
			pane.hm.put(outStillPictureNode, CheckBoxState.NOT_SELECTED);
		}else{
			pane.hm.put(outStillPictureNode, CheckBoxState.SELECTED);
		}		
		insertNode.add(outStillPictureNode);
	}
	
	private int getInputSourceFromBean(){
		return pane.getInputSourceFromBean();
	}
}
