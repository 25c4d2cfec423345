/*
 * Handles the Ok button of a PID filter dialog: it reads channel, input PID and output PID from
 * the pane, has the inherited validator check them, and applies them in add or alter mode. In add
 * mode a passing entry is added to the filter list and one row is appended to the table. In alter
 * mode the used-PID list, the filter list and the output program PIDs are rewritten, and the whole
 * table is rebuilt. The validator's int code becomes a result text, and setErrorValue shows a
 * warning for any error text.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OkPidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class OkPidFilterInfoListener extends OkPidFilterInfo implements
		ActionListener {
	private PidInfoPane pane = null;

	/**
	 * uiType is copied once here, so the add or alter mode is fixed for this listener's lifetime.
	 */
	public OkPidFilterInfoListener(PidInfoPane pane) {
		this.pane = pane;
		this.uiType = pane.getUiType();
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source instanceof JButton && "Ok".equals(event.getActionCommand())) {
			logger.info("Ok Pid Filter Info");

			// The table model and PID lists are fetched from the pane on each click, so validation
			// and updates work on the pane's current state rather than on its state at
			// construction.
			JTable pidTable = pane.getPidTable();
			this.tableModel = (PidFilterTableModel) pidTable.getModel();
			this.filterPids = pane.getFilterPids();
			this.usedPids = pane.getUsedPids();

			int curChannel = pane.getChannel();
			String curPidIn = pane.getPidIn();
			String curPidOut = pane.getPidOut();
			String result = null;

			// 1 = add, 2 = alter
			if (uiType == PidInfoPane.NEW_PIDFILTER) {
				logger.info("Add Pid Info");
				result = toResult(validate.validatePidFilterInfo4Add(filterPids, usedPids, curChannel,
						curPidIn, curPidOut));

				if ("success".equals(result)) {
					int inPid = validate.stringToInt(curPidIn);
					int outPid = validate.stringToInt(curPidOut);
					super.addToFilterPids(curChannel, inPid, outPid);
					PidFilterTableModel pidFilterTableModel = (PidFilterTableModel) tableModel;
					// The row added is whatever the inherited pidInfo field holds after
					// addToFilterPids.
					pidFilterTableModel.addPidInfo(pidInfo);
				}
			} else if (uiType == PidInfoPane.ALTER_PIDFILTER) {
				logger.info("Alter Pid Info");
				this.outProgramInfos = pane.getOutProgramInfos();
				result = toResult(validate.validatePidFilterInfo4Alter(filterPids, usedPids, curChannel,
						curPidIn, curPidOut, pane.getSelPidFilter()));

				if ("success".equals(result)) {
					int inPid = validate.stringToInt(curPidIn);
					int outPid = validate.stringToInt(curPidOut);
					// pidInfo is replaced by the filter selected in the pane, and that filter's
					// stored values are compared with the input below.
					pidInfo = pane.getSelPidFilter();

					int filterChannel = pidInfo.getChannel();
					int filterOldPid = pidInfo.getOld_pid();
					int filterNewPid = pidInfo.getNew_pid();

					// Only a change of the output PID is applied: the channel and input PID must
					// equal the selected filter's. Example: the selected filter has channel 2, old
					// PID 100 and new PID 200. An input of 2/100/300 updates all three lists. An
					// input of 2/100/200 or 3/100/300 changes nothing and, on a success code,
					// shows no message.
					if (curChannel == filterChannel && inPid == filterOldPid
							&& outPid != filterNewPid) {
						super.updateUsedPids(curChannel, inPid, outPid);
						super.updateFilterPids(curChannel, inPid, outPid);
						super
								.updateOutProgramInfoPids(curChannel, inPid,
										outPid);
						updatePidFilterTableUi();
					}
				}
			}
			
			// Runs for every outcome. Success, an unknown code and a uiType that matches neither
			// mode leave result as "success" or null, and those show no dialog.
			setErrorValue(result);
		}
	}

	/**
	 * The table is cleared and refilled from filterPids, so it matches that list after the
	 * inherited update calls.
	 */
	private void updatePidFilterTableUi() {
		this.tableModel.clear();
		PidFilterTableModel pidFilterTableModel = (PidFilterTableModel) tableModel;
		pidFilterTableModel.addFilterPidInfos(filterPids);
	}

	/**
	 * The validator's codes as the result texts setErrorValue shows.
	 */
	private String toResult(int code) {
		switch (code) {
		case ValidatePidFilterInfo.SUCCESSTYPE:
			return "success";
		case ValidatePidFilterInfo.NULLTYPE:
			return "nullError";
		case ValidatePidFilterInfo.NUMBER_FORMAT_TYPE:
			return "Number Format Error";
		case ValidatePidFilterInfo.PID_IN_4_MUX_OUT_RANGE_ERROR:
		// Both range errors share one text and therefore one warning.
		case ValidatePidFilterInfo.PID_OUT_4_MUX_OUT_RANGE_ERROR:
			return "Pid Error";
		case ValidatePidFilterInfo.PID_IN_4_MUX_OUT_EXIST_ERROR:
			return "Pid In Error";
		case ValidatePidFilterInfo.PID_OUT_4_MUX_OUT_EXIST_ERROR:
			return "Pid Out Error";
		default:
			return null;
		}
	}

	private void setErrorValue(String result) {
		if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
							.getLanProperty("Number Format Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
							.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Pid Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
							.getLanProperty("Pid Scope Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Pid In Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
							.getLanProperty("Pid In Has Exist"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Pid Out Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
							.getLanProperty("Pid Out Has Exist"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
