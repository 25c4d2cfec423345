/*
 * Modal progress dialog that fills its bar over about 100 seconds and then closes itself. A Swing
 * Timer starts in the constructor and fires once per second. Each tick lowers the counter n and
 * shows 100 - n on the bar. When n reaches 0, the timer stops and the dialog disposes itself.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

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

public class ProgressUI extends JDialog implements ActionListener{
	
	private static final long serialVersionUID = 1L;
	
	private JProgressBar progressBar = null;
	private Timer        timer       = null;
	private PropertySet  languageSet = null;
	/**
	 * Ticks left before the dialog closes.
	 */
	private int          n           = 100;
	
	public ProgressUI(JFrame frame) {
		super(frame);
		languageSet = PropertySet.getInstance();
		this.setModal(true);
		initUI();
		initTimer();
	}

	private void initUI() {
		this.setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
        progressBar.setStringPainted(true);
        progressBar.setValue(0);
        this.add(progressBar, BorderLayout.CENTER);
        
        this.setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}
	
	
	
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		this.setLocation((int)p.getX()-100, (int)p.getY()-100);
		// Closing from the title bar is ignored, so the dialog ends only when the countdown
		// finishes.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		this.setVisible(true);
	}
	
	private void initTimer() {
		timer = new Timer(1000, this);
		// Ticks start at construction, not when the dialog is shown.
		timer.start();
	}
	
	
	
	public void actionPerformed(ActionEvent arg0) {
		
		// First tick: n is 99 and the bar shows 1. At the 99th tick n is 1 and the bar shows 99.
		// At the 100th tick n is 0, so the dialog closes and the bar never displays 100.
		if(--n > 0) {
			progressBar.setValue(100-n);
            timer.restart();
		} else {
			timer.stop();
            this.dispose();
		}
	}
}
