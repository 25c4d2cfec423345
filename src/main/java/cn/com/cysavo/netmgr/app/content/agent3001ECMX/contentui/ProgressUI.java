/*
 * Modal dialog that shows a progress bar filling over about a hundred seconds and then closes by
 * itself. The constructor starts a one-second Swing timer, and each tick advances the bar. Because
 * the dialog is modal, setVisible() blocks the caller until the last tick disposes of it.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui;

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
		setModal(true);
		initUI();
		initTimer();
	}

	// initiate the UI
	private void initUI() {
		setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);

		add(progressBar, BorderLayout.CENTER);
		setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}

	public void setVisible() {
		if (frame != null) {
			Point p = ViewOfFinal.getCenterOf(frame);

			// Shifts the dialog up and left by 100 pixels from the owner frame's centre; skipped
			// when there is no frame.
			setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		}
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setSize(200, 60);
		setVisible(true);
	}

	private void initTimer() {
		timer = new Timer(1000, this);
		timer.start();
	}

	public void actionPerformed(ActionEvent e) {
		// n starts at 100: the first tick shows 1, and the 99th shows 99. The 100th tick takes n
		// to 0, which stops the timer and closes the dialog.
		if (--n > 0) {
			progressBar.setValue(100 - n);
			timer.restart();
		} else {
			timer.stop();
			dispose();
		}
	}
}
