/*
 * Specializes the shared PID filter table panel for the 4001P unit by supplying its own table
 * model and its own handler. The pane also registers itself as the listener for the add, delete
 * and edit buttons.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.model.PidFilterTableModel;

public class PidFilterTablePane extends PidFilterTableInfoPane
{
	private static final long serialVersionUID = 1L;

	protected void initModel() 
	{
		tableModel = new PidFilterTableModel();
	}
	protected void initListener() 
	{
		pidFilterDisposeIF = new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}
}
