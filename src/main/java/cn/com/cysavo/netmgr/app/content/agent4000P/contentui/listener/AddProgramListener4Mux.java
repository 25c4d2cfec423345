/*
 * Swing action that copies the programs selected in the mux pane's input tree into its output
 * tree. Each click reloads both trees, the output model and root, the output list and the program
 * chooser from the pane, then runs the inherited addProgramToOut. The addOneProgram override puts
 * one cloned program under the matching output channel, hands it to the chooser's createNewValues
 * and adds its program number node, but only when the inherited addSnNode flag allows it.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import java.util.Vector;
import com.obrinia.tsdump.program.ProgramListBean;

import lombok.SneakyThrows;

public class AddProgramListener4Mux extends AddProgramInfo {
	private P4000MuxInfoPane pane = null;
	
	/* output list and tree the selected programs go to, read from the pane on each click */
	private Vector<ProgramListBean> outProgramInfos = null;
	private DefaultMutableTreeNode outRoot = null;
	private DefaultTreeModel outTreeModel = null;

	public AddProgramListener4Mux(P4000MuxInfoPane pane){
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent e) {
		logger.info("add program listener");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		outProgramInfos = pane.getOutProgramInfos();
		// addOneProgram passes each added program to programChooseIF, so it has to be set before
		// addProgramToOut runs.
		programChooseIF = pane.getProgramChoose();
		addProgramToOut();
		
	}

	/**
	 * SneakyThrows lets a checked exception from clone propagate without a throws clause.
	 */
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectNode){
		P4000ProgramListBean selectedProgramInfo = (P4000ProgramListBean) selectNode
				.getUserObject();
		selectedProgramInfo = (P4000ProgramListBean) selectedProgramInfo.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectNode
				.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();

		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		// A detached node that only carries the input channel object, used for the isToOut check
		// and for the equals match below.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);

		logger.info("selected programInfo = " + selectedProgramInfo);
		// updates addSnNode / addPnNode for the program about to be added
		isToOut(insertParentNode,selectedProgramInfo);
		
		// With no output channel equal to the input channel, or with addSnNode false, the output
		// tree is left unchanged.
		for (int j = 0; j < outRoot.getChildCount(); j++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(j);
			if (insertParentNode.getUserObject()
					.equals(outChannelNode.getUserObject())) {
				if(addSnNode){
					outTreeModel.insertNodeInto(insertNode, outChannelNode,
							outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);

					// Here the PN child is keyed by the new program number, read after
					// createNewValues has been given the bean.
					int newPn = selectedProgramInfo.getNew_programNumber();
					addPnNode(newPn, insertNode);

					expandOutTree(outChannelNode);
				}
			}
		}
	}
	
	private void createOutProgramValues(P4000ProgramListBean programListBean){
		programChooseIF.createNewValues(programListBean);
	}

}
