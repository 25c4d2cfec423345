/*
 * PID filter table pane that plugs in its own table model and a PidFilterHandle, and handles the
 * Add, Delete and Edit clicks itself.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.model.DTM2008PidFilterInfoTableModel;

public class DTM2008PidFilterTableInfoPane extends PidFilterTableInfoPane {

  public DTM2008PidFilterTableInfoPane() {
  }
  
  @Override
  protected void initModel() {
    tableModel = new DTM2008PidFilterInfoTableModel();
  }
  
  
  @Override
  protected void initListener() {
    pidFilterDisposeIF = new PidFilterHandle(this);
    jbAdd.addActionListener(this);
    jbDelete.addActionListener(this);
    jbEdit.addActionListener(this);
  }
  
  
  /**
   * Only switches the three buttons on or off. Rows stay, which is why hiding the table in Mpts
   * mode also calls clearPid.
   */
  public void setShow(boolean flag) {
    jbAdd.setEnabled(flag);
    jbDelete.setEnabled(flag);
    jbEdit.setEnabled(flag);
  }
  
  public void clearPid() {
    tableModel.clear();
  }
  
}
