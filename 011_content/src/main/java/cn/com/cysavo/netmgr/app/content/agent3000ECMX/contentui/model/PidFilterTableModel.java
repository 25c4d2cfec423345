/*
 * Table model for PID filter rows that relabels the inherited columns as channel, PID in and PID
 * out; the fourth name, key, stays out of view because the column count is fixed at three.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel{

	public PidFilterTableModel() {
		super();
		columnNames = new String[] { languageSet.getLanProperty("Channel"),
				languageSet.getLanProperty("PID In"),
				languageSet.getLanProperty("PID Out"), "Key" };
	}
	
	@Override
	public int getColumnCount() {
		return 3;
	}

	protected String getChannelString(int channel) {
		return source[0][1];
	}
}
