/*
 * Swing panel that edits the three integer fields of a service move descriptor stored as a tree
 * node's user object. show(node) takes the descriptor from a DefaultMutableTreeNode, keeps it in
 * des, and writes each value into its field as decimal text. changeToTree parses the field texts
 * back into that same descriptor and returns it. Because des is set only in show, show must run
 * before changeToTree. createUI builds a three-row grid, each row a label followed by an
 * integer-only field.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.ServiceMoveDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class ServiceMoveDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF {
	/**
	 * Descriptor being edited. It stays null until show runs, so calling changeToTree first throws
	 * NullPointerException.
	 */
	ServiceMoveDescriptor des;
	private JIntegerOnlyField new_original_network_idText;
	private JIntegerOnlyField new_transport_stream_idText;
	private JIntegerOnlyField new_service_idText;
	/**
	 * The text fields are created in createUI, so every setter and getter below depends on this
	 * constructor having run it.
	 */
	ServiceMoveDescriptorPane(){
		super();
		this.createUI();
	}
	public void setNew_original_network_id(String new_original_network_id){
		this.new_original_network_idText.setText(new_original_network_id);
	}
	public String  getNew_original_network_id(){
		return this.new_original_network_idText.getText();
	}
	public void setNew_transport_stream_id(String new_transport_stream_id){
		this.new_transport_stream_idText.setText(new_transport_stream_id);
	}
	public String getNew_transport_stream_id(){
		return this.new_transport_stream_idText.getText();
	}
	public void setNew_service_id(String new_service_id){
		this.new_service_idText.setText(new_service_id);
	}
	public String getNew_service_id(){
		return this.new_service_idText.getText();
	}
	/**
	 * One GridBagConstraints object is reused for every cell, so fill and insets carry over and
	 * only gridx/gridy change per cell. Labels go in column 0 and fields in column 1, on rows 0 to
	 * 2.
	 */
	private void createUI(){
		 this.setLayout(new GridBagLayout());
		 GridBagConstraints c = new GridBagConstraints();
		 c.fill = GridBagConstraints.BOTH;
		 // Insets are top 5, left 5, bottom 5, right 10, which leaves a wider gap on the right of
		 // each cell.
		 c.insets = new Insets(5,5,5,10);
		 JLabel tag1 = new JLabel("new_original_network_id");
		 c.gridx = 0;
		 c.gridy = 0;
		 this.add(tag1,c);
		 this.new_original_network_idText = new JIntegerOnlyField(3);
		 // Each text field is shown after creation, so the three labels and their fields are visible
		 // in this pane.
		 this.new_original_network_idText.setVisible(true);
		 // The tooltip states the expected range, 0 to 65535, which is the span of a 16-bit
		 // unsigned value.
		 this.new_original_network_idText.setToolTipText("0~65535");
		 // The field starts at "0" so it has numeric text before show fills it.
		 this.new_original_network_idText.setIntegerOnlyText("0");
		 this.new_original_network_idText.setNumberDocument();
		 this.new_original_network_idText.setPreferredSize(new Dimension(120,20));
		 c.gridx = 1;
		 this.add(this.new_original_network_idText,c);
		 
		 JLabel tag2 = new JLabel("new_original_network_id");
		 c.gridx = 0;
		 c.gridy = 1;
		 this.add(tag2,c);
		 this.new_transport_stream_idText = new JIntegerOnlyField(3);
		 this.new_transport_stream_idText.setVisible(true);
		 this.new_transport_stream_idText.setToolTipText("0~65535");
		 this.new_transport_stream_idText.setIntegerOnlyText("0");
		 this.new_transport_stream_idText.setNumberDocument();
		 this.new_transport_stream_idText.setPreferredSize(new Dimension(120,20));
		 c.gridx = 1;
		 this.add(this.new_transport_stream_idText,c);
		 
		 JLabel tag3 = new JLabel("new_original_network_id");
		 c.gridx = 0;
		 c.gridy = 2;
		 this.add(tag3,c);
		 
		 this.new_service_idText = new JIntegerOnlyField(3);
		 this.new_service_idText.setVisible(true);
		 this.new_service_idText.setToolTipText("0~65535");
		 this.new_service_idText.setIntegerOnlyText("0");
		 this.new_service_idText.setNumberDocument();
		 this.new_service_idText.setPreferredSize(new Dimension(120,20));
		 c.gridx = 1;
		 this.add(this.new_service_idText,c);
		 
	}
	@Override
	public Object changeToTree() {
		// Integer.parseInt throws NumberFormatException on empty or non-decimal text. Nothing
		// catches it here, so the exception reaches the caller and any later setters are skipped.
		// The values are written into des in place, so the returned object is the same instance
		// show read.
		this.des.setNew_original_network_id(Integer.parseInt(this.getNew_original_network_id()));
		this.des.setNew_transport_stream_id(Integer.parseInt(this.getNew_transport_stream_id()));
		this.des.setNew_service_id(Integer.parseInt(this.getNew_service_id()));
		return this.des;
	}
	@Override
	public void show(TreeNode node) {
		// The node must be a DefaultMutableTreeNode whose user object is a ServiceMoveDescriptor,
		// otherwise a ClassCastException is thrown.
		DefaultMutableTreeNode selected = (DefaultMutableTreeNode) node;
		des = (ServiceMoveDescriptor) selected.getUserObject();
		// Appending "" turns the int into its decimal text, for example 4096 becomes "4096".
		this.setNew_original_network_id(des.getNew_original_network_id()+"");
		this.setNew_transport_stream_id(des.getNew_transport_stream_id()+"");
		this.setNew_service_id(des.getNew_service_id()+"");
	}
}
