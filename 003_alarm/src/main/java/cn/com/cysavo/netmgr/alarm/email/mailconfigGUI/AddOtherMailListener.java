/*
 * Opens a modal form for adding one mail recipient to the table given at construction. On a click
 * it walks up from the table to the nearest enclosing JDialog to use as the owner, then builds
 * name, address and condition inputs with OK and Cancel buttons. OK checks that name and address
 * are not empty, builds a User, appends it through the table's MailTableModel and closes the form.
 * Cancel just closes it.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MailTableModel;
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
public class AddOtherMailListener implements ActionListener {

	private JTable table;

	public AddOtherMailListener(JTable table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Fallback owner, used only when no JDialog encloses the table; the loop below replaces it
		// with the first dialog ancestor it finds.
		JDialog parent = new JDialog();
		for (Container con = table.getParent(); con != null; con = con.getParent()) {
			if (con instanceof JDialog) {
				parent = (JDialog) con;
				break;
			}
		}
		final JDialog dialog = new JDialog(parent);
		// Modal, so setVisible(true) at the end blocks this handler until OK or Cancel disposes
		// the dialog.
		dialog.setModal(true);

		JPanel pane = new JPanel();
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Four rows of two cells: three label and input pairs, then the OK and Cancel panels in
		// the last row.
		pane.setLayout(new GridLayout(4, 2, 10, 10));

		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Mail Receptor")));
		final JTextField jtname = new JTextField(20);
		pane.add(jtname);

		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Mail Addr")));
		final JTextField jtmailAddr = new JTextField(20);
		pane.add(jtmailAddr);

		pane.add(new JLabel(PropertySet.getInstance().getLanProperty("Condition")));
		final JComboBox combox = new JComboBox();
		combox.addItem("INFO");
		combox.addItem("WARN");
		combox.addItem("ERROR");
		combox.addItem("FATAL");
		// Preselecting index 0 makes INFO the default, so getSelectedItem is never null when OK
		// reads it.
		combox.setSelectedIndex(0);
		pane.add(combox);

		JButton ok = new JButton(PropertySet.getInstance().getLanProperty("Ok"));
		ok.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				String name = jtname.getText();
				if (name == null || name.equals("")) {
					// Only the exact empty string is rejected, and the dialog stays open so the
					// user can correct the entry.
					JOptionPane.showMessageDialog(dialog,
							PropertySet.getInstance().getLanProperty("name can not be null !!!"));
					return;
				} else {

					String mailAddr = jtmailAddr.getText();
					if (mailAddr == null || mailAddr.equals("")) {
						JOptionPane.showMessageDialog(dialog,
								PropertySet.getInstance().getLanProperty("mail can not be null !!!"));
						return;
					} else {

						String condition = combox.getSelectedItem().toString();
						User user = new User(name, mailAddr, condition);
						MailTableModel model = (MailTableModel) table.getModel();
						model.addMail(user);
						// Relies on addMail appending the new user as the last row; the condition
						// goes into column 2 of that row.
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
