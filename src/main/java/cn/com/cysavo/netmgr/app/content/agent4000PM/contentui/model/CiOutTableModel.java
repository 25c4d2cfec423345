/*
 * Backs a three-column Swing table listing programs with their index, name and output choice. Each
 * row vector also carries the program bean as a fourth element that is not displayed. The caller
 * first supplies the slot 1 and slot 2 PN lists through the setters, then passes program beans to
 * setCiProgramInfos, which works out each row's choice from the bean's tag and those lists. clear
 * empties the rows, and the row accessors read the choice string and the hidden bean back by row
 * index.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class CiOutTableModel
        extends DefaultTableModel {

    private Logger logger;

    private String[] colNames = null;

    /**
     * Only three columns are reported, so the fourth entry of each row (the bean) stays hidden
     * from the view, while getValueAt(row, 3) can still reach it.
     */
    private int colNum = 3;

    private Vector<AgentPNInfoMapping> slot1Pns;

    private Vector<AgentPNInfoMapping> slot2Pns;

    public CiOutTableModel() {
        super();
        logger = Logger.getLogger(this.getClass());
        colNames = new String[] {"Index",
                             "Program",
                             "Select",
                             "Key"
        };

    }

    public int getColumnCount() {
        return colNum;
    }

    public String getColumnName(int column) {

        return colNames[column].toString();
    }

    /**
     * Only the Select column can be edited, and not on rows showing Free, which are the rows whose
     * tag was 0.
     */
    public boolean isCellEditable(int row, int column) {
        if (column < 2) {
            return false;
        }
        else if (column == 2) {
            String value = (String) this.getValueAt(row, 2);
            if ("Free".equals(value)) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }

    public void clear() {

        logger.info("Ci TableModel rowCount = " + this.getRowCount());

        dataVector.removeAllElements();

        fireTableDataChanged();

        logger.info("Ci TableModel rowCount = " + this.getRowCount());
    }

    /**
     * Appends rows without removing existing ones, so call clear first to replace the list. Each
     * element must be a PM4000ProgramListBean or the cast fails. Both slot lists must be set
     * before any element with a non-zero tag is added, since isExistPns walks them directly.
     */
    public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
        int serialNum = 0;
        int size = ciProgramInfos.size();
        logger.info("ciProgramInfos's size = " + size);
        for (int i = 0; i < size; i++) {
            PM4000ProgramListBean ciProgramInfo = (PM4000ProgramListBean) ciProgramInfos.get(i);
            int pn = ciProgramInfo.getOld_programNumber();
            String serviceName = ciProgramInfo.getService_name();

            int tag = ciProgramInfo.getTag();
            serialNum++;
            Vector<Object> rowData = new Vector<Object>();
            rowData.addElement(serialNum); // Serial Number

            if (serviceName == null) {
                rowData.addElement(pn); // Program Name
            }
            else {
                rowData.addElement(serviceName); // Program Name
            }
            // Tag 0 means Free. Otherwise slot 1 is checked before slot 2, so a PN in both lists
            // shows Slot1, and a PN in neither shows Bypass. For example, PN 101 with tag 1, found
            // only in slot2Pns, gives Slot2.
            if (tag == 0) {
                rowData.addElement("Free");
            }
            else {
                boolean hasSlot = isExistPns(pn, slot1Pns);
                if (hasSlot == true) {
                    rowData.addElement("Slot1");
                }
                else {
                    hasSlot = isExistPns(pn, slot2Pns);
                    if (hasSlot == true) {
                        rowData.addElement("Slot2");
                    }
                    else {
                        rowData.addElement("Bypass");
                    }
                }
            }
            rowData.addElement(ciProgramInfo); // Program Key

            dataVector.addElement(rowData);
        }

        // Rows are appended, then one data-changed event tells the view about them.
        dataVector.trimToSize();
        fireTableDataChanged();
    }

    /**
     * Linear search that matches on each mapping's old PN; an empty list gives false.
     */
    private boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns) {
        for (int i = 0; i < slotPns.size(); i++) {
            AgentPNInfoMapping pnInfo = slotPns.get(i);
            int slotPn = pnInfo.getOld_pn();
            if (pn == slotPn) {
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
        return (ProgramListBean) this.getValueAt(row, 3); //Program Key
    }

    public String getSlotOut(int row) {
        return (String) this.getValueAt(row, 2); //Select
    }

}
