/*
 * Modal, fixed-size wait dialog holding an indeterminate progress bar; its close button does
 * nothing, so code must hide or dispose it. The bar can be driven directly through setValue and
 * setIndeterminate, or the dialog can be registered as a PropertyChangeListener so that "progress"
 * events update it.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class ProgressDialog extends JDialog implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar;
	private JFrame frame;

	public ProgressDialog(JFrame frame) {
		super(frame);
		this.frame = frame;
		setLayout(new BorderLayout());
		progressBar = new JProgressBar();
		progressBar.setString("waiting ... ....");
		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(true);
		
		getContentPane().add(progressBar, BorderLayout.CENTER);
		setModal(true);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * Places the dialog 100 pixels up and left of the frame's centre, then shows it; because the
	 * dialog is modal, setVisible(true) blocks the caller until it is hidden. Without a frame the
	 * location is left unchanged.
	 */
	public void setVisible() {
		if (frame != null) {
			Point p = getCenterOf(frame);
			setLocation((int)p.getX() - 100, (int)p.getY() - 100);
		}
		setSize(200, 60);
		setVisible(true);
	}
	
	public void setIndeterminate(boolean b) {
		progressBar.setIndeterminate(b);
	}
	
	/**
	 * A frame at (100, 50) sized 800x600 gives the centre (500, 350).
	 */
	private Point getCenterOf(Component ui) {
		Point p = ui.getLocation();
		Dimension d = ui.getSize();
		int c_x = (int)d.getWidth();
		int c_y = (int)d.getHeight();
		p.setLocation((p.getX() + c_x / 2), (p.getY() + c_y/2));
		
		return p;
	}
	
	public void setValue(int value) {
		progressBar.setValue(value);
	}
	
	public int getValue() {
		return progressBar.getValue();
	}
	
	public JProgressBar getProgressBar() {
		return this.progressBar;
	}
	
	public void setProgressBar(JProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	
	/**
	 * Other property names are ignored; the new value must be an Integer or the cast fails.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if ("progress".equals(event.getPropertyName())) {
			int progress = (Integer) event.getNewValue();
			progressBar.setValue(progress);
		}
	}
}
