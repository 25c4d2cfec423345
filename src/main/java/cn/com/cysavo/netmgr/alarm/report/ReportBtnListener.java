/*
 * Handles the report button by writing a text report of the traps from the last history search
 * into a new ReportFrame, headed by the dates shown in the two combo boxes. The traps are grouped
 * twice through Report, first by device type and then by trap level, each printed three tiers
 * deep.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComboBox;

/**
 * 失败异常统计按钮(确认时)的监听类
 * 
 */

public class ReportBtnListener implements ActionListener {

	static PropertySet property = PropertySet.getInstance();

	/**
	 * Static, so the manager passed to the most recent constructor is used by every instance.
	 */
	static AlarmManagerIF alarmMgr;

	private JComboBox start;

	private JComboBox end;

	public ReportBtnListener(AlarmManagerIF alarmMgr, JComboBox startDate,
			JComboBox endDate) {

		ReportBtnListener.alarmMgr = alarmMgr;

		this.start = startDate;
		this.end = endDate;

	}

	/**
	 * Each click opens a new report window and runs both groupings over the traps of the last
	 * history search, each three levels deep; before any search there is nothing to report.
	 */
	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent arg0) {
		if (alarmMgr.getHistoryTraps() == null)
			return;

		ReportFrame rf=new ReportFrame();
		rf.setSize(600, 400);	
		rf.setVisible(true);

		// The heading joins language property lookups with the combo selections and the trap
		// count; the boxes are read here only for display.
		rf.setText("      " + start.getSelectedItem() + property.getLanProperty("to") + end.getSelectedItem() + property.getLanProperty("exceptiontotalamountis") + alarmMgr.getHistoryTraps().length + property.getLanProperty("item") + "\n");
		System.out.println(start.getSelectedItem() + property.getLanProperty("to") + end.getSelectedItem() + property.getLanProperty("exceptiontotalamountis") + alarmMgr.getHistoryTraps().length + property.getLanProperty("item"));

		HashMap statResult = Report.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType");
		rf.setText("    "+property.getLanProperty("Statisticsonthetypeofequipment")+":"+"\n");
		Report.count(0, statResult, 3, "              ", rf);

		statResult = Report.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		rf.setText("    "+property.getLanProperty("Statisticsbyexceptionlevels")+":"+"\n");
		Report.count(1, statResult, 3, "              ", rf);



	}
}
