/*
 * Modal dialog with a progress bar that fills over about 100 seconds and then closes itself. A
 * Swing timer started in the constructor ticks once per second. Each tick counts n down from 100
 * and sets the bar to 100 - n, and the tick that brings n to 0 stops the timer and disposes the
 * dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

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

	private JFrame frame = null;

	private JProgressBar progressBar = null;
	
	private Timer timer = null;
	
	private PropertySet languageSet = null;
	
	private int n = 100; 

	public ProgressUI(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		this.setModal(true);
		initUI();
		// The timer starts before the dialog is shown, because showing a modal dialog blocks the
		// caller.
		initTimer();
	}
	
	private void initUI() {
		this.setLayout(new BorderLayout());
		progressBar = new JProgressBar(0,100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		this.add(progressBar, BorderLayout.CENTER);
		this.setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}

	public void setVisible() {
		if (frame != null) {
			Point p = ViewOfFinal.getCenterOf(frame);
			this.setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		}
		
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		this.setSize(200, 60);
		this.setVisible(true);
	}
	
	private void initTimer() {
		timer = new Timer(1000, null);
		// The listener is registered only here, so each tick calls
		// actionPerformed once and n drops by 1 per second.
		timer.addActionListener(this);
		timer.start();
	}
	
	public void actionPerformed(ActionEvent e) {
		if (-- n > 0) {
			// For example, the first tick takes n to 99 and shows 1%; the bar reaches 99% before
			// the last tick closes the dialog.
			progressBar.setValue(100 - n);
			timer.restart();
		} else {
			timer.stop();
			this.dispose();
		}
	}

}
