/*
 * Adapts the generic PID filter table pane by giving it a DTM2008 table model and a
 * PidFilterHandle bound to this pane. It also routes the add, delete and edit buttons to this pane
 * as their action listener.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.model.DTM2008PidFilterInfoTableModel;

/**
 * PID过滤信息设置面板。
 */
public class DTM2008PidFilterTableInfoPane extends PidFilterTableInfoPane {

	@Override
	protected void initModel() {
		super.tableModel = new DTM2008PidFilterInfoTableModel();
	}

	@Override
	protected void initListener() {
		super.pidFilterDisposeIF = new PidFilterHandle(this);
		
		super.jbAdd.addActionListener(this);
		super.jbDelete.addActionListener(this);
		super.jbEdit.addActionListener(this);
	}

}
