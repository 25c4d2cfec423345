/*
 * Builds a Swing panel for choosing administrators and keeping a table of message recipients, each
 * with an alert level. The constructor runs initUI, initModel and initMessageConfig in that order,
 * and the order matters. initUI creates the components, lays them out and attaches the button
 * listeners. initModel binds the list and table models and fills the administrator list from the
 * user management interface. initMessageConfig then reads recipients from ./conf/trapSetting.xml
 * into the table model that initModel bound. The accessors below only swap fields; they don't
 * rebuild the layout, models or listeners that were wired during construction.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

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
import java.io.File;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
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
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Panel whose left part is a scrolling administrator list and whose right part is a toolbar plus
 * recipient table, placed side by side with GridBagLayout.
 */
public class SetMessageUi extends JPanel{

	private JPanel jpUser;
	private JPanel jpAddReceptor;
	private JList admList;
	private JScrollPane jscList;
	private TitledBorder tbSender;
	private TitledBorder tbAdm;
	private TitledBorder tbRec;
	private TitledBorder tbNew;
	private JButton jbAddPho;
	private JButton jbDelPho;
	private JButton jbAddOtherPho;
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
	/**
	 * List model that holds the User objects returned by getAllUsers; mycell renders them in
	 * admList.
	 */
	private DefaultListModel dld;
	private UserManagementIF userModel;
	private MailTableModel mailTableModel = new MailTableModel();
	/**
	 * This first instance is replaced in initModel, so the model that messageTable shows and that
	 * initMessageConfig fills is the one created there.
	 */
	private MessageTableModel messageTableModel = new MessageTableModel();
	private JTable messageTable;
	private MyListCellRenderer mycell;
	private JToolBar mailToolBar = new JToolBar();
	private JToolBar messageToolBar = new JToolBar();
	private JPanel jpMail = new JPanel();
	private JPanel jpMessage = new JPanel();
	/**
	 * Field initializers run before the constructor body, so these icons are already loaded when
	 * initUI assigns them to the buttons.
	 */
	private ImageIcon icon_add = AlarmImagesResources
			.getImageIcon("add.png");
	private ImageIcon icon_delete = AlarmImagesResources
			.getImageIcon("delete.png");
	private ImageIcon icon_addOther = AlarmImagesResources
			.getImageIcon("addOther.jpg");

	/**
	 * Creates every component, sizes it, nests the panels and finally wires the listeners;
	 * initModel and initListener both depend on admList and messageTable created here.
	 */
	public void initUI() {
		GridBagConstraints c = new GridBagConstraints();
		admList = new JList();
		mycell = new MyListCellRenderer();
		jscList = new JScrollPane(admList);
		jbAddPho = new JButton();
		// Tooltip and label texts are looked up by key through PropertySet, so the shown words
		// depend on the loaded language properties.
		jbAddPho.setToolTipText(PropertySet.getInstance().getLanProperty("Add"));
		jbAddPho.setIcon(icon_add);
		// Preferred and minimum sizes are set to the same 50x20 so layout managers keep the button
		// from shrinking below that.
		jbAddPho.setPreferredSize(new Dimension(50, 20));
		jbAddPho.setMinimumSize(new Dimension(50, 20));
		jbDelPho = new JButton();
		jbDelPho.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Delete"));
		jbDelPho.setIcon(icon_delete);
		jbDelPho.setPreferredSize(new Dimension(50, 20));
		jbDelPho.setMinimumSize(new Dimension(50, 20));
		jbAddOtherPho = new JButton();
		jbAddOtherPho.setToolTipText(PropertySet.getInstance().getLanProperty(
				"AddOther"));
		jbAddOtherPho.setIcon(icon_addOther);
		jbAddOtherPho.setPreferredSize(new Dimension(50, 20));
		jbAddOtherPho.setMinimumSize(new Dimension(50, 20));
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
		jtNewMail1 = new JTextField();
		// Mail fields get a 150 pixel width and phone fields a 120 pixel width, each fixed as both
		// the preferred and the minimum size.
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
		// tbAdm titles the administrator panel and tbRec titles the recipient panel; tbNew is only
		// built here and exposed through accessors.
		tbAdm = new TitledBorder(PropertySet.getInstance().getLanProperty(
				"Administrator"));
		tbNew = new TitledBorder(PropertySet.getInstance().getLanProperty(
				"Other Receptor"));
		tbRec = new TitledBorder(PropertySet.getInstance().getLanProperty(
				"Receptor"));
		jpUser.setBorder(tbAdm);
		// The two side panels share a height of 300, and the widths 185 and 365 decide their
		// relative sizes in the grid.
		jpUser.setPreferredSize(new Dimension(185, 300));
		jpUser.setMinimumSize(new Dimension(185, 300));
		jpAddReceptor.setBorder(tbRec);
		jpAddReceptor.setPreferredSize(new Dimension(365, 300));
		jpAddReceptor.setMinimumSize(new Dimension(365, 300));
		// The list's scroll pane is 130x260, which fits inside the 185x300 titled administrator
		// panel.
		jscList.setPreferredSize(new Dimension(130, 260));
		jscList.setMinimumSize(new Dimension(130, 260));
		jpUser.add(jscList);

		// Left-aligned FlowLayout packs the three icon buttons at the start of the toolbar instead
		// of spreading them.
		messageToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		messageToolBar.add(jbAddPho);
		messageToolBar.add(jbDelPho);
		messageToolBar.add(jbAddOtherPho);
		jpMail.setLayout(new BorderLayout());
		jpMail.add(mailToolBar, BorderLayout.NORTH);
		jpMessage.setLayout(new BorderLayout());
		jpMessage.add(messageToolBar, BorderLayout.NORTH);
		messageTable = new JTable();
		// Wrapping the table in a scroll pane supplies the header row and scrolling once there are
		// more recipients than fit.
		JScrollPane jscrollPane = new JScrollPane(messageTable);
		jpMessage.add(messageToolBar, BorderLayout.NORTH);
		jpMessage.add(jscrollPane, BorderLayout.CENTER);
		// A 1x1 GridLayout makes jpMessage fill the whole titled recipient panel.
		jpAddReceptor.setLayout(new GridLayout(1,1));
		jpAddReceptor.add(jpMessage);
		c = new GridBagConstraints();
		// The panel's own layout is set before any add(…, c) call, so the constraints passed below
		// are used.
		setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 6;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 1;
		// jpUser covers columns 0 to 1 and rows 1 to 10, that is gridx 0, width 2, gridy 1, height
		// 10.
		c.gridwidth = 2;
		c.gridheight = 10;
		add(jpUser, c);
		// jpAddReceptor keeps gridy 1 and height 10 from above and covers columns 2 to 5, so both
		// panels sit in one row band.
		c.gridx = 2;
		c.gridwidth = 4;
		add(jpAddReceptor, c);
		// GridBagLayout copies the constraints when a component is added, so changing c from here
		// on does not move the two panels already placed.
		c.gridwidth = 6;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 11;
		c.gridx = 4;
		c.gridy = 14;

		c.gridwidth = 1;
		c.gridheight = 1;

		// Must run after the buttons, admList and messageTable exist, because the listeners get
		// those references at this point; later setters don't reach them.
		initListener();
	}

	/**
	 * Gives each toolbar button its handler. Only the add handler also gets the administrator
	 * list, since it needs the current selection there.
	 */
	public void initListener() {
		jbAddPho
				.addActionListener(new AddPhoneListener(admList, messageTable));
		jbDelPho.addActionListener(new DelPhoneListener(messageTable));
		jbAddOtherPho.addActionListener(new AddOtherMessageListener(
				messageTable));
	}

	/**
	 * Must run after initUI, because it dereferences admList and messageTable without any null
	 * check.
	 */
	public void initModel() {
		dld = new DefaultListModel();
		admList.setModel(dld);
		admList.setCellRenderer(mycell);
		messageTableModel = new MessageTableModel();
		// Column widths and the editor are set after setModel, because setting a model rebuilds
		// the column model and would drop earlier settings.
		messageTable.setModel(messageTableModel);
		// Column indexes 0, 1 and 2 require the table model to report at least three columns;
		// otherwise getColumn throws.
		TableColumn tc2 = messageTable.getColumnModel().getColumn(1);
		tc2.setPreferredWidth(140);
		tc2.setMinWidth(140);
		TableColumn tc3 = messageTable.getColumnModel().getColumn(0);
		tc3.setPreferredWidth(100);
		tc3.setMinWidth(100);
		// Column 2 is edited through this combo box, so the user can only pick one of these four
		// level strings; initMessageConfig writes the same column.
		JComboBox comboBox = new JComboBox();
		comboBox.addItem("INFO");
		comboBox.addItem("WARN");
		comboBox.addItem("ERROR");
		comboBox.addItem("FATAL");
		TableColumn LevelColumn = messageTable.getColumnModel().getColumn(2);
		LevelColumn.setCellEditor(new DefaultCellEditor(comboBox));

		userModel = UserModuleMgr.getUserManagementIF();
		// Users are appended in the order the array lists them; an empty array leaves the
		// administrator list empty.
		for (int i = 0; i < userModel.getAllUsers().length; i++) {
			dld.addElement(userModel.getAllUsers()[i]);
		}// 向列表模型中加入数据

	}

	/**
	 * Loads saved recipients into messageTableModel, so it must run after initModel has created
	 * and bound that model.
	 */
	public void initMessageConfig() {
		// The relative path is resolved against the process working directory, not against the
		// class location.
		File inputXml = new File("./conf/trapSetting.xml");
		SAXReader saxReader = new SAXReader();
		try {
			// keep external entities and DTDs out of the configuration file
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		try {
			// A missing file or malformed XML makes read throw before the loop, so no rows are
			// added and the table stays empty.
			Document doc = saxReader.read(inputXml);
			@SuppressWarnings("unchecked")
			List<Element> usersEles = (List) doc
					.selectNodes("trapSetting/message/musers/user");
			for (Element ele : usersEles) {
				// dom4j's attributeValue returns null for an attribute that is absent, so missing
				// name, telephone or condition values reach the User as null.
				String name = ele.attributeValue("name");
				String telephone = ele.attributeValue("telephone");
				String condition = ele.attributeValue("condition");
				User user = new User();
				// The User holds name, phone and level together, so one object carries a whole
				// recipient row into the table model.
				user.realName = name;
				user.telephone = telephone;
				user.level = condition;
				messageTableModel.addPhone(user);
				// The level is then written to the last row, column 2; for example, with three
				// rows after adding, that is row index 2.
				messageTableModel.setValueAt(condition,
						messageTableModel.getRowCount() - 1, 2);
			}

		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Build order is components, then models, then saved data; each step reads fields set by the
	 * one before.
	 */
	public SetMessageUi() {
		initUI();
		initModel();
		initMessageConfig();
	}

	public JList getAdmList() {
		return admList;
	}

	/**
	 * Replaces only the field; the scroll pane and the add listener keep showing and using the
	 * list created in initUI.
	 */
	public void setAdmList(JList admList) {
		this.admList = admList;
	}

	public DefaultListModel getDld() {
		return dld;
	}

	/**
	 * Replaces only the field; admList keeps the model that initModel gave it.
	 */
	public void setDld(DefaultListModel dld) {
		this.dld = dld;
	}

	public JButton getJbAddOtherPho() {
		return jbAddOtherPho;
	}

	public void setJbAddOtherPho(JButton jbAddOtherPho) {
		this.jbAddOtherPho = jbAddOtherPho;
	}

	public JButton getJbAddPho() {
		return jbAddPho;
	}

	public void setJbAddPho(JButton jbAddPho) {
		this.jbAddPho = jbAddPho;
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
	 * Writes the same field as setJpUser; the panel already added to the layout is not swapped
	 * out.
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

	public void setMailTableModel(MailTableModel mailTableModel) {
		this.mailTableModel = mailTableModel;
	}

	/**
	 * Returns the same object as getUserModel; it is set from UserModuleMgr once initModel has
	 * run.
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

	public JTable getMessageTable() {
		return messageTable;
	}

	/**
	 * Changes only the field; the panel, the scroll pane and the button listeners keep the table
	 * made in initUI.
	 */
	public void setMessageTable(JTable messageTable) {
		this.messageTable = messageTable;
	}

	public MessageTableModel getMessageTableModel() {
		return messageTableModel;
	}

	/**
	 * Changes only the field; messageTable keeps whatever model setModel last gave it.
	 */
	public void setMessageTableModel(MessageTableModel messageTableModel) {
		this.messageTableModel = messageTableModel;
	}

	public JTextField getJtMailSender() {
		return jtMailSender;
	}

	public JPasswordField getJtPassword() {
		return jtPassword;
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

	/**
	 * Shows the panel in a window of its own; pack sizes the frame from the preferred sizes set in
	 * initUI, and closing it ends the process.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.add(new SetMessageUi());
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

}
