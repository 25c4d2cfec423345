/*
 * Table model listing CI programs with an index, a name and a slot choice. setSlot1Pns and
 * setSlot2Pns must be called before setCiProgramInfos, which appends one row per program and fills
 * the choice column from those two lists. Call clear first when reloading, because rows are only
 * ever added. Each row also carries its program bean in a fourth cell that the table never
 * displays but getSelectedInfo reads back.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent1300P.content.P1300ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class CiOutTableModel extends DefaultTableModel {
    private Logger logger = Logger.getLogger(this.getClass());

    private String[] colNames = null;
    /**
     * Only three columns are shown although there are four names and four cells per row. The
     * fourth cell holds the bean and stays hidden, while DefaultTableModel.getValueAt can still
     * read it by position.
     */
    private int colNum = 3;
    
    private Vector<AgentPNInfoMapping> slot1Pns;
    private Vector<AgentPNInfoMapping> slot2Pns;
    
    public CiOutTableModel() {
    	colNames = new String[] { "Index", "Program", "Select", "Key" };
    }

    public int getColumnCount() {
        return colNum;
    }

    public String getColumnName(int column) {
        return colNames[column].toString();
    }

    /**
     * Only the choice column is editable, and not when it reads "Free", so a free program cannot
     * be routed to a slot.
     */
    public boolean isCellEditable(int row, int column) {
        if (column < 2) {
            return false;
        } else if (column == 2) {
        	String value = (String) this.getValueAt(row, 2);
        	if("Free".equals(value)) {
        		return false;
        	}else {
        		return true;
        	}
        } else {
            return false;
        }
    }

    public void clear() {
        logger.info("Ci TableModel rowCount = " + this.getRowCount());
        this.dataVector.removeAllElements();
        this.fireTableDataChanged();
        logger.info("Ci TableModel rowCount = " + this.getRowCount());
    }
    
    /**
     * Rows are appended, not replaced. The index counts from 1 within this call, so the third
     * program gets 3.
     */
    public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
    	int index = 0;
    	int size = ciProgramInfos.size();
    	logger.info("ciProgramInfos's size = " + size);

        for (int i = 0; i < size; i++) {
        	
        	P1300ProgramListBean ciProgramInfo = (P1300ProgramListBean)ciProgramInfos.get(i);
        	int pn = ciProgramInfo.getOld_programNumber();
        	String serviceName = ciProgramInfo.getService_name();
        	int tag = ciProgramInfo.getTag();
        	index++;
            Vector<Object> rowData = new Vector<Object>();
            rowData.addElement(index);
            // With no service name, the program number is shown instead, as an Integer rather than
            // a String.
            if(serviceName == null) {
            	rowData.addElement(pn);
            }else {
            	rowData.addElement(serviceName);
            }
            // Tag 0 gives "Free". Otherwise slot 1 is checked before slot 2, so program number 101
            // present in both lists shows "Slot1", and one found in neither list shows "Bypass".
            if(tag == 0) {
            	rowData.addElement("Free");
            }else {
            	//判断节目所在的slot
            	boolean hasSlot = isExistPns(pn, slot1Pns);
            	if(hasSlot) {
					rowData.addElement("Slot1");
				}else {
					hasSlot = isExistPns(pn, slot2Pns);
	            	if(hasSlot) {
	            		rowData.addElement("Slot2");
	            	}else {
	            		rowData.addElement("Bypass");
	            	}
				}
            }
            
            rowData.addElement(ciProgramInfo);

            this.dataVector.addElement(rowData);
        }
        this.dataVector.trimToSize();
        this.fireTableDataChanged();
    }

	/**
	 * Linear scan comparing pn with each mapping's old program number; an empty list gives false.
	 */
	private boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns) {
		for (int i = 0; i < slotPns.size(); i++) {
        	AgentPNInfoMapping pnInfo = slotPns.get(i);
        	int slotPn = pnInfo.getOld_pn();
			if(pn == slotPn) {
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
	
	public ProgramListBean getSelectedInfo(int row) {
		return (ProgramListBean)getValueAt(row, 3);
	}

	public String getSlotOut(int row) {
		return (String)getValueAt(row, 2);
	}
}
