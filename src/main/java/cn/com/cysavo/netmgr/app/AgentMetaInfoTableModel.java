/*
 * A read-only, two-column table model that lists an agent's name, IP, port, community and system
 * values beside localized labels. Until setAgent_meta is called, the table reports five rows of
 * null cells. That call rebuilds every row from the delegate and tells listening tables to redraw.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.table.AbstractTableModel;

public class AgentMetaInfoTableModel extends AbstractTableModel {
	static final long serialVersionUID = 37892746786287234L;
	private AgentDelegate agent_meta;
	private String[] columnNames = null;
	private Object[][] data = null;
	
	private PropertySet prop;
	
	public AgentMetaInfoTableModel(){
		prop = PropertySet.getInstance();
		
		columnNames = new String[] {prop.getLanProperty("Property"), prop.getLanProperty("Value")};
		// This placeholder grid is all nulls, so five empty rows show before an agent is set; only
		// the first two columns are read, because getColumnCount returns 2.
		data = new Object[5][4];
	}

	private void initData() {
		// Replaces the whole array with ten label/value rows, so the row count goes from five to
		// ten; agent_meta must be non-null here.
		data = new Object[][]{
				{prop.getLanProperty("sysName"), agent_meta.getName()},
				{prop.getLanProperty("IP"), agent_meta.getIP()},
				{prop.getLanProperty("Port"), agent_meta.getPort()},
				{prop.getLanProperty("Community"), agent_meta.getCommunity()},
				{prop.getLanProperty("sysDesc"), agent_meta.getSystem_sysDesc()},
				{prop.getLanProperty("sysObjectID"), agent_meta.getSytem_sysObjectID()},
				{prop.getLanProperty("sysUpTime"), agent_meta.getSystem_sysUpTime()},
				{prop.getLanProperty("sysContact"), agent_meta.getSystem_sysContact()},
				{prop.getLanProperty("sysLocation"), agent_meta.getSystem_sysLocation()},
				{prop.getLanProperty("sysServices"), agent_meta.getSystem_sysServices()}				
		};
		
	}
	
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	public int getRowCount() {
		return data.length;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}
	
	public boolean isCellEditable(int row, int col) {		
		return false;
	}
	
	/*
	 * Don't need to implement this method unless your table's data can change.
	 */
	public void setValueAt(Object value, int row, int col) {
		// Changes the cell in place; isCellEditable always returns false, so only code, never the
		// table editor, reaches this.
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	public void setAgent_meta(AgentDelegate agent_meta) {
		this.agent_meta = agent_meta;
		this.initData();		
		// A whole-table event is needed because both the row count and every value changed; a
		// per-cell event would leave stale rows on screen.
		this.fireTableDataChanged();
	}
}
