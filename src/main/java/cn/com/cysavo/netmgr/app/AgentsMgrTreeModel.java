/*
 * Keeps one shared Swing tree model of managed devices: a root node holds group nodes with device
 * nodes inside them, and devices in the "My Units" group sit directly under the root. Each device
 * node wraps an AgentDelegate and has two leaf children that show its uptime and device type. The
 * same object listens for mouse clicks on the JTree, builds the popup menus and runs their action
 * commands, such as remove, reload, apply data, rename, move between groups and load or save the
 * device list as XML. The node field carries the clicked node from mouseClicked to
 * actionPerformed, which resets it after the action. tnode_list maps agent ids to nodes and
 * groupNames lists the known groups. Screen updates go through updateTreeUI, which does nothing
 * until setAgentsMgrUI has supplied the UI.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.config.XMLAnalysis;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLFileFilter;
import cn.com.cysavo.netmgr.app.content.group.DevicePropertyDialog;
import cn.com.cysavo.netmgr.app.content.group.GroupDeviceMgrPanel;
import cn.com.cysavo.netmgr.app.content.group.GrouppedNode;
import cn.com.cysavo.netmgr.app.content.group.RootNode;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.TopoLogyUI;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.content.AgentTypes;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.util.GEFUtil;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.tigris.gef.base.Globals;
import org.tigris.gef.base.LayerPerspective;

/**
 * 
 * This class for the tree of content view
 */

public class AgentsMgrTreeModel extends DefaultTreeModel implements MouseListener,ActionListener,PropertyChangeListener {

	
	private static final long serialVersionUID = 1L;
	private Logger logger = Logger.getLogger(AgentsMgrTreeModel.class);
	/**
	 * Set through setAgentsMgrUI. updateTreeUI checks it for null, but most other methods here
	 * call it directly, so it must be set before mouse events or agent events arrive.
	 */
	private AgentsMgrUI ui = null;



	/**
	 * Root of the tree, built in the constructor with the localized "Devices List" label.
	 * addAgent, the two-argument removeAgent and the death and revive handlers call updateName on
	 * it after they change devices.
	 */
	private RootNode tree_root = null;
	//sort
	
	public final byte SORT_BY_TYPE=1;  
	/**
	 * These two codes and SORT_BY_TYPE above are what sortTree passes to bubbleSort. They are
	 * instance fields, not static, so callers reach them through getInstance().
	 */
	public final byte SORT_BY_STATE=2;  
	public final byte SORT_BY_IP=3;
	
	/**
	 * Scratch fields for the uptime and type leaves. addAgent, sortTree and updataTotree reuse
	 * them, so they only hold the pair built most recently.
	 */
	private DefaultMutableTreeNode sysUpTime;
	private DefaultMutableTreeNode devType;
	private PropertySet languageSet = PropertySet.getInstance();
	private String prefixOfRoot=PropertySet.getInstance().getLanProperty("Devices List");

	private static AgentsMgrTreeModel instance;
	
	
	/**
	 * Progress window opened by applyAllData and ReloadAgent. propertyChange sends "progress"
	 * events to it, but only while it is showing.
	 */
	private LoadProgress progressBar;
	
	
	private DefaultMutableTreeNode agent_node;
		
	/**
	 * Maps an agent id to its device node. addAgent fills it. fireAgentPropertyChanged uses it to
	 * find the row to redraw, and listAgentDelegate reads it when updataGroups rebuilds the tree.
	 */
	private HashMap<String,DefaultMutableTreeNode> tnode_list=new HashMap<String,DefaultMutableTreeNode>();
	

	/**
	 * Group names known to the model. addAgent and checkGroupName skip names already present.
	 * Rebuilds clear it, and getGroupNames hands out the same Vector rather than a copy.
	 */
	private Vector<String> groupNames= new Vector<String>();
	
	/**
	 * Where the last click on the tree landed, in tree coordinates. mouseClicked stores it so that
	 * popups built later on the event thread appear 10 pixels right of and below the click.
	 */
	private int x;
	private int y;
	
	/**
	 * Direction flags for the three sorts. bubbleSort flips the matching flag after each sort, so
	 * repeated calls with the same code switch between orders. All start false, so the first IP
	 * and type sorts run descending and the first state sort puts dead devices first.
	 */
	private boolean sortIP = false;
	private boolean sortType= false; 
	private boolean sortStatus= false; 
	
	/**
	 * Node that the current popup action works on. mouseClicked sets it, the RemoveAllDevices loop
	 * sets it for each item, and the actions read the tree's selection when it is null.
	 * actionPerformed and removeAgent4ResourceMgr set it back to null when they finish.
	 */
	private DefaultMutableTreeNode node = null;
	
	/**
	 * Nodes picked by a right click on a multiple selection. The RemoveAllDevices action uses
	 * them, and actionPerformed sets the field back to null afterwards.
	 */
	private List<DefaultMutableTreeNode> sources;

	/**
	 * Supplied by setResourceMgr and returned by getAgentsModel. Removing an agent and loading a
	 * file both go through it, so it must be set before either happens.
	 */
	private ResourceManager resourceMgr = null;
	
	
	/**
	 * Private so that getInstance is the only way to get the model. The superclass needs some
	 * root, so a placeholder is passed and setRoot then replaces it with the labelled RootNode.
	 */
	private AgentsMgrTreeModel() {
		 super(new DefaultMutableTreeNode());

		tree_root = new RootNode(prefixOfRoot,0,0);
			
		setRoot(tree_root);
		
	}
	
	
	
	/**
	 * 
	 * Singleton pattern to get the instance of AgentsMgrTreeModel
	 */
	public static AgentsMgrTreeModel getInstance() {
		// Builds the model on the first call. Later calls return that same object, so every view
		// that uses getInstance shares one tree.
		if (instance == null) {
			instance = new AgentsMgrTreeModel();
		}
		return instance;
	}
	/**
	 * Adds a device node (with uptime and device type children) to the tree,
	 * inside its group node unless it belongs to "My Units".
	 */
	public synchronized void addAgent(AgentDelegate agent) {
		System.out.println(" add "+agent+" to Tree Model");
		
		// Each call makes a new node, so adding the same agent twice gives two nodes, and the id
		// map then points at the newer one.
		agent_node=new DefaultMutableTreeNode(agent);
		
		tnode_list.put(agent.getId(), agent_node);
		
		
		// The label is the localized text of the agent's attribute at index 3, then a colon, then
		// the uptime value.
		sysUpTime=new DefaultMutableTreeNode(languageSet.getLanProperty(agent.getAttribute(3))+":"+agent.getSystem_sysUpTime());
		
		agent_node.add(sysUpTime);
		
		// The label is the localized "Device Type", a colon, then the name AgentTypes gives for
		// the agent's type code.
		devType=new DefaultMutableTreeNode(languageSet.getLanProperty("Device Type")+":"+AgentTypes.getDeviceType(agent.getDeviceType()));
		
		agent_node.add(devType);
		
		
		// "My Units" marks a device with no group, and such devices go straight under the root.
		// Any other name places the device inside a group node.
		if(!"My Units".equals(agent.getVirtualGroupName())){
			boolean insertToGroup=true;
			
			// Looks through the root's direct children for a group whose view name or checker view
			// name equals the agent's group name. The first match gets the device node and the
			// search stops.
			for(int index=0;index<tree_root.getChildCount();index++){
				DefaultMutableTreeNode treeNode=(DefaultMutableTreeNode)tree_root.getChildAt(index);
				if(treeNode instanceof GrouppedNode&&(agent.getVirtualGroupName().equals(
						((GrouppedNode)treeNode).getViewName())||agent.getVirtualGroupName().equals(((GrouppedNode)treeNode).getCheckerViewName()))){
					treeNode.add(agent_node);
					
					insertToGroup=false;
					break;
				}
			}
			// No group matched, so a new one is made with the agent's group remark and added after
			// the root's existing children.
			if(insertToGroup){
				GrouppedNode grouppedNode =new GrouppedNode(agent.getVirtualGroupName());
				grouppedNode.setRemark(agent.getGroupRemark());
				grouppedNode.add(agent_node);
				
				tree_root.insert(grouppedNode,tree_root.getChildCount());
			}
			
		}
		else{
			tree_root.insert(agent_node,tree_root.getChildCount());
		}
		
		// Records each group name once, whether the group was found or newly made. Ungrouped
		// devices add "My Units" here too.
		if(!groupNames.contains(agent.getVirtualGroupName())){
			groupNames.add(agent.getVirtualGroupName());
		}
		
		tree_root.updateName();
		
		this.updateTreeUI();
	}

	
	
	/**
	 * Passes the refresh on to the UI. Before setAgentsMgrUI it does nothing, so agents can be
	 * added before the window exists.
	 */
	public void updateTreeUI(){
		if(ui!=null){
			ui.updateTreeUI();
		}
	}
	
	
	public AgentsMgrUI getAgentsMgrUI() {
		return ui;
	}
	
	public void setAgentsMgrUI(AgentsMgrUI ui) {
		this.ui = ui;
	}
	
	
	/**
	 * Runs when an agent stops answering. It refreshes the root label, tells the UI, then updates
	 * the agent's icon in an open group panel through fireAgentDelegate. Unlike updateTreeUI, it
	 * calls ui directly.
	 */
	public void fireAgentDeath(AgentDelegate agent) {
		
		tree_root.updateName();
		
		ui.fireAgentDeath(agent);
		
		fireAgentDelegate(agent);
	}
	

	
	/**
	 * Same steps as fireAgentDeath, for an agent that answers again.
	 */
	public void fireAgentRevive(AgentDelegate agent) {

		tree_root.updateName();
		
		ui.fireAgentRevive(agent);
		
		fireAgentDelegate(agent);
	}
	
	public ResourceManager getAgentsModel() {
		return resourceMgr;
	}

	public void setResourceMgr(ResourceManager resourceMgr) {
		this.resourceMgr = resourceMgr;
	}
	
	/**
	 * Rebuilds the whole tree from ResourceManager.agentDelegates in the order bubbleSort returns.
	 * A group is made the first time one of its devices comes up, so groups follow the first
	 * member of each in sorted order, and ungrouped devices sit between the groups at root level.
	 * Example: a sorted list of A in g1, B ungrouped, C in g2, D in g1 gives g1 with A and D, then
	 * B, then g2 with C.
	 */
	public void sortTree(byte Type){
			ArrayList<AgentDelegate> agents=bubbleSort(Type,ResourceManager.agentDelegates);
			tree_root.removeAllChildren();
			// Cleared because addTheGroupNode adds the name of each group it creates again.
			groupNames.clear();
			//根据排序的结果，将设备重新添加到节点中
			for(AgentDelegate agent:agents){
				DefaultMutableTreeNode group=null;
				if(!agent.getVirtualGroupName().equals("My Units"))
				 group=this.addTheGroupNode(agent.getVirtualGroupName(),agent.getGroupRemark());
				
				DefaultMutableTreeNode agentNode = new DefaultMutableTreeNode(agent);
				sysUpTime=new DefaultMutableTreeNode(languageSet
						.getLanProperty(agent.getAttribute(3))+":"+agent.getSystem_sysUpTime());
				
				agentNode.add(sysUpTime);
				
				
				devType=new DefaultMutableTreeNode(languageSet
						.getLanProperty("Device Type")+":"+AgentTypes.getDeviceType(agent.getDeviceType()));
				
				agentNode.add(devType);
				if(group!=null){
					// insertNodeInto fires a node-inserted event, so a JTree using this model
					// shows each device as it is placed.
					insertNodeInto(agentNode, group, group.getChildCount());
				}
				else{
					insertNodeInto(agentNode, tree_root, tree_root.getChildCount());
				}
			}
			updateTreeUI();
	}
	
	/**
	 * Rebuilds the tree the same way as sortTree, but in the table's own order and without
	 * sorting. Ungrouped devices are held back and appended after all groups. Example: A in g1, B
	 * ungrouped, C in g2 gives g1 with A, g2 with C, then B.
	 */
	public void updataTotree(){
		ArrayList<AgentDelegate> agents=new ArrayList<AgentDelegate>(ResourceManager.agentDelegates.values());
		tree_root.removeAllChildren();
		groupNames.clear();
		ArrayList<DefaultMutableTreeNode> agentNodes=new ArrayList<DefaultMutableTreeNode>();
		//将设备重新添加到节点中，未分组的设备放在最后
		for(AgentDelegate agent:agents){
			DefaultMutableTreeNode group=null;
			if(!agent.getVirtualGroupName().equals("My Units"))
			 group=this.addTheGroupNode(agent.getVirtualGroupName(),agent.getGroupRemark());
			
			DefaultMutableTreeNode agentNode = new DefaultMutableTreeNode(agent);

			sysUpTime=new DefaultMutableTreeNode(languageSet
					.getLanProperty(agent.getAttribute(3))+":"+agent.getSystem_sysUpTime());
			
			agentNode.add(sysUpTime);
			
			
			devType=new DefaultMutableTreeNode(languageSet
					.getLanProperty("Device Type")+":"+AgentTypes.getDeviceType(agent.getDeviceType()));
			
			agentNode.add(devType);
			if(group!=null){
				insertNodeInto(agentNode, group, group.getChildCount());
			}
			else{
				// Held in a list so that these devices can be placed after every group has been
				// created.
				agentNodes.add(agentNode);
			}
		}
		
		for(DefaultMutableTreeNode node:agentNodes){
			insertNodeInto(node, tree_root, tree_root.getChildCount());
		}
		
		updateTreeUI();
}
	
	
	/**
	 * Returns the group whose view name equals groupName and sets its remark to groupRemark, or
	 * else appends a new group to the root and records its name. The search covers the whole tree
	 * depth first. It compares only the view name, not the checker view name that addAgent also
	 * accepts.
	 */
	public DefaultMutableTreeNode addTheGroupNode(String groupName,String groupRemark){
		Enumeration e=tree_root.depthFirstEnumeration();
		while(e.hasMoreElements()){
			Object obj=e.nextElement();
			if(obj instanceof GrouppedNode){
				GrouppedNode group=(GrouppedNode)obj;
				if(group.getViewName().equals(groupName)){
					group.setRemark(groupRemark);
					return group;
				}
			}
			
		}
		GrouppedNode groupNode= new GrouppedNode(groupName);
		groupNode.setRemark(groupRemark);
		insertNodeInto(groupNode, tree_root, tree_root.getChildCount());
		groupNames.add(groupName);
		return groupNode;
			
	}
	
	/**
	 * Copies the table's values into a list and sorts it with Collections.sort, using the
	 * comparator picked by type. A code other than the three constants, or a list of 0 or 1
	 * agents, returns the table's own order and leaves every direction flag unchanged.
	 */
	private ArrayList<AgentDelegate> bubbleSort(byte type,Hashtable<String,AgentDelegate> agents){
		//在list中保存排序后的节点
		ArrayList<AgentDelegate> values =new ArrayList<AgentDelegate>(agents.values());
		
		if(values.size()>1){
			//ip排序
			if(type==SORT_BY_IP){
				Collections.sort(values, new Comparator<AgentDelegate>(){
					
					public int compare(AgentDelegate o1,  AgentDelegate o2) {
					     
						 StringTokenizer st = new StringTokenizer(o1.getIP(),".");
						 StringTokenizer st2 = new StringTokenizer(o2.getIP(),".");
						 String tempst;
						 String tempst2;
						 // When sortIP is true the order is ascending. When it is false the same
						 // tests return the opposite signs, giving descending order.
						 if(sortIP){
							
							 while(st.hasMoreElements()){
								 tempst = st.nextElement().toString();
								 tempst2 = st2.nextElement().toString();
								 if(Integer.parseInt(tempst)<Integer.parseInt(tempst2)){
									return -1;
								 }
								 else if(Integer.parseInt(tempst)>Integer.parseInt(tempst2)){
									 return 1;
								 }
								
							 }
							return 0;
						 }
						 else{
							 while(st.hasMoreElements()){
								 tempst = st.nextElement().toString();
								 tempst2 = st2.nextElement().toString();
								 if(Integer.parseInt(tempst)<Integer.parseInt(tempst2)){
									return 1;
								 }
								 else if(Integer.parseInt(tempst)>Integer.parseInt(tempst2)){
									 return -1;
								 }
								
							 }
							return 0;
						 }
						 
					}
				});
				// Flips the flag so that the next IP sort runs the other way.
				if(sortIP)
					sortIP=false;
				else
			 		sortIP=true;
			}
			if(type==SORT_BY_STATE){
				Collections.sort(values, new Comparator<AgentDelegate>(){
					public int compare(AgentDelegate o1, AgentDelegate o2) {
						
						 // Only alive versus dead matters here. Two agents in the same state
						 // compare equal, and Collections.sort is stable, so they keep their order
						 // from the table. With sortStatus true, alive devices come first.
						 if(sortStatus){
							 if((o1.isAlive())&&(!o2.isAlive()))
								 return -1;
							 else if(!(o1.isAlive())&&(o2.isAlive()))
								 	return 1;
						 }
						 else{
							 if((o1.isAlive())&&(!o2.isAlive()))
								 return 1;
							 else if(!(o1.isAlive())&&(o2.isAlive()))
								 	return -1;
						 }
						 return 0;
					}
				});
				if(sortStatus)
					sortStatus=false;
				else
					sortStatus=true;
			}
			
			if(type==SORT_BY_TYPE){
				Collections.sort(values, new Comparator<AgentDelegate>(){
					public int compare(AgentDelegate o1, AgentDelegate o2) {
						
						 // Compares the numeric device type codes, ascending when sortType is true
						 // and descending when it is false. Equal codes keep their earlier order.
						 if(sortType){
							 if((o1.getDeviceType())<(o2.getDeviceType()))
								 return -1;
							 else if((o1.getDeviceType())>(o2.getDeviceType()))
								 	return 1;
						 }
						 else{
							 if((o1.getDeviceType())<(o2.getDeviceType()))
								 return 1;
							 else if((o1.getDeviceType())>(o2.getDeviceType()))
								 	return -1;
						 }
						 return 0;
					}
				});
				if(sortType)
					sortType=false;
				else
					sortType=true;
			}
			
			
		}
		return values;
		
					
	}
	
	/**
	 * Walks the subtree under parent depth first and expands or collapses each child's path before
	 * its parent's. A leaf has no children, which ends the recursion.
	 */
	public void expandAll(JTree tree, TreePath parent, boolean expand) {
		TreeNode node = (TreeNode) parent.getLastPathComponent();
		
		if (node.getChildCount() >= 0) {
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				TreeNode n = (TreeNode) e.nextElement();
				TreePath path = parent.pathByAddingChild(n);
				expandAll(tree, path, expand);
			}
		}

		// Expansion or collapse must be done bottom-up
		if (expand) {
			tree.expandPath(parent);
		} else {
			tree.collapsePath(parent);
		}
	}
	
	/**
	 * Shows the "Apply AllData..." progress window on the event thread, then asks the content
	 * manager to apply the agent's data, passing this model along with the agent.
	 */
	public void applyAllData(AgentDelegate agent) {
		progressBar=LoadProgress.getInstance(
				"Apply AllData...");
		// Closing the window hides it rather than disposing of it, so the same instance can be
		// shown again.
		progressBar.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				progressBar.showGUI();

			}
		});
		
		AgentsMgrUIFrame2.runTime.getAgentsContensMgr().fireAgentApplyAll(agent,this);
	}
    

	/**
	 * Called from a pool thread by the ReloadDevice action, so every window step is queued with
	 * invokeLater. Both runnables are queued in order, which means the window is fetched before
	 * showGUI runs.
	 */
	public void ReloadAgent(AgentDelegate agent) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar = LoadProgress.getInstance("Reload Device...");
			}
		
			
		});
	
		if(agent.getContentProducer()!=null){
			agent.getContentProducer().setListener(this);
		}
		// This model is registered as the producer's listener before the reload starts, so
		// progress events reach propertyChange while the reload runs.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				progressBar.showGUI();

			}
		});
		
		AgentsMgrUIFrame2.runTime.getAgentsContensMgr().fireAgentReload(agent);
		// Apply AllData is disabled right after a reload is requested. The popup enables it only
		// while the agent allows it and is alive.
		agent.setApplyAllEnable(false);
	}
	
	/**
	 * Removes the agent from the content manager (only when it has a content model) and from the
	 * resource manager, then detaches the node held in the node field. Callers therefore set node
	 * to this agent's node first, as the RemoveAllDevices loop does for each item.
	 */
	public void removeAgent(AgentDelegate agent,boolean force) {
		logger.info("current node: " + agent.toString());

		if(agent.getContentModel()!=null){
			AgentsMgrUIFrame2.runTime.getAgentsContensMgr().fireAgentRemoved(agent);
		}

		resourceMgr.removeAgent(agent);
		// removeNodeFromParent fires a removal event, so the JTree drops the row without a full
		// refresh.
		removeNodeFromParent(node);
		
		tree_root.updateName();
		tnode_list.remove(agent.getId());
	}
	
	
	
	/**
	 * With an empty or single selection, the click acts on the row under the pointer. A double
	 * click on the root opens the topology view, a double click on a group shows its panel, a
	 * right click on a device opens its menu, and a double left click opens the device screen. A
	 * right click on a multiple selection offers bulk removal instead.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		System.err.println("**************  tree listener tree model");
		x=e.getX();
	    y=e.getY();
		Object o = e.getSource();
		if(o instanceof JTree){
			JTree tree = (JTree) o;
			TreePath[] paths=tree.getSelectionPaths();
			// The clicked row is selected explicitly, so a right click also moves the selection to
			// the row it hits.
			if(paths==null||paths.length<=1){
				TreePath treePath = tree.getPathForLocation(x, y);
				
				if (treePath != null){
					tree.getSelectionModel().setSelectionPath(treePath);
					Object nodeInfo = treePath.getLastPathComponent();
					node=(DefaultMutableTreeNode)nodeInfo;
					
					if(node==null)
						return;
					else if(node instanceof RootNode){
						if(e.getClickCount()==2){
							AgentsMgrUIFrame2.mainFrame.getAgentsContentMgrUiModel().openTopologyView();
						}
					}
					else if(node instanceof GrouppedNode){
						if(e.getClickCount()==2){
							// The group panel work is queued on the event thread. It reads the
							// node field when it runs, not at the moment of the click.
							SwingUtilities.invokeLater(new Runnable(){
								public void run() {
									GrouppedNode group=(GrouppedNode)node;
									// A group with no devices opens nothing.
									if(group.getChildCount()==0)
									 return;
									boolean b=true;
									Component[] groups = ui.getAgentsCntUiModel().getAgentsCntUi()
											.getComponents();
									if (groups != null) {
										// If any device content UI is open, the whole content area
										// is cleared, and then the components are read again.
										for (Component comp : groups) {
											if(comp instanceof AgentContentUI){
												ui.getAgentsCntUiModel().removeAll();
											}
										}	
										groups = ui.getAgentsCntUiModel().getAgentsCntUi().getComponents();
										for (int i = 0; i < groups.length; i++) {
											// A group panel sits in a split pane, with the
											// GroupDeviceMgrPanel inside a scroll pane on top.
											// When a panel with the same group name is found, its
											// tab is selected instead of opening a second one.
											if (groups[i] instanceof JSplitPane) {
												JScrollPane scroll = (JScrollPane) ((JSplitPane) groups[i])
														.getTopComponent();
							
												if (group.getViewName().equals(
														((GroupDeviceMgrPanel) scroll.getViewport().getView())
														.getGroupname())) {
													ui.getAgentsCntUiModel().getAgentsCntUi().setSelectedComponent(groups[i]);
													
													b = false;
													break;
												}
											}
										}
									}
									// New group panel: the list goes on top and the remark below.
									// The top gets 80% of any extra space, and the divider starts
									// at 400 pixels.
									if(b){
											GroupDeviceMgrPanel panel= new GroupDeviceMgrPanel();
											panel.buildUI(group);
											JSplitPane splitPane= new JSplitPane(JSplitPane.VERTICAL_SPLIT);
											splitPane.setTopComponent(new JScrollPane(panel));
											splitPane.setBottomComponent(panel.getRemark());
											splitPane.setResizeWeight(0.8);
											splitPane.setPreferredSize(new Dimension(500, 300));
											splitPane.setDividerLocation(400);
											splitPane.setOneTouchExpandable(true);
											ui.getAgentsCntUiModel().getAgentsCntUi().deleteAgentsCntUi();
										
											ui.getAgentsCntUiModel().getAgentsCntUi().addNewGroupContent(splitPane);
									}
							}
						});
						}
					}
					else{
						Object nodeObj=node.getUserObject();
						if(nodeObj instanceof AgentDelegate){
							final AgentDelegate agent = (AgentDelegate) nodeObj;
							// On a right click the menu is built on the event thread. Its items
							// send their action commands back to this model's actionPerformed.
							if(e.getButton()==MouseEvent.BUTTON3){
					//mouse right event
								SwingUtilities.invokeLater(new Runnable(){
									public void run() {
										JPopupMenu popupMenu = new JPopupMenu();
										JMenuItem open = new JMenuItem(languageSet.getLanProperty("Open Device"));
										open.setActionCommand("OpenDevice");
										open.setEnabled(false);
										JMenuItem delet = new JMenuItem(languageSet.getLanProperty("Remove Device"));
										delet.setActionCommand("RemoveDevice");
										popupMenu.add(delet);
										delet.addActionListener(AgentsMgrTreeModel.this);
									
										JMenuItem deleteF = new JMenuItem(languageSet.getLanProperty("Remove Force"));
										deleteF.setActionCommand("RemoveForce");
										popupMenu.add(deleteF);
										deleteF.addActionListener(AgentsMgrTreeModel.this);
									
										JMenuItem reopen = new JMenuItem(languageSet.getLanProperty("Reload Device"));
										reopen.setActionCommand("ReloadDevice");
										// Reload is disabled for a device in the DEAD state.
										if(agent.getStatus()==AgentDelegate.DEAD){
											reopen.setEnabled(false);
										}
										popupMenu.add(reopen);
										reopen.addActionListener(AgentsMgrTreeModel.this);
										
										JMenuItem applyAll = new JMenuItem(languageSet.getLanProperty("Apply AllData"));
										applyAll.setActionCommand("ApplyAllData");
										applyAll.setEnabled(false);
										// Apply AllData is enabled only when the agent allows it
										// and its status is ALIVE.
										if(agent.isApplyAllEnable()&&agent.getStatus()==AgentDelegate.ALIVE)
											applyAll.setEnabled(true);
										popupMenu.add(applyAll);
										applyAll.addActionListener(AgentsMgrTreeModel.this);
	
										JMenuItem remark = new JMenuItem(languageSet.getLanProperty("Device Remark"));
										remark.setActionCommand("deviceRemark");
										remark.addActionListener(AgentsMgrTreeModel.this);
										
										popupMenu.add(remark);


										
										JMenuItem rename = new JMenuItem(languageSet.getLanProperty("rename"));
										rename.setActionCommand("rename");
										rename.addActionListener(AgentsMgrTreeModel.this);
										
										popupMenu.add(rename);

										
										
										
										// Adds the submenu for moving the device between groups
										// before the menu is shown.
										showTransfer(popupMenu,agent,node);
										popupMenu.show(ui.getTree(), x+10,y+10);									
									}
									
								});
								
							}
							else if(e.getButton()==MouseEvent.BUTTON1&&e.getClickCount()==2){
					//左键点击事件
					ui.getAgentsCntUiModel().openAgentMgrUI(agent);
							}
						}
					}	
				}
			}
			else {

				// Builds sources from every selected path. It skips a node whose user object is a
				// GrouppedNode with no children.
				sources = new ArrayList<DefaultMutableTreeNode>();

				for (int i = 0; i < paths.length; i++) {
					node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();

					if(node.getUserObject() instanceof GrouppedNode) {
						GrouppedNode g = (GrouppedNode) node.getUserObject();
						if (g.getChildCount() == 0) {
							continue;
						} else {
							sources.add(node);
						}
					} else {
						sources.add(node);
					}
					
					
				}

				// Cleared so that actions started from this menu use sources rather than one node.
				node = null;

				// A right click on a multiple selection offers only "Delete Selected Device".
				if (e.getButton() == MouseEvent.BUTTON3) {
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {
							JPopupMenu popupMenu = new JPopupMenu();
							JMenuItem removeAll = new JMenuItem(languageSet
									.getLanProperty("Delete Selected Device"));
							removeAll.setActionCommand("RemoveAllDevices");
							popupMenu.add(removeAll);
							removeAll.addActionListener(AgentsMgrTreeModel.this);
							popupMenu.show(ui.getTree(), x + 10, y + 10);
						}
					});

				}

			}
		}
		
	}



	/**
	 * Adds a "Group Option" submenu. It holds a "Move To" list with one entry per group directly
	 * under the root, and, for a device that is in a group, an entry that moves it back to root
	 * level as "My Units". The listeners keep node and agent, so they still act on them after
	 * actionPerformed has reset the node field.
	 */
	private void showTransfer(JPopupMenu groupOption,
			AgentDelegate agent, final DefaultMutableTreeNode node) {
		JMenu jmGroupOption = new JMenu(languageSet
		.getLanProperty("Group Option"));

		JMenu jmTransfer = new JMenu(languageSet
		.getLanProperty("Move To"));
		
		Enumeration rootChildren= getTree_root().children();
		while(rootChildren.hasMoreElements()){
			Object obj=rootChildren.nextElement();
			if(obj instanceof GrouppedNode){
				final GrouppedNode groupNode=(GrouppedNode)obj;
				JMenuItem jmGoup =new JMenuItem();
				String name=groupNode.getViewName();
				// A blank view name falls back to the checker view name. That name sets the item's
				// label, for example "Lab (3 sum)", and its component name, which becomes the
				// device's new group name when clicked.
				if(name.trim().equals("")){
					name = groupNode.getCheckerViewName();
				}
				jmGoup.setText(name+" ("+groupNode.getChildCount()+" sum)");
				jmGoup.setName(name);
				jmGoup.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						JMenuItem jme = (JMenuItem)e.getSource();
						String groupName = jme.getName();
						// Detaches the device node and appends it to the chosen group. A node with
						// no parent is not moved, but the agent's group name still changes.
						DefaultMutableTreeNode n = (DefaultMutableTreeNode) node
								.getParent();
						if (n != null) {
							n.remove(node);
							groupNode.add(node);
						}
						agent.setVirtualGroupName(groupName);
						updateTreeUI();
					}
				});;
				jmTransfer.add(jmGoup);
			}
		}
		
		
		
		// When there are no groups, a plain "Move To" item with no listener is shown in place of
		// the submenu.
		if(jmTransfer.getItemCount()==0){
			JMenuItem jmGoup =new JMenuItem(languageSet
					.getLanProperty("Move To"));
			jmGroupOption.add(jmGoup);			
		}else{
		jmGroupOption.add(jmTransfer);
		}
		
		if(!agent.getVirtualGroupName().equals("My Units")){
			JMenuItem jmenu =new JMenuItem();
			jmenu.setText(languageSet
					.getLanProperty("Delete Device")+" "+languageSet.getLanProperty("From")+" "+languageSet
					.getLanProperty("Group")+"“"+agent.getVirtualGroupName()+"”");
			jmenu.setName("My Units");
			jmenu.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Moves the node from its group up to the group's parent, the root, and
					// appends it there. The agent then goes back to "My Units".
					DefaultMutableTreeNode n1 = (DefaultMutableTreeNode) node
							.getParent().getParent();
					DefaultMutableTreeNode n2 = (DefaultMutableTreeNode) node.getParent();
					if (n1 != null&&n2!=null) {
						n2.remove(node);
						n1.add(node);
					}
					agent.setVirtualGroupName("My Units");
					updateTreeUI();
		
				}
				
			});
			jmGroupOption.add(jmenu);
		}
						
		groupOption.add(jmGroupOption);
		
	}



	/**
	 * Regroups the tree from the id map first, then refreshes the view.
	 */
	public void updateTree(){
		this.updataGroups();
		this.updateTreeUI();
	}
	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
		
	}
	@Override
	public void mousePressed(MouseEvent arg0) {
		
	}
	@Override
	public void mouseReleased(MouseEvent arg0) {
		
	}
	
	/**
	 * Removes the node the action targets. A device node goes through removeAgent. A group node
	 * goes through deleteGroup, which moves its devices to the root, and then its open panel tab
	 * is closed by matching the group name. The node field is reset at the end in both cases.
	 */
	public void removeAgent4ResourceMgr(boolean isForce){
		if(node == null){
			node=(DefaultMutableTreeNode) ui.getTree()
    		.getLastSelectedPathComponent();
		}

		if(node != null){
			if(node.getUserObject() instanceof AgentDelegate){
				removeAgent((AgentDelegate)(node.getUserObject()),isForce);
			}
			else if(node instanceof GrouppedNode){
				// deleteGroup leaves the node's view name unchanged, so the panel search below can
				// still match it after the group is removed.
				deleteGroup(node);
				updateTreeUI();
				Component[] components = getAgentsMgrUI().getAgentsCntUiModel()
						.getAgentsCntUi().getComponents();
				// 移除相关的panel
				for(int i=0; i<components.length; i++) {
					if(components[i] instanceof JSplitPane) {
						JScrollPane scroll = (JScrollPane) ((JSplitPane) components[i]).getTopComponent();
						GroupDeviceMgrPanel c = (GroupDeviceMgrPanel)scroll.getViewport().getView();
						if(c.getGroupname().equals(((GrouppedNode)node).getViewName())) {
							getAgentsMgrUI().getAgentsCntUiModel().getAgentsCntUi().remove(components[i]);
							break;
						}
					}
				}
			}
		}
		
		node = null;
	}
	
	
	/**
	 * Each menu command is handled in its own branch. After the branch, node, sources and the tree
	 * selection are reset so the next click starts fresh.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		String actionCommand = event.getActionCommand();
		// the menu's "Delete device" item and the toolbar's "RemoveDevice" button do the same
		if(actionCommand.equals("RemoveDevice") || actionCommand.equals("Delete device")){
			removeAgent4ResourceMgr(false);
		}
		else if (actionCommand.equals("ReloadDevice")) {
			
			if(node == null) {
				node=(DefaultMutableTreeNode) ui.getTree()
		    		.getLastSelectedPathComponent();
			}
			// The agent is read into a final local before the task runs, because node is reset at
			// the end of this method, before the pool thread gets to it.
			final AgentDelegate agentToReload = (AgentDelegate)(node.getUserObject());

		    ThreadManager.getCacheThreadPool().execute(new Runnable(){
	
				@Override
				public void run() {
					ReloadAgent(agentToReload);
				}
		    	
		    });

		}else if(actionCommand.equals("RemoveForce")){
			// Force removal asks the user to confirm first. Answering no leaves the device
			// untouched.
			int rc = JOptionPane.showConfirmDialog(
					AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Are you sure to delete this"),
					languageSet.getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
			if(rc==JOptionPane.YES_OPTION){
				if(node == null){
					node=(DefaultMutableTreeNode) ui.getTree()
			    		.getLastSelectedPathComponent();
				}
				removeAgent(((AgentDelegate)node.getUserObject()),true);
				removeGroupFromTabbedPane((AgentDelegate)node.getUserObject());
				
				// When the topology view is open, the GEF layer is searched for a device figure,
				// not an input or output figure, whose IP address equals the agent's. The last
				// match is removed from the active layer, the device tree is rebuilt from
				// ResourceInitial.filename, and isSave is set to false.
				if(AgentsMgrUIFrame2.mainFrame.getCurrentContentPane() instanceof TopoLogyUI) {
					List list= Globals.curEditor().getLayerManager().getContents();
					FigDeviceNode temp=null;
					for(Object obj :list){
					if(obj instanceof FigDeviceNode   ){
						if((!((obj instanceof FigDeviceInputNode)||(obj instanceof FigDeviceOutputNode)))&&((FigDeviceNode)obj).getIpaddress().equals(((AgentDelegate)(node.getUserObject())).getIP())) {
						
						temp = (FigDeviceNode)obj;
					}
					}
				}
					if(temp!=null){
						LayerPerspective lay = (LayerPerspective) Globals.curEditor()
						.getLayerManager().getActiveLayer();
						lay.remove(temp);
						GEFUtil.repaint();
						
						 DynamicTreeDemo.getInstance().addDevice(DynamicTreeDemo.getInstance().populateTree(ResourceInitial.filename), Globals.curEditor()
									.getLayerManager().getContents() , true);
						 ResourceInitial.isSave=false;
					}
				}		
			}
		}
		else if(actionCommand.equals("ApplyAllData")){
			if(node == null){
				node=(DefaultMutableTreeNode) ui.getTree()
		    		.getLastSelectedPathComponent();
			}
			applyAllData((AgentDelegate)(node.getUserObject()));
		}
		else if(actionCommand.equals("loadGroup")){
			loadAgentsList();
		}
		
		else if(actionCommand.equals("saveGroup")){
			saveAgentsList();
		}
		else if(actionCommand.equals("deviceRemark")){
			new DevicePropertyDialog((AgentDelegate)node.getUserObject());
		}
		
		else if(actionCommand.equals("RemoveAllDevices")){
			// Only device nodes are counted for the question, so a selection of three devices and
			// one group asks about 3 devices.
			int selectCount = 0;
			for(DefaultMutableTreeNode temp_node : sources){
				if(temp_node.getUserObject() instanceof AgentDelegate){
					selectCount++;
				}
			}
			
			int rc = JOptionPane.showConfirmDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Are you sure to delete the")
							+ " " + selectCount + " "+languageSet.getLanProperty("Devices")+"?",
					languageSet.getLanProperty("Confirm"),
					JOptionPane.YES_NO_OPTION);
			
			if(rc==JOptionPane.YES_OPTION){
				if (sources == null) {
					return;
				}
				for(DefaultMutableTreeNode temp_node : sources){
					// node is set for each item because removeAgent detaches the node held in that
					// field.
					node = temp_node;
					if(node.getUserObject() instanceof AgentDelegate){
						removeAgent(((AgentDelegate)node.getUserObject()),true);
						removeGroupFromTabbedPane((AgentDelegate)node.getUserObject());
						
						if(AgentsMgrUIFrame2.mainFrame.getCurrentContentPane() instanceof TopoLogyUI) {
							List list= Globals.curEditor().getLayerManager().getContents();
							FigDeviceNode temp=null;
							for(Object obj :list){
							if(obj instanceof FigDeviceNode   ){
								if((!((obj instanceof FigDeviceInputNode)||(obj instanceof FigDeviceOutputNode)))&&((FigDeviceNode)obj).getIpaddress().equals(((AgentDelegate)(node.getUserObject())).getIP())) {
								
								temp = (FigDeviceNode)obj;
							}
							}
						}
							if(temp!=null){
								LayerPerspective lay = (LayerPerspective) Globals.curEditor()
								.getLayerManager().getActiveLayer();
								lay.remove(temp);
								GEFUtil.repaint();
								
								 DynamicTreeDemo.getInstance().addDevice(DynamicTreeDemo.getInstance().populateTree(ResourceInitial.filename), Globals.curEditor()
											.getLayerManager().getContents() , true);
								 ResourceInitial.isSave=false;
							}
						}	
					}
				}
			}
		}
		else if(actionCommand.equals("rename")){


			if(node == null){
				node=(DefaultMutableTreeNode) ui.getTree()
		    		.getLastSelectedPathComponent();
			}
			// Asks again until the name is valid and unused. Cancel or an unchanged name ends the
			// loop without renaming.
			String name ="";
			while(true){
				name =JOptionPane.showInputDialog
				(languageSet.getLanProperty("Please enter another name")+" :", node.toString());
				if(name == null){
					return;
				}
				name = name.trim();
				if(node.toString().equals(name))
				return;
				
				// A name containing "/" is refused and the dialog opens again.
				if(name.indexOf("/")!=-1)	{
					JOptionPane.showMessageDialog(null, "Device name can not contain special characters, such as '/'");
					continue;
				}
				
				boolean check = true;
				// The new name is compared exactly, case included, with the other name of every
				// device directly under the root and inside each group. The local node here hides
				// the field of the same name. A root child that is not a group is read as holding
				// an AgentDelegate.
				for(int i=0; i<tree_root.getChildCount(); i++) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree_root.getChildAt(i);
					if(node instanceof GrouppedNode) {
						GrouppedNode group = (GrouppedNode)node;
						for(int j=0; j<group.getChildCount(); j++) {
							if(((AgentDelegate)((DefaultMutableTreeNode)group.getChildAt(j)).getUserObject())
									.getOtherName().equals(name)) {
								check = false;
								break;
							}
						}
					} else {
						if(((AgentDelegate)node.getUserObject()).getOtherName().equals(name)) {
							check = false;
							break;
						}
					}
				}
				
				if(!check) {
					JOptionPane.showMessageDialog(null, "Device name repeat , Please re-enter!");
				} else {
					AgentDelegate agent = ((AgentDelegate)node.getUserObject());
					agent.setOtherName(name);
					ui.fireAgentRename(agent);
					fireAgentDelegate(agent);
					updateTreeUI();
					break;
				}
			}
		}
		
		// The rename branch returns before this reset when the dialog is cancelled or the name is
		// unchanged, and RemoveAllDevices returns early when sources is null.
		node = null;
		sources = null;
		ui.getTree().clearSelection();
		
	}
	
	
	/**
	 * Replaces every device with those from a chosen XML file. It clears the resource manager, the
	 * tree, the id map, the group names and the content tabs, then hands each loaded agent to
	 * resourceMgr for its table and tree model. When no usable file is chosen, nothing changes.
	 */
	private void loadAgentsList() {
		File file = confirmSuffix();
		
		if(file != null) {
			
			// 移除所有
			resourceMgr.removeAllAgents(); 
			
			//移除tree中的所有节点
			tree_root.removeAllChildren();
			tnode_list.clear();
			//清空分组
			groupNames.removeAllElements();
			
			Component[] components=ui.getAgentsCntUiModel().getAgentsCntUi().getComponents();
			if (components != null) {
				ui.getAgentsCntUiModel().removeAll();
			}
			//移除tab中的panel
			ui.getAgentsCntUiModel().clearContentUIs();
			//从文件中加载数据
			List<AgentDelegate> list = XMLAnalysis.loadDevices(file.getPath());
			
			for(AgentDelegate agent : list){
				// Each loaded agent gets port 161 and starts in the dead state, whatever the file
				// held.
				agent.setPort(161);
				agent.setDeath();
				resourceMgr.addAgent2AgentsTable(agent);
				resourceMgr.addAgent2TreeModel(agent);
				
			}
			
			System.out.println("agent list's size = " + ResourceManager.agentDelegates.size());
			
			updateTreeUI();
			
		}
		
	}




	/**
	 * Lets the user pick a file, forces the .xml suffix, and asks before overwriting. Examples:
	 * "net" becomes "net.xml", "net.txt" becomes "net.xml", and "net.xml" is kept. An empty name
	 * or a name starting with a dot returns silently.
	 */
	private void saveAgentsList() {
		
	
		JFileChooser fc = new JFileChooser(new File(""));
		
		fc.addChoosableFileFilter(new XMLFileFilter("xml"));

		int returnVal = fc.showSaveDialog(AgentsMgrUIFrame2.mainFrame);
		
		if (returnVal == JFileChooser.APPROVE_OPTION) {

			File file = fc.getSelectedFile();
			String fileName = file.getName();
			if (fileName == null || "".equals(fileName) || fileName.startsWith(".")) {
				return;
			}
			// A name that ends in ".xml" skips this step. Otherwise the text from the last dot on
			// is replaced, or ".xml" is appended when there is no dot.
			if(!fileName.endsWith(".xml")){
				int i = fileName.lastIndexOf(".");
				if (i != -1 && i != 0) {
					String ext = fileName.substring(i);
					if(!ext.equals(".xml")){
						file = new File(file.getPath().substring(0,
								file.getPath().lastIndexOf("."))
								+ ".xml");
					}
				}
				else{
					file = new File(file.getPath()+".xml");
				}
						
			}
			
			
			if (file.exists()) {
				returnVal = JOptionPane.showConfirmDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Do you want to overwrite")
								+ " " + file.getName() + "?", "Confirm",
						JOptionPane.YES_NO_OPTION);
				if (returnVal == JOptionPane.YES_OPTION) {
					setSaveResult(file);
				}
			} else {
				setSaveResult(file);
			}
			return;
		}
	}

	/**
	 * @description 检查后缀
	 */
	private File confirmSuffix() {


		// Returns the chosen file only when its name ends in ".xml" and has something before the
		// dot. A bare ".xml" returns null with no message, any other suffix shows a message first,
		// and cancelling returns null.
		JFileChooser fc = new JFileChooser(new File(""));
		
		fc.addChoosableFileFilter(new XMLFileFilter("xml"));

		int returnVal = fc.showOpenDialog(AgentsMgrUIFrame2.mainFrame);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			if(file.getName().endsWith(".xml")){
				int n = file.getName().lastIndexOf(".");
				if (n != -1 && n != 0) {
					return file ;
				}
				else{
					// 不是有效文件
				}
			}
			else{
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("The suffix must be .xml"));
			}
		}
		
		return null;
	}
	
	/**
	 * @description 移除相关的tab pane
	 * @param agent
	 */
	private void removeGroupFromTabbedPane(AgentDelegate agent) {
		ui.getAgentsCntUiModel().removeGroupPane(agent);
	}

	private synchronized void setSaveResult(File file) {

		if (saveGroup(file)) {		
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet
							.getLanProperty("Save Group Information Successfully"));
			
		} else {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet
							.getLanProperty("Save Group Information Unsuccessfully"));
		}
	}

	/**
	 * @description 保存
	 * @param file
	 */
	private synchronized boolean saveGroup(File file) {
		
		Enumeration e = this.tree_root.children();
		
		
		// Passes the root's direct children, meaning the groups and the ungrouped devices, to
		// XMLAnalysis to write to the file.
		XMLAnalysis.saveDevices(e, file.getPath());
		
		
		return true;
	}

	/**
	 * Finds the node through the id map and has listeners redraw that row. DefaultTreeModel
	 * ignores a null node, so an id that is not in the map skips only this step before the UI and
	 * group panel updates.
	 */
	public void fireAgentPropertyChanged(AgentDelegate agent){
		DefaultMutableTreeNode node=tnode_list.get(agent.getId());
				
		this.nodeChanged(node);
		
		ui.fireAgentRename(agent);

		fireAgentDelegate(agent);
		this.updateTreeUI();
	}



	/**
	 * Only "progress" events are used. The new value is turned to text and parsed as an int, and
	 * it is shown only while the progress window is on screen.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		String propertyName = e.getPropertyName();
		System.out.println("e++++++++++++++" + propertyName);
		if(propertyName.equals("progress")){
			int progress = Integer.parseInt(e.getNewValue().toString());
			if (progressBar != null && progressBar.isShowing()) {
				progressBar.updateProgress(progress);
			}
		}	
	}
	
	
	/**
	 * Acts only when name is in groupNames. It removes that name from the list, then retitles the
	 * matching group panel and its tab to newname.
	 */
	public void updataGroupName(String name,String newname){
		boolean found=false;
		
		for(String s:groupNames){
			if(s.equals(name)){
				found=true;
				
				break;
			}
		}
		if(found){
			groupNames.removeElement(name);
			Component[] components = ui.getAgentsCntUiModel()
			.getAgentsCntUi().getComponents();

	for (int i = 0; i < components.length; i++) {
		if (components[i] instanceof JSplitPane) {
			JScrollPane scroll = (JScrollPane) ((JSplitPane) components[i])
					.getTopComponent();

			
			GroupDeviceMgrPanel temp=(GroupDeviceMgrPanel) scroll.getViewport().getView();
			if (temp.getGroupname()
					.equals(
							name)) {
			AgentsCntUI agentCntUI=ui.getAgentsCntUiModel().getAgentsCntUi();
				// The tab is found by its title, which equals the group name. If no tab has that
				// title (index -1), the panel keeps its old name.
				int index = agentCntUI.indexOfTab(name);
				if(index > -1){
					ButtonTabComponent tabComponent = (ButtonTabComponent) agentCntUI.getTabComponentAt(index);
					tabComponent.setGroupName(newname);
					agentCntUI.setTabComponentAt(index,tabComponent);
					agentCntUI.setTitleAt(index, newname);
					temp.setGroupname(newname);
					agentCntUI.updateUI();
				}
				break;
			}
		}
	}
	ui.getAgentsCntUiModel()
	.getAgentsCntUi().updateUI();
		}
		
		
	}
	
	/**
	 * Returns true and records the name when it is new, and returns false for a name already
	 * known. With an empty list the name is added and true is returned without looping.
	 */
	public boolean checkGroupName(String name){
		boolean unused=true;
		if(groupNames.elements().hasMoreElements()){
			for(String s:groupNames){
				if(s.equals(name)){
					unused=false;
					break;
				}
			}

			if(unused)
			groupNames.add(name);
			return unused;
		}
		else
			groupNames.add(name);
		return unused;
		
	}

	public synchronized void editAgentGroup(DefaultMutableTreeNode node) {
	}
	
	
	/**
	 * Collects agents from the id map's values. HashMap iteration order is not defined, so the
	 * order can differ from the order in which agents were added.
	 */
	private Vector<AgentDelegate> listAgentDelegate(){
		Vector<AgentDelegate> agents=new Vector<AgentDelegate>();
		Iterator<DefaultMutableTreeNode> it=this.tnode_list.values().iterator();
		while(it.hasNext()){
			Object obj=it.next().getUserObject();
			if(obj instanceof AgentDelegate){
				agents.add((AgentDelegate)obj);
			}
		}
		return agents;
	}
	
	/**
	 * Keeps the group nodes and drops every device node. Devices directly under the root go with
	 * removeAllChildren, and the emptied groups are then added back in their old order.
	 */
	private void removeGroupAgent(){
		
		//保留分组节点，清空分组里面的设备节点
		Vector<GrouppedNode> nodes =new Vector<GrouppedNode>();
		int count=tree_root.getChildCount();
	
		for(int t=0;t<count;t++){
			TreeNode child=tree_root.getChildAt(t);
			if(child instanceof GrouppedNode){
				nodes.addElement((GrouppedNode)child);
			}
		}
		
		//将分组里面的节点取出来
		for(GrouppedNode node:nodes){
			if(node.getChildCount()==0){
				continue;
			}
			else{
			
			int r =node.getChildCount(); 
			
			// The count is taken first and child 0 is removed each time, because each removal
			// moves the remaining children down. Example: a group with 3 devices is emptied by
			// three removals at index 0.
			for(int t=0;t<r;t++){
			
			DefaultMutableTreeNode agentNode=(DefaultMutableTreeNode)node.getChildAt(0);
			
			agentNode.removeFromParent();
			}
			
		}}
		
		tree_root.removeAllChildren();
		
		if(nodes.size()!=0){	
		for(int i=0;i<nodes.size();i++){
			tree_root.add((DefaultMutableTreeNode)nodes.elementAt(i));
			continue;
		}
		}

		
	}
	
	
	
	
	//重新加载
	private void reloadAgentListsToTree(){
		// Adds each agent back through addAgent, which finds the groups kept by removeGroupAgent
		// by name and recreates any that are missing.
		Vector<AgentDelegate> agents=listAgentDelegate();
		if(agents.size()==0){
			return;
		}
		else
		{
		//将列表里面的数据重新加载到树上
		for(AgentDelegate agent:agents){
			addAgent(agent);
			continue;
			
		}
		}
		
	}
	
	//更新分组
	public void updataGroups(){
		// Order matters: the groups are emptied first, so groups with no devices survive, and then
		// every device from the id map is placed again.
		removeGroupAgent();
		reloadAgentListsToTree();
	}


	public Vector<String> getGroupNames() {
		return groupNames;
	}

	public void setGroupNames(Vector<String> groupNames) {
		this.groupNames = groupNames;
	}
	
	/**
	 * Inserts a new empty group as the first child of the root. The view changes through
	 * updateTreeUI rather than through a model insert event.
	 */
	public synchronized void addGroup(String name){
		
			tree_root.insert(new GrouppedNode(name),0);
			updateTreeUI();
	}
	/**
	 * Groups are gathered into a list first, because deleteGroup adds and removes root children,
	 * which would throw off a loop over indices.
	 */
	public void deleteAllGroup(){
		int count=tree_root.getChildCount();
		
		if(count!=0){
			DefaultMutableTreeNode node=null;
			Vector<DefaultMutableTreeNode> nodes = new Vector<DefaultMutableTreeNode>();
			for(int i=0;i<count;i++){	
				node=(DefaultMutableTreeNode)tree_root.getChildAt(i);
				if(node instanceof GrouppedNode){
					nodes.addElement(node);
				}
			}
			
			for(DefaultMutableTreeNode n : nodes){
				this.deleteGroup(n);
			}
			
		}
		
	}

	/**
	 * Moves each device of the group to the end of the root with group name "My Units", removes
	 * the group's name from groupNames, and detaches the group. The node passed in must be a
	 * GrouppedNode.
	 */
	public void deleteGroup(DefaultMutableTreeNode node) {
		if(node.getChildCount()!=0){
			
			
			int count =node.getChildCount(); 
			
			for(int t=0;t<count;t++){
			
			DefaultMutableTreeNode agentNode=(DefaultMutableTreeNode)node.getChildAt(0);
			
			agentNode.removeFromParent();
			
			((AgentDelegate)agentNode.getUserObject()).setVirtualGroupName("My Units");
			tree_root.add(agentNode);
			}
			
		}
		
		
		groupNames.removeElement((((GrouppedNode)node).getViewName()));
		
		node.removeFromParent();
	}



	
	/**
	 * Walks the whole tree breadth first and detaches each device node whose agent id equals the
	 * given agent's id.
	 */
	private void RemoveAgentNode(AgentDelegate agent){
		Enumeration e=tree_root.breadthFirstEnumeration();
		DefaultMutableTreeNode node=null;
		while(e.hasMoreElements()){
			node=(DefaultMutableTreeNode)e.nextElement();
			if(node.getUserObject() instanceof AgentDelegate){
				AgentDelegate tree_agent=(AgentDelegate)node.getUserObject();
				
				if(agent.getId().equals(tree_agent.getId())){
					node.removeFromParent();
				}
			}
		}
	}
	/**
	 * Matches agents by toString. The first match is dropped from the id map and from the tree,
	 * and the loop then stops, so the local list is changed once and never iterated again
	 * afterwards.
	 */
	public void removeAgent(AgentDelegate agent){
		Vector<AgentDelegate> agents=listAgentDelegate();
		for(AgentDelegate ad:agents){
			if(ad.toString().equals(agent.toString())){
				agents.remove(ad);
				tnode_list.remove(ad.getId());
				RemoveAgentNode(agent);
				this.updateTreeUI();
				break;
			}
		}
	}
	
	
	public RootNode getTree_root() {
		return tree_root;
	}
	
	
	/**
	 * Looks through the open content components for the group panel named after the agent's group
	 * and updates the agent's icon there. When no such panel is open, nothing happens.
	 */
	public void fireAgentDelegate(AgentDelegate agent) {

		Component[] components = ui.getAgentsCntUiModel()
		.getAgentsCntUi().getComponents();

		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JSplitPane) {
			JScrollPane scroll = (JScrollPane) ((JSplitPane) components[i])
						.getTopComponent();
				GroupDeviceMgrPanel panel = (GroupDeviceMgrPanel) scroll.getViewport().getView();
				
				if(panel.getGroupname().equals(agent.getVirtualGroupName())) {

					panel.setIcon(agent);
					break;
				}
				
			}
		}
		
	}
	
	
	

	
}
