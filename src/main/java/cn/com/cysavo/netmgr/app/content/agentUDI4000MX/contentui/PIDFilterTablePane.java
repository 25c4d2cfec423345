/*
 * Shows PID remapping entries in a single-selection table with Add and Remove buttons, and keeps a
 * separate vector of those entries that the caller hands in with setFilterPidInfos. Button clicks
 * are forwarded to a PidFilterInfoHandle built with this pane. Removal updates both the vector and
 * the table model, while addFilterPidInfo touches only the table model. setFilterPidInfos must run
 * before removeFilterPid, because until then the vector is null and source is -1.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.PidFilterInfoHandle;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.PIDFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class PIDFilterTablePane extends JPanel implements ActionListener{

	private static final long serialVersionUID = 1L;
	private JButton jbAdd;
	private JButton jbRemove;
	private JTable pidTable = null;
	private Vector<AgentPIDInfoMapping> filterPidInfos = null;
	/**
	 * Source code of the loaded entries; it stays -1 until setFilterPidInfos supplies one.
	 */
	private int source = -1;
	
	private PidFilterInfoHandle pidFilterInfoHandle;
	
	public PIDFilterTablePane() {
		buildUI();
		initListener();
	}
	
	private void initListener() {
		// The handle gets this pane before the buttons are wired, so the first click already has a
		// target.
		pidFilterInfoHandle = new PidFilterInfoHandle(this);
		jbAdd.addActionListener(this);
		jbRemove.addActionListener(this);
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		
		// PID table
		PIDFilterTableModel model = new PIDFilterTableModel();
		pidTable = new JTable(model);
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollPane = new JScrollPane(pidTable);
		
		this.add(scrollPane, BorderLayout.CENTER);
		// buttonPane
        JPanel buttonPane = buildButtonPane();
        this.add(buttonPane, BorderLayout.SOUTH);
        
        this.setBorder(BorderFactory.createTitledBorder("PID Filter"));
	}
	
	private JPanel buildButtonPane() {
        JPanel pane = new JPanel();

        jbAdd = new JButton("Add");
        pane.add(jbAdd);

        jbRemove = new JButton("Remove");
        pane.add(jbRemove);
        return pane;
    }
	
	/**
	 * Stand-alone preview of the pane in a frame; nothing is loaded, so source stays -1 and the
	 * vector stays null.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(new PIDFilterTablePane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
		frame.pack();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(jbAdd == o) {
			pidFilterInfoHandle.addAction();
		} else if(jbRemove == o) {
			pidFilterInfoHandle.removeAction();
		}
	}
	
	public int getSource() {
		return source;
	}
	
	public JTable getPidTable() {
		return pidTable;
	}
	
	public Vector<AgentPIDInfoMapping> getFilterPidInfos() {
		return filterPidInfos;
	}
	
	/**
	 * 获得选择行的行号
	 * @return
	 */
	public int getSelectedRow() {
		return pidTable.getSelectedRow();
	}

	public void clearSelection() {
		pidTable.clearSelection();
	}
	
	/**
	 * Keeps the caller's vector itself and refills the table from it, replacing whatever rows were
	 * shown before.
	 */
	public void setFilterPidInfos(int source, Vector<AgentPIDInfoMapping> filterPidInfos) {
		this.source  = source;
		this.filterPidInfos = filterPidInfos;
		
		PIDFilterTableModel tableModel = (PIDFilterTableModel) pidTable.getModel();
		tableModel.clear();
		tableModel.addPidFilter(filterPidInfos);
	}
	
	/**
	 * Adds a row to the table model only; the vector given to setFilterPidInfos is left unchanged.
	 */
	public void addFilterPidInfo(AgentPIDInfoMapping filterPidInfo) {
		PIDFilterTableModel tableModel = (PIDFilterTableModel) pidTable.getModel();
		tableModel.addPid(filterPidInfo);
	}
	
	/**
	 * The vector entry is looked up through the model row, so it must be removed before the row is
	 * deleted; a negative row (no selection) makes both steps do nothing.
	 */
	public void removeFilterPid(int selectedRow) {
		deletePid4FilterPidInfosBy(selectedRow);
		deletePid4UIBy(selectedRow);
	}

	/**
	 * 从filterPidInfos中删除 
	 * @param selectedRow
	 */
	private void deletePid4FilterPidInfosBy(int selectedRow) {
		if(selectedRow < 0) return;
		AgentPIDInfoMapping selectedFilterPidInfo = getSelectedFilterPidInfo(selectedRow);
		deletePid4FilterPidInfos(selectedFilterPidInfo);
	}
	
	/**
	 * 从UI界面中删除
	 * @param selectedRow
	 */
	private void deletePid4UIBy(int selectedRow) {
		if(selectedRow < 0) return;
		PIDFilterTableModel tableModel = (PIDFilterTableModel) pidTable.getModel();
		tableModel.removeRow(selectedRow);
		// Keeps a selection next to the removed row: with 3 rows and row 2 removed, 2 rows remain,
		// so row 1 becomes selected; removing the only row 0 leaves nothing selected.
		if(selectedRow <= tableModel.getRowCount() - 1) {
			setTableRowSelection(selectedRow);
		} else if(selectedRow != 0) {
			setTableRowSelection(selectedRow - 1);
		}
	}
	
	/**
	 * 删除filterPidInfos 中的元素
	 * @param selectedPidInfo
	 */
	private void deletePid4FilterPidInfos(AgentPIDInfoMapping selectedPidInfo) {
		if(selectedPidInfo == null) return;
		int selChannel = selectedPidInfo.getChannel();
		int selOldPid = selectedPidInfo.getOld_pid();
		// Matches on channel and old PID, not on the object, and scans from the end, stopping at
		// the first hit, so among duplicates only the last one goes.
		for(int i = filterPidInfos.size() - 1; i >= 0; i--) {
			AgentPIDInfoMapping filterPidInfo = filterPidInfos.elementAt(i);
			int filterChannel = filterPidInfo.getChannel();
			int filterOldPid = filterPidInfo.getOld_pid();
			if(selChannel == filterChannel && selOldPid == filterOldPid) {
				filterPidInfos.removeElement(filterPidInfo);
				break;
			}
		}
		filterPidInfos.trimToSize();
	}
	
	/**
	 * 获得选择的filterPid 
	 * @param selectedRow
	 * @return
	 */
	private AgentPIDInfoMapping getSelectedFilterPidInfo(int selectedRow) {
		PIDFilterTableModel tableModel = (PIDFilterTableModel) pidTable.getModel();
		return tableModel.getPidInfo(selectedRow);
	}
	
	private void setTableRowSelection(int row) {
		pidTable.setRowSelectionInterval(row, row);
	}

}
