/*
 * Read-only table model that lists PID remapping entries as Channel, PID In and PID Out. The
 * AgentPIDInfoMapping itself is kept as a fourth element of each row. Rows are appended one at a
 * time or in bulk, and clear empties the whole data vector and fires a refresh.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class PidFilterTableModel extends DefaultTableModel {

  private String columnNames[] = null;
  private PropertySet languageSet = null;

  public PidFilterTableModel() {
    languageSet = PropertySet.getInstance();
    // Headers come from the language property set; the fourth header "Key" is never displayed
    // because getColumnCount reports 3.
    columnNames = new String[] { languageSet.getLanProperty("Channel"), languageSet.getLanProperty("PID In"),
        languageSet.getLanProperty("PID Out"), "Key" };
  }

  /**
   * Reporting 3 hides the fourth row element, which holds the mapping object that getPidFilterInfo
   * reads back through getValueAt(row, 3).
   */
  public int getColumnCount() {
    return 3;
  }

  public String getColumnName(int col) {
    return columnNames[col].toString();
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }
  
  
  public Vector getValues(){
    return this.getDataVector();
  }

  public void clear() {
    dataVector.removeAllElements();
    this.fireTableDataChanged();
  }

  /**
   * Appends one row per mapping without firing a table event, unlike addPidFilterInfo. The row
   * layout must match addPidFilterInfo, with the mapping at index 3, for getPidFilterInfo to work.
   */
  public void addPidFilterInfos(Vector<AgentPIDInfoMapping> filterPids) {
    for (AgentPIDInfoMapping pidInfo : filterPids) {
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
    this.fireTableDataChanged();
  }

  /**
   * Maps channel codes 0 to 3 to source labels; any other code leaves null in the Channel column.
   */
  private String getChannelString(int channel) {
    String s = null;
    switch (channel) {
    case 0:
      s = "Tuner";
      break;
    case 1:
      s = "ASI";
      break;
    case 2:
      s = "SPI";
      break;
    case 3:
      s = "DS3";
      break;

    default:
      break;
    }
    return s;
  }

  /**
   * Casts the hidden fourth row element back to the mapping, so the row must have been added by
   * one of the add methods or the cast fails.
   */
  public AgentPIDInfoMapping getPidFilterInfo(int row) {
    return (AgentPIDInfoMapping) this.getValueAt(row, 3);
  }
}
