/*
 * Shows a modal dialog whose progress bar fills over about 100 seconds while a unit reboots, then
 * closes itself. The timer starts in the constructor, so counting begins before the caller shows
 * the dialog. The no-argument setVisible then blocks until dispose, because the dialog is modal.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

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

/**
 * 
 * 文件说明:单元重启的显示界面
 *
 */
public class ProgressUI extends JDialog implements ActionListener {
	
	
	private JFrame frame = null;
	private JProgressBar progressBar = null;
	/** 提示多长时间后复位的定时器 */
	private Timer timer = null;
	private PropertySet languageSet = null;
	
	private int n = 100;
	
	public ProgressUI(JFrame frame){
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		setModal(true);
		initUI();
		initTimer();
	}
	
	
	private void initUI(){
		this.setLayout(new BorderLayout());
		
		progressBar = new JProgressBar(0,100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		
		this.add(progressBar,BorderLayout.CENTER);
		
		setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}

	
	public void setVisible() {
		if (frame != null) {
			Point p = ViewOfFinal.getCenterOf(frame);
			this.setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		}
		// Clicks on the window's close button are ignored, so only the timer ends the dialog.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		this.setVisible(true);
	}


	private void initTimer() {
		timer = new Timer(1000,this);
		timer.start();
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// Predecrement: the first tick makes n 99 and the bar 1, tick 99 shows 99, and tick 100
		// reaches 0, stops the timer and disposes the dialog.
		if(--n > 0){
			progressBar.setValue(100-n);
			timer.restart();
		}else{
			timer.stop();
			this.dispose();
		}
		
	}
}
