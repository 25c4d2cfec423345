package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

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
 * This class generates a progress bar for rebooting a unit.
 *
 */

public class ProgressUI extends JDialog implements ActionListener {
	private JFrame frame 					= null;
	private JProgressBar progressBar 		= null;	
	private Timer timer						= null;
	private PropertySet languageSet			= null;
	/**
	 * Seconds remaining; the bar shows 100 - n, so it fills in about 100 seconds.
	 */
	private int n							= 100;
	
	public ProgressUI(JFrame frame) {
		super(frame);
		this.frame 			= frame;
		languageSet 		= PropertySet.getInstance();
		setModal(true);
		initUI();
		initTimer();
	}

	private void initUI() {
		setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		add(progressBar, BorderLayout.CENTER);		
		setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}
	
	/**
	 * Set this progressbar visible.
	 */
	public void setVisible() {
		if(null != frame) {
			Point p = ViewOfFinal.getCenterOf(frame);
			setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		}
		// The user cannot close it; it closes itself when the count reaches zero.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setSize(200, 60);
		setVisible(true);		
	}

	/**
	 * Init timer for progressbar.
	 */
	private void initTimer() {
		// The listener is added once here, so each tick calls actionPerformed once and the bar
		// advances about one step per second.
		timer = new Timer(1000, null);
		timer.addActionListener(this);
		timer.start();
	}
	
	public void actionPerformed(ActionEvent e) {
		// Pre-decrement: the dialog closes on the call that brings n to 0.
		if(--n>0) {
			progressBar.setValue(100-n);
			timer.restart();
		} else {
			timer.stop();
			dispose();
		}
		
	}
}
