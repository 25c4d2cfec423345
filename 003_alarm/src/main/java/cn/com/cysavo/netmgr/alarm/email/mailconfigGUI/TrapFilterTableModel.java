/*
 * A Swing table model whose rows are TrapFilterProperty objects kept in DefaultTableModel's
 * dataVector and also indexed by oid in a map. Edits made through the table and lookups by oid
 * therefore reach the same objects. The columns are name, level, selected and audio, with
 * translated headers.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

public class TrapFilterTableModel extends DefaultTableModel{
	
	private static final long serialVersionUID = 1L;
	private PropertySet languageSet = PropertySet.getInstance();
	/**
	 * The header order must match the column switch in getValueAt and setValueAt.
	 */
	private String[] columnNames = new String[] {languageSet.getLanProperty("Trap Name"),languageSet.getLanProperty("Trap Level"),languageSet.getLanProperty("Select Item"),languageSet.getLanProperty("Trap Audio")};
	private Map<String,TrapFilterProperty> properties = new HashMap<String,TrapFilterProperty>();
	public int getColumnCount() {
		return columnNames.length;
	}
	
	public String getColumnName(int column) {
		return columnNames[column];
	}
	
	/**
	 * The name is read-only, and the audio box is locked while the level is INFO.
	 */
	public boolean isCellEditable(int row, int column) {
		if(column == 0){
			return false;
		}else if(column == 3 && getValueAt(row, 1).equals("INFO")){
			return false;
		}else{
			return true;
		}
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		// The cast means rows must be added through addTrapFilterProperty rather than addRow.
		TrapFilterProperty property = (TrapFilterProperty) dataVector.elementAt(row);
		if(column == 0){
			return property.getTrapName();
		} else if(column == 1){
			return property.getLevel();
		}else if(column == 2){
			return property.isSelected();
		}else{
			return property.isAudioOn();
		}
	}
	
	public void setValueAt(Object value, int row, int column) {
		TrapFilterProperty property = (TrapFilterProperty) dataVector.elementAt(row);
		if(column == 0){
			property.setTrapName(value.toString());
		}else if(column == 1){
			property.setLevel(value.toString());
			// Switching to INFO also clears audio, which keeps the lock in isCellEditable
			// consistent. For example, WARN with audio on becomes INFO with audio off.
			if(value.toString().equals("INFO")){
				property.setAudioOn(false);
			}
		}else if(column == 2){
			property.setSelected((Boolean)value);
		}else{
			property.setAudioOn((Boolean)value);
		}
	}
	
	/**
	 * Taking the class from row 0 gives Boolean for columns 2 and 3, so JTable draws them as
	 * checkboxes.
	 */
	public Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}


	/**
	 * Rows appear in the order they are added, and the map entry shares the same object.
	 */
	public void addTrapFilterProperty(TrapFilterProperty property){
		dataVector.add(property);
		properties.put(property.getOid(), property);
	}

	public Map<String, TrapFilterProperty> getProperties() {
		return properties;
	}
}
