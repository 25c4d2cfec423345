/*
 * Presents TrapFilterProperty objects as rows of a four-column table: name, level, selected and
 * audio. The rows in DefaultTableModel's dataVector are the property objects themselves, so
 * getValueAt and setValueAt cast each row and map the column index to a field. The properties map
 * indexes the same objects by oid, and headers are looked up through languageSet when the model is
 * built.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

public class TrapFilterTableModel extends DefaultTableModel {

	private PropertySet languageSet = PropertySet.getInstance();

	/**
	 * table列名
	 */
	private String[] columnNames = new String[] { languageSet.getLanProperty("Trap Name"), languageSet.getLanProperty("Trap Level"), languageSet.getLanProperty("Select Item"),
			languageSet.getLanProperty("Trap Audio") };

	/**
	 * Keyed by oid; a second property with the same oid replaces the map entry while both rows
	 * stay.
	 */
	private Map<String, TrapFilterProperty> properties = new HashMap<String, TrapFilterProperty>();

	@Override
	public int getColumnCount() {
		return this.columnNames.length;
	}

	/**
	 * 获得指定列的列名
	 * 
	 * @param columnIndex
	 *            列编号
	 * @return 该列的列名
	 */
	@Override
	public String getColumnName(int columnIndex) {
		return this.columnNames[columnIndex];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		if (column == 0) // 名称列不能编辑
			return false;
		else {
			// Audio is read-only while the level is INFO; together with setValueAt clearing audio
			// on INFO, an INFO row keeps audio false.
			if (column == 3 && this.getValueAt(row, 1).equals("INFO"))// 当级别为INFO时音频不能编辑
				return false;
			return true;
		}
	}

	@Override
	public Object getValueAt(int row, int column) {
		TrapFilterProperty p = (TrapFilterProperty) this.dataVector.elementAt(row);
		if (column == 0) {
			return p.getTrapName();
		} else if (column == 1) {
			return p.getLevel();
		} else if (column == 2) {
			return p.isSelected();
		} else {
			return p.isAudioOn();
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		TrapFilterProperty p = (TrapFilterProperty) this.dataVector.elementAt(row);
		if (column == 0) {
			p.setTrapName(value.toString());
		} else if (column == 1) {
			p.setLevel(value.toString());
			if (value.toString().equals("INFO")) {
				p.setAudioOn(false);
			}
		} else if (column == 2) {
			p.setSelected(((Boolean) value).booleanValue());
		} else {
			p.setAudioOn(((Boolean) value).booleanValue());
		}
	}

	@Override
	public Class getColumnClass(int c) {
		// Taken from row 0: String for columns 0 and 1, Boolean for 2 and 3, which makes JTable
		// render those as check boxes.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Appends straight to dataVector without firing a change event; SetTrapFilterUi adds every row
	 * before creating its table.
	 */
	public void addTrapFilterProperty(TrapFilterProperty p) {
		this.dataVector.add(p);
		this.properties.put(p.getOid(), p);
	}

	public Map<String, TrapFilterProperty> getProperties() {
		return properties;
	}
}
