/*
 * Binds the PID filter table pane to the shared PidFilterDispose behaviour by storing it in the
 * inherited pane field.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008PidFilterTableInfoPane;

public class PidFilterHandle extends PidFilterDispose {
	public PidFilterHandle(DTM2008PidFilterTableInfoPane pane) {
		this.pane = pane;
	}
}
