/*
 * Drives a PM4001 content producer against a SimulatedDevice and checks reads, sets, backup files,
 * the IP output sink and the program edit pane. open() runs before each test and builds a fresh
 * device, agent and producer through the acquirer, performs one full acquisition and stops
 * automatic polling, so device changes reach the beans only through explicit reads; close() stops
 * the device. Backups go through the BackupMgr4PM4001 instance from getInstance, loading one named
 * section at a time. The edit test closes the modal warning from a helper thread so the test
 * thread keeps running.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

/** A PM4001 processor (code 4002) joined the way the program joins a device: through contentMap.txt. */
public class IrdPM4001ProducerTest {
	/**
	 * Given to both the simulator and the agent descriptor, so the producer's requests reach this
	 * test's device.
	 */
	private static final String IP = "127.0.2.40";
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private static final String ASI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
	/**
	 * Rebuilt by open() for each test.
	 */
	private SimulatedDevice device;
	private PM4001ContentBeanProducer producer;
	private AgentDelegate agent;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 4002);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		// The descriptor carries the same type code, 4002, as the simulator above.
		agent = new AgentDelegate("ird/00:10:70:00:02:40/4002/-/-/PM4001@" + IP);
		// Set before acquisition; the polling test reads content bean 0 back from this model.
		agent.setContentModel(new AgentContentModel());
		producer = (PM4001ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		// This first read fills the beans the tests assert straight after setup.
		acquirer.acquirAgentContent(agent, false);
		// Stops polling so no background read changes beans during a test.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsBeanAndSetReachesDevice() {
		assertEquals(2, producer.getInputInfoBean().getInputType());
		assertEquals(474000, producer.getInputInfoBean().getCFrequency());

		// "success" reports an accepted SET; the device value and the bean must then both hold
		// 498000.
		assertEquals("success", producer.sinkTuner_CInputInfo(3, "498000", "6900"));
		assertEquals(new Integer32(498000), device.get(C_FREQ));
		assertEquals(498000, producer.getInputInfoBean().getCFrequency());
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// The refused 900000 must leave the 474000 read at setup on the device.
		assertNotEquals("success", producer.sinkTuner_CInputInfo(3, "900000", "6900"));
		assertEquals(new Integer32(474000), device.get(C_FREQ));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("backupmgr4pm4001", ".xml");
		BackupMgr4PM4001.getInstance().saveFile4Web(file.getPath(), producer);
		assertTrue(file.length() > 0);
		// Changed after the save so that only loading the BEAN_INPUT section can bring 474000
		// back.
		producer.getInputInfoBean().setCFrequency(500000);
		BackupMgr4PM4001.getInstance().loadFile4Web(file.getPath(), producer, new String[] { BackupMgr4PM4001.BEAN_INPUT });
		assertEquals(474000, producer.getInputInfoBean().getCFrequency());
	}

	@Test
	public void loadRestoresTheSavedOutputPrograms() throws Exception {
		device.set("1.3.6.1.4.1.1070.3.1.1.104.15.1.0", new Integer32(2)); // multiplexer: the Mux Info pane
		// Re-reads with the multiplexer value set above, then stops polling again.
		producer.getData();
		producer.stopAutoQuery();
		// Channel 0's output list gets one program with number 5 before the save.
		Vector<ProgramListBean> out = producer.getMuxInfoBean().getMuxOutChnProgramInfos().get(0).getOutProgramInfos();
		PM4001ProgramListBean program = new PM4001ProgramListBean();
		program.setNew_programNumber(5);
		out.add(program);
		File file = File.createTempFile("backupmgr4pm4001", ".xml");
		BackupMgr4PM4001.getInstance().saveFile4Web(file.getPath(), producer);
		// Not in the saved file, so after the load the list must hold only the saved program.
		out.add(new PM4001ProgramListBean()); // added after the save
		BackupMgr4PM4001.getInstance().loadFile4Web(file.getPath(), producer, new String[] { BackupMgr4PM4001.BEAN_MUX });
		// Fetched again because the load may replace the vector.
		out = producer.getMuxInfoBean().getMuxOutChnProgramInfos().get(0).getOutProgramInfos();
		assertEquals(1, out.size());
		assertEquals(5, out.get(0).getNew_programNumber());
	}

	@Test
	public void secondReadLeavesPollingStoppable() throws Exception {
		// Polling is started and given a 1 s period before getData, then stopped, to check that
		// the stop still holds after the re-read.
		producer.startAutoQuery();
		producer.setAutoQueryPeriod(1);
		producer.getData();
		producer.stopAutoQuery();
		// Lets any poll already running finish before the device value changes.
		Thread.sleep(300);
		// the ASI lock is read only by the state poll
		device.set(ASI_LOCK, new Integer32(1));
		Thread.sleep(5000);
		// Bean 0 is the state bean; a value of 0 shows no poll read the change during the 5 s
		// wait.
		assertEquals(0, ((PM4001StateInfoBean) agent.getContentModel().getContentBeanAt(0)).getAsiLock());
	}

	@Test
	public void ipOutSetFailsWhenAnIptvChannelCannotBeSent() {
		IpOutIptvInfo iptv = new IpOutIptvInfo();
		// One channel to send but an empty channel list, so the sink has no entry to send.
		iptv.setIptvChannelInfos(new Vector<IptvChannelInfo>());
		iptv.setCMaxChannel(1); // one channel to send, no entry stored for it
		producer.getIpInfoBean().setIpOutIptvInfo(iptv);
		// Hands the replaced IP bean to the producer before the sink runs.
		producer.updateipReference();
		// The sink reports failure by returning null.
		assertNull(producer.sinkIpMoreOutInfo(0, "192.168.1.10", 7, "255.255.255.0", 0, "192.168.1.1", 64, 0, "00:10:70:00:00:01", 1));
	}

	@Test(timeout = 20000)
	public void refusedEditLeavesTheEarlierPidAsItWas() {
		// One program on channel 0: PMT 256, PCR 257, a video stream on 258.
		ProgramListBean p = new ProgramListBean();
		p.setChannel(0);
		p.setNew_programNumber(1);
		p.setNew_pmt_pid(256);
		p.setOld_pcr_pid(257);
		p.setNew_pcr_pid(257);
		p.setNewPmtVersionNumber(0);
		ElementaryPidMapping video = new ElementaryPidMapping();
		video.setStreamType(2);
		video.setOldElementaryPid(258);
		video.setNewElementaryPid(258);
		p.setElementaryPids(new Vector<ElementaryPidMapping>(Arrays.asList(video)));
		// PID 256 is recorded as used on channel 0, so moving the video stream onto it clashes.
		AgentPIDInfoMapping pmt = new AgentPIDInfoMapping();
		pmt.setNew_pid(256);
		MuxOutChnProgramInfo out = new MuxOutChnProgramInfo(0);
		out.setOutProgramInfos(new Vector<ProgramListBean>(Arrays.asList(p)));
		out.getUsedPids().add(pmt);
		ProgramDispose4Edit dispose = new ProgramDispose4Edit();
		dispose.setMuxOutChnProgramInfos(new Vector<MuxOutChnProgramInfo>(Arrays.asList(out)));
		MuxOutProgramInfoPane pane = new MuxOutProgramInfoPane(null);
		pane.setLeachPids(new Vector<Integer>());
		pane.setProgramDispose4EditIF(dispose);
		pane.setMuxOutChnProgramInfo(out);
		pane.setSelectedProgramInfo(p);
		TableModel table = pane.getProgramInfoTable().getModel();
		table.setValueAt("300", 0, 2); // PCR to a free PID
		table.setValueAt("256", 1, 2); // video to the PMT PID, refused
		// Closes the first showing JDialog, checking every 50 ms for up to 15 s, so the modal
		// warning cannot block actionPerformed past the 20 s timeout.
		new Thread() { // closes the warning
			public void run() {
				for (int i = 0; i < 300; i++) {
					for (Window w : Window.getWindows())
						if (w.isShowing() && w instanceof JDialog) {
							w.dispose();
							return;
						}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
		// Ok applies the edits; since the video change is refused, the PCR change to 300 must not
		// be applied either and 257 stays.
		pane.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "Ok"));
		assertEquals(257, p.getNew_pcr_pid());
	}
}
