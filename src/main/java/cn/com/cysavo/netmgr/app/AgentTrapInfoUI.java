/*
 * Shows a trap-info table either in a standalone frame or as a panel with a message label above
 * it. setModel should be called first, because each build creates a new JTable over whatever model
 * is set at that moment.
 */
package cn.com.cysavo.netmgr.app;

import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class AgentTrapInfoUI {
	private JFrame frame;
	private AgentTrapInfoTableModel model;
	/**
	 * A single label instance; building a second panel moves it there, since a Swing component has
	 * only one parent. setMessage keeps the fixed prefix.
	 */
	private JLabel messageLabel = new JLabel("Messages: ");
	
	public void buildUI() {
		try {
			frame = new JFrame("Agents Trap Info");
		} catch (HeadlessException he) {
			he.printStackTrace();
		}
		JScrollPane tableView = initAgentTrapInfoTable();
		frame.getContentPane().add(
				tableView,
				BorderLayout.CENTER);
		frame.pack();
		frame.setVisible(true);
	}
	
	public void setModel(AgentTrapInfoTableModel table_model) {
		this.model = table_model;
	}
	
	public JPanel buildJComponent() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(messageLabel, BorderLayout.NORTH);
		panel.add(initAgentTrapInfoTable(), BorderLayout.CENTER);
		
		return panel;
	}

	private JScrollPane initAgentTrapInfoTable() {
		JTable agetTrapInfoTable = new JTable(this.model);
		return new JScrollPane(agetTrapInfoTable);
	}
	
	public void setMessage(String msg){
		messageLabel.setText("Messages: " + msg);
	}
}
