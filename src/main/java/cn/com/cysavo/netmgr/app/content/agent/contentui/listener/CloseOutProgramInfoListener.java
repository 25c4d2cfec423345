/*
 * An action listener whose handler is empty, so the events it receives cause no action.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CloseOutProgramInfoListener implements ActionListener {

	public CloseOutProgramInfoListener() {
	}
	
	public void actionPerformed(ActionEvent arg0) {
		
	}
}
