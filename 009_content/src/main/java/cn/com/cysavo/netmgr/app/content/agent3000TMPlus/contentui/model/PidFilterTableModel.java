/*
 * Read-only table model that lists PID remappings as channel, input PID and output PID. Each row
 * also holds its AgentPIDInfoMapping in a hidden fourth cell, so getPidFilterInfo can give the
 * mapping back for a selected row.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class PidFilterTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	
	/*语言*/
	private PropertySet languageSet;
	
	//列名
	private String[] columnNames = null;
	private int inputType;
	
	
	public PidFilterTableModel(int inputType) {
		languageSet = PropertySet.getInstance();
		//表格列名
		columnNames = new String[]{languageSet.getLanProperty("Channel"),
				   languageSet.getLanProperty("PID In"),languageSet.getLanProperty("PID Out"),"Key"};
		this.inputType = inputType;
	}

	@Override
	public int getColumnCount() {
		// Only three columns are reported, which keeps the fourth cell, holding the mapping
		// object, out of the view.
		return 3;
	}
	
	@Override
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	//该方法决定Cell是否可编辑
	@Override
	public boolean isCellEditable(int row, int col) {

		return false;
	}
	
	public void clear(){
		// Empties the rows in place and fires a change event so attached tables redraw.
		this.dataVector.removeAllElements();
		this.fireTableDataChanged();
	}
	
	public void addPidFilterInfos(Vector<AgentPIDInfoMapping> filterPids){
		for(AgentPIDInfoMapping pidInfo : filterPids){
			int channel = pidInfo.getChannel();
			String source = this.getChannelString(channel);
			
			int pidIn = pidInfo.getOld_pid();
			int pidOut = pidInfo.getNew_pid();
			
			Vector<Object> rowData = new Vector<Object>();	
			rowData.addElement(source);
			rowData.addElement(pidIn);
			rowData.addElement(pidOut);
			rowData.addElement(pidInfo);
			this.dataVector.addElement(rowData);
		}		
		
		// The bulk add fires no change event, unlike addPidFilterInfo. trimToSize only shrinks the
		// vector's spare capacity.
		this.dataVector.trimToSize();
	}
	
	public void addPidFilterInfo(AgentPIDInfoMapping pidInfo){
		int channel = pidInfo.getChannel();
		String source = this.getChannelString(channel);
		
		int pidIn = pidInfo.getOld_pid();
		int pidOut = pidInfo.getNew_pid();
		
		Vector<Object> rowData = new Vector<Object>();	
		rowData.addElement(source);
		rowData.addElement(pidIn);
		rowData.addElement(pidOut);
		rowData.addElement(pidInfo);
		this.dataVector.addElement(rowData);
		// The whole table is reported as changed, not just the new row.
		this.fireTableDataChanged();
	}
	
	private String getChannelString(int channel){
		String s = null;
		switch(channel){
		case 0:
			if(inputType == 1){		
				s = "ASI-2";
			}else{
				s = "Tuner";
			}			
			break;
		case 1:
			if(inputType == 1){	
				s = "ASI-1";
			}else{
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
		// Channels other than 0 to 3 give null, which the channel column then shows.
		return s;
	}
	
	public AgentPIDInfoMapping getPidFilterInfo(int row){
		// Reads index 3 directly from the row data, so it reaches the hidden mapping even though
		// getColumnCount reports 3.
		return (AgentPIDInfoMapping)this.getValueAt(row,3);
	}
	
}
