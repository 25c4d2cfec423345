/*
 * Checks the ECMX3000 encoder producer against a new simulated device started before and stopped
 * after each test, so values one test writes never reach the next. The agent is wired by hand: an
 * empty content model, a producer the acquirer creates from the agent's code, one full read, then
 * auto-query stopped. The beans therefore hold the device's seeded values when a test starts.
 * Tests cover the read, system, IP and mux sets, refusal of an empty unit name, ECM parsing from a
 * seeded PMT, and a save/load round-trip.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OctetString;

import com.obrinia.tsdump.program.ProgramListBean;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** An ECMX3000 encoder (code 5551) joined as the program joins it: producer named by contentMap.txt. */
public class Ecmx3000ProducerTest {
	private static final String IP = "127.0.3.4";
	private static final String UNIT_NAME = "1.3.6.1.4.1.1070.3.1.1.1.0";
	private static final String TRAP_IP = "1.3.6.1.4.1.1070.3.1.1.9.0";
	private static final String GATEWAY_MAC = "1.3.6.1.4.1.1070.3.1.1.106.4.20.0";
	private SimulatedDevice device;
	private Agent3000ECMXContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		// The unit name "ECMX-A" given here is what the read and refusal tests compare against.
		device = new SimulatedDevice(IP, 5551, "ECMX-A", null);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		AgentDelegate agent = new AgentDelegate("enc/00:10:70:00:03:04/5551/-/-/ECMX3000@" + IP);
		agent.setContentModel(new AgentContentModel());
		producer = (Agent3000ECMXContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		acquirer.acquirAgentContent(agent, false);
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsBeansAndSystemSetReachesDevice() {
		assertEquals(256, producer.getMuxInfoBean().getEncoderPmtPid());
		assertEquals(1, producer.getMuxInfoBean().getPacketSize());
		assertEquals("ECMX-A", producer.getSystemInfoBean().getUnitName());

		assertEquals("success", producer.sinkSystemInfo("ECMX-B", IP, "255.0.0.0", "127.0.0.1", "127.0.0.9"));
		assertEquals(new OctetString("ECMX-B"), device.get(UNIT_NAME));
		assertEquals(new IpAddress("127.0.0.9"), device.get(TRAP_IP));
	}

	/**
	 * An empty unit name gives "nullError" and nothing is written: both the name and the trap IP
	 * keep their seeded values.
	 */
	@Test
	public void emptyUnitNameIsRefusedAndNothingSent() {
		assertEquals("nullError", producer.sinkSystemInfo("", IP, "255.0.0.0", "127.0.0.1", "127.0.0.9"));
		assertEquals(new OctetString("ECMX-A"), device.get(UNIT_NAME));
		assertEquals(new IpAddress("127.0.0.1"), device.get(TRAP_IP));
	}

	/**
	 * The first call, with a null MAC, must still succeed. The second must write the MAC text as
	 * an octet string to GATEWAY_MAC.
	 */
	@Test
	public void ipOutputSavedWithoutMacThenWithMacReachesDevice() {
		assertEquals("success", producer.sinkIpMoreOutInfo(0, "192.168.10.21", 7, "255.255.255.0", 64,
				"192.168.10.1", 0, null));
		assertEquals("success", producer.sinkIpMoreOutInfo(0, "192.168.10.21", 7, "255.255.255.0", 64,
				"192.168.10.1", 0, "00:11:22:33:44:02"));
		assertEquals(new OctetString("00:11:22:33:44:02"), device.get(GATEWAY_MAC));
	}

	@Test
	public void muxApplyReachesTheDevice() {
		assertEquals("success", producer.sinkMuxInfo(1, 256, 257, 258, "ECMX3000-SIM", 1, 1, 1, 4200));
		assertEquals(new Integer32(1), device.get("1.3.6.1.4.1.1070.3.1.1.106.5.8.0"));
	}

	@Test
	public void encoderProgramHasNoEcmOfTheScrambledAsiProgram() {
		// the ASI program's PMT carries a CA descriptor (CA system 0x0B00, ECM PID 500) at program level
		device.set("1.3.6.1.4.1.1070.3.2.3.1.4.0", SimulatedDevice.parseValue("x",
				"02b0230001c10000e101f00609040b00e1f402e101f00004e102f0060a04656e670069b2219c"));
		producer.refreshMuxInfo();

		assertEquals(2, producer.getMuxInfoBean().getInProgramInfos().size());
		// There are exactly two input programs. The one on channel 1 lists the single ECM PID from
		// the seeded descriptor, and a program on any other channel lists none.
		for (ProgramListBean program : producer.getMuxInfoBean().getInProgramInfos()) {
			assertEquals(program.getChannel() == 1 ? 1 : 0, program.getEcmPIDs().size());
		}
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("ecmx3000", ".xml");
		assertEquals(Agent3000ECMXFileManager.SUCCESS, new Agent3000ECMXFileManager(producer, "ECMX").saveFile(file));

		producer.getSystemInfoBean().setTrapIp("10.9.9.9");
		producer.getMuxInfoBean().setEncoderPmtPid(999);
		// A second file manager does the load, and its system and mux sections are enabled before
		// openNetFile. Only enabled sections are expected to be copied back.
		Agent3000ECMXFileManager loader = new Agent3000ECMXFileManager(producer, "ECMX");
		loader.getBean().setEnableSystemBean(true);
		loader.getBean().setEnableMuxInfoBean(true);
		assertEquals(Agent3000ECMXFileManager.SUCCESS, loader.openNetFile(file));

		assertEquals("127.0.0.1", producer.getSystemInfoBean().getTrapIp());
		assertEquals(256, producer.getMuxInfoBean().getEncoderPmtPid());
		file.delete();
	}
}
