/*
 * Table model for an SDT program list. addSDTInfos turns each ProgramListBean into an
 * eight-element row: index, input source label, old and new program numbers, service type text,
 * service name, provider name and the bean itself. The view is told of only seven columns. The
 * per-row getters read channel and program numbers back from the hidden bean in column 7, and the
 * possibly edited names from columns 5 and 6. Service type numbers become text through range
 * checks plus a lookup in a two-row string table.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class Sdt2TableModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;

    private String[] columnNames = null;
    private PropertySet languageSet = null;

    /**
     * Parallel arrays: row 0 holds service type codes as decimal strings and row 1 holds the label
     * at the same index. getServiceTypeStr parses row 0 with Integer, so each code must stay a
     * valid integer and both rows must keep the same length and order.
     */
    private String[][] serviceTypeItems = { { "01",//digital television service
                                             "02",//digital radio sound service
                                             "03",//Teletext service
                                             "04",//NVOD reference service
                                             "05",//NVOD time-shifted service
                                             "06",//mosaic service
                                             "10",//advanced codec digital radio sound service
                                             "11",//advanced codec mosaic service
                                             "12",//data broadcast service
                                             "13",//reserved for Common Interface Usage
                                             "14",//RCS Map
                                             "15",//RCS FLS
                                             "16",//DVB MHP service
                                             "17",//MPEG-2 HD digital television service
                                             "22",//advanced codec SD digital television service
                                             "23",//advanced codec SD NVOD time-shifted service
                                             "24",//advanced codec SD NVOD reference service
                                             "25",//advanced codec HD digital television service
                                             "26",//advanced codec HD NVOD time-shifted service
                                             "27" //advanced codec HD NVOD reference service
                                            },
                                            { "digital television service",//DTV
                                             "digital radio sound service",//DTV music
                                             "Teletext service",//Teletext
                                             "NVOD reference service",//NVOD
                                             "NVOD time-shifted service",//NVOD
                                             "mosaic service",//Mosaic
                                             "advanced codec digital radio sound service",//DTV AAC music
                                             "advanced codec mosaic service",//Mosaic
                                             "data broadcast service",//Data
                                             "reserved for Common Interface Usage",
                                             "RCS Map",
                                             "RCS FLS",
                                             "DVB MHP service",
                                             "MPEG-2 HD digital television service",
                                             "advanced codec SD digital television service",
                                             "advanced codec SD NVOD time-shifted service",
                                             "advanced codec SD NVOD reference service",
                                             "advanced codec HD digital television service",
                                             "advanced codec HD NVOD time-shifted service",
                                             "advanced codec HD NVOD reference service"
                                            }
    };

    @Override
    public String getColumnName(int col) {
        // columnNames has eight entries but getColumnCount reports seven, so the view asks for
        // names only up to index 6 and Key is not shown.
        return columnNames[col].toString();
    }

    @Override
    public int getColumnCount() {
        // Reporting seven hides column 7, which holds the ProgramListBean;
        // DefaultTableModel.getValueAt still reaches it because it indexes the row vector
        // directly.
        return 7;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only columns 5 and 6, service name and provider name, can be edited, and the getters for
        // them trim the edited text.
        if (col < 5) {
            return false;
        } else {
            return true;
        }
    }

    public Sdt2TableModel() {
        languageSet = PropertySet.getInstance();
        columnNames = new String[] { languageSet.getLanProperty("Index"),
                                    languageSet.getLanProperty("Input Source"),
                                    languageSet.getLanProperty("Old Program Number"),
                                    languageSet.getLanProperty("New Program Number"),
                                    languageSet.getLanProperty("Service Type"),
                                    languageSet.getLanProperty("Service Name"),
                                    languageSet.getLanProperty("Service Provider Name"),
                                        "Key"
        };//列名
    }

    public void clear() {
        // Rows are removed from the inherited dataVector directly, so the change event has to be
        // fired here for the view to refresh.
        dataVector.removeAllElements();
        fireTableDataChanged();
    }

    public int getChannel(int row) {
        // The cast relies on every row having been built by addSDTInfos, whose eighth element is
        // the bean.
        ProgramListBean programInfo = (ProgramListBean)this.getValueAt(row, 7);
        return programInfo.getChannel();
    }

    public int getOldPn(int row) {
        ProgramListBean programInfo = (ProgramListBean)this.getValueAt(row, 7);
        return programInfo.getOld_programNumber();
    }
    
    public int getNewPn(int row) {
        ProgramListBean programInfo = (ProgramListBean)this.getValueAt(row, 7);
        return programInfo.getNew_programNumber();
    }

    public String getServiceName(int row) {
        // A cell that is null yields an empty string rather than null.
        if(this.getValueAt(row, 5) == null) {
            return "";
        }
        return this.getValueAt(row, 5).toString().trim();
    }

    public String getServiceProviderName(int row) {
        if(this.getValueAt(row, 6) == null) {
            return "";
        }
        return this.getValueAt(row, 6).toString().trim();
    }

    public void addSDTInfos(Vector<ProgramListBean> outProgramInfos) {
        Vector<Object> rowData;
        for (ProgramListBean programInfo : outProgramInfos) {
            // getRowCount counts each row appended earlier in this loop, so indices run on from
            // the existing rows: with 3 rows present, two new beans get 4 and 5.
            int index= this.getRowCount() + 1;
            String channel = this.getChannelString(programInfo.getChannel());
            int oldPn = programInfo.getOld_programNumber();
            int newPn = programInfo.getNew_programNumber();
            int serviceType = programInfo.getService_type();
            String serviceTypeStr = getServiceTypeStr(serviceType);
            String serviceName = programInfo.getService_name();
            String serviceProviderName = programInfo.getService_provider_name();
            rowData = new Vector<Object>();

            rowData.addElement(index);
            rowData.addElement(channel);
            rowData.addElement(oldPn);
            rowData.addElement(newPn);
            rowData.addElement(serviceTypeStr);
            rowData.addElement(serviceName);
            rowData.addElement(serviceProviderName);
            rowData.addElement(programInfo);
            // Rows go straight into dataVector; this method fires no table event itself.
            dataVector.addElement(rowData);
        }
        dataVector.trimToSize();
    }

    private String getServiceTypeStr(int serviceType) {
        try {
            String str = null;
            // -1 and anything above 254 are Unknown. Values from 128 to 254 become User Defined
            // with the number, so 200 gives User Defined(200).
            if(serviceType==-1||serviceType>254) {
                str="Unknown";
            }else if(serviceType>=128&&serviceType<=254){
                str="User Defined("+serviceType+")";
            }else{
                // Remaining values are matched by linear search: 17 matches the fourteenth code
                // and gives MPEG-2 HD digital television service. A value not in the table, such
                // as 7 or -2, leaves str null, and null is returned.
                for (int i = 0; i < serviceTypeItems[0].length; i++) {
                    if (new Integer(serviceTypeItems[0][i]).intValue() == serviceType) {
                        str = serviceTypeItems[1][i];
                        break;
                    }
                }
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "Unknown";
        }
    }
    private String getChannelString(int channel) {
        // Mirrors the Tuner/ASI choices in PidFilterTableHandle; any other channel value gets an
        // empty label.
        switch (channel) {
        case 0:
            return "Tuner";
        case 1:
            return "ASI";
        }
        return "";
    }
}
