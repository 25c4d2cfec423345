/*
 * Keeps an ordered listener list and routes each fired batch by the first trap's event type: "ci"
 * batches go only to TrapEventCiListener instances, every other batch to all other listeners. fire
 * needs a non-empty array whose first entity has a non-null event type.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.util.Vector;

import org.apache.log4j.Logger;

public class TrapEventObserverImp implements TrapEventObserverIF {

	Logger log=Logger.getLogger(this.getClass());
	
	private Vector<TrapEventListenerIF> agents=new Vector<TrapEventListenerIF>();
	
	public void addListener(TrapEventListenerIF o){
		agents.add(o);
	}

	public void fire(TrapEntityIF[] trapEntities){
		String type=trapEntities[0].getEventType();
		if(type.equals("ci")){
			for(int i=0;i<agents.size();i++)
				if(agents.get(i)!=null
						&& agents.get(i)instanceof TrapEventCiListener)
					agents.get(i).actionPerformed(trapEntities);
		}else {
			for(int i=0;i<agents.size();i++)
				if(agents.get(i)!=null
						&& !(agents.get(i) instanceof TrapEventCiListener))
					agents.get(i).actionPerformed(trapEntities);
		}
		// Logs the class of every non-null listener, including those skipped above.
		for(int i=0;i<agents.size();i++){
			if(agents.get(i)!=null)
				log.debug(agents.get(i).getClass());
		}
	}
	
	public void removeListener(TrapEventListenerIF l){
		// Matches by reference, not equals.
		for(int i=0;i<agents.size();i++)
			if(l==agents.get(i))
				agents.remove(i);
	}
	public void removeAllTrapEventListeners(){
		agents.clear();
	}
	
}
