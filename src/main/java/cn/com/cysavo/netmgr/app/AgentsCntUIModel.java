/*
 * Controls the tabbed agent-content area: it opens one tab per live agent, closes tabs from a
 * right-click popup, and starts or stops each agent's auto query as the selected tab changes. Two
 * Hashtables keyed by agent id, one for views and one for models, are filled and emptied together
 * with the tabs. A static one-second Timer is shared by all instances and is re-armed with the
 * selected agent's DataGenerators. setAgentsCntUi must be called first, because openAgentMgrUI,
 * remove and the popup handlers use agentsCntUi without a null check. closeTabItem carries the
 * clicked tab index, in its "CloseIndex" client property, from mousePressed to actionPerformed.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ContentPaneIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.DataGeneratorListeners;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.ui.TopoLogyUI;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.util.TopologySave;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class AgentsCntUIModel implements AgentsCntUIModelIF, MouseListener,
		ActionListener, ChangeListener {

	/**
	 * The logger is named after the runtime class.
	 */
	private Logger logger = Logger.getLogger(this.getClass());

	private JPopupMenu popupMenu;

	private JMenuItem closeTabItem;

	private AgentsCntUI agentsCntUi;

	/**
	 * Entries are keyed by agent id and stay in step with contentUIs: openDeviceMgr fills both
	 * maps, and remove, fireAgentRemoved and clearContentUIs empty both.
	 */
	private Hashtable<String, AgentContentUIModel> agentContentUIModels = new Hashtable<String, AgentContentUIModel>();

	private Hashtable<String, AgentContentUI> contentUIs = new Hashtable<String, AgentContentUI>();

	/**
	 * Holds the agent whose content producer was last started. stateChanged compares against it to
	 * decide whether to stop the old producer and start a new one.
	 */
	private AgentDelegate selectedAgent = null;

	/**
	 * Static, so every instance shares it. It fires every 1000 ms and starts with no listener.
	 * stateChanged replaces its listeners and starts it only when the selected agent has at least
	 * one DataGenerator.
	 */
	public static Timer status = new Timer(1000, null);

	/**
	 * @return Returns the selectedAgent.
	 */
	public AgentDelegate getSelectedAgentDelegate() {
		return selectedAgent;
	}

	public AgentContentUI getContentUiById(String key) {
		return contentUIs.get(key);
	}

	public AgentContentUIModel getContentUIModelById(String name) {
		return agentContentUIModels.get(name);
	}

	public void mouseClicked(MouseEvent e) {
		logger.info("agent cnts ui click");
	}

	/**
	 * Open the content view of the given agent
	 */
	public void openAgentMgrUI(AgentDelegate agent) {
		// Leaving the topology view needs confirmation, and any answer other than OK returns
		// without opening anything. The topology is saved before its pane is removed.
		if ((AgentsMgrUIFrame2.mainFrame.getCurrentContentPane() instanceof TopoLogyUI)) {
			int result = JOptionPane
					.showConfirmDialog(null,
							"Are you sure switch to the agent content view?");
			if (!(result == JOptionPane.OK_OPTION))
				return;
			TopologySave topologySave = new TopologySave(3);
			topologySave.save();
			AgentsMgrUIFrame2.mainFrame.removeTopologyPane();

			AgentsMgrUIFrame2.mainFrame.addAgentContentPane();
		}

		SwingUtilities.updateComponentTreeUI(this.agentsCntUi);

		// If any top-level child is a JSplitPane, every tab is closed and both maps are cleared. A
		// single agent's view then replaces the group view, and no map entry is left without a
		// tab.
		Component[] components = (agentsCntUi
				.getComponents());

		if (components != null)
			for (Component c : components) {
				if (c instanceof JSplitPane) {
					removeAll();
					contentUIs.clear();
					agentContentUIModels.clear();
					break;
				}
			}

		// Runs in both cases, so the agent's tab is created or selected after the view switch.
		openDeviceMgr(agent);
	}

	/**
	 * Agents that are not alive are ignored. An id that already has a tab is only selected, so
	 * each id gets at most one tab. The model is registered on the agent before the tab is added,
	 * because stateChanged reads getContentuiModel() from the selected tab's agent.
	 * setApplyAllEnable(true) is undone by remove.
	 */
	private void openDeviceMgr(AgentDelegate agent) {
		if (agent.isAlive()) {
			final AgentContentUI agentContentUI = getContentUiById(agent.getId());

			if (agentContentUI == null) {
				agent.setApplyAllEnable(true);
				AgentContentUI contentUI = new AgentContentUI(agent);
				AgentContentUIModel contentUIModel = new AgentContentUIModel(
						contentUI);
				agent.setContentuiModel(contentUIModel);
				contentUIModel.initAgentContentPanels(agent);
				contentUIs.put(agent.getId(), contentUI);
				agentContentUIModels.put(agent.getId(), contentUIModel);
				agentsCntUi.addNewAgentContent(agent, contentUI);
				agentsCntUi.deleteAgentsCntUi();
			} else
				agentsCntUi.setSelectedAgentMgrUI(agent);
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	/**
	 * A right-button press on the tabbed pane finds the tab under the cursor, or -1 if there is
	 * none. On a tab, the close item is shown and stores that index. Elsewhere, the item is hidden
	 * and the property is cleared, so actionPerformed returns early for the per-tab commands. The
	 * popup is shown in both cases, which keeps "close all" reachable.
	 */
	public void mousePressed(MouseEvent e) {
		Object o = e.getSource();

		if (!(o instanceof JTabbedPane))
			return;

		logger.info("agent cnts ui press");

		if (e.getButton() == MouseEvent.BUTTON3) {
			int tabIndex = agentsCntUi.indexAtLocation(e.getX(), e.getY());

			if (tabIndex != -1) {
				if (closeTabItem != null) {
					closeTabItem.setVisible(true);
					closeTabItem.putClientProperty("CloseIndex", new Integer(
							tabIndex));
				}
			} else {
				if (closeTabItem != null) {
					closeTabItem.setVisible(false);
					closeTabItem.putClientProperty("CloseIndex", null);
				}
			}

			if (popupMenu != null)
				popupMenu.show(agentsCntUi, e.getX(), e.getY());
		}
	}

	public void mouseReleased(MouseEvent e) {

	}

	public void actionPerformed(ActionEvent e) {
		logger.info("Tabbed Action");
		Object o = e.getSource();

		if (!(o instanceof JMenuItem))
			return;

		JMenuItem jMenuItem = (JMenuItem) o;

		// "closeAllTab" needs no stored index, so it is handled before the index check.
		if (jMenuItem.getActionCommand() == "closeAllTab") {
			removeAll();
			return;
		}

		Integer tabIndex = null;
		tabIndex = (Integer) closeTabItem.getClientProperty("CloseIndex");

		// Rejects a missing index or a stale one left from earlier closes. For example, a stored
		// index of 3 is rejected when only 3 tabs remain (indices 0 to 2).
		if (tabIndex == null
				|| tabIndex.intValue() > agentsCntUi.getTabCount() - 1)
			return;

		if (jMenuItem.getActionCommand() == "closeTab") {
			remove(tabIndex);
		} else if (jMenuItem.getActionCommand() == "closeOthersTab") {
			int total = agentsCntUi.getTabCount();
			// The loop counts down so each removal leaves the lower indices still to visit
			// unchanged. For example, with 4 tabs and index 1 kept, it removes 3, 2 and then 0,
			// and the kept tab ends at index 0.
			for (int i = total - 1; i >= 0; i--) {
				if (i != tabIndex.intValue()) {
					remove(i);
				}
			}
		} else if (jMenuItem.getActionCommand() == "closeAllTab") {
			removeAll();
		}
	}

	/**
	 * Counts down for the same reason as "close others": removing tab i never shifts a tab below
	 * it.
	 */
	public void removeAll() {
		int total = agentsCntUi.getTabCount();
		for (int i = total - 1; i >= 0; i--) {
			remove(i);
		}
	}

	/**
	 * Drops every listener on each bean in the agent's content model.
	 */
	private void removeAgentListener(AgentDelegate agent) {
		Vector<AgentContentBean> beans = agent.getContentModel()
				.getContentBeans();
		for (AgentContentBean bean : beans) {
			bean.removeAllListener();
		}
	}

	/**
	 * Remove the AgentContentUI and AgentContentUIModel
	 * 
	 * @param i
	 */
	public void remove(int i) {
		// Indices past the last tab are ignored.
		if (i > agentsCntUi.getTabCount() - 1)
			return;

		Component c = agentsCntUi.getComponentAt(i);

		// For an agent tab, apply-all is disabled, the pane's timer is destroyed and the bean
		// listeners are dropped. The agent is then removed from both maps and its tab from the UI.
		// A group JSplitPane is handed to removeGroupPane and leaves the maps untouched.
		if (c instanceof AgentContentUI) {
			AgentContentUI agentContentUI = (AgentContentUI) c;
			AgentDelegate agent = agentContentUI.getAgent();
			agent.setApplyAllEnable(false);
			destoryTimer(agentContentUI);
			removeAgentListener(agent);
			agentContentUIModels.remove(agent.getId());
			AgentContentUI contentUI = contentUIs.remove(agent
					.getId());
			// selectedAgent is kept on the agent whose tab closed only when that tab was the
			// selected one, so the next stateChanged finds an earlier selection to stop.
			if (contentUI != null && contentUI.getAgent().equals(selectedAgent))
				selectedAgent = contentUI.getAgent();
			agentsCntUi.removeContentUI(contentUI);
		} else if (c instanceof JSplitPane) {
			agentsCntUi.removeGroupPane((JSplitPane) c);
		}
	}

	/**
	 * Looks through the agent's sub-tabs for the first JScrollPane whose view implements
	 * ContentPaneIF, calls destory on it, and stops there. A null argument is allowed.
	 */
	private void destoryTimer(AgentContentUI agentContentUI) {
		if (agentContentUI == null)
			return;
		Component c = null;
		for (int j = 0; j < agentContentUI.getTabCount(); j++) {
			c = agentContentUI.getComponentAt(j);
			if (c instanceof JScrollPane) {
				c = ((JScrollPane) c).getViewport().getView();
				if (c instanceof ContentPaneIF) {
					ContentPaneIF pane = (ContentPaneIF) c;
					pane.destory();
					break;
				}
			}
		}
	}

	/**
	 * 
	 * @param ap
	 *            agentsCntUi
	 */
	public void setAgentsCntUi(AgentsCntUI ap) {
		this.agentsCntUi = ap;
		// mousePressed reacts only when the event source is a JTabbedPane.
		agentsCntUi.addMouseListener(this);
	}

	/**
	 * 
	 * @return AgentsCntUI
	 */
	public AgentsCntUI getAgentsCntUi() {
		return this.agentsCntUi;
	}

	/**
	 * Forwards the death of the agent to the content ui
	 */
	public void fireAgentDeath(AgentDelegate agent) {
		// The null check lets agent events arrive before setAgentsCntUi has been called.
		if (agentsCntUi != null)
			agentsCntUi.fireAgentDeath(agent);
	}

	/**
	 * Forwards the revival of the agent to the content ui
	 * 
	 */
	public void fireAgentRevive(AgentDelegate agent) {
		if (agentsCntUi != null)
			agentsCntUi.fireAgentRevive(agent);
	}

	/**
	 * @param closeTabItem
	 *            The closeTabItem to set.
	 */
	public void setCloseTabItem(JMenuItem closeTabItem) {
		this.closeTabItem = closeTabItem;
	}

	/**
	 * @param popupMenu
	 *            The popupMenu to set.
	 */
	public void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	/**
	 * The listener reaches the agent's model only if the agent has an open tab; otherwise the call
	 * does nothing.
	 */
	public void fireAgentApplyAll(AgentDelegate agent,
			PropertyChangeListener listener) {
		AgentContentUIModel cntUiModel = this.agentContentUIModels
				.get(agent.getId());

		if (cntUiModel != null)
			cntUiModel.transportAgentUiIF(listener);
	}

	/**
	 * When the agent is removed, remove the content ui of this agent
	 */
	public void fireAgentRemoved(AgentDelegate agentImpl) {
		// Both maps are cleared first, and the UI is touched only if the agent had a tab. Unlike
		// remove(int), this leaves apply-all and the bean listeners as they are.
		agentContentUIModels.remove(agentImpl.getId());
		AgentContentUI contentUI = contentUIs.remove(agentImpl.getId());
		if (contentUI != null) {
			destoryTimer(contentUI);
			agentsCntUi.removeContentUI(contentUI);
		}
	}

	public void fireAgentReopen(AgentDelegate agent) {

	}

	public void fireAgentRename(AgentDelegate agent) {
		if (agentsCntUi != null)
			agentsCntUi.fireAgentRename(agent);
	}

	/**
	 * Only the maps are emptied; the tabs themselves remain.
	 */
	public void clearContentUIs() {
		contentUIs.clear();
		agentContentUIModels.clear();
	}

	public void removeGroupPane(AgentDelegate agent) {
		if (agentsCntUi != null) {
			// The group tab is found by a title equal to the agent's virtual group name, and a
			// missing tab (-1) is skipped.
			int index = agentsCntUi.indexOfTab(agent.getVirtualGroupName());
			if (index != -1) {
				remove(index);
			}
		}
	}

	/**
	 * when ContentUI be selected then start the Agent's auto query
	 * 
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		Object o = e.getSource();
		// Only selection changes coming from AgentsCntUI are handled.
		if (o instanceof AgentsCntUI) {

			AgentsCntUI cntUI = (AgentsCntUI) o;
			Component comp = cntUI.getSelectedComponent();
			System.err.println("current selected comp = " + comp);
			// No tab is selected, for example after the last one closed. The previous agent's
			// query is stopped, and the shared timer loses all its listeners and stops.
			if (comp == null) {
				logger.info("old selected Agent = " + selectedAgent);
				if (selectedAgent != null) {
					if (selectedAgent.getContentProducer() != null) {
						selectedAgent.getContentProducer().stopAutoQuery();
						selectedAgent = null;
					}
					for (ActionListener listen : status.getActionListeners()) {
						status.removeActionListener(listen);
					}
					status.stop();
				}
			}
			// Selecting a group JSplitPane matches neither branch, so the previously selected
			// agent keeps querying.
			if (comp instanceof AgentContentUI) {

				AgentContentUI contentUI = (AgentContentUI) comp;
				AgentDelegate curSelectedAgent = contentUI.getAgent();
				logger.info("old selected agent = " + selectedAgent);
				logger.info("current selected agent = " + curSelectedAgent);
				// if the curSelectedAgent = selectedAgent,then return
				if (curSelectedAgent.equals(selectedAgent))
					return;
				// else shut down the oldSelectedAgent,and start the
				// curSelectedAgent
				else {
					// Stopping the old producer before starting the new one means switching tabs
					// halts the query of the agent that lost selection.
					if (selectedAgent != null) {
						if (selectedAgent.getContentProducer() != null)
							selectedAgent.getContentProducer().stopAutoQuery();
					}

					selectedAgent = curSelectedAgent;
					if (selectedAgent.getContentProducer() != null) {
						selectedAgent.getContentProducer().startAutoQuery();
					}
					// Every timer listener is removed first. The new ones come from the selected
					// agent's panes that implement DataGeneratorListeners. For example, two such
					// panes with two generators each give four listeners, each called every 1000
					// ms. With none, the timer is stopped rather than started.
					for (ActionListener listen : status.getActionListeners()) {
						status.removeActionListener(listen);
					}
					List<DataGenerator> listeners = new ArrayList<DataGenerator>();
					for (JPanel temp : selectedAgent.getContentuiModel()
							.getContentPanes()) {
						if (temp instanceof DataGeneratorListeners)
							listeners
									.addAll(((DataGeneratorListeners) temp)
											.getDataGeneratorListeners());
					}
					if(listeners.size()==0){
						status.stop();
						
					}else{
					for (DataGenerator listener : listeners) {
						status.addActionListener(listener);
					}
					status.start();
					}
					// Diagnostic output to stderr; it changes no state.
					System.err.println("listener:    "
							+ Arrays.toString(status.getActionListeners())
							+ " \nsize "
							+ status.getActionListeners().length);
					
					DataGenerator d;
					for (ActionListener lis : status.getActionListeners()) {
						if(lis instanceof DataGenerator){
							d = (DataGenerator) lis;
							System.err.println("Pane :"+d.getInputStatePaneIF());
						}
					}

				}
			}
		}
	}
}
