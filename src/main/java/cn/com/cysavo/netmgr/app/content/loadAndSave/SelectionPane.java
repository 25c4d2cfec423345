/*
 * Shows a modal dialog that lists each key of a caller-supplied map as a labelled checkbox, and
 * writes each checkbox state back into that map's NameShowed entries. The constructor builds the
 * content pane and then calls showUI. Because the dialog is modal, showUI blocks until the dialog
 * closes, and after that the caller reads the map. Toggling a box sets the entry's show flag and
 * puts it back under its key. OK just closes the dialog, while Cancel or the window's close button
 * clears the whole map, so the caller then sees an empty map.
 */
package cn.com.cysavo.netmgr.app.content.loadAndSave;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class SelectionPane extends JDialog implements WindowListener {
	private static final long serialVersionUID = 3503675740004994808L;

	private JFrame owner;

	private static PropertySet languageSet = PropertySet.getInstance();
	private HashMap<String, NameShowed> option;

	public SelectionPane(JFrame owner, HashMap<String, NameShowed> option) {
		super(owner, languageSet.getLanProperty("Option"), true);
		this.option = option;
		this.owner = owner;
		// showUI must run last because it packs the finished content pane and, the dialog being
		// modal, blocks inside this constructor until the user closes the dialog.
		initContainerPane();
		showUI();
	}

	private void initContainerPane() {
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		c.add(createCenterPane(), BorderLayout.CENTER);
		c.add(createButtonPane(), BorderLayout.SOUTH);
	}

	private void initIconAndLocation(JFrame owner) {
		// Without an owner the dialog keeps its default icon and position.
		if (owner == null) {
			return;
		}
		this.setIconImage(owner.getIconImage());
		this.setLocationRelativeTo(owner);
	}

	private JPanel createCenterPane() {
		JPanel cp = new JPanel();
		cp.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
		// With zero rows, the GridLayout is a single column with one row per added component.
		cp.setLayout(new GridLayout(0, 1));
		// A null or empty map shows only a message line, so no checkboxes exist to edit.
		if (this.option == null || this.option.size() == 0) {
			JLabel label = new JLabel(
					languageSet.getLanProperty("There is no contents"));
			cp.add(label);
		} else {
			JLabel label = new JLabel(
					languageSet.getLanProperty("File Content"));
			cp.add(label);
			JSeparator sp = new JSeparator();
			cp.add(sp);
			Set<?> keys = this.option.keySet();
			Object[] ks = keys.toArray();
			for (int i = 0; i < ks.length; i++) {
				String key = String.valueOf(ks[i]);
				// Each row uses the map's value, so the checkbox starts from what the caller
				// stored; a fresh NameShowed is used only when no value is stored.
				NameShowed name = this.option.get(key);
				if (name == null) {
					name = new NameShowed();
				}
				// If the lookup throws NullPointerException, the name keeps its previous value,
				// and MyCheckBox falls back to showing the raw key when that value is null.
				try {
					String text=languageSet.getLanProperty(key);
					name.setName(text);
				} catch (NullPointerException e) {
				}

				MyCheckBox jcb = new MyCheckBox(key, name);
				cp.add(jcb);
			}
		}
		return cp;
	}

	private JPanel createButtonPane() {
		JPanel bP = new JPanel();
		bP.setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
		bP.setLayout(new FlowLayout(FlowLayout.CENTER));
		final Dimension d = new Dimension(75, 25);
		JButton okButton = new JButton(languageSet.getLanProperty("OK"));
		okButton.setPreferredSize(d);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// OK leaves the map exactly as the checkboxes last wrote it.
				dispose();
			}
		});
		bP.add(okButton);
		JButton cancelButton = new JButton(
				languageSet.getLanProperty("Cancel"));
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel empties the map so the caller receives no options; the null check covers
				// a map passed in as null.
				if(option!=null){
					option.clear();
				}
				dispose();
			}
		});
		cancelButton.setPreferredSize(d);
		bP.add(cancelButton);
		return bP;
	}

	public void showUI() {
		// The close button does nothing by default here; windowClosing handles it instead and
		// clears the map the same way Cancel does.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(this);
		this.setResizable(false);
		this.setModal(true);
		this.pack();
		// The dialog is positioned after pack so that centering on the owner uses its final size.
		initIconAndLocation(owner);
		this.setVisible(true);
	}

	/**
	 * One row of the dialog: a label plus a checkbox bound to a single map key and its NameShowed.
	 */
	class MyCheckBox extends JPanel implements ItemListener {

		private static final long serialVersionUID = 1L;

		private String key;

		private NameShowed name;

		private JLabel label;

		private JCheckBox checkBox;

		MyCheckBox(String key, NameShowed name) {
			super();
			this.setLayout(new FlowLayout(FlowLayout.LEADING));
			this.key = key;
			this.name = name;
			String s = key;
			// The label prefers the localized name and uses the key itself only when no name is
			// set.
			if (name.getName() != null) {
				s = name.getName();
			}
			this.label = new JLabel(s);
			this.label.setPreferredSize(new Dimension(200, 13));
			this.add(this.label);
			this.checkBox = new JCheckBox();
			checkBox.addItemListener(this);
			checkBox.setPreferredSize(new Dimension(20, 13));
			// The listener is already attached here, so a stored true flag fires itemStateChanged
			// during construction and re-puts the entry into the map.
			this.checkBox.setSelected(name.isShow());
			this.add(checkBox);
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			name.setShow(checkBox.isSelected());
			// Putting the entry back stores a NameShowed that was created for a missing value, so
			// after the first toggle the map holds that object.
			option.put(this.key, name);
		}
	}

	@Override
	public void windowActivated(WindowEvent event) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent event) {
		// Closing the window counts as a cancel and clears every option.
		if(option!=null){
			option.clear();
		}
		this.dispose();
	}

	@Override
	public void windowDeactivated(WindowEvent event) {
	}

	@Override
	public void windowDeiconified(WindowEvent event) {
	}

	@Override
	public void windowIconified(WindowEvent event) {
	}

	@Override
	public void windowOpened(WindowEvent event) {
	}

}
