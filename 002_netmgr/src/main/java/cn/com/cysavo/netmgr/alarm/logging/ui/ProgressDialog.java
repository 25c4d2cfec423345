/*
 * A modal progress dialog owned by a frame that shows an indeterminate bar labelled with a waiting
 * text. Callers can switch it to a determinate bar and drive its value directly or by registering
 * it as a listener for "progress" property changes.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

public  class ProgressDialog extends JDialog implements PropertyChangeListener{

	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar;
	private JFrame  frame;
	public ProgressDialog(JFrame frame){
		super(frame);
		this.frame=frame;
		
		setLayout(new BorderLayout());
		
		progressBar=new JProgressBar();
		progressBar.setValue(0);
		progressBar.setString("waiting ... ...");
		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(true);
		
		getContentPane().add(progressBar,BorderLayout.CENTER);
		
		setModal(true);
		
		// Closing the window does nothing, so the dialog stays until code hides it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * The 100-pixel offsets centre the 200-wide dialog; a frame at (0,0) of 800x600 gives centre
	 * (400,300) and dialog origin (300,200). Because the dialog is modal, super.setVisible(true)
	 * blocks the caller until the dialog is hidden.
	 */
	public void setVisible()
	{
		if(frame!=null)
		{
			Point p=getCenterOf(frame);
			setLocation((int)p.getX()-100,(int)p.getY()-100);
		}
		setSize(200, 60);
		
		super.setVisible(true);
	}
	
	public void setIndeterminate(boolean indeterminate)
	{
		progressBar.setIndeterminate(indeterminate);
	}
	
	private Point getCenterOf(Component ui)
	{
		Point p=ui.getLocation();
		Dimension d=ui.getSize();
		int c_x=(int)d.getWidth();
		int c_y=(int)d.getHeight();
		// The centre is the top-left corner plus half the size, with the halves rounded down by
		// integer division.
		p.setLocation(p.getX()+c_x/2,p.getY()+c_y/2);

		return p;
	}
	
	public void setValue(int value)
	{
		progressBar.setValue(value);
	}
	
	public int getValue()
	{
		return progressBar.getValue();
	}
	
	public JProgressBar getProgressBar()
	{
		return this.progressBar;
	}
	
	public void setProgressBar(JProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if("progress".equals(event.getPropertyName())){
			// Other property names are ignored; the new value is cast to Integer.
			int progress = (Integer)event.getNewValue();
			progressBar.setValue(progress);
		}
	}
	
}
