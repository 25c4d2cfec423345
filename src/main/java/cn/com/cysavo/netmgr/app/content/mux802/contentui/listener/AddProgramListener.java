package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802Parameter;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Adds the programs selected in the MUX802 input tree (Add button or a double click) to the output
 * tree of the pane's output channel, as agent3000MX's AddProgramListener does for the MX3000:
 * a copy of each program gets new output values (ProgramChoose) and a PN node; the PID filter
 * table is then refreshed. Combined programs come in through addProgramInfo.
 */
public class AddProgramListener extends AddProgramInfo {

	private Mux802MuxInfoPane pane = null;

	public AddProgramListener(Mux802MuxInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("add program 4 802mux");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		programChooseIF = pane.getProgramChooseIF();
		addProgramToOut();
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2) {
			logger.info("double click inTree");
			tsInTree = pane.getTsInTree();
			tsOutTree = pane.getTsOutTree();
			programChooseIF = pane.getProgramChooseIF();
			addProgramToOut();
		}
	}

	/**
	 * The output programs are the pane's own list (one output channel per pane).
	 */
	@Override
	protected Vector<ProgramListBean> getOutProgramInfos() {
		return pane.getOutProgramInfos();
	}

	@Override
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObject = selectedNode.getUserObject();
		if (selectedObject instanceof ProgramListBean) {
			ProgramListBean selectedProgramInfo = (ProgramListBean) ((ProgramListBean) selectedObject).clone();
			DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
			DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
			DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentNode.getUserObject());

			isToOut(insertParentNode, selectedProgramInfo);

			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
			DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
			for (int i = 0; i < outRoot.getChildCount(); ++i) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject()) && addSnNode) {
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
					programChooseIF.createNewValues(pane.getOutChannel(), selectedProgramInfo, pane.isCaEraseSelected());
					addPnNode(selectedProgramInfo.getNew_programNumber(), insertNode);
					expandOutTree(outChannelNode);
					pane.updatePidFilterUi();
				}
			}
		}
	}

	/**
	 * Adds one program built elsewhere (a combined program, channel 200) under its input channel's
	 * node name, through the same path as a program picked from the input tree.
	 */
	public void addProgramInfo(ProgramListBean programInfo) {
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		programChooseIF = pane.getProgramChooseIF();

		String channelName = "Combined Programs";
		if (programInfo.getChannel() != Mux802Parameter.INPUT_TS_CHANNEL_IS_COMBINE) {
			channelName = pane.getChannelMapping().getChannelName(programInfo.getChannel());
		}
		DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelName);
		DefaultMutableTreeNode programNode = new DefaultMutableTreeNode(programInfo);
		channelNode.add(programNode);
		addOneProgram(programNode);
		updateOutTreeUi();
	}
}
