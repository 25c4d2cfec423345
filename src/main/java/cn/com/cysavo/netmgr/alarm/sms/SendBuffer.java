/*
 * Queue of pending SMS jobs (a message plus its phone list) shared between callers and the SendSms
 * thread. add enqueues a job, wakes a waiting consumer and starts the sender thread if it is not
 * alive and the lock flag is off. remove, called from the sender loop, waits on this monitor while
 * the list is empty.
 */
package cn.com.cysavo.netmgr.alarm.sms;

import java.util.ArrayList;
import java.util.List;

public class SendBuffer
{
	private static SendBuffer instance = null;
	
	private List<PhoneArray> phoneList = null;
	
	/**
	 * While true, add only enqueues and notifies, and never starts the sender thread.
	 */
	private boolean lock = false;
	
	private SendBuffer()
	{
		phoneList = new ArrayList<PhoneArray>();
	}
	
	public synchronized void add(String[] phones, String message)
	{
		PhoneArray phoneArray = new PhoneArray(message, phones);
		phoneList.add(phoneArray);
		notify();
		if(!this.isLock())
		{
			if (!SendSms.getInstance().isAlive())
			{
				SendSms.getInstance().startSend();
			}
		}
	}
	
	/**
	 * The index sets the job's place in the queue, so 0 makes it the next job sent; an index
	 * outside 0..size throws IndexOutOfBoundsException.
	 */
	public synchronized void add(String[] phones, String message, int index)
	{
		PhoneArray phoneArray = new PhoneArray(message, phones);
		phoneList.add(index, phoneArray);
		notify();
		if(!this.isLock())
		{
			// The sender thread is started only if it is not already running.
			if (!SendSms.getInstance().isAlive())
			{
				SendSms.getInstance().startSend();
			}
		}
	}

	public synchronized PhoneArray remove()
	{
		if(phoneList.isEmpty()) 
		{
			try
			{
				System.out.println("empty list, thread wait");
				wait();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
		System.out.println("buffer size = " + phoneList.size());
		return phoneList.remove(0);
	}
	
	public synchronized static SendBuffer getInstance()
	{
		if(instance == null)
		{
			instance = new SendBuffer();
		}
		return instance;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}
}
