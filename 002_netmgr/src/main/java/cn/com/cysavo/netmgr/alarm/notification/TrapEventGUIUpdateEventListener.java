/*
 * Lazily created singleton that redraws the alarm table from AlarmManager's full trap list on
 * every event, ignoring the contents of the array it is passed.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.ui.TrapUI;
import cn.com.cysavo.netmgr.alarm.ui.controler.TableModelFormater;

import javax.swing.JTable;

public class TrapEventGUIUpdateEventListener implements  TrapEventListenerIF {

	AlarmManagerIF alarmMgr=null;
	private static TrapEventGUIUpdateEventListener instance=null;

	private TrapEventGUIUpdateEventListener(){
		alarmMgr=AlarmManager.getInstance();
	}

	public static TrapEventGUIUpdateEventListener getInstance(){
		if(instance==null){
			instance=new TrapEventGUIUpdateEventListener();
		}
		return instance;
	}

	public void actionPerformed(TrapEntityIF[] trapEntities) {

		TrapUI trapUI=alarmMgr.getUI();
		// No trap window yet, so there is nothing to redraw.
		if(trapUI==null){
			return ;
		}
		JTable table=trapUI.getTable();

		// The table's model must be a DynamicDataModel, or this cast throws ClassCastException.
		DataModelIF model=(DynamicDataModel)table.getModel();

		// Clearing first makes the reload a full replacement instead of appending the list again.
		model.clear();

		model.addTrapEntity(alarmMgr.getTrapEntities());
		
		// Formatting is applied only after the rows are loaded.
		TableModelFormater.setTableModel(table);

	}

}
