/*
 * Panel that shows a tree of input programs and a tree of one channel's output programs grouped
 * under channel-name nodes. It also holds fields for that channel's enable flag, multicast UDP
 * port and IP, plus Add, Remove and Apply buttons. setIptvInProgramInfos rebuilds the input tree,
 * and setSelectedChannelInfo stores the chosen IptvChannelInfo, copies its values into the fields
 * and rebuilds the output tree through addProgram2OutTree. The three buttons start disabled and
 * are switched together by changeButtonState. Their action listeners are given this pane, and the
 * public getters expose the trees and the current data to such code.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.AddProgram4IptvIpOut;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.ApplyIptvChnInfo4IpOut;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.RemoveProgram4IptvIpOut;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;

import com.obrinia.tsdump.program.ProgramListBean;
import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * 端口内TS文件信息面板 <br>
 * 包括 TSIn Tree，TSOut Tree, Option pane，Multicast setup pane
 *
 */

public class P4000IpOutPortPane extends JPanel {

	
	/**
	 * Shared lookup for the localized label and border texts.
	 */
	private PropertySet languageSet = null;
	// 树
	private TsInTreeModel tsInTreeModel = null;
	/**
	 * Models behind the two trees; the setters below clear and refill their roots.
	 */
	private TsOutTreeModel tsOutTreeModel = null;
	// 复用使能
	private JCheckBox jcbEnable;
	// 复用的IP 和端口
	private JIpAddressField jifMulticastIp;
	/**
	 * Holds the UDP port as text; getMulticastUdpPort turns it into a number or a status code.
	 */
	private JTextField jtfMulticastUp;
	// 树
	private JTree tsInTree, tsOutTree;
	// 按钮
	private JButton jbAdd,jbRemove,jbApply;

	// 选中的频道信息
	private IptvChannelInfo iptvChannelInfo = null;
	// 输出Program 信息
	private Vector<ProgramListBean> outProgramInfos = null;
	// 监听
	private OkIpOutMulticastInfoIF okMulticastInfoIF = null;
	/**
	 * Last vector passed to setIptvInProgramInfos, kept only so getInProgramInfos can return it.
	 */
	private Vector<ProgramListBean> inProgramInfos;
		
	/**
	 * initListener must follow buildUI because the buttons it attaches to are created there.
	 */
	public P4000IpOutPortPane() {
		languageSet = PropertySet.getInstance(); 
		buildUI();
		initListener();
	}
	
	private void initListener() {
		
		jbAdd.addActionListener(new AddProgram4IptvIpOut(this));
		jbRemove.addActionListener(new RemoveProgram4IptvIpOut(this));
		jbApply.addActionListener(new ApplyIptvChnInfo4IpOut(this));
		
	}
	
	/**
	 * 创建用户端口组件
	 */
	private void buildUI() {
		
		setLayout(new BorderLayout());
		
		// 中心面板
		JPanel centerPane = buildCenterPane();
		// 按钮面板
		JPanel buttonPane = buildButtonPane();
		
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
	}
	
	/**
	 * 
	 * 面板容器
	 * 
	 * */
	
	private JPanel buildCenterPane() {
		
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// 树
		JScrollPane jspTsInPane = buildTsInPane();
		// Three grid parts run left to right: the input tree over columns 0 to 2, the arrow
		// buttons at column 3, and the fields with the output tree from column 4.
		jspTsInPane.setPreferredSize(new Dimension(190, 300));
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 0;
		centerPane.add(jspTsInPane, c);
		
		// 选择按钮
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 300));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		centerPane.add(optionPane, c);
		
		// 设置面板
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
	 * TsInPane
	 * 
	 * */
	
	private JScrollPane buildTsInPane() {
		
		// 模型TreeModel
		tsInTreeModel = new TsInTreeModel();
		// 树
		tsInTree = new JTree();
		initTreeModel(tsInTree, tsInTreeModel);
		// 滚动条
		JScrollPane jspTsInPane = new JScrollPane(tsInTree);
		jspTsInPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Input")));
		
		return jspTsInPane;
		
	}

	
	/**
	 * 
	 * Option 面板
	 * 
	 * */
	
	private JPanel buildOptionPane() {
		
		JPanel optionPane = new JPanel();
		optionPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// 顶部设置 Panel
		JLabel temp = new JLabel();
		// An empty 60-pixel label in the top two rows pushes the arrow buttons down the column.
		temp.setPreferredSize(new Dimension(47, 60));
		c.gridwidth = 1;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 0;
		optionPane.add(temp, c);
		
		// 加入按钮
		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(47, 28));
		// Add and Remove stay disabled until changeButtonState(true) is called.
		jbAdd.setEnabled(false);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 2;
		optionPane.add(jbAdd, c);
		// 移除按钮
		jbRemove = new JButton("<");
		jbRemove.setPreferredSize(new Dimension(47, 28));
		jbRemove.setEnabled(false);
		c.gridy = 3;
		optionPane.add(jbRemove, c);
		
		return optionPane;
		
	}
	
	/**
	 * 
	 * ChangeInfoPane
	 * 
	 * */
	
	private JPanel buildChangeInfoPane() {
		
		JPanel changeInfoPane = new JPanel();
		changeInfoPane.setLayout(new BoxLayout(changeInfoPane, BoxLayout.PAGE_AXIS));
		
		// 设置面板
		JPanel valueInfoPane = buildValueInfoPane();
		// TS Out树
		JScrollPane jspTsOutPane = buildTsOutPane();
		changeInfoPane.add(valueInfoPane);
		changeInfoPane.add(jspTsOutPane);
		
		return changeInfoPane;
		
	}
	
	// 可改值设定面板
	private JPanel buildValueInfoPane() {
		
		JPanel valueInfoPane = new JPanel();
		valueInfoPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// 输出使能
		jcbEnable = new JCheckBox(languageSet.getLanProperty("Enable"));
		jcbEnable.setPreferredSize(new Dimension(65, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		valueInfoPane.add(jcbEnable, c);
		
		// 复用端口
		JLabel jlMulticastUp = new JLabel(languageSet.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
		jlMulticastUp.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		valueInfoPane.add(jlMulticastUp, c);
		jtfMulticastUp = new JTextField();
		jtfMulticastUp.setPreferredSize(new Dimension(85, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		valueInfoPane.add(jtfMulticastUp, c);
		
		// 复用IP
		JLabel jlMulticastIp = new JLabel(languageSet.getLanProperty("Multi-Unicast IP"), JLabel.LEFT);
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
	
	// TSOut树
	private JScrollPane buildTsOutPane() {
		
		// 模型TreeModel
		tsOutTreeModel = new TsOutTreeModel();
		// 树
		tsOutTree = new JTree();
		initTreeModel(tsOutTree, tsOutTreeModel);
		// 滚动条
		JScrollPane jspTsOutPane = new JScrollPane(tsOutTree);
		jspTsOutPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP Output")));
		
		return jspTsOutPane;
		
	}
	
	private JPanel buildButtonPane() {
		
		JPanel buttonPane = new JPanel();
		
		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(150, 20));
		buttonPane.add(jlTemp);
		// 应用按钮
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Apply starts disabled like Add and Remove and is switched with them.
		jbApply.setEnabled(false);
		buttonPane.add(jbApply);
		
		return buttonPane;
		
	}	
	
	/**
	 * 初始化树的模型和选择模型
	 * 
	 * @param tree
	 */
	private void initTreeModel(JTree tree, TreeModel treeModel) {
		
		// Both trees get the same kind of renderer, and each gets its own
		// ProgramTreeSelectionModel instance.
		tree.setModel(treeModel);
		tree.setCellRenderer(new ProgramTreeCellRenderer());
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
		
	}
	
	/**
	 * 设置输入MPTS输入的Program信息
	 * 
	 * @param inProgramInfos
	 * 			输入的Program 信息列表
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		
		this.inProgramInfos = inProgramInfos;
		
		// -1 means no channel; channelNode stays null unless the first program carries a channel
		// other than -1.
		int channel = -1;
		DefaultMutableTreeNode channelNode = null;
		
		// A null vector throws here, and every element must be a P4000ProgramListBean or the casts
		// below throw.
		int size = inProgramInfos.size();
		P4000ProgramListBean programInfo = null;
		
		// 输入树的根
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode)tsInTree.getModel().getRoot();
		// 初始化树，不显示任何的Program
		inRoot.removeAllChildren();
	
		if (size > 0) {
			// 获取第一个
			programInfo = (P4000ProgramListBean) inProgramInfos.get(0);
			// Only the first program's channel decides the single channel node, and every program
			// in the vector is placed under that node.
			channel = programInfo.getChannel();
			if (channel != -1) {
				// 通道信息
				String source = P4000ChannelPNMapping.getChannelName(channel);
				// 添加Channel信息为树的子节点
				channelNode = tsInTreeModel.addInChannelNode(source);
			}
			
			// 循环遍历Program
			for (int i = 0; i < size; i++) {
				// 获取的Program
				programInfo = (P4000ProgramListBean) inProgramInfos.get(i);
				// 在Channel下增加indexSN节点
				DefaultMutableTreeNode snNode = tsInTreeModel.addInProgramNode(channelNode, programInfo);
				// 在indexSN节点下加入PN和PMT_PID节点
				int inPn = programInfo.getOld_programNumber();
				int inPmtPid = programInfo.getOld_pmt_pid();
				
				// For a program whose original program number is 101 and PMT PID is 256, the
				// program node gets the children "PN:101" and "PMT_PID:256".
				tsInTreeModel.addInProgramNode(snNode, "PN:" + inPn);
				tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + inPmtPid);
			}
		}
		
		// 更新单元结构
		SwingUtilities.invokeLater(new Runnable() {
			// 更新树
			public void run() {
				// Queued on the event dispatch thread, so the refresh runs after the current work,
				// including the nodes added above.
				tsInTree.updateUI();
			}
		});
		
	}
	
	// 选中的频道信息
	public void setSelectedChannelInfo(IptvChannelInfo iptvChannelInfo) {
		
		// Stored for getIptvChannelInfo; outProgramInfos below holds whatever vector this channel
		// info returns.
		this.iptvChannelInfo = iptvChannelInfo;
		
		// 显示指定频道信息
		int enable = iptvChannelInfo.getEnable();
		// The values go straight into the fields, and getMulticastIp and getMulticastUdpPort later
		// read them back as the user edited them.
		String multicastIp = iptvChannelInfo.getMulticastIp();
		int multicastUdpPort = iptvChannelInfo.getMulticastUdpPort();
		outProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
		
		// 设置指定频道的信息
		setEnable(enable);
		setMulticastIp(multicastIp);
		setMulticastUdpPort(multicastUdpPort);
		// 依次设置指定频道的Program信息
		setIptvOutProgramInfos(outProgramInfos);
		
	}
	
	private void setEnable(int enable) {
		
		// Any nonzero value checks the box and getEnable reads it back as 1 or 0, so an enable of
		// 5 comes back as 1.
		if (0 == enable)
			jcbEnable.setSelected(false);
		else
			jcbEnable.setSelected(true);
		
	}
	
	public int getEnable() {
		
		if (jcbEnable.isSelected())
			return 1;
		else 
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
	
	public int getMulticastUdpPort() {
		
		// Returns -2 when the trimmed text is empty, the parsed value when it is a whole number,
		// and -1 otherwise after printing the stack trace: " 1234 " gives 1234, "   " gives -2 and
		// "12a" gives -1.
		String multicastUp = jtfMulticastUp.getText().trim();
		
		// 是否为空
		try {
			if (multicastUp.equals(""))
				return -2;
			
			return Integer.parseInt(multicastUp);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		
		return -1;
	}
	
	/**
	 * 设置选中频道的IptvProgramList
	 * 
	 * @param outProgramInfos
	 * 			选中频道的Program信息的列表
	 */
	private void setIptvOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		
		// A null vector throws here, before the tree is cleared.
		int size = outProgramInfos.size();
		
		// 删除原来的
		// 获得输出树的根
			
			DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)tsOutTree.getModel().getRoot();
			// 初始化树，不显示任何的Program
			outRoot.removeAllChildren();
			
			// 更新单元结构
			SwingUtilities.invokeLater(new Runnable() {
				// 更新树
				public void run() {
					// Queued, so when this runs on the event thread the refresh comes after the
					// loop below has added every program.
					tsOutTree.updateUI();
				}
			});
				
		// Program 信息
		P4000ProgramListBean programInfo = null;
		
		// TS输出部分
		for (int i = 0; i < size; i++) {
			// Each program either joins the existing channel node with the same name or creates
			// one, so programs from one channel share a node.
			programInfo = (P4000ProgramListBean) outProgramInfos.get(i);
			// 在树中增加Channel节点/indexSN节点/PN节点
			addProgram2OutTree(outRoot, programInfo);
		}
		
	}
	
	/**
	 * 转发程序对应的输出树中的数据
	 * 
	 * @param outRoot
	 * @param programInfo
	 */
	private void addProgram2OutTree(DefaultMutableTreeNode outRoot, P4000ProgramListBean programInfo) {
		
		// Any exception in the steps below is printed and swallowed, so the calling loop goes on
		// with the next program.
		try {
			DefaultMutableTreeNode outChannelNode = null;
			
			// 判断是否需要增加新节点
			boolean addChannelNode = true;
			
			// 获取Program的渠道
			int channel = programInfo.getChannel();
			
			// 获取输入的PN
			int inPn = programInfo.getOld_programNumber();
			
			// 通道信息
			String source = P4000ChannelPNMapping.getChannelName(channel);
			// 找到KEY对应的Channel节点
			int i = 0;
			// addChannelNode starts true; &= false clears it on any match and &= true leaves it
			// unchanged, so it stays true only when no child has this channel name: children "A"
			// and "B" with source "B" give false.
			for (; i < outRoot.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
				if (source.equals(outChannelNode.getUserObject())) {
					// 已存在channel信息
					addChannelNode &= false;
				} else
					// 否则还是需要创建channel节点
					addChannelNode &= true;
			}
			
			if (addChannelNode)
				// 添加渠道节点
				tsOutTreeModel.addOutChannelNode(source);
			
			// 更新单元
			tsOutTreeModel.reload();
			// 因为增加了Channel节点，所以Channel节点是一个临时的节点
			for (i = 0; i < outRoot.getChildCount(); i++) {
				// The second pass looks the channel node up again by name, because the node
				// returned by addOutChannelNode is not kept.
				outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
				// 如果Channel匹配
				if (source.equals(outChannelNode.getUserObject())) {
					// 先增加indexSN节点，再增加PN节点
					DefaultMutableTreeNode snNode = tsOutTreeModel.addOutProgramNode(outChannelNode, programInfo);
					// Only the matching channel node gets the new program node with its "PN:"
					// child, such as "PN:101" for original program number 101.
					tsOutTreeModel.addOutProgramNode(snNode, "PN:" + inPn);
				}
				// Channel 节点下的最后一个节点
				int childCount = outChannelNode.getChildCount();
				// The scroll step sits outside the match check, so it runs for every channel node
				// and reveals each one's last child; a channel node with no children makes
				// getChildAt(-1) throw, which the catch below absorbs.
				TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
				// 确保visible，即编辑
				tsOutTree.scrollPathToVisible(path);
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 按钮状态的改变
	 * 
	 * @param isSelected
	 * 			true/false 代表选中/未选中
	 */
	public void changeButtonState(boolean isSelected) {
		if (isSelected) {
			// The non-short-circuit | checks all three buttons; if any differs from the requested
			// state all three are set, so afterwards they always share one state.
			if (!jbAdd.isEnabled() | !jbRemove.isEnabled() | !jbApply.isEnabled()) {
				jbAdd.setEnabled(true);
				jbRemove.setEnabled(true);
				jbApply.setEnabled(true);
			}
		} else {
			if (jbAdd.isEnabled() | jbRemove.isEnabled() | jbApply.isEnabled()) {
				jbAdd.setEnabled(false);
				jbRemove.setEnabled(false);
				jbApply.setEnabled(false);
			}
		}
	}

	/**
	 * These getters give code that holds this pane, such as the listeners created in initListener,
	 * access to its trees and data.
	 */
	public JTree getTsInTree() {
		return tsInTree;
	}

	public JTree getTsOutTree() {
		return tsOutTree;
	}

	/**
	 * Returns the vector from the last setSelectedChannelInfo call, or null before the first one.
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * Null until setSelectedChannelInfo has been called.
	 */
	public IptvChannelInfo getIptvChannelInfo() {
		return iptvChannelInfo;
	}
	
	public OkIpOutMulticastInfoIF getOkMulticastInfoIF() {
		return okMulticastInfoIF;
	}

	/**
	 * Set by the dialog's setOkMulticastInfoIF with the same callback the dialog keeps.
	 */
	public void setOkMulticastInfoIF(OkIpOutMulticastInfoIF okMulticastInfoIF) {
		this.okMulticastInfoIF = okMulticastInfoIF;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}	
	
}
