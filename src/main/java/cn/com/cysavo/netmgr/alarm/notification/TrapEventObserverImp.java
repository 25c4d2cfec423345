/*
 * Keeps an ordered list of trap listeners and routes each batch by its first entry's event type. A
 * "ci" batch goes only to TrapEventCiListener instances, and any other batch goes to every
 * listener except those. Listeners run in the order they were added, on the caller's thread.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.util.Vector;

import org.apache.log4j.Logger;

public class TrapEventObserverImp implements TrapEventObserverIF {

	
	Logger log =Logger.getLogger(this.getClass());
	/**
	 * 用于监听事件的监听器列表
	 */
	private Vector<TrapEventListenerIF> agents = new Vector<TrapEventListenerIF>();

	
	/**
	 * 添加监听器
	 */
	public void addListener(TrapEventListenerIF o) {
		// A listener added twice is called twice for each batch.
		agents.add(o);
	}


	
	/**
	 * 当trap事件到来时，通知相应的监听器采取操作
	 */
	public void fire(final TrapEntityIF[] trapEntities) {
		
		// The first entry's type decides the route for the whole batch. Null slots in the list are
		// skipped.
		String type =trapEntities[0].getEventType();
		
		if(type.equals("ci"))
		{
		for (int i = 0; i < agents.size(); i++)
	
			if ( agents.get(i) != null&& agents.get(i) instanceof TrapEventCiListener)
				agents.get(i).actionPerformed(trapEntities);
		
		}
		else{
		for (int i = 0; i < agents.size(); i++)
		
			if (agents.get(i) != null&& !(agents.get(i) instanceof TrapEventCiListener))
				agents.get(i).actionPerformed(trapEntities);
		}

	}

	/**
	 * 删除指定的监听类
	 */
	public void removeListener(TrapEventListenerIF l) {
		for (int i = 0; i < agents.size(); i++)
			if (l == agents.get(i))
				agents.remove(i);
	}

	public void removeAllTrapEventListeners() {
		agents.clear();

	}

}
