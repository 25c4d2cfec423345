/*
 * Shows and edits the ancillary_data_identifier of an AncillaryDataDescriptor held by a tree node,
 * moving the value through the public text getter and setter. show stores the node's descriptor
 * and fills the field. changeToTree parses the field into that same descriptor and returns it, so
 * it needs show to have run first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.AncillaryDataDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class AncillaryDataDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {

	private JNumberField ancillary_data_identifierText;
	AncillaryDataDescriptor des;
	AncillaryDataDescriptorPane(){
		createUI();
	}
	private void createUI(){
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 10);
		JLabel tag1 = new JLabel("ancillary_data_identifier");
		c.gridx = 0;
		c.gridy = 0;
		this.add(tag1, c);
		ancillary_data_identifierText = new JNumberField(3,0,256);
		ancillary_data_identifierText.setToolTipText("0~256");
		ancillary_data_identifierText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		this.add(ancillary_data_identifierText, c);	
	}
	/**
	 * Sets raw text; show passes the number converted to a string by concatenation.
	 */
	public void setAncillary_data_identifier(String ancillary_data_identifier) {
		this.ancillary_data_identifierText.setText(ancillary_data_identifier);
	}
	public String getAncillary_data_identifier() {
		return this.ancillary_data_identifierText.getText();
	}
	@Override
	public Object changeToTree() {
		// Parses the untrimmed text, so empty or non-numeric text throws NumberFormatException and
		// leaves des unchanged.
		des.setAncillary_data_identifier(Integer.parseInt(this.getAncillary_data_identifier()));
		
		return des;
	}
	@Override
	public void show(TreeNode node) {

		DefaultMutableTreeNode selected= (DefaultMutableTreeNode)node;
		// An unchecked cast, so a user object of any other type throws ClassCastException.
		des = (AncillaryDataDescriptor)selected.getUserObject();
		setAncillary_data_identifier(des.getAncillary_data_identifier()+"");
		
	}
}
