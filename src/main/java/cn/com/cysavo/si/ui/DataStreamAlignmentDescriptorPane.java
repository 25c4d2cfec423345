/*
 * Swing panel that edits the alignment type of a DataStreamAlignmentDescriptor stored as a tree
 * node's user object. show() pulls the descriptor from the node and fills the text field;
 * changeToTree() writes the parsed field text back into that same descriptor and returns it, so
 * show must run first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.DataStreamAlignmentDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class DataStreamAlignmentDescriptorPane extends JPanel implements
ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	
	private JNumberField alignment_typeText;
	
	/**
	 * Null until show runs; changeToTree modifies this instance in place rather than building a
	 * new one.
	 */
	private DataStreamAlignmentDescriptor des;
	
	public DataStreamAlignmentDescriptorPane(){
		createUI();
	}
	
	private void createUI(){
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		JLabel lab = new JLabel("Alignment_type");
		c.gridx = 0;
		c.gridy = 0;
		this.add(lab,c);
		alignment_typeText = new JNumberField(3);
		alignment_typeText.setPreferredSize(new Dimension(120,20));
		alignment_typeText.setToolTipText("0 ~ 256");
		c.gridx = 1;
		this.add(alignment_typeText,c);
	}

	
	@Override
	public Object changeToTree() {
		// Text "12" sets the alignment type to 12; empty or non-numeric text makes
		// Integer.parseInt throw NumberFormatException.
		des.setAlignment_type(Integer.parseInt(this.getAlignment_type()));
		return des;
	}

	
	@Override
	public void show(TreeNode node) {
		// The node must be a DefaultMutableTreeNode holding a DataStreamAlignmentDescriptor, or
		// these casts throw ClassCastException.
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) node;
		des = (DataStreamAlignmentDescriptor) selectedNode.getUserObject();
		setAlignment_type(String.valueOf(des.getAlignment_type()));
	}
	
	private String getAlignment_type(){
		return alignment_typeText.getText();
	}
	
	private void setAlignment_type(String alignment_type){
		alignment_typeText.setText(alignment_type);
	}
}
