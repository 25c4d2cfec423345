/*
 * Builds and drives the local management runtime. The constructor makes one SNMP stack wrapper and
 * one task queue, passes them to a new resource manager and contents manager, and obtains the
 * alarm manager from AlarmManager.getInstance(). start() acts on the int state: the first call
 * starts the contents, resource and alarm managers and marks the shared run state READY, and later
 * calls switch between pause and resume. The three managers sit in static fields, so constructing
 * another runtime replaces them for every instance.
 */
package cn.com.cysavo.netmgr.local;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.local.alarm.TrapReceiver;
import cn.com.cysavo.netmgr.local.content.AgentsContentsMgr;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.web.AgentsContentModelIF;

import org.apache.log4j.Logger;

public class AgentsMgrRunTime {
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Shared with the resource manager and the owning SnmpManager; setting it to READY notifies
	 * its listeners.
	 */
	public AgentsMgrRunState stateScalar;

	private SnmpMgrIF snmpIF = null;

	private static ResourceManager resourceMgr = null;

	private static AgentsContentModelIF agentsContensMgr = null;

	private static AlarmManagerIF alarmMgr = null;

	// queueing tasks
	private TaskStore taskQueue = null;

	// initial state--not initialized
	public static final int STATE_NULL = 0;

	// running state
	public static final int STATE_ON = 1;

	// suspended state
	public static final int STATE_OFF = 2;

	/**
	 * state of the runtime: NULL, ON, OFF
	 */
	public int state = 0;

	/**
	 * @param state
	 */
	public AgentsMgrRunTime(AgentsMgrRunState state) {
		stateScalar = state;
		initModel();
	}

	/**
	 * The SNMP wrapper and queue are created first because both managers receive them in their
	 * constructors.
	 */
	private void initModel() {
		logger.info("initialize the network drivers...");
		snmpIF = new SnmpMgrIFImpl();
		logger.info("initialize the network drivers... done");
		taskQueue = new TaskStore();

		resourceMgr = new ResourceManager(this, snmpIF, stateScalar);
		agentsContensMgr = new AgentsContentsMgr(this, taskQueue, snmpIF);

		alarmMgr = AlarmManager.getInstance();
		alarmMgr.initModel();
	}

	public void start() {

		// NULL starts everything once; after that, each call flips between ON and OFF through
		// pause and resume.
		if (state == STATE_NULL) {
			logger.info("start");
			agentsContensMgr.start();

			resourceMgr.start();
			alarmMgr.start();

			// Listeners of the run state fire here only if it was not already READY.
			stateScalar.setState(AgentsMgrRunState.READY);
			state = STATE_ON;
		} else if (state == STATE_ON) {
			logger.info("suspend");
			pause();
			state = STATE_OFF;
		} else if (state == STATE_OFF) {
			logger.info("resume");
			resume();
			state = STATE_ON;
		}
	}

	public void pause() {
		if (state == STATE_ON) {
			resourceMgr.pauseAutoBrodcast();
			resourceMgr.pause();
			state = STATE_OFF;
		}
	}

	public void resume() {
		if (state == STATE_OFF) {
			resourceMgr.resumeAutoBroadcast();
			// State turns ON here only when the resource manager's resume returns 1.
			if (1 == resourceMgr.resume()) {
				state = STATE_ON;
			}
		}
	}

	public void setTreeViewUi_model(AgentsMgrTreeModel agents_tree_model) {
		resourceMgr.setUi_model(agents_tree_model);
	}

	public TaskStore getTaskQueue() {
		return taskQueue;
	}

	public TrapReceiver getTrapReceiver() {
		return null;
	}

	public AgentsContentModelIF getAgentsContensMgr() {
		return agentsContensMgr;
	}

	public void setAgentsCntUiModel(AgentsCntUIModel UIModel) {
		agentsContensMgr.setAgentsCntUiModel(UIModel);
	}

	/**
	 * just for fault
	 */
	public void fireAgentDeath(AgentDelegate agent) {

		// Agents not marked DEAD are ignored.
		if (agent.getStatus() == AgentDelegate.DEAD) {
			agentsContensMgr.fireAgentDeath(agent);
			alarmMgr.fireAgentDeath(agent);
		}

	}

	/**
	 * just for fault
	 */
	public void fireAgentRevive(AgentDelegate agent) {

		// ALIVE is set only for an agent that is not alive, has a content model and is not
		// PROMOTIONAL; the revival is forwarded either way.
		if ((!agent.isAlive()) && (agent.getContentModel() != null)
				&& (agent.getStatus() != AgentDelegate.PROMOTIONAL)) {
			agent.setStatus(AgentDelegate.ALIVE);
		}
		agentsContensMgr.fireAgentRevive(agent);
		alarmMgr.fireAgentRevive(agent);
	}

	public AlarmManagerIF getAlarmMgr() {
		return alarmMgr;
	}

	public ResourceManager getResourceMgr() {
		return resourceMgr;
	}

	public SnmpMgrIF getSnmpIF() {
		return snmpIF;
	}
}
