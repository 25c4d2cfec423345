package cn.com.cysavo.ui;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tab header with a close button for the bottom tabs of the main window: closing removes the tab
 * and sends the given action command to the listener (the main menu unticks its "show" item).
 */
public class TabComponent extends JPanel {
	private static final long serialVersionUID = 1L;

	public TabComponent(String title, final String command, final JTabbedPane pane, final ActionListener listener) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Not opaque, so the tab's own background shows behind the label and button.
		setOpaque(false);
		JLabel label = new JLabel(title);
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(label);
		JButton close = new JButton("x");
		close.setMargin(new Insets(0, 2, 0, 2));
		close.setFocusable(false);
		close.setBorderPainted(false);
		close.setContentAreaFilled(false);
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The index is looked up at click time because other tabs may have moved this one
				// since construction.
				int i = pane.indexOfTabComponent(TabComponent.this);
				if (i != -1) {
					pane.remove(i);
				}
				if (listener != null) {
					// The event source is this header, not the button.
					listener.actionPerformed(new ActionEvent(TabComponent.this, ActionEvent.ACTION_PERFORMED, command));
				}
			}
		});
		add(close);
	}
}
