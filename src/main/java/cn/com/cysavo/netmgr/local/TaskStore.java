/*
 * Holds pending tasks for a consumer such as TaskPerformer, which blocks in dequeue until count is
 * at least 1. SNMP tasks join the tail while user-triggered tasks jump to the head. count rises on
 * each enqueue and falls on each removal; once it reaches MAX_TASK_NUMBER, the next enqueue first
 * drops every waiting task.
 */
package cn.com.cysavo.netmgr.local;

import java.util.Vector;

import org.apache.log4j.Logger;

public class TaskStore {

	private Logger logger = Logger.getLogger(TaskStore.class);
	
    Vector<AbstractTask> taskQueue;

    private int count = 0;
    
    static final int MAX_TASK_NUMBER = 50;
    
    /**
     * initialize the Vector which store the task.
     */
    TaskStore() {
        taskQueue = new Vector<AbstractTask>();
    }

    /**
     * provide common interface enqueuing a new taskobject into a vector.
     * @param task A AbstractTask Object.
     */
    public synchronized void enqueue(AbstractTask task) {
    	
    	logger.debug("enqueue " + task);
    	
        if (task instanceof AbstractTask) {
        	if (count == MAX_TASK_NUMBER) {
        		logger.debug("task queue is full, enqueue after clear!!! " + task);
        		taskQueue.clear();
        		count = 0;
        	}
            if (task instanceof SnmpTask) {
                taskQueue.addElement(task);       
            } else if (task instanceof UserTriggeredTask) {
            	// Inserting at index 0 makes the newest user task run first: after U1 then U2, U2
            	// is dequeued before U1.
            	taskQueue.insertElementAt(task,0); 	
            	//User triggered task is to be performed firstly
            	logger.debug("enqueue user triggered task at index 0");
            } 
        }
        count++;
        notify();
    }

    /**
     * dequeue 
     * @return AbstractTask Object 
     */
    public synchronized AbstractTask dequeue() {
        AbstractTask res = null;
        // A loop rather than an if, so a woken thread checks count again.
        while (count < 1) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if ((count > 0) && (taskQueue.size() > 0)) {
        	
        	try {
	            res = taskQueue.remove(0);
        	}
        	catch (ArrayIndexOutOfBoundsException aiobe) {
        		aiobe.printStackTrace();
        	}
            count--;
        }
        return res;
    }
}
