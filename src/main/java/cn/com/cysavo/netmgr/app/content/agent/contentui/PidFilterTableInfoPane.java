/*
 * A Swing panel lists the filter PID entries of one MuxOutChnProgramInfo in a single-selection
 * table, with Add, Delete and Edit buttons below it. setMuxOutChnProgramInfo loads that object's
 * filter PIDs into the table model. A delete reads each selected row's channel and old PID and
 * removes the first match, scanning from the end, from the object's filter and used PID vectors.
 * It then sets every matching PID in the output programs to 8191 and only then removes the table
 * rows. Button clicks are forwarded to pidFilterDisposeIF, and the delete methods need
 * muxOutChnProgramInfo to be set first.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PidFilterDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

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
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Displays program configuration information use PID filter in a tables.
 * It also provides a scrolling view of the PIDs use the information showing currently in the table.
 */
public class PidFilterTableInfoPane extends JPanel implements ActionListener {

	protected Logger logger = Logger.getLogger(getClass());

	protected JButton jbAdd;

	protected JButton jbDelete;

	protected JButton jbEdit;

	protected JTable pidTable = null;

	/**
	 * Supplies the localized text for the button labels and the border title through
	 * getLanProperty.
	 */
	protected PropertySet languageSet = null;

	protected PidFilterInfoTableModel tableModel = null;

	protected PidFilterDisposeIF pidFilterDisposeIF = null;

	protected MuxOutChnProgramInfo muxOutChnProgramInfo = null;
	
	/**
	 * Kept here and also passed to the table model by setSource.
	 */
	protected String[][] source = null;
	
	public PidFilterTableInfoPane() {
		languageSet = PropertySet.getInstance();
		// initModel must run before buildUI, because setTableProperty installs tableModel and
		// sizes columns 0 to 2 of it.
		this.initModel();
		this.buildUI();
		this.initListener();
	}

	protected void initModel() {
		tableModel = new PidFilterInfoTableModel();
	}

	protected void buildUI() {
		this.setLayout(new BorderLayout());
		pidTable = new JTable();
		setTableProperty();
		JScrollPane jsp = new JScrollPane(pidTable);
		JPanel buttonPane = buildButtonPane();
		this.add(jsp,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
		this.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Pid Filter")));
	}

	protected void initListener() {
	}

	protected void setTableProperty() {
		pidTable.setModel(tableModel);
		initColumnSize(0, 50, 50);
		initColumnSize(1, 50, 50);
		initColumnSize(2, 50, 50);
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	protected void initColumnSize(int colIndex, int firstSize, int minSize) {
		TableColumnModel columnModel = pidTable.getColumnModel();
		TableColumn col = columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	protected JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setActionCommand("add");
		buttonPane.add(jbAdd);
		jbDelete = new JButton(languageSet.getLanProperty("Delete"));
		jbDelete.setActionCommand("delete");
		buttonPane.add(jbDelete);
		jbEdit = new JButton(languageSet.getLanProperty("Edit"));
		jbEdit.setActionCommand("edit");
		buttonPane.add(jbEdit);
		return buttonPane;
	}

	public static void main(String[] args) {
		// Creates a PropertySet before the panel, because the panel's constructor reads
		// PropertySet.getInstance().
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new PidFilterTableInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public JTable getPidTable() {
		return pidTable;
	}
	
	public int getSelectedRow() {
		return pidTable.getSelectedRow();
	}
	
	public int[] getSelectedRows() {
		return pidTable.getSelectedRows();
	}
	
	/**
	 * Casts the table's current model, so it works only while a PidFilterInfoTableModel is
	 * installed.
	 */
	public AgentPIDInfoMapping getSelectedFilterPidInfo(int row) {
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel)pidTable.getModel();
		return tableModel.getPidInfo(row);
	}
	
	private Vector<AgentPIDInfoMapping> getSelectedFilterPidInfos(int[] rows) {
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel)pidTable.getModel();
		return tableModel.getPidInfos(rows);
	}
	
	/**
	 * A null argument is ignored, and the previous program info and table rows are kept.
	 */
	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		if (null != muxOutChnProgramInfo) {
			this.muxOutChnProgramInfo = muxOutChnProgramInfo;
			setFilterPids(this.muxOutChnProgramInfo.getFilterPids());
		}
	}
	
	public void clearSelection() {
		pidTable.clearSelection();
	}
	
	private void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel)pidTable.getModel();
		// Clears the model first, so loading a new program info replaces the rows instead of
		// adding to them.
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}
	
	public void addFilterPid(AgentPIDInfoMapping pidInfo) {
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel)pidTable.getModel();
		tableModel.addPidInfo(pidInfo);
	}

	public void updateFilterPid(int row, AgentPIDInfoMapping pidInfo) {
		if (row < 0) {
			return;
		}
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel)pidTable.getModel();
		tableModel.updateRow(row, pidInfo);
	}
	
	/**
	 * The steps read the row's entry from the table, so the table row is removed last, after the
	 * data updates.
	 */
	public void deleteFilterPid(int row) {
		deletePid4FilterPids(row);
		deletePid4UsedPids(row);
		updateOutProgramPidsBy(row);
		deletePid4UIBy(row);
	}

	public void deleteFilterPids(int[] rows) {
		deletePid4FilterPidsBy(rows);
		deletePid4UsedPidsBy(rows);
		updateOutProgramPidsBy(rows);
		deletePid4UIBy(rows);
	}

	protected void deletePid4FilterPids(int row) {
		if (row < 0) {
			return;
		}
		AgentPIDInfoMapping selectedPid = getSelectedFilterPidInfo(row);
		deletePid4FilterPids(selectedPid);
	}

	protected void deletePid4FilterPidsBy(int[] rows) {
		if (rows.length < 0) {
			return;
		}
		Vector<AgentPIDInfoMapping> selectedPids = getSelectedFilterPidInfos(rows);
		for (AgentPIDInfoMapping selectedPid : selectedPids) {
			deletePid4FilterPids(selectedPid);
		}
	}

	protected void deletePid4UsedPids(int row) {
		if (row < 0) {
			return;
		}
		AgentPIDInfoMapping selectedPid = getSelectedFilterPidInfo(row);
		deletePid4UsedPids(selectedPid);
	}

	protected void deletePid4UsedPidsBy(int[] rows) {
		if (rows.length < 0) {
			return;
		}
		Vector<AgentPIDInfoMapping> selectedPids = getSelectedFilterPidInfos(rows);
		for (AgentPIDInfoMapping selectedPid : selectedPids) {
			deletePid4UsedPids(selectedPid);
		}
	}

	protected void updateOutProgramPidsBy(int row) {
		if (row < 0) {
			return;
		}
		AgentPIDInfoMapping selectedPid = getSelectedFilterPidInfo(row);
		updateOutProgramPids(selectedPid);
	}

	protected void updateOutProgramPidsBy(int[] rows) {
		if (rows.length < 0) {
			return;
		}
		Vector<AgentPIDInfoMapping> selectedPids = getSelectedFilterPidInfos(rows);
		for (AgentPIDInfoMapping selectedPid : selectedPids) {
			updateOutProgramPids(selectedPid);
		}
	}

	protected void deletePid4UIBy(int row) {
		deletePid4UI(row);
	}

	/**
	 * With rows in ascending order, as JTable.getSelectedRows gives them, deleting from the last
	 * index first keeps the lower indices valid. For rows {1,3}, row 3 goes first and row 1 is
	 * still row 1. Going forward, the old row 3 would shift to index 2 after row 1 was removed.
	 */
	protected void deletePid4UIBy(int[] rows) {
		if (rows.length < 0) {
			return;
		}
		
		for (int i = rows.length - 1; i > -1; i--) {
			deletePid4UI(rows[i]);
		}
	}
	
	/**
	 * Matches on channel plus old PID, not on object identity. Scanning from the end with a break
	 * removes only the last matching element. trimToSize then shrinks the vector's capacity to its
	 * new size.
	 */
	private void deletePid4FilterPids(AgentPIDInfoMapping selectedPid) {
		if (null == selectedPid) {
			return;
		}
		Vector<AgentPIDInfoMapping> filterPids = this.muxOutChnProgramInfo.getFilterPids();
		int selChannel = selectedPid.getChannel();
		int selOldPid = selectedPid.getOld_pid();
		for (int i = filterPids.size() - 1; i >= 0; i--) {
			AgentPIDInfoMapping filterPid = filterPids.elementAt(i);
			int filterChannel = filterPid.getChannel();
			int filterOldPid = filterPid.getOld_pid();
			if (selChannel == filterChannel && selOldPid == filterOldPid) {
				filterPids.removeElement(filterPid);
				break;
			}
		}
		filterPids.trimToSize();
	}

	/**
	 * Uses the same match rule as the filter-PID removal, applied to the program info's used PIDs.
	 */
	private void deletePid4UsedPids(AgentPIDInfoMapping selectedPid) {
		if (null == selectedPid) {
			return;
		}
		Vector<AgentPIDInfoMapping> usedPids = this.muxOutChnProgramInfo.getUsedPids();
		int selChannel = selectedPid.getChannel();
		int selOldPid = selectedPid.getOld_pid();
		for (int i = usedPids.size() - 1; i >= 0; i--) {
			AgentPIDInfoMapping usedPid = usedPids.elementAt(i);
			int usedChannel = usedPid.getChannel();
			int usedOldPid = usedPid.getOld_pid();
			if (selChannel == usedChannel && selOldPid == usedOldPid) {
				usedPids.removeElement(usedPid);
				break;
			}
		}
		usedPids.trimToSize();
	}

	/**
	 * Checks every output program, and every matching PCR, elementary, ECM and EMM mapping is set
	 * to 8191, because no loop stops early. The channel must match in each case.
	 */
	private void updateOutProgramPids(AgentPIDInfoMapping selectedPid) {
		if (null == selectedPid) {
			return;
		}
		int selChannel = selectedPid.getChannel();
		int selPidIn = selectedPid.getOld_pid();
		Vector<ProgramListBean> outProgramInfos = this.muxOutChnProgramInfo.getOutProgramInfos();
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int inChannel = outProgramInfo.getChannel();
			int inPcrPid = outProgramInfo.getOld_pcr_pid();
			// An old PCR PID of -1 is skipped, so a selected old PID of -1 never clears a PCR. The
			// elementary, ECM and EMM checks below have no such guard.
			if (inPcrPid != -1 && selChannel == inChannel && selPidIn == inPcrPid) {
				outProgramInfo.setNew_pcr_pid(8191);
			}

			// A null list of elementary, ECM or EMM mappings is skipped, and the program's other
			// lists are still checked.
			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
			if (null != elementaryPids) {
				for (ElementaryPidMapping elementaryPid : elementaryPids) {
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					if (selChannel == inChannel && selPidIn == inElementaryPid) {
						elementaryPid.setNewElementaryPid(8191);
					}
				}
			}

			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if (null != ecmPids) {
				for (ECMPIDMapping ecmPid : ecmPids) {
					int inEcmPid = ecmPid.getOld_ecm_pid();
					if (selChannel == inChannel && selPidIn == inEcmPid) {
						ecmPid.setNew_ecm_pid(8191);
					}
				}
			}

			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (null != emmPids) {
				for (EMMPIDMapping emmPid : emmPids) {
					int inEmmPid = emmPid.getOld_emm_pid();
					if (selChannel == inChannel && selPidIn == inEmmPid) {
						emmPid.setNew_emm_pid(8191);
					}
				}
			}
		}
	}

	private void deletePid4UI(int row) {
		if (row < 0) {
			return;
		}
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel) this.pidTable.getModel();
		tableModel.removeRow(row);
		// After removal, the next row slides into the same index and is selected when it exists;
		// otherwise the new last row is selected. With 3 rows, deleting row 2 leaves 2 rows, so
		// row 1 is selected. Deleting the only row 0 leaves the selection empty.
		if (row <= tableModel.getRowCount() - 1) {
			setTableRowSelection(row);
		} else {
			if (row != 0){
				setTableRowSelection(row - 1);
			}
		}
	}
	
	private void setTableRowSelection(int row) {
		pidTable.setRowSelectionInterval(row, row);
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Picks the action by comparing the event source against the three button references.
		Object o = arg0.getSource();
		if (o == this.jbAdd) {
			this.pidFilterDisposeIF.addAction();
		} else if (o == this.jbDelete) {
			this.pidFilterDisposeIF.deleteAction();
		} else if (o == this.jbEdit) {
			this.pidFilterDisposeIF.editAction();
		}
	}

	public String[][] getSource() {
		return source;
	}

	/**
	 * Stores the array and hands the same reference to the table model.
	 */
	public void setSource(String[][] source) {
		this.source = source;
		PidFilterInfoTableModel tableModel = (PidFilterInfoTableModel)pidTable.getModel();
		tableModel.setSource(source);
	}

	public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
		return muxOutChnProgramInfo;
	}

	/**
	 * Enables or disables all three buttons together.
	 */
	public void buttonStateChange(boolean flag) {
		this.jbAdd.setEnabled(flag);
		this.jbDelete.setEnabled(flag);
		this.jbEdit.setEnabled(flag);
	}
}
