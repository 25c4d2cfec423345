/*
 * Opens the alter-PID dialog for the selected filter entry when the pane's "Edit" button fires. A
 * single PidFilterInfoPane built in the constructor is reused. Each click gives it the table, the
 * selected entry and the current filter list, clears it, and fills in channel, input PID and
 * output PID from the entry before showing it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * 修改PID过滤器条目
 */
public class EditPidFilterInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(getClass());
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;
	private PidFilterInfoPane pidInfoPane = null;
	
	public EditPidFilterInfoListener(PidFilterTablePane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		pidInfoPane = new PidFilterInfoPane(pane,languageSet.getLanProperty("Alter Pid Info"));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton){
            String command = e.getActionCommand();
            if ("Edit".equals(command)) {
            	logger.info("Alter Pid Info");
            	JTable table = pane.getPidTable();
            	int selectedRow = table.getSelectedRow();
            	// Without a selected row the click does nothing.
            	if(selectedRow < 0)
            		return ;
            	PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
            	// The view row index is used directly as the model index to fetch the entry.
            	AgentPIDInfoMapping selectedPidInfo = tableModel.getPidFilterInfo(selectedRow);
            	Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
            	pidInfoPane.setTable(table);
            	pidInfoPane.setSelectedFilterPid(selectedPidInfo);
            	pidInfoPane.setFilterPids(filterPids);
            	pidInfoPane.clear();
            	//默认值
            	int channel = selectedPidInfo.getChannel();
				int pidIn = selectedPidInfo.getOld_pid();
				int pidOut = selectedPidInfo.getNew_pid();
            	pidInfoPane.setChannel(channel);
            	pidInfoPane.setPidIn(pidIn);
            	pidInfoPane.setPidOut(pidOut);
            	pidInfoPane.setVisible();
            }
		}
	}

}
