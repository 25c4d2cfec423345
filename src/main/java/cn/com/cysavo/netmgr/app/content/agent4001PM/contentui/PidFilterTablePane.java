/*
 * Supplies the PID filter table pane with a PidFilterTableModel and a PidFilterHandle bound to
 * this pane, and registers the pane as action listener on its add, delete and edit buttons.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model.PidFilterTableModel;

public class PidFilterTablePane extends PidFilterTableInfoPane {

	protected void initModel() {
        tableModel = new PidFilterTableModel();
	}

	protected void initListener() {
		pidFilterDisposeIF = new PidFilterHandle(this);
        // Passing this compiles only because the inherited pane is an ActionListener, so button
        // clicks go to its actionPerformed.
        jbAdd.addActionListener(this);
        jbDelete.addActionListener(this);
        jbEdit.addActionListener(this);
	}	
}
