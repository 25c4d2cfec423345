/*
 * Lets the user enter a mail recipient by hand. Each click opens a modal dialog owned by the
 * nearest JDialog above the table and asks for a name, an address and an alarm level. On Ok a new
 * User is appended to the table's MailTableModel, and the chosen level is then written into column
 * 2 of the last row. Cancel, or a failed check, leaves the table unchanged.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MailTableModel;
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

public class AddOtherMailListener implements ActionListener{
	private JTable table;
	
	
	
	public AddOtherMailListener(JTable table) {
		super();
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Fallback owner used when no JDialog encloses the table; the loop below replaces it with
		// the first JDialog found by walking up the parent chain, stopping at the top where
		// getParent returns null.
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
			con=con.getParent();
		}
		final JDialog dialog=new JDialog(parent);
		// Modal, so setVisible at the end blocks until Ok or Cancel disposes the dialog.
		dialog.setModal(true);
		
		JPanel pane=new JPanel();
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Four rows of two cells, filled in add order: three label and input pairs, then the Ok
		// and Cancel panels.
		pane.setLayout(new GridLayout(4, 2, 10, 10));
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Mail Receptor")));
		final JTextField jtname=new JTextField(20);
		pane.add(jtname);
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Mail Addr")));
		final JTextField jtmailAddr=new JTextField(20);
		pane.add(jtmailAddr);
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Condition")));
		final JComboBox combox = new JComboBox();
		combox.addItem("INFO");
		combox.addItem("WARN");
		combox.addItem("ERROR");
		combox.addItem("FATAL");
		combox.setSelectedIndex(0);
		pane.add(combox);
		JButton ok = new JButton(PropertySet.getInstance().getLanProperty("Ok"));
		ok.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String name = jtname.getText();
				// An empty field gives an empty string here; a value made only of spaces passes
				// both checks.
				if(name==null||name.equals("")){
					JOptionPane.showMessageDialog(dialog, PropertySet.getInstance().getLanProperty("name can not be null !!!"));
					return;
				}
				String mailAddr = jtmailAddr.getText();
				if(mailAddr==null||mailAddr.equals("")){
					JOptionPane.showMessageDialog(dialog, PropertySet.getInstance().getLanProperty("mail can not be null !!!"));
					return;
				}
				String condition = combox.getSelectedItem().toString();
				User user = new User(name, mailAddr, condition);
				MailTableModel model = (MailTableModel) table.getModel();
				model.addMail(user);
				// Relies on addMail having appended the user as the last row; column 2 of that row
				// receives the level picked in the combo box, for example WARN.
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
