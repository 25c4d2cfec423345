/*
 * Declares a state query and a change of the query interval.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public interface StateInfoHandleIF
{
	public void queryStateInfo();
	public void changeQuerySpace();
}
