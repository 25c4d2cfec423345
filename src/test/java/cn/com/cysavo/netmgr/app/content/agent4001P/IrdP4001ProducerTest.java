/*
 * Drives a P4001 content producer against a SimulatedDevice and checks reads, sets, backup files
 * and several Swing panes. open() runs before each test and builds a fresh device, agent and
 * producer, performs one full acquisition, then stops automatic polling so later device changes
 * reach the beans only through explicit reads; close() stops the device. Tests that need
 * multiplexer data change a device value, call getData again and then stop both polls that getData
 * leaves running. Pane tests reach private fields by reflection and close modal dialogs from a
 * helper thread or a polling loop, so the test thread is never left waiting on a dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001UiFactory;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

/** A P4001 IRD (code 4445) joined the way the program joins a device: through contentMap.txt. */
public class IrdP4001ProducerTest {
	/**
	 * Passed both to the simulator and after the @ of the agent descriptor, so the producer's
	 * requests go to this test's device.
	 */
	private static final String IP = "127.0.2.41";
	/**
	 * Object identifiers the tests read or write straight on the simulator, to check what the
	 * producer sent or to change what it will read next.
	 */
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private static final String ASI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
	private static final String MUX_APPLY = "1.3.6.1.4.1.1070.3.1.1.104.17.7.0";
	/**
	 * All three are rebuilt by open() for each test, so no state carries over between tests.
	 */
	private SimulatedDevice device;
	private P4001ContentBeanProducer producer;
	private AgentDelegate agent;

	@Before
	public void open() throws Exception {
		// The second argument is the same type code that appears in the agent descriptor below.
		device = new SimulatedDevice(IP, 4445);
		device.start();
		SnmpMgrIFImpl snmpIF = new SnmpMgrIFImpl();
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, null, null, snmpIF);
		// The descriptor carries the device's type code and name; the cast two lines down expects
		// the acquirer to turn it into a P4001 producer.
		agent = new AgentDelegate("ird/00:10:70:00:02:41/4445/-/-/P4001@" + IP);
		// The content model must be in place before acquisition, because several tests read beans
		// back through agent.getContentModel().getContentBeanAt.
		agent.setContentModel(new AgentContentModel());
		producer = (P4001ContentBeanProducer) acquirer.createContentBeanProducer(acquirer, snmpIF, agent);
		agent.setContentProducer(producer);
		// The first full read: the tests assert device values right after setup, and this call is
		// what fills the beans.
		acquirer.acquirAgentContent(agent, false);
		// Without this the poll could overwrite bean values while a test is asserting them or
		// waiting for a device change.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	@Test
	public void readFillsBeanAndSetReachesDevice() {
		// Values the simulator answers with, as read by the acquisition in open().
		assertEquals(2, producer.getInputInfoBean().getInputType());
		assertEquals(474000, producer.getInputInfoBean().getCFrequency());

		// The sink reports success with the string "success"; the next two checks show the SET
		// reached the device and the bean was updated to match.
		assertEquals("success", producer.sinkTuner_CInputInfo(3, "498000", "6900"));
		assertEquals(new Integer32(498000), device.get(C_FREQ));
		assertEquals(498000, producer.getInputInfoBean().getCFrequency());
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// 900000 is expected to be refused, and the device must still hold the 474000 read at
		// setup, showing no SET went out.
		assertNotEquals("success", producer.sinkTuner_CInputInfo(3, "900000", "6900"));
		assertEquals(new Integer32(474000), device.get(C_FREQ));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		// A temporary file keeps each run's backup apart from the others.
		File file = File.createTempFile("backupmgr4p4001", ".xml");
		new BackupMgr4P4001().saveFile4Web(file.getPath(), producer);
		assertTrue(file.length() > 0);
		// The bean is changed after the save so that only the load can bring 474000 back; only the
		// INPUT section is loaded.
		producer.getInputInfoBean().setCFrequency(500000);
		new BackupMgr4P4001().loadFile4Web(file.getPath(), producer, new String[] { BackupMgr4P4001.INPUT });
		assertEquals(474000, producer.getInputInfoBean().getCFrequency());
	}

	@Test
	public void loadRestoresTheSavedOutputPrograms() throws Exception {
		device.set("1.3.6.1.4.1.1070.3.1.1.104.15.1.0", new Integer32(2)); // multiplexer: the Mux Info pane
		// getData re-reads with the changed value and starts polling again, hence the two stops
		// that follow.
		producer.getData();
		producer.stopAutoQuery();
		producer.stopAutoQuery1();
		// Channel 0's output list; the saved file must hold the program added below.
		Vector<ProgramListBean> out = producer.getMuxInfoBean().getMuxOutChnProgramInfos().get(0).getOutProgramInfos();
		P4001ProgramListBean program = new P4001ProgramListBean();
		program.setNew_programNumber(5);
		out.add(program);
		File file = File.createTempFile("backupmgr4p4001", ".xml");
		new BackupMgr4P4001().saveFile4Web(file.getPath(), producer);
		// This program was never saved, so a correct load leaves exactly one program, with number
		// 5.
		out.add(new P4001ProgramListBean()); // added after the save
		new BackupMgr4P4001().loadFile4Web(file.getPath(), producer, new String[] { BackupMgr4P4001.MUX });
		// The list is fetched again because the load may replace the vector instead of filling the
		// old one.
		out = producer.getMuxInfoBean().getMuxOutChnProgramInfos().get(0).getOutProgramInfos();
		assertEquals(1, out.size());
		assertEquals(5, out.get(0).getNew_programNumber());
	}

	@Test
	public void secondReadLeavesPollingStoppable() throws Exception {
		// A 1 s period means a poll still running after the stops would pick up the change well
		// within the 5 s wait.
		producer.setAutoQueryPeriod(1);
		producer.getData();
		producer.stopAutoQuery();
		producer.stopAutoQuery1();
		// Gives any poll already under way time to finish before the device value changes.
		Thread.sleep(300);
		// the ASI lock is read only by the state poll
		device.set(ASI_LOCK, new Integer32(1));
		Thread.sleep(5000);
		// Content bean 0 is the state bean; it still reads 0 only if no state poll ran after the
		// change.
		assertEquals(0, ((P4001StateInfoBean) agent.getContentModel().getContentBeanAt(0)).getAsiLock());
	}

	@Test
	public void applyWithEnableUntickedStopsTheStatePoll() throws Exception {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		AgentContentUI ui = new AgentContentUI(agent);
		new AgentContentUIModel(ui).initAgentContentPanels(agent);
		// The first tab is a scroll pane that wraps the state pane.
		final P4001StateInfoPane statusTab = (P4001StateInfoPane) ((JScrollPane) ui.getComponentAt(0)).getViewport().getView();
		// controlPane is private, so reflection is the only way to reach its QueryTimePane.
		Field field = P4001StateInfoPane.class.getDeclaredField("controlPane");
		field.setAccessible(true);
		final QueryTimePane queryTime = (QueryTimePane) field.get(statusTab);
		// invokeAndWait returns only after both Applies have run on the event thread, so the
		// sleeps below start after polling should have stopped.
		SwingUtilities.invokeAndWait(new Runnable() { // Apply a 1 s period, then Apply with Enable unticked
			public void run() {
				queryTime.setQueryTime("1");
				statusTab.actionPerformed(new ActionEvent(statusTab, ActionEvent.ACTION_PERFORMED, queryTime.getApplyActionCommand()));
				queryTime.setAutoEnable(false);
				statusTab.actionPerformed(new ActionEvent(statusTab, ActionEvent.ACTION_PERFORMED, queryTime.getApplyActionCommand()));
			}
		});
		Thread.sleep(300);
		device.set(ASI_LOCK, new Integer32(1));
		Thread.sleep(5000);
		assertEquals(0, ((P4001StateInfoBean) agent.getContentModel().getContentBeanAt(0)).getAsiLock());
	}

	@Test
	public void applyStepFivePassesWithoutBoardType() {
		// a device that reports no external board (-1) gets no Ethernet pane, so step 5 has nothing to apply
		device.set("1.3.6.1.4.1.1070.3.1.1.15.0", new Integer32(-1));
		// The re-read picks up the -1 board value before the UI is built from the beans.
		producer.getData();
		producer.stopAutoQuery();
		producer.stopAutoQuery1();
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		P4001UiFactory factory = new P4001UiFactory();
		factory.createAgentUI(agent);
		// step(5) returns "success" when that step has nothing to apply.
		assertEquals("success", factory.step(5));
	}

	@Test
	public void muxApplyIsSuccessOnlyWhenTheDeviceTakesIt() {
		device.set("1.3.6.1.4.1.1070.3.1.1.104.15.1.0", new Integer32(1)); // multiplexer in use
		// The re-read takes in the multiplexer value set just above.
		producer.getData();
		// the simulated device holds no apply command, so it refuses the SET
		assertNotEquals("success", producer.sinkMuxOutInfo(1111, 1, "1", "38000", false, false));
		// Once the object exists on the simulator, the producer's SET is taken and the sink
		// reports success.
		device.set(MUX_APPLY, new Integer32(0));
		assertEquals("success", producer.sinkMuxOutInfo(1111, 1, "1", "38000", false, false));
		// The apply command sent by the sink is the value 1.
		assertEquals(new Integer32(1), device.get(MUX_APPLY));
	}

	@Test
	public void ipOutSetFailsWhenAnIptvChannelCannotBeSent() {
		IpOutIptvInfo iptv = new IpOutIptvInfo();
		// An empty channel list together with a max channel of 1 gives the producer one channel to
		// send and no entry to send for it.
		iptv.setIptvChannelInfos(new Vector<IptvChannelInfo>());
		iptv.setCMaxChannel(1); // one channel to send, no entry stored for it
		producer.getIpInfoBean().setIpOutIptvInfo(iptv);
		// Passes the replaced IP bean on to the producer before the sink reads it.
		producer.updateReference();
		// A null result is how this sink reports failure.
		assertNull(producer.sinkIpMoreOutInfo(0, "192.168.1.10", 7, "255.255.255.0", 0, "192.168.1.1", "64", 0, "00:10:70:00:00:01", 1));
	}

	@Test(timeout = 20000)
	public void refusedEditLeavesTheEarlierPidAsItWas() {
		// One program: PMT PID 256, PCR PID 257, one video stream on 258, numbered 1 on output
		// channel 0.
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
		// Marks PMT PID 256 as used on channel 0, which is what makes the later edit of the video
		// PID to 256 a clash.
		AgentPIDInfoMapping pmt = new AgentPIDInfoMapping();
		pmt.setNew_pid(256);
		MuxOutChnProgramInfo out = new MuxOutChnProgramInfo(0);
		out.setOutProgramInfos(new Vector<ProgramListBean>(Arrays.asList(p)));
		out.getUsedPids().add(pmt);
		ProgramDispose4Edit dispose = new ProgramDispose4Edit();
		dispose.setMuxOutChnProgramInfos(new Vector<MuxOutChnProgramInfo>(Arrays.asList(out)));
		// The pane is used without a parent window; the empty leach list adds no further PIDs to
		// check.
		MuxOutProgramInfoPane pane = new MuxOutProgramInfoPane(null);
		pane.setLeachPids(new Vector<Integer>());
		pane.setProgramDispose4EditIF(dispose);
		pane.setMuxOutChnProgramInfo(out);
		pane.setSelectedProgramInfo(p);
		TableModel table = pane.getProgramInfoTable().getModel();
		table.setValueAt("300", 0, 2); // PCR to a free PID
		table.setValueAt("256", 1, 2); // video to the PMT PID, refused
		// The refusal opens a modal warning that would block actionPerformed; this thread closes
		// the first showing JDialog it finds and gives up after 300 tries of 50 ms, 15 s, inside
		// the 20 s test timeout.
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
		// The Ok command applies the table edits; because the video edit is refused, the PCR
		// change to 300 made in the same edit must not be applied either.
		pane.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "Ok"));
		assertEquals(257, p.getNew_pcr_pid());
	}

	@Test(timeout = 20000)
	public void editItemOfTheOutputTreeMenuEditsTheProgram() throws Exception {
		device.set("1.3.6.1.4.1.1070.3.1.1.104.15.1.0", new Integer32(2)); // multiplexer in use
		producer.getData();
		producer.stopAutoQuery();
		producer.stopAutoQuery1();
		// A real frame is needed so the tree has bounds and the popup can show.
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(new Runnable() { // right-click a program of the output tree
			public void run() {
				// Content bean 7 holds the multiplexer data read by getData.
				P4001MuxInfoPane pane = new P4001MuxInfoPane((P4001MuxInfoBean) agent.getContentModel().getContentBeanAt(7));
				JTree tree = pane.getTsOutTree();
				// Builds an ASI branch holding one program node, then reloads the model so the
				// tree shows the new nodes.
				DefaultMutableTreeNode asi = new DefaultMutableTreeNode("ASI");
				P4001ProgramListBean program = new P4001ProgramListBean();
				program.setPmtStatus(1); // a dynamic PMT program: the edit answers with a warning
				DefaultMutableTreeNode node = new DefaultMutableTreeNode(program);
				node.add(new DefaultMutableTreeNode("PN:1"));
				asi.add(node);
				((DefaultMutableTreeNode) tree.getModel().getRoot()).add(asi);
				((DefaultTreeModel) tree.getModel()).reload();
				frame.add(pane);
				frame.pack();
				TreePath path = new TreePath(node.getPath());
				tree.makeVisible(path);
				// Click point one pixel inside the node's bounds, so the right-click lands on the
				// program node.
				Rectangle r = tree.getPathBounds(path);
				// made before the frame shows: MouseEvent's class set-up waits for the toolkit lock
				MouseEvent click = new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1, r.y + 1, 1, true, MouseEvent.BUTTON3);
				frame.setVisible(true);
				// The right-click on the program node is what opens the popup menu.
				tree.dispatchEvent(click);
			}
		});
		// The outer invokeAndWait only queues the click with invokeLater and returns at once; the
		// chosen item then runs in a later event, and the dialog it opens is found from the test
		// thread by the loop below.
		SwingUtilities.invokeAndWait(new Runnable() { // the menu opens, then its edit item is chosen
			public void run() {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						((JMenuItem) ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponent(0)).doClick();
					}
				});
			}
		});
		// Polls up to 200 times every 50 ms, 10 s in all, for a showing dialog whose first content
		// component is a JOptionPane, keeping its message and closing it.
		Object message = null;
		for (int i = 0; i < 200 && message == null; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					message = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
					w.dispose();
				}
			Thread.sleep(50);
		}
		// Disposing the frame before the assertion frees it even when the message did not match.
		frame.dispose();
		assertEquals("This program is using dynamic PMT, only edit it in PMT Mapping pane", message);
	}
}
