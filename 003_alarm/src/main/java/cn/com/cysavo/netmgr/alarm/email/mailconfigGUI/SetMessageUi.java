/*
 * Builds the SMS alarm settings panel: a list of known users on the left and a table of phone
 * recipients with an alarm level per row on the right. The constructor lays out the components,
 * attaches button listeners to the list and table, installs the models, then loads recipient rows
 * from the same XML settings file the e-mail panel reads, using its message section. There are no
 * sender fields, so only the table model is exposed. A main method shows the panel alone in a
 * frame.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.model.MessageTableModel;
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
import java.io.File;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Panel for editing SMS alarm recipients, built in the same way as the e-mail settings panel.
 */
public class SetMessageUi extends JPanel {

	private static final long serialVersionUID = 1L;
	private JButton jbAddPho;
	private JButton jbDelPho;
	private JButton jbAddOtherPho;
	private JList admList;
	private  JTable messageTable;
	/**
	 * Replaced in initModel by the model actually attached to the table.
	 */
	private MessageTableModel messageTableModel = new MessageTableModel();


	private ImageIcon icon_add = AlarmImagesResources.getImageIcon("add.png");
	private ImageIcon icon_delete = AlarmImagesResources
			.getImageIcon("delete.png");
	private ImageIcon icon_addOther = AlarmImagesResources
			.getImageIcon("addOther.jpg");

	/**
	 * initMessageConfig must come after initModel so the loaded rows go into the model the table
	 * displays.
	 */
	public SetMessageUi() {
		initUI();
		initListener();
		initModel();
		initMessageConfig();
	}

	private void initUI() {
		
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

		JToolBar messageToolBar = new JToolBar();
		messageToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		jbAddPho = new JButton();
		jbAddPho.setToolTipText(PropertySet.getInstance().getLanProperty("Add"));
		jbAddPho.setIcon(icon_add);
		jbAddPho.setPreferredSize(new Dimension(50, 20));
		jbAddPho.setMinimumSize(new Dimension(50, 20));
		jbDelPho = new JButton();
		jbDelPho.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Delete"));
		jbDelPho.setIcon(icon_delete);
		jbDelPho.setPreferredSize(new Dimension(50, 20));
		jbDelPho.setMinimumSize(new Dimension(50, 20));
		jbAddOtherPho = new JButton();
		jbAddOtherPho.setToolTipText(PropertySet.getInstance()
				.getLanProperty("AddOther"));
		jbAddOtherPho.setIcon(icon_addOther);
		jbAddOtherPho.setPreferredSize(new Dimension(50, 20));
		jbAddOtherPho.setMinimumSize(new Dimension(50, 20));
		messageToolBar.add(jbAddPho);
		messageToolBar.add(jbDelPho);
		messageToolBar.add(jbAddOtherPho);

		messageTable = new JTable();
		JScrollPane jscrollPane = new JScrollPane(messageTable);

		JPanel jpMessage = new JPanel();
		jpMessage.setLayout(new BorderLayout());
		jpMessage.add(messageToolBar,BorderLayout.NORTH);
		jpMessage.add(jscrollPane,BorderLayout.CENTER);

		JPanel jpAddReceptor = new JPanel();
		TitledBorder tbRec = new TitledBorder(PropertySet.getInstance()
				.getLanProperty("Receptor"));
		jpAddReceptor.setBorder(tbRec);
		jpAddReceptor.setPreferredSize(new Dimension(365, 300));
		jpAddReceptor.setMinimumSize(new Dimension(365, 300));
		jpAddReceptor.setLayout(new GridLayout(1, 1));
		jpAddReceptor.add(jpMessage);

		// Components start at row 1 and use the same column spans as the lower row of the e-mail
		// panel; nothing is placed in row 0.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		c.gridheight = 10;
		add(jpUser, c);
		c.gridx = 2;
		c.gridwidth = 4;
		add(jpAddReceptor, c);
	}

	private void initListener() {
		// Each listener is handed the list and table components themselves.
		jbAddPho.addActionListener(new AddPhoneListener(admList, messageTable));
		jbDelPho.addActionListener(new DelPhoneListener(messageTable));
		jbAddOtherPho.addActionListener(new AddOtherMessageListener(messageTable));
	}

	private void initModel() {
		DefaultListModel dld = new DefaultListModel();
		MyListCellRenderer mycell = new MyListCellRenderer();
		((JList) admList).setModel(dld);
		((JList) admList).setCellRenderer(mycell);
		// Replaces the field's initial model instance.
		messageTableModel = new MessageTableModel();
		messageTable.setModel(messageTableModel);
		TableColumn tc2 = messageTable.getColumnModel().getColumn(1);
		tc2.setPreferredWidth(140);
		tc2.setMinWidth(140);
		TableColumn tc3 = messageTable.getColumnModel().getColumn(0);
		tc3.setPreferredWidth(100);
		tc3.setMinWidth(100);
		JComboBox LevelCombo = new JComboBox();
		LevelCombo.addItem("INFO");
		LevelCombo.addItem("WARN");
		LevelCombo.addItem("ERROR");
		LevelCombo.addItem("FATAL");
		// Column 2 holds the alarm level and is edited through a combo box with the four fixed
		// levels INFO, WARN, ERROR and FATAL.
		TableColumn LevelColumn = messageTable.getColumnModel().getColumn(2);
		LevelColumn.setCellEditor(new DefaultCellEditor(LevelCombo));
		UserManagementIF userModel = UserModuleMgr.getUserManagementIF();
		// Fills the list with the User objects from the user manager; getAllUsers is called again
		// on every pass.
		for (int i = 0; i < userModel.getAllUsers().length; i++) {
			dld.addElement(userModel.getAllUsers()[i]);
		}
	}

	private void initMessageConfig() {
		// Relative path, resolved against the process working directory.
		File inputXml = new File("./conf/trapSetting.xml");
		SAXReader saxReader = new SAXReader();
		// do not resolve external entities while reading the settings file
		try {
			// A feature the parser rejects is printed, and reading continues.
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
			List<Element> usersEles = doc
					.selectNodes("trapSetting/message/musers/user");
			// Each user element under message/musers becomes one table row; a missing attribute
			// yields null for that value.
			for (Element ele : usersEles) {
				String name = ele.attributeValue("name");
				String telephone = ele.attributeValue("telephone");
				String condition = ele.attributeValue("condition");
				// Built with the no-argument constructor and filled field by field: name goes to
				// realName and condition to level.
				User user = new User();
				user.realName = name;
				user.telephone = telephone;
				user.level = condition;
				messageTableModel.addPhone(user);
				// Writes the condition again into the level column of the row just added, found as
				// getRowCount() - 1.
				messageTableModel.setValueAt(condition,messageTableModel.getRowCount() - 1, 2);
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gives callers the live model so they can read the edited recipient rows.
	 */
	public MessageTableModel getMessageTableModel() {
		return messageTableModel;
	}

	/**
	 * Opens the panel alone in a frame; closing the frame ends the JVM.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.add(new SetMessageUi());
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

}
