package cn.com.cysavo.netmgr.app.content.agent.contentui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table cell renderer that centres its text horizontally (the shared copy of the one in
 * agent5000P.contentui).
 */
public class MyDefaultTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * Centring is set once here, so every cell this renderer paints is centred.
	 */
	public MyDefaultTableCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
