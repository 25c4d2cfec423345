/*
 * Each test starts a simulated code 4510 device at a loopback address and builds an AgentDelegate
 * from a descriptor string. AgentsContentAcquirer picks and attaches a content producer and reads
 * the device, then the producer's automatic query is stopped. Some tests call the producer
 * directly and compare the tuner C input with the device's frequency OID. Others build the content
 * tabs through AgentContentUI and AgentContentUIModel, click Apply buttons found by action command
 * and read the message dialog that follows. The query time tests reach a private pane by
 * reflection, the step tests use P1300UiFactory, and the device is stopped after each test.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300UiFactory;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A 1300P IRD (code 4510) joined the way the program joins a device: through contentMap.txt. */
public class Ird1300PProducerTest {
	private static final String IP = "127.0.2.2";
	/**
	 * The device OID read to check that a cable frequency write arrived.
	 */
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private SimulatedDevice device;
	private P1300ContentBeanProducer producer;
	private AgentDelegate agent;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 4510);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		agent = new AgentDelegate("ird/00:10:70:00:02:02/4510/-/-/P1300@" + IP);
		// buildAgentContentModel without agent.setStatus, which needs the topology view
		agent.setContentModel(new AgentContentModel());
		// The cast holds only if the acquirer chooses a P1300 producer for this agent.
		producer = (P1300ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		// After this read, the first tuner input holds the device's 474000.
		acquirer.acquirAgentContent(agent, false);
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	private int cableFrequency() {
		return producer.getInputInfoBean().getTunerInputInfos().get(0).getTunerCInfo().getCableFrequency();
	}

	@Test
	public void readFillsInputAndSetReachesDevice() {
		// A nonzero return would mean the send failed; both the device OID and the bean must then
		// hold 498000.
		assertEquals(474000, cableFrequency());
		assertEquals(0, producer.sendTunerCInputInfo(3, "498000", "6900"));
		assertEquals(new Integer32(498000), device.get(C_FREQ));
		assertEquals(498000, cableFrequency());
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// 900000 is refused with a nonzero result, and the device still holds 474000, so nothing
		// was written.
		assertNotEquals(0, producer.sendTunerCInputInfo(3, "900000", "6900"));
		assertEquals(new Integer32(474000), device.get(C_FREQ));
	}

	/**
	 * Depth-first search returning the first AbstractButton whose action command equals command,
	 * or null.
	 */
	private static AbstractButton button(Container c, String command) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && command.equals(((AbstractButton) child).getActionCommand()))
				return (AbstractButton) child;
			AbstractButton inside = child instanceof Container ? button((Container) child, command) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	/** The message of the first message dialog shown within 10 s, which is then closed; null if none. */
	private static Object message() throws InterruptedException {
		// 200 rounds of 50 ms make the 10 s limit; only a dialog whose first content component is
		// a JOptionPane counts.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					Object message = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
					w.dispose();
					return message;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void inputApplyShowsTheResult() throws Exception {
		// Windows > Content builds the tabs; Input Info holds the input pane and its Apply button
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentContentUI ui = new AgentContentUI(agent);
		new AgentContentUIModel(ui).initAgentContentPanels(agent);
		// Tab 0 is a scroll pane whose view is the input info pane.
		P1300StateInfoPane inputTab = (P1300StateInfoPane) ((JScrollPane) ui.getComponentAt(0)).getViewport().getView();
		final AbstractButton apply = button(inputTab.getP13000InputInfoPane(), "apply");
		// invokeLater keeps the test thread free: the click shows a message dialog, and message()
		// must find and close it from this thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				apply.doClick();
			}
		});
		assertEquals(PropertySet.getInstance().getLanProperty("Submit Successfully"), message());
	}

	/** Windows > Content; the Input Info tab, whose query time pane is kept in queryTime. */
	private P1300StateInfoPane inputTab() throws Exception {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentContentUI ui = new AgentContentUI(agent);
		new AgentContentUIModel(ui).initAgentContentPanels(agent);
		P1300StateInfoPane inputTab = (P1300StateInfoPane) ((JScrollPane) ui.getComponentAt(0)).getViewport().getView();
		// The query time pane is private in PStateInfoPane, so it is read by reflection and kept
		// in queryTime; inputTab must run before applyQueryTime.
		Field field = PStateInfoPane.class.getDeclaredField("queryTimePane");
		field.setAccessible(true);
		queryTime = (QueryTimePane) field.get(inputTab);
		return inputTab;
	}

	private QueryTimePane queryTime;

	/**
	 * Sets the auto flag and period, then clicks the pane's own apply command, all on the event
	 * thread, and waits for that to finish.
	 */
	private void applyQueryTime(final boolean enable, final String period) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				queryTime.setAutoEnable(enable);
				queryTime.setQueryTime(period);
				button(queryTime, queryTime.getApplyActionCommand()).doClick();
			}
		});
	}

	@Test
	public void disablingAutoQueryReachesTheProducer() throws Exception {
		P1300StateInfoPane inputTab = inputTab();
		applyQueryTime(false, "30");
		// 2 is off, as sendStatusSettingInfo stores it
		assertEquals(2, inputTab.getStateInfoBean().getStatusSettingInfo().getPollingEnable());
	}

	@Test
	public void refusedPeriodLeavesTheDisabledLabel() throws Exception {
		inputTab();
		applyQueryTime(false, "30");
		// Period 0 is refused, so the label must still show the disabled text set by the first
		// apply.
		applyQueryTime(true, "0");
		Field label = QueryTimePane.class.getDeclaredField("jlPollingEnableStatus");
		label.setAccessible(true);
		assertEquals(PropertySet.getInstance().getLanProperty("The Automatic Status Accessing Is Disabled"),
				((JLabel) label.get(queryTime)).getText());
	}

	@Test
	public void applyStepSixPassesWithoutIpBoard() {
		// the device reports external board type 0: no TS Over IP tab, and step 6 has nothing to apply
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		P1300UiFactory factory = new P1300UiFactory();
		// createAgentUI runs before step, as in every step test here.
		factory.createAgentUI(agent);
		assertEquals("", factory.step(6));
	}

	@Test
	public void decoderApplyShowsTheResult() throws Exception {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentContentUI ui = new AgentContentUI(agent);
		new AgentContentUIModel(ui).initAgentContentPanels(agent);
		// the Decoder Info tab, fourth as P1300UiFactory plugs them on
		final AbstractButton apply = button((Container) ((JScrollPane) ui.getComponentAt(3)).getViewport().getView(), "apply");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				apply.doClick();
			}
		});
		assertEquals(PropertySet.getInstance().getLanProperty("Submit Successfully"), message());
	}
}
