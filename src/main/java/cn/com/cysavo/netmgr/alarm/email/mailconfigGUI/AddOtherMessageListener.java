/*
 * Runs the same flow for a text-message recipient. A modal dialog owned by the nearest enclosing
 * JDialog asks for a name, a phone number and a level. Ok fills a new User through its public
 * fields, appends it to the table's MessageTableModel with addPhone, and then sets column 2 of the
 * last row to the level. A failed check shows a message and keeps the dialog open; Cancel only
 * disposes it.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MessageTableModel;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.home.User;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class AddOtherMessageListener implements ActionListener{
	private JTable table;
	
	
	
	public AddOtherMessageListener(JTable table) {
		super();
		this.table = table;
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		// Owner used if the climb from the table's parent reaches the top of the hierarchy without
		// meeting a JDialog.
		JDialog parent = new JDialog();
		Container con = table.getParent();
		while(true){
			if(con==null){
				break;
			}
			if(con instanceof JDialog){
				parent=(JDialog)con;
				break;
			}
			con = con.getParent();
		}
		final JDialog dialog = new JDialog(parent);
		// Because the dialog is modal, setVisible below blocks while it is open.
		dialog.setModal(true);
		
		JPanel pane = new JPanel();
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pane.setLayout(new GridLayout(4, 2, 10, 10));
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Message Receptor")));
		final JTextField jtname=new JTextField(20);
		pane.add(jtname);
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Telephone1")));
		final JTextField jtphone=new JTextField(20);
		pane.add(jtphone);
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Condition")));
		final JComboBox combox = new JComboBox();
		combox.addItem("INFO");
		combox.addItem("WARN");
		combox.addItem("ERROR");
		combox.addItem("FATAL");
		// Index 0 makes INFO the default, so getSelectedItem in the Ok handler never sees an empty
		// selection.
		combox.setSelectedIndex(0);
		pane.add(combox);
		
		JButton ok = new JButton(PropertySet.getInstance().getLanProperty("Ok"));
		ok.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String name = jtname.getText();
				if(name==null||name.equals("")){
					JOptionPane.showMessageDialog(dialog, PropertySet.getInstance().getLanProperty("name can not be null !!!"));
					return;
				}
				String phone = jtphone.getText();
				if(phone==null||phone.equals("")){
					JOptionPane.showMessageDialog(dialog, PropertySet.getInstance().getLanProperty("phone can not be null !!!"));
					return;
				}
				String condition = combox.getSelectedItem().toString();
				// Only name, telephone and level are set; other User fields keep whatever the
				// no-argument constructor gives them.
				User user = new User();
				user.realName = name;
				user.telephone = phone;
				user.level = condition;
				MessageTableModel model = (MessageTableModel) table.getModel();
				model.addPhone(user);
				// Assumes addPhone appended the row at the end; getRowCount()-1 is that row, for
				// example index 3 when the table now holds four rows.
				model.setValueAt(condition, model.getRowCount()-1, 2);
				dialog.dispose();
			}
		});
		JPanel okPane = new JPanel();
		okPane.add(ok);
		JButton cancel=new JButton(PropertySet.getInstance().getLanProperty("Cancel"));
		cancel.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		JPanel cancelPane = new JPanel();
		cancelPane.add(cancel);
		pane.add(okPane);
		pane.add(cancelPane);
		dialog.add(pane);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}


	

}
