/*
 * Edits an AudioStreamDescriptor from a tree node, with three checkboxes for its flags and a
 * number field for its layer. show stores the node's descriptor and copies each value into its
 * widget. changeToTree writes them back into the same object and returns it, so show must come
 * first. Each flag setter ticks its box only for 0x01, and each getter returns 0x01 or 0x00.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.AudioStreamDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class AudioStreamDescriptorPane extends JPanel implements ShowTreeNodeObjectIF {
	JNumberField layerText;
	private JCheckBox variable_rate_audio_indicatorCbo;
	private JCheckBox free_format_flagCbo;
	private JCheckBox IDCbo;
	AudioStreamDescriptor des;
	
	/**
	 * Any value other than 0x01 unticks the box, so 0x02 reads back as 0x00 through getID; the
	 * other two flag setters behave the same.
	 */
	public void setID(int ID){
		if (ID==0x01)
		{
			IDCbo.setSelected(true);
			
		}
		else
		{
			IDCbo.setSelected(false);
		}
	}
	
	public int getID(){
		if (IDCbo.isSelected())
		{
			
		
		return 0x01;
		}
		return 0x00;
	}
	public void setLayer(String layer){
		layerText.setText(layer);
	}
	public void setFree_format_flag(int free_format_flag){
		if (free_format_flag==0x01)
		{
			free_format_flagCbo.setSelected(true);
			
		}
		else
		{
			free_format_flagCbo.setSelected(false);
		}
	}
	public int getFree_format_flag(){
		if (free_format_flagCbo.isSelected())
		{
			
		
		return 0x01;
		}
		return 0x00;
	}
	public String getLayer(){
		return layerText.getText();
	}
	
	public void setVariable_rate_audio_indicator(int variable_rate_audio_indicator){
		if (variable_rate_audio_indicator==0x01)
		{
			variable_rate_audio_indicatorCbo.setSelected(true);
			
		}
		else
		{
			variable_rate_audio_indicatorCbo.setSelected(false);
		}
		
	}
	
	public int getVariable_rate_audio_indicator(){
		if (variable_rate_audio_indicatorCbo.isSelected())
		{
			
		
		return 0x01;
		}
		return 0x00;
	}
	
	AudioStreamDescriptorPane(){
		createGUI();
	}
	/**
	 * Places the free format and ID boxes in column 0 on rows 0 and 1, and the Layer label and
	 * field on row 2. The variable rate checkbox goes in column 1 of row 3.
	 */
	private void createGUI(){
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 10);		
		
		
		free_format_flagCbo = new JCheckBox("Free_format_flag");
		free_format_flagCbo.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		this.add(free_format_flagCbo, c);	
		
		IDCbo = new JCheckBox("ID");
		
		c.gridx = 0;
		c.gridy = 1;
		IDCbo.setPreferredSize(new Dimension(120, 20));
		this.add(IDCbo, c);	
		
		JLabel lab2 = new JLabel("Layer");
		c.gridx = 0;
		c.gridy =2;
		this.add(lab2, c);
		
		layerText = new JNumberField(1,0,4);
		layerText.setToolTipText("0~4");
		layerText.setPreferredSize(new Dimension(120,20));
		c.gridx = 1;
		c.gridy = 2;
		this.add(layerText, c);
		
		variable_rate_audio_indicatorCbo= new JCheckBox("Variable_rate_audio_indicator");
		variable_rate_audio_indicatorCbo.setPreferredSize(new Dimension(200, 20));
		c.gridx = 1;
		c.gridy = 3;
		this.add(variable_rate_audio_indicatorCbo, c);	
		
		
	}
	
	@Override
	public Object changeToTree() {
		// Fields are written in this order. If parseInt on the layer text throws
		// NumberFormatException, free_format_flag and ID are already stored in des while the layer
		// and variable rate indicator are not.
		des.setFree_format_flag(getFree_format_flag());
		des.setID(getID());
		des.setLayer(Integer.parseInt(getLayer()));
		des.setVariable_rate_audio_indicator(getVariable_rate_audio_indicator());
		return des;
	}

	@Override
	public void show(TreeNode node) {
		
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) node;
		// An unchecked cast, so a node whose user object is not an AudioStreamDescriptor throws
		// ClassCastException.
		this.des = (AudioStreamDescriptor)selectedNode.getUserObject();
		setFree_format_flag(des.getFree_format_flag());
		setID(des.getID());
		// The layer is turned into text by string concatenation and parsed back with
		// Integer.parseInt in changeToTree.
		setLayer(des.getLayer()+"");
		setVariable_rate_audio_indicator(des.getVariable_rate_audio_indicator());
	}

}
