/*
 * Swing panel that edits the leak rate and size of a smoothing buffer descriptor taken from a tree
 * node. show stores the node's user object in des and writes both values into number fields as
 * decimal text. changeToTree parses the two texts back into the same descriptor and returns it.
 * show must come first, because des is set nowhere else.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.SmoothingBufferDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SmoothingBufferDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF {
	private JNumberField sb_leak_rateText;
	private JNumberField sb_sizeText;
	/**
	 * Null until show runs; changeToTree dereferences it without a check.
	 */
	SmoothingBufferDescriptor des;
	SmoothingBufferDescriptorPane(){
		super();
		this.createUI();
	}
	public void setSB_Leak_Rate(String rate){
		this.sb_leak_rateText.setText(rate);
	}
	public String getSB_Leak_Rate(){
		return this.sb_leak_rateText.getText();
	}
	public void setSb_size(String sb_size){
		this.sb_sizeText.setText(sb_size);
	}
	public String getSb_size(){
		return this.sb_sizeText.getText();
	}
	private void createUI(){
		 this.setLayout(new GridBagLayout());
		 GridBagConstraints c = new GridBagConstraints();
		 c.insets = new Insets(5,5,5,5);
		 c.fill = GridBagConstraints.BOTH;
		 JLabel lbl1  = new JLabel("Sb_leak_rate",SwingConstants.LEFT);
		 c.gridx = 0;
		 c.gridy = 0;
		 this.add(lbl1,c);
		 // The tooltip gives the range 0 to 0x400000, which is 4194304 in decimal.
		 this.sb_leak_rateText = new JNumberField(7,0,0x400000);
		 this.sb_leak_rateText.setPreferredSize(new Dimension(120,20));
		 this.sb_leak_rateText.setToolTipText("0~0x400000");
		 c.gridx = 1;
		 c.gridy = 0;
		 this.add(this.sb_leak_rateText,c);
		 
		 JLabel lbl2 = new JLabel("Sb_size",SwingConstants.LEFT);
		 c.gridx = 0;
		 // Row 1 is left empty. GridBagLayout gives an empty row no height, so the two rows still
		 // sit next to each other.
		 c.gridy = 2;
		 this.add(lbl2,c);
		 this.sb_sizeText = new JNumberField(7,0,0x400000);
		 this.sb_sizeText.setPreferredSize(new Dimension(120,20));
		 this.sb_sizeText.setToolTipText("0~0x400000");
		 c.gridx = 1;
		 c.gridy = 2;
		 this.add(this.sb_sizeText,c);
	}
	@Override
	public Object changeToTree() {
		// A parse failure on empty or non-numeric text throws NumberFormatException. If the leak
		// rate fails, the size is not written either.
		this.des.setSb_leak_rate(Integer.parseInt(this.getSB_Leak_Rate()));
		this.des.setSb_size(Integer.parseInt(this.getSb_size()));
		return des;
	
	
	}
	@Override
	public void show(TreeNode node) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) node;
		// A ClassCastException is thrown if the node is not a DefaultMutableTreeNode or its user
		// object is not a SmoothingBufferDescriptor.
		this.des = (SmoothingBufferDescriptor) selectedNode.getUserObject();
		this.setSB_Leak_Rate(this.des.getSb_leak_rate()+"");
		this.setSb_size(this.des.getSb_size()+"");
		
	}

}
