/*
 * Handles the OK and Cancel buttons of the PID filter dialog. okAction reads the channel, input
 * PID and output PID text from the pane and has the shared ValidatePidFilterInfo singleton check
 * them against the pane's current filter and used PID lists. On a zero result it parses the PIDs
 * and writes them back through the pane as a new or changed filter entry. The pane's UI type picks
 * add or alter mode, and setErrorValue turns any other result into a localized warning dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PidInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class PidInfoDispose implements PidInfoDisposeIF {
  protected Logger logger = Logger.getLogger(getClass());

  protected PidInfoPane pane = null;

  protected PropertySet languageSet = null;
  
  private ValidatePidFilterInfo validate = null;

  /**
   * Leaves pane, languageSet and validate null, so okAction, cancelAction and setErrorValue need
   * an instance built with the pane constructor.
   */
  public PidInfoDispose() {
  }

  public PidInfoDispose(PidInfoPane pane) {
    this.pane = pane;
    this.languageSet = PropertySet.getInstance();
    this.validate = ValidatePidFilterInfo.getInstance();
  }

  public void okAction() {
    Vector<AgentPIDInfoMapping> filterPidInfos = pane.getFilterPids();
    Vector<AgentPIDInfoMapping> usedPidInfos = pane.getUsedPids();
    
    int curChannel = pane.getChannel();
    String curPidIn = pane.getPidIn();
    String curPidOut = pane.getPidOut();
    byte uiType = pane.getUiType();
    // -1 stays the result when the UI type is neither 1 nor 2; setErrorValue has no branch for it,
    // so the click then does nothing.
    int result = -1;
    
    // 1 = add dialog, 2 = alter dialog
    if (uiType == 1) {
      result = validate.validatePidFilterInfo4Add(filterPidInfos, usedPidInfos,
                                                  curChannel, curPidIn, curPidOut);
      // Zero means every check passed; only then are the strings parsed, so stringToInt is reached
      // only with text the validator accepted.
      if (result == 0) {
        int inPid = validate.stringToInt(curPidIn);
        int outPid = validate.stringToInt(curPidOut);
        pane.addFilterPid(curChannel, inPid, outPid);
      }
    } else if (uiType == 2) {
      // Unlike add mode, the alter check also receives the entry currently selected in the pane.
      AgentPIDInfoMapping selFilterPidInfo = pane.getSelectedFilterPidInfo();
      result = validate.validatePidFilterInfo4Alter(filterPidInfos, usedPidInfos,
                                                    curChannel, curPidIn, curPidOut,
                                                    selFilterPidInfo);
      if (result == 0) {
        int inPid = validate.stringToInt(curPidIn);
        int outPid = validate.stringToInt(curPidOut);
        pane.updatePids(curChannel, inPid, outPid);
      }
      selFilterPidInfo = null;
    }
    setErrorValue(result);
  }

  public void cancelAction() {
    pane.cancelAction();
  }

  public void destroy() {
    logger = null;
    pane = null;
    languageSet = null;
  }
  
  /**
   * Maps validator codes to warnings shown over the pane: 1 shows the "Null Error" text, 2 the
   * number format text, 11 and 12 share the PID scope text, and 13 and 14 report an input or
   * output PID that already exists. Codes 0, -1 and any other value show nothing, so a new
   * validator code needs its own branch here to reach the user.
   */
  private void setErrorValue(int result) {
    if (1 == result) {
      MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),
                                  languageSet.getLanProperty("Warning"),
                                  JOptionPane.WARNING_MESSAGE);
    } else if (2 == result) {
      MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),
                                  languageSet.getLanProperty("Warning"),
                                  JOptionPane.WARNING_MESSAGE);
    } else if (11 == result) {
      MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Scope Error"),
                                  languageSet.getLanProperty("Warning"),
                                  JOptionPane.WARNING_MESSAGE);
    } else if (12 == result) {
      MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Scope Error"),
                                  languageSet.getLanProperty("Warning"),
                                  JOptionPane.WARNING_MESSAGE);
    } else if (13 == result) {
      MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid In Has Exist"),
                                  languageSet.getLanProperty("Warning"),
                                  JOptionPane.WARNING_MESSAGE);
    } else if (14 == result) {
      MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Out Has Exist"),
                                  languageSet.getLanProperty("Warning"),
                                  JOptionPane.WARNING_MESSAGE);
    }
  }
}
