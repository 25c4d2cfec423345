/*
 * Table model that lists CI output programs with an in-slot check box. setCiProgramInfos appends
 * one row per program bean. isInSlot reads the check box back from column 3, and getSelectedInfo
 * returns the bean kept in column 4. Only the check box column can be edited.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PCiOutTableModel;
import cn.com.cysavo.netmgr.app.content.dpm2008.content.DPM2008ProgramListBean;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Table model for the CI output programs.
 */
public class DPM2008CiOutputTableModel extends PCiOutTableModel {

    private static final long serialVersionUID = 1L;

    /**
     * The rows setCiProgramInfos builds show four columns (index, name, program number, in-slot
     * check box); the bean is the hidden fifth.
     */
    public DPM2008CiOutputTableModel() {
        colNum = 4;
        columnNames = new String[] {
                languageSet.getLanProperty("Index"),
                languageSet.getLanProperty("Program"),
                languageSet.getLanProperty("Program Number"),
                languageSet.getLanProperty("Select") };
    }

    /**
     * Only the in-slot check box can change; index, name and program number stay read-only.
     */
    public boolean isCellEditable(int row, int column) {
        return column == 3;
    }

    public boolean isInSlot(int row) {
        return ((Boolean) getValueAt(row, 3)).booleanValue();
    }

    public ProgramListBean getSelectedInfo(int row) {
        return (ProgramListBean) getValueAt(row, 4);
    }

    /**
     * Takes the class from the first row's value, so column 3 reports Boolean and can be drawn as
     * a check box. An empty table falls back to the superclass.
     */
    public Class<?> getColumnClass(int col) {
        if (dataVector.size() != 0) {
            return getValueAt(0, col).getClass();
        } else {
            return super.getColumnClass(col);
        }
    }

    @SuppressWarnings("unchecked")
    public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
        // A null vector adds nothing. Rows are appended to existing ones; nothing here clears
        // dataVector.
        if (ciProgramInfos == null) return;
        // index is incremented before each row, so numbering starts at 1 on every call, even if
        // rows already exist.
        int pn, index = 0;
        String name;
        Vector rowData;
        DPM2008ProgramListBean banner;
        boolean slot;
        int tag;
        for (ProgramListBean item : ciProgramInfos) {
            // Each element must be a DPM2008ProgramListBean, or the cast throws
            // ClassCastException.
            banner = (DPM2008ProgramListBean) item;
            pn = banner.getOld_programNumber();
            name = banner.getService_name();
            tag = banner.getTag();
            index += 1;
            rowData = new Vector(4);
            rowData.addElement(String.valueOf(index));

            // A null name shows as empty. An empty name shows the program number instead, so pn
            // 101 with name "" displays "101".
            if (name == null) {
                rowData.addElement("");
            } else if (name.equals("")) {
                rowData.addElement(String.valueOf(pn));
            } else {
                // For a name with any tag other than 1 the name is shown as it is.
                if (tag == 1) {
                    // For example, name "News" with tag 1 displays "$ News".
                    rowData.addElement("$ " + name);
                } else {
                    rowData.addElement(name);
                }
            }
            rowData.addElement(String.valueOf(pn));

            // The check box starts ticked when the program number is found in the inherited
            // slot1Pns.
            slot = isExistPns(pn, slot1Pns);
            if (slot) {
                rowData.addElement(new Boolean(true));
            } else {
                rowData.addElement(new Boolean(false));
            }
            // This fifth element lies beyond the four visible columns; getSelectedInfo reads it
            // back by index 4.
            rowData.addElement(banner);
            dataVector.addElement(rowData);
        }
        dataVector.trimToSize();
    }

}
