/*
 * Detects a running simulated device and registers it in the shared agent map. It then stops and
 * restarts the device, calling checkAgents by hand and recording death and revive events through
 * an overridden runtime. The tree model, manager UI, counter model and topology view are built
 * first because a status change updates them. A second test checks that the last setTaskPeriod
 * call decides both settings.
 */
package cn.com.cysavo.netmgr.local.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.cysavo.netmgr.app.AgentsCntUI;
import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.AgentsMgrUI;
import cn.com.cysavo.netmgr.app.ui.TopoLogyUI;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import simdevice.SimulatedDevice;

/**
 * The status checker marks a device dead when its agent stops (the alarm centre is told once)
 * and alive again when it answers. Needs a display (the alarm centre and the topology view, which
 * a status change updates, build windows):
 * HEADLESS=false under xvfb-run.
 */
public class CoreStatusCheckerTest {

	@Test
	public void stoppedAgentIsMarkedDeadThenRevives() throws Exception {
		final List<String> alarms = new ArrayList<String>();
		// The overrides only record each event with its address, in order, so the test can count
		// how often each fires.
		AgentsMgrRunTime runTime = new AgentsMgrRunTime(new AgentsMgrRunState()) {
			public void fireAgentDeath(AgentDelegate agent) {
				alarms.add("death " + agent.getIp());
			}

			public void fireAgentRevive(AgentDelegate agent) {
				alarms.add("revive " + agent.getIp());
			}
		};
		// The recording runtime goes into the shared static field before the models and views are
		// wired.
		AgentsMgrUIFrame2.runTime = runTime;
		ResourceManager resourceMgr = runTime.getResourceMgr();
		AgentsMgrTreeModel model = AgentsMgrTreeModel.getInstance();
		model.setResourceMgr(resourceMgr);
		resourceMgr.setUi_model(model);
		AgentsMgrUI ui = new AgentsMgrUI(model);
		AgentsCntUIModel cntModel = new AgentsCntUIModel();
		cntModel.setAgentsCntUi(new AgentsCntUI(cntModel));
		ui.setAgentsCntUiModel(cntModel);
		new TopoLogyUI();

		SimulatedDevice device = new SimulatedDevice("127.0.0.5", 2222);
		device.start();
		SnmpMgrIFImpl snmp = new SnmpMgrIFImpl();
		AgentDelegate agent = new AgentDetector(snmp).sendSNMPPackage("127.0.0.5", false);
		agent.setAlive();
		// The map is static and shared, so the entry is removed again in finally.
		ResourceManager.agentDelegates.put(agent.getId(), agent);
		AgentsStatusChecker checker = new AgentsStatusChecker(resourceMgr, snmp);
		try {
			device.stop();
			// Two checks with the device down must still give a single death alarm.
			checker.checkAgents();
			checker.checkAgents();
			assertFalse(agent.isAlive());
			assertEquals("[death 127.0.0.5]", alarms.toString());

			device.start();
			// One check after the restart is enough to revive the agent.
			checker.checkAgents();
			assertTrue(agent.isAlive());
			assertEquals("[death 127.0.0.5, revive 127.0.0.5]", alarms.toString());
		} finally {
			ResourceManager.agentDelegates.remove(agent.getId());
			device.stop();
		}
	}

	@Test
	public void pollingPeriodCanBeChangedAndPollingStopped() {
		AgentsStatusChecker checker = new AgentsStatusChecker(null, null);
		// The last call, with 60 and 0, sets both the period and the ping flag that the assertions
		// read.
		checker.setTaskPeriod(30, 1);
		checker.setTaskPeriod(60, 1);
		checker.setTaskPeriod(60, 0);
		assertEquals(60, checker.getTaskPeriod());
		assertEquals(0, checker.getPingEnable());
	}
}
