/*
 * Shakes the main application window once for each fatal trap entity in a batch.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * 
 * 名称：TrapEventVibrateListener.java 描述： 运行时来自于TrapEntityIF的监听类
 * 
 */
public class TrapEventVibrateListener implements TrapEventListenerIF {

	private JFrame f = null;

	public TrapEventVibrateListener(JFrame f) {
		this.f = f;
	}

	public TrapEventVibrateListener() {
	}

	/**
	 * Runnable whose run moves the frame right, back, up and down by offsize pixels in a four-step
	 * cycle. Each cycle ends where it began, and 100 steps make 25 full cycles, so the frame
	 * finishes at its start after about one second of 10 ms pauses.
	 */
	class ShakeThread extends Thread {
		private int offsize = 10;

		public ShakeThread(JFrame f) {
			this.f = f;
		}

		private JFrame f = null;
		private int flag = 0;

		public void run() {
			for (int i = 0; i < 100; i++) {

				try {
					sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				switch (flag) {
				case 0:

					f.setLocation(f.getLocation().x + offsize, f.getLocation().y);
					flag = 1;
					break;
				case 1:
					f.setLocation(f.getLocation().x - offsize, f.getLocation().y);
					flag = 2;
					break;
				case 2:
					f.setLocation(f.getLocation().x, f.getLocation().y - offsize);
					flag = 3;
					break;
				case 3:
					f.setLocation(f.getLocation().x, f.getLocation().y + offsize);
					flag = 0;
					break;
				}
			}
		}
	}

	// do something when a trap event occurs.
	@Override
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		for (int i = 0; i < trapEntities.length; i++) {
			// 如果告警级别为fatal，那么窗口抖动起来
			if (trapEntities[i].getSecurityLevel().equalsIgnoreCase("fatal")) {

				// The main frame is preferred and AlarmManager's frame is the fallback; the choice
				// overwrites f.
				if (AgentsMgrUIFrame2.mainFrame != null) {
					f = AgentsMgrUIFrame2.mainFrame;
				} else {
					f = AlarmManager.getInstance().getFrame();
				}
				// Passed to invokeLater as a Runnable, so run executes on the Swing event thread
				// and the thread itself is not started; each fatal entity queues its own shake.
				SwingUtilities.invokeLater(new ShakeThread(f));
			}
		}
	}
}
