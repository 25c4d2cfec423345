/*
 * Holds PID filter rows for a read-only table, each with the source channel name, the incoming
 * PID, the outgoing PID and the AgentPIDInfoMapping it came from. Only three columns are reported,
 * so the mapping sits in a fourth, hidden cell that getPidFilterInfo reads back by row.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/*
 * 本表格显示PID Filter所在通道、转入的PID、转出的PID，第四项为PIDInfoMapping对象，不显示
 */
public class PidFilterTableModel extends DefaultTableModel {
	private Logger logger =Logger.getLogger(this.getClass());

	private String [] columnNames = null;
	/**
	 * One fewer than the column names, which keeps the Key column out of view while the row
	 * vectors still carry it.
	 */
	private int colNum = 3;

	public PidFilterTableModel() {
		columnNames = new String [] {"channel","Pid In", "Pid Out", "Key"};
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
	public boolean isCellEditable(int row,int col) {
		return false;
	}

	public void clear() {
		logger.info("Pid Filter Table's RowCount = " + getRowCount());
		// Rows are removed from the backing vector directly, so the event fired next is what tells
		// the view, and the second log line reads 0.
		dataVector.removeAllElements();
		fireTableDataChanged(); 
		logger.info("Pid Filter Table's RowCount = " + getRowCount());
	}

	public void addPidFilterInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		int size = pidInfos.size();
		logger.info("pid Filter Infos's size = " + size);
		for(int i=0;i<size;i++) {
			AgentPIDInfoMapping pidInfo = pidInfos.get(i);
			int channel = pidInfo.getChannel();
			String source = getChannelString(channel);
			int pidIn = pidInfo.getOld_pid();
			int pidOut = pidInfo.getNew_pid();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(source);
			rowData.addElement(pidIn);
			rowData.addElement(pidOut);
			rowData.addElement(pidInfo);
			// No change event is fired in this loop or after it, unlike addPidFilterInfo.
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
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

	private String getChannelString(int channel) {
		String s = null;
		switch (channel) {
		case 0: s = "Tuner";break;
		case 1: s = "ASI";break;
		case 2: s = "SPI";break;
		case 3: s = "DS3";break;
		// Channels other than 0 to 3 give null, which a table shows as an empty cell.
		default : break;
		}
		return s;
	}

	/**
	 * 得到制定行的PIDInfoMapping对象
	 */
	public AgentPIDInfoMapping getPidFilterInfo(int row) {
		// Column 3 is reachable even though getColumnCount returns 3, because the value is read
		// straight from the row vector.
		return (AgentPIDInfoMapping)getValueAt(row, 3);
	}
}
