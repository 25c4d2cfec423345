/*
 * A modal dialog that counts down for about 100 seconds with a Swing timer, raising the bar by one
 * percent per tick and disposing itself when the count reaches zero. The timer starts in the
 * constructor, so the countdown runs from creation rather than from setVisible.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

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
	private JProgressBar progressBar = null;
	private Timer timer = null;
	private PropertySet languageSet = null;
	/**
	 * Remaining ticks; the bar shows 100 - n.
	 */
	private int n = 100;

	public ProgressUI(JFrame frame) {
		super(frame);
		languageSet = PropertySet.getInstance();
		this.setModal(true);
		this.initUI();
		this.initTimer();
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
		setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		// The close button is ignored, so only the timer can close the dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setSize(200, 60);
		setVisible(true);
	}

	private void initTimer() {
		timer = new Timer(1000, this);
		timer.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Trace: the first tick makes n 99 and shows 1; the 99th shows 99; the 100th makes n 0,
		// stops the timer and disposes.
		if (--n > 0) {
			progressBar.setValue(100 - n);
			timer.restart();
		} else {
			timer.stop();
			dispose();
		}
	}
}
