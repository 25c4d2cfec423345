/*
 * Manages the main window's tabbed area, with one closable tab per opened agent or device group,
 * keyed by tab title: the agent id or the group name. Adding a title that already exists selects
 * its tab instead of duplicating it. Status changes swap the tab component's icon and schedule a
 * refresh on the event thread. The right-click close menu is built here but handed to the model,
 * which also listens for its commands.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.content.group.GroupDeviceMgrPanel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class AgentsCntUI extends JTabbedPane {
	private PropertySet languageSet = PropertySet.getInstance();
	
	private AgentsCntUIModel agentsCntUiModel;
	
	public AgentsCntUI(AgentsCntUIModel agentsCntUiModel){
		// Scroll layout keeps many open tabs on one row instead of wrapping them.
		setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		this.agentsCntUiModel = agentsCntUiModel;
	}
	
	public void setAgentsCntUiModel(AgentsCntUIModel agentsCntUiModel) {
		this.agentsCntUiModel = agentsCntUiModel;
	}

	public AgentsCntUIModel getAgentsCntUiModel() {
		return agentsCntUiModel;
	}
	
	public void addNewAgentContent(AgentDelegate agent, AgentContentUI contentUI){
		// Tabs are found by title, so two agents with the same id share one tab.
		int index = this.indexOfTab(agent.getId());
		if (index==-1) {
			addTab(agent.getId() , null , contentUI);
			
			ButtonTabComponent tabComponent = new ButtonTabComponent(this, this.agentsCntUiModel);
			index = this.indexOfTab(agent.getId());
			// Installs a ButtonTabComponent in place of the plain title; the status methods below
			// later cast the tab component back to this type.
			this.setTabComponentAt(index, tabComponent);
		}
		this.setSelectedIndex(index);
	}
	
	public void setSelectedAgentMgrUI(AgentDelegate agent){
		int index = this.indexOfTab(agent.getId());
		if(index!=-1)
			this.setSelectedIndex(index);
	}
	
	public void addNewGroupContent(JSplitPane pane){
		// Expects the split pane's top component to be a scroll pane viewing a
		// GroupDeviceMgrPanel; any other layout throws ClassCastException.
		JScrollPane scroll = (JScrollPane)pane.getTopComponent();
		GroupDeviceMgrPanel group = (GroupDeviceMgrPanel)scroll.getViewport().getView();
		
		int index = this.indexOfTab(group.getGroupname());
		if(index == -1){
			addTab(group.getGroupname(), null, pane);
			
			ButtonTabComponent tabComponent = new ButtonTabComponent(this, group.getGroupname(),this.agentsCntUiModel);
			index = this.indexOfTab(group.getGroupname());
			this.setTabComponentAt(index, tabComponent);
		}
		this.setSelectedIndex(index);
	}
	public void fireAgentDeath(AgentDelegate agent) {
		int index = this.indexOfTab(agent.getId());
		if (index!=-1) {
			// Assumes each agent tab carries a ButtonTabComponent, as addNewAgentContent installs.
			ButtonTabComponent tabComponent = (ButtonTabComponent)this.getTabComponentAt(index);
			tabComponent.setOffIcon();
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					// Only the refresh is queued on the event thread; setOffIcon above runs on the
					// caller's thread.
					tabComponent.updateUI();
				}});
		}
	}
	
	public void fireAgentRevive(AgentDelegate agent) {
		int index = this.indexOfTab(agent.getId());
		if (index!=-1) {
			ButtonTabComponent tabComponent = (ButtonTabComponent)this.getTabComponentAt(index);
			tabComponent.setOnIcon();
			
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					tabComponent.updateUI();
				}});
		}
	}
	
	public void fireAgentRename(AgentDelegate agent) {
		final int index = this.indexOfTab(agent.getId());
		if (index!=-1) {
			// Nothing here changes the tab title; the existing tab component is only refreshed on
			// the event thread.
			final ButtonTabComponent tabComponent = (ButtonTabComponent)this.getTabComponentAt(index);
			
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					tabComponent.updateUI();
				}});
		}
	}
	
	public void removeContentUI(AgentContentUI contentUI){
		// Null is ignored.
		if(contentUI!=null)
			this.remove(contentUI);
	}
	
	public void removeGroupPane(JSplitPane groupPane){
		if(groupPane!=null)
			this.remove(groupPane);
	}
	
	public void deleteAgentsCntUi(){
		// Removes no tabs. It builds the three-item close menu, routes each item's command to the
		// model as its listener, and stores both the menu and the Close Tab item on the model.
		JPopupMenu popupMenu = new JPopupMenu();
		
		JMenuItem closeTabItem = new JMenuItem(languageSet.getLanProperty("Close Tab"));
		closeTabItem.setActionCommand("closeTab");
		closeTabItem.addActionListener(this.agentsCntUiModel);
		
		JMenuItem closeOthersTabItem = new JMenuItem(languageSet.getLanProperty("Close Others Tab"));
		closeOthersTabItem.setActionCommand("closeOthersTab");
		closeOthersTabItem.addActionListener(this.agentsCntUiModel);
		
		JMenuItem closeAllTabItem = new JMenuItem(languageSet.getLanProperty("Close All Tab"));
		closeAllTabItem.setActionCommand("closeAllTab");
		closeAllTabItem.addActionListener(this.agentsCntUiModel);
		
		popupMenu.add(closeTabItem);
		popupMenu.add(closeOthersTabItem);
		popupMenu.add(closeAllTabItem);
		
		this.agentsCntUiModel.setPopupMenu(popupMenu);
		this.agentsCntUiModel.setCloseTabItem(closeTabItem);
	}
}
