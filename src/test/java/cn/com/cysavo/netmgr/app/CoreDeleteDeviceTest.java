package cn.com.cysavo.netmgr.app;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The main menu's "Delete device" removes the selected device from the device tree, as the
 * toolbar's "RemoveDevice" does. Needs a display (the device tree supports drag and drop):
 * HEADLESS=false under xvfb-run.
 */
public class CoreDeleteDeviceTest {

	@Test
	public void menuDeleteRemovesSelectedDevice() throws Exception {
		// Swing components are touched on the event thread only, as in the program.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				deleteSelectedDevice();
			}
		});
	}

	private void deleteSelectedDevice() {
		// The tree model takes its resource manager from this run time, so the run time is set
		// first.
		AgentsMgrUIFrame2.runTime = new AgentsMgrRunTime(new AgentsMgrRunState());
		AgentsMgrTreeModel model = AgentsMgrTreeModel.getInstance();
		model.setResourceMgr(AgentsMgrUIFrame2.runTime.getResourceMgr());
		AgentsMgrUI ui = new AgentsMgrUI(model);
		ui.setAgentMetaUIModel(new AgentMetaInfoTableModel());
		ui.initAgentMgrTree(model);

		AgentDelegate agent = new AgentDelegate();
		agent.setName("TM1300");
		agent.setIP("127.0.0.2");
		agent.setMac("00:11:22:33:44:55");
		agent.setVirtualGroupName("My Units");
		// The root may already hold devices, so child counts are compared with this starting
		// count.
		int before = model.getTree_root().getChildCount();
		model.addAgent(agent);
		assertEquals(before + 1, model.getTree_root().getChildCount());

		// Selects the device just added, the root's last child, since the command acts on the tree
		// selection.
		ui.getTree().setSelectionPath(
				new TreePath(((DefaultMutableTreeNode) model.getTree_root().getLastChild()).getPath()));
		// The model is driven as the action listener with the menu item's command string, without
		// the menu itself.
		model.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Delete device"));
		assertEquals(before, model.getTree_root().getChildCount());
	}
}
