/*
 * Parses each SNMP reply into a fresh AgentDelegate in the same way as AgentsMgr.onResponse, then
 * asks agents_repository whether that agent is already known. An unknown agent gets its content
 * model built on a SwingWorker and is then placed in newAgents rather than in the repository. A
 * known agent is rebuilt if it lacks a model, and revived if it is not ALIVE. Every usable reply
 * is also recorded in allResponseAgents. Both static collections are shared by all instances and
 * are written from listener and worker threads, which is why they use synchronized wrappers.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.tools.StringHelper;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.tools.Translate;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * Collects the responses of the agents to detect the responding agents, builds
 * agent delegates for new ones and revives the known ones.
 */
public class AgentsSniffer implements ResponseListener {
	private AgentDelegate a_agent = null;
	private AgentsMgr agents_repository;

	/**
	 * Holds the last parsed delegate per id from any reply, whether the agent is known or new; a
	 * later reply for the same id replaces the entry.
	 */
	public static Map<String, AgentDelegate> allResponseAgents =
			Collections.synchronizedMap(new HashMap<String, AgentDelegate>());
	/**
	 * Holds agents whose model build and UI coupling finished in the background. Each is added
	 * from the worker thread before done() marks it alive.
	 */
	public static Set<AgentDelegate> newAgents =
			Collections.synchronizedSet(new HashSet<AgentDelegate>());

	public AgentsSniffer(AgentsMgr agents_repository) {
		this.agents_repository = agents_repository;
	}

	/**
	 * Builds an agent delegate from the response. For a new agent the content
	 * model is built in the background; a known agent is revived.
	 */
	@Override
	public void onResponse(ResponseEvent event) {
		PDU responsePDU = event.getResponse();
		if (responsePDU == null) // Exception
			return;
		if (responsePDU.getErrorIndex() != 0) // if any error, just discard it
			return;

		// otherwise, a new agent detected
		AgentDelegate a_agent = new AgentDelegate();
		// set IP, port
		String s = event.getPeerAddress().toString();// should be format: "x.x.x.x/port"
		String[] ip_port = s.split("/");
		a_agent.setIp(ip_port[0]);
		a_agent.setPort(Integer.parseInt(ip_port[1]));

		// set other properties
		VariableBinding[] vars = responsePDU.toArray();
		for (VariableBinding var : vars) {
			OID oid = var.getOid();
			if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.5.0")) {
				Variable variable = var.getVariable();
				if (variable instanceof OctetString) {
					OctetString octetString = (OctetString) variable;
					a_agent.setMac(transferToMac(octetString.getValue()));
				}
			} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.1.0")) {
				Variable variable = var.getVariable();
				if (variable instanceof OctetString) {
					OctetString octetString = (OctetString) variable;
					byte[] buffer = octetString.getValue();
					if (buffer != null && buffer.length > 28) {
						byte[] temp_unitName = new byte[24];
						System.arraycopy(buffer, 0, temp_unitName, 0, 24);
						a_agent.setName(new String(temp_unitName).trim());
					} else if (buffer != null) {
						a_agent.setName(new String(buffer).trim());
					}
				} else {
					a_agent.setName(StringHelper.CleanString(variable.toString()));
				}
			} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.13.0")) {
				Variable variable = var.getVariable();
				// The device type is parsed from the variable's text with Integer.parseInt and has
				// no type check.
				a_agent.setDeviceType(Integer.parseInt(variable.toString()));
			} else if (oid.toString().equals("1.3.6.1.2.1.1.3.0")) {
				Variable variable = var.getVariable();
				String sysUpTime = variable.toString();
				a_agent.setSystem_sysUpTime(sysUpTime);
			}
		}

		System.err.println(a_agent.toString());
		// A new agent is not put into ResourceManager.agentDelegates here. It reaches newAgents
		// only once the background build completes.
		if (!agents_repository.hasContained(a_agent)) {
			final AgentDelegate temp_agent = a_agent;
			new SwingWorker<Void, Void>() {
				protected Void doInBackground() throws Exception {
					AgentsMgrUIFrame2.runTime.getAgentsContensMgr().getAgentsCntAcquirer().buildAgentContentModel(
							temp_agent);
					AgentsMgrUIFrame2.runTime.getAgentsContensMgr().coupleWithUIModel(temp_agent);
					AgentsSniffer.newAgents.add(temp_agent);
					return null;
				}

				// Only marks the agent alive; no revive notice is sent for a new agent.
				protected void done() {
					temp_agent.setAlive();
				}
			}.execute();
		} else {
			// The registered delegate receives the status changes; the freshly parsed one is only
			// recorded in allResponseAgents.
			final AgentDelegate temp_agent = ResourceManager.agentDelegates.get(a_agent.getId());
			if (temp_agent.getContentModel() == null) {
				new SwingWorker<Void, Void>() {
					protected Void doInBackground() throws Exception {
						AgentsMgrUIFrame2.runTime.getAgentsContensMgr().getAgentsCntAcquirer().buildAgentContentModel(
								temp_agent);
						AgentsMgrUIFrame2.runTime.getAgentsContensMgr().coupleWithUIModel(temp_agent);
						return null;
					}

					// Sends revive notices only if the agent is still not ALIVE when the build
					// finishes.
					protected void done() {
						if (temp_agent.getStatus() != AgentDelegate.ALIVE) {
							temp_agent.setAlive();
							agents_repository.fireAgentRevive(temp_agent);
							AgentsMgrUIFrame2.runTime.fireAgentRevive(temp_agent);
						}
					}
				}.execute();
			} else if (temp_agent.getStatus() != AgentDelegate.ALIVE) {
				temp_agent.setAlive();
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						agents_repository.fireAgentRevive(temp_agent);
						AgentsMgrUIFrame2.runTime.fireAgentRevive(temp_agent);
					}
				});
			}
		}
		// Stores the freshly parsed delegate, not the registered one, even for a known agent.
		allResponseAgents.put(a_agent.getId(), a_agent);
	}

	/**
	 * A 17-byte value is used as MAC text directly, 6 raw bytes are formatted by Translate, and
	 * any other length gives the all-zero text.
	 */
	private String transferToMac(byte[] bytes) {
		if (bytes.length == 17)
			return new String(bytes);
		else if (bytes.length == 6)
			return Translate.byteArrayToMac(bytes);
		else
			return "00:00:00:00:00:00";
	}

	private int lengthOfTask;

	public int getLengthOfTask() {
		return lengthOfTask;
	}

	public AgentDelegate get_agent() {
		return a_agent;
	}

	public void setLengthOfTask(int lengthOfTask) {
		this.lengthOfTask = lengthOfTask;
	}
}
