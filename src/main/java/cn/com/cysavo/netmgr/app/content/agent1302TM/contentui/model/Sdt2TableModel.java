/*
 * Table model that lists output programs with their SDT service and provider names. Each row
 * carries six display strings plus the ProgramListBean itself in a seventh, hidden slot.
 * addSDTInfos appends rows, the getters read back either the edited name cells or fields of that
 * hidden bean, and clear empties the table.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class Sdt2TableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	private String[] columnNames = null;
	private PropertySet languageSet = null;

	public Sdt2TableModel() {
		languageSet = PropertySet.getInstance();
		columnNames = new String[] {
				languageSet.getLanProperty("Index"),
				languageSet.getLanProperty("Input Source"),
				languageSet.getLanProperty("Old Program Number"),
				languageSet.getLanProperty("New Program Number"),
				languageSet.getLanProperty("Service Name"),
				languageSet.getLanProperty("Service Provider Name"),
				"Key" };
	}

	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	// 最后一列（节目对象）不显示
	public int getColumnCount() {
		return 6;
	}

	public boolean isCellEditable(int row, int col) {
		// Only the service name (4) and provider name (5) columns can be edited; index, source and
		// both program numbers are read-only.
		if (col < 4) {
			return false;
		} 
		return true;
	}

	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	public int getChannel(int row) {
		// Column 6 lies past getColumnCount but is still held in the row vector, so getValueAt
		// returns the bean that addSDTInfos stored.
		ProgramListBean programInfo = (ProgramListBean) getValueAt(row, 6);
		return programInfo.getChannel();
	}
	
	public int getOldPn(int row) {
		ProgramListBean programInfo = (ProgramListBean) getValueAt(row, 6);
		return programInfo.getOld_programNumber();
	}
	
	public int getNewPn(int row) {
		ProgramListBean programInfo = (ProgramListBean) getValueAt(row, 6);
		return programInfo.getNew_programNumber();
	}

	public String getServiceName(int row) {
		// A null cell gives an empty string; otherwise the edited text is returned with
		// surrounding blanks trimmed.
		if (getValueAt(row, 4) == null) {
			return "";
		}else {
			return getValueAt(row, 4).toString().trim();
		}
	}

	public String getServiceProviderName(int row) {
		if (getValueAt(row, 5) == null) {
			return "";
		}else {
			return getValueAt(row, 5).toString().trim();
		}
	}

	public void addSDTInfos(Vector<ProgramListBean> outProgramInfos) {

		for (ProgramListBean programInfo : outProgramInfos) {
			// The index is 1-based and grows as rows are added inside this loop: with 3 rows
			// already present, two new programs get "4" and "5".
			int index = getRowCount() + 1;
			String channel = getChannelString(programInfo.getChannel());
			int oldPn = programInfo.getOld_programNumber();
			int newPn = programInfo.getNew_programNumber();
			String serviceName = programInfo.getService_name();
			String serviceProviderName = programInfo.getService_provider_name();
			
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(String.valueOf(index));
			rowData.addElement(channel);
			rowData.addElement(String.valueOf(oldPn));
			rowData.addElement(String.valueOf(newPn));
			rowData.addElement(serviceName);
			rowData.addElement(serviceProviderName);
			rowData.addElement(programInfo);
			dataVector.addElement(rowData);
		}

		dataVector.trimToSize();
	}

	private String getChannelString(int channel) {
		// Channel 0 shows as Tuner, 1 as ASI, and any other value as an empty cell.
		switch (channel) {
		case 0:
			return "Tuner";
		case 1:
			return "ASI";

		default:
			return "" ;
		}
	}
}
