/*
 * Shows a modal dialog whose progress bar fills over about 100 seconds, titled from the "Reboot
 * Unit Title" language text. A Swing Timer started in the constructor ticks once a second and
 * lowers n from 100. Each tick sets the bar to 100 - n, so the first tick shows 1 and the 99th
 * shows 99, and the 100th tick stops the timer and disposes the dialog. The close button does
 * nothing, so the timer alone ends it.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ProgressUI  extends JDialog implements ActionListener {
	
	private JProgressBar progressBar = null;	// progressBar
	private Timer timer = null;					// timer
	private PropertySet languageSet = null;		// language properties
	
	private int n = 100;

	/**
	 * Create ProgressUI.
	 *
	 * @param frame main frame
	 */
	public ProgressUI(JFrame frame) {
		super(frame);
		languageSet = PropertySet.getInstance();
		
		setModal(true);
		initUI();
		initTimer();
	}
	
	/**
	 * Init UI.
	 */
	private void initUI() {
		setLayout(new BorderLayout());		
		
		progressBar = new JProgressBar(0,100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		add(progressBar,BorderLayout.CENTER);
		
		setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}	
	
	/**
	 * Positions this dialog near the center of the main frame,
	 * sizes it and makes it visible.
	 */
	public void setVisible() {

		Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);	
		// Moves the dialog 100 pixels up and left of the main frame's center, so the 200-wide
		// dialog sits centered across.
		setLocation((int)p.getX() - 100, (int)p.getY() - 100);	
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);		
		setSize(200, 60);
		setVisible(true);
	}
	
	// Init Timer
	private void initTimer(){
		
		timer = new Timer(1000, this);
		timer.start();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		n--;
		if(n > 0){
			progressBar.setValue(100 - n);
			// Restart resets the one-second delay from this tick; the timer repeats either way.
			timer.restart();
		}else{
			timer.stop();
			dispose();
		}
	}	
}
