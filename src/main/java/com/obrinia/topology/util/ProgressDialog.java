/*
 * Modal dialog holding a 0–100 progress bar. Hooked up as a PropertyChangeListener, it moves the
 * bar whenever a "progress" event arrives, as a SwingWorker fires.
 */
package com.obrinia.topology.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * 进度条对话框
 */
public class ProgressDialog extends JDialog implements PropertyChangeListener{
	
	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar;
	private JFrame frame;

	public ProgressDialog(JFrame frame) {
		super(frame);
		this.frame = frame;
		setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		getContentPane().add(progressBar, BorderLayout.CENTER);
		// Because the dialog is modal, setVisible(true) blocks its caller, so the progress updates
		// have to arrive through propertyChange.
		setModal(true);
	}
	
	/**
	 * With a frame at (0, 0) of size 800×600, the centre is (400, 300), so the 200×60 dialog is
	 * placed at (300, 200).
	 */
	public void setVisible(){
		if(frame != null){
			Point p = getCenterOf(frame);
			setLocation((int)p.getX() - 100, (int)p.getY() - 100);
		}
		setSize(200, 60);
		try {
			setVisible(true);
		} catch (Exception e) {
			
		}
	}
	
	private Point getCenterOf(Component ui) {
		Point p = ui.getLocation();
		Dimension d = ui.getSize();
		int c_x = (int)d.getWidth();
		int c_y = (int)d.getHeight();
		// Integer division halves the size, so an odd width such as 801 adds 400.
		p.setLocation(p.getX() + c_x/2 , p.getY() + c_y/2);
		return p;
	}

	public void propertyChange(PropertyChangeEvent event) {
		if ("progress".equals(event.getPropertyName())) {
			// Unboxing assumes the new value is a non-null Integer.
			int progress = (Integer) event.getNewValue();
			progressBar.setValue(progress);
		}
	}
}
