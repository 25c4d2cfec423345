package cn.com.cysavo.netmgr.app.content.mux802;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.lang.reflect.Constructor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.loadAndSave.FileProcessMgr;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A MUX802 (code 2333) joined the way the program joins a device: through contentMap.txt. */
public class Mux802ProducerTest {
	private static final String IP = "127.0.4.4";
	private static final String TS_ID = "1.3.6.1.4.1.1070.3.4.1.1.4.0";
	private SimulatedDevice device;
	private Mux802ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 2333);
		device.start();
		// the program's topology view is open while devices change status
		Globals.curEditor(new Editor(null, null));
		Constructor<AgentsCntModel> c = AgentsCntModel.class.getDeclaredConstructor();
		c.setAccessible(true);
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, c.newInstance(), null, new SnmpMgrIFImpl());
		AgentDelegate agent = new AgentDelegate("mux/00:10:70:00:04:04/2333/-/-/MUX802@" + IP);
		acquirer.buildAgentContentModel(agent);
		producer = (Mux802ContentBeanProducer) agent.getContentProducer();
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsBeansAndSetReachesDevice() {
		assertEquals("MUX802 lab", producer.getSystemInfoBean().getUnitName());
		assertEquals("MUX802-0001", producer.getSystemInfoBean().getSerialNumber());
		// the input PAT/SDT sections are read through the MUX802 section MIB: one program per input
		assertEquals(8, producer.getMuxInfoBean().getInProgramInfos().size());
		assertEquals("success", producer.sinkTsOutSettingInfo(101, 18, 1, 1, 188, 38000, 0, 0, 0, 0));
		assertEquals(new Integer32(18), device.get(TS_ID));
		assertEquals(18, (int) producer.getTsOutSettingInfoBean().getTsId());
	}

	@Test
	public void refusedTsIdSendsNothing() {
		assertNotEquals("success", producer.sinkTsOutSettingInfo(101, 70000, 1, 1, 188, 38000, 0, 0, 0, 0));
		assertEquals(new Integer32(17), device.get(TS_ID));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		assertEquals("success", producer.sinkTsOutSettingInfo(101, 18, 1, 1, 188, 38000, 0, 0, 0, 0));
		File file = File.createTempFile("mux802", ".xml");
		new FileProcessMgr("all", producer).saveNetFile(file);
		producer.getTsOutSettingInfoBean().setTsId(5);
		assertEquals(1, new FileProcessMgr("all", producer).openNetFile(file));
		assertEquals(18, (int) producer.getTsOutSettingInfoBean().getTsId());
	}
}
