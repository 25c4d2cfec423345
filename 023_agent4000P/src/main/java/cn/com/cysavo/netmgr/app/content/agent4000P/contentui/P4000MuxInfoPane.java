/*
 * A Swing panel for one multiplexer: an enable check box, TS ID and output bit rate fields, an
 * input tree of programs under channel nodes, and an output tree of muxed programs grouped by
 * channel name. The constructor that takes a P4000MuxInfoBean builds the widgets first, binds the
 * bean (handing it this pane through setUI), hands this pane to each listener, and only then fills
 * the widgets from the bean. Several getters read the bean, so they need that constructor; the
 * no-argument one only builds the widgets. Every build method shares one GridBagConstraints, so
 * each placement must set every field it depends on.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.EditPopupItemInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.InTreeMouseInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.InViewPopupItemInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OutTreeMouseInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RefreshMuxInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.AddProgramListener4Mux;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.Agent4000PEditMuxListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.ApplyMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.EditPopupItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.RefreshMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.RemoveProgramListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.SwitchMuxItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.LoadMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.SaveMuxInfoListener;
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
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class P4000MuxInfoPane extends JPanel {
	// For log
	private Logger logger = Logger.getLogger(this.getClass());

	// Used to layout
	private GridBagConstraints c;
	// The definition of Mux's information
	private JLabel jlTsId, jlOutBitRate;
	/**
	 * Its state is read as 1 or 0 by getMuxFunctionStatus and set from the bean's function status
	 * in displayValue.
	 */
	private JCheckBox jcbControl;
	private JTextField jtfTsId, jtfOutBitRate;
	// TS in treePane
	private JTree tsInTree;
	private JTree tsOutTree;

	// Add or remove programs between In and Out trees
	private JButton jbAdd, jbRemove, jbApply, jbRefresh, jbEditProgram;
	// Load or save information
	private JButton jbLoad, jbSave;
	/**
	 * Wired in buildButtonPane rather than initListener, so even a pane built without a bean has a
	 * live Edit SI button; handleEditSiEvent then throws NullPointerException on the missing bean.
	 */
	private JButton jbEditSi;

	// Tree's model
	private TsInTreeModel tsInTreeModel = null;
	/**
	 * Both models are created by buildTsInPane and buildTsOutPane and stay null until buildUI has
	 * run.
	 */
	private TsOutTreeModel tsOutTreeModel = null;
	// attribute of tree
	private ProgramTreeCellRenderer treeRenderer = new ProgramTreeCellRenderer();

	/**
	 * Indexes match channelNodes; slot 2 is CI and slot 3 is IP, which is why setInProgramInfos
	 * sends channel 2 to slot 3 and channel 3 to slot 2.
	 */
	private String[] channelNodesString = { "ASI", "Tuner", "CI", "IP" };
	/**
	 * Filled by displayValue: board types 0 and 1 fill slots 0 to 2 only, type 2 fills all four,
	 * and any other type leaves every slot null.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[4];
	// tool variable
	private P4000ProgramListBean agent4000PProgramListBean = null;
	/**
	 * Reused as the loop variable by setInProgramInfos and setOutProgramInfos, so afterwards it
	 * holds the last bean processed.
	 */
	private P4000MuxInfoBean agent4000PMuxInfoBean = null;
	/**
	 * Turns a channel number into the output tree's channel node name in addOutProgramToTree, and
	 * is handed out through getAgent4000PChannelPNMapping.
	 */
	private P4000ChannelPNMapping agent4000PChannelPNMapping = new P4000ChannelPNMapping();

	// Add or remove programs by different actions
	// Add or remove the program between 'In' and 'Out' trees.
	private AddProgramInfo addListener = null;
	private RemoveProgramInfo removeListener = null;
	// Edit Agent4000P's mux information
	private Agent4000PEditMuxListener editMuxListener = null;
	// Create a right-click Edit menu
	private OutTreeMouseInfo outTreeMouseListener = null;
	private EditPopupItemInfo editPopupItemListener = null;
	private InViewPopupItemInfo inMenuItemListener = null;
	private InTreeMouseInfo inTreeMouseListener = null;

	// Apply the information typed in the text fields
	private ApplyMuxInfoListener applyListener = null;
	// If switch between 'On' and 'Off'
	private SwitchMuxItemListener switchMuxItemListener = null;
	// Refresh the information of Mux
	private RefreshMuxInfo refreshListener = null;

	// Language set
	private PropertySet languageSet = null;

	/**
	 * The order is required: this() creates the widgets that initListener attaches to and
	 * displayValue writes into. A null bean fails with NullPointerException at setUI.
	 */
	public P4000MuxInfoPane(P4000MuxInfoBean agent4000PMuxInfoBean) {
		this();// Build a UI

		// Bind the data to UI
		this.agent4000PMuxInfoBean = agent4000PMuxInfoBean;
		this.agent4000PMuxInfoBean.setUI(this);
		// Initial listeners which can handle different actions.
		initListener();
		displayValue();
	}

	// Build a UI
	public P4000MuxInfoPane() {
		// Insets of 5 pixels on every side apply to every component added through c, in every
		// build method.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// Fetched before buildUI because every label and button text is looked up through it.
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	private void displayValue() {
		if (agent4000PMuxInfoBean == null)
			return;
		try {
			// Add channel node to "In"
			int externalBoardType = getExternalBoardType();
			// Board types 0 and 1 get ASI, Tuner and CI nodes; type 2 also gets IP; any other
			// value adds no channel nodes, and programs then have no parent node.
			switch (externalBoardType) {
			case 0:
			case 1:
				for (int i = 0; i < 3; i++) {
					channelNodes[i] = tsInTreeModel
							.addInChannelNode(channelNodesString[i]);
				}
				break;
			case 2:
				for (int i = 0; i < 4; i++) {
					channelNodes[i] = tsInTreeModel
							.addInChannelNode(channelNodesString[i]);
				}
				break;
			}
			// Display mux information
			int functionStatus = agent4000PMuxInfoBean.getMuxFunctionStatus();
			// Because initListener ran first, switching the check box on here raises an item event
			// to SwitchMuxItemListener, just as a user click would.
			setMuxFunctionStatus(functionStatus);
			setMuxOutBitRate(agent4000PMuxInfoBean.getMuxOutBitRate());
			setMuxTsId(agent4000PMuxInfoBean.getMuxTsId());
			// Display all the programs which are added to 'In' tree
			setInProgramInfos(agent4000PMuxInfoBean.getInProgramInfos());
			// Display all programs mux'd
			setOutProgramInfos(agent4000PMuxInfoBean.getOutProgramInfos());
		} catch (NullPointerException npe) {
			// Any NullPointerException in the steps above is printed and the remaining steps are
			// skipped, so the panel can be left half filled.
			npe.printStackTrace();
		}
	}

	/**
	 * Every listener gets this pane and works through its public methods. The popup item listener
	 * is handed to the out-tree mouse listener rather than registered on a component here.
	 */
	private void initListener() {
		// Add programs to mux
		addListener = new AddProgramListener4Mux(this);
		jbAdd.addActionListener(addListener);
		// Remove programs from mux
		removeListener = new RemoveProgramListener(this);
		jbRemove.addActionListener(removeListener);

		// Edit Mux information
		editMuxListener = new Agent4000PEditMuxListener(this);
		jbEditProgram.addActionListener(editMuxListener);

		outTreeMouseListener = new OutTreeMouseListener(this);
		tsOutTree.addMouseListener(outTreeMouseListener);
		editPopupItemListener = new EditPopupItemListener(this);
		// The out-tree mouse listener is registered on tsOutTree before it receives its popup item
		// listener.
		outTreeMouseListener.setEditPopupItemListener(editPopupItemListener);

		// apply button
		applyListener = new ApplyMuxInfoListener(this);
		jbApply.addActionListener(applyListener);

		// Refresh button
		refreshListener = new RefreshMuxInfoListener(this);
		jbRefresh.addActionListener(refreshListener);

		// Load and save buttons
		jbLoad.addActionListener(new LoadMuxInfoListener(this));
		jbSave.addActionListener(new SaveMuxInfoListener(this));

		// switch mux on or off
		switchMuxItemListener = new SwitchMuxItemListener(this);
		jcbControl.addItemListener(switchMuxItemListener);
	}

	/**
	 * Runs before initListener, since the build methods create every button, check box and tree
	 * that gets a listener.
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());

		// top
		JPanel controlPane = buildTopPane();
		// center
		JPanel muxInfoPane = buildTSInfoPane();
		// bottom
		JPanel buttonPane = buildButtonPane();

		this.add(controlPane, BorderLayout.NORTH);
		this.add(muxInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * One row, gridy 0, with columns 0 to 4: check box, TS ID label and field, bit rate label and
	 * field.
	 */
	private JPanel buildTopPane() {
		JPanel topPane = new JPanel();
		topPane.setLayout(new GridBagLayout());

		// mux function pane
		jcbControl = new JCheckBox(languageSet.getLanProperty("Mux Enable"));
		jcbControl.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		topPane.add(jcbControl, c);

		// mux ts id text
		jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.CENTER);
		jlTsId.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		topPane.add(jlTsId, c);

		jtfTsId = new JTextField();
		// The tooltip only shows the range; getMuxTsId returns any integer that parses.
		jtfTsId.setToolTipText("0~65535");
		jtfTsId.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		topPane.add(jtfTsId, c);

		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"),
				JLabel.CENTER);
		jlOutBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 3;
		topPane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setToolTipText("0~150000Kbps");
		jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		topPane.add(jtfOutBitRate, c);

		return topPane;
	}

	private JPanel buildTSInfoPane() {
		// TS information pane: TS in, tsoptionPane, TS out
		JPanel tsInfoPane = new JPanel();
		tsInfoPane.setLayout(new GridBagLayout());

		// TS in
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(250, 300));
		// The input tree spans columns 0 to 4, the add and remove buttons sit in column 5, and the
		// output tree spans columns 6 to 10.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 0;
		tsInfoPane.add(jspTSInPane, c);

		// TS option
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(50, 300));
		// buildOptionPane has just left gridwidth 2 and gridy 1 on the shared constraints, so both
		// are reset before the option pane is placed.
		c.gridwidth = 1;
		c.gridx = 5;
		c.gridy = 0;
		tsInfoPane.add(optionPane, c);

		// TS out
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(250, 300));
		c.gridwidth = 5;
		c.gridx = 6;
		c.gridy = 0;
		tsInfoPane.add(outTSPane, c);

		return tsInfoPane;
	}

	/**
	 * Two rows: the upper one holds the Edit SI button and a 200-pixel blank label, aligned right;
	 * the lower one holds Apply, Refresh, Load and Save.
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridLayout(2, 1));
		// buttons pane
		JPanel bottomPane = new JPanel();
		// bottom buttons
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		bottomPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		bottomPane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		bottomPane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		bottomPane.add(jbSave);

		jbEditProgram = new JButton(languageSet.getLanProperty("Edit"));
		jbEditProgram.setActionCommand("Edit");
		// Starts disabled; initListener still attaches the edit listener to it.
		jbEditProgram.setEnabled(false);

		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jbEditSi = new JButton("Edit SI");
		// The string names handleEditSiEvent, the public method at the end of this class; the two
		// must be renamed together.
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
		topPane.add(jbEditSi);
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(200, 20));
		topPane.add(label);

		buttonPane.add(topPane);
		buttonPane.add(bottomPane);

		return buttonPane;
	}

	private JScrollPane buildTsInPane() {
		tsInTreeModel = new TsInTreeModel();
		tsInTree = new JTree();
		// JTree shows no renderer tooltips unless it is registered with the shared ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(tsInTree);

		initTreeModel(tsInTree, tsInTreeModel);

		JScrollPane jspTSInPane = new JScrollPane(tsInTree);
		jspTSInPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Input")));
		return jspTSInPane;
	}

	private JPanel buildOptionPane() {
		JPanel optionPane = new JPanel();
		optionPane.setLayout(new GridBagLayout());
		// TS Option buttons
		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(47, 28));
		jbAdd.setActionCommand("Add");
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
		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree();
		ToolTipManager.sharedInstance().registerComponent(tsOutTree);

		initTreeModel(tsOutTree, tsOutTreeModel);

		JScrollPane jspTSOutPane = new JScrollPane(tsOutTree);
		jspTSOutPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Output")));
		return jspTSOutPane;
	}

	/**
	 * Both trees share the one renderer instance, but each gets its own selection model, so
	 * selections in the two trees are independent.
	 */
	private void initTreeModel(JTree tree, TreeModel treeModel) {
		tree.setModel(treeModel);
		tree.setCellRenderer(treeRenderer);
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	}

	// Here it begins the operation to deal with option. These operations
	// includes any changing of GUI or information

	public int getMuxFunctionStatus() {
		if (jcbControl.isSelected())
			return 1;
		else
			return 0;
	}

	public void setMuxFunctionStatus(int muxFunctionStatus) {
		// Any value other than 0 or 1 leaves the check box unchanged.
		switch (muxFunctionStatus) {
		case 0:
			jcbControl.setSelected(false);
			break;
		case 1:
			jcbControl.setSelected(true);
			break;
		}
	}

	public int getMuxOutBitRate() {// Returns -1 for an empty field, -2 for
									// a non-numeric one; else the typed
									// out bitRate
		String outBitRate = jtfOutBitRate.getText().trim();
		try {
			// The empty check comes first because parsing "" would throw and be reported as -2.
			// Text like " 8000 " is trimmed and gives 8000, "8k" gives -2, and a typed "-1" looks
			// the same as an empty field.
			if (outBitRate.equals(""))
				return -1;
			return Integer.parseInt(outBitRate);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setMuxOutBitRate(int muxOutBitRate) {
		jtfOutBitRate.setText(String.valueOf(muxOutBitRate));
	}

	/**
	 * Same contract as getMuxOutBitRate: -1 for empty text, -2 for non-numeric text. It reads the
	 * text field, unlike getTsId, which reads the bean.
	 */
	public int getMuxTsId() {
		String tsId = jtfTsId.getText().trim();
		try {
			if (tsId.equals(""))
				return -1;
			return Integer.parseInt(tsId);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setMuxTsId(int muxTsId) {
		jtfTsId.setText(String.valueOf(muxTsId));
	}

	/**
	 * Each bean becomes a node under its channel node with two leaf children, "PN:" and
	 * "PMT_PID:", built from the old program number and PMT PID. Elements must be
	 * P4000ProgramListBean or the cast throws ClassCastException.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		logger.info("set 4000P ProgramInfos");
		// Clear all data in the 'In' tree
		clearTsInTree();

		int size = inProgramInfos.size();
		logger.info("4000P InputProgramInfos's size = " + size);
		for (int i = 0; i < size; i++) {
			agent4000PProgramListBean = (P4000ProgramListBean) inProgramInfos
					.get(i);
			int channel = agent4000PProgramListBean.getChannel();
			// For a channel outside 0 to 3 no program node is created, and snNode is still null
			// when the PN and PMT_PID children are added.
			DefaultMutableTreeNode snNode = null;
			// Channels 2 and 3 are shown under the IP and CI nodes respectively
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(
						this.channelNodes[0], agent4000PProgramListBean);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(
						this.channelNodes[1], agent4000PProgramListBean);
				break;
			case 2:
				snNode = tsInTreeModel.addInProgramNode(
						this.channelNodes[3], agent4000PProgramListBean);
				break;
			case 3:
				snNode = tsInTreeModel.addInProgramNode(
						this.channelNodes[2], agent4000PProgramListBean);
				break;
			}

			int old_pn = agent4000PProgramListBean.getOld_programNumber();
			int old_pmt_pid = agent4000PProgramListBean.getOld_pmt_pid();
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);
		}
		// The tree is redrawn on the event thread after this method returns, once all nodes are in
		// place.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}

	/**
	 * Channel nodes are removed first and recreated by name as programs are added. The result of
	 * addOutProgramToTree is ignored, so a failing program is only printed and the loop goes on.
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		logger.info("set 4000P Muxed ProgramInfos");
		// Clear all data in the 'Out' tree
		clearTsOutTree();

		int size = outProgramInfos.size();
		logger.info("4000P Muxed ProgramInfos's size = " + size);

		DefaultMutableTreeNode outRootNode = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();
		for (int i = 0; i < size; i++) {
			agent4000PProgramListBean = (P4000ProgramListBean) outProgramInfos
					.get(i);
			addOutProgramToTree(outRootNode, agent4000PProgramListBean);
		}
	}

	/**
	 * Returns 1 on success and -1 if anything throws. Example: with children "ASI" and "Tuner" and
	 * a program on the channel named "Tuner", addChannelNode becomes false and the program goes
	 * under the existing node; otherwise a new channel node is appended first.
	 */
	private int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
			P4000ProgramListBean outProgramInfo) {
		DefaultMutableTreeNode channelNode;
		DefaultMutableTreeNode serviceNameNode;
		DefaultMutableTreeNode pnNode;
		try {
			boolean addChannelNode = true;
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();

			String channelNodeName = agent4000PChannelPNMapping
					.getChannelName(channel);
			// addChannelNode starts true and any matching child turns it false for good, so it
			// stays true only when no child has the name.
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode
						.getChildAt(i);

				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					// 如果存在
					addChannelNode &= false;
				} else {
					// 不存在
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);
			if (addChannelNode) {
				channelNode = new DefaultMutableTreeNode(channelNodeName);
				this.tsOutTreeModel.insertNodeInto(channelNode, outRootNode,
						outRootNode.getChildCount());
			}
			this.tsOutTreeModel.reload();
			// The scroll runs for every channel node, not only the one just filled, so the last
			// shown is the last child of the last channel node.
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode
						.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					serviceNameNode = new DefaultMutableTreeNode(
							outProgramInfo);
					this.tsOutTreeModel.insertNodeInto(serviceNameNode,
							outChannelNode, outChannelNode.getChildCount());
					pnNode = new DefaultMutableTreeNode("PN:" + newPn);
					serviceNameNode.add(pnNode);

					// -1 is new added Node which has no SI
					if (channel != -1) {
						addSiSelected(channel);
					}
				}
				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(
						this.tsOutTreeModel.getPathToRoot(outChannelNode
								.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}

	/**
	 * Only the program nodes are removed; the channel nodes stay, so the channelNodes array still
	 * points at live nodes.
	 */
	private void clearTsInTree() {
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTreeModel
				.getRoot();
		for (int i = 0; i < inRoot.getChildCount(); i++) {
			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode) inRoot
					.getChildAt(i);
			if (inChannelNode.getChildCount() > 0) {
				inChannelNode.removeAllChildren();
			}

		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}

	/**
	 * Removes the channel nodes as well, since addOutProgramToTree recreates them by name.
	 */
	private void clearTsOutTree() {
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();

		outRoot.removeAllChildren();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsOutTree.updateUI();
			}
		});
	}

	/**
	 * Called only from displayValue, after its null check on the bean.
	 */
	private int getExternalBoardType() {
		// get the external board type
		return agent4000PMuxInfoBean.getExternalBoardType();
	}

	/**
	 * Builds the pane with the no-argument constructor, so it has no bean, no listeners from
	 * initListener and empty trees. The PropertySet is created before the pane, whose constructor
	 * calls PropertySet.getInstance.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("kkk");
		frame.getContentPane().add(new P4000MuxInfoPane());
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}

	public JTree getTsInTree() {
		return this.tsInTree;
	}

	public JTree getTsOutTree() {
		return this.tsOutTree;
	}

	/**
	 * Reads the bound bean, not the trees, and throws NullPointerException when no bean is bound;
	 * the same holds for the getters below that delegate to it.
	 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return this.agent4000PMuxInfoBean.getInProgramInfos();
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		return this.agent4000PMuxInfoBean.getOutProgramInfos();
	}

	public P4000MuxInfoBean getAgent4000PMuxInfoBean() {
		return agent4000PMuxInfoBean;
	}

	/**
	 * Returns the bean's stored TS ID, which can differ from unapplied text in the field that
	 * getMuxTsId parses.
	 */
	public int getTsId() {
		return this.agent4000PMuxInfoBean.getMuxTsId();
	}

	/**
	 * Called by addOutProgramToTree for each output program whose channel is not -1.
	 */
	public void addSiSelected(int channel) {
		AgentPContentBeanProducer producer = agent4000PMuxInfoBean
				.getProducer();
		producer.addSiSelected(channel);
	}

	/**
	 * Counterpart of addSiSelected; it goes to the same producer taken from the bean.
	 */
	public void removeSiSelected(int channel) {
		AgentPContentBeanProducer producer = agent4000PMuxInfoBean
				.getProducer();
		producer.removeSiSelected(channel);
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
	
	public Vector<AgentPNInfoMapping> getUsedPns() {
		return this.agent4000PMuxInfoBean.getUsedPns();
	}
	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return this.agent4000PMuxInfoBean.getUsedPids();
	}
	
	public P4000ChannelPNMapping getAgent4000PChannelPNMapping()
	{
		return this.agent4000PChannelPNMapping;
	}
	
	public ProgramChooseInfoIF getProgramChooseIF() {
		return this.agent4000PMuxInfoBean.getProgramChooseIF();
	}

	
	/**
	 * The output SI is generated from the bean's output programs and the TS ID text field as it
	 * stands, so -1 or -2 reaches generateSiOUT when the field is empty or non-numeric. The edit
	 * pane gets the main frame as parent, the producer's input SI models, that output SI and the
	 * output programs.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		AgentPContentBeanProducer producer = this.agent4000PMuxInfoBean
				.getProducer();
		//1. Generate SIOut
		producer.generateSiOUT(this.agent4000PMuxInfoBean.getOutProgramInfos(), getMuxTsId());
		//2. SiOut and SiIn
		SIModel siOut = producer.getSiOut();
		//3. Edit SI
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 3, this.agent4000PMuxInfoBean.getOutProgramInfos());		
	}
}
