/*
 * Adds programs to the mux output tree of a P5000MuxInfoPane from three entry points: an action, a
 * left double-click while the pane's mux switch is 1, and addProgramInfo for a program built
 * elsewhere. Each entry point loads the inherited tree, list and chooser fields from the pane
 * before placing a program. addOneProgram clones the bean and appends it under the matching output
 * channel node. It then creates output values for the current output channel, adds a node for the
 * new program number and refreshes the pane's filter PID display.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;

public class AddProgram4MuxOut extends AddProgramInfo {
	private P5000MuxInfoPane pane = null;

	public AddProgram4MuxOut(P5000MuxInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("add program");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseInfoIF();
		addProgramToOut();
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		int muxSwitch = pane.getMuxSwitch();
		// Single clicks, other buttons and any mux switch value other than 1 are ignored.
		if (muxSwitch == 1 && e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
			logger.info("double click inTree");
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			programChooseIF = pane.getProgramChooseInfoIF();
			addProgramToOut();
		}
	}

	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObject = selectedNode.getUserObject();
		ProgramListBean selectedProgramInfo = (ProgramListBean) selectedObject;
		selectedProgramInfo = (ProgramListBean) selectedProgramInfo.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();

		// A node without a parent, such as a tree root, is skipped with no change.
		if (selectedParentNode != null) {
			Object selectedParentObject = selectedParentNode.getUserObject();
			DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
			DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
			logger.info("selected ProgramInfo = " + selectedProgramInfo);
			isToOut(insertParentNode, selectedProgramInfo);
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject()) && addSnNode) {
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
					createOutProgramValues(selectedProgramInfo);
					// 更新Mux输出列表program番号节点
					int newPn = selectedProgramInfo.getNew_programNumber();
					addPnNode(newPn, insertNode);
					expandOutTree(outChannelNode);
					pane.updateFilterPid2UI();
				}
			}
		}
	}

	public void addProgramInfo(ProgramListBean plb) {
		outProgramInfos = pane.getOutProgramInfos();
		programChooseIF = pane.getProgramChooseIF();
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
		tsOutTree = pane.getTsOutTree();
		filterPids = pane.getFilterPids();

		// A channel outside 0 to 4 keeps the "Combined Programs" name. For example, channel 2 maps
		// to "IP", so the program lands under the output channel node whose user object equals
		// "IP".
		String channelName = "Combined Programs";
		switch (plb.getChannel()) {
		case 0:
			channelName = "ASI1";
			break;
		case 1:
			channelName = "Tuner";
			break;
		case 2:
			channelName = "IP";
			break;
		case 3:
			channelName = "CI";
			break;
		case 4:
			channelName = "ASI2";
			break;
		default:
			break;
		}
		// This temporary parent gives the bean a parent whose user object is the channel name,
		// which is what addOneProgram matches against the output tree.
		DefaultMutableTreeNode assemble = new DefaultMutableTreeNode(channelName);
		DefaultMutableTreeNode foo = new DefaultMutableTreeNode(plb);
		assemble.add(foo);
		addOneProgram(foo);
	}

	/**
	 * Always passes false as the third argument, together with the output channel read from
	 * muxOutChnProgramInfo.
	 */
	private void createOutProgramValues(ProgramListBean selectedProgramInfo) {
		boolean delCa = false;
		int outChannel = muxOutChnProgramInfo.getOutChannel();
		programChooseIF.createNewValues(outChannel, selectedProgramInfo, delCa);
	}
}
