/*
 * Tests the 4100P IRD producer (code 4500), built through AgentsContentAcquirer, filled by one
 * read and left with polling stopped. The tests check the input and CI beans read from the seed
 * and a cable tuner set that reaches the device. They also check that an S2 tuner set stores
 * DisEqc in the bean, that an out-of-range frequency sends nothing, and that BackupMgr4100P
 * restores saved input and output beans over local edits.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.agent4100P.backup.BackupMgr4100P;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A 4100P IRD (code 4500) joined the way the program joins a device: through contentMap.txt. */
public class Ird4100PProducerTest {
	private static final String IP = "127.0.2.1";
	/**
	 * Cable frequency OID; the seed holds 474000.
	 */
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private SimulatedDevice device;
	private P4100ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 4500);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		AgentDelegate agent = new AgentDelegate("ird/00:10:70:00:02:01/4500/-/-/P4100@" + IP);
		// buildAgentContentModel without agent.setStatus, which needs the topology view
		agent.setContentModel(new AgentContentModel());
		// The cast requires that the acquirer's producer choice for code 4500 is
		// P4100ContentBeanProducer.
		producer = (P4100ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		acquirer.acquirAgentContent(agent, false);
		// Stopping the poll keeps the read values fixed while the assertions run.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsBeansAndSetReachesDevice() {
		assertEquals(2, producer.getInputInfoBean().getInputType());
		assertEquals(474000, producer.getInputInfoBean().getCFrequency());
		// The seed gives slot 1 two program numbers and names its CI module.
		assertEquals(2, producer.getCiOutputInfoBean().getSlot1Pns().size());
		assertEquals("Conax", producer.getCiOutputInfoBean().getCiName1());

		// This producer takes frequency and symbol rate as strings, yet the device stores 498000
		// as an integer.
		assertEquals("success", producer.sinkTuner_CInputInfo(3, "498000", "6900"));
		assertEquals(new Integer32(498000), device.get(C_FREQ));
		assertEquals(498000, producer.getInputInfoBean().getCFrequency());
	}

	@Test
	public void s2TunerSetStoresDisEqcInBean() {
		assertEquals("success", producer.sinkTuner_S24BaiYiInputInfo("10600", "11750", "27500",
				1, 0, 2, 0, 0, 0, 0));
		// Of the integer arguments, only the sixth is 2, and that value is now kept in the bean as
		// well as being sent.
		assertEquals(2, producer.getInputInfoBean().getS2DisEqc());
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// "900000" is refused before any SET, so the seeded 474000 remains on the device.
		assertNotEquals("success", producer.sinkTuner_CInputInfo(3, "900000", "6900"));
		assertEquals(new Integer32(474000), device.get(C_FREQ));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("p4100", ".xml");
		BackupMgr4100P.getInstance().saveFile4Web(file.getPath(), producer);
		assertTrue(file.length() > 0);
		// The frequency and the audio language are changed so that restoring both beans can be
		// seen; the saved language is "eng".
		producer.getInputInfoBean().setCFrequency(500000);
		producer.getOutputInfoBean().setAudioLang("fre");
		// Both bean keys are named, so the input and output beans are restored together.
		BackupMgr4100P.getInstance().loadFile4Web(file.getPath(), producer,
				new String[] { BackupMgr4100P.INPUT_BEAN, BackupMgr4100P.OUTPUT_BEAN });
		assertEquals(474000, producer.getInputInfoBean().getCFrequency());
		assertEquals("eng", producer.getOutputInfoBean().getAudioLang());
	}
}
