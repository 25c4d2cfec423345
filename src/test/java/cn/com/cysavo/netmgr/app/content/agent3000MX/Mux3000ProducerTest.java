/*
 * Checks the MX3000 multiplexer producer on a new simulated device per test, built through
 * buildAgentContentModel as the program builds it. Before that build, a GEF editor is installed
 * and an AgentsCntModel is made for the acquirer. Tests cover reading and setting mux info, a
 * refused TS ID, the remux apply action driven through MX3000MuxInfoPane, and an XML round-trip of
 * the system bean. The pane is created on the Swing event thread with invokeAndWait. The remux
 * tests carry a 60-second timeout, so a modal dialog that blocks fails the test instead of hanging
 * it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.CompoundProgramBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;

import simdevice.SimulatedDevice;

/** An MX3000 multiplexer (code 2222) joined the way the program joins a device: through contentMap.txt. */
public class Mux3000ProducerTest {
	private static final String IP = "127.0.4.1";
	private static final String TS_ID = "1.3.6.1.4.1.1070.3.2.1.3.0";
	private static final String PID_FILTER_NEW = "1.3.6.1.4.1.1070.3.2.6.1.3.0";
	private static final String PMT_SECTION = "1.3.6.1.4.1.1070.3.2.3.1.4.0";
	private SimulatedDevice device;
	private MX3000ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 2222, "MX lab", null);
		device.start();
		// the program's topology view is open while devices change status
		Globals.curEditor(new Editor(null, null));
		// The no-argument constructor is obtained with getDeclaredConstructor and opened with
		// setAccessible, so it can be called from this package.
		Constructor<AgentsCntModel> c = AgentsCntModel.class.getDeclaredConstructor();
		c.setAccessible(true);
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, c.newInstance(), null, new SnmpMgrIFImpl());
		AgentDelegate agent = new AgentDelegate("mux/00:10:70:00:04:01/2222/-/-/MX3000@" + IP);
		acquirer.buildAgentContentModel(agent);
		producer = (MX3000ContentBeanProducer) agent.getContentProducer();
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsBeansAndSetReachesDevice() {
		assertEquals(17, (int) producer.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutTableHeaderInfo().getTsId());
		assertEquals("MX lab", producer.getSystemInfoBean().getUnitName());
		assertEquals(0, producer.sendMuxInfo(1111, "18", 1, "38000", true, true, false, false));
		assertEquals(new Integer32(18), device.get(TS_ID));
		assertEquals(new Integer32(4369), device.get("1.3.6.1.4.1.1070.3.1.1.101.2.1.0"));
	}

	@Test
	public void refusedTsIdSendsNothing() {
		// 70000 lies above 65535, the top of the 16-bit range a transport stream ID has; the
		// device keeps 17.
		assertNotEquals(0, producer.sendMuxInfo(1111, "70000", 1, "38000", true, true, false, false));
		assertEquals(new Integer32(17), device.get(TS_ID));
	}

	@Test(timeout = 60000)
	public void remuxApplyOnTheSeededStateSends() throws Exception {
		// the seeded output program is found in its input through the seeded filter tables; a
		// refusal would open a modal warning
		PropertySet.getInstance().loadLanProperty();
		final MX3000MuxInfoPane[] pane = new MX3000MuxInfoPane[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane[0] = new MX3000MuxInfoPane(producer.getMuxInfoBean());
			}
		});
		// An empty task queued after the first one returns only when every event queued before it
		// has run. Events the pane's construction posted are therefore done before applyAction.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		// PID_FILTER_NEW is emptied first, so the value asserted afterwards can only have come
		// from this apply.
		device.set(PID_FILTER_NEW, new OctetString());
		assertEquals(0, pane[0].getMuxInfoHandle().applyAction(0));
		assertEquals(new Integer32(4369), device.get("1.3.6.1.4.1.1070.3.1.1.101.2.1.0"));
		assertEquals(OctetString.fromHexString("01:01:02:01"), device.get(PID_FILTER_NEW));
	}

	@Test(timeout = 60000)
	public void remuxApplyKeepsTheOutputProgramsPcrPid() throws Exception {
		// the output PAT as the program writes it (entry 0 is the NIT), with program 1 on PMT PID
		// 0x100; the seeded output PMT has PCR PID 0x101 (bytes 8 and 9 of the section)
		device.set("1.3.6.1.4.1.1070.3.2.2.1.2.0", OctetString.fromHexString("00:b0:11:00:11:c1:00:00:00:00:e0:10:00:01:e1:00:e1:c8:54:f6"));
		// Re-reads the mux info so the pane built below starts from the PAT just written.
		producer.refreshMuxInfo(1111);
		PropertySet.getInstance().loadLanProperty();
		final MX3000MuxInfoPane[] pane = new MX3000MuxInfoPane[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane[0] = new MX3000MuxInfoPane(producer.getMuxInfoBean());
			}
		});
		// The PMT section is emptied so the bytes read back are the ones this apply wrote.
		device.set(PMT_SECTION, new OctetString());
		assertEquals(0, pane[0].getMuxInfoHandle().applyAction(0));
		byte[] pmt = ((OctetString) device.get(PMT_SECTION)).getValue();
		// A PCR PID has 13 bits: the low five bits of byte 8 are the high part and byte 9 is the
		// low part. For 0x101, byte 8 & 0x1f = 1 and byte 9 = 1, giving 1 * 256 + 1 = 257.
		assertEquals(0x101, (pmt[8] & 0x1f) * 256 + (pmt[9] & 0xff));
	}

	@Test(timeout = 60000)
	public void remuxApplyChecksProgramsAfterANewOne() throws Exception {
		// a program assembled from the input's streams first, then an output program whose input
		// is not there: the apply is refused and nothing reaches the device
		PropertySet.getInstance().loadLanProperty();
		final MX3000MuxInfoPane[] pane = new MX3000MuxInfoPane[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane[0] = new MX3000MuxInfoPane(producer.getMuxInfoBean());
			}
		});
		// The input program keyed "0&1" supplies the streams. Each of its PMTs is stamped with
		// that program's channel, PCR PID, PMT PID and number before it is added to the assembled
		// program.
		PmtAnalysis in = producer.getChannelModel().getSiIn(0).getPmtByOldPrgmID("0&1");
		CompoundProgramBean assembler = new CompoundProgramBean(producer);
		assembler.setServiceName("MIX");
		for (Pmt pmt : in.getPmts()) {
			pmt.setChannel(in.getChannel());
			pmt.setPcrPid(in.getPcr_pid());
			pmt.setPmt_pid(in.getPmtPid());
			pmt.setPragramNumber(in.getProgram_number());
			assembler.addAudioVideo(pmt);
		}
		Vector<ProgramListBean> out = producer.getMuxInfoBean().getMuxOutInfos().get(0)
				.getMuxOutChnProgramInfo().getOutProgramInfos();
		// The assembled program is inserted at index 0 and the missing one is appended, so the
		// missing one is checked after the new program.
		out.add(0, assembler.createProgramListBean());
		MX3000ProgramListBean missing = new MX3000ProgramListBean();
		missing.setChannel(0);
		missing.setOld_programNumber(99);
		out.addElement(missing);
		assertEquals(-1, pane[0].getMuxInfoHandle().applyAction(0));
		assertEquals(new Integer32(0), device.get("1.3.6.1.4.1.1070.3.1.1.101.2.1.0"));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		// Only the system bean is written, under its simple class name. The loaded copy must keep
		// the unit name and the gateway read from the device.
		File file = File.createTempFile("mx3000", ".dev");
		HashMap<String, Object> beans = new HashMap<String, Object>();
		beans.put("MX3000SystemInfoBean", producer.getSystemInfoBean());
		LoadAndSaveXMLTools.SaveFile(beans, file.getPath());
		HashMap<?, ?> loaded = (HashMap<?, ?>) LoadAndSaveXMLTools.LoadFile(file.getPath());
		MX3000SystemInfoBean system = (MX3000SystemInfoBean) loaded.get("MX3000SystemInfoBean");
		assertEquals("MX lab", system.getUnitName());
		assertEquals("127.0.4.254", system.getGateway());
	}
}
