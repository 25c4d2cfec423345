package cn.com.cysavo.netmgr.local;

/**
 * AbstractTask is a super interface for all the tasks performed in task
 * queue,all concrete tasks should implement doIt() method.
 * 
 */
public interface AbstractTask {
	/**
	 * Called by TaskPerformer on its own thread after the task leaves the queue.
	 */
	public void doIt();
}
