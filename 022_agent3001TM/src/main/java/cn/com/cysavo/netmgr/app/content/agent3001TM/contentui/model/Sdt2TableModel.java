/*
 * Table model for the outgoing program (SDT) list: addSDTInfos turns each ProgramListBean into a
 * row of display values and appends the bean itself as the last cell. The getters then read the
 * bean back from that cell, or read the edited service name and provider text, so callers can
 * rebuild the settings from the table. Service type codes are turned into text through a lookup
 * table, and input channels are shown as names.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.model;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class Sdt2TableModel extends DefaultTableModel {

    private static final long serialVersionUID = 1L;

    private Logger logger = Logger.getLogger(getClass());

    private String[] columnNames = null;
    /**
     * Eight column names exist, but only seven are reported, so column 7 (the ProgramListBean
     * "Key") stays in each row without showing as a table column.
     */
    private int columnNumber = 7;

    /**
     * Two parallel rows: the code at position i in the first row is described by the text at
     * position i in the second row. The codes are compared only after being parsed as decimal
     * integers.
     */
    private String[][] serviceTypeItems = { { "01", "02", "03", "04", "05",
	    "06", "10", "11", "12", "13", "14", "15", "16", "17", "22", "23",
	    "24", "25", "26", "27" },
	    { "digital television service",
		    "digital radio sound service",
		    "Teletext service",
		    "NVOD reference service",
		    "NVOD time-shifted service",
		    "mosaic service",
		    "advanced codec digital radio sound service",
		    "advanced codec mosaic service",
		    "data broadcast service",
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
		    "advanced codec HD NVOD reference service" } };

    public Sdt2TableModel() {
	super();
	columnNames = new String[] { "Index", "Input Channel", "Old Program Number",
		"New Program Number", "Service Type", "Service Name",
		"Service Provider", "Key" };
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
	// Columns 0 to 4 are read-only. Only the service name (5) and provider (6) can be edited.
	if (col < 5) {
	    return false;
	} else {
	    return true;
	}
    }

    public void clear() {
	logger.info("current RowCount = " + this.getRowCount());
	// Rows are removed directly from the inherited dataVector. The change event is then fired so
	// the view drops them.
	this.dataVector.removeAllElements();
	this.fireTableDataChanged();
	logger.info("current RowCount = " + this.getRowCount());
    }

    public int getChannel(int row) {
	// Column 7 holds the ProgramListBean added by addSDTInfos. The channel and program numbers
	// come from that bean, not from the displayed cells.
	ProgramListBean programInfo = (ProgramListBean) getValueAt(row, 7);
	return programInfo.getChannel();
    }

    public int getOldPn(int row) {
	ProgramListBean programInfo = (ProgramListBean) getValueAt(row, 7);
	return programInfo.getOld_programNumber();
    }

    public int getNewPn(int row) {
	ProgramListBean programInfo = (ProgramListBean) getValueAt(row, 7);
	return programInfo.getNew_programNumber();
    }

    public String getServiceName(int row) {
	// An empty or never-set name cell gives "" instead of null. Other values are trimmed, so edits
	// padded with spaces come back clean.
	if (getValueAt(row, 5) == null) {
	    return "";
	} else {
	    return getValueAt(row, 5).toString().trim();
	}

    }

    public String getServiceProviderName(int row) {
	if (getValueAt(row, 6) == null) {
	    return "";
	} else {
	    return getValueAt(row, 6).toString().trim();
	}

    }

    public void addSDTInfos(Vector<ProgramListBean> outProgramInfos) {
	Iterator<ProgramListBean> it = outProgramInfos.iterator();
	while (it.hasNext()) {
	    ProgramListBean programInfo = (ProgramListBean) it.next();
	    // The index is 1-based and continues after the rows already present: with 3 rows, the next
	    // bean gets index 4 and the one after that gets 5.
	    int index = this.getRowCount() + 1;
	    String channel = getChannelString(programInfo.getChannel());
	    int oldPn = programInfo.getOld_programNumber();
	    int newPn = programInfo.getNew_programNumber();
	    int serviceType = programInfo.getService_type();
	    String serviceTypeStr = getServiceTypeStr(serviceType);
	    String serviceName = programInfo.getService_name();
	    String serviceProviderName = programInfo
		    .getService_provider_name();

	    Vector<Object> rowData = new Vector<Object>();
	    rowData.addElement(new Integer(index));
	    rowData.addElement(channel);
	    rowData.addElement(new Integer(oldPn));
	    rowData.addElement(new Integer(newPn));
	    rowData.addElement(serviceTypeStr);
	    rowData.addElement(serviceName);
	    rowData.addElement(serviceProviderName);
	    // The bean is kept as the hidden last cell, which getChannel, getOldPn and getNewPn rely
	    // on.
	    rowData.addElement(programInfo);

	    // Rows go straight into dataVector, so this method fires no table-change event itself.
	    dataVector.addElement(rowData);
	}
	dataVector.trimToSize();
    }

    private String getServiceTypeStr(int serviceType) {
	try {
	    String str = null;
	    // Examples: -1 or 300 gives "Unknown", and 200 gives "User Defined(200)". For 1 to 127 the
	    // code is looked up; a value with no entry, such as 7, leaves str null and returns null.
	    if (serviceType == -1 || serviceType > 254) {
		str = "Unknown";
	    } else if (serviceType >= 128 && serviceType <= 254) {
		str = "User Defined(" + serviceType + ")";
	    } else {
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

    /**
     * 0 maps to "Tuner" and 1 maps to "ASI". Any other channel gives an empty string.
     */
    private String getChannelString(int channel) {
	switch (channel) {
	case 0:
		return "Tuner";
	case 1:
		return "ASI";
	}
	return "";
    }

}
