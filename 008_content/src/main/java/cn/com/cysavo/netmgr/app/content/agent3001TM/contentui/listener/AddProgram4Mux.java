/*
 * Copies a program chosen in the pane's input tree into the output tree, under the output channel
 * node whose user object equals the program's parent object. The button action and a left
 * double-click both reload the input tree, output tree and program chooser from the pane, then
 * hand off to the inherited addProgramToOut. The protected addOneProgram wraps a cloned bean in
 * new nodes and checks the input source for ASI parents. The private overload then inserts the
 * node, creates the output values and adds the program-number node.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * <code>AddProgram4Mux</code> to add program into Multiplexing Out UI
 */
public class AddProgram4Mux extends AddProgramInfo {
	/**
	 * Pane that supplies both trees, the program chooser, the output program list and the input
	 * source for every handler method.
	 */
	private TM3001MuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public AddProgram4Mux(TM3001MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("add program 4 Mux");

		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		this.programChooseIF = pane.getProgramChooseIF();

		addProgramToOut();
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
 
		// Only a left-button double click adds a program; single clicks and other buttons are
		// ignored.
		if (arg0.getButton() == MouseEvent.BUTTON1 && arg0.getClickCount() == 2) {
			logger.info("double click inTree");
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			this.programChooseIF = pane.getProgramChooseIF();
			addProgramToOut();
		}
	}

	/**
	 * add program to tsOutTree that same as tsInTree
	 * 
	 * @param selectedNode
	 *            -- add <code>DefaultMutableTreeNode<code> as node to other tree
	 */
	@Override
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		try {
			Object selectObject = selectedNode.getUserObject();
			TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) selectObject;
			// The clone, not the input node's bean, becomes the user object of the new output
			// node.
			selectedProgramInfo = (TM3001ProgramListBean) selectedProgramInfo.clone();

			DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
			Object selectedParentObject = selectedParentNode.getUserObject();
			DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
			// This new parent node only carries the parent's user object, which is matched against
			// output channel nodes by equals.
			DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
			if (selectedParentNode.toString().equals("ASI")) {
				// Under an ASI parent the add depends on the input source: 0 warns that the source
				// has no ASI, 1 or 4 adds, and any other value does nothing and shows no message.
				int inputSource = getInputSourceFromBean();
				switch (inputSource) {
				case 0:
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Input Source don't contain ASI"),
							languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					break;
				case 1:
				case 4:
					addOneProgram(insertNode, insertParentNode);
					break;
				default:
					break;
				}
			} else {
				addOneProgram(insertNode, insertParentNode);
			}
		} catch (Throwable thrown) {
			// Checked exceptions, such as one from clone, leave this method without being wrapped;
			// the throw keyword lets the compiler treat the call as ending the method.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * get TM3001MuxInfo out Program Info
	 * 
	 * @return Vector<ProgramListBean>
	 */
	protected Vector<ProgramListBean> getOutProgramInfos() {
		return pane.getOutProgramInfos();
	}

	private void addOneProgram(DefaultMutableTreeNode insertNode, DefaultMutableTreeNode insertParentNode) {
		TM3001ProgramListBean selectedProgramInfo = (TM3001ProgramListBean) insertNode.getUserObject();
		logger.info("selected program Info = " + selectedProgramInfo);
		// isToOut runs first with the parent node and bean, and the loop below inserts only while
		// the inherited addSnNode flag is true.
		isToOut(insertParentNode, selectedProgramInfo);
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		int index = 0;
		for (; index < outRoot.getChildCount(); index++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(index);
			// A matching channel gets the node appended as its last child, then the output values
			// are created, the program-number node is added and the channel is expanded.
			if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject()) && addSnNode) {
				outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
				createOutProgramValues(selectedProgramInfo);

				int oldPn = selectedProgramInfo.getOld_programNumber();
				addPnNode(oldPn, insertNode);
				expandOutTree(outChannelNode);
			}
		}
	}

	private void createOutProgramValues(TM3001ProgramListBean selectedProgramInfo) {
		programChooseIF.createNewValues(selectedProgramInfo);
	}

	private int getInputSourceFromBean() {
		return pane.getInputSourceFromBean();
	}

	// rethrows checked exceptions (such as from clone) without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
