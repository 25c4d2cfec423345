package cn.com.cysavo.netmgr.local.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;

import org.junit.Test;

import simdevice.SimulatedDevice;

/**
 * A search by one address (ping, then the SNMP probe) finds the device started there with its
 * type and name; an address with no agent gives nothing.
 */
public class CoreSearchByIpTest {

	@Test
	public void oneAddressFindsTheDeviceWithItsType() throws Exception {
		// The second argument comes back as the device type and as the number in the name,
		// SIM-4444.
		SimulatedDevice device = new SimulatedDevice("127.0.0.4", 4444);
		device.start();
		try {
			ResourceManager resourceMgr = new ResourceManager(null, new SnmpMgrIFImpl(), null);
			AgentDelegate agent = resourceMgr.getAgentOfIP("127.0.0.4", false, null, false);
			assertEquals(4444, agent.getDeviceType());
			assertEquals("127.0.0.4", agent.getIp());
			assertEquals("SIM-4444", agent.getName());
			// An address with no simulated device gives null, not an empty delegate.
			assertNull(resourceMgr.getAgentOfIP("127.0.0.6", false, null, false));
		} finally {
			device.stop();
		}
	}
}
