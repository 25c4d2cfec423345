/*
 * Implemented by StateInfoHandle; both actions return void and take no arguments.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.interfaces;

public interface StateInfoHandleIF {

	/**
	 * 自动查询时间间隔修改
	 * 
	 */
	public void changeQuerySpace();
	
	/**
	 * 手动查询状态信息
	 * 
	 * 
	 */
	public void queryStateInfo();
	
}
