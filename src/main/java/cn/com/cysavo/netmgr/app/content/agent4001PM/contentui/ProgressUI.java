/*
 * Shows a modal dialog holding a progress bar, titled from the "Reboot Unit Title" language key,
 * which a one-second Swing timer advances until the dialog closes itself. The timer starts in the
 * constructor, so the countdown runs from construction rather than from display. Because the
 * dialog is modal, calling setVisible() blocks its caller until the timer disposes the dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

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
	private int n = 100;
	
	public ProgressUI(JFrame frame){
		super(frame);
		this.frame = frame;
		this.languageSet = PropertySet.getInstance();
		this.setModal(true);
		this.initUI();
		this.initTimer();
	}
	
	private void initUI(){
		this.setLayout(new BorderLayout());
		this.progressBar = new JProgressBar(0, 100);
	    this.progressBar.setStringPainted(true);
	    this.progressBar.setValue(0);
	    this.add(progressBar, BorderLayout.CENTER);
	    this.setTitle(this.languageSet.getLanProperty("Reboot Unit Title"));
	}
	
	/**
	 * Subtracting 100 from x centres the 200-pixel-wide dialog on the frame's centre point.
	 * Disabling close stops the user from dismissing it before the countdown ends.
	 */
	public void setVisible(){
		if((this.frame != null)){
			Point p = ViewOfFinal.getCenterOf(this.frame);
			this.setLocation((int)p.getX() - 100, (int)p.getY() - 100);
		}
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		super.setVisible(true);
	}
	
	private void initTimer(){
		this.timer = new Timer(1000, this);
		this.timer.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// n counts down from 100, so the bar shows 100 - n; with one call per tick it gains about
		// 1% a second.
		if(--n > 0){
			progressBar.setValue(100 - n);
			// Restarting a running timer resets its 1000 ms delay from now, so ticks stay one
			// second apart.
			this.timer.restart();
		}else{
			// On the hundredth tick n reaches 0, so the bar's last shown value is 99 before the
			// dialog is disposed.
			this.timer.stop();
			this.dispose();
		}
	}
}
