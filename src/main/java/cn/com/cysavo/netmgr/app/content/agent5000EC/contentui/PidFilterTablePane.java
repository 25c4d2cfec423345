/*
 * Supplies the 5000EC PidFilterTableModel and a PidFilterHandle to the inherited PID filter pane,
 * and registers this pane on its add, delete and edit buttons.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.model.PidFilterTableModel;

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
	
	/**
	 * Passes the inherited source value to the model, and the cast holds only while tableModel is
	 * the PidFilterTableModel from initModel.
	 */
	public void setTableModelSource() {
		((PidFilterTableModel)tableModel).setSource(source);
	}
	
}
