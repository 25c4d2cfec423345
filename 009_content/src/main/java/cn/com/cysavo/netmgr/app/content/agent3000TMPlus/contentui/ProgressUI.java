/*
 * A modal dialog whose progress bar advances one percent per second and then closes itself. The
 * timer starts in the constructor, before the dialog is shown, and each tick lowers a countdown
 * and updates the bar. Closing the window does nothing, so the dialog disappears only when the
 * countdown reaches zero.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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

public class ProgressUI extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar = null ;
	private Timer timer = null ;
	private PropertySet languageSet = null ;
	/**
	 * Ticks remaining; each timer tick decrements it before use.
	 */
	private int n = 100 ;
	
	public ProgressUI ( JFrame frame) {
		super(frame);
		languageSet = PropertySet.getInstance ( ) ;
		setModal ( true ) ;
		initUI ( ) ;
		initTimer ( ) ;
	}
	
	private void initUI ( ) {
		setLayout ( new BorderLayout ( ) ) ;
		
		progressBar = new JProgressBar ( 0, 100 ) ;
		progressBar.setStringPainted ( true ) ;
		progressBar.setValue ( 0 ) ;
		add( progressBar, BorderLayout.CENTER ) ;
		
		setTitle ( languageSet.getLanProperty ( "Reboot Unit Title" ) ) ;
	}
	
	public void setVisible ( ) {
		// Positioned at an offset of (-100, -100) from the center of the main frame.
		Point p = ViewOfFinal.getCenterOf( AgentsMgrUIFrame2.mainFrame ) ;
		setLocation((int) p.getX ( )-100, (int) p.getY ( )-100);
		
		setDefaultCloseOperation ( JDialog.DO_NOTHING_ON_CLOSE ) ;
		setSize ( 200, 60 ) ;
		setVisible ( true ) ;
	}
	
	private void initTimer ( ) {
		timer = new Timer( 1000, this ) ;
		timer.start ( ) ;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Trace: the first tick makes n 99 and the bar 1, the 99th makes n 1 and the bar 99, and
		// the 100th makes n 0, stopping the timer and disposing the dialog. The bar therefore
		// never shows 100.
		if ( --n > 0 ) {
			progressBar.setValue ( 100 - n ) ;
			timer.restart ( ) ;
		}else {
			timer.stop ( ) ;
			dispose ( ) ;
		}
	}
}
