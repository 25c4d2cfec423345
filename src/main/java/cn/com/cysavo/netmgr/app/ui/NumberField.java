/*
 * Right-aligned 150×25 text field whose input is limited by a NumberDocument built from the
 * constructor's length, decimal and range arguments.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.listener.IPFieldUIModel;

import java.awt.Dimension;

import javax.swing.JTextField;

public class NumberField extends JTextField{

	private static final long serialVersionUID = 7786138302102957901L;
    IPFieldUIModel ipFieldUIModel;
    
	public NumberField(int maxLen,int decLen,double minRange,double maxRange) {
		super();
		this.setPreferredSize(new Dimension(150, 25));
		this.setDocument(new NumberDocument(maxLen,decLen,minRange,maxRange));
		super.setHorizontalAlignment(JTextField.RIGHT);
	}

	/**
	 * The IPFieldUIModel receives both the field's Enter actions and its focus changes.
	 */
	public void setIpFieldUIModel(IPFieldUIModel ip){
		ipFieldUIModel=ip;
		this.addActionListener(ipFieldUIModel);
		this.addFocusListener(ipFieldUIModel);
	}
}
