/*
 * Reuses the inherited tree mouse handling for the mux pane by pointing the inherited inTree field
 * at that pane's input TS tree.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.InTreeMouseInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

public class InTreeMouseListener extends InTreeMouseInfo {

	public InTreeMouseListener(P4000MuxInfoPane pane) {
		super();
		inTree = pane.getTsInTree();
	}
}
