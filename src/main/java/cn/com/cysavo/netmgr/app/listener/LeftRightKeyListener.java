package cn.com.cysavo.netmgr.app.listener;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Turns the left arrow at the start of a part, and the right arrow or '.' at its end, into the
 * property changes LEFT_TRAN / RIGHT_TRAN that IPFieldUIModel turns into a focus move.
 */
public class LeftRightKeyListener extends KeyAdapter {
	public static final String LEFT_TRAN = "LEFT_TRAN";
	public static final String RIGHT_TRAN = "RIGHT_TRAN";

	public void keyPressed(KeyEvent e) {
		JTextComponent txt = (JTextComponent) e.getComponent();
		if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			if (txt.getCaretPosition() == 0) {
				// firePropertyChange only delivers when old and new values differ; 0 and 1 always
				// differ.
				txt.firePropertyChange(LEFT_TRAN, 0, 1);
			}
		} else if ((e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyChar() == '.')
				&& txt.getCaretPosition() == txt.getText().length()) {
			// On empty text the caret is at both 0 and the end, so left and right both trigger a
			// move.
			txt.firePropertyChange(RIGHT_TRAN, 0, 1);
		}
	}
}
