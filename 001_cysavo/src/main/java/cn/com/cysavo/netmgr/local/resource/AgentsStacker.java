/*
 * Decides whether an agent is dead by pinging it up to three times through an AgentsStatusChecker,
 * pushing a timestamped entry onto a per-agent Stack for each attempt. A null ping result, or any
 * reply carrying a peer address, returns false and clears the stack; a reply without a peer
 * address throws NullPointerException, which is what moves the check to the next ping. Stacks
 * exist for agents present at construction and for those added later through addAgentStack.
 */
package cn.com.cysavo.netmgr.local.resource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import org.apache.log4j.Logger;
import org.snmp4j.event.ResponseEvent;

public class AgentsStacker {

	
	private Logger logger = Logger.getLogger(AgentsStacker.class);
	AgentsMgr agentsModel = null;
	public static final int STACK_THREASHOLD = 3;
    Hashtable<String, Stack> stacker = new Hashtable<String, Stack>();
    public AgentsStacker(ResourceManager resourceMgr){
    	
    	agentsModel = resourceMgr.getAgent_repository();
    	Enumeration e = agentsModel.getAgentDelegates().elements();
        while(e.hasMoreElements()){
            AgentDelegate foo = (AgentDelegate)e.nextElement();
            stacker.put(foo.getId(), new Stack<StackAgentObj>());
        }
    }
    
    public void addAgentStack(AgentDelegate agent){
    	if(stacker.get(agent.getId()) == null)
    		stacker.put(agent.getId(), new Stack<StackAgentObj>());
    }
    
    /**
     * Requires a stack for the agent's id. Starting from an empty stack, three failed attempts
     * leave three entries, and the result is true only if the first entry is no older than four
     * task periods, with getTaskPeriod read as seconds: a period of 10 gives a 40000 ms window.
     */
    public synchronized boolean isAgentDead(AgentsStatusChecker statusChecker, AgentDelegate agent){

    	Stack a_stack =  (Stack)stacker.get(agent.getId());
    	a_stack.push(new StackAgentObj(agent));
    	String ip_port = agent.getIP()+"/"+agent.getPort();
		ResponseEvent re = statusChecker.sendPingPacketTo(ip_port);
		if(re != null){
			try{
					if(!(re.getPeerAddress().toString().equals(ip_port))){
						a_stack.clear();
						return false;
					}
						a_stack.clear();
						return false;
			}catch(NullPointerException npe){
				logger.info(" second ping !");
				a_stack.push(new StackAgentObj(agent));
				re = statusChecker.sendPingPacketTo(ip_port);
				if(re != null){
					try{
						if(!(re.getPeerAddress().toString().equals(ip_port))){
							a_stack.clear();
							return false;
						}
							a_stack.clear();
							return false;
					}catch(NullPointerException npe2){
						logger.info(" third ping !");
						a_stack.push(new StackAgentObj(agent));
        				if(a_stack.size() == STACK_THREASHOLD){
        					// get time gap !
        					StackAgentObj foo = (StackAgentObj)a_stack.firstElement();
        					long distance = System.currentTimeMillis() - foo.getCurTime();
        					if(distance <= statusChecker.getTaskPeriod() * 4 * 1000){
        						a_stack.clear();
        						return true;
        					}
        					else{
        						a_stack.clear();
        						return false;
        					}
        						
        				}else
        					return false;
					}
				}
				else{
					a_stack.clear();
					return false;
				}
			}
		}else{
			a_stack.clear();
			return false;
		}
    }
    
    /**
     * Timestamps one attempt for an agent when created; compareWith returns the difference of two
     * timestamps in milliseconds.
     */
    class StackAgentObj {
    	
    	long curTime;
    	AgentDelegate agent;
		
    	StackAgentObj(AgentDelegate agent){
			this.agent = agent;
			this.curTime = System.currentTimeMillis();
		}
		
		public AgentDelegate getAgent() {
			return agent;
		}
		public void setAgent(AgentDelegate agent) {
			this.agent = agent;
		}
		public long getCurTime() {
			return curTime;
		}
		public void setCurTime(long curTime) {
			this.curTime = curTime;
		}
		
		public long compareWith(StackAgentObj other){
			return this.curTime -  other.curTime;
		}
    }
    
    
}
