/*
 * Shows agents as a tree with a toolbar above it, using a tree model stored in a static field by
 * the first constructor. Toolbar buttons pass their action commands to deviceMgrCntl or to the
 * model. Selecting an agent node sends it to the meta-info table model and rebuilds that node's
 * info children. After build, a 30-second timer rebuilds the info children of every agent directly
 * under the root. The fields node, sysUpTime and devType are shared by the timer and the selection
 * handler. setAgentsCntUiModel must run before initAgentMgrTree for that model to receive mouse
 * events, and setAgentMetaUIModel before any agent is selected.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.content.group.GroupTreeListener;
import cn.com.cysavo.netmgr.app.content.group.OneDragTree;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentTypes;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;

public class AgentsMgrUI implements TreeSelectionListener {
	private JFrame frame;
	private OneDragTree tree = null;
	private DefaultTreeCellRenderer treeRenderer = null;
	private JPanel contentPane;
	private JToolBar toolBar;
	/**
	 * Static, so every instance and every queued runnable reads the model from the most recent
	 * constructor call.
	 */
	public static AgentsMgrTreeModel model;
	private AgentDelegate selected_agent = null;
	private AgentMetaInfoTableModel agentMetaInfoModel;
	private AgentsCntUIModel agentsCntUiModel = null;
	private AgentMgrUIListener deviceMgrCntl = null;

	private PropertySet languageSet = null;
	private static final int delay = 30;
	private ActionListener taskPerformer = null;
	/**
	 * Both the timer loop and valueChanged assign this field, and the runnable queued in
	 * valueChanged reads it when it runs, not when it is queued.
	 */
	private DefaultMutableTreeNode node = null;
	private DefaultMutableTreeNode sysUpTime = null;
	private DefaultMutableTreeNode devType;

	public AgentsMgrUI(AgentsMgrTreeModel agents_tree_model) {
		deviceMgrCntl = new AgentMgrUIListener(agents_tree_model,
				agents_tree_model.getAgentsModel());
		AgentsMgrUI.model = agents_tree_model;
		AgentsMgrUI.model.setAgentsMgrUI(this);
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Leaves deviceMgrCntl and languageSet unset, and the static model keeps whatever an earlier
	 * constructor stored.
	 */
	public AgentsMgrUI() {

	}

	/**
	 * Builds the tree, then starts a repeating refresh; each call starts another timer, and no
	 * reference to it is kept.
	 */
	public void build() {
		initAgentMgrTree(AgentsMgrUI.model);
		taskPerformer = new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Only the root's direct children are visited; children whose user object
						// is not an AgentDelegate are skipped.
						int child_index = AgentsMgrUI.model.getTree_root()
								.getChildCount();
						for (int i = 0; i < child_index; i++) {
							if (AgentsMgrUI.model.getTree_root().getChildAt(i) instanceof DefaultMutableTreeNode) {
								node = (DefaultMutableTreeNode) AgentsMgrUI.model
										.getTree_root().getChildAt(i);
								if (node.getUserObject() instanceof AgentDelegate) {
									AgentDelegate agent = (AgentDelegate) node
											.getUserObject();
									// Old info nodes are cleared first so repeated ticks don't
									// pile up, and each agent ends with two children: uptime, then
									// device type.
									node.removeAllChildren();
									/**
									 * 添加节点
									 */
									sysUpTime = new DefaultMutableTreeNode(
											languageSet.getLanProperty(agent
													.getAttribute(3))
													+ ":"
													+ agent.getSystem_sysUpTime());
									// The label is the localized text for attribute 3 of the
									// agent, a colon, and the uptime value.
									node.add(sysUpTime);

									devType = new DefaultMutableTreeNode(
											languageSet
													.getLanProperty("Device Type")
													+ ":"
													+ AgentTypes
															.getDeviceType(agent
																	.getDeviceType()));
									node.add(devType);
								}
							}
						}
						// The nodes were changed directly, and DefaultMutableTreeNode.add fires no
						// model events, so updateUI rebuilds the view to show the new children.
						tree.updateUI();
					}
				});
			}
		};
		// The Swing Timer repeats by default, so this fires every 30000 ms.
		new Timer(30000, taskPerformer).start();
	}

	/**
	 * Standalone use: wraps the tree panel in its own packed frame.
	 */
	public void buildUI() {
		{
			frame = new JFrame("Agents Manager");
			JPanel treeView = initAgentMgrTree(AgentsMgrUI.model);
			frame.getContentPane().add(treeView, BorderLayout.CENTER);
			frame.pack();
			frame.setVisible(true);
		}
	}

	/**
	 * Replaces the tree field and stores the panel in contentPane, which getDeviceView returns.
	 */
	public JPanel initAgentMgrTree(TreeModel tree_model) {
		tree = new OneDragTree(tree_model);
		tree.setEditable(false);
		// A JTree shows renderer tooltips only once it is registered with the ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(tree);
		treeRenderer = new AgentsMgrTreeCellRenderer();
		tree.setCellRenderer(treeRenderer);
		tree.addTreeSelectionListener(this);
		tree.addMouseListener(AgentsMgrUI.model);
		// If agentsCntUiModel is still null here, AWT ignores the listener, and setting it later
		// will not register it.
		tree.addMouseListener(agentsCntUiModel);
		tree.addMouseListener(new GroupTreeListener(AgentsMgrUI.model));

		contentPane = new JPanel(new BorderLayout());
		toolBar = new JToolBar("Agent Manager Tree View Toolbar");
		addButtons(toolBar);
		JComponent treeView = createTreeView(tree);
		contentPane.add(toolBar, BorderLayout.PAGE_START);
		contentPane.add(treeView, BorderLayout.CENTER);
		return contentPane;
	}

	public void updateTreeUI() {
		if (tree != null) {
			tree.updateUI();
		}
	}

	public JPanel getDeviceView() {
		return contentPane;
	}

	/**
	 * The first six buttons go to deviceMgrCntl and the last three to the model; each listener
	 * tells them apart by the action command string, so a changed string must match what that
	 * listener expects.
	 */
	private void addButtons(JToolBar toolBar) {
		JButton save = null;
		// Relative image paths resolve against the process working directory, and a missing file
		// gives an empty icon rather than an exception.
		ImageIcon icon_discover = new ImageIcon("images/search.gif");
		ImageIcon icon_ping = new ImageIcon("images/e_search_results_view.gif");
		ImageIcon icon_sortIP = new ImageIcon("images/Intranet.gif");
		ImageIcon icon_sortType = new ImageIcon("images/e_synch_nav.gif");
		ImageIcon icon_sortStatus = new ImageIcon("images/e_synch_toc_nav.gif");
		ImageIcon icon_coex = new ImageIcon("images/e_show_all.gif");
		ImageIcon icon_cut = new ImageIcon("images/delete.gif");

		ImageIcon icon_load = new ImageIcon("images/load.gif");
		ImageIcon icon_save = new ImageIcon("images/save.gif");

		JButton b1 = new JButton(icon_discover);
		toolBar.add(b1);
		b1.setActionCommand("discover agent");
		b1.setToolTipText(languageSet.getLanProperty("Discover Device"));
		b1.addActionListener(deviceMgrCntl);
		JButton b6 = new JButton(icon_ping);
		toolBar.add(b6);
		b6.setActionCommand("ping agents");
		b6.setToolTipText(languageSet.getLanProperty("Ping Devices"));
		b6.addActionListener(deviceMgrCntl);

		JButton b7 = new JButton(icon_sortIP);
		toolBar.add(b7);
		b7.setActionCommand("sort by ip");
		b7.setToolTipText(languageSet.getLanProperty("Sort by IP"));
		b7.addActionListener(deviceMgrCntl);

		JButton b2 = new JButton(icon_sortType);
		b2.setActionCommand("sort by type");
		b2.setToolTipText(languageSet.getLanProperty("Sort by type"));
		b2.addActionListener(deviceMgrCntl);
		toolBar.add(b2);

		JButton b3 = new JButton(icon_sortStatus);
		b3.setActionCommand("sort by status");
		b3.setToolTipText(languageSet.getLanProperty("Sort by status"));
		b3.addActionListener(deviceMgrCntl);
		toolBar.add(b3);
		JButton b4 = new JButton(icon_coex);
		b4.setActionCommand("collapse/expand all nodes");
		b4.setToolTipText(languageSet.getLanProperty("Collapse/Expand all nodes"));
		b4.addActionListener(deviceMgrCntl);
		toolBar.add(b4);

		JButton b5 = new JButton(icon_cut);
		b5.setActionCommand("RemoveDevice");
		b5.setToolTipText(languageSet.getLanProperty("Remove Device"));
		b5.addActionListener(model);
		toolBar.add(b5);

		save = new JButton(icon_save);
		save.setActionCommand("saveGroup");
		save.setToolTipText(languageSet.getLanProperty("Save Group"));
		save.addActionListener(model);
		toolBar.add(save); // 添加保存按钮

		JButton load = new JButton(icon_load);
		load.setActionCommand("loadGroup");
		load.setToolTipText(languageSet.getLanProperty("Load Group"));
		load.addActionListener(model);
		toolBar.add(load);

	}

	public OneDragTree getTree() {
		return tree;
	}

	public void setAgentMetaUIModel(AgentMetaInfoTableModel agentMetaInfoModel) {
		this.agentMetaInfoModel = agentMetaInfoModel;
	}

	/**
	 * Returns early when the selection is cleared (null path). Re-selecting the agent already
	 * shown does nothing, because equals is checked against selected_agent.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if (node == null)
			return;
		if (node.getUserObject() instanceof AgentDelegate) {
			AgentDelegate new_selection = (AgentDelegate) node.getUserObject();
			if (!new_selection.equals(selected_agent)) {
				selected_agent = new_selection;
				agentMetaInfoModel.setAgent_meta(selected_agent);

				// An agent with no children yet gets only the uptime child, added right away; the
				// device-type child is added only on a later rebuild.
				if (node.getChildCount() == 0) {
					sysUpTime = new DefaultMutableTreeNode(
							languageSet.getLanProperty(selected_agent
									.getAttribute(3))
									+ ":"
									+ selected_agent.getSystem_sysUpTime());
					node.add(sysUpTime);
				} else {
					// Deferred; when it runs, it uses whatever node and selected_agent hold at
					// that moment.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (node == null)
								return;
							node.removeAllChildren();
							/**
							 * 添加节点
							 */

							sysUpTime = new DefaultMutableTreeNode(
									languageSet
											.getLanProperty(selected_agent
													.getAttribute(3))
											+ ":"
											+ selected_agent
													.getSystem_sysUpTime());
							node.add(sysUpTime);

							devType = new DefaultMutableTreeNode(
									languageSet.getLanProperty("Device Type")
											+ ":"
											+ AgentTypes
													.getDeviceType(selected_agent
															.getDeviceType()));
							node.add(devType);

							tree.updateUI();
						}
					});
				}
			}
		}
	}

	public void setAgentsCntUiModel(AgentsCntUIModel agentsCntUiModel) {
		this.agentsCntUiModel = agentsCntUiModel;
	}

	public AgentsCntUIModel getAgentsCntUiModel() {
		return agentsCntUiModel;
	}

	/**
	 * Only repaints so the renderer redraws the agent's state; the tree structure is unchanged,
	 * and the call does nothing before the tree exists.
	 */
	protected void fireAgentDeath(AgentDelegate agent) {
		if (tree != null)
			tree.repaint();
	}

	protected void fireAgentRevive(AgentDelegate agent) {
		if (tree != null)
			tree.repaint();
	}

	public AgentMgrUIListener getDeviceMgrCntl() {
		return deviceMgrCntl;
	}

	/**
	 * The preferred size of 300 by 800 sets the panel's initial packed size.
	 */
	private JComponent createTreeView(JTree treeView) {
		// Create a scrollpane.
		JScrollPane scroll = new JScrollPane(treeView);

		// Set scrollpane's preferred size.
		scroll.setPreferredSize(new Dimension(300, 800));

		return scroll;
	}

	/**
	 * Forwards to agentsCntUiModel, which must already be set by setAgentsCntUiModel.
	 */
	public void fireAgentRename(AgentDelegate agent) {
		agentsCntUiModel.fireAgentRename(agent);
	}
}
