/*
 * Runs the alarm centre's trap receiver on a local UDP address taken from the snmp4j.listenAddress
 * property and sends it SNMP v1 traps with snmp4j. The first test writes trapmap.xml and registers
 * a forwarding host for the agent address. It then checks the buffered trap's level, OID, device
 * name, channel and description, and that the host receives the same variable bindings. The second
 * test checks that a trap carrying only three bindings still reaches the buffer with its device
 * name and channel. Both tests put a fresh run time in AgentsMgrUIFrame2.runTime before starting
 * the alarm manager, as main does.
 */
package cn.com.cysavo.netmgr.alarm;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import cn.com.cysavo.netmgr.alarm.trapreceiver.TrapDispatcherThread;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * A v1 trap sent to the alarm centre's receiver reaches its trap buffer, mapped through trapmap.xml, and is
 * forwarded to the hosts set for its device (as the TM3000Plus system pane sets them).
 */
public class AlarmTrapReceiveTest {

	@Test
	public void v1TrapReachesBufferWithLevelFromTrapMap() throws Exception {
		// The mapping has a general entry for the enterprise and a specific one. The asserted OID
		// is the specific entry's id, so the trap must take its ERROR level rather than the
		// general entry's INFO.
		FileWriter w = new FileWriter(AlarmManager.TRAP_MAP_FILE);
		w.write("<trapmapping><trap id=\"1.3.6.1.4.1.1070\" level=\"INFO\" type=\"Unknown\" descript=\"u\">none</trap>"
				+ "<trap id=\"1.3.6.1.4.1.1070.3.1.1.19\" level=\"ERROR\" type=\"Signal\" descript=\"Signal Off\">check</trap></trapmapping>");
		w.close();
		// The trap target below sends to the same address, so the receiver is expected to listen
		// where this property points.
		System.setProperty("snmp4j.listenAddress", "udp:127.0.0.1/16205");
		AgentsMgrUIFrame2.runTime = new AgentsMgrRunTime(new AgentsMgrRunState());
		AlarmManagerIF alarmMgr = AlarmManager.getInstance();
		alarmMgr.start();
		// A Vector because the responder adds to it on snmp4j's thread while the test thread reads
		// it.
		final Vector<PDU> forwarded = new Vector<PDU>();
		// The forwarding host listens on port 162, the standard SNMP trap port, at the address
		// registered for the agent below.
		Snmp host = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.5.9/162")));
		host.addCommandResponder(new CommandResponder() {
			public void processPdu(CommandResponderEvent event) {
				forwarded.add(event.getPDU());
			}
		});
		host.listen();
		// Maps the agent address to the list of hosts its traps are forwarded to.
		HashMap<String, List<String>> ips = new HashMap<String, List<String>>();
		ips.put("127.0.5.1", Arrays.asList("127.0.5.9"));
		TrapDispatcherThread.getInstance().setIps(ips);

		PDUv1 pdu = new PDUv1();
		pdu.setType(PDU.V1TRAP);
		pdu.setEnterprise(new OID("1.3.6.1.4.1.1070"));
		pdu.setAgentAddress(new IpAddress("127.0.5.1"));
		pdu.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
		pdu.setSpecificTrap(19);
		// device name, -, channel, -, -, description: the bindings the parser reads
		String[] values = { "MX-1", "0", "2", "0", "0", "Signal Off" };
		// The binding OIDs are the trap OID followed by .1 to .6, in the order of values.
		for (int i = 0; i < values.length; i++) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.19." + (i + 1)), new OctetString(values[i])));
		}
		// The target must be version 1 to carry a PDUv1 trap.
		CommunityTarget target = new CommunityTarget(GenericAddress.parse("udp:127.0.0.1/16205"), new OctetString("public"));
		target.setVersion(SnmpConstants.version1);
		// Port 0 lets the system pick any free local port for the sender.
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0")));
		TrapEntityIF trap = null;
		// the receiver binds in its own thread, so the trap is sent again until it has arrived
		for (int i = 0; i < 20 && trap == null; i++) {
			// Each pass sends the trap, waits 500 ms and looks for a buffered trap from the agent
			// address, up to 20 times, about ten seconds. If the trap never arrives, trap stays
			// null and the asserts below throw.
			snmp.trap(pdu, target);
			Thread.sleep(500);
			for (TrapEntityIF t : alarmMgr.getTrapEntities())
				if ("127.0.5.1".equals(t.getIp()))
					trap = t;
		}
		// A separate wait of up to ten seconds for the forwarded copy; if none arrives,
		// forwarded.get(0) throws.
		for (int i = 0; i < 20 && forwarded.isEmpty(); i++)
			Thread.sleep(500);
		// Closes only the sockets this test opened; the receiver is left running.
		snmp.close();
		host.close();

		assertEquals("ERROR", trap.getSecurityLevel());
		assertEquals("1.3.6.1.4.1.1070.3.1.1.19", trap.getOid());
		assertEquals("127.0.5.1", trap.getIp());
		assertEquals("MX-1", trap.getDeviceName());
		assertEquals("2", trap.getChannel());
		assertEquals("Signal Off", trap.getTrapDescription());
		// The forwarded PDU is compared by its variable bindings only.
		assertEquals(pdu.getVariableBindings(), forwarded.get(0).getVariableBindings());
	}

	/**
	 * trapmap.xml is not rewritten here, so whatever mapping file is present is used.
	 */
	@Test
	public void v1TrapWithThreeBindingsStillReachesBuffer() throws Exception {
		System.setProperty("snmp4j.listenAddress", "udp:127.0.0.1/16205");
		AgentsMgrUIFrame2.runTime = new AgentsMgrRunTime(new AgentsMgrRunState());
		AlarmManagerIF alarmMgr = AlarmManager.getInstance();
		alarmMgr.start();
		PDUv1 pdu = new PDUv1();
		pdu.setType(PDU.V1TRAP);
		pdu.setEnterprise(new OID("1.3.6.1.4.1.1070"));
		pdu.setAgentAddress(new IpAddress("127.0.5.3"));
		pdu.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
		pdu.setSpecificTrap(19);
		// Only device name, an unused value and channel are sent; there is no description binding.
		String[] values = { "MX-3", "0", "4" };
		for (int i = 0; i < values.length; i++) {
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.19." + (i + 1)), new OctetString(values[i])));
		}
		CommunityTarget target = new CommunityTarget(GenericAddress.parse("udp:127.0.0.1/16205"), new OctetString("public"));
		target.setVersion(SnmpConstants.version1);
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0")));
		TrapEntityIF trap = null;
		for (int i = 0; i < 20 && trap == null; i++) {
			snmp.trap(pdu, target);
			Thread.sleep(500);
			for (TrapEntityIF t : alarmMgr.getTrapEntities())
				if ("127.0.5.3".equals(t.getIp()))
					trap = t;
		}
		snmp.close();

		// Device name and channel are still expected from the first and third bindings.
		assertEquals("MX-3", trap.getDeviceName());
		assertEquals("4", trap.getChannel());
	}
}
