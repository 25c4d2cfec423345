/*
 * Opens a detail dialog when a row of a trap table is double-clicked. The view row is mapped to
 * the model row, and that row's trap entity is shown in a read-only seven-row table inside a modal
 * dialog. The dialog's parent is the history window from LogManager while it is visible, and the
 * main frame otherwise. The listener implements the full MouseListener interface, and only
 * mouseClicked does anything.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;

public class TrapTableListener implements MouseListener {

	@Override
	public void mouseClicked(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		if(e.getClickCount()==2){
			DataModelIF dataModel = (DataModelIF) table.getModel();
			// The selected view row is converted to a model index, so a sorted table still opens
			// the trap that was clicked.
			TrapEntityIF trapentity = dataModel.getTrapEntity(table.convertRowIndexToModel(table.getSelectedRow()));
			
			
			JDialog frame = initUI(trapentity);
			frame.setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
			// Because the dialog is modal, this call blocks until the user closes it.
			frame.setVisible(true);
		}
	}
	
	private JDialog initUI(TrapEntityIF trapentity){
		Window parent = AgentsMgrUIFrame2.mainFrame;
		HistoryInfoUI his = LogManager.getInstance().getHistoryInfoUI();
		if(his!=null && his.isVisible()){
			parent = his;
		}
		final JDialog rtn = new JDialog(parent,"Detail Info");
		rtn.setModal(true);
		rtn.setLayout(new BorderLayout());
		// There are 7 rows, in this order: IP, level, trap time, resolution time, device,
		// description and advice. Each row has its label in column 0 and its value in column 1.
		JTable table = new JTable(7,2);
		table.setEnabled(false);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("IP")+":", 0, 0);
		table.setValueAt(trapentity.getIp(), 0, 1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("Level")+":", 1, 0);
		table.setValueAt(trapentity.getSecurityLevel(), 1, 1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("Trap Time")+":",2,0);
		table.setValueAt(trapentity.getTimeStampString(),2,1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("Resolution Time")+":", 3, 0);
		// A trap with no resolution time shows a padded "( - )" placeholder instead of an empty
		// cell.
		table.setValueAt(trapentity.getResolutionTime()==null?"        ( - )":trapentity.getResolutionTime(), 3, 1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("Device")+":",4,0);
		table.setValueAt(trapentity.getDeviceName(), 4, 1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("Description")+":", 5, 0);
		table.setValueAt(trapentity.getTrapDescription(),5,1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("Advice")+":",6,0);
		table.setValueAt(trapentity.getAdvice(),6,1);
		
		rtn.getContentPane().add(table,BorderLayout.CENTER);
		// pack() below sizes the dialog from this preferred size, which is 300 by 112, giving 16
		// pixels for each of the 7 rows.
		table.setPreferredSize(new Dimension(300,112));
		
		JPanel btnpanel = new JPanel();
		final JButton btn = new JButton(PropertySet.getInstance().getLanProperty("Close"));
		btn.setSize(new Dimension(80,25));
		btn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				rtn.dispose();
			}
		});
		btnpanel.add(btn);
		
		rtn.getContentPane().add(btnpanel,BorderLayout.SOUTH);
		rtn.setResizable(false);
		rtn.pack();
		// Closing the window disposes the dialog, the same as the Close button does.
		rtn.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		return rtn;
	}

	/**
	 * The remaining MouseListener methods are required by the interface and do nothing.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}
	
}
