/*
 * Shows a modal dialog that ignores the close button, whose progress bar fills from 0 to 99 over
 * about 100 seconds before the dialog disposes itself, titled for a device reboot.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui;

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

/** * @description 重启设备进度条界面
 * 
 * 
 */

public class ProgressUI extends JDialog implements ActionListener {

	/** * @description 父容器 */
	private JFrame frame = null;

	/** * @description 进度条 */
	private JProgressBar progressBar = null;

	private Timer timer = null;

	/** * @description 语言包 */
	private PropertySet languageSet = null;

	/**
	 * Counts down once per timer tick, and the bar shows 100 - n.
	 */
	private int n = 100;

	public ProgressUI(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		this.setModal(true);
		initUI();
		// The timer starts here, so ticks count from construction, not from setVisible.
		initTimer();
	}

	/** * @description 初始化界面 */
	private void initUI() {
		this.setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		this.add(progressBar, BorderLayout.CENTER);
		this.setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}

	/** * @description 画面显示 */
	public void setVisible() {
		if (frame != null) {
			Point p = ViewOfFinal.getCenterOf(frame);
			// Offsets by 100 px from the frame centre, half the 200-pixel width set below, which
			// centres the dialog horizontally.
			this.setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		}
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		this.setVisible(true);
	}

	private void initTimer() {
		timer = new Timer(1000, this);
		timer.start();
	}

	public void actionPerformed(ActionEvent e) {
		// Ticks 1 to 99 set the bar to 1 through 99; the hundredth tick brings n to 0, stops the
		// timer and disposes the dialog, ending the modal wait.
		if (--n > 0) {
			progressBar.setValue(100 - n);
			timer.restart();
		} else {
			timer.stop();
			dispose();
		}

	}

}
