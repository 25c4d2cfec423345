/*
 * Opens a modal form for adding one SMS recipient to the table given at construction. The nearest
 * JDialog above the table becomes the owner, and the form collects a name, a telephone number and
 * a condition level. OK rejects an empty name or phone with a message and keeps the form open.
 * Otherwise it fills a User's realName, telephone and level fields, appends it through the table's
 * MessageTableModel and closes the form.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MessageTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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

//按钮监听
public class AddOtherMessageListener implements ActionListener {

	private JTable table;

	public AddOtherMessageListener(JTable table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Stays an unowned dialog only when the walk up the table's container chain finds no
		// JDialog.
		JDialog parent = new JDialog();
		for (Container con = table.getParent(); con != null; con = con.getParent()) {
			if (con instanceof JDialog) {
				parent = (JDialog) con;
				break;
			}
		}
		final JDialog dialog = new JDialog(parent);
		// Modal: setVisible(true) below does not return until OK succeeds or Cancel is pressed.
		dialog.setModal(true);
		
		JPanel pane = new JPanel();
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pane.setLayout(new GridLayout(4, 2, 10, 10));
		
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Message Receptor")));
		final JTextField jtname = new JTextField(20);
		pane.add(jtname);
		
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Telephone1")));
		final JTextField jtphone = new JTextField(20);
		pane.add(jtphone);
		
		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Condition")));
		final JComboBox combox = new JComboBox();
		combox.addItem("INFO");
		combox.addItem("WARN");
		combox.addItem("ERROR");
		combox.addItem("FATAL");
		// Index 0 is preselected, so INFO is the default and getSelectedItem is never null on OK.
		combox.setSelectedIndex(0);
		pane.add(combox);
		
		JButton ok = new JButton(PropertySet.getInstance().getLanProperty("Ok"));
		ok.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String name = jtname.getText();
				if (name == null || name.equals("")) {
					JOptionPane.showMessageDialog(dialog,
							PropertySet.getInstance().getLanProperty("name can not be null !!!"));
					return;
				} else {
					
					String phone = jtphone.getText();
					if (phone == null || phone.equals("")) {
						JOptionPane.showMessageDialog(dialog,
								PropertySet.getInstance().getLanProperty("phone can not be null !!!"));
						return;
					} else {
						
						String condition = combox.getSelectedItem().toString();
						// Built with the no-argument constructor and public fields; no mail
						// address is set for a phone recipient.
						User user = new User();
						user.realName = name;
						user.telephone = phone;
						user.level = condition;
						MessageTableModel model = (MessageTableModel) table.getModel();
						model.addPhone(user);
						// Writes the condition into column 2 of the last row, which assumes
						// addPhone appended the new user at the end.
						model.setValueAt(condition, model.getRowCount() - 1, 2);
						dialog.dispose();
					}
					
				}
				
			}
		});
		JPanel okPane = new JPanel();
		okPane.add(ok);
		
		JButton cancel = new JButton(PropertySet.getInstance().getLanProperty("Cancel"));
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
