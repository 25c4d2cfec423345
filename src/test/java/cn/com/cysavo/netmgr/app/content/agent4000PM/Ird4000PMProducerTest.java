/*
 * Tests the 4000PM IRD producer (code 4001), built through AgentsContentAcquirer, read once and
 * left with polling stopped. The tests cover reading and setting the cable tuner frequency,
 * refusing a frequency out of range, a save and load through BackupMgr4Pm4000, and the input
 * pane's scaling of typed text. A last test shows that a mux apply returns "success" only when the
 * device accepts the SET. Unlike the integer-returning producers, this one reports results as
 * strings.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000InputInfoPane;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A 4000PM (code 4001) joined the way the program joins a device: through contentMap.txt. */
public class Ird4000PMProducerTest {
	private static final String IP = "127.0.2.5";
	/**
	 * The cable frequency OID; the seed holds 47400.
	 */
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	/**
	 * This OID has no value on the device until a test sets one.
	 */
	private static final String MUX_APPLY = "1.3.6.1.4.1.1070.3.1.1.104.17.7.0";
	private SimulatedDevice device;
	private Agent4000PMContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 4001);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		AgentDelegate agent = new AgentDelegate("ird/00:10:70:00:02:05/4001/-/-/PM4000@" + IP);
		// buildAgentContentModel without agent.setStatus, which needs the topology view
		agent.setContentModel(new AgentContentModel());
		// The acquirer chooses the producer class, and the cast requires it to be
		// Agent4000PMContentBeanProducer.
		producer = (Agent4000PMContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		acquirer.acquirAgentContent(agent, false);
		// Stopping the poll keeps background reads from changing the bean between the assertions.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsInputAndSetReachesDevice() {
		assertEquals(47400, producer.getInputInfoBean().getCCableFrequency());
		// The frequency 49800 is passed as an int, in the same unit as the 47400 read back.
		assertEquals("success", producer.sinkTuner_CInputInfo(3, 49800, 6900));
		assertEquals(new Integer32(49800), device.get(C_FREQ));
		assertEquals(49800, producer.getInputInfoBean().getCCableFrequency());
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// A frequency of 90000 is refused before sending, so the device still holds the seeded
		// 47400.
		assertNotEquals("success", producer.sinkTuner_CInputInfo(3, 90000, 6900));
		assertEquals(new Integer32(47400), device.get(C_FREQ));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("backupmgr4pm4000", ".xml");
		new BackupMgr4Pm4000().saveFile4Web(file.getPath(), producer);
		// A non-empty file shows that the save wrote something before the bean is altered.
		assertTrue(file.length() > 0);
		producer.getInputInfoBean().setCCableFrequency(50000);
		// Only the input bean is named, so only it is restored, bringing 50000 back to 47400.
		new BackupMgr4Pm4000().loadFile4Web(file.getPath(), producer, new String[] { BackupMgr4Pm4000.BEAN_INPUT });
		assertEquals(47400, producer.getInputInfoBean().getCCableFrequency());
	}

	@Test
	public void inputPaneShowsAndReadsTheCableFrequency() throws Exception {
		// a device reporting 0 (unset), then the user typing a whole number
		producer.getInputInfoBean().setCCableFrequency(0);
		PM4000InputInfoPane pane = new PM4000InputInfoPane(producer.getInputInfoBean());
		assertEquals(0, pane.getCCableFrequency());
		// Reflection reaches the pane's private text field so the test can type into it.
		java.lang.reflect.Field f = PM4000InputInfoPane.class.getDeclaredField("jtfCCableFreq");
		f.setAccessible(true);
		((javax.swing.JTextField) f.get(pane)).setText("498");
		// The pane scales typed text by 100: typing "498" gives 49800, matching the bean's unit.
		assertEquals(49800, pane.getCCableFrequency());
	}

	@Test
	public void muxApplyIsSuccessOnlyWhenTheDeviceTakesIt() {
		// the simulated device holds no apply command, so it refuses the SET
		assertNotEquals("success", producer.sinkMuxInfo(0, -1, -1));
		// Giving the OID a value lets the device accept the SET that it refused just before.
		device.set(MUX_APPLY, new Integer32(0));
		assertEquals("success", producer.sinkMuxInfo(0, -1, -1));
		// A successful apply leaves the apply OID at 1.
		assertEquals(new Integer32(1), device.get(MUX_APPLY));
	}
}
