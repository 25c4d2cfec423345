/*
 * Table model for assigning programs to CI output slots. Each row shows a one-based index, the
 * service name or program number, and a slot text, and keeps the program bean itself in a hidden
 * fourth column. setSlot1Pns and setSlot2Pns must be called before setCiProgramInfos, because the
 * slot text is worked out by scanning those lists. setValueFromFile can then overwrite slot texts
 * by matching keys. getSelectedInfo and getSlotOut read the results back by row.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class Agent4000PCIOutTableModel extends DefaultTableModel {

	
    private String[] columnNames = null;
	private PropertySet languageSet = PropertySet.getInstance();
	
	private Vector<AgentPNInfoMapping> slot1Pns;
	private Vector<AgentPNInfoMapping> slot2Pns;
	
	public Agent4000PCIOutTableModel(){
		super();
		columnNames = new String[]{languageSet.getLanProperty("Index"), languageSet.getLanProperty("Program"), languageSet.getLanProperty("Select"), languageSet.getLanProperty("Key")};
	}

    public String getColumnName(int col) {
        return columnNames[col].toString();
    }
    
    // The "Key" column holds the program bean and is not displayed
    @Override
    public int getColumnCount() {
    	return 3;
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
    	// Index and program are read-only; the slot column, and any column past it, can be edited.
    	if(col < 2){
    		return false;
    	} else if (col == 2){
    		return true;
    	} else {
    		return true;
    	}
    	
    }
    
    public void clear(){
    	// setCiProgramInfos appends rows without clearing, so call this first when reloading.
    	dataVector.removeAllElements();
    	this.fireTableDataChanged();
    }
    
    // A null vector leaves the table unchanged and fires no event. Each element is cast to
    // P4000ProgramListBean.
    public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos){
    	// Index; Program; Slot; Key;
    	if(ciProgramInfos != null){
    		int size = ciProgramInfos.size();
    		
    		for(int i=0; i<size; i++){
    			P4000ProgramListBean ciProgramInfo = (P4000ProgramListBean) ciProgramInfos.get(i);
    			int pn = ciProgramInfo.getOld_programNumber();
    			String serviceName = ciProgramInfo.getService_name();
    			int tag = ciProgramInfo.getTag();
    			
    			Vector rowData = new Vector(4);
    			
    			// The index is one-based, so the third program gets 3.
    			rowData.addElement(i+1);
    			// With no service name, the program number is shown as an Integer instead.
    			if(serviceName == null){
    				rowData.addElement(pn);
    			} else {
    				rowData.addElement(serviceName);
    			}
    			
    			// Slot 1 is checked before slot 2, so a program listed in both shows "Slot1". A
    			// program in neither shows "Free" when its tag is 0 and "Bypass" for any other
    			// tag, so tag 5 gives "Bypass".
    			if(tag == 0){
    				boolean hasSlot = isExistPns(pn, slot1Pns);
        			if(hasSlot){
        				rowData.addElement("Slot1");
        			} else {
        				hasSlot = isExistPns(pn, slot2Pns);
        				if(hasSlot) {
        					rowData.addElement("Slot2");
        				} else {
        					rowData.addElement("Free");
        				}
        			}
    			} else{
    				boolean hasSlot = isExistPns(pn, slot1Pns);
        			if(hasSlot){
        				rowData.addElement("Slot1");
        			} else {
        				hasSlot = isExistPns(pn, slot2Pns);
        				if(hasSlot) {
        					rowData.addElement("Slot2");
        				} else {
        					rowData.addElement("Bypass");
        				}
        			}
    			}
    			
    			// getValueAt(row, 3) still reads this, because it reads the row vector directly
    			// even though getColumnCount reports 3.
    			rowData.addElement(ciProgramInfo);
    			
    			dataVector.addElement(rowData);
    		}
    		
    		dataVector.trimToSize();
    		fireTableDataChanged();
    	} else {
    		return;
    	}
    	
    	
    }
    
    // Each file row is read as (key, slot). Its key is compared against the text of the program
    // bean in column 3 of every table row, and each match gets the slot written into column 2.
    public void setValueFromFile(Vector<Vector> fileValue){
    	int fileSize = fileValue.size();
    	for(int i = 0; i < fileSize; i++){
    		Vector rowValue = fileValue.get(i);
    		String key = (String) rowValue.get(0);
    		int size = this.getRowCount();
    		for(int j = 0; j < size; j++){
    			// The key is compared with the bean's toString. Every matching row is updated, and
    			// each file row needs at least two elements.
    			if(this.getValueAt(j, 3).toString().equals(key)){
    				String slot = (String) rowValue.get(1);
    				this.setValueAt(slot, j, 2);
    			}
    		}
    	}
    	
    }
    
    // A linear scan on the old program number; the list must have been set, or size() is called on
    // null.
    private boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns){
    	int size = slotPns.size();
    	for(int i=0; i<size; i++){
    		AgentPNInfoMapping pnInfo = slotPns.get(i);
    		int slotPn = pnInfo.getOld_pn();
    		if(pn == slotPn){
    			return true;
    		}
    	}
    	
    	return false;
    }

	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		this.slot1Pns = slot1Pns;
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		this.slot2Pns = slot2Pns;
	}
	
	
	public ProgramListBean getSelectedInfo(int row){
		// Returns the bean from the hidden fourth column.
		return (ProgramListBean)this.getValueAt(row, 3);
	}
	
	// Returns the slot text, which may be computed, edited or loaded from a file.
	public String getSlotOut(int row){
		return (String)this.getValueAt(row, 2);
	}
}
