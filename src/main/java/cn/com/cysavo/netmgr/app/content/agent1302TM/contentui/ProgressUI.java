/*
 * Modal progress dialog that fills over about 100 seconds and then closes itself. The timer starts
 * in the constructor, so counting begins before setVisible() is called. Each one-second tick
 * lowers n and sets the bar to 100 - n.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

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
	 * Ticks left, starting at 100, one tick per second.
	 */
	private int n = 100;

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
		this.setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		// The close button does nothing, so only the timer ends the dialog.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		this.setVisible(true);
	}

	private void initTimer() {
		timer = new Timer(1000, this);
		timer.start();
	}

	public void actionPerformed(ActionEvent e) {
		// Example: the first tick makes n 99 and shows 1%, and the 99th shows 99%. The 100th
		// brings n to 0, stops the timer and disposes the dialog.
		n--;
		if (n > 0) {
			progressBar.setValue(100-n);
			timer.restart();
		} else {
			timer.stop();
			this.dispose();
		}
	}

}
