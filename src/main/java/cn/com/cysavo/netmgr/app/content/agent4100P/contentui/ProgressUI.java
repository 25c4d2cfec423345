/*
 * Shows a modal dialog titled with the reboot text, whose progress bar climbs one percent per
 * second until the dialog closes itself. The timer starts in the constructor, so counting begins
 * before the dialog is shown. The no-argument setVisible positions, sizes and displays the dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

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
	 * Ticks remaining; the bar shows 100 minus this count.
	 */
	private int n=100;
	public ProgressUI(JFrame frame) {
		super(frame);
		this.frame = frame;
		languageSet = PropertySet.getInstance();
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
		this.setTitle(languageSet.getLanProperty("Reboot Unit Title"));		
	}
	
	public void setVisible(){
		//需要设置UI位于配置UI部分居中
		if(frame !=null ){
			Point p = ViewOfFinal.getCenterOf(frame);
			// Moves the top-left corner 100 pixels left and up from the point given by
			// ViewOfFinal.getCenterOf(frame), which centres the 200-pixel-wide dialog horizontally
			// on that point.
			this.setLocation((int)p.getX() - 100,(int)p.getY() - 100);
		}
		// Closing is disabled, so only the timer's dispose removes the dialog.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setSize(200,60);
		this.setVisible(true);
	}
	
	private void initTimer(){
		timer = new Timer(1000,this);
		timer.start();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Starting from 100, tick k sets the bar to k. The hundredth tick brings n to 0, stops the
		// timer and disposes the dialog, about 100 seconds after construction.
		if(--n > 0){
			progressBar.setValue(100-n);
			timer.restart();
		}else{
			timer.stop();
			this.dispose();
		}
	}
}
