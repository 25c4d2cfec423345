/*
 * Turns each batch of traps into per-agent lists of open ERROR or FATAL alarms and hands them to
 * one shared AgentStatusMakeListener. That listener's once-per-second Swing Timer recolours the
 * device tree. On a pooled thread, each batch is merged with the traps already held, passed
 * through AlarmManager, filtered and regrouped by agent id. The work holds the shared listener's
 * monitor, so it cannot interleave with removeAlarm(s).
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Timer;

public class TreeDeviceStatusListener implements TrapEventListenerIF {

	public static Timer treeDeviceStatusTimer;// 设备的定时器
	private static AgentStatusMakeListener agentStatusMakeListener;
	static {
		agentStatusMakeListener = new AgentStatusMakeListener();
		treeDeviceStatusTimer = new Timer(1000, agentStatusMakeListener);
		treeDeviceStatusTimer.start();
	}

	private Hashtable<String, Vector<TrapEntityIF>> trapEntitiesFilter(
			TrapEntityIF[] trapEntities) {
		Vector<TrapEntityIF> traps = agentStatusMakeListener.getAllTrapEntities();
		for (TrapEntityIF trapEntityIF : trapEntities) {
			traps.add(trapEntityIF);
		}
		// Held traps are resubmitted with the new ones, so the filter below sees the resolution
		// times AlarmManager sets on the whole set.
		TrapEntityIF[] hasResolve = AlarmManager.getInstance()
				.setResolveTimeOfErrorTrap(
						traps.toArray(new TrapEntityIF[0]));
		Vector<TrapEntityIF> noResolve = new Vector<TrapEntityIF>();
		for (TrapEntityIF trapEntityIF : hasResolve) {
			if ((trapEntityIF.getSecurityLevel().compareToIgnoreCase("ERROR") == 0 || trapEntityIF
					.getSecurityLevel().compareToIgnoreCase("FATAL") == 0)
					&& (trapEntityIF.getResolutionTime() == null || trapEntityIF
							.getResolutionTime().equals(""))
					&& !trapEntityIF.getChannel().equals("none")) {
				noResolve.add(trapEntityIF);
			}
		}
		return sortNoResolveByAgentId(noResolve);
	}

	public Hashtable<String, Vector<TrapEntityIF>> sortNoResolveByAgentId(
			Vector<TrapEntityIF> noResolveTrapEntities) {
		Hashtable<String, Vector<TrapEntityIF>> result = new Hashtable<String, Vector<TrapEntityIF>>();
		for (TrapEntityIF trapEntityIF : noResolveTrapEntities) {
			AgentDelegate agentDelegate = AgentsMgrUIFrame2.runTime
					.getResourceMgr().getAgentDelegateByIP(
							trapEntityIF.getIp());
			// Traps whose IP matches no agent are dropped.
			if (agentDelegate != null) {
				Vector<TrapEntityIF> traps = null;
				if (!result.containsKey(agentDelegate.getId())) {
					traps = new Vector<TrapEntityIF>();
					result.put(agentDelegate.getId(), traps);
				} else {
					traps = result.get(agentDelegate.getId());
				}
				traps.add(trapEntityIF);
			}
		}
		return result;
	}

	@Override
	public void actionPerformed(final TrapEntityIF[] trapEntities) {
		ThreadManager.getCacheThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				synchronized (agentStatusMakeListener) {
					Hashtable<String, Vector<TrapEntityIF>> alarms = trapEntitiesFilter(trapEntities);
					if (alarms != null) {
						if (alarms.size() != 0) {
							for (String key : alarms.keySet()) {
								agentStatusMakeListener.addAlarms(key, alarms
										.get(key));
							}
						} else {
							// An empty result clears the whole table, which makes the timer's next
							// tick reset all agents to black.
							agentStatusMakeListener.getAlarms().clear();
						}
					}
				}
			}
		});
	}

	public void resolveTrapItem(TrapEntityIF trap) {
		agentStatusMakeListener.removeAlarm(trap);
	}
}
