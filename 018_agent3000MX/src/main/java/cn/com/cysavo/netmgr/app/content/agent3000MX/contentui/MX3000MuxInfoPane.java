/*
 * Builds the Swing panel for a multiplexer's output. Input programs from eight ASI channels appear
 * in one tree, muxed output programs grouped by channel in a second tree, and a PID filter table
 * and fields for TS ID, packet size and bit rates sit beside them. The bean constructor first
 * builds all widgets, then registers the panel with the bean, attaches listener objects that
 * receive the panel itself, and finally fills the trees and fields from the bean. Output state
 * lives in muxOutChnProgramInfo, taken as element 0 of the bean's output vector and shared by the
 * filter table, the SI editor and addUsedValues. For the field setters, -1 means inactive: the
 * widget is disabled and its getter returns null or -1.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000MX.backup.BackupMgr4Mx3000;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.Agent3000MXChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddNewProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.ApplyMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.DisposeCaItemListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.EditMenuItemListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.EditOutProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.InMenuItemListner;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.InTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000MX.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Holds the widgets and exposes getters and setters that the listener classes call back into; it
 * also handles button actions and the bean's property changes itself.
 */
public class MX3000MuxInfoPane extends JPanel implements ActionListener,
		PropertyChangeListener {

	 private Logger logger = Logger.getLogger(getClass());

	private JButton jbAdd;
	private JButton jbRemove;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbEditProgram;
	private JButton jbAddProgram;
	private JButton jbEditSi;
	private JButton jbPmtMapping;

	private JTree tsInTree;
	private JTree tsOutTree;
	private JCheckBox jcbDelCa;
	private JCheckBox jcbInsertNIT;
	private JCheckBox jcbInsertSDT;

	private JLabel jlOutValidBitRate;
	private JLabel jlTsId;
	private JLabel jlPacketSize;
	private JLabel jlOutBitRate;

	private JTextField jtfOutValidBitRate;
	private JTextField jtfTsId;
	private JTextField jtfOutBitRate;
	private JComboBox jcbPacketSize;

	/**
	 * Supplies the values, the producer and the program choose/edit interfaces; the no-argument
	 * constructor leaves it null.
	 */
	private MX3000MuxInfoBean muxInfoBean;

	// 频道节点，用来挂节目数据节点
	private TsInTreeModel tsInTreeModel = null;
	private TsOutTreeModel tsOutTreeModel = null;
	/**
	 * The eight fixed input channel nodes made in buildInputTS; the index equals the program's
	 * channel number, which setInProgramInfos uses to pick the parent node.
	 */
	private DefaultMutableTreeNode asi[] = new DefaultMutableTreeNode[8];

	private PropertySet languageSet = null;

	private ProgramTreeCellRenderer treeRenderer = null;

	/**
	 * Loop scratch reused by setInProgramInfos, setOutProgramInfos and setOutputListInfo; after a
	 * call it holds the last program processed.
	 */
	private MX3000ProgramListBean agent3000MXProgramListBean = null;

	// 频道对应PN分配编号的映射
	private Agent3000MXChannelPNMapping channelMapping = new Agent3000MXChannelPNMapping();

	/**
	 * Scratch objects rebuilt for each new mapping in addUsedValues and addToUsedPids.
	 */
	private AgentPNInfoMapping pnInfo = null;
	private AgentPIDInfoMapping pidInfo = null;

	private PidFilterInfoTablePane pidFilterInfoTablePane = null;

	/**
	 * Kept so addProgramInfo can hand programs to the same listener that serves the Add button and
	 * the input tree.
	 */
	private AddProgramListener addProgramListener = null;

	/**
	 * Output channel info taken from element 0 of the bean's vector; set by
	 * setMuxOutChnProgramInfos, getFilterPids and getOutProgramInfos, and read by the filter
	 * table, SI editor and addUsedValues.
	 */
	private MuxOutChnProgramInfo muxOutChnProgramInfo = null;

	// output info handle
	private MuxOutInfoHandleIF muxOutInfoHandleIF = null;

	/**
	 * Set by setOutProgramInfos; addUsedValues walks it and clear empties it.
	 */
	private java.util.Vector<ProgramListBean> outProgramInfos = null;

	// used old pn and pid
	private java.util.Vector<AgentPNInfoMapping> usedPns = null;
	/**
	 * Fetched from muxOutChnProgramInfo at the start of addUsedValues; addToUsedPids appends to
	 * it, so it must be fetched before that method runs.
	 */
	private Vector<AgentPIDInfoMapping> usedPids;
	// 输入频道编号与节点名称
	private String channelNodesString[][] = { 
			{ "0", "ASI1" }, { "1", "ASI2" },
			{ "2", "ASI3" }, { "3", "ASI4" }, { "4", "ASI5" }
			, { "5", "ASI6" }, { "6", "ASI7" }, { "7", "ASI8" }
	};

	/**
	 *uicreator
	 * @param muxInfoBean
	 */
	public MX3000MuxInfoPane(MX3000MuxInfoBean muxInfoBean) {
		// Builds the widgets first, because initListener and displayValue both use fields that
		// buildUI creates.
		this();
		this.muxInfoBean = muxInfoBean;
		// Passes this panel to the bean before any listener is attached or value shown.
		muxInfoBean.setUI(this);
		initListener();

		// Fills the trees and fields only once the listeners are in place, so a property change
		// raised after this point reaches propertyChange.
		displayValue();
	}

	/**
	 * uicreaor
	 */
	public MX3000MuxInfoPane() {
		// Labels are looked up through languageSet while building, so it must be set before
		// buildUI.
		languageSet = PropertySet.getInstance();

		buildUI();
	}

	/**
	 * Listener
	 */
	private void initListener() {
		// Registers for bean property changes; propertyChange handles only outValidBitRate.
		muxInfoBean.addPropertyChangeListener(this);

		// Handles the PMT Mapping and Refresh actions that actionPerformed routes to it.
		muxOutInfoHandleIF = new MuxOutInfoHandle(this);

		// Only these two buttons, plus jbLoad and jbSave wired in buildButtonPane, go through
		// actionPerformed; every other control gets its own listener object below.
		jbPmtMapping.addActionListener(this);
		jbRefresh.addActionListener(this);

		addProgramListener = new AddProgramListener(this);
		jbAdd.addActionListener(addProgramListener);
		// The same AddProgramListener instance serves both the Add button and mouse events on the
		// input tree.
		tsInTree.addMouseListener(addProgramListener);

		RemoveProgram4Mux removeListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeListener);

		EditOutProgramListener editOutProgramListener = new EditOutProgramListener(
				this);
		jbEditProgram.addActionListener(editOutProgramListener);

		AddNewProgramListener addNewProgramListener = new AddNewProgramListener(
				this);
		jbAddProgram.addActionListener(addNewProgramListener);

		OutTreeMouseListener outTreeMouseListener = new OutTreeMouseListener(
				this);
		tsOutTree.addMouseListener(outTreeMouseListener);

		EditMenuItemListener editMenuItemListener = new EditMenuItemListener(
				this);
		// Menu actions from the output tree's mouse listener go to this edit listener.
		outTreeMouseListener.setEditMenuItemListener(editMenuItemListener);

		
		InTreeMouseListener inTreeMouseListener = new InTreeMouseListener(this);
		InMenuItemListner inMenuItemListner = new InMenuItemListner(this);
		inTreeMouseListener.setInMenuItemListener(inMenuItemListner);
		
		ApplyMuxInfoListener applyMuxInfoListener = new ApplyMuxInfoListener(
				this);
		jbApply.addActionListener(applyMuxInfoListener);

		DisposeCaItemListener disposeCaListener = new DisposeCaItemListener(
				this);
		// An item listener, so it fires on each select and deselect of Remove CA.
		jcbDelCa.addItemListener(disposeCaListener);
	}

	/**
	 * @desc show output and input progarm info
	 */
	private void displayValue() {
		// Guards the no-argument constructor path, where no bean exists.
		if (this.muxInfoBean == null)
			return;
		// setMuxOutChnProgramInfos must run before the filter table calls, because it assigns the
		// muxOutChnProgramInfo they read; a NullPointerException anywhere stops the remaining
		// steps and is only printed, leaving the panel partly filled.
		try {
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			setMuxOutChnProgramInfos(muxInfoBean.getMuxOutChnProgramInfos());

			pidFilterInfoTablePane.setFilterPids(muxOutChnProgramInfo
					.getFilterPids());
			pidFilterInfoTablePane.setUsedPids(muxOutChnProgramInfo
					.getUsedPids());
			pidFilterInfoTablePane.setOutProgramInfos(muxOutChnProgramInfo
					.getOutProgramInfos());

			setTsId(muxInfoBean.getTsId());
			setPackageLength(muxInfoBean.getPackageLength());
			setOutBitRate(muxInfoBean.getOutBitRate());
			setOutValidBitRate(muxInfoBean.getOutValidBitRate());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	// 是否插入SDT
	public boolean isInsertSDT() {
		return jcbInsertSDT.isSelected();
	}

	// 是否插入NIT
	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
	}

	/**
	 * Creates a panel with the inTree
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane buildInputTS() {
		// Creates the input tree together with the renderer that buildOutputTS reuses, so this
		// must be built before the output tree.
		tsInTreeModel = new TsInTreeModel();
		tsInTree = new JTree(tsInTreeModel);

		// set the tree's rendering
		treeRenderer = new ProgramTreeCellRenderer();
		tsInTree.setCellRenderer(treeRenderer);
		// Uses the custom selection model on the input tree only; the output tree keeps the JTree
		// default.
		tsInTree.setSelectionModel(new ProgramTreeSelectionModel());

		// 由于为8个asi通道节点，故需建个预置子节点数组，
		for (int i = 0; i < 8; i++) {
			// Creates one node per channel with labels ASI1 to ASI8 from channelNodesString column
			// 1; these nodes stay for the panel's life because clearTsInTree removes only their
			// children.
			asi[i] = tsInTreeModel.addInChannelNode(channelNodesString[i][1]);
		}

		// put the tree in a scroll pane
		JScrollPane inputSP = new JScrollPane(tsInTree);
		inputSP.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Input")));

		return inputSP;
	}

	/**
	 * Creates a panel with the outTree
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane buildOutputTS() {

		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree(tsOutTreeModel);
		// Shares treeRenderer built in buildInputTS; buildTSChoiceUI calls that method first, so
		// the renderer is already set.
		tsOutTree.setCellRenderer(treeRenderer);

		// put the tree in a scroll pane
		JScrollPane outputSP = new JScrollPane(tsOutTree);
		outputSP.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Output")));

		return outputSP;
	}

	/**
	 * Creates a panel with the buttons for adding and removing mux programs
	 * 
	 * @return JPanel
	 */
	private JPanel buildOptionPane() {
		// 构建节目添加/移除按钮
		JPanel chooseUi = new JPanel();
		// Builds the buttons only; their listeners are attached in initListener.
		chooseUi.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// -Add JButton
		jbAdd = new JButton(">");
		// Add sits in row 0 and Remove in row 1 of a single column.
		jbAdd.setActionCommand("Add");
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		chooseUi.add(jbAdd, c);

		// -Remove jButton
		jbRemove = new JButton("<");
		jbRemove.setActionCommand("Remove");
		c.gridy = 1;
		chooseUi.add(jbRemove, c);

		return chooseUi;
	}

	/**
	 * Creates a panel with the buttons
	 * 
	 * @return JPanel
	 */
	private JPanel buildButtonPane() {

		JPanel pane = new JPanel();
		// Two rows: the top holds Edit SI and a 200x20 spacer label, the bottom holds the action
		// buttons.
		pane.setLayout(new GridLayout(2, 1));

		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jbEditSi = new JButton("Edit SI");
		// handleEditSiEvent is named only by this string, so renaming that method must be matched
		// here.
		jbEditSi.addActionListener(new EventDelegate(this,
				"handleEditSiEvent"));
		topPane.add(jbEditSi);

		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(200, 20));
		topPane.add(label);

		JPanel bottomPane = new JPanel();
		// Apply jbApply
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setToolTipText(languageSet.getLanProperty("Start Multiplexing"));
		jbApply.setActionCommand("Mux");
		bottomPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setToolTipText(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		bottomPane.add(this.jbRefresh);

		jbAddProgram = new JButton(languageSet.getLanProperty("Add Program"));
		jbAddProgram.setToolTipText(languageSet
				.getLanProperty("Create a new program"));
		jbAddProgram.setActionCommand("addProgram");
		bottomPane.add(jbAddProgram);

		jbPmtMapping = new JButton("PMT Mapping");
		jbPmtMapping.setActionCommand("pmtMapping");
		bottomPane.add(jbPmtMapping);

		jbEditProgram = new JButton(languageSet.getLanProperty("Edit Program"));
		jbEditProgram.setToolTipText(languageSet.getLanProperty("Edit Program"));
		jbEditProgram.setActionCommand("Edit Out Program");
		bottomPane.add(jbEditProgram);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setToolTipText(languageSet.getLanProperty("Load From Local File"));
		jbLoad.setActionCommand("loadprogram");
		// Load and Save are wired here rather than in initListener, so they are active even in the
		// no-argument constructor.
		jbLoad.addActionListener(this);
		bottomPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setToolTipText(languageSet.getLanProperty("Save To Local File"));
		jbSave.setActionCommand("save");
		jbSave.addActionListener(this);
		bottomPane.add(jbSave);

		pane.add(topPane);
		pane.add(bottomPane);

		return pane;
	}

	/**
	 * Creates a panel with the inTree and outTree
	 * 
	 * @return JPanel
	 */
	private JPanel buildTSChoiceUI() {
		JPanel streamChooseUi = new JPanel();
		streamChooseUi.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// Grid layout: input tree spans columns 0–4, the Add/Remove column is 5, and the output
		// tree spans 6–10, all in row 0.
		JScrollPane inputSP = buildInputTS();
		inputSP.setPreferredSize(new Dimension(220, 350));
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 0;
		streamChooseUi.add(inputSP, c);

		// build choose block
		JPanel chooseUi = buildOptionPane();
		chooseUi.setPreferredSize(new Dimension(50, 350));
		c.gridwidth = 1;
		c.gridx = 5;
		c.gridy = 0;
		streamChooseUi.add(chooseUi, c);
		// add choose block

		// build output block
		JScrollPane outTSPane = buildOutputTS();
		outTSPane.setPreferredSize(new Dimension(220, 350));
		c.gridwidth = 5;
		c.gridx = 6;
		c.gridy = 0;
		streamChooseUi.add(outTSPane, c);
		// add outpput block

		return streamChooseUi;
	}

	/**
	 * Three grid rows: checkboxes in row 0, TS ID and packet size in row 1, output and valid bit
	 * rates in row 2.
	 */
	private JPanel buildDelDescriptorPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// add checkBox
		jcbDelCa = new JCheckBox("Remove CA ");
		jcbDelCa.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbDelCa, c);

		jcbInsertSDT = new JCheckBox("Insert SDT");
		jcbInsertSDT.setPreferredSize(new Dimension(110, 20));
		// SDT insertion and NIT transport start selected; setTransNit can later change only the
		// NIT box.
		jcbInsertSDT.setSelected(true); // true selected
		c.gridx = 1;
		pane.add(jcbInsertSDT, c);

		jcbInsertNIT = new JCheckBox("Transport NIT");
		jcbInsertNIT.setPreferredSize(new Dimension(110, 20));
		jcbInsertNIT.setSelected(true); // true selected
		c.gridx = 2;
		pane.add(jcbInsertNIT, c);

		// add TsId Jlabel
		jlTsId = new JLabel(languageSet.getLanProperty("TS ID"),
				JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTsId, c);

		// add TsId jtf
		jtfTsId = new JTextField();
		jtfTsId.setToolTipText("0~65535");
		jtfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jtfTsId, c);

		// add Packet size Jlabel
		jlPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"),
				JLabel.LEFT);
		jlPacketSize.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jlPacketSize, c);

		// add Packet Size jcb
		jcbPacketSize = new JComboBox();
		jcbPacketSize.setPreferredSize(new Dimension(110, 20));
		// Index 0 is "188" and index 1 is "204"; setPackageLength and getPackageLength translate
		// the bean's codes to these indexes.
		jcbPacketSize.addItem("188");
		jcbPacketSize.addItem("204");
		c.gridx = 3;
		pane.add(jcbPacketSize, c);

		// add Out BitRate Jlabel
		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"),
				JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlOutBitRate, c);

		// add Out BitRate jtf
		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setToolTipText("0~100000Kbps");
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jtfOutBitRate, c);

		// add Out Valid BitRate Jlabel
		jlOutValidBitRate = new JLabel("Out Valid BitRate");
		jlOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jlOutValidBitRate, c);

		// add Out Valid BitRate jtf
		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		// Read-only; filled from the bean by displayValue and by propertyChange.
		jtfOutValidBitRate.setEditable(false);
		c.gridx = 3;
		pane.add(jtfOutValidBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	/**
	 * tsDisposePane
	 * 
	 * @return tsDisposePane
	 */
	private JPanel buildTsDisposePane() {
		JPanel tsDisposePane = new JPanel();
		tsDisposePane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// Adding descriptorPanel
		JPanel delDescriptorPane = buildDelDescriptorPane();
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		tsDisposePane.add(delDescriptorPane, c);

		// Adding programSelectPanel
		JPanel programSelectPane = buildTSChoiceUI();
		c.gridwidth = 1;
		// The program chooser takes eight grid rows under the single-row descriptor pane.
		c.gridheight = 8;
		c.gridx = 0;
		c.gridy = 1;
		tsDisposePane.add(programSelectPane, c);

		return tsDisposePane;
	}

	/**
	 * Creates a panel with the bigtable
	 * 
	 * @return JPanel
	 */
	private JPanel buildCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// Adding tsDisposePane
		JPanel tsDisposePane = buildTsDisposePane();
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 0;
		centerPane.add(tsDisposePane, c);

		// Created here, so any method touching the filter table needs buildUI to have run first.
		pidFilterInfoTablePane = new PidFilterInfoTablePane();
		c.gridwidth = 3;
		c.gridx = 3;
		c.gridy = 0;
		centerPane.add(pidFilterInfoTablePane, c);

		return centerPane;
	}

	/**
	 * build User Interface
	 */
	private void buildUI() {
		// The center holds the trees and filter table, and the south holds the buttons.
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();

		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	// 是否删除ca
	public boolean isCaEraseSelected() {
		return jcbDelCa.isSelected();
	}

	/**
	 * Replaces every row: the model is cleared before the new PIDs are added, so repeated calls
	 * don't pile up duplicates.
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		// Add to filter
		JTable table = pidFilterInfoTablePane.getPidTable();
		PidFilterTableModel tableModel = (PidFilterTableModel) table.getModel();
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}

	/**
	 * Same refresh as setFilterPids but reads the shared muxOutChnProgramInfo, which must already
	 * be set.
	 */
	public void updatePidFilterTableUi() {
		// Add to filter
		JTable table = pidFilterInfoTablePane.getPidTable();
		PidFilterTableModel tableModel = (PidFilterTableModel) table.getModel();
		tableModel.clear();
		tableModel.addFilterPidInfos(muxOutChnProgramInfo.getFilterPids());
	}

	// //////////////////---add program list to tree node---/////////////////

	/**
	 * 显示节目列表
	 * 
	 * @param inputProgramInfos
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inputProgramInfos) {
		// Clears the channel nodes' children first, so calling again rebuilds rather than appends.
		clearTsInTree();
		int size = inputProgramInfos.size();
        logger.info("3000MX InputProgramInfos's size = "+size);
		for (int i = 0; i < size; i++) {
			agent3000MXProgramListBean = (MX3000ProgramListBean) inputProgramInfos
					.get(i);

			// Each case does the same thing with asi[channel]; a channel outside 0–7 matches no
			// case and leaves snNode null for the calls below.
			int channel = agent3000MXProgramListBean.getChannel();
			DefaultMutableTreeNode snNode = null;
			switch (channel) {
			// 添加各频道节目数据信息节点
			case 0:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],
						(MX3000ProgramListBean) agent3000MXProgramListBean);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],
						(MX3000ProgramListBean) agent3000MXProgramListBean);
				break;
			case 2:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],
						(MX3000ProgramListBean) agent3000MXProgramListBean);
				break;
			case 3:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],
						(MX3000ProgramListBean) agent3000MXProgramListBean);
				break;
			case 4:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],
						(MX3000ProgramListBean) agent3000MXProgramListBean);
				break;
			case 5:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],
						(MX3000ProgramListBean) agent3000MXProgramListBean);
				break;
			case 6:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],
						(MX3000ProgramListBean) agent3000MXProgramListBean);
				break;
			case 7:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],
						(MX3000ProgramListBean) agent3000MXProgramListBean);
				break;
			}

			int old_pn = agent3000MXProgramListBean.getOld_programNumber();
			int old_pmt_pid = agent3000MXProgramListBean.getOld_pmt_pid();

			// Adds two leaves under the program node; e.g. old PN 101 and old PMT PID 256 give
			// "PN:101" and "PID:256".
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PID:" + old_pmt_pid);
		}

		// Repaint is queued with invokeLater because nodes were changed without model events.
		updateInTreeUi();
	}

	/**
	 * 显示复分频道节目列表
	 * 
	 * @param outProgramInfos
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		logger.info("outProgramInfos's size = " + outProgramInfos.size());

		// Stores the vector reference used later by addUsedValues and clear, then empties the
		// output tree so only this list is shown.
		this.outProgramInfos = outProgramInfos;
		clearTsOutTree();

		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();

		for (int i = 0; i < outProgramInfos.size(); i++) {
			this.agent3000MXProgramListBean = (MX3000ProgramListBean) outProgramInfos
					.get(i);
			setMultiProgramInfos(outRoot, agent3000MXProgramListBean);
		}
	}

	/**
	 * @desc add ProgramInfo to out tree
	 * @param outRoot
	 * @param agent3000MXProgramListBean
	 * @return
	 */
	private int setMultiProgramInfos(DefaultMutableTreeNode outRoot,
			MX3000ProgramListBean agent3000MXProgramListBean) {
		try {

			// Starts true and is ANDed with false on any child whose name matches, so it stays
			// true only when no channel node of that name exists yet; e.g. children "ASI1","ASI3"
			// and name "ASI3" give false.
			boolean addChannelNode = true;
			int channel = agent3000MXProgramListBean.getChannel();
			int new_pn = agent3000MXProgramListBean.getNew_programNumber();

			// The channel number is turned into the node label via channelMapping; the loops
			// compare that label to child names.
			String channelNodeName = channelMapping.getChannelName(channel);

			for (int i = 0; i < outRoot.getChildCount(); i++) {
				if (channelNodeName.equals(((DefaultMutableTreeNode) outRoot
						.getChildAt(i)).getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);

			if (addChannelNode) {
				// creat new outTree channel node
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
						channelNodeName);

				tsOutTreeModel.insertNodeInto(channelNode, outRoot,
						outRoot.getChildCount());
			}

			// Reloads the whole model so the new or existing channel node is shown before the
			// program node is attached.
			tsOutTreeModel.reload();

			// Finds the channel node by label and appends the program node with a "PN:<new PN>"
			// child; e.g. new PN 8 gives "PN:8".
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				if (channelNodeName.equals(outRoot.getChildAt(i).toString())) {
					// creat new outTree program info node
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(
							agent3000MXProgramListBean);

					DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
							.getChildAt(i);

					tsOutTreeModel.insertNodeInto(serviceNameNode,
							outChannelNode, outChannelNode.getChildCount());

					// creat new outTree pn node
					DefaultMutableTreeNode programNumberNode = new DefaultMutableTreeNode(
							"PN:" + new_pn);
					serviceNameNode.add(programNumberNode);

					// Channel -1 is skipped; any other channel is registered with the producer for
					// SI generation.
					if (channel != -1) {
						addSiSelected(channel);
					}
				}
				// 使最后一个子节点显示
				TreeNode rootChildNode = outRoot.getChildAt(i);
				int index = ((DefaultMutableTreeNode) rootChildNode)
						.getChildCount();
				TreePath path = new TreePath(tsOutTreeModel
						.getPathToRoot(rootChildNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
			}

			// Returns 1 on success and 0 when an exception was caught and printed;
			// setOutProgramInfos ignores the result.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * @desc out节目列表在树状目录上显示
	 * @param mxOutputProgramInfos
	 */
	public void setOutputListInfo(Vector<ProgramListBean> mxOutputProgramInfos) {
		// Unlike setOutProgramInfos, appends to the current tree without clearing it and does not
		// store the vector.
		logger.info("mxOutputProgramInfos's size = "
				+ mxOutputProgramInfos.size());
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();

		DefaultMutableTreeNode mxOutputRootNode = (DefaultMutableTreeNode) outTreeModel
				.getRoot();

		for (int i = 0; i < mxOutputProgramInfos.size(); i++) {
			boolean addChannelNode = true;

			agent3000MXProgramListBean = (MX3000ProgramListBean) mxOutputProgramInfos
					.get(i);

			int channel = agent3000MXProgramListBean.getChannel();
			String channelNodeName = channelMapping.getChannelName(channel);

			DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
					channelNodeName);
			int newPn = agent3000MXProgramListBean.getNew_programNumber();

			// creat new outTree program info node
			DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(
					agent3000MXProgramListBean);

			// creat new outTree pn node
			DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:"
					+ newPn);

			// Same duplicate-channel test as setMultiProgramInfos: a single matching child name
			// turns addChannelNode false.
			for (int j = 0; j < mxOutputRootNode.getChildCount(); j++) {
				if (channelNode.toString().equals(
						mxOutputRootNode.getChildAt(j).toString())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);

			if (addChannelNode) { // creat new outTree channel node

				outTreeModel.insertNodeInto(channelNode, mxOutputRootNode,
						mxOutputRootNode.getChildCount());

			}
			outTreeModel.reload();

			for (int j = 0; j < mxOutputRootNode.getChildCount(); j++) {
				if (channelNode.toString().equals(
						mxOutputRootNode.getChildAt(j).toString())) {

					DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) mxOutputRootNode
							.getChildAt(j);

					outTreeModel.insertNodeInto(serviceNameNode,
							outChannelNode, outChannelNode.getChildCount());
					// The PN leaf is attached after the program node is inserted into the model,
					// so it appears on the next reload or repaint.
					serviceNameNode.add(pnNode);

					if (channel != -1) {
						addSiSelected(channel);
					}
					// 使最后一个子节点显示
					TreeNode rootChildNode = mxOutputRootNode.getChildAt(j);
					int index = ((DefaultMutableTreeNode) rootChildNode)
							.getChildCount();
					TreePath path = new TreePath(outTreeModel
							.getPathToRoot(rootChildNode.getChildAt(index - 1)));
					tsOutTree.scrollPathToVisible(path);
				}
			}
		}
	}

	public void handleEditSiEvent(ActionEvent e) {
		// The SI editor is built from the current output program list and the TS ID field. When the
		// field gives no number (disabled, so getTsId() returns null, or text that is not digits),
		// the bean's TS ID is used, as the Edit menu's View does; a blank field is read as "1".
		MX3000ContentBeanProducer producer = (MX3000ContentBeanProducer) muxInfoBean
				.getProducer();
		String tsId = getTsId();
		producer.generateSiOUT(muxOutChnProgramInfo.getOutProgramInfos(),
				tsId != null && tsId.matches("\\d{1,9}") ? Integer.parseInt(tsId) : muxInfoBean.getTsId());
		// The SI output is fetched after generateSiOUT so it reflects the current output program
		// list.
		SIModel siOut = producer.getSiOut();
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut,
				2, muxOutChnProgramInfo
						.getOutProgramInfos());

		// Reads the static button_status once the editor has been constructed; only the value 1
		// decodes the edited NIT actual from siOut and stores it in the bean.
		if (SiEditPane.button_status == 1) {
			muxInfoBean.setNitActual(producer
					.decoderNitActual(siOut.getNita()));
		}
	}

	/**
	 * Sets the TS ID for the output stream. Value ranges from 0~65535.
	 * 
	 * @param tsId
	 *            the TS ID for the output stream
	 */
	public void setTsId(int tsId) {
		// -1 disables the field and leaves its old text; any other value is shown and enables it,
		// without range checking.
		if (tsId == -1) {
			jtfTsId.setEnabled(false);
		} else {
			jtfTsId.setText(String.valueOf(tsId));
			jtfTsId.setEnabled(true);
		}
	}

	/**
	 * Returns the TS ID for the output stream. Value ranges from 0~65535.
	 * 
	 * @return return the TS ID for the output stream if it is active, or
	 *         <code>null</code> if it is inactive.
	 */
	public String getTsId() {
		// Disabled gives null, blank gives "1", otherwise the trimmed text unchecked; e.g. " 42 "
		// gives "42" and "abc" gives "abc".
		if (jtfTsId.isEnabled()) {
			String s = jtfTsId.getText().trim();
			if (s.equals("")) {
				return "1";
			} else {
				return s;
			}
		} else
			return null;
	}

	/**
	 * Sets the packet length for the output stream.
	 * 
	 * @param packageLength
	 *            the packet length for the output stream(188 / 204 )
	 */
	public void setPackageLength(int packageLength) {
		// Code 0 selects index 1 ("204") and code 1 selects index 0 ("188"); any other value
		// except -1 keeps the current selection but still enables the box.
		if (packageLength == -1) {
			jcbPacketSize.setEnabled(false);
		} else {
			switch (packageLength) {
			case 0:
				jcbPacketSize.setSelectedIndex(1);
				break;
			case 1:
				jcbPacketSize.setSelectedIndex(0);
				break;
			}
			jcbPacketSize.setEnabled(true);
		}
	}

	/**
	 * Returns the packet length for the output stream.
	 * 
	 * @return return the packet length for the output stream(188 / 204 ) if it
	 *         is active, or <code>-1</code> if it is inactive.
	 */
	public int getPackageLength() {
		// Inverse of setPackageLength: index 0 gives 1, any other index gives 0, and a disabled
		// box gives -1, so a set/get round trip returns the same code.
		if (jcbPacketSize.isEnabled()) {
			int index = this.jcbPacketSize.getSelectedIndex();
			if (index == 0) {
				return 1;
			} else {
				return 0;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Sets the bit rate for the output stream. Value ranges from 0~100000kbps.
	 * 
	 * @param outBitRate
	 *            the bit rate for the output stream
	 */
	public void setOutBitRate(int outBitRate) {
		// -1 disables the field and keeps its text; other values are written as decimal text and
		// the field is enabled.
		if (outBitRate == -1) {
			jtfOutBitRate.setEnabled(false);
		} else {
			jtfOutBitRate.setText(String.valueOf(outBitRate));
			jtfOutBitRate.setEnabled(true);
		}
	}

	/**
	 * Returns the bit rate for the output stream. Value ranges from 0~100000kbps.
	 * 
	 * @return return the bit rate for the output stream if it is active,
	 *         or <code>null</code> if it is inactive.
	 */
	public String getOutBitRate() {
		// Returns the raw trimmed text, possibly empty or non-numeric; the 0–100000 range in the
		// tooltip is not enforced here.
		if (jtfOutBitRate.isEnabled()) {
			return jtfOutBitRate.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * @desc clear list
	 */
	public void clear() {
		// Empties the stored output vector and removes all channel nodes, refreshing directly with
		// updateUI rather than through invokeLater.
		if (this.outProgramInfos != null)
			this.outProgramInfos.removeAllElements();
		((DefaultMutableTreeNode) tsOutTreeModel.getRoot()).removeAllChildren();
		tsOutTree.updateUI();
	}
	
	/**
	 * 清除“TS Input”树结构
	 */
	public void clearTsInTree() {
		// Keeps the eight channel nodes and removes only their children, so asi[] stays valid for
		// setInProgramInfos.
		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTreeModel
				.getRoot();
		for (int i = 0; i < inRoot.getChildCount(); i++) {
			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode) inRoot
					.getChildAt(i);
			if (inChannelNode.getChildCount() > 0)
				inChannelNode.removeAllChildren();
		}
		updateInTreeUi();
	}
	
	/**
	 * 清除“TS Output”树结构
	 */
	public void clearTsOutTree() {
		// Removes the channel nodes as well; setMultiProgramInfos recreates them when programs are
		// added.
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();
		outRoot.removeAllChildren();
		updateOutTreeUi();
	}
	
	/*
	 * update the tree'ui
	 */
	private void updateInTreeUi() {
		// Queues the refresh on the event dispatch thread, so it runs after the current changes
		// have finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}
	
	private void updateOutTreeUi() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsOutTree.updateUI();
			}
		});

	}
	
	public JTree getTsInTree() {
		return this.tsInTree;
	}
	
	public JTree getTsOutTree() {
		return this.tsOutTree;
	}
	
	/**
	 * Reads the bean's list directly, not the nodes of the input tree.
	 */
	public Vector<ProgramListBean> getInProgramInfos () {
		 return muxInfoBean.getInProgramInfos();
	}

	/**
	 * @param channel
	 * @desc use to generate nit actual or service and describter of bat fortype
	 *       of 3000mx out put
	 */
	public void addSiSelected(int channel) {
		// The cast requires the bean's producer to be an MX3000ContentBeanProducer, otherwise a
		// ClassCastException is thrown.
		MX3000ContentBeanProducer producer = (MX3000ContentBeanProducer) muxInfoBean
				.getProducer();
		producer.addSiSelected(channel);
	}

	/**
	 * @param channel
	 * @desc use to remove nit actual or service and describter of bat fortype
	 *       of 3000mx out put
	 */
	public void removeSiSelected(int channel) {
		// Counterpart of addSiSelected with the same producer cast.
		MX3000ContentBeanProducer producer = (MX3000ContentBeanProducer) muxInfoBean
				.getProducer();
		producer.removeSiSelected(channel);
	}

	public MX3000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public void setMuxInfoBean(MX3000MuxInfoBean agentMXBasicInfoBean) {
		this.muxInfoBean = agentMXBasicInfoBean;
	}

	/**
	 * Releases references held by the panel; the panel is not meant to be used after this.
	 */
	public void destroy() {
		ui = null;
		muxInfoBean = null;
		asi = null;
		languageSet = null;
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		// Re-reads element 0 from the bean and overwrites the shared field, so later users of
		// muxOutChnProgramInfo see the bean's current object.
		muxOutChnProgramInfo = muxInfoBean.getMuxOutChnProgramInfos().elementAt(
				0);
		return muxOutChnProgramInfo.getFilterPids();
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		// Same refresh of the shared field as getFilterPids before returning its output list.
		muxOutChnProgramInfo = muxInfoBean.getMuxOutChnProgramInfos().elementAt(
				0);
		return muxOutChnProgramInfo.getOutProgramInfos();
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	public Agent3000MXChannelPNMapping getChannelMapping() {
		return channelMapping;
	}

	/**
	 * Records the old-to-new PN and PID mappings of every muxed output program that the producer
	 * does not already know, into the used lists of the output channel that the producer checks.
	 * The PMT PID, PCR PID, elementary PIDs, ECM PIDs and EMM PIDs are handled the same way.
	 */
	public void addUsedValues() {
		MX3000ContentBeanProducer producer = (MX3000ContentBeanProducer) muxInfoBean
				.getProducer();
		// Both lists come from the shared field, and outProgramInfos must have been set by
		// setOutProgramInfos, so this runs only after the output tree has been filled.
		usedPns = muxOutChnProgramInfo.getUsedPns();
		usedPids = muxOutChnProgramInfo.getUsedPids();

		for (int i = 0; i < outProgramInfos.size(); i++) {
			MX3000ProgramListBean outProgramInfo = (MX3000ProgramListBean) outProgramInfos.get(i);

			int muxedChannel = outProgramInfo.getChannel();

			// Programs on channel -1 are skipped completely.
			if (muxedChannel != -1) {
				int muxedOldPn = outProgramInfo.getOld_programNumber();

				// -1 means the producer has no mapping for this channel and old PN; e.g. channel
				// 2, old PN 5, new PN 8 unknown appends the mapping (2, 5 to 8), while any other
				// result adds nothing.
				int pn = producer.existInUsedPnInfos(muxedChannel, muxedOldPn);
				if (pn == -1) {
					int muxedNewPn = outProgramInfo.getNew_programNumber();

					pnInfo = new AgentPNInfoMapping();
					pnInfo.setChannel(muxedChannel);
					pnInfo.setOld_pn(muxedOldPn);
					pnInfo.setNew_pn(muxedNewPn);

					usedPns.addElement(pnInfo);
				}

				int muxedOldPmtPid = outProgramInfo.getOld_pmt_pid();

				int usedNewPmtPid = producer.existInUsedPidInfos(muxedChannel,
						muxedOldPmtPid);
				if (usedNewPmtPid == -1) {
					int muxedNewPmtPid = outProgramInfo.getNew_pmt_pid();

					addToUsedPids(muxedChannel, muxedOldPmtPid, muxedNewPmtPid);
				}

				int muxedOldPcrPid = outProgramInfo.getOld_pcr_pid();

				int usedNewPcrPid = producer.existInUsedPidInfos(muxedChannel,
						muxedOldPcrPid);
				if (usedNewPcrPid == -1) {
					int muxedNewPcrPid = outProgramInfo.getNew_pcr_pid();

					addToUsedPids(muxedChannel, muxedOldPcrPid, muxedNewPcrPid);
				}

				Vector<ElementaryPidMapping> muxedElementaryPids = outProgramInfo
						.getElementaryPids();

				// A null vector of elementary, ECM or EMM PIDs is skipped rather than walked.
				if (muxedElementaryPids != null) {
					for (int k = 0; k < muxedElementaryPids.size(); k++) {
						ElementaryPidMapping elementaryPid = muxedElementaryPids
								.get(k);
						int oldElementaryPid = elementaryPid
								.getOldElementaryPid();

						int usedNewElementaryPid = producer.existInUsedPidInfos(
								muxedChannel, oldElementaryPid);

						if (usedNewElementaryPid == -1) {
							int newElementaryPid = elementaryPid
									.getNewElementaryPid();

							addToUsedPids(muxedChannel, oldElementaryPid,
									newElementaryPid);
						}
					}
				}

				Vector<ECMPIDMapping> muxedEcmPids = outProgramInfo
						.getEcmPIDs();

				if (muxedEcmPids != null) {
					for (int k = 0; k < muxedEcmPids.size(); k++) {
						ECMPIDMapping ecmPid = muxedEcmPids.get(k);
						int muxedOldEcmPid = ecmPid.getOld_ecm_pid();

						int usedNewEcmPid = producer.existInUsedPidInfos(
								muxedChannel, muxedOldEcmPid);
						if (usedNewEcmPid == -1) {
							int muxedNewEcmPid = ecmPid.getNew_ecm_pid();

							addToUsedPids(muxedChannel, muxedOldEcmPid,
									muxedNewEcmPid);
						}
					}
				}

				Vector<EMMPIDMapping> muxedEmmPids = outProgramInfo
						.getEmmPIDs();

				if (muxedEmmPids != null) {
					for (int k = 0; k < muxedEmmPids.size(); k++) {
						EMMPIDMapping emmPid = muxedEmmPids.get(k);
						int muxedOldEmmPid = emmPid.getOld_emm_pid();

						int usedNewEmmPid = producer.existInUsedPidInfos(
								muxedChannel, muxedOldEmmPid);
						if (usedNewEmmPid == -1) {
							int muxedNewEmmPid = emmPid.getNew_emm_pid();

							addToUsedPids(muxedChannel, muxedOldEmmPid,
									muxedNewEmmPid);
						}
					}
				}
			}
		}
	}

	/**
	 * Appends without its own duplicate check; callers first ask the producer through
	 * existInUsedPidInfos, and usedPids must already be fetched by addUsedValues.
	 */
	private void addToUsedPids(int channel, int oldPid, int newPid) {
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);

		usedPids.addElement(pidInfo);
	}

	public void setMuxOutChnProgramInfos(
			Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		// Only element 0 is used; an empty vector makes elementAt throw
		// ArrayIndexOutOfBoundsException before anything is shown.
		muxOutChnProgramInfo = muxOutChnProgramInfos.elementAt(0);

		// The shared field is set before the tree and table are filled from it.
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
		setFilterPids(muxOutChnProgramInfo.getFilterPids());
	}

	private void setOutValidBitRate(int outValidBitRate) {
		// -1 is only logged and the field keeps its previous text.
		if (outValidBitRate == -1) {
			logger.info("outValidBitRate = " + outValidBitRate);
		} else {
			jtfOutValidBitRate.setText(String.valueOf(outValidBitRate));
		}
	}

	/**
	 * Runs the example graphically.
	 * 
	 * @param args
	 */

	public static void main(String[] args) {
		// Creates a PropertySet before the panel, whose constructor calls
		// PropertySet.getInstance().
		new PropertySet();
		JFrame frame = new JFrame("AgentMXBasicInfoPane");
		// Uses the no-argument constructor: no bean and no initListener, so the trees show only
		// the eight empty channel nodes and only Load and Save have listeners.
		frame.getContentPane().add(new MX3000MuxInfoPane());
		frame.setLocationRelativeTo(null); // center
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();

		// PMT Mapping and Refresh are delegated to the handle created in initListener.
		if (o == jbPmtMapping) {
			muxOutInfoHandleIF.pmtMappingAction();
		} else if (o == jbRefresh) {
			muxOutInfoHandleIF.refreshMuxOutInfo();
		}
		// Load and Save each create a fresh BackupMgr4Mx3000 and pass it this panel and the bean's
		// producer, cast as in addSiSelected.
		if (event.getSource() == jbLoad) {
			BackupMgr4Mx3000 mgr = new BackupMgr4Mx3000();
			mgr.loadFile(this, (MX3000ContentBeanProducer) muxInfoBean
					.getProducer());
		}
		if (event.getSource() == jbSave) {
			BackupMgr4Mx3000 mgr = new BackupMgr4Mx3000();
			mgr.saveFile(this, (MX3000ContentBeanProducer) muxInfoBean
					.getProducer());
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		Object o = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();

		// Reacts only to outValidBitRate from an MX3000MuxInfoBean; the new value must be an
		// Integer or the cast throws.
		if ((o instanceof MX3000MuxInfoBean)
				&& (propertyName.equals("outValidBitRate"))) {
			setOutValidBitRate(((Integer) newValue).intValue());
		}
	}

	public JTable getFilterPidTable() {
		return pidFilterInfoTablePane.getPidTable();
	}

	public void addProgramInfo(ProgramListBean plb) {
		// Routes through the listener made in initListener, so this needs the bean constructor.
		addProgramListener.addProgramInfo(plb);
	}

	public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
		return muxOutChnProgramInfo;
	}
	
	public String[][] getChannelNodesString() {
		return this.channelNodesString;
	}

	/**
	 * 0 clears Remove CA and any other value selects it, which also fires DisposeCaItemListener
	 * when the state changes.
	 */
	public void setDelCa(int delCa) {
		if (delCa == 0) jcbDelCa.setSelected(false);
		else
			jcbDelCa.setSelected(true);		
	}

	/**
	 * 0 clears the NIT transport box and any other value selects it.
	 */
	public void setTransNit(int transNit) {
		if(transNit == 0)
			jcbInsertNIT.setSelected(false);
		else
			jcbInsertNIT.setSelected(true);
	}
	
	public TsInTreeModel getTsInTreeModel() {
		return this.tsInTreeModel;
	}

}
