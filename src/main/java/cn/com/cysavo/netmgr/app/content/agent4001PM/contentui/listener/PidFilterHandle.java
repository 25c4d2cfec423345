/*
 * Ties the shared PidFilterDispose behaviour to a PidFilterTablePane by storing the pane in the
 * inherited pane field.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PidFilterTablePane;

/**
 * pid filter table handle class
 * 
 */
public class PidFilterHandle extends PidFilterDispose {

	public PidFilterHandle(PidFilterTablePane pane) {
		this.pane = pane;
	}
}
