/*
 * Builds a Swing panel for configuring alarm notification: a sender account (address, password,
 * SMTP server), a list of administrators, mail and message receptor tables each with an add/delete
 * toolbar, four free-text mail and phone rows, and OK/Cancel buttons. The constructor only creates
 * and lays out components through initUI. initModel must be called afterwards to attach the list
 * and table models, size the columns, install the level editors and fill the administrator list.
 * reload copies the current sender settings from the email system into the text fields. No
 * listeners are attached in this code, and every setter only reassigns a field without re-adding
 * or reconfiguring the component on screen.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.email.EmailSystem;
import cn.com.cysavo.netmgr.alarm.email.EmailSystemIF;
import cn.com.cysavo.netmgr.alarm.email.model.MailTableModel;
import cn.com.cysavo.netmgr.alarm.email.model.MessageTableModel;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.home.UserManagementIF;
import cn.com.cysavo.netmgr.home.UserModuleMgr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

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

public class SetSendTrapUi extends JPanel {

	/**
	 * Obtained once when the panel is created; reload reads the sender address, password and
	 * server from whatever instance this holds, so setEmailSys changes the source of later
	 * reloads.
	 */
	private EmailSystemIF emailSys = EmailSystem.getInstance();

	private JPanel jpMailSender, jpUser, jpAddReceptor, jpAddNew;
	private JList admList;
	private JScrollPane jscList;
	private TitledBorder tbSender, tbAdm, tbRec, tbNew;
	private JButton jbAddEmail, jbDelEmail, jbAddPho, jbDelPho;
	private JLabel jlMailSender, jlPassword, jlNewMail1, jlNewMail2,
			jlNewMail3, jlNewMail4;
	private JTextField jtMailSender;
	private JPasswordField jtPassword;
	private JTextField jtNewMail1, jtNewMail2, jtNewMail3, jtNewMail4;
	private JLabel jlNewPho1, jlNewPho2, jlNewPho3, jlNewPho4, jlSmtp;
	private JTextField jtSmtp;
	private JTextField jtNewPho1, jtNewPho2, jtNewPho3, jtNewPho4;

	private JButton jbOk, jbCancel;

	/**
	 * Stays null until initModel creates it, so getDld returns null before that call.
	 */
	private DefaultListModel dld;
	/**
	 * Assigned in initModel from UserModuleMgr; null until then.
	 */
	private UserManagementIF userModel;

	/**
	 * Both table models are created with the panel but attached to their tables only in initModel.
	 */
	private MailTableModel mailTableModel = new MailTableModel();
	private MessageTableModel messageTableModel = new MessageTableModel();

	private JTable mailTable;
	private JTable messageTable;

	/**
	 * Created in initUI but installed on admList only in initModel, so a replacement passed to
	 * setMycell in between is the renderer that gets used.
	 */
	private MyListCellRenderer mycell;

	/**
	 * Field initializers run before the constructor body, so these toolbars and the two panels
	 * below already exist when initUI fills them.
	 */
	private JToolBar mailToolBar = new JToolBar();
	private JToolBar messageToolBar = new JToolBar();

	private JPanel jpMail = new JPanel();
	private JPanel jpMessage = new JPanel();

	/**
	 * Creates every component, sizes it and places it on this panel; the constructor calls it
	 * once. Each call creates new instances and adds them to this panel without removing earlier
	 * ones.
	 */
	public void initUI() {

		// 邮件服务器配置
		jpMailSender = new JPanel();
		// Visible text is looked up by key through PropertySet rather than written into the code,
		// here and for every label, button and border below.
		tbSender = new TitledBorder(PropertySet.getInstance().getLanProperty(
				"Sender"));
		jpMailSender.setBorder(tbSender);
		jlMailSender = new JLabel(PropertySet.getInstance().getLanProperty(
				"Email Address"));
		jlPassword = new JLabel(PropertySet.getInstance().getLanProperty(
				"Password"));
		jtMailSender = new JTextField();
		jtPassword = new JPasswordField();
		jlSmtp = new JLabel(PropertySet.getInstance().getLanProperty(
				"Smtp Server"));
		jtSmtp = new JTextField();

		// Preferred and minimum sizes are both set because GridBagLayout falls back to minimum
		// sizes when space is short, and a text field's own minimum is very narrow.
		jtSmtp.setPreferredSize(new Dimension(150, 20));
		jtSmtp.setMinimumSize(new Dimension(150, 20));

		jtMailSender.setPreferredSize(new Dimension(150, 20));
		jtMailSender.setMinimumSize(new Dimension(150, 20));

		jtPassword.setPreferredSize(new Dimension(150, 20));
		jtPassword.setMinimumSize(new Dimension(150, 20));

		// Labels span two grid columns and fields three: row 0 holds the address at columns 0-4
		// and the password at 5-9, row 1 holds the SMTP server at columns 0-4.
		jpMailSender.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// The insets (top 0, left 5, bottom 8, right 0) apply to every cell of this panel because
		// the same constraints object is reused.
		c.insets = new Insets(0, 5, 8, 0);
		c.gridheight = 1;
		c.gridwidth = 2;
		jpMailSender.add(jlMailSender, c);
		// GridBagLayout copies the constraints at each add, so changing c afterwards does not move
		// components already placed.
		c.gridwidth = 3;
		c.gridx = 2;
		jpMailSender.add(jtMailSender, c);

		c.gridx = 5;
		c.gridwidth = 2;
		jpMailSender.add(jlPassword, c);
		c.gridx = 7;
		c.gridwidth = 3;
		jpMailSender.add(jtPassword, c);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		jpMailSender.add(jlSmtp, c);
		c.gridwidth = 3;
		c.gridx = 2;
		jpMailSender.add(jtSmtp, c);

		// Created with a default model; initModel replaces it with dld and sets the custom
		// renderer.
		admList = new JList();
		mycell = new MyListCellRenderer();
		jscList = new JScrollPane(admList);

		// address
		jbAddEmail = new JButton();
		jbAddEmail.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Add"));
		// ImageIcon built from a file name does not throw when the file is absent; the button then
		// shows no image, only its tooltip.
		jbAddEmail.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/add.png"));
		jbAddEmail.setPreferredSize(new Dimension(50, 20));
		jbAddEmail.setMinimumSize(new Dimension(50, 20));
		// phone
		jbAddPho = new JButton();
		jbAddPho.setToolTipText(PropertySet.getInstance().getLanProperty("Add"));
		jbAddPho.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/add.png"));
		jbAddPho.setPreferredSize(new Dimension(50, 20));
		jbAddPho.setMinimumSize(new Dimension(50, 20));
		// cancel
		jbCancel = new JButton(PropertySet.getInstance().getLanProperty(
				"Cancel"));
		// Cancel and OK share an 80x25 size.
		jbCancel.setPreferredSize(new Dimension(80, 25));
		jbCancel.setMinimumSize(new Dimension(80, 25));
		// address
		jbDelEmail = new JButton();
		jbDelEmail.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Delete"));
		jbDelEmail.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/delete.png"));
		jbDelEmail.setPreferredSize(new Dimension(50, 20));
		jbDelEmail.setMinimumSize(new Dimension(50, 20));
		// phone
		jbDelPho = new JButton();
		jbDelPho.setToolTipText(PropertySet.getInstance()
				.getLanProperty("Delete"));
		jbDelPho.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/delete.png"));
		jbDelPho.setPreferredSize(new Dimension(50, 20));
		jbDelPho.setMinimumSize(new Dimension(50, 20));

		jbOk = new JButton(PropertySet.getInstance().getLanProperty("Ok"));
		jbOk.setPreferredSize(new Dimension(80, 25));
		jbOk.setMinimumSize(new Dimension(80, 25));

		// Four label pairs, one mail and one phone per row of the "Other Receptor" grid built
		// further down.
		jlNewMail1 = new JLabel(PropertySet.getInstance().getLanProperty(
				"NewMail1"));
		jlNewMail2 = new JLabel(PropertySet.getInstance().getLanProperty(
				"NewMail2"));
		jlNewMail3 = new JLabel(PropertySet.getInstance().getLanProperty(
				"NewMail3"));
		jlNewMail4 = new JLabel(PropertySet.getInstance().getLanProperty(
				"NewMail4"));

		jlNewPho1 = new JLabel(PropertySet.getInstance().getLanProperty(
				"NewPhone1"));
		jlNewPho2 = new JLabel(PropertySet.getInstance().getLanProperty(
				"NewPhone2"));
		jlNewPho3 = new JLabel(PropertySet.getInstance().getLanProperty(
				"NewPhone3"));
		jlNewPho4 = new JLabel(PropertySet.getInstance().getLanProperty(
				"NewPhone4"));

		jpUser = new JPanel();

		jpAddReceptor = new JPanel();
		jpAddNew = new JPanel();

		// text field

		jtNewMail1 = new JTextField();
		jtNewMail1.setPreferredSize(new Dimension(150, 20));
		jtNewMail1.setMinimumSize(new Dimension(150, 20));

		jtNewMail2 = new JTextField();
		jtNewMail2.setPreferredSize(new Dimension(150, 20));
		jtNewMail2.setMinimumSize(new Dimension(150, 20));

		jtNewMail3 = new JTextField();
		jtNewMail3.setPreferredSize(new Dimension(150, 20));
		jtNewMail3.setMinimumSize(new Dimension(150, 20));

		jtNewMail4 = new JTextField();
		jtNewMail4.setPreferredSize(new Dimension(150, 20));
		jtNewMail4.setMinimumSize(new Dimension(150, 20));

		// Phone fields are 120 wide against 150 for the mail fields.
		jtNewPho1 = new JTextField();
		jtNewPho1.setPreferredSize(new Dimension(120, 20));
		jtNewPho1.setMinimumSize(new Dimension(120, 20));

		jtNewPho2 = new JTextField();
		jtNewPho2.setPreferredSize(new Dimension(120, 20));
		jtNewPho2.setMinimumSize(new Dimension(120, 20));

		jtNewPho3 = new JTextField();
		jtNewPho3.setPreferredSize(new Dimension(120, 20));
		jtNewPho3.setMinimumSize(new Dimension(120, 20));

		jtNewPho4 = new JTextField();
		jtNewPho4.setPreferredSize(new Dimension(120, 20));
		jtNewPho4.setMinimumSize(new Dimension(120, 20));

		tbAdm = new TitledBorder(PropertySet.getInstance().getLanProperty(
				"Administrator"));
		tbNew = new TitledBorder(PropertySet.getInstance().getLanProperty(
				"Other Receptor"));
		tbRec = new TitledBorder(PropertySet.getInstance().getLanProperty(
				"Receptor"));

		// Widths add up: administrator panel 185 plus receptor panel 365 gives 550, matching the
		// sender panel and the "Other Receptor" panel.
		jpMailSender.setPreferredSize(new Dimension(550, 85));
		jpMailSender.setMinimumSize(new Dimension(550, 85));

		jpUser.setBorder(tbAdm);
		jpUser.setPreferredSize(new Dimension(185, 300));
		jpUser.setMinimumSize(new Dimension(185, 300));

		jpAddReceptor.setBorder(tbRec);
		jpAddReceptor.setPreferredSize(new Dimension(365, 300));
		jpAddReceptor.setMinimumSize(new Dimension(365, 300));

		jpAddNew.setBorder(tbNew);
		jpAddNew.setPreferredSize(new Dimension(550, 120));
		jpAddNew.setMinimumSize(new Dimension(550, 120));

		// The 130x260 list leaves room inside the 185x300 administrator panel for its titled
		// border.
		jscList.setPreferredSize(new Dimension(130, 260));
		jscList.setMinimumSize(new Dimension(130, 260));
		jpUser.add(jscList);

		// address
		mailToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		mailToolBar.add(jbAddEmail);
		mailToolBar.add(jbDelEmail);

		// phone
		messageToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		messageToolBar.add(jbAddPho);
		messageToolBar.add(jbDelPho);

		jpMail.setLayout(new BorderLayout());
		jpMail.add(mailToolBar, BorderLayout.NORTH);

		// Both tables start without a model; their columns exist only after initModel sets one, so
		// column setup lives there.
		mailTable = new JTable();

		JScrollPane scrollPane = new JScrollPane(mailTable);
		jpMail.add(scrollPane, BorderLayout.CENTER);

		jpMessage.setLayout(new BorderLayout());

		jpMessage.add(messageToolBar, BorderLayout.NORTH);

		messageTable = new JTable();
		JScrollPane jscrollPane = new JScrollPane(messageTable);
		jpMessage.add(messageToolBar, BorderLayout.NORTH);

		jpMessage.add(jscrollPane, BorderLayout.CENTER);

		// GridLayout gives both rows equal height, so within the 300-high receptor panel the mail
		// table and the message table each get half.
		jpAddReceptor.setLayout(new GridLayout(2, 1));
		jpAddReceptor.add(jpMail);
		jpAddReceptor.add(jpMessage);

		// other
		jpAddNew.setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.insets = new Insets(0, 10, 0, 0);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.gridheight = 1;
		jpAddNew.add(jlNewMail1, c);
		c.gridx = 2;
		jpAddNew.add(jtNewMail1, c);
		c.gridx = 4;
		jpAddNew.add(jlNewPho1, c);
		c.gridx = 6;
		jpAddNew.add(jtNewPho1, c);
		c.gridx = 0;
		c.gridy = 1;
		jpAddNew.add(jlNewMail2, c);
		c.gridx = 2;
		jpAddNew.add(jtNewMail2, c);
		c.gridx = 4;
		jpAddNew.add(jlNewPho2, c);
		c.gridx = 6;
		jpAddNew.add(jtNewPho2, c);
		c.gridx = 0;
		c.gridy = 2;
		jpAddNew.add(jlNewMail3, c);
		c.gridx = 2;
		jpAddNew.add(jtNewMail3, c);
		c.gridx = 4;
		jpAddNew.add(jlNewPho3, c);
		c.gridx = 6;
		jpAddNew.add(jtNewPho3, c);
		c.gridx = 0;
		c.gridy = 3;
		jpAddNew.add(jlNewMail4, c);
		c.gridx = 2;
		jpAddNew.add(jtNewMail4, c);
		c.gridx = 4;
		jpAddNew.add(jlNewPho4, c);
		c.gridx = 6;
		jpAddNew.add(jtNewPho4, c);

		// Outer grid: row 0 sender panel across six columns; rows 1-10 administrator panel
		// (columns 0-1) beside receptor panel (columns 2-5); rows 11-12 the "Other Receptor"
		// panel; row 14 OK and Cancel at columns 4 and 5.
		this.setLayout(new GridBagLayout());

		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 6;
		c.gridheight = 1;
		this.add(jpMailSender, c);

		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.gridheight = 10;
		this.add(jpUser, c);

		// gridy is still 1 and gridheight still 10 from the previous add, which keeps the receptor
		// panel level with the administrator panel.
		c.gridx = 2;
		c.gridwidth = 4;
		this.add(jpAddReceptor, c);

		c.gridwidth = 6;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 11;
		this.add(jpAddNew, c);

		// Row 13 holds nothing, and GridBagLayout gives an empty row no height, so the buttons sit
		// directly under the panel above.
		c.gridx = 4;
		c.gridy = 14;
		c.gridwidth = 1;
		c.gridheight = 1;
		this.add(jbOk, c);
		c.gridx = 5;
		this.add(jbCancel, c);

	}

	/**
	 * Needs initUI to have run, which the constructor ensures, because it dereferences admList,
	 * mycell and both tables. Each call builds a fresh list model, so calling it again reloads the
	 * users rather than appending duplicates.
	 */
	public void initModel() {
		dld = new DefaultListModel();
		admList.setModel(dld);
		admList.setCellRenderer(mycell);

		// Setting a model makes each table create its columns from it; the getColumn calls below
		// then need each model to report at least three columns, or they throw
		// ArrayIndexOutOfBoundsException.
		mailTable.setModel(mailTableModel);
		messageTable.setModel(messageTableModel);

		// Column 0 gets a minimum of 100 and column 1 a minimum of 140 in both tables.
		TableColumn tc0 = mailTable.getColumnModel().getColumn(0);
		tc0.setPreferredWidth(100);
		tc0.setMinWidth(100);

		TableColumn tc1 = mailTable.getColumnModel().getColumn(1);
		tc1.setPreferredWidth(140);
		tc1.setMinWidth(140);

		TableColumn tc2 = messageTable.getColumnModel().getColumn(1);
		tc2.setPreferredWidth(140);
		tc2.setMinWidth(140);

		TableColumn tc3 = messageTable.getColumnModel().getColumn(0);
		tc3.setPreferredWidth(100);
		tc3.setMinWidth(100);
		TableColumn LevelColumn = mailTable.getColumnModel().getColumn(2);
		// Items sit at indexes 0-3 in the order added; the editor commits the selected string
		// itself as the cell value passed to the table model.
		JComboBox comboBox = new JComboBox();
		comboBox.addItem("Info"); // [0]
		comboBox.addItem("Warnning");// [1]
		comboBox.addItem("Error");// [2]
		comboBox.addItem("Fatal");// [3]

		// Set up the editor for the levels cells.
		LevelColumn.setCellEditor(new DefaultCellEditor(comboBox));

		// Column 2 of the message table receives an editor built on the same combo box, so both
		// level columns offer the same four choices.
		LevelColumn = messageTable.getColumnModel().getColumn(2);

		// Set up the editor for the levels cells.
		LevelColumn.setCellEditor(new DefaultCellEditor(comboBox));

		// Each element of getAllUsers() is added in array order; an empty array leaves the list
		// empty, and a null array throws NullPointerException at the length check.
		userModel = UserModuleMgr.getUserManagementIF();
		for (int i = 0; i < userModel.getAllUsers().length; i++) {
			dld.addElement(userModel.getAllUsers()[i]);
		}

	}

	/**
	 * Overwrites the three sender fields with the current settings, discarding any unsaved edits
	 * in them; tables and the other text fields are left as they are.
	 */
	public void reload() {
		jtMailSender.setText(emailSys.getCurSenderEmail());
		jtPassword.setText(emailSys.getCurSenderPassword());
		jtSmtp.setText(emailSys.getCurMailServer());
	}

	/**
	 * Only builds the UI; models and data appear once initModel and reload are called.
	 */
	public SetSendTrapUi() {
		initUI();
	}

	/**
	 * @return the admList
	 */
	public JList getAdmList() {
		return admList;
	}

	/**
	 * Reassigning the field does not change which list the scroll pane shows; a later initModel
	 * would configure the new list instead.
	 */
	public void setAdmList(JList admList) {
		this.admList = admList;
	}

	/**
	 * @return the dld
	 */
	public DefaultListModel getDld() {
		return dld;
	}

	/**
	 * The list keeps whatever model it was given; only this reference changes, and initModel
	 * overwrites it with a new model.
	 */
	public void setDld(DefaultListModel dld) {
		this.dld = dld;
	}

	/**
	 * @return the jbAddEmail
	 */
	public JButton getJbAddEmail() {
		return jbAddEmail;
	}

	public void setJbAddEmail(JButton jbAddEmail) {
		this.jbAddEmail = jbAddEmail;
	}

	/**
	 * @return the jbAddPho
	 */
	public JButton getJbAddPho() {
		return jbAddPho;
	}

	public void setJbAddPho(JButton jbAddPho) {
		this.jbAddPho = jbAddPho;
	}

	/**
	 * @return the jbCancel
	 */
	public JButton getJbCancel() {
		return jbCancel;
	}

	public void setJbCancel(JButton jbCancel) {
		this.jbCancel = jbCancel;
	}

	/**
	 * @return the jbDelEmail
	 */
	public JButton getJbDelEmail() {
		return jbDelEmail;
	}

	public void setJbDelEmail(JButton jbDelEmail) {
		this.jbDelEmail = jbDelEmail;
	}

	/**
	 * @return the jbDelPho
	 */
	public JButton getJbDelPho() {
		return jbDelPho;
	}

	public void setJbDelPho(JButton jbDelPho) {
		this.jbDelPho = jbDelPho;
	}

	/**
	 * @return the jbOk
	 */
	public JButton getJbOk() {
		return jbOk;
	}

	public void setJbOk(JButton jbOk) {
		this.jbOk = jbOk;
	}

	/**
	 * @return the jlNewMail1
	 */
	public JLabel getJlNewMail1() {
		return jlNewMail1;
	}

	public void setJlNewMail1(JLabel jlNewMail1) {
		this.jlNewMail1 = jlNewMail1;
	}

	/**
	 * @return the jlNewMail2
	 */
	public JLabel getJlNewMail2() {
		return jlNewMail2;
	}

	public void setJlNewMail2(JLabel jlNewMail2) {
		this.jlNewMail2 = jlNewMail2;
	}

	/**
	 * @return the jlNewMail3
	 */
	public JLabel getJlNewMail3() {
		return jlNewMail3;
	}

	public void setJlNewMail3(JLabel jlNewMail3) {
		this.jlNewMail3 = jlNewMail3;
	}

	/**
	 * @return the jlNewMail4
	 */
	public JLabel getJlNewMail4() {
		return jlNewMail4;
	}

	public void setJlNewMail4(JLabel jlNewMail4) {
		this.jlNewMail4 = jlNewMail4;
	}

	/**
	 * @return the jlNewPho1
	 */
	public JLabel getJlNewPho1() {
		return jlNewPho1;
	}

	public void setJlNewPho1(JLabel jlNewPho1) {
		this.jlNewPho1 = jlNewPho1;
	}

	/**
	 * @return the jlNewPho2
	 */
	public JLabel getJlNewPho2() {
		return jlNewPho2;
	}

	public void setJlNewPho2(JLabel jlNewPho2) {
		this.jlNewPho2 = jlNewPho2;
	}

	/**
	 * @return the jlNewPho3
	 */
	public JLabel getJlNewPho3() {
		return jlNewPho3;
	}

	public void setJlNewPho3(JLabel jlNewPho3) {
		this.jlNewPho3 = jlNewPho3;
	}

	/**
	 * @return the jlNewPho4
	 */
	public JLabel getJlNewPho4() {
		return jlNewPho4;
	}

	public void setJlNewPho4(JLabel jlNewPho4) {
		this.jlNewPho4 = jlNewPho4;
	}

	/**
	 * @return the jpAddNew
	 */
	public JPanel getJpAddNew() {
		return jpAddNew;
	}

	public void setJpAddNew(JPanel jpAddNew) {
		this.jpAddNew = jpAddNew;
	}

	/**
	 * @return the jpAddReceptor
	 */
	public JPanel getJpAddReceptor() {
		return jpAddReceptor;
	}

	public void setJpAddReceptor(JPanel jpAddReceptor) {
		this.jpAddReceptor = jpAddReceptor;
	}

	/**
	 * @return the jpUser
	 */
	public JPanel getJpUser() {
		return jpUser;
	}

	/**
	 * Assigns the same field as setJpUser.
	 */
	public void set0JpUser(JPanel jpUser) {
		this.jpUser = jpUser;
	}

	/**
	 * @return the jscList
	 */
	public JScrollPane getJscList() {
		return jscList;
	}

	public void setJscList(JScrollPane jscList) {
		this.jscList = jscList;
	}

	/**
	 * @return the jtNewMail1
	 */
	public JTextField getJtNewMail1() {
		return jtNewMail1;
	}

	public void setJtNewMail1(JTextField jtNewMail1) {
		this.jtNewMail1 = jtNewMail1;
	}

	/**
	 * @return the jtNewMail2
	 */
	public JTextField getJtNewMail2() {
		return jtNewMail2;
	}

	public void setJtNewMail2(JTextField jtNewMail2) {
		this.jtNewMail2 = jtNewMail2;
	}

	/**
	 * @return the jtNewMail3
	 */
	public JTextField getJtNewMail3() {
		return jtNewMail3;
	}

	public void setJtNewMail3(JTextField jtNewMail3) {
		this.jtNewMail3 = jtNewMail3;
	}

	/**
	 * @return the jtNewMail4
	 */
	public JTextField getJtNewMail4() {
		return jtNewMail4;
	}

	public void setJtNewMail4(JTextField jtNewMail4) {
		this.jtNewMail4 = jtNewMail4;
	}

	/**
	 * @return the jtNewPho1
	 */
	public JTextField getJtNewPho1() {
		return jtNewPho1;
	}

	public void setJtNewPho1(JTextField jtNewPho1) {
		this.jtNewPho1 = jtNewPho1;
	}

	/**
	 * @return the jtNewPho2
	 */
	public JTextField getJtNewPho2() {
		return jtNewPho2;
	}

	public void setJtNewPho2(JTextField jtNewPho2) {
		this.jtNewPho2 = jtNewPho2;
	}

	/**
	 * @return the jtNewPho3
	 */
	public JTextField getJtNewPho3() {
		return jtNewPho3;
	}

	public void setJtNewPho3(JTextField jtNewPho3) {
		this.jtNewPho3 = jtNewPho3;
	}

	/**
	 * @return the jtNewPho4
	 */
	public JTextField getJtNewPho4() {
		return jtNewPho4;
	}

	public void setJtNewPho4(JTextField jtNewPho4) {
		this.jtNewPho4 = jtNewPho4;
	}

	/**
	 * @return the mailTableModel
	 */

	public MailTableModel getMailTableModel() {
		return mailTableModel;
	}

	/**
	 * The table keeps the model it already has; the new one is attached only if initModel runs
	 * afterwards.
	 */
	public void setMailTableModel(MailTableModel mailTableModel) {
		this.mailTableModel = mailTableModel;
	}

	/**
	 * @return the userModel
	 */
	public UserManagementIF getMain() {
		// Returns the same field as getUserModel, null before initModel.
		return userModel;
	}

	/**
	 * @return the tbAdm
	 */
	public TitledBorder getTbAdm() {
		return tbAdm;
	}

	public void setTbAdm(TitledBorder tbAdm) {
		this.tbAdm = tbAdm;
	}

	/**
	 * @return the tbNew
	 */
	public TitledBorder getTbNew() {
		return tbNew;
	}

	public void setTbNew(TitledBorder tbNew) {
		this.tbNew = tbNew;
	}

	/**
	 * @return the tbRec
	 */
	public TitledBorder getTbRec() {
		return tbRec;
	}

	public void setTbRec(TitledBorder tbRec) {
		this.tbRec = tbRec;
	}

	public JTable getMailTable() {
		return mailTable;
	}

	public void setMailTable(JTable mailTable) {
		this.mailTable = mailTable;
	}

	public JTable getMessageTable() {
		return messageTable;
	}

	public void setMessageTable(JTable messageTable) {
		this.messageTable = messageTable;
	}

	public MessageTableModel getMessageTableModel() {
		return messageTableModel;
	}

	public void setMessageTableModel(MessageTableModel messageTableModel) {
		this.messageTableModel = messageTableModel;
	}

	public JTextField getJtMailSender() {
		return jtMailSender;
	}

	/**
	 * The typed password is read from this field as a char array through getPassword.
	 */
	public JPasswordField getJtPassword() {
		return jtPassword;
	}

	public EmailSystemIF getEmailSys() {
		return emailSys;
	}

	/**
	 * Takes effect at the next reload; the fields keep what they already show.
	 */
	public void setEmailSys(EmailSystemIF emailSys) {
		this.emailSys = emailSys;
	}

	/**
	 * @return the jlMailSender
	 */
	public JLabel getJlMailSender() {
		return jlMailSender;
	}

	/**
	 * @param jlMailSender
	 *            the jlMailSender to set
	 */
	public void setJlMailSender(JLabel jlMailSender) {
		this.jlMailSender = jlMailSender;
	}

	/**
	 * @return the jlPassword
	 */
	public JLabel getJlPassword() {
		return jlPassword;
	}

	/**
	 * @param jlPassword
	 *            the jlPassword to set
	 */
	public void setJlPassword(JLabel jlPassword) {
		this.jlPassword = jlPassword;
	}

	/**
	 * @return the jlSmtp
	 */
	public JLabel getJlSmtp() {
		return jlSmtp;
	}

	/**
	 * @param jlSmtp
	 *            the jlSmtp to set
	 */
	public void setJlSmtp(JLabel jlSmtp) {
		this.jlSmtp = jlSmtp;
	}

	/**
	 * @return the jtSmtp
	 */
	public JTextField getJtSmtp() {
		return jtSmtp;
	}

	/**
	 * @param jtSmtp
	 *            the jtSmtp to set
	 */
	public void setJtSmtp(JTextField jtSmtp) {
		this.jtSmtp = jtSmtp;
	}

	public JPanel getJpMail() {
		return jpMail;
	}

	public void setJpMail(JPanel jpMail) {
		this.jpMail = jpMail;
	}

	public JPanel getJpMailSender() {
		return jpMailSender;
	}

	public void setJpMailSender(JPanel jpMailSender) {
		this.jpMailSender = jpMailSender;
	}

	public JPanel getJpMessage() {
		return jpMessage;
	}

	public void setJpMessage(JPanel jpMessage) {
		this.jpMessage = jpMessage;
	}

	public JToolBar getMailToolBar() {
		return mailToolBar;
	}

	public void setMailToolBar(JToolBar mailToolBar) {
		this.mailToolBar = mailToolBar;
	}

	public JToolBar getMessageToolBar() {
		return messageToolBar;
	}

	public void setMessageToolBar(JToolBar messageToolBar) {
		this.messageToolBar = messageToolBar;
	}

	public MyListCellRenderer getMycell() {
		return mycell;
	}

	/**
	 * Must be called before initModel to change the renderer the list uses.
	 */
	public void setMycell(MyListCellRenderer mycell) {
		this.mycell = mycell;
	}

	public TitledBorder getTbSender() {
		return tbSender;
	}

	public void setTbSender(TitledBorder tbSender) {
		this.tbSender = tbSender;
	}

	public UserManagementIF getUserModel() {
		return userModel;
	}

	/**
	 * initModel replaces whatever is set here with the instance from UserModuleMgr.
	 */
	public void setUserModel(UserManagementIF userModel) {
		this.userModel = userModel;
	}

	/**
	 * @param jpUser
	 *            the jpUser to set
	 */
	public void setJpUser(JPanel jpUser) {
		this.jpUser = jpUser;
	}

	/**
	 * @param jtMailSender
	 *            the jtMailSender to set
	 */
	public void setJtMailSender(JTextField jtMailSender) {
		// reload writes into the new field, while the field added by initUI stays on screen.
		this.jtMailSender = jtMailSender;
	}

	/**
	 * @param jtPassword
	 *            the jtPassword to set
	 */
	public void setJtPassword(JPasswordField jtPassword) {
		this.jtPassword = jtPassword;
	}

}
