/*
 * Gives the base PID filter table pane a PidFilterTableModel and a PidFilterHandle. Its add,
 * delete and edit buttons report to the pane's inherited actionPerformed.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.PidFilterTableModel;

public class PidFilterInfoTablePane extends PidFilterTableInfoPane {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 初始化监听器
	 */
	protected void initListener() {
		//初始化事件处理接口，并向相应组件分配监听器
		pidFilterDisposeIF = new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}
	
	/**
	 * 初始化表格模式模型
	 */
	protected void initModel(){
		// Replaces the base pane's table model with the model specific to this device family.
		tableModel = new PidFilterTableModel();
	}

	
	
}
