/*
 * Wraps JOptionPane in static methods and re-exports its constants under longer names. The message
 * dialogs can be called from any thread. On the event dispatch thread they show at once and block
 * until dismissed; elsewhere they queue themselves with invokeLater and return immediately. The
 * confirm dialogs call JOptionPane directly on the caller's thread, because they must return the
 * chosen option.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class MyOptionPane {
	public static final int MESSAGE_TYPE_IS_WARNING = JOptionPane.WARNING_MESSAGE;
	public static final int MESSAGE_TYPE_IS_ERROR = JOptionPane.ERROR_MESSAGE;
	public static final int MESSAGE_TYPE_IS_INFORMATION = JOptionPane.INFORMATION_MESSAGE;
	public static final int MESSAGE_TYPE_IS_QUESTION = JOptionPane.QUESTION_MESSAGE;
	public static final int OPTION_TYPE_IS_YES_OPTION = JOptionPane.YES_OPTION;
	public static final int OPTION_TYPE_IS_NO_OPTION = JOptionPane.NO_OPTION;
	public static final int OPTION_TYPE_IS_YES_NO_OPTION = JOptionPane.YES_NO_OPTION;
	public static final int OPTION_TYPE_IS_YES_NO_CANCEL_OPTION = JOptionPane.YES_NO_CANCEL_OPTION;
	public static final int OPTION_TYPE_IS_OK_CANCEL_OPTION = JOptionPane.OK_CANCEL_OPTION;
	public static final int OPTION_TYPE_IS_OK_OPTION = JOptionPane.OK_OPTION;

	public static void showMessageDialog(final Component comp, final Object obj) {
		if (SwingUtilities.isEventDispatchThread()) {
			JOptionPane.showMessageDialog(comp, obj);
		} else {
			// The runnable re-enters this same method, which then runs on the event dispatch
			// thread and takes the first branch.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					showMessageDialog(comp, obj);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}
	public static void showMessageDialog(final Component comp, final Object message, final String title, final int messageType) {
		if (SwingUtilities.isEventDispatchThread()) {
			JOptionPane.showMessageDialog(comp, message, title, messageType);
		} else {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					showMessageDialog(comp, message, title, messageType);
				}
			};
			SwingUtilities.invokeLater(runnable);
		}
	}
	
	/**
	 * Returns the JOptionPane result, such as OPTION_TYPE_IS_YES_OPTION, for the button pressed;
	 * runs on whatever thread calls it.
	 */
	public static int showConfirmDialog(final Component parentComponent, final Object message, final String title, final int optionType, final int messageType) {
		return JOptionPane.showConfirmDialog(parentComponent, message, title, optionType, messageType);
	}
	
	public static int showConfirmDialog(Component parentComponent, Object message, String title, int optionType) {
		return JOptionPane.showConfirmDialog(parentComponent, message, title, optionType);
	}
}
