/*
 * Adds the user selected in a list as a mail recipient row in the table's MailTableModel when the
 * button fires.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MailTableModel;
import cn.com.cysavo.netmgr.home.User;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JTable;

public class AddMailListener implements ActionListener {
	private JList list;
	private JTable table;
	private MailTableModel mailTableModel=null;
	public AddMailListener(JList list,JTable table){
		this.list=list;
		this.table=table;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The model is read from the table on every click, so a model set on the table later is
		// still used; an empty selection returns before the model is touched.
		mailTableModel=(MailTableModel)table.getModel();
		User user = (User)list.getSelectedValue();
		if(user==null){
			return;
		}
		mailTableModel.addMail(user);
	}
}
