/*
 * Adds a program chosen in the input program tree to the output tree of a multiplexer pane. Each
 * time it is triggered, it first copies the pane's input tree, output tree, output-channel program
 * info and program chooser into inherited fields, then calls the inherited addProgramToOut. That
 * flow comes back through addOneProgram for each selected node. There, the input channel (ASI,
 * Tuner, DS3 or SPI) is checked against the pane's input source. A copy of the program is then
 * appended under the output channel node whose user object equals the input channel's.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusMuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4PlusMux extends AddProgramInfo {
	private TM3000PlusMuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public AddProgram4PlusMux(TM3000PlusMuxInfoPane pane) {
		this.pane = pane;

		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		programChooseIF = pane.getProgramChooseIF();
		addProgramToOut();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			if (e.getClickCount() == 2) {
				int ms = pane.getMuxInfoBean().getMultiplexer();
				// The double-click shortcut is active only while the bean's multiplexer value is
				// 0; any other value ignores the click.
				if (ms == 0) {
					tsInTree = pane.getTsInTree();
					tsOutTree = pane.getTsOutTree();
					muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					programChooseIF = pane.getProgramChooseIF();
					addProgramToOut();
				}
			}
		}

	}

	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectObject = selectedNode.getUserObject();
		TM3000PlusProgramListBean selectedProgramInfo = (TM3000PlusProgramListBean) selectObject;
		// The output node holds the object returned by clone(), not the bean stored in the input
		// tree node.
		selectedProgramInfo = (TM3000PlusProgramListBean) selectedProgramInfo.clone();

		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();

		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		// This wrapper is never inserted into a tree; it only carries the input channel's user
		// object so it can be matched by equals against each output channel node.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		// only add the program when the current input source includes its channel
		if (selectedParentNode.toString().equals("ASI")) {
			// ASI programs are added for input sources 1, 4, 5 and 6; sources 0, 2 and 3 show a
			// warning, and any other value does nothing.
			switch (getInputSource()) {
			case 0:
			case 2:
			case 3:
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Input Source don't contain ASI"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				break;
			case 1:
			case 4:
			case 5:
			case 6:
				addOneProgram(insertNode, insertParentNode);
				break;

			}

		} else if (selectedParentNode.toString().equals("Tuner")) {
			// Tuner programs are added only for input sources 0 and 4; every other source is
			// ignored without a message.
			switch (getInputSource()) {
			case 0:
			case 4:
				addOneProgram(insertNode, insertParentNode);
				break;
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
				break;
			}

		} else if (selectedParentNode.toString().equals("DS3")) {
			// DS3 programs are added only for input sources 3 and 6, silently skipped otherwise.
			switch (getInputSource()) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
				break;
			case 3:
			case 6:
				addOneProgram(insertNode, insertParentNode);
				break;
			}

		} else if (selectedParentNode.toString().equals("SPI")) {
			// SPI programs are added only for input sources 2 and 5, silently skipped otherwise.
			switch (getInputSource()) {
			case 0:
			case 1:
			case 3:
			case 4:
			case 6:
				break;
			case 5:
			case 2:
				addOneProgram(insertNode, insertParentNode);
				break;
			}
		}
	}

	private void addOneProgram(DefaultMutableTreeNode insertNode, DefaultMutableTreeNode insertParentNode) {

		TM3000PlusProgramListBean selectedProgramInfo = (TM3000PlusProgramListBean) insertNode.getUserObject();
		logger.info("selected program Info = " + selectedProgramInfo);

		// isToOut runs before the loop, and the inherited addSnNode flag is read afterwards to
		// decide whether insertion happens.
		isToOut(insertParentNode, selectedProgramInfo);

		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		int size = outRoot.getChildCount();
		for (int i = 0; i < size; i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
			if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject())) {
				if (addSnNode) {
					// Inserting at the current child count appends the program as the channel's
					// last child and fires the model's insert event.
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);
					// 添加p节点
					int deviceType = getDeviceType();
					int oldPn;
					// The output values and the program-number child node are created only for
					// device type 1201; other types get just the tree node.
					switch (deviceType) {
					case 1201:
						oldPn = selectedProgramInfo.getOld_programNumber();
						addPnNode(oldPn, insertNode);
						break;
					}

					expandOutTree(outChannelNode);
				}
			}
		}
	}

	private void createOutProgramValues(TM3000PlusProgramListBean selectedProgramInfo) {
		int outChannel = muxOutChnProgramInfo.getOutChannel();

		int deviceType = getDeviceType();
		switch (deviceType) {
		case 1201:
			programChooseIF.createNewValues(outChannel, selectedProgramInfo);
			break;
		}

	}

	private int getInputSource() {
		return pane.getInputSourceFromBean();
	}

	private int getDeviceType() {
		return pane.getDeviceType();
	}

}
