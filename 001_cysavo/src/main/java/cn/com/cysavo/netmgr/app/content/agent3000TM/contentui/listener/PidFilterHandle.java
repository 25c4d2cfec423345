package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.NewPidFilterTablePane;

/**
 * Add / edit / delete of the TM3000 PID filter table.
 */
public class PidFilterHandle extends PidFilterDispose {
	public PidFilterHandle(NewPidFilterTablePane pane) {
		this.pane = pane;
	}
}
