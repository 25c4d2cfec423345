/*
 * Adds programs chosen in an IP output pane's input tree to its output tree. actionPerformed takes
 * both trees from the pane and runs the shared addProgramToOut, which calls addOneProgram once for
 * each selected program. addOneProgram lets isToOut add the channel node and decide addSnNode,
 * then inserts the program under that channel with a PN child. handleSelProgramInfo records the
 * program in the pane's output list and filter PIDs, which the pane then shows. Output programs
 * come from the pane instead of muxOutChnProgramInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4IpOutIptv extends AddProgramInfo {

	private IpOutPortInfoPane pane = null;

	public AddProgram4IpOutIptv(IpOutPortInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("add program 4 ipOut");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		addProgramToOut();
	}

	@Override
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObj = selectedNode.getUserObject();
		ProgramListBean selectedProgramInfo = (ProgramListBean) selectedObj;
		// The output node holds the object returned by clone, not the input tree's own bean.
		selectedProgramInfo = (ProgramListBean) selectedProgramInfo.clone();
		// 获取通道的信息
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		Object selectedParentObj = selectedParentNode.getUserObject();

		// 当前选择的程序信息代表的节点
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);

		// 当前选择的程序信息代表的节点的父节点
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObj);

		logger.info("selected program info = " + selectedProgramInfo);

		// 判断是否将当前程序信息代表的节点的父节点是否需要加入右边的树中
		isToOut(insertParentNode, selectedProgramInfo);

		// 将选择树中的当前选择的程序信息对应的节点加入右边的树中
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel
				.getRoot();

		// A channel node that differs from the selected program's channel is removed and the whole
		// step restarts on the shorter tree, so the output tree ends with only the selected
		// program's channel.
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);

			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {

				/**
				 * 添加SN节点.
				 */
				if (addSnNode) {
					outTreeModel.insertNodeInto(insertNode, outChannelNode,
							outChannelNode.getChildCount());
					handleSelProgramInfo(selectedProgramInfo);
					// 添加PN节点到SN节点上
					int newPn = selectedProgramInfo.getNew_programNumber();
					addPnNode(newPn, insertNode);
					// 刷新树
					expandOutTree(outChannelNode);

					// Called only after handleSelProgramInfo has updated the filter PIDs, so the
					// pane shows the new entries.
					pane.setCurFilterPidInfos2UI();
				}
			} else {
				outRoot.remove(i);
				addOneProgram(selectedNode);
			}
		}
	}

	/**
	 * 获取当前输出的程序信息.
	 */
	@Override
	protected Vector<ProgramListBean> getOutProgramInfos() {
		return pane.getCurOutProgramInfos();
	}

	/**
	 * 对选择的程序信息做特殊处理.
	 */
	private void handleSelProgramInfo(ProgramListBean selectedProgramInfo) {
		// For the device types in the first switch, an output list that already holds a program
		// from another channel is emptied, together with the filter PIDs, before this program is
		// added; 5005 is cleared but gets no filter entries below.
		int deviceType = pane.getDeviceType();

		Vector<AgentPIDInfoMapping> curFilterPidInfos = pane
				.getCurFilterPidInfos();
		Vector<ProgramListBean> curOutProgramInfos = getOutProgramInfos();

		switch (deviceType) {
		case 3500:
		case 4001:
		case 4002:
		case 4444:
		case 4445:
		case 4510:
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			for (ProgramListBean outProgramInfo : curOutProgramInfos) {
				// 已输出的程序中有通道与选择的通道不同，则清空curFilterPidInfos和curOutProgramInfos
				if (outProgramInfo.getChannel() != selectedProgramInfo
						.getChannel()) {
					curOutProgramInfos.removeAllElements();
					curFilterPidInfos.removeAllElements();
					break;// 跳出循环
				}
			}
			break;
		default:
			break;
		}

		// The mode passed to handleCurFilterPidInfos is 0x01 for the first group and 0x02 for the
		// second; other device types add no filter PIDs.
		switch (deviceType) {
		case 3500:
		case 4001:
		case 4002:
		case 4444:
		case 4445:
		case 4510:
		case 5000:
		case 5002:
		case 5003:
		case 5004:
			// 增加filterPidInfos
			pane.handleCurFilterPidInfos(selectedProgramInfo,0x01);
			break;
		case 5551:
		case 7771:
		case 7772:
		case 7773:
		case 7776:
			pane.handleCurFilterPidInfos(selectedProgramInfo,0x02);
			break;
		}

		// 增加OutProgramInfos
		curOutProgramInfos.addElement(selectedProgramInfo);
		curOutProgramInfos.trimToSize();
		logger.info("ipOutProgramInfos's size = " + curOutProgramInfos.size());
	}
}
