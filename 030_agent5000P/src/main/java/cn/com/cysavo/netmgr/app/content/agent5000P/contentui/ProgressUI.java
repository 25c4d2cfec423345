/*
 * A modal dialog whose progress bar fills over about 100 seconds and then closes itself. The timer
 * starts in the constructor, not when the dialog is shown, so time spent before setVisible is
 * counted. Because the dialog is modal, setVisible blocks its caller until the final tick disposes
 * it.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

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
import javax.swing.WindowConstants;

public class ProgressUI extends JDialog implements ActionListener{

	private JFrame frame = null;
	private JProgressBar progressBar = null;
	private Timer timer = null;
	
	private PropertySet languageSet = null;
	
	/**
	 * Counts down one step per tick, and the bar shows 100 - n. After the first tick the bar is at
	 * 1; at the 100th tick n reaches 0 and the dialog closes with the bar at 99.
	 */
	private int n = 100;

	
	public ProgressUI(JFrame frame) {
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
		this.add(progressBar, BorderLayout.CENTER);
		this.setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}
	
	public void setVisible(){
    	if(frame != null){
			Point p = ViewOfFinal.getCenterOf(frame);
	    	setLocation((int)p.getX() - 100 , (int)p.getY() - 100);
	    }
		// The window button does nothing, so only the timer's last tick can close the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    	setSize(200, 60);
    	setVisible(true);
    }
	
	private void initTimer(){
		timer = new Timer(1000,this);
		timer.start();
	}
	
	public void actionPerformed(ActionEvent e) {
		if(-- n > 0) {
			progressBar.setValue(100 - n);
			// Restarting resets the one-second delay before the next tick.
			timer.restart();
		} else {
			timer.stop();
			dispose();
		}
		
	}

}
