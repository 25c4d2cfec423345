/*
 * Refreshes the trap table in the alarm window on the Swing event thread for each incoming batch.
 * It ignores the batch it receives and instead passes the alarm manager's whole trap buffer to the
 * table model. It then shows the model's row count as the first column's header. If the manager
 * has no UI yet, the update is skipped.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.ui.TrapUI;

import java.awt.EventQueue;

import javax.swing.JTable;

public class TrapEventGUIUpdateEventListener implements TrapEventListenerIF {

	AlarmManagerIF alarmMgr = null;

	private TrapEventGUIUpdateEventListener() {
		alarmMgr = AlarmManager.getInstance();

	}

	/**
	 * 
	 * 
	 * 单例
	 */
	private static TrapEventGUIUpdateEventListener instance = null;

	/**
	 * Created on first call, and the same instance is returned after that.
	 */
	public static TrapEventGUIUpdateEventListener getInstance() {
		if (instance == null) {
			instance = new TrapEventGUIUpdateEventListener();

		}
		return instance;
	}

	public void actionPerformed(TrapEntityIF[] trapEntities) {

		EventQueue.invokeLater(new Runnable() {
			public void run() {

				TrapUI trapUI = alarmMgr.getUI();

				if (trapUI == null)
					return;
				JTable table = trapUI.getTable();

				DynamicDataModel model = (DynamicDataModel) table.getModel();
				model.addTrapEntity(alarmMgr.getTrapEntities(), false);

				// For example, with 42 rows the header reads "(42)". resizeAndRepaint then makes
				// the new text appear.
				table.getColumnModel().getColumn(0).setHeaderValue(
						"(" + model.getRowCount() + ")");
				table.getTableHeader().resizeAndRepaint();
			}
		});

	}

}
