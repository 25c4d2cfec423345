/*
 * Handles the OK button of the filter-PID edit dialog. It reads the channel, input PID and output
 * PID from the dialog and validates them against the dialog's filter list. It then either appends
 * a new mapping or changes the output PID of an existing one. On success it updates both the
 * shared filter vector and the table model and closes the dialog. Validator codes 1, 2, 11 and 12
 * become warning dialogs.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

/**
 * 过滤PID信息编辑界面中的确定按钮动作监听器
 *
 */
public class OkPidPaneListener implements ActionListener {

	private PidFilterInfoPane pane = null;
	private PropertySet languageSet = null;
	private ValidatePidFilterInfo validate = null;
	private AgentPIDInfoMapping pidInfo = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	/**
	 * Read once from the pane in the constructor, so it is fixed for this listener: 1 takes the
	 * add path, 2 the alter path, and any other value makes OK do nothing.
	 */
	private byte uiType = 0;
	
	public OkPidPaneListener(PidFilterInfoPane pane) {
		this.pane = pane;
		validate = new ValidatePidFilterInfo();
		languageSet = PropertySet.getInstance();
		uiType = pane.getUiType();
	}
	
	public void actionPerformed(ActionEvent ae) {
		Object obj = ae.getSource();
		if(obj instanceof JButton) {
			// Only a JButton event whose action command is "Ok" is handled; other sources or
			// commands are ignored.
			if("Ok".equals(ae.getActionCommand())) {
				JTable table = pane.getTable();
				PidFilterTableModel tableModel = (PidFilterTableModel) table.getModel();
				// The vector is fetched again on each click and handed to the validator, so checks
				// run against the list as it is now.
				filterPids = pane.getFilterPids();
				validate.setFilterPids(filterPids);
				// 获取当前显示在界面上的信息
				int curChannel = pane.getChannel();
				int curPidIn = pane.getPidIn();
				int curPidOut = pane.getPidOut();
				// 添加或更改需要的信息
				int s = -1;
				if(1 == uiType) {
					// 向表中添加当前的过滤PID信息时的事件
					s = validate.validatePidFilterInfo4Add(curChannel, curPidIn, curPidOut);
					if(0 == s) {
						pidInfo = new AgentPIDInfoMapping();
						pidInfo.setChannel(curChannel);
						pidInfo.setOld_pid(curPidIn);
						pidInfo.setNew_pid(curPidOut);
						filterPids.addElement(pidInfo);
						tableModel.addPidFilterInfo(pidInfo);
						pane.dispose();
					}
				} else if(2 == uiType) {
					// 更改表中已经存在的过滤PID信息时的事件
					pidInfo = pane.getSelectedFilterPid();
					int filterChannel = pidInfo.getChannel();
					int filterOldPid = pidInfo.getOld_pid();
					int filterNewPid = pidInfo.getNew_pid();
					// Only the output PID may change. If the channel or input PID differs from the
					// selected entry, or the output PID is unchanged, nothing is validated, saved
					// or shown.
					if((curChannel == filterChannel) && (curPidIn == filterOldPid) && (curPidOut != filterNewPid)) {
						s = validate.validatePidFilterInfo4Alter(curPidOut);
						if(0 == s) {
							updateFilterPids(curChannel, curPidIn, curPidOut);
							updateFilterPidTableUI(tableModel);
							pane.dispose();
						}
					}
				}
				// 设置界面错误提示
				setErrorValue(s);
			}
		}
	}

	/**
	 * Sets the new output PID on the first entry whose channel and input PID both match. Later
	 * entries with the same pair are left alone, and no match changes nothing.
	 */
	private void updateFilterPids(int curChannel, int curPidIn, int  curPidOut) {
		int size = filterPids.size();
		for(int i=0; i<size; i++) {
			pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			int filterPidIn = pidInfo.getOld_pid();
			if((curChannel == filterChannel) && (curPidIn == filterPidIn)) {
				pidInfo.setNew_pid(curPidOut);
				break;
			}
		}
	}

	/**
	 * Rebuilds the whole table from the vector instead of editing one row, so the rows match the
	 * list after the change.
	 */
	private void updateFilterPidTableUI(PidFilterTableModel tableModel) {
		tableModel.clear();
		tableModel.addPidFilterInfos(filterPids);
	}

	/**
	 * 设置界面错误提示
	 */
	private void setErrorValue(int i) {
		// Maps validator codes to messages: 2 number format, 1 null value, 11 PID out of scope, 12
		// input PID already present. Any other code, including 0 and -1, shows nothing.
		if(2 == i) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), 2);
		} else if(1 == i) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), 2);
		} else if(11 == i) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Scope Error"),
					languageSet.getLanProperty("Warning"), 2);
		} else if(12 == i) {
			MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid In Has Exist"),
					languageSet.getLanProperty("Warning"), 2);
		}
	}
}
