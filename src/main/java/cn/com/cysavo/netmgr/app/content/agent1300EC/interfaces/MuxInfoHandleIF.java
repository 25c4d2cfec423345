/*
 * Declares two no-argument void operations that refresh and apply mux info.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces;

public interface MuxInfoHandleIF
{
	public void refreshMuxInfo();
	
	public void applyMuxInfo();
}
