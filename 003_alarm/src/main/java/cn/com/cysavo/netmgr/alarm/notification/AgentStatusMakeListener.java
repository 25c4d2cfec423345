/*
 * Keeps the unresolved alarms of each agent, grouped by agent id, and turns them into that agent's
 * alarm colour in the device tree. Trap handlers fill the table through addAlarms and shrink it
 * through removeAlarm(s) or by clearing the map from getAlarms. actionPerformed, driven by a Swing
 * Timer, reads the table on the event thread. Agents with unresolved traps and status 0 get a new
 * random colour each tick, so they blink; the others become black. Once the table empties, every
 * known agent is reset to black one time.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class AgentStatusMakeListener implements ActionListener {

	private Hashtable<String, Vector<TrapEntityIF>> alarms;// 按agent id分组的故障数据
	private ResourceManager resourceMgr;
	/**
	 * True once every agent has been reset to black after the table emptied. Any tick that finds
	 * alarms sets it false, so the next empty tick runs the reset again; starting true means no
	 * reset before the first alarm.
	 */
	private volatile boolean refreshAll = true;
	private Random rd;

	public AgentStatusMakeListener() {
		alarms = new Hashtable<String, Vector<TrapEntityIF>>();
		noresolve = new Hashtable<String, Vector<TrapEntityIF>>();
		resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();
		rd = new Random();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Deferred to the event queue because the colours, tree model events and updateUI are
		// Swing state.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (alarms.size() != 0) {
					// Rebuilt each tick, so an agent whose traps have all become resolved since
					// the last tick drops out.
					noresolve.clear();
					Iterator<Map.Entry<String, Vector<TrapEntityIF>>> iterator = alarms
							.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, Vector<TrapEntityIF>> entry = iterator
								.next();
						Vector<TrapEntityIF> value = entry.getValue();
						String key = entry.getKey();
						for (TrapEntityIF trap : value) {
							if (!trap.isResolve()) {
								if (noresolve.containsKey(key)) {
									noresolve.get(key).add(trap);
								} else {
									Vector<TrapEntityIF> tmp = new Vector<TrapEntityIF>();
									tmp.add(trap);
									noresolve.put(key, tmp);
								}
							}
						}
						if (!noresolve.containsKey(key)) {
							AgentDelegate agentDelegate = resourceMgr
									.getAgentById(key);// 如果在更新alarms的HashTable以后，并没有改agent的故障，则更新图标
							if (agentDelegate != null) {
								agentDelegate.setAlarmAgentColor(Color.black);
							}
						}
					}
					// The keys are copied to an array so the loop works on a snapshot of
					// noresolve's key set.
					String[] tempstrs = new String[noresolve.size()];
					System.arraycopy(noresolve.keySet().toArray(), 0,
							tempstrs, 0, tempstrs.length);
					for (String key : tempstrs) {
						AgentDelegate agent = resourceMgr.getAgentById(key);
						if (agent != null) {
							// Only status 0 agents blink. The colour is redrawn until it differs
							// from both the current colour and black, so every tick shows a
							// visible change; for example, drawing the current triple again forces
							// another draw.
							if (agent.getStatus() == 0) {
								Color color = new Color(rd.nextInt(256), rd
										.nextInt(256), rd.nextInt(256));
								while (color.equals(agent.getAlarmAgentColor())
										|| color.equals(Color.black)) {
									color = new Color(rd.nextInt(256), rd
											.nextInt(256), rd.nextInt(256));
								}
								agent.setAlarmAgentColor(color);
							} else {
								agent.setAlarmAgentColor(Color.black);
							}

							AgentsMgrUIFrame2.agents_tree_model
									.fireAgentDelegate(agent);// 通知树更新角色
						}
					}
					AgentsMgrUIFrame2.dev_mgr_ui.getTree().updateUI();// 这里只需要更新一次，所以不能放在while循环里面
					refreshAll = false;
				} else {
					if (refreshAll != true) {
						Iterator<String> keyset = ResourceManager.agentDelegates
								.keySet().iterator();
						while (keyset.hasNext()) {
							String key = keyset.next();
							AgentDelegate agent = ResourceManager.agentDelegates
									.get(key);
							agent.setAlarmAgentColor(Color.black);
							AgentsMgrUIFrame2.agents_tree_model
									.fireAgentDelegate(agent);// 通知树更新角色
						}
						AgentsMgrUIFrame2.dev_mgr_ui.getTree().updateUI();// 这里只需要更新一次，所以不能放在while循环里面
						refreshAll = true;
					}
				}
			}
		});
	}

	/**
	 * 当设备出现故障时，将故障保存在hashtable中；当故障消除的时候，则将故障信息从hashtable中去除
	 * 
	 * @param agentId
	 * @param traps
	 */
	public void addAlarms(String agentId, Vector<TrapEntityIF> traps) {
		// Replaces rather than appends: an existing vector is reused and cleared, then filled with
		// a copy of traps. An empty traps removes the agent's entry and turns it black at once, so
		// addAlarms(id, new Vector()) leaves no key for id.
		Vector<TrapEntityIF> temp = null;
		if (!alarms.containsKey(agentId)) {
			temp = new Vector<TrapEntityIF>();
			alarms.put(agentId, temp);
		} else {
			temp = alarms.get(agentId);
			temp.clear();
		}
		temp.addAll(traps);
		if (temp.size() == 0) {
			alarms.remove(agentId);// 当该agent无故障时，将过滤后产生的agent故障哈希表中的该agent故障队列清楚
			AgentDelegate agentDelegate = resourceMgr.getAgentById(agentId);
			if (agentDelegate != null) {
				agentDelegate.setAlarmAgentColor(Color.black);
			}
		}
	}

	/**
	 * Flattens every agent's vector into a new Vector, so callers can add to the result without
	 * touching the table.
	 */
	public Vector<TrapEntityIF> getAllTrapEntities() {
		Vector<TrapEntityIF> traps = new Vector<TrapEntityIF>();
		String[] tempstrs = new String[alarms.size()];
		System.arraycopy(alarms.keySet().toArray(), 0, tempstrs, 0,
				tempstrs.length);
		for (String key : tempstrs) {
			traps.addAll(alarms.get(key));
		}
		return traps;
	}

	/**
	 * Removes each trap equal to one in traps from every agent's vector, and drops agents left
	 * empty through the iterator so the table can shrink during the loop.
	 */
	public synchronized void removeAlarms(Vector<TrapEntityIF> traps) {
		Iterator<Map.Entry<String, Vector<TrapEntityIF>>> iterator = alarms
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Vector<TrapEntityIF>> entry = iterator.next();
			Vector<TrapEntityIF> value = entry.getValue();
			value.removeAll(traps);
			if (value.size() == 0) {
				iterator.remove();
			}
		}
	}

	/**
	 * Only the first equal occurrence in each agent's vector is removed; an agent whose vector is
	 * or becomes empty is dropped.
	 */
	public synchronized void removeAlarm(TrapEntityIF trapEntity) {
		Iterator<Map.Entry<String, Vector<TrapEntityIF>>> iterator = alarms
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Vector<TrapEntityIF>> entry = iterator.next();
			Vector<TrapEntityIF> value = entry.getValue();
			if (value.contains(trapEntity)) {
				value.remove(trapEntity);
			}
			if (value.size() == 0) {
				iterator.remove();
			}
		}
	}

	/**
	 * Per-agent unresolved traps, rebuilt and read only inside a tick.
	 */
	private Hashtable<String, Vector<TrapEntityIF>> noresolve;

	/**
	 * Returns the live table, not a copy; clearing it makes the next tick reset every agent to
	 * black.
	 */
	public Hashtable<String, Vector<TrapEntityIF>> getAlarms() {
		return alarms;
	}
}
