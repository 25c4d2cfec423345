/*
 * Declares one callback, caItemChange, for the mux output information view.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces;

public interface MuxOutInfoHandleIF {
	public void caItemChange();
}
