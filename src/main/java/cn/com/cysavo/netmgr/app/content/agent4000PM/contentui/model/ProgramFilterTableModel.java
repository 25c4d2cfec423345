/*
 * Backs a program filter table where each row shows an index, a program name and a checkbox, with
 * the program bean kept as a hidden fourth element. The caller sets the list of filter PNs first.
 * addProgramInfo then appends one row per bean and ticks the box when the bean's old program
 * number is in that list. getProgramInfo returns the bean for a row, and clear empties the table.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class ProgramFilterTableModel
    extends DefaultTableModel {

  private Logger logger;

  private String[] colNames = null;

  private int colNum = 3;

  private Vector<AgentPNInfoMapping> filterPns;

  public ProgramFilterTableModel() {
    super();
    logger = Logger.getLogger(this.getClass());
    colNames = new String[] {
        "Index",
        "Program",
        "Select",
        "Program Key"
    };
  }

  public int getColumnCount() {
    return colNum;
  }

  public String getColumnName(int column) {

    return colNames[column].toString();
  }

  /**
   * Every column from Select onward is editable, but only Select is displayed, since
   * getColumnCount reports three columns.
   */
  public boolean isCellEditable(int row, int column) {
    if (column < 2) {
      return false;
    }
    else {
      return true;
    }
  }

  public void clear() {
    logger.info("Filter TableModel rowCount = " + this.getRowCount());
    dataVector.removeAllElements();
    fireTableDataChanged();
    logger.info("Filter TableModel rowCount = " + this.getRowCount());
  }

  /**
   * Appends rows without clearing. Index and name are stored as strings, and the name falls back
   * to the old PN when the service name is null; for example, PN 12 shows "12". filterPns must be
   * set before this call, and each element must be a PM4000ProgramListBean.
   */
  public void addProgramInfo(Vector<ProgramListBean> filterProgramInfos) {
    int size = filterProgramInfos.size();
    logger.info("filterProgramInfos's size = " + size);
    int index = 0;
    String serviceName = null;
    int oldPn = 0;
    for (int i = 0; i < size; i++) {
      PM4000ProgramListBean pmProgramListBean = (PM4000ProgramListBean)
          filterProgramInfos.get(i);
      serviceName = pmProgramListBean.getService_name();
      oldPn = pmProgramListBean.getOld_programNumber();
      index++;
      Vector<Object> rowData = new Vector<Object>();
      rowData.addElement(String.valueOf(index));
      if (serviceName != null) {
        rowData.addElement(serviceName);
      }
      else {
        rowData.addElement(String.valueOf(oldPn)); // Program Name
      }
      boolean pnExist = isExistPn(oldPn);
      if (pnExist) {
        rowData.addElement(new Boolean(true));
      }
      else {
        rowData.addElement(new Boolean(false));
      }
      rowData.addElement(pmProgramListBean);
      dataVector.addElement(rowData);
    }
    dataVector.trimToSize();
    fireTableDataChanged();
  }

  public ProgramListBean getProgramInfo(int row) {
    return (ProgramListBean) this.getValueAt(row, 3);
  }

  /**
   * Uses row 0 so a Boolean column renders as a checkbox; an empty table falls back to the
   * default class.
   */
  public Class<?> getColumnClass(int col){
    if(getRowCount() == 0)
      return super.getColumnClass(col);
    return getValueAt(0, col).getClass();
  }

  /**
   * Linear match on each mapping's old PN; an empty list leaves every box unticked.
   */
  private boolean isExistPn(int pn){
    for (int i = 0; i < filterPns.size(); i++) {
      AgentPNInfoMapping pnInfo = filterPns.get(i);
      int existPn = pnInfo.getOld_pn();
      if(pn == existPn) {
         return true;
       }

    }

    return false;
  }

 public void setFilterPns(Vector<AgentPNInfoMapping> filterPns){
   this.filterPns = filterPns;
 }

}
