/*
 * Declares two void, no-argument actions that implementers supply for applying and refreshing QAM
 * output information.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.interfaces;

public interface QamOutInfoHandleIF {
	public void applyQamOutInfo();

	public void refreshQamOutInfo();
}
