/*
 * Declares a single callback for a change of the CA item.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public interface MuxOutInfoHandleIF
{
	public void caItemChange();
}
