/*
 * Plain holder for polling enable and period, both starting at -1, and a raw status-setting byte
 * array starting null; nothing notifies on change.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class StatusSettingInfo
{
	private int pollingEnable = -1;
	private int pollingPeriod = -1;
	private byte[] statusSettingBuffer;

	public int getPollingEnable() 
	{
		return pollingEnable;
	}
	
	public void setPollingEnable(int pollingEnable) 
	{
		this.pollingEnable = pollingEnable;
	}
	
	public int getPollingPeriod() 
	{
		return pollingPeriod;
	}
	
	public void setPollingPeriod(int pollingPeriod) 
	{
		this.pollingPeriod = pollingPeriod;
	}

	public byte[] getStatusSettingBuffer() 
	{
		return statusSettingBuffer;
	}

	public void setStatusSettingBuffer(byte[] statusSettingBuffer) 
	{
		// Keeps the caller's array reference itself, so later edits to that array show here.
		this.statusSettingBuffer = statusSettingBuffer;
	}
}
