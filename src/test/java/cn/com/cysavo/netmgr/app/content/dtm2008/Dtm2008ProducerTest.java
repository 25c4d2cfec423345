/*
 * Drives a DTM2008 content producer against a simulated SNMP device. Each test gets a new device
 * on a loopback address and a producer built through the same acquirer path the program uses, then
 * checks reads, writes that reach the device, and a configuration save and load. The join helper
 * stops the producer's automatic polling, so only the test's own calls touch the device. close
 * stops the device after each test. The code-6522 tests start a second device on an address of
 * their own and stop it in finally.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.TunerInputInfoPane;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A DTM2008 (code 6521) joined the way the program joins a device: through contentMap.txt. */
public class Dtm2008ProducerTest {
	/**
	 * Loopback address of the code-6521 device; the code-6522 tests use other addresses, so each
	 * simulated device has its own endpoint.
	 */
	private static final String IP = "127.1.25.20";
	/**
	 * OID holding the first tuner's cable frequency; tests read it straight from the device to see
	 * whether a set arrived.
	 */
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private SimulatedDevice device;
	/**
	 * Replaced by open before every test, so each test starts from a producer freshly read from a
	 * new device.
	 */
	private DTM2008ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		// The same device code goes into the agent descriptor in join, so the device and the
		// chosen producer match.
		device = new SimulatedDevice(IP, 6521);
		device.start();
		producer = join(IP, 6521);
	}

	private static DTM2008ContentBeanProducer join(String ip, int code) throws Exception {
		// the program's topology view is open while devices change status
		Globals.curEditor(new Editor(null, null));
		// The no-argument constructor is reached through reflection with setAccessible, so this
		// works whether or not it is public.
		Constructor<AgentsCntModel> c = AgentsCntModel.class.getDeclaredConstructor();
		c.setAccessible(true);
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, c.newInstance(), null, new SnmpMgrIFImpl());
		// Slash-separated descriptor whose third field carries the device code and whose last
		// field ends with @ and the address the producer talks to.
		AgentDelegate agent = new AgentDelegate("dtm/00:10:70:00:04:20/" + code + "/-/-/DTM2008@" + ip);
		// Builds the agent's content model; getContentProducer below returns the producer this
		// call created.
		acquirer.buildAgentContentModel(agent);
		// the status check has found the device answering
		agent.setAlive();
		DTM2008ContentBeanProducer p = (DTM2008ContentBeanProducer) agent.getContentProducer();
		// Without this, background polling could change the beans or the device between a test's
		// set and its asserts.
		p.stopAutoQuery();
		return p;
	}

	@After
	public void close() {
		device.stop();
	}

	/**
	 * First tuner's cable frequency; this throws if the bean holds no tuners.
	 */
	private int cFrequency(DTM2008InputInfoBean bean) {
		return bean.getTunerInputInfos().get(0).getTunerCInfo().getCableFrequency();
	}

	@Test
	public void readFillsBeansAndSetReachesDevice() {
		// 474000 is the frequency the first read brought in from the device.
		assertEquals(474000, cFrequency(producer.getInputInfoBean()));
		// A return of 0 means the set was accepted and sent.
		assertEquals(0, producer.sendTunerCInputInfo(0, 2, "498000", "6900"));
		assertEquals(new Integer32(498000), device.get(C_FREQ));
		// The bean already holds the new value, with no further read.
		assertEquals(498000, cFrequency(producer.getInputInfoBean()));
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// 13: the cable frequency is outside 48000..862000 kHz
		assertEquals(13, producer.sendTunerCInputInfo(0, 2, "900000", "6875"));
		// After a refusal the device still holds its starting frequency.
		assertEquals(new Integer32(474000), device.get(C_FREQ));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		// Deleted when the JVM exits, not when the test ends.
		File file = File.createTempFile("dtm2008", ".dev");
		file.deleteOnExit();
		HashMap<String, Object> beans = new HashMap<String, Object>();
		// the key BackupMgr4Dtm2008 saves the input bean under
		beans.put("DTM2008InputInfoBean", producer.getInputInfoBean());
		// Both beans go into one map, as a saved device file holds them.
		beans.put("DTM2008MuxInfoBean", producer.getMuxInfoBean());
		LoadAndSaveXMLTools.SaveFile(beans, file.getPath());
		// LoadFile returns an Object; the map it gives back uses the same keys that were saved.
		HashMap<?, ?> loaded = (HashMap<?, ?>) LoadAndSaveXMLTools.LoadFile(file.getPath());
		assertEquals(474000, cFrequency((DTM2008InputInfoBean) loaded.get("DTM2008InputInfoBean")));
		// The TS table header lists are compared with equals, element by element.
		assertEquals(producer.getMuxInfoBean().getTsTableHeaderInfos(),
				((DTM2008MuxInfoBean) loaded.get("DTM2008MuxInfoBean")).getTsTableHeaderInfos());
	}

	@Test
	public void code6522ReadsAndRefreshesMuxOutputs() throws Exception {
		// A device of its own, running next to the code-6521 device that open has already started.
		SimulatedDevice d6522 = new SimulatedDevice("127.1.25.21", 6522);
		d6522.start();
		try {
			DTM2008ContentBeanProducer p = join("127.1.25.21", 6522);
			// the output bit rate the seed holds for 104.17.9
			assertEquals(38000, p.getMuxInfoBean().getMuxOutInfos().get(0).getOutTotalBitRate());
			// 0 means the mux output refresh read succeeded.
			assertEquals(0, p.refreshMuxOutInfo());
		} finally {
			d6522.stop();
		}
	}

	@Test
	public void code6522QamOutputReachesDevice() throws Exception {
		SimulatedDevice d6522 = new SimulatedDevice("127.1.25.22", 6522);
		d6522.start();
		try {
			DTM2008ContentBeanProducer p = join("127.1.25.22", 6522);
			assertEquals(0, p.sendQamOutputInfo(0, 0, 2, "6900", "482000", "0", 0, 0));
			// The 482000 and 6900 strings reach the device as integers under their own OIDs.
			assertEquals(new Integer32(482000), d6522.get("1.3.6.1.4.1.1070.3.1.1.1001.4.3.0"));
			assertEquals(new Integer32(6900), d6522.get("1.3.6.1.4.1.1070.3.1.1.1001.4.4.0"));
		} finally {
			d6522.stop();
		}
	}

	@Test
	public void baiYiTunerShowsAndReadsBack18V() {
		DTM2008InputInfoBean bean = producer.getInputInfoBean();
		TunerInputInfo tuner = bean.getTunerInputInfos().get(0);
		TunerS2BaiYiInputInfo baiYi = new TunerS2BaiYiInputInfo();
		// 2 is the third entry of the OFF, 13V, 18V box
		baiYi.setLnbVoltage(2);
		tuner.setInputType(5);
		tuner.setTunerS24BaiYiInputInfo(baiYi);
		// The pane is built on the producer's bean for tuner index 0, with no parent.
		TunerInputInfoPane pane = new TunerInputInfoPane(null, bean, 0);
		pane.setInputInfo(tuner);
		// The pane reads the voltage back from the BaiYi entry set on the tuner.
		assertEquals(2, pane.getS2LnbVoltage());
	}
}
