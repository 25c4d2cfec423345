/*
 * Draws program tree nodes whose user object is a P5000ProgramListBean. Tag 0 gets the free icon
 * and any other tag the pay icon, and the label is the service name, or "TV" when the name is
 * null. Other nodes are left unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ProgramListBean;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

public class ProgramTreeRenderer extends ProgramTreeCellRenderer {

	protected void setProgramCell(Object value) {
		// value is cast to DefaultMutableTreeNode without a check, so any other value type throws
		// ClassCastException.
		if(((DefaultMutableTreeNode) value).getUserObject() instanceof P5000ProgramListBean){
			
			P5000ProgramListBean bean = (P5000ProgramListBean) (((DefaultMutableTreeNode) value)
					.getUserObject());
			if (bean.getTag() == 0) {
				setIcon(freeProgramIcon);
			} else {
				setIcon(payProgramIcon);
			}
			String serviceName = bean.getService_name(); 
			
			if(serviceName == null)
				setText("TV");
			else
				setText(bean.getService_name());
		}

	}

}
