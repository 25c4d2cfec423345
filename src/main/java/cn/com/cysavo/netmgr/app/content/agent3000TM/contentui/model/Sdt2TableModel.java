/*
 * Table model that lists output programs for SDT editing: a running index, input source, old and
 * new program number, service name and provider name. A seventh row element holds the program bean
 * but lies beyond the reported six columns, so it stays hidden. Only the two name columns can be
 * edited. The getters read the visible cells back, turning the source text into a channel number
 * and the numbers into ints, so edited names can be collected per row.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class Sdt2TableModel extends DefaultTableModel
{
    /**
     * Seven names for six visible columns; "Key" labels the hidden bean element.
     */
    private String [] columnNames =  null;
    private PropertySet languageSet = null;
    public Sdt2TableModel()
    {
        languageSet = PropertySet.getInstance();
        columnNames = new String[]{languageSet.getLanProperty("Index"),languageSet.getLanProperty("Input Source"),languageSet.getLanProperty("Old Program Number"),languageSet.getLanProperty("New Program Number"),languageSet.getLanProperty("Service Name"),languageSet.getLanProperty("Service Provider Name"),"Key"};
    }
    public String getColumnName(int col)
    {
        return columnNames[col].toString();
    }
    public int getColumnCount()
    {
        return 6;
    }
    public boolean isCellEditable(int row,int col)
    {
        // Columns 0 to 3 are read-only, so the channel text and program numbers keep the values
        // written by addSDTInfos.
        if(col < 4)
        {
            return false;
        }
        return true;
    }
    public void clear()
    {
        //清空table
        dataVector.removeAllElements();
        fireTableDataChanged();
    }
    public int getChannel(int row)
    {
        // Maps the source text back through getChannel; for example, channel 2 gives "SPI", which
        // gives 2 again, and an unmapped channel gives "" and then -1.
        return this.getChannel(this.getValueAt(row,1).toString());
    }
    public int getOldPn(int row)
    {
        // The cell holds an Integer from addSDTInfos; its text is parsed back to int.
        return Integer.parseInt(this.getValueAt(row,2).toString());
    }
    public int getNewPn(int row)
    {
        return Integer.parseInt(this.getValueAt(row,3).toString());
    }
    public String getServiceName(int row)
    {
        // A null name cell, for example when the bean's name was null, yields "" rather than
        // throwing; other values are trimmed.
        if(getValueAt(row, 4) == null)
        {
            return "";
        }
        return getValueAt(row,4).toString().trim();
    }
    public String getServiceProviderName(int row)
    {
        if(getValueAt(row, 5) == null)
        {
            return "";
        }
        return getValueAt(row,5).toString().trim();
    }
    public void addSDTInfos(Vector<ProgramListBean> outProgramInfos)
    {
        ProgramListBean programInfo = null;
        Vector<Object> rowData = null;
        int size;
        int index;
        String channel;
        int oldPn;
        int newPn;
        String serviceName;
        String serviceProviderName;
        size = outProgramInfos.size();
        // Rows are appended after any existing ones.
        for(int i =0; i < size;i++)
        {
            programInfo = outProgramInfos.get(i);
                // The index is taken before the row is added, so numbering continues from the
                // current rows; with 3 rows and 2 new programs, the new rows get 4 and 5.
                index = this.getRowCount() + 1;
                channel = getChannelString(programInfo.getChannel());
                oldPn = programInfo.getOld_programNumber();
                newPn = programInfo.getNew_programNumber();
                serviceName = programInfo.getService_name();
                serviceProviderName = programInfo.getService_provider_name();
                rowData = new Vector<Object>();
                rowData.addElement(index);
                rowData.addElement(channel);
                rowData.addElement(oldPn);
                rowData.addElement(newPn);
                rowData.addElement(serviceName);
                rowData.addElement(serviceProviderName);
                // Hidden seventh element: the program bean for this row.
                rowData.addElement(programInfo);
                dataVector.addElement(rowData);
        }
        // Shrinks the row vector's capacity to its current size.
        dataVector.trimToSize();
    }
    private String getChannelString(int channel)
    {
        switch(channel)
        {
            case 0: return "Tuner";
            case 1: return "ASI";
            case 2: return "SPI";
            case 3: return "DS3";
        }
        // Unmapped channels give an empty string, which getChannel turns into -1.
        return "";
    }
    private int getChannel(String channel)
    {
        if(channel.equals("Tuner"))
        {
            return 0;
        }
        if(channel.equals("ASI"))
        {
            return 1;
        }
        if(channel.equals("SPI"))
        {
            return 2;
        }
        if(channel.equals("DS3"))
        {
            return 3;
        }
        // -1 for any text other than the four names, including "".
        return -1;
    }
}
