/*
 * Exercises a MUX802 content producer against one simulated device that every test shares. open
 * starts the device and builds the producer once, and close stops it after the last test. Tests
 * cover the SNMP read, the TS output setting write, the XML save and open round trips of
 * FileProcessMgr, and the Swing panes for remuxing and viewing programs. The panes are built and
 * driven on the event thread through invokeAndWait or invokeLater. Because producer and device are
 * shared, state one test leaves stays for the next, which is why several tests first write TS id
 * 18 to start from a known value.
 */
package cn.com.cysavo.netmgr.app.content.mux802;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import com.obrinia.tsdump.program.ProgramListBean;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.EditOutProgramListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.mux802.loadAndSave.FileProcessMgr;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import simdevice.SimulatedDevice;

/**
 * A MUX802 (code 2333) joined the way the program joins a device: through contentMap.txt. The
 * producer's first read waits about 30 s on the device, so the tests share one.
 */
public class Mux802ProducerTest {
	private static final String IP = "127.0.4.4";
	/**
	 * OID of the output TS id that sinkTsOutSettingInfo writes; tests read it from the device to
	 * see whether a set arrived.
	 */
	private static final String TS_ID = "1.3.6.1.4.1.1070.3.4.1.1.4.0";
	/**
	 * Static and shared by all tests, so the slow first read happens only once.
	 */
	private static SimulatedDevice device;
	private static Mux802ContentBeanProducer producer;

	@BeforeClass
	public static void open() throws Exception {
		device = new SimulatedDevice(IP, 2333);
		device.start();
		// the program's topology view is open while devices change status
		Globals.curEditor(new Editor(null, null));
		Constructor<AgentsCntModel> c = AgentsCntModel.class.getDeclaredConstructor();
		c.setAccessible(true);
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, c.newInstance(), null, new SnmpMgrIFImpl());
		// The third slash field carries device code 2333, which picks the MUX802 producer.
		AgentDelegate agent = new AgentDelegate("mux/00:10:70:00:04:04/2333/-/-/MUX802@" + IP);
		acquirer.buildAgentContentModel(agent);
		producer = (Mux802ContentBeanProducer) agent.getContentProducer();
		// Stops background polling so it cannot change the beans or the device between a test's
		// set and its asserts.
		producer.stopAutoQuery();
	}

	@AfterClass
	public static void close() {
		device.stop();
	}

	@Test
	public void readFillsBeansAndSetReachesDevice() {
		// The unit name and serial number come from the simulated device through the producer's
		// first read.
		assertEquals("MUX802 lab", producer.getSystemInfoBean().getUnitName());
		assertEquals("MUX802-0001", producer.getSystemInfoBean().getSerialNumber());
		// the input PAT/SDT sections are read through the MUX802 section MIB: one program per input
		assertEquals(8, producer.getMuxInfoBean().getInProgramInfos().size());
		// The producer answers "success" when the set is accepted; the second argument is the TS
		// id, here 18.
		assertEquals("success", producer.sinkTsOutSettingInfo(101, 18, 1, 1, 188, 38000, 0, 0, 0, 0));
		assertEquals(new Integer32(18), device.get(TS_ID));
		// The bean already holds 18 after the set, with no fresh read.
		assertEquals(18, (int) producer.getTsOutSettingInfoBean().getTsId());
	}

	@Test
	public void tsOutSettingKeepsTheNewTableVersions() {
		// The last four arguments are the new PAT, SDT, CAT and NIT versions, 3 to 6.
		assertEquals("success", producer.sinkTsOutSettingInfo(101, 18, 1, 1, 188, 38000, 3, 4, 5, 6));
		// startMux reads the versions back from this bean
		assertEquals(3, (int) producer.getTsOutSettingInfoBean().getPatVersionNumber());
		assertEquals(4, (int) producer.getTsOutSettingInfoBean().getSdtVersionNumber());
		assertEquals(5, (int) producer.getTsOutSettingInfoBean().getCatVersionNumber());
		assertEquals(6, (int) producer.getTsOutSettingInfoBean().getNitVersionNumber());
	}

	@Test
	public void refusedTsIdSendsNothing() {
		Object before = device.get(TS_ID);
		// 70000 is above 65535, the largest value a 16-bit transport_stream_id can take.
		assertNotEquals("success", producer.sinkTsOutSettingInfo(101, 70000, 1, 1, 188, 38000, 0, 0, 0, 0));
		// Compared with the value read before the call, since earlier tests may have changed it.
		assertEquals(before, device.get(TS_ID));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		assertEquals("success", producer.sinkTsOutSettingInfo(101, 18, 1, 1, 188, 38000, 0, 0, 0, 0));
		File file = File.createTempFile("mux802", ".xml");
		// Saves the whole device configuration, including TS id 18.
		new FileProcessMgr("all", producer).saveNetFile(file);
		// Changing the bean after the save lets the load show it restores the saved 18.
		producer.getTsOutSettingInfoBean().setTsId(5);
		// openNetFile returns 1 when the file loaded.
		assertEquals(1, new FileProcessMgr("all", producer).openNetFile(file));
		assertEquals(18, (int) producer.getTsOutSettingInfoBean().getTsId());
	}

	@Test
	public void savedOutputSettingsLoadBackTheirCatVersionAndNitList() throws Exception {
		assertEquals("success", producer.sinkTsOutSettingInfo(101, 18, 1, 1, 188, 38000, 3, 4, 5, 6));
		int nits = producer.getTsOutSettingInfoBean().getNitCableInfos().size();
		// The NIT list must not be empty, or the table check below would have no row 0 to read.
		assertTrue(nits > 0);
		File file = File.createTempFile("mux802", ".xml");
		// as the output setting pane's Save does
		new FileProcessMgr("save", producer).saveFile(file);
		// 9 differs from the saved 5, so the load must overwrite it.
		producer.getTsOutSettingInfoBean().setCatVersionNumber(9);
		assertEquals(1, new FileProcessMgr("all", producer).openNetFile(file));
		assertEquals(5, (int) producer.getTsOutSettingInfoBean().getCatVersionNumber());
		assertEquals(nits, producer.getTsOutSettingInfoBean().getNitCableInfos().size());
		// as the output setting pane's NIT table shows them: the file holds no channel lists
		NitInfoTableModel table = new NitInfoTableModel();
		table.addNitCableInfos(producer.getTsOutSettingInfoBean().getNitCableInfos());
		// Row 0, column 8 of the NIT table reads 0 for the loaded entry.
		assertEquals(0, table.getValueAt(0, 8));
	}

	@Test
	public void aFileCutShortLoadsNothing() throws Exception {
		assertEquals("success", producer.sinkTsOutSettingInfo(101, 18, 1, 1, 188, 38000, 0, 0, 0, 0));
		File file = File.createTempFile("mux802", ".xml");
		new FileProcessMgr("all", producer).saveNetFile(file);
		// the file ends after its output section, as a save cut short leaves it
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// Everything from the first <nit> tag on is dropped; if the file held no such tag, indexOf
		// would give -1 and substring would throw.
		Files.write(file.toPath(), text.substring(0, text.indexOf("<nit>")).getBytes("UTF-8"));
		producer.getTsOutSettingInfoBean().setTsId(5);
		// 0 means nothing was loaded, so the TS id set just before stays at 5.
		assertEquals(0, new FileProcessMgr("all", producer).openNetFile(file));
		assertEquals(5, (int) producer.getTsOutSettingInfoBean().getTsId());
	}

	@Test
	public void savingTwiceWritesEachProgramOnce() throws Exception {
		// The count before saving is the one the load must reproduce.
		int programs = producer.getMuxInfoBean().getOutProgramInfos().size();
		File file = File.createTempFile("mux802", ".xml");
		FileProcessMgr mgr = new FileProcessMgr("all", producer);
		mgr.saveNetFile(file);
		// The second save to the same file must replace the first, not add to it, or the load
		// would bring the programs in twice.
		mgr.saveNetFile(file);
		assertEquals(1, new FileProcessMgr("all", producer).openNetFile(file));
		assertEquals(programs, producer.getMuxInfoBean().getOutProgramInfos().size());
	}

	@Test
	public void systemPaneBuiltBeforeTheDeviceTypeIsReadShowsTheUnitName() {
		// Language properties are loaded before the pane is built, as remuxPane does.
		PropertySet.getInstance().loadLanProperty();
		// the system bean as the producer makes it, with the unit name come in but no device type yet
		Mux802SystemInfoBean bean = new Mux802SystemInfoBean(producer);
		bean.setUnitName("MUX802 lab");
		// The pane shows the unit name even though the bean has no device type yet.
		assertEquals("MUX802 lab", new Mux802SystemInfoPane(bean).getUnitName());
	}

	@Test
	public void outputSiReadEndsAtTheBatTheDeviceDoesNotHold() {
		// The remux tests remove the program they add, so one output program is left here.
		assertEquals(1, producer.getMuxInfoBean().getOutProgramInfos().size());
		// the MUX802 section MIB holds no BAT: the read ends there with no bouquet
		assertEquals(0, producer.getSiOut(101).getBatSection().getBouquetSections().size());
	}

	@Test
	public void remuxAddsAndRemovesAnOutputProgram() throws Exception {
		// Builds a fresh Remux 1 pane in a visible frame on the event thread.
		final Mux802MuxInfoPane pane = remuxPane();
		// Root children are the inputs and their children are programs, so this is the first
		// program of the second input; it throws if there are fewer than two inputs.
		final DefaultMutableTreeNode program = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) pane.getTsInTree()
				.getModel().getRoot()).getChildAt(1).getChildAt(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// '>' with a program of the second input selected
				pane.getTsInTree().setSelectionPath(new TreePath(program.getPath()));
				// The listener takes the program from the input tree's selection; it does not use
				// the event, so null is passed.
				new AddProgramListener(pane).actionPerformed(null);
			}
		});
		// Adding took the output programs from one to two.
		assertEquals(2, pane.getOutProgramInfos().size());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// '<' with that program selected in the output tree
				DefaultMutableTreeNode out = (DefaultMutableTreeNode) pane.getTsOutTree().getModel().getRoot();
				// The added program sits under the last child of the output tree's root.
				DefaultMutableTreeNode added = (DefaultMutableTreeNode) out.getChildAt(out.getChildCount() - 1).getChildAt(0);
				pane.getTsOutTree().setSelectionPath(new TreePath(added.getPath()));
				new RemoveProgram4Mux(pane).actionPerformed(null);
			}
		});
		// Removing brings the count back to one, leaving the shared bean as other tests expect.
		assertEquals(1, pane.getOutProgramInfos().size());
	}

	@Test
	public void inputProgramPopupOpensTheSiViewer() throws Exception {
		// The first program of the first input is the node right-clicked below.
		final JTree in = remuxPane().getTsInTree();
		final DefaultMutableTreeNode program = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) in.getModel()
				.getRoot()).getChildAt(0).getChildAt(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// makeVisible expands the parents first, so getPathBounds returns a rectangle
				// rather than null.
				in.makeVisible(new TreePath(program.getPath()));
				Rectangle r = in.getPathBounds(new TreePath(program.getPath()));
				// A right-button MOUSE_CLICKED with popupTrigger true, 5 pixels inside the row,
				// stands for the user's right click.
				in.dispatchEvent(new MouseEvent(in, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK,
						r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
			}
		});
		// the popup is built on a later turn of the event queue
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		// The popup is the first element of the menu selection path, and its first item opens the
		// viewer.
		JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		final JMenuItem view = (JMenuItem) popup.getComponent(0);
		// the viewer is modal: clicked on a later turn of the event queue
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.doClick();
			}
		});
		JDialog viewer = null;
		// Polls every 100 ms for about 10 s; if no dialog titled PSI/SI shows, viewer stays null
		// and the assert fails.
		for (int i = 0; i < 100 && viewer == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "PSI/SI".equals(((JDialog) w).getTitle()))
					viewer = (JDialog) w;
		}
		assertTrue(viewer != null);
		// Closes the viewer so it does not stay open for later tests.
		viewer.dispose();
	}

	@Test
	public void nextInTheOutProgramDialogShowsTheNextOutputProgram() throws Exception {
		final Mux802MuxInfoPane pane = remuxPane();
		final DefaultMutableTreeNode out = (DefaultMutableTreeNode) pane.getTsOutTree().getModel().getRoot();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				DefaultMutableTreeNode in = (DefaultMutableTreeNode) pane.getTsInTree().getModel().getRoot();
				// Adds the second input's first program to the output, then selects the first
				// output program so Edit opens on it.
				pane.getTsInTree().setSelectionPath(new TreePath(((DefaultMutableTreeNode) in.getChildAt(1).getChildAt(0)).getPath()));
				new AddProgramListener(pane).actionPerformed(null);
				pane.getTsOutTree().setSelectionPath(new TreePath(((DefaultMutableTreeNode) out.getChildAt(0).getChildAt(0)).getPath()));
				// the dialog is placed on the main window
				AgentsMgrUIFrame2.mainFrame = new ViewOfFinal();
			}
		});
		// Read after invokeAndWait, so the added program's node is already in the output tree.
		final DefaultMutableTreeNode second = (DefaultMutableTreeNode) out.getChildAt(out.getChildCount() - 1).getChildAt(0);
		// Edit Out Program opens a modal dialog: clicked on a later turn of the event queue
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Run by invokeLater because the modal dialog keeps this call from returning until
				// the dialog closes.
				new EditOutProgramListener(pane).actionPerformed(new ActionEvent(new JButton(), 0, "Edit Out Program"));
			}
		});
		OutProgramInfoPane dialog = null;
		// Polls every 100 ms, up to about 10 s, for the edit dialog to show.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof OutProgramInfoPane && w.isShowing())
					dialog = (OutProgramInfoPane) w;
		}
		// Next is found by its text anywhere in the dialog's component tree.
		final JButton next = button(dialog, "Next");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				next.doClick();
			}
		});
		// Next moved the output tree's selection to the added program.
		assertEquals(second, pane.getTsOutTree().getSelectionPath().getLastPathComponent());
		// the dialog shows the program it now edits
		assertEquals(((ProgramListBean) second.getUserObject()).getNew_programNumber(), dialog.getProgramInfoTable().getValueAt(0, 2));
		dialog.dispose();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The added program is still selected, so this removes it and the shared bean
				// keeps one output program.
				new RemoveProgram4Mux(pane).actionPerformed(null);
			}
		});
	}

	/**
	 * Depth-first search returning the first JButton with this exact text, or null when none
	 * matches.
	 */
	static JButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText()))
				return (JButton) child;
			JButton found = child instanceof Container ? button((Container) child, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** The Remux 1 tab as the content window shows it. */
	private Mux802MuxInfoPane remuxPane() throws Exception {
		PropertySet.getInstance().loadLanProperty();
		// The one-element array carries the pane out of the Runnable, because a local assigned
		// inside it would have to be final.
		final Mux802MuxInfoPane[] pane = new Mux802MuxInfoPane[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane[0] = new Mux802MuxInfoPane(producer.getMuxInfoBean());
				// Each call opens a new frame that stays open.
				JFrame frame = new JFrame();
				frame.add(pane[0]);
				frame.pack();
				frame.setVisible(true);
			}
		});
		return pane[0];
	}
}
