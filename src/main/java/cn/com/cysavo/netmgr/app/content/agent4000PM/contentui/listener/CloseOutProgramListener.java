/*
 * Closes the out program dialog given at construction by disposing it when the action fires,
 * without calling the superclass version.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CloseOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.OutProgramInfoPane;

import java.awt.event.ActionEvent;

public class CloseOutProgramListener extends CloseOutProgramInfoListener {
	private OutProgramInfoPane pane = null;
	
	public CloseOutProgramListener(OutProgramInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent event) {
	    pane.dispose();
	}
}
