/*
 * Dispatches the agent manager's action commands: discovery, ping, the three sorts, and
 * expand/collapse. Long work runs on the shared thread pool so the event thread stays free, while
 * the wait-bar display is queued back through SwingUtilities.invokeLater. Each sort delegates to
 * the tree model and then clears CheckerTree's tasks.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.resource.AgentsStatusChecker;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class AgentMgrUIListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private AgentsMgrTreeModel uiModel;
	/**
	 * Toggle for the expand/collapse command: true means the next click expands all nodes, false
	 * means it collapses them.
	 */
	private boolean flag = true;
	private PropertySet language;
	private ResourceManager resourceMgr = null;

	public AgentMgrUIListener(AgentsMgrTreeModel uiModel, ResourceManager resourceMgr) {
		this.uiModel = uiModel;
		this.resourceMgr = resourceMgr;
		language = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		if ("discover agent".equals(actionCommand)) {
			//启动"discoverAgent Wait"窗口
			final ViewOfFinal mainFrame = AgentsMgrUIFrame2.mainFrame;
			mainFrame.waitAmoment();
			// Showing the wait bar is queued on the event thread, so it runs after this handler
			// returns.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					mainFrame.showWaitBar();
				}
			});

			ThreadManager.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try {
						// Blocks this pool thread until the search finishes or throws. Exceptions
						// are only printed, so the wait window below is disposed in either case.
						resourceMgr.searchLocalAgentsByArp(null, 1, true, mainFrame.getProgressBar(), true);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					//搜索Agent完成后，关闭“discoverAgent Wait”窗口
					mainFrame.getWait().dispose();
				}
			});
		} else if ("ping agents".equals(actionCommand)) {
			pingAgents();
		} else if ("sort by ip".equals(actionCommand)) {
			sortTreeByIP();
			CheckerTree.getInstance().clearTasks();
		} else if ("sort by type".equals(actionCommand)) {
			sortTreeByType();
			CheckerTree.getInstance().clearTasks();
		} else if ("sort by status".equals(actionCommand)) {
			sortTreeByStatus();
			CheckerTree.getInstance().clearTasks();
		} else if ("collapse/expand all nodes".equals(actionCommand)) {
			// Passes the current flag to expandAll from the tree root, then flips it, so
			// successive clicks alternate between expanding and collapsing.
			if (flag == true) {
				uiModel.expandAll(uiModel.getAgentsMgrUI().getTree(), 
						new TreePath(uiModel.getAgentsMgrUI().getTree().getModel().getRoot()), flag);
				flag = false;
			} else {
				uiModel.expandAll(uiModel.getAgentsMgrUI().getTree(), 
						new TreePath(uiModel.getAgentsMgrUI().getTree().getModel().getRoot()), flag);
				flag = true; 
			}
		}
	}

	public void discoverAgent() {
	}
		
	/**
	 * One pass of the status checker over the devices, in the pool.
	 */
	public synchronized void pingAgents() {
		logger.info("ping agents starts...");
		// Only the task submission is under the lock, so it is held briefly; each call submits a
		// new AgentsStatusChecker to the pool.
		ThreadManager.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				new AgentsStatusChecker(resourceMgr, AgentsMgrUIFrame2.runTime.getSnmpIF()).checkAgents();
			}
		});
	}
		
	public void sortTreeByIP() {
		uiModel.sortTree(uiModel.SORT_BY_IP);
	}
	
	public void sortTreeByType() {
		uiModel.sortTree(uiModel.SORT_BY_TYPE);
	}
	
	public void sortTreeByStatus(){
		uiModel.sortTree(uiModel.SORT_BY_STATE);
	}
	
	public void removeAgent4ResourceMgr(boolean isForce) {
		uiModel.removeAgent4ResourceMgr(isForce);
	}
}
