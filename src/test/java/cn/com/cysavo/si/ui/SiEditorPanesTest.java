/*
 * Checks the SI descriptor editor panes. Each test fills a descriptor, shows it in a pane, changes
 * a field or selection, and reads back what changeToTree or a getter gives. The of, button,
 * showing and click helpers find components by type or text, wait for a dialog by title, and press
 * a button on a later event-queue turn. The last test uses them from a second thread to drive the
 * modal dialogs, while the event thread's invokeAndWait call stays inside the dialog that is open.
 */
package cn.com.cysavo.si.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.com.cysavo.si.tsdump.DescriptorFactory;

import com.obrinia.tsdump.tables.descriptors.Mosaic;
import com.obrinia.tsdump.tables.descriptors.MosaicDescriptor;
import com.obrinia.tsdump.tables.descriptors.NameLoop;
import com.obrinia.tsdump.tables.descriptors.PlatformIdDataLoop;
import com.obrinia.tsdump.tables.descriptors.SatelliteDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ScramblingDescriptor;
import com.obrinia.tsdump.tables.descriptors.VBIData;
import com.obrinia.tsdump.tables.descriptors.VBIDataDescriptor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * SI editor panes: the values the user enters or loads are the ones written back to the
 * descriptor.
 */
public class SiEditorPanesTest {

	@Test
	public void satelliteFactoryKeepsFrequencyAndFec() {
		// 11.778 GHz, 19.2 E, 27500 kS/s, FEC 3/4
		SatelliteDeliverySystemDescriptor des = DescriptorFactory.createSatelliteDescriptor(0x01177800, 0x0192, 1, 0, 0, 0, 1,
				0x0275000, 2);
		assertEquals(0x01177800, des.getFrequency());
		// The last factory argument, 2, is what getFEC_inner returns.
		assertEquals(2, des.getFEC_inner());
	}

	@Test
	public void serviceTypeOutsideTheCodeTableIsKept() {
		ServiceTypeComboxBox box = new ServiceTypeComboxBox();
		box.setServiceType(0x80);
		// 0x80 is kept and returned even though it lies outside the code table.
		assertEquals(0x80, box.getServcieType());
		box.setServiceType(2);
		// A value inside the table still round-trips.
		assertEquals(2, box.getServcieType());
	}

	/**
	 * Builds one mosaic cell with the given id and presentation value and a cell linkage value of
	 * 0.
	 */
	static Mosaic mosaic(int id, int presentation) {
		Mosaic m = new Mosaic();
		m.setLogical_cell_id(id);
		m.setLogical_cell_presentation_info(presentation);
		m.setCell_linkage_info(0);
		return m;
	}

	@Test
	public void eachMosaicKeepsItsOwnEdits() {
		MosaicDescriptor des = new MosaicDescriptor();
		des.setMosaics(new Mosaic[] { mosaic(1, 2), mosaic(2, 5) });
		des.setNumber_of_horizontal_elementary_cells(2);
		des.setNumber_of_vertical_elementary_cells(2);

		MosaicDescriptorPane pane = new MosaicDescriptorPane();
		pane.show(new DefaultMutableTreeNode(des));
		TreeNode root = (TreeNode) pane.jtree.getModel().getRoot();
		pane.jtree.setSelectionPath(new TreePath(root));
		// The first cell is selected and edited before the selection moves to the second, so the
		// edit must stay with the first mosaic.
		pane.jtree.setSelectionPath(new TreePath(new Object[] { root, root.getChildAt(0) }));
		pane.logical_cell_presentation_infoText.setText("3");
		pane.jtree.setSelectionPath(new TreePath(new Object[] { root, root.getChildAt(1) }));

		// changeToTree returns the descriptor rebuilt from the pane's state.
		Mosaic[] saved = ((MosaicDescriptor) pane.changeToTree()).getMosaics();
		assertEquals(1, saved[0].getLogical_cell_id());
		// The edited 3 landed in the first mosaic, and the second keeps its own 5.
		assertEquals(3, saved[0].getLogical_cell_presentation_info());
		assertEquals(2, saved[1].getLogical_cell_id());
		assertEquals(5, saved[1].getLogical_cell_presentation_info());
	}

	@Test
	public void vbiDataDescriptorIsWrittenBack() throws Exception {
		VBIData data = new VBIData();
		data.setData_service_id(1);
		data.setData_service_descriptor_length(0);
		final VBIDataDescriptor des = new VBIDataDescriptor();
		des.setVbiDatas(new VBIData[] { data });

		final Object[] saved = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				VBIDataDescriptorPane pane = new VBIDataDescriptorPane(null);
				pane.show(new DefaultMutableTreeNode(des));
				// Runs on the event thread, because this pane is a Swing component built and used
				// there.
				saved[0] = pane.changeToTree();
			}
		});
		// The same descriptor object comes back, updated in place.
		assertSame(des, saved[0]);
		// With one VBI entry whose data service descriptor length is 0, the recomputed descriptor
		// length is 2.
		assertEquals(2, des.getDescriptor_length());
	}

	@Test
	public void emptyScramblingModeIsRefusedAndTheDescriptorKept() {
		ScramblingDescriptor des = new ScramblingDescriptor();
		des.setScrambling_mode(1);
		ScramblingDescriptorPane pane = new ScramblingDescriptorPane();
		pane.show(new DefaultMutableTreeNode(des));
		((JTextField) pane.getComponent(1)).setText("");
		// -2 tells the SI editor that the input was refused
		assertEquals(-2, pane.changeToTree());
		// The refused input left the descriptor's mode at 1.
		assertEquals(1, des.getScrambling_mode());
	}

	@Test
	public void serviceListShowsAServiceTypeOutsideTheCodeTable() {
		ServiceListPane pane = new ServiceListPane();
		// The renderer gets 254 as the cell value, and the label shows it as the plain number.
		JLabel cell = (JLabel) pane.new TypeRenderer().getTableCellRendererComponent(new JTable(1, 1), 254, false,
				false, 0, 0);
		assertEquals("254", cell.getText());
	}

	/** The components of the given type in c, depth first. */
	static <T> List<T> of(Container c, Class<T> type) {
		// The search descends into every container, including matched ones, so nested matches are
		// found too.
		List<T> out = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				out.add(type.cast(k));
			if (k instanceof Container)
				out.addAll(of((Container) k, type));
		}
		return out;
	}

	static JButton button(Container c, String text) {
		for (JButton b : of(c, JButton.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	static JDialog showing(String title) throws InterruptedException {
		// Polls every 50 ms with no bound; only the test's timeout ends the wait.
		for (;;) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			Thread.sleep(50);
		}
	}

	static void click(final JButton button) {
		// invokeLater returns at once, so the calling thread is not held when the click opens a
		// modal dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/**
	 * The 30 s timeout ends the test if a dialog it waits for never shows.
	 */
	@Test(timeout = 30000)
	public void cancelledPlatformEditKeepsTheStoredNames() throws Exception {
		NameLoop name = new NameLoop();
		name.setLanguage_code("eng");
		name.setName("abc");
		name.setPlatform_name_length(3);
		PlatformIdDataLoop loop = new PlatformIdDataLoop();
		loop.setPlatform_id(1);
		loop.setLoops(new ArrayList<NameLoop>(Arrays.asList(name)));
		loop.setPlatform_name_loop_length(7);
		final NotificationPane pane = new NotificationPane(null);
		pane.addData(loop);
		((JTable) ((JScrollPane) pane.getComponent(2)).getViewport().getView()).setRowSelectionInterval(0, 0);

		// Edit the platform entry, rename its name entry to "abcdef" with Ok, then Cancel the platform dialog
		new Thread() {
			public void run() {
				try {
					// The platform dialog is found by its empty title.
					final JDialog platform = showing("");
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							of(platform, JTable.class).get(0).setRowSelectionInterval(0, 0);
						}
					});
					click(button(platform, "Edit"));
					final JDialog names = showing("NAME INFORMATION");
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							of(names, JTextField.class).get(1).setText("abcdef");
						}
					});
					click(button(names, "Ok"));
					// Waits for the names dialog to close, so its Ok has taken effect before
					// Cancel is pressed.
					while (names.isShowing())
						Thread.sleep(50);
					click(button(platform, "Cancel"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Opens the modal platform dialog; this returns only after the helper thread
				// presses Cancel.
				pane.createNameLoopDialog("Edit", null);
			}
		});

		// Cancel on the platform dialog discarded the rename, so the stored name is still abc.
		assertEquals("abc", pane.getDatas().get(0).getLoops().get(0).getName());
	}
}
