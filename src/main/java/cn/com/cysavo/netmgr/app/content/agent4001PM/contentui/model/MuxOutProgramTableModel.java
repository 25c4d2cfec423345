/*
 * Lists the PID remapping of one selected program as rows of parameter type, old PID, new PID, a
 * Pass flag and a key. addProgramInfo appends PCR, elementary, ECM and EMM rows in that order.
 * Each row's Pass starts false only when its old PID is in the leach list, so setLeachPids should
 * be called first. Edits to New Value or Pass are copied to every row that shares the old PID, and
 * New Value can be edited only while that row passes. The key sits in a fifth cell beyond the four
 * reported columns and is read through getRowkey.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class MuxOutProgramTableModel extends MuxOutProgramTableInfoModel
{
	private int colNum = 4;

	/**
	 * Holds only the result for the most recently added row; each add method overwrites it before
	 * use.
	 */
	private boolean isLeach = false;

	/**
	 * Old PIDs whose rows start with Pass false. The list is empty by default, so every row passes
	 * until one is set.
	 */
	private Vector<Integer> leachPids = new Vector<Integer>();

	public void setLeachPids(Vector<Integer> leachPids)
	{
		this.leachPids = leachPids;
	}

	public MuxOutProgramTableModel()
	{
		this.columnNames = new String[] { "Parameter Type", "Old Value", "New Value", "Pass", "program_key" };
	}

	public String getColumnName(int col)
	{
		return this.columnNames[col].toString();
	}

	public int getColumnCount()
	{
		return this.colNum;
	}

	/**
	 * Example: a row whose Pass is false rejects edits to New Value until its Pass cell is ticked.
	 */
	public boolean isCellEditable(int row, int col)
	{
		if (col == 2) {
			Vector selRowData = (Vector)this.dataVector.elementAt(row);
			if (selRowData.elementAt(3).equals(Boolean.valueOf(true)))
				return true;
		}
		else if (col == 3) {
			return true;
		}
		return false;
	}

	public Class<?> getColumnClass(int columnIndex)
	{
		if (columnIndex == 2) {
			return Integer.class;
		}
		// Other columns take the class of row 0's cell, so this relies on at least one row being
		// present.
		return getValueAt(0, columnIndex).getClass();
	}

	public void setValueAt(Object aValue, int row, int column)
	{
		// Example: if the PCR and a video stream both have old PID 256, unticking Pass on one row
		// unticks both, which keeps one decision per input PID.
		if (column == 3) {
			Vector selRowData = (Vector)this.dataVector.elementAt(row);
			int selOldValue = ((Integer)selRowData.elementAt(1)).intValue();

			for (int i = 0; i < this.dataVector.size(); i++) {
				Vector rowData = (Vector)this.dataVector.elementAt(i);
				int oldPid = ((Integer)rowData.elementAt(1)).intValue();

				if (selOldValue == oldPid)
					rowData.setElementAt(aValue, 3);
			}
		}
		else if (column == 2) {
			Vector selRowData = (Vector)this.dataVector.elementAt(row);
			int selOldValue = ((Integer)selRowData.elementAt(1)).intValue();

			for (int i = 0; i < this.dataVector.size(); i++) {
				Vector rowData = (Vector)this.dataVector.elementAt(i);
				int oldPid = ((Integer)rowData.elementAt(1)).intValue();

				if (selOldValue == oldPid) {
					rowData.setElementAt(aValue, 2);
				}
			}
		}
		// A full data-changed event is fired because several rows may have changed.
		fireTableDataChanged();
	}

	public void addProgramInfo(ProgramListBean selectedProgramInfo)
	{
		this.logger.info("selectedProgramInfo = " + selectedProgramInfo);
		addPcrPid(selectedProgramInfo);
		addElementaryPid(selectedProgramInfo);
		addEcmPid(selectedProgramInfo);
		addEmmPid(selectedProgramInfo);

		this.dataVector.trimToSize();
	}

	protected void addPcrPid(ProgramListBean selectedProgramInfo)
	{
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		// A PCR row is added only when both the old and the new PCR PID differ from -1.
		if (inPcrPid != -1) {
			int outPcrPid = selectedProgramInfo.getNew_pcr_pid();
			if (outPcrPid != -1) {
				Vector rowData = new Vector();
				rowData.addElement("PCR PID");
				rowData.addElement(Integer.valueOf(inPcrPid));
				rowData.addElement(Integer.valueOf(outPcrPid));
				this.isLeach = isLeach4(inPcrPid);
				if (this.isLeach)
					rowData.addElement(new Boolean(false));
				else {
					rowData.addElement(new Boolean(true));
				}
				// The PCR key is text built from both PIDs, so old 256 and new 512 give
				// PCR_PID:256@512; the other row kinds store their mapping object instead.
				rowData.addElement("PCR_PID:" + inPcrPid + "@" + outPcrPid);

				this.dataVector.addElement(rowData);
			}
		}
	}

	protected void addElementaryPid(ProgramListBean selectedProgramInfo) {
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();

		if (elementaryPids != null) {
			for (int i = 0; i < elementaryPids.size(); i++) {
				ElementaryPidMapping elementaryPid = elementaryPids.get(i);

				int streamType = elementaryPid.getStreamType();

				// Streams with type -1 are skipped without their PIDs being checked.
				if (streamType != -1) {
					int oldElementaryPid = elementaryPid.getOldElementaryPid();
					int newElementaryPid = elementaryPid.getNewElementaryPid();

					Vector rowData = new Vector();
					rowData.addElement("Stream Type=" + streamType);
					rowData.addElement(Integer.valueOf(oldElementaryPid));
					rowData.addElement(Integer.valueOf(newElementaryPid));
					this.isLeach = isLeach4(oldElementaryPid);
					if (this.isLeach)
						rowData.addElement(new Boolean(false));
					else {
						rowData.addElement(new Boolean(true));
					}
					rowData.addElement(elementaryPid);
					this.dataVector.addElement(rowData);
				}
			}
		}
	}

	protected void addEcmPid(ProgramListBean selectedProgramInfo) {
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		if (ecmPids != null) {
			for (int i = 0; i < ecmPids.size(); i++) {
				ECMPIDMapping ecmPid = ecmPids.get(i);

				int inEcmPid = ecmPid.getOld_ecm_pid();
				// Only the old ECM PID is tested against -1; the new PID is shown whatever its
				// value.
				if (inEcmPid != -1) {
					int outEcmPid = ecmPid.getNew_ecm_pid();

					Vector rowData = new Vector();
					rowData.addElement("ECM PID");
					rowData.addElement(Integer.valueOf(inEcmPid));
					rowData.addElement(Integer.valueOf(outEcmPid));
					this.isLeach = isLeach4(inEcmPid);
					if (this.isLeach)
						rowData.addElement(new Boolean(false));
					else {
						rowData.addElement(new Boolean(true));
					}
					rowData.addElement(ecmPid);
					this.dataVector.addElement(rowData);
				}
			}
		}
	}

	protected void addEmmPid(ProgramListBean selectedProgramInfo) {
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		if (emmPids != null)
			for (int i = 0; i < emmPids.size(); i++) {
				EMMPIDMapping emmPid = emmPids.get(i);

				int inEmmPid = emmPid.getOld_emm_pid();
				// As with ECM, only the old EMM PID must differ from -1.
				if (inEmmPid != -1) {
					int outEmmPid = emmPid.getNew_emm_pid();

					Vector rowData = new Vector();
					rowData.addElement("EMM PID");
					rowData.addElement(Integer.valueOf(inEmmPid));
					rowData.addElement(Integer.valueOf(outEmmPid));
					this.isLeach = isLeach4(inEmmPid);
					if (this.isLeach)
						rowData.addElement(new Boolean(false));
					else {
						rowData.addElement(new Boolean(true));
					}
					rowData.addElement(emmPid);
					this.dataVector.addElement(rowData);
				}
			}
	}

	private boolean isLeach4(int inPid)
	{
		// Compares by int value, so the Integer objects need not be the same instances.
		for (int i = 0; i < leachPids.size(); i++) {
			if (leachPids.elementAt(i).intValue() == inPid)
				return true;
		}
		return false;
	}

	public Object getRowkey(int row) {
		return getValueAt(row, 4);
	}

	public boolean isPass(int row) {
		return ((Boolean)getValueAt(row, 3)).booleanValue();
	}

	/**
	 * Goes through setValueAt, so the new value is also copied to every row with the same old PID.
	 */
	public void setNewValue(int row, Object o) {
		setValueAt(o, row, 2);
	}
}
