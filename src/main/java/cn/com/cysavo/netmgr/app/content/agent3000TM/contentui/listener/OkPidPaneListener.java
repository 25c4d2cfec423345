/*
 * Handles the Ok button of the PID filter dialog, either adding a new channel/PID-in/PID-out
 * mapping or changing the PID out of the selected one. The pane supplies the list of filter
 * mappings and the table model. On success both are updated and the dialog is disposed; otherwise
 * the validator's code is shown as a warning and the dialog stays open. The add or alter mode is
 * read from the pane once, at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class OkPidPaneListener implements ActionListener{
	private PidFilterInfoPane pane = null;	
	private PropertySet languageSet = null;
	private ValidatePidFilterInfo validate = null;
	
	/**
	 * Working reference to the mapping being added or edited; updateFilterPids reassigns it while
	 * searching.
	 */
	private AgentPIDInfoMapping pidInfo = null;
	/**
	 * List obtained from the pane on each Ok; new mappings are appended to it and edits are made
	 * on its elements.
	 */
	private Vector <AgentPIDInfoMapping> filterPids = null;
	
	private byte uiType = 0;//0 is no Pid Info; 1 is add Pid Filter; 2 is alter Pid Filter
	
	public OkPidPaneListener(PidFilterInfoPane pane){
		this.pane = pane;
		validate = new ValidatePidFilterInfo();
		languageSet = PropertySet.getInstance();
		uiType = pane.getUiType();
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		// Only an Ok button event is handled; any other source or command is ignored.
		if(o instanceof JButton && "Ok".equals(arg0.getActionCommand())){
			JTable table = pane.getTable();
			PidFilterTableModel tableModel = (PidFilterTableModel)(table.getModel());
			
			filterPids = pane.getFilterPids();
			// Done before either validation call, so both work on the list as it stands for this
			// click.
			validate.setFilterPids(filterPids);
			
			int curChannel = pane.getChannel();
			int curPidIn = pane.getPidIn();
			int curPidOut = pane.getPidOut();
			int s = -1;
			
			// In add mode a zero code builds the mapping, appends it to the list and the table
			// model, and closes the dialog.
			if(uiType == PidFilterInfoPane.NEW_PIDINFO){
				s = validate.validatePidFilterInfo4Add(curChannel, curPidIn, curPidOut);
				if(s == 0){
					pidInfo = new AgentPIDInfoMapping();
					pidInfo.setChannel(curChannel);
					pidInfo.setOld_pid(curPidIn);
					pidInfo.setNew_pid(curPidOut);
					filterPids.addElement(pidInfo);
					tableModel.addPidFilterInfo(pidInfo);
					pane.dispose();
				}
			}else if(uiType == PidFilterInfoPane.ALTER_PIDINFO){
				
				pidInfo = pane.getSelectedFilterPid();
				// If the channel or PID in was changed, or PID out was left as it was, s stays -1:
				// nothing is saved, no warning appears and the dialog stays open.
				int filterChannel = pidInfo.getChannel();
				int filterOldPid = pidInfo.getOld_pid();
				int filterNewPid = pidInfo.getNew_pid();
				/*
				 * 仅当频道和pidIn不变且pidOut已修改时才处理
				 */
				if(curChannel == filterChannel && curPidIn == filterOldPid &&
						curPidOut != filterNewPid){
					s = validate.validatePidFilterInfo4Alter(curPidOut);
					if(s == 0){
						//更新pidFilterInfos
						updateFilterPids(curChannel,curPidIn,curPidOut);
						updateFilterPidTableUI(tableModel);
						pane.dispose();
					}
				}
			}
			// Codes 0 and -1 match no branch in setErrorValue, so success and the ignored alter
			// case show nothing.
			setErrorValue(s);
		}
	}
	/**
	 * 更新filterPids
	 * @param curChannel
	 * @param curPidIn
	 * @param curPidOut
	 */
	private void updateFilterPids(int curChannel,int curPidIn, int curPidOut){
		int channel;
		int pidIn;
		// Sets PID out on the first mapping whose channel and PID in equal the entered ones; with
		// no match the list is left as is.
		int size = filterPids.size();
		for (int i = 0; i < size; i++) {
			pidInfo = filterPids.get(i);
			
			channel = pidInfo.getChannel();
			pidIn = pidInfo.getOld_pid();
			if(curChannel == channel && curPidIn == pidIn){
				pidInfo.setNew_pid(curPidOut);
				break;
			}
		}
	}
	/**
	 * 更新UI显示
	 * @param tableModel
	 */
	private void updateFilterPidTableUI(PidFilterTableModel tableModel){
		// The table is rebuilt from the whole list rather than patched row by row, so it mirrors
		// the edited list.
		tableModel.clear();
		tableModel.addPidFilterInfos(filterPids);
	}
		
	/**
	 * Maps validator codes to warnings: 1 empty field, 2 number format, 11 PID scope, 12 PID in
	 * already exists.
	 */
	private void setErrorValue(int s){
		if(2 == s){
			MyOptionPane.showMessageDialog(pane, 
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if(1 == s){
			MyOptionPane.showMessageDialog(pane, 
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if(11 == s){
			MyOptionPane.showMessageDialog(pane, 
					languageSet.getLanProperty("Pid Scope Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if(12 == s){
			MyOptionPane.showMessageDialog(pane, 
					languageSet.getLanProperty("Pid In Has Exist"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
