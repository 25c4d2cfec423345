/*
 * Fills in TmProducerBench for device code 1520. The hooks give the device address, the code and
 * the expected tab count. They also say how to send a symbol rate, which modulation bean to read
 * and which beans a backup saves. The tests here add cases for this code, fetching the producer
 * from the agent on each call so they use whatever producer is attached.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.AgentsCntUI;
import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.AgentsMgrUI;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300UiFactory;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/** Code 1520 (TM1300ContentBeanProducer). */
public class Tm1300ProducerTest extends TmProducerBench {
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

	protected int sendSymbolRate(String symbolRate) {
		// Every argument but the symbol rate is fixed, so calls differ only in that rate.
		return producer().sinkQamOutInfo(1, 0, symbolRate, 0, "498000", "110", 0);
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutputInfoBean();
	}

	protected Object[] savedBeans() {
		// as BackupMgr4Tm1300 (no mux bean for this code) saves them
		return new Object[] { producer().getSystemInfoBean(), producer().getModulationOutputInfoBean() };
	}

	@Test
	public void closingTheContentTabRemovesIt() throws Exception {
		// 0 means closing the content tab left no tab behind.
		assertEquals(0, tabsLeftAfterClosingTheContentTab());
	}

	@Test
	public void refreshSucceedsWhenAsiSourceTwoHasNoComboItem() {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		// The modulation pane is built on the producer's bean before the refresh, and not kept.
		new TM1300ModulationOutInfoPane(producer().getModulationOutputInfoBean());
		// ASI capability nibble 0 (Mux Out and ASI Input only) with source 2
		device.set("1.3.6.1.4.1.1070.3.1.1.102.3.12.0", new Integer32(2));
		// The finally block puts 1 back so a failed assertion does not leave source 2 on the
		// device.
		try {
			assertEquals(0, producer().refreshModulationOutputInfo());
		} finally {
			device.set("1.3.6.1.4.1.1070.3.1.1.102.3.12.0", new Integer32(1));
		}
	}

	@Test
	public void applyAllPassesTheMuxStepOfADeviceWithoutMux() {
		// Device > Apply All runs step 1..getCount() and stops at the first answer other than success
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		TM1300UiFactory factory = new TM1300UiFactory();
		factory.createAgentUI(agent);
		// A device without mux must still report success for step 1.
		assertEquals("success", factory.step(1));
	}

	@Test
	public void applyAllReportsTheSystemStepThatReachedTheDevice() {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		// the program's run time and device view, where a system write renames the device
		AgentsMgrUIFrame2.runTime = new AgentsMgrRunTime(new AgentsMgrRunState());
		AgentsMgrUIFrame2.runTime.getResourceMgr().setUi_model(AgentsMgrTreeModel.getInstance());
		AgentsCntUIModel cntModel = new AgentsCntUIModel();
		cntModel.setAgentsCntUi(new AgentsCntUI(cntModel));
		new AgentsMgrUI(AgentsMgrTreeModel.getInstance()).setAgentsCntUiModel(cntModel);
		TM1300UiFactory factory = new TM1300UiFactory();
		factory.createAgentUI(agent);
		// Step 3 must report success once the run time and device view above are in place.
		assertEquals("success", factory.step(3));
	}
}
