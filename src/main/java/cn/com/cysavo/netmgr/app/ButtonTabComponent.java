package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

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
 * Tab header of a device or group tab of the content pane: the tab's title (with the device's
 * on/off light) and a close button that closes the tab through the content model, as the tab
 * popup's "Close Tab" does.
 */
public class ButtonTabComponent extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTabbedPane pane;
	/**
	 * getText is overridden so the text is read at paint time and follows the pane's title without
	 * setText calls. This label is built before the constructor assigns pane, so getText can run
	 * while pane is still null.
	 */
	private final JLabel label = new JLabel() {
		private static final long serialVersionUID = 1L;

		public String getText() {
			// a device tab shows the pane's current title, a group tab its group name
			if (groupName != null) {
				return groupName;
			}
			int i = pane == null ? -1 : pane.indexOfTabComponent(ButtonTabComponent.this);
			return i != -1 ? pane.getTitleAt(i) : "";
		}
	};
	private String groupName;

	public ButtonTabComponent(JTabbedPane pane, final AgentsCntUIModel model) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.pane = pane;
		setOpaque(false);
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(label);
		JButton close = new JButton("x");
		close.setMargin(new Insets(0, 2, 0, 2));
		close.setFocusable(false);
		close.setBorderPainted(false);
		close.setContentAreaFilled(false);
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The index is looked up at click time because tab positions shift as other tabs
				// close.
				int i = ButtonTabComponent.this.pane.indexOfTabComponent(ButtonTabComponent.this);
				if (i != -1) {
					model.remove(i);
				}
			}
		});
		add(close);
	}

	public ButtonTabComponent(JTabbedPane pane, String groupName, AgentsCntUIModel model) {
		// Until this assignment the label shows the pane's title, as a device tab does.
		this(pane, model);
		this.groupName = groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setOnIcon() {
		label.setIcon(ContentImagesResources.getImageIcon("TrafficGreen.gif"));
	}

	public void setOffIcon() {
		label.setIcon(ContentImagesResources.getImageIcon("TrafficRed.gif"));
	}
}
