/*
 * Edits the name of a NetworkNameDescriptor held in a tree node: show takes the descriptor from
 * the node and puts its name in a text field, and changeToTree writes the field text back into
 * that same object and returns it.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class NetworkNameDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	private JLabel networkNameJl;
	private JTextField networkNameJtf;
	/**
	 * One constraints object shared by every add in createGUI; each component reads its current
	 * gridx and gridy.
	 */
	private GridBagConstraints c = new GridBagConstraints();
	private NetworkNameDescriptor instance = null;
	private DefaultMutableTreeNode node = null;
	private Component frame;
	
	NetworkNameDescriptorPane() {
		createGUI();
	}
	
	protected void createGUI() {
		this.setLayout(new GridBagLayout());
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		networkNameJl = new JLabel("Network Name");
		c.gridx = 0;
		c.gridy = 0;
		this.add(networkNameJl, c);
		networkNameJtf = new JTextField();
		networkNameJtf.setPreferredSize(new Dimension(100, 25));
		c.gridx = 1;
		this.add(networkNameJtf, c);
	}
	
	public void setNetworkName(String value) {
		// A null name clears the field.
		if (value != null) {
			networkNameJtf.setText(value.toString());
		} else {
			networkNameJtf.setText(null);
		}
	}
	
	public String getNetworkName() {
		if (networkNameJtf.getText() == null) { return null; }
		return networkNameJtf.getText();
	}
	
	@Override
	public Object changeToTree() {
		if (networkNameJtf.getText() == null) {
			JOptionPane.showMessageDialog(frame, "Null Error", "Warning", JOptionPane.WARNING_MESSAGE);
		} else {
			instance.setNetwork_name(getNetworkName());
		}
		// Returns the descriptor held since show, so show must run first.
		return instance;
	}
	
	@Override
	public void show(TreeNode node) {
		// The node must be a DefaultMutableTreeNode whose user object is a NetworkNameDescriptor,
		// otherwise the cast throws ClassCastException.
		this.node = (DefaultMutableTreeNode) node;
		instance = (NetworkNameDescriptor) this.node.getUserObject();
		setNetworkName(instance.getNetwork_name());
	}
	
}
