/*
 * Builds a Swing panel for editing one IPTV output channel. The input program tree is on the left
 * and the add and remove buttons are in the middle. On the right are the filter switch, multicast
 * address, UDP port and target MAC fields, above an output program tree. Callers pass input
 * programs to setIptvInProgramInfos and a channel to setSelectedChnInfo, which rebuild the trees
 * and fill the fields. The add and remove buttons use their own listener classes, while Apply and
 * filter-switch changes go from this panel to an IpOutPortInfoHandle created in initListener.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.AddProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.IpOutPortInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.RemoveProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.IpOutPortInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.OkIpOutMulticastInfoIF;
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
 * IPTV输出TAB面板。<br>
 * 该面板负责获得IPTV输入节目、输出节目、IPTV 输出通道界面信息的显示。
 */

public class IpOutPortInfoPane extends JPanel implements ActionListener,
		ItemListener {

	private Logger logger = Logger.getLogger(this.getClass());

	/** GridBagLayout的格式约束 */
	private GridBagConstraints c = null;

	// UI
	/** 过滤开关下拉列表标签 */
	private JLabel jlSwitch;
	/** 组播地址标签 */
	private JLabel jlMulticastIp;
	/** 组播端口标签 */
	private JLabel jlMulticastUp;
	/** 目标Mac地址标签 */
	private JLabel jlTargetMac;
	/** 过滤开关下拉列表控件 */
	private JComboBox jcbSwitch;
	/** 组播地址控件 */
	private JIpAddressField jifMulticastIp;
	/** 组播端口控件 */
	private JTextField jtfMulticastUp;
	/** 目标Mac地址控件 */
	private JMacAddressField jtfTargetMac;
	/** IPTV输入节目树控件 */
	private JTree tsInTree;
	/** IPTV输出节目树控件 */
	private JTree tsOutTree;
	/** 添加IPTV输入节目到IPTV输出节目列表按钮 */
	private JButton jbAdd;
	/** 删除IPTV输出节目列表中的有效节目按钮 */
	private JButton jbRemove;
	/** 应用按钮 */
	private JButton jbApply;
	/** 边框 */
	private Border lineBorder = BorderFactory.createLineBorder(Color.lightGray);
	/** 语言属性 */
	private PropertySet languageSet = null;

	// MVC参数属性
	/** TS输入TreeModel */
	private TsInTreeModel tsInTreeModel = null;
	/** TS输出TreeModel */
	private TsOutTreeModel tsOutTreeModel = null;
	/** ProgramTreeCellRenderer */
	private ProgramTreeCellRenderer treeRenderer = new ProgramTreeCellRenderer();

	/** 设备IPTV输入节目信息 */
	private ECMX3000ProgramListBean programInfo = null;
	/** IPTV通道 */
	private IptvChannelInfo iptvChnInfo = null;
	/** 通道名称与索引值的映射关系 */
	private ChannelMapping chnMapping = new ChannelMapping();
	
	/**
	 * Created in initListener with this panel, and receives every Apply click and every
	 * filter-switch selection.
	 */
	private IpOutPortInfoHandleIF portInfoHandleIF = null;
	/**
	 * Only stored and returned by this class; nothing here calls it.
	 */
	private OkIpOutMulticastInfoIF okMulticastInfoIF = null;
	
	/**
	 * Set by setIptvInProgramInfos; updateUIBy(1) reads it, so that method needs this list to have
	 * been set first.
	 */
	private Vector<ProgramListBean> inProgramInfos;
	/**
	 * The same Vector object returned by the channel passed to setSelectedChnInfo; this field does
	 * not copy it.
	 */
	private Vector<ProgramListBean> outProgramInfos;

	public IpOutPortInfoPane() {
		// The builder methods share one constraints object, and its gridwidth and gridheight carry
		// over between add calls. Each builder therefore sets what it needs; buildValueInfoPane
		// relies on buildOptionPane having left gridheight at 1.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		// buildUI must run before initListener, because initListener attaches to buttons and the
		// combo box that buildUI creates; reversing the order would dereference null fields.
		buildUI();
		initListener();
	} // IpOutPortInfoPane


	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	} // buildUI

	private void initListener() {		
		//添加IPTV输入节目到IPTV输出节目列表按钮监听
		AddProgram4IpOutIptv addListener = new AddProgram4IpOutIptv(this);
		jbAdd.addActionListener(addListener);
		
		//删除IPTV输出节目列表中的节目按钮监听
		RemoveProgram4IpOutIptv removeListener = new RemoveProgram4IpOutIptv(this);
		jbRemove.addActionListener(removeListener);
		
        // Apply clicks and switch changes reach this handle through actionPerformed and
        // itemStateChanged, not through listeners of its own.
        portInfoHandleIF = new IpOutPortInfoHandle(this);
		jbApply.addActionListener(this);
		
		jcbSwitch.addItemListener(this);
	} // initListener

	/**
	 * The input tree spans grid columns 0 to 2, the button column is column 3, and the channel
	 * settings with the output tree span columns 4 to 10, all in row 0.
	 */
	private JPanel buildCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());
		JScrollPane tsInPane = buildTsInPane();
		tsInPane.setPreferredSize(new Dimension(180, 300));
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 0;
		centerPane.add(tsInPane, c);
		
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 300));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		centerPane.add(optionPane, c);
		
		JPanel portOutInfoPane = buildPortOutInfoPane();
		portOutInfoPane.setPreferredSize(new Dimension(395, 300));
		c.gridwidth = 7;
		c.gridx = 4;
		c.gridy = 0;
		centerPane.add(portOutInfoPane, c);

		return centerPane;
	} // buildCenterPane

	private JScrollPane buildTsInPane() {
		tsInTreeModel = new TsInTreeModel();
		tsInTree = new JTree();
		initTreeModel(tsInTree, tsInTreeModel);

		JScrollPane jspTsInPane = new JScrollPane(tsInTree);
		jspTsInPane.setBorder(BorderFactory.createTitledBorder(lineBorder,
				languageSet.getLanProperty("TS Input")));
		return jspTsInPane;
	} // buildTsInPane

	private JPanel buildOptionPane() {
		JPanel optionPane = new JPanel();
		optionPane.setLayout(new GridBagLayout());
		
		// An empty label fills rows 0 and 1 so that the two arrow buttons sit lower, in rows 2 and
		// 3.
		JLabel temp = new JLabel();
		temp.setPreferredSize(new Dimension(47, 60));
		c.gridwidth = 1;
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 0;
		optionPane.add(temp, c);
		
		jbAdd = new JButton(">"); //$NON-NLS-1$
		jbAdd.setPreferredSize(new Dimension(47, 28));
		// Add and remove start disabled; changeButtonState(int) with a non-zero value enables
		// both.
		jbAdd.setEnabled(false);
		c.gridheight = 1;
		c.gridy = 2;
		optionPane.add(jbAdd, c);
		
		jbRemove = new JButton("<"); //$NON-NLS-1$
		jbRemove.setPreferredSize(new Dimension(47, 28));
		jbRemove.setEnabled(false);
		c.gridy = 3;
		optionPane.add(jbRemove, c);

		return optionPane;
	} // buildOptionPane

	private JPanel buildPortOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		
		JPanel valueInfoPane = buildValueInfoPane();
		JScrollPane tsOutPane = buildTsOutPane();
		
		pane.add(valueInfoPane);
		pane.add(tsOutPane);
		
		return pane;
	} // buildPortOutInfoPane

	private JPanel buildValueInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlSwitch = new JLabel("Filter Switch", JLabel.LEFT);
		jlSwitch.setPreferredSize(new Dimension(125, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSwitch, c);
		
		// Item order fixes the meaning of the index: 0 Off, 1 All Pass, 2 Filter, matching the
		// numeric switch values in setFilterSwitch and getFilterSwitch.
		jcbSwitch = new JComboBox<Object>();
		jcbSwitch.setPreferredSize(new Dimension(125, 20));
		jcbSwitch.addItem("Off"); //$NON-NLS-1$
		jcbSwitch.addItem("All Pass"); //$NON-NLS-1$
		jcbSwitch.addItem("Filter"); //$NON-NLS-1$
		c.gridx = 1;
		pane.add(jcbSwitch, c);
		
		jlMulticastIp = new JLabel(languageSet
				.getLanProperty("Multi-Unicast IP"), JLabel.LEFT); //$NON-NLS-1$
		jlMulticastIp.setPreferredSize(new Dimension(125, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMulticastIp, c);
		
		jifMulticastIp = new JIpAddressField();
		jifMulticastIp.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jifMulticastIp, c);
		
		jlMulticastUp = new JLabel(languageSet
				.getLanProperty("Multicast UDP Port"), JLabel.LEFT); //$NON-NLS-1$
		jlMulticastUp.setPreferredSize(new Dimension(125, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlMulticastUp, c);
		
		jtfMulticastUp = new JTextField();
		jtfMulticastUp.setPreferredSize(new Dimension(125, 20));
		c.gridx = 1;
		pane.add(jtfMulticastUp, c);
		
		jlTargetMac = new JLabel("Target Mac Address", JLabel.LEFT);
		jlTargetMac.setPreferredSize(new Dimension(125, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlTargetMac, c);
				
		jtfTargetMac = new JMacAddressField();
		jtfTargetMac.setPreferredSize(new Dimension(200, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jtfTargetMac, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(lineBorder));
		pane.setPreferredSize(new Dimension(365, 150));

		return pane;
	} // buildValueInfoPane

	private JScrollPane buildTsOutPane() {
		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree();
		initTreeModel(tsOutTree, tsOutTreeModel);

		JScrollPane tsOutPane = new JScrollPane(tsOutTree);
		tsOutPane.setBorder(BorderFactory.createTitledBorder(lineBorder,
				languageSet.getLanProperty("IP Output"))); //$NON-NLS-1$
		return tsOutPane;
	} // buildTsOutPane

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		JLabel temp = new JLabel("   "); //$NON-NLS-1$
		temp.setPreferredSize(new Dimension(150, 20));
		buttonPane.add(temp);

		jbApply = new JButton(languageSet.getLanProperty("Apply")); //$NON-NLS-1$
		jbApply.setActionCommand("apply"); //$NON-NLS-1$
		// Apply stays disabled until changeButtonState(true) is called.
		jbApply.setEnabled(false);
		buttonPane.add(jbApply);

		return buttonPane;
	} // buildButtonPane

	/**
	 * Both trees share the same cell renderer but get separate selection models.
	 */
	private void initTreeModel(JTree tree, TreeModel treeModel) {
		tree.setModel(treeModel);
		tree.setCellRenderer(treeRenderer);
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	} // initTreeModel

	/**
	 * 设置IPTV输入节目的信息信息。
	 * @param inProgramInfos = 输入节目列表信息
	 */
	public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		this.inProgramInfos = inProgramInfos;
		// A null list throws here before anything is cleared.
		int size = inProgramInfos.size();
		logger.info("inProgramInfos's size = " + size);

		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTree
				.getModel().getRoot();
		// The tree is rebuilt from scratch on each call, so repeated calls replace the old
		// programs instead of appending to them.
		inRoot.removeAllChildren();
		if (size > 0) {
			// All input programs go under one channel node, whose name comes from the mapping for
			// index 2.
			String source = chnMapping.getChannelString(2);
			DefaultMutableTreeNode channelNode = tsInTreeModel
					.addInChannelNode(source);
			for (int i = 0; i < size; i++) {
				// Each element must be an ECMX3000ProgramListBean or this cast fails. The shared
				// programInfo field is reused as loop scratch and ends up holding the last
				// program.
				programInfo = (ECMX3000ProgramListBean) inProgramInfos.get(i);
				DefaultMutableTreeNode snNode = tsInTreeModel
						.addInProgramNode(channelNode, programInfo);

				// The input tree shows the new program number and PMT PID, while the output tree
				// shows the old program number.
				int inPn = programInfo.getNew_programNumber();
				int inPmtPid = programInfo.getNew_pmt_pid();
				tsInTreeModel.addInProgramNode(snNode, "PN:" + inPn);
				tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + inPmtPid);
			}
		}

		// The refresh is queued on the Swing event thread, so it runs after the current event
		// completes, not inside this call.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				/* Update the tree's UI */
				tsInTree.updateUI();
			}
		});
	} // setIptvInProgramInfos

	/**
	 * 设置编辑的IPTV通道信息。
	 * @param iptvChnInfo = IPTV通道信息
	 */
	public void setSelectedChnInfo(IptvChannelInfo iptvChnInfo) {
		// Channel and output list are stored before any control is changed. Changing the combo
		// selection below can fire itemStateChanged, and the handle then sees the new channel.
		this.iptvChnInfo = iptvChnInfo;
		int filterSwitch = iptvChnInfo.getFilterSwitch();
		String multicastIp = iptvChnInfo.getMulticastIp();
		int multicastUp = iptvChnInfo.getMulticastUdpPort();
		String targetMac=iptvChnInfo.getTargetMac();

		outProgramInfos = iptvChnInfo.getIptvOutProgramInfos();
		
		setFilterSwitch(filterSwitch);
		setMulticastIp(multicastIp);
		setMulticastUp(multicastUp);
		setTargetMac(targetMac);
		setIptvOutProgramInfos();
	} // setSelectedChnInfo

	private void setFilterSwitch(int filterSwitch) {
		jcbSwitch.setEnabled(true);
		// Values 0 to 2 select the matching combo item; any other value leaves the previous
		// selection unchanged. Selecting a different item fires a SELECTED item event.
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
		}
	}
	
	/**
	 * 获得过滤开关状态
	 * @return 过滤开关状态
	 */
	public int getFilterSwitch() {
		// Index 0 gives 0 and index 1 gives 1; every other index, including -1 when nothing is
		// selected, gives 2.
		int filterSwitch = jcbSwitch.getSelectedIndex();
	    if(filterSwitch==0){
	    	return 0;
	    }else if(filterSwitch==1){
	    	return 1;
	    }else{
	    	return 2;
	    }
	} // getFilterSwitch

	private void setMulticastIp(String multicastIp) {
		jifMulticastIp.setIpAddress(multicastIp);
	} // setMulticastIp


	/**
	 * 获得组播地址。
	 * @return 组播地址
	 */
	public String getMulticastIp() {
		return jifMulticastIp.getIpAddress();
	} // getMulticastIp

	private void setMulticastUp(int multicastUp) {
		jtfMulticastUp.setText(String.valueOf(multicastUp));
	} // setMulticastUp

	/**
	 * 获得组播端口。
	 * @return 组播端口
	 */
	public String getMulticastUp() {
		// After clearIpOutPortInfoUi has set the text to null, this returns an empty string.
		return jtfMulticastUp.getText().trim();
	} // getMulticastUp


	
	private void setTargetMac(String targetMac) {
		// A null MAC disables the field instead of filling it, and getTargetMac then returns null,
		// so a missing MAC reads back as null.
		if(targetMac!=null){
			jtfTargetMac.setMacAddress(targetMac);
			jtfTargetMac.setEnabled(true);
		}else{
			jtfTargetMac.setEnabled(false);
		}
	} // setTargetMac

	
	/**
	 * 获得目标Mac地址。
	 * @return 目标Mac地址
	 */
	public String getTargetMac() {
		if(jtfTargetMac.isEnabled()){
			return jtfTargetMac.getMacAddress().trim();
		}else{
			return null;
		}
	} // getTargetMac
	
	
	private void setIptvOutProgramInfos() {	
		int size = outProgramInfos.size();
		logger.info("3000ECMX ipOutProgramInfos's size = " + size);

		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel.getRoot();
		// The output tree is emptied first so that each channel change shows only that channel's
		// programs.
		clearOutTreeUi(outRoot);
		
		for (int i = 0; i < size; i++) {
			programInfo = (ECMX3000ProgramListBean) outProgramInfos.get(i);
			addProgram2OutTree(outRoot, programInfo);
		}		
	} // setIptvOutProgramInfos

	/**
	 * 把节目添加到树结构中
	 * @param outRoot
	 * @param programInfo
	 */
	private void addProgram2OutTree(DefaultMutableTreeNode outRoot, ECMX3000ProgramListBean programInfo) {
		// Any exception while building the nodes is printed and not rethrown, so callers continue
		// with a partly built tree.
		try {
			DefaultMutableTreeNode outChannelNode = null;
			// The flag ends as true only if no child of the root has the channel name. For
			// example, on an empty root the loop does not run and one channel node is added; on
			// the next call that node matches and the flag stays false.
			boolean addChannelNode = true;
			String source = chnMapping.getChannelString(2);
			for (int i = 0; i < outRoot.getChildCount(); ++i) {
				outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (source.equals(outChannelNode.getUserObject())) { // 存在对应的通道节点
					// A bitwise AND with true leaves the flag unchanged, so one match anywhere in
					// the loop is enough to keep it false.
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);
			if (addChannelNode) {
				tsOutTreeModel.addOutChannelNode(source);
			}
			// The model is reloaded before programs are added, so a newly created channel node
			// appears.
			tsOutTreeModel.reload();

			// Every channel node with the matching name receives the program and its PN child.
			for (int i = 0; i < outRoot.getChildCount(); ++i) {
				outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (source.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode snNode = tsOutTreeModel
							.addOutProgramNode(outChannelNode, programInfo);
					
					int outPn = programInfo.getOld_programNumber();

					tsOutTreeModel.addOutProgramNode(snNode, "PN:"
							+ outPn);
				}
				// Scroll so that the last node of the channel is visible.
				int childCount = outChannelNode.getChildCount();
				// The last child of each channel node visited is scrolled into view, so the newest
				// program stays visible.
				TreePath path = new TreePath(tsOutTreeModel
						.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 改变应用按钮的状态
	 * @param isSelected
	 */
	public void changeButtonState(boolean isSelected) {
		// Apply is enabled only when isSelected is true; the state is changed only when it
		// differs.
		if (isSelected) {
			if (jbApply.isEnabled() == false)
				jbApply.setEnabled(true);
		} else {
			if (jbApply.isEnabled())
				jbApply.setEnabled(false);
		}
	} // changeButtonState
	
	/**
	 * 改变按钮功能
	 * @param i
	 */
	public void changeButtonState(int i) {
		// Zero disables both arrow buttons, and any other value enables both.
		if (i == 0) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		} else {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		}
	} // changeButtonState
	
	public void updateUIBy(int filterSwitch) {
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel.getRoot();
		// 0 clears the output tree and 1 copies every input program into it. Any other value, such
		// as 2 for Filter, leaves the tree as it is and only refreshes it. outProgramInfos itself
		// is not changed by any branch.
		switch(filterSwitch){
		case 0:
			// This removes nodes without queuing a refresh; the updateOutTreeUI call after the
			// switch provides it.
			outRoot.removeAllChildren();
			break;
		case 1:
			clearOutTreeUi(outRoot);
			// This throws if setIptvInProgramInfos has never been called, because inProgramInfos
			// would still be null.
			for(int i=0;i<inProgramInfos.size();i++){
				programInfo = (ECMX3000ProgramListBean) inProgramInfos.get(i);
				addProgram2OutTree(outRoot, programInfo);					
			}
			break;
		}
		updateOutTreeUI();	
	}
	
	public void clearIpOutPortInfoUi() {
		// The index is reset before the combo is disabled, so a change from another index can
		// still fire itemStateChanged and reach the handle. The input tree, the target MAC field
		// and the arrow buttons are not reset here.
		jcbSwitch.setSelectedIndex(0);
		jcbSwitch.setEnabled(false);
		jifMulticastIp.setIpAddress("0.0.0.0");
		jtfMulticastUp.setText(null);
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel.getRoot();
		clearOutTreeUi(outRoot);
		changeButtonState(false);
	} // clearIpOutPortInfoUi
	

	/**
	 * Removes the root's children and queues a refresh, because removeAllChildren alone sends no
	 * model event to the tree.
	 */
	private void clearOutTreeUi(DefaultMutableTreeNode outRoot) {
		outRoot.removeAllChildren();
		updateOutTreeUI();
	}
	
	private void updateOutTreeUI() {
		// Each call queues a separate refresh on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				/* Update the tree's UI */
				tsOutTree.updateUI();
			}
		});
	}

	public void actionPerformed(ActionEvent arg0) {
		String command=arg0.getActionCommand();
        // Only Apply uses this listener; its action command is set to apply in buildButtonPane.
        if(command.equals("apply")){
        	logger.info("apply iptvChn info");
        	portInfoHandleIF.applyAction();
        }
	} // actionPerformed

	public void itemStateChanged(ItemEvent arg0) {
		// Only SELECTED is handled. A combo box also sends DESELECTED for the old item, so
		// filtering it out gives one handle call per change.
		if(arg0.getStateChange()==ItemEvent.SELECTED){
			logger.info("switch change");
			portInfoHandleIF.switchItemChange();
		}
	} // itemStateChanged

	/**
	 * 获得IPTV输入节目列表
	 * @return 输入节目列表
	 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	} // getInProgramInfos
	
	/**
	 * 获得IPTV通道
	 * @return IPTV通道
	 */
	public IptvChannelInfo getIptvChnInfo() {
		return this.iptvChnInfo;
	} // getIptvChnInfo
	
	/**
	 * 获得IPTV输入节目树
	 * @return 输入节目树
	 */
	public JTree getTsInTree() {
		return tsInTree;
	} // getTsInTree

	/**
	 * 获得IPTV输出节目树
	 * @return 输出节目树
	 */
	public JTree getTsOutTree() {
		return tsOutTree;
	} // getTsOutTree
	
	/**
	 * 获得Ip输出节目列表
	 * @return 输出节目列表
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		// Returns the list taken from the current channel by setSelectedChnInfo, or null before
		// any channel is set.
		return outProgramInfos;
	}
	
	/**
	 * 获得通道名称编号映射
	 * @return 通道名称编号映射
	 */
	public ChannelMapping getChnMapping() {
		return chnMapping;
	}

	/**
	 * 获得OkIpOutMulticastInfo接口
	 * @return OkIpOutMulticastInfo接口
	 */
	public OkIpOutMulticastInfoIF getOkMulticastInfoIF() {
		return okMulticastInfoIF;
	}

	/**
	 * 设置OkIpOutMulticastInfo接口
	 * @param okMulticastInfoIF
	 */
	public void setOkMulticastInfoIF(OkIpOutMulticastInfoIF okMulticastInfoIF) {
		// Only stores the reference; no method in this class uses it.
		this.okMulticastInfoIF = okMulticastInfoIF;
	}
	
} // IpOutPortInfoPane
