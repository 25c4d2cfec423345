/*
 * Builds radio menu items for look-and-feel classes. Each item gets its own listener that switches
 * the UIManager look-and-feel, refreshes every open window, and rebuilds the frame's decorations
 * when the switch crosses into or out of Substance. A static button group and a static record of
 * the last applied class are shared by all items.
 */
package cn.com.cysavo.netmgr.app.ui;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JRootPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;

public class LookAndFeelHandle implements ActionListener {
	private JFrame frame;
	private String lookAndFeelClassName;
	private boolean wasOriginallyDecoratedByOS;
	private static String selectedLookAndFeel;
	
	/**
	 * Every item from getMenuItem joins this one static group, so selecting any item deselects the
	 * others, even across menus.
	 */
	public static ButtonGroup buttonGroup = new ButtonGroup();

	public static  JMenuItem getMenuItem(JFrame frame,String lookAndFeelName, String lookAndFeelClassName) {
		JRadioButtonMenuItem item = new JRadioButtonMenuItem();
		item.setText(lookAndFeelName);
		item.setName(lookAndFeelClassName);
		String defaultLookAndFeel = UIManager.getLookAndFeel().getClass().getName();
		// Only the item matching the look-and-feel active at creation time starts selected.
		if (defaultLookAndFeel.equals(lookAndFeelClassName)) {
			item.setSelected(true);
		}
		buttonGroup.add(item);
		item.addActionListener(new LookAndFeelHandle(frame, lookAndFeelClassName));
		return item;
	}

	public LookAndFeelHandle(JFrame frame, String lookAndFeelClassName) {
		this.frame = frame;
		this.lookAndFeelClassName = lookAndFeelClassName;
		this.wasOriginallyDecoratedByOS = !frame.isUndecorated();
	}

	public void actionPerformed(ActionEvent e) {
		boolean wasDecoratedByOS = !frame.isUndecorated();
		try {
			LookAndFeel oldSkin = UIManager.getLookAndFeel();
			UIManager.setLookAndFeel(lookAndFeelClassName);
			
			// Refreshes every window, dialogs included, not just the handled frame.
			for (Window window : Window.getWindows()) {
				SwingUtilities.updateComponentTreeUI(window);
			}
			
			LookAndFeel newSkin = UIManager.getLookAndFeel();

			// Switching to or from Substance needs the frame to be rebuilt with other decorations
			if (oldSkin instanceof SubstanceLookAndFeel) {
				// For example, Substance to a non-Substance class rebuilds the frame, while
				// Substance to Substance or non-Substance to non-Substance only gets the tree
				// refresh above.
				if (!(newSkin instanceof SubstanceLookAndFeel)) {
					changeSkin(newSkin);
				}
			} else if (newSkin instanceof SubstanceLookAndFeel) {
				changeSkin(newSkin);
			}

			UIManager.getLookAndFeel().getSupportsWindowDecorations();
			// Set only after setLookAndFeel succeeds, so a failed switch keeps the previous value,
			// or null if no switch has succeeded yet.
			selectedLookAndFeel = lookAndFeelClassName;
		} catch (ClassNotFoundException cnfe) {
			System.err.println("LAF main class '" + lookAndFeelClassName + "' not found");
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	private void changeSkin(LookAndFeel newSkin) {
		Rectangle saveBounds = frame.getBounds();
		frame.setVisible(false);
		// Swing allows setUndecorated only while the frame is not displayable, hence dispose first
		// and restore the saved bounds afterwards.
		frame.dispose();
		if (newSkin instanceof SubstanceLookAndFeel) {
			// Substance paints its own title bar through the root pane's FRAME style, so native
			// decorations are turned off.
			frame.setUndecorated(true);
			frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
		} else {
			frame.setUndecorated(false);
			frame.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		}
		frame.setBounds(saveBounds);
		frame.setVisible(true);
		// Refreshes once the frame is shown again, so the new decoration style takes on the
		// current look-and-feel.
		frame.getRootPane().updateUI();
		SwingUtilities.updateComponentTreeUI(frame);
	}

	public static String getSelectedLookAndFeel() {
		return selectedLookAndFeel;
	}

	
}
