/*
 * Tests the ECMX3001 encoder's content producer against a SimulatedDevice on a loopback address.
 * Before each test, open starts a fresh device and builds the producer through
 * AgentsContentAcquirer. It then fills the beans with one read and stops auto-query, so the beans
 * keep the values that first read left. The tests check those read values, that sinkMuxInfo writes
 * the program number and the apply OID, and that a reserved PID is refused with nothing written.
 * They also check that a saved mux bean, restored through BackupMgr4Ecmx3001.copyData, overwrites
 * local edits.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.NameShowed;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** An ECMX3001 encoder (code 5553) joined as the program joins it: producer named by contentMap.txt. */
public class Ecmx3001ProducerTest {
	/**
	 * The agent descriptor ends with this same address, so the producer's SNMP requests reach this
	 * simulated device.
	 */
	private static final String IP = "127.0.3.3";
	private static final String PN = "1.3.6.1.4.1.1070.3.1.1.106.5.2.0";
	/**
	 * Holds 0 on the device until a mux set succeeds, after which it reads 1.
	 */
	private static final String MUX_APPLY = "1.3.6.1.4.1.1070.3.1.1.106.5.8.0";
	private SimulatedDevice device;
	private ECMX3001ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		// Code 5553 is the same code the agent descriptor carries.
		device = new SimulatedDevice(IP, 5553);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		AgentDelegate agent = new AgentDelegate("enc/00:10:70:00:03:03/5553/-/-/ECMX3001@" + IP);
		agent.setContentModel(new AgentContentModel());
		// The acquirer chooses the producer class for the agent; the cast fails unless that choice
		// is ECMX3001ContentBeanProducer.
		producer = (ECMX3001ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		acquirer.acquirAgentContent(agent, false);
		// With polling stopped, no background query can change the beans while the assertions read
		// them.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsBeansAndMuxSetReachesDevice() {
		ECMX3001MuxInfoBean mux = producer.getMuxInfoBean();
		assertEquals(1, mux.getEncoderPn());
		assertEquals(256, mux.getEncoderPmtPid());
		assertEquals(1, mux.getPacketSize());
		assertEquals(4000, producer.getVaOutInfoBean().getEncodeVideoInfos().get(0).getEncodingBitRate());

		// The first argument 7 ends up under PN, and the second argument 300 is the PID that the
		// refusal test replaces with 31; a return of 0 means the set succeeded.
		assertEquals(0, producer.sinkMuxInfo(7, 300, 301, 302, "NEWS", 9, 1, 5000));
		assertEquals(new Integer32(7), device.get(PN));
		assertEquals(new Integer32(1), device.get(MUX_APPLY));
		// The bean takes the new program number only after the device has accepted it.
		assertEquals(7, mux.getEncoderPn());
	}

	@Test
	public void reservedPidIsRefusedAndNothingSent() {
		// A PID of 31 is refused before any SET, so PN keeps the seeded 1 and MUX_APPLY keeps 0.
		assertNotEquals(0, producer.sinkMuxInfo(7, 31, 301, 302, "NEWS", 9, 1, 5000));
		assertEquals(new Integer32(1), device.get(PN));
		assertEquals(new Integer32(0), device.get(MUX_APPLY));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("ecmx3001", ".dev");
		HashMap<String, Object> saved = new HashMap<String, Object>();
		saved.put(BackupMgr4Ecmx3001.MUX_BEAN, producer.getMuxInfoBean());
		LoadAndSaveXMLTools.SaveFile(saved, file.getPath());

		// Program number and TS id become 99 so that the restore has something visible to undo.
		producer.getMuxInfoBean().setEncoderPn(99);
		producer.getMuxInfoBean().setTsId(99);

		BackupMgr4Ecmx3001 mgr = BackupMgr4Ecmx3001.getInstance();
		set(mgr, "saveBeans", LoadAndSaveXMLTools.LoadFile(file.getPath()));
		HashMap<String, NameShowed> chosen = new HashMap<String, NameShowed>();
		NameShowed ns = new NameShowed();
		ns.setShow(true);
		// Marking the entry as shown is what selects the mux bean for copyData.
		chosen.put(BackupMgr4Ecmx3001.MUX_BEAN, ns);
		set(mgr, "loadBeans", chosen);
		mgr.copyData(producer);

		assertEquals(1, producer.getMuxInfoBean().getEncoderPn());
		assertEquals(1, producer.getMuxInfoBean().getTsId());
		// The temp file is removed only when every assertion above has passed.
		file.delete();
	}

	/** the file chooser and selection dialog of XMLTools.loadFile fill these two maps */
	private static void set(XMLTools mgr, String name, Object value) throws Exception {
		// The lookup is on XMLTools itself, so both maps must be declared there; setAccessible
		// lets the write reach a field not visible from this class.
		Field f = XMLTools.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(mgr, value);
	}
}
