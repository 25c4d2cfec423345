package cn.com.cysavo.netmgr.app.content.agent3000TM20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A TM3000-20 (code 1120) joined the way the program joins a device: through contentMap.txt. */
public class Tm20ProducerTest {
	private static final String IP = "127.0.1.2";
	private static final String QAM_SR = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
	private static SimulatedDevice device;
	private TM300020ContentBeanProducer producer;
	private AgentDelegate agent;

	@BeforeClass
	public static void startDevice() throws Exception {
		device = new SimulatedDevice(IP, 1120);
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
		agent = new AgentDelegate("tm20/00:10:70:00:01:02/1120/-/-/TM3000-20@" + IP);
		acquirer.buildAgentContentModel(agent);
		agent.setAlive();
		producer = (TM300020ContentBeanProducer) agent.getContentProducer();
		producer.stopAutoQuery();
	}

	private static int symbolRate(TM300020ModulationOutputInfoBean bean) {
		return ((ModulationOutputInfo) bean.getModulationOutputInfos().get(0)).getQamOutputInfo().getSymbolRate();
	}

	@Test
	public void readFillsBeanAndSetReachesDevice() {
		assertEquals(6875, symbolRate(producer.getModulationOutputInfoBean()));
		assertEquals(0, producer.sendQamOutputInfo(0, 1, 0, "6900", 0, "498000", "110"));
		assertEquals(new Integer32(6900), device.get(QAM_SR));
		assertEquals(6900, symbolRate(producer.getModulationOutputInfoBean()));
	}

	@Test
	public void refusedSymbolRateSendsNothing() {
		assertNotEquals(0, producer.sendQamOutputInfo(0, 1, 0, "9000", 0, "498000", "110"));
		assertEquals(new Integer32(6875), device.get(QAM_SR));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("tm20", ".dev");
		// keyed as BackupMgr4Tm20 (XMLTools.putBean) keys it
		String key = TM300020ModulationOutputInfoBean.class.getSimpleName();
		HashMap<String, Object> beans = new HashMap<String, Object>();
		beans.put(key, producer.getModulationOutputInfoBean());
		LoadAndSaveXMLTools.SaveFile(beans, file.getPath());
		HashMap<?, ?> loaded = (HashMap<?, ?>) LoadAndSaveXMLTools.LoadFile(file.getPath());
		assertEquals(6875, symbolRate((TM300020ModulationOutputInfoBean) loaded.get(key)));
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
