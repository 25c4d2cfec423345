/*
 * Tracks the abnormal trap events that are still active and the highest severity among them. A
 * trap is stored under a key built from its ip, advice and channel. push files abnormal traps
 * (SignalOff, TSOverflow, DeviceOff) in the table and lets their normal counterparts delete them.
 * After each push it refreshes the view model and wakes threads blocked in getMaxEventLevel. Every
 * public mutator synchronizes on the single shared instance. setModel must run before
 * removeTrapEntity, which uses the model without a guard.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.LevelContextConverter;
import cn.com.cysavo.netmgr.alarm.tools.WrongLevelContextException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 用户Trap事件堆栈管理器，管理器中按照设备+理由描述作为hashtable的关键字。<br>
 * 理由描述大致分为两类，<br>
 * 一类为正常事件，一类为异常事件，正常事件出现时，查询相关的异常事件<br>
 * 如有则删除相应的事件并一道屏蔽掉正常事件<br>
 * 当异常事件出现时，将其加入hashtable中，并通知等待者。<br>
 *   
 */
public class EventStack {
	  public final static String SIGNAL_ON_EVENT = "SignalOn";
	  public final static String SIGNAL_OFF_EVENT = "SignalOff";
	  public final static String OVER_FLOW_EVENT = "TSOverflow";
	  public final static String NORMAL_EVENT ="TSBitrateNormal";
	  public final static String DEVICE_ON_EVENT ="Device on";
	  public final static String DEVICE_OFF_EVENT ="DeviceOff";
	  
	  /**
	   * Holds only abnormal events. A repeated abnormal event with the same key replaces the
	   * earlier entry, so each ip, event and channel appears at most once.
	   */
	  private Hashtable<String, TrapEntityIF> traptable = new Hashtable<String, TrapEntityIF>();
	  private static EventStack instance; 
	  
	  private StackViewModel model;
	  
	  private EventStack(){
		}
	  /**
	   * 获得某一个TrapEntity的key值
	   */
	  public static String getKey(TrapEntityIF entity){
		  return getKey(entity.getIp(),entity.getAdvice(),entity.getChannel());
	  }
	  
	  public static String getKey(String ip,String event,String channel){
		  // For example, ip "A", event "SignalOff" and channel "2" give "A&SignalOff&2". A normal
		  // event looks up its partner with this same format.
		  return ip+"&"+event+"&"+channel;
	  }
	  public void setModel(StackViewModel model) {
		this.model = model;
	}

	/**
	 * The instance is created lazily under the class lock, so concurrent first calls still share
	 * one instance.
	 */
	public static synchronized EventStack getInstance(){
		  if(instance == null) instance = new EventStack();
		  return instance;
	  }
	  /**
	   * 追加一个trap到事件堆栈中
	   */
	  public synchronized void push(TrapEntityIF trapEntity){
		 String trapType = trapEntity.getAdvice();
		 
		 // The two advice groups do not overlap, so at most one handler runs. Any other advice
		 // leaves the table unchanged but still triggers the refresh and notifyAll.
		 if(trapType.equals(SIGNAL_ON_EVENT)||trapType.equals(NORMAL_EVENT)
		    ||trapType.equals(DEVICE_ON_EVENT)) 
			 handleNormalTrapEvent(trapEntity);
		 
		 if(trapType.equals(SIGNAL_OFF_EVENT)||trapType.equals(OVER_FLOW_EVENT)||trapType.equals(DEVICE_OFF_EVENT))
			 handleAbnormalityTrapEvent(trapEntity);
		 try{
		 // A failed refresh, including one caused by a model that was never set, is only printed,
		 // so waiters are still notified.
		 model.refreshModelData(getAllTrapEntity());
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		 // Wakes threads blocked in getMaxEventLevel. They recheck the table, since this push may
		 // have removed an entry instead of adding one.
		 notifyAll();
	  }
	  
	  /**
	   * 取出当前的所有Trap报警
	   */
	  private TrapEntityIF[] getAllTrapEntity(){
		  TrapEntityIF[] trapEntitys = new TrapEntityIF[traptable.size()];
		  traptable.values().toArray(trapEntitys);
		  return trapEntitys;
	  }
	  /**
	   * 等待事件堆栈非空后，查找其中的最高级别
	   * @return	级别标识符
	   */
	  synchronized public int getMaxEventLevel(){
		  // On an interrupt the stack trace is printed and the wait resumes, so this method never
		  // returns while the table is empty.
		  while(traptable.isEmpty()){
			  try {
				wait();
			  } catch (InterruptedException e) {
				e.printStackTrace();
			  }
		  }
		  
		  return getLevel();
	  }
	  /**
	   * 弹出堆栈是所有的事件
	   */
	  synchronized public void popAll(){
		  // Neither refreshes the model nor notifies waiters.
		  traptable.clear();
	  }
	  
	  /**
	   * Levels are checked from 3 down, so the first match is the highest. Each check rescans the
	   * whole table.
	   */
	  private int getLevel(){
		  if(traptable.isEmpty()) return -1;
		  
		  if(findLevel(3)) return 3;
		  if(findLevel(2)) return 2;
		  if(findLevel(1)) return 1;
		  if(findLevel(0)) return 0;
		  return -1;
	  }
      /**
       * 用于寻找当前满足特定的报警级别的trap event
       */
	  private boolean findLevel(int level){
		  Enumeration e = traptable.elements();
		  int curLevel;
		  while(e.hasMoreElements()){
			  TrapEntityIF entity = (TrapEntityIF)e.nextElement();
			  // An unparseable level stays -1, matches no requested level, and so never counts
			  // toward the maximum.
			  curLevel = -1;
			  try {
				 curLevel = LevelContextConverter.LevelStringToInt(entity.getSecurityLevel());
			  } catch (WrongLevelContextException e1) {
				e1.printStackTrace();
			  }
			  
			  if(level == curLevel) return true;
		  }
		  return false;
	  }
	  /**
	   * 根据表中的的索引删除某一个元素
	   */
	  synchronized public void removeTrapEntity(int row){
			 // Assumes the model's columns 0, 1 and 3 hold ip, event type and channel, matching
			 // getKey's order.
			 String ip = model.getValueAt(row, 0).toString();
			 String eventType = model.getValueAt(row, 1).toString();
			 String channel = model.getValueAt(row, 3).toString();
			 traptable.remove(getKey(ip,eventType,channel));
			 model.refreshModelData(getAllTrapEntity());
		 
	  }
	  public synchronized void removeTrapEntity(String key){
		  traptable.remove(key);
		  model.refreshModelData(getAllTrapEntity());
	  }
	  
	  /**
	   * 处理出现正常事件的逻辑，并清除相关的异常事件<br>
	   * @param trapEntity 传入的trapEntity对象
	   * 
	   */
	  private void handleNormalTrapEvent(TrapEntityIF trapEntity){
		  String trapType = trapEntity.getAdvice();
		  
		  String tempType="";
		  
		  if(trapType.equals(SIGNAL_ON_EVENT))
		    tempType = SIGNAL_OFF_EVENT;
		  
		  if(trapType.equals(NORMAL_EVENT))
			 tempType = OVER_FLOW_EVENT;
		  
		  if(trapType.equals(DEVICE_ON_EVENT))
			 tempType = DEVICE_OFF_EVENT;
		  try{
			// SignalOn for ip "A" on channel "2" removes "A&SignalOff&2". Removing a key that is
			// absent does nothing.
			traptable.remove(getKey(trapEntity.getIp(),tempType,trapEntity.getChannel()));  
		  }catch(Exception e){
			  e.printStackTrace();
		  }
	  }
	  /**
	   * 将传入的异常事件加入事件缓存表中<br>
	   */
	  private void handleAbnormalityTrapEvent(TrapEntityIF trapEntity){
		  traptable.put(getKey(trapEntity), trapEntity);
	  }
}
