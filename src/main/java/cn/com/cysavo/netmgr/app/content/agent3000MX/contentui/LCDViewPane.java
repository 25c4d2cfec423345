/*
 * Modal dialog for entering a channel list (numeric ID, name and three-character country code)
 * together with a table of service mappings, reading from and writing to a shared
 * DataTransferBean. Construction builds the table model, may offset the dialog from its owner,
 * lays out the panes, loads any channel list already in the bean, and then shows itself. Because
 * the dialog is modal, the constructor returns only after the dialog closes. The inner
 * LCDViewVerifier colors each checked field and sets its right flag. OK proceeds only when isRight
 * sees all three flags set; it then stores a new ChannelList in the bean, while Cancel clears the
 * bean's lcd value.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.mux802.content.LCDVerifier;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddServiceMappingListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.DeleteServiceMappingListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.EditServiceMappingListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.DataTransferBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.ServicesTableModel;

import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * the ui for <Logical Channel Discriptor>
 */

public class LCDViewPane extends JDialog {

	private JTable servicesTable;
	private ServicesTableModel model;
	private JLabel idLabel;
	private JLabel nameLabel;
	private JLabel countryCodeLabel;
	/**
	 * Label captions, shown exactly as written with no language lookup.
	 */
	private static String idString = "Channel List ID";
	private static String nameString = "Channel List Name";
	private static String countryCodeString = "Country Code";

	private NumberField idField;
	private StringField nameField;
	private StringField countryCodeField;

	private JButton addButton;
	private JButton editButton;
	private JButton deleteButton;
	private JButton okButton;
	private JButton cancelButton;

	private DataTransferBean bean;
	private JDialog owner;
	private GridBagConstraints c;

	/**
	 * One verifier instance serves as both the input verifier and a focus listener for the fields.
	 */
	private LCDVerifier verifier = new LCDViewVerifier();

	/**
	 * The anonymous button listeners use this as the message parent, because inside them this
	 * refers to the listener rather than the dialog.
	 */
	private LCDViewPane instance = this;

	public LCDViewPane(DataTransferBean bean) {
		this.bean = bean;
		initModel();
		createGUI();
	}

	public LCDViewPane(JDialog owner, DataTransferBean bean) {
		super(owner);
		this.owner = owner;
		this.bean = bean;
		// The model must exist before createGUI builds the table around it.
		initModel();
		// The location is set before createGUI because createGUI shows the modal dialog and blocks
		// until it closes.
		setLocation();
		createGUI();
	}

	private void createGUI() {

		Container container = getContentPane();
		container.setLayout(new BorderLayout());

		// basic channel list information
		container.add(createChannelInfoPane(), BorderLayout.NORTH);

		// Services table
		container.add(createTablePane(), BorderLayout.CENTER);

		// OK, Cancel
		container.add(createButtonPanel(), BorderLayout.SOUTH);

		// Runs only after the fields and the table exist, since it fills them from the bean.
		showSelectedChannelList();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Channel List");

		// A modal dialog makes setVisible(true) block the calling thread until the dialog is
		// disposed.
		setModal(true);
		pack();
		setVisible(true);

	}

	private void setLocation() {
		if (owner != null) {
			Point p = owner.getLocation();
			// Offsets the dialog 30 px right and down from its owner; for example, an owner at
			// (100, 200) places it at (130, 230).
			setLocation(p.x + 30, p.y + 30);
		}
	}

	private JPanel createTablePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		// table
		servicesTable = new JTable(model);
		servicesTable.setFocusable(false);
		Dimension tableSize = new Dimension(400, 250);
		servicesTable.setPreferredScrollableViewportSize(tableSize);
		JScrollPane scrollPane = new JScrollPane(servicesTable);
		pane.add(scrollPane, BorderLayout.CENTER);

		// add buttons
		JPanel buttonPane = new JPanel();
		addButton = new JButton("Add");
		addButton.setActionCommand("Add");
		addButton.addActionListener(new AddServiceMappingListener(this));
		buttonPane.add(addButton);
		editButton = new JButton("Edit");
		editButton.setActionCommand("Edit");
		editButton.addActionListener(new EditServiceMappingListener(this));
		buttonPane.add(editButton);
		deleteButton = new JButton("Delete");
		deleteButton.setActionCommand("Delete");
		deleteButton.addActionListener(new DeleteServiceMappingListener(this));
		buttonPane.add(deleteButton);
		pane.add(buttonPane, BorderLayout.SOUTH);

		return pane;
	}

	private JPanel createChannelInfoPane() {
		JPanel pane = new JPanel();
		Dimension ld = new Dimension(150, 20);
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 0, 5);
		c.fill = GridBagConstraints.BOTH;

		// channel list id
		pane.setLayout(new GridBagLayout());
		idLabel = new JLabel(idString);
		idLabel.setPreferredSize(ld);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(idLabel, c);

		idField = new NumberField(3);
		// Starts flagged invalid, so OK is refused until the verifier accepts a typed ID or
		// showSelectedChannelList loads one.
		idField.setRight(false);
		idField.setToolTipText("0 - 255");
		idField.setHorizontalAlignment(JTextField.LEFT);
		idField.setColumns(15);
		// verify always returns true, so focus is never held in the field; a bad value only turns
		// the text red and clears the flag.
		idField.setInputVerifier(verifier);
		idField.addFocusListener(verifier);

		c.gridx = 2;
		pane.add(idField, c);

		// channel list name
		nameLabel = new JLabel(nameString);
		nameLabel.setPreferredSize(ld);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(nameLabel, c);

		nameField = new StringField();
		// The name has no check, so it is flagged valid from the start.
		nameField.setRight(true);
		nameField.setColumns(15);
		nameField.addFocusListener(verifier);

		c.gridx = 2;
		pane.add(nameField, c);

		// country code
		countryCodeLabel = new JLabel(countryCodeString);
		countryCodeLabel.setPreferredSize(ld);
		c.gridx = 0;
		c.gridy = 2;
		pane.add(countryCodeLabel, c);

		countryCodeField = new StringField(3);
		// Like the ID, the country code starts flagged invalid until it is checked or loaded.
		countryCodeField.setRight(false);
		countryCodeField.setColumns(15);
		countryCodeField.setInputVerifier(verifier);
		countryCodeField.addFocusListener(verifier);

		c.gridx = 2;
		pane.add(countryCodeField, c);

		pane.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 0));// TOP LEFT BOTTOM RIGHT

		return pane;
	}

	private JPanel createButtonPanel() {
		JPanel pane = new JPanel();

		okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == okButton) {
					// isRight reads the flags left by the last verification, not the current text.
					if (isRight()) {
						createChannelList();
						// createChannelList leaves null in the bean when building fails, so in
						// that case the dialog stays open.
						if (bean.getChannelList() != null)
							dispose();
					} else {
						JOptionPane.showMessageDialog(instance, "It has invalid value.", "Error",
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		});
		pane.add(okButton);

		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == cancelButton) {
					// Cancel clears the bean's lcd value, not its channel list, and then closes.
					bean.setLcd(null);
					dispose();
				}
			}
		});
		pane.add(cancelButton);

		return pane;
	}

	public void showSelectedChannelList() {
		ChannelList channelList = bean.getChannelList();
		if (channelList != null) {
			// Values loaded from an existing channel list are treated as valid without running the
			// verifier.
			idField.setRight(true);
			countryCodeField.setRight(true);
			idField.setText(String.valueOf(channelList.getChannelListId()));
			nameField.setText(channelList.getChannelListName());
			// The country code bytes are decoded with the platform default charset, which matches
			// the getBytes() call in createChannelList.
			countryCodeField.setText(new String(channelList.getCountryCode()));
			model.fillTableModel(channelList.getServiceMaps());
		}
	}

	public void showSelectedEntry() {
		int row = servicesTable.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, and in that case the bean is left
		// unchanged.
		if (row >= 0) {
			bean.setServiceMaps(model.getRowData(row));
		}
	}

	private void createChannelList() {
		try {
			ServiceMapping[] services = model.getAllService();
			ChannelList channelList = new ChannelList();
			// parseInt throws on empty or non-numeric text; the catch below then stores null, so
			// OK keeps the dialog open.
			channelList.setChannelListId(Integer.parseInt(idField.getText()));
			channelList.setChannelListName(nameField.getText());
			channelList.setCountryCode(countryCodeField.getText().getBytes());
			channelList.setServiceMaps(services);

			bean.setChannelList(channelList);
		} catch (Exception e) {
			e.printStackTrace();
			bean.setChannelList(null);
		}
	}

	private void initModel() {
		model = new ServicesTableModel();
	}

	public static void main(String[] args) {
		new LCDViewPane(null);
	}

	public ServicesTableModel getModel() {
		return model;
	}

	public JTable getServicesTable() {
		return servicesTable;
	}

	public DataTransferBean getBean() {
		return bean;
	}

	class LCDViewVerifier extends LCDVerifier {

		@Override
		public boolean verify(JComponent component) {
			// The three checks are independent, and only the component being verified is
			// inspected.
			if (component == idField) {
				verifyChannelListId(idField.getInt(), idField);
			}
			if (component == nameField) {
				vierfyChannelListName(nameField.getText());
			}
			if (component == countryCodeField) {
				verifyCountryCode(countryCodeField.getText(), countryCodeField);
			}

			// Returns true in every case; the field color and its right flag carry the actual
			// result.
			return true;
		}

		private void verifyChannelListId(int id, NumberField jtf) {
			// The accepted range is 0 to 255 inclusive; for example, 255 passes, while 256 or -1
			// turns the field red.
			if (id >= 0 && id <= 255) {
				jtf.setForeground(Color.black);
				jtf.setRight(true);
			} else {
				jtf.setForeground(Color.red);
				jtf.setRight(false);
			}
		}

		private void vierfyChannelListName(String name) {
			// nothing to do
		}

		private void verifyCountryCode(String code, StringField jtf) {
			// Requires exactly three characters with no space; for example, "abc" passes, while
			// "ab " and "abcd" fail.
			if ((code.length() == 3) && (!code.contains(" "))) {
				jtf.setForeground(Color.black);
				jtf.setRight(true);
			} else {
				jtf.setForeground(Color.red);
				jtf.setRight(false);
			}
		}

	}

	public boolean isRight() {
		// All three fields must be flagged valid; the name field always is, since nothing ever
		// checks it.
		if (idField.isRight() && nameField.isRight() && countryCodeField.isRight())
			return true;
		else
			return false;
	}
}
