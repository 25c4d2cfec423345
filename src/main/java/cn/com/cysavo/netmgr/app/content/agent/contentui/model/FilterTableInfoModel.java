/*
 * Backs the program-filter table: each program becomes a row of a 1-based index, a display name, a
 * Boolean selected flag and the ProgramListBean itself. The bean sits in a fourth column that
 * getColumnCount hides, so getProgramInfo can read it back by row. setAllFilterPns must be called
 * before addProgramInfo, because the selected flag comes from matching each program's old program
 * number against those mappings.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class FilterTableInfoModel extends DefaultTableModel
{
	protected Logger logger = Logger.getLogger(this.getClass());
	protected String[] columnNames = null;
	protected int colNum = 3;
	protected Vector<AgentPNInfoMapping> allFilterPns = null;
	
	public FilterTableInfoModel()
	{
		columnNames = new String[] { "Index", "Program", 
				"Select", "Program Key" };
	}

	public int getColumnCount()
	{
		return colNum;
	}

	public String getColumnName(int column)
	{
		return columnNames[column].toString();
	}

	public boolean isCellEditable(int row, int column)
	{
		// Index and name are read-only, so among the visible columns only Select can be edited.
		if (column < 2)
			return false;
		return true;
	}

	public void clear()
	{
		dataVector.removeAllElements();
		this.fireTableDataChanged();
	}

	public void addProgramInfo(Vector<ProgramListBean> filterProgramInfos)
	{
		if(filterProgramInfos==null)	return;
		
		// The index restarts at 1 on every call, so adding twice without clear gives repeated
		// indexes.
		int index = 0;
		
		for(ProgramListBean programInfo:filterProgramInfos)
		{
			String serviceName = programInfo.getService_name();
			int old_programNumber = programInfo.getOld_programNumber();
			int tag = programInfo.getTag();
			
			index++;
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(String.valueOf(index));
			// A named program shows its service name, prefixed with "$ " when tag is 1; an unnamed
			// one shows its old program number, so a bean with no name and number 5 shows "5".
			if(serviceName!=null)
			{
				if(tag==1)
					rowData.addElement("$ "+serviceName);
				else
					rowData.addElement(serviceName);
			}
			else
				rowData.addElement(String.valueOf(old_programNumber));
			
			boolean pnExist = this.isExistPn(old_programNumber);
			if (pnExist)
				rowData.addElement(new Boolean(true));
			else
				rowData.addElement(new Boolean(false));

			rowData.addElement(programInfo);
			this.dataVector.addElement(rowData);
		}

		dataVector.trimToSize();
	}
	
	/**
	 * Compares pn with each mapping's old_pn in turn; an empty vector gives false.
	 */
	private boolean isExistPn(int pn)
	{
		for(int i=0;i<allFilterPns.size();i++)
		{
			AgentPNInfoMapping pnInfo= allFilterPns.get(i);
			int existPn = pnInfo.getOld_pn();
			if(pn==existPn)
				return true;
		}
		return false;
	}
	
	public ProgramListBean getProgramInfo(int row)
	{
		return (ProgramListBean) this.getValueAt(row, 3);
	}
	
	public boolean isSelect(int row)
	{
		return (Boolean)this.getValueAt(row, 2);
	}
	
    /**
     * Taking the class from row 0 lets the Boolean Select column render as a check box.
     */
    public Class getColumnClass(int col)  {
        if (this.dataVector.size() != 0)  //表为空时无法取第一行的类型
            return this.getValueAt(0, col).getClass();
        else  
            return super.getColumnClass(col);
    }

	public void setAllFilterPns(Vector<AgentPNInfoMapping> allFilterPns) {
		this.allFilterPns = allFilterPns;
	}
    
}
