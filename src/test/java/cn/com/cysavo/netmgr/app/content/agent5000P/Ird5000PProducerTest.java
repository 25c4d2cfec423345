package cn.com.cysavo.netmgr.app.content.agent5000P;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A 5000P IRD (code 5000) joined the way the program joins a device: through contentMap.txt. */
public class Ird5000PProducerTest {
	private static final String IP = "127.0.2.3";
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private SimulatedDevice device;
	private P5000ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 5000);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		AgentDelegate agent = new AgentDelegate("ird/00:10:70:00:02:03/5000/-/-/P5000@" + IP);
		// buildAgentContentModel without agent.setStatus, which needs the topology view
		agent.setContentModel(new AgentContentModel());
		// The cast throws ClassCastException if contentMap.txt maps code 5000 in the descriptor to
		// a different producer.
		producer = (P5000ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		acquirer.acquirAgentContent(agent, false);
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	private int cableFrequency() {
		// Only the first tuner entry is checked.
		return producer.getInputInfoBean().getTunerInputInfos().get(0).getTunerCInfo().getCableFrequency();
	}

	@Test
	public void readFillsInputAndSetReachesDevice() {
		assertEquals(474000, cableFrequency());
		// Success is 0 for this producer. The string "498000" reaches the device unscaled.
		assertEquals(0, producer.sendTunerCInputInfo(3, "498000", "6900"));
		assertEquals(new Integer32(498000), device.get(C_FREQ));
		assertEquals(498000, cableFrequency());
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// "900000" is refused before sending, so the device keeps its starting 474000.
		assertNotEquals(0, producer.sendTunerCInputInfo(3, "900000", "6900"));
		assertEquals(new Integer32(474000), device.get(C_FREQ));
	}
}
