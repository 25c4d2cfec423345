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
		// A response with no peer address cannot be matched to this agent, so the request is
		// cancelled for this listener instead of waiting for more replies.
		if (event.getPeerAddress() == null) {
			((Snmp) event.getSource()).cancel(event.getRequest(), this);
			return;
		}
		// Peer addresses read "ip/port", so a prefix match ties the reply to this agent's IP; a
		// reply from any other host cancels the request.
		if (!event.getPeerAddress().toString().startsWith(agent.getIp())) {
			((Snmp) event.getSource()).cancel(event.getRequest(), this);
			return;
		}
		((Snmp) event.getSource()).cancel(event.getRequest(), this);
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
