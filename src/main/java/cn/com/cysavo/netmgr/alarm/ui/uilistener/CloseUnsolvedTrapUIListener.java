/*
 * Closes the unsolved-traps frame when its Close button is pressed, by calling the close method of
 * the frame given at construction.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener when 'Close' button clicked.
 */
public class CloseUnsolvedTrapUIListener implements ActionListener {
    ShowUnSolvedTrapUIListener.UnsolvedTrapsUIFrame frame = null;

    public CloseUnsolvedTrapUIListener(
            ShowUnSolvedTrapUIListener.UnsolvedTrapsUIFrame ui) {
        frame = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.close();
    }

}
