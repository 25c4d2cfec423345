/*
 * Adapts the shared PID filter table pane for EC5000 with its own table model, three column sizes,
 * a custom selection model and a PidFilterHandle. Add, Delete and Edit are routed to this pane as
 * action listener. Row selection and the output channel setting decide which of them are enabled.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterTableSelectionModel;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.model.PidFilterTableModel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PidFilterTablePane extends PidFilterTableInfoPane {

	private static final long serialVersionUID = 1L;
	
	private EC5000MuxInfoPane owner;

	@Override
	protected void initModel() {
		tableModel = new PidFilterTableModel();
	}

	@Override
	protected void setTableProperty() {//设置表格属性及栏宽
		pidTable.setModel(tableModel);
		
		initColumnSize(0, 50, 50);//i--第几列
		initColumnSize(1, 50, 50);
		initColumnSize(2, 50, 50);
		
		// The selection model is replaced before initListener attaches the selection listener,
		// which reads getSelectionModel.
		pidTable.setSelectionModel(new PidFilterTableSelectionModel());
	}

	@Override
	protected void initListener() {
		pidFilterDisposeIF = new PidFilterHandle(this);
		
		jbAdd.addActionListener(this);//this--PidFilterTablePane类
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
		
		pidTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent arg0) {
				// Buttons change only while valueIsAdjusting is true. For example, selecting two
				// rows enables Delete and disables Edit, and one row enables both.
				if (arg0.getValueIsAdjusting()) { //判断鼠标操作是否更改为SELECT状态
					int[] rows = getSelectedRows();//该方法获得表格里某行或多行序号。
					int length = rows.length;
					if(length>1){
						jbDelete.setEnabled(true);
						jbEdit.setEnabled(false);
					}else if(length == 1){
						jbDelete.setEnabled(true);
						jbEdit.setEnabled(true);
					}else if(length == 0){
						jbDelete.setEnabled(false);
						jbEdit.setEnabled(false);
					}
				}
			}
		});
	}

	public void setOwner(EC5000MuxInfoPane owner) {
		this.owner = owner;
	}
	
	
	/**
	 * A setting of 1 enables only Add. Any other value disables all three, and Delete and Edit
	 * come back only through a later row selection.
	 */
	public void changeButtonStatusBy(int outChnSetting){
		if(outChnSetting == 1){//IF outChnSetting = 1 remux PID滤除
			jbAdd.setEnabled(true);
			jbDelete.setEnabled(false);
			jbEdit.setEnabled(false);
		}else{
			jbAdd.setEnabled(false);
			jbDelete.setEnabled(false);
			jbEdit.setEnabled(false);
		}
	}
	
}
