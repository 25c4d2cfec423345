/*
 * Wires the mail-alert configuration window to its behaviour: the constructor copies every widget
 * reference out of the window's SetSendTrapUi, attaches the button listeners, then fills the
 * sender, password and SMTP fields from a properties file. saveEmailConfig writes those three
 * fields back to the same file. The controller and the window share the same component objects, so
 * text typed in the window is what gets saved. Widget references must be copied before
 * initListener runs, because the listeners are built from them.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MailTableModel;
import cn.com.cysavo.netmgr.alarm.email.model.MessageTableModel;
import cn.com.cysavo.netmgr.home.UserModuleMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * 邮件配置控制器类
 */
public class SetSendTrapUiControler {
	
	/**
	 * Relative path, so it resolves against the process working directory rather than the install
	 * folder. Both loading and saving use it.
	 */
	private static String CONFIG_FILE_PATH = "./conf/email.conf";
	
	/**
	 * Every component field below holds the same object the SetSendTrapUi holds. Changes to these
	 * objects show up in the window, but reassigning a field here does not change the window.
	 */
	private JPanel jpUser, jpAddReceptor, jpAddNew;

	private JList admList;

	private JScrollPane jscList;

	private TitledBorder tbAdm, tbRec, tbNew;

	private JButton jbAddEmail, jbDelEmail, jbAddPho, jbDelPho, jbOk, jbCancel;

	private JLabel jlNewMail1, jlNewMail2, jlNewMail3, jlNewMail4, jlNewPho1, jlNewPho2, jlNewPho3, jlNewPho4;

	private JTextField jtNewMail1, jtNewMail2, jtNewMail3, jtNewMail4, jtNewPho1, jtNewPho2, jtNewPho3, jtNewPho4;

	/**
	 * List model taken from the UI; the constructor does not use it.
	 */
	private DefaultListModel dld;

	/**
	 * Taken from the UI and cast, then only exposed through getMain and setMain.
	 */
	private UserModuleMgr main;

	private MailTableModel mailTableModel;

	private MessageTableModel messageTableModel;

	private JTable mailTable, messageTable;

	/**
	 * The MailConfigUI passed to the constructor; it is stored as a JFrame, so a MailConfigUI is a
	 * frame.
	 */
	private JFrame frame = null;

	/**
	 * Source of every component reference; setUi replaces only this field and copies no components
	 * again.
	 */
	private SetSendTrapUi ui = null;
	
	/**
	 * These three fields are read by initEmailConfig and saveEmailConfig, so they must be non-null
	 * before either runs.
	 */
	private JPasswordField jtPassword = null;
	private JTextField jtMailSender = null;
	private JLabel jlSmtp = null;
	private JTextField jtSmtp = null;

	/**
	 * Order matters: fields are filled first, then listeners are built from them, then the config
	 * is loaded into the already-copied text fields.
	 */
	public SetSendTrapUiControler(MailConfigUI uiHdl) {
		this.frame = uiHdl;
		this.ui = uiHdl.getUi();
		this.admList = ui.getAdmList();
		this.dld = ui.getDld();
		this.jbAddEmail = ui.getJbAddEmail();
		this.jbAddPho = ui.getJbAddPho();
		this.jbCancel = ui.getJbCancel();
		this.jbDelEmail = ui.getJbDelEmail();
		this.jbDelPho = ui.getJbDelPho();
		this.jbOk = ui.getJbOk();
		this.jlNewMail1 = ui.getJlNewMail1();
		this.jlNewMail2 = ui.getJlNewMail2();
		this.jlNewMail3 = ui.getJlNewMail3();
		this.jlNewMail4 = ui.getJlNewMail4();
		this.jlNewPho1 = ui.getJlNewPho1();
		this.jlNewPho2 = ui.getJlNewPho2();
		this.jlNewPho3 = ui.getJlNewPho3();
		this.jlNewPho4 = ui.getJlNewPho4();
		this.jpUser = ui.getJpUser();
		this.jpAddReceptor = ui.getJpAddReceptor();
		this.jpAddNew = ui.getJpAddNew();
		this.jscList = ui.getJscList();
		this.jtNewMail1 = ui.getJtNewMail1();
		this.jtNewMail2 = ui.getJtNewMail2();
		this.jtNewMail3 = ui.getJtNewMail3();
		this.jtNewMail4 = ui.getJtNewMail4();
		this.jtNewPho1 = ui.getJtNewPho1();
		this.jtNewPho2 = ui.getJtNewPho2();
		this.jtNewPho3 = ui.getJtNewPho3();
		this.jtNewPho4 = ui.getJtNewPho4();
		this.mailTableModel = ui.getMailTableModel();
		this.mailTable = ui.getMailTable();
		this.messageTableModel = ui.getMessageTableModel();
		this.messageTable = ui.getMessageTable();
		// Throws ClassCastException here if the UI's main object is not a UserModuleMgr, and the
		// controller is then never built.
		this.main = (UserModuleMgr) ui.getMain();
		this.tbAdm = ui.getTbAdm();
		this.tbNew = ui.getTbNew();
		this.tbRec = ui.getTbRec();
		this.jlSmtp = ui.getJlSmtp();
		this.jtSmtp = ui.getJtSmtp();
		this.jtMailSender = ui.getJtMailSender();
		this.jtPassword = ui.getJtPassword();
		// Listeners capture admList, mailTable and messageTable as they are now; replacing those
		// fields later through setters does not rewire existing listeners.
		initListener();
		// Runs last, so it sees non-null jtMailSender, jtPassword and jtSmtp.
		initEmailConfig();
	}
	
	/**
	 * 初始化邮件配置
	 */
	private void initEmailConfig() {
		System.out.println("Init email config!");
		// Declared final so the anonymous Runnable below can capture it. If loading fails, it
		// stays empty.
		final Properties property = new Properties();
		try {
			// Reading happens on the calling thread; a missing or unreadable file is only printed,
			// and the empty Properties is then used.
			property.load(new FileInputStream(new File(CONFIG_FILE_PATH)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Only the widget updates are queued on the Swing event thread, so the fields are filled
		// after the constructor has returned, not during it.
		SwingUtilities.invokeLater(new Runnable() {//这里将初始化写在Swing线程中
			@Override
			public void run() {
				try {
					System.out.println("email===" + property.getProperty("mail"));
					// Keys are mail, password and smtp; a missing key gives null, and
					// JTextComponent.setText treats null like an empty string and clears the
					// field.
					jtMailSender.setText(property.getProperty("mail"));
					jtPassword.setText(property.getProperty("password"));
					jtSmtp.setText(property.getProperty("smtp"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Builds a new Properties with just the three keys and overwrites the whole file. Any other
	 * keys the file held are lost. Every failure is caught and printed, so the caller gets no sign
	 * that saving failed.
	 */
	public void saveEmailConfig() {
		try {
			Properties property = new Properties();
			property.put("mail", jtMailSender.getText());
			// getPassword returns a char array, turned into a String here so Properties can store
			// it.
			property.put("password", new String(jtPassword.getPassword()));
			property.put("smtp", jtSmtp.getText());
			// store adds the "EmailConfig" comment line and a timestamp line, and escapes special
			// characters. initEmailConfig reads it back with load, which undoes the escaping.
			property.store(new FileOutputStream(CONFIG_FILE_PATH), "EmailConfig");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Public and called by the constructor; calling it again adds a second listener to each
	 * button, so each click would run its action twice.
	 */
	public void initListener() {
		// Add and delete listeners get the list and the table directly: e-mail ones use mailTable,
		// phone ones use messageTable.
		jbAddEmail.addActionListener(new AddMailListener(admList, mailTable));
		jbDelEmail.addActionListener(new DelMailListener(mailTable));
		jbAddPho.addActionListener(new AddPhoneListener(admList, messageTable));
		jbDelPho.addActionListener(new DelPhoneListener(messageTable));
		// Cancel and OK get the controller itself, so they can reach any component and
		// saveEmailConfig through it.
		jbCancel.addActionListener(new CancelListener(this));
		jbOk.addActionListener(new OkButtonListener(this));
	}

	/**
	 * 得到admList 属性
	 * 
	 * @return admList 属性值
	 */
	public JList getAdmList() {
		return admList;
	}

	/**
	 * @return dld 变量
	 */
	public DefaultListModel getDld() {
		return dld;
	}

	/**
	 * @return jbAddEmail 变量
	 */
	public JButton getJbAddEmail() {
		return jbAddEmail;
	}

	/**
	 * @return jbAddPho 变量
	 */
	public JButton getJbAddPho() {
		return jbAddPho;
	}

	/**
	 * @return jbCancel 变量
	 */
	public JButton getJbCancel() {
		return jbCancel;
	}

	/**
	 * @return jbDelEmail 变量
	 */
	public JButton getJbDelEmail() {
		return jbDelEmail;
	}

	/**
	 * @return jbDelPho 变量
	 */
	public JButton getJbDelPho() {
		return jbDelPho;
	}

	/**
	 * @return jbOk 变量
	 */
	public JButton getJbOk() {
		return jbOk;
	}

	/**
	 * @return jlNewMail1 变量
	 */
	public JLabel getJlNewMail1() {
		return jlNewMail1;
	}

	/**
	 * @return jlNewMail2 变量
	 */
	public JLabel getJlNewMail2() {
		return jlNewMail2;
	}

	/**
	 * @return jlNewMail3 变量
	 */
	public JLabel getJlNewMail3() {
		return jlNewMail3;
	}

	/**
	 * @return jlNewMail4 变量
	 */
	public JLabel getJlNewMail4() {
		return jlNewMail4;
	}

	/**
	 * @return jlNewPho1 变量
	 */
	public JLabel getJlNewPho1() {
		return jlNewPho1;
	}

	/**
	 * @return jlNewPho2 变量
	 */
	public JLabel getJlNewPho2() {
		return jlNewPho2;
	}

	/**
	 * @return jlNewPho3 变量
	 */
	public JLabel getJlNewPho3() {
		return jlNewPho3;
	}

	/**
	 * @return jlNewPho4 变量
	 */
	public JLabel getJlNewPho4() {
		return jlNewPho4;
	}

	/**
	 * @return jpAddNew 变量
	 */
	public JPanel getJpAddNew() {
		return jpAddNew;
	}

	/**
	 * @return jpAddReceptor 变量
	 */
	public JPanel getJpAddReceptor() {
		return jpAddReceptor;
	}

	/**
	 * @return jpUser 变量
	 */
	public JPanel getJpUser() {
		return jpUser;
	}

	/**
	 * @return jscList 变量
	 */
	public JScrollPane getJscList() {
		return jscList;
	}

	/**
	 * @return jtNewMail1 变量
	 */
	public JTextField getJtNewMail1() {
		return jtNewMail1;
	}

	/**
	 * @return jtNewMail2 变量
	 */
	public JTextField getJtNewMail2() {
		return jtNewMail2;
	}

	/**
	 * @return jtNewMail3 变量
	 */
	public JTextField getJtNewMail3() {
		return jtNewMail3;
	}

	/**
	 * @return jtNewMail4 变量
	 */
	public JTextField getJtNewMail4() {
		return jtNewMail4;
	}

	/**
	 * @return jtNewPho1 变量
	 */
	public JTextField getJtNewPho1() {
		return jtNewPho1;
	}

	/**
	 * @return jtNewPho2 变量
	 */
	public JTextField getJtNewPho2() {
		return jtNewPho2;
	}

	/**
	 * @return jtNewPho3 变量
	 */
	public JTextField getJtNewPho3() {
		return jtNewPho3;
	}

	/**
	 * @return jtNewPho4 变量
	 */
	public JTextField getJtNewPho4() {
		return jtNewPho4;
	}

	/**
	 * @return mailTable 变量
	 */
	public JTable getMailTable() {
		return mailTable;
	}

	/**
	 * @return mailTableModel 变量
	 */
	public MailTableModel getMailTableModel() {
		return mailTableModel;
	}

	/**
	 * @return main 变量
	 */
	public UserModuleMgr getMain() {
		return main;
	}

	/**
	 * @return messageTable 变量
	 */
	public JTable getMessageTable() {
		return messageTable;
	}

	/**
	 * @return messageTableModel 变量
	 */
	public MessageTableModel getMessageTableModel() {
		return messageTableModel;
	}

	/**
	 * @return tbAdm 变量
	 */
	public TitledBorder getTbAdm() {
		return tbAdm;
	}

	/**
	 * @return tbNew 变量
	 */
	public TitledBorder getTbNew() {
		return tbNew;
	}

	/**
	 * @return tbRec 变量
	 */
	public TitledBorder getTbRec() {
		return tbRec;
	}

	/**
	 * Returns the MailConfigUI given to the constructor, unless setFrame replaced it.
	 */
	public JFrame getFrame() {
		return frame;
	}
	
	public JTextField getJtMailSender() {
		return jtMailSender;
	}

	public JPasswordField getJtPassword() {
		return jtPassword;
	}

	/**
	 * 得到jlSmtp 属性
	 * @return jlSmtp 属性值
	 */
	public JLabel getJlSmtp() {
		return jlSmtp;
	}

	/**
	 * 设置jlSmtp属性值
	 * @param jlSmtp jlSmtp属性值
	 */
	public void setJlSmtp(JLabel jlSmtp) {
		this.jlSmtp = jlSmtp;
	}

	/**
	 * 得到jtSmtp 属性
	 * @return jtSmtp 属性值
	 */
	public JTextField getJtSmtp() {
		return jtSmtp;
	}

	/**
	 * 设置jtSmtp属性值
	 * @param jtSmtp jtSmtp属性值
	 */
	public void setJtSmtp(JTextField jtSmtp) {
		// saveEmailConfig reads the SMTP value through this field, so a replacement field is the
		// one whose text gets saved.
		this.jtSmtp = jtSmtp;
	}

	public SetSendTrapUi getUi() {
		return ui;
	}

	/**
	 * Does not re-read components from the new UI; the old references and listeners stay in place.
	 */
	public void setUi(SetSendTrapUi ui) {
		this.ui = ui;
	}

	/**
	 * Changes only this reference; the add listeners built in initListener keep the list they were
	 * given.
	 */
	public void setAdmList(final JList admList) {
		this.admList = admList;
	}

	public void setDld(final DefaultListModel dld) {
		this.dld = dld;
	}

	public void setFrame(final JFrame frame) {
		this.frame = frame;
	}

	public void setJbAddEmail(final JButton jbAddEmail) {
		this.jbAddEmail = jbAddEmail;
	}

	public void setJbAddPho(final JButton jbAddPho) {
		this.jbAddPho = jbAddPho;
	}

	public void setJbCancel(final JButton jbCancel) {
		this.jbCancel = jbCancel;
	}

	public void setJbDelEmail(final JButton jbDelEmail) {
		this.jbDelEmail = jbDelEmail;
	}

	public void setJbDelPho(final JButton jbDelPho) {
		this.jbDelPho = jbDelPho;
	}

	public void setJbOk(final JButton jbOk) {
		this.jbOk = jbOk;
	}

	public void setJlNewMail1(final JLabel jlNewMail1) {
		this.jlNewMail1 = jlNewMail1;
	}

	public void setJlNewMail2(final JLabel jlNewMail2) {
		this.jlNewMail2 = jlNewMail2;
	}

	public void setJlNewMail3(final JLabel jlNewMail3) {
		this.jlNewMail3 = jlNewMail3;
	}

	public void setJlNewMail4(final JLabel jlNewMail4) {
		this.jlNewMail4 = jlNewMail4;
	}

	public void setJlNewPho1(final JLabel jlNewPho1) {
		this.jlNewPho1 = jlNewPho1;
	}

	public void setJlNewPho2(final JLabel jlNewPho2) {
		this.jlNewPho2 = jlNewPho2;
	}

	public void setJlNewPho3(final JLabel jlNewPho3) {
		this.jlNewPho3 = jlNewPho3;
	}

	public void setJlNewPho4(final JLabel jlNewPho4) {
		this.jlNewPho4 = jlNewPho4;
	}

	public void setJpAddNew(final JPanel jpAddNew) {
		this.jpAddNew = jpAddNew;
	}

	public void setJpAddReceptor(final JPanel jpAddReceptor) {
		this.jpAddReceptor = jpAddReceptor;
	}

	public void setJpUser(final JPanel jpUser) {
		this.jpUser = jpUser;
	}

	public void setJscList(final JScrollPane jscList) {
		this.jscList = jscList;
	}

	public void setJtMailSender(JTextField jtMailSender) {
		this.jtMailSender = jtMailSender;
	}

	public void setJtNewMail1(final JTextField jtNewMail1) {
		this.jtNewMail1 = jtNewMail1;
	}

	public void setJtNewMail2(final JTextField jtNewMail2) {
		this.jtNewMail2 = jtNewMail2;
	}

	public void setJtNewMail3(final JTextField jtNewMail3) {
		this.jtNewMail3 = jtNewMail3;
	}

	public void setJtNewMail4(final JTextField jtNewMail4) {
		this.jtNewMail4 = jtNewMail4;
	}

	public void setJtNewPho1(final JTextField jtNewPho1) {
		this.jtNewPho1 = jtNewPho1;
	}

	public void setJtNewPho2(final JTextField jtNewPho2) {
		this.jtNewPho2 = jtNewPho2;
	}

	public void setJtNewPho3(final JTextField jtNewPho3) {
		this.jtNewPho3 = jtNewPho3;
	}

	public void setJtNewPho4(final JTextField jtNewPho4) {
		this.jtNewPho4 = jtNewPho4;
	}

	public void setJtPassword(JPasswordField jtPassword) {
		this.jtPassword = jtPassword;
	}

	/**
	 * The listeners keep the old table, so swapping it here does not change what the buttons act
	 * on.
	 */
	public void setMailTable(final JTable mailTable) {
		this.mailTable = mailTable;
	}

	public void setMailTableModel(
			final MailTableModel mailTableModel) {
		this.mailTableModel = mailTableModel;
	}

	/**
	 * Only replaces the stored reference; nothing in this class reads main apart from its getter.
	 */
	public void setMain(final UserModuleMgr main) {
		this.main = main;
	}

	public void setMessageTable(final JTable messageTable) {
		this.messageTable = messageTable;
	}

	public void setMessageTableModel(
			final MessageTableModel messageTableModel) {
		this.messageTableModel = messageTableModel;
	}

	public void setTbAdm(final TitledBorder tbAdm) {
		this.tbAdm = tbAdm;
	}

	public void setTbNew(final TitledBorder tbNew) {
		this.tbNew = tbNew;
	}

	/**
	 * Replaces the stored border only; the panel that showed the old border is not updated.
	 */
	public void setTbRec(final TitledBorder tbRec) {
		this.tbRec = tbRec;
	}
}
