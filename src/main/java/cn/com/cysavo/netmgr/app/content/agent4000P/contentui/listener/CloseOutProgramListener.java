/*
 * Disposes the output program dialog given to the constructor on any action, overriding the
 * inherited actionPerformed and keeping the pane in this class's own field.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CloseOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.OutProgramInfoPane;

import java.awt.event.ActionEvent;

public class CloseOutProgramListener extends CloseOutProgramInfoListener {
	private OutProgramInfoPane pane = null;

	public CloseOutProgramListener(OutProgramInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		pane.dispose();
	}
}
