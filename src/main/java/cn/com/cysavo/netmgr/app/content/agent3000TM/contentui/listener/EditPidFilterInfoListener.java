/*
 * Opens the PID filter dialog for editing the selected table entry when the Edit button fires. One
 * dialog instance is built in the constructor and reused. Each click passes it the table, the
 * selected mapping and the pane's filter list, resets it, then fills channel and PIDs from the
 * mapping before showing it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

public class EditPidFilterInfoListener implements ActionListener{
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;
	private PidFilterInfoPane pidInfoPane = null;
	public EditPidFilterInfoListener(PidFilterTablePane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		pidInfoPane = new PidFilterInfoPane(pane,languageSet.getLanProperty("Alter Pid Info"));
	}
	
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton && "Edit".equals(e.getActionCommand())){
			JTable table = pane.getPidTable();
			int selectedRow = table.getSelectedRow();
			// No selected row means no dialog.
			if(selectedRow < 0){
				return;
			}
			//获取选中的数据
			PidFilterTableModel tableModel = (PidFilterTableModel) table.getModel();
			AgentPIDInfoMapping selectedPidInfo = tableModel.getPidFilterInfo(selectedRow);
			Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
			
			pidInfoPane.setTable(table);
			pidInfoPane.setSelectedFilterPid(selectedPidInfo);
			pidInfoPane.setFilterPids(filterPids);
			
			// 刷新
			pidInfoPane.clear();

			int channel = selectedPidInfo.getChannel();
			// The mapping's old PID fills the input PID field, and its new PID fills the output
			// PID field.
			int pidIn = selectedPidInfo.getOld_pid();
			int pidOut = selectedPidInfo.getNew_pid();
			pidInfoPane.setChannel(channel);
			pidInfoPane.setPidIn(pidIn);
			pidInfoPane.setPidOut(pidOut);
			
			// 显示
			pidInfoPane.setVisible();
			
		}
	}
}
