/*
 * Shows PID filter rows in three columns, leaving the Key column out of view, and adds rows
 * through the base class unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class NewPidFilterTableModel extends PidFilterInfoTableModel {
	@Override
	public void addFilterPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		super.addFilterPidInfos(pidInfos);
	}
	@Override
	public void addPidInfo(AgentPIDInfoMapping pidInfo) {
		super.addPidInfo(pidInfo);
	}
	private static final long serialVersionUID = 1L;

	/* ----------------建立表头---------------- */
	private int colNum = 3;

	public NewPidFilterTableModel() {
		columnNames = new String [] {
				"Channel", "PID In", "PID Out" , "Key"
		};
	}

	public int getColumnCount() {
		return colNum;
	}
	/**
	 * 获取通道的字符串表示
	 */
	protected String getChannelString(int channel) {
		// Only codes 0 and 1 have names; anything else reads UnKnown.
		switch (channel) {
		case 0: return "Tuner";
		case 1: return "ASI";
		default: return "UnKnown";
		}
	}
}
