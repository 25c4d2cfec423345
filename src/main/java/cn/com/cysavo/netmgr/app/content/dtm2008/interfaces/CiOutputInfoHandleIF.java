/*
 * Declares a single action that shows the CI slot menu.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public interface CiOutputInfoHandleIF
{
	public void ciSlotMenuShow();
}
