/*
 * Schedules the periodic content refresh: run wraps an AgentContentUpdateTask for the acquirer in
 * a PeriodUpdateTask with the task store and puts it on this object's own Timer.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.PeriodUpdateTask;
import cn.com.cysavo.netmgr.local.TaskStore;

import java.util.Timer;

public class AgentsContentUpdater implements Runnable {
	TaskStore taskQueue;
	Timer timer;
	AgentsContentAcquirer agentsContentAcquirer;

	// in seconds
	private int taskBegin = 20;
	private int taskPeriod = 20;

	public AgentsContentUpdater(TaskStore taskQueue,
			AgentsContentAcquirer agentsContentAcquirer) {
		super();
		this.taskQueue = taskQueue;
		this.agentsContentAcquirer = agentsContentAcquirer;
		timer = new Timer();
	}

	public void run() {
		PeriodUpdateTask task = new PeriodUpdateTask(new AgentContentUpdateTask(
				agentsContentAcquirer), taskQueue);

		// Delay and period are kept in seconds and converted to milliseconds here. With the
		// defaults, the first run comes after 20000 ms and then every 20000 ms; the setters only
		// take effect if called before run.
		timer.schedule(task, taskBegin * 1000,
				taskPeriod * 1000);
	}

	public int getTaskBeggin() {
		return taskBegin;
	}

	public void setTaskBeggin(int taskBeggin) {
		this.taskBegin = taskBeggin;
	}

	public int getTaskPeriod() {
		return taskPeriod;
	}

	public void setTaskPeriod(int taskPeriod) {
		this.taskPeriod = taskPeriod;
	}
}
