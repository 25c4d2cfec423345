/*
 * Counts down from 100 with a one-second Swing timer, setting the bar to 100 minus the remaining
 * count. The full run therefore lasts about 100 seconds before the dialog disposes itself. The
 * timer starts in the constructor, before setVisible, so the countdown begins when the object is
 * created.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Modal dialog with a progress bar that advances on each timer tick and
 * closes itself when the count runs out.
 */

public class ProgressUI extends JDialog implements
		ActionListener {
	private static final long serialVersionUID = 1L;

	private JProgressBar progressBar = null;
	
	private Timer timer = null;

	private PropertySet languageSet = null;
	
	/**
	 * Ticks remaining. The first tick makes it 99 and shows 1 percent, and the hundredth tick
	 * makes it 0 and closes the dialog.
	 */
	private int n = 100;

	public ProgressUI() {
		super(AgentsMgrUIFrame2.mainFrame);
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

	/**
	 * Centres the 200 by 60 dialog on the main frame by shifting 100 pixels up and left, and
	 * ignores the window close button. Because the dialog is modal, setVisible(true) blocks the
	 * caller until the timer disposes it.
	 */
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		this.setLocation((int) p.getX() - 100, (int) p.getY() - 100);

		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		this.setVisible(true);
	}
	
	private void initTimer() {
        timer = new Timer(1000, this);
        timer.start();
	}

	public void actionPerformed(ActionEvent e) {
		if (--n > 0) {
			progressBar.setValue(100 - n);
			timer.restart();
		} else {
			timer.stop();
			this.dispose();
		}
	}
}
