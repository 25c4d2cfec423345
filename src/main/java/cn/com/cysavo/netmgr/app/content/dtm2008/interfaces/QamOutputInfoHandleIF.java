/*
 * Declares apply and refresh actions for QAM output settings.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public interface QamOutputInfoHandleIF
{
	public void applyAction();
	public void refreshAction();
}
