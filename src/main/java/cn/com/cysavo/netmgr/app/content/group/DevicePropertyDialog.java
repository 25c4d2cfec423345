/*
 * Shows a dialog for editing one agent's device remark, with the main application frame as its
 * parent. The constructor builds the layout, loads the agent's current remark into the text area
 * and shows the dialog. OK writes the text back through setDeviceRemark and closes the dialog, and
 * Cancel closes it without saving.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class DevicePropertyDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	private JTextArea remarkArea;
	private JButton ok;
	private JButton cancle;
	private AgentDelegate agent;
	private PropertySet languageSet;

	public DevicePropertyDialog(AgentDelegate agent) {
		super(AgentsMgrUIFrame2.mainFrame);
		this.agent = agent;
		languageSet = PropertySet.getInstance();
		// buildUI must come first because it creates remarkArea and gives it the RemarkDocument
		// that setText then fills.
		buildUI();
		setText();
		setLocation(150, 150);
		pack();
		// The dialog is not made modal, so the constructor returns as soon as it is shown.
		setVisible(true);
	}

	private void buildUI() {
		setTitle(agent.toString()+languageSet.getLanProperty("Title Device Remark"));
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// first line
		c.gridx = 0;
		c.gridy = 0;
		JLabel lblWarning = new JLabel(languageSet.getLanProperty("Remark Warning"));
		lblWarning.setForeground(Color.RED);
		add(lblWarning, c);
		// second line
		c.gridx = 0;
		c.gridy = 1;
		remarkArea = new JTextArea();
		remarkArea.setLineWrap(true);
		remarkArea.setWrapStyleWord(true);
		remarkArea.setDocument(new RemarkDocument());
		JScrollPane scrol = new JScrollPane(remarkArea);
		scrol.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrol.setPreferredSize(new Dimension(300, 200));
		add(scrol, c);
		// third line
		c.gridx = 0;
		c.gridy = 2;
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		ok = new JButton(languageSet.getLanProperty("Ok"));
		ok.addActionListener(this);
		cancle = new JButton(languageSet.getLanProperty("Cancel"));
		cancle.addActionListener(this);
		// Empty labels act as spacers around the two buttons in the flow layout.
		panel.add(new JLabel());
		panel.add(ok);
		panel.add(new JLabel());
		panel.add(cancle);
		add(panel, c);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The two buttons are told apart by reference, since both register this dialog as their
		// listener.
		if (e.getSource() == ok) {
			agent.setDeviceRemark(getText());
			this.dispose();
		} else if (e.getSource() == cancle) {
			this.dispose();
		}
	}

	private void setText() {
		remarkArea.setText(agent.getDeviceRemark());
	}

	public String getText() {
		// An empty or null text becomes a single space, so clearing the area stores " " as the
		// remark rather than an empty string.
		if (remarkArea.getText() == null || "".equals(remarkArea.getText())) {
			return " ";
		} else {
			return remarkArea.getText();
		}
	}
}
