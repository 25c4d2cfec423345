/*
 * Dialog that asks for a group name and hands it to a GroupTreeListener, either to add a new group
 * or to rename one. The text field rejects any insertion that would push it past 25 characters. A
 * blank or whitespace-only entry brings up a warning instead of reaching the listener. setListener
 * must be called before Add or Update is pressed, and setEnabled chooses which of those two
 * buttons is active.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class GroupAddPane extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JTextField text;
	private JButton ok;
	private JButton cancel;
	private JButton update;
	private GroupTreeListener treeListener = null;
	/**
	 * One owner frame shared by every instance of the dialog.
	 */
	private static JFrame frame = new JFrame();
	private PropertySet languageSet = null;

	public GroupAddPane(String title, String str) {
		super(frame, title);
		languageSet = PropertySet.getInstance();
		buildUI();
		// Text longer than 25 characters is dropped entirely by the limited document, which leaves
		// the field empty.
		text.setText(str);
		pack();
	}

	public void setListener(GroupTreeListener listener) {
		treeListener = listener;
	}

	private void buildUI() {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		this.setLayout(new GridBagLayout());
		JPanel content = contentPane();
		c.gridx = 0;
		c.gridy = 0;
		this.add(content, c);
		JPanel button = buttonPane();
		c.gridy = 1;
		this.add(button, c);
	}

	private JPanel contentPane() {
		JPanel pane = new JPanel();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(10, 5, 10, 5);
		pane.setLayout(new GridBagLayout());
		c.gridx = 0;
		c.gridy = 0;
		JLabel label = new JLabel(languageSet.getLanProperty("Please input a group name"));
		label.setPreferredSize(new Dimension(200, 20));
		pane.add(label, c);

		c.gridy = 1;
		text = new JTextField();
		text.setPreferredSize(new Dimension(150, 20));
		text.setDocument(new NumberLenghtLimitedDmt(25));// 只能输入所制定的长度的字符
		pane.add(text, c);
		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}

	/**
	 * Checks the whole inserted string, not each character: with 20 characters present, pasting 6
	 * gives 26, which is over 25, so nothing is inserted.
	 */
	class NumberLenghtLimitedDmt extends PlainDocument {

		private static final long serialVersionUID = 1L;
		private int limit;

		public NumberLenghtLimitedDmt(int limit) {
			super();
			this.limit = limit;
		}

		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {

			if (str == null)
				return;

			if ((getLength() + str.length()) <= limit) {
				super.insertString(offset, str, attr);
			}
		}

	}

	private JPanel buttonPane() {
		JPanel pane = new JPanel();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		pane.setLayout(new GridBagLayout());
		c.gridx = 0;
		c.gridy = 0;
		ok = new JButton(languageSet.getLanProperty("Add"));
		ok.setPreferredSize(new Dimension(60, 25));
		ok.addActionListener(this);
		pane.add(ok, c);
		c.gridx = 1;
		cancel = new JButton(languageSet.getLanProperty("Cancel"));
		cancel.setPreferredSize(new Dimension(75, 25));
		cancel.addActionListener(this);
		pane.add(cancel, c);
		c.gridx = 2;
		update = new JButton(languageSet.getLanProperty("Update"));
		update.setPreferredSize(new Dimension(75, 25));
		update.addActionListener(this);
		pane.add(update, c);
		return pane;
	}

	/**
	 * Overrides the component method without calling it: true enables Add and disables Update, and
	 * false does the reverse, so the dialog is in either add or rename mode.
	 */
	public void setEnabled(boolean visible) {
		ok.setEnabled(visible);
		update.setEnabled(!visible);
	}

	public void setError() {
		// The message goes into the name field itself; at 16 characters it fits within the 25
		// limit.
		text.setText("Group name exist");
	}

	/**
	 * Takes no argument, unlike setVisible(boolean); the default modality type is
	 * application-modal, so the setVisible(true) call inside blocks until the dialog is closed.
	 */
	public void setVisible() {
		ViewOfFinal.getCenterOf(frame);
		setLocation(this.getX() - 200, this.getY() - 200);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(270, 200);
		setResizable(false);
		setModalityType(DEFAULT_MODALITY_TYPE);
		setVisible(true);
		pack();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ok) {
			// The name is trimmed before the check and before it is passed on, and the dialog
			// stays open after adding.
			if (text.getText().trim().equals("")) {
				setResult("null");
				return;
			}
			treeListener.addgroup(text.getText().trim());
		} else if (e.getSource() == cancel) {
			this.dispose();
		} else if (e.getSource() == update && text.getText() != null) {
			if (text.getText().trim().equals("")) {
				setResult("null");
				return;
			}
			treeListener.modifyGroupName(text.getText().trim());
		}
	}

	/**
	 * Only the marker string "null" triggers the warning; any other value does nothing.
	 */
	private void setResult(String str) {
		if (str.equals("null")) {
			JOptionPane
					.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Null Error"),
							languageSet.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		}
	}
}
