/*
 * A TimerTask that, when fired, puts its SnmpTask on the shared TaskStore and then cancels the
 * whole given Timer, if one was passed in.
 */
package cn.com.cysavo.netmgr.local;

import java.util.Timer;
import java.util.TimerTask;

public class QueuingTask extends TimerTask {

	private TaskStore taskQueue;

	private SnmpTask task;

	private Timer timer = null;

	public QueuingTask(SnmpTask task, TaskStore taskQueue, Timer timer) {
		this.task = task;
		this.taskQueue = taskQueue;
		this.timer = timer;
	}

	public void run() {
		taskQueue.enqueue(task);
		if (timer != null) {
			timer.cancel();
		}
	}

}
