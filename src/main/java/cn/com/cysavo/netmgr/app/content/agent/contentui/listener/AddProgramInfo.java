/*
 * Base listener for moving programs from an input tree (root, channel, program) to an output tree.
 * A subclass sets tsInTree and tsOutTree, then calls addProgramToOut, which turns the selection
 * into addOneProgram calls and then refreshes the output tree. isToOut, called from addOneProgram,
 * makes sure the channel node exists and sets addSnNode, which the subclass checks before
 * inserting. getOutProgramInfos reads muxOutChnProgramInfo unless overridden. The mouse handlers
 * do nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class AddProgramInfo implements ActionListener, MouseListener {

	protected Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Both trees must be assigned before addProgramToOut or isToOut runs.
	 */
	protected JTree tsInTree;

	protected JTree tsOutTree;

	protected ProgramChooseInfoIF programChooseIF = null;

	protected MuxOutChnProgramInfo muxOutChnProgramInfo = null;

	/**
	 * Set by isToOut and read afterwards by the subclass's addOneProgram, so the two calls must
	 * run in that order for each program.
	 */
	protected boolean addSnNode = false;

	@Override
	public void actionPerformed(ActionEvent e) {
		// OVERRIDE IT

	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	// 添加所选择的程序
	protected void addProgramToOut() {
		TreePath[] paths = tsInTree.getSelectionPaths();

		// getSelectionPaths returns null when nothing is selected.
		if (paths == null) {
			// 结束程序
			return;
		}

		// 判断所有的选择是否是同一集合
		if (!(paths.length == 1 && paths[0].getPathCount() == 2)) {
			// 按多个程序方式处理
			for (TreePath path : paths) {
				// A path of count 2 is a channel under the root and count 3 a program; in a
				// multiple or non-channel selection only program nodes with children are added,
				// and channel nodes are skipped.
				if (path == null) {
					continue;
				}
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path
						.getLastPathComponent();

				// 选择程序节点，而不是通道节点
				if (path.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
					// 添加一个节点到结果中
					addOneProgram(selectedNode);
				}
			}
		} else {
			// 按一个通道方式处理
			TreePath path = paths[0];
			// A single selected channel adds every child program in tree order; a channel with no
			// children adds nothing.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[0]
					.getLastPathComponent();
			// 选择通道节点
			if (path.getPathCount() == 2 && node.getChildCount() > 0) {
				paths = new TreePath[node.getChildCount()];
				for (int i = 0; i < node.getChildCount(); i++) {
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) node
							.getChildAt(i);
					// 添加一个节点到结果中
					addOneProgram(selectedNode);
				}
			}
		}

		// 更新树结构
		updateOutTreeUi();
	}

	// 添加一个节点到结果中
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		// OVERRIDE IT
	}

	// 选择的节点是否要输出
	protected void isToOut(DefaultMutableTreeNode insertParentNode,
			ProgramListBean selectedProgramInfo) {
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel
				.getRoot();

		// addChannelNode starts true, and a match with any output channel makes it false; `&=
		// true` never turns it back.
		boolean addChannelNode = true;
		addSnNode = true;

		// 判断是否在输出树上是否有对应的通道
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {
				addChannelNode &= false;
			} else {
				addChannelNode &= true;
			}
		}
		logger.info("addChannelNode = " + addChannelNode);

		// 通道节点不存在，则添加改节点
		if (addChannelNode) {
			// A missing channel is appended after the existing output channels.
			outTreeModel.insertNodeInto(insertParentNode, outRoot,
					outRoot.getChildCount());
		}
		outTreeModel.reload();

		// 输出程序信息队列.
		Vector<ProgramListBean> outProgramInfos = getOutProgramInfos();

		// 判断该节程序节点是否要加入右边的树中
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {
				// addSnNode becomes false if any output program has the same channel and old
				// program number; e.g. with channel 2 PN 5 already output, selecting 2/5 gives
				// false, while 2/6 keeps it true.
				for (ProgramListBean outProgramInfo : outProgramInfos) {
					if (selectedProgramInfo.getChannel() == outProgramInfo
							.getChannel()
							&& selectedProgramInfo.getOld_programNumber() == outProgramInfo
									.getOld_programNumber()) {
						addSnNode &= false;
					} else {
						addSnNode &= true;
					}
				}
			}
		}
		logger.info("addSnNode = " + addSnNode);
	}

	// 添加PN节点
	protected void addPnNode(int pn, DefaultMutableTreeNode insertNode) {
		// The label is "PN:" followed by the number, e.g. "PN:101".
		DefaultMutableTreeNode outPnNode = new DefaultMutableTreeNode("PN:"
				+ pn);
		insertNode.add(outPnNode);
	}

	// 刷新右边树的展开状态
	protected void expandOutTree(DefaultMutableTreeNode outChannelNode) {
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();

		// 获取节点路径,并展开树
		int index = outChannelNode.getChildCount();
		TreePath path = new TreePath(
				outTreeModel.getPathToRoot(outChannelNode.getChildAt(index - 1)));

		tsOutTree.scrollPathToVisible(path);
	}

	protected Vector<ProgramListBean> getOutProgramInfos() {
		// muxOutChnProgramInfo stays null in this class, so a subclass must set it or override
		// this method.
		return muxOutChnProgramInfo.getOutProgramInfos();
	}

	// 更新右边的树
	protected void updateOutTreeUi() {
		try {
			// Off the event thread, the method schedules itself with invokeLater, so updateUI
			// always runs on the event dispatch thread.
			if (SwingUtilities.isEventDispatchThread()) {
				tsOutTree.updateUI();
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						updateOutTreeUi();
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception cme) {
			cme.printStackTrace();
		}
	}
}
