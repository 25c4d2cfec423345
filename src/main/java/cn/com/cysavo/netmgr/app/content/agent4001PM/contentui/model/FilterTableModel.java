/*
 * Builds the filter selection table from PM4001 program beans. Each row holds a 1-based index
 * string, the service name or old program number, a Boolean that is true when that number appears
 * in the filter list, and the bean itself in a hidden fourth column. setAllFilterPns must be
 * called before addProgramInfo, because every row checks that list.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class FilterTableModel extends DefaultTableModel
{
	private Logger logger = Logger.getLogger(getClass());
	private String[] columnNames = null;
	private int colNum = 3;

	private Vector<AgentPNInfoMapping> allFilterPns = null;

	public FilterTableModel()
	{
		this.columnNames = new String[] { "Index", "Program", "Select", "Program Key" };
	}

	public int getColumnCount()
	{
		return this.colNum;
	}

	public String getColumnName(int column)
	{
		return this.columnNames[column].toString();
	}

	/**
	 * Only columns 0 to 2 are reported, so the Select checkbox is the only visible editable cell.
	 */
	public boolean isCellEditable(int row, int column)
	{
		if (column < 2) {
			return false;
		}
		return true;
	}

	public void clear()
	{
		this.dataVector.removeAllElements();
		fireTableDataChanged();
	}

	/**
	 * Each element is cast to PM4001ProgramListBean, so any other bean type fails here. Rows are
	 * appended to existing ones and numbering restarts at 1.
	 */
	public void addProgramInfo(Vector<ProgramListBean> filterProgramInfos)
	{
		PM4001ProgramListBean programInfo = null;

		int index = 0;
		String serviceName = null;
		int old_programNumber = 0;

		for (int i = 0; i < filterProgramInfos.size(); i++) {
			programInfo = (PM4001ProgramListBean)filterProgramInfos.get(i);

			serviceName = programInfo.getService_name();

			old_programNumber = programInfo.getOld_programNumber();
			index++;

			Vector rowData = new Vector();
			rowData.addElement(String.valueOf(index));
			if (serviceName != null)
				rowData.addElement(serviceName);
			else {
				rowData.addElement(String.valueOf(old_programNumber));
			}
			boolean pnExist = isExistPn(old_programNumber);
			if (pnExist)
				rowData.addElement(new Boolean(true));
			else {
				rowData.addElement(new Boolean(false));
			}
			rowData.addElement(programInfo);

			this.dataVector.addElement(rowData);
		}

		this.dataVector.trimToSize();
	}

	/**
	 * Matches on the old program number; for example pn 7 with filter mappings for 3 and 7 yields
	 * true, so that row starts checked.
	 */
	private boolean isExistPn(int pn)
	{
		for (int i = 0; i < this.allFilterPns.size(); i++) {
			AgentPNInfoMapping pnInfo = this.allFilterPns.get(i);
			int existPn = pnInfo.getOld_pn();

			if (pn == existPn) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the bean stored in the hidden fourth cell of the given model row.
	 */
	public ProgramListBean getProgramInfo(int row) {
		return (ProgramListBean)getValueAt(row, 3);
	}

	/**
	 * Uses the class from row 0 so the Boolean column renders as a checkbox; an empty table falls
	 * back to the default class.
	 */
	public Class getColumnClass(int col)
	{
		if (getRowCount() == 0)
			return super.getColumnClass(col);
		return getValueAt(0, col).getClass();
	}

	public void setAllFilterPns(Vector<AgentPNInfoMapping> allFilterPns)
	{
		this.allFilterPns = allFilterPns;
	}
}
