/*
 * Disposes the PID info pane when a JButton fires the "Cancel" action command; events from other
 * sources or commands are ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CancelPidFilterInfoListener implements ActionListener {
	private PidInfoPane pane=null;

	public CancelPidFilterInfoListener(PidInfoPane pane){
		this.pane=pane;
	}
	
	public void actionPerformed(ActionEvent e) {
		Object obj=e.getSource();
		// The source and the command must both match before the pane is disposed.
		if(obj instanceof JButton && "Cancel".equals(e.getActionCommand())){					
			pane.dispose();
		}
	}

}
