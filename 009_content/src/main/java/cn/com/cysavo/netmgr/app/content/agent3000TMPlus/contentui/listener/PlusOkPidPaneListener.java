/*
 * Handles the OK button of the PID filter dialog by validating the channel, input PID and output
 * PID read from the pane. In add mode (uiType 1) a new mapping is appended to the list from
 * getTemporaryFilterPids and to the table. In alter mode (uiType 2) the output PID of the matching
 * mapping in that list is changed and the table is rebuilt from the list. The dialog is disposed
 * only when the result is 0, and error codes are shown as warnings over the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.PlusPidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

public class PlusOkPidPaneListener implements ActionListener {

	private PlusPidFilterInfoPane pane = null;
	private PropertySet languageSet = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;

	public PlusOkPidPaneListener(PlusPidFilterInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		// Reacts only to a JButton whose action command is exactly "Ok".
		if (obj instanceof JButton && "Ok".equals(e.getActionCommand())) {
			JTable table = pane.getTable();
			PidFilterTableModel tableModel = (PidFilterTableModel) table
					.getModel();

			ValidatePidFilterInfo validate = ValidatePidFilterInfo
					.getInstance();

			filterPids = pane.getTemporaryFilterPids();
			int curChannel = pane.getChannel();
			int curPidIn = pane.getPidIn();
			int curPidOut = pane.getPidOut();

			int result = -1;
			byte uiType = pane.getUiType();
			// In add mode the validator checks the new triple against the current list. Only on 0
			// is the mapping added to both the list and the table model.
			if (uiType == 1) {
				result = validate.validatePidFilterInfo4Add(curChannel,
						curPidIn, curPidOut, filterPids);
				if (result == 0) {
					AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
					pidInfo.setChannel(curChannel);
					pidInfo.setOld_pid(curPidIn);
					pidInfo.setNew_pid(curPidOut);
					filterPids.add(pidInfo);

					tableModel.addPidFilterInfo(pidInfo);
					pane.dispose();
				}
			} else if (uiType == 2) {
				AgentPIDInfoMapping pidInfo = pane.getSelectedFilterPid();
				int filterChannel = pidInfo.getChannel();
				int filterOldPid = pidInfo.getOld_pid();
				int filterNewPid = pidInfo.getNew_pid();

				// Channel and input PID cannot change in alter mode. If either differs from the
				// selected entry, result stays -1, nothing is updated and no warning appears. An
				// unchanged triple skips validation and still updates and closes.
				if (curChannel == filterChannel && curPidIn == filterOldPid
						&& curPidOut != filterNewPid) {
					result = validate.validatePidFilterInfo4Alter(curPidOut,
							filterPids);
				} else if (curChannel == filterChannel
						&& curPidIn == filterOldPid
						&& curPidOut == filterNewPid) {
					result = 0;
				}

				if (result == 0) {
					updateFilterPids(curChannel, curPidIn, curPidOut);
					updateFilterPidTableUI(tableModel);
					pane.dispose();
				}
			}

			// Runs on every OK, including success; 0 and -1 fall to the default branch and show
			// nothing.
			setErrorValue(result);
		}
	}

	/**
	 * 修改新的pid过滤信息到数据节点中
	 * 
	 * @param curChannel
	 * @param curPidIn
	 * @param curPidOut
	 */
	private void updateFilterPids(int curChannel, int curPidIn, int curPidOut) {
		// Changes only the first entry whose channel and input PID both match, then stops.
		for (AgentPIDInfoMapping pidInfo : filterPids) {
			int filterChannel = pidInfo.getChannel();
			int filterPidIn = pidInfo.getOld_pid();
			if (curChannel == filterChannel && curPidIn == filterPidIn) {
				pidInfo.setNew_pid(curPidOut);
				break;
			}
		}
	}

	/**
	 * 更新滤波信息到PidFilterTable
	 * 
	 * @param tableModel
	 */
	private void updateFilterPidTableUI(PidFilterTableModel tableModel) {
		// The table is cleared and refilled from the whole list, because an edit changes an
		// existing row rather than adding one.
		tableModel.clear();
		tableModel.addPidFilterInfos(filterPids);
	}

	/**
	 * 参数错误时给予提示
	 * 
	 * @param result
	 */
	private void setErrorValue(int result) {
		switch (result) {
		case 1:
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					2);
			break;
		case 2:
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					2);
			break;
		case 11:
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Pid Scope Error"),
					languageSet.getLanProperty("Warning"),
					2);
			break;
		case 12:
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Pid In Has Exist"),
					languageSet.getLanProperty("Warning"),
					2);
			break;
		case 13:
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Pid Out Has Exist"),
					languageSet.getLanProperty("Warning"),
					2);
			break;
		default:
			break;
		}
	}

}
