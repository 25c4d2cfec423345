package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.PIDFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * Add / Remove of the PID filter table: Add opens the modal PidInfoPane on the pane's current
 * source and filter list (PidInfoHandle validates and appends there); a confirmed entry is then
 * shown in the table. Remove drops the selected row from the list and the table.
 */
public class PidFilterInfoHandle {
	private PIDFilterTablePane pane = null;

	public PidFilterInfoHandle(PIDFilterTablePane pane) {
		this.pane = pane;
	}

	public void addAction() {
		PidInfoPane pidInfoPane = new PidInfoPane(AgentsMgrUIFrame2.mainFrame);
		pidInfoPane.setSource(pane.getSource());
		pidInfoPane.setFilterPidInfos(pane.getFilterPidInfos());
		pidInfoPane.setTable(pane.getPidTable());
		pidInfoPane.setVisible();
		if (pidInfoPane.getButtonStatus() == PidInfoPane.OK_BUTTON_IS_PRESS) {
			pane.addFilterPidInfo(pidInfoPane.getNewFilterPidInfo());
		}
	}

	public void removeAction() {
		pane.removeFilterPid(pane.getSelectedRow());
	}
}
