package cn.com.cysavo.netmgr.local.alarm;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventListenerIF;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventObserverImp;
import cn.com.cysavo.netmgr.app.AgentTrapInfoTableModel;

import java.io.IOException;
import java.util.Vector;

/**
 * The trap receiver under the name the first start paths hold it by (ApplicationView,
 * SnmpManager, the web servlet OpenView): the alarm centre's receiver
 * (alarm.trapreceiver.TrapReceiver, run as a thread) that also keeps every trap it received, for
 * the trap page of the web view.
 */
public class TrapReceiver extends cn.com.cysavo.netmgr.alarm.trapreceiver.TrapReceiver {

	/**
	 * Vector because the observer appends on the receiver thread while the web view reads; this
	 * class only appends, so it grows with every trap.
	 */
	private Vector<TrapEntityIF> traps = new Vector<TrapEntityIF>();
	private AgentTrapInfoTableModel uimodel = null;

	public TrapReceiver() {
		TrapEventObserverImp observer = new TrapEventObserverImp();
		observer.addListener(new TrapEventListenerIF() {
			public void actionPerformed(TrapEntityIF[] trapEntities) {
				// Each batch is appended in the order the observer delivers it.
				for (TrapEntityIF trap : trapEntities) {
					traps.add(trap);
				}
			}
		});
		this.setObserver(observer);
	}

	public Vector<TrapEntityIF> getTraps() {
		return traps;
	}

	public void setUimodel(AgentTrapInfoTableModel uimodel) {
		this.uimodel = uimodel;
	}

	/**
	 * Stops listening and frees the trap port.
	 */
	public void disconnect() {
		// Does nothing when no session exists.
		if (snmp != null) {
			try {
				snmp.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
