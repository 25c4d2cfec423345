/*
 * Drives a 5000P content producer against a SimulatedDevice and checks one tuner read and set,
 * plus how the encode-output pane turns the Pass column into a PID filter. open() runs before each
 * test and builds a fresh device, agent and producer, performs one full acquisition and stops
 * polling; close() stops the device. The tuner sink reports success as 0. The pane test builds its
 * own program data and needs no device.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.Encode4MuxOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.Encode4MuxOutHandle;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import simdevice.SimulatedDevice;

/** A 5000P IRD (code 5000) joined the way the program joins a device: through contentMap.txt. */
public class Ird5000PProducerTest {
	/**
	 * Shared by the simulator and the agent descriptor, so the producer talks to this test's
	 * device.
	 */
	private static final String IP = "127.0.2.3";
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private SimulatedDevice device;
	private P5000ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 5000);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		AgentDelegate agent = new AgentDelegate("ird/00:10:70:00:02:03/5000/-/-/P5000@" + IP);
		// buildAgentContentModel without agent.setStatus, which needs the topology view
		agent.setContentModel(new AgentContentModel());
		// The cast expects the acquirer to give a P5000 producer for this descriptor.
		producer = (P5000ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		// The first full read, which fills the input bean checked by the tuner tests.
		acquirer.acquirAgentContent(agent, false);
		// Stops polling so beans change only through the calls the tests make.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	private int cableFrequency() {
		// Cable frequency of the first tuner input, as held in the producer's input bean.
		return producer.getInputInfoBean().getTunerInputInfos().get(0).getTunerCInfo().getCableFrequency();
	}

	@Test
	public void readFillsInputAndSetReachesDevice() {
		assertEquals(474000, cableFrequency());
		// 0 reports an accepted SET; the device and the bean must then both hold 498000.
		assertEquals(0, producer.sendTunerCInputInfo(3, "498000", "6900"));
		assertEquals(new Integer32(498000), device.get(C_FREQ));
		assertEquals(498000, cableFrequency());
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// The non-zero result for 900000 must come with no SET, so the device keeps 474000.
		assertNotEquals(0, producer.sendTunerCInputInfo(3, "900000", "6900"));
		assertEquals(new Integer32(474000), device.get(C_FREQ));
	}

	@Test
	public void encodeOutputRowUntickedFromPassIsLeftOutOfPidFilter() {
		TransEncodeInfo encode = new TransEncodeInfo();
		// Output video and audio PIDs 0x100 and 0x101, apart from the two program streams below.
		encode.getTransEncodeParameter().setOutputVideoPid(0x100);
		encode.getTransEncodeParameter().setOutputAudioPid(0x101);
		encode.setPidFilterInfo4Encode(new Vector<AgentPIDInfoMapping>());
		ArrayList<Pmt> pmts = new ArrayList<Pmt>();
		Vector<ElementaryPidMapping> pids = new Vector<ElementaryPidMapping>();
		// Two streams, on PIDs 0x102 and 0x103, both of stream type 0x0F, each kept at its own
		// PID.
		for (int pid = 0x102; pid <= 0x103; pid++) {
			Pmt pmt = new Pmt();
			pmt.setStream_type(0x0F);
			pmt.setElementary_PID(pid);
			pmts.add(pmt);
			ElementaryPidMapping mapping = new ElementaryPidMapping(pmt);
			mapping.setNewElementaryPid(pid);
			pids.add(mapping);
		}
		ProgramListBean program = new ProgramListBean();
		program.setChannel(4);
		program.setPmtTable(new PmtAnalysis(pmts));
		program.setElementaryPids(pids);
		MuxOutChnProgramInfo out = new MuxOutChnProgramInfo(0);
		out.setOutProgramInfos(new Vector<ProgramListBean>(Collections.singletonList(program)));
		Encode4MuxOutInfoPane pane = new Encode4MuxOutInfoPane(null);
		pane.setProgramDispose4EditIF(new ProgramHandle4Edit());
		pane.setMuxOutChnProgramInfo(out);
		// Selects the encode entry for this program; the table then holds one row per stream, row
		// 1 being PID 0x103.
		pane.setSelEncodeProgramInfo(encode, program);
		// the user unticks Pass on the row of PID 0x103 and presses OK
		pane.getProgramInfoTable().setValueAt(false, 1, 3);
		// okAction rebuilds the encode entry's PID filter from the table: only the still-ticked
		// 0x102 row remains, with its old PID and its stream type.
		new Encode4MuxOutHandle(pane).okAction();
		assertEquals(1, encode.getPidFilterInfo4Encode().size());
		assertEquals(0x102, encode.getPidFilterInfo4Encode().get(0).getOld_pid());
		assertEquals(0x0F, encode.getPidFilterInfo4Encode().get(0).getType());
	}
}
