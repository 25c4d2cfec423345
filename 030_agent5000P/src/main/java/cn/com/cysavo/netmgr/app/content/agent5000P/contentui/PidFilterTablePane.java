/*
 * Adapts the shared PID filter table pane to this device. Its initModel hook sets
 * PidFilterTableModel, and its initListener hook creates a PidFilterHandle bound to this pane and
 * routes add, delete and edit clicks to the pane itself.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model.PidFilterTableModel;

public class PidFilterTablePane extends PidFilterTableInfoPane {

	protected void initModel() {
		tableModel = new PidFilterTableModel();
	}

	protected void initListener() {
		pidFilterDisposeIF = new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}
}
