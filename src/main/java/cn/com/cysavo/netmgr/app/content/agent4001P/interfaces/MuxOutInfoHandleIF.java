/*
 * Declares mux output callbacks: switch state, mux by index, refresh, PMT mapping, and CA item
 * change.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

public interface MuxOutInfoHandleIF {
	public void muxSwitchStateChange();
	public String muxAction(int index);
	public void refreshAction(); 
	public void pmtMappingAction();
	public void caItemChange();
}
