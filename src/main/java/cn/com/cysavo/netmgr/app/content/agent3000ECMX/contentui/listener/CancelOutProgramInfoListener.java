/*
 * Disposes the output program info pane when a JButton fires the "Cancel" action command; events
 * from other sources or commands are ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.OutProgramInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CancelOutProgramInfoListener implements ActionListener {
	private OutProgramInfoPane pane=null;

	public CancelOutProgramInfoListener(OutProgramInfoPane pane){
		this.pane=pane;
	}
	
	public void actionPerformed(ActionEvent e) {
		Object obj=e.getSource();
		// The source and the command must both match, so a menu item with the same command does
		// nothing.
		if(obj instanceof JButton && "Cancel".equals(e.getActionCommand())){					
			pane.dispose();
		}
	}

}
