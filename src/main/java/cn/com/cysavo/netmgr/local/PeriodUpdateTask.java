/*
 * A QueuingTask with no Timer, so firing enqueues without cancelling anything.
 */
package cn.com.cysavo.netmgr.local;

/**
 * represents periodic update task
 */
public class PeriodUpdateTask extends QueuingTask {

	public PeriodUpdateTask(SnmpTask task, TaskStore taskQueue) {
		super(task, taskQueue, null);
	}

}
