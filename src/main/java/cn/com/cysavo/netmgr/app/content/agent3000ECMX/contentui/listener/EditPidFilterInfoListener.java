/*
 * Opens a dialog to edit the PID filter selected in the pane's table. One PidInfoPane is built in
 * the constructor and reused for every edit. Each click passes in the pane's current filter,
 * used-PID and program lists, the selected mapping and the table. It then clears the dialog, fills
 * in channel and PIDs, and shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class EditPidFilterInfoListener implements ActionListener {

	private Logger logger=Logger.getLogger(this.getClass());
	private PidFilterTablePane pane=null;
	private PropertySet languageSet=null;
	private PidInfoPane pidInfoPane=null;

	public EditPidFilterInfoListener(PidFilterTablePane pane){
		this.pane=pane;
		languageSet=PropertySet.getInstance();	
		// Built once here and reused for every edit, so it must be cleared and refilled before
		// each showing.
		pidInfoPane=new PidInfoPane(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Alter Pid Info"));
	}
	
	public void actionPerformed(ActionEvent e) {
		Object obj=e.getSource();
		if(obj instanceof JButton && "Edit".equals(e.getActionCommand())){				
			logger.info("Alter Pid Filter Info");
			
			JTable pidTable=pane.getPidTable();
			
			// -1 means no selection, and the edit is skipped.
			int selectedRow=pidTable.getSelectedRow();
			if(selectedRow<0)
				return;		
			PidFilterTableModel tableModel=(PidFilterTableModel)pidTable.getModel();
			// The selected row index is used directly as the model index to fetch the mapping.
			AgentPIDInfoMapping selPidFilter=tableModel.getPidInfo(selectedRow);
			
			Vector<AgentPIDInfoMapping> filterPids=pane.getFilterPids();
			Vector<AgentPIDInfoMapping> usedPids=pane.getUsedPids();
			Vector<ProgramListBean> outProgramInfos=pane.getOutProgramInfos();	
			
			// The references are handed over on every click, so the dialog works on whatever lists
			// the pane holds at that moment.
			pidInfoPane.setFilterPids(filterPids);
			pidInfoPane.setUsedPids(usedPids);
			pidInfoPane.setOutProgramInfos(outProgramInfos);
			pidInfoPane.setSelPidFilter(selPidFilter);
			pidInfoPane.setPidTable(pidTable);
					
			// Called before the field setters, so whatever it resets cannot overwrite the values
			// filled in below.
			pidInfoPane.clear();
			
			//set the channel,pidIn,pidOut
			int channel=selPidFilter.getChannel();
			// The mapping's old PID fills the dialog's input PID and its new PID fills the output
			// PID.
			int pidIn=selPidFilter.getOld_pid();
			int pidOut=selPidFilter.getNew_pid();
			pidInfoPane.setChannel(channel);
			pidInfoPane.setPidIn(pidIn);
			pidInfoPane.setPidOut(pidOut);
			// Shown only after every setter has run, so the dialog opens fully populated.
			pidInfoPane.setVisible();
		}		
	}
}
