/*
 * Drives periodic agent sniffing on its own timer. run builds an AgentSniffTask wrapped in a
 * PeriodUpdateTask and starts it after delay seconds, repeating every period seconds. pause
 * cancels the schedule, resume schedules a fresh wrapper, and setPeriod reschedules at once.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.PeriodUpdateTask;
import cn.com.cysavo.netmgr.local.TaskStore;

import java.util.Timer;

public class ResourceMgrHelper implements Runnable {
	private Timer           timer;
	private AgentDetector   ad;
	private int            delay = 10;
	private int            period = 30;
	private TaskStore       taskQueue;
	private AgentSniffTask  task;
	private PeriodUpdateTask detectask;
	
	public ResourceMgrHelper(AgentDetector ad, TaskStore taskQueue) {
		this.timer = new Timer();
		this.ad = ad;
		this.taskQueue = taskQueue;
	}
	
	@Override
	public void run() {
		this.task = new AgentSniffTask(this.ad);
		detectask = new PeriodUpdateTask(task, this.taskQueue);
		this.timer.schedule(detectask, this.delay * 1000, this.period * 1000);
	}
	
	public void pause()
	{
		// run must have been called first, or detectask is still null here.
		detectask.cancel();
		timer.purge();
	}

	public void resume()
	{
		// A cancelled TimerTask cannot be scheduled again, so a new wrapper is built around the
		// AgentSniffTask from run.
		detectask = new PeriodUpdateTask(task, this.taskQueue);
		timer.schedule(detectask, this.delay * 1000, this.period * 1000);	
	}
	
	/**
	 * @return the period
	 */
	public int getPeriod() {
		return period;
	}

	/**
	 * @param period the period to set
	 */
	public synchronized void setPeriod(int period)
	{
		this.period = period;
		detectask.cancel();
		timer.purge();
		detectask = new PeriodUpdateTask(task, this.taskQueue);
		// Unlike run and resume, the first execution here starts with no delay.
		timer.schedule(detectask, 0, this.period * 1000);
	}

	/**
	 * @return the delay
	 */
	public int getDelay() {
		return delay;
	}

	/**
	 * @param delay the delay to set
	 */
	public void setDelay(int delay) {
		// Takes effect only at the next resume.
		this.delay = delay;
	}	
}
