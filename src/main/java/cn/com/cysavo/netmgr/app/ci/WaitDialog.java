/*
 * Modal, non-resizable dialog that shows an indeterminate "Waiting...." progress bar and closes
 * itself after 15 seconds. The constructor already starts the timer, so the countdown runs from
 * construction, not from showGUI. showGUI blocks until the dialog is disposed. The close button is
 * ignored, so only the timer or an explicit dispose call closes the dialog.
 */
package cn.com.cysavo.netmgr.app.ci;

import java.awt.Container;
import java.awt.Cursor;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class WaitDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar;
	private Timer timer;

	public WaitDialog(JFrame parent) {
		super(parent);
		this.createAndShowGUI();
	}

	public void start() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		timer = new Timer();
		// The task runs once, on the Timer's own thread, after 15 000 ms.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				dispose();
			}
		}, 15 * 1000);

	}

	private void createAndShowGUI() {
		progressBar = new JProgressBar(0, 200);
		progressBar.setValue(2);
		progressBar.setStringPainted(true);
		progressBar.setString("Waiting....");
		progressBar.setIndeterminate(true);

		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		Container contentPane = this.getContentPane();
		contentPane.add(progressBar);

		// start must run here because dispose cancels the timer, which would otherwise still be
		// null.
		this.start();
		this.setModal(true);

		this.pack();
		this.setResizable(false);
	}

	public void showGUI() {
		this.setVisible(true);
	}

	@Override
	public void dispose() {
		// Cancelling stops the timer's background thread, whether dispose comes from the task or
		// from a caller.
		timer.cancel();
		super.dispose();
	}

	public static void main(String[] args) {
		WaitDialog wd = new WaitDialog(null);
		wd.showGUI();
	}
}
