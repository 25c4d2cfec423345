/*
 * Declares apply, refresh, channel-list change and NIT-edit events for filter settings.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public interface FilterInfoHandleIF
{
	public void applyFilterInfo();

	public void refreshFilterInfo();

	public void channelListValueChanged();
	
	public void nitEditEvent();
}
