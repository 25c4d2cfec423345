/*
 * Shows and edits the single identifier of an AdaptationFieldDataDescriptor taken from a tree
 * node. show keeps the node's descriptor and puts its identifier in the field; changeToTree parses
 * the field back into that same object and returns it. show must therefore run before
 * changeToTree, which otherwise has no descriptor to write to.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.AdaptationFieldDataDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class AdaptationFieldDataDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF {
	private AdaptationFieldDataDescriptor des;
	private JNumberField adaptation_field_data_identifierText;

	public AdaptationFieldDataDescriptorPane() {
		createUI();
	}

	private void createUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		JLabel label = new JLabel("adaptation_field_data_identifier");
		c.gridx = 0;
		c.gridy = 0;
		add(label, c);
		adaptation_field_data_identifierText = new JNumberField(3, 0, 256);
		adaptation_field_data_identifierText.setToolTipText("0~256");
		adaptation_field_data_identifierText.setPreferredSize(new Dimension(80, 20));
		c.gridx = 1;
		c.gridy = 0;
		this.add(adaptation_field_data_identifierText, c);
	}

	@Override
	public Object changeToTree() {
		// Integer.parseInt does not trim and throws NumberFormatException for empty or non-numeric
		// text, in which case des is left unchanged.
		des.setAdaptation_field_data_identifier(Integer
				.parseInt(adaptation_field_data_identifierText.getText()));
		return des;
	}

	@Override
	public void show(TreeNode node) {
		DefaultMutableTreeNode selected = (DefaultMutableTreeNode) node;
		// Casts the user object without checking its type, so a node holding any other object
		// throws ClassCastException.
		des = (AdaptationFieldDataDescriptor) selected.getUserObject();
		adaptation_field_data_identifierText.setText(des
				.getAdaptation_field_data_identifier() + "");
	}
}
