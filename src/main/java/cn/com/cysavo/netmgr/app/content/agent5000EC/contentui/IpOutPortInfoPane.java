/*
 * Builds and drives a Swing panel that configures one IPTV IP output port. A left tree lists the
 * incoming programs, a middle column holds ">" and "<" buttons, and the right side holds the
 * filter switch, the destination IP, the UDP port, the target MAC and a tree of output programs.
 * Callers pass input programs to setIptvInProgramInfos and a channel to setSelectedChnInfo, which
 * loads the channel's fields into the widgets and rebuilds the output tree. Apply clicks and combo
 * selections go to the IpOutPortInfoHandleIF made in initListener, and the add and remove clicks
 * go to separate listeners. Those handlers read widget values back through the public getters,
 * where -1 or null means the field is disabled.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.AddProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.IpOutPortInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.RemoveProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.IpOutPortInfoHandleIF;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.JMacAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;
import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * IP输出端口页面
 * <p>
 * 用于配置IP输出端口
 */
@SuppressWarnings("serial")
public class IpOutPortInfoPane extends JPanel implements ActionListener, ItemListener {

	private Logger logger = Logger.getLogger(getClass());
	private JLabel jlSwitch; // 过滤开关
	private JLabel jlMulticastIp; // 组播/单播IP
	private JLabel jlMulticastUp; // 组播/单播UDP端口
	private JLabel jlTargetMac; // 目标MAC地址
	/**
	 * Combo indices 0, 1 and 2 map straight to filter switch values; a disabled combo stands for
	 * -1.
	 */
	private JComboBox jcbSwitch; // 下拉按钮
	private JIpAddressField jifMulticastIp; // IP地址配置框
	private JTextField jtfMulticastUp; // UDP端口输入框
	private JMacAddressField jtfTargetMac; // MAC地址配置框
	private JTree tsInTree;
	private JTree tsOutTree;
	private JButton jbAdd;
	private JButton jbRemove;
	private JButton jbApply;
	private Border lineBorder = BorderFactory.createLineBorder(Color.lightGray);
	// 语言属性集
	private PropertySet languageSet = null;
	// 输入树模型
	private TsInTreeModel tsInTreeModel = null;
	// 输出树模型
	private TsOutTreeModel tsOutTreeModel = null;
	// 树节点内容绘制器
	private ProgramTreeCellRenderer treeRenderer = new ProgramTreeCellRenderer();
	/** IPTV通道对象信息 */
	private IptvChannelInfo iptvChnInfo = null;
	/** IP输出端口页面事件处理IF */
	private IpOutPortInfoHandleIF portInfoHandleIF = null;
	/** OK按钮后处理IF */
	private IpOutUni_MultiDisposeIF okMulticastInfoIF = null;
	/** 输入节目对象信息 */
	private Vector<ProgramListBean> inProgramInfos;

	/**
	 * languageSet must be set before buildUI because every label and border title reads its text
	 * from it. initListener must run after buildUI because it attaches to buttons and a combo that
	 * buildUI creates.
	 */
	public IpOutPortInfoPane() {
		languageSet = PropertySet.getInstance();

		buildUI();
		initListener();
	}

	// 初始化监听器
	private void initListener() {
		AddProgram4IpOutIptv addListener = new AddProgram4IpOutIptv(this);
		jbAdd.addActionListener(addListener);

		RemoveProgram4IpOutIptv removeListener = new RemoveProgram4IpOutIptv(this);
		jbRemove.addActionListener(removeListener);

		// This handler receives both Apply clicks (through actionPerformed) and filter switch
		// changes (through itemStateChanged).
		portInfoHandleIF = new IpOutPortInfoHandle(this);
		jbApply.addActionListener(this);

		// The listener is attached after buildUI has added the combo items, so the selection made
		// by the first addItem does not reach switchItemChange. Later setSelectedIndex calls in
		// setFilterSwitch and clearIpOutPortInfoUi do reach it whenever the selection actually
		// changes.
		jcbSwitch.addItemListener(this);

	}

	// 构建UI
	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	// 构建中部面板
	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());// 采用GridBagLayout布局
		GridBagConstraints c = new GridBagConstraints();
		// One GridBagConstraints object is reused for every cell, so each gridwidth, gridx or
		// gridy set here carries over to the next add until it is changed again.
		c.insets = new Insets(5, 5, 5, 5);

		// 构建输入树面板，占去3列
		JScrollPane tsInPane = buildTsInPane();
		tsInPane.setPreferredSize(new Dimension(180, 300));
		// The columns are laid out as follows: the input tree spans columns 0 to 2, the buttons
		// take column 3 and the port info spans columns 4 to 10, all in row 0.
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tsInPane, c);

		// 构建选项按钮面板，占去1列
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 300));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		pane.add(optionPane, c);

		// 构建输出端口信息面板
		JPanel portOutInfoPane = buildPortOutInfoPane();
		portOutInfoPane.setPreferredSize(new Dimension(395, 300));
		c.gridwidth = 7;
		c.gridx = 4;
		c.gridy = 0;
		pane.add(portOutInfoPane, c);

		return pane;
	}

	// 构建输入树面板
	private JScrollPane buildTsInPane() {
		tsInTreeModel = new TsInTreeModel();
		tsInTree = new JTree();// 创建JTree
		initTreeModel(tsInTree, tsInTreeModel);
		JScrollPane jspTsInPane = new JScrollPane(tsInTree);// 创建可滚动面板
		jspTsInPane.setBorder(BorderFactory.createTitledBorder(lineBorder, languageSet
				.getLanProperty("TS Input")));
		return jspTsInPane;
	}

	// 构建选项按钮面板
	private JPanel buildOptionPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());// 采用GridBagLayout布局
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 添加一个空Label
		JLabel temp = new JLabel();
		// This empty label spans rows 0 and 1 so that the ">" and "<" buttons sit lower, in rows 2
		// and 3.
		temp.setPreferredSize(new Dimension(47, 60));
		c.gridwidth = 1;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(temp, c);
		// 添加按钮 ">"
		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(47, 28));
		// Both arrow buttons start disabled. Only changeButtonState(int) enables them, and only
		// for a nonzero switch value.
		jbAdd.setEnabled(false);
		c.gridheight = 1;
		c.gridy = 2;
		pane.add(jbAdd, c);
		// 添加按钮 "<"
		jbRemove = new JButton("<");
		jbRemove.setPreferredSize(new Dimension(47, 28));
		jbRemove.setEnabled(false);
		c.gridy = 3;
		pane.add(jbRemove, c);

		return pane;
	}

	// 构建输出端口信息面板
	private JPanel buildPortOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));// 指定垂直排列
		// 构建端口信息配置框
		JPanel valueInfoPane = buildValueInfoPane();
		JScrollPane tsOutPane = buildTsOutPane();
		pane.add(valueInfoPane);
		pane.add(tsOutPane);

		return pane;
	}

	// 构建端口信息配置框
	private JPanel buildValueInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());// 采用GridBagLayout布局
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 添加 过滤开关
		jlSwitch = new JLabel(languageSet.getLanProperty("Filter Switch"),
				JLabel.LEFT);
		jlSwitch.setPreferredSize(new Dimension(125, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSwitch, c);

		// 添加 下拉框
		jcbSwitch = new JComboBox();
		jcbSwitch.setPreferredSize(new Dimension(125, 20));
		// The order of addItem calls fixes the value mapping used by setFilterSwitch and
		// getFilterSwitch: "Off" is 0, "All Pass" is 1 and "Filter" is 2. Reordering these calls
		// changes the values passed to the handler.
		jcbSwitch.addItem("Off");
		jcbSwitch.addItem("All Pass");
		jcbSwitch.addItem("Filter");
		c.gridx = 1;
		pane.add(jcbSwitch, c);

		// 添加 组播/单播IP
		jlMulticastIp = new JLabel(languageSet.getLanProperty("Multi-Unicast IP"),
				JLabel.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(125, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMulticastIp, c);
		// 添加 IP地址配置框
		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		// The IP field spans two columns. gridwidth is reset to 1 before the next label because
		// the constraints object is shared.
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifMulticastIp, c);

		// 添加 组播/单播UDP端口
		jlMulticastUp = new JLabel(languageSet.getLanProperty("Multicast UDP Port"),
				JLabel.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(125, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlMulticastUp, c);
		// 添加 UDP端口输入框
		jtfMulticastUp = new JTextField();
		jtfMulticastUp.setPreferredSize(new Dimension(125, 20));
		c.gridx = 1;
		pane.add(jtfMulticastUp, c);

		// 添加 目标MAC地址
		jlTargetMac = new JLabel(languageSet.getLanProperty("Target Mac Address"),
				JLabel.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(125, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlTargetMac, c);
		// 添加 MAC地址配置框
		jtfTargetMac = new JMacAddressField();
		jtfTargetMac.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jtfTargetMac, c);

		pane.setBorder(BorderFactory.createTitledBorder(lineBorder));
		pane.setPreferredSize(new Dimension(365, 150));
		return pane;
	}

	// 构建输出树面板
	private JScrollPane buildTsOutPane() {
		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree();// 创建JTree
		initTreeModel(tsOutTree, tsOutTreeModel);
		JScrollPane tsOutPane = new JScrollPane(tsOutTree);// 创建可滚动面板
		tsOutPane.setBorder(BorderFactory.createTitledBorder(lineBorder, languageSet
				.getLanProperty("IP Output")));
		return tsOutPane;
	}

	// 构建底部面板
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(150, 20));
		pane.add(temp);

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed matches this command string, so it must stay "apply". The button stays
		// disabled until changeButtonState(true) is called.
		jbApply.setActionCommand("apply");
		jbApply.setEnabled(false);
		pane.add(jbApply);

		return pane;
	}

	// 初始化树模型，加载绘制器
	private void initTreeModel(JTree tree, TreeModel treeModel) {
		// Both trees share the single renderer instance, but each tree gets its own
		// ProgramTreeSelectionModel.
		tree.setModel(treeModel);
		tree.setCellRenderer(treeRenderer);
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	}

	/** 设置Iptv输入节目信息 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos, int externalBoardType,
			int workMode) {
		// Only the reference is kept here; updateUIBy(1) later reads this same vector to fill the
		// output tree.
		this.inProgramInfos = inProgramInfos;
		int size = inProgramInfos.size();
		logger.info("inProgramInfos's size = " + size);
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTree.getModel()
				.getRoot();
		// The input tree is rebuilt from scratch on each call, so repeated calls do not pile up
		// nodes. An empty vector leaves the root with no channel node at all.
		inRoot.removeAllChildren();

		if (size > 0) {
			// 通道类型 2 表示IPTV
			String source = EC5000ChannelMapping.getInstance().getChannelString(
					2, externalBoardType, workMode);
			// All programs hang under one channel node. Each program node gets two text leaves;
			// for example, program number 101 with PMT PID 256 gives "PN:101" and "PMT_PID:256".
			DefaultMutableTreeNode channelNode = tsInTreeModel.addInChannelNode(source);

			for (int i = 0; i < size; i++) {
				ProgramListBean programInfo = inProgramInfos.get(i);
				DefaultMutableTreeNode snNode = tsInTreeModel.addInProgramNode(
						channelNode, programInfo);

				// 添加Program_Number和PMT_Pid节点
				int inPn = programInfo.getNew_programNumber();
				int inPmtPid = programInfo.getNew_pmt_pid();
				tsInTreeModel.addInProgramNode(snNode, "PN:" + inPn);
				tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + inPmtPid);
			}
		}

		// The repaint is queued on the event thread, so the tree may still show old content when
		// this method returns.
		updateInTreeUI();
	}

	/** 设置选中的通道信息 */
	public void setSelectedChnInfo(IptvChannelInfo iptvChnInfo) {
		// The stored channel is also what getIptvChnInfo and getOutProgramInfos read.
		// getOutProgramInfos dereferences it, so this method must be called before that getter.
		this.iptvChnInfo = iptvChnInfo;

		// 获取通道配置信息
		int filterSwitch = iptvChnInfo.getFilterSwitch();
		String multicastIp = iptvChnInfo.getMulticastIp();
		int multicastUp = iptvChnInfo.getMulticastUdpPort();
		String targetMac = iptvChnInfo.getTargetMac();

		// 设置过滤开关下拉框
		setFilterSwitch(filterSwitch);
		// 设置组播/单播IP
		setMulticastIp(multicastIp);
		// 设置组播/单播UDP端口号
		setMulticastUp(multicastUp);
		// 设置目标MAC地址
		setTargetMac(targetMac);
		// 设置输出节目信息
		setIptvOutProgramInfos();
	}

	/** 设置过滤开关下拉框 */
	private void setFilterSwitch(int filterSwitch) {
		// 根据传进值，设置下拉框，并设置下拉框可用
		if (filterSwitch == -1) {
			// A value of -1 only disables the combo and leaves its previous selection in place;
			// getFilterSwitch then reports -1 whatever is shown.
			jcbSwitch.setEnabled(false);
		} else {
			switch (filterSwitch) {
			case 0:
				jcbSwitch.setSelectedIndex(0);
				break;
			case 1:
				jcbSwitch.setSelectedIndex(1);
				break;
			case 2:
				jcbSwitch.setSelectedIndex(2);
				break;
			// Values other than -1, 0, 1 and 2 keep the current selection but still enable the
			// combo.
			default:
				break;
			}

			jcbSwitch.setEnabled(true);
		}
	}

	/** 获取过滤开关，下拉框不可用时返回 -1 */
	public int getFilterSwitch() {
		// When the combo is enabled, index 0 gives 0, index 1 gives 1 and every other index gives
		// 2.
		int filterSwitch = -1;
		if (jcbSwitch.isEnabled() == true) {
			int index = jcbSwitch.getSelectedIndex();
			if (index == 0)
				filterSwitch = 0;
			else if (index == 1)
				filterSwitch = 1;
			else
				filterSwitch = 2;
		}

		return filterSwitch;
	}

	/** 设置组播/单播IP */
	private void setMulticastIp(String multicastIp) {
		// A null IP leaves whatever address the field already shows, and the field is never
		// disabled here.
		if (multicastIp != null) {
			jifMulticastIp.setIpAddress(multicastIp);
		}
	}

	/** 获取组播/单播IP */
	public String getMulticastIp() {
		return jifMulticastIp.getIpAddress();
	}

	/** 设置组播/单播UDP端口号 */
	private void setMulticastUp(int multicastUp) {
		// A value of -1 disables the field but keeps its old text; getMulticastUp then returns
		// null.
		if (multicastUp == -1) {
			jtfMulticastUp.setEnabled(false);
		} else {
			jtfMulticastUp.setText(String.valueOf(multicastUp));
			jtfMulticastUp.setEnabled(true);
		}
	}

	/** 获取组播/单播UDP端口号 */
	public String getMulticastUp() {
		if (jtfMulticastUp.isEnabled() == true) {
			// The text is returned trimmed but unparsed, so " 1234 " gives "1234" and an empty
			// field gives an empty string.
			return jtfMulticastUp.getText().trim();
		} else {
			return null;
		}
	}

	/** 设置目标MAC地址 */
	private void setTargetMac(String targetMac) {
		// A null MAC disables the field, which makes getTargetMac return null.
		if (targetMac != null) {
			jtfTargetMac.setMacAddress(targetMac);
			jtfTargetMac.setEnabled(true);
		} else {
			jtfTargetMac.setEnabled(false);
		}
	}

	/** 获取目标MAC地址 */
	public String getTargetMac() {
		if (jtfTargetMac.isEnabled() == true) {
			return jtfTargetMac.getMacAddress().trim();
		} else {
			return null;
		}
	}

	/** 设置输出节目信息 */
	private void setIptvOutProgramInfos() {
		// 更新输出端口通道IP输出树
		Vector<ProgramListBean> outProgramInfos = iptvChnInfo.getIptvOutProgramInfos();
		int size = outProgramInfos.size();
		logger.info("5000EC ipOutProgramInfos's size = " + size);
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();
		// The output tree is emptied first, so each entry of the channel's vector is added to a
		// clean tree.
		clearOutTreeUi(outRoot);

		for (int i = 0; i < size; i++) {
			ProgramListBean programInfo = outProgramInfos.get(i);
			addProgram2OutTree(outRoot, programInfo);
		}
	}

	/** 添加节目入TS IP Output */
	private void addProgram2OutTree(DefaultMutableTreeNode outRoot,
			ProgramListBean programInfo) {
		// All exceptions in this method are printed and swallowed, so the caller gets no signal
		// and the tree keeps whatever nodes were added before the failure.
		try {
			DefaultMutableTreeNode outChannelNode = null;
			boolean addChannelNode = true;
			// 通道号始终为IPTV
			String source = EC5000ChannelMapping.getInstance().getChannelString(
					2, -1, -1);
			/*
			 * 如果通道节点已经存在，则不再添加 否则 添加通道节点
			 */
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (source.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);
			if (addChannelNode) {
				tsOutTreeModel.addOutChannelNode(source);
			}
			// reload makes the model announce the possibly new channel node before program nodes
			// are inserted under it.
			tsOutTreeModel.reload();

			/*
			 * 1.获取某一通道的树节点 2.在该通道下，添加服务节点
			 */
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (source.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode snNode = tsOutTreeModel.addOutProgramNode(
							outChannelNode, programInfo);

					// 添加Program_Number节点
					int outPn = programInfo.getNew_programNumber();
					tsOutTreeModel.addOutProgramNode(snNode, "PN:" + outPn);
				}

				// 移动滚动条到最下面
				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode
						.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 改变底部Apply按钮状态 */
	public void changeButtonState(boolean isSelected) {
		// The enabled state is changed only when it differs from the requested state.
		if (isSelected == true) {
			if (jbApply.isEnabled() == false)
				jbApply.setEnabled(true);
		} else {
			if (jbApply.isEnabled() == true)
				jbApply.setEnabled(false);
		}
	}

	/** 改变左右按钮状态 */
	public void changeButtonState(int filterSwitch) {
		// Only 0 ("Off") disables both arrow buttons; any other value, including -1 and 2, enables
		// them.
		if (filterSwitch == 0) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		} else {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		}
	}

	/** 根据过滤开关，更新UI */
	public void updateUIBy(int filterSwitch) {
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();
		// Case 0 empties the output root directly, and the refresh comes from the updateOutTreeUI
		// call at the end. Case 1 rebuilds the output tree from every input program. Any other
		// value leaves the tree as it is but still refreshes it.
		switch (filterSwitch) {
		case 0:
			outRoot.removeAllChildren();
			break;
		case 1:
			clearOutTreeUi(outRoot);
			// This reads the vector stored by setIptvInProgramInfos, so that method must have been
			// called first.
			for (ProgramListBean programInfo : this.inProgramInfos) {
				// The object returned by clone() is added to the output tree in place of the input
				// vector's own entry.
				programInfo = (ProgramListBean) programInfo.clone();
				addProgram2OutTree(outRoot, programInfo);
			}
			break;
		default:
			break;
		}

		updateOutTreeUI();
	}

	/** 清空IP输出端口页面UI */
	public void clearIpOutPortInfoUi() {
		// Selecting index 0 while the combo is still enabled fires switchItemChange if another
		// index was selected before.
		jcbSwitch.setSelectedIndex(0);
		jcbSwitch.setEnabled(false);
		jifMulticastIp.setIpAddress("0.0.0.0");
		// A null text simply empties the port field.
		jtfMulticastUp.setText(null);

		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();
		clearOutTreeUi(outRoot);

		// Apply is disabled until changeButtonState(true) is called again.
		changeButtonState(false);
	}

	/** 清空TS输出树UI */
	private void clearOutTreeUi(DefaultMutableTreeNode outRoot) {
		// Removing the children alone does not notify the JTree, so the queued updateUI call is
		// what makes the change visible.
		outRoot.removeAllChildren();
		updateOutTreeUI();
	}

	/** 更新输入UI */
	private void updateInTreeUI() {
		// updateUI is deferred to the Swing event thread, so this method may be called from any
		// thread. updateUI reinstalls the tree's UI delegate, which makes the tree re-read its
		// model.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				tsInTree.updateUI();
			}
		});

	}

	/** 更新输出UI */
	private void updateOutTreeUI() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				tsOutTree.updateUI();
			}
		});
	}

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param arg0
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// The panel is registered only on jbApply, so "apply" is the only command expected here.
		String command = arg0.getActionCommand();
		if (command.equals("apply")) {
			logger.info("apply iptvChn info");
			portInfoHandleIF.applyAction();
		}
	}

	/**
	 * Invoked when an item has been selected or deselected by the user. The code written
	 * for this method performs the operations that need to occur when an item is
	 * selected (or deselected).
	 * 
	 * @param arg0
	 */
	@Override
	public void itemStateChanged(ItemEvent arg0) {
		// A combo change fires DESELECTED for the old item and SELECTED for the new one. Filtering
		// on SELECTED makes the handler run once per change.
		if (arg0.getStateChange() == ItemEvent.SELECTED) {
			logger.info("switch change");
			portInfoHandleIF.switchItemChange();
		}
	}

	/** IPTV输入节目信息 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	/** IPTV通道对象信息 */
	public IptvChannelInfo getIptvChnInfo() {
		return iptvChnInfo;
	}

	/** 输入树 */
	public JTree getTsInTree() {
		return tsInTree;
	}

	/** 输出树 */
	public JTree getTsOutTree() {
		return tsOutTree;
	}

	/** IPTV输出节目信息 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		// This reads through iptvChnInfo on every call, so it returns the current channel's vector
		// and needs setSelectedChnInfo to have run first.
		return iptvChnInfo.getIptvOutProgramInfos();
	}

	/** OK按钮后处理IF */
	public IpOutUni_MultiDisposeIF getOkMulticastInfoIF() {
		return okMulticastInfoIF;
	}

	/** OK按钮后处理IF */
	public void setOkMulticastInfoIF(IpOutUni_MultiDisposeIF okMulticastInfoIF) {
		// This class only stores this handler and returns it from the getter; the getter's callers
		// decide what uses it.
		this.okMulticastInfoIF = okMulticastInfoIF;
	}
}
