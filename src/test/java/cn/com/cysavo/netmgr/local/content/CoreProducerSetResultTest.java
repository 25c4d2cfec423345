/*
 * Starts a simulated device and checks the producer's send methods by their return codes. A stored
 * value gives 1. For an object the device does not hold, the string and IP sends give -1 but the
 * integer send gives 0.
 */
package cn.com.cysavo.netmgr.local.content;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import org.junit.Test;
import org.snmp4j.smi.OctetString;

import simdevice.SimulatedDevice;

/**
 * A SET reports success only when the device takes it: one the device refuses reports failure,
 * with the value each send method uses for it.
 */
public class CoreProducerSetResultTest {
	private static final String IP = "127.16.31.6";
	private static final String UNIT_NAME = "1.3.6.1.4.1.1070.3.1.1.1.0";
	private static final String NOT_HELD = "1.3.6.1.4.1.1070.3.1.1.250.0";

	@Test
	public void refusedSetReportsFailure() throws Exception {
		SimulatedDevice device = new SimulatedDevice(IP, 2222);
		device.start();
		try {
			AgentContentBeanProducer producer = new AgentContentBeanProducer();
			producer.initBeanProducer(null, new SnmpMgrIFImpl(),
					new AgentDelegate("g/00:10:70:00:16:31/2222/-/-/SIM@" + IP));
			// Success is also confirmed by reading the value back from the device itself.
			assertEquals(1, producer.sendStringVariableToAgent("lab", UNIT_NAME));
			assertEquals(new OctetString("lab"), device.get(UNIT_NAME));
			assertEquals(-1, producer.sendStringVariableToAgent("lab", NOT_HELD));
			assertEquals(0, producer.sendIntegerToAgent(1, NOT_HELD));
			assertEquals(-1, producer.sendIPVariableToAgent("127.0.0.1", NOT_HELD));
		} finally {
			// Stopped in finally so the port is freed even when an assertion fails.
			device.stop();
		}
	}
}
