/*
 * Implementations return true to keep a trap entity, false to drop it.
 */
package cn.com.cysavo.netmgr.alarm.filters;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

/**
 * 用于过滤日志的接口
 */
public interface FilterIF {
	boolean accept(TrapEntityIF trapEntity);
}
