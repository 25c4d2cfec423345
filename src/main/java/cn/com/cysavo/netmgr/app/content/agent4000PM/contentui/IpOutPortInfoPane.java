/*
 * Swing panel that edits one IPTV output channel of the 4000P: a left tree shows the input
 * programs under a channel node, and the right side holds the Enable box, the multicast UDP port,
 * the IP address and a tree of the programs already routed to this output. The constructor builds
 * the layout and then wires the listeners. The Add and Remove buttons go to separate listener
 * objects that get this pane. Apply goes through actionPerformed to an IpOutPortInfoHandle.
 * Callers fill the pane with setIptvInProgramInfos and setSelectedChannelInfo, and the handlers
 * read the trees, vectors and form values back through the getters.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ProgramTreeRenderer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.AddProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.IpOutPortInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.RemoveProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutPortInfoHandleIF;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 4000P 中IP／ASI IPTV End Point的通道信息界面
 * 
 */
public class IpOutPortInfoPane extends JPanel implements ActionListener {
	/**
	 * The logger
	 */
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * 约束
	 */
	private GridBagConstraints c;

	/**
	 * 是否启用Enable
	 */
	private JCheckBox jcbEnable;

	/**
	 * Multicast IP 标签和输入框
	 */
	private JLabel jlMulticastIp, jlMulticastUp;

	private JIpAddressField jifMulticastIp;

	/**
	 * 接收UDP包的端口
	 */
	private JTextField jtfMulticastUp;

	/**
	 * 输入码流事件树状信息
	 */
	private JTree tsInTree;

	/**
	 * 输出码流事件树状信息
	 */
	private JTree tsOutTree;

	/**
	 * 增加和删除按钮和应用按钮
	 */
	private JButton jbAdd, jbRemove, jbApply;

	private PropertySet languageSet = null;

	private TsInTreeModel tsInTreeModel = null;

	private TsOutTreeModel tsOutTreeModel = null;

	/**
	 * Turns a numeric channel into the label used as the channel node text in both trees; the same
	 * instance is handed to the listeners through getChnMapping.
	 */
	private ChannelMapping chnMapping = new ChannelMapping();

	/**
	 * Scratch field that each loop over program vectors overwrites, so after a refresh it holds
	 * the last bean processed.
	 */
	private PM4000ProgramListBean programInfo = null;

	/**
	 * Stays null until setSelectedChannelInfo is called.
	 */
	private IptvChannelInfo iptvChnInfo = null;

	/**
	 * Assigned only through setIpOutMulticastHandleIF; getIpOutMulticastHandleIF returns null
	 * before that.
	 */
	private IpOutMulticastHandleIF ipOutMulticastHandleIF = null;

	private IpOutPortInfoHandleIF portInfoHandleIF = null;

	/**
	 * A single renderer instance is shared by both trees.
	 */
	private ProgramTreeCellRenderer treeRenderer = new ProgramTreeRenderer();

	/**
	 * iptv需要设置的输入节目信息(从界面上获取)
	 */
	private Vector<ProgramListBean> inProgramInfos;

	/**
	 * iptv已经设置的节目信息
	 */
	private Vector<ProgramListBean> outProgramInfos = null;

	public IpOutPortInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		// buildUI must run before initListener, because initListener attaches to buttons that
		// buildUI creates; the other order throws a NullPointerException.
		buildUI();

		initListener();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();

		JPanel buttonPane = buildButtonPane();

		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private void initListener() {
		// The add and remove listeners receive this pane so they can reach the trees, vectors and
		// mapping through the public getters.
		AddProgramInfo addListener = new AddProgram4IpOutIptv(this);
		jbAdd.addActionListener(addListener);

		RemoveProgramInfo removeListener = new RemoveProgram4IpOutIptv(this);
		jbRemove.addActionListener(removeListener);

		portInfoHandleIF = new IpOutPortInfoHandle(this);
		// Apply is routed through actionPerformed, which forwards it to portInfoHandleIF.
		jbApply.addActionListener(this);
	}

	/**
	 * 
	 * 初始化主面板
	 * 
	 * @return
	 */
	private JPanel buildCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());

		JScrollPane jspTsInPane = buildTsInPane();
		jspTsInPane.setPreferredSize(new Dimension(185, 300));
		// Layout across one row: the input tree spans columns 0 to 2, the button column sits at
		// column 3, and the channel editor spans columns 4 to 9.
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 0;

		centerPane.add(jspTsInPane, c);

		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 300));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		centerPane.add(optionPane, c);

		JPanel changeInfoPane = buildChangeInfoPane();
		changeInfoPane.setPreferredSize(new Dimension(350, 300));
		c.gridwidth = 6;
		c.gridx = 4;
		c.gridy = 0;
		centerPane.add(changeInfoPane, c);
		return centerPane;
	}

	/**
	 * 
	 * 左侧输入码流面板
	 * 
	 * @return
	 */
	private JScrollPane buildTsInPane() {
		tsInTreeModel = new TsInTreeModel();
		tsInTree = new JTree();
		initTreeModel(tsInTree, tsInTreeModel);
		JScrollPane jspTsInPane = new JScrollPane(tsInTree);

		jspTsInPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Input")));

		return jspTsInPane;
	}

	/**
	 * 
	 * 中间按钮面板
	 * 
	 * @return
	 */
	private JPanel buildOptionPane() {
		JPanel optionPane = new JPanel();
		optionPane.setLayout(new GridBagLayout());

		// Empty label spanning two rows pushes the arrow buttons down to rows 2 and 3 of the
		// button column.
		JLabel temp = new JLabel();
		temp.setPreferredSize(new Dimension(47, 60));
		c.gridwidth = 1;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 0;
		optionPane.add(temp, c);

		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(47, 28));
		// Add, Remove and Apply start disabled; changeButtonState is the method here that enables
		// them.
		jbAdd.setEnabled(false);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 2;
		optionPane.add(jbAdd, c);

		jbRemove = new JButton("<");
		jbRemove.setPreferredSize(new Dimension(47, 28));
		jbRemove.setEnabled(false);
		c.gridy = 3;
		optionPane.add(jbRemove, c);

		return optionPane;
	}

	private JPanel buildChangeInfoPane() {
		JPanel changeInfoPane = new JPanel();
		changeInfoPane.setLayout(new BoxLayout(changeInfoPane,
				BoxLayout.PAGE_AXIS));

		JPanel valueInfoPane = buildValueInfoPane();
		JScrollPane jspTsOutPane = buildTsOutPane();
		changeInfoPane.add(valueInfoPane);
		changeInfoPane.add(jspTsOutPane);

		return changeInfoPane;

	}

	/**
	 * 
	 * 构建通道参数面板(Enable、组播端口和IP)
	 * 
	 * @return
	 */
	private JPanel buildValueInfoPane() {
		JPanel valueInfoPane = new JPanel();
		valueInfoPane.setLayout(new GridBagLayout());

		// Row 0 holds the Enable box, the port label and the port field; row 1 holds the IP label
		// and the IP field, which spans two columns.
		jcbEnable = new JCheckBox(languageSet.getLanProperty("Enable"));
		jcbEnable.setPreferredSize(new Dimension(65, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		valueInfoPane.add(jcbEnable, c);

		jlMulticastUp = new JLabel(
				languageSet.getLanProperty("Multicast UDP Port"),
				SwingConstants.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		valueInfoPane.add(jlMulticastUp, c);

		jtfMulticastUp = new JTextField();
		jtfMulticastUp.setPreferredSize(new Dimension(85, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		valueInfoPane.add(jtfMulticastUp, c);

		jlMulticastIp = new JLabel(
				languageSet.getLanProperty("Multi-Unicast IP"),
				SwingConstants.LEFT);
		jlMulticastIp.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		valueInfoPane.add(jlMulticastIp, c);

		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(190, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		valueInfoPane.add(jifMulticastIp, c);

		valueInfoPane.setBorder(BorderFactory.createLineBorder(Color.lightGray));

		return valueInfoPane;
	}

	/**
	 * 右侧输出面板
	 * 
	 * @return
	 */
	private JScrollPane buildTsOutPane() {
		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree();
		this.initTreeModel(tsOutTree, tsOutTreeModel);

		JScrollPane jspTsOutPane = new JScrollPane(tsOutTree);
		jspTsOutPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("IP Output")));

		return jspTsOutPane;

	}

	/**
	 * 构建下面的应用面板
	 * 
	 * @return
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(150, 20));
		buttonPane.add(jlTemp);
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed compares against this command string.
		jbApply.setActionCommand("apply");
		jbApply.setEnabled(false);
		buttonPane.add(jbApply);

		return buttonPane;
	}

	/**
	 * 初始化树model等注册事件
	 * 
	 * @param tree
	 * @param treeModel
	 */
	private void initTreeModel(JTree tree, TreeModel treeModel) {
		// Both trees get the shared renderer, and each gets its own ProgramTreeSelectionModel
		// instance.
		tree.setModel(treeModel);
		tree.setCellRenderer(treeRenderer);

		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	}

	/**
	 * 在tsInTree上显示PM_4000 通道信息
	 * 
	 * @param inProgramInfos
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos) {

		// The vector itself is kept, not a copy, so getInProgramInfos returns the same object the
		// caller passed.
		this.inProgramInfos = inProgramInfos;

		int channel = -1;
		DefaultMutableTreeNode channelNode = null;
		int size = inProgramInfos.size();

		logger.info("inProgramInfos's size = " + size);

		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTree
				.getModel().getRoot();
		// Clearing first makes the call a full replace, so repeated calls do not stack duplicate
		// nodes.
		inRoot.removeAllChildren(); // 添加之前先清除所有

		if (size > 0) {
			// Every element is cast to PM4000ProgramListBean, so any other ProgramListBean subtype
			// throws ClassCastException. Only the first bean's channel is read, and every program
			// is placed under that one channel node.
			programInfo = (PM4000ProgramListBean) inProgramInfos.get(0);
			channel = programInfo.getChannel();
			// A channel of -1 creates no channel node, and channelNode then stays null for the
			// loop below.
			if (channel != -1) {
				String source = chnMapping.getChannelString(channel);
				channelNode = tsInTreeModel.addInChannelNode(source);
			}

			for (int i = 0; i < size; i++) { // 逐项加入输入的节目信息
				programInfo = (PM4000ProgramListBean) inProgramInfos.get(i);
				DefaultMutableTreeNode snNode = tsInTreeModel.addInProgramNode(
						channelNode, programInfo);

				int inPn = programInfo.getOld_programNumber();
				int inPmtPid = programInfo.getOld_pmt_pid();
				// Each program node gets two leaf children; for example, an old program number of
				// 5 and an old PMT PID of 256 give "PN:5" and "PMT_PID:256".
				tsInTreeModel.addInProgramNode(snNode, "PN:" + inPn); // 4000中输入的PN值
				tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + inPmtPid);
			}
		}
		// The nodes were changed directly rather than through model events, so the tree is
		// refreshed with updateUI, queued on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}

	/**
	 * 显示所选通道的信息(Enable、组播IP、端口)并在tsOutTree上列出其节目
	 * 
	 * @param iptvChnInfo
	 */

	public void setSelectedChannelInfo(IptvChannelInfo iptvChnInfo) {

		this.iptvChnInfo = iptvChnInfo;

		int enable = iptvChnInfo.getEnable();

		String multicastIp = iptvChnInfo.getMulticastIp();
		int multicastUdpPort = iptvChnInfo.getMulticastUdpPort();
		// This vector is the one held by the channel info, and it is also what getOutProgramInfos
		// returns.
		outProgramInfos = iptvChnInfo.getIptvOutProgramInfos();

		setEnable(enable);
		setMulticastIp(multicastIp);
		setMulticastUdpPort(multicastUdpPort);
		setIptvOutProgramInfos(outProgramInfos);

	}

	private void setEnable(int enable) {
		// Any nonzero value checks the box, while getEnable returns only 1 or 0; for example, a
		// stored 2 reads back as 1.
		if (enable == 0) {
			jcbEnable.setSelected(false);
		} else {
			jcbEnable.setSelected(true);
		}

	}

	public int getEnable() {
		if (jcbEnable.isSelected()) {
			return 1;
		} else
			return 0;
	}

	private void setMulticastIp(String multicastIp) {
		jifMulticastIp.setIpAddress(multicastIp);
	}

	public String getMulticastIp() {
		return jifMulticastIp.getIpAddress();
	}

	private void setMulticastUdpPort(int multicastUdpPort) {
		jtfMulticastUp.setText(String.valueOf(multicastUdpPort));
	}

	/**
	 * @return 端口号；为空时返回-2，非数字时返回-1
	 */
	public int getMulticastUdpPort() {
		// Trimmed text gives the result: "" returns -2, "abc" returns -1, and " 8000 " returns
		// 8000. Parsed numbers are returned without any range check.
		String multicastUp = jtfMulticastUp.getText().trim();
		int port = 0;
		try {
			if (multicastUp.equals(""))
				return -2;
			else
				port = Integer.parseInt(multicastUp);

		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -1;
		}

		return port;
	}

	/**
	 * 在tsOutTree上设置出台节目已添加信息
	 * 
	 * @param outProgramInfos
	 */
	private void setIptvOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {

		int size = outProgramInfos.size();
		logger.info("4000P ipout iptv outProgramInfos's size = " + size);

		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTree
				.getModel().getRoot();
		// The old output nodes are removed, then each bean is added in vector order through
		// addProgram2OutTree. The updateUI queued below runs later on the event dispatch thread,
		// after this loop when the caller is on that thread.
		outRoot.removeAllChildren();

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsOutTree.updateUI();
			}
		});
		for (int i = 0; i < size; i++) {
			programInfo = (PM4000ProgramListBean) outProgramInfos.get(i);
			addProgram2OutTree(outRoot, programInfo);
		}
	}

	private void addProgram2OutTree(DefaultMutableTreeNode outRoot,
			PM4000ProgramListBean programInfo) {
		try {
			DefaultMutableTreeNode outChannelNode = null;
			// addChannelNode starts true and becomes false once any existing child's label equals
			// source; the &= true branch leaves it unchanged. For example, with children "ASI
			// Input" and "IP" and source "IP", it ends false, so no second "IP" node is made.
			boolean addChannelNode = true;

			int channel = programInfo.getChannel();
			int inPn = programInfo.getOld_programNumber();
			String source = chnMapping.getChannelString(channel);
			for (int i = 0; i < outRoot.getChildCount(); i++) { // 遍历当前已列出的所有树节点
				outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (source.equals(outChannelNode.getUserObject()))
					addChannelNode &= false;
				else
					addChannelNode &= true;
			}
			logger.info("addChannelNode = " + addChannelNode);
			if (addChannelNode) {
				tsOutTreeModel.addOutChannelNode(source);
			}

			// The model is reloaded so the tree sees a newly added channel node before the second
			// loop looks it up again by label.
			tsOutTreeModel.reload();
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				// The program node and its "PN:" leaf are added only under the channel node whose
				// label matches source.
				if (source.equals(outChannelNode.getUserObject())) { // 已经添加过相应的outChannel,则只要在该outChannelNode下添加节点就Ok
					DefaultMutableTreeNode snNode = tsOutTreeModel
							.addOutProgramNode(outChannelNode, programInfo);
					tsOutTreeModel.addOutProgramNode(snNode, "PN:" + inPn);// 4000中输入的PN值

				}
				// The scroll step runs for every channel node, not just the matching one, and
				// targets its last child. A channel node with no children makes getChildAt(-1)
				// throw, which the catch below ends with a printed stack trace.
				int childCount = outChannelNode.getChildCount();

				TreePath needPath = new TreePath(
						tsOutTreeModel.getPathToRoot(outChannelNode
								.getChildAt(childCount - 1)));

				tsOutTree.scrollPathToVisible(needPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * temp becomes nonzero when any of the three buttons differs from the requested state, and
	 * then all three are set together. For example, a request of true with Add enabled and Remove
	 * disabled gives temp 1 and enables all three, so the buttons end up in the same state.
	 */
	public void changeButtonState(boolean isSelected) {
		if (isSelected) {
			int temp = 0;

			temp |= jbAdd.isEnabled() ? 0 : 1;
			temp |= jbRemove.isEnabled() ? 0 : 1;
			temp |= jbApply.isEnabled() ? 0 : 1;

			if (temp != 0) {
				jbAdd.setEnabled(true);
				jbRemove.setEnabled(true);
				jbApply.setEnabled(true);
			}
		} else {
			int temp = 0;

			temp |= jbAdd.isEnabled() ? 1 : 0;
			temp |= jbRemove.isEnabled() ? 1 : 0;
			temp |= jbApply.isEnabled() ? 1 : 0;

			if (temp != 0) {
				jbAdd.setEnabled(false);
				jbRemove.setEnabled(false);
				jbApply.setEnabled(false);
			}
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			portInfoHandleIF.applyAction();
		}
	}

	public JTree getTsInTree() {
		return tsInTree;
	}

	public JTree getTsOutTree() {
		return tsOutTree;
	}

	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return ipOutMulticastHandleIF;
	}

	public void setIpOutMulticastHandleIF(
			IpOutMulticastHandleIF ipOutMulticastHandleIF) {
		this.ipOutMulticastHandleIF = ipOutMulticastHandleIF;
	}

	/**
	 * 实体输出的节目信息表
	 * 
	 * @return
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * 实体输入的节目信息表
	 * 
	 * @return
	 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	public ChannelMapping getChnMapping() {
		return chnMapping;
	}

	public IptvChannelInfo getIptvChnInfo() {
		return iptvChnInfo;
	}

}
