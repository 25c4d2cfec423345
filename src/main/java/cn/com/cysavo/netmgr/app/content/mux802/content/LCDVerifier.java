package cn.com.cysavo.netmgr.app.content.mux802.content;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Field checker of the logical channel (LCD) and service mapping dialogs: set as a field's input
 * verifier and focus listener, so verify(field) runs when the field is left, whether focus moves
 * on by keyboard or by mouse. Subclasses recolour the field and set its valid flag in verify.
 */
public abstract class LCDVerifier extends InputVerifier implements FocusListener {

	/**
	 * Implementations return whether the content is acceptable. focusLost discards the result and
	 * relies on the side effects.
	 */
	public abstract boolean verify(JComponent component);

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		// The cast throws ClassCastException if this listener is added to a component that is not
		// a JComponent.
		verify((JComponent) e.getComponent());
	}
}
