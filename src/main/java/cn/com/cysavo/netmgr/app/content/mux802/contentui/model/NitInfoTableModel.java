/*
 * Shows cable delivery parameters from NitCableInfo objects as a read-only NIT table, one row per
 * object, and turns the coded FEC and modulation values into text as each row is built. Each row
 * keeps the LogicalChannelDescriptor in column 8, which getValueAt displays as a count, and the
 * source NitCableInfo in hidden column 9, which getNitCableInfo reads back. Rows are added in bulk
 * by addNitCableInfos or singly by addNitCableInfo, rewritten in place by modifyNitCableInfo, and
 * removed together by clear.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;

import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * NIT表格
 * */
@SuppressWarnings("serial")
public class NitInfoTableModel extends DefaultTableModel {
	private Logger logger = Logger.getLogger(this.getClass());
	private String[] columnNames = null;
	/**
	 * Nine columns are reported against ten names, so the Key column holding the NitCableInfo is
	 * stored in every row but never displayed.
	 */
	private int colNum = 9;
	/**
	 * Scratch reference reassigned for each element in addNitCableInfos.
	 */
	private NitCableInfo nitCableInfo = null;
	
	public NitInfoTableModel() {
		columnNames = new String[]{"Index", "TS ID", "Original Network ID", "Frequency", "FEC Outer", "Modulation", 
				"Symbol Rate", "FEC Inner", "Channel List", "Key"};
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col].toString();
	}

	@Override
	public int getColumnCount() {
		return colNum;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public void clear() {
		logger.info("NIT Table RowCount = " + this.getRowCount());
		dataVector.removeAllElements();
		fireTableDataChanged();
		logger.info("NIT Table RowCount = " + this.getRowCount());
	}
	
	/**
	 * Appends without clearing and without firing a change event. Index is getRowCount()+1 taken
	 * before each row is added, so numbering continues after existing rows: with two rows present,
	 * the first new row gets 3.
	 */
	public void addNitCableInfos(Vector<NitCableInfo> nitCableInfos) {
		int index = 0, tsId = -1, originalNetworkId = -1, symbolRate = -1;
		 String frequency = null, fecOuter = null, modulation = null, fecInner = null;
		logger.info("nitCableInfos's size = " + nitCableInfos.size());
		for(int i=0; i<nitCableInfos.size(); i++) {
			Vector<Object> rowData = new Vector<Object>();
			nitCableInfo = nitCableInfos.get(i);
			
			index = getRowCount() + 1;
			tsId = nitCableInfo.getTsId();
			originalNetworkId = nitCableInfo.getOriginalNetworkId();
			frequency = nitCableInfo.getFrequency();
			fecOuter = setFecOuter(nitCableInfo.getFecOuter());
			modulation = setModulation(nitCableInfo.getModulation());
			symbolRate = nitCableInfo.getSymbolRate();
			fecInner = setFecInner(nitCableInfo.getFecInner());
			
			
			rowData.addElement(index);
			rowData.addElement(tsId);
			rowData.addElement(originalNetworkId);	
			rowData.addElement(frequency);
			rowData.addElement(fecOuter);
			rowData.addElement(modulation);
			rowData.addElement(symbolRate);
			rowData.addElement(fecInner);
			rowData.addElement(nitCableInfo.getLcd());
			rowData.addElement(nitCableInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}
	
	/**
	 * Rewrites columns 1 to 9 of an existing row and leaves its Index cell unchanged, converting
	 * codes the same way the add path does. Each setValueAt call fires its own cell-update event
	 * through DefaultTableModel.
	 */
	public void modifyNitCableInfo(int row, NitCableInfo nitCableInfo){
		int tsId = -1, originalNetworkId = -1, symbolRate = -1;
		String frequency = null, fecOuter = null, modulation = null,	fecInner = null;
		tsId = nitCableInfo.getTsId();
		originalNetworkId = nitCableInfo.getOriginalNetworkId();
		frequency = nitCableInfo.getFrequency();
		fecOuter = setFecOuter(nitCableInfo.getFecOuter());
		modulation = setModulation(nitCableInfo.getModulation());
		symbolRate = nitCableInfo.getSymbolRate();
		fecInner = setFecInner(nitCableInfo.getFecInner());
		setValueAt(tsId, row, 1);
		setValueAt(originalNetworkId, row, 2);
		setValueAt(frequency, row, 3);
		setValueAt(fecOuter, row, 4);
		setValueAt(modulation, row, 5);
		setValueAt(symbolRate, row, 6);
		setValueAt(fecInner, row, 7);
		setValueAt(nitCableInfo.getLcd(), row, 8);
		setValueAt(nitCableInfo, row, 9);
	}
	
	public Object getValueAt(int row, int column) {
		if(column == 8) {
			//插入NIT表格的是一个LCD对象，此处为了表格显示，将转化其中channelLists的size
			LogicalChannelDescriptor lcd = (LogicalChannelDescriptor)super.getValueAt(row, 8);
			return lcd.getChannelLists().length;
		}
		return super.getValueAt(row, column);
	}
	
	/**
	 * Uses the same row layout as addNitCableInfos but for a single object, followed by a full
	 * data-changed event so the view refreshes.
	 */
	public void addNitCableInfo(NitCableInfo nitCableInfo ) {
		Vector<Object> rowData = new Vector<Object>();
		int index = 0, tsId = -1, originalNetworkId = -1, symbolRate = -1;
		String frequency = null, fecOuter = null, modulation = null, fecInner= null;
	
		
		index = getRowCount() + 1;
		tsId = nitCableInfo.getTsId();
		originalNetworkId = nitCableInfo.getOriginalNetworkId();
		frequency = nitCableInfo.getFrequency();
		fecOuter = setFecOuter(nitCableInfo.getFecOuter());
		modulation = setModulation(nitCableInfo.getModulation());
		symbolRate = nitCableInfo.getSymbolRate();
		fecInner = setFecInner(nitCableInfo.getFecInner());
		
		rowData.addElement(index);
		rowData.addElement(tsId);
		rowData.addElement(originalNetworkId);	
		rowData.addElement(frequency);
		rowData.addElement(fecOuter);
		rowData.addElement(modulation);
		rowData.addElement(symbolRate);
		rowData.addElement(fecInner);
		rowData.addElement(nitCableInfo.getLcd());
		rowData.addElement(nitCableInfo);
		dataVector.addElement(rowData);
		fireTableDataChanged();
	
	}
	


	/**
	 * Outer FEC codes 1 and 2 become text; any other code leaves the cell null.
	 */
	private String setFecOuter(int fecOuter) {
		String fecOuterText = null;
		switch(fecOuter) {
		case 1:
			fecOuterText = "no outer FEC coding";
			break;
		case 2:
			fecOuterText = "RS(204/188)";
			break;
		}
		return fecOuterText;
	}
	
	/**
	 * Modulation codes 1 to 5 map to 16 through 256 QAM, so 3 gives 64 QAM; other codes give null.
	 */
	private String setModulation(int modulation) {
		String modulationText = null;
		switch(modulation) {
		case 1:
			modulationText = "16 QAM";
			break;
		case 2:
			modulationText = "32 QAM";
			break;
		case 3:
			modulationText = "64 QAM";
			break;
		case 4:
			modulationText = "128 QAM";
			break;
		case 5:
			modulationText = "256 QAM";
			break;
		}
		return modulationText;
	}
	
	/**
	 * Inner FEC codes 1 to 6 and 15 map to text, so 4 gives the 5/6 rate; an unlisted code such as
	 * 7 gives null.
	 */
	private String setFecInner(int fecInner) {
		String  fecInnerText =null;
		switch(fecInner) {
		case 1:
			fecInnerText = "1/2 conv. code rate";
			break;
		case 2:
			fecInnerText = "2/3 conv. code rate";
			break;
		case 3:
			fecInnerText = "3/4 conv. code rate";
			break;
		case 4:
			fecInnerText = "5/6 conv. code rate";
			break;
		case 5:
			fecInnerText = "7/8 conv. code rate";
			break;
		case 6:
			fecInnerText = "8/9 conv. code rate";
			break;
		case 15:
			fecInnerText = "no conv. Coding";
		}		
		return fecInnerText;
	}
	
	
	public NitCableInfo getNitCableInfo(int row) {
		// Column 9 passes through the getValueAt override unchanged, so the stored NitCableInfo
		// comes back even though the column is hidden.
		return (NitCableInfo)getValueAt(row, 9);
	} 
	
	/**
	 * 返回频点，给定的单位是KHZ，转换为MHZ
	 * */
	@SuppressWarnings("unused")
	private String getFrequencyFromAgent(String frequency) {
		// Integer.parseInt throws NumberFormatException on empty or non-numeric text. For example,
		// 474000 divides to 474.0 and is formatted in the default locale with at least three
		// decimals as 474.000.
		int freq = Integer.parseInt(frequency);
		double frequencyMhz = freq / 1000.0; 
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(3);
		return format.format(frequencyMhz);
	}
	
	
}
