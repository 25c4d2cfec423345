/*
 * Wraps a meta-info table model in a JTable inside a scroll pane. The view can be embedded (call
 * build, then getMetaInfoView) or shown in its own frame (buildUI).
 */
package cn.com.cysavo.netmgr.app;

import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class AgentMetaInfoUI {
	private AgentMetaInfoTableModel model;
	/**
	 * Set by initAgentMetaInfoTable and null until build or buildUI has run.
	 */
	private JScrollPane tableView;
	
	public AgentMetaInfoUI(AgentMetaInfoTableModel model){
		this.model = model;
	}
	
	public void build() {
		this.initAgentMetaInfoTable(this.model);
	}
	
	public void buildUI() {
		JFrame frame = null;
		try {
			frame = new JFrame("Agents Meta Info");
		} catch (HeadlessException he) {
			he.printStackTrace();
		}
		
		JScrollPane tableView = initAgentMetaInfoTable(this.model);
		frame.getContentPane().add(
				tableView,
				BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);
	}
	
	public void setModel(AgentMetaInfoTableModel table_model) {
		this.model = table_model;
	}

	/**
	 * 
	 * @param model TableModel
	 */
	public JScrollPane initAgentMetaInfoTable(TableModel model) {
		// The cast requires an AgentMetaInfoTableModel; any other TableModel throws
		// ClassCastException.
		this.model = (AgentMetaInfoTableModel)model;
		
		JTable agetMetaInfoTable = new JTable(model);
		tableView = new JScrollPane(agetMetaInfoTable);
		return tableView;
	}
	/**
	 * 
	 * @return ScrollPane
	 */
	public JScrollPane getMetaInfoView(){
		return tableView;
	}
}
