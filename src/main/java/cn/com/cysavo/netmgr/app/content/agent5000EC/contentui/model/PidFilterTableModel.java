/*
 * Table model for PID filter rows that shows three of its four named columns and gets channel
 * labels from a string array given through setSource.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

/**
 * The Class PidFilterTableModel.
 */
public class PidFilterTableModel extends PidFilterInfoTableModel {

	/** The col num. */
	private int colNum = 3;

	private String[][] source = null;

	/**
	 * Instantiates a new pid filter table model.
	 */
	public PidFilterTableModel() {
		columnNames = new String[] { "Channel", "PID In", "PID Out", "Key" };
	}
	
	public int getColumnCount() {
		return colNum;
	}
	
	protected String getChannelString(int channel) {
		// Ignores the channel argument and always returns row 0, column 1, so setSource must be
		// called first.
		return source[0][1];
	}
	
	public void setSource(String[][] source) {
		this.source = source;
	}
	
}
