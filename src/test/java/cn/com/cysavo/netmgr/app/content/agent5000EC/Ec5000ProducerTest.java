/*
 * Tests the EC5000 encoder producer (code 7771) against a SimulatedDevice whose unit name is
 * "EC5000-A". The device keeps all coder settings in one byte buffer under a single OID, and
 * videoPid picks the video PID out of that buffer. The tests check the coder and system beans
 * after the first read, encoder and transcoder sets that change the PID in the buffer, and the
 * coder pane following a bean whose work mode arrives later. They also check that an out-of-range
 * PID leaves the buffer byte for byte unchanged, and that BackupMgr4Ec5000 restores the system and
 * coder beans.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.OctetString;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000CoderInfoPane;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** An EC5000 encoder (code 7771) joined as the program joins it: producer named by contentMap.txt. */
public class Ec5000ProducerTest {
	private static final String IP = "127.0.3.20";
	/**
	 * A single OctetString OID holds the whole coder buffer, not one value per setting.
	 */
	private static final String CODER = "1.3.6.1.4.1.1070.3.1.1.108.2.1.0";
	private SimulatedDevice device;
	private EC5000ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		// The unit name given here is what the system bean later reports.
		device = new SimulatedDevice(IP, 7771, "EC5000-A", null);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		AgentDelegate agent = new AgentDelegate("enc/00:10:70:00:03:20/7771/-/-/EC5000@" + IP);
		agent.setContentModel(new AgentContentModel());
		producer = (EC5000ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		acquirer.acquirAgentContent(agent, false);
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	/** Video PID: little-endian short after eight shorts and three ints of the coder buffer. */
	private static int videoPid(byte[] b) {
		// Eight shorts and three ints take 16 + 12 = 28 bytes, so the PID sits in bytes 28 and 29,
		// low byte first; bytes 0x2C and 0x01 give 300. Masking with 0xFF keeps a byte above 127
		// from turning negative.
		return (b[28] & 0xFF) | (b[29] & 0xFF) << 8;
	}

	@Test
	public void readFillsCoderBeanAndEncoderSetReachesDevice() {
		Trans_EncoderInfo info = producer.getCoderInfoBean().getTransEncoderInfo();
		assertEquals(1, producer.getCoderInfoBean().getWorkMode());
		// The seed's video PID is 0x100 (256), its PMT PID 0x102 and its program number 1.
		assertEquals(0x100, info.getOutputVideoPid());
		assertEquals(0x102, info.getOutputPmtPid());
		assertEquals(1, info.getOutputProgramNumber());
		assertEquals("EC5000-A", producer.getSystemInfoBean().getUnitName());

		assertEquals(0, producer.sinkEncoderInfo(1, 0, 0, 0, 0, 0, 5, 0, "4000", "300", "257",
				"258", "300", "1", 0, "8", "EC5000 New"));
		// The string right after "4000" is the video PID, here "300"; the refusal test puts "9000"
		// there.
		assertEquals(300, videoPid(((OctetString) device.get(CODER)).getValue()));
		// The bean's encoder info takes the new PID after the device accepts it.
		assertEquals(300, info.getOutputVideoPid());
	}

	@Test
	public void transcoderSetWritesVideoPidAfterVbrFields() {
		assertEquals(0, producer.sinkTranscoderInfo(2, 0, 0, 0, 5, 0, "4000", "310", "257",
				"258", "300", "1", "EC5000 New", 0, 0x100, 0x101, 0x102, 0x100, 1));
		// "310" must land at the same offset 28 here, so the transcoder path must place the same
		// number of fields before the PID as the encoder path.
		assertEquals(310, videoPid(((OctetString) device.get(CODER)).getValue()));
	}

	@Test
	public void coderPaneEnablesModeButtonsOnceModeArrives() {
		// A new bean has no work mode yet, so the pane reports -1; after the mode and the encoder
		// info are set on the bean, the pane reports 2 with no explicit refresh.
		EC5000CoderInfoBean bean = new EC5000CoderInfoBean(producer);
		EC5000CoderInfoPane pane = new EC5000CoderInfoPane(bean);
		assertEquals(-1, pane.getWorkMode());
		bean.setWorkMode(2);
		bean.setTransEncoderInfo(producer.getCoderInfoBean().getTransEncoderInfo());
		assertEquals(2, pane.getWorkMode());
	}

	@Test
	public void videoPidOutOfRangeIsRefusedAndNothingSent() {
		// This snapshot of the buffer is compared byte for byte after the refused call.
		byte[] before = ((OctetString) device.get(CODER)).getValue();
		// A PID of 9000 is above 8191, the largest 13-bit MPEG-TS PID, so the set is refused.
		assertNotEquals(0, producer.sinkEncoderInfo(1, 0, 0, 0, 0, 0, 5, 0, "4000", "9000", "257",
				"258", "300", "1", 0, "8", "EC5000 New"));
		assertArrayEquals(before, ((OctetString) device.get(CODER)).getValue());
		// The refused value does not reach the bean either; it keeps 0x100.
		assertEquals(0x100, producer.getCoderInfoBean().getTransEncoderInfo().getOutputVideoPid());
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("ec5000", ".dev");
		// getInstance returns a wider type, hence the cast.
		BackupMgr4Ec5000 mgr = (BackupMgr4Ec5000) BackupMgr4Ec5000.getInstance();
		mgr.saveFile4Web(file.getPath(), producer);

		producer.getSystemInfoBean().setTrapIp("10.9.9.9");
		// The trap IP and the encoder info are overwritten so that the restore of both beans can
		// be seen.
		producer.getCoderInfoBean().setTransEncoderInfo(new Trans_EncoderInfo());
		mgr.loadFile4Web(file.getPath(), producer,
				new String[] { BackupMgr4Ec5000.SYSTEM_INFO_BEAN, BackupMgr4Ec5000.CODER_INFO_BEAN });

		assertEquals("127.0.0.1", producer.getSystemInfoBean().getTrapIp());
		Trans_EncoderInfo info = producer.getCoderInfoBean().getTransEncoderInfo();
		assertEquals(0x100, info.getOutputVideoPid());
		assertEquals("EC5000 Prog", info.getOutputServiceName());
		file.delete();
	}
}
