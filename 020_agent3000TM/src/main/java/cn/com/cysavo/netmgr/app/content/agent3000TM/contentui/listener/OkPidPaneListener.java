/*
 * Handles the Ok button of the PID filter dialog by reading the channel, input PID and output PID
 * from the pane and checking them with ValidatePidFilterInfo. In add mode a valid entry becomes a
 * new AgentPIDInfoMapping. It is appended to the pane's filter vector and to the table model. In
 * alter mode the output PID of the matching entry is rewritten and the table is rebuilt from the
 * vector. The dialog closes only on "success". Any other validator string goes to setErrorValue,
 * which shows a warning.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class OkPidPaneListener implements ActionListener{
	
	private Logger logger = Logger.getLogger(getClass());
	
	private PidFilterInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	private ValidatePidFilterInfo validate = null;
	
	private AgentPIDInfoMapping pidInfo = null;
	
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	/**the type of the user interface: 1 = add, 2 = alter*/
	private byte uiType = 0;
	
	public OkPidPaneListener(PidFilterInfoPane pane){
		this.pane = pane;
		validate = new ValidatePidFilterInfo();
		languageSet = PropertySet.getInstance();
		// The mode is read once here, so the pane must know whether it is adding or altering
		// before this listener is built.
		uiType = pane.getUiType();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o instanceof JButton&&"Ok".equals(e.getActionCommand())){
			logger.info("Ok Pid Filter Info");
			JTable table = pane.getTable();
			PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
			filterPids = pane.getFilterPids();
			// The current list is handed to the validator before either validation call, so the
			// check always runs against the latest entries.
			validate.setFilterPids(filterPids);
			int curChannel =pane.getChannel();
			int curPidIn = pane.getPidIn();
			int curPidOut = pane.getPidOut();
			
			// s stays null when the mode is neither 1 nor 2, or when the alter precondition fails,
			// so no dialog closes and no warning appears.
			String s = null;
			if(uiType==1){
				s = validate.validatePidFilterInfo4Add(curChannel,curPidIn,curPidOut);
				if("success".equals(s)){
					pidInfo = new AgentPIDInfoMapping();
					pidInfo.setChannel(curChannel);
					pidInfo.setOld_pid(curPidIn);
					pidInfo.setNew_pid(curPidOut);
					// The mapping goes into both the vector and the table model so the two stay in
					// step without a full rebuild.
					filterPids.addElement(pidInfo);
					tableModel.addPidFilterInfo(pidInfo);
					pane.dispose();
				}
			}else if(uiType==2){
				pidInfo = pane.getSelectedFilterPid();
				int filterChannel = pidInfo.getChannel();
				int filterOldPid = pidInfo.getOld_pid();
				int filterNewPid = pidInfo.getNew_pid();
				// Alter runs only when the channel and input PID are unchanged and the output PID
				// differs; for a selected (1, 100, 200), entering (1, 100, 200) again skips
				// validation and nothing happens.
				if(curChannel==filterChannel&&curPidIn==filterOldPid&&curPidOut!=filterNewPid){
					s = validate.validatePidFilterInfo4Alter(curPidOut);
					if("success".equals(s)){
						updateFilterPids(curChannel, curPidIn, curPidOut);
						updateFilterPidTableUI(tableModel);
						pane.dispose();
					}
				}
			}
			// Also reached on "success", which matches no branch in setErrorValue, so no message
			// is shown.
			setErrorValue(s);
		}
		
	}
	
	/**
	 * Sets the output PID of the first entry with the same channel and input PID; if none matches,
	 * nothing changes, and pidInfo is left on the last entry examined.
	 */
	private void updateFilterPids(int curChannel,int curPidIn,int curPidOut){
		int size = filterPids.size();
		logger.info("filter Pid Infos's size = "+size);
		for(int i=0;i<size;i++){
			pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			int filterPidIn = pidInfo.getOld_pid();
			if(curChannel==filterChannel&&curPidIn==filterPidIn){
				pidInfo.setNew_pid(curPidOut);
				break;
			}
		}
	}
	
	/**
	 * Rebuilds every row from the vector instead of editing one row, so the table matches the
	 * altered entry.
	 */
	private void updateFilterPidTableUI(PidFilterTableModel tableModel){
		tableModel.clear();
		tableModel.addPidFilterInfos(filterPids);
	}
	
	/**
	 * Maps validator result strings to localized warning keys, for example "Pid Error" to "Pid
	 * Scope Error"; null, "success" and any other string show nothing.
	 */
	private void setErrorValue(String s){
		if("Number Format Error".equals(s)){
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("nullError".equals(s)){
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("Pid Error".equals(s)){
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Pid Scope Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("Pid In Error".equals(s)){
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Pid In Has Exist"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

}
