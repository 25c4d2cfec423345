/*
 * Draws program-list tree nodes: for nodes whose user object is a P4001ProgramListBean, it picks
 * an icon from the bean's tag and labels the node with the service name. setProgramCell leaves the
 * icon and text of other nodes unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class ProgramTreeRenderer extends ProgramTreeCellRenderer{
	private ImageIcon freeProgramIcon = createImageIcon("freeProgram.gif");
	private ImageIcon payProgramIcon = createImageIcon("payProgram.gif");

	public ProgramTreeRenderer(){
		super();
	}
	
	public ProgramTreeRenderer(AgentContentBean contentBean){
		super();
		// The bean is handed to the base class through setBean.
		setBean(contentBean);
	}
	

	protected void setProgramCell(Object value){
		
		if (((DefaultMutableTreeNode) value).getUserObject() instanceof P4001ProgramListBean) {
			P4001ProgramListBean bean = (P4001ProgramListBean) ((DefaultMutableTreeNode) value).getUserObject();
			// A tag of 0 shows the free-program icon, and any other tag, e.g. 1, shows the
			// pay-program icon.
			if (bean.getTag() == 0) {
				setIcon(freeProgramIcon);
			} else {
				setIcon(payProgramIcon);
			}
			String serviceName = bean.getService_name();
			// A missing service name falls back to the fixed label "TV".
			if (serviceName == null) {
				setText("TV");
			} else {
				setText(bean.getService_name());
			}
		}
	}
	
}
