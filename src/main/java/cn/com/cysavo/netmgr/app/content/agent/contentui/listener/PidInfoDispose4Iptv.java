/*
 * IPTV variant of the PID filter dialog handler, where only an output PID per channel is entered
 * and only add mode, UI type 1, is handled. okAction checks the channel and output PID against the
 * pane's current filter list with the ValidatePidFilterInfo singleton. When the result is 0 it
 * adds the parsed PID through the pane, and in every case it passes the result to setErrorValue
 * for a possible warning.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PidInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidInfoPane4Iptv;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.JOptionPane;

public class PidInfoDispose4Iptv implements PidInfoDisposeIF {
  private PidInfoPane4Iptv pane = null;

  private PropertySet languageSet = null;
  
  private ValidatePidFilterInfo validate = null;

  public PidInfoDispose4Iptv(PidInfoPane4Iptv pane) {
    this.pane = pane;
    this.languageSet = PropertySet.getInstance();
    this.validate = ValidatePidFilterInfo.getInstance();
  }

  public void okAction() {
    Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
    
    int curChannel = pane.getChannel();
    String curPidOut = pane.getPidOut();
    byte uiType = pane.getUiType();
    // Any UI type other than 1 keeps -1, which setErrorValue ignores, so OK then does nothing.
    int result = -1;
    
    // 1 = add dialog
    if (uiType == 1) {
      result = validate.validateIptvPidFilterInfo4Add(filterPids, curChannel, curPidOut);
      if (result == 0) {
        int outPid = validate.stringToInt(curPidOut);
        pane.addFilterPid(curChannel, outPid);
      }
    }
    setErrorValue(result);
  }

  public void cancelAction() {
    pane.cancelAction();
  }

  public void destroy() {
    pane = null;
    languageSet = null;
  }
  
  /**
   * Codes 1 and 2 reuse the localized texts of PidInfoDispose, 22 reports an output PID already in
   * use, and 21 shows a fixed, unlocalized range message; 0, -1 and unknown codes show nothing.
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
    } else if (22 == result) {
      MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Out Has Exist"),
                                  languageSet.getLanProperty("Warning"),
                                  JOptionPane.WARNING_MESSAGE);
    } else if (21 == result) {
      MyOptionPane.showMessageDialog(pane, "Please Input 32 ~ 8190",
                                  languageSet.getLanProperty("Warning"),
                                  JOptionPane.WARNING_MESSAGE);
      // Only the range error clears the output PID field so the user retypes it; every other
      // warning leaves the input as typed.
      pane.getJnfPidOut().setText("");
    }
  }
}
