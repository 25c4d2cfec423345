// Stands in for the GEF library's ToolBar (org.tigris.gef, served by no registry): a fixed tool bar of
// command buttons; a command with no icon shows its name.
package org.tigris.gef.ui;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class ToolBar extends JToolBar {
	private static final long serialVersionUID = 1L;

	public ToolBar() {
		setFloatable(false);
	}

	@Override
	protected JButton createActionComponent(Action a) {
		JButton b = super.createActionComponent(a);
		b.setHideActionText(a.getValue(Action.SMALL_ICON) != null);
		return b;
	}
}
