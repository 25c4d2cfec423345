/*
 * Closes the configuration window on Cancel by disposing the frame taken from the controller at
 * construction, without saving any entered values.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * 	取消按钮的监听器
 */
public class CancelListener implements ActionListener {
	
	SetSendTrapUiControler uiHdl = null ;
	JFrame f = null ;
	
	public CancelListener(SetSendTrapUiControler  ui) {
		
		uiHdl = ui ;
		f = ui.getFrame();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		f.dispose();
	}

}
