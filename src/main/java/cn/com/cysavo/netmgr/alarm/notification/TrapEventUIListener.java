/*
 * Hands every batch to the table model it was given, with isSearch false so the rows count as live
 * traps, not search results.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

public class TrapEventUIListener implements TrapEventListenerIF {

	private DataModelIF tableModel=null;
	
	public TrapEventUIListener(DataModelIF tableModel ) {
		this.tableModel=tableModel;
	}
	
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		tableModel.addTrapEntity(trapEntities, false);
	}

}
