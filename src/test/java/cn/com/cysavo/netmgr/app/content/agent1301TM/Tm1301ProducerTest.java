/*
 * Runs the shared TM checks from TmProducerBench against a simulated device of code 1620 and adds
 * checks for this producer. The bench's open() builds the agent and producer before every test and
 * writes 6875 to the device's QAM symbol rate, so each test starts from that value. The hooks here
 * take the producer out of the agent and turn its string answer into the bench's 0-or-not code.
 * Several tests call private producer methods by reflection to run a single read or poll round,
 * because the bench has stopped auto-query.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotEquals;

import java.awt.Container;
import java.io.File;
import java.lang.reflect.Method;

import javax.swing.JScrollPane;

import org.junit.Test;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent1301TM.backup.BackupMgr4Tm1301;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.TmProducerBench;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.TM1301ModulationOutInfoPane;

/** Code 1620 (TM1301ContentBeanProducer); its backup manager writes the file BeanDefinitions.xml describes. */
public class Tm1301ProducerTest extends TmProducerBench {
	protected String ip() {
		return "127.0.1.4";
	}

	protected int code() {
		return 1620;
	}

	protected int tabs() {
		return 4;
	}

	/**
	 * The cast throws ClassCastException if the agent was given a producer of another class.
	 */
	private TM1301ContentBeanProducer producer() {
		return (TM1301ContentBeanProducer) agent.getContentProducer();
	}

	/**
	 * Only the literal "success" maps to 0. Any other answer, including null, maps to 1, because
	 * equals is called on the literal.
	 */
	protected int sendSymbolRate(String symbolRate) {
		// the producer answers "success" or the validator's message
		return "success".equals(producer().sinkQamOutInfo(1, 0, symbolRate, 0, "498000", "110")) ? 0 : 1;
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutputInfoBean();
	}

	/**
	 * Both inputs must be refused before any SET, so the device keeps the 6875 the bench wrote in
	 * open().
	 */
	@Test
	public void emptyOrTextSymbolRateIsRefused() {
		assertNotEquals(0, sendSymbolRate(""));
		assertNotEquals(0, sendSymbolRate("abc"));
		assertEquals(new org.snmp4j.smi.Integer32(6875), device.get(QAM_SR));
	}

	/**
	 * Overrides the bench's generic XML round-trip with this package's backup manager, and loads
	 * back only the OUTPUT_BEAN section.
	 */
	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("tm1301", ".dev");
		file.deleteOnExit();
		BackupMgr4Tm1301.getInstance().saveFile4Web(file.getPath(), producer());
		Object before = modulationBean().getModulationOutputInfos();
		BackupMgr4Tm1301.getInstance().loadFile4Web(file.getPath(), producer(), new String[] { BackupMgr4Tm1301.OUTPUT_BEAN });
		// A different list instance shows the loaded output replaced the one read from the device.
		// The symbol rate then shows the saved content came back.
		assertNotSame(before, modulationBean().getModulationOutputInfos());
		assertEquals(6875, symbolRate(modulationBean()));
	}

	/**
	 * After a refused set, a manual status-poll round must still copy a changed input bitrate into
	 * the content bean at index 0.
	 */
	@Test
	public void refusedSettingLeavesStatusPollingOn() throws Exception {
		assertNotEquals(0, sendSymbolRate("9000"));
		device.set("1.3.6.1.4.1.1070.3.1.1.102.1.3.0", new org.snmp4j.smi.Integer32(30000000));
		// one round of the periodic status poll
		Method poll = TM1301ContentBeanProducer.class.getDeclaredMethod("getStatus");
		poll.setAccessible(true);
		poll.invoke(producer());
		TM1301InputInfoBean input = (TM1301InputInfoBean) agent.getContentModel().getContentBeanAt(0);
		assertEquals(30000000, input.getAsiInputInfo().getValidBitRate());
	}

	/**
	 * The pane is built while the output list is null. One private read and a refresh must then
	 * reach the pane, which shows the rate as text.
	 */
	@Test
	public void outputPaneBuiltBeforeTheFirstReadShowsALaterRefresh() throws Exception {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		modulationBean().setModulationOutputInfos(null); // not read yet
		TM1301ModulationOutInfoPane pane = new TM1301ModulationOutInfoPane((TM1301ModulationOutInfoBean) modulationBean());
		Method read = TM1301ContentBeanProducer.class.getDeclaredMethod("getModulationOutputInfo");
		read.setAccessible(true);
		read.invoke(producer());
		producer().refreshModulationOutputInfo();
		assertEquals("6875", pane.getCSymbolRate());
	}

	@Test
	public void closingTheContentTabRemovesIt() throws Exception {
		// the input pane built only its ASI row
		assertEquals(0, tabsLeftAfterClosingTheContentTab());
	}

	@Test
	public void filterTabHoldsOneFilterPanel() {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentContentUI ui = new AgentContentUI(agent);
		new AgentContentUIModel(ui).initAgentContentPanels(agent);
		// Tab index 1 must be a JScrollPane whose view is a Container; otherwise the casts throw.
		Container filter = (Container) ((JScrollPane) ui.getComponentAt(1)).getViewport().getView();
		// the filter panel and its button row
		assertEquals(2, filter.getComponentCount());
	}
}
