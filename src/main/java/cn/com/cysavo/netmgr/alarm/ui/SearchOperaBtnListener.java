/*
 * Opens the operation history window through the OperaManager singleton when the attached button
 * is clicked.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.OperaManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SearchOperaBtnListener implements ActionListener {
	
	@Override
	public void actionPerformed(ActionEvent e) {
		OperaManager.getInstance().showOperaHistoryInfoGUI();
	}

}
