/*
 * Adds the user selected in a list as a phone recipient in the table's MessageTableModel on each
 * click; with no selection it returns before calling addPhone.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MessageTableModel;
import cn.com.cysavo.netmgr.home.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JTable;

public class AddPhoneListener implements ActionListener{
	private JList list;
	private JTable table;
	
	public AddPhoneListener(JList list,JTable table){
		this.list=list;
		this.table=table;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		User user = (User)list.getSelectedValue();
		System.out.println("hah");
		// The model is read from the table at click time, so it is whatever model the table
		// currently holds.
		MessageTableModel messageTableModel=(MessageTableModel)table.getModel();
		if(user==null){
			return;
		}
		messageTableModel.addPhone(user);
	}

}
