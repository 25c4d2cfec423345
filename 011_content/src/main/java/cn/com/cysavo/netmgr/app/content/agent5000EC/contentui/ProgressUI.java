/*
 * Modal dialog whose progress bar is pushed forward once per tick of a one-second Swing timer
 * until it closes itself. The timer is started in the constructor, so ticks count from
 * construction, not from when the dialog is shown.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ProgressUI extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar = null;//进度条
	private Timer timer = null;//定时器
	private PropertySet languageSet = null;//语言
	private int n = 100;
	
	public ProgressUI(JFrame frame){
		super(frame);
		languageSet = PropertySet.getInstance();
		setModal(true);//模式窗口
		initUI();
		initTimer();
	}
	
	private void initUI(){
		setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);//进度条从0计算至100
		progressBar.setStringPainted(true);
		progressBar.setValue(0);//进度从0开始计算
		add(progressBar, BorderLayout.CENTER);
		setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}

	/**
	 * Disabling the close button leaves the countdown as the only way the dialog goes away.
	 * Because the dialog is modal, the final setVisible(true) blocks the caller until dispose
	 * runs.
	 */
	public void setVisible(){
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);//运行页面中心点
		setLocation((int)p.getX()-100, (int)p.getY()-100);//窗口显示在中间，（x-100,y-100)
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setSize(200, 60);
		setVisible(true);
	}
	
	private void initTimer(){
		timer = new Timer(1000, null);//定时器1秒
		// The listener is registered once below, so it runs once per tick and the
		// countdown lasts about 100 seconds.
		timer.addActionListener(this);//注册监听
		timer.start();//启动
	}
	
	public void actionPerformed(ActionEvent arg0) {
		// n starts at 100. The first tick makes it 99 and shows 1, and the tick at n 1 shows 99.
		// The next tick reaches 0, stops the timer and disposes the dialog, so the bar never shows
		// 100.
		if(--n > 0){//没有计算完毕
			progressBar.setValue(100-n);//设置进度条进度
			timer.restart();//重启timer
		}else{//计算完毕，timer停止
			timer.stop();
			dispose();
		}
	}

}
