/*
 * Holds VBIDataChild entries for a read-only table showing field parity and line offset. Unlike
 * the sibling models, each row is a three-element Vector holding the parity, the offset and the
 * child. The inherited getValueAt therefore reads cells directly, and getVbiDataChild reads index
 * 2. The parity and offset are copied when a row is built, so the table shows those values until
 * the row is rebuilt through updateRow.
 */
package cn.com.cysavo.si.ui.model;

import com.obrinia.tsdump.tables.descriptors.VBIDataChild;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class VBIDataModel extends DefaultTableModel {

    private static final long serialVersionUID = 1L;

    private String[] columnNames = {"Field parity", "Line offset", "Key"};
    
    public VBIDataModel() {
	super();
    }
    
    // The third "Key" column holds the VBIDataChild itself and stays hidden.
    public int getColumnCount() {
	return 2;
    }
    
    public String getColumnName(int col) {
	return columnNames[col];
    }

    public boolean isCellEditable(int row, int col) {
	return false;
    }    

    public void removeRow(int row) {
	super.removeRow(row);
    }

    public VBIDataChild getVbiDataChild(int row) {
	// DefaultTableModel.getValueAt indexes the row Vector directly, so index 2 is reachable even
	// though the model reports only two columns.
	return (VBIDataChild)this.getValueAt(row, 2);
    }

    public void addVbiDataChild(VBIDataChild vbiDataChild) {
	if(vbiDataChild == null) {
	    return;
	}
	
	int fieldParity = vbiDataChild.getField_parity();
	int lineOffset = vbiDataChild.getLine_offset();
	
	Vector<Object> rowData = new Vector<Object>();
	rowData.addElement(fieldParity);
	rowData.addElement(lineOffset);
	rowData.addElement(vbiDataChild);

	dataVector.addElement(rowData);
	dataVector.trimToSize();
	fireTableDataChanged();
	rowData = null;
    }
    
    public void updateRow(int row, VBIDataChild vbiDataChild) {
	// A negative row or a null child leaves the table unchanged. A row at or beyond the row count
	// still throws from removeRow.
	if(row < 0 || vbiDataChild == null) {
	    return;
	}
	this.removeRow(row);
	
	int fieldParity = vbiDataChild.getField_parity();
	int lineOffset = vbiDataChild.getLine_offset();
	
	Vector<Object> rowData = new Vector<Object>();
	rowData.addElement(fieldParity);
	rowData.addElement(lineOffset);
	rowData.addElement(vbiDataChild);

	dataVector.insertElementAt(rowData, row);
	dataVector.trimToSize();
	// removeRow has already announced a deletion at this index, so reporting an insertion there
	// keeps listeners in step.
	fireTableRowsInserted(row, row);
	rowData = null;	
    }

    public void clear() {
	dataVector.clear();
	fireTableDataChanged();
    }

    public void fillTableModel(VBIDataChild[] vbiDataChildren) {
	if(vbiDataChildren == null) {
	    return;
	}
	
	for (VBIDataChild vbiDataChild : vbiDataChildren) {
	    // A null element throws NullPointerException here, after the earlier elements have already
	    // been appended.
	    int fieldParity = vbiDataChild.getField_parity();
	    int lineOffset = vbiDataChild.getLine_offset();
	    
	    Vector<Object> rowData = new Vector<Object>();
	    rowData.addElement(fieldParity);
	    rowData.addElement(lineOffset);
	    rowData.addElement(vbiDataChild);
	    dataVector.addElement(rowData);
	    rowData = null;    
	}
	
	dataVector.trimToSize();
	fireTableDataChanged();
    }

    public VBIDataChild[] getVbiDataChildren() {
	// The children are collected in row order by reading index 2 of each row.
	int size = dataVector.size();
	VBIDataChild[] vbiDataChildren = new VBIDataChild[size];
	
	for (int i = 0; i < size; i++) {
	    vbiDataChildren[i] = getVbiDataChild(i);
	}
	
	return vbiDataChildren;
    }
}
