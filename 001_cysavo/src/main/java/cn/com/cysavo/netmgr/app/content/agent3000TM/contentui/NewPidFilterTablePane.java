package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.NewPidFilterTableModel;

/**
 * The TM3000 PID filter table on the mux pane: the shared PID filter pane with the TM3000 table
 * model and its add / edit / delete handle.
 */
public class NewPidFilterTablePane extends PidFilterTableInfoPane {
	private static final long serialVersionUID = 1L;

	@Override
	protected void initModel() {
		tableModel = new NewPidFilterTableModel();
	}

	@Override
	protected void initListener() {
		pidFilterDisposeIF = new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}
}
