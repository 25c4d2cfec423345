/*
 * Modal dialog that shows a prompt text above a single text field; on OK it passes the typed text
 * to Ci.sendPincode and closes. Cancel and the window close button only dispose it, without
 * sending anything. The constructor builds and displays the dialog itself. Because the dialog is
 * modal, the constructor does not return until the dialog is closed.
 */
package cn.com.cysavo.netmgr.app.ci;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class InputDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 317839073174582570L;
	private Ci ci;
	private JTextField passField;
	Container container;
	private String subTitle;

	private JDialog owner;

	InputDialog(JDialog owner, String title, Ci ci,
			String subTitle) {
		super(owner, title);
		this.owner = owner;
		this.ci = ci;
		this.subTitle = subTitle;
		createAndShowGUI();
	}

	private JPanel createTextPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 10, 5, 10);
		c.fill = GridBagConstraints.BOTH;

		JTextArea tipLb = new JTextArea();
		// A read-only text area with the dialog's own background acts as a multi-line label for
		// subTitle.
		tipLb.setBackground(getBackground());
		tipLb.setEditable(false);
		tipLb.setText(subTitle);

		c.gridx = 0;
		c.gridy = 0;
		pane.add(tipLb, c);

		// Eight columns wide; the field is kept so actionPerformed can read it.
		passField = new JTextField(8);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(passField, c);

		return pane;
	}

	private JPanel createButtonPane() {
		JPanel pane = new JPanel();

		JButton okJb = new JButton("OK");
		okJb.setActionCommand("OK");
		okJb.addActionListener(this);
		pane.add(okJb);

		JButton cancelJb = new JButton("Cancel");
		cancelJb.setActionCommand("Cancel");
		cancelJb.addActionListener(this);
		pane.add(cancelJb);

		return pane;
	}

	private void createAndShowGUI() {

		container = getContentPane();

		container.setLayout(new BorderLayout());

		container.add(createTextPane(), BorderLayout.CENTER);
		container.add(createButtonPane(), BorderLayout.SOUTH);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		pack();
		setLocationRelativeTo(owner);
		// Modality is set before setVisible so that setVisible blocks the caller until dispose.
		setModal(true);
		setVisible(true);

	}

	public static void main(String[] args) {
		new InputDialog(null, "Input Password", null,
				"哈哈哈哈");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// OK sends whatever the field holds, including an empty string, and closes only after
		// sendPincode returns.
		if (command.equals("OK")) {
			ci.sendPincode(passField.getText());
			this.dispose();
		}

		if (command.equals("Cancel")) {
			this.dispose();
		}
	}
}
