/*
 * Read-only table of PID mappings. Each row holds a channel label, the input PID, the output PID
 * and the mapping object itself. The object sits in a fourth column that getColumnCount hides but
 * getPidFilterInfo reads. Rows can be added in bulk or one at a time, and clear empties the table.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class PidFilterTableModel extends DefaultTableModel {
	private String[] columnNames = null;
	private int inputType;
	private PropertySet languageSet = PropertySet.getInstance();

	public PidFilterTableModel(int inputType) {
		columnNames = new String[] { languageSet.getLanProperty("Channel"),
				languageSet.getLanProperty("PID In"),languageSet.getLanProperty("PID Out"), "Key" };
		this.inputType=inputType;
	}

	public int getColumnCount() {
		return 3;
	}

	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	/**
	 * No cell can be edited, so rows change only through the add and clear methods.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	/**
	 * Unlike addPidFilterInfo this fires no change event, so the caller must fire one or open
	 * views keep showing the old rows.
	 */
	public void addPidFilterInfos(Vector<AgentPIDInfoMapping> filterPids) {
		Iterator<AgentPIDInfoMapping> iter = filterPids.iterator();
		while (iter.hasNext()) {
			AgentPIDInfoMapping pidInfo = iter.next();
			int channel = pidInfo.getChannel();
			String s = getChannelString(channel);
			int pidIn = pidInfo.getOld_pid();
			int pidOut = pidInfo.getNew_pid();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(s);
			rowData.addElement(pidIn);
			rowData.addElement(pidOut);
			// The mapping object goes into the hidden fourth column so a selected row can be
			// turned back into its mapping.
			rowData.addElement(pidInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}

	public void addPidFilterInfo(AgentPIDInfoMapping pidInfo) {
		int channel = pidInfo.getChannel();
		String s = getChannelString(channel);
		int pidIn = pidInfo.getOld_pid();
		int pidOut = pidInfo.getNew_pid();
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(s);
		rowData.addElement(pidIn);
		rowData.addElement(pidOut);
		rowData.addElement(pidInfo);
		dataVector.addElement(rowData);
		fireTableDataChanged();
	}

	/**
	 * inputType 1 relabels channels 0 and 1 as "ASI2" and "ASI1"; a channel outside 0 to 3 gets a
	 * null label.
	 */
	private String getChannelString(int channel) {
		String s = null;
		switch (channel) {
		case 0:
			if(inputType==1)
				s ="ASI2";
			else
				s = "Tuner";
			break;
		case 1:
			if(inputType==1)
				s ="ASI1";
			else
				s = "ASI";
			break;
		case 2:
			s = "SPI";
			break;
		case 3:
			s ="DS3";
			break;
		}
		return s;
	}

	public AgentPIDInfoMapping getPidFilterInfo(int row) {
		// getValueAt reads the row vector directly, so column 3 is reachable even though only
		// three columns are reported.
		return (AgentPIDInfoMapping) getValueAt(row, 3);
	}
}
