/*
 * Modal dialog whose progress bar advances one step per second and which closes itself after 100
 * ticks. The Swing timer started in the constructor drives actionPerformed, which counts n down
 * and either updates the bar or stops the timer and disposes the dialog.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ProgressUI extends JDialog implements ActionListener{

	private JFrame frame = null;
	private JProgressBar progressBar = null;
	private Timer timer = null;
	private PropertySet languageSet = null;
	
	/**
	 * Ticks left; the bar shows 100 - n.
	 */
	private int n = 100;
	public ProgressUI(JFrame frame){
		super(frame);
		this.frame = frame;
		this.languageSet = PropertySet.getInstance();
		setModal(true);
		initUI();
		initTimer();
	}
	private void initUI(){
		setLayout(new BorderLayout());
		progressBar = new JProgressBar(0,100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		add(progressBar,BorderLayout.CENTER);
		
		setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}
	/**
	 * Places the dialog 100 pixels left of and above the point from ViewOfFinal.getCenterOf and
	 * ignores close requests. Because the dialog is modal, setVisible(true) blocks until the timer
	 * disposes it.
	 */
	public void setVisible(){

		if (frame != null) {
			Point p = ViewOfFinal.getCenterOf(frame);
			setLocation((int)p.getX()-100, (int)p.getY()-100);
		}
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setSize(200,60);
		setVisible(true);

	}
	private void initTimer(){
		// The timer starts in the constructor, so counting begins before the dialog is shown.
		timer = new Timer(1000, this);
		timer.start();
	}
	
	public void actionPerformed(ActionEvent e){
		// Example: the first tick makes n 99 and the bar 1; the 100th makes n 0, so the bar stops
		// at 99 and the dialog is disposed.
		n--;
		if(n>0){
			progressBar.setValue(100-n);
			timer.restart();
		}else{
			timer.stop();
			
			this.dispose();
		}
	}
	

}
