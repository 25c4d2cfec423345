/*
 * Keeps one abnormal trap event per ip-and-channel key in a single shared instance and mirrors
 * that set into a StackViewModel. push either stores an event or, for level INFO, drops the entry
 * with the same key, and every change then rebuilds the whole table model from the map's values.
 * getMaxEventLevel scans the stored levels so a polling thread can choose a sound. The removal
 * methods call the model without a check, so setModel must come before them; push catches a failed
 * refresh.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.LevelContextConverter;
import cn.com.cysavo.netmgr.alarm.tools.WrongLevelContextException;

import java.util.Enumeration;
import java.util.Hashtable;

/*-----------------------------------------------------
 * EventStack是异常TrapEvent的堆栈
 *-----------------------------------------------------
 */
public class EventStack {
	/*
	 * key->value:ip&channel
	 */
	private Hashtable<String, TrapEntityIF> traptable = new Hashtable<String, TrapEntityIF>();
	private static EventStack instance;
	/**
	 * Table model that is rebuilt after each push or removal; it is set from outside through
	 * setModel.
	 */
	private StackViewModel model;
	private EventStack() {}
	/**
	 * 根据ip和通道号组成的唯一标示,该标示是trapEvent在traptable中key
	 * @param entity
	 * @return
	 */
	public static String getKey(TrapEntityIF entity) {
		return EventStack.getKey(entity.getIp(), entity.getChannel());
	}
	/**
	 * 根据ip和通道号组成的唯一标示,该标示是trapEvent在traptable中key
	 * @param ip
	 * @param channel
	 * @return
	 */
	public static String getKey(String ip, String channel) {
		return new StringBuilder(String.valueOf(ip)).append("&").append(channel).toString();
	}
	public void setModel(StackViewModel model) {
		this.model = model;
	}
	/**
	 * EventStack 是单例
	 * @return
	 */
	public synchronized static EventStack getInstance() {
		if (instance == null) {
			instance = new EventStack();
		}
		return instance;
	}
	/**
	 * 
	 * @param trapEntity 级别为INFO时将该trapEntity对应的报警移出堆栈,否则压到堆栈.
	 * 					模型对应的类为StackViewModel,在EventStack类外与jtable"绑定"
	 */
	public synchronized void push(TrapEntityIF trapEntity) {
		trapEntity.getAdvice();
		// The comparison is case sensitive and throws if the level is null, before anything is
		// stored; INFO clears the entry, and any other level adds or replaces it, so repeats on
		// one key stay one row.
		if (trapEntity.getSecurityLevel().equals("INFO")) {
			handleNormalTrapEvent(trapEntity);
		} else {
			handleAbnormalityTrapEvent(trapEntity);
		}
		try {
			// Rebuilds the table from a fresh snapshot array; a failure here, including an unset
			// model, is printed and the change to the map is kept.
			model.refreshModelData(this.getAllTrapEntity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 将堆栈中已有的trapEntity对象转为数组
	 * @return
	 */
	private TrapEntityIF[] getAllTrapEntity() {
		TrapEntityIF []trapEntitys = new TrapEntityIF[traptable.size()];
		// Only synchronized methods call this, so the size read above still matches when the
		// values are copied into the array.
		traptable.values().toArray(trapEntitys);
		return trapEntitys;
	}
	/**
	 * 返回堆栈中Event的最高报警级别
	 * @return
	 */
	public synchronized int getMaxEventLevel() {
		return getLevel();
	}
	/**
	 * 将所有报警从栈中清除
	 */
	public synchronized void popAll() {
		traptable.clear();
	}
	/**
	 * 获得该报警栈中所有的报警中的最高级别，若无报警返回-1
	 * @return
	 */
	private int getLevel() {
		// Levels are tried from highest to lowest, each with a full scan, so the first match is
		// the maximum; for stored levels 1 and 3 the first scan returns 3. A non-empty stack
		// holding only levels outside 0 to 3 also returns -1.
		if(traptable.isEmpty()) {
			return -1;
		}
		if(findLevel(3)) {
			return 3;
		}
		if(findLevel(2)) {
			return 2;
		}
		if(findLevel(1)) {
			return 1;
		}
		if(findLevel(0)) {
			return 0;
		}
		return -1;
	}
	private boolean findLevel(int level) {
		Enumeration e = traptable.elements();
		while(e.hasMoreElements()) {
			TrapEntityIF entity = (TrapEntityIF) e.nextElement();
			int curLevel = -1;
			try {
				// A level string the converter rejects is printed and counted as -1, so that entry
				// never matches a level from 0 to 3.
				curLevel = LevelContextConverter.LevelStringToInt(entity.getSecurityLevel());
			} catch (WrongLevelContextException ex) {
				ex.printStackTrace();
			}
			if(level==curLevel) {
				return true;
			}
		}
		return false;
	}
	public synchronized void removeTrapEntity(int row) {
		// Rebuilds the key from the displayed row, reading the ip from column 0 and the channel
		// from column 3 in the order refreshModelData writes them, so the row index must match the
		// current model contents.
		String ip = model.getValueAt(row, 0).toString();
		model.getValueAt(row, 1).toString();
		String channel = model.getValueAt(row, 3).toString();
		traptable.remove(EventStack.getKey(ip, channel));
		model.refreshModelData(getAllTrapEntity());
	}
	/**
	 * 将报警从remove出栈
	 * @param key
	 */
	public synchronized void removeTrapEntity(String key) {
		traptable.remove(key);
		model.refreshModelData(getAllTrapEntity());
	}
	private void handleNormalTrapEvent(TrapEntityIF trapEntity) {
		try {
			traptable.remove(EventStack.getKey(trapEntity.getIp(), trapEntity.getChannel()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleAbnormalityTrapEvent(TrapEntityIF trapEntity) {
		traptable.put(EventStack.getKey(trapEntity), trapEntity);
	}
}
