/*
 * Runs an EC1300 content producer against a simulated device of code 5552 that is started fresh
 * for each test and stopped after it. Setup builds the producer through AgentsContentAcquirer for
 * an agent whose id carries that code, reads the device once to fill the beans and then stops
 * auto-query. Each test therefore starts from that single read. The tests cover the read itself,
 * one IP output set, two refused sets that must leave device and cache as read, and the loading of
 * saved system settings through BackupMgr4Ec1300.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.NameShowed;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** An EC1300 encoder (code 5552) joined as the program joins it: producer named by contentMap.txt. */
public class Ec1300ProducerTest {
	private static final String IP = "127.0.3.2";
	private static final String STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.106.4.1.0";
	private static final String IP_APPLY = "1.3.6.1.4.1.1070.3.1.1.106.4.17.0";
	private SimulatedDevice device;
	private EC1300ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 5552);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		// The id holds code 5552 and the simulated device's address, so the producer is created
		// for this device; the cast below fails if that code maps to another producer class.
		AgentDelegate agent = new AgentDelegate("enc/00:10:70:00:03:02/5552/-/-/EC1300@" + IP);
		agent.setContentModel(new AgentContentModel());
		producer = (EC1300ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		// This one read fills the beans the tests assert on.
		acquirer.acquirAgentContent(agent, false);
		// Stopped after the first read so the tests see only that read and their own sends.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsBeansAndIpSetReachesDevice() {
		assertEquals(1, producer.getIpInfoBean().getExternalBoardType());
		IpOutInfo ipOut = producer.getIpInfoBean().getIpOutInfos().get(0);
		assertEquals("192.168.10.20", ipOut.getStreamIp());
		assertEquals(2, ipOut.getIptvInfo().getIptvChannelInfos().size());
		assertEquals("224.1.1.2", ipOut.getIptvInfo().getIptvChannelInfos().get(1).getMulticastIp());
		assertEquals(1, producer.getEncodeInfoBean().getTransEncodeInfo().getTransEncodeParameter().getOutputTsId());

		// Channel 1 with TTL given as the string 32. A 0 return means sent: the device then holds
		// the new stream address, the apply flag reads 1, and the cached output's TTL is 32.
		assertEquals(0, producer.sendIpOutInfo4Single(1, "192.168.20.5", 4, "255.255.255.0", "32",
				"192.168.20.1", 2, "00:11:22:33:44:02"));
		assertEquals(new IpAddress("192.168.20.5"), device.get(STREAM_IP));
		assertEquals(new Integer32(1), device.get(IP_APPLY));
		assertEquals(32, ipOut.getTtl());
	}

	@Test
	public void ttlOutOfRangeIsRefusedAndNothingSent() {
		// A TTL of 300 is refused before any SET, so the stream address keeps its read value and
		// the apply flag stays 0.
		assertNotEquals(0, producer.sendIpOutInfo4Single(1, "192.168.20.5", 4, "255.255.255.0", "300",
				"192.168.20.1", 2, "00:11:22:33:44:02"));
		assertEquals(new IpAddress("192.168.10.20"), device.get(STREAM_IP));
		assertEquals(new Integer32(0), device.get(IP_APPLY));
	}

	@Test
	public void failedMulticastTableSendFailsIpSetAndKeepsCache() {
		IpOutInfo ipOut = producer.getIpInfoBean().getIpOutInfos().get(0);
		// With the cached second multicast channel removed, the table send fails and -1 comes
		// back. The apply flag is never set and the cached TTL keeps its read value 64.
		ipOut.getIptvInfo().getIptvChannelInfos().remove(1);
		assertEquals(-1, producer.sendIpOutInfo4Single(1, "192.168.20.5", 4, "255.255.255.0", "32",
				"192.168.20.1", 2, "00:11:22:33:44:02"));
		assertEquals(new Integer32(0), device.get(IP_APPLY));
		assertEquals(64, ipOut.getTtl());
	}

	@Test
	public void savedSystemSettingsLoadBackEqual() throws Exception {
		File file = File.createTempFile("ec1300", ".dev");
		HashMap<String, Object> saved = new HashMap<String, Object>();
		saved.put("EC1300SystemInfoBean", producer.getSystemInfoBean());
		LoadAndSaveXMLTools.SaveFile(saved, file.getPath());

		// Changed after saving, so the copy below must bring back the saved 127.0.0.1.
		producer.getSystemInfoBean().setTrapIp("10.9.9.9");

		BackupMgr4Ec1300 mgr = BackupMgr4Ec1300.getInstance();
		set(mgr, "saveBeans", LoadAndSaveXMLTools.LoadFile(file.getPath()));
		// Marks the system bean as chosen, as the selection dialog would; the key matches the one
		// used in the saved map.
		HashMap<String, NameShowed> chosen = new HashMap<String, NameShowed>();
		NameShowed ns = new NameShowed();
		ns.setShow(true);
		chosen.put("EC1300SystemInfoBean", ns);
		set(mgr, "loadBeans", chosen);
		// copyData moves the chosen saved bean into the producer. The trap IP returns to the saved
		// value and the device IP stays the simulated device's address.
		mgr.copyData(producer);

		assertEquals("127.0.0.1", producer.getSystemInfoBean().getTrapIp());
		assertEquals("127.0.3.2", producer.getSystemInfoBean().getDeviceIp());
		file.delete();
	}

	/** the file chooser and selection dialog of XMLTools.loadFile fill these two maps */
	private static void set(XMLTools mgr, String name, Object value) throws Exception {
		// The field is looked up on XMLTools, where it is declared, then written on the
		// BackupMgr4Ec1300 instance passed in.
		Field f = XMLTools.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(mgr, value);
	}
}
