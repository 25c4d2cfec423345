/*
 * Callback that receives each batch of trap entities as one array.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

/**
 * 
 * Trap事件监听接口
 */
public interface TrapEventListenerIF{

	public void actionPerformed(TrapEntityIF[] trapEntities);

}
