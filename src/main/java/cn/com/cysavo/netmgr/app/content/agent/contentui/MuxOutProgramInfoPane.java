/*
 * Dialog pane that shows one output program of a mux, lets the user edit its PIDs in a table, and
 * steps through the programs in the output tree. Button clicks go through actionPerformed to a
 * MuxOutProgramHandle, which calls back into this pane. nextAction and previousAction walk the
 * tree's level-2 nodes and share skipStartNode across their recursive calls. The table accessors
 * assume the table model is the MuxOutProgramTableModel that initModel creates and
 * setTableProperty installs.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxOutProgramInfoPane extends MuxOutProgramInfoUI {

	/**
	 * Read only by isCaItemSelected, so setOwner must be called before that method is used.
	 */
	private MuxInfoPane owner = null;

	// First status-1 node passed over in the current Next/Previous walk; null when no walk runs.
	private DefaultMutableTreeNode skipStartNode = null;

	protected MuxOutProgramHandle muxOutProgramDispose;

	public MuxOutProgramInfoPane(JFrame frame) {
		super(frame);
	}

	protected void initModel() {
		tableModel = new MuxOutProgramTableModel();
	}

	protected void initListener() {
		// The handler must exist before the buttons can fire, because actionPerformed forwards
		// every click to it; destroy sets it back to null.
		muxOutProgramDispose = new MuxOutProgramHandle(this);
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
		jbNext.addActionListener(this);
		jbPrevious.addActionListener(this);
	}

	protected void setTableProperty() {
		programInfoTable.setModel(tableModel);
		initColumnSize(0, 100, 100);
		initColumnSize(1, 80, 80);
		initColumnSize(2, 80, 80);
		initColumnSize(3, 80, 80);
		// Column 2 gets a PID editor whose number field is bounded by 0 and 8191, the 13-bit
		// transport stream PID range.
		TableColumn tcNewValue = programInfoTable.getColumnModel().getColumn(
				2);
		tcNewValue.setCellEditor(new PidNumberCellEditor(new JNumberField(4, 0,
				8191, true)));

	}

	/**
	 * Does nothing here, so the channel passed in by setSelectedProgramInfo is dropped, and
	 * getInputSource reports -1.
	 */
	protected void setInputSource(int channel) {

	}

	public int getInputSource() {
		return -1;
	}

	public void updateSelProgramInfoUi(ProgramListBean selectedProgramInfo) {
		// Rebuilds the table and the output tree from the chosen program before the dialog closes.
		setSelectedProgramPids(selectedProgramInfo);
		updateOutTreeUi(selectedProgramInfo);
		// 1 = closed with OK
		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbOk) {
			muxOutProgramDispose.okAction();
		} else if (o == jbCancel) {
			muxOutProgramDispose.closeAction();
		} else if (o == jbNext) {
			muxOutProgramDispose.nextAction();
		} else if (o == jbPrevious) {
			muxOutProgramDispose.previousAction();
		}
	}

	/**
	 * 下一个输出
	 */
	public void nextAction() {
		if (outTree == null)
			return;
		TreePath path = outTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// getNextNode walks the tree in preorder and returns null past the last node, so the
			// walk wraps to the root. Example: with root, one group and programs A and B, moving
			// from B wraps to the root (level 0), then the group (level 1), then stops on A (level
			// 2).
			DefaultMutableTreeNode nextNode = node.getNextNode();

			if (nextNode == null) {
				nextNode = (DefaultMutableTreeNode) node.getRoot();
			}
			// Skips the root and group nodes; only level-2 nodes hold a ProgramListBean. With no
			// level-2 node anywhere in the tree the walk stops once it comes back to the start node.
			while (nextNode.getLevel() != 2) {
				if (nextNode == node)
					return;
				nextNode = nextNode.getNextNode();
				if (nextNode == null) {
					nextNode = (DefaultMutableTreeNode) node.getRoot();
				}
			}
			// Level-2 nodes carry a ProgramListBean as their user object, so the cast holds once
			// the loop exits.
			ProgramListBean p = (ProgramListBean) nextNode.getUserObject();
			// A program with PMT status 1 is shown and then passed over by recursing, so the
			// dialog stops on the next program with another status. If every program has status 1,
			// the walk stops once it reaches the first program it passed over.
			if (p.getPmtStatus() == 1) {
				displayNodeInfo(nextNode);
				if (skipStartNode == nextNode) {
					skipStartNode = null;
					return;
				}
				if (skipStartNode == null)
					skipStartNode = nextNode;
				// Each consecutive status-1 program adds one level of recursion before a program
				// with another status or the first skipped node ends the walk.
				nextAction();
			} else {
				skipStartNode = null;
				displayNodeInfo(nextNode);
			}

		}

	}

	/**
	 * 上一个输出
	 */
	public void previousAction() {
		if (outTree == null)
			return;
		TreePath path = outTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// Walks the tree in reverse preorder. Because the root comes first in preorder,
			// running off the start wraps to the root's last leaf, not to the root.
			DefaultMutableTreeNode previousNode = node.getPreviousNode();
			if (previousNode == null) {
				previousNode = ((DefaultMutableTreeNode) node.getRoot())
						.getLastLeaf();
			}
			while (previousNode.getLevel() != 2) {
				if (previousNode == node)
					return;
				previousNode = previousNode.getPreviousNode();
				if (previousNode == null) {
					previousNode = ((DefaultMutableTreeNode) node.getRoot())
							.getLastLeaf();
				}
			}
			ProgramListBean p = (ProgramListBean) previousNode.getUserObject();
			// Same skip rule as nextAction, sharing skipStartNode, so a status-1 run is passed
			// over in reverse order.
			if (p.getPmtStatus() == 1) {
				displayNodeInfo(previousNode);
				if (skipStartNode == previousNode) {
					skipStartNode = null;
					return;
				}
				if (skipStartNode == null)
					skipStartNode = previousNode;
				previousAction();
			} else {
				skipStartNode = null;
				displayNodeInfo(previousNode);
			}
		}
	}

	/**
	 * Fills the form from the bean's new values (PMT version, program number, PMT PID) and then
	 * fills the PID table.
	 */
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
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

	protected void setSelectedProgramPids(ProgramListBean selectedProgramInfo) {
		// Clearing first keeps the table to the rows of this one program, not an accumulation of
		// earlier selections.
		MuxOutProgramTableModel tableModel = (MuxOutProgramTableModel) programInfoTable
				.getModel();
		tableModel.clear();
		tableModel.addProgramInfo(selectedProgramInfo);
	}

	protected void destroy() {
		// The parent's cleanup runs before the handler is released.
		super.destroy();
		muxOutProgramDispose = null;
	}

	public int getTableRowCount() {
		MuxOutProgramTableModel tableModel = (MuxOutProgramTableModel) programInfoTable
				.getModel();
		return tableModel.getRowCount();

	}

	/**
	 * The row index is passed through unchecked to the table model, and so are the indexes of the
	 * accessors below.
	 */
	public Object getTableRowKey(int row) {
		MuxOutProgramTableModel tableModel = (MuxOutProgramTableModel) programInfoTable
				.getModel();
		return tableModel.getRowkey(row);
	}

	public boolean isPass(int row) {
		MuxOutProgramTableModel tableModel = (MuxOutProgramTableModel) programInfoTable
				.getModel();
		return tableModel.isPass(row);
	}

	public int getOldValue(int row) {
		MuxOutProgramTableModel tableModel = (MuxOutProgramTableModel) programInfoTable
				.getModel();
		return tableModel.getOldValue(row);
	}

	public int getNewValue(int row) {
		MuxOutProgramTableModel tableModel = (MuxOutProgramTableModel) programInfoTable
				.getModel();
		return tableModel.getNewValue(row);
	}

	public boolean isCaItemSelected() {
		return owner.isCaItemSelected();
	}

	public void setOwner(MuxInfoPane owner) {
		this.owner = owner;
	}

	/* device type the caller opened the pane for (-1 when not given) */
	protected int deviceType = -1;

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
}
