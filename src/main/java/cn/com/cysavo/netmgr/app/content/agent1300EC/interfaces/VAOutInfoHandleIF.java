/*
 * Declares two no-argument void operations that refresh and apply VA output info.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces;

public interface VAOutInfoHandleIF
{
	public void refreshVAOutInfo();
	
	public void applyVAOutInfo();
}
