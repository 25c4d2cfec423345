/*
 * A modal dialog whose progress bar fills by one percent each second and then closes itself. The
 * timer starts in the constructor, so the count runs from creation rather than from display.
 * setVisible() then places, sizes and shows the dialog. Because the dialog is modal, that call
 * blocks the caller until the hundredth tick disposes it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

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
import javax.swing.WindowConstants;

public class ProgressUI extends JDialog implements ActionListener{
	private JFrame frame = null;
	private JProgressBar progressBar = null;	
	private Timer timer = null;
	private PropertySet languageSet = null;	
	/**
	 * Countdown of timer ticks; the bar shows 100 - remaining, so the value runs 1, 2, ... 99 and
	 * the dialog closes when this reaches 0.
	 */
	private int remaining = 100;
	
	public ProgressUI(JFrame frame){
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
		
		setModal(true);
		initUI();
		initTimer();
		
	}
	
	private void initUI(){
		setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		this.add(progressBar, BorderLayout.CENTER);
		
		this.setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}
	
	public void setVisible(){
		if(frame != null){
			Point p = ViewOfFinal.getCenterOf(frame);
			// Moves the top-left corner 100 pixels up and left of the frame centre, which centres
			// the 200-pixel-wide dialog horizontally.
			this.setLocation((int)p.getX()-100, (int)p.getY()-100);
		}
		
		// The user cannot close the dialog; only the timer ends it.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setSize(200, 60);
		this.setVisible(true);
	}
	
	private void initTimer(){
		timer = new Timer(1000, this);
		timer.start();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Pre-decrement: on the 99th tick remaining becomes 1 and the bar shows 99; on the 100th
		// it becomes 0 and the else branch disposes the dialog.
		if(--remaining > 0){
			progressBar.setValue(100-remaining);
			timer.restart();
		}
		else{
			timer.stop();
			this.dispose();
		}
	}
}
