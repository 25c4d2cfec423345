package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Modal progress dialog that fills over about 100 seconds and then closes itself; it cannot be
 * closed by the user.
 */
public class ProgressUI extends JDialog implements ActionListener{
	
	private JFrame frame = null;
	
	// local variables for UI
	private JProgressBar progressBar = null;
	private Timer timer = null;
	/**
	 * Ticks left; each one-second tick lowers it by one, so the bar shows 1..99 and the dialog
	 * closes on the 100th tick.
	 */
	private int remaining = 100;
	
	/*
	 * Constructor
	 */
	public ProgressUI(JFrame frame){
		super(frame);
		this.frame = frame;
		this.setModal(true);
		
		initUI();
		initTimer();
	}
	
	private void initUI(){
		this.setLayout(new BorderLayout());
		
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		
		progressBar.setValue(0);
		this.add(progressBar, BorderLayout.CENTER);
	}
	
	public void setVisible(){
		if(frame != null){
			Point center = ViewOfFinal.getCenterOf(frame);
			this.setLocation((int)center.getX() - 100, (int)center.getY() - 100);
		}
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		this.setVisible(true);
	}
	
	private void initTimer(){
		timer = new Timer(1000, null);
		// Register this dialog as the timer's only listener; each tick calls actionPerformed once,
		// and the countdown runs at one step per second.
		timer.addActionListener(this);
		timer.start();
	}

	public void actionPerformed(ActionEvent e){
		// restart() resets the timer delay on each tick; the timer repeats by default anyway.
		if(--remaining > 0){
			progressBar.setValue(100 - remaining);
			
			// restart the event until the progress finish.
			timer.restart();
		}else{
			timer.stop();
			
			this.dispose();
		}
	}
}
