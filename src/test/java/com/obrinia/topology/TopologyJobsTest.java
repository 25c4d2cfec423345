/*
 * Drives the topology editor as a user would and checks the result: nodes are placed by a palette
 * command followed by a simulated mouse press, addresses are typed into the property table, traps
 * are dispatched by address, and topologies are saved and reopened through TopologySave. The
 * helpers place and shown both work on the editor returned by Globals.curEditor(), so the
 * application singleton has to be started before either is used. Any step that raises a confirm
 * dialog is preceded by answerConfirm, whose background thread clicks "yes". Tests that need real
 * windows are skipped on a headless machine.
 */
package com.obrinia.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.obrinia.topology.jtable.TopologyTableModel;
import com.obrinia.topology.jtree.MyDefultTreeModel;
import com.obrinia.topology.model.alarm.TopologyModuleMgr;
import com.obrinia.topology.model.device.Device3000MXNode;
import com.obrinia.topology.model.device.Device4000PNode;
import com.obrinia.topology.model.device.DeviceInputNode;
import com.obrinia.topology.util.GEFUtil;
import com.obrinia.topology.util.TopologySave;
import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.tigris.gef.base.CmdCreateNode;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

public class TopologyJobsTest {

	/** Places a node from the palette with a click at (x, y); a non-null ip is typed in the property table. */
	private static FigDeviceNode place(Class<?> type, int x, int y, String ip) {
		// The application singleton has to exist before the command runs, so that
		// Globals.curEditor() returns an editor.
		TopologyOpenApplication.getInstance();
		// The command only arms the editor's create mode; the mouse press that follows is what
		// places the node at (x, y).
		new CmdCreateNode(type, type.getSimpleName()).doIt();
		Editor ed = Globals.curEditor();
		ed.mousePressed(new MouseEvent(ed.getJComponent(), MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
		List<?> figs = ed.getLayerManager().getContents();
		// The new fig is taken to be the last entry of the layer contents, so this relies on
		// placing a node appending it there.
		FigDeviceNode fig = (FigDeviceNode) figs.get(figs.size() - 1);
		if (ip != null) {
			// The table has to be bound to this fig before setValueAt; row 0, column 1 is the
			// address cell.
			TopologyTableModel.getInstance().setTableValue(fig);
			TopologyTableModel.getInstance().setValueAt(ip, 0, 1);
		}
		return fig;
	}

	private static List<String> shown() {
		List<String> l = new ArrayList<String>();
		// Device figs become "devname:ip" and every other fig becomes its class name, so two lists
		// compare the order and kind of everything on the canvas, not just the devices.
		for (Object o : Globals.curEditor().getLayerManager().getContents()) {
			l.add(o instanceof FigDeviceNode ? ((FigDeviceNode) o).getDevname() + ":" + ((FigDeviceNode) o).getIpaddress()
					: o.getClass().getSimpleName());
		}
		return l;
	}

	@Test
	public void trapForDeviceIpRecoloursItsNode() {
		FigDeviceNode fig = place(Device3000MXNode.class, 300, 60, "127.0.7.9");
		TopologyModuleMgr.getInstance().dispatchTrap("127.0.7.9", "device offline", "");
		assertEquals(2, fig.getStatus());
		assertEquals(Color.RED, fig.getLineColor());
		// Stops the highlight on this fig so it does not keep running into later tests.
		fig.getHigh().stopHighLight();
	}

	@Test
	public void afterClearAnAddressIsFreeAndItsTrapsReachTheNewNode() {
		place(Device3000MXNode.class, 300, 160, "127.0.7.7");
		TopologyModuleMgr.getInstance().dispatchTrap("127.0.7.7", "device online", "");
		// the empty canvas and address list DynamicTree.clear() leaves behind
		GEFUtil.paint();
		MyDefultTreeModel.treeModel.setAddress(new ArrayList<String>());
		// The same address is accepted again only because the address list was just emptied.
		FigDeviceNode fig = place(Device4000PNode.class, 300, 260, "127.0.7.7");
		assertEquals("127.0.7.7", fig.getIpaddress());
		TopologyModuleMgr.getInstance().dispatchTrap("127.0.7.7", "device offline", "");
		assertEquals(2, fig.getStatus());
		fig.getHigh().stopHighLight();
	}

	@Test
	public void rejectedAddressLeavesTheTableShowingTheNodesAddress() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		FigDeviceNode fig = place(Device3000MXNode.class, 300, 360, "127.0.7.3");
		// The answering thread is started first so that it can answer the dialog raised by the
		// setValueAt call below.
		answerConfirm();
		// "127.0.7" has only three parts; after it is rejected, both the fig and the table cell
		// must still hold the old address.
		TopologyTableModel.getInstance().setValueAt("127.0.7", 0, 1);
		assertEquals("127.0.7.3", fig.getIpaddress());
		assertEquals("127.0.7.3", TopologyTableModel.getInstance().getValueAt(0, 1));
	}

	@Test
	public void savedTopologyOpensWithSameNodes() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		TopologyOpenApplication.getInstance();
		GEFUtil.paint();
		place(Device4000PNode.class, 120, 60, "127.0.7.8");
		place(DeviceInputNode.class, 20, 260, null);
		List<String> saved = shown();
		ResourceInitial.filename = "net1";
		answerConfirm();
		TopologySave save = new TopologySave(4, false, "");
		save.save();
		// Waits up to 30 s for the save to finish before the next TopologySave call changes the
		// canvas.
		save.get(30, TimeUnit.SECONDS);
		new TopologySave(1, false, "").save();
		// After this call only one item is left on the canvas.
		assertEquals(1, shown().size());
		new TopologySave(-1, true, "net1").save();
		// Reopening "net1" must give back the same list, in the same order, that was captured
		// before saving.
		assertEquals(saved, shown());
	}

	@Test
	public void topologySavedWhileANodeBlinksOpensWhole() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		TopologyOpenApplication.getInstance();
		GEFUtil.paint();
		place(Device3000MXNode.class, 120, 60, "127.0.7.6");
		place(Device4000PNode.class, 300, 60, "127.0.7.5");
		// The trap starts the node blinking, so the canvas is saved while the highlight is active.
		TopologyModuleMgr.getInstance().dispatchTrap("127.0.7.6", "device offline", "");
		List<String> saved = shown();
		ResourceInitial.filename = "net2";
		answerConfirm();
		TopologySave save = new TopologySave(4, false, "");
		save.save();
		save.get(30, TimeUnit.SECONDS);
		// a restart: no trap is known any more
		TopologyModuleMgr.map.clear();
		new TopologySave(-1, true, "net2").save();
		assertEquals(saved, shown());
	}

	@Test
	public void topologyFileThatCannotBeWrittenIsReportedToTheUser() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		TopologyOpenApplication.getInstance();
		GEFUtil.paint();
		place(Device4000PNode.class, 120, 60, "127.0.7.4");
		// the topology file cannot be written: a directory stands in its place
		File dir = new File(ResourceInitial.APP_CONTEXT_PATH + "topology/net4");
		// mkdirs returns false if the path already exists, so a directory left over from an
		// earlier run fails the test here.
		assertTrue(dir.mkdirs());
		try {
			ResourceInitial.filename = "net4";
			answerConfirm();
			TopologySave save = new TopologySave(4, false, "");
			save.save();
			JOptionPane told = null;
			// Polls 200 times at 50 ms intervals, about 10 s in all, for the error dialog.
			for (int i = 0; i < 200 && told == null; i++) {
				Thread.sleep(50);
				told = shownOptionPane();
			}
			assertEquals("保存失败", told == null ? null : told.getMessage());
			// Closing the dialog lets the save finish, so the get below can return.
			told.setValue(JOptionPane.OK_OPTION);
			save.get(30, TimeUnit.SECONDS);
		} finally {
			// Removing the directory keeps the next run's mkdirs from failing.
			dir.delete();
		}
	}

	@Test
	public void subnetNotWrittenToTheTreeFileIsNotTakenAsSaved() {
		File file = new File(ResourceInitial.DEFAULT_DEVICE_TREE_FILE);
		File kept = new File(file.getPath() + ".kept");
		// Parses the real tree file while it is still in place; the finally block restores the
		// file and parses it again.
		ResourceInitial.parseXML();
		// the tree file cannot be written: a directory stands in its place
		assertTrue(file.renameTo(kept) && file.mkdir());
		try {
			ResourceInitial.isSave = false;
			// When the write fails, saveOrUpdateXML must return false and leave isSave unset.
			assertFalse(ResourceInitial.saveOrUpdateXML("net3", new ArrayList<Object>()));
			assertFalse(ResourceInitial.isSave);
		} finally {
			file.delete();
			kept.renameTo(file);
			ResourceInitial.parseXML();
		}
	}

	/** The option pane of the dialog showing now, or null. */
	private static JOptionPane shownOptionPane() {
		// Only component 0 of a showing JDialog's content pane is checked.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JDialog
					&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
				return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
		return null;
	}

	/** Answers "yes" to the next confirm dialog, as the user would. */
	private static void answerConfirm() {
		// Polls 600 times at 50 ms intervals (30 s in all), answers at most one dialog and then
		// ends; an interrupt also ends it.
		new Thread() {
			public void run() {
				// waits as long as the save itself may take (30 s), for a loaded machine
				for (int i = 0; i < 600; i++) {
					final JOptionPane p = shownOptionPane();
					if (p != null) {
						// setValue is posted to the event dispatch thread, where Swing components
						// are meant to be changed.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								p.setValue(JOptionPane.YES_OPTION);
							}
						});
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
	}
}
