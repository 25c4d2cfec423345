/*
 * Shows PID filter entries as a read-only table of input channel, input PID and output PID. Each
 * row's AgentPIDInfoMapping is kept in a hidden fourth cell, which getPidInfo(row) returns. Rows
 * come from a vector of mappings, from a single mapping, or from raw channel and PID numbers
 * wrapped into a new mapping; only the single-row adds fire a change event.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

/**
 * 过滤PID表格
 * */
@SuppressWarnings("serial")
public class PidFilterTableModel extends PidFilterInfoTableModel  {
	private String[] columnNames = null;
	/**
	 * Three columns are reported against four names, which keeps the Key cell out of view.
	 */
	private int colNum = 3;
	private AgentPIDInfoMapping pidInfo = null;
	
	public PidFilterTableModel() {
		columnNames = new String[]{"Channel", "Pid In", "Pid Out", "Key"};
	}

	@Override
	public int getColumnCount() {
		return colNum;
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
		logger.info("Pid Filter Table's RowCount = " + this.getRowCount());
		dataVector.removeAllElements();
		fireTableDataChanged();
		logger.info("Pid Filter Table's RowCount = " + this.getRowCount());
	}
	
	/**
	 * Appends in input order without clearing existing rows or notifying listeners.
	 */
	public void addFilterPidInfos(Vector<AgentPIDInfoMapping> filterPids) {
		int channel = -1, pidIn = -1, pidOut = -1;
		String source = null;
		logger.info("pidInfos's size = " + filterPids.size());
		for(int i=0; i<filterPids.size(); i++) {
			Vector<Object> rowData = new Vector<Object>();
			pidInfo = filterPids.get(i);
			channel = pidInfo.getChannel();
			source = getChannelString(channel);
			pidIn = pidInfo.getOld_pid();
			pidOut = pidInfo.getNew_pid();
			rowData.addElement(source);
			rowData.addElement(pidIn);
			rowData.addElement(pidOut);
			rowData.addElement(pidInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}


	public void addPidInfo(AgentPIDInfoMapping pidInfo) {
		Vector<Object> rowData = new Vector<Object>();
		int channel = -1, pidIn = -1, pidOut = -1;
		String source = null;
		channel = pidInfo.getChannel();
		source = getChannelString(channel);
		pidIn = pidInfo.getOld_pid();
		pidOut = pidInfo.getNew_pid();
		rowData.addElement(source);
		rowData.addElement(pidIn);
		rowData.addElement(pidOut);
		rowData.addElement(pidInfo);
		dataVector.addElement(rowData);
		fireTableDataChanged();
	}
	/**
	 * Builds a new mapping from the given numbers, so the row's key has the same type as rows
	 * added from existing mappings.
	 */
	public void addPidInfo(int inChannel, int inPid, int outPid)
	{
		pidInfo = getPidInfo(inChannel, inPid, outPid);
		String source = getChannelString(inChannel);
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(source);
		rowData.addElement(inPid);
		rowData.addElement(outPid);
		rowData.addElement(pidInfo);
		dataVector.addElement(rowData);
		fireTableDataChanged();
	}

	private AgentPIDInfoMapping getPidInfo(int inChannel, int inPid, int outPid) {
		AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(inChannel);
		pidInfo.setOld_pid(inPid);
		pidInfo.setNew_pid(outPid);
		return pidInfo;
	}
	
	/**
	 * Channels 0 to 7 map to ASI1 to ASI8, so 3 gives ASI4. Any other value, including negatives,
	 * shows Combine.
	 */
	protected String getChannelString(int channel) {
		String channelName = null;
		switch(channel) {
		case 0:
			channelName = "ASI1";
			break;
		case 1:
			channelName = "ASI2";
			break;
		case 2:
			channelName = "ASI3";
			break;
		case 3:
			channelName = "ASI4";
			break;
		case 4:
			channelName = "ASI5";
			break;
		case 5:
			channelName = "ASI6";
			break;
		case 6:
			channelName = "ASI7";
			break;
		case 7:
			channelName = "ASI8";
			break;
		default:
			channelName = "Combine";
			break;
		}
		return channelName;
	}
	
	
	/**
	 * Column 3 is hidden from the view, but its cell is still read here to return the row's
	 * mapping.
	 */
	public AgentPIDInfoMapping getPidInfo(int row) {
		return (AgentPIDInfoMapping) getValueAt(row, 3);
	} 

}
