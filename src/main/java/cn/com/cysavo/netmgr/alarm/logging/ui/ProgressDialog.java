/*
 * Shows a small modal progress bar over a parent dialog that the user cannot close. It starts in
 * indeterminate mode. setValue, or progress property events received through propertyChange, set
 * the bar's value, and destroy() disposes the dialog.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class ProgressDialog extends JDialog implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;
	/** 定义进度条 */
	private JProgressBar progressBar;
	/** 父窗口 */
	private JDialog frame;

	public ProgressDialog(JDialog frame) {
		super(frame);
		this.frame = frame;
		this.setLayout(new BorderLayout());
		this.progressBar = new JProgressBar();
		this.progressBar.setValue(0);
		this.progressBar.setString("waiting ... ...");
		this.progressBar.setStringPainted(true);
		// 一直在动态显示进度
		this.progressBar.setIndeterminate(true);
		this.getContentPane().add(progressBar, BorderLayout.CENTER);
		this.setModal(true);
		// The window's close button does nothing, so only destroy() or dispose() removes the
		// dialog.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * Because the dialog is modal, setVisible(true) blocks the calling code until the dialog is
	 * hidden or disposed.
	 */
	public void setVisible() {
		if (this.frame != null) {
			Point p = this.getCenterOf(this.frame);
			// Offsets from the parent's centre: a parent at (100,100) sized 400 by 300 has centre
			// (300,250), so the dialog goes to (200,150).
			this.setLocation((int) p.getX() - 100, (int) p.getY() - 100);
		}
		this.setSize(200, 60);
		this.setVisible(true);
	}

	/**
	 * 设置是否持续累进
	 * 
	 * @param b
	 */
	public void setIndeterminate(boolean b) {
		progressBar.setIndeterminate(b);
	}

	/**
	 * 销毁界面对象
	 */
	public void destroy() {
		this.removeAll();
		this.dispose();
	}

	// 获取界面的中点坐标
	private Point getCenterOf(Component ui) {
		Point p = ui.getLocation();
		Dimension d = ui.getSize();
		int c_x = (int) d.getWidth();
		int c_y = (int) d.getHeight();
		p.setLocation(p.getX() + c_x / 2, p.getY() + c_y / 2);
		return p;
	}

	/**
	 * 设定当前进度值
	 * 
	 * @param _value
	 *            要被设定的值
	 */
	public void setValue(int _value) {
		progressBar.setValue(_value);
	}

	/**
	 * 获取进度条当前值
	 * 
	 * @return 当前进度条中的进度
	 */
	public int getValue() {
		return progressBar.getValue();
	}

	/**
	 * 满足进度条的属性，监听进度
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Only an event named progress is used; its new value must be an Integer, which is cast
		// and shown on the bar.
		if ("progress".equals(event.getPropertyName())) {
			int progress = (Integer) event.getNewValue();
			progressBar.setValue(progress);
		}
	}
}
