package cn.com.cysavo.netmgr.local;

import org.apache.log4j.Logger;

/**
 * PERFORM the task in the queue. wait until the task enqueued
 * 
 */
public class TaskPerformer implements Runnable {

	private Logger logger = Logger.getLogger(TaskPerformer.class);
	
    private AbstractTask currentTask;

    private TaskStore taskQueue;

    /**
     * @param taskQueue
     *            A TaskStore Object.
     */
    public TaskPerformer(TaskStore taskQueue) {
        this.taskQueue = taskQueue;
    }

    /**
     * The implementation of Runnable
     */
    public void run() {
        // Loops forever. dequeue blocks while count is zero, and a null result is skipped.
        while (true) {
            currentTask = taskQueue.dequeue();
            logger.debug("dequeue- " + currentTask);
            if (currentTask != null) {
                currentTask.doIt();
            }
            
        }
    }

}
