/*
 * Moves programs between the mux pane's input tree and output tree. The Add button and a double
 * left-click on the input tree copy the selected program under its channel in the output tree and
 * into the output list; the Remove button takes the selected program out of both. Every event
 * first reloads the trees and the input and output lists from the pane, so the fields only hold
 * what the last event read. The trees are root, channel, program, with a "PN:" child under each
 * program, and the add and remove paths both expect that depth.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.BuildOutProgramValuesIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

public class Agent4000PProgramChoice implements ActionListener, MouseListener {
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Refreshed from the pane on every handled event rather than set once.
	 */
	private JTree tsInTree;
	private JTree tsOutTree;

	private P4000MuxInfoPane pane = null;
	/**
	 * Set only through the setter and read only by the two lookup helpers, so it must be set
	 * before either is called.
	 */
	private P4000ChannelPNMapping agent4000PChannelPNMapping = null;

	private BuildOutProgramValuesIF buildNewValuesIF = null;
	private Vector<ProgramListBean> pInProgramInfos;
	private Vector<ProgramListBean> pOutProgramInfos;

	public Agent4000PProgramChoice(P4000MuxInfoPane pane) {
		this.pane = pane;
	}

	/**
	 * Acts only on JButton sources; any action command other than "Add" or "Remove" does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		Object sender = e.getSource();

		if (sender instanceof JButton) {
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			DefaultMutableTreeNode tsOutTreeRootNode = (DefaultMutableTreeNode) tsOutTree
					.getModel().getRoot();

			pInProgramInfos = pane.getInProgramInfos();
			pOutProgramInfos = pane.getOutProgramInfos();
			
			if (e.getActionCommand().equals("Add")) {
				logger.info("operation = Add");
				addProgramInfosToOutput(tsInTree, tsOutTreeRootNode);
			} else if (e.getActionCommand().equals("Remove")) {
				logger.info("operation = Remove");
				removeProgramInfosFromOutput(tsOutTree, tsOutTreeRootNode);
			}
		}
	}

	/**
	 * Only a double click with the left button on the input tree adds; clicks on the output tree
	 * are ignored.
	 */
	public void mouseClicked(MouseEvent e) {
		Object sender = e.getSource();
		
		if (sender instanceof JTree) {
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
			DefaultMutableTreeNode outTreeRootNode = (DefaultMutableTreeNode) outTreeModel.getRoot();
			
			pInProgramInfos = pane.getInProgramInfos();
			pOutProgramInfos = pane.getOutProgramInfos();
			
			if(sender == tsInTree){
				if (e.getButton() == MouseEvent.BUTTON1
						&& e.getClickCount() == 2) {
					logger.info("Mouse Left Click Count = 2");
					addProgramInfosToOutput(tsInTree, outTreeRootNode);
				}
			}	
			
		} 
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * A path count of 3 means the program level under root and channel; the child check also needs
	 * the program to have at least one child. Selecting a channel, for example, gives a count of 2
	 * and is ignored.
	 */
	private void addProgramInfosToOutput(JTree inTree, DefaultMutableTreeNode outRoot) {
		if (inTree.getSelectionPath() != null) {
			TreePath path = inTree.getSelectionPath();
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path
					.getLastPathComponent();	
			if (path.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
				logger.info("InTree's 3rd node has been selected");
				addProgramInfo(selectedNode, outRoot);
			}
		}
	}

	/**
	 * Removal also works only at the program level, with a parent channel to update.
	 */
	private void removeProgramInfosFromOutput(JTree outTree,DefaultMutableTreeNode outRoot) {
		if (outTree.getSelectionPath() != null) {
			TreePath path = outTree.getSelectionPath();
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
					.getParent();
			if (path.getPathCount() == 3 && selectedParentNode != null) {
				logger.info("OutTree's 3rd node has been selected");
				removeProgramInfo(selectedNode, selectedParentNode);
			}
		}
	}
	
	/**
	 * SneakyThrows lets a checked exception from clone propagate without a throws clause.
	 */
	@SneakyThrows
	private void addProgramInfo(DefaultMutableTreeNode selectedNode,
			DefaultMutableTreeNode outRootNode) {

		P4000ProgramListBean selectedProgramInfo = (P4000ProgramListBean) selectedNode
				.getUserObject();
		selectedProgramInfo = (P4000ProgramListBean) selectedProgramInfo
				.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();

		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);

		logger.info("selectProgramInfo = " + selectedProgramInfo);

		// Both flags start true and are only ever and-ed, so a single match clears them for good.
		// With output channels A and B and an input channel A, j=0 clears addChannelNode and j=1
		// (false &= true) cannot set it again.
		boolean addChannelNode = true;
		boolean addServiceNameNode = true;

		// the channel node is only added if the output tree does not have it yet
		for (int j = 0; j < outRootNode.getChildCount(); j++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode
					.getChildAt(j);

			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {
				addChannelNode &= false;
			} else
				addChannelNode &= true;
		}
		logger.info("addChannelNode = " + addChannelNode);

		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		if (addChannelNode) {
			outTreeModel.insertNodeInto(insertParentNode, outRootNode,
					outRootNode.getChildCount());
		}
		// reload tells the tree that the whole structure changed, so a newly inserted channel node
		// shows.
		outTreeModel.reload();

		// the program is only added if it is not already in the output list
		for (int j = 0; j < outRootNode.getChildCount(); j++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode
					.getChildAt(j);
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {

				// A duplicate means the same channel and the same old program number, checked
				// against the output list, not against the tree nodes.
				for (int k = 0; k < pOutProgramInfos.size(); k++) {
					P4000ProgramListBean outProgramInfo = (P4000ProgramListBean) pOutProgramInfos
							.get(k);
					if (selectedProgramInfo.getChannel() == outProgramInfo
							.getChannel()
							&& selectedProgramInfo.getOld_programNumber() == outProgramInfo
									.getOld_programNumber()) {
						addServiceNameNode &= false;
					} else
						addServiceNameNode &= true;
				}
			}
		}
		logger.info("addServiceNameNode = " + addServiceNameNode);

		for (int j = 0; j < outRootNode.getChildCount(); j++) {
			DefaultMutableTreeNode insertChannelNode = (DefaultMutableTreeNode) outRootNode
					.getChildAt(j);

			if (insertParentNode.getUserObject().equals(
					insertChannelNode.getUserObject())
					&& addServiceNameNode) {
				outTreeModel.insertNodeInto(insertNode, insertChannelNode,
						insertChannelNode.getChildCount());
				createOutProgramValues(selectedProgramInfo);

				int in_channel = selectedProgramInfo.getChannel();
				// Tells the pane that this input channel now has an output program.
				pane.addSiSelected(in_channel);

				int out_pn = selectedProgramInfo.getNew_programNumber();
				// The PN child shows the new program number and is attached with add after
				// insertNodeInto, so the model sends no event of its own for it.
				DefaultMutableTreeNode insertChildNode = new DefaultMutableTreeNode(
						"PN:" + out_pn);
				insertNode.add(insertChildNode);
				// The last child of the channel is insertNode, which was just inserted, so the
				// tree scrolls to the new program.
				int index = insertChannelNode.getChildCount();
				TreePath path = new TreePath(outTreeModel
						.getPathToRoot(insertChannelNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
				// The list is updated after the tree so that the next duplicate scan sees this
				// program.
				pOutProgramInfos.addElement(selectedProgramInfo);
			}
		}
		logger.info("pOutProgramInfos's size = " + pOutProgramInfos.size());
	}
	
	private void createOutProgramValues(P4000ProgramListBean programListBean){
		// With no builder set, the program is added with whatever values it already has.
		if (buildNewValuesIF != null) {
			buildNewValuesIF.createNewValues(programListBean);
		}
	}
	
	/**
	 * Removes the PN children, detaches the program through a throwaway model rooted at its
	 * channel, and drops the channel too when it ends up empty. Only the channel removal goes
	 * through the real tree model, so the tree is redrawn afterwards with updateUI on the event
	 * thread.
	 */
	private void removeProgramInfo(DefaultMutableTreeNode selectedNode,
			DefaultMutableTreeNode selectedParentNode) {
		P4000ProgramListBean selectedProgramInfo = (P4000ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selectedProgramInfo = " + selectedProgramInfo);
		selectedNode.removeAllChildren();

		DefaultTreeModel rootChildModel = new DefaultTreeModel(selectedParentNode);
		rootChildModel.removeNodeFromParent(selectedNode);
		if (selectedParentNode.getChildCount() == 0) {
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
			// The channel leaves the pane's selection only when its last output program is
			// removed.
			pane.removeSiSelected(selectedProgramInfo.getChannel());
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsOutTree.updateUI();
			}	
		});
		
		// Vector.remove(Object) drops the first element equal to the node's bean, the same object
		// that was appended on add.
		pOutProgramInfos.remove(selectedProgramInfo);
		logger.info("pOutProgramInfos's size = " + pOutProgramInfos.size());
	}

	/**
	 * Reads the channel from the parent node's text and the program number from the first child's
	 * text through the mapping, then does a linear search of the input list on channel and old
	 * program number. Returns null when nothing matches; the node needs at least one child.
	 */
	private ProgramListBean getInSelectedProgramNodeInfo(
			DefaultMutableTreeNode selectedProgramNode) {
		P4000ProgramListBean selectedProgramInfo;
		String channelNodeName = selectedProgramNode.getParent().toString();
		String pnNode = selectedProgramNode.getChildAt(0).toString();
		int channelOfSelectedNode = agent4000PChannelPNMapping
				.getChannelNumber(channelNodeName);
		int pnOfSelectedNode = agent4000PChannelPNMapping
				.getProgramNumber(pnNode);

		int inProgramCount = pInProgramInfos.size();
		for (int i = 0; i < inProgramCount; i++) {
			selectedProgramInfo = (P4000ProgramListBean) pInProgramInfos.get(i);
			int channel = selectedProgramInfo.getChannel();
			int old_pn = selectedProgramInfo.getOld_programNumber();

			if (channelOfSelectedNode == channel && pnOfSelectedNode == old_pn) {
				return selectedProgramInfo;
			}
		}
		return null;
	}

	/**
	 * Same lookup against the output list, except that a set new program number is compared
	 * instead of the old one. A bean with channel 2, old number 5 and new number 0 matches a
	 * "PN:5" node under channel 2.
	 */
	private ProgramListBean getOutSelectedProgramNodeInfo(
			DefaultMutableTreeNode selectedProgramNode) {
		P4000ProgramListBean selectedProgramInfo;
		String channelNodeName = selectedProgramNode.getParent().toString();
		String pnNode = selectedProgramNode.getChildAt(0).toString();
		int channelOfSelectedNode = agent4000PChannelPNMapping
				.getChannelNumber(channelNodeName);
		int pnOfSelectedNode = agent4000PChannelPNMapping
				.getProgramNumber(pnNode);

		int outProgramCount = pOutProgramInfos.size();
		for (int i = 0; i < outProgramCount; i++) {
			selectedProgramInfo = (P4000ProgramListBean) pOutProgramInfos.get(i);
			int channel = selectedProgramInfo.getChannel();
			int old_pn = selectedProgramInfo.getOld_programNumber();
			int new_pn = selectedProgramInfo.getNew_programNumber();

			// a new program number of 0 means the old one is still in use
			if (new_pn == 0) {
				if (channelOfSelectedNode == channel
						&& pnOfSelectedNode == old_pn) {
					return selectedProgramInfo;
				}
			} else {
				if (channelOfSelectedNode == channel
						&& pnOfSelectedNode == new_pn) {
					return selectedProgramInfo;
				}
			}
		}
		return null;
	}
	
	public void setAgent4000PChannelPNMapping(P4000ChannelPNMapping agent4000PChannelPNMapping) {
		this.agent4000PChannelPNMapping = agent4000PChannelPNMapping;
	}	

}
