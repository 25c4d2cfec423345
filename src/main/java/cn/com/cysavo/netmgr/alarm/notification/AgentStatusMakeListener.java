/*
 * Keeps a table of traps for each agent and, on each ActionEvent, recolours agents in the resource
 * tree on the Swing event thread. addAlarms replaces an agent's trap list, and removeAlarm and
 * removeAlarms prune traps; each of these drops an agent whose list ends up empty. On each tick,
 * an agent with unresolved traps gets a new random colour if it is alive and black otherwise.
 * Agents whose traps are all resolved turn black. When the table is empty, every known agent is
 * reset to black once, guarded by refreshAll, until alarms appear again.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class AgentStatusMakeListener implements ActionListener  {

	/**
	 * Maps an agent id to its traps. The add and remove methods delete an id whose list becomes
	 * empty.
	 */
	private Hashtable<String,Vector<TrapEntityIF>> alarms;
	private ResourceManager resourceMgr;
	/**
	 * Starts true, so no reset happens before any agent has been coloured. Set false after a
	 * colouring tick, so only the first empty tick after it resets every agent.
	 */
	private volatile boolean refreshAll=true;
	private Random random;
	/**
	 * Scratch table rebuilt on each tick, mapping an agent id to its unresolved traps only.
	 */
	private Hashtable<String,Vector<TrapEntityIF>> noresolve;
	public  AgentStatusMakeListener(){
		alarms=new Hashtable<String,Vector<TrapEntityIF>>();
		noresolve=new Hashtable<String,Vector<TrapEntityIF>>();
		// AgentsMgrUIFrame2.runTime must already be set when this listener is built.
		resourceMgr=AgentsMgrUIFrame2.runTime.getResourceMgr();
		random=new Random();

	}
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
		
			if(alarms.size()!=0)
			{
				// Cleared first so that an agent resolved since the last tick keeps no stale
				// entry.
				noresolve.clear();
				Iterator <Map.Entry< String,Vector<TrapEntityIF>>> iterator=alarms.entrySet().iterator();
				while(iterator.hasNext()){
					Map.Entry< String,Vector<TrapEntityIF>> entry=iterator.next();
					Vector<TrapEntityIF> value=entry.getValue();
					String key=entry.getKey();
					for(TrapEntityIF trap : value){
						if(!trap.isResolve()){
							if(noresolve.containsKey(key)){
								noresolve.get(key).add(trap);
							}else{
								Vector<TrapEntityIF> tmp=new Vector<TrapEntityIF>();
								tmp.add(trap);
								noresolve.put(key, tmp);
							}
						}
					}
					// No unresolved trap for this agent
					if(!noresolve.containsKey(key)){
						AgentDelegate agentDelegate=resourceMgr.getAgentById(key);
						if(agentDelegate!=null){
							agentDelegate.setAlarmAgentColor(Color.black);
						}
	
					}
				}
				// Copies the ids into an array so the colouring loop works on a snapshot of the
				// keys.
				String[]tempstrs= new String[noresolve.size()];
				System.arraycopy(noresolve.keySet().toArray(),0, tempstrs,0, tempstrs.length);
				for(String key: tempstrs){
					AgentDelegate agent=resourceMgr.getAgentById(key);
					if(agent!=null){
					
						if(agent.getStatus()==AgentDelegate.ALIVE){
							// pick a random color other than black and the current one, so the agent flashes
							Color color=new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256));
							// A random colour matches the current colour or black with odds of
							// about 2 in 16,777,216 (256^3) per draw, so this loop almost always
							// ends after the first try.
							while(color.equals(agent.getAlarmAgentColor())||color.equals(Color.black)){
								color=new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256));
							}
							agent.setAlarmAgentColor(color);
						}
						else{
							// An agent that is not alive is drawn black even with unresolved
							// traps, the same as with no alarm.
							agent.setAlarmAgentColor(Color.black);
						}
						// Each changed agent is announced to the tree model here, then the tree is
						// redrawn once after the loop.
						AgentsMgrUIFrame2.agents_tree_model.fireAgentDelegate(agent);
					}
						
				}
				AgentsMgrUIFrame2.dev_mgr_ui.getTree().updateUI();
				refreshAll=false;
				
			}else{
				// Runs only on the first empty tick after a colouring tick. It walks every agent
				// in ResourceManager.agentDelegates, not just those that had alarms.
				if(!refreshAll){
					Iterator<String> iterator=ResourceManager.agentDelegates.keySet().iterator();
					while(iterator.hasNext()){
						AgentDelegate agent=ResourceManager.agentDelegates.get(iterator.next());
						agent.setAlarmAgentColor(Color.black);
						AgentsMgrUIFrame2.agents_tree_model.fireAgentDelegate(agent);
					}
					AgentsMgrUIFrame2.dev_mgr_ui.getTree().updateUI();
					refreshAll=true;
				}
			}	
			}});
	}
	/**
	 * Replaces the agent's traps rather than appending, and reuses its existing Vector. For
	 * example, addAlarms("a",[t1,t2]) followed by addAlarms("a",[t3]) leaves only [t3]. An empty
	 * traps vector removes the agent and turns it black at once, without waiting for a tick.
	 */
	public void  addAlarms(String agentId,Vector<TrapEntityIF> traps){
		Vector<TrapEntityIF> temp;
		if(!alarms.containsKey(agentId)){
			 temp=new Vector<TrapEntityIF>();
			 alarms.put(agentId, temp);
		}else{
			 temp=alarms.get(agentId);
			 temp.clear();
		}
			temp.addAll(traps);
			if(temp.size()==0){
				alarms.remove(agentId);
				AgentDelegate agentDelegate=resourceMgr.getAgentById(agentId);
				if(agentDelegate!=null){
					agentDelegate.setAlarmAgentColor(Color.black);
				}
			}

		
	}
	/**
	 * Flattens every agent's traps into a new Vector, in the Hashtable's key order, iterating over
	 * a snapshot of the ids.
	 */
	public Vector<TrapEntityIF> getAllTrapEntities(){
		Vector<TrapEntityIF> traps=new Vector<TrapEntityIF>();
		String []tempstrs= new String[alarms.size()];
		System.arraycopy(alarms.keySet().toArray(), 0, tempstrs,0, tempstrs.length);
		for(String key:tempstrs){
			traps.addAll(alarms.get(key));
		}
		return traps;
	}
	/**
	 * Removes the given traps from every agent's list using equals (Vector.removeAll) and deletes
	 * agents left with none. Unlike addAlarms, it does not reset colours; the next tick does that.
	 */
	public synchronized void removeAlarms(Vector<TrapEntityIF> traps){
		Iterator< Map.Entry<String,Vector<TrapEntityIF>>> iterator=alarms.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry<String,Vector<TrapEntityIF>> entry=iterator.next();
			Vector<TrapEntityIF> value=entry.getValue();
			value.removeAll(traps);
			if(value.size()==0){
			iterator.remove();
			}
		}
	}
	/**
	 * Removes the first matching occurrence of the trap from each agent's list that contains it.
	 */
	public synchronized void removeAlarm(TrapEntityIF trapEntity){
		Iterator< Map.Entry<String,Vector<TrapEntityIF>>> iterator=alarms.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry<String,Vector<TrapEntityIF>> entry=iterator.next();
			Vector<TrapEntityIF> value=entry.getValue();
			if(value.contains(trapEntity)){
				value.remove(trapEntity);
			}
			if(value.size()==0){
				iterator.remove();
			}
		}
	}
	/**
	 * Returns the live table, so changes made by the caller are seen by the next tick.
	 */
	public Hashtable<String, Vector<TrapEntityIF>> getAlarms() {
		return alarms;
	}
	public void setAlarms(Hashtable<String, Vector<TrapEntityIF>> alarms) {
		this.alarms = alarms;
	}

}
