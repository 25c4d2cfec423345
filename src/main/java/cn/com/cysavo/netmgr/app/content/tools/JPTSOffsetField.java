/*
 * Pairs a sign combo box with a bounded JNumberField. getSign and getOffset read the two back;
 * setValue fills both and resets the upper bound.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * PTS offset input: a sign box ("+" = sign 1, "-" = sign 2) and a number field for the offset
 * within min and max.
 */
public class JPTSOffsetField extends JPanel {
	private static final long serialVersionUID = 1L;

	private JComboBox jcbSign = new JComboBox(new String[] { "+", "-" });
	private JNumberField jnfOffset;

	public JPTSOffsetField(int length, int min, int max) {
		super(new BorderLayout());
		jnfOffset = new JNumberField(length, min, max);
		add(jcbSign, BorderLayout.WEST);
		add(jnfOffset, BorderLayout.CENTER);
	}

	/**
	 * 1 for "+", 2 for "-".
	 */
	public int getSign() {
		return jcbSign.getSelectedIndex() + 1;
	}

	public String getOffset() {
		// The offset is returned as trimmed text, not parsed, so an empty field gives an empty
		// string.
		return jnfOffset.getText().trim();
	}

	public void setValue(int sign, int offset, int max) {
		// Any sign other than 2 selects "+", for example 0 or 1.
		jcbSign.setSelectedIndex(sign == 2 ? 1 : 0);
		// The max is set before the text because setText goes through the document's insertString.
		// An offset above max is therefore refused and the field ends up empty.
		jnfOffset.setMaxValue(max);
		jnfOffset.setText(String.valueOf(offset));
	}

	/**
	 * This is overridden because disabling a JPanel does not disable its children.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		jcbSign.setEnabled(enabled);
		jnfOffset.setEnabled(enabled);
	}
}
