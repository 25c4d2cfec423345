/*
 * Gives a trap table its fixed look: an image renderer on column 0, one shared color renderer on
 * the other columns, single-interval selection, a header tooltip, and minimum and preferred widths
 * for the first four columns. It is meant to run after the model is set, and the table needs at
 * least four columns, since getColumn throws for an absent index.
 */
package cn.com.cysavo.netmgr.alarm.ui.controler;

import cn.com.cysavo.netmgr.alarm.ui.TrapTableColorRenderer;
import cn.com.cysavo.netmgr.alarm.ui.TrapTableImgRenderer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class TableModelFormater {
	public static void setTableModel(JTable table){
		table.getColumnModel().getColumn(0).setCellRenderer(new TrapTableImgRenderer());
		TrapTableColorRenderer renderer = new TrapTableColorRenderer();
		// Starting at 1 keeps the image renderer on column 0; a single renderer instance serves
		// all the remaining columns.
		for(int i = 1; i < table.getColumnCount();i++){
			table.getColumnModel().getColumn(i).setCellRenderer(renderer);
		}
		table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		table.getTableHeader().setToolTipText("Click to specify sorting; Control-Click to specify secondary sorting");
	    TableColumn tc = table.getColumnModel().getColumn(0);
	    tc.setPreferredWidth(20);
	    tc.setMinWidth(20);
	     
	    tc = table.getColumnModel().getColumn(1);
	    tc.setPreferredWidth(150);
	    tc.setMinWidth(150);
	     
	    tc = table.getColumnModel().getColumn(2);
	    tc.setPreferredWidth(90);
	    tc.setMinWidth(90);
	     
	    tc = table.getColumnModel().getColumn(3);
	    tc.setPreferredWidth(100);
	    tc.setMinWidth(100);
	}
}
