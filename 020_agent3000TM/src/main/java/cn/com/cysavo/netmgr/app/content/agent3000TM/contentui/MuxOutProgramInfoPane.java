/*
 * Shows one ProgramListBean in a dialog, edits its PID values in a table, and steps through the
 * depth-2 nodes of outTree. Button events reach actionPerformed, which forwards them to the
 * MuxOutProgramHandle that initListener builds with this pane. setSelectedProgramInfo fills the
 * form from a bean, and updateSelProgramInfoUi writes PIDs and tree back and then closes the
 * dialog. The row accessors read only through tableModel, which initModel assigns.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoUI;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberCellEditor;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberField;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.MuxOutProgramTableModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 在这个面板中，我们可以看到一个节目的相关信息，而且我们可以修改这些信息，重新将源节目映射到目标节目<br>
 *
 */
public class MuxOutProgramInfoPane extends MuxOutProgramInfoUI implements ActionListener {

	/**
	 * 构造函数
	 *
	 * @param frame 父窗体
	 */
	public MuxOutProgramInfoPane(JFrame frame) {
		super(frame);
	}

	/**
	 * 初始化表格模型
	 */
	protected void initModel() {
		tableModel = new MuxOutProgramTableModel();
	}

	/**
	 * 初始化监听器
	 */
	protected void initListener() {
		muxOutProgramDisposeIF = new MuxOutProgramHandle(this);
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
		// all the buttons which to change out node information listener
		jbNext.addActionListener(this);
		jbPrevious.addActionListener(this);
	}

	/**
	 * 设置表格属性，包括初始化表格宽度，加载CellEditor.<br>
	 *
	 */
	protected void setTableProperty() {
		programInfoTable.setModel(tableModel);
		initColumnSize(tcParameterType, 0, 100, 100);
		initColumnSize(tcOldValue, 1, 80, 80);
		initColumnSize(tcNewValue, 2, 80, 80);
		initColumnSize(tcPass, 3, 80, 80);

		// initColumnSize receives tcNewValue by value and cannot reassign this field, so the
		// column is fetched from the column model here before the PID editor is attached to column
		// 2.
		tcNewValue = programInfoTable.getColumnModel().getColumn(2);
		tcNewValue.setCellEditor(new PidNumberCellEditor(new PidNumberField()));
	}

	/**
	 * 设置输入通道类型.<br>
	 *
	 * @param inputChannelType 输入通道类型
	 */
	protected void setInputSource(int inputChannelType) {
		// Only the codes 1 and 0 change the text; -1 and every other code leave the field as it
		// was, so the source shown earlier stays.
		if (inputChannelType == -1)
			return;
		if (inputChannelType == 1)
			jtfSource.setText("ASI");
		else if (inputChannelType == 0)
			jtfSource.setText("Tuner");
	}

	/**
	 * 获得输入通道类型.<br>
	 *
	 * @return 返回输入通道类型：1为ASI，0为Tuner，其他为-1
	 */
	public int getInputSource() {
		// Inverse of setInputSource: trimmed "ASI" gives 1 and "Tuner" gives 0, while any other
		// text, including an empty field, gives -1.
		String temp = jtfSource.getText().trim();
		if (temp.equals("ASI"))
			return 1;
		else if (temp.equals("Tuner"))
			return 0;
		return -1;
	}

	/**
	 * 更新选择节目的相关信息并关闭面板.<br>
	 * <p>包括更新PID相关参数以及更新树UI
	 *
	 * @param programInfo 选择节目信息
	 */
	public void updateSelProgramInfoUi(ProgramListBean programInfo) {
		// PIDs are applied before the tree is refreshed, and buttonStatus is set to 1 before
		// dispose, so the value is already in place when the dialog closes.
		setSelectedProgramPids(programInfo);
		updateOutTreeUi(programInfo);
		super.buttonStatus = 1;
		dispose();
	}

	/**
	 * 对所有按钮的操作进行监听。<br>
	 *
	 * @param ev 触发事件
	 */
	public void actionPerformed(ActionEvent ev) {
		String actionCmd = ev.getActionCommand();
		// OK and Cancel are matched by action command, and Next and Previous by source reference;
		// the two groups are separate checks, not one else chain.
		if (actionCmd.equals(jbOk.getActionCommand())) {
			muxOutProgramDisposeIF.okAction();
		} else if (actionCmd.equals(jbCancel.getActionCommand())) {
			muxOutProgramDisposeIF.closeAction();
		}

		// all the buttons which to change out node information listener
		if (ev.getSource() == jbNext) {
			muxOutProgramDisposeIF.nextAction();
		}
		if (ev.getSource() == jbPrevious) {
			muxOutProgramDisposeIF.previousAction();
		}
	}

	/**
	 * 设置输出面板中渲染的节目信息.<br>
	 * <p>包括设置PID信息
	 *
	 * @param selectedProgramInfo 选择的输出节目
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
		// The bean is stored before any of its fields is read, so a null argument leaves
		// selectedProgramInfo null and then throws NullPointerException at getChannel. The form
		// shows the new_ values (program number, PMT PID, PMT version), not the original ones.
		this.selectedProgramInfo = selectedProgramInfo;
		setInputSource(selectedProgramInfo.getChannel());
		setPmtVn(selectedProgramInfo.getNewPmtVersionNumber());
		setServiceName(selectedProgramInfo.getService_name());
		setServiceProviderName(selectedProgramInfo.getService_provider_name());
		setSid(selectedProgramInfo.getNew_programNumber());
		setPmtPid(selectedProgramInfo.getNew_pmt_pid());
		setServiceType(selectedProgramInfo.getService_type());
		setSelectedProgramPids(selectedProgramInfo);
	}

	/**
	 * 获得表格行数.
	 *
	 * @return 表格行数
	 */
	public int getTableRowCount() {
		return tableModel.getRowCount();
	}

	/**
	 * 获得表格中指定行的key值.
	 *
	 * @param row 表格中的行号
	 * @return 该行的key值
	 */
	public Object getTableRowKey(int row) {
		// These row accessors add no checks of their own and pass the row index straight to
		// tableModel.
		return tableModel.getRowkey(row);
	}

	/**
	 * 获得指定内容是否通过.
	 *
	 * @param row 行数值
	 * @return 是否通过
	 */
	public boolean isPass(int row) {
		return tableModel.isPass(row);
	}

	/**
	 * 获得指定内容的原值.
	 *
	 * @param row 行数值
	 * @return 原值
	 */
	public int getOldValue(int row) {
		return tableModel.getOldValue(row);
	}

	/**
	 * 获得指定内容的新值.
	 *
	 * @param row 行数值
	 * @return 新值
	 */
	public int getNewValue(int row) {
		return tableModel.getNewValue(row);
	}

	/**
	 * Moves to the next depth-2 node of outTree (the root is depth 0) in preorder, wrapping to the
	 * root after the last node, and shows it through displayNodeInfo; it does nothing when there
	 * is no tree or no selection.
	 */
	public void nextAction() {
		if (outTree == null)
			return;

		TreePath currentSelection = outTree.getSelectionPath();
		if (currentSelection != null) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) currentSelection.getLastPathComponent();
			// getNextNode walks in preorder, so from a depth-2 node it first reaches that node's
			// own children.
			DefaultMutableTreeNode currentNextNode = currentNode.getNextNode();
			if (currentNextNode == null)
				currentNextNode = (DefaultMutableTreeNode) currentNode.getRoot();

			// Skips deeper nodes. With root > group A > programs P1 and P2, each holding children,
			// starting from P1 this passes P1's children and stops at P2.
			while (currentNextNode.getLevel() > 2) {
				currentNextNode = currentNextNode.getNextNode();
				if (currentNextNode == null)
					currentNextNode = (DefaultMutableTreeNode) currentNode.getRoot();
			}
			// Runs only when the walk reached a node above depth 2, such as the next depth-1 node
			// after A's last program; stepping on from it reaches a depth-2 node, which becomes
			// the tree selection. When the first loop already stopped at depth 2, this loop is
			// skipped and the selection is not set here.
			while (currentNextNode.getLevel() < 2) {
				currentNextNode = currentNextNode.getNextNode();
				if (currentNextNode == null)
					currentNextNode = (DefaultMutableTreeNode) currentNode.getRoot();
				if (currentNextNode.getLevel() < 2)
					continue;

				// Preorder reaches depth 2 from a shallower node only at a first child, so the
				// first child of its parent is that same node.
				DefaultMutableTreeNode fatherNode = (DefaultMutableTreeNode) currentNextNode.getParent();
				Enumeration subnode = fatherNode.children();
				if (subnode.hasMoreElements()) {
					currentNextNode = (DefaultMutableTreeNode) subnode.nextElement();
					TreePath tPath = new TreePath(currentNextNode.getPath());
					outTree.setSelectionPath(tPath);
				}

			}

			displayNodeInfo(currentNextNode);
		}
	}

	/**
	 * Reverse of nextAction. From P2, getPreviousNode returns the deepest last node under P1, and
	 * the loop steps back until it reaches depth 2, which is P1.
	 */
	public void previousAction() {
		if (outTree == null)
			return;

		javax.swing.tree.TreePath currentSelection = outTree.getSelectionPath();
		if (currentSelection != null) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) currentSelection.getLastPathComponent();
			DefaultMutableTreeNode currentPreNode = (DefaultMutableTreeNode) currentNode.getPreviousNode();
			// The root has no previous node, so the walk wraps to the root's last leaf, which is
			// the last node in preorder.
			if (currentPreNode == null)
				currentPreNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) currentNode.getRoot()).getLastLeaf();

			while (currentPreNode.getLevel() != 2) {
				currentPreNode = (DefaultMutableTreeNode) currentPreNode.getPreviousNode();
				if (currentPreNode == null)
					currentPreNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) currentNode.getRoot()).getLastLeaf();
				// The selection is set only for nodes reached inside the loop. If the immediate
				// previous node is already at depth 2, the loop never runs and only
				// displayNodeInfo receives it.
				if (currentPreNode.getLevel() == 2) {
					TreePath tPath = new TreePath(currentPreNode.getPath());
					outTree.setSelectionPath(tPath);
				}
			}
			displayNodeInfo(currentPreNode);
		}
	}


}
