/*
 * A concrete class, despite its name, whose two actions do nothing unless overridden.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public class MuxInfoHandleIF
{
	public void refreshAction(){};
	public void muxAction(){};
}
