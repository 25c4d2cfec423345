package cn.com.cysavo.netmgr.local.resource;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.smi.VariableBinding;

/**
 * Receives the meta information of an agent asynchronously and stores each
 * returned variable binding as an attribute of the agent.
 */
public class AgentMetaInfoRcvr implements ResponseListener {
	private Logger logger = Logger.getLogger(this.getClass());
	private AgentDelegate agent = null;

	public AgentMetaInfoRcvr(AgentDelegate agent) {
		this.agent = agent;
	}

	@Override
	public void onResponse(ResponseEvent event) {
		logger.debug("Agent Meta Info Received !");
		// One reply ends the request, whichever host it came from, so the listener is cancelled
		// first.
		((Snmp) event.getSource()).cancel(event.getRequest(), this);
		// A response with no peer address cannot be matched to this agent.
		if (event.getPeerAddress() == null) {
			return;
		}
		// Peer addresses read "ip/port", so a prefix match ties the reply to this agent's IP.
		if (!event.getPeerAddress().toString().startsWith(agent.getIp())) {
			return;
		}
		PDU pdu = event.getResponse();
		logger.debug(pdu.toString());
		Vector<? extends VariableBinding> v = pdu.getVariableBindings();
		// Each binding is stored under its OID text, so a later reply for the same OID overwrites
		// the earlier value.
		for (int i = 0; i < v.size(); ++i) {
			VariableBinding vb = v.get(i);
			agent.setAttribute(vb.getOid().toString(), vb.getVariable()
					.toString());
		}
	}

}
