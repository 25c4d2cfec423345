/*
 * Edits a transport stream entry held as a Nit object: its transport stream id and original
 * network id, plus buttons that add new descriptor nodes beneath it. show records the selected
 * tree node and fills both fields from its Nit. Each add button wraps a fresh descriptor in a node
 * and passes it, with the recorded node, to the edit pane's addNodeAndShowSelection. changeToTree
 * range-checks both ids and, only if both pass, writes them into the same Nit and returns it;
 * otherwise it returns null. show must come first, because the node and the Nit both start unset.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.HDSimulcastLogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptorV1;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;
import com.obrinia.tsdump.tables.descriptors.SatelliteDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;
import com.obrinia.tsdump.tables.descriptors.TerrestrialDeliverySystemDescriptor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class TsPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;

	private JLabel tsIdJl;
	private JLabel onIdJl;

	private JIntegerOnlyField tsIdJtf;

	private JIntegerOnlyField onIdJtf;

	private JButton addDesBtn;
	private JButton addCableBtn;
	private JButton addTerrestrialBtn;
	private JButton addSatelliteBtn;
	private JButton jbAddServiceList;
	private JButton jbAddHDSimulcastLCN;
	private JButton jbAddPrivateDataSpec;
	private JButton jbAddLinkage;

	private JComboBox lcdTag;

	/**
	 * Set by show. It is used both as the parent for every added descriptor node and as the source
	 * of ts.
	 */
	private DefaultMutableTreeNode selectedNode;
	
	private Nit ts;
	
	/**
	 * The edit pane that owns the tree; every node insertion from this pane goes through it.
	 */
	private SiEditPane siPane;
	
	public TsPane(SiEditPane siPane) {
		this.siPane = siPane;
		createGUI();
	}

	private void createGUI() {
		this.setLayout(new GridBagLayout());

		// One constraints object is reused for all adds; only gridx and gridy change, and the
		// layout copies the values at each add.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 20, 5, 20);
		
		tsIdJl = new JLabel("Transport Stream ID");
		c.gridx = 0;
		c.gridy = 0;
		this.add(tsIdJl, c);
		tsIdJtf = new JIntegerOnlyField(5);
		tsIdJtf.setToolTipText("0-65535");
		// Starts at 0 so the field parses as a number even before show is called.
		tsIdJtf.setIntegerOnlyText("0");
		tsIdJtf.setNumberDocument();
		c.gridx = 1;
		this.add(tsIdJtf, c);

		onIdJl = new JLabel("Original Network ID");
		c.gridx = 0;
		c.gridy = 1;
		this.add(onIdJl, c);
		onIdJtf = new JIntegerOnlyField(5);
		onIdJtf.setToolTipText("0-65535");
		onIdJtf.setIntegerOnlyText("0");
		onIdJtf.setNumberDocument();
		c.gridx = 1;
		this.add(onIdJtf, c);

		addDesBtn = new JButton("Add LCN");
		// The string names the public handler handleAddDesEvent below; keep the two in step if the
		// method is renamed.
		addDesBtn.addActionListener(new EventDelegate(this,
				"handleAddDesEvent"));
		c.gridx = 0;
		c.gridy = 2;
		this.add(addDesBtn, c);

		// Index 0 selects the V1 logical channel descriptor and index 1 the other class; isLcdV1
		// tests only for index 0.
		lcdTag = new JComboBox();
		lcdTag.addItem("V1(tag=0x83)");
		lcdTag.addItem("V2(tag=0x87)");
		c.gridx = 1;
		c.gridy = 2;
		this.add(lcdTag, c);

		addCableBtn = new JButton("Add Cable Descriptor");
		addCableBtn.addActionListener(new EventDelegate(this,
				"handleAddCableDesEvent"));

		c.gridx = 0;
		c.gridy = 3;
		this.add(addCableBtn, c);
		
		addTerrestrialBtn = new JButton("Add Terrestrial Descriptor");
		addTerrestrialBtn.addActionListener(new EventDelegate(this,
				"handleAddTerrestrialDesEvent"));

		c.gridx = 0;
		c.gridy = 4;
		this.add(addTerrestrialBtn, c);

		addSatelliteBtn = new JButton("Add Satellite Descriptor");
		addSatelliteBtn.addActionListener(new EventDelegate(this,
				"handleAddSatelliteDesEvent"));
		c.gridx = 0;
		c.gridy = 5;
		this.add(addSatelliteBtn, c);
		
		jbAddServiceList = new JButton("Add ServiceList Descriptor");
		jbAddServiceList.addActionListener(new EventDelegate(this, "handleAddServiceListDesEvent"));
		c.gridx = 0;
		c.gridy = 6;
		this.add(jbAddServiceList, c);
		
		// The html label splits the long text over two lines; gridx stays 0 from the previous
		// button, so only gridy changes.
		jbAddHDSimulcastLCN = new JButton("<html> Add HD Simulcast Logical <br> Channel Descriptor</html>");
		jbAddHDSimulcastLCN.addActionListener(new EventDelegate(this, 
				"handleAddHDSimulcastLCNDesEvent"));
		c.gridy = 7;
		this.add(jbAddHDSimulcastLCN, c);
		
		jbAddPrivateDataSpec = new JButton("<html> Add Private Data <br> Specifier Descriptor</html>");
		jbAddPrivateDataSpec.addActionListener(new EventDelegate(this,
				"handleAddPrivateDataSpecifierDesEvent"));
		c.gridy = 8;
		this.add(jbAddPrivateDataSpec, c);
		
		jbAddLinkage = new JButton("Add Linkage Descriptor");
		jbAddLinkage.addActionListener(new EventDelegate(this, "handleAddLinkageDesEvent"));
		c.gridy = 9;
		this.add(jbAddLinkage, c);
	}

	private void setTsId(int tsId) {
		tsIdJtf.setText(String.valueOf(tsId));
	}

	/**
	 * Returns -1 when the text is empty or not an int, which lies outside the 0 to 65535 range
	 * checked in changeToTree.
	 */
	private int getTsId() {
		try {
			return Integer.parseInt(tsIdJtf.getText());
		} catch (Exception e) {
			return -1;
		}
	}

	private void setOnId(int onId) {
		onIdJtf.setText(String.valueOf(onId));
	}

	private int getOnId() {
		try {
			return Integer.parseInt(onIdJtf.getText());
		} catch (Exception e) {
			return -1;
		}
	}

	private boolean isLcdV1() {
		return lcdTag.getSelectedIndex() == 0;
	}

	/**
	 * Picks the descriptor class from the combo at click time, then adds the node under the
	 * currently shown node; the Nit object itself is not touched here.
	 */
	public void handleAddDesEvent(ActionEvent e) {
		Descriptor lcd = null;
		Object o;
		if (isLcdV1()) {
			o = new LogicalChannelDescriptorV1();
		} else {
			o = new LogicalChannelDescriptor();
		}
		DefaultMutableTreeNode lcdNode = new DefaultMutableTreeNode(o);
		siPane.addNodeAndShowSelection(lcdNode, selectedNode);
	}

	/**
	 * Same pattern as the other add handlers: a new default descriptor is wrapped in a node and
	 * placed under selectedNode by the edit pane.
	 */
	public void handleAddCableDesEvent(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
				new CableDeliverySystemDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}

	public void handleAddTerrestrialDesEvent(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
				new TerrestrialDeliverySystemDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddSatelliteDesEvent(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
				new SatelliteDeliverySystemDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddServiceListDesEvent(ActionEvent e) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new ServiceListDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddHDSimulcastLCNDesEvent(ActionEvent e) {
		HDSimulcastLogicalChannelDescriptor hdSimulcastLcdDes = new HDSimulcastLogicalChannelDescriptor();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(hdSimulcastLcdDes);
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddPrivateDataSpecifierDesEvent(ActionEvent e) {
		PrivateDataSpecifierDescriptor privateDataSpecDes = new PrivateDataSpecifierDescriptor();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(privateDataSpecDes);
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddLinkageDesEvent(ActionEvent e) {
		LinkageDescriptor linkageDes = new LinkageDescriptor();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(linkageDes);
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	@Override
	public Object changeToTree() {
		// The original network id is checked before the transport stream id. The first failure
		// returns null before anything is written, so ts only changes when both ids pass.
		boolean b = Validate.validate(this, getOnId(), 0, 65535, 
				"Original Network ID:0~65535");
		if (!b) {
			return null;
		}
		
		b = Validate.validate(this, getTsId(), 0, 65535, 
                "Transport Stream ID:0~65535");
        if (!b) {
            return null;
        }
		
        // The fields are parsed again here, giving the same values that passed the checks above;
        // the Nit is updated in place and returned.
        ts.setOriginal_network_id(getOnId());
		ts.setTransport_stream_id(getTsId());
		return ts;
	}
	
	@Override
	public void show(TreeNode node) {
		// Throws ClassCastException unless the node is a DefaultMutableTreeNode holding a Nit.
		selectedNode = (DefaultMutableTreeNode)node;
		ts = (Nit)selectedNode.getUserObject();
		setTsId(ts.getTransport_stream_id());
		setOnId(ts.getOriginal_network_id());
	}
}
