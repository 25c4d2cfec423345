/*
 * Holds service table rows built from ProgramListBean entries: a running number, the input channel
 * name, old and new program numbers, service name and provider, plus the bean itself in a hidden
 * seventh cell. Only the name and provider columns can be edited. The row getters read cells back
 * as typed values, turning the channel name back into its code.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class Sdt2TableModel extends DefaultTableModel {
	private Logger logger = Logger.getLogger(getClass());

	private String [] columnNames = null;

	/**
	 * One fewer than the column names, so the bean column stays hidden.
	 */
	private int columnNumber = 6;

	public Sdt2TableModel() {
		columnNames = new String[] { "No.", "Input Channel", "Old Program Number", "New Program Number", "Service Name", "Service Provider", "Key"};
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	@Override
	public int getColumnCount() {
		return columnNumber;
	}
	
    @Override
	public boolean isCellEditable(int row, int col) {
		// Columns 0 to 3 are fixed; columns 4 and 5 take edits.
		if(col < 4)
		  return false;
		else
		  return true;
	}

	public void clear() {
		logger.info("current RowCount = " + this.getRowCount());
		dataVector.removeAllElements();
		this.fireTableDataChanged();    //动态刷新表
		logger.info("current RowCount = " + this.getRowCount());
	}
	public int getChannel(int row) {
		// Round trip: channel 1 is stored as ASI and read back here as 1; a code outside 0 to 3 is
		// stored as an empty string and comes back as -1.
		return getChannel(getValueAt(row, 1).toString());
	}
	public int getOldPn(int row) {
		return Integer.parseInt(getValueAt(row, 2).toString());
	}
	public int getNewPn(int row) {
		return Integer.parseInt(getValueAt(row, 3).toString());
	}
	public String getServiceName(int row) {
		// An empty cell gives an empty string and any other value is trimmed, so padding typed in
		// the editor is dropped.
		if (getValueAt(row, 4) == null) {
			return "";
		} else
			return getValueAt(row, 4).toString().trim();
	}
	public String getServiceProviderName(int row) {
		if (getValueAt(row, 5) == null) {
			return "";
		} else
			return getValueAt(row, 5).toString().trim();
	}

	public void addSDTInfos(Vector<ProgramListBean> outProgramInfos) {
		int size=outProgramInfos.size();
		logger.info("outProgramInfos's size = "+size);
		for(int i=0;i<size;i++){
			ProgramListBean programInfo = outProgramInfos.get(i);
			// Taken before the row is added, so numbering starts at 1 and goes on from existing
			// rows: with 2 rows present, three new beans get 3, 4 and 5.
			int index=getRowCount()+1;
			String channel=getChannelString(programInfo.getChannel());
			int oldPn=programInfo.getOld_programNumber();
			int newPn=programInfo.getNew_programNumber();
			String serviceName=programInfo.getService_name();
			String serviceProviderName=programInfo.getService_provider_name();
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(index);
			rowData.addElement(channel);
			rowData.addElement(oldPn);
			rowData.addElement(newPn);
			rowData.addElement(serviceName);
			rowData.addElement(serviceProviderName);
			rowData.addElement(programInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}

	private String getChannelString(int channel) {
		switch (channel) {
		case 0:
			return "Tuner";
		case 1:
			return "ASI";
		case 2:
			return "SPI";
		case 3:
			return "DS3";
		}
		return "";
	}
	private int getChannel(String channel) {
		if (channel.equals("Tuner")) {
			return 0;
		} else if (channel.equals("ASI")) {
			return 1;
		} else if (channel.equals("SPI")) {
			return 2;
		} else if (channel.equals("DS3")) {
			return 3;
		}
		return -1;
	}
}
