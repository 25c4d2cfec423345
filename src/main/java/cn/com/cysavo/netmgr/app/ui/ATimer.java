/*
 * Shows the time elapsed since construction as a small canvas clock. Each constructor records the
 * start moment and starts a thread that asks for a repaint about once a second. paint formats the
 * elapsed seconds through long2clock and draws the text.
 */
package cn.com.cysavo.netmgr.app.ui;

import java.awt.Canvas;
import java.awt.Graphics;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFrame;

public class ATimer extends Canvas implements Runnable {
	private static final long serialVersionUID = -6612051728913418579L;
	
	private Thread t;//声明一个Thread型变量；
    private String time;
	private Date beginning;
	public ATimer(JFrame mf) {
		beginning = Calendar.getInstance().getTime();
		t = new Thread(this);//创建一个t；
		t.start();//启动t；
	}
	
	public ATimer() {
		setSize(150, 12);
		//取得当前的时间类；
		beginning = Calendar.getInstance().getTime();

		t = new Thread(this);//创建一个t；
		t.start();//启动t；
	}

	//必须实现run()方法；
	public void run() {
		while(true) {
				try {
					//使线程休息1000ms；
					t.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				//repaint()可使该线程执行paint()方法；
				//repaint()把它放在这里可自动更新时钟的显示；
				repaint(100);
			}
	}
	
	public void paint(Graphics g) {
		Date d = Calendar.getInstance().getTime();

		// The millisecond difference is truncated to whole seconds, e.g. 3725999 ms gives 3725.
		time = long2clock((d.getTime()-beginning.getTime())/1000);
		g.drawString(time, 5, 10);
	}
	
	/**
	 * Splits seconds into days, hours, minutes and seconds, leaving the fields unpadded and
	 * omitting the day and hour parts when they are zero; e.g. 3725 gives day 0, hour 1, minute 2,
	 * second 5, and the text "Runtime:  1:2:5".
	 */
	private String long2clock(long c) {
		int day = 0, hour = 0, min = 0, second = 0;
		
		if (c % 216000 >= 0) {
			day = (int)c/24/3600;
			c = (int)(c - day * 24 * 3600);
			if (c % 3600 >= 0) {
				hour = (int)c/3600;
				c = (int)(c - hour * 3600);
				if (c%60 >= 0) {
					min = (int)c/60;
					c = (int)(c - min * 60);
					second = (int)c;
				}
			}
		}
		
		StringBuffer s = new StringBuffer();
		s.append("Runtime: ");
		if (day > 0) {
			s.append(day);
			s.append("days");
		}
		if (hour > 0) {
			s.append(" " + hour + ":");
		}
		if (min >= 0) {
			s.append(min +":");
		}
		if (second >= 0) {
			s.append(second);
		}
		
		return s.toString();
	}

}
