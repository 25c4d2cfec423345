/*
 * Points the mouse handling inherited from InTreeMouseInfo at the mux pane's input TS tree, which
 * it takes from the pane when constructed.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.InTreeMouseInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

public class InTreeMouseListener extends InTreeMouseInfo {
	private P4000MuxInfoPane pane = null;
	
	public InTreeMouseListener(P4000MuxInfoPane pane) {
		this.pane = pane;
		this.inTree = pane.getTsInTree();
	}
	
}
