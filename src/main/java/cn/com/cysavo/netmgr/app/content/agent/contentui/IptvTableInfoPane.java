/*
 * A titled panel that shows IPTV PID filter entries in a single-selection table, with Add and
 * Delete buttons below it. setIpFilterPidInfos loads a caller's Vector into the IptvInfoTableModel
 * and keeps a reference to that same Vector. addFilterPid and deleteFilterPid then change the
 * table and the Vector together. Button clicks go to a PidFilterDispose4Iptv built with this
 * panel. The Delete button is switched on only for rows whose entry has type 1, either by
 * selection changes or by the bit mask passed to updateButtonStatus.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose4Iptv;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.IptvInfoTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Two buttons: Add and Delete .
 */
public class IptvTableInfoPane extends JPanel implements ActionListener,
		ListSelectionListener {

	private JButton jbAdd;

	private JButton jbDelete;

	private JTable pidTable = null;

	private PropertySet languageSet = null;

	private PidFilterDispose4Iptv pidFilterDispose = null;

	/**
	 * This is the caller's own Vector, changed in place by addFilterPid and deletePid4FilterPids.
	 * It stays null until setIpFilterPidInfos is called, so those methods need that call first.
	 */
	private Vector<AgentPIDInfoMapping> filterPidInfos = null;

	private String source = null;

	/**
	 * buildUI creates pidTable and both buttons, and initListener registers listeners on them, so
	 * this order must be kept.
	 */
	public IptvTableInfoPane() {
		this.languageSet = PropertySet.getInstance();
		this.buildUI();
		this.initListener();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());

		JScrollPane tablePane = this.buildTablePane();
		JPanel buttonPane = this.buildButtonPane();

		this.add(tablePane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		this.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("Pid Filter")));
	}

	private void initListener() {
		this.pidTable.getSelectionModel().addListSelectionListener(this);
		this.pidFilterDispose = new PidFilterDispose4Iptv(this);

		this.jbAdd.addActionListener(this);
		this.jbDelete.addActionListener(this);

	}

	private JScrollPane buildTablePane() {
		this.pidTable = new JTable();
		this.setTableProperty();

		JScrollPane jsp = new JScrollPane(this.pidTable);

		return jsp;
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 1, 5, 1);

		this.jbAdd = new JButton(this.languageSet.getLanProperty("Add"));
		this.jbAdd.setPreferredSize(new Dimension(64, 20));
		this.jbAdd.setActionCommand("add");
		// Both buttons start disabled until updateButtonStatus or a row selection enables them.
		this.jbAdd.setEnabled(false);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(this.jbAdd, c);

		this.jbDelete = new JButton(this.languageSet.getLanProperty("Delete"));
		this.jbDelete.setPreferredSize(new Dimension(64, 20));
		this.jbDelete.setActionCommand("delete");
		this.jbDelete.setEnabled(false);
		c.gridx = 1;
		pane.add(this.jbDelete, c);

		pane.setPreferredSize(new Dimension(130, 25));
		return pane;
	}

	private void setTableProperty() {
		IptvInfoTableModel tableModel = new IptvInfoTableModel();

		this.pidTable.setModel(tableModel);
		// Only column 0 gets a width setting: 20 pixels preferred and 20 minimum.
		this.initColumnSize(0, 20, 20);

		this.pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	private void initColumnSize(int colIndex, int firstSize, int minSize) {
		TableColumnModel columnModel = this.pidTable.getColumnModel();
		TableColumn col = columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == this.jbAdd)
			this.pidFilterDispose.addAction();
		else if (o == this.jbDelete)
			this.pidFilterDispose.deleteAction();
	}

	public void valueChanged(ListSelectionEvent arg0) {
		Object o = arg0.getSource();
		if (o == this.pidTable.getSelectionModel()) {
			// Only acts once the selection has settled, so mouse, keyboard and programmatic
			// selections, such as setTableRowSelection, all update the Delete button here.
			if (!arg0.getValueIsAdjusting()) {
			int selRow = this.pidTable.getSelectedRow();
			// An empty selection leaves the Delete button in whatever state it already had.
			if (selRow < 0)
				return;

			AgentPIDInfoMapping selFilterPidInfo = this.getSelectedFilterPidInfo(selRow);
			// Only entries of type 1 may be deleted, so only they enable Delete.
			int type = selFilterPidInfo.getType();
			if (type == 1)
				this.jbDelete.setEnabled(true);
			else
				this.jbDelete.setEnabled(false);
			}
		}
	}

	/**
	 * The table is cleared and refilled from the Vector; the second argument is stored as the
	 * source.
	 */
	public void setIpFilterPidInfos(
			Vector<AgentPIDInfoMapping> filterPidInfos, String soucre) {
		this.filterPidInfos = filterPidInfos;
		this.setFilterPidInfos(filterPidInfos);
		this.setSource(soucre);
	}

	public JTable getPidTable() {
		return pidTable;
	}

	public int getSelectedRow() {
		return this.pidTable.getSelectedRow();
	}

	public AgentPIDInfoMapping getSelectedFilterPidInfo(int row) {
		IptvInfoTableModel tableModel = (IptvInfoTableModel) this.pidTable
				.getModel();
		AgentPIDInfoMapping pidInfo = tableModel.getPidInfo(row);
		return pidInfo;
	}

	private void setFilterPidInfos(Vector<AgentPIDInfoMapping> filterPids) {
		IptvInfoTableModel tableModel = (IptvInfoTableModel) this.pidTable
				.getModel();
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}

	public void addFilterPid(AgentPIDInfoMapping pidInfo) {
		IptvInfoTableModel tableModel = (IptvInfoTableModel) this.pidTable
				.getModel();
		tableModel.addPidInfo(pidInfo);

		// This mirrors the table row into the shared Vector; trimToSize shrinks its capacity to
		// its size.
		this.filterPidInfos.addElement(pidInfo);
		this.filterPidInfos.trimToSize();
	}

	/**
	 * Bit 0 of status controls Add and bit 1 controls Delete. For example, status 2 disables Add
	 * and enables Delete, and status 3 enables both.
	 */
	public void updateButtonStatus(int status) {
		int addStatus = status & 0x01;

		if (addStatus == 1)
			this.jbAdd.setEnabled(true);
		else
			this.jbAdd.setEnabled(false);

		int deleteStatus = (status & 0x02) >> 1;
		if (deleteStatus == 1)
			this.jbDelete.setEnabled(true);
		else
			this.jbDelete.setEnabled(false);
	}

	/**
	 * Clear pid filter information on ui.
	 * 
	 */
	public void clearPidFilterTableData() {
		IptvInfoTableModel tableModel = (IptvInfoTableModel) this.pidTable
				.getModel();
		tableModel.clear();
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Vector<AgentPIDInfoMapping> getFilterPidInfos() {
		return filterPidInfos;
	}

	/**
	 * The Vector must be pruned first, while the table still holds the selected row; once
	 * deletePid4UI removes it, the same index refers to a different entry.
	 */
	public void deleteFilterPid(int row) {
		this.deletePid4FilterPids(row);
		this.deletePid4UIBy(row);
	}

	/**
	 * Removes every filter pid sharing the selected row's new pid.
	 * 
	 * @param row
	 */
	private void deletePid4FilterPids(int row) {
		if (row < 0)
			return;

		AgentPIDInfoMapping selFilterPidInfo = this.getSelectedFilterPidInfo(row);
		int type = selFilterPidInfo.getType();
		if (type == 1) {
			// The loop walks backwards so that removals do not shift entries it has yet to visit.
			// For example, new pids [10, 20, 10] with 10 selected leave [20]. Entries of any other
			// type leave the Vector unchanged.
			for (int i = this.filterPidInfos.size() - 1; i >= 0; i--) {

				AgentPIDInfoMapping filterPidInfo = this.filterPidInfos.elementAt(i);
				int newFilterPid = filterPidInfo.getNew_pid();
				int newSelectedFilterPid = selFilterPidInfo.getNew_pid();
				if (newFilterPid == newSelectedFilterPid)
					this.filterPidInfos.removeElement(filterPidInfo);
			}

			this.filterPidInfos.trimToSize();
		}
	}

	/**
	 * Delete pid info on ui.
	 * 
	 * This method is invoked by the function deleteFilterPid(int row)
	 * 
	 * @param row
	 */
	private void deletePid4UIBy(int row) {
				this.deletePid4UI(row);
	}

	private void deletePid4UI(int row) {
		if (row < 0)
			return;

		IptvInfoTableModel tableModel = (IptvInfoTableModel) this.pidTable
				.getModel();
		// A row is removed only while Delete is enabled. The selection then moves to the row that
		// slid into the same index, or else to the previous row. For example, deleting row 2 of 3
		// leaves 2 rows and selects row 1. Deleting the only row selects nothing and leaves Delete
		// enabled.
		if (this.jbDelete.isEnabled()) {
			tableModel.removeRow(row);
			
			if (row <= tableModel.getRowCount() - 1) {
				this.setTableRowSelection(row);
				AgentPIDInfoMapping next = this.getSelectedFilterPidInfo(row);
				// setTableRowSelection also fires valueChanged, which applies the same type-1 rule
				// to the Delete button.
				this.jbDelete.setEnabled(next.getType() == 1);
			} else if (row != 0) {
				this.setTableRowSelection(row - 1);
				AgentPIDInfoMapping pid = this.getSelectedFilterPidInfo(row - 1);
				if (pid.getType() == 1)
					this.jbDelete.setEnabled(true);
				else
					this.jbDelete.setEnabled(false);
			}
		}
	}

	private void setTableRowSelection(int row) {
		this.pidTable.setRowSelectionInterval(row, row);
	}

	public JButton getJbDelete() {
		return jbDelete;
	}
}
