package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.PidFilterTablePane;

/**
 * Add / edit / delete of the TM1300 PID filter table.
 */
public class PidFilterHandle extends PidFilterDispose {
	public PidFilterHandle(PidFilterTablePane pane) {
		this.pane = pane;
	}
}
