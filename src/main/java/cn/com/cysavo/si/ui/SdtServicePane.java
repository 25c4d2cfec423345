/*
 * Edits one SDT service entry (an Sdt user object on a MyDefaultMutableTreeNode) and adds
 * descriptor child nodes under it. show() copies the service ID, running status and the three
 * flags into the widgets and remembers the node. changeToTree() first checks a changed service ID
 * against the program numbers already in use through siPane. It then writes all fields back to the
 * Sdt and updates the node's program info and siPane's used-number records. The three buttons each
 * insert a fresh descriptor node under the remembered node, so show() has to precede both
 * changeToTree() and any button press.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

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
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * 
 * Title:SDT service 编辑面板
 * Description: 显示SDT service信息面板
 * 
 */
public class SdtServicePane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {
	private static final long serialVersionUID = 1L;

	private JNumberField jnfServiceId;//service id
	private JButton addPrivateData;//向树中插入Privatedata descriptors
	private JButton addMultilingualServiceNameDesctiptor;//向树中插入Multilingual Service Name Desctiptor
	private JButton addPrivateDataSpecifierDescriptor;//向树中插入PrivateDataSpecifierDescriptor
	/**
	 * Must be non-null at construction, because buildUI() reads its deviceType.
	 */
	private SiEditPane siPane;//程序的左右2侧Panel
	private JComboBox jcbRunningStatus;//running status
	private JCheckBox jcbFreeCaMode;//free CA mode
	private JCheckBox jcbEitScheduleFlag;//EIT schedule flag
	private JCheckBox jcbEitPresentFollowingFlag;//EIT present following
	/**
	 * Set only by show(); changeToTree() and the descriptor buttons use it as the target node and
	 * parent.
	 */
	private MyDefaultMutableTreeNode selectedNode;//currently shown node
	private PropertySet languageSet = PropertySet.getInstance();// property set

	public SdtServicePane(SiEditPane siPane) {
		this.siPane = siPane;
		// Order matters: siPane is assigned before buildUI() reads siPane.deviceType, and the
		// buttons must exist before initListener() registers this pane on them.
		buildUI();
		initListener();
	}

	private void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 20);// top,left,bottom,right

		/**
		 * service id
		 * */
		JLabel serviceId = new JLabel("Service ID");
		c.gridx = 0;
		c.gridy = 0;
		this.add(serviceId, c);

		jnfServiceId = new JNumberField(5, 0, 65535);
		// 这些设备类型下Service ID不可编辑
		if(siPane.deviceType == 1 || siPane.deviceType == 5 || siPane.deviceType == 4) {
			jnfServiceId.setEditable(false);
		}
		jnfServiceId.setPreferredSize(new Dimension(100, 25));
		jnfServiceId.setToolTipText("0 ~ 65535");
		c.gridx =1;
		this.add(jnfServiceId, c);
		/**
		 * running status
		 * */
		JLabel jlRunningStatus = new JLabel("Running Status");
		c.gridx = 0;
		c.gridy = 1;
		this.add(jlRunningStatus, c);

		jcbRunningStatus = new JComboBox();
		jcbRunningStatus.setPreferredSize(new Dimension(225, 25));
		// Item positions match the running_status values: index n is the value n, so the getter
		// and setter can use the selected index directly.
		jcbRunningStatus.addItem("0 (undefined)");
		jcbRunningStatus.addItem("1 (not running)");
		jcbRunningStatus.addItem("2 (starts in a few seconds)");
		jcbRunningStatus.addItem("3 (pausing)");
		jcbRunningStatus.addItem("4 (running)");
		jcbRunningStatus.addItem("5 (service off-air)");
		jcbRunningStatus.addItem("6 (reserved for future use)");
		jcbRunningStatus.addItem("7 (reserved for future use)");
		c.gridx = 1;
		c.gridy = 1;
		this.add(jcbRunningStatus, c);

		/**
		 * free CA mode
		 */
		jcbFreeCaMode = new JCheckBox("Free CA Mode");
		c.gridx = 0;
		c.gridy = 2;
		this.add(jcbFreeCaMode, c);

		/**
		 * EIT_schedule_flag
		 */
		jcbEitScheduleFlag = new JCheckBox("EIT Schedule Flag");
		c.gridx = 0;
		c.gridy = 3;
		this.add(jcbEitScheduleFlag, c);

		/**
		 * EIT_present_following_flag
		 */
		jcbEitPresentFollowingFlag = new JCheckBox("EIT Present Following Flag");
		c.gridx = 0;
		c.gridy = 4;
		this.add(jcbEitPresentFollowingFlag, c);


		/**
		 * 用户描述子按钮
		 * */
		addPrivateData = new JButton("Add User Defined Descriptor");
		c.gridx = 0;
		c.gridy = 5;
		this.add(addPrivateData, c);

		/**
		 * 多国语言描述按钮
		 **/
		addMultilingualServiceNameDesctiptor = new JButton("Add Multilingual Service Name Desctiptor");
		c.gridx = 0;
		c.gridy = 6;
		this.add(addMultilingualServiceNameDesctiptor, c);

		addPrivateDataSpecifierDescriptor = new JButton("Add Private Data Specifier Descriptor");
		c.gridx = 0;
		c.gridy = 7;
		this.add(addPrivateDataSpecifierDescriptor, c);

	}

	private void initListener() {
		addPrivateData.addActionListener(this);
		addMultilingualServiceNameDesctiptor.addActionListener(this);
		addPrivateDataSpecifierDescriptor.addActionListener(this);
	}

	public Object changeToTree() {
		// All widget values are read up front; nothing on the Sdt changes unless the duplicate
		// check below passes.
		int serviceId = getServiceid();
		int eitScheduleFlag = getEITScheduleFlag();
		int eitPresentFollowingFlag = getEITPresentFollowingFlag();
		int runningStatus = getRunningStatus();
		int freeCAMode = getFreeCAMode();
		ProgramListBean selectedProgramInfo = selectedNode.getProgramInfo();
		int newPn = selectedProgramInfo.getNew_programNumber();
		boolean flag = false;
		// The in-use lookup runs only when the ID differs from the program's current new number.
		// Example: new number 100 and field 100 means no lookup; field 200 asks siPane whether 200
		// is taken.
		if(serviceId != newPn){
			flag = siPane.isPnInUsedPnInfos(serviceId);
		}
		if (flag) {
			Validate.getInstance().showWarningMessageDialog(this, "Service ID already exists");
			// Returns before any write, so a duplicate leaves the Sdt, the used-number records and
			// the program info as they were.
			return -2;
		}

		Sdt service = (Sdt) selectedNode.getUserObject();
		service.setService_id(serviceId);
		service.setEit_schedule_flag(eitScheduleFlag);
		service.setEit_present_following_flag(eitPresentFollowingFlag);
		service.setRunning_status(runningStatus);
		service.setFree_CA_mode(freeCAMode);
		
		/**更新已使用的PN信息*/
		siPane.updatePnInfos(selectedProgramInfo,serviceId);

		// Runs after siPane.updatePnInfos(), so that call still sees selectedProgramInfo carrying
		// the previous number.
		selectedProgramInfo.setNew_programNumber(serviceId);

		return service;
	}

	public void show(TreeNode node) {
		// The cast requires a MyDefaultMutableTreeNode whose user object is an Sdt; changeToTree()
		// later needs its program info.
		selectedNode = (MyDefaultMutableTreeNode) node;
		Sdt service = (Sdt) selectedNode.getUserObject();
		setServiceId(service.getService_id());
		setEITScheduleFlag(service.getEit_schedule_flag());
		setEITPresentFollowingFlag(service.getEit_present_following_flag());
		setRunningStatus(service.getRunning_status());
		setFreeCAMode(service.getFree_CA_mode());
	}
	/**
	 * 按钮事件
	 */
	public void actionPerformed(ActionEvent e) {
		// Dispatches by comparing the event source with each button by identity; other sources are
		// ignored.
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
	 * 获取Service ID
	 * 
	 */
	private int getServiceid() {
		Object o = jnfServiceId.getValue();
		// Converts whatever value the field holds through its string form, so the value must be a
		// base-10 integer.
		return Integer.parseInt(o.toString());
	}

	/**
	 * 设置Service ID
	 * 
	 */
	private void setServiceId(int serviceId) {
		try {
			// Any exception from setValue is printed and not passed on, so show() still goes on to
			// set the other widgets.
			jnfServiceId.setValue(serviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取 running status
	 * 
	 */
	private int getRunningStatus() {
		// Always 0..7, because the combo holds exactly eight items.
		return jcbRunningStatus.getSelectedIndex();
	}

	/**
	 * 设置 running status
	 * 
	 */
	private void setRunningStatus(int runningStatus) {
		// Only 0..7 are handled; any other stored value leaves the previous selection in place,
		// and the next changeToTree() writes that index back.
		switch (runningStatus) {
		case 0:
			jcbRunningStatus.setSelectedIndex(0);
			break;
		case 1:
			jcbRunningStatus.setSelectedIndex(1);
			break;
		case 2:
			jcbRunningStatus.setSelectedIndex(2);
			break;
		case 3:
			jcbRunningStatus.setSelectedIndex(3);
			break;
		case 4:
			jcbRunningStatus.setSelectedIndex(4);
			break;
		case 5:
			jcbRunningStatus.setSelectedIndex(5);
			break;
		case 6:
			jcbRunningStatus.setSelectedIndex(6);
			break;
		case 7:
			jcbRunningStatus.setSelectedIndex(7);
			break;
		}
	}

	/**
	 * 获取 free CA mode
	 * 
	 */
	private int getFreeCAMode() {
		// Flags are read back as 1 or 0 only.
		if (jcbFreeCaMode.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 设置 free CA mode
	 * 
	 */
	private void setFreeCAMode(int freeCAMode) {
		// Anything other than 1 unchecks the box, as in the two flag setters below. A stored value
		// of 2 is therefore saved back as 0 on the next changeToTree().
		switch (freeCAMode) {
		case 0:
			jcbFreeCaMode.setSelected(false);
			break;
		case 1:
			jcbFreeCaMode.setSelected(true);
			break;
		default:
			jcbFreeCaMode.setSelected(false);
			break;
		}
	}

	/**
	 * 获取 EIT schedule flag
	 * 
	 */
	private int getEITScheduleFlag() {
		if (jcbEitScheduleFlag.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 设置 EIT schedule flag
	 * 
	 */
	private void setEITScheduleFlag(int eitScheduleFlag) {
		switch (eitScheduleFlag) {
		case 0:
			jcbEitScheduleFlag.setSelected(false);
			break;
		case 1:
			jcbEitScheduleFlag.setSelected(true);
			break;
		default:
			jcbEitScheduleFlag.setSelected(false);
			break;
		}
	}

	/**
	 * 获取 EIT present following flag
	 * 
	 */
	private int getEITPresentFollowingFlag() {
		if (jcbEitPresentFollowingFlag.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 设置 EIT present following flag
	 * 
	 */
	private void setEITPresentFollowingFlag(int eitPresentFollowingFlag) {
		switch (eitPresentFollowingFlag) {
		case 0:
			jcbEitPresentFollowingFlag.setSelected(false);
			break;
		case 1:
			jcbEitPresentFollowingFlag.setSelected(true);
			break;
		default:
			jcbEitPresentFollowingFlag.setSelected(false);
			break;
		}
	}

	/**
	 * 添加用户描述子到SDT的某个service中
	 * 
	 */
	private void addPrivateData() {
		// Each press creates a new default descriptor and passes it to siPane with selectedNode as
		// the parent; the same pattern is used for the other two buttons.
		Descriptor des = new Descriptor();
		DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(
				des);
		siPane.addNodeAndShowSelection(privateDataNode, selectedNode);
	}

	private void addMultilingualSetviceNameDescriptor() {
		MultilingualServiceDesctiptor des = new MultilingualServiceDesctiptor();
		DefaultMutableTreeNode multilingualServiceNameNode = new DefaultMutableTreeNode(
				des);
		siPane.addNodeAndShowSelection(multilingualServiceNameNode, selectedNode);
	}

	private void addPrivateDataSpecifierDescriptor() {
		PrivateDataSpecifierDescriptor des = new PrivateDataSpecifierDescriptor();
		DefaultMutableTreeNode privateDataSpecifierNode = new DefaultMutableTreeNode(des);
		siPane.addNodeAndShowSelection(privateDataSpecifierNode, selectedNode);
	}
}
