/*
 * Renders program tree nodes whose user object is a PM4001ProgramListBean, showing a free or pay
 * icon and the service name; nodes holding any other user object get no icon or text set here.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class ProgramTreeRenderer extends ProgramTreeCellRenderer {
	/**
	 * Both icons are loaded once per renderer through the inherited createImageIcon and reused for
	 * every cell.
	 */
	private ImageIcon freeProgramIcon = createImageIcon("freeProgram.gif");
	private ImageIcon payProgramIcon = createImageIcon("payProgram.gif");

	public ProgramTreeRenderer(){
		super();
	}
	
	protected void setProgramCell(Object value){
		// value is cast to DefaultMutableTreeNode without a check, so any other node class throws
		// ClassCastException here.
		if(((DefaultMutableTreeNode)value).getUserObject() instanceof PM4001ProgramListBean) {
            PM4001ProgramListBean bean = (PM4001ProgramListBean)((DefaultMutableTreeNode)value).getUserObject();
            
            // A tag of 0 selects the free icon; any other tag, negative values included, selects
            // the pay icon.
            if(bean.getTag() == 0 ){
            	this.setIcon(freeProgramIcon);
            }else{
            	this.setIcon(payProgramIcon);
            }
            
            String serviceName = bean.getService_name();
            // A null name falls back to the text "TV"; an empty name is shown as it stands.
            if ( serviceName == null ){
            	this.setText("TV");
            }else{
                this.setText(bean.getService_name());
            }
        }
	}
}
