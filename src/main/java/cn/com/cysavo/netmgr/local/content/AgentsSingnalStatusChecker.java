/*
 * Tracks the signal state of agents with device type 1201 by running one SignalQueryTask per such
 * agent on a shared daemon Timer. The singleton is itself a TimerTask on that Timer; starting 1 s
 * after startSignalQuery and then every 3 s, it reconciles the task map. It starts a task for each
 * alive type-1201 agent not yet tracked, and cancels the tasks of dead agents and of MACs no
 * longer among the ResourceManager keys. All tasks share the single Timer thread, so once started
 * the map is only touched from that thread.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

public class AgentsSingnalStatusChecker extends TimerTask {
	private Timer checker = new Timer(true);
	private Map<String, SignalQueryTask> tasks = new HashMap<String, SignalQueryTask>();
	private static AgentsSingnalStatusChecker instance;

	private AgentsSingnalStatusChecker() {
		
	}

	public static AgentsSingnalStatusChecker getInstance() {
		if (instance == null) {
			instance = new AgentsSingnalStatusChecker();
		}

		return instance;
	}

	private void refreshTasks() {
		for (AgentDelegate agent : ResourceManager.agentDelegates.values()) {
			if (agent.getDeviceType() == 1201) {
				if (agent.isAlive()) {
					if (!tasks.containsKey(agent.getMac())) {
						SignalQueryTask task = new SignalQueryTask(agent);
						tasks.put(agent.getMac(), task);
						// 先延迟1s,再采集, 每3s采集一次信号
						checker.scheduleAtFixedRate(task, 1000, 3000);
						
					}

				} else {
					if (tasks.containsKey(agent.getMac())) {
						SignalQueryTask task = tasks.get(agent.getMac());
						task.cancel();
						// purge removes cancelled tasks from the Timer queue. The map entry is
						// removed too, so a revived agent gets a fresh task, because a cancelled
						// TimerTask cannot be scheduled again.
						checker.purge();
						tasks.remove(agent.getMac());
					}
				}
			}
		}

		// delete 已经不存在于ResourceManager中设备的采集任务
		Set<Map.Entry<String, SignalQueryTask>> entrySet = tasks.entrySet();
		Iterator<Map.Entry<String, SignalQueryTask>> interator = entrySet.iterator();
		while (interator.hasNext()) {
			Map.Entry<String, SignalQueryTask> entry = interator
					.next();
			if (!ResourceManager.agentDelegates.containsKey(entry.getKey())) {
				SignalQueryTask task = entry.getValue();
				task.cancel();
				checker.purge();
				interator.remove();
			}
		}
	}

	/**
	 * Call this only once: a TimerTask can be scheduled a single time, and a second call throws
	 * IllegalStateException.
	 */
	public void startSignalQuery() {
		// 先延迟1s, 每3s刷新一次采集任务
		checker.scheduleAtFixedRate(this, 1000, 3000);
	}

	@Override
	public void run() {
		refreshTasks();
	}

	class SignalQueryTask extends TimerTask {
		private AgentDelegate agent;

		public SignalQueryTask(AgentDelegate agent) {
			this.agent = agent;
		}

		@Override
		public void run() {
			try {
				AgentContentBeanProducer producer = agent.getContentProducer();
				if (producer != null) {
					if (producer.hasSignal()) {
						agent.setHasSignal(true);
					} else {
						agent.setHasSignal(false);
					}
					
					// The tree repaint is posted to the Swing event thread instead of being done
					// on the Timer thread.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							AgentsMgrUIFrame2.dev_mgr_ui.getTree().updateUI();
						}
					});
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
