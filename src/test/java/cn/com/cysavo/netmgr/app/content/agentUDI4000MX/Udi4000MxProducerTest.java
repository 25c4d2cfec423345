/*
 * Tests the UDI4000MX producer (code 5001) through buildAgentContentModel, the same call path the
 * program uses. That path needs a current GEF editor and a real AgentsCntModel, which open
 * provides before building. The tests cover reading and sending the TS id, refusing an
 * out-of-range TS id, an XML round trip of the output bean and the program filter table's
 * defaults. A last test shows that a reversed ECM range in the tuner, ASI and IP input panes makes
 * each apply return -1.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Container;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXAsiInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXIpInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXTunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model.ProgramFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A UDI4000MX (code 5001) joined the way the program joins a device: through contentMap.txt. */
public class Udi4000MxProducerTest {
	private static final String IP = "127.0.4.3";
	/**
	 * TS id of the first ASI output; the seed holds 33.
	 */
	private static final String TS_ID = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";
	/**
	 * This OID has no value on the device; the ECM test expects that to stay so.
	 */
	private static final String MUX_APPLY = "1.3.6.1.4.1.1070.3.1.1.104.17.7.0";
	private SimulatedDevice device;
	private UDI4000MXContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 5001);
		device.start();
		// the program's topology view is open while devices change status
		Globals.curEditor(new Editor(null, null));
		// The AgentsCntModel constructor is not accessible from here, so reflection creates the
		// instance the acquirer needs.
		Constructor<AgentsCntModel> c = AgentsCntModel.class.getDeclaredConstructor();
		c.setAccessible(true);
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, c.newInstance(), null, new SnmpMgrIFImpl());
		AgentDelegate agent = new AgentDelegate("udi/00:10:70:00:04:03/5001/-/-/UDI4000MX@" + IP);
		// This creates the content model and producer, attaches them to the agent and does the
		// first read, since the TS id reads 33 afterward; the producer is therefore taken from the
		// agent.
		acquirer.buildAgentContentModel(agent);
		producer = (UDI4000MXContentBeanProducer) agent.getContentProducer();
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	private int tsId(UDI4000MXOutputInfoBean bean) {
		// Reads the first ASI output only, and throws if the bean holds none.
		return bean.getAsiOutputInfos().get(0).getTsId();
	}

	@Test
	public void readFillsBeansAndSetReachesDevice() {
		assertEquals(33, tsId(producer.getOutputInfoBean()));
		// The fourth argument, "34", is the TS id that the device then holds.
		assertEquals(0, producer.sendOutputInfo("1000", "38000", 1, "34", "1", "90", 0));
		assertEquals(new Integer32(34), device.get(TS_ID));
		assertEquals(34, tsId(producer.getOutputInfoBean()));
	}

	@Test
	public void refusedTsIdSendsNothing() {
		// A TS id of 70000 is above 65535, the largest 16-bit TS id, so nothing is sent and 33
		// remains.
		assertNotEquals(0, producer.sendOutputInfo("1000", "38000", 1, "70000", "1", "90", 0));
		assertEquals(new Integer32(33), device.get(TS_ID));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("udi4000mx", ".dev");
		HashMap<String, Object> beans = new HashMap<String, Object>();
		beans.put("UDI4000MXOutputInfoBean", producer.getOutputInfoBean());
		// The saved bean is read back from the file and compared there; the producer itself is not
		// reloaded.
		LoadAndSaveXMLTools.SaveFile(beans, file.getPath());
		HashMap<?, ?> loaded = (HashMap<?, ?>) LoadAndSaveXMLTools.LoadFile(file.getPath());
		assertEquals(33, tsId((UDI4000MXOutputInfoBean) loaded.get("UDI4000MXOutputInfoBean")));
	}

	@Test
	public void programWithNoOutputSidShowsUnselected() {
		Vector<ProgramFilterInfo> rows = new Vector<ProgramFilterInfo>();
		// A default ProgramFilterInfo has no output SID, so column 2 shows unticked and column 3
		// shows an empty string.
		rows.add(new ProgramFilterInfo());
		ProgramFilterTableModel model = new ProgramFilterTableModel();
		model.addProgramFilterInfo(rows);
		assertFalse((Boolean) model.getValueAt(0, 2));
		assertEquals("", model.getValueAt(0, 3));
	}

	/** The user ticks a program and types ECM start 300, stop 200 into its row of the pane's program table. */
	private static void reversedEcmRange(Container pane) throws Exception {
		// The empty task returns only after every event queued before it has run, so the pane's
		// pending work is finished before its table is edited.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		ProgramFilterInfo program = new ProgramFilterInfo();
		program.setIn_serviceId(1);
		program.setOut_serviceId(1);
		program.setEcmStart("300");
		// ECM start 300 is above stop 200, the reversed range the applies must refuse.
		program.setEcmStop("200");
		((ProgramFilterTableModel) table(pane).getModel()).addSid(program);
	}

	private static JTable table(Container c) {
		// Searches depth first and returns the first JTable backed by a ProgramFilterTableModel,
		// or null if there is none.
		for (Component child : c.getComponents()) {
			if (child instanceof JTable && ((JTable) child).getModel() instanceof ProgramFilterTableModel)
				return (JTable) child;
			// Descends into nested containers, because the table usually sits inside a scroll pane
			// or a panel.
			JTable inside = child instanceof Container ? table((Container) child) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	@Test
	public void reversedEcmRangeSubmitsNothing() throws Exception {
		// The language texts are loaded before any pane is built.
		PropertySet.getInstance().loadLanProperty();
		UDI4000MXTunerInputInfoPane tuner = new UDI4000MXTunerInputInfoPane(producer.getTunerInputInfoBean());
		reversedEcmRange(tuner);
		// Each pane gets the same reversed row, and its apply must return -1.
		assertEquals(-1, tuner.getTunerInputInfoHandle().applyAction(2));
		UDI4000MXAsiInputInfoPane asi = new UDI4000MXAsiInputInfoPane(producer.getAsiInputInfoBean());
		reversedEcmRange(asi);
		assertEquals(-1, asi.getAsiInputInfoHandle().applyAction(2));
		UDI4000MXIpInfoPane ip = new UDI4000MXIpInfoPane(producer.getIpInfoBean());
		reversedEcmRange(ip);
		assertEquals(-1, ip.getIpInfoHandle().applyAction(2));
		// After all three refused applies, the apply OID still has no value on the device.
		assertNull(device.get(MUX_APPLY));
	}
}
