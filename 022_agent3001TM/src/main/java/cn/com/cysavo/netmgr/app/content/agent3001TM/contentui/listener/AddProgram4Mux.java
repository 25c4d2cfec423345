/*
 * Copies a program selected in the mux pane's input tree into the matching channel of its output
 * tree. Both an action event and a left double click refresh the inherited tree, output-list and
 * chooser fields from the pane, then call the inherited addProgramToOut. The protected
 * addOneProgram(node) clones the node's program bean and wraps it in a new node. It wraps the
 * parent's user object in a second new node. The private overload appends the program node under
 * each output channel whose user object equals that parent's object.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

import lombok.SneakyThrows;

/**
 * AddProgram to MuxOut
 * 
 * */
public class AddProgram4Mux extends AddProgramInfo {

	private TM3001MuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public AddProgram4Mux(TM3001MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent arg0) {
		logger.info("add program 4 Mux");
		// The fields are re-read from the pane on every event rather than at construction, so each
		// add works on the trees the pane holds at that moment.
		this.tsInTree = pane.getTsInTree();
		this.tsOutTree = pane.getTsOutTree();
		this.outProgramInfos = pane.getOutProgramInfos();
		this.programChooseIF = pane.getProgramChooseIF();
		addProgramToOut();
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
		// Only a double click with the left button adds a program; single clicks and other buttons
		// do nothing.
		if (arg0.getButton() == MouseEvent.BUTTON1 && arg0.getClickCount() == 2) {
			logger.info("double click inTree");
			this.tsInTree = pane.getTsInTree();
			this.tsOutTree = pane.getTsOutTree();
			this.outProgramInfos = pane.getOutProgramInfos();
			this.programChooseIF = pane.getProgramChooseIF();
			addProgramToOut();
		}
	}

	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectObject = selectedNode.getUserObject();
		TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) selectObject;
		// The inserted node holds the object returned by clone(), not the input node's own bean
		// object.
		selectedProgramInfo = (TM3001ProgramListBean) selectedProgramInfo.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		// This new parent node is never inserted; its user object only serves to find the output
		// channel with an equal user object.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		// For a program under the "ASI" node, the pane's input source value decides. A value of 0
		// warns and adds nothing, and 1 or 4 add the program. Any other value falls through
		// silently with nothing added.
		if (selectedParentNode.toString().equals("ASI")) {
			switch (getInputSourceFromBean()) {
			case 0:
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Input Source don't contain ASI"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
				break;
			case 1:
				addOneProgram(insertNode, insertParentNode);
				break;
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
		TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) insertNode.getUserObject();
		logger.info("selected program Info = " + selectedProgramInfo);
		// The inherited isToOut runs first; insertion below only happens while the inherited
		// addSnNode flag is true.
		isToOut(insertParentNode, selectedProgramInfo);
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
			if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject())) {
				if (addSnNode) {
					// The program is appended as the last child of the matching output channel,
					// through the model so the tree view is notified.
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode
							.getChildCount());
					createOutProgramValues(selectedProgramInfo);

					// The program's old program number goes with the new node to the inherited
					// addPnNode.
					int oldPn = selectedProgramInfo.getOld_programNumber();
					addPnNode(oldPn, insertNode);
					
					expandOutTree(outChannelNode);
				}
			}
		}
	}

	private void createOutProgramValues(TM3001ProgramListBean selectedProgramInfo) {
		programChooseIF.createNewValues(selectedProgramInfo);
	}

	private int getInputSourceFromBean() {
		return pane.getInputSourceFromBean();
	}

}
