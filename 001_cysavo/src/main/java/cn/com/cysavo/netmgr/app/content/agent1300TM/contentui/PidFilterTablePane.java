package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.model.PidFilterTableModel;

/**
 * The TM1300 PID filter table on the mux pane: the shared PID filter pane with the TM1300 table
 * model (Tuner / ASI channels) and its handle.
 */
public class PidFilterTablePane extends PidFilterTableInfoPane {
	private static final long serialVersionUID = 1L;

	@Override
	protected void initModel() {
		tableModel = new PidFilterTableModel();
	}

	@Override
	protected void initListener() {
		pidFilterDisposeIF = new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}
}
