/*
 * Table model listing one program's PIDs for output multiplexing, with one row each for the PCR
 * PID, the elementary streams, and the ECM and EMM PIDs. Each row holds a type label, the old PID,
 * the new PID, a pass flag and a key object in a hidden fifth column. addProgramInfo builds the
 * rows by calling the four add methods in that order. An edit to the new value or the pass flag is
 * copied to every row that shares the same old PID, which keeps rows for one PID in step.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class MuxOutProgramTableModel extends MuxOutProgramTableInfoModel
{
	// the fifth column (program_key) is kept in the data but not shown
	private int colNum = 4;

	public MuxOutProgramTableModel()
	{
		columnNames = new String[] { "Parameter Type", "Old Value", "New Value", "Pass", "program_key" };
	}

	public String getColumnName(int col)
	{
		return columnNames[col].toString();
	}

	public int getColumnCount()
	{
		return colNum;
	}

	public boolean isCellEditable(int row, int col)
	{
		// New Value can be edited only while the row's Pass flag equals Boolean true; Pass itself
		// can always be edited.
		if (col == 2)
		{
			Vector selRowData = (Vector) dataVector.elementAt(row);
			if (selRowData.elementAt(3).equals(true))
				return true;
		}
		else if(col==3)
		{
		    return true;
		}
		return false;
	}

	public Class<?> getColumnClass(int columnIndex)
	{
	    // New Value is declared Integer so the table edits it as a number. Other columns take the
	    // class of row 0's value, which needs at least one row and a non-null value in that cell.
	    if(columnIndex==2)
	    {
	        return Integer.class;
	    }
		return getValueAt(0, columnIndex).getClass();
	}

	public void setValueAt(Object aValue, int row, int column)
	{
		// Example: rows with old PIDs 256, 257 and 256; setting New Value 300 on row 0 writes 300
		// into rows 0 and 2. Writes to any other column are ignored but still fire a full data
		// change.
		if (column == 3 || column == 2)
		{
		    Vector selRowData = (Vector) dataVector.elementAt(row);
			// The old values must be Integer, which is how the add methods store them.
			int selOldValue=(Integer) selRowData.elementAt(1);
			for (int i = 0; i < dataVector.size(); i++)
			{
				Vector rowData = (Vector) dataVector.elementAt(i);
				int oldPid = (Integer) rowData.elementAt(1);
				if (selOldValue == oldPid)
					rowData.setElementAt(aValue, column);
			}
		}
		fireTableDataChanged();
	}

	public void addProgramInfo(ProgramListBean selectedProgramInfo)
	{
	    logger.info("selectedProgramInfo = "+selectedProgramInfo);
		addPcrPid(selectedProgramInfo);
		addElementaryPid(selectedProgramInfo);
		addEcmPid(selectedProgramInfo);
		addEmmPid(selectedProgramInfo);
		// Rows are appended to the existing ones; this method does not clear the model first.
		dataVector.trimToSize();
	}

	protected void addPcrPid(ProgramListBean selectedProgramInfo)
	{
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		// No PCR row is added when either the old or the new PCR PID is -1. Its key is a string
		// such as PCR_PID:100@200, not a mapping object.
		if (inPcrPid == -1)
			return;
		int outPcrPid = selectedProgramInfo.getNew_pcr_pid();
		if (outPcrPid != -1)
		{
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement("PCR PID");
			rowData.addElement(inPcrPid);
			rowData.addElement(outPcrPid);
			setPassColumn(outPcrPid, rowData);
			rowData.addElement("PCR_PID:"+inPcrPid+"@"+outPcrPid);
			dataVector.addElement(rowData);
		}
	}

	protected void addElementaryPid(ProgramListBean selectedProgramInfo)
	{
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		if (elementaryPids == null)
		{
			return;
		}
		for (int i = 0; i < elementaryPids.size(); i++)
		{
			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			int streamType = elementaryPid.getStreamType();
			// Entries with stream type -1 are skipped; the new PID is shown even if it is -1.
			if (streamType == -1)
				continue;
			int oldElementaryPid = elementaryPid.getOldElementaryPid();
			int newElementaryPid = elementaryPid.getNewElementaryPid();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement("Stream Type=" + streamType);
			rowData.addElement(oldElementaryPid);
			rowData.addElement(newElementaryPid);
			setPassColumn(newElementaryPid, rowData);
			rowData.addElement(elementaryPid);
			dataVector.addElement(rowData);

		}
	}

	protected void addEcmPid(ProgramListBean selectedProgramInfo)
	{
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		if (ecmPids == null)
			return;
		for (int i = 0; i < ecmPids.size(); i++)
		{
			ECMPIDMapping ecmPid = ecmPids.get(i);
			int inEcmPid = ecmPid.getOld_ecm_pid();
			// Only the old ECM PID is checked for -1, so a new value of -1 still gets a row; EMM
			// rows below follow the same rule.
			if (inEcmPid == -1)
				continue;
			int outEcmPid = ecmPid.getNew_ecm_pid();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement("ECM PID");
			rowData.addElement(inEcmPid);
			rowData.addElement(outEcmPid);
			setPassColumn(outEcmPid, rowData);
			rowData.addElement(ecmPid);
			dataVector.addElement(rowData);

		}
	}

	protected void addEmmPid(ProgramListBean selectedProgramInfo)
	{
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		if (emmPids == null)
			return;
		for (int i = 0; i < emmPids.size(); i++)
		{
			EMMPIDMapping emmPid = emmPids.get(i);
			int inEmmPid = emmPid.getOld_emm_pid();
			if (inEmmPid == -1)
				continue;
			int outEmmPid = emmPid.getNew_emm_pid();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement("EMM PID");
			rowData.addElement(inEmmPid);
			rowData.addElement(outEmmPid);
			setPassColumn(outEmmPid, rowData);
			rowData.addElement(emmPid);
			dataVector.addElement(rowData);
		}
	}

	/**
	 * Reads the hidden column 4 through DefaultTableModel's row vector.
	 */
	public Object getRowkey(int row)
	{
		return this.getValueAt(row, 4);
	}

	public boolean isPass(int row)
	{
		return (Boolean) this.getValueAt(row, 3);
	}
	
	/**
	 * This goes through setValueAt, so the new value spreads to all rows with the same old PID.
	 */
	public void setNewValue(int row,Object o)
	{
		setValueAt(o, row, 2);
	}
}
