package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import com.sunking.swing.JStringField;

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
