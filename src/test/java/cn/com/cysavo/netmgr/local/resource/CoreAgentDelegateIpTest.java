/*
 * Checks that both spellings of the address accessors read and write one value, and that status
 * changes work on an agent with no address.
 */
package cn.com.cysavo.netmgr.local.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The 001 callers (getIP/setIP) and the 036/alarm callers (getIp/setIp) see one address.
 */
public class CoreAgentDelegateIpTest {

	@Test
	public void bothNamesShareTheAddress() {
		AgentDelegate a = new AgentDelegate();
		a.setIP("127.0.0.2");
		assertEquals("127.0.0.2", a.getIp());
		AgentDelegate b = new AgentDelegate();
		b.setIp("127.0.0.3");
		assertEquals("127.0.0.3", b.getIP());
	}

	@Test
	public void agentWithoutAddressTakesAStatus() {
		AgentDelegate a = new AgentDelegate();
		// With no address set, going alive then dead must still end in DEAD.
		a.setAlive();
		a.setDeath();
		assertEquals(AgentDelegate.DEAD, a.getStatus());
	}
}
