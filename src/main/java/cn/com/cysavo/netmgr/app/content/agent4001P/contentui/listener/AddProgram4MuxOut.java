package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import javax.swing.tree.DefaultTreeModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;

import lombok.SneakyThrows;

/**
 * Listener that adds input programs to the selected mux output channel, from the add button or a
 * double click on the input tree.
 */
public class AddProgram4MuxOut extends AddProgramInfo {
	private Vector<ProgramListBean> outProgramInfos = null;
	/**
	 * 4001p mux info pane
	 */
	private P4001MuxInfoPane pane = null;

	/**
	 * @param pane
	 */
	public AddProgram4MuxOut(P4001MuxInfoPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("add program");
		this.tsInTree = pane.getTsInTree();
		this.tsOutTree = pane.getTsOutTree();
		// The output program list comes from the mux channel info, so both must be refreshed
		// together before adding.
		this.muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		this.outProgramInfos = this.muxOutChnProgramInfo.getOutProgramInfos();
		this.programChooseIF = pane.getProgramChooseInfoIF();

		addProgramToOut();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Double click adds programs only while the mux switch is 1; otherwise clicks on the input
		// tree are ignored.
		if (this.pane.getMuxSwitch() == 1) {
			if (e.getButton() == MouseEvent.BUTTON1) {
				if (e.getClickCount() == 2) {
					logger.info("double click inTree");
					this.tsInTree = pane.getTsInTree();
					this.tsOutTree = pane.getTsOutTree();
					this.muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					this.outProgramInfos = this.muxOutChnProgramInfo
							.getOutProgramInfos();
					this.programChooseIF = pane.getProgramChooseInfoIF();

					addProgramToOut();
				}
			}
		}
	}

	/**
	 * Add output programs,the core method
	 * 
	 * @param selectedNode
	 *            selected program node in the inTree
	 */
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		// get selected node object
		Object selectedObject = selectedNode.getUserObject();

		// convert object to program Info
		P4001ProgramListBean selectedProgramInfo = (P4001ProgramListBean) selectedObject;

		/**
		 * Work on a copy so the input tree's program info stays untouched
		 */
		selectedProgramInfo = (P4001ProgramListBean) selectedProgramInfo
				.clone();

		// get selectedNode parent
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		// get user object
		Object selectedParentObject = selectedParentNode.getUserObject();

		// create the nodes for the out tree
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);

		logger.info("selected ProgramInfo = " + selectedProgramInfo);

		// confirm program can be added to output
		isToOut(insertParentNode, selectedProgramInfo);
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();

		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i); // get channel info node

			// The program goes only under the output channel whose user object equals the input
			// parent's; no match means no insertion.
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {
				if (addSnNode) {
					// add outTree node
					outTreeModel.insertNodeInto(insertNode, outChannelNode,
							outChannelNode.getChildCount());

					// fill programs to mux out program info's list
					createOutProgramValues(selectedProgramInfo);

					// The number node uses the new program number, which is read after
					// createOutProgramValues so it reflects the values filled in there.
					int newPn = selectedProgramInfo.getNew_programNumber();
					addPnNode(newPn, insertNode);
					expandOutTree(outChannelNode);

					// Update filter pid self latter UI's filter pid seg
					this.pane.updateFilterPid2UI();
				}
			}
		}
	}

	/**
	 * @param selectedProgramInfo
	 */
	private void createOutProgramValues(P4001ProgramListBean selectedProgramInfo) {
		// A selected CA item tells the value builder to drop CA data from the copied program.
		boolean delCa = this.pane.isCaItemSelected();
		int outChannel = this.muxOutChnProgramInfo.getOutChannel();
		this.programChooseIF.createNewValues(outChannel, selectedProgramInfo,
				delCa);
	}
}
