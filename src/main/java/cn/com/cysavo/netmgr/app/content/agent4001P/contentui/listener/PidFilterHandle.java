/*
 * Binds the PID filter handling inherited from PidFilterDispose to a PidFilterTablePane by setting
 * its pane field.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.PidFilterTablePane;

/**
 * 详细说明:处理pid过滤
 */
public class PidFilterHandle extends PidFilterDispose{

	public PidFilterHandle(PidFilterTablePane pane){
		this.pane = pane ;
	}
}
