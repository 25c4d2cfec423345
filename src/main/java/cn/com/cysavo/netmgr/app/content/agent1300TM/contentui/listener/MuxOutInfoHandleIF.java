/*
 * The three actions of the mux output pane: submit settings, refresh, and CA option change.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

public interface MuxOutInfoHandleIF {

	public abstract void muxAction();

	public abstract void refreshAction();

	public abstract void caItemChange();

}
