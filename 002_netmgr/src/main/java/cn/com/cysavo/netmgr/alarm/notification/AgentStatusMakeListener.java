/*
 * Keeps the current alarms per agent id and, on each timer tick, recolors the device tree on the
 * Swing event thread. addAlarms replaces one agent's alarm list and drops the entry once it is
 * empty. actionPerformed reads the map, giving each alarmed status-0 agent a new random non-black
 * color every tick so it flashes, and other alarmed agents black. When the map empties after a
 * colored pass, one pass resets every agent to black; refreshAll records whether that reset is
 * still owed.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * 响应设备管理面板树顶点变色动作.
 * 
 */
public class AgentStatusMakeListener implements ActionListener {
	// 告警信息集合.
	private Hashtable<String, Vector<TrapEntityIF>> alarms;

	// 是否更新到所有节点.
	private volatile boolean refreshAll = true;

	private ResourceManager resourceMgr;
	private Random random;

	public AgentStatusMakeListener() {
		alarms = new Hashtable<String, Vector<TrapEntityIF>>();
		resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();
		random = new Random();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final Runnable swingRun = new Runnable() {
			@Override
			public void run() {
				// With no alarms, a reset runs only if the previous tick colored agents
				// (refreshAll false); setting refreshAll true afterwards stops later idle ticks
				// from repeating it.
				if (alarms.size() == 0) {
					if (!refreshAll) {
						Color alarmColor = Color.black;// 黑色代表一般设备
						for (String key : ResourceManager.agentDelegates
								.keySet()) {
							AgentDelegate agent = ResourceManager.agentDelegates
									.get(key);
							agent.setAlarmAgentColor(alarmColor);
							AgentsMgrUIFrame2.agents_tree_model
									.fireAgentDelegate(agent);
						}
						AgentsMgrUIFrame2.dev_mgr_ui.getTree().updateUI();
						refreshAll = true;
					}
				} else {
					// 为有告警的设备变色.
					String[] tempstrs = new String[alarms.size()];
					// Keys are copied to an array so the loop walks a snapshot, not the live key
					// set that other threads change through addAlarms or clear.
					System.arraycopy(alarms.keySet().toArray(), 0, tempstrs,
							0, tempstrs.length);
					for (String key : tempstrs) {
						AgentDelegate agent = resourceMgr.getAgentById(key);
						// Ids with no matching delegate are skipped but stay in the map.
						if (agent == null) {
							continue;
						}
						Color alarmColor = null;
						if (agent.getStatus() == 0) {
							// 状态为0的设备随机换颜色, 不与当前颜色及黑色相同.
							alarmColor = new Color(random.nextInt(256), random
									.nextInt(256), random.nextInt(256));
							// Draws again until the color differs from both the agent's current
							// color and black; a first draw of (0,0,0) is retried, since black
							// marks an agent without a flashing alarm.
							while (alarmColor
									.equals(agent.getAlarmAgentColor())
									|| alarmColor.equals(Color.black)) {
								alarmColor = new Color(
										random.nextInt(256),
										random.nextInt(256),
										random.nextInt(256));
							}
						} else {
							// 其他设备用黑色.
							alarmColor = Color.black;
						}

						agent.setAlarmAgentColor(alarmColor);
						AgentsMgrUIFrame2.agents_tree_model
								.fireAgentDelegate(agent);
					}
					AgentsMgrUIFrame2.dev_mgr_ui.getTree().updateUI();
					// Marks that agents are colored, so the first tick after the map empties
					// resets them all.
					refreshAll = false;
				}
			}
		};
		SwingUtilities.invokeLater(swingRun);
	}

	/**
	 * 添加新的告警信息.
	 * 
	 * @param agentId
	 * @param traps
	 */
	public void addAlarms(String agentId, Vector<TrapEntityIF> traps) {
		Vector<TrapEntityIF> temp = null;
		// An existing list is cleared and refilled, so the given traps replace the agent's old
		// alarms rather than add to them.
		if (!alarms.containsKey(agentId)) {
			temp = new Vector<TrapEntityIF>();
			alarms.put(agentId, temp);
		} else {
			temp = alarms.get(agentId);
			temp.clear();
		}
		temp.addAll(traps);

		// An empty list removes the agent and blacks it here directly, because actionPerformed
		// recolors only agents still in the map.
		if (temp.size() == 0) {
			alarms.remove(agentId);
			AgentDelegate agentDelegate = resourceMgr.getAgentById(agentId);
			if (agentDelegate != null) {
				agentDelegate.setAlarmAgentColor(Color.black);
			}
		}
	}

	public Vector<TrapEntityIF> getAllTrapEntities() {
		// Returns a new vector flattening every agent's traps, built from a snapshot of the keys.
		Vector<TrapEntityIF> traps = new Vector<TrapEntityIF>();
		String[] tempstrs = new String[alarms.size()];
		System.arraycopy(alarms.keySet().toArray(), 0, tempstrs, 0,
				tempstrs.length);
		for (String key : tempstrs) {
			traps.addAll(alarms.get(key));
		}
		return traps;
	}

	public Hashtable<String, Vector<TrapEntityIF>> getAlarms() {
		return alarms;
	}

	/**
	 * Replaces the map that later timer ticks and addAlarms calls use.
	 */
	public void setAlarms(Hashtable<String, Vector<TrapEntityIF>> alarms) {
		this.alarms = alarms;
	}

}
