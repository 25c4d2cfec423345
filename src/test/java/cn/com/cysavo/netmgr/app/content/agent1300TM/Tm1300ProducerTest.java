package cn.com.cysavo.netmgr.app.content.agent1300TM;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** Code 1520 joined the way the program joins a device (contentMap.txt), QAM output read and set. */
public class Tm1300ProducerTest {
	private static final String IP = "127.0.1.3";
	private static final String QAM_SR = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
	private static SimulatedDevice device;
	private TM1300ContentBeanProducer producer;
	private AgentDelegate agent;

	@BeforeClass
	public static void startDevice() throws Exception {
		device = new SimulatedDevice(IP, 1520);
		device.start();
	}

	@AfterClass
	public static void stopDevice() {
		device.stop();
	}

	@Before
	public void open() throws Exception {
		device.set(QAM_SR, new Integer32(6875));
		Globals.curEditor(new Editor(null, null));
		Constructor<AgentsCntModel> c = AgentsCntModel.class.getDeclaredConstructor();
		c.setAccessible(true);
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, c.newInstance(), null, new SnmpMgrIFImpl());
		agent = new AgentDelegate("tm/00:10:70:00:01:09/1520/-/-/TM@" + IP);
		acquirer.buildAgentContentModel(agent);
		agent.setAlive();
		producer = (TM1300ContentBeanProducer) agent.getContentProducer();
		producer.stopAutoQuery();
	}

	private int symbolRate() {
		return ((ModulationOutputInfo) producer.getModulationOutputInfoBean().getModulationOutputInfos().get(0)).getQamOutputInfo().getSymbolRate();
	}

	@Test
	public void readFillsBeanAndSetReachesDevice() {
		assertEquals(6875, symbolRate());
		assertEquals(0, producer.sinkQamOutInfo(1, 0, "6900", 0, "498000", "110", 0));
		assertEquals(new Integer32(6900), device.get(QAM_SR));
	}

	@Test
	public void refusedSymbolRateSendsNothing() {
		producer.sinkQamOutInfo(1, 0, "9000", 0, "498000", "110", 0);
		assertEquals(new Integer32(6875), device.get(QAM_SR));
	}

	@Test
	public void contentWindowOpensWithItsTabs() {
		// the program loads the language texts at start; Windows > Content then builds the tabs
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentContentUI ui = new AgentContentUI(agent);
		new AgentContentUIModel(ui).initAgentContentPanels(agent);
		assertEquals(3, ui.getTabCount());
	}
}
