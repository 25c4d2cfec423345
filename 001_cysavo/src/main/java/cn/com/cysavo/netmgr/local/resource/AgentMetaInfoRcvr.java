package cn.com.cysavo.netmgr.local.resource;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.smi.VariableBinding;

/**
 * Async listener that fills one agent's system values from a GET reply.
 */
public class AgentMetaInfoRcvr implements ResponseListener{
	private Logger 			logger=Logger.getLogger(AgentMetaInfoRcvr.class);
	
	AgentDelegate 	agent=null;
	
	public AgentMetaInfoRcvr(AgentDelegate agent){
		this.agent=agent;
	}
	
	
	/**
	 * Event handler. Stores the received attributes on the agent,
	 * cancelling the request if the response is missing or from another address.
	 * @param event Response Event from SNMP engine
	 */
	
	public void onResponse(ResponseEvent event){
		logger.debug("Agent Meta Info Received !");
		PDU pdu;		
		Vector v;		
		
		// A null peer means timeout. The request is cancelled so the engine stops tracking this
		// listener.
		if(event.getPeerAddress() == null) {
			((Snmp)event.getSource()).cancel(event.getRequest(), this);			
			return;
		}			
	    if(!event.getPeerAddress().toString().startsWith(agent.getIP())){
	    	((Snmp)event.getSource()).cancel(event.getRequest(), this);			
			return;
	    }
	    ((Snmp)event.getSource()).cancel(event.getRequest(), this);
	    pdu=(PDU)event.getResponse();
	    logger.debug(pdu.toString());
	    v = pdu.getVariableBindings();
	    for(int i=0;i<v.size();i++){
	    	VariableBinding vb=(VariableBinding)v.get(i);
	    	// OIDs that setAttribute does not know are ignored.
	    	agent.setAttribute(vb.getOid().toString(), vb.getVariable().toString());
	    }
	}
}
