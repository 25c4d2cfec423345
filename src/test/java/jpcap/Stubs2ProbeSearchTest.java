/*
 * Selects the loopback capture interface, starts the shared packet receiver and runs two simulated
 * devices. It then searches their two addresses through ResourceManager. Each found agent's device
 * type must equal the second argument its device was created with.
 */
package jpcap;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import simdevice.SimulatedDevice;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.collector.PacketReceive;
import cn.com.cysavo.netmgr.local.etc.LoginCallback;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;

/**
 * A search of two addresses probes them by ARP/ICMP through the jpcap stand-in, collects the replies
 * PacketReceive captures, and asks the answering addresses over SNMP.
 */
public class Stubs2ProbeSearchTest {

	@Test
	public void searchOfTwoAddressesFindsBothDevices() throws Exception {
		// If several interfaces have a loopback first address, the last one found is selected.
		for (NetworkInterface ni : JpcapCaptor.getDeviceList())
			if (ni.addresses.length > 0 && ni.addresses[0].address.isLoopbackAddress())
				LoginCallback.getInstance().setSelectInterface(ni);
		PacketReceive receiver = PacketReceive.getInstance();
		// Started before the search, so the replies to the probes are captured.
		receiver.start();
		SimulatedDevice mux = new SimulatedDevice("127.1.6.12", 2222);
		SimulatedDevice ird = new SimulatedDevice("127.1.6.13", 4444);
		mux.start();
		ird.start();
		try {
			HashSet<String> ips = new HashSet<String>();
			ips.add("127.1.6.12");
			ips.add("127.1.6.13");
			List<AgentDelegate> found = new ResourceManager(null, new SnmpMgrIFImpl(), null).getAgentOfIps(ips,
					false, null, false);
			// A TreeMap sorts by address, so the string comparison does not depend on the order in
			// which agents are found.
			Map<String, Integer> types = new TreeMap<String, Integer>();
			for (AgentDelegate a : found)
				types.put(a.getIp(), a.getDeviceType());
			assertEquals("{127.1.6.12=2222, 127.1.6.13=4444}", types.toString());
		} finally {
			mux.stop();
			ird.stop();
		}
	}
}
