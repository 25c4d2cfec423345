/*
 * Drives a group rename through the real tree UI. It builds the run time and the tree model, adds
 * one agent in the virtual group "Studio1" and clicks that group's row through GroupTreeListener.
 * It then fires "Modify-Group", waits for the GroupAddPane dialog, types "StudioA" and presses
 * Update. Finally it exits the resource manager and reads the saved devices back with XMLAnalysis.
 */
package cn.com.cysavo.netmgr.app.content.group;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.app.AgentsCntUI;
import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.AgentsMgrUI;
import cn.com.cysavo.netmgr.app.config.XMLAnalysis;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * A group renamed through its tree menu (Modify Group Name) is saved under the new name when the
 * program exits, so the next start reads it back from group/devices.xml. Needs a display:
 * HEADLESS=false under xvfb-run.
 */
public class CoreGroupRenameTest {

	/**
	 * Searches depth first and returns the first component of the given type whose button text
	 * equals text, or any component of that type when text is null; a non-null text only works
	 * with button types, since the match casts to AbstractButton.
	 */
	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void renamedGroupIsSavedUnderItsNewName() throws Exception {
		// The static run time must be in place first, because the model takes its resource manager
		// from it.
		AgentsMgrUIFrame2.runTime = new AgentsMgrRunTime(new AgentsMgrRunState());
		final AgentsMgrTreeModel model = AgentsMgrTreeModel.getInstance();
		model.setResourceMgr(AgentsMgrUIFrame2.runTime.getResourceMgr());
		// The model and the resource manager each hold the other.
		AgentsMgrUIFrame2.runTime.getResourceMgr().setUi_model(model);
		final GroupTreeListener listener = new GroupTreeListener(model);
		// The UI is built on the event thread, and invokeAndWait returns only after the click has
		// been handled.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				AgentsMgrUI ui = new AgentsMgrUI(model);
				AgentsCntUIModel cntModel = new AgentsCntUIModel();
				cntModel.setAgentsCntUi(new AgentsCntUI(cntModel));
				ui.setAgentsCntUiModel(cntModel);
				ui.initAgentMgrTree(model);
				AgentDelegate agent = new AgentDelegate();
				agent.setName("TM1300");
				agent.setIP("127.31.1.3");
				agent.setMac("00:11:22:33:44:56");
				agent.setVirtualGroupName("Studio1");
				model.addAgent(agent);
				// The new "Studio1" group is expected to be the root's last child; the cast fails
				// if something else is last.
				GrouppedNode group = (GrouppedNode) model.getTree_root().getLastChild();
				TreePath path = new TreePath(group.getPath());
				// Making the path visible first lets getPathBounds return the row's bounds, and
				// the click lands 5 pixels inside that row.
				ui.getTree().makeVisible(path);
				Rectangle row = ui.getTree().getPathBounds(path);
				listener.mouseClicked(new MouseEvent(ui.getTree(), MouseEvent.MOUSE_CLICKED, 0, 0,
						row.x + 5, row.y + 5, 1, false, MouseEvent.BUTTON1));
			}
		});
		// invokeLater returns at once, so the test thread can search for the dialog while the
		// action runs on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Modify-Group"));
			}
		});
		GroupAddPane pane = null;
		// Polls up to 100 times at 100 ms, about ten seconds; if no dialog shows, pane stays null
		// and find then throws.
		for (int i = 0; i < 100 && pane == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof GroupAddPane && w.isShowing())
					pane = (GroupAddPane) w;
		}
		final GroupAddPane dialog = pane;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The dialog's first text field takes the new name, and the Update button is found
				// by its text in the loaded language.
				find(dialog, JTextField.class, null).setText("StudioA");
				find(dialog, AbstractButton.class, PropertySet.getInstance().getLanProperty("Update")).doClick();
			}
		});

		// Exiting writes the devices out, and the first device read back must carry the new group
		// name.
		AgentsMgrUIFrame2.runTime.getResourceMgr().exit();
		assertEquals("StudioA", XMLAnalysis.loadDevices(null).get(0).getVirtualGroupName());
	}
}
