/*
 * Table model for PID filter rows showing the channel, the input PID and the output PID. A fourth
 * name, "Key", is defined but hidden because the column count is 3. Channel 0 is shown as Tuner, 1
 * as ASI, and any other value as UnKnown.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel{
	private static final long serialVersionUID = 1L;
	private int colNum = 3;

	public PidFilterTableModel(){
		super();
		columnNames = new String[] { "Channel", "PID In",
		"PID Out", "Key" };
	}

	@Override
	public int getColumnCount() {
		return colNum;
	}

	protected String getChannelString(int channel) {
		switch (channel) {
		case 0:
			return "Tuner";
		case 1:
			return "ASI";
		default:
			return "UnKnown";
		}
	}
}
