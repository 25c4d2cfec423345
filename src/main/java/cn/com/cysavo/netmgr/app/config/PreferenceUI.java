/*
 * A modal configuration dialog. It shows a category list on the left, a card area in the centre
 * and OK, Cancel and Default buttons at the bottom. Both constructors run initModel before initUI,
 * because the UI builders read the list model and the panel vector that initModel creates. The
 * list and the cards are linked by name: entry i of listModel is the card name of panels.get(i),
 * and valueChanged shows the card whose name matches the selected entry. OK writes the
 * configuration back to the file initModel loaded and closes the dialog, while Cancel only closes
 * it.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.ui.CardEditionIF;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PreferenceUI extends JDialog implements ActionListener,
		ListSelectionListener {
	/**
	 * Holds one card per registered panel, keyed by its category name. layout is its CardLayout,
	 * which valueChanged drives.
	 */
	private JPanel contentPane = null;
	private CardLayout layout = null;
	private ConfigFileConnector connector = null;
	private DefaultListModel listModel = null;
	private JList list = null;
	/**
	 * Kept index-aligned with listModel, and addData is where both grow together.
	 */
	private Vector<CardEditionIF> panels = new Vector<CardEditionIF>();

	public PreferenceUI() {
		setTitle("Configuration");
		initModel();
		initUI();
		setModal(true);
	}

	public PreferenceUI(JFrame owner) {
		super(owner);
		setTitle("Configuration");
		initModel();
		initUI();
		setModal(true);
	}

	/**
	 * Loads the configuration file once, when the dialog is built. actionPerformed writes it back
	 * to the same file name on OK.
	 */
	private void initModel() {
		connector = new ConfigFileConnector();
		connector.loadConfig(ConfigFileConnector.fileName);
		listModel = new DefaultListModel();
	}

	/**
	 * Has effect only if it is called before initUI, because the list entries and cards are built
	 * just once from panels and listModel.
	 */
	private void addData(CardEditionIF pane, String name) {
		panels.add(pane);
		listModel.addElement(name);
	}

	private JPanel buildSelectPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JLabel title = new JLabel("Categories:");
		title.setPreferredSize(new Dimension(80, 25));
		title.setHorizontalAlignment(JLabel.CENTER);
		title.setHorizontalTextPosition(SwingConstants.CENTER);
		pane.add(buildListPane(), "Center");
		pane.setBorder(BorderFactory.createEmptyBorder(15, 15, 0, 15));
		return pane;
	}

	/**
	 * Index 0 is selected before the listener is attached, so no event fires for it. That still
	 * matches the display, because CardLayout first shows the first card added, which is
	 * panels.get(0).
	 */
	private ScrollPane buildListPane() {
		ScrollPane scrollPane = new ScrollPane();
		list = new JList(listModel);
		if (listModel.getSize() != 0) {
			list.setSelectedIndex(0);
		}
		list.addListSelectionListener(this);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.add(list);
		return scrollPane;
	}

	private JPanel buildContentpane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 15));
		contentPane = new JPanel();
		contentPane.setBorder(BorderFactory
				.createLineBorder(Color.LIGHT_GRAY));
		layout = new CardLayout();
		contentPane.setLayout(layout);
		// Every CardEditionIF in panels must also be a JPanel, or this cast throws
		// ClassCastException. The card name is the list entry's string, which valueChanged later
		// passes to layout.show.
		for (int i = 0; i < panels.size(); i++) {
			contentPane.add((JPanel) panels.get(i), listModel.getElementAt(i)
					.toString());
		}
		pane.add(contentPane, BorderLayout.CENTER);

		return pane;
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		JLabel l = new JLabel();
		l.setPreferredSize(new Dimension(100, 30));
		buttonPane.add(l);
		JButton b1 = new JButton("OK");
		b1.setPreferredSize(new Dimension(75, 30));
		b1.setActionCommand("OK");
		b1.setToolTipText("OK");
		b1.addActionListener(this);
		buttonPane.add(b1);
		JButton b2 = new JButton("Cancel");
		b2.setPreferredSize(new Dimension(75, 30));
		b2.setActionCommand("Cancel");
		b2.setToolTipText("Cancel");
		b2.addActionListener(this);
		buttonPane.add(b2);
		JButton defaultButton = new JButton("Default");
		defaultButton.setPreferredSize(new Dimension(75, 30));
		defaultButton.setActionCommand("Default");
		defaultButton.addActionListener(this);
		buttonPane.add(defaultButton);
		return buttonPane;
	}

	private void initUI() {
		// Places the category list at WEST, the cards at CENTER and the buttons at SOUTH.
		getContentPane().add(buildSelectPane(), BorderLayout.WEST);
		getContentPane().add(buildContentpane(), BorderLayout.CENTER);
		getContentPane().add(buildButtonPane(), BorderLayout.SOUTH);
	}

	/**
	 * Dispatches on the action command strings set in buildButtonPane.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("OK")) {
			for (int i = 0; i < panels.size(); i++) {
			}

			connector.saveConfig(ConfigFileConnector.fileName);

			this.dispose();
		}

		if (e.getActionCommand().equals("Cancel")) {
			this.dispose();// 关闭对话框
		}
		if (e.getActionCommand().equals("Default")) {
			System.out.println("default");
		}
	}

	/**
	 * Standalone launcher with no owner frame. pack sizes the dialog before it is shown.
	 */
	public static void main(String[] args) {
		PreferenceUI preference = new PreferenceUI();
		preference.pack();
		preference.setVisible(true);
		preference.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Only reacts once the selection has settled; with no selection getSelectedValue
		// returns null and toString would throw.
		if (!e.getValueIsAdjusting()) {
			layout.show(contentPane, list.getSelectedValue().toString());
		}

	}

}
