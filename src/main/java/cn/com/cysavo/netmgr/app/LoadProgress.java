/*
 * Modal progress dialog: the constructor builds it and records it as the static instance, and
 * showGUI starts a 30-second auto-close timer and then shows it. Because the dialog is modal, the
 * thread calling showGUI blocks until dispose, so progress must come from another thread via
 * updateProgress. The dialog closes when updateProgress reaches 100 or the timer fires.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * 装载过程的进度条
 * 
 * @category 把装载过程中的进度显示出来
 */
public class LoadProgress extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * The most recently constructed dialog; getInstance() returns null before any dialog exists.
	 */
	private static LoadProgress instance;
	private int prgressLength = 100;
	private JProgressBar progressBar;
	private Timer timer;
	private JFrame owner;

	public LoadProgress(JFrame owner, String title) {
		super(owner, title);
		this.owner = owner;
		instance = this;

		if (owner != null) {
			setIconImage(owner.getIconImage());
		}

		createAndShowGUI();
	}

	public static LoadProgress getInstance() {
		return instance;
	}

	/**
	 * A new dialog with the given title over the main frame; shown by showGUI.
	 */
	public static LoadProgress getInstance(String title) {
		return new LoadProgress(AgentsMgrUIFrame2.mainFrame, title);
	}

	private void createAndShowGUI() {
		progressBar = new JProgressBar(0, prgressLength);
		progressBar.setPreferredSize(new Dimension(200, 20));
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		progressBar.setString("0%");

		Container contentPane = getContentPane();
		contentPane.add(progressBar);

		// The user cannot close it; only the timer or a progress of 100 does.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setModal(true);
		pack();
		setLocationRelativeTo(owner);
		setResizable(false);
	}

	/**
	 * 显示进度窗口
	 */
	public void showGUI() {
		// The timer is started first because setVisible on a modal dialog does not return until
		// the dialog is disposed.
		initTimer();
		setVisible(true);
	}

	private void initTimer() {
		// 若在30s内还未装载完成自动消失
		timer = new Timer(30000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		timer.start();
	}

	/**
	 * 销毁进度窗口, 同时取消使其消失的定时器
	 */
	@Override
	public void dispose() {
		// 未调用 showGUI 时定时器尚未创建
		if (timer != null) {
			timer.stop();
		}
		super.dispose();
	}

	/**
	 * 使用指定进度值更新进度窗口
	 * 
	 * @param step
	 *            进度百分比
	 */
	public void updateProgress(int step) {
		progressBar.setValue(step);
		progressBar.setString(step + "%");

		// Only exactly 100 closes the dialog. For example, a step of 150 fills the bar, since
		// JProgressBar clamps to its maximum, but shows "150%" and leaves the dialog open.
		if (step == 100) {
			dispose();
		}
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(JProgressBar progressBar) {
		this.progressBar = progressBar;
	}
}
