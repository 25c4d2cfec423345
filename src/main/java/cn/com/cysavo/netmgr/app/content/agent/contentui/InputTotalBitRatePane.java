/*
 * Shows a total bit rate as a labelled, read-only text field. buildUI must run before
 * setTotalBitRate because it creates the field; it places the caller's label, 165 wide, and the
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

public class InputTotalBitRatePane extends JPanel {
	private JTextField jtfTotalBitRate;
	
	public void buildUI(String labelText){
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 2 , 3, 2);
		
		JLabel jlTotalBitRate = new JLabel(labelText, JLabel.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(165, 20));
		c.gridx = 0;
		c.gridy = 0;
		this.add(jlTotalBitRate, c);
		
		jtfTotalBitRate = new JTextField();
		jtfTotalBitRate.setPreferredSize(new Dimension(70, 20));
		jtfTotalBitRate.setHorizontalAlignment(JTextField.LEFT);
		jtfTotalBitRate.setEditable(false);
		c.gridx = 1;
		this.add(jtfTotalBitRate, c);
	}
	
	/**
	 * Shows the string exactly as given, with no number formatting.
	 */
	public void setTotalBitRate(String s) {
		jtfTotalBitRate.setText(s);
	}

}
