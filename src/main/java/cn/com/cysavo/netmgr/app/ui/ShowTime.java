/*
 * Counts elapsed seconds on a background thread started by strat and writes them into the given
 * label once a second, formatted as minutes and seconds, then hours, then days.
 */
package cn.com.cysavo.netmgr.app.ui;

import javax.swing.JLabel;

/**
 * 在线时间显示
 * 
 */
public class ShowTime {

	private int day = 0;
	private int hour = 0;
	private int minute = 0;
	private int second = 0;
	private int time = 0;
	private String timeString = "";

	private JLabel lab;

	ShowTime(JLabel lab) {
		this.lab = lab;
	}

	// 设置时间
	public void setTime(int t) {
		// Checks the hour left by the previous call: once it reaches 24 the day count grows and
		// every counter, including the thread's time, restarts at zero.
		if (hour >= 24) {
			day++;
			hour = 0;
			minute = 0;
			second = 0;
			t = 0;
			time = 0;
		} else {
			// For t = 3725: hour 1, minute 2, second 5, shown as "01 : 02 : 05".
			hour = t / 3600;
			minute = (t - hour * 3600) / 60;
			second = t % 60;
		}

		if (day == 0 && hour == 0)
			timeString = (String.format("%02d : %02d", minute, second))
					.toString();
		else if (day == 0 && hour > 0)
			timeString = (String.format("%02d : %02d : %02d", hour, minute,
					second)).toString();
		else
			timeString = (String.format("%02d day %02d : %02d : %02d", day,
					hour, minute, second)).toString();
	}

	// 获得时间字符串
	public String getTimeString() {
		return timeString;
	}

	// 开启时间线程
	public void strat() {
		new Thread() {
			public void run() {
				while (true) {
					setTime(time);
					lab.setText("Runtime: " + getTimeString());
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					time++;
				}
			}
		}.start();
	}

	public static void main(String args[]) {
		ShowTime s = new ShowTime(new JLabel());
		s.strat();
	}
}
