/*
 * Backs a Swing table that lists programs for filtering. Each row holds a running index, a display
 * label, a Select flag and the ProgramListBean itself. addProgramInfo builds the rows and
 * pre-checks Select when a program's old number appears in the mapping list given to
 * setAllFilterPns, so that setter must run first. Only the first three columns are reported to the
 * table, so the bean stays hidden but can still be read through getProgramInfo, while isSelect
 * reads the checkbox state back.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class FilterTableModel extends DefaultTableModel {
	protected Logger logger = Logger.getLogger(getClass());
	protected String[] columnNames = null;
	protected int colNum = 3;
	protected Vector<AgentPNInfoMapping> allFilterPns = null;

	public FilterTableModel() {
		columnNames = new String[]{"Index", "Program", "Select", "Program Key"};

	}

	public int getColumnCount() {
		return colNum;
	}

	public String getColumnName(int column) {
		return columnNames[column].toString();
	}

	public boolean isCellEditable(int row,int column) {
	// Index and Program are read-only, so only the Select checkbox can be toggled.
	if(column<2)
		return false;
		return true;
	}

	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	/**
	 * 加入节目信息
	 * @param filterProgramInfos
	 */
	public void addProgramInfo(Vector<ProgramListBean> filterProgramInfos){
		boolean pnExist = false;
		if(filterProgramInfos != null){
			int index = 0;
			for(ProgramListBean programInfo : filterProgramInfos){
				String serviceName = programInfo.getService_name();
				int old_programNumber = programInfo.getOld_programNumber();
				int tag = programInfo.getTag();
				// Numbering restarts at 1 on every call, so the first bean of each batch is
				// labelled "1".
				index++;
				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement(String.valueOf(index));

				if(serviceName != null){ //service_name不为null
					if(tag == 1)
						rowData.addElement("$ "+serviceName); //加上"$ "用作分Tab页显示时的打源标识
					else
						rowData.addElement(serviceName); 
				}else{
					// When there is no service name, the old program number is shown instead, e.g.
					// 101 becomes "101".
					rowData.addElement(String.valueOf(old_programNumber));
				}
				// Scans allFilterPns, so a null list set by setAllFilterPns throws here.
				pnExist = isExistPn(old_programNumber);
				if(pnExist)
					rowData.addElement(new Boolean(true));
				else
					rowData.addElement(new Boolean(false));

				rowData.addElement(programInfo);

				dataVector.addElement(rowData); //加入一行
			}
			dataVector.trimToSize();
		}

	}

	//old pn是否存在于过滤的All Filter Program pn map中
	private boolean isExistPn(int pn) {
		for(int i = 0; i < allFilterPns.size(); i++){
			AgentPNInfoMapping pnInfo = allFilterPns.get(i);
			int existPn = pnInfo.getOld_pn();
			if(pn == existPn)
				return true;
		}
		return false;
	}

	public ProgramListBean getProgramInfo(int row) {
		return (ProgramListBean)getValueAt(row, 3);
	}

	public boolean isSelect(int row){
		return ((Boolean)getValueAt(row,2)).booleanValue();
	}
	public Class getColumnClass(int col){
		// Column types come from row 0, or from the known row layout when the table is empty.
		if(getRowCount() == 0)
			return col == 2 ? Boolean.class : (col == 3 ? ProgramListBean.class : String.class);
		// Row 0 decides the class, so column 2 reports Boolean and is drawn as a checkbox.
		return getValueAt(0,col).getClass();

	}

	public void setAllFilterPns(Vector<AgentPNInfoMapping> allFilterPns) {
		this.allFilterPns = allFilterPns;
	}
}
