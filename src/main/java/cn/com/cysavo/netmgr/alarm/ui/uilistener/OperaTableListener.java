/*
 * Opens a detail dialog when a row of an operation table is double-clicked. The clicked view row
 * is mapped to the model row, and that row's operation record is taken from the table's model. The
 * record's time, user, IP, device and description are shown in a read-only two-column table inside
 * a modal dialog. The dialog's parent is the operation history window while it is visible, and the
 * main frame otherwise.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.OperaManager;
import cn.com.cysavo.netmgr.alarm.logging.ui.OperaHistoryUI;
import cn.com.cysavo.netmgr.alarm.model.OperaDataModel;
import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;

public class OperaTableListener extends MouseAdapter {

	@Override
	public void mouseClicked(MouseEvent e) {
		// The casts here and below assume this listener is attached only to a JTable whose model
		// is an OperaDataModel, otherwise a ClassCastException is thrown.
		JTable table = (JTable) e.getSource();
		if(e.getClickCount()==2){
			OperaDataModel dataModel = (OperaDataModel) table.getModel();
			// The selected row is a view index, so it is converted before it is used on the model;
			// when the table is sorted, view row 0 can be any model row.
			OperaMsgIF operMsgIF = dataModel.getOperaMsg(table.convertRowIndexToModel(table.getSelectedRow()));
			
			
			JDialog frame = initUI(operMsgIF);
			frame.setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
			// The dialog is modal, so this call blocks until the dialog is closed, and the print
			// below runs only after that.
			frame.setVisible(true);
			System.err.println("mouse click !!!");
		}
	}
	
	private JDialog initUI(OperaMsgIF operaMsgIF){
		Window parent = AgentsMgrUIFrame2.mainFrame;
		OperaHistoryUI his = OperaManager.getInstance().getOperaHistoryUI();
		// Making a visible history window the parent keeps the dialog tied to that window instead
		// of to the main frame behind it.
		if(his!=null && his.isVisible()){
			parent = his;
		}
		final JDialog rtn = new JDialog(parent,"Detail Info");
		rtn.setModal(true);
		rtn.setLayout(new BorderLayout());
		// There are 5 rows, each holding a translated label with a colon in column 0 and the
		// record's value in column 1.
		JTable table = new JTable(5,2);
		// Disabling the table stops the detail cells from being edited or selected.
		table.setEnabled(false);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("Opera Time")+":",0,0);
		table.setValueAt(operaMsgIF.getOperaTime(),0,1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("User")+":", 1, 0);
		table.setValueAt(operaMsgIF.getUser(), 1, 1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("IP")+":", 2, 0);
		table.setValueAt(operaMsgIF.getIp(),2,1);
		
		table.setValueAt(PropertySet.getInstance().getLanProperty("Device")+":",3,0);
		table.setValueAt(operaMsgIF.getDeviceName(), 3, 1);
		
		table.setValueAt((PropertySet.getInstance().getLanProperty("Description"))+":", 4, 0);
		table.setValueAt(operaMsgIF.getOperaDescription(),4,1);
		rtn.getContentPane().add(table,BorderLayout.CENTER);
		// pack() below sizes the dialog from this preferred size, which is 300 by 80, giving 16
		// pixels for each of the 5 rows.
		table.setPreferredSize(new Dimension(300,80));
		
		JPanel btnpanel = new JPanel();
		JButton btn = new JButton(PropertySet.getInstance().getLanProperty("Close"));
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

}
