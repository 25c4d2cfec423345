/*
 * Shows a valid bit rate as a labelled, read-only text field. buildUI must run before
 * setValidBitRate because it creates the field; it places the caller's label, 165 wide, and the
 * 70-wide field side by side in one GridBag row.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InputValidBitRatePane extends JPanel {
	private JTextField jtfValidBitRate;
	
	public void buildUI(String labelText){
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 2 , 3, 2);
		
		JLabel jlValidBitRate = new JLabel(labelText, JLabel.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(165, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		this.add(jlValidBitRate, c);
		
		jtfValidBitRate = new JTextField();
		jtfValidBitRate.setPreferredSize(new Dimension(70, 20));
		jtfValidBitRate.setHorizontalAlignment(JTextField.LEFT);
		jtfValidBitRate.setEditable(false);
		c.gridx = 1;
		this.add(jtfValidBitRate, c);
	}
	
	/**
	 * Shows the string unchanged; empty text simply blanks the field.
	 */
	public void setValidBitRate(String s){
		jtfValidBitRate.setText(s);
	}
}
