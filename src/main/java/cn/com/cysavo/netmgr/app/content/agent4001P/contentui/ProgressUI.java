/*
 * Modal dialog with a progress bar that fills for about 100 seconds and then closes itself. The
 * constructor starts a one-second Swing timer at once, so the countdown runs from construction,
 * not from setVisible(). Each tick lowers n and sets the bar to 100 - n, and when n reaches 0 the
 * timer stops and the dialog is disposed. setVisible() places the dialog near the parent frame's
 * centre and, because the dialog is modal, blocks the caller until it closes.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ProgressUI extends JDialog implements ActionListener{
	
	private JFrame frame = null;
	
	private JProgressBar progressBar = null;
	
	private Timer timer = null;

	private PropertySet languageSet = null;
	
	/**
	 * Counts the timer ticks left; with 1000 ms ticks, 100 gives about 100 seconds.
	 */
	private int n = 100;  //时间控制
	
	public ProgressUI(JFrame frame){
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		setModal(true);
		initUI();
		initTimer();
	}
	
	private void initUI(){
		setLayout(new BorderLayout());
		
		progressBar = new JProgressBar(0,100);        //进度条样式
		progressBar.setStringPainted(true);           //显示进行值
		progressBar.setValue(0);                      //0%进度值
		add(progressBar,BorderLayout.CENTER);
		
		setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}
	
	public void setVisible(){
		if(frame != null){
			Point p = ViewOfFinal.getCenterOf(frame);              //重启视图居中方式
			// For the 200-pixel-wide dialog, subtracting 100 centres it horizontally, and the y
			// offset lifts it above the frame's centre.
			this.setLocation((int)p.getX()-100, (int)p.getY()-100);
		}
		// The window's close button does nothing, so the dialog ends only when the timer runs out.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setSize(200, 60);
		setVisible(true);	
	}
	
	private void initTimer(){
		timer=new Timer(1000, this);
		timer.start();                  //timer启动计时
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Trace: on the first tick n becomes 99 and the bar shows 1; on the 99th tick n is 1 and
		// the bar shows 99. On the 100th tick n reaches 0, so the dialog closes without ever
		// showing 100.
		if (--n > 0) {
			progressBar.setValue(100 - n); // 进度条显示
			// Restarting resets the countdown to the full 1000 ms delay.
			timer.restart(); // 重新启动
		} else {
			timer.stop(); // 停止计时
			dispose();    // 关闭此对话框
		}
	}
	
}
