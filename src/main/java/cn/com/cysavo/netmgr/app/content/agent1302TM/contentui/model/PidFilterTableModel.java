/*
 * Narrows the shared PID filter model for the TM1302. Four column names are set but getColumnCount
 * reports three, which keeps Key out of view. getChannelString maps 0 to Tuner, 1 to ASI and any
 * other value to null.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel {

	
	private int colNum=3;
	
	public PidFilterTableModel() {
		String[] st1302Name={"channel","PID In","PID Out","Key"};
		columnNames=st1302Name;
	}
	
	
	

	
	@Override
	public int getColumnCount() {
		return colNum;
	}
	
	
	protected String getChannelString(int channel) {
		String s=null;
		switch (channel) {
		case 0:
			s="Tuner";
			break;
		case 1:
			s="ASI";
			break;
		default:
			break;
		}
		
		return s;
	}


	
}
