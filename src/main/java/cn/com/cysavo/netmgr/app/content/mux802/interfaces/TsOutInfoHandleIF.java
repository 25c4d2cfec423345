/*
 * Declares two no-argument void callbacks to apply and to refresh TS output information.
 */
package cn.com.cysavo.netmgr.app.content.mux802.interfaces;

public interface TsOutInfoHandleIF {
	
	public void applyTsOutInfo();

	public void refreshTsOutInfo();
}
