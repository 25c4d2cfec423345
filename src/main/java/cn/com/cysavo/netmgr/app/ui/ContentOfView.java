/*
 * Main content area split left to right. A tree tab pane sits on the left, and a DetailOfNode with
 * text and table tabs sits on the right. Almost every public method forwards to one of these two
 * children, so callers add device, agent, trap, content and program-PID panes through this panel
 * without reaching the children directly.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.AgentsContentMgrUIModel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class ContentOfView extends JPanel {
	private static final long serialVersionUID = 1L;

	private Tabbedpane4Tree newTb4Tree = new Tabbedpane4Tree();
	private DetailOfNode newDetailOfNode = new DetailOfNode();
	
	public ContentOfView() {
		super();

		// 左右拖动条
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setTopComponent(newTb4Tree);
		splitPane.setBottomComponent(newDetailOfNode);
		Dimension minimumSize = new Dimension(100, 10);
		newTb4Tree.setMinimumSize(minimumSize);
		newDetailOfNode.setMinimumSize(minimumSize);
		splitPane.setDividerLocation(300);
		splitPane.setPreferredSize(new Dimension(500, 300));
		splitPane.setOneTouchExpandable(true);

		super.setLayout(new BorderLayout());
		super.add(splitPane, BorderLayout.CENTER);
	}
	
	

	public Tabbedpane4Tree getTabbedpane4Tree() {
		return newTb4Tree;
	}

	/**
	 * Device management and agent meta panes go to the left tree tabs. Trap, program-PID and
	 * content panes go to the right detail view.
	 */
	public void addDevMgr(JComponent devView) {
		this.newTb4Tree.addDevMgr(devView);
	}
	
	public void addAgentMetaInfo(JComponent agentMeta) {
		this.newTb4Tree.addAgentMetaInfo(agentMeta);
	}

	/**
	 * Trap messages end up on the table half of the detail view, with the main menu passed along
	 * to it.
	 */
	public void addTrapMsgPane(JComponent trapMsg, MenuOfMain menuUI) {
		this.newDetailOfNode.addTrapMsgPane(trapMsg,menuUI);
	}

	public void removeTrapMsgPane() {
		this.newDetailOfNode.removeTrapMsgPane();
	}

	public void addContentPane(JComponent content) {
		this.newDetailOfNode.addContentPane(content);
	}

	public void setAgentsContentMgrUiModel(
			AgentsContentMgrUIModel agentsContentMgrUiModel) {
		this.newDetailOfNode.setAgentsContentMgrUiModel(agentsContentMgrUiModel);
	}

	public void setNewDetailOfNode(DetailOfNode newDetailOfNode) {
		this.newDetailOfNode = newDetailOfNode;
	}

	public void addProgramPidsPane(JComponent programPids){
		this.newDetailOfNode.addProgramPidsPane(programPids);
	}

	public void removeProgramPidsPane(){
		this.newDetailOfNode.removeProgramPidsPane();
	}

	public JComponent getCurrentContentPane(){
		return this.newDetailOfNode.getCurrentContentPane();
	}

	public DetailOfNode getNewDetailOfNode() {
		return newDetailOfNode;
	}
	
}
