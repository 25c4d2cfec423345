package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import com.sunking.swing.JStringField;

/*
 * The MUX802 copy of agent3000MX.contentui.StringField (018), joined to the mux802 panes of the same names.
 */
/**
 * Adds a right flag that JStringField does not have; nothing in this class reads it.
 */
public class StringField extends JStringField {
	 private boolean right;

	    StringField() {

	    }

	    StringField(int length) {
	    	super(length);
	    }

	    public boolean isRight() {
	        return this.right;
	    }

	    public void setRight(boolean right) {
	        this.right = right;
	    }
}
