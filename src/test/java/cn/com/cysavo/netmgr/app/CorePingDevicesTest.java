package cn.com.cysavo.netmgr.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.cysavo.netmgr.app.ui.TopoLogyUI;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.collector.RunCmd;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.AgentDetector;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import simdevice.SimulatedDevice;

/**
 * The device tree toolbar's Ping Devices runs one status pass at once: a stopped device turns
 * failed, a restarted one live. Needs a display (the alarm centre and the topology view, which a
 * status change updates, build windows): HEADLESS=false under xvfb-run.
 */
public class CorePingDevicesTest {

	@Test
	public void pingMarksStoppedDeviceFailedAndRestartedLive() throws Exception {
		final LinkedBlockingQueue<String> alarms = new LinkedBlockingQueue<String>();
		AgentsMgrRunTime runTime = new AgentsMgrRunTime(new AgentsMgrRunState()) {
			public void fireAgentDeath(AgentDelegate agent) {
				alarms.add("death " + agent.getIp());
			}

			public void fireAgentRevive(AgentDelegate agent) {
				alarms.add("revive " + agent.getIp());
			}
		};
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

		SimulatedDevice device = new SimulatedDevice("127.31.1.2", 2222);
		device.start();
		AgentDelegate agent = new AgentDetector(runTime.getSnmpIF()).sendSNMPPackage("127.31.1.2", false);
		agent.setAlive();
		ResourceManager.agentDelegates.put(agent.getId(), agent);
		ActionEvent ping = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ping agents");
		try {
			device.stop();
			ui.getDeviceMgrCntl().actionPerformed(ping);
			assertEquals("death 127.31.1.2", alarms.poll(30, TimeUnit.SECONDS));
			assertEquals(1, agent.getStatus());

			device.start();
			ui.getDeviceMgrCntl().actionPerformed(ping);
			assertEquals("revive 127.31.1.2", alarms.poll(30, TimeUnit.SECONDS));
			assertEquals(0, agent.getStatus());
		} finally {
			device.stop();
		}
	}

	/** The ping runner returns a command's whole output, though it is more than a pipe holds. */
	@Test(timeout = 30000)
	public void commandWritingMoreThanAPipeHoldsReturnsItsOutput() {
		StringBuilder expected = new StringBuilder();
		for (int i = 1; i <= 20000; i++) {
			expected.append(i).append('\n');
		}
		RunCmd cmd = new RunCmd("seq 1 20000");
		cmd.run();
		assertTrue(cmd.result);
		assertEquals(expected.toString(), cmd.stdout.toString());
	}
}
