/*
 * Implemented by RfOutputInfoHandle; neither action returns a status.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.interfaces;

public interface RfOutputInfoHandleIF {

	/**
	 * 应用RF输出信息
	 * 
	 */
	public void applyAction();
	
	/**
	 * 刷新RF输出信息的显示
	 * 
	 */
	public void refreshAction();
	
}
