/*
 * Subclasses PidFilterDispose only to supply a PidFilterInfoTablePane when it is constructed.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.PidFilterInfoTablePane;

public class PidFilterHandle extends PidFilterDispose{
	
	public PidFilterHandle( PidFilterInfoTablePane pane ) {
		// Sets the inherited pane field without a null check, so a null pane is stored as given.
		this.pane = pane;
	}
}
