/*
 * Adapts the shared PID filter table pane by filling the base class's model and listener hooks
 * with this package's table model and handler. It also forwards an input type to that model.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.model.PidFilterTableModel;

public class PidFilterTablePane extends PidFilterTableInfoPane{

	@Override
	protected void initModel() {
		tableModel = new PidFilterTableModel();
	}

	@Override
	protected void initListener() {
		// The handler gets this pane, while the pane itself listens to the Add, Delete and Edit
		// buttons.
		pidFilterDisposeIF = new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
	}
	
	//将输入类型传给表格模型
	public void setInputType(int inputType){
		((PidFilterTableModel)tableModel).setInputType(inputType);
	}
	
}
