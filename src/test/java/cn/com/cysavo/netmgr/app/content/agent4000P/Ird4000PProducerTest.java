/*
 * Checks the 4000P producer against a new simulated device per test, and tests several of its
 * Swing models and handlers without the device. The agent is wired by hand: an empty content
 * model, a producer the acquirer creates from the agent's code, one full read, then auto-query
 * stopped, so the beans hold the seeded values. The producer tests set the cable frequency and the
 * mux apply. The UI tests cover tree navigation, the input pane's frequency parsing, the filter
 * table under a row sorter, and a CI slot restored from file rows.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model.Agent4000PCIOutTableModel;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model.Agent4000PFilterTableModel;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A 4000P (code 4444) joined the way the program joins a device: through contentMap.txt. */
public class Ird4000PProducerTest {
	private static final String IP = "127.0.2.4";
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private static final String MUX_APPLY = "1.3.6.1.4.1.1070.3.1.1.104.17.7.0";
	private SimulatedDevice device;
	private AgentPContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 4444);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		AgentDelegate agent = new AgentDelegate("ird/00:10:70:00:02:04/4444/-/-/P4000@" + IP);
		// buildAgentContentModel without agent.setStatus, which needs the topology view
		agent.setContentModel(new AgentContentModel());
		producer = (AgentPContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		acquirer.acquirAgentContent(agent, false);
		// Stopped after the first acquisition so the beans keep the values of that single read
		// while a test checks them.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	/**
	 * The integer frequency is the typed value times 100 (498.5 gives 49850 in the pane test). A
	 * successful set must update the bean as well as the device.
	 */
	@Test
	public void readFillsInputAndSetReachesDevice() {
		assertEquals(47400, producer.getInputInfoBean().getCCableFrequency());
		assertEquals(0, producer.sinkTuner_CInputInfo(3, 49800, 6900));
		assertEquals(new Integer32(49800), device.get(C_FREQ));
		assertEquals(49800, producer.getInputInfoBean().getCCableFrequency());
	}

	/**
	 * The timeout fails the test if next or previous loops without end when no program node
	 * exists. Both calls must leave the mux node selected.
	 */
	@Test(timeout = 10000)
	public void nextAndPreviousReturnInATreeWithoutPrograms() {
		// an output tree with a mux node but no program under it
		javax.swing.tree.DefaultMutableTreeNode root = new javax.swing.tree.DefaultMutableTreeNode("Out");
		javax.swing.tree.DefaultMutableTreeNode mux = new javax.swing.tree.DefaultMutableTreeNode("ASI");
		root.add(mux);
		javax.swing.JTree tree = new javax.swing.JTree(root);
		tree.setSelectionPath(new javax.swing.tree.TreePath(mux.getPath()));
		OutProgramInfoPane pane = new OutProgramInfoPane(null);
		pane.setOutTree(tree);
		MuxOutProgramHandle handle = new MuxOutProgramHandle(pane);
		handle.nextAction();
		handle.previousAction();
		assertEquals(mux, tree.getSelectionPath().getLastPathComponent());
	}

	@Test
	public void inputPaneShowsAndReadsTheCableFrequency() throws Exception {
		// a device reporting 0 (unset), then the user typing one decimal digit or none
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		producer.getInputInfoBean().setCCableFrequency(0);
		P4000InputInfoPane pane = new P4000InputInfoPane(producer.getInputInfoBean());
		// A stored 0 must read back from the pane as 0.
		assertEquals(0, pane.getCCableFrequency());
		java.lang.reflect.Field f = P4000InputInfoPane.class.getDeclaredField("jtfCCableFreq");
		f.setAccessible(true);
		javax.swing.JTextField field = (javax.swing.JTextField) f.get(pane);
		// One decimal digit: 498.5 * 100 = 49850. With no decimal, 498 gives 49800.
		field.setText("498.5");
		assertEquals(49850, pane.getCCableFrequency());
		field.setText("498");
		assertEquals(49800, pane.getCCableFrequency());
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// 90000 is refused, and C_FREQ keeps the seeded 47400.
		assertNotEquals(0, producer.sinkTuner_CInputInfo(3, 90000, 6900));
		assertEquals(new Integer32(47400), device.get(C_FREQ));
	}

	@Test
	public void filterTableShowsTheProgramsAdded() {
		Agent4000PFilterTableModel model = new Agent4000PFilterTableModel();
		model.setAllFilterPns(new java.util.Vector<com.obrinia.tsdump.program.AgentPNInfoMapping>());
		javax.swing.JTable table = new javax.swing.JTable(model);
		table.setAutoCreateRowSorter(true);
		// Sorting by column 1 is switched on before any row exists. The one program added
		// afterwards must still count as a visible row.
		table.getRowSorter().toggleSortOrder(1); // the user sorted by program
		java.util.Vector<com.obrinia.tsdump.program.ProgramListBean> programs = new java.util.Vector<com.obrinia.tsdump.program.ProgramListBean>();
		programs.add(new cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean());
		model.clear();
		model.addProgramInfo(programs);
		assertEquals(1, table.getRowCount());
	}

	@Test
	public void ciSlotFromFileReachesTheRowOfItsProgram() {
		Agent4000PCIOutTableModel model = new Agent4000PCIOutTableModel();
		model.setSlot1Pns(new java.util.Vector<com.obrinia.tsdump.program.AgentPNInfoMapping>());
		model.setSlot2Pns(new java.util.Vector<com.obrinia.tsdump.program.AgentPNInfoMapping>());
		P4000ProgramListBean program = new P4000ProgramListBean();
		program.setChannel(0);
		program.setService_name("BTV News");
		program.setOld_programNumber(2065);
		program.setOld_pmt_pid(256);
		java.util.Vector<com.obrinia.tsdump.program.ProgramListBean> programs = new java.util.Vector<com.obrinia.tsdump.program.ProgramListBean>();
		programs.add(program);
		// The model must already know the program so that a row from the file can be matched to
		// it.
		model.setCiProgramInfos(programs);
		java.util.Vector<String> row = new java.util.Vector<String>();
		// The first cell identifies the program set above by channel, service name, PN and PMT
		// PID, and the second cell carries the slot. Slot1 must land in row 0.
		row.add("ASI;BTV News;PN:2065;PID:256");
		row.add("Slot1");
		java.util.Vector<java.util.Vector> file = new java.util.Vector<java.util.Vector>();
		file.add(row);
		model.setValueFromFile(file);
		assertEquals("Slot1", model.getSlotOut(0));
	}

	@Test
	public void muxApplyIsSuccessOnlyWhenTheDeviceTakesIt() {
		// the simulated device holds no apply command, so it refuses the SET
		assertNotEquals(0, producer.sink4000PMuxInfo(0, -1, -1));
		// Once the OID is seeded with 0, the SET is accepted and the device then holds 1, the
		// value written by sink4000PMuxInfo.
		device.set(MUX_APPLY, new Integer32(0));
		assertEquals(0, producer.sink4000PMuxInfo(0, -1, -1));
		assertEquals(new Integer32(1), device.get(MUX_APPLY));
	}
}
