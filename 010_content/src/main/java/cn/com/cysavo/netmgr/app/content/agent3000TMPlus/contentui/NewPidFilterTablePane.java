/*
 * Customises the inherited PID filter table pane through two setup methods, one installing a
 * NewPidFilterTableModel and the other a PidFilterHandle that is given this pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model.NewPidFilterTableModel;

public class NewPidFilterTablePane extends PidFilterTableInfoPane {	

	private static final long serialVersionUID = 1L;
	protected void initModel(){
		tableModel = new NewPidFilterTableModel();
	}
	
	protected void initListener(){
		pidFilterDisposeIF = new PidFilterHandle(this);
		// The pane registers itself on the add, delete and edit buttons, so clicks on all three
		// reach its own actionPerformed.
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}
}
