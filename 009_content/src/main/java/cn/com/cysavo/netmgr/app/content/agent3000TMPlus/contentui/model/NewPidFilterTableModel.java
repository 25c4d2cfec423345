/*
 * Table model for PID filter rows that labels the channel column by input type. It shows three of
 * its four named columns.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class NewPidFilterTableModel extends PidFilterInfoTableModel {

	private static final long serialVersionUID = 1L;
	private int inputType;
	/**
	 * Three visible columns, so the "Key" column named in the constructor is never shown.
	 */
	private int colNum = 3;

	
	public NewPidFilterTableModel() {
		//表格列名
		columnNames = new String[]{languageSet.getLanProperty("Channel"),
				   languageSet.getLanProperty("PID In"),languageSet.getLanProperty("PID Out"),"Key"};
	}

	@Override
	public int getColumnCount() {
		return colNum;
	}
	
	/**
	 * inputType 1 gives "ASI-2"/"ASI-1" for channels 0/1, and any other value gives "Tuner"/"ASI".
	 * Channel 2, like any unlisted value, returns "UnKnown".
	 */
	protected String getChannelString(int channel){
		switch(channel){
		case 0:
			if(inputType == 1){		
				return "ASI-2";
			}else{
				return "Tuner";
			}			
		case 1:
			if(inputType == 1){	
				return "ASI-1";
			}else{
				return "ASI";
			}			
		case 3:
			return "DS3";
		default:
			return "UnKnown";
		}
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
	
}
