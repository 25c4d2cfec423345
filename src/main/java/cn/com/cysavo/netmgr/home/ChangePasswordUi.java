/*
 * Modal dialog for changing a user's password. The constructor lays out three password fields with
 * OK and Cancel, then shows the dialog and blocks until it closes. OK checks the old password by
 * comparing its MD5 string with the user's stored PWD, then validates the new password and
 * requires the confirmation to match. The new MD5 string is passed to the owner, which must be a
 * UserPropertyUI.
 */
package cn.com.cysavo.netmgr.home;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class ChangePasswordUi extends JDialog implements ActionListener
{
	private JLabel old_pass, new_pass, repeat_new_pass;

	private JPasswordField old_pass_jpf, new_pass_jpf, repeat_pass_jpf;

	private JButton okButton, exitButton;

	private GridBagConstraints c = new GridBagConstraints();

	private User user = null;

	private UserTableModel uiModel = null;
	
	private JDialog owner = null;

	private PropertySet property = PropertySet.getInstance();

	public ChangePasswordUi(final JDialog owner, String title, User user, UserTableModel uiModel)
	{
		super(owner, title);
		this.owner = owner;
		this.user = user;
		this.uiModel = uiModel;

		// The owner's location is read here, so owner must be non-null; the dialog opens 150
		// pixels right of and below it.
		Point p = owner.getLocation();
		setLocation(p.x + 150, p.y + 150);

		// One constraints object is reused for every cell. GridBagLayout copies constraints on
		// add, so later gridx/gridy changes do not move earlier components, and the 5-pixel insets
		// apply to all of them.
		c.insets = new Insets(5, 5, 5, 5);

		getContentPane().setLayout(new BorderLayout());

		getContentPane().add(buildPasswordPane(), BorderLayout.CENTER);

		getContentPane().add(buildButtonPane(), BorderLayout.SOUTH);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
		pack();
		// The dialog is modal and shown last, so the constructor returns only after the dialog is
		// closed.
		setVisible(true);
	}

	public JPanel buildPasswordPane()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		old_pass = new JLabel(property.getLanProperty("Old Password"));
		// Labels go in column 0 and fields in column 1, with one row per password field.
		c.gridx = 0;
		c.gridy = 0;
		panel.add(old_pass, c);
		old_pass_jpf = new JPasswordField(10);
		c.gridx = 1;
		c.gridy = 0;
		panel.add(old_pass_jpf, c);

		new_pass = new JLabel(property.getLanProperty("New Password"));
		c.gridx = 0;
		c.gridy = 1;
		panel.add(new_pass, c);
		new_pass_jpf = new JPasswordField(10);
		c.gridx = 1;
		c.gridy = 1;
		panel.add(new_pass_jpf, c);

		repeat_new_pass = new JLabel(property.getLanProperty("Confirm Password"));
		c.gridx = 0;
		c.gridy = 2;
		panel.add(repeat_new_pass, c);
		repeat_pass_jpf = new JPasswordField(10);
		c.gridx = 1;
		c.gridy = 2;
		panel.add(repeat_pass_jpf, c);

		return panel;
	}

	public JPanel buildButtonPane()
	{
		JPanel panel = new JPanel();

		okButton = new JButton(property.getLanProperty("OK"));
		okButton.addActionListener(this);
		panel.add(okButton);

		exitButton = new JButton(property.getLanProperty("Cancel"));
		exitButton.addActionListener(this);
		panel.add(exitButton);

		return panel;
	}

	public static void main(String[] args)
	{
		new ChangePasswordUi(null, "Change Password", null, null);
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == okButton)
		{
			MD5 md5 = new MD5();
			Validator validator = new Validator(null);
			
			// getPassword returns a char array; appending it to a StringBuffer gives the typed
			// text as a String for hashing.
			String password = new StringBuffer().append(old_pass_jpf.getPassword()).toString();
			if (!md5.getMD5ofStr(password).equals(user.getPWD()))
			{
				showErrorDialog("Invalid Password");
				return;
			}

			String newPass = new StringBuffer().append(new_pass_jpf.getPassword()).toString();
			String repeatPass = new StringBuffer().append(repeat_pass_jpf.getPassword()).toString();
			// Each failed check shows a translated error and returns with the dialog still open,
			// so the user can correct the fields.
			if (validator.checkPwd(newPass) == Validator.PASSWORD_INCORRECT)
			{
				showErrorDialog("New Password Can Not Contain Blank");
				return;
			}
			if (validator.checkPwd(newPass) == Validator.PASSWORD_NULL)
			{
				showErrorDialog("New Password Not Null");
				return;
			}
			if (!newPass.equals(repeatPass))
			{
				showErrorDialog("Two Different Passwords");
				return;
			}

			((UserPropertyUI)owner).setPassword(new MD5().getMD5ofStr(repeatPass));
			// The hash is handed to the owner and not stored on user here; the dialog closes only
			// after a successful change or Cancel.
			dispose();
		}

		if (event.getSource() == exitButton)
			dispose();
	}

	public void showErrorDialog(String s)
	{

		// The message and the title are both keys translated through the language properties.
		JOptionPane.showMessageDialog(this, property.getLanProperty(s), property.getLanProperty("ERROR"),
				JOptionPane.ERROR_MESSAGE);
	}
}
