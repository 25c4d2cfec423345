/*
 * Table model that lists PID remapping entries, one row per mapping, showing the input channel as
 * text plus the incoming and outgoing PID. Each row vector also carries the mapping object as a
 * fourth element. The column count stops at three, so that element is never shown but can still be
 * read back for a selected row. Rows are appended from a whole vector or one at a time, and clear
 * empties the table.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class PidFilterTableModel extends DefaultTableModel
{
    /**
     * Four names, one per row element; the last, "Key", belongs to the hidden mapping column.
     */
    private String [] columnNames =  null;
    private PropertySet languageSet = null;
    public PidFilterTableModel()
    {
        languageSet = PropertySet.getInstance();
        columnNames = new String [] {languageSet.getLanProperty("Channel"), languageSet.getLanProperty("PID In"), languageSet.getLanProperty("PID Out"), "Key"};
    }
    public int getColumnCount()
    {
        // Reporting 3 hides the fourth row element from the view.
        return 3;
    }
    public String getColumnName(int col)
    {
        // Column 3 would return "Key"; an index above 3 throws ArrayIndexOutOfBoundsException.
        return columnNames[col].toString();
    }
    public boolean isCellEditable(int row,int col)
    {
        return false;
    }
    public void clear()
    {
        //清空table
        dataVector.removeAllElements();
        fireTableDataChanged();
    }
    public void addPidFilterInfos(Vector<AgentPIDInfoMapping> filterPids)
    {
        // Rows are appended after any existing ones, so call clear first to replace the list.
        Iterator<AgentPIDInfoMapping> iterator = filterPids.iterator();
        AgentPIDInfoMapping pidInfo;
        Vector<Object> rowData;
        int channel;
        String source;
        int pidIn;
        int pidOut;
        while(iterator.hasNext())
        {
            pidInfo = iterator.next();
            channel = pidInfo.getChannel();
            // Channel 0 becomes "Tuner", 1 "ASI"; see getChannelString for unmapped values.
            source = this.getChannelString(channel);
            pidIn = pidInfo.getOld_pid();
            pidOut = pidInfo.getNew_pid();
            rowData = new Vector<Object>();
            rowData.addElement(source);
            rowData.addElement(pidIn);
            rowData.addElement(pidOut);
            rowData.addElement(pidInfo);
            dataVector.addElement(rowData);
        }
        // Shrinks the row vector's capacity to its current size.
        dataVector.trimToSize();
    }
    public void addPidFilterInfo(AgentPIDInfoMapping pidInfo)
    {
        Vector<Object> rowData;
        int channel;
        String source;
        int pidIn;
        int pidOut;
        channel = pidInfo.getChannel();
        source = this.getChannelString(channel);
        pidIn = pidInfo.getOld_pid();
        pidOut = pidInfo.getNew_pid();
        rowData = new Vector<Object>();
        rowData.addElement(source);
        rowData.addElement(pidIn);
        rowData.addElement(pidOut);
        rowData.addElement(pidInfo);
        dataVector.addElement(rowData);
        // Unlike the bulk method, this one fires a change event itself.
        this.fireTableDataChanged();
    }
    private String getChannelString(int channel)
    {
        String s = null;
        switch(channel)
        {
            // Any channel other than 0 to 3 leaves s null, so that row shows an empty source cell.
            case 0:s = "Tuner";
                    break;
            case 1: s = "ASI";
                    break; 
            case 2:s = "SPI";
                    break;
            case 3:s = "DS3";
                    break;
        }
        return s;
    }
    //hidden column 3 holds the mapping object of the row
    public AgentPIDInfoMapping getPidFilterInfo(int row)
    {
        // DefaultTableModel reads the row vector directly, so column 3 is reachable although
        // getColumnCount says 3; the cast holds because both add methods store the mapping there.
        return (AgentPIDInfoMapping)getValueAt(row,3);
    }
}
