/*
 * Periodically scans the agent tree and makes a group's name blink while any agent in it is alive
 * but has no signal, unless that group or one of its children is selected. The class is itself the
 * scanning TimerTask. For each alarmed group it schedules a checkerTask on the same daemon Timer,
 * keyed by group ID, and cancels it once the condition clears. The group's beating flag and cached
 * icon are shared with the tree renderer, and a second periodic task releases cached icons so the
 * renderer loads them again.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.content.group.GrouppedNode;
import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class CheckerTree extends TimerTask {

	private Timer checkerJtree = new Timer(true);

	private static CheckerTree instance;
	
	public static CheckerTree getInstance(){
		if(instance==null) instance = new CheckerTree();
		return instance;
	}
	
	/**
	 * Maps a group ID to its running blink task; a key is present only while that group blinks.
	 */
	private Map<Object,checkerTask> tasks = new HashMap<Object,checkerTask>();

	class checkerTask extends TimerTask{

		private GrouppedNode groupNode;
		
		private String str;
		
		// Per-task counter, so each group alternates on its own ticks. It resets after 1000.
		private int index = 0;
		
		public checkerTask (GrouppedNode groupNode,String str){
			
			this.groupNode = groupNode;
			
			this.str = str;
			
			groupNode.setCheckerViewName(str);
			
		}

		/**
		 * Even ticks show the saved name and odd ticks an empty string. With a 1000 ms period the
		 * name therefore shows and hides on alternate seconds, and the tree is repainted after
		 * each change.
		 */
		public void run(){

			try{

				// blink the group name by alternating between its text and an empty string
				if(index%2==0) {
					
					groupNode.setViewName(str);
				}
				else {
					
					groupNode.setViewName("");
				}
				index ++;
				if(index > 1000){
					index = 0;
				}
				AgentsMgrUIFrame2.dev_mgr_ui.updateTreeUI();
				Thread.sleep(1000);
			}catch(Exception e){
				
				e.printStackTrace();
				
			}

		}

		public String getStr() {
			return str;
		}

		public void setStr(String str) {
			this.str = str;
			groupNode.setCheckerViewName(str);
		}

		public GrouppedNode getGroupNode() {
			return groupNode;
		}

		public void setGroupNode(GrouppedNode groupNode) {
			this.groupNode = groupNode;
		}
		
		

	}
	
	/**
	 * Cancels and removes every blink task without restoring group names or beating flags.
	 * Removing through the iterator avoids a ConcurrentModificationException.
	 */
	public void clearTasks(){
		
		Set maps = this.tasks.entrySet();
    	if(maps!=null){
    		Iterator iter = maps.iterator();
        	while(iter.hasNext()){
        		Map.Entry entry = (Map.Entry) iter.next();

        		checkerTask c = (checkerTask)entry.getValue();
        		c.cancel();
        		this.checkerJtree.purge();
        		iter.remove();
        		
        	}
    	}
	}
	
	/**
	 * Flushes, detaches and drops the cached animated icon of each direct child of the root,
	 * whether group or agent. The renderer then finds the cache empty and creates a fresh icon on
	 * the next paint.
	 */
	private void cleanImageObserver(){

		DefaultTreeModel model = (DefaultTreeModel)AgentsMgrUIFrame2.dev_mgr_ui.getTree().getModel();

		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)model.getRoot();

		for(int i=0;i<rootNode.getChildCount();i++){

			DefaultMutableTreeNode node =  (DefaultMutableTreeNode)rootNode.getChildAt(i);

			if(node instanceof GrouppedNode ) {
				
				GrouppedNode groupNode = (GrouppedNode)node;
				
				ImageIcon imgIcon = groupNode.getIcon();
				
				if (imgIcon != null) {
					imgIcon.getImage().flush();
					imgIcon.setImageObserver(null);
					groupNode.setIcon(null);
				}
			} else if ( node.getUserObject() instanceof AgentDelegate) {
				
				AgentDelegate agent = (AgentDelegate)node.getUserObject();
				
				ImageIcon imgIcon = agent.getIcon();
				
				if(imgIcon!=null) {
					imgIcon.getImage().flush();
					imgIcon.setImageObserver(null);
					agent.setIcon(null);
				}
			}
		}
	}
	
	class clearImage extends TimerTask {

		@Override
		public void run() {
			
			cleanImageObserver();
			
		}
		
	}

	/**
	 * Scans every 1000 ms after a 500 ms delay, and clears cached icons at once and then every
	 * 1,000,000 ms. Because this object is itself the scheduled task, a second call makes Timer
	 * throw IllegalStateException.
	 */
	public void startCheckedTree() {

		checkerJtree.scheduleAtFixedRate(this, 500, 1000);
		
		checkerJtree.scheduleAtFixedRate(new clearImage(), 0, 1000000);

	}

	public void run() {
		try {
			checkerAgentDelegateList(AgentsMgrUIFrame2.dev_mgr_ui.getTree());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("unchecked")
	private void checkerAgentDelegateList(MyJTree tree) {

		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();

		DefaultMutableTreeNode node = (DefaultMutableTreeNode) model.getRoot();

		DefaultMutableTreeNode groupNode;
		
		int nonGroupCount = 0;

		for (int i = 0; i < node.getChildCount(); i++) {

			groupNode = (DefaultMutableTreeNode) node.getChildAt(i);

			if(groupNode instanceof GrouppedNode ) {

				GrouppedNode group = (GrouppedNode)groupNode;
				
				boolean status = false;
				
				for(int j=0;j<groupNode.getChildCount();j++){
					
					DefaultMutableTreeNode n = (DefaultMutableTreeNode)groupNode.getChildAt(j);
					
					if( n.getUserObject() instanceof AgentDelegate ) {
						
						AgentDelegate agent = (AgentDelegate)n.getUserObject();
						
						// One agent that is alive without a signal is enough to alarm the group
						// and end this scan.
						if( agent.isAlive() && !agent.isHasSignal() ) {
							
							status = true;
							
							break;
						}
					}
				}
				
				String groupID = group.getGroupID();
				
				String st = group.getViewName();
				
				TreePath path = tree.getSelectionPath();
				
				boolean isSelected = false;
				
				// The group counts as selected when the selection is the group itself or a node
				// whose parent is the group, so selecting an alarmed group stops its blinking.
				if(path!=null){
					
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)path.getLastPathComponent();
					
					if( selectedNode instanceof GrouppedNode) {
						isSelected = selectedNode.equals(groupNode);
					} else {
						DefaultMutableTreeNode n = (DefaultMutableTreeNode)selectedNode.getParent();
						if( n!= null )
							isSelected = n.equals(groupNode);
					}
				}
				
				//parse the group whether have diaster happened.
				if( status && !isSelected){
					
					if(!tasks.containsKey(groupID)) {
						
						checkerTask task = new checkerTask(group,st);
						
						tasks.put(groupID,task);
						
						checkerJtree.scheduleAtFixedRate(task, 500, 1000);
						
						group.setBeating(true);
						
					} else if(tasks.containsKey(groupID)){
						
						checkerTask ckt = tasks.get(groupID);
						
						// The stored name is updated only when neither value is blank. On every
						// other tick the live view name is the empty string set by the blink task,
						// and it must not replace the real name.
						if(!ckt.getStr().trim().equals(st)){ 
							
							if(!(st.trim().equals("")||ckt.getStr().trim().equals(""))){
								ckt.setStr(st);
							}
							
						}
						
					}
					
				}

				//stop the group rendering which have diaster happened.
				else if(tasks.containsKey(groupID)) {
					
					// Reached when the alarm has cleared or the group is selected. The task is
					// stopped, the saved name restored in case it was left blank, the cached icon
					// released and the tree repainted.
					checkerTask task = tasks.get(groupID);
					
					task.cancel();
					
					checkerJtree.purge();
					
					group.setBeating(false);
					
					group.setViewName(task.getStr());
					
					ImageIcon groupIcon = group.getIcon();
					
					if (groupIcon != null) {
						groupIcon.getImage().flush();
						groupIcon.setImageObserver(null);
						group.setIcon(null);
					}
					
					tasks.remove(groupID);
					
					AgentsMgrUIFrame2.dev_mgr_ui.updateTreeUI();
				}
				
			} else { 
				nonGroupCount ++;
			}

		}

		// When no direct child of the root is a group, including a root with no children (0 equals
		// 0), every remaining blink task is cancelled and removed.
		if(nonGroupCount == node.getChildCount()){
		Object []s = tasks.values().toArray();
		if(s.length!=0){
		for(int i=0;i<s.length;i++){

			if(s[i] instanceof checkerTask){
				checkerTask task = (checkerTask)s[i];
				task.cancel();
				
				checkerJtree.purge();
				
				tasks.remove(task.getGroupNode().getGroupID());
				
				AgentsMgrUIFrame2.dev_mgr_ui.updateTreeUI();
			}
		}
		}
		}

	}

}
