/*
 * Handles the OK button of the PID filter add/alter dialog. It hands the pane's current filter
 * list to a ValidatePidFilterInfo and checks the channel and PID text fields against it. On a zero
 * status it converts the PIDs and adds or updates an entry through the pane. Every outcome then
 * goes to setErrorValue, which turns the known failure codes into warning dialogs; okAction is its
 * only caller.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class PidFilterInfoHandle extends PidInfoDispose {
    /**
     * One validator is reused across clicks; okAction gives it the pane's filter list each time,
     * so each validation runs against the table as it stands at that click.
     */
    private ValidatePidFilterInfo validate = new ValidatePidFilterInfo();

    public PidFilterInfoHandle(PidFilterInfoPane pane) {
        super(pane);
    }

    /**
     * ok button listener
     */
    @Override
    public void okAction() {
        Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
        validate.setFilterPids(filterPids);

        int curChannel = pane.getChannel();
        String curPidIn = pane.getPidIn();
        String curPidOut = pane.getPidOut();
        byte uiType = pane.getUiType();

        // Stays -1 when the UI type is neither 1 nor 2. No case in setErrorValue matches -1, so
        // nothing is changed and no dialog appears.
        int s = -1;
        // 1 = add dialog, 2 = alter dialog
        if (uiType == 1) {
            s = validate
                    .validatePidFilterInfoType4Add(curChannel, curPidIn, curPidOut);
            if (s == 0) {
                int inPid = validate.stringToInt(curPidIn);
                int outPid = validate.stringToInt(curPidOut);
                pane.addFilterPid(curChannel, inPid, outPid);
            }
        } else if (uiType == 2) {
            // In the alter case only the out PID text is validated before both fields are
            // converted.
            s = validate
                    .validatePidFilterInfoType4Alter(curPidOut);
            if (s == 0) {
                int inPid = validate.stringToInt(curPidIn);
                int outPid = validate.stringToInt(curPidOut);
                AgentPIDInfoMapping pidInfo = pane
                        .getSelectedFilterPidInfo();
                // An edit is applied only when the channel and in PID still match the selected
                // entry and the out PID really changed. For example, with a selected entry of
                // channel 1, 100→200 and an input out PID of 200, s stays 0 and nothing happens,
                // with no message.
                if (curChannel == pidInfo.getChannel()
                        && inPid == pidInfo.getOld_pid()
                        && outPid != pidInfo.getNew_pid()) {
                    pane.updatePids(curChannel, inPid, outPid);
                }
            }
        }
        // A status of 0 matches no branch of setErrorValue, so a successful add or edit shows no
        // dialog.
        setErrorValue(s);
    }

    /**
     * Maps validator codes to localized warnings: 1 empty field, 2 non-numeric text, 11 PID out of
     * range, 12 in PID already present, 13 out PID already present; any other code shows nothing.
     */
    private void setErrorValue(int s) {
        if (2 == s) {
            MyOptionPane.showMessageDialog(
                    pane,
                    languageSet
                            .getLanProperty("Number Format Error"),
                    languageSet.getLanProperty("Warning"),
                    2);
        } else if (1 == s) {
            MyOptionPane.showMessageDialog(pane, languageSet
                    .getLanProperty("Null Error"), languageSet
                    .getLanProperty("Warning"),
                    2);
        } else if (11 == s) {
            MyOptionPane.showMessageDialog(pane, languageSet
                    .getLanProperty("Pid Scope Error"),
                    languageSet.getLanProperty("Warning"),
                    2);
        } else if (12 == s) {
            MyOptionPane.showMessageDialog(pane, languageSet
                    .getLanProperty("Pid In Has Exist"),
                    languageSet.getLanProperty("Warning"),
                    2);
        } else if (13 == s) {
            MyOptionPane.showMessageDialog(pane, languageSet
                    .getLanProperty("Pid Out Has Exist"),
                    languageSet.getLanProperty("Warning"),
                    2);
        }
    }
}
