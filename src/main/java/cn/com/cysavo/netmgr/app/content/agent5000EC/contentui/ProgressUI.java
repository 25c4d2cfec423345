/*
 * Shows a modal progress bar that a Swing Timer, started in the constructor, advances one step per
 * second. After the hundredth tick the timer stops and the dialog disposes itself.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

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

public class ProgressUI extends JDialog implements ActionListener {
	private JFrame    frame = null;
	private JProgressBar progressBar = null;
	private Timer    timer = null;
	private PropertySet languageSet = null;
	/**
	 * Counts the ticks left. Each tick decrements it and shows 100-n, so the bar reads 1, 2 up to
	 * 99, and the tick that brings n to 0 closes the dialog about 100 seconds after construction,
	 * including any time before it is shown.
	 */
	private int       n = 100;
	public ProgressUI(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		setModal(true);
		initUI();
		initTimer();
	}

	private void initUI() {
		setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
	    progressBar.setValue(0);
	    add(progressBar,BorderLayout.CENTER);
	    setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}
	public void setVisible() {
		if ( frame != null ) {
			Point p=ViewOfFinal.getCenterOf(frame);
		    setLocation((int)p.getX()-100,(int)p.getY()-100);
		}
	    // The window's close button does nothing, which leaves the timer to close the dialog.
	    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	    this.setSize(200, 60);
		this.setVisible(true);
	}
	
	private void initTimer(){
		timer = new Timer(1000,this);
		timer.start();
	}
	
	public void actionPerformed(ActionEvent e) {
		--n;
		if ( n > 0 ) {
			progressBar.setValue(100-n);
			timer.restart();
		}else {
			timer.stop();
			dispose();
		}
		
	}
}
