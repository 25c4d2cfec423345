/*
 * Declares apply and refresh actions for CI output information.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public interface CiOutInfoHandleIF
{
	
	public void applyCiInfo();
	public void refreshCiInfo();
}
