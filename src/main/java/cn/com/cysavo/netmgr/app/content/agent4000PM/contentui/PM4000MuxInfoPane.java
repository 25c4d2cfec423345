/*
 * Swing panel for editing multiplexer settings: an enable checkbox, TS ID and output bit-rate
 * fields, a tree of input programs grouped by input channel, a tree of output programs grouped by
 * channel, and buttons to move programs between them or to apply, refresh, load, save and edit SI.
 * The bean constructor builds all widgets first, then registers the pane with the bean, attaches
 * listener objects that receive this pane, and finally fills the widgets from the bean. Those
 * listeners read and change state through the public getters and setters, which expose the trees,
 * controls and the bean's program lists. Load and Save are handled by this class itself.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ProgramTreeRenderer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.ApplyMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.EditPopupItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.RefreshMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.RemoveProgramListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.SwitchMuxItemListener;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class PM4000MuxInfoPane extends JPanel implements ActionListener {

	/**
	 * Per-class log4j logger, used to trace how many programs are loaded into each tree.
	 */
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * One constraints object is shared by every GridBag builder below, so gridx, gridy and
	 * gridwidth carry over between panes and each builder resets them before adding a component;
	 * the 5-pixel insets set in the constructor apply everywhere.
	 */
	private GridBagConstraints c;
	
	private JLabel jlTsId;
	private JLabel jlOutBitRate;

	private JCheckBox jcbControl;
	private JTextField jtfTsId;
	private JTextField jtfOutBitRate;
	
	private JTree tsInTree;
	private JTree tsOutTree;
	
	private JButton jbAdd;
	private JButton jbRemove;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton insertTableButton;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbEditSi;
	
	// 输入通道节点
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[4];

	private TsInTreeModel inTreeModel = null;
	private TsOutTreeModel outTreeModel = null;

	private PropertySet languageSet = null;

	private ProgramTreeCellRenderer treeRenderer = new ProgramTreeRenderer();

	// 设置基本信息的Bean
	private PM4000MuxInfoBean muxInfoBean = null;

	/** 通道映射对象 */
	private ChannelMapping channelMapping = new ChannelMapping();

	/** 4000PM ProgramListBean对象 */
	private PM4000ProgramListBean pmProgramListBean = null;
	
	/**
	 * Labels for the input channel nodes, indexed like channelNodes; displayValues adds the first
	 * three or all four depending on the external board type.
	 */
	private String[] channelNodesString = { "ASI Input", "Tuner", "CI", "IP" };

	/**
	 * Main constructor: this() must run first because displayValues and initListener use the
	 * trees, models, buttons and checkbox created by buildUI.
	 */
	public PM4000MuxInfoPane(PM4000MuxInfoBean muxInfoBean) {
		this();

		this.muxInfoBean = muxInfoBean;
		// Registers this pane with the bean before listeners are attached and values are shown.
		this.muxInfoBean.setUI(this);

		initListener();

		displayValues();
	}

	/**
	 * Builds only the widgets and leaves muxInfoBean null, so no values are displayed and no
	 * listeners are attached; main uses this form.
	 */
	public PM4000MuxInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		languageSet = PropertySet.getInstance();

		// 创建UI

		buildUI();
	}

	/** 初始化监听器 */
	private void initListener() {
		/** 增加添加按钮监听 */
		AddProgramListener addListener = new AddProgramListener(this);
		jbAdd.addActionListener(addListener);

		/** 增加删除按钮监听 */
		RemoveProgramListener removeListener = new RemoveProgramListener(this);
		jbRemove.addActionListener(removeListener);

		/** 增加右边树的鼠标事件监听 */
		OutTreeMouseListener outTreeMouseListener = new OutTreeMouseListener(
				this);
		tsOutTree.addMouseListener(outTreeMouseListener);

		/** 增加编辑弹出菜单的监听事件 */
		EditPopupItemListener editPopupItemListener = new EditPopupItemListener(
				this);
		// The edit-popup listener is handed to the tree mouse listener rather than to a widget, so
		// the mouse listener is the object that triggers it.
		outTreeMouseListener.setEditPopupItemListener(editPopupItemListener);
		
		/** 增加应用按钮的监听器 */
		ApplyMuxInfoListener applyListener=new ApplyMuxInfoListener(this);
		jbApply.addActionListener(applyListener);
		
		/** 增加刷新按钮的监听器 */
		RefreshMuxInfoListener refreshListener=new RefreshMuxInfoListener(this);
		jbRefresh.addActionListener(refreshListener);
		
		/** 增加Mux Enable的监听 */
		SwitchMuxItemListener swichMuxItemListener=new SwitchMuxItemListener(this); 
		jcbControl.addItemListener(swichMuxItemListener);
		
		// Load and Save are dispatched through actionPerformed; the other buttons use dedicated
		// listener classes.
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Fills the input channel nodes and all controls from the bean; returns at once when no bean
	 * is set.
	 */
	private void displayValues() {
		if (muxInfoBean == null) {
			return;
		}

		try {
			/** 添加各个通道节点 */
			int externalBoardType = getExternalBoardType();

			// Board types 0 and 1 add three channel nodes (ASI Input, Tuner, CI); type 2 also adds
			// IP; any other value adds none, leaving every channelNodes entry null.
			switch (externalBoardType) {
			case 0:
			case 1:
				for (int i = 0; i < 3; i++) {
					channelNodes[i] = inTreeModel
							.addInChannelNode(channelNodesString[i]);
				}
				break;
			case 2:
				for (int i = 0; i < 4; i++) {
					channelNodes[i] = inTreeModel
							.addInChannelNode(channelNodesString[i]);
				}
				break;
			}

			
			/** 设置Mux是否可用 */
			int functionStatus=muxInfoBean.getMuxFunctionStatus();
			// A NullPointerException in any of these steps is caught and printed, which skips the
			// remaining steps.
			setMuxFunctionStatus(functionStatus);
			
			/** 设置下行Bit率 */
			setMuxOutBitRate(muxInfoBean.getMuxOutBitRate());
			
			/** 设置TS Id */
			setMuxTsId(muxInfoBean.getMuxTsId());
			
			/** 设置输入的Programinfo */
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			
			/** 设置输出的Programinfo */
			setOutProgramInfos(muxInfoBean.getOutProgramInfos());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Top controls go NORTH, the two trees with the move buttons in CENTER, and the action buttons
	 * SOUTH.
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());
		
		/** 上面控制选项区 */
		JPanel controlPane = buildTopPane();
		
		/** 中间输入信息区 */
		JPanel muxInfoPane = buildTSInfoPane();
		
		/** 下面按钮区 */
		JPanel buttonPane = buildButtonPane();
		
		add(controlPane, BorderLayout.NORTH);
		add(muxInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildTopPane() {
		JPanel topPane = new JPanel();
		topPane.setLayout(new GridBagLayout());
		
		/** 是否启用Mux的复选框 */
		jcbControl = new JCheckBox(languageSet.getLanProperty("Mux Enable"));
		jcbControl.setPreferredSize(new Dimension(115, 20));
		// gridy is set to 0 here and reused by every later component in this row.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		topPane.add(jcbControl, c);

		/** 输入的TSID */
		jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.CENTER);
		jlTsId.setPreferredSize(new Dimension(100,20));
		c.gridx = 1;
		topPane.add(jlTsId, c);
		
		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		topPane.add(jtfTsId, c);

		/** 输出BitRate */
		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"),
				JLabel.CENTER);
		jlOutBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 3;
		topPane.add(jlOutBitRate, c);
		
		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
		// gridwidth is already 1 from the checkbox; it is set again before the last cell of the
		// row.
		c.gridwidth = 1;
		c.gridx = 4;
		topPane.add(jtfOutBitRate, c);
		
		return topPane;
	}

	private JPanel buildTSInfoPane() {

		JPanel tsInfoPane = new JPanel();
		tsInfoPane.setLayout(new GridBagLayout());

		/** 输入树信息 */
		JScrollPane jspTSInPane = buildTSInPane();
		jspTSInPane.setPreferredSize(new Dimension(250, 300));
		// Each tree spans five grid columns; the move-button column sits at gridx 5 between them,
		// so the output tree starts at gridx 6.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 0;
		tsInfoPane.add(jspTSInPane, c);

		/** 编辑选项信息 */
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(50, 300));
		c.gridwidth = 1;
		c.gridx = 5;
		c.gridy = 0;
		tsInfoPane.add(optionPane, c);

		/** 输出树信息 */
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(250,300));
		c.gridwidth = 5;
		c.gridx = 6;
		c.gridy = 0;
		tsInfoPane.add(outTSPane, c);

		return tsInfoPane;
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		// Two stacked rows: the Edit SI button row on top, the Apply/Refresh/Edit/Load/Save row
		// below.
		buttonPane.setLayout(new GridLayout(2, 1));

		JPanel bottomPane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		bottomPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		bottomPane.add(jbRefresh);
		
		// 修改table的按钮
		insertTableButton = new JButton(languageSet.getLanProperty("Edit"));
		insertTableButton.setActionCommand("Edit");
		// The Edit button starts disabled and gets no listener in this class.
		insertTableButton.setEnabled(false);
		bottomPane.add(insertTableButton);
		
		jbLoad=new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		bottomPane.add(jbLoad);
		
		jbSave =new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		bottomPane.add(jbSave);
		
		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
	
		jbEditSi = new JButton("Edit SI");
		// The delegate is given this method's name as a string, so renaming handleEditSiEvent must
		// be matched here.
		jbEditSi.addActionListener(new EventDelegate(this,"handleEditSiEvent"));
		
		topPane.add(jbEditSi);
		
		// Empty 200-pixel label that pads the right-aligned row.
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(200, 20));
		
		topPane.add(label);

		buttonPane.add(topPane);
		buttonPane.add(bottomPane);

		return buttonPane;
	}

	private JScrollPane buildTSInPane() {

		inTreeModel = new TsInTreeModel();
		tsInTree = new JTree();
		initTreeModel(tsInTree, inTreeModel);

		JScrollPane jspTSInPane = new JScrollPane(tsInTree);

		jspTSInPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Input")));

		return jspTSInPane;
	}

	private JPanel buildOptionPane() {
		JPanel optionPane = new JPanel();
		optionPane.setLayout(new GridBagLayout());

		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(47, 28));
		jbAdd.setActionCommand("Add");
		// gridwidth 2 and gridx 0 are kept for the Remove button, which only moves down one row.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		optionPane.add(jbAdd, c);

		jbRemove = new JButton("<");
		jbRemove.setPreferredSize(new Dimension(47, 28));
		jbRemove.setActionCommand("Remove");
		c.gridy = 1;
		optionPane.add(jbRemove, c);

		return optionPane;
	}

	private JScrollPane buildTsOutPane() {
		outTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree();
		initTreeModel(tsOutTree, outTreeModel);
		
		JScrollPane jspTSOutPane = new JScrollPane(tsOutTree);
		jspTSOutPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Output")));

		return jspTSOutPane;
	}

	// init the treemodel and tree. the cell renderer and the selection model
	private void initTreeModel(JTree tree, TreeModel treeModel) {
		// Both trees share the one renderer instance, but each gets its own selection model.
		tree.setModel(treeModel);
		tree.setCellRenderer(treeRenderer);

		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	}

	/** 获取外插板类型 */
	public int getExternalBoardType() {
		// Delegates to the bean; calling it with no bean throws a NullPointerException.
		return muxInfoBean.getExternalBoardType();
	}

	/** 设置输入的Program信息 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		/** 先全部清除 */
		clearTsInTree();

		logger.info("set 4000PM ProgramInfos");

		// Every element must be a PM4000ProgramListBean, or the cast below throws
		// ClassCastException.
		int size = inProgramInfos.size();
		logger.info("4000PM InProgramInfos's size = " + size);

		for (int i = 0; i < size; i++) {

			// The field pmProgramListBean is reused as scratch for each element and keeps the last
			// program after the loop.
			pmProgramListBean = (PM4000ProgramListBean) inProgramInfos.get(i);

			/** 得到节目所在通道的索引 */
			int channel = pmProgramListBean.getChannel();

			/** 把各通道的数据加到树中 */
			DefaultMutableTreeNode snNode = null;

			// Channel numbers map to nodes by label, not by index: 0 goes under ASI Input, 1 under
			// Tuner, 2 under the fourth node (IP), 3 under the third node (CI). Any other channel
			// leaves snNode null.
			switch (channel) {
			case 0: // ASI Input
				snNode = inTreeModel.addInProgramNode(channelNodes[0],
						pmProgramListBean);
				break;
			case 1: // Tuner
				snNode = inTreeModel.addInProgramNode(channelNodes[1],
						pmProgramListBean);
				break;
			case 2: // IP
				snNode = inTreeModel.addInProgramNode(channelNodes[3],
						pmProgramListBean);
				break;
			case 3: // CI
				snNode = inTreeModel.addInProgramNode(channelNodes[2],
						pmProgramListBean);
				break;
			}

			int old_pn = pmProgramListBean.getOld_programNumber();
			int old_pmt_pid = pmProgramListBean.getOld_pmt_pid();

			// 节点PN,PMT_PID
			inTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			inTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);
		}

		// force updating the ui
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}

	/**
	 * Maps the checkbox to the 0/1 status used by the bean: checked gives 1, unchecked gives 0.
	 */
	public int getMuxFunctionStatus() {
		if (jcbControl.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	public void setMuxFunctionStatus(int muxFunctionStatus) {
		// Values other than 0 and 1 leave the checkbox unchanged.
		switch (muxFunctionStatus) {
		case 0:
			jcbControl.setSelected(false);
			break;
		case 1:
			jcbControl.setSelected(true);
			break;
		}
	}

	public int getMuxOutBitRate() {
		// Returns -1 for an empty field and -2 for text that is not an integer: "" gives -1, "abc"
		// gives -2, " 3800 " gives 3800 after trimming.
		String outBitRate = jtfOutBitRate.getText().trim();

		try {
			if (outBitRate.equals("")) {
				return -1;
			} else {
				return Integer.parseInt(outBitRate);
			}

		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();

			return -2;
		}
	}

	public void setMuxOutBitRate(int muxOutBitRate) {
		jtfOutBitRate.setText(String.valueOf(muxOutBitRate));
	}

	public int getMuxTsId() {
		// Same convention as the bit rate: -1 when empty, -2 when not parsable.
		String tsId = jtfTsId.getText().trim();

		try {
			if (tsId.equals("")) {
				return -1;
			} else {
				return Integer.parseInt(tsId);
			}

		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();

			return -2;
		}
	}

	public void setMuxTsId(int muxTsId) {
		jtfTsId.setText(String.valueOf(muxTsId));
	}

	/** 设置输出MuxInfo */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		/** 先清楚右边树所有数据 */
		clearTsOutTree();

		logger.info("set 4000PM outProgramInfos");

		int size = outProgramInfos.size();

		logger.info("4000PM outProgramInfos's size = " + size);

		// After clearTsOutTree has scheduled its refresh, the root is emptied again and the tree
		// refreshed at once, so the loop starts from an empty output tree.
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel
				.getRoot();

		outRoot.removeAllChildren();
		tsOutTree.updateUI();

		for (int i = 0; i < size; i++) {
			// Each element must be a PM4000ProgramListBean, or the cast throws.
			pmProgramListBean = (PM4000ProgramListBean) outProgramInfos.get(i);

			setMuxedProgramInfos(outRoot, pmProgramListBean);
		}
	}

	/** 把数据加入到右边树中 */
	private int setMuxedProgramInfos(DefaultMutableTreeNode outRoot,
			PM4000ProgramListBean outProgramInfo) {
		try {
			boolean addChannelNode = true;
			
			/** 取得通道名 */
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			
			String channelName = channelMapping.getChannelString(channel);

			/** 是否需要添加对应的通道节点 */

			for (int i = 0; i < outRoot.getChildCount(); i++) {

				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
						.getChildAt(i);

				/** 如果已经有了该通道则不用添加了 */
				if (channelName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}

			}

			logger.info("addChannelNode = " + addChannelNode);

			/** 根据参数把通道增加到右边树中 */
			if (addChannelNode) {
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
						channelName);
				// The new channel node is appended as the last child of the root.
				outTreeModel.insertNodeInto(channelNode, outRoot, outRoot
						.getChildCount());
			}

			// Reloading the whole model makes the tree display the new channel node before
			// programs are inserted under it.
			outTreeModel.reload();

			/** 把节目按通道添加到通道下 */
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
						.getChildAt(i);

				// 找到对应的通道，并在下面加入节目
				if (channelName.equals(outChannelNode.getUserObject())) {

					// The program bean itself is the node's user object, and a "PN:" leaf shows
					// the new program number.
					DefaultMutableTreeNode snNode = new DefaultMutableTreeNode(
							outProgramInfo);
					outTreeModel.insertNodeInto(snNode, outChannelNode,
							outChannelNode.getChildCount());

					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:"+newPn);
					snNode.add(pnNode);
					if (channel != -1) {
						addSiSelected(channel);
					}
				}

				// 滚动到该通道的最后一个节目
				int index = outChannelNode.getChildCount();
				TreePath path = new TreePath(outTreeModel
						.getPathToRoot(outChannelNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
			}

			return 1;
		} catch (Exception e) {
			e.printStackTrace();

			return -1;
		}
	}

	private void addSiSelected(int channel) {
		// 暂未实现
	}

	/** 清除输入树 */
	private void clearTsInTree() {
		// Only the programs under each channel node are removed; the channel nodes stay, so
		// channelNodes still points into the tree.
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) inTreeModel
				.getRoot();

		for (int i = 0; i < inRoot.getChildCount(); i++) {
			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode) inRoot
					.getChildAt(i);

			if (inChannelNode.getChildCount() > 0) {
				inChannelNode.removeAllChildren();
			}
		}

		// force updating the ui
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}

	/** 清除右边树 */
	private void clearTsOutTree() {
		// Unlike the input tree, the output tree's channel nodes are removed too, because
		// setMuxedProgramInfos recreates them as needed.
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel
				.getRoot();

		outRoot.removeAllChildren();

		// force updating the ui
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsOutTree.updateUI();
			}
		});
	}
	
	/**
	 * Builds SI output from the bean's output programs and the current TS ID field value (which
	 * can be -1 or -2), then opens an SI edit pane on the main frame with the input SI and the
	 * generated output SI.
	 */
	public void handleEditSiEvent(ActionEvent e){
		
		// The bean's producer must be an Agent4000PMContentBeanProducer, or this cast throws.
		Agent4000PMContentBeanProducer contentBeanProducer = (Agent4000PMContentBeanProducer)muxInfoBean.getProducerIF();
		
		try{
			
			contentBeanProducer.generateSiOUT(muxInfoBean.getOutProgramInfos(), getMuxTsId());
			
		}catch(Exception ee){
			ee.printStackTrace();
		}
		
		// Runs even if generation failed, so siOut may reflect an earlier or default state.
		SIModel siOut = contentBeanProducer.getSiOut();
		SiEditPane pane = new SiEditPane(AgentsMgrUIFrame2.mainFrame,contentBeanProducer.getSIIns(), siOut, 5,muxInfoBean.getOutProgramInfos());
		
	}

	/*
	 * 测试main函数
	 */
	public static void main(String args[]) {
		// PropertySet is created before the pane so the no-arg constructor's getInstance call has
		// label text to look up.
		new PropertySet();

		javax.swing.JFrame frame = new javax.swing.JFrame();
		frame.getContentPane().add(new PM4000MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		frame.pack();
		frame.setVisible(true);
	}

	public PM4000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public JTree getTsInTree() {
		return tsInTree;
	}

	public JTree getTsOutTree() {
		return tsOutTree;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		return muxInfoBean.getOutProgramInfos();
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}

	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return muxInfoBean.getUsedPids();
	}

	public Vector<AgentPNInfoMapping> getUsedPns() {
		return muxInfoBean.getUsedPns();
	}

	public ChannelMapping getChannelMapping() {
		return channelMapping;
	}

	public JCheckBox getJcbControl() {
		return jcbControl;
	}

	public JButton getJbAdd() {
		return jbAdd;
	}

	public JButton getJbRemove() {
		return jbRemove;
	}
	
	

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == jbLoad){
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			
			m.loadFile(this,this.muxInfoBean.getProducerIF());
			
		}
		if(e.getSource() == jbSave){
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			
			m.saveFile(this, this.muxInfoBean.getProducerIF());
		}
	}

}
