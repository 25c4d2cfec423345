/*
 * Tree cell renderer that shows program nodes with a free or pay icon and the service name.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class ProgramTreeRenderer extends ProgramTreeCellRenderer {
	/* the base renderer keeps its program icons to itself; the same images */
	private ImageIcon freeProgramIcon = createImageIcon("freeProgram.gif");
	private ImageIcon payProgramIcon = createImageIcon("payProgram.gif");

	/*
	 * @see
	 * cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer#setProgramCell
	 * (java.lang.Object)
	 */
	protected void setProgramCell(Object value) {
		if (((DefaultMutableTreeNode)value).getUserObject() instanceof PM4000ProgramListBean) {
			PM4000ProgramListBean bean = (PM4000ProgramListBean)((DefaultMutableTreeNode)value)
					.getUserObject();

			// Tag 0 marks a program whose PMT had no CA descriptor; any other tag, including 1,
			// gets the pay icon.
			if (bean.getTag() == 0)
				this.setIcon(freeProgramIcon);
			else
				this.setIcon(payProgramIcon);

			// A program with no SDT service name is labelled TV.
			String serviceName = bean.getService_name();
			if (serviceName == null)
				this.setText("TV");
			else
				this.setText(serviceName);

		}
	}
}
