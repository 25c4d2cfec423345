package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

/**
 * 
 * Trap事件触发监听接口
 */
public interface TrapEventObserverIF {
	
	
	
	/**
	 * 触发监听
	 * @param trapEntities
	 * @throws Exception
	 */
	public void fire(final TrapEntityIF[] trapEntities) throws Exception;
	
	
	/**
	 * 删除所有的监听器
	 */
	public void removeAllTrapEventListeners();

	
	/**
	 * add a new listener
	 * 
	 * @param l
	 */
	public void addListener(TrapEventListenerIF l);

	/**
	 * Removes a previously added listener
	 * 
	 * @param l
	 */
	public void removeListener(TrapEventListenerIF l);

}
