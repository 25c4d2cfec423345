/*
 * Swing form that edits one SDT service entry stored as the user object of a tree node. show(node)
 * loads that Sdt's fields into the service ID field, the running-status combo and three
 * checkboxes. changeToTree reads them back, refuses a changed service ID that SiEditPane reports
 * as already used, writes the values into the same Sdt and passes the number change to SiEditPane.
 * The three buttons create new descriptor nodes for the selected node through SiEditPane. show
 * must run first, because changeToTree and every button use selectedNode.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.MultilingualServiceDesctiptor;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SdtServicePane extends JPanel implements ShowTreeNodeObjectIF,
		ActionListener {
	private JNumberField serviceIdJftf;
	private JButton addPrivateData, addMultilingualServiceNameDesctiptor,
			addPrivateDataSpecifierDescriptor;

	private SiEditPane siPane;
	private JComboBox runCbo;
	private JCheckBox caCbx, eitsfCbx, eitpffCbx;
	/**
	 * Set only by show, so it is null until a node has been shown; changeToTree or any add button
	 * used before that throws NullPointerException.
	 */
	private MyDefaultMutableTreeNode selectedNode;
	/**
	 * Used here only to look up the title of the duplicate-ID warning.
	 */
	private PropertySet languageSet = PropertySet.getInstance();

	public SdtServicePane(SiEditPane siPane) {
		this.siPane = siPane;
		createGUI();
	}

	protected void createGUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 20); // top left bottom right

		JLabel serviceId = new JLabel("Service ID");
		c.gridx = 0;
		c.gridy = 0;
		add(serviceId, c);
		serviceIdJftf = new JNumberField(5, 0, 65535);
		// service id is fixed for these device types
		if(siPane.deviceType == 1 || siPane.deviceType == 5 || siPane.deviceType == 4){
			serviceIdJftf.setEditable(false);			
		}
		serviceIdJftf.setToolTipText("0~65535");
		serviceIdJftf.setPreferredSize(new Dimension(100, 25));
		c.gridx = 1;
		add(serviceIdJftf, c);

		JLabel runLab = new JLabel("Running Status");
		c.gridx = 0;
		c.gridy = 1;
		add(runLab, c);
		// Item position equals the running_status code, so getRunningStatus returns the selected
		// index and setRunningStatus selects by the same number; inserting or reordering items
		// would change the stored codes.
		runCbo = new JComboBox();
		runCbo.setPreferredSize(new Dimension(225, 25));
		runCbo.addItem("0 (undefined)");
		runCbo.addItem("1 (not running)");
		runCbo.addItem("2 (starts in a few seconds)");
		runCbo.addItem("3 (pausing)");
		runCbo.addItem("4 (running)");
		runCbo.addItem("5 (service off-air)");
		runCbo.addItem("6 (reserved for future use)");
		runCbo.addItem("7 (reserved for future use)");
		c.gridx = 1;
		c.gridy = 1;
		add(runCbo, c);

		caCbx = new JCheckBox("Free CA Mode");
		c.gridx = 0;
		c.gridy = 2;
		add(caCbx, c);

		eitsfCbx = new JCheckBox("EIT Schedule Flag");
		c.gridx = 0;
		c.gridy = 3;
		add(eitsfCbx, c);

		eitpffCbx = new JCheckBox("EIT Present Following Flag");
		c.gridx = 0;
		c.gridy = 4;
		add(eitpffCbx, c);

		addPrivateData = new JButton("Add User Defined Descriptor");
		addPrivateData.addActionListener(this);
		c.gridx = 0;
		c.gridy = 5;
		add(addPrivateData, c);

		addMultilingualServiceNameDesctiptor = new JButton(
				"Add Multilingual Service Name Desctiptor");
		addMultilingualServiceNameDesctiptor.addActionListener(this);
		c.gridx = 0;
		c.gridy = 6;
		add(addMultilingualServiceNameDesctiptor, c);

		addPrivateDataSpecifierDescriptor = new JButton(
				"Add Private Data Specifier Descriptor");
		addPrivateDataSpecifierDescriptor.addActionListener(this);
		c.gridx = 0;
		c.gridy = 7;
		add(addPrivateDataSpecifierDescriptor, c);
	}

	/**
	 * Returns the Integer -2 when the new ID clashes, leaving the Sdt and program info untouched;
	 * otherwise it returns the updated Sdt, so callers must tell the outcomes apart by type.
	 * Example: with new program number 100, entering 100 skips the check, while entering 200 that
	 * is already used shows the warning and returns -2.
	 */
	public Object changeToTree() {
		int serviceId = getServiceid();
		int eitScheduleFlag = getEITScheduleFlag();
		int eitPresentFollowingFlag = getEITPresentFollowingFlag();
		int runningStatus = getRunningStatus();
		int freeCAMode = getFreeCAMode();

		ProgramListBean selectedProgramInfo = selectedNode.getProgramInfo();
		int newPn = selectedProgramInfo.getNew_programNumber();

		boolean flag = false;

		// The program's own current number is skipped, so saving without changing the ID never
		// goes through the used-number check.
		if (serviceId != newPn) {
			flag = siPane.isPnInUsedPns(serviceId);
		}

		if (flag) {
			JOptionPane.showMessageDialog(this, "Service ID already exists",
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			return -2;
		}

		// The Sdt is changed in place; the object returned is the same instance the node holds.
		Sdt service = (Sdt) selectedNode.getUserObject();
		service.setService_id(serviceId);
		service.setEit_schedule_flag(eitScheduleFlag);
		service.setEit_present_following_flag(eitPresentFollowingFlag);
		service.setRunning_status(runningStatus);
		service.setFree_CA_mode(freeCAMode);

		// 这个是为了把用户修改后的信息体现到treeNode里
		int channel = selectedProgramInfo.getChannel();
		// The pane's number records are keyed by channel and the original program number, while
		// the new number is stored in the program info so the next changeToTree compares against
		// it.
		int oldPn = selectedProgramInfo.getOld_programNumber();
		siPane.updatePnInfos(channel, oldPn, serviceId);
		selectedProgramInfo.setNew_programNumber(serviceId);

		return service;
	}

	/**
	 * Casts without checking, so a node that is not a MyDefaultMutableTreeNode holding an Sdt
	 * throws ClassCastException.
	 */
	public void show(TreeNode node) {

		selectedNode = (MyDefaultMutableTreeNode) node;

		Sdt service = (Sdt) selectedNode.getUserObject();
		setServiceId(service.getService_id());
		setEITScheduleFlag(service.getEit_schedule_flag());
		setEITPresentFollowingFlag(service.getEit_present_following_flag());
		setRunningStatus(service.getRunning_status());
		setFreeCAMode(service.getFree_CA_mode());
	}

	/**
	 * Any exception from setValue is printed and swallowed, leaving the field showing its previous
	 * value.
	 */
	private void setServiceId(int serviceId) {
		try {
			serviceIdJftf.setValue(serviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the string form of the field's value; a null value throws NullPointerException and
	 * non-integer text throws NumberFormatException, neither of which changeToTree catches.
	 */
	private int getServiceid() {
		Object o = serviceIdJftf.getValue();
		return Integer.parseInt(o.toString());
	}

	private int getRunningStatus() {
		return runCbo.getSelectedIndex();
	}

	/**
	 * Values outside 0..7 match no branch and leave the combo at its previous selection.
	 */
	private void setRunningStatus(int runningStatus) {
		if (runningStatus == 0) {
			runCbo.setSelectedIndex(0);
		} else if (runningStatus == 1) {
			runCbo.setSelectedIndex(1);
		} else if (runningStatus == 2) {
			runCbo.setSelectedIndex(2);
		} else if (runningStatus == 3) {
			runCbo.setSelectedIndex(3);
		} else if (runningStatus == 4) {
			runCbo.setSelectedIndex(4);
		} else if (runningStatus == 5) {
			runCbo.setSelectedIndex(5);
		} else if (runningStatus == 6) {
			runCbo.setSelectedIndex(6);
		} else if (runningStatus == 7) {
			runCbo.setSelectedIndex(7);
		}
	}

	/**
	 * Gives 1 when checked, otherwise 0; the two EIT flag getters below work the same way.
	 */
	private int getFreeCAMode() {
		int s = 0;
		if (caCbx.isSelected()) {
			s = 1;
		}
		return s;
	}

	/**
	 * Any value other than 1 clears the box, so a stored 2 is shown unchecked and saved back as 0;
	 * the EIT flag setters do the same.
	 */
	private void setFreeCAMode(int freeCAMode) {
		if (freeCAMode == 0) {
			caCbx.setSelected(false);
		} else if (freeCAMode == 1) {
			caCbx.setSelected(true);
		} else {
			caCbx.setSelected(false);
		}
	}

	private int getEITScheduleFlag() {
		int s = 0;
		if (eitsfCbx.isSelected()) {
			s = 1;
		}
		return s;
	}

	private void setEITScheduleFlag(int eitScheduleFlag) {
		if (eitScheduleFlag == 0) {
			eitsfCbx.setSelected(false);
		} else if (eitScheduleFlag == 1) {
			eitsfCbx.setSelected(true);
		} else {
			eitsfCbx.setSelected(false);
		}
	}

	private int getEITPresentFollowingFlag() {
		int s = 0;
		if (eitpffCbx.isSelected()) {
			s = 1;
		}
		return s;
	}

	private void setEITPresentFollowingFlag(int eitPresentFollowingFlag) {
		if (eitPresentFollowingFlag == 0) {
			eitpffCbx.setSelected(false);
		} else if (eitPresentFollowingFlag == 1) {
			eitpffCbx.setSelected(true);
		} else {
			eitpffCbx.setSelected(false);
		}
	}

	/**
	 * Dispatches by comparing the event source with each button reference.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == addPrivateData) {
			addPrivateData();
		} else if (o == addMultilingualServiceNameDesctiptor) {
			addMultilingualSetviceNameDescriptor();
		} else if (o == addPrivateDataSpecifierDescriptor) {
			addPrivateDataSpecifierDescriptor();
		}
	}

	/**
	 * Creates an empty Descriptor node and passes it, together with selectedNode, to
	 * siPane.addNodeAndShowSelection; the two methods below differ only in the descriptor type
	 * they create.
	 */
	private void addPrivateData() {
		Descriptor des = new Descriptor();
		DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
		siPane.addNodeAndShowSelection(privateDataNode, selectedNode);
	}

	private void addMultilingualSetviceNameDescriptor() {
		MultilingualServiceDesctiptor des = new MultilingualServiceDesctiptor();
		DefaultMutableTreeNode multilingualServiceNameNode = new DefaultMutableTreeNode(
				des);
		siPane.addNodeAndShowSelection(multilingualServiceNameNode,
				selectedNode);
	}

	private void addPrivateDataSpecifierDescriptor() {
		PrivateDataSpecifierDescriptor des = new PrivateDataSpecifierDescriptor();
		DefaultMutableTreeNode privateDataSpecifierNode = new DefaultMutableTreeNode(
				des);
		siPane.addNodeAndShowSelection(privateDataSpecifierNode, selectedNode);
	}
}
