/*
 * Fills a read-only table of output programs from ProgramListBean objects, one row per bean, and
 * keeps the bean itself as a seventh, hidden element of each row. addOutProgramInfo appends rows
 * without notifying listeners. clear empties the rows and fires a full data-changed event.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.model;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class EditOutProgramTableModel extends DefaultTableModel {
	private Logger logger = Logger.getLogger(this.getClass());
	private String[] columnNames = null;
	/**
	 * Only six columns are reported against seven names, so the Key entry holding the source
	 * ProgramListBean stays in each row for lookups but is never displayed.
	 */
	private int colNum = 6;
	/**
	 * Scratch reference reassigned for each row in addOutProgramInfo; after the loop it holds the
	 * last bean processed.
	 */
	private ProgramListBean programListInfo = null;
	
	public EditOutProgramTableModel() {
		columnNames = new String[]{"Index", "Channel", "Old PN", "New PN", "ServiceName", "ServiceProviderName", "Key"};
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
		logger.info("Out ProgramInfo Table RowCount = " + this.getRowCount());
		dataVector.removeAllElements();
		fireTableDataChanged();
		logger.info("Out ProgramInfo Table RowCount = " + this.getRowCount());
	}
	
	/**
	 * Appends one row per bean in input order and fires no change event. Index counts from 1
	 * within this call, not from existing rows, so calling it twice without clear repeats the
	 * numbers.
	 */
	public void addOutProgramInfo(Vector<ProgramListBean> outProgramInfo) {
		int index = 0, inputSource = -1, old_pn = -1, new_pn = -1;
		String service_name = null, service_provider_name = null, channel = null;
		logger.info("outProgramInfo's size = " + outProgramInfo.size());
		for(int i=0; i<outProgramInfo.size(); i++) {
			Vector<Object> rowData = new Vector<Object>();
			programListInfo = outProgramInfo.get(i);
			inputSource = programListInfo.getChannel();
			channel = setChannel(inputSource);
			
			old_pn = programListInfo.getOld_programNumber();
			new_pn = programListInfo.getNew_programNumber();
			
			service_name = programListInfo.getService_name();
			// A missing service name or provider name is shown as TV instead of null.
			if(service_name == null)
				service_name = "TV";
			service_provider_name = programListInfo.getService_provider_name();
			if(service_provider_name == null)
				service_provider_name = "TV";
			index = index + 1;
			rowData.addElement(index);
			rowData.addElement(channel);
			rowData.addElement(old_pn);
			rowData.addElement(new_pn);	
			rowData.addElement(service_name);
			rowData.addElement(service_provider_name);
			rowData.addElement(programListInfo);
			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
	}


	/**
	 * Maps input 0 to 7 onto ASI1 to ASI8, so 2 gives ASI3; any other value leaves the Channel
	 * cell null.
	 */
	private String setChannel(int inputSource) {
		String channel = null;
		switch(inputSource) {
		case 0:
			channel = "ASI1";
			break;
		case 1:
			channel = "ASI2";
			break;
		case 2:
			channel = "ASI3";
			break;
		case 3:
			channel = "ASI4";
			break;
		case 4:
			channel = "ASI5";
			break;
		case 5:
			channel = "ASI6";
			break;
		case 6:
			channel = "ASI7";
			break;
		case 7:
			channel = "ASI8";
			break;
		}
		return channel;
	}
	
	
}
