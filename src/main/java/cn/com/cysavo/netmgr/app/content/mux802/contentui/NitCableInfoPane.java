/*
 * Builds a modal dialog for entering one cable delivery entry of an NIT: transport stream and
 * original network IDs, frequency, outer and inner FEC, modulation, symbol rate, and a table of
 * logical channel lists. The constructor lays out the form and then attaches listener objects,
 * each given this dialog, to the OK and Cancel buttons; the form is filled and read through the
 * public setters and getters. The combo-box accessors translate between coded integers and list
 * positions, and the numeric getters return -1 for an empty field and -2 for text that does not
 * parse. getLcd turns the rows of the channel-list table into a LogicalChannelDescriptor with a
 * computed length.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddChannelListListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.CancelNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.DeleteChannelListListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.EditChannelListListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.OkNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.ChannelListTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class NitCableInfoPane extends JDialog {
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Shared by every add in buildCableInfoPane; settings made once, such as fill and gridwidth,
	 * carry over from cell to cell, so each component only resets gridx and gridy.
	 */
	private GridBagConstraints c;
	private JLabel jlTsId, jlOriginalNetworkId, jlFrequency, jlFecOuter, jlModulation,
			jlSymbolRate, jlFecInner, jlLCD;
	private JTextField jtfTsId, jtfOriginalNetworkId, jtfFrequency, jtfSymbolRate;
	private JComboBox jcbFecOuter, jcbModulation, jcbFecInner;
	private JButton jbOk, jbCancel;
	private JFrame frame;
	/**
	 * Set and returned only through setTable and getTable; nothing in this class reads it.
	 */
	private JTable table;
	private JTable channelListTable;
	private ChannelListTableModel channelListModel;
	private JButton addButton, editButton, deleteButton;
	private PropertySet languageSet = null;
	/**
	 * Likewise stored only for callers through the accessors near the end of the class.
	 */
	private Vector<NitCableInfo> nitCableInfos = null;

	public static final byte NEW_CABLEINFO = 1;
	public static final byte ALTER_CABLEINFO = 2;

	/**
	 * Stays 0 unless the title matches one of the two localized titles checked in the constructor.
	 */
	private byte uiType = 0;

	public NitCableInfoPane(JFrame frame, String title) {

		super(frame, title);
		this.frame = frame;
		this.languageSet = PropertySet.getInstance();

		// The mode is inferred by comparing the title with the localized "Add" and "Alter"
		// strings, so a caller must pass exactly one of those texts to get NEW_CABLEINFO or
		// ALTER_CABLEINFO; any other title, such as the empty one used by main, leaves uiType at
		// 0.
		if (this.languageSet.getLanProperty("Add Nit Cable Info").equals(title)) {
			uiType = NEW_CABLEINFO;
		} else if (this.languageSet.getLanProperty("Alter Nit Cable Info").equals(title)) {
			uiType = ALTER_CABLEINFO;
		}

		setModal(true);

		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// buildUI must run before initListener, because jbOk and jbCancel are only created inside
		// buildButtonPane and would still be null otherwise.
		buildUI();
		displayValues();
		initListener();
	}

	private void displayValues() {

	}

	private void initListener() {
		OkNitCableInfoListener okListener = new OkNitCableInfoListener(this);
		this.jbOk.addActionListener(okListener);

		CancelNitCableInfoListener cancelListener = new CancelNitCableInfoListener(
				this);
		this.jbCancel.addActionListener(cancelListener);

	}

	private void buildUI() {
		this.setLayout(new BorderLayout());

		JPanel cableInfoPane = buildCableInfoPane();
		JPanel buttonPane = buildButtonPane();

		this.add(cableInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildCableInfoPane() {
		JPanel cableInfoPane = new JPanel();
		cableInfoPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 5, 20));
		cableInfoPane.setLayout(new GridBagLayout());

		c.fill = GridBagConstraints.BOTH;

		this.jlTsId = new JLabel(languageSet.getLanProperty("TS ID"),
				JLabel.LEFT);
		this.jlTsId.setPreferredSize(new Dimension(142, 20));
		// This gridwidth of 2 is never reset, so every label spans grid columns 0-1 and every
		// input, placed at gridx 2, spans columns 2-3.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		cableInfoPane.add(this.jlTsId, c);

		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(142, 20));
		c.gridx = 2;
		cableInfoPane.add(this.jtfTsId, c);

		// Original Network ID
		this.jlOriginalNetworkId = new JLabel(languageSet
				.getLanProperty("Original Network ID"), JLabel.LEFT);
		this.jlOriginalNetworkId.setPreferredSize(new Dimension(142, 20));
		c.gridx = 0;
		c.gridy = 1;
		cableInfoPane.add(this.jlOriginalNetworkId, c);

		this.jtfOriginalNetworkId = new JTextField();
		this.jtfOriginalNetworkId.setPreferredSize(new Dimension(142, 20));
		c.gridx = 2;
		cableInfoPane.add(this.jtfOriginalNetworkId, c);

		// Frequency
		this.jlFrequency = new JLabel(languageSet
				.getLanProperty("Cable Frequency")
				+ "(KHz)", JLabel.LEFT);
		this.jlFrequency.setPreferredSize(new Dimension(142, 20));
		c.gridx = 0;
		c.gridy = 2;
		cableInfoPane.add(this.jlFrequency, c);

		this.jtfFrequency = new JTextField();
		this.jtfFrequency.setPreferredSize(new Dimension(142, 20));
		c.gridx = 2;
		cableInfoPane.add(this.jtfFrequency, c);

		// Fec Outer
		this.jlFecOuter = new JLabel(
				languageSet.getLanProperty("FEC Outer"), JLabel.LEFT);
		this.jlFecOuter.setPreferredSize(new Dimension(142, 20));
		c.gridx = 0;
		c.gridy = 3;
		cableInfoPane.add(this.jlFecOuter, c);

		// Entry order matters: setFecOuter and getFecOuter map code 1 to index 0 and code 2 to
		// index 1.
		this.jcbFecOuter = new JComboBox();
		this.jcbFecOuter.setPreferredSize(new Dimension(142, 20));
		this.jcbFecOuter.addItem("no outer FEC coding");
		this.jcbFecOuter.addItem("RS(204/188)");
		c.gridx = 2;
		cableInfoPane.add(this.jcbFecOuter, c);

		// Modulation
		this.jlModulation = new JLabel(languageSet
				.getLanProperty("Modulation"), JLabel.LEFT);
		this.jlModulation.setPreferredSize(new Dimension(142, 20));
		c.gridx = 0;
		c.gridy = 4;
		cableInfoPane.add(this.jlModulation, c);

		// The five entries line up with modulation codes 1 to 5 in setModulation and
		// getModulation, code n at index n-1.
		this.jcbModulation = new JComboBox();
		this.jcbModulation.setPreferredSize(new Dimension(142, 20));
		this.jcbModulation.addItem("16 QAM");
		this.jcbModulation.addItem("32 QAM");
		this.jcbModulation.addItem("64 QAM");
		this.jcbModulation.addItem("128 QAM");
		this.jcbModulation.addItem("256 QAM");
		c.gridx = 2;
		cableInfoPane.add(this.jcbModulation, c);

		// Symbol Rate
		this.jlSymbolRate = new JLabel(languageSet
				.getLanProperty("Cable SymbolRate"), JLabel.LEFT);
		this.jlSymbolRate.setPreferredSize(new Dimension(142, 20));
		c.gridx = 0;
		c.gridy = 5;
		cableInfoPane.add(this.jlSymbolRate, c);

		this.jtfSymbolRate = new JTextField();
		this.jtfSymbolRate.setPreferredSize(new Dimension(142, 20));
		c.gridx = 2;
		cableInfoPane.add(this.jtfSymbolRate, c);

		// Fec Inner
		this.jlFecInner = new JLabel(languageSet
				.getLanProperty("FEC Inner"), JLabel.LEFT);
		this.jlFecInner.setPreferredSize(new Dimension(142, 20));
		c.gridx = 0;
		c.gridy = 6;
		cableInfoPane.add(this.jlFecInner, c);

		// Index 0 pairs with code 15 and indexes 1 to 6 with codes 1 to 6 in setFecInner and
		// getFecInner, so inserting an entry shifts every later mapping.
		this.jcbFecInner = new JComboBox();
		this.jcbFecInner.setPreferredSize(new Dimension(142, 20));
		this.jcbFecInner.addItem("no conv. Coding");
		this.jcbFecInner.addItem("1/2 conv. code rate");
		this.jcbFecInner.addItem("2/3 conv. code rate");
		this.jcbFecInner.addItem("3/4 conv. code rate");
		this.jcbFecInner.addItem("5/6 conv. code rate");
		this.jcbFecInner.addItem("7/8 conv. code rate");
		this.jcbFecInner.addItem("8/9 conv. code rate");
		c.gridx = 2;
		cableInfoPane.add(this.jcbFecInner, c);

		// LCD
		this.jlLCD = new JLabel("LCD", JLabel.LEFT);
		this.jlLCD.setPreferredSize(new Dimension(142, 20));
		c.gridx = 0;
		c.gridy = 7;
		cableInfoPane.add(this.jlLCD, c);

		// The channel-list table and its add, edit and delete buttons fill the input cell of the
		// last row.
		JPanel lcdTablePane = this.createLCDTablePane();
		this.c.gridx = 2;
		cableInfoPane.add(lcdTablePane, this.c);

		return cableInfoPane;
	}

	private JPanel createLCDTablePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setPreferredSize(new Dimension(200, 140));
		// The model is created once here and kept in a field, so getLcd, setLcd and clearText all
		// work on this same instance.
		this.channelListModel = new ChannelListTableModel();
		this.channelListTable = new JTable(this.channelListModel);
		this.channelListTable
				.setPreferredScrollableViewportSize(new Dimension(200, 100));
		pane.add(new JScrollPane(this.channelListTable), BorderLayout.CENTER);

		pane.add(this.createTableButtonPane(), BorderLayout.SOUTH);
		return pane;
	}

	private JPanel createTableButtonPane() {
		// The icons load from relative paths, which resolve against the working directory of the
		// running process.
		ImageIcon addIcon = new ImageIcon("./images/newtopic.gif");
		ImageIcon editIcon = new ImageIcon("./images/note.gif");
		ImageIcon deleteIcon = new ImageIcon("./images/trash.gif");

		JPanel pane = new JPanel();
		Dimension bd = new Dimension(45, 25);

		this.addButton = new JButton(addIcon);
		this.addButton.setToolTipText("Add");
		this.addButton.setPreferredSize(bd);
		this.addButton.setActionCommand("Add");
		// These listeners are attached while the buttons are built rather than in initListener;
		// each receives this dialog.
		this.addButton.addActionListener(new AddChannelListListener(this));
		pane.add(this.addButton);

		this.editButton = new JButton(editIcon);
		this.editButton.setToolTipText("Edit");
		this.editButton.setPreferredSize(bd);
		this.editButton.setActionCommand("Edit");
		this.editButton.addActionListener(new EditChannelListListener(this));
		pane.add(this.editButton);

		this.deleteButton = new JButton(deleteIcon);
		this.deleteButton.setToolTipText("Delete");
		this.deleteButton.setPreferredSize(bd);
		this.deleteButton.setActionCommand("Delete");
		this.deleteButton.addActionListener(new DeleteChannelListListener(this));
		pane.add(this.deleteButton);

		return pane;
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		this.jbOk = new JButton(languageSet.getLanProperty("OK"));

		this.jbOk.setActionCommand("Ok");
		buttonPane.add(this.jbOk);
		this.jbCancel = new JButton(languageSet.getLanProperty("Close"));
		this.jbCancel.setActionCommand("Cancel");
		buttonPane.add(this.jbCancel);
		return buttonPane;
	}

	/**
	 * Overload without arguments: positions the dialog relative to the owner frame, packs it, then
	 * shows it through the inherited setVisible(true); because the dialog is modal, that call
	 * blocks until the dialog is closed.
	 */
	public void setVisible() {
		if (this.frame != null) {
			Point p = ViewOfFinal.getCenterOf(this.frame);
			// Places the top-left corner 200 pixels left of and above the frame's center; with a
			// null frame the location is not set.
			setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		}
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.pack();
		this.setResizable(false);
		setVisible(true);
	}

	/**
	 * -1 fills the field with the default "1"; any other value is masked to its low 16 bits, so
	 * 65537 (0x10001) shows as 1 and -2 shows as 65534.
	 */
	public void setTsId(Integer tsId) {

		if (tsId != -1) {
			tsId = tsId & 0xFFFF;
			this.jtfTsId.setText(tsId.toString());
		} else {
			this.jtfTsId.setText("1");
		}
	}

	public void setOriginalNetworkId(Integer originalNetworkId) {
		// Unlike setTsId, no masking is applied; -1 likewise shows as "1".
		if (originalNetworkId != -1) {
			this.jtfOriginalNetworkId.setText(originalNetworkId.toString());
		} else {
			this.jtfOriginalNetworkId.setText("1");
		}
	}

	/**
	 * Returns -1 when the trimmed field is empty and -2 when it is not a valid int, for example
	 * "12a" or "99999999999"; no range check is done, so callers must treat both as errors rather
	 * than IDs.
	 */
	public Integer getTsId() {
		String tsId = jtfTsId.getText().trim();
		try {
			if (tsId.equals("")) {
				return -1;
			} else {
				return Integer.parseInt(tsId);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * Same convention as getTsId: empty gives -1, unparsable text gives -2.
	 */
	public Integer getOriginalNetworkId() {
		String originalNetworkId = this.jtfOriginalNetworkId.getText().trim();
		try {
			if (originalNetworkId.equals("")) {
				return -1;
			} else {
				return Integer.parseInt(originalNetworkId);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setFrequency(String frequency) {
		this.jtfFrequency.setText(frequency);
	}

	/**
	 * Returns the trimmed text without numeric parsing; an empty field yields "".
	 */
	public String getFrequency() {
		String frequency = this.jtfFrequency.getText().trim();
		if (frequency.equals("")) {
			return "";
		} else {
			return frequency;
		}
	}

	/**
	 * Codes other than 1 and 2 leave the current selection untouched.
	 */
	public void setFecOuter(Integer fecOuter) {
		switch (fecOuter) {
		case 0x01:
			this.jcbFecOuter.setSelectedIndex(0);
			break;
		case 0x02:
			this.jcbFecOuter.setSelectedIndex(1);
			break;
		}
	}

	/**
	 * The default branch returns -1 only when no entry is selected.
	 */
	public Integer getFecOuter() {
		int index = this.jcbFecOuter.getSelectedIndex();
		switch (index) {
		case 0:
			return 0x01;
		case 1:
			return 0x02;
		default:
			return -1;
		}
	}

	/**
	 * Values outside 1 to 5 leave the selection as it was; for example 3 selects index 2, "64
	 * QAM".
	 */
	public void setModulation(Integer modulation) {
		switch (modulation) {
		case 1:
			this.jcbModulation.setSelectedIndex(0);
			break;
		case 2:
			this.jcbModulation.setSelectedIndex(1);
			break;
		case 3:
			this.jcbModulation.setSelectedIndex(2);
			break;
		case 4:
			this.jcbModulation.setSelectedIndex(3);
			break;
		case 5:
			this.jcbModulation.setSelectedIndex(4);
			break;
		}
	}

	public Integer getModulation() {
		int index = this.jcbModulation.getSelectedIndex();
		switch (index) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 3;
		case 3:
			return 4;
		case 4:
			return 5;
		default:
			return -1;
		}
	}

	/**
	 * A null argument throws NullPointerException, since toString is called on it directly.
	 */
	public void setSymbolRate(Integer symbolRate) {
		this.jtfSymbolRate.setText(symbolRate.toString());
	}

	/**
	 * Same convention as the ID getters: empty gives -1, unparsable text gives -2.
	 */
	public Integer getSymbolRate() {
		String symbolRate = this.jtfSymbolRate.getText().trim();
		try {
			if (symbolRate.equals("")) {
				return -1;
			} else {
				return Integer.parseInt(symbolRate);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * 15 selects the first entry and 1 to 6 select the entry at the same index; any other code
	 * keeps the current selection.
	 */
	public void setFecInner(Integer fecInner) {
		switch (fecInner) {
		case 15:
			this.jcbFecInner.setSelectedIndex(0);
			break;
		case 1:
			this.jcbFecInner.setSelectedIndex(1);
			break;
		case 2:
			this.jcbFecInner.setSelectedIndex(2);
			break;
		case 3:
			this.jcbFecInner.setSelectedIndex(3);
			break;
		case 4:
			this.jcbFecInner.setSelectedIndex(4);
			break;
		case 5:
			this.jcbFecInner.setSelectedIndex(5);
			break;
		case 6:
			this.jcbFecInner.setSelectedIndex(6);
			break;
		}
	}

	/**
	 * Inverse of setFecInner: index 0 gives 15 and indexes 1 to 6 give the same number.
	 */
	public Integer getFecInner() {
		int index = this.jcbFecInner.getSelectedIndex();
		switch (index) {
		case 0:
			return 15;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		case 6:
			return 6;
		default:
			return -1;
		}
	}

	/**
	 * Builds a new descriptor from the model's current channel lists; each list adds 6 plus its
	 * name length plus its own descriptor length to descriptor_length. For two lists with name
	 * lengths 4 and 0 and descriptor lengths 10 and 2, the result is (6+4+10)+(6+0+2)=28; with no
	 * lists it is 0.
	 */
	public LogicalChannelDescriptor getLcd() {
		ChannelList[] channelLists = this.channelListModel.getChannelLists();
		int length = 0;
		for (int i = 0; i < channelLists.length; i++) {
			length = length
					+ 6
					+ channelLists[i].getChannelListNameLength()
					+ channelLists[i].getDescriptorLength();
		}
		LogicalChannelDescriptor lcd = new LogicalChannelDescriptor();
		lcd.setChannelLists(channelLists);
		lcd.setDescriptor_length(length);
		return lcd;
	}

	/**
	 * Appends the descriptor's lists to whatever the model already holds, so clearText must run
	 * first to replace rather than add; a null descriptor changes nothing.
	 */
	public void setLcd(LogicalChannelDescriptor lcd) {
		if (lcd != null) {
			this.channelListModel.addChannelLists(lcd.getChannelLists());
		}

	}

	/**
	 * Resets the form for a new entry: empty text fields, the first outer FEC entry, the third
	 * modulation entry ("64 QAM"), the first inner FEC entry and an empty channel-list table.
	 */
	public void clearText() {
		this.jtfTsId.setText("");
		this.jtfOriginalNetworkId.setText("");
		this.jtfFrequency.setText("");
		this.jtfSymbolRate.setText("");
		this.jcbFecOuter.setSelectedIndex(0);
		this.jcbModulation.setSelectedIndex(2);
		this.jcbFecInner.setSelectedIndex(0);
		this.channelListModel.clear();
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public Vector<NitCableInfo> getNitCableInfos() {
		return nitCableInfos;
	}

	public void setNitCableInfos(Vector<NitCableInfo> nitCableInfos) {
		this.nitCableInfos = nitCableInfos;
	}

	/**
	 * NEW_CABLEINFO, ALTER_CABLEINFO, or 0 when the title matched neither.
	 */
	public byte getUiType() {
		return uiType;
	}

	/**
	 * Standalone launch with no owner frame and an empty title, so setVisible skips positioning
	 * and uiType stays 0.
	 */
	public static void main(String[] args) {
		NitCableInfoPane pane = new NitCableInfoPane(null, "");
		pane.setVisible();
	}

	public JTable getChannelListTable() {
		return channelListTable;
	}

	public ChannelListTableModel getChannelListModel() {
		return channelListModel;
	}
}
