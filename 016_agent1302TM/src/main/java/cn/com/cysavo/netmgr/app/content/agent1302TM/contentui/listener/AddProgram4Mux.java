/*
 * Adds a program chosen in the input tree to the matching channel of the output tree for the Mux
 * pane. It runs on a toolbar action or on a left double-click. Each trigger first reloads the
 * trees, output program list and chooser interface from the pane into inherited fields, then calls
 * the inherited addProgramToOut. That call is expected to reach addOneProgram for the selected
 * node. The program node is built from a cloned bean and given still-picture child nodes whose
 * check state is kept in the pane's hm map.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.CheckBoxState;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import lombok.SneakyThrows;

/**
 * used in Mux channel
 * 
 */
public class AddProgram4Mux extends AddProgramInfo {

	private TM1302MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public AddProgram4Mux(TM1302MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Reloads the pane references before every add, so the inherited fields always point at the
	 * pane's current trees and lists.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("add program 4 Mux");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		outProgramInfos = pane.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseIF();
		addProgramToOut();
	}

	public void mouseClicked(MouseEvent e) {
		// Only a left-button double-click adds a program. Single clicks and other buttons are
		// ignored.
		if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
			logger.info("double click inTree");
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			outProgramInfos = pane.getOutProgramInfos();
			programChooseIF = pane.getProgramChooseIF();
			addProgramToOut();
		}
	}

	/**
	 * Lombok's SneakyThrows lets any checked exception that clone() may declare propagate without
	 * a throws clause.
	 */
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectObject = selectedNode.getUserObject();
		TM1302ProgramListBean selectedProgramInfo = (TM1302ProgramListBean) selectObject;
		// The output node holds the result of clone() rather than the input-tree bean itself.
		selectedProgramInfo = (TM1302ProgramListBean) selectedProgramInfo
				.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		// A fresh node wrapping the input channel's user object. It is only used to compare user
		// objects and to pass to isToOut, never inserted.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);
		
		// For an ASI channel the pane's input source decides: 0 shows a warning, 1 or 4 adds the
		// program. Any other value adds nothing and shows no message.
		if(selectedParentNode.toString().equals("ASI")) {
			switch(getInputSourceFromBean()) {
			case 0:
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Input Source don't contain ASI"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
				break;
			case 1:
			case 4:
				addOneProgram(insertNode, insertParentNode);
				break;
			}
		} else {
			addOneProgram(insertNode, insertParentNode);
		}
	}

	private void addOneProgram(DefaultMutableTreeNode insertNode,
			DefaultMutableTreeNode insertParentNode) {
		TM1302ProgramListBean selectedProgramInfo = (TM1302ProgramListBean) insertNode
				.getUserObject();
		logger.info("selected program Info = " + selectedProgramInfo);
		// The add below depends on the inherited addSnNode flag as it stands after isToOut has
		// run.
		isToOut(insertParentNode, selectedProgramInfo);
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			// An output channel matches when its user object equals the input channel's user
			// object.
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {
				if (addSnNode) {
					outTreeModel.insertNodeInto(insertNode, outChannelNode,
							outChannelNode.getChildCount());
					// Per matching channel: insert the node at the end, create output values, then
					// add the program-number and still-picture children, then expand the channel.
					createOutProgramValues(selectedProgramInfo);
					int oldPn = selectedProgramInfo.getOld_programNumber();
					addPnNode(oldPn, insertNode);
					int stillPictureTag = selectedProgramInfo.getStillPictureTag();
					addStillPictureTagNode(stillPictureTag, insertNode);
					expandOutTree(outChannelNode);
				}
			}
		}
	}

	private void createOutProgramValues(TM1302ProgramListBean selectedProgramInfo) {
		programChooseIF.createNewValues(selectedProgramInfo);
	}

	protected void addStillPictureTagNode(int stillPictureTag,
			DefaultMutableTreeNode insertNode) {
		DefaultMutableTreeNode outStillPictureTag = new DefaultMutableTreeNode("Still Picturce ON");
		// A tag of 0 makes the checkbox unselected. Any other value, for example 2, makes it
		// selected.
		if( stillPictureTag == 0 )
			pane.hm.put(outStillPictureTag, CheckBoxState.NOT_SELECTED);
		else
			pane.hm.put(outStillPictureTag, CheckBoxState.SELECTED);
		insertNode.add(outStillPictureTag);
	}
	
	private int getInputSourceFromBean() {
		return pane.getInputSourceFromBean();
	}
	
}
