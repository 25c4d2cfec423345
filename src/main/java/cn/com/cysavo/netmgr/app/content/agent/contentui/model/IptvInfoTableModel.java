/*
 * Backs a one-column table of PIDs. Each row holds the PID as text and, in a second column hidden
 * by getColumnCount, the AgentPIDInfoMapping it came from, which getPidInfo returns by row.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class IptvInfoTableModel extends DefaultTableModel {
	private Logger logger = Logger.getLogger(this.getClass());
	private PropertySet languageSet = PropertySet.getInstance();
	/**
	 * The second name labels the hidden key column and is never shown while getColumnCount returns
	 * 1.
	 */
	private String[] columnNames = new String[]{languageSet.getLanProperty("PID Out"),"Key"};
	
    public IptvInfoTableModel() {
    }
    
    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int column) {
        return columnNames[column].toString();
    }
    
    public boolean isCellEditable(int row, int column) {
    	return false;
    }

    public void clear() {
        // The row count is logged before and after clearing, so the log shows it dropping to 0.
        logger.info("Pid Filter Table's Row Count = "+ this.getRowCount());
        this.dataVector.removeAllElements();
        this.fireTableDataChanged();
        logger.info("Pid Filter Table's Row Count = "+ this.getRowCount());
    }
    
    public void addFilterPidInfos(Vector<AgentPIDInfoMapping> filterPids)
    {
    	if(filterPids==null)	return;
    	
    	logger.info("pidInfos's size = "+filterPids.size());
    	for(AgentPIDInfoMapping pidInfo:filterPids)
    	{
    		// Bulk loads show the mapping's new PID while addPidInfo shows the old one, so a
    		// mapping from 100 to 200 appears as "200" here and "100" there.
    		String pidOut = String.valueOf(pidInfo.getNew_pid());
    		
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(pidOut);
    		
			rowData.addElement(pidInfo);
			
			this.dataVector.addElement(rowData);
			
			pidOut = null;
			rowData = null;
    	}

		dataVector.trimToSize();
    }
    
    public void addPidInfo(AgentPIDInfoMapping pidInfo)
    {
    	if(pidInfo==null)	return;
    	
		String pidOut = String.valueOf(pidInfo.getOld_pid());
		
		Vector<Object> rowData = new Vector<Object>();
		rowData.addElement(pidOut);
		
		rowData.addElement(pidInfo);
		
		this.dataVector.addElement(rowData);
		
		// Unlike the bulk load, a single add fires a data-changed event straight away.
		this.fireTableDataChanged();
		
		rowData = null;
    	pidOut = null;
    }

	public AgentPIDInfoMapping getPidInfo(int row) {
		return (AgentPIDInfoMapping)this.getValueAt(row, 1);
	}
}
