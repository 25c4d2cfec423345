/*
 * PID filter table for this device: it reuses the base filter model, sets its own column names,
 * shows only three of them, and maps channel 0 to "Tuner" and 1 to "ASI".
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel {

	/**
	 * Four names are set, but only three are reported, so the "Key" column stays out of view.
	 */
	private int colNum = 3;

	public PidFilterTableModel() {
		columnNames = new String[] { "channel", "PID In", "PID Out",
				"Key" };
	}

	public int getColumnCount() {
		return colNum;
	}

	/**
	 * Unlike the SDT model, a channel other than 0 or 1 gives null here, not "".
	 */
	protected String getChannelString(int channel) {
		String result = null;
		switch (channel) {
		case 0:
			result = "Tuner";
			break;
		case 1:
			result = "ASI";
			break;
		}
		return result;
	}

}
