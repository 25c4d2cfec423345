/*
 * Opens a text report window when the button fires. It writes a heading with the selected start
 * and end items and the history trap total, then prints two statistics trees through Report, first
 * rooted on device type and then on trap level, each three levels deep.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;

public class ReportBtnListener implements ActionListener{

	private static PropertySet property = PropertySet.getInstance();
	/**
	 * Static, so constructing another listener replaces the manager used by every instance.
	 */
	private static AlarmManagerIF alarmMgr;
	private JComboBox start,end;
	
	public ReportBtnListener(AlarmManagerIF alarmMgr,JComboBox startDate, JComboBox endDate){
		ReportBtnListener.alarmMgr = alarmMgr;
		start = startDate;
		end = endDate;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		ReportFrame rf = new ReportFrame();
		
		rf.setText("      "+start.getSelectedItem()+property.getLanProperty("to")+end.getSelectedItem()+property.getLanProperty("exceptiontotalamountis")+alarmMgr.getHistoryTraps().length+property.getLanProperty("item")+"\n");
		
		System.out.println(start.getSelectedItem()+property.getLanProperty("to")+end.getSelectedItem()+property.getLanProperty("exceptiontotalamountis")+alarmMgr.getHistoryTraps().length+property.getLanProperty("item"));
		
		// The range combo boxes appear only in the heading; both trees count whatever
		// getHistoryTraps returns.
		HashMap  statResult = Report.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType");
		rf.setText("    "+property.getLanProperty("Statisticsonthetypeofequipment")+":\n");
		Report.count(0,statResult,3,"              ",rf);
		
		
		statResult = Report.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		rf.setText("    "+property.getLanProperty("Statisticsbyexceptionlevels")+":\n");
		Report.count(1,statResult,3,"              ",rf);
		
		rf.setSize(600, 400);
		rf.setVisible(true);
	}

}
