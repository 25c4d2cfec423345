/*
 * Opens a dialog for editing the selected row of the PID filter table. It reads the row's PID
 * mapping and passes the dialog the pane's filter PIDs, used PIDs, output programs, filter
 * disposer, output channel and the table. It then clears the dialog and pre-fills the channel,
 * input PID and output PID before showing it. The dialog is built once and reused, so clear() runs
 * after the wiring and before the values are set.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidFilterInfoTablePane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class EditPidFilterInfoListener implements ActionListener{
	
	private Logger logger = Logger.getLogger(this.getClass());
	
	private PidFilterInfoTablePane pane = null;
	private PidInfoPane pidInfoPane = null;
	private PropertySet languageSet = null;
	
	public EditPidFilterInfoListener(PidFilterInfoTablePane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		// A single localized dialog owned by the main frame serves every edit.
		this.pidInfoPane = new PidInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Alter Pid Info"));
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		logger.info("Alter Pid Info");
		
		JTable table = pane.getPidTable();
		int selectedRow = table.getSelectedRow();
		
		// With no selected row the action does nothing.
		if(selectedRow < 0) return;
		
		PidFilterTableModel tableModel = (PidFilterTableModel) table.getModel();
		AgentPIDInfoMapping selectedFilterPidInfo = tableModel.getPidInfo(selectedRow);
		// The dialog receives the full filter list, the used PIDs and the output programs along
		// with the selected entry.
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		Vector<AgentPIDInfoMapping> usedPids = pane.getUsedPids();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		FilterInfoDisposeIF filterInfoDisposeIF = pane.getFilterInfoDisposeIF();
		int outChannel = pane.getOutChannel();
		
		pidInfoPane.setFilterInfoDisposeIF(filterInfoDisposeIF);
		pidInfoPane.setOutChannel(outChannel);
		pidInfoPane.setFilterPids(filterPids);
		pidInfoPane.setUsedPids(usedPids);
		pidInfoPane.setOutProgramInfos(outProgramInfos);
		// The selected entry itself is handed over too, not just its displayed values.
		pidInfoPane.setSelectedFilterPidInfo(selectedFilterPidInfo);
		pidInfoPane.setTable(table);
		pidInfoPane.clear();
		
		int channel = selectedFilterPidInfo.getChannel();
		// old_pid is shown as the input PID and new_pid as the output PID.
		int pidIn = selectedFilterPidInfo.getOld_pid();
		int pidOut = selectedFilterPidInfo.getNew_pid();
		
		pidInfoPane.setChannel(channel);
		pidInfoPane.setPidIn(pidIn);
		pidInfoPane.setPidOut(pidOut);
		
		pidInfoPane.setVisible();
	}
	
}
