/*
 * Shows a selected BouquetSection read-only and adds children to it. show puts its bouquet ID and
 * version number into two non-editable fields. Four buttons each create an empty object and pass
 * it with the selected node to the SiEditPane: a bouquet name descriptor, a country availability
 * descriptor, a private data specifier descriptor or a BatList. changeToTree returns the node's
 * object unchanged, since nothing here can be edited. show must be called before any button is
 * used, as every handler passes the stored node as the parent.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class BouquetSectionPane extends JPanel implements ShowTreeNodeObjectIF{

	private static final long serialVersionUID = 1L;
	
	private SiEditPane si;
	/**
	 * Node last passed to show; each add handler uses it as the parent of the new node.
	 */
	private DefaultMutableTreeNode selectedNode;
	private JButton addBouquetName;
	private JButton addServiceList;
	private JButton addCountryAvailability;
	private JButton addPrivateDataSpecifier;
	private JTextField jtf_id;
	private JTextField jtf_version;
	
	public BouquetSectionPane(){
		createGUI();
	}

	/**
	 * Only this constructor sets si, which every add handler calls.
	 */
	public BouquetSectionPane(SiEditPane si) {
		this.si = si;
		createGUI();
	}
	
	private void createGUI(){
		setLayout(new BorderLayout());
		add(createButtonPanel(), BorderLayout.CENTER);
	}

	private JPanel createButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		
		c.gridx = 0;
		c.gridy = 0;
		JLabel label1 = new JLabel("Bouquet ID:");
		panel.add(label1, c);
		c.gridx = 1;
		c.gridy = 0;
		jtf_id = new JTextField();
		// Both fields are display-only, so changeToTree has nothing to copy back into the section.
		jtf_id.setEditable(false);
		jtf_id.setPreferredSize(new Dimension(100,20));
		panel.add(jtf_id, c);
	
		c.gridx = 0;
		c.gridy = 1;
		JLabel label2 = new JLabel("Version Number:");
		panel.add(label2, c);
		c.gridx = 1;
		c.gridy = 1;
		jtf_version = new JTextField();
		jtf_version.setEditable(false);
		jtf_version.setPreferredSize(new Dimension(100,20));
		panel.add(jtf_version, c);
		
		c.gridx = 0;
		c.gridy = 2;
		addBouquetName = new JButton("Insert Bouquet Name Descriptor");
		// Each EventDelegate string must match the name of one of the public handlers below.
		addBouquetName.addActionListener(new EventDelegate(this, "addBouquetName"));
		panel.add(addBouquetName, c);
		
		c.gridx = 0;
		c.gridy = 3;
		addCountryAvailability = new JButton("Insert Country Availability Descriptor");
		addCountryAvailability.addActionListener(new EventDelegate(this, "addCountryAvailability"));
		panel.add(addCountryAvailability,c);
		
		c.gridx = 0;
		c.gridy = 4;
		addPrivateDataSpecifier = new JButton("Insert Private Data Specifer Descriptor");
		addPrivateDataSpecifier.addActionListener(new EventDelegate(this, "addPrivateData"));
		panel.add(addPrivateDataSpecifier,c);
		
		c.gridx = 0;
		c.gridy = 5;
		// The button held in addServiceList is wired to addBatList and inserts a BatList.
		addServiceList = new JButton("Insert Transport Stream Loop");
		addServiceList.addActionListener(new EventDelegate(this, "addBatList"));
		panel.add(addServiceList, c);
		
		return panel;
	}
	public void addBouquetName(ActionEvent e) {
		BouquetNameDescriptor descriptor = new BouquetNameDescriptor();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(descriptor), selectedNode);
	}
	
	public void addBatList(ActionEvent e) {
		BatList descriptor = new BatList();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(descriptor), selectedNode);
	}
	
	public void addCountryAvailability(ActionEvent e){
		CountryAvailabilityDescriptor des = new CountryAvailabilityDescriptor();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(des), selectedNode);
	}
	
	public void addPrivateData(ActionEvent e){
		PrivateDataSpecifierDescriptor des = new PrivateDataSpecifierDescriptor();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(des), selectedNode);
	}
	@Override
	public Object changeToTree() {
		return selectedNode.getUserObject();
	}

	@Override
	public void show(TreeNode node) {
		selectedNode = (DefaultMutableTreeNode) node;
		Object obj = selectedNode.getUserObject();
		// Other object types leave the fields showing the previous section's values.
		if(obj instanceof BouquetSection){
			BouquetSection section = (BouquetSection)obj;
			jtf_id.setText(""+section.getBouquetId());
			jtf_version.setText(""+section.getVersionNumber());
		}
				
	}

}
