/*
 * Shows a modal, roughly 100-second progress dialog for a unit reboot. The constructor makes it
 * modal, builds a 0 to 100 progress bar and starts a one-second Swing timer. Each tick raises the
 * bar until it reaches the end, and then the dialog disposes of itself. setVisible() places and
 * sizes the dialog, and it cannot be closed by the user.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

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
	private static final long serialVersionUID = 1L;

	private JProgressBar progressBar = null;

	private Timer timer = null;

	private PropertySet languageSet = null;

	private int n = 100;

	public ProgressUI(JFrame frame) {
		super(frame);
		// 读取语言资源文件
		languageSet = PropertySet.getInstance();
		// 模式对话框
		this.setModal(true);
		// 初始化UI
		initUI();
		// 初始化计时器
		initTimer();
	}

	private void initUI() {
		this.setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
		// 设置进度条百分比数字模式
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		this.add(progressBar, BorderLayout.CENTER);
		this.setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}

	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		// The dialog is 200 pixels wide, and it is shifted 100 pixels left and 100 pixels up from
		// the main frame's centre.
		this.setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		this.setVisible(true);
	}

	/**
	 * 初始化计时器
	 */
	private void initTimer() {
		timer = new Timer(1000, this);
		timer.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// n starts at 100. The first tick sets the bar to 1 and the 99th sets it to 99. The 100th
		// tick makes n 0, which stops the timer and disposes of the dialog, ending the modal wait.
		if (--n > 0) {
			progressBar.setValue(100 - n);
			timer.restart();
		} else {
			timer.stop();
			this.dispose();
		}
	}
}
