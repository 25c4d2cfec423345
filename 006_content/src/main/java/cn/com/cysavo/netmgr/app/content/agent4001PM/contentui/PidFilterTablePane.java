/*
 * Sets up the PM4001 PID filter table by filling two hooks of PidFilterTableInfoPane. One installs
 * a PidFilterTableModel. The other creates a PidFilterHandle and registers the pane as the
 * listener for the add, delete and edit buttons.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model.PidFilterTableModel;

public class PidFilterTablePane extends PidFilterTableInfoPane {
	
	private static final long serialVersionUID = 1L;
	
	@Override

	protected void initModel() {
		tableModel = new PidFilterTableModel();
	}
	@Override
	protected void initListener() {
		// The handle is created before the buttons are wired, so it is ready when the pane's
		// action handling first runs.
		pidFilterDisposeIF = new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}

}
