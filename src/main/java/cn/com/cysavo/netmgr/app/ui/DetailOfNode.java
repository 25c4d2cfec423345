/*
 * Right-hand detail area split top to bottom, with a text tab pane above and a table tab pane
 * below. removeTrapMsgPane takes the table half out of the split pane when its last tab goes, and
 * addTrapMsgPane puts it back. Setting the model registers the text tab pane as the model's
 * content view and hands the model to that pane.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.AgentsContentMgrUIModel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class DetailOfNode extends JPanel {

	private Tabbedpane4Textarea newTb4Text = new Tabbedpane4Textarea();
	private Tabbedpane4Table newTb4Table = new Tabbedpane4Table();

	protected JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	private AgentsContentMgrUIModel agentsContentMgrUiModel;

	public DetailOfNode() {
		super();
		// 上下拖动条
		this.splitPane.setTopComponent(newTb4Text);
		this.splitPane.setBottomComponent(newTb4Table);
		Dimension minimumSize = new Dimension(100, 10);
		this.newTb4Text.setMinimumSize(minimumSize);
		this.newTb4Table.setMinimumSize(minimumSize);
		// A resize weight of 0.8 gives the top text tabs 80 percent of any extra height as the
		// panel grows; the divider starts 500 pixels down.
		this.splitPane.setResizeWeight(0.8);
		this.splitPane.setDividerLocation(500);
		this.splitPane.setPreferredSize(new Dimension(500, 300));
		this.splitPane.setOneTouchExpandable(true);

		super.setLayout(new BorderLayout());
		super.add(this.splitPane, BorderLayout.CENTER);
	}

	void addTrapMsgPane(JComponent trapMsg, MenuOfMain menuUI) {
		this.newTb4Table.addTrapMsgPane(trapMsg, menuUI);
		// After removeTrapMsgPane has taken the table out, the bottom slot is empty, so the table
		// is re-inserted here before it is refreshed.
		if (this.splitPane.getBottomComponent() == null) {
			this.splitPane.setBottomComponent(this.newTb4Table);
		}
		SwingUtilities.updateComponentTreeUI(this.newTb4Table);
	}

	void removeTrapMsgPane() {
		this.newTb4Table.removeTrapMsgPane();
		// Only this method checks for an empty table; removing program PIDs never takes the table
		// half out of the split pane.
		if (this.newTb4Table.tabbedPane.getTabCount() == 0) {
			this.splitPane.remove(this.newTb4Table);
		}
	}

	public void addContentPane(JComponent content) {
		this.newTb4Text.addContentPane(content);
	}

	public void setAgentsContentMgrUiModel(
			AgentsContentMgrUIModel agentsContentMgrUiModel) {
		this.agentsContentMgrUiModel = agentsContentMgrUiModel;
		// The model must be non-null. It learns about the text tab pane before that pane receives
		// the model.
		this.agentsContentMgrUiModel.setContentView(this.newTb4Text);

		this.newTb4Text.setAgentsContentMgrUiModel(agentsContentMgrUiModel);
	}

	public void setNewTb4Text(Tabbedpane4Textarea newTb4Text) {
		this.newTb4Text = newTb4Text;
	}

	public void addProgramPidsPane(JComponent content){
		this.newTb4Table.addProgramPidsPane(content);
	}

	public void removeProgramPidsPane(){
		this.newTb4Table.removeProgramPidsPane();
	}

	public JComponent getCurrentContentPane(){
		return this.newTb4Text.getCurrentContentPane();
	}
	
}
