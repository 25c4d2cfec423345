/*
 * Table cell renderer that acts as Swing's default one but centers each cell's content
 * horizontally, set once in the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class MyDefaultTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	
	public MyDefaultTableCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
