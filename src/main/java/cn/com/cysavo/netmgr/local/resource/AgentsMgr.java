/*
 * Keeps the shared agent repository, ResourceManager.agentDelegates, in step with SNMP polling
 * replies and with the UI. onResponse parses a reply into a fresh AgentDelegate. It then either
 * registers that delegate and builds its content model on a SwingWorker, or copies the fresh
 * values onto the already registered agent and revives it; the isBuildingModel flag keeps each
 * agent to one build at a time. Death and revive notices go to AgentsMgrUIFrame2.agents_tree_model
 * whenever it exists. fireBackupRunListener opens a progress dialog and starts a refresh, and
 * propertyChange feeds progress values into that dialog and agent renames or IP changes into the
 * tree.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.app.LoadProgress;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tools.StringHelper;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.netmgr.web.AgentsMgrIF;

import com.obrinia.tsdump.tools.Translate;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * Hub for managing the agents kept in the resource manager's repository.
 */
public class AgentsMgr implements AgentsMgrIF, PropertyChangeListener {

	/**
	 * Source of translated UI labels, read in fireBackupRunListener to build the progress dialog
	 * title.
	 */
	private PropertySet languageSet = null;
	/**
	 * Set by fireBackupRunListener and read by propertyChange; it stays null until a backup
	 * refresh starts, so progress events that arrive earlier are dropped.
	 */
	private LoadProgress progressUI;

	public AgentsMgr() {
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Builds an agent from a polling response, then registers it or updates
	 * and revives the already registered agent.
	 * 
	 * @param event
	 * @param getModel whether the agent's content model should be built
	 */
	public AgentDelegate onResponse(ResponseEvent event, boolean getModel) {
		// snmp4j delivers a null response on timeout; that case and error replies both return
		// null, so callers must handle a null result.
		PDU responsePDU = event.getResponse();
		if (responsePDU == null) // Exception
			return null;
		if (responsePDU.getErrorIndex() != 0) // if any error, just discard it
			return null;

		// otherwise, a new agent detected
		final AgentDelegate a_agent = new AgentDelegate();
		// set IP, port
		String s = event.getPeerAddress().toString();// should be format: "x.x.x.x/port"
		String[] ip_port = s.split("/");
		a_agent.setIp(ip_port[0]);
		a_agent.setPort(Integer.parseInt(ip_port[1]));

		// set other properties
		VariableBinding[] vars = responsePDU.toArray();
		// Only four OIDs are read and all other bindings are ignored. Each value is stored only
		// when the variable has the expected SNMP type, except the name, which falls back to the
		// cleaned text of any other type.
		for (VariableBinding var : vars) {
			OID oid = var.getOid();
			Variable variable = var.getVariable();
			if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.5.0")) {
				if (variable instanceof OctetString) {
					OctetString octetString = (OctetString) variable;
					a_agent.setMac(transferToMac(octetString.getValue()));
				}
			} else if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.1.0")) {
				if (variable instanceof OctetString) {
					OctetString octetString = (OctetString) variable;
					byte[] buffer = octetString.getValue();
					// A name buffer longer than 28 bytes keeps only its first 24 bytes, so a
					// 32-byte value yields a trimmed 24-byte string; a buffer of 28 bytes or
					// fewer, such as 20, is used whole and trimmed.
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
				if (variable instanceof Integer32) {
					Integer32 integer = (Integer32) variable;
					int deviceType = integer.getValue();
					a_agent.setDeviceType(deviceType);
				}
			} else if (oid.toString().equals("1.3.6.1.2.1.1.3.0")) {
				if (variable instanceof TimeTicks) {
					String sysUpTime = variable.toString();
					a_agent.setSystem_sysUpTime(sysUpTime);
				}
			}
		}

		// The id of the freshly parsed delegate decides whether this reply belongs to a new agent
		// or a registered one.
		if (!hasContained(a_agent)) {// If not contained "a_agent" in the
										// repository
			if (getModel && !a_agent.isBuildingModel()) {
				a_agent.setIsBuildingModel(true);
				// The model is built off the event thread. done() runs on the event thread after
				// the build and marks the agent alive, sends both revive notices, and clears the
				// building flag last.
				new SwingWorker<Void, Void>() {
					protected Void doInBackground() throws Exception {
						AgentsMgrUIFrame2.runTime.getAgentsContensMgr().getAgentsCntAcquirer().buildAgentContentModel(
								a_agent);
						AgentsMgrUIFrame2.runTime.getAgentsContensMgr().coupleWithUIModel(a_agent);
						return null;
					}

					protected void done() {
						a_agent.setAlive();
						fireAgentRevive(a_agent);
						AgentsMgrUIFrame2.runTime.fireAgentRevive(a_agent);
						a_agent.setIsBuildingModel(false);
					}
				}.execute();
				// Registration happens right after the worker starts, before the model exists.
				// Later replies therefore find the agent registered and, while isBuildingModel is
				// true, start no second build.
				ResourceManager.agentDelegates.put(a_agent.getId(), a_agent);
				AgentsMgrUIFrame2.agents_tree_model.addAgent(a_agent);
			}
		} else {//"a_agent" 是已登录到 repository 的agent
			final AgentDelegate registeredAgent = getAgentsById(a_agent.getId());
			// A registered agent without a content model gets a build like a new agent. Its name,
			// IP and uptime are refreshed from this reply only once that build finishes.
			if (registeredAgent.getContentModel() == null) {
				if (getModel && !registeredAgent.isBuildingModel()) {
					registeredAgent.setIsBuildingModel(true);
					new SwingWorker<Void, Void>() {
						protected Void doInBackground() throws Exception {
							AgentsMgrUIFrame2.runTime.getAgentsContensMgr().getAgentsCntAcquirer().buildAgentContentModel(
									registeredAgent);
							AgentsMgrUIFrame2.runTime.getAgentsContensMgr().coupleWithUIModel(registeredAgent);
							return null;
						}

						protected void done() {
							registeredAgent.setAlive();
							registeredAgent.setName(a_agent.getName());
							registeredAgent.setIp(a_agent.getIp());
							registeredAgent.setSystem_sysUpTime(a_agent.getSystem_sysUpTime());
							fireAgentRevive(registeredAgent);
							AgentsMgrUIFrame2.runTime.fireAgentRevive(registeredAgent);
							registeredAgent.setIsBuildingModel(false);
						}
					}.execute();
				}
			} else {
				// With a model in place the update is deferred to the event thread. An agent still
				// building is left alone, an ALIVE agent gets fresh fields and a tree repaint, a
				// DEAD one is revived with both notices sent, and any other status is left
				// untouched.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (!registeredAgent.isBuildingModel()) {
							if (registeredAgent.getStatus() == AgentDelegate.ALIVE) {
								registeredAgent.setName(a_agent.getName());
								registeredAgent.setIp(a_agent.getIp());
								registeredAgent.setSystem_sysUpTime(a_agent.getSystem_sysUpTime());
								AgentsMgrUIFrame2.dev_mgr_ui.getTree().updateUI();
							} else if (registeredAgent.getStatus() == AgentDelegate.DEAD) {
								registeredAgent.setAlive();
								registeredAgent.setName(a_agent.getName());
								registeredAgent.setIp(a_agent.getIp());
								registeredAgent.setSystem_sysUpTime(a_agent.getSystem_sysUpTime());
								fireAgentRevive(registeredAgent);
								AgentsMgrUIFrame2.runTime.fireAgentRevive(registeredAgent);
							}
						}
					}
				});
			}
		}
		// Every non-null result is the freshly parsed delegate, not the registered one that was
		// updated.
		return a_agent;
	}

	/**
	 * A 17-byte value is taken as the MAC already in text form (six two-digit hex pairs plus five
	 * colons), and 6 raw bytes are formatted by Translate; any other length maps to the all-zero
	 * text.
	 */
	private String transferToMac(byte[] bytes) {
		if (bytes.length == 17)
			return new String(bytes);
		else if (bytes.length == 6)
			return Translate.byteArrayToMac(bytes);
		else
			return "00:00:00:00:00:00";
	}

	public void addAgent(AgentDelegate agent) {
	}

	/**
	 * Copies device type, name and IP from sourceAgent onto targetAgent; the port, MAC and uptime
	 * are not copied.
	 */
	private void updateAgentAttributes(AgentDelegate sourceAgent, AgentDelegate targetAgent) {
		targetAgent.setDeviceType(sourceAgent.getDeviceType());
		targetAgent.setName(sourceAgent.getName());
		targetAgent.setIp(sourceAgent.getIp());
	}

	@Override
	public synchronized void removeAgent(String id) {
		AgentDelegate agent = ResourceManager.agentDelegates.remove(id);
		agent.destroy();
	}

	/**
	 * Indicates whether the agents managed by the agent repositories contains
	 * the target agent.
	 * 
	 * @param agent AgentDelegate
	 * @return boolean
	 */
	public boolean hasContained(AgentDelegate agent) {
		return ResourceManager.agentDelegates.containsKey(agent.getId());
	}

	private AgentDelegate getAgentsById(String agent_id) {
		return ResourceManager.agentDelegates.get(agent_id);
	}

	/**
	 * Scans the map linearly and returns the first agent whose IP equals ip exactly; returns null
	 * when the map is null or empty or has no match.
	 */
	public AgentDelegate getAgentDelegateByIP(String ip) {
		if (ResourceManager.agentDelegates == null || ResourceManager.agentDelegates.size() == 0)
			return null;
		Set<String> keys = ResourceManager.agentDelegates.keySet();
		Iterator iterator = keys.iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			AgentDelegate agent = ResourceManager.agentDelegates.get(key);
			if (agent != null && agent.getIp().equals(ip)) {
				return agent;
			}
		}
		return null;
	}

	/**
	 * Notifies the agents tree model, if present, that the agent died.
	 * 
	 * @param agent AgentDelegate
	 */
	public void fireAgentDeath(AgentDelegate agent) {
		if (AgentsMgrUIFrame2.agents_tree_model != null)
			AgentsMgrUIFrame2.agents_tree_model.fireAgentDeath(agent);
	}

	/**
	 * Every registered agent is marked dead even when no tree model exists; only the per-agent
	 * tree notice depends on the model.
	 */
	public void fireAllAgentsDeath() {
		Enumeration<AgentDelegate> e = ResourceManager.agentDelegates.elements();
		while (e.hasMoreElements()) {
			AgentDelegate agent = e.nextElement();
			agent.setDeath();
			if (AgentsMgrUIFrame2.agents_tree_model != null)
				AgentsMgrUIFrame2.agents_tree_model.fireAgentDeath(agent);
		}
	}

	public void fireAgentRevive(AgentDelegate agent) {
		if (AgentsMgrUIFrame2.agents_tree_model != null)
			AgentsMgrUIFrame2.agents_tree_model.fireAgentRevive(agent);
	}

	public void discover() {
		AgentsMgrUIFrame2.runTime.getResourceMgr().discover();
	}

	/**
	 * Counts every status except DEAD, so the result can differ from hasLiveAgents, which tests
	 * isAlive.
	 */
	public int getNumAlive() {
		int res = 0;
		Enumeration<AgentDelegate> e = ResourceManager.agentDelegates.elements();
		while (e.hasMoreElements()) {
			if (e.nextElement().getStatus() != AgentDelegate.DEAD)
				++res;
		}
		return res;
	}

	/**
	 * Updates the progress UI on "progress" events and applies agent property
	 * changes to the agents tree.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		if (propertyName.equals("progress")) {
			// The new value is parsed from its text, so an Integer 42 or the string "42" both give
			// 42. It is forwarded only while the dialog is showing.
			int progress = Integer.parseInt(evt.getNewValue().toString());
			if (progressUI != null && progressUI.isShowing())
				progressUI.updateProgress(progress);
		} else if (propertyName.equals("state")) {
			// state changes need no handling
		} else {
			// The propagation id carries the agent id. Any other property name needs an id that is
			// registered, or agent is null.
			String agentId = (String) evt.getPropagationId();
			AgentDelegate agent = ResourceManager.agentDelegates.get(agentId);
			if ("unitName".equals(evt.getPropertyName())) {
				agent.setName((String) evt.getNewValue());
			} else if ("IP".equals(evt.getPropertyName()))
				agent.setIp((String) evt.getNewValue());
			if (AgentsMgrUIFrame2.agents_tree_model != null)
				AgentsMgrUIFrame2.agents_tree_model.fireAgentPropertyChanged(agent);
		}
	}

	/**
	 * Stops at the first agent whose isAlive is true, and returns false for an empty repository.
	 */
	public boolean hasLiveAgents() {
		boolean res = false;
		Enumeration<AgentDelegate> e = ResourceManager.agentDelegates.elements();
		while (e.hasMoreElements()) {
			AgentDelegate agent = e.nextElement();
			if (agent.isAlive()) {
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * Returns IPs in the map's enumeration order and skips agents whose IP is null.
	 */
	public LinkedList<String> getAllAgentsIPs() {
		LinkedList<String> ll = new LinkedList<String>();
		Enumeration<AgentDelegate> e = ResourceManager.agentDelegates.elements();
		while (e.hasMoreElements()) {
			String ip = e.nextElement().getIp();
			if (ip != null)
				ll.add(ip);
		}
		return ll;
	}

	/**
	 * Acts only on agents with device type 4002 whose IP equals deviceIp.
	 */
	public void fireBackupRunListener(String deviceIp) {
		Enumeration<AgentDelegate> e = ResourceManager.agentDelegates.elements();
		while (e.hasMoreElements()) {
			AgentDelegate agent = e.nextElement();
			int devicetype = agent.getDeviceType();
			if (devicetype == 4002) {
				String Ip = agent.getIp();
				if (Ip.equals(deviceIp)) {
					// Each match replaces progressUI, so when two agents match, only the last
					// dialog receives progress updates.
					progressUI = LoadProgress.getInstance(deviceIp + "__" + languageSet.getLanProperty("Backup Update"));
					progressUI.pack();
					// The dialog is shown later on the event thread, while the refresh below
					// starts at once on the calling thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							progressUI.showGUI();
						}
					});
					// Passes this manager as the PropertyChangeListener, so progress events
					// reaching propertyChange can drive the dialog created above.
					agent.getContentProducer().refreshMuxOutInfo4Trap(this);
				}
			}
		}
	}
}
