/*
 * Swing action that copies the programs selected in the pane's input tree into its IP output tree
 * and output program list. Each click reloads both trees, the output model, its root and the
 * output list from the pane, then runs the inherited addProgramToOut. The addOneProgram override
 * puts one cloned program under the matching output channel, appends it to the output list and
 * adds its program number node, but only when the inherited addSnNode flag allows it.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpOutPortPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import java.util.Vector;
import com.obrinia.tsdump.program.ProgramListBean;

import lombok.SneakyThrows;

public class AddProgram4IptvIpOut extends AddProgramInfo {
	private P4000IpOutPortPane pane = null;
	
	/* output list and tree the selected programs go to, read from the pane on each click */
	private Vector<ProgramListBean> outProgramInfos = null;
	private DefaultMutableTreeNode outRoot = null;
	private DefaultTreeModel outTreeModel = null;

	public AddProgram4IptvIpOut(P4000IpOutPortPane pane){
		this.pane = pane;
	}
	
	/**
	 * addOneProgram reads outRoot, outTreeModel and outProgramInfos, so all three are fetched
	 * fresh on every click before addProgramToOut runs.
	 */
	public void actionPerformed(ActionEvent e) {
		logger.info("add program 4 IPTV");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		outProgramInfos = pane.getOutProgramInfos();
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

		logger.info("selected program Info = " + selectedProgramInfo);
		// updates addSnNode / addPnNode for the program about to be added
		isToOut(insertParentNode, selectedProgramInfo);
		
		// The program goes under each output channel whose user object equals the input channel;
		// with no matching channel, or with addSnNode false, nothing changes.
		for (int j = 0; j < outRoot.getChildCount(); j++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(j);
			if (insertParentNode.getUserObject()
					.equals(outChannelNode.getUserObject())) {
				if(addSnNode){
					outTreeModel.insertNodeInto(insertNode, outChannelNode,
							outChannelNode.getChildCount());
					handleSelProgramInfo(selectedProgramInfo);

					// In this pane the PN child is keyed by the original program number.
					int oldPn = selectedProgramInfo.getOld_programNumber();
					addPnNode(oldPn,insertNode);

					expandOutTree(outChannelNode);

				}
			}
		}
	}
	
	/**
	 * Appends without a duplicate check, so any filtering must already have happened through
	 * addSnNode.
	 */
	private void handleSelProgramInfo(P4000ProgramListBean selectedProgramInfo){
		outProgramInfos.addElement(selectedProgramInfo);
		
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size());
	}
	
}
