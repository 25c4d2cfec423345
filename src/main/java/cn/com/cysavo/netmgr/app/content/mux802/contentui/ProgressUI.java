/*
 * Modal progress dialog that fills a bar one step per timer tick and then disposes itself. The
 * timer starts in the constructor, before setVisible, and fires every 4 seconds when specifiedChn
 * is 0 and every second otherwise. Closing by the user is disabled, so the modal setVisible blocks
 * its caller until the timer ends the dialog, after about 400 or 100 seconds.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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
	private JFrame frame                    = null;
	private JProgressBar progressBar        = null;
	private Timer timer                     = null;
	private PropertySet language            = null;
	/**
	 * Ticks left; starting at 100 makes the bar value 100 - remaining count up from 0.
	 */
	private int remaining                   = 100;

	
	public ProgressUI(JFrame frame,  int specifiedChn){
		super(frame);
		
		this.frame          = frame;
		language            = PropertySet.getInstance();
		
		setModal(true);
		initUI();
		
		initTimer(specifiedChn);
	
	}
	
	private void initUI(){
		this.setLayout(new BorderLayout());
		
		progressBar = new JProgressBar(0,100);		
		progressBar.setStringPainted(true);
		progressBar.setValue(0);		
		this.add(progressBar,BorderLayout.CENTER);
		
		this.setTitle("scan...");
	}
	
	private void initTimer(int specifiedChn ) {
		if (specifiedChn == 0) {
			timer = new Timer(4000, this); // all Channels
		} else {
			timer = new Timer(1000, this); // specified channel
		}
		timer.start();
	}
	
	public void setVisible(){
		if(frame   != null){

			Point  p  = ViewOfFinal.getCenterOf(frame);
			setLocation((int)p.getX()-100,(int)p.getY()-100);
		}
		// The close button does nothing, so only the timer can end the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setSize(200,60);
		setVisible(true);
	}
	
	public void actionPerformed(ActionEvent event){
		// Pre-decrement: the first tick gives remaining 99 and bar 1, the 99th gives remaining 1
		// and bar 99, and the 100th reaches 0 and closes the dialog, so the bar never shows 100.
		if (--remaining > 0) {
			progressBar.setValue(100 - remaining);
			// Restarting resets the wait to the full delay before the next tick.
			timer.restart();
		} else {
			timer.stop();
			this.dispose();
		}
	}
}
