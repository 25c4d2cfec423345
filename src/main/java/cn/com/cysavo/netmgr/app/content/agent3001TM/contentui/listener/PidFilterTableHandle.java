/*
 * Drives the add, delete, edit and close actions of a PID filter table pane. Each action reads the
 * selection and filter list from the pane and runs either a PidFilterInfoPane dialog or a yes/no
 * prompt. The outcome is written back into the pane only when the dialog reports the matching mode
 * and a pressed OK button. The pane given to the constructor is the only state the actions share.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import javax.swing.JOptionPane;

public class PidFilterTableHandle {
    private PropertySet languageSet = null;
    private PidFilterTablePane pane;

    public PidFilterTableHandle(PidFilterTablePane pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    public void addAction() {
        // Input source choices offered by the dialog: code 0 is Tuner and 1 is ASI, the same
        // mapping Sdt2TableModel.getChannelString uses to label channels.
        String[][] source = new String[][] { { "0", "Tuner" }, { "1", "ASI" }
        };

        PidFilterInfoPane pidFilterInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Add Pid Info"), source);

        pidFilterInfoPane.setFilterPids(pane.getFilterPids());
        pidFilterInfoPane.clear();
        // setVisible must come after the filter list and clear calls, because the checks below
        // read the dialog's state once setVisible has returned.
        pidFilterInfoPane.setVisible();
        // Both the mode and the OK button must match; leaving the dialog any other way leaves the
        // table unchanged.
        if (pidFilterInfoPane.getUiType() == PidFilterInfoPane.NEW_PIDFILTERINFO && pidFilterInfoPane.getButtonStatus() == PidFilterInfoPane.OK_BUTTON_IS_PRESS) {
            pane.addFilterPid(pidFilterInfoPane.getNewFilterPidInfo());
        }
    }

    public void deleteAction() {
        int selectedRow = pane.getSelectedRow();

        // With no row selected (-1), delete returns without showing the prompt.
        if (selectedRow < 0) {
            return;
        }

        int n = MyOptionPane.showConfirmDialog(pane, languageSet.getLanProperty("Would you really like to delete this item?"), languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (n == JOptionPane.YES_OPTION) {
            pane.deleteFilterPid(selectedRow);
        }
    }

    public void editAction() {
        int selectedRow = pane.getSelectedRow();

        if (selectedRow < 0) {
            return;
        }

        String[][] source = new String[][] { { "0", "Tuner" }, { "1", "ASI" }
        };

        PidFilterInfoPane pidFilterInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Alter Pid Info"), source);

        // The selected row's own info object is loaded into the dialog and later passed back to
        // updateFilterPid, so the update carries whatever state that same object holds after the
        // dialog returns.
        AgentPIDInfoMapping selectedFilterPidInfo = pane.getSelectedFilterPidInfo(selectedRow);
        pidFilterInfoPane.setFilterPids(pane.getFilterPids());
        pidFilterInfoPane.clear();
        pidFilterInfoPane.setSelectedFilterPidInfo(selectedFilterPidInfo);
        pidFilterInfoPane.setVisible();
        if (pidFilterInfoPane.getUiType() == PidFilterInfoPane.ALTER_PIDFILTERINFO && pidFilterInfoPane.getButtonStatus() == PidFilterInfoPane.OK_BUTTON_IS_PRESS) {
            pane.updateFilterPid(selectedRow, selectedFilterPidInfo);
        }
    }

    public void cancelAction() {
        // Cancel disposes the whole table pane, not just a dialog.
        pane.dispose();
    }
}
