package cn.com.cysavo.netmgr.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.com.cysavo.netmgr.app.config.XMLAnalysis;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;

/**
 * Interface Style: the first Substance skin of conf/InterfaceStyle.xml installs through the menu's
 * LookAndFeelHandle, and the first Windows entry (Metal) brings the frame back. Needs a display:
 * HEADLESS=false under xvfb-run. A number field with a minimum takes a value typed digit by digit.
 */
public class CoreInterfaceStyleTest {

	private static void choose(final JFrame frame, final InterfaceStyleBean style) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				LookAndFeelHandle.getMenuItem(frame, style.getName(), style.getValue()).doClick();
			}
		});
		assertEquals(style.getValue(), UIManager.getLookAndFeel().getClass().getName());
	}

	@Test
	public void substanceSkinAndBack() throws Exception {
		InterfaceStyleBean styles = XMLAnalysis.LoadAllLookAndFeel();
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame.add(new JScrollPane(new JTree()));
				frame.pack();
				frame.setVisible(true);
			}
		});
		choose(frame, styles.getS().get(0));
		assertNotNull(SubstanceLookAndFeel.getCurrentSkin());
		choose(frame, styles.getW().get(0));
		frame.dispose();
	}

	@Test
	public void numberFieldWithMinimumTakesDigitsTypedOneByOne() throws Exception {
		NumberDocument doc = new NumberDocument(3, 0, 10, 99);
		doc.insertString(0, "1", null);
		doc.insertString(doc.getLength(), "5", null);
		assertEquals("15", doc.getText(0, doc.getLength()));
	}
}
