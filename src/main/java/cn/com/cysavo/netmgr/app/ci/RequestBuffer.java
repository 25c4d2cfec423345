/*
 * Process-wide FIFO queue of pending requests, shared by the threads that add requests and by
 * HandleRequestThread, which takes them.
 */
package cn.com.cysavo.netmgr.app.ci;

import java.util.ArrayList;

public class RequestBuffer {
	private static RequestBuffer instance = null;

	private ArrayList<RequestBufferItem> buffer = null;

	private RequestBuffer() {
		buffer = new ArrayList<RequestBufferItem>();
	}

	public synchronized void add(RequestBufferItem item) {
		buffer.add(item);
		// Wakes one thread waiting in remove.
		notify();
	}

	/**
	 * Waits while the queue is empty, printing and ignoring interrupts, then returns the oldest
	 * item.
	 */
	public synchronized RequestBufferItem remove() {
		while (buffer.isEmpty())
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		return buffer.remove(0);
	}

	/**
	 * The instance is created lazily; synchronizing on the class stops concurrent first calls from
	 * creating two instances.
	 */
	public static synchronized RequestBuffer getInstance() {
		if (instance == null) {
			instance = new RequestBuffer();
		}

		return instance;
	}
}
