/*
 * Swing panel that edits the single component_tag value of a stream identifier descriptor. show
 * reads the descriptor from the tree node's user object into des and displays the tag as decimal
 * text. changeToTree parses that text back into the same descriptor and returns it, so it needs
 * show to have run first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.StreamIdentifierDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class StreamIdentifierDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF {
	private JNumberField component_tagText;
	/**
	 * Set only by show. changeToTree throws NullPointerException if it is called before show.
	 */
	StreamIdentifierDescriptor des;
	public void setComponent_tag(String component_tag){
		this.component_tagText.setText(component_tag);
	}
	public String getComponent_tag(){
		return this.component_tagText.getText();
	}
	StreamIdentifierDescriptorPane(){
		super();
		this.createUI();
	}
	private void createUI(){
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		JLabel lab = new JLabel("Component_tag");
		c.gridx = 0;
		c.gridy = 0;
		this.add(lab,c);
		this.component_tagText = new JNumberField(3,0,256);
		// The tooltip shows the range 0 to 256 that the field was built with.
		this.component_tagText.setToolTipText("0~256");
		this.component_tagText.setPreferredSize(new Dimension(120,20));
		c.gridx = 1;
		this.add(this.component_tagText,c);
	}
	@Override
	public Object changeToTree() {
		// Integer.parseInt throws NumberFormatException for empty or non-decimal text, and nothing
		// here catches it.
		this.des.setComponent_tag(Integer.parseInt(this.getComponent_tag()));
		return this.des;
	}
	@Override
	public void show(TreeNode node) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) node;
		// The cast requires a DefaultMutableTreeNode carrying a StreamIdentifierDescriptor.
		this.des = (StreamIdentifierDescriptor) selectedNode.getUserObject();
		this.setComponent_tag(des.getComponent_tag()+"");
	}
}
