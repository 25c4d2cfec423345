/*
 * Table model for the DTM2008 CI output table. Each program in a given list becomes one row: a
 * running index, the service name, the program number, and a check box that is ticked when the
 * program number is found in the inherited slot1Pns. The bean itself is stored as a fifth, hidden
 * value so that getSelectedInfo can return it.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PCiOutTableModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class DTM2008CiOutputTableModel extends PCiOutTableModel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The rows setCiProgramInfos builds show four columns (index, name, program number, in-slot
	 * check box); the bean is the hidden fifth.
	 */
	public DTM2008CiOutputTableModel() {
		colNum = 4;
		columnNames = new String[] {
				languageSet.getLanProperty("Index"),
				languageSet.getLanProperty("Program"),
				languageSet.getLanProperty("Program Number"),
				languageSet.getLanProperty("Select") };
	}

	public boolean isCellEditable(int row, int column) {
		// Only the check box column can be edited.
		return column == 3;
	}

	public boolean isInSlot(int row) {
		return ((Boolean) getValueAt(row, 3)).booleanValue();
	}

	public ProgramListBean getSelectedInfo(int row) {
		return (ProgramListBean) getValueAt(row, 4);
	}
	
	
	public Class<?> getColumnClass(int col) {
        // With rows present, the class of row 0's value decides each column's type, so column 3
        // reports Boolean and renders as a check box. An empty table falls back to the parent's
        // answer.
        if (dataVector.size() != 0) {
		    return getValueAt(0, col).getClass();
        }
        else {
            return super.getColumnClass(col);
        }
	}
	
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		// A null list adds nothing. Rows are appended to dataVector without clearing it first.
		if(ciProgramInfos == null) 
			return;
		int index = 0;
		for (ProgramListBean programInfo : ciProgramInfos) {
			int pn = programInfo.getOld_programNumber();
			String serviceName = programInfo.getService_name();
			int tag = programInfo.getTag();
			index = index + 1;
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(String.valueOf(index)); //程序序号， 例如："1", "2", ...
			if(serviceName == null){
				rowData.addElement("" ); 
			}else if(tag == 1){
				rowData.addElement( "$ " + serviceName); 
			}else{
				rowData.addElement(serviceName); //服务名，例如："hubei", "shenzhen", ...
			}
			rowData.addElement( String.valueOf(pn) ); //节目号
			boolean hasSlot1 =isExistPns(pn, slot1Pns) ;
			if (hasSlot1) {
				rowData.addElement( new Boolean(true)); //选中状态
			}
			else {
				rowData.addElement(new Boolean(false)); // 未选中状态.
			}
			rowData.addElement(programInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}

}
