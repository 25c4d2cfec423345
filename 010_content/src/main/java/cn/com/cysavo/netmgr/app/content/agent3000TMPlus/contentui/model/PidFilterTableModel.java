/*
 * Holds PID mappings for a read-only Swing table. Each row carries a channel label, the input PID,
 * the output PID and the mapping object itself. Only three columns are reported, so the fourth,
 * "Key", stays hidden, but getPidFilterInfo still reads the mapping back from it by row index.
 * Channel labels depend on the input type given to the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class PidFilterTableModel extends DefaultTableModel {

	private String[] columnNames = null;
	private int inputType;
	private PropertySet languageSet = null;


	/**
	 * The four names are built once from the language set; the fourth is never shown because
	 * getColumnCount reports three.
	 */
	public PidFilterTableModel(int inputType) {
		languageSet = PropertySet.getInstance();
		columnNames = new String[] {
				languageSet.getLanProperty("Channel"),
				languageSet.getLanProperty("PID In"),
				languageSet.getLanProperty("PID Out"), "Key" };
		this.inputType = inputType;
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	
	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();

	}

	/**
	 * Appends one row per mapping in the same layout as addPidFilterInfo, then trims the row
	 * vector; unlike addPidFilterInfo, it fires no table event itself.
	 */
	public void addPidFilterInfos(Vector<AgentPIDInfoMapping> filterPids) {

		for (AgentPIDInfoMapping pidInfo : filterPids) {
			int channel = pidInfo.getChannel();
			String source = getChannelString(channel);
			int pidIn = pidInfo.getOld_pid();
			int pidOut = pidInfo.getNew_pid();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(source);
			rowData.addElement(pidIn);
			rowData.addElement(pidOut);
			rowData.addElement(pidInfo);
			dataVector.addElement(rowData);
		}
		((Vector<?>) dataVector).trimToSize();
	}

	public void addPidFilterInfo(AgentPIDInfoMapping pidInfo) {

		int channel = pidInfo.getChannel();
		String source = getChannelString(channel);
		int pidIn = pidInfo.getOld_pid();
		int pidOut = pidInfo.getNew_pid();

		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(source);
		rowData.addElement(pidIn);
		rowData.addElement(pidOut);
		rowData.addElement(pidInfo);
		dataVector.addElement(rowData);
		fireTableDataChanged();
	}
	
	/**
	 * Maps 0 to ASI2 or Tuner and 1 to ASI1 or ASI, depending on whether inputType is 1. Maps 2 to
	 * SPI and 3 to DS3; any other channel gives null.
	 */
	private String getChannelString(int channel){
		
		String s = null;
		switch (channel) {
		case 0:
			if(inputType == 1){  
				s = "ASI2";
			} else {
				s = "Tuner";
			}

			break;
		case 1:
			if(inputType == 1){ 
				s = "ASI1";
			}else {
				s = "ASI";
			}
			break;
		case 2:
			s = "SPI";
			break;
		case 3:
			s = "DS3";
			break;
		}
		return s;
	}
	

	/**
	 * Column 3 lies beyond getColumnCount but is still present in each row vector, so getValueAt
	 * returns the stored mapping.
	 */
	public AgentPIDInfoMapping getPidFilterInfo(int row) {
		AgentPIDInfoMapping fpidInfo = (AgentPIDInfoMapping) getValueAt(row, 3);
		return fpidInfo;
	}

}
