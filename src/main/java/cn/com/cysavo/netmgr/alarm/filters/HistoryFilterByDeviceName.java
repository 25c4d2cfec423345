/*
 * Accepts a trap whose device name contains the reference node's device name, compared
 * case-sensitively; IP and time play no part in the decision.
 */
package cn.com.cysavo.netmgr.alarm.filters;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

public class HistoryFilterByDeviceName implements FilterIF {
	TrapEntityIF node = null;

	public HistoryFilterByDeviceName(TrapEntityIF node) {
		this.node = node;
	}

	public boolean accept(TrapEntityIF trapEntity) {
		trapEntity.getIp();
		String deviceName = trapEntity.getDeviceName();
		if (deviceName.contains(node.getDeviceName())) {
			return true;
		}
		return false;
	}
}
