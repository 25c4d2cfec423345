/*
 * Copies a program selected in the input transport-stream tree into the matching channel of the
 * output tree on a multiplexer pane. A button action, or a left double-click while the pane's
 * multiplexer value is 0, loads the pane's trees and program helpers into inherited fields. It
 * then starts the inherited addProgramToOut. addOneProgram(node) clones the selected bean and
 * checks the parent's name against the input source. The private overload inserts the clone under
 * every output channel whose user object equals the parent's, then updates output values,
 * program-number nodes, tree expansion and filter PIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4Mux extends AddProgramInfo {

	/**
	 * Source of the trees, input source, device type and CA flag that every step reads.
	 */
	private TM1300MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	public AddProgram4Mux(TM1300MuxInfoPane pane){
		this.pane = pane;
		this.languageSet =PropertySet.getInstance();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The inherited fields are reloaded on each event so they always point at the pane's
		// current trees and program info.
		this.tsInTree = this.pane.getTsInTree();
		this.tsOutTree = this.pane.getTsOutTree();
		this.muxOutChnProgramInfo = this.pane.getMuxOutChnProgramInfo();
		this.programChooseIF = this.pane.getProgramChooseInfoIF();
		addProgramToOut();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Single clicks, other buttons, and any multiplexer value other than 0 are ignored, so
		// double-click adding only works in that mode.
		if(e.getButton()==MouseEvent.BUTTON1&&e.getClickCount()==2&&pane.getMuxInfoBean().getMultiplexer() == 0){
			this.tsInTree = this.pane.getTsInTree();
			this.tsOutTree = this.pane.getTsOutTree();
			this.muxOutChnProgramInfo = this.pane.getMuxOutChnProgramInfo();
			this.programChooseIF = this.pane.getProgramChooseInfoIF();
			addProgramToOut();
		}
	}
	
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectObject = selectedNode.getUserObject();
		TM1300ProgramListBean selectedProgramInfo = (TM1300ProgramListBean) selectObject;
		// Works on a clone, not on the bean held by the input tree node, and the new output node
		// wraps that clone.
		selectedProgramInfo = (TM1300ProgramListBean) selectedProgramInfo.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		// This node is never inserted; it only carries the parent's user object, so the output
		// channel can be found by equals.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		// The parent node's text decides which input sources may add. Under "ASI", source 0 shows
		// a warning and sources 1 or 4 add. Under "Tuner", sources 0 or 4 add. Any other source,
		// or any other parent name, does nothing silently. For example, with source 1 a Tuner
		// program is skipped without a message.
		if(selectedParentNode.toString().equals("ASI")){
			switch (getInputSource()) {
			case 0:
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Input Source don't contain ASI"), languageSet.getLanProperty("Warning"), 2);
				break;
			case 1:
			case 4:
				addOneProgram(insertNode, insertParentNode);
				break;
			default:
			break;
			}
		}else if(selectedParentNode.toString().equals("Tuner")){
			switch (getInputSource()) {
			case 0:
			case 4:
				addOneProgram(insertNode, insertParentNode);
				break;
			default:
			break;
			}
		}
	}
	
	private void addOneProgram(DefaultMutableTreeNode insertNode , DefaultMutableTreeNode insertParentNode){
		TM1300ProgramListBean selectedProgramInfo = (TM1300ProgramListBean) insertNode.getUserObject();
		// isToOut runs before the loop, which then tests the inherited addSnNode flag; if that
		// flag is false, nothing is inserted.
		this.isToOut(insertParentNode , selectedProgramInfo);
		DefaultTreeModel outTreeModel = (DefaultTreeModel) this.tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		
		// Each output channel is checked, so nothing is added when no channel's user object
		// matches the input parent.
		for(int i = 0 ; i < outRoot.getChildCount() ; i++){
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
			if(insertParentNode.getUserObject().equals(outChannelNode.getUserObject())&&addSnNode){
				outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
				// Called after the insert, and only device type 1801 gets new output values; other
				// types skip this step.
				createOutProgramValues(selectedProgramInfo);
				int oldPn = selectedProgramInfo.getOld_programNumber();
				// The program number recorded before the clone was added drives the program-number
				// child node.
				addPnNode(oldPn , insertNode);
				expandOutTree(outChannelNode);
				this.pane.updateFilterPid2UI();
			}
		}
	}
	private void createOutProgramValues(TM1300ProgramListBean selectedProgramInfo){
		switch(getDeviceType()){
			case 1801:
				int delCa = this.pane.getDelCa();
				boolean bDelCa;
				// A CA value of 0 means false and any other value means true.
				if(delCa == 0)bDelCa = false;
				else bDelCa = true;
				int outChannel = this.muxOutChnProgramInfo.getOutChannel();
				// New values are built for the pane's current output channel, not for the channel
				// node matched in the loop.
				this.programChooseIF.createNewValues(outChannel, selectedProgramInfo, bDelCa);
				break;
		}
	}
		
	private int getInputSource(){
		return this.pane.getInputSource();
	}
	private int getDeviceType(){
		return this.pane.getDeviceType();
	}

}
