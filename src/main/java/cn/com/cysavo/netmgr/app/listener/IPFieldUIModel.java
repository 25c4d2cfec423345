/*
 * Moves focus around a NumberField: an action event passes focus to the next component, and
 * gaining focus selects all its text. LEFT_TRAN or RIGHT_TRAN property changes send focus to the
 * left or right neighbour given to the constructor.
 */
package cn.com.cysavo.netmgr.app.listener;

import cn.com.cysavo.netmgr.app.ui.NumberField;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class IPFieldUIModel implements ActionListener,FocusListener,PropertyChangeListener{

	private Component leftComponent;
	private Component rightComponent; 
	public IPFieldUIModel(){
		
	}
	
	public IPFieldUIModel(Component left,Component right){
		this.leftComponent = left;
		this.rightComponent = right;
	}
	
	/**
	 * Must be set with setNumberField before action or focus events arrive, since both handlers
	 * call it without a null check.
	 */
	NumberField numberField;
	public void actionPerformed(ActionEvent event) {
		numberField.transferFocus();
	}

	public void focusGained(FocusEvent event) {
		numberField.selectAll();
	}

	public void focusLost(FocusEvent event) {
		
	}

	public void propertyChange(PropertyChangeEvent event) {
		if(event.getPropertyName() == "LEFT_TRAN"){
			// A null neighbour, as with the no-argument constructor, leaves focus where it is.
			if(leftComponent != null)
				leftComponent.requestFocus();
		}else if(event.getPropertyName() == "RIGHT_TRAN"){
			if(rightComponent != null)
				rightComponent.requestFocus();
		}
	}

	public void setNumberField(NumberField numberField) {
		this.numberField = numberField;
	}

}
