/*
 * Receives trap batches, merges them with the alarms already held, and keeps only unresolved ERROR
 * or FATAL traps whose channel is not "none", grouped by the id of the agent whose IP matches the
 * trap. A static one-second Swing Timer, started when the class loads, drives the single shared
 * AgentStatusMakeListener that recolors the tree. Each batch is filtered and stored on a pool
 * thread while holding that listener's monitor, so concurrent batches do not interleave their
 * read-merge-write.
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

/**
 * 告警信号监听响应.
 * 
 */
public class TreeDeviceStatusListener implements TrapEventListenerIF {
	public static Timer treeDeviceStatusTimer = null;
	private static AgentStatusMakeListener agentStatusMakeListener;
	static {
		// The listener is created once per class load and shared by every instance of this class.
		treeDeviceStatusTimer = new Timer(1000, agentStatusMakeListener = new AgentStatusMakeListener());
		treeDeviceStatusTimer.start();
	}

	/**
	 * 过滤需要处理的告警信息
	 * 
	 * @param trapEntities
	 */
	public Hashtable<String, Vector<TrapEntityIF>> trapEntitiesFilter(TrapEntityIF[] trapEntities) {
		// Held traps are passed in again with the new ones so resolutions recorded by AlarmManager
		// apply to them as well.
		Vector<TrapEntityIF> traps = agentStatusMakeListener.getAllTrapEntities();
		for (TrapEntityIF trapEntityIF : trapEntities) {
			traps.add(trapEntityIF);
		}

		TrapEntityIF[] hasResolve = AlarmManager.getInstance().setResolveTimeOfErrorTrap(
				traps.toArray(new TrapEntityIF[0]));

		Vector<TrapEntityIF> noResolve = new Vector<TrapEntityIF>();
		for (TrapEntityIF trapEntityIF : hasResolve) {
			// A WARN trap, or an ERROR trap with a non-empty resolution time, is dropped here.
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

	/**
	 * 将还未解决的问题以device为key进行归类.
	 * 
	 * @param noResolveTrapEntities
	 * @return
	 */
	public Hashtable<String, Vector<TrapEntityIF>> sortNoResolveByAgentId(
			Vector<TrapEntityIF> noResolveTrapEntities) {
		Hashtable<String, Vector<TrapEntityIF>> result = new Hashtable<String, Vector<TrapEntityIF>>();

		for (TrapEntityIF trapEntityIF : noResolveTrapEntities) {
			AgentDelegate agentDelegate = AgentsMgrUIFrame2.runTime
					.getResourceMgr().getAgentDelegateByIP(
							trapEntityIF.getIp());
			// Traps whose IP matches no delegate are dropped.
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
					if (alarms == null) {
						return;
					}
					// A non-empty result replaces each listed agent's alarms; an empty one clears
					// the whole map, so the next tick resets every color to black.
					if (alarms.size() != 0) {
						for (String key : alarms.keySet()) {
							agentStatusMakeListener.addAlarms(key,
									alarms.get(key));
						}
					} else {// 清空所有的设备告警变色.
						agentStatusMakeListener.getAlarms().clear();
					}
				}

			}
		});

	}

}
