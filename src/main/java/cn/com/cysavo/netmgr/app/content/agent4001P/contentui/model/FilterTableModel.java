/*
 * Backs a Swing table of filter programs: addProgramInfo appends one row per program, ticking it
 * when its old program number appears in the list given to setAllFilterPns, which must be set
 * first. Each row holds four values, but only three columns are shown; the fourth keeps the
 * program bean for getProgramInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class FilterTableModel extends DefaultTableModel {

	private String[] columnNames = null ;
	private Vector<AgentPNInfoMapping> allFilterPns = null ;
	
	public FilterTableModel() {
		this.columnNames = new String[] {"Index", "Program", "Select", "Program Key" };
		
	}

	@Override
	public int getColumnCount() {
		// Reporting three columns hides the fourth stored value, the program bean, from the view
		// while getValueAt can still reach it.
		return 3;
	}
	
	@Override
	public String getColumnName(int column) {
		
		return columnNames[column].toString() ;
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		// Only the Select column can be edited.
		if (column < 2) {
			return false ;
		} 
			return true ;
	}
	
	public void clear(){
		dataVector.removeAllElements() ;
		this.fireTableDataChanged() ;
	}
	
	public void addProgramInfo(Vector<ProgramListBean> filterProgramInfos){
		P4001ProgramListBean programInfo = null ;
		int index = 0 ;
		String serviceName = null ;
		int old_programNumber = 0 ;
				
		// Rows are appended after existing ones, so call clear first to replace them; each element
		// must be a P4001ProgramListBean or the cast fails.
		for(int i = 0 ; i < filterProgramInfos.size() ; i++){
			programInfo = (P4001ProgramListBean)filterProgramInfos.get(i);
			serviceName = programInfo.getService_name();
			old_programNumber = programInfo.getOld_programNumber();
			
			// Numbering restarts at 1 on every call, so three programs get indices 1, 2, 3.
			index++ ;
			
			Vector<Object> rowData = new Vector<Object>() ;
			rowData.addElement(index) ;
			
			if(serviceName != null){
				rowData.addElement(serviceName) ;
				
			}else{
				rowData.addElement(String.valueOf(old_programNumber)) ;
				
			}

			boolean pnExist = isExistPn(old_programNumber);
			if(pnExist){
				rowData.addElement(new Boolean(true)) ;
				
			}else{
				rowData.addElement(new Boolean(false)) ;
				
			}
			
			rowData.addElement(programInfo) ;
			dataVector.addElement(rowData) ;
			
		}
		
		//把向量数据向量中冗余的空间去掉，以减少内存的占用
		dataVector.trimToSize() ;
	}
	
	private boolean isExistPn(int pn){
		
		AgentPNInfoMapping pnInfo = null ;
		// Linear scan; throws if setAllFilterPns was never called.
		for(int i = 0 ; i < allFilterPns.size() ; i++){
			pnInfo = allFilterPns.get(i);
			int existPn = pnInfo.getOld_pn();
			if(pn == existPn){
				return true ;
			}
		}
		
		return false ;
	}
	/**
	 * @param row
	 * @return the program info stored in the given row
	 */
	public ProgramListBean getProgramInfo(int row){
		return (ProgramListBean)this.getValueAt(row, 3) ;
	}
	
	
	@Override
	public Class getColumnClass(int col) {
		if (dataVector.size()!=0) {
			// Taking the class from the first row lets Boolean cells render as checkboxes; with no
			// rows the default is used.
			return this.getValueAt(0, col).getClass();
		} else {
			return super.getColumnClass(col);
		}
	}

	/**
	 * @param allFilterPns the allFilterPns to set
	 */
	public void setAllFilterPns(Vector<AgentPNInfoMapping> allFilterPns) {
		this.allFilterPns = allFilterPns;
	}


}
