/*
 * Edits the header of a network information table held as a NitAnalysis in a selected tree node,
 * and adds child nodes under that node for transport stream entries and descriptors. show must run
 * first: it stores the node and its NitAnalysis and fills the fields from it. changeToTree then
 * checks network ID and version number, writes all five header values back into that same object
 * and returns it, or returns -2 when a check fails. Each add button builds a new child node and
 * passes it, with the stored node as parent, to the owning SiEditPane.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class NITPane extends JPanel implements ShowTreeNodeObjectIF,
		ActionListener {
	private static final long serialVersionUID = 1L;

	// defined field
	private JLabel tableIdJl, networkIdJl;
	private JLabel secNumJl, verNumJl, lastSecNumJl;
	private JTextField jtfTableId;
	private JIntegerOnlyField networkIdJtf, verNumJtf;
	private JTextField secNumJtf, lastSecNumJtf;
	private JButton addTsBtn;
	private JButton addUserDefinedDescriptor, addNetworkDescriptor,
			addLinkageDescriptor;

	/**
	 * The object shown by show; changeToTree changes it in place, so the returned object is the
	 * same instance the tree node already holds.
	 */
	private NitAnalysis nitana;

	private SiEditPane siPane;

	/**
	 * Parent for every node the add handlers create; it stays null until show runs.
	 */
	private DefaultMutableTreeNode selectedNode;

	/**
	 * The SiEditPane is what the add handlers call to insert and select new nodes.
	 */
	public NITPane(SiEditPane siPane) {
		this.siPane = siPane;
		createGUI();

	}

	/**
	 * Field grid in row 0 spanning four columns, button column in row 1 spanning two.
	 */
	private void createGUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridwidth = 4;
		c.gridx = 0;
		c.gridy = 0;
		add(createFieldPane(), c);

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		add(createButtonFieldPane(), c);
	}

	private JPanel createButtonFieldPane() {
		JPanel pane = new JPanel();
		// Zero rows with one column gives a single column with one row per button and 5 pixel
		// gaps.
		pane.setLayout(new GridLayout(0, 1, 5, 5));

		addUserDefinedDescriptor = new JButton("Add User Defined Descriptor");
		// This button is handled through actionPerformed; the other three use EventDelegate
		// listeners that name a handler method of this pane.
		addUserDefinedDescriptor.addActionListener(this);
		pane.add(addUserDefinedDescriptor);

		addNetworkDescriptor = new JButton("Add Network Descriptor");
		addNetworkDescriptor.addActionListener(new EventDelegate(this,
				"handleAddNetworkNameDescriptor"));
		pane.add(addNetworkDescriptor);

		addLinkageDescriptor = new JButton("Add Linkage Descriptor");
		addLinkageDescriptor.addActionListener((new EventDelegate(this,
				"handleAddLinkageDescriptor")));
		pane.add(addLinkageDescriptor);

		addTsBtn = new JButton("Add TS Information");
		addTsBtn.addActionListener(new EventDelegate(this, "handleAddTsEvent"));
		pane.add(addTsBtn);

		return pane;
	}

	/**
	 * Used by main to display the pane on its own; it sets no SiEditPane.
	 */
	public NITPane() {
		createGUI();
	}

	public static void main(String[] args) {
		// Create and set up the window.
		JFrame frame = new JFrame("NITPane");
		frame.getContentPane().add(new NITPane());

		// DISPOSE_ON_CLOSE releases this window when closed, without calling System.exit.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// Display the window.
		frame.pack();
		frame.setVisible(true);
	}

	private JPanel createFieldPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// A fixed preferred size of 300 by 200 for the field grid.
		pane.setPreferredSize(new Dimension(300, 200));
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		// weightx of 1 lets the labels and fields share any extra width.
		c.weightx = 1;
		c.insets = new Insets(5, 5, 5, 5);
		// Table ID
		tableIdJl = new JLabel("Table ID");
		// Labels take columns 0 and 1 (gridwidth 2); fields start at column 2 and span three
		// columns.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tableIdJl, c);

		jtfTableId = new JTextField();
		jtfTableId.setPreferredSize(new Dimension(100, 20));
		jtfTableId.setEditable(false);
		c.gridwidth = 3;
		c.gridx = 2;
		pane.add(jtfTableId, c);

		// Network ID
		networkIdJl = new JLabel("Network ID");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(networkIdJl, c);
		// Five columns fit the widest allowed value, 65535; the field starts at 1.
		networkIdJtf = new JIntegerOnlyField(5);
		networkIdJtf.setToolTipText("1-65535");
		networkIdJtf.setIntegerOnlyText("1");
		networkIdJtf.setNumberDocument();
		c.gridwidth = 3;
		c.gridx = 2;
		pane.add(networkIdJtf, c);

		// Section Number (created but not shown)
		secNumJl = new JLabel("Secton Number");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		secNumJtf = new JTextField();
		c.gridwidth = 3;
		c.gridx = 2;

		// Last Section Number (created but not shown)
		lastSecNumJl = new JLabel("Last Section Number");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 3;
		lastSecNumJtf = new JTextField();
		c.gridwidth = 3;
		c.gridx = 2;

		// Version Number
		verNumJl = new JLabel("Version Number");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(verNumJl, c);
		// Two columns fit the range 0 to 31; the field starts at 0.
		verNumJtf = new JIntegerOnlyField(2);
		verNumJtf.setToolTipText("0-31");
		verNumJtf.setIntegerOnlyText("0");
		verNumJtf.setNumberDocument();
		c.gridwidth = 3;
		c.gridx = 2;
		pane.add(verNumJtf, c);

		return pane;
	}

	/**
	 * 0x40 shows as "Actual" and 0x41 as "Other"; any other id leaves the previous text as it was.
	 */
	public void setTableId(int tableId) {
		if (tableId == 0x40)
			jtfTableId.setText("Actual");
		if (tableId == 0x41)
			jtfTableId.setText("Other");
	}

	/**
	 * Reverses setTableId's mapping; any other text, including an empty field before show, gives
	 * -1.
	 */
	public int getTableId() {
		int id;
		String text = jtfTableId.getText();

		if (text.equals("Actual"))
			id = 0x40;
		else if (text.equals("Other"))
			id = 0x41;
		else
			id = -1;
		return id;
	}

	/**
	 * A zero network id is shown as 1, so a table read with network_id 0 is saved as 1 by the next
	 * changeToTree.
	 */
	public void setNetworkId(int networkId) {
		if (networkId == 0)
			networkId = 1;
		networkIdJtf.setText(String.valueOf(networkId));
	}

	/**
	 * Empty or non-numeric text gives -1, which then fails the 1 to 65535 check in changeToTree.
	 */
	public int getNetworkId() {
		int id;
		try {
			id = Integer.parseInt(networkIdJtf.getText());
		} catch (Exception e) {
			id = -1;
		}
		return id;
	}

	public void setSectionNumber(int sectionNumber) {
		secNumJtf.setText(String.valueOf(sectionNumber));
	}

	/**
	 * Gives -1 when the text does not parse; section and last section numbers get no range check
	 * in changeToTree.
	 */
	public int getSectionNumber() {
		int number;
		try {
			number = Integer.parseInt(secNumJtf.getText());
		} catch (Exception e) {
			number = -1;

		}
		return number;
	}

	public void setVersionNumber(int versionNumber) {
		verNumJtf.setText(String.valueOf(versionNumber));
	}

	public int getVersionNumber() {
		int number;
		try {
			number = Integer.parseInt(verNumJtf.getText());
		} catch (Exception e) {
			number = -1;
		}
		return number;
	}

	public void setLastSectionNumber(int lastSectionNumber) {
		lastSecNumJtf.setText(String.valueOf(lastSectionNumber));
	}

	public int getLastSectionNumber() {
		int number;
		try {
			number = Integer.parseInt(lastSecNumJtf.getText());
		} catch (Exception e) {
			number = -1;
		}
		return number;
	}

	/**
	 * Both checks run before any setter, so a failed check leaves nitana unchanged; -2 is
	 * autoboxed to an Integer, which callers must tell apart from a table object.
	 */
	@Override
	public Object changeToTree() {
		boolean b = Validate.validate(this, getNetworkId(), 1.0, 65535.0,
				"Network ID:1~65535");
		if (!b) {
			return -2;
		}

		b = Validate.validate(this, getVersionNumber(), 0.0, 31.0,
				"Version Number:0~31");
		if (!b) {
			return -2;
		}
		// -1 when the field holds neither "Actual" nor "Other".
		nitana.setTable_id(getTableId());
		nitana.setNetwork_id(getNetworkId());
		nitana.setSection_number(getSectionNumber());
		nitana.setVersion_number(getVersionNumber());
		nitana.setLast_section_number(getLastSectionNumber());
		return nitana;
	}

	@Override
	public void show(TreeNode node) {
		// The node must be a DefaultMutableTreeNode holding a NitAnalysis, or the casts throw
		// ClassCastException.
		selectedNode = (DefaultMutableTreeNode) node;
		nitana = (NitAnalysis) selectedNode.getUserObject();
		setTableId(nitana.getTable_id());
		setNetworkId(nitana.getNetwork_id());
		setSectionNumber(nitana.getSection_number());
		setVersionNumber(nitana.getVersion_number());
		setLastSectionNumber(nitana.getLast_section_number());
	}

	/**
	 * Adds an empty Nit as a child of the shown node.
	 */
	public void handleAddTsEvent(ActionEvent e) {
		DefaultMutableTreeNode tsNode = new DefaultMutableTreeNode(
				new Nit());
		siPane.addNodeAndShowSelection(tsNode, selectedNode);
	}

	public void handleAddNetworkNameDescriptor(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
				new NetworkNameDescriptor());

		siPane.addNodeAndShowSelection(node, selectedNode);
	}

	public void handleAddLinkageDescriptor(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
				new LinkageDescriptor());

		siPane.addNodeAndShowSelection(node, selectedNode);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the user defined descriptor button registered this pane as its listener, so other
		// sources are ignored.
		if (e.getSource() == addUserDefinedDescriptor) {
			addUserDefinedDescriptor();
		}
	}

	/**
	 * A plain Descriptor node goes under the shown node, like the typed descriptors added by the
	 * other handlers.
	 */
	private void addUserDefinedDescriptor() {
		Descriptor des = new Descriptor();
		DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
		siPane.addNodeAndShowSelection(privateDataNode, selectedNode);
	}

}
