package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.PidFilterTablePane;

/**
 * Add / edit / delete of the 5000P PID filter table.
 */
public class PidFilterHandle extends PidFilterDispose {
	public PidFilterHandle(PidFilterTablePane pane) {
		this.pane = pane;
	}
}
