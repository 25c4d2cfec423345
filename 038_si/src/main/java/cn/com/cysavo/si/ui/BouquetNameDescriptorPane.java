/*
 * Edit panel for a bouquet name descriptor. show copies the descriptor's name into the text field,
 * or clears the field for any other node. changeToTree writes a non-empty name back, sets the
 * descriptor length to the name's character count and returns the descriptor. An empty name shows
 * a dialog and returns null.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;

import java.awt.BorderLayout;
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

/**
 * 功能：Bouquet Name Descriptor编辑面板
 */

public class BouquetNameDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	
	private JTextField descriptor_name;
	
	public BouquetNameDescriptorPane() {
		createGUI();
	}
	
	
	private void createGUI(){
		this.setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		c.gridx = 0; c.gridy = 0;
		JLabel label = new JLabel("Bouquet Name:");
		panel.add(label,c);
		
		c.gridx = 1; c.gridy = 0;
		descriptor_name = new JTextField();
		descriptor_name.setPreferredSize(new Dimension(100, 20));
		panel.add(descriptor_name,c);
		
		this.add(panel,BorderLayout.CENTER);
	}

	@Override
	public Object changeToTree() {
		Object obj = node.getUserObject();
		if(obj instanceof BouquetNameDescriptor){
			String name = descriptor_name.getText();
			// Only a non-empty name is written; otherwise the descriptor keeps its old name and
			// length.
			if(name != null && !"".equals(name)){
				BouquetNameDescriptor descriptor = (BouquetNameDescriptor)obj;
				descriptor.setBouquet_name(name);
				// The length is the String's character count, so the name "News" sets a length of
				// 4.
				descriptor.setDescriptor_length(name.length());
				return descriptor;
			}else{
				JOptionPane.showMessageDialog(this, "Bouquet Name Descriptor:NULL");
			}
		}
		return null;
	}


	@Override
	public void show(TreeNode node) {
		this.node = (DefaultMutableTreeNode)node;
		Object obj = this.node.getUserObject();
		if(obj != null && obj instanceof BouquetNameDescriptor){
			BouquetNameDescriptor des = (BouquetNameDescriptor)obj;
			descriptor_name.setText(des.getBouquet_name());
		}else{
			// Clearing keeps a name from the previously shown node from being written into a
			// different object.
			descriptor_name.setText("");
		}
	}
	
	/**
	 * Set by show and read by changeToTree, so show must run first.
	 */
	private DefaultMutableTreeNode node;
}
