/*
 * Declares channel-list change, apply and refresh actions for input settings.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public interface InputInfoHandleIF
{
	public void channelListValueChanged();
	
	public void applyAction();
	public void refreshAction();
	
}
