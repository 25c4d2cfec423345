/*
 * Add and delete handling for the IPTV filter table whose pane is given in the constructor. Adding
 * shows a PidInfoPane4Iptv dialog over the main frame and stores its new entry only when the
 * dialog is in add mode and OK was pressed. Deleting asks for confirmation first.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.IptvTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidInfoPane4Iptv;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class PidFilterDispose4Iptv {
	private IptvTableInfoPane pane;
	private PropertySet languageSet;

	public PidFilterDispose4Iptv(IptvTableInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * The Add Action Stars
	 */
	public void addAction() {
		// Unlike the general filter handler, this one calls no clear() before showing the dialog.
		PidInfoPane4Iptv pidInfoPane = new PidInfoPane4Iptv(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Add Pid Info"), pane.getSource());
		pidInfoPane.setOwner(pane);
		pidInfoPane.setVisible();

		// UI type 1 is add, button status 1 is confirmed
		if (pidInfoPane.getUiType() == PidInfoPane4Iptv.NEW_PIDFILTERINFO) {
			if (pidInfoPane.getButtonStatus() == PidInfoPane4Iptv.OK_BUTTON_IS_PRESS) {
				pane.addFilterPid(pidInfoPane.getNewFilterPidInfo());
			}
		}
	}

	/**
	 * The Delete Action Stars
	 */
	public void deleteAction() {
		// Without a selected row the method returns at once, and no confirmation is shown.
		int selectedRow = pane.getSelectedRow();
		if (selectedRow < 0) {
			return;
		} else {
			// 0 = yes/no option, 3 = question message
			int conf = MyOptionPane.showConfirmDialog(pane,
					languageSet
							.getLanProperty("Would you really like to delete this item?"),
					languageSet.getLanProperty("Question"),
					0, 3);

			// 0 = yes
			if (conf == 0) {
				pane.deleteFilterPid(selectedRow);
			}
		}
	}
}
