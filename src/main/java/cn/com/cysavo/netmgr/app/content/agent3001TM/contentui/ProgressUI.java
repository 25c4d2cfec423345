/*
 * Shows a modal dialog that the user cannot close, whose bar creeps toward 100 on one-second timer
 * ticks and then closes itself.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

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

public class ProgressUI extends JDialog implements ActionListener{
	private static final long serialVersionUID = 1L;
	private JProgressBar	progressBar	=null;
	private Timer	timer	=null;
	private PropertySet languageSet				= null;
	/**
	 * Ticks left. Each tick decrements it first and shows 100-n, so the bar reads 1 after the
	 * first tick and 99 after the 99th; the 100th tick reaches 0 and disposes.
	 */
	private int	n=100;
	public ProgressUI(JFrame frame){
		super(frame);
		languageSet = PropertySet.getInstance();

		setModal(true);
		initUI();
		// Starts in the constructor, so the countdown runs from creation rather than from when the
		// dialog is shown.
		initTimer();

	}

	private void initUI() {
		setLayout(new BorderLayout());
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		progressBar.setValue(0);
		add(progressBar, BorderLayout.CENTER);			
		setTitle(languageSet.getLanProperty("Reboot Unit Title"));
	}
	/**
	 * Being modal, setVisible(true) blocks the caller until the timer disposes the dialog.
	 */
	public void setVisible(){
		Point p= ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
		setLocation((int)p.getX()-100,(int)p.getY()-100);
		
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setSize(200,60);
		setVisible(true);
	}
	private void initTimer() {
		timer = new Timer(1000, this);
		timer.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(--n>0){
			progressBar.setValue(100-n);

			timer.restart();
		}else{
			timer.stop();
			this.dispose();
		}
		
	}
	
	
}
