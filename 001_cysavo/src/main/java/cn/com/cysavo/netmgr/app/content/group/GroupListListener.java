/*
 * Routes the device group edit dialog's button commands and list clicks to a DeviceGroupListModel,
 * which holds the list state, and uses the pane only to close the dialog. setListModel must be
 * called before any event arrives, because every handler uses the model.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;

public class GroupListListener implements MouseListener,ActionListener {

	private DeviceGroupEditInfoPane pane=null;
	private DeviceGroupListModel listModel=null;

	public GroupListListener(DeviceGroupEditInfoPane pane) {
		this.pane = pane;
	}

	public void setListModel(DeviceGroupListModel listModel) {
		this.listModel = listModel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("add device")){
			listModel.addGroupAgent();
			listModel.updateUI();
		}
		else if(e.getActionCommand().equals("apply device")){
			pane.dispose();
			listModel.updateAgentLists();
		}
		else if(e.getActionCommand().equals("Cancel")){
			// Cancel empties the model before closing the dialog.
			listModel.clear();
			pane.dispose();
		}
	}


	@Override
	public void mouseClicked(MouseEvent e) {
		Object o=e.getSource();
		if(o instanceof JList){
			// Swing delivers a click with count 1 before the count-2 click, so a double-click
			// first selects the agent, then adds it.
			if(e.getClickCount()==2){
				
				// locationToIndex gives -1 only for an empty list; a point below the last row maps
				// to the nearest row.
				int index=((JList)o).locationToIndex(e.getPoint());
				if(index<0) return;
				// The cast requires every list element to be an AgentDelegate.
				AgentDelegate agent=(AgentDelegate) listModel.elementAt(index);
				listModel.addTmpAgent(agent);
				listModel.updateUI();
			}else if(e.getClickCount()==1){
				int index=((JList)o).locationToIndex(e.getPoint());
				if(index<0) return;
				AgentDelegate agent=(AgentDelegate) listModel.elementAt(index);
				listModel.setSelAgent(agent);
			}
		}
	}
	@Override
	public void mouseEntered(MouseEvent e) {
	}
	@Override
	public void mouseExited(MouseEvent e) {
	}
	@Override
	public void mousePressed(MouseEvent e) {	
	}
	@Override
	public void mouseReleased(MouseEvent e) {	
	}

}
