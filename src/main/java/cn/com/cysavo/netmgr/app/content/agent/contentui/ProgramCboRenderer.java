/*
 * The default list renderer sets colours, border and font for the row; then only the text is
 * replaced, and only when the item is a ProgramListBean, so other values keep their default text.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the programs of a program combo box by their service name.
 */
public class ProgramCboRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof ProgramListBean) {
			setText(((ProgramListBean) value).getService_name());
		}
		// Returns itself, as DefaultListCellRenderer does, so one component paints every row.
		return this;
	}
}
