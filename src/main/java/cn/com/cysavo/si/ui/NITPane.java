/*
 * Shows and edits the header of a NitAnalysis held in a tree node, and offers buttons that add
 * child nodes under that node. show casts the node, keeps it as selectedNode, and copies the table
 * id, network id and version number into the fields. changeToTree validates the two numeric fields
 * and writes all three values back into that same NitAnalysis object. Each add button wraps a new
 * table or descriptor object in a DefaultMutableTreeNode and passes it, with selectedNode as
 * parent, to siPane.addNodeAndShowSelection, so show must run before any add button is used.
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
import com.obrinia.tsdump.tables.descriptors.MultilingualNetworkNameDescriptor;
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

public class NITPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {
	private static final long serialVersionUID = 1L;
	private JTextField jtfTableId;
	private JIntegerOnlyField networkIdJtf;
	private JIntegerOnlyField verNumJtf;
	private JButton addTsBtn;
	private JButton addUserDefinedDescriptor;
	private JButton addNetworkDescriptor;
	private JButton addLinkageDescriptor;
	private JButton addMultilingualNetworkNameDescriptor;
	
	/**
	 * The object taken from the shown node; changeToTree writes straight into it and returns it,
	 * so edits land in the tree node's user object.
	 */
	private NitAnalysis nitana;
	private SiEditPane siPane;
	/**
	 * Parent for every node the add buttons create; only show sets it.
	 */
	private DefaultMutableTreeNode selectedNode;
	
	public NITPane(SiEditPane siPane) {
		this.siPane = siPane;
		createGUI();
	}
	
	private void createGUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		// The field grid spans four columns on row 0 and the button column spans two columns on
		// row 1, both filling their cells.
		c.gridwidth = 4;
		c.gridx = 0;
		c.gridy = 0;
		this.add(createFieldPane(), c);
		// add button panel
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		this.add(createButtonFieldPane(), c);
		
	}
	
	private JPanel createButtonFieldPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(0, 1, 5, 5));
		addUserDefinedDescriptor = new JButton("Add User Defined Descriptor");
		addUserDefinedDescriptor.addActionListener(this);
		pane.add(addUserDefinedDescriptor);
		addNetworkDescriptor = new JButton("Add Network Descriptor");
		// EventDelegate is given the handler's name as a string, so each string here must match a
		// public method below; the user defined button uses this class's actionPerformed instead.
		addNetworkDescriptor.addActionListener(new EventDelegate<NITPane>(this, "handleAddNetworkNameDescriptor"));
		pane.add(addNetworkDescriptor);
		addMultilingualNetworkNameDescriptor = new JButton("Add Multiling Network Name Descriptor");
		addMultilingualNetworkNameDescriptor.addActionListener(new EventDelegate<NITPane>(this,
				"handleAddMultilingNetworkNameDescriptor"));
		pane.add(addMultilingualNetworkNameDescriptor);
		addLinkageDescriptor = new JButton("Add Linkage Descriptor");
		addLinkageDescriptor.addActionListener(new EventDelegate<NITPane>(this, "handleAddLinkageDescriptor"));
		pane.add(addLinkageDescriptor);
		addTsBtn = new JButton("Add TS Information");
		addTsBtn.addActionListener(new EventDelegate<NITPane>(this, "handleAddTsEvent"));
		pane.add(addTsBtn);
		return pane;
	}
	
	/**
	 * Leaves siPane null; main uses this constructor to show the layout on its own.
	 */
	public NITPane() {
		createGUI();
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame("NITPane");
		frame.getContentPane().add(new NITPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Display the window.
		frame.pack();
		frame.setVisible(true);
	}
	
	private JPanel createFieldPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		pane.setPreferredSize(new Dimension(300, 200));
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0d;
		c.insets = new Insets(5, 5, 5, 5);
		JLabel tableIdJl = new JLabel("Table ID");
		// Labels take grid columns 0 and 1 and fields take columns 2 to 4; weightx 1.0 lets every
		// cell share the extra width.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tableIdJl, c);
		jtfTableId = new JTextField();
		jtfTableId.setPreferredSize(new Dimension(100, 20));
		// Read only: the table id comes from the shown node and is shown as one of two labels.
		jtfTableId.setEditable(false);
		c.gridwidth = 3;
		c.gridx = 2;
		pane.add(jtfTableId, c);
		JLabel networkIdJl = new JLabel("Network ID");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(networkIdJl, c);
		networkIdJtf = new JIntegerOnlyField(5);
		networkIdJtf.setToolTipText("1 - 65535");
		networkIdJtf.setIntegerOnlyText("1");
		networkIdJtf.setNumberDocument();
		c.gridwidth = 3;
		c.gridx = 2;
		pane.add(networkIdJtf, c);
		JLabel verNumJl = new JLabel("Version Number");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(verNumJl, c);
		verNumJtf = new JIntegerOnlyField(2);
		verNumJtf.setToolTipText("0 - 31");
		verNumJtf.setIntegerOnlyText("0");
		verNumJtf.setNumberDocument();
		c.gridwidth = 3;
		c.gridx = 2;
		pane.add(verNumJtf, c);
		return pane;
	}
	
	private void setTableId(int tableId) {
		// Only 0x40 and 0x41 have labels; any other id leaves whatever text the field already
		// held.
		if (tableId == 0x40) {
			jtfTableId.setText("Actual");
		}
		if (tableId == 0x41) {
			jtfTableId.setText("Other");
		}
	}
	
	/**
	 * Reverses setTableId: Actual gives 0x40, Other gives 0x41, and anything else, such as the
	 * empty text of a new field, gives -1.
	 */
	public int getTableId() {
		String text = jtfTableId.getText();
		if (text.equals("Actual")) {
			return 0x40;
		}
		if (text.equals("Other")) {
			return 0x41;
		}
		return -1;
	}
	
	private void setNetworkId(int networkId) {
		// A stored 0 is shown as 1, the lowest value changeToTree accepts, so a zero id opens
		// inside the allowed range.
		if (networkId == 0) {
			networkId = 1;
		}
		networkIdJtf.setText(String.valueOf(networkId));
	}
	
	public int getNetworkId() {
		// Empty or unparsable text gives -1, which the 1 to 65535 check in changeToTree rejects;
		// for example a cleared field reads as -1 and changeToTree returns -2.
		try {
			return Integer.parseInt(networkIdJtf.getText());
		}
		catch (Exception e) {
			return -1;
		}
	}
	
	private void setVersionNumber(int versionNumber) {
		verNumJtf.setText(String.valueOf(versionNumber));
	}
	
	public int getVersionNumber() {
		try {
			return Integer.parseInt(verNumJtf.getText());
		}
		catch (Exception e) {
			return -1;
		}
	}
	
	@Override
	public Object changeToTree() {
		// Both checks run before any write, so a failed check returns -2 and leaves the
		// NitAnalysis unchanged.
		boolean b = Validate.getInstance().validate(this, getNetworkId(), 1.0, 65535.0, "Network ID:1~65535");
		if (!b) { return -2; }
		b = Validate.getInstance().validate(this, getVersionNumber(), 0.0, 31.0, "Version Number:0~31");
		if (!b) { return -2; }
		// The table id is written without a range check; it is either the value show loaded or -1
		// when no label matched.
		nitana.setTable_id(getTableId());
		nitana.setNetwork_id(getNetworkId());
		nitana.setVersion_number(getVersionNumber());
		return nitana;
		
	}
	
	@Override
	public void show(TreeNode node) {
		// The node must be a DefaultMutableTreeNode whose user object is a NitAnalysis, otherwise
		// these casts throw ClassCastException.
		selectedNode = (DefaultMutableTreeNode) node;
		nitana = (NitAnalysis) selectedNode.getUserObject();
		setTableId(nitana.getTable_id());
		setNetworkId(nitana.getNetwork_id());
		setVersionNumber(nitana.getVersion_number());
	}
	
	public void handleAddTsEvent(ActionEvent e) {
		// The TS entry is a new Nit object added under the shown NIT node.
		DefaultMutableTreeNode tsNode = new DefaultMutableTreeNode(new Nit());
		siPane.addNodeAndShowSelection(tsNode, selectedNode);
	}
	
	public void handleAddMultilingNetworkNameDescriptor(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new MultilingualNetworkNameDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddNetworkNameDescriptor(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new NetworkNameDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddLinkageDescriptor(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new LinkageDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the user defined button is registered with this listener; the other buttons go
		// through EventDelegate.
		if (e.getSource() == addUserDefinedDescriptor) {
			addUserDefinedDescriptor();
		}
	}
	
	private void addUserDefinedDescriptor() {
		// A plain Descriptor object is the user defined descriptor node.
		Descriptor des = new Descriptor();
		DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
		siPane.addNodeAndShowSelection(privateDataNode, selectedNode);
	}
}
