/*
 * Builds a Swing panel for alarm email settings: sender address, password and SMTP server fields,
 * a list of all users, and a table of mail recipients with an editable level column. The
 * constructor runs initUI, initModel and initEmailConfig in that order. The first creates and lays
 * out the components and attaches the button listeners. The second installs the list and table
 * models and fills the user list, and the third copies sender values and recipient rows from an
 * XML file into the fields and table model. reload later refreshes only the sender fields from the
 * shared EmailSystemIF instance, while the getters and setters just read or swap field references.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.EmailSystem;
import cn.com.cysavo.netmgr.alarm.email.EmailSystemIF;
import cn.com.cysavo.netmgr.alarm.email.model.MailTableModel;
import cn.com.cysavo.netmgr.alarm.email.model.MessageTableModel;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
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

public class SetMailUi extends JPanel {
	private static String CONFIG_FILE_PATH = "./conf/email.conf";
	/**
	 * Obtained once during field initialization, before the constructor body runs; reload reads
	 * the sender address, password and mail server from it, and setEmailSys changes which instance
	 * later reload calls read.
	 */
	private EmailSystemIF emailSys= EmailSystem.getInstance();
	/*Email Sender ConfigDetail*/
	private JPanel jpMailSender;
	
	/*administrator ConfigDetail*/
	private JPanel jpUser;
	
	/*Other address receive user information and othermail list*/
	private JPanel jpAddReceptor;
	/**
	 * Shows every user returned by the user management interface once initModel sets its model;
	 * initListener passes this same list object to the add-mail and add-phone listeners.
	 */
	private JList admList;
	private JScrollPane jscList;
	
	private TitledBorder tbSender;
	private TitledBorder tbAdm;
	private TitledBorder tbNew;
	private TitledBorder tbRec;
	
	private JButton jbAddEmail;
	private JButton jbDelEmail;
	private JButton jbAddOtherEmail;
	private JButton jbAddPho;
	private JButton jbDelPho;
	
	private JLabel jlMailSender;
	private JLabel jlPassword;
	
	private JLabel jlNewMail1;
	private JLabel jlNewMail2;
	private JLabel jlNewMail3;
	private JLabel jlNewMail4;
	
	private JTextField jtMailSender;
	private JPasswordField jtPassword;
	
	private JTextField jtNewMail1;
	private JTextField jtNewMail2;
	private JTextField jtNewMail3;
	private JTextField jtNewMail4;
	
	private JLabel jlNewPho1;
	private JLabel jlNewPho2;
	private JLabel jlNewPho3;
	private JLabel jlNewPho4;
	private JLabel jlSmtp;
	private JTextField jtSmtp;
	
	private JTextField jtNewPho1;
	private JTextField jtNewPho2;
	private JTextField jtNewPho3;
	private JTextField jtNewPho4;
	
	private DefaultListModel dld;
	
	private UserManagementIF userModel;
	/**
	 * initModel replaces this instance with a fresh one and installs that on mailTable, so
	 * initEmailConfig, which runs afterwards, adds its rows to the replacement and not to the
	 * object created here.
	 */
	private MailTableModel mailTableModel=new MailTableModel();
	private MessageTableModel messageTableModel=new MessageTableModel();
	private JTable mailTable;
	private JTable messageTable;
	
	private MyListCellRenderer mycell;
	/**
	 * The toolbars and jpMail are created with the panel itself, so initUI only fills and arranges
	 * them.
	 */
	private JToolBar mailToolBar=new JToolBar();
	private JToolBar messageToolBar=new JToolBar();
	private JPanel jpMail=new JPanel();
	/**
	 * Icons are loaded once per panel; icon_add is shared by both add buttons and icon_delete by
	 * both delete buttons.
	 */
	private ImageIcon icon_add=AlarmImagesResources.getImageIcon("add.png");
	private ImageIcon icon_delete=AlarmImagesResources.getImageIcon("delete.png");
	private ImageIcon icon_addOther=AlarmImagesResources.getImageIcon("addOther.jpg");
	
	/**
	 * Creates and lays out the components; it must run before initModel, which sets models on
	 * admList and mailTable created here. Because it ends with initListener, calling it a second
	 * time builds new components and wires fresh listeners to them.
	 */
	public void initUI() {
		/*Email Sender ConfigDetail*/
		jpMailSender=new JPanel();
		tbSender=new TitledBorder(PropertySet.getInstance().getLanProperty("Sender"));
		jpMailSender.setBorder(tbSender);
	
		jlMailSender=new JLabel(PropertySet.getInstance().getLanProperty("Email Address"));
		jlPassword=new JLabel(PropertySet.getInstance().getLanProperty("Password"));
		jtMailSender=new JTextField();
		jtPassword=new JPasswordField();
	
		jlSmtp=new JLabel(PropertySet.getInstance().getLanProperty("Smtp Server"));
		jtSmtp=new JTextField();
		// Preferred and minimum sizes are both fixed at 150 by 20, so GridBagLayout keeps the
		// fields at that size even when it falls back to minimum sizes in a tight container.
		jtSmtp.setPreferredSize(new Dimension(150,20));
		jtSmtp.setMinimumSize(new Dimension(150,20));
		jtMailSender.setPreferredSize(new Dimension(150,20));
		jtMailSender.setMinimumSize(new Dimension(150,20));
		jtPassword.setPreferredSize(new Dimension(150,20));
		jtPassword.setMinimumSize(new Dimension(150,20));
		
		jpMailSender.setLayout(new GridBagLayout());
		// One constraints object is reused for all six cells, so the insets of 5 on the left and 8
		// below carry over unchanged. Tracing gridx and gridwidth gives row 0 as email label in
		// columns 0 to 1, field 2 to 4, password label 5 to 6 and field 7 to 9, and row 1 as SMTP
		// label 0 to 1 and field 2 to 4.
		GridBagConstraints c=new GridBagConstraints();
		c.gridx=0;
		c.gridy=0;
		c.insets=new Insets(0,5,8,0);
		c.gridheight=1;
		c.gridwidth=2;
		jpMailSender.add(jlMailSender,c);
		c.gridwidth=3;
		c.gridx=2;
		jpMailSender.add(jtMailSender,c);
		c.gridx=5;
		c.gridwidth=2;
		jpMailSender.add(jlPassword,c);
		c.gridx=7;
		c.gridwidth=3;
		jpMailSender.add(jtPassword,c);
		c.gridx=0;
		c.gridy=1;
		c.gridwidth=2;
		jpMailSender.add(jlSmtp,c);
		c.gridwidth=3;
		c.gridx=2;
		jpMailSender.add(jtSmtp,c);
		
		/*administrator ConfigDetail*/
		admList=new JList();// lists all existing users
		mycell=new MyListCellRenderer();
		jscList=new JScrollPane(admList);
		jbAddEmail=new JButton();
		jbAddEmail.setToolTipText(PropertySet.getInstance().getLanProperty("Add"));
		jbAddEmail.setIcon(icon_add);
		// Every toolbar button gets the same fixed 50 by 20 size and shows only an icon, with its
		// text carried by the localized tooltip.
		jbAddEmail.setPreferredSize(new Dimension(50,20));
		jbAddEmail.setMinimumSize(new Dimension(50,20));
		jbAddPho=new JButton();
		jbAddPho.setToolTipText(PropertySet.getInstance().getLanProperty("Add"));
		jbAddPho.setIcon(icon_add);
		jbAddPho.setPreferredSize(new Dimension(50,20));
		jbAddPho.setMinimumSize(new Dimension(50,20));
		jbDelEmail=new JButton();
		jbDelEmail.setToolTipText(PropertySet.getInstance().getLanProperty("Delete"));
		jbDelEmail.setIcon(icon_delete);
		jbDelEmail.setPreferredSize(new Dimension(50,20));
		jbDelEmail.setMinimumSize(new Dimension(50,20));
		jbAddOtherEmail=new JButton();
		jbAddOtherEmail.setToolTipText(PropertySet.getInstance().getLanProperty("AddOther"));
		jbAddOtherEmail.setIcon(icon_addOther);
		jbAddOtherEmail.setPreferredSize(new Dimension(50,20));
		jbAddOtherEmail.setMinimumSize(new Dimension(50,20));
		jbDelPho=new JButton();
		jbDelPho.setToolTipText(PropertySet.getInstance().getLanProperty("Delete"));
		jbDelPho.setIcon(icon_delete);
		jbDelPho.setPreferredSize(new Dimension(50,20));
		jbDelPho.setMinimumSize(new Dimension(50,20));
		
		/*Other address receive user information and othermail list*/
		jlNewMail1=new JLabel(PropertySet.getInstance().getLanProperty("NewMail1"));
		jlNewMail2=new JLabel(PropertySet.getInstance().getLanProperty("NewMail2"));
		jlNewMail3=new JLabel(PropertySet.getInstance().getLanProperty("NewMail3"));
		jlNewMail4=new JLabel(PropertySet.getInstance().getLanProperty("NewMail4"));
		jlNewPho1=new JLabel(PropertySet.getInstance().getLanProperty("NewPhone1"));
		jlNewPho2=new JLabel(PropertySet.getInstance().getLanProperty("NewPhone2"));
		jlNewPho3=new JLabel(PropertySet.getInstance().getLanProperty("NewPhone3"));
		jlNewPho4=new JLabel(PropertySet.getInstance().getLanProperty("NewPhone4"));
		jpUser=new JPanel();
		jpAddReceptor=new JPanel();
		jtNewMail1=new JTextField();
		jtNewMail1.setPreferredSize(new Dimension(150,20));
		jtNewMail1.setMinimumSize(new Dimension(150,20));
		jtNewMail2=new JTextField();
		jtNewMail2.setPreferredSize(new Dimension(150,20));
		jtNewMail2.setMinimumSize(new Dimension(150,20));
		jtNewMail3=new JTextField();
		jtNewMail3.setPreferredSize(new Dimension(150,20));
		jtNewMail3.setMinimumSize(new Dimension(150,20));
		jtNewMail4=new JTextField();
		jtNewMail4.setPreferredSize(new Dimension(150,20));
		jtNewMail4.setMinimumSize(new Dimension(150,20));
		jtNewPho1=new JTextField();
		jtNewPho1.setPreferredSize(new Dimension(120,20));
		jtNewPho1.setMinimumSize(new Dimension(120,20));
		jtNewPho2=new JTextField();
		jtNewPho2.setPreferredSize(new Dimension(120,20));
		jtNewPho2.setMinimumSize(new Dimension(120,20));
		jtNewPho3=new JTextField();
		jtNewPho3.setPreferredSize(new Dimension(120,20));
		jtNewPho3.setMinimumSize(new Dimension(120,20));
		jtNewPho4=new JTextField();
		jtNewPho4.setPreferredSize(new Dimension(120,20));
		jtNewPho4.setMinimumSize(new Dimension(120,20));
		
		tbAdm=new TitledBorder(PropertySet.getInstance().getLanProperty("Administrator"));
		
		tbNew=new TitledBorder(PropertySet.getInstance().getLanProperty("Other Receptor"));
		
		tbRec = new TitledBorder(PropertySet.getInstance()
				.getLanProperty("Receptor"));
		
		
		// The 550 pixel sender panel matches the row below it: jpUser at 185 plus jpAddReceptor at
		// 365 gives 185 + 365 = 550.
		jpMailSender.setPreferredSize(new Dimension(550,85));
		jpMailSender.setMinimumSize(new Dimension(550,85));

		
		jpUser.setBorder(tbAdm);
		jpUser.setPreferredSize(new Dimension(185,300));
		jpUser.setMinimumSize(new Dimension(185,300));
		
		jpAddReceptor.setBorder(tbRec);
		jpAddReceptor.setPreferredSize(new Dimension(365,300));
		jpAddReceptor.setMinimumSize(new Dimension(365,300));
		
		
		
		// jpUser keeps JPanel's default FlowLayout, so the list's scroll pane sits at this fixed
		// 130 by 260 size inside the 185 by 300 bordered panel.
		jscList.setPreferredSize(new Dimension(130,260));
		jscList.setMinimumSize(new Dimension(130,260));
		jpUser.add(jscList);

		
	
	
		// A left FlowLayout replaces the toolbar's own layout so the buttons line up from the left
		// at their preferred 50 by 20 size.
		mailToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		mailToolBar.add(jbAddEmail);
		mailToolBar.add(jbDelEmail);
		mailToolBar.add(jbAddOtherEmail);
		messageToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		messageToolBar.add(jbAddPho);
		messageToolBar.add(jbDelPho);
		// The toolbar sits on top and the scrolled table takes all remaining space; wrapping the
		// table in a JScrollPane is also what makes its column header appear.
		jpMail.setLayout(new BorderLayout());
		jpMail.add(mailToolBar,BorderLayout.NORTH);
		
		mailTable = new JTable();
		JScrollPane scrollPane = new JScrollPane(mailTable);
		jpMail.add(scrollPane, BorderLayout.CENTER);
		
		// A one-cell GridLayout stretches jpMail to fill the whole receptor panel inside its
		// titled border.
		jpAddReceptor.setLayout(new GridLayout(1,1));
		jpAddReceptor.add(jpMail);
		
		// A fresh constraints object resets insets to zero. The sender panel spans columns 0 to 5
		// on row 0, jpUser covers columns 0 to 1 on rows 1 to 10, and jpAddReceptor covers columns
		// 2 to 5 on the same rows.
		setLayout(new GridBagLayout());
		c=new GridBagConstraints();
		c.gridx=0;
		c.gridy=0;
		c.gridwidth=6;
		c.gridheight=1;
		add(jpMailSender, c);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.gridheight = 10;
		add(jpUser, c);
		c.gridx = 2;
		c.gridwidth = 4;
		add(jpAddReceptor, c);
		c.gridwidth = 6;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 11;
		
		c.gridx = 4;
		c.gridy = 14;
		c.gridwidth = 1;
		c.gridheight = 1;
		
		c.gridx = 5;

		initListener();
	}
	
	/**
	 * Each listener receives the admList and table references current at this call, so later
	 * replacing them through the setters does not reach the listeners. Swing keeps every added
	 * listener, so a second call makes one click run two listeners per button.
	 */
	public void initListener(){
		jbAddEmail.addActionListener(new AddMailListener(admList,mailTable));
		jbDelEmail.addActionListener(new DelMailListener(mailTable));
		jbAddOtherEmail.addActionListener(new AddOtherMailListener(mailTable));
		jbAddPho.addActionListener(new AddPhoneListener(admList,messageTable));
		jbDelPho.addActionListener(new DelPhoneListener(messageTable));
	}
	
	public void saveEmailConfig(){
	}
	
	/**
	 * Reads the sender email, password and SMTP server from ./conf/trapSetting.xml with dom4j,
	 * using an empty string for any missing element. It then turns each
	 * trapSetting/email/eusers/user element into a table row. For example, a user element with
	 * name "ops" and condition "WARN" becomes a row whose level cell is then set to "WARN".
	 */
	private void initEmailConfig(){
		File inputXml = new File("./conf/trapSetting.xml"); 
		SAXReader saxReader = new SAXReader();
		// keep external entities from being resolved while parsing the config
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// If the parser rejects a feature, the trace is printed and parsing still goes ahead
			// with the reader's default entity handling.
			e.printStackTrace();
		}
		try { 
			// The relative path resolves against the process working directory. If reading or
			// parsing fails, the catch below leaves the three fields and the table as they were.
			Document doc = saxReader.read(inputXml); 
 			Node mailnode = doc.selectSingleNode("trapSetting/email/mail");
 			String mail = "";
 			if (mailnode != null){
 				mail = mailnode.getText();
 			}
 			Node passnode = doc.selectSingleNode("trapSetting/email/password");
 			String password = "";
 			if (passnode != null){
 				password = passnode.getText();
 			}
 			Node smtpnode = doc.selectSingleNode("trapSetting/email/smtp");
 			String smtp = "";
 			if (smtpnode != null){
 				smtp = smtpnode.getText();
 			}
 			jtMailSender.setText(mail);
 			jtPassword.setText(password);
 			jtSmtp.setText(smtp);
 			// selectNodes returns a raw list of nodes, and every match of this path of element
 			// steps is an Element, which is what makes the unchecked cast hold.
 			List<Element> usersEles = (List) doc.selectNodes("trapSetting/email/eusers/user");
 			for (Element ele: usersEles) {
 				// attributeValue yields null for an absent attribute, so a user element lacking
 				// one passes null into the User and into the level cell.
 				String name = ele.attributeValue("name");
 				String mailAddr = ele.attributeValue("mailAddr");
 				String condition = ele.attributeValue("condition");
 				mailTableModel.addMail(new User(name, mailAddr, condition));
 				// Writes the condition into column 2 of the last row, the level column whose
 				// editor initModel set to the four-level combo box.
 				mailTableModel.setValueAt(condition, mailTableModel.getRowCount()-1, 2);
 			}
		} catch (DocumentException e) {
			// A parse failure is only printed; construction still completes and leaves the panel
			// usable, with whatever the fields and table held before.
			e.printStackTrace();
		}
	}
	
	/**
	 * Must run after initUI, which creates admList, mailTable and mycell, and before
	 * initEmailConfig, because it replaces mailTableModel. Column indexes 0, 1 and 2 require the
	 * model to report at least three columns.
	 */
	public void initModel(){

		dld = new DefaultListModel();
		admList.setModel(dld);
		admList.setCellRenderer(mycell);
		mailTableModel=new MailTableModel();
		mailTable.setModel(mailTableModel);
		// Minimum widths of 100 and 140 keep the first two columns at 240 pixels or more even when
		// the receptor panel is narrow.
		TableColumn tc0 = mailTable.getColumnModel().getColumn(0);
		tc0.setPreferredWidth(100);
		tc0.setMinWidth(100);
		TableColumn tc1 = mailTable.getColumnModel().getColumn(1);
		tc1.setPreferredWidth(140);
		tc1.setMinWidth(140);
		TableColumn LevelColumn=mailTable.getColumnModel().getColumn(2);
		// Editing a level cell offers only these four strings; values read from the XML file are
		// stored as they are and need not be one of them.
		JComboBox comboBox=new JComboBox();
		comboBox.addItem("INFO");
		comboBox.addItem("WARN");
		comboBox.addItem("ERROR");
		comboBox.addItem("FATAL");
		LevelColumn.setCellEditor(new DefaultCellEditor(comboBox));
		
		userModel = UserModuleMgr.getUserManagementIF();
		// Adds each user in the order of the returned array, and the mycell renderer decides how
		// each entry is displayed.
		for (int i = 0; i < userModel.getAllUsers().length; i++) {
			dld.addElement(userModel.getAllUsers()[i]);
		}
	}
	/**
	 * Overwrites the three sender fields with the current values from emailSys, discarding any
	 * unsaved edits; the user list and recipient table are left untouched.
	 */
	public void reload() {
		jtMailSender.setText(emailSys.getCurSenderEmail());
		jtPassword.setText(emailSys.getCurSenderPassword());
		jtSmtp.setText(emailSys.getCurMailServer());
	}
	/**
	 * The order matters: components first, then models, then file contents, since each step uses
	 * objects created by the one before.
	 */
	public SetMailUi() {
		initUI();
		initModel();
		initEmailConfig();
	}

	public JList getAdmList() {
		return admList;
	}
	
	/**
	 * Like the other setters here, this only replaces the field; the component already added to
	 * the panel and the reference held by the listeners stay the old object.
	 */
	public void setAdmList(JList admList) {
		this.admList = admList;
	}
	
	public DefaultListModel getDld() {
		return dld;
	}
	
	public void setDld(DefaultListModel dld) {
		this.dld = dld;
	}
	
	public JButton getJbAddEmail() {
		return jbAddEmail;
	}
	
	public void setJbAddEmail(JButton jbAddEmail) {
		this.jbAddEmail = jbAddEmail;
	}
	
	public JButton getJbAddOtherEmail() {
		return jbAddOtherEmail;
	}
	
	public void setJbAddOtherEmail(JButton jbAddOtherEmail) {
		this.jbAddOtherEmail = jbAddOtherEmail;
	}
	
	public JButton getJbAddPho() {
		return jbAddPho;
	}
	
	public void setJbAddPho(JButton jbAddPho) {
		this.jbAddPho = jbAddPho;
	}
	
	public JButton getJbDelEmail() {
		return jbDelEmail;
	}
	
	public void setJbDelEmail(JButton jbDelEmail) {
		this.jbDelEmail = jbDelEmail;
	}
	
	public JButton getJbDelPho() {
		return jbDelPho;
	}
	
	public void setJbDelPho(JButton jbDelPho) {
		this.jbDelPho = jbDelPho;
	}
	
	public JLabel getJlNewMail1() {
		return jlNewMail1;
	}
	
	public void setJlNewMail1(JLabel jlNewMail1) {
		this.jlNewMail1 = jlNewMail1;
	}
	
	public JLabel getJlNewMail2() {
		return jlNewMail2;
	}
	
	public void setJlNewMail2(JLabel jlNewMail2) {
		this.jlNewMail2 = jlNewMail2;
	}
	
	public JLabel getJlNewMail3() {
		return jlNewMail3;
	}
	
	public void setJlNewMail3(JLabel jlNewMail3) {
		this.jlNewMail3 = jlNewMail3;
	}
	
	public JLabel getJlNewMail4() {
		return jlNewMail4;
	}
	
	public void setJlNewMail4(JLabel jlNewMail4) {
		this.jlNewMail4 = jlNewMail4;
	}
	
	public JLabel getJlNewPho1() {
		return jlNewPho1;
	}
	
	public void setJlNewPho1(JLabel jlNewPho1) {
		this.jlNewPho1 = jlNewPho1;
	}
	
	public JLabel getJlNewPho2() {
		return jlNewPho2;
	}
	
	public void setJlNewPho2(JLabel jlNewPho2) {
		this.jlNewPho2 = jlNewPho2;
	}
	
	public JLabel getJlNewPho3() {
		return jlNewPho3;
	}
	
	public void setJlNewPho3(JLabel jlNewPho3) {
		this.jlNewPho3 = jlNewPho3;
	}
	
	public JLabel getJlNewPho4() {
		return jlNewPho4;
	}
	
	public void setJlNewPho4(JLabel jlNewPho4) {
		this.jlNewPho4 = jlNewPho4;
	}
	
	public JPanel getJpAddReceptor() {
		return jpAddReceptor;
	}
	
	public void setJpAddReceptor(JPanel jpAddReceptor) {
		this.jpAddReceptor = jpAddReceptor;
	}
	
	public JPanel getJpUser() {
		return jpUser;
	}
	
	/**
	 * Does the same assignment as setJpUser.
	 */
	public void set0JpUser(JPanel jpUser) {
		this.jpUser = jpUser;
	}
	
	public JScrollPane getJscList() {
		return jscList;
	}
	
	public void setJscList(JScrollPane jscList) {
		this.jscList = jscList;
	}
	
	
	public JTextField getJtNewMail1() {
		return jtNewMail1;
	}
	
	public void setJtNewMail1(JTextField jtNewMail1) {
		this.jtNewMail1 = jtNewMail1;
	}
	
	public JTextField getJtNewMail2() {
		return jtNewMail2;
	}
	
	public void setJtNewMail2(JTextField jtNewMail2) {
		this.jtNewMail2 = jtNewMail2;
	}
	
	public JTextField getJtNewMail3() {
		return jtNewMail3;
	}
	
	public void setJtNewMail3(JTextField jtNewMail3) {
		this.jtNewMail3 = jtNewMail3;
	}
	
	public JTextField getJtNewMail4() {
		return jtNewMail4;
	}
	
	public void setJtNewMail4(JTextField jtNewMail4) {
		this.jtNewMail4 = jtNewMail4;
	}
	
	public JTextField getJtNewPho1() {
		return jtNewPho1;
	}
	
	public void setJtNewPho1(JTextField jtNewPho1) {
		this.jtNewPho1 = jtNewPho1;
	}
	
	public JTextField getJtNewPho2() {
		return jtNewPho2;
	}
	
	public void setJtNewPho2(JTextField jtNewPho2) {
		this.jtNewPho2 = jtNewPho2;
	}
	
	public JTextField getJtNewPho3() {
		return jtNewPho3;
	}
	
	public void setJtNewPho3(JTextField jtNewPho3) {
		this.jtNewPho3 = jtNewPho3;
	}
	
	public JTextField getJtNewPho4() {
		return jtNewPho4;
	}
	
	public void setJtNewPho4(JTextField jtNewPho4) {
		this.jtNewPho4 = jtNewPho4;
	}
	
	public MailTableModel getMailTableModel() {
		return mailTableModel;
	}
	
	/**
	 * The new model is not installed on mailTable, which keeps showing the model set in initModel.
	 */
	public void setMailTableModel(MailTableModel mailTableModel) {
		this.mailTableModel = mailTableModel;
	}

	/**
	 * Returns the same object as getUserModel.
	 */
	public UserManagementIF getMain() {
		return userModel;
	}

	public TitledBorder getTbAdm() {
		return tbAdm;
	}

	public void setTbAdm(TitledBorder tbAdm) {
		this.tbAdm = tbAdm;
	}

	public TitledBorder getTbNew() {
		return tbNew;
	}

	public void setTbNew(TitledBorder tbNew) {
		this.tbNew = tbNew;
	}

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

	public JPasswordField getJtPassword() {
		return jtPassword;
	}

	public EmailSystemIF getEmailSys() {
		return emailSys;
	}

	/**
	 * Takes effect on the next reload call; fields already filled keep their text.
	 */
	public void setEmailSys(EmailSystemIF emailSys) {
		this.emailSys = emailSys;
	}

	public JLabel getJlMailSender() {
		return jlMailSender;
	}

	public void setJlMailSender(JLabel jlMailSender) {
		this.jlMailSender = jlMailSender;
	}

	public JLabel getJlPassword() {
		return jlPassword;
	}

	public void setJlPassword(JLabel jlPassword) {
		this.jlPassword = jlPassword;
	}

	public JLabel getJlSmtp() {
		return jlSmtp;
	}

	public void setJlSmtp(JLabel jlSmtp) {
		this.jlSmtp = jlSmtp;
	}

	public JTextField getJtSmtp() {
		return jtSmtp;
	}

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

	public void setUserModel(UserManagementIF userModel) {
		this.userModel = userModel;
	}

	public void setJpUser(JPanel jpUser) {
		this.jpUser = jpUser;
	}

	public void setJtMailSender(JTextField jtMailSender) {
		this.jtMailSender = jtMailSender;
	}

	public void setJtPassword(JPasswordField jtPassword) {
		this.jtPassword = jtPassword;
	}

}
