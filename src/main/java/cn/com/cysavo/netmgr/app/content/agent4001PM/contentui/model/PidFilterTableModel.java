/*
 * Labels PID filter rows by input channel, mapping codes 0 to 3 to ASI, Tuner, IP and CI and any
 * other code to UnKnown. It reports only three columns, so Key stays hidden.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel
{
	private int colNum = 3;

	public PidFilterTableModel() {
		this.columnNames = new String[] { "Channel", "PID In", "PID Out", "Key" };
	}

	public int getColumnCount()
	{
		return this.colNum;
	}

	protected String getChannelString(int channel) {
		switch (channel) {
		case 0:
			return "ASI";
		case 1:
			return "Tuner";
		case 2:
			return "IP";
		case 3:
			return "CI";
		}
		return "UnKnown";
	}
}
