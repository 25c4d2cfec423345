/*
 * Declares four no-argument void callbacks: caTag change, apply, refresh and scan.
 */
package cn.com.cysavo.netmgr.app.content.mux802.interfaces;

public interface MuxInfoHandleIF {
	public void caTagItemChanged();

	public void applyMuxInfo();

	public void refreshMuxInfo();
	
	public void scanInChannel();
}
