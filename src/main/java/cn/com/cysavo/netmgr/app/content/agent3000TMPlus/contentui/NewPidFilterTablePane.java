/*
 * Gives the PID filter table its own model and a PidFilterHandle, and turns Delete and Edit on
 * only while at least one row is selected.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PidFilterHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model.NewPidFilterTableModel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class NewPidFilterTablePane extends PidFilterTableInfoPane{

	private static final long serialVersionUID = 1L;

	protected void initModel() {
		tableModel=new NewPidFilterTableModel();
	}

	protected void initListener() {
		// The handle gets this pane, and the pane gets the Add, Delete and Edit clicks.
		pidFilterDisposeIF=new PidFilterHandle(this);
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
		pidTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Selecting a row enables both buttons; clearing the selection disables them.
				int rowCount=pidTable.getSelectedRowCount();
				if (rowCount>0) {
					jbDelete.setEnabled(true);
					jbEdit.setEnabled(true);
				}else {
					jbDelete.setEnabled(false);
					jbEdit.setEnabled(false);
				}
				
			}
		});
	}
	/**
	 * Assumes initModel set a NewPidFilterTableModel.
	 */
	public void setInputType(int inputtype) {
		((NewPidFilterTableModel) tableModel ).setInputType(inputtype);;
		
	}
	

}
