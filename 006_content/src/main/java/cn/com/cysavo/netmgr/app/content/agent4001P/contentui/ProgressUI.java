/*
 * Shows a modal progress dialog over the main frame that fills up over about one hundred seconds
 * and then closes itself. A Swing timer started in the constructor drives it: each one-second tick
 * lowers a countdown and moves the bar, and the last tick stops the timer and disposes the dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ProgressUI extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar = null;
	private Timer timer = null;
	private PropertySet languageSet = null;
	private int n = 100;
	
	public ProgressUI()
	{
		super( AgentsMgrUIFrame2.mainFrame);
		languageSet = PropertySet.getInstance();
		this.setModal( true);
		initUI();
		// The timer starts here, before the dialog is shown, so any delay before setVisible()
		// already counts toward the countdown.
		initTimer();
	}
	
	private void initUI()
	{
		this.setLayout( new BorderLayout());
		progressBar = new JProgressBar( 0, 100);
		progressBar.setStringPainted( true);
		progressBar.setValue( 0);
		this.add( progressBar, BorderLayout.CENTER);
		
		this.setTitle( languageSet.getLanProperty("Reboot Unit Title"));
	}
	
	public void setVisible() 
	{
		Point p = ViewOfFinal.getCenterOf( AgentsMgrUIFrame2.mainFrame);
		// The 100-pixel x offset is half of the 200-pixel width, which centres the dialog
		// horizontally on the frame.
		this.setLocation( (int)p.getX() - 100, (int)p.getY() - 100);
		this.setDefaultCloseOperation( DO_NOTHING_ON_CLOSE);
		this.setSize( 200, 60);
		this.setVisible( true);
	}
	
	private void initTimer()
	{
		timer = new Timer( 1000, null);
		timer.addActionListener( this);
		timer.start();
	}
	
	public void actionPerformed( ActionEvent e)
	{
		n--;
		// Example: the first tick makes n 99 and the bar 1; at n 1 the bar reads 99; the hundredth
		// tick reaches 0 and closes the dialog.
		if( n > 0)
		{
			progressBar.setValue( 100 - n);
			timer.restart();
		}
		else
		{
			timer.stop();
			this.dispose();
		}
	}
}
