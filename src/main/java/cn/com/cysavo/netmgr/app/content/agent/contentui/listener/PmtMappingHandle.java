/*
 * Reacts to the PMT mapping dialog's events. Source and program selection changes refill the pane
 * only when the choice really changed, add and edit validate the service id and PMT PID text, and
 * delete asks for confirmation first. Every handler reads its input from the pane and writes its
 * result back there, and this class keeps no program list of its own. A validated add appends an
 * edited program entry, an edit replaces the selected row's PAT entry, and okAction has the pane
 * rebuild its output program list.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ValidatePmtMappingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PMTMappingDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PMTMappingInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.PatDesInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class PmtMappingHandle implements PMTMappingDisposeIF {
  private Logger logger = Logger.getLogger(getClass());
  
  private PMTMappingInfoPane pane = null;
  
  private ValidatePmtMappingInfo validatePmtMappingInfo = null;
  
  private PatDesInfo patDesInfo = null;
  
  private PropertySet languageSet = null;
  
  public PmtMappingHandle(PMTMappingInfoPane pane) {
    this.pane = pane;
    this.languageSet = PropertySet.getInstance();
    // Unlike the PID filter handlers, each instance creates its own validator instead of using a
    // shared one.
    this.validatePmtMappingInfo = new ValidatePmtMappingInfo();
  }

  public void sourceChange() {
    logger.info("source change");
    int source  = pane.getSource();
    int curSource = pane.getCurSource();
    // Comparing with the pane's current source avoids refilling the program list when the same
    // source is picked again.
    if (source != curSource) {
      pane.fillProgramInfosBy(source);
    }
  }

  public void programChange() {
    logger.info("program change");
    ProgramListBean programInfo = pane.getSelectedProgramInfo();
    ProgramListBean curProgramInfo = pane.getCurProgramInfo();
    // A null selection is ignored; with no current program any non-null selection fills the pane,
    // otherwise only one not equal to the current program does.
    if (programInfo != null) {
      
      if (curProgramInfo != null) {
        if (!curProgramInfo.equals(programInfo)) {
          pane.fillProgramInfos(programInfo);
        }
      } else {
        pane.fillProgramInfos(programInfo);
      }
    }
  }

  public void addAction() {
    logger.info("add action");

    String serviceId = pane.getSid();
    String pmtPid = pane.getPmtPid();
    
    String serviceName = pane.getServiceName();
    String serviceProviderName = pane.getServiceProviderName();
    int serviceType = pane.getServiceType();
    
    ProgramListBean programInfo = pane.getSelectedProgramInfo();
    
    // Anything other than "success" ends the add without a message from this method.
    String s = validatePmtMappingInfo.validatePmtMapping(serviceId, pmtPid);
    
    if ("success".equals(s)) {
      // The program must be absent both from the output program list and from the mapping table,
      // and each case has its own warning.
      boolean isExist = pane.isExistInOutProgram();
      if (!isExist) {
        isExist = pane.isExistInMappingTable();
        if (!isExist) {
          int programNumber = validatePmtMappingInfo.stringToInt(serviceId);
          int pmt_pid = validatePmtMappingInfo.stringToInt(pmtPid);
          // A program must be selected here, since clone is called without a null check; the new
          // number, PMT PID, name, provider and type are set on the object clone() returns rather
          // than on the selected entry.
          programInfo = (ProgramListBean) programInfo.clone();
          
          programInfo.setNew_programNumber(programNumber);
          programInfo.setNew_pmt_pid(pmt_pid);
          
          programInfo.setService_name(serviceName);
          programInfo.setService_provider_name(serviceProviderName);
          programInfo.setService_type(serviceType);
          // status 1 marks a newly added mapping
          programInfo.setPmtStatus(1);

          pane.addProgramInfo(programInfo);
        } else {
          JOptionPane.showMessageDialog(pane,
                                        "program is in table",
                                        languageSet.getLanProperty("Warning"),
                                        JOptionPane.WARNING_MESSAGE);
        }
      } else {
        JOptionPane.showMessageDialog(pane, "program is in outProgram",
                                      languageSet.getLanProperty("Warning"),
                                      JOptionPane.WARNING_MESSAGE);
      }
    }
  }

  public void deleteAction() {
    logger.info("delete action");
    int selectedRow = pane.getSelectedRow();
    // A negative row means nothing is selected in the table, so there is nothing to delete.
    if (selectedRow < 0) return;
    int n = JOptionPane.showConfirmDialog(pane, 
        languageSet.getLanProperty("Would you really like to delete this item?"),
        languageSet.getLanProperty("Question"),
        JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
    if (n == JOptionPane.YES_OPTION) {
      pane.removeProgramInfo(selectedRow);
    }
  }

  public void editAction() {
    logger.info("edit action");
    int selectedRow = pane.getSelectedRow();
    // Editing likewise needs a selected row to know which mapping to replace.
    if (selectedRow < 0) return;
    String serviceId = pane.getSid();
    String pmtPid = pane.getPmtPid();
    
    String s = validatePmtMappingInfo.validatePmtMapping(serviceId, pmtPid);
    
    if ("success".equals(s)) {
      int programNumber = validatePmtMappingInfo.stringToInt(serviceId);
      int pmt_pid = validatePmtMappingInfo.stringToInt(pmtPid);
      // The new PatDesInfo holds only the program number and PMT PID; it is kept in the field and
      // handed to the pane for the selected row.
      patDesInfo = new PatDesInfo();
      patDesInfo.setProgramNumber(programNumber);
      patDesInfo.setPmtPid(pmt_pid);
      pane.updatePatDesInfo(patDesInfo, selectedRow);
    }
  }

  public void okAction() {
    logger.info("ok action");
    // Rebuilding the output program list is left entirely to the pane.
    pane.fillOutProgramInfos();
    
  }

  public void tableRowSelectionChange() {
    logger.info("table row change");
    pane.tableRowSelectionChange();
  }
}
