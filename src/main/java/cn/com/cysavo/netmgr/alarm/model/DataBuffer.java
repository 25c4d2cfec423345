/*
 * A LinkedList holding the newest entries first: insert adds at the head, so indexes at or past
 * AlarmManager.BUFFER_SIZE hold the oldest.
 */
package cn.com.cysavo.netmgr.alarm.model;

import cn.com.cysavo.netmgr.alarm.AlarmManager;

import java.util.LinkedList;

public class DataBuffer<TrapEntityIF> extends LinkedList {
	public synchronized void insert(TrapEntityIF obj) {
		addFirst(obj);
	}
	
	public TrapEntityIF get(int i){
		return (TrapEntityIF)super.get(i);
	}
	public void trimToBufferSize(){
		if(size()>AlarmManager.BUFFER_SIZE){
			removeRange(AlarmManager.BUFFER_SIZE,size());
		}
	}
	
	// entries beyond the buffer size
	public  TrapEntityImp[] getLast(){
		// Call before trimToBufferSize, which removes these same entries; e.g. BUFFER_SIZE 100 and
		// size 103 return indexes 100 to 102.
		LinkedList<TrapEntityIF> rtn=new LinkedList<TrapEntityIF>();
		for(int i=AlarmManager.BUFFER_SIZE;i<size();i++){
			rtn.add(get(i));
		}
		return rtn.toArray(new TrapEntityImp[0]);
	}
}
