/*
 * Editable view of one output program's PCR, elementary, ECM and EMM PID rows, showing four
 * columns and keeping the row key hidden in the fifth. An edit to a new PID or a pass flag is
 * copied to every row that shares the same old PID.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class MuxOutProgramTableModel extends MuxOutProgramTableInfoModel
{
	public MuxOutProgramTableModel()
	{
		columnNames = new String[] { languageSet.getLanProperty("Parameter Type"),
				languageSet.getLanProperty("Old Value"), languageSet.getLanProperty("New Value"),
				languageSet.getLanProperty("Pass"), "program_key" };
	}

	public String getColumnName(int col)
	{
		return columnNames[col].toString();
	}

	public int getColumnCount()
	{
		return 4;
	}

	public boolean isCellEditable(int row, int col)
	{
		if (col == 2)
		{
			// The new value can be edited only while the row's pass flag is true; the pass flag
			// itself is always editable.
			Vector selRowData = (Vector) dataVector.elementAt(row);
			if (selRowData.elementAt(3).equals(true))
				return true;
		}
		else if(col==3)
			return true;
		return false;
	}

	public Class<?> getColumnClass(int columnIndex)
	{
		if (columnIndex == 2)
			return Integer.class;
		// Other columns take their class from the first row, which gives Boolean for the pass
		// column.
		return getValueAt(0, columnIndex).getClass();
	}

	public void setValueAt(Object aValue, int row, int column)
	{
		if (column == 2 || column == 3)
		{
			if (aValue == null || aValue.toString().equals(""))
			{
				// Blank input falls back to the row's current new value as text, or to "0" if that
				// is empty.
				aValue = ((Vector) getDataVector().elementAt(row)).get(2).toString();
				if (aValue.equals("") || aValue == null)
					aValue = "0";
			}
			Vector selRowData = (Vector) dataVector.elementAt(row);
			int selOldValue = (Integer) selRowData.elementAt(1);
			// Every row with the same old PID receives the value, so a PID 100 used as both the
			// PCR and the video PID is remapped in both rows at once.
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
		logger.info("selectedProgramInfo = " + selectedProgramInfo);

		// The program-number and PMT hooks are skipped, so only PID rows are listed.
		this.addPcrPid(selectedProgramInfo);
		this.addElementaryPid(selectedProgramInfo);
		this.addEcmPid(selectedProgramInfo);
		this.addEmmPid(selectedProgramInfo);


		dataVector.trimToSize();
	}
	
	public boolean isPass(int row)
	{
		return (Boolean) this.getValueAt(row, 3);
	}
}
