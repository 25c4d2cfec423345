/*
 * Narrows the inherited PID filter table to three visible columns: channel, PID in and PID out.
 * The fourth name, "Key", is kept but not shown because the column count is 3.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel {
	private static final long	serialVersionUID	= 1L;

	public PidFilterTableModel() {
		columnNames = new String[] { languageSet.getLanProperty("Channel"), languageSet.getLanProperty("PID In"), languageSet.getLanProperty("PID Out"), "Key" };
	}

	public int getColumnCount() {
		return 3;
	}

	/**
	 * Scans the inherited source rows, parsing column 0 as an integer and returning column 1 of
	 * the first row that equals the channel. If no row matches it returns "UnKnown". A non-numeric
	 * column 0 makes new Integer throw NumberFormatException.
	 */
	protected String getChannelString(int channel) {
		String str = "UnKnown";
		for (int i = 0; i < source.length; i++) {
			if ((new Integer(source[i][0])).intValue() == channel) {
				str = source[i][1];
				break;
			}
		}
		return str;
	}
}
