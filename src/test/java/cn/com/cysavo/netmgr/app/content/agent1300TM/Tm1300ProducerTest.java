package cn.com.cysavo.netmgr.app.content.agent1300TM;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

import cn.com.cysavo.netmgr.app.AgentsCntUI;
import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300UiFactory;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

/** Code 1520 (TM1300ContentBeanProducer). */
public class Tm1300ProducerTest extends TmProducerBench {
	/**
	 * Each subclass uses its own address, device code and tab count.
	 */
	protected String ip() {
		return "127.0.1.3";
	}

	protected int code() {
		return 1520;
	}

	protected int tabs() {
		return 3;
	}

	private TM1300ContentBeanProducer producer() {
		return (TM1300ContentBeanProducer) agent.getContentProducer();
	}

	/**
	 * Only the symbol rate varies. The other arguments are fixed values.
	 */
	protected int sendSymbolRate(String symbolRate) {
		return producer().sinkQamOutInfo(1, 0, symbolRate, 0, "498000", "110", 0);
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutputInfoBean();
	}

	/**
	 * savedBeans is overridden to add the system bean.
	 */
	protected Object[] savedBeans() {
		// as BackupMgr4Tm1300 (no mux bean for this code) saves them
		return new Object[] { producer().getSystemInfoBean(), producer().getModulationOutputInfoBean() };
	}

	@Test
	public void closingTheContentTabRemovesIt() throws Exception {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentsCntUIModel cntModel = new AgentsCntUIModel();
		AgentsCntUI cntUi = new AgentsCntUI(cntModel);
		cntModel.setAgentsCntUi(cntUi);
		// the tab a double-click opens (openAgentMgrUI without its topology-view check)
		Method open = AgentsCntUIModel.class.getDeclaredMethod("openDeviceMgr", AgentDelegate.class);
		open.setAccessible(true);
		open.invoke(cntModel, agent);
		assertEquals(1, cntUi.getTabCount());
		// the tab's 'x' (ButtonTabComponent)
		cntModel.remove(0);
		assertEquals(0, cntUi.getTabCount());
	}

	@Test
	public void applyAllPassesTheMuxStepOfADeviceWithoutMux() {
		// Device > Apply All runs step 1..getCount() and stops at the first answer other than success
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		TM1300UiFactory factory = new TM1300UiFactory();
		factory.createAgentUI(agent);
		// "success" here means that step 1 does not stop Apply All.
		assertEquals("success", factory.step(1));
	}
}
