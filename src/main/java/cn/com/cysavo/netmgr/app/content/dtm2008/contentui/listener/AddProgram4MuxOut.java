/*
 * Adds a program selected in the input stream tree of a multiplexer output pane to the matching
 * channel of its output tree. Either a button action or a left double click reloads the inherited
 * trees and info objects from the pane and calls the inherited addProgramToOut. addOneProgram then
 * does the per-node work.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008MuxOutInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4MuxOut extends AddProgramInfo {
	
	private DTM2008MuxOutInfoPane pane = null;
	
	public AddProgram4MuxOut (DTM2008MuxOutInfoPane pane) {
		this.pane = pane;
	}
	
	public void actionPerformed (ActionEvent aEvent) {
		logger.info("add program");
		// These are re-read on each event, so the handler uses whatever the pane currently holds.
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseInfoIF();
		addProgramToOut();
	}

	public void mouseClicked(MouseEvent aEvent) {
		// Single clicks and other mouse buttons are ignored.
		if (aEvent.getButton() == MouseEvent.BUTTON1) {
			if (aEvent.getClickCount() == 2) {
				logger.info("add program");
				tsInTree = pane.getTsInTree();
				tsOutTree = pane.getTsOutTree();
				muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
				programChooseIF = pane.getProgramChooseInfoIF();
				addProgramToOut();
			}
		}
	}
	
	protected void addOneProgram (DefaultMutableTreeNode selectedNode) {
		Object selectedObject = selectedNode.getUserObject();
		if (selectedObject instanceof ProgramListBean) {
			ProgramListBean selectedProgramInfo = (ProgramListBean) selectedObject;
			// The clone, not the input node's bean, goes into the output tree and into
			// createNewValues.
			selectedProgramInfo = (ProgramListBean)selectedProgramInfo.clone();
			DefaultMutableTreeNode selectedParentNode = 
				(DefaultMutableTreeNode) selectedNode.getParent();
			Object selectedParentObject = selectedParentNode.getUserObject();
			DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode (selectedProgramInfo);
			// This node only carries the parent's user object, which is used to find the output
			// channel by equals.
			DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode (selectedParentObject);
			
			logger.info("selected ProgramInfo = " + selectedProgramInfo);
			
			isToOut (insertParentNode, selectedProgramInfo);
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			DefaultMutableTreeNode outRoot = 
				(DefaultMutableTreeNode)outTreeModel.getRoot();
			for (int i=0; i<outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode =
					(DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject())) {
					// addSnNode is read after isToOut has run for this program, and when it is
					// false nothing is added.
					if (addSnNode) {
						// The program is appended after the channel's existing programs, then gets
						// output values, a program-number node, expansion and a filter PID refresh
						// on the pane.
						outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
						createOutProgramValues (selectedProgramInfo);

						// add new program number to out tree
						int newPn = selectedProgramInfo.getNew_programNumber();
						addPnNode (newPn, insertNode);
						expandOutTree (outChannelNode);

						//update Filter Pids to UI
						pane.updateFilterPid2UI ();
					}
				}
			}
		}
	}
	
	/**
	 * The CA-removal flag comes from the pane's CA item, and the channel comes from
	 * muxOutChnProgramInfo.
	 */
	private void createOutProgramValues (ProgramListBean selectedProgramInfo) {
		boolean isRemoveCA = pane.isCaItemSelected();
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues (outChannel,
			selectedProgramInfo, isRemoveCA);
	}

}
