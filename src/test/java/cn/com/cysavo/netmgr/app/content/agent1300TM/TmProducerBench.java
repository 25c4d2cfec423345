package cn.com.cysavo.netmgr.app.content.agent1300TM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.AgentsCntUI;
import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/**
 * The jobs every TM producer test checks: a simulated device of the package's code, joined the way
 * the program joins one (contentMap.txt); the QAM output read, set and refused; the content window's
 * tabs; the saved configuration loaded back. Each package's test names its own calls.
 */
public abstract class TmProducerBench {
	public static final String QAM_SR = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
	protected static SimulatedDevice device;
	protected AgentDelegate agent;

	protected abstract String ip();

	protected abstract int code();

	protected abstract int tabs();

	/** The package's own QAM output setter with this symbol rate; 0 when it was sent. */
	protected abstract int sendSymbolRate(String symbolRate);

	protected abstract ModulationOutputInfoBean modulationBean();

	/** The beans the package's backup manager saves. */
	protected Object[] savedBeans() {
		return new Object[] { modulationBean() };
	}

	@Before
	public void open() throws Exception {
		if (device == null) {
			device = new SimulatedDevice(ip(), code());
			device.start();
		}
		device.set(QAM_SR, new Integer32(6875));
		Globals.curEditor(new Editor(null, null));
		Constructor<AgentsCntModel> c = AgentsCntModel.class.getDeclaredConstructor();
		c.setAccessible(true);
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, c.newInstance(), null, new SnmpMgrIFImpl());
		agent = new AgentDelegate("tm/00:10:70:00:01:09/" + code() + "/-/-/TM@" + ip());
		acquirer.buildAgentContentModel(agent);
		agent.setAlive();
		agent.getContentProducer().stopAutoQuery();
	}

	@AfterClass
	public static void stopDevice() {
		device.stop();
		device = null;
	}

	/** Opens the content tab a double-click opens, closes it with its 'x'; returns the tabs left. */
	protected int tabsLeftAfterClosingTheContentTab() throws Exception {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentsCntUIModel cntModel = new AgentsCntUIModel();
		AgentsCntUI cntUi = new AgentsCntUI(cntModel);
		cntModel.setAgentsCntUi(cntUi);
		// openAgentMgrUI without its topology-view check
		Method open = AgentsCntUIModel.class.getDeclaredMethod("openDeviceMgr", AgentDelegate.class);
		open.setAccessible(true);
		open.invoke(cntModel, agent);
		assertEquals(1, cntUi.getTabCount());
		cntModel.remove(0); // the tab's 'x' (ButtonTabComponent)
		return cntUi.getTabCount();
	}

	protected static int symbolRate(ModulationOutputInfoBean bean) {
		return bean.getModulationOutputInfos().get(0).getQamOutputInfo().getSymbolRate();
	}

	@Test
	public void readFillsBeanAndSetReachesDevice() {
		assertEquals(6875, symbolRate(modulationBean()));
		assertEquals(0, sendSymbolRate("6900"));
		assertEquals(new Integer32(6900), device.get(QAM_SR));
	}

	@Test
	public void refusedSymbolRateSendsNothing() {
		assertNotEquals(0, sendSymbolRate("9000"));
		assertEquals(new Integer32(6875), device.get(QAM_SR));
	}

	@Test
	public void contentWindowOpensWithItsTabs() {
		// the program loads the language texts at start; Windows > Content then builds the tabs
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentContentUI ui = new AgentContentUI(agent);
		new AgentContentUIModel(ui).initAgentContentPanels(agent);
		assertEquals(tabs(), ui.getTabCount());
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		// written and read back as XMLTools.saveFile / loadFile do, keyed by simple class name
		HashMap<String, Object> saved = new HashMap<String, Object>();
		for (Object bean : savedBeans())
			saved.put(bean.getClass().getSimpleName(), bean);
		File file = File.createTempFile("tmconf", ".dev");
		file.deleteOnExit();
		LoadAndSaveXMLTools.SaveFile(saved, file.getPath());
		HashMap<?, ?> loaded = (HashMap<?, ?>) LoadAndSaveXMLTools.LoadFile(file.getPath());
		for (String key : saved.keySet())
			assertNotNull(key, loaded.get(key));
		assertEquals(6875, symbolRate((ModulationOutputInfoBean) loaded.get(modulationBean().getClass().getSimpleName())));
	}
}
