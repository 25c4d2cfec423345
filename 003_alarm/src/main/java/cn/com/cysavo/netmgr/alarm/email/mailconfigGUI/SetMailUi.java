/*
 * Builds the alarm e-mail settings panel: sender address, password and SMTP server fields on top,
 * a list of known users on the left, and a table of mail recipients with an alarm level per row on
 * the right. The constructor runs four steps in a fixed order: lay out the components, attach
 * button listeners to the list and table, install the list and table models, then fill the fields
 * and table from the XML settings file. After construction, reload refreshes the three sender
 * fields from the shared e-mail system object, and the getters let other code read what the user
 * has edited.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.EmailSystem;
import cn.com.cysavo.netmgr.alarm.email.EmailSystemIF;
import cn.com.cysavo.netmgr.alarm.email.model.MailTableModel;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.home.User;
import cn.com.cysavo.netmgr.home.UserManagementIF;
import cn.com.cysavo.netmgr.home.UserModuleMgr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Panel for editing e-mail alarm settings; every component is created once in the constructor and
 * kept in the fields below.
 */
public class SetMailUi extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared e-mail system object, read only by reload.
	 */
	private EmailSystemIF emailSys = EmailSystem.getInstance();

	private JButton jbAddEmail;
	private JButton jbDelEmail;
	private JButton jbAddOtherEmail;
	private JList admList;
	private JPasswordField jtPassword;
	private JTable mailTable;
	private JTextField jtMailSender;
	private JTextField jtSmtp;
	/**
	 * This initial model is never shown; initModel replaces it with the one actually attached to
	 * the table.
	 */
	private MailTableModel mailTableModel = new MailTableModel();

	private ImageIcon icon_add = AlarmImagesResources.getImageIcon("add.png");
	private ImageIcon icon_delete = AlarmImagesResources
			.getImageIcon("delete.png");
	private ImageIcon icon_addOther = AlarmImagesResources
			.getImageIcon("addOther.jpg");

	/**
	 * Order matters: listeners need the buttons, list and table from initUI, and initEmailConfig
	 * must run after initModel so rows go into the model the table displays.
	 */
	public SetMailUi() {
		initUI();
		initListener();
		initModel();
		initEmailConfig();
	}

	private void initUI() {
		JPanel jpMailSender = new JPanel();
		jpMailSender.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// These insets stay set for every cell of the sender panel because the same constraints
		// object is reused for all of its components.
		c.insets = new Insets(0, 5, 8, 0);
		TitledBorder tbSender = new TitledBorder(PropertySet.getInstance()
				.getLanProperty("Sender"));
		jpMailSender.setBorder(tbSender);
		JLabel jlMailSender = new JLabel(PropertySet.getInstance()
				.getLanProperty("Email Address"));
		// Sender grid, row 0: address label in columns 0-1, address field in 2-4, password label
		// in 5-6, password field in 7-9; gridheight stays 1 for all of them.
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 2;
		jpMailSender.add(jlMailSender, c);
		jtMailSender = new JTextField();
		jtMailSender.setPreferredSize(new Dimension(150, 20));
		jtMailSender.setMinimumSize(new Dimension(150, 20));
		c.gridwidth = 3;
		c.gridx = 2;
		jpMailSender.add(jtMailSender, c);
		JLabel jlPassword = new JLabel(PropertySet.getInstance()
				.getLanProperty("Password"));
		c.gridx = 5;
		c.gridwidth = 2;
		jpMailSender.add(jlPassword, c);
		jtPassword = new JPasswordField();
		jtPassword.setPreferredSize(new Dimension(150, 20));
		jtPassword.setMinimumSize(new Dimension(150, 20));
		c.gridx = 7;
		c.gridwidth = 3;
		jpMailSender.add(jtPassword, c);
		JLabel jlSmtp = new JLabel(PropertySet.getInstance().getLanProperty(
				"Smtp Server"));
		// Row 1 reuses the column positions of row 0, so the SMTP field lines up under the address
		// field.
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		jpMailSender.add(jlSmtp, c);
		jtSmtp = new JTextField();
		jtSmtp.setPreferredSize(new Dimension(150, 20));
		jtSmtp.setMinimumSize(new Dimension(150, 20));
		c.gridwidth = 3;
		c.gridx = 2;
		jpMailSender.add(jtSmtp, c);
		jpMailSender.setPreferredSize(new Dimension(550, 85));
		jpMailSender.setMinimumSize(new Dimension(550, 85));

		admList = new JList();
		JScrollPane jscList = new JScrollPane(admList);
		jscList.setPreferredSize(new Dimension(130, 260));
		jscList.setMinimumSize(new Dimension(130, 260));

		JPanel jpUser = new JPanel();
		TitledBorder tbAdm = new TitledBorder(PropertySet.getInstance()
				.getLanProperty("Administrator"));
		jpUser.setBorder(tbAdm);
		jpUser.setPreferredSize(new Dimension(185, 300));
		jpUser.setMinimumSize(new Dimension(185, 300));
		jpUser.add(jscList);

		JToolBar mailToolBar = new JToolBar();
		mailToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		jbAddEmail = new JButton();
		jbAddEmail.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Add"));
		jbAddEmail.setIcon(icon_add);
		jbAddEmail.setPreferredSize(new Dimension(50, 20));
		jbAddEmail.setMinimumSize(new Dimension(50, 20));
		jbDelEmail = new JButton();
		jbDelEmail.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Delete"));
		jbDelEmail.setIcon(icon_delete);
		jbDelEmail.setPreferredSize(new Dimension(50, 20));
		jbDelEmail.setMinimumSize(new Dimension(50, 20));
		jbAddOtherEmail = new JButton();
		jbAddOtherEmail.setToolTipText(PropertySet.getInstance()
				.getLanProperty("AddOther"));
		jbAddOtherEmail.setIcon(icon_addOther);
		jbAddOtherEmail.setPreferredSize(new Dimension(50, 20));
		jbAddOtherEmail.setMinimumSize(new Dimension(50, 20));
		mailToolBar.add(jbAddEmail);
		mailToolBar.add(jbDelEmail);
		mailToolBar.add(jbAddOtherEmail);

		JPanel jpMail = new JPanel();
		jpMail.setLayout(new BorderLayout());
		jpMail.add(mailToolBar, BorderLayout.NORTH);
		mailTable = new JTable();
		JScrollPane scrollPane = new JScrollPane(mailTable);
		jpMail.add(scrollPane, BorderLayout.CENTER);

		JPanel jpAddReceptor = new JPanel();

		jpAddReceptor.setLayout(new GridLayout(1, 1));
		TitledBorder tbRec = new TitledBorder(PropertySet.getInstance()
				.getLanProperty("Receptor"));
		jpAddReceptor.setBorder(tbRec);
		jpAddReceptor.setPreferredSize(new Dimension(365, 300));
		jpAddReceptor.setMinimumSize(new Dimension(365, 300));
		jpAddReceptor.add(jpMail);

		setLayout(new GridBagLayout());
		// A fresh constraints object drops the sender-panel insets for the outer layout.
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 6;
		c.gridheight = 1;
		add(jpMailSender, c);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		// The user panel and the recipient panel share row 1 with height 10; columns 0-1 hold the
		// users and 2-5 hold the recipients, matching the width-6 sender panel above.
		c.gridheight = 10;
		add(jpUser, c);
		c.gridx = 2;
		c.gridwidth = 4;
		add(jpAddReceptor, c);
	}

	private void initListener() {

		// Each listener is handed the list and table components themselves.
		jbAddEmail.addActionListener(new AddMailListener(admList, mailTable));
		jbDelEmail.addActionListener(new DelMailListener(mailTable));
		jbAddOtherEmail.addActionListener(new AddOtherMailListener(mailTable));
	}

	private void initModel() {
		DefaultListModel dld = new DefaultListModel();
		MyListCellRenderer mycell = new MyListCellRenderer();
		((JList) admList).setModel(dld);
		((JList) admList).setCellRenderer(mycell);
		// Replaces the field's initial model, so anything that read the old model before this
		// point holds a different instance.
		mailTableModel = new MailTableModel();
		mailTable.setModel(mailTableModel);
		TableColumn tc0 = mailTable.getColumnModel().getColumn(0);
		tc0.setPreferredWidth(100);
		tc0.setMinWidth(100);
		TableColumn tc1 = mailTable.getColumnModel().getColumn(1);
		tc1.setPreferredWidth(140);
		tc1.setMinWidth(140);
		// Column 2 holds the alarm level; editing it offers the four fixed levels INFO, WARN,
		// ERROR and FATAL in a combo box.
		TableColumn  LevelColumn= mailTable.getColumnModel().getColumn(2);
		JComboBox LevelCombo = new JComboBox();
		LevelCombo.addItem("INFO");
		LevelCombo.addItem("WARN");
		LevelCombo.addItem("ERROR");
		LevelCombo.addItem("FATAL");
		LevelColumn.setCellEditor(new DefaultCellEditor(LevelCombo));
		UserManagementIF userModel = UserModuleMgr.getUserManagementIF();
		// Fills the list with the User objects from the user manager, drawn by MyListCellRenderer;
		// getAllUsers is called again on every pass and for every element.
		for (int i = 0; i < userModel.getAllUsers().length; i++) {
			dld.addElement(userModel.getAllUsers()[i]);
		}
	}

	private void initEmailConfig() {
		// Relative path, resolved against the process working directory.
		File inputXml = new File("./conf/trapSetting.xml");
		SAXReader saxReader = new SAXReader();
		// do not resolve external entities while reading the settings file
		try {
			// If the parser rejects a feature, the error is printed and reading still goes ahead.
			saxReader.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			saxReader.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		try {
			Document doc = saxReader.read(inputXml);
			Node mailnode = doc.selectSingleNode("trapSetting/email/mail");
			// A missing element leaves its field set to the empty string instead of failing.
			String mail = "";
			if (mailnode != null) {
				mail = mailnode.getText();
			}
			Node passnode = doc.selectSingleNode("trapSetting/email/password");
			String password = "";
			if (passnode != null) {
				password = passnode.getText();
			}
			Node smtpnode = doc.selectSingleNode("trapSetting/email/smtp");
			String smtp = "";
			if (smtpnode != null) {
				smtp = smtpnode.getText();
			}
			jtMailSender.setText(mail);
			jtPassword.setText(password);
			jtSmtp.setText(smtp);
			List<Element> usersEles = doc
					.selectNodes("trapSetting/email/eusers/user");
			// Each user element becomes one table row; with two elements, the first lands at row 0
			// and the second at row 1, since getRowCount() - 1 is then 1.
			for (Element ele : usersEles) {
				String name = ele.attributeValue("name");
				String mailAddr = ele.attributeValue("mailAddr");
				String condition = ele.attributeValue("condition");
				mailTableModel.addMail(new User(name, mailAddr, condition));
				// Writes the element's condition into the level column of the row just added.
				mailTableModel.setValueAt(condition,
						mailTableModel.getRowCount() - 1, 2);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Takes the sender values from the e-mail system object, not from the XML file; the recipient
	 * table is left as it is.
	 */
	public void reload() {
		jtMailSender.setText(emailSys.getCurSenderEmail());
		jtPassword.setText(emailSys.getCurSenderPassword());
		jtSmtp.setText(emailSys.getCurMailServer());
	}

	/**
	 * Gives callers the live model and fields so they can read the current edits.
	 */
	public MailTableModel getMailTableModel() {
		return mailTableModel;
	}

	public JTextField getJtMailSender() {
		return jtMailSender;
	}

	public JPasswordField getJtPassword() {
		return jtPassword;
	}

	public JTextField getJtSmtp() {
		return jtSmtp;
	}

}
