/*
 * Table model for PID filter rows that shows three columns and names channels according to the
 * input type.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class NewPidFilterTableModel extends PidFilterInfoTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Only three columns are reported, so the fourth name "Key" is never shown.
	 */
	private int colNum = 3;

	public NewPidFilterTableModel() {
		columnNames = new String[] { languageSet.getLanProperty("Channel"),
				languageSet.getLanProperty("PID In"),
				languageSet.getLanProperty("PID Out"), "Key" };
	}
	public int getColumnCount() {
		return colNum;
	}
	
	/**
	 * With inputType 1, channels 0 and 1 read "ASI2" and "ASI1"; channel 2 and any other value
	 * read "UnKnown".
	 */
	protected String getChannelString(int channel) {
		switch (channel) {
		case 0:
			if(inputType==1)
				return "ASI2";
			return "Tuner";
		case 1:
			if(inputType==1)
				return "ASI1";
			return "ASI";
		case 3:
			return "DS3";
		}
		return "UnKnown";
	}
	private int inputType;
	public void setInputType(int inputType){
		this.inputType=inputType;
	}

}
