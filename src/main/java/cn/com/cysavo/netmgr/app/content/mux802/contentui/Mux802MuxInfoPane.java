/*
 * Builds and drives the Swing panel for one multiplexer's settings. It shows an input tree with
 * eight fixed ASI channel nodes, an output tree grouped by output channel, a PID filter table, and
 * a row of control buttons. A Mux802MuxInfoBean holds the data: the bean constructor registers the
 * panel with the bean, attaches the listener objects, and copies the bean's values into the views.
 * Apply, refresh and scan are handed to a MuxInfoHandle. Load and save go through a FileProcessMgr
 * built from the bean's producer; after a load, the used PN/PID lists and the output tree are
 * rebuilt from the bean. All layout builders share one GridBagConstraints, so the order in which
 * they set it matters.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLFileFilter;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.mux802.content.ChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.AddNewProgramListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.EditMenuItemListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.EditOutProgramListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.InMenuItemListner;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.InTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.MuxInfoHandle;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.MuxInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.mux802.loadAndSave.FileProcessMgr;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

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
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * The panel listens to its own apply, refresh, scan, load and save buttons through
 * actionPerformed, and to the CA removal checkbox through itemStateChanged; every other control
 * gets a separate listener object in initListener.
 */
@SuppressWarnings("serial")
public class Mux802MuxInfoPane extends JPanel implements	ActionListener, ItemListener {
	private Logger logger = Logger.getLogger(getClass());

	/* 控制按键 */
	private JButton jbAdd; // add
	private JButton jbRemove; // remove
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbEditProgram;
	private JButton jbAddProgram;
	private JButton jbScan;

	private JTree tsInTree;
	private JTree tsOutTree;
	private JCheckBox jcbDelCa;
	private JCheckBox jcbEnableEit;
	/**
	 * The item order set in buildInRefreshPane fixes the index meaning that getSpecifiedInChn
	 * returns to callers.
	 */
	private JComboBox jcbInChn;

	private JFileChooser fc;
	/**
	 * Every builder method mutates this single constraints object. Any field a builder does not
	 * reset, such as fill or gridheight, carries over into the next add call.
	 */
	private GridBagConstraints c;

	/* content bean */
	private Mux802MuxInfoBean muxInfoBean;

	/* model */
	private TsInTreeModel tsInTreeModel = null; // 输入端节点的树形结构模式
	private TsOutTreeModel tsOutTreeModel = null; // 输出端节点的树形结构模式
	/**
	 * Filled once in buildInputTS and never replaced. setInProgramInfos uses a program's channel
	 * number directly as the index here, and clearTsInTree empties only the children so these
	 * references stay attached to the tree.
	 */
	private DefaultMutableTreeNode[] asi = new DefaultMutableTreeNode[8]; // 输入端的8个节点

	private PropertySet languageSet = null;
	/**
	 * The same renderer instance is installed on both the input tree and the output tree.
	 */
	private ProgramTreeCellRenderer treeRenderer = new ProgramTreeRenderer();// 树形结构模式渲染

	/* mux802 */
	private Mux802ProgramListBean mux802ProgramListBean = null;
	/**
	 * Turns a program's channel number into the label of its output-tree channel node. Both
	 * output-tree builders match existing nodes against that label.
	 */
	private ChannelPNMapping channelMapping = new ChannelPNMapping();

	/* 映射关系 */
	private AgentPNInfoMapping pnInfo = null;
	/**
	 * Overwritten on every addToUsedPids call; only the mapping most recently appended is held
	 * here.
	 */
	private AgentPIDInfoMapping pidInfo = null;

	/* UI */
	private PidFilterInfoTablePane pidFilterInfoTablePane = null;

	/* 监听器 */
	private AddProgramInfo addProgramListener = null;
	/**
	 * Created in initListener, so it stays null when only the no-argument constructor runs.
	 * actionPerformed and itemStateChanged call it without a null check.
	 */
	private MuxInfoHandleIF muxInfoHandleIF = null;

	/* 文件处理 */
	private FileProcessMgr mgr;

	/* 所有通道 */
	private String[] channelNodesString = { "ASI1", "ASI2", "ASI3", "ASI4",	"ASI5", "ASI6", "ASI7", "ASI8" };


	/**
	 * Full setup path. The components must exist before listeners attach, and the bean must be set
	 * before displayValue reads it.
	 */
	public Mux802MuxInfoPane(final Mux802MuxInfoBean muxInfoBean) {
		this();
		this.muxInfoBean = muxInfoBean;
		// Registers this panel with the bean so the bean side can reach the UI.
		muxInfoBean.setUI(this);
		// Must run after this() has built every button and tree; otherwise the addListener calls
		// below would hit null fields.
		initListener();
		displayValue();
	}


	/**
	 * Builds the components only. No listeners are attached and muxInfoBean stays null, so the
	 * view starts empty. main uses this form.
	 */
	public Mux802MuxInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}


	/**
	 * Wires every control to its handler. Each listener object receives this panel and reads or
	 * changes its state through the public getters and setters below.
	 */
	private void initListener() {
		/* 增加按键的监听器 */
		addProgramListener = new AddProgramListener(this);
		jbAdd.addActionListener(addProgramListener);
		// One AddProgramListener instance serves both the ">" button and mouse events on the input
		// tree. addProgramInfo later casts this same field back to that class.
		tsInTree.addMouseListener(addProgramListener);

		/* 删除按键监听器 */
		RemoveProgramInfo removeListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeListener);

		/* 修改监听器 */
		EditOutProgramListener editOutProgramListener = new EditOutProgramListener(this);
		jbEditProgram.addActionListener(editOutProgramListener);

		/* 添加自定义services */
		AddNewProgramListener addNewProgramListener = new AddNewProgramListener(	this);
		jbAddProgram.addActionListener(addNewProgramListener);

		/* 输出树鼠标监听器 */
		OutTreeMouseListener outTreeMouseListener = new OutTreeMouseListener(	this);
		tsOutTree.addMouseListener(outTreeMouseListener);

		/* 输出树菜单项监听器 */
		EditMenuItemListener editMenuItemListener = new EditMenuItemListener(	this);
		// The edit menu listener is not attached to any component directly. The output-tree mouse
		// listener holds it and uses it for its own menu items.
		outTreeMouseListener.setEditMenuItemListener(editMenuItemListener);

		InTreeMouseListener inTreeMouseListener = new InTreeMouseListener(this);
		// Same pattern for the input tree: its mouse listener owns the menu item listener.
		inTreeMouseListener.setInMenuItemListener(new InMenuItemListner(this));
		tsInTree.addMouseListener(inTreeMouseListener);

		/* mux按键监听器 */
		muxInfoHandleIF = new MuxInfoHandle(this);

		/* ca屏蔽监听器 */
		jcbDelCa.addItemListener(this);

		/* mux按键 */
		jbApply.addActionListener(this);

		/* 刷新按键 */
		jbRefresh.addActionListener(this);

		/* 选择通道,根据通道刷新 */
		jbScan.addActionListener(this);

		/* 加载文件 */
		jbLoad.addActionListener(this);

		/* 保存文件 */
		jbSave.addActionListener(this);
	}




	/**
	 * Copies the bean into the views in this order: the EIT checkbox, then the input tree, then
	 * the output tree, then the PID filter table and its pane.
	 */
	private void displayValue() {
		if (muxInfoBean == null)
			return;
		try {
			// EIT透传
			jcbEnableEit.setSelected(muxInfoBean.isPassEit());

			// 输入输出节点
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			setOutProgramInfos(muxInfoBean.getOutProgramInfos());

			// Fills the filter table model. The lines below also hand the same filter list, plus
			// the used PIDs, the output programs, the output channel and the dispose interface, to
			// the filter pane itself.
			setFilterPids(muxInfoBean.getFilterPids());
			// 屏蔽pid
			pidFilterInfoTablePane.setFilterPids(muxInfoBean.getFilterPids());
			pidFilterInfoTablePane.setUsedPids(muxInfoBean.getUsedPids());
			// 输出节目及输出通道
			pidFilterInfoTablePane.setOutProgramInfos(muxInfoBean.getOutProgramInfos());
			pidFilterInfoTablePane.setOutChannel(muxInfoBean.getOutChannel());
			pidFilterInfoTablePane.setFilterInfoDisposeIF(muxInfoBean.getFilterInfoDisposeIF());

		} catch (NullPointerException npe) {
			// A null coming back from any bean getter stops the copy at that step. Views filled
			// before that point keep their new values.
			npe.printStackTrace();
		}
	}




	/**
	 * The trees, checkboxes and filter pane go in the centre; the action buttons go in a strip
	 * along the bottom.
	 */
	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}




	/**
	 * Each nested builder is called before this method sets the shared constraints for its own add
	 * call, because the nested builder overwrites gridx, gridy and gridwidth.
	 */
	private JPanel buildCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());

		JPanel tsDisposePane = buildTsDisposePane();

		tsDisposePane.setPreferredSize(new Dimension(420, 420));
		// The stream area spans columns 0 to 2 and the filter pane starts at column 3, so the two
		// sit side by side.
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 0;
		centerPane.add(tsDisposePane, c);

		pidFilterInfoTablePane = new PidFilterInfoTablePane();
		pidFilterInfoTablePane.setPreferredSize(new Dimension(320, 370));
		c.gridwidth = 3;
		c.gridx = 3;
		c.gridy = 0;
		centerPane.add(pidFilterInfoTablePane, c);

		return centerPane;
	}


	/**
	 * The action command strings set here are the ones actionPerformed compares against.
	 * "loadprogram" and "save" are also matched as literal strings there.
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();

		// MUX
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setToolTipText(languageSet.getLanProperty("Start Multiplexing"));
		jbApply.setActionCommand("apply");
		buttonPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setToolTipText(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		buttonPane.add(jbRefresh);

		jbAddProgram = new JButton(languageSet.getLanProperty("Add Program"));
		jbAddProgram.setToolTipText(languageSet.getLanProperty("Create a new program"));
		jbAddProgram.setActionCommand("addProgram");
		// The button is created disabled. Its AddNewProgramListener is attached in initListener.
		jbAddProgram.setEnabled(false);

		jbEditProgram = new JButton(languageSet.getLanProperty("Edit Program"));
		jbEditProgram.setToolTipText(languageSet.getLanProperty("Edit Program"));
		jbEditProgram.setActionCommand("Edit Out Program");
		buttonPane.add(jbEditProgram);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setToolTipText(languageSet.getLanProperty("Load From Local File"));
		jbLoad.setActionCommand("loadprogram");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setToolTipText(languageSet.getLanProperty("Save To Local File"));
		jbSave.setActionCommand("save");
		buttonPane.add(jbSave);

		return buttonPane;
	}


	/**
	 * Index 0 is "ALL ASI" and indexes 1 to 8 are ASI1 to ASI8, in the order the items are added.
	 */
	private JPanel buildInRefreshPane() {
		JPanel inRefreshPane = new JPanel();

		// 指定输入通道
		jcbInChn = new JComboBox();
		jcbInChn.setPreferredSize(new Dimension(80, 20));
		jcbInChn.addItem("ALL ASI");
		jcbInChn.addItem("ASI1");
		jcbInChn.addItem("ASI2");
		jcbInChn.addItem("ASI3");
		jcbInChn.addItem("ASI4");
		jcbInChn.addItem("ASI5");
		jcbInChn.addItem("ASI6");
		jcbInChn.addItem("ASI7");
		jcbInChn.addItem("ASI8");
		inRefreshPane.add(jcbInChn);

		// Scan
		jbScan = new JButton("Scan");
		// The Scan button's label is fixed text, unlike the translated labels in the bottom button
		// row.
		jbScan.setActionCommand("scan");
		inRefreshPane.add(jbScan);

		return inRefreshPane;
	}


	/**
	 * Stacks three rows: descriptor checkboxes, the tree area spanning eight grid rows, and the
	 * channel scan row.
	 */
	private JPanel buildTsDisposePane() {
		JPanel tsDisposePane = new JPanel();
		tsDisposePane.setLayout(new GridBagLayout());

		// fill BOTH stays set on the shared constraints for every later add call, including the
		// ones made in buildCenterPane after this method returns.
		c.fill = GridBagConstraints.BOTH;

		// 描述符剔除选择
		JPanel delDescriptorPane = buildDelDescriptorPane();
		delDescriptorPane.setPreferredSize(new Dimension(400, 50));
		c.gridwidth = 1;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		tsDisposePane.add(delDescriptorPane, c);

		// TREE
		JPanel programSelectPane = buildTSChoiceUI();
		programSelectPane.setPreferredSize(new Dimension(400, 300));
		c.gridwidth = 1;
		// The tree area takes rows 1 to 8, which puts the scan row at gridy 9.
		c.gridheight = 8;
		c.gridx = 0;
		c.gridy = 1;
		tsDisposePane.add(programSelectPane, c);

		// ALL ASI Scan
		JPanel inRefreshPane = buildInRefreshPane();
		inRefreshPane.setPreferredSize(new Dimension(400, 35));
		c.gridwidth = 1;
		// gridheight goes back to 1 here; without this reset, later users of the shared
		// constraints would inherit the eight-row span.
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 9;
		tsDisposePane.add(inRefreshPane, c);

		tsDisposePane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		return tsDisposePane;
	}


	private JPanel buildDelDescriptorPane() {
		// 注意和下面的TS Input区分
		JPanel delDescriptorPane = new JPanel();

		delDescriptorPane.setLayout(new GridBagLayout());

		JLabel tempLabel = new JLabel("   ");
		tempLabel.setPreferredSize(new Dimension(270, 10));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;

		// ---------------- 屏蔽ca滤波-----------------
		jcbDelCa = new JCheckBox("CA Desc. Remove");
		jcbDelCa.setPreferredSize(new Dimension(180, 10));
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 0;
		delDescriptorPane.add(jcbDelCa, c);

		// ---------------- 保留eit滤波-----------------
		jcbEnableEit = new JCheckBox("Pass EIT");
		// Pushes every change of the EIT checkbox straight into the bean, including changes made
		// in code by displayValue and setPassEit. It does nothing while the bean is null.
		jcbEnableEit.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				Object o = e.getSource();
				if ((muxInfoBean != null) && (o instanceof JCheckBox)) {
					muxInfoBean.setPassEit(((JCheckBox) o).isSelected());
				}
			}

		});
		c.gridx = 3;
		c.gridy = 0;
		delDescriptorPane.add(jcbEnableEit, c);

		delDescriptorPane.setBorder(BorderFactory.createTitledBorder(""));
		return delDescriptorPane;
	}


	/**
	 * TS Choice: 输入树, 按键, 输出树
	 * 
	 * @return
	 */
	private JPanel buildTSChoiceUI() {

		// Lays out one row: the input tree across columns 0 to 2, the add/remove buttons in column
		// 3, and the output tree across columns 4 to 6.
		JPanel streamChooseUi = new JPanel();
		streamChooseUi.setLayout(new GridBagLayout());

		JScrollPane inputSP = buildInputTS();

		inputSP.setPreferredSize(new Dimension(160, 270));
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 0;
		streamChooseUi.add(inputSP, c);

		JPanel chooseUi = buildOptionPane();

		chooseUi.setPreferredSize(new Dimension(50, 270));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		streamChooseUi.add(chooseUi, c);

		JScrollPane outTSPane = buildOutputTS();

		outTSPane.setPreferredSize(new Dimension(160, 270));
		c.gridwidth = 3;
		c.gridx = 4;
		c.gridy = 0;
		streamChooseUi.add(outTSPane, c);

		return streamChooseUi;

	}




	/**
	 * Creates the input tree and its eight permanent channel nodes. These nodes are kept in asi,
	 * so later program nodes are attached by index rather than by searching the tree.
	 */
	private JScrollPane buildInputTS() {
		/* 创建树形结构及根对象 */
		tsInTreeModel = new TsInTreeModel();
		tsInTree = new JTree();
		initTreeModel(tsInTree, tsInTreeModel);

		// Node i is labelled channelNodesString[i]. For example, asi[0] is "ASI1", and a program
		// with channel 0 is listed under it.
		for (int i = 0; i < 8; i++) {
			asi[i] = tsInTreeModel.addInChannelNode(channelNodesString[i]);
		}

		/* 滚动条 */
		JScrollPane inputSP = new JScrollPane(tsInTree);
		inputSP.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Input")));
		return inputSP;
	}




	/**
	 * The output tree starts with a bare root. Channel nodes are created on demand by
	 * setMultiProgramInfos and setOutputListInfo.
	 */
	private JScrollPane buildOutputTS() {
		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree();
		initTreeModel(tsOutTree, tsOutTreeModel);

		/* 滚动条 */
		JScrollPane outputSP = new JScrollPane(tsOutTree);
		outputSP.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Output")));
		return outputSP;
	}




	/**
	 * Holds the ">" (add) and "<" (remove) buttons stacked in one column.
	 */
	private JPanel buildOptionPane() {

		JPanel chooseUi = new JPanel();

		chooseUi.setLayout(new GridBagLayout());

		jbAdd = new JButton(">");
		jbAdd.setActionCommand("Add");
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		chooseUi.add(jbAdd, c);

		jbRemove = new JButton("<");
		jbRemove.setActionCommand("Remove");
		c.gridy = 1;
		chooseUi.add(jbRemove, c);

		return chooseUi;

	}




	/**
	 * Each tree gets its own ProgramTreeSelectionModel instance, while both share the panel's
	 * renderer.
	 */
	private void initTreeModel(JTree tree, TreeModel treeModel) {
		tree.setModel(treeModel);
		tree.setCellRenderer(treeRenderer);
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	}




	/**
	 * Read by the CA handling; itemStateChanged reports changes of this same checkbox.
	 */
	public boolean isCaEraseSelected() {
		return jcbDelCa.isSelected();
	}




	/**
	 * Replaces the table contents rather than appending to them. The table model must be a
	 * PidFilterTableModel, or the cast fails.
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		JTable table = pidFilterInfoTablePane.getPidTable();
		PidFilterTableModel tableModel = (PidFilterTableModel) table.getModel();
		// Clearing first means that calling this twice with the same list does not duplicate the
		// rows.
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}

	/**
	 * Requires a non-null bean; the table is reloaded from the bean's current filter list.
	 */
	public void updatePidFilterUi() {
		// 屏蔽pid添加
		Vector<AgentPIDInfoMapping> filterPids = muxInfoBean.getFilterPids();
		setFilterPids(filterPids);
	}


	public int getSpecifiedInChn() {
		// 0为ALL ASI, 1~8为ASI1~ASI8
		int index = jcbInChn.getSelectedIndex();
		return index;
	}




	/**
	 * Opens the panel alone in a window. It uses the no-argument constructor, so the panel shows
	 * an empty layout with no listeners or bean. PropertySet is constructed first, before the
	 * panel's constructor calls PropertySet.getInstance().
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new Mux802MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}


	/**
	 * 按键监听
	 */
	public void actionPerformed(ActionEvent event) {
		// Apply, refresh and scan are mutually exclusive branches. Load and save are tested
		// separately afterwards.
		String command = event.getActionCommand();

		// Commands are compared against the buttons' own action command strings, so changing a
		// string in buildButtonPane or buildInRefreshPane keeps this dispatch in step.
		if (command.equals(jbApply.getActionCommand())) {
			logger.info("start mux");
			muxInfoHandleIF.applyMuxInfo();

		} else if (command.equals(jbRefresh.getActionCommand())) {
			logger.info("refresh mux infos");
			muxInfoHandleIF.refreshMuxInfo();

		} else if (command.equals(jbScan.getActionCommand())) {
			logger.info("scan specified channel");
			muxInfoHandleIF.scanInChannel();
		}

		// The load type depends on the bean's output channel: 101 selects "program", and any other
		// value selects "program2". loadFile repeats the same 101 test to choose which output
		// array flag to check.
		if ("loadprogram".equals(command)) {
			if (muxInfoBean.getOutChannel().intValue() == 101) {
				loadFile("program");
			} else {
				loadFile("program2");
			}
		}

		// Saving always uses the "save" type, whatever the output channel.
		if ("save".equals(event.getActionCommand())) {
			saveFile("save");
		}

	}


	/**
	 * Fires on both checking and unchecking the CA box. The handler receives no event detail and
	 * must read isCaEraseSelected itself.
	 */
	public void itemStateChanged(ItemEvent e) {
		logger.info("ca check listener");
		muxInfoHandleIF.caTagItemChanged();
	}




	/**
	 * Rebuilds the input tree. Each program becomes a node under asi[channel], and that node gets
	 * two children: "PN:" with the old program number and "PID:" with the old PMT PID.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inputProgramInfos) {
		// Only the programs under each channel node are removed, so the eight asi nodes stay valid
		// for the indexing below.
		clearTsInTree();
		final int size = inputProgramInfos.size();
		logger.info("Mux802 InputProgramInfos's size = " + size);
		for (int i = 0; i < size; i++) {
			// Every element must be a Mux802ProgramListBean, or the cast throws. The shared field
			// is left holding the last element.
			mux802ProgramListBean = (Mux802ProgramListBean) inputProgramInfos.get(i);
			int channel = mux802ProgramListBean.getChannel();
			DefaultMutableTreeNode snNode = null;
			// Channels 0 to 7 map to ASI1 to ASI8. Any other channel matches no case, so snNode
			// stays null when it is passed to the two addInProgramNode calls below.
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],	mux802ProgramListBean);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],	mux802ProgramListBean);
				break;
			case 2:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],	mux802ProgramListBean);
				break;
			case 3:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],	mux802ProgramListBean);
				break;
			case 4:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],	mux802ProgramListBean);
				break;
			case 5:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],	mux802ProgramListBean);
				break;
			case 6:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],	mux802ProgramListBean);
				break;
			case 7:
				snNode = tsInTreeModel.addInProgramNode(asi[channel],	mux802ProgramListBean);
				break;
			}
			int old_pn = mux802ProgramListBean.getOld_programNumber();
			int old_pmt_pid = mux802ProgramListBean.getOld_pmt_pid();
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PID:" + old_pmt_pid);

		}
		// Repaints the tree later on the event thread, after the node changes made above.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}




	/**
	 * Removes every output channel node, then rebuilds the tree from the list one program at a
	 * time.
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		
		logger.info("Mux802 outProgramInfos's size = " + outProgramInfos.size());
		// Channel nodes go as well, so setMultiProgramInfos recreates them on first use.
		this.clearTsOutTree();
		
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode mxOutputRootNode = (DefaultMutableTreeNode) outTreeModel.getRoot();
		for (int i = 0; i < outProgramInfos.size(); i++) 
		{
			mux802ProgramListBean = (Mux802ProgramListBean) outProgramInfos.get(i);
			setMultiProgramInfos(mxOutputRootNode, mux802ProgramListBean);
		}
	}


	// output's
	// structure
	private int setMultiProgramInfos(DefaultMutableTreeNode outputRootNode,	Mux802ProgramListBean programInfo) {
		// Adds one program under its channel node, creating that node if needed. For example, a
		// program on a channel named "X" with new PN 7 becomes a node under "X" with a "PN:7"
		// child. Any exception is printed and reported as 0; otherwise the result is 1.
		try {
			// Starts true and can only fall: once any root child matches the name, the &= false
			// keeps it false for the rest of the loop.
			boolean addChannelNode = true;
			int channel = programInfo.getChannel();
			int new_pn = programInfo.getNew_programNumber();
			String channelNodeName = channelMapping.getChannelName(channel);
			
			for (int i = 0; i < outputRootNode.getChildCount(); i++) 
			{
				if (channelNodeName.equals(((DefaultMutableTreeNode) outputRootNode.getChildAt(i)).getUserObject()))
					addChannelNode &= false;
				else
					addChannelNode &= true;
			}
			
			logger.info("addChannelNode = " + addChannelNode);
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
			// A new channel node is appended as the last child of the root.
			if (addChannelNode) 
			{
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				outTreeModel.insertNodeInto(channelNode, outputRootNode, outputRootNode.getChildCount());
			}
			// Every root child whose label equals the channel name receives the program node.
			for (int i = 0; i < outputRootNode.getChildCount(); i++) 
			{
				if (channelNodeName.equals(outputRootNode.getChildAt(i).toString())) 
				{
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(programInfo);
					DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outputRootNode.getChildAt(i);
					outTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
					DefaultMutableTreeNode programNumberNode = new DefaultMutableTreeNode("PN:" + new_pn);
					// The PN child is attached directly, without a model event; the reload after
					// the loop makes it visible.
					serviceNameNode.add(programNumberNode);
				}
				// This scroll runs for every root child, not only the matching one. Each channel
				// node's last child is scrolled into view in turn, so the last channel node in the
				// tree wins.
				TreeNode rootChildNode = outputRootNode.getChildAt(i);
				int index = ((DefaultMutableTreeNode) rootChildNode).getChildCount();
				// index - 1 picks the last child. For a channel node holding 3 programs, that is
				// the child at position 2.
				TreePath path = new TreePath(outTreeModel.getPathToRoot(rootChildNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
			// Fires a full structure change so that nodes added with add(), which sends no event,
			// show up.
			outTreeModel.reload();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;// bad
		}
		return 1;// success
	}


	// for Load
	public void setOutputListInfo(Vector<ProgramListBean> mxOutputProgramInfos) {
		// Appends the programs to the existing output tree without clearing it first;
		// clearAndUpdate clears it beforehand. The per-program steps match setMultiProgramInfos,
		// but the scroll happens only for the matching channel.
		logger.info("Mux802 OutputProgramInfos's size = "
				+ mxOutputProgramInfos.size());

		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode mxOutputRootNode = (DefaultMutableTreeNode) outTreeModel.getRoot();

		// Each pass creates fresh channel, service and PN nodes. The channel node is inserted only
		// if no root child already has its label; otherwise it is used just for its label.
		for (int i = 0; i < mxOutputProgramInfos.size(); i++) {
			boolean addChannelNode = true;
			mux802ProgramListBean = (Mux802ProgramListBean) mxOutputProgramInfos.get(i);
			int channel = mux802ProgramListBean.getChannel();
			String channelNodeName = channelMapping.getChannelName(channel);
			DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);

			int newPn = mux802ProgramListBean.getNew_programNumber();

			DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode( mux802ProgramListBean);
			DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);

			// The match is on the toString of the root children, which for String user objects is
			// the channel name itself.
			for (int j = 0; j < mxOutputRootNode.getChildCount(); j++) {
				if (channelNode.toString().equals( mxOutputRootNode.getChildAt(j).toString())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);
			if (addChannelNode) {
				outTreeModel.insertNodeInto(channelNode, mxOutputRootNode,	mxOutputRootNode.getChildCount());
			}
			// Reloads after the possible channel insert and before the program insert. The insert
			// below goes through insertNodeInto and fires its own event.
			outTreeModel.reload();

			for (int j = 0; j < mxOutputRootNode.getChildCount(); j++) {
				if (channelNode.toString().equals( mxOutputRootNode.getChildAt(j).toString())) {
					DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) mxOutputRootNode.getChildAt(j);
					outTreeModel.insertNodeInto(serviceNameNode,	outChannelNode, outChannelNode.getChildCount());
					// The PN node is attached after the service node is already in the model, so
					// no event announces it until a later reload or repaint.
					serviceNameNode.add(pnNode);
					TreeNode rootChildNode = mxOutputRootNode.getChildAt(j);
					int index = ((DefaultMutableTreeNode) rootChildNode).getChildCount();
					TreePath path = new TreePath(outTreeModel.getPathToRoot( rootChildNode.getChildAt(index - 1)));
					tsOutTree.scrollPathToVisible(path);
				}
			}
		}
	}


	/* 以下是文件处理 */

	public void loadFile(String type) {

		// The chooser opens in the ./conf directory relative to the working directory and offers a
		// filter for "dev" files.
		fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));
		int returnVal = fc.showOpenDialog(this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			logger.info("Open file : " + file.getName());

			// A name typed into the dialog may point to a file that does not exist. That case
			// shows a message and stops before any data is touched.
			if (!file.exists()) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("File not found"));
				return;
			}

			// get the producer
			Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer) muxInfoBean.getProducerIF();

			mgr = new FileProcessMgr(type, producer);

			// An "exit" result from openFile ends the load quietly, with no message.
			String flag = mgr.openFile(file);
			if (flag.equals("exit"))
				return;
			// A result of 0 means the data could not be moved into the bean. The views are left
			// unchanged and an error message is shown.
			int resultFlag = mgr.loadDataToUiBean();

			if (resultFlag == 0) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("File Error"));
				return;
			}
			// Output channel 101 reads the first output array's enable flag and any other channel
			// reads the second. The tree and used lists are rebuilt only when that flag is set.
			if (getOutChannel().intValue() == 101) {
				if (mgr.getMxContentBean().isEnableProgramListOutputArray()) {
					clearAndUpdate();
				}
			} else {
				if(mgr.getMxContentBean().isEnableProgramListOutputArray2()) {
					clearAndUpdate();
				}
			}
			// Revalidates and repaints the whole panel after a successful load.
			updateUI();

		}
	}




	/**
	 * Order matters: the tree is emptied first so setOutputListInfo starts from a bare root, and
	 * the used PN/PID lists are rebuilt from the same output programs that it then draws.
	 */
	private void clearAndUpdate() {
		clearTsOutTree();
		addUsedValues();
		setOutputListInfo(muxInfoBean.getOutProgramInfos());
	}




	/**
	 * Writes the bean's data through a FileProcessMgr. The file name gets ".dev" appended when it
	 * lacks that ending.
	 */
	public void saveFile(String type) {
		fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));

		// Show save dialog;
		// this method does not return until the dialog is closed.
		int returnVal = fc.showSaveDialog(this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			logger.info("Save file : " + file.getName());

			String path = file.getPath();
			// For example, "a.xml" becomes "a.xml.dev". The existence check below applies to that
			// final name.
			if (!path.endsWith(".dev")) {
				// 自动匹配文件类型
				file = new File(path + ".dev");
				fc.setSelectedFile(file);
			}

			if (file.exists()) {
				int choice = JOptionPane.showConfirmDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Overwrite file?"),
						languageSet.getLanProperty("Capture"),
						JOptionPane.YES_NO_OPTION);
				// Only an explicit Yes overwrites; No or closing the dialog cancels.
				if (choice != JOptionPane.YES_OPTION)
					return;
			}
			// get the producer
			Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer) muxInfoBean.getProducerIF();

			// The producer taken from the bean tells the manager what to write. The type passed
			// in, "save" from actionPerformed, chooses the mode.
			mgr = new FileProcessMgr(type, producer);
			mgr.saveFile(file);
		}
	}




	/* set and get */
	public void clearTsInTree() {

		// Walks the direct children of the root, which are the eight ASI nodes, and empties each
		// one.
		DefaultMutableTreeNode inRootNode = (DefaultMutableTreeNode) tsInTree.getModel().getRoot();
		int inRootChildCount = inRootNode.getChildCount();

		for (int i = 0; i < inRootChildCount; i++) {

			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode) inRootNode.getChildAt(i);
			if (inChannelNode.getChildCount() > 0) {
				// The nodes are changed without model events; the later updateUI call is what
				// makes the tree show the change.
				inChannelNode.removeAllChildren();
			}
		}
		// Runs later on the event thread. A repaint queued here can land after setInProgramInfos
		// has already refilled the tree.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}

		});
		return;

	}




	/**
	 * Unlike clearTsInTree, this removes the channel nodes themselves, because output channel
	 * nodes are created on demand.
	 */
	public void clearTsOutTree() {
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTree.getModel().getRoot();
		outRoot.removeAllChildren();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsOutTree.updateUI();
			}
		});
		return;
	}




	public JTree getTsInTree() {
		return tsInTree;
	}




	public JTree getTsOutTree() {
		return tsOutTree;
	}




	/**
	 * These getters read through the bean on every call, so they see its current vectors and throw
	 * if no bean was given.
	 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}




	public Mux802MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}




	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return muxInfoBean.getFilterPids();
	}




	public Vector<ProgramListBean> getOutProgramInfos() {
		return muxInfoBean.getOutProgramInfos();
	}




	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}




	public CaTagDisposeIF getCaTagDisposeIF() {
		return muxInfoBean.getCaTagDisposeIF();
	}




	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}




	/**
	 * Compared with 101 in actionPerformed and loadFile to choose between the two file types and
	 * output arrays.
	 */
	public Integer getOutChannel() {
		return muxInfoBean.getOutChannel();
	}




	public ChannelPNMapping getChannelMapping() {
		return channelMapping;
	}




	/**
	 * 根据输出节目列表重建使用过的pn，pid
	 */
	public void addUsedValues() {

		// The producer is asked, for each old PN or PID on a channel, whether a mapping exists; -1
		// means none was found.
		Mux802ContentBeanProducer producer = (Mux802ContentBeanProducer) muxInfoBean.getProducerIF();

		/* 输出节点列表,主要是对使用过的pn，pid进行重新遍历 */
		Vector<ProgramListBean> outProgramInfos = muxInfoBean .getOutProgramInfos();

		/* 使用过的flag */
		Vector<AgentPNInfoMapping> usedPns = muxInfoBean.getUsedPns();
		Vector<AgentPIDInfoMapping> usedPids = muxInfoBean.getUsedPids();

		// Both lists are emptied first, so they end up holding only the mappings derived from the
		// current output programs.
		usedPns.removeAllElements();
		usedPids.removeAllElements();

		for (int i = 0; i < outProgramInfos.size(); i++) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);

			int muxedChannel = outProgramInfo.getChannel();
			// A channel of -1 marks a program to skip; it contributes no PN or PID mapping.
			if (muxedChannel == -1)
				continue;
			/* 先求取pn */

			int muxedOldPn = outProgramInfo.getOld_programNumber();
			// For example, a program on channel 1 with old PN 5 and new PN 105 adds the mapping
			// (1, 5, 105) when the producer returns -1 for (1, 5).
			int pn = producer.existInUsedPnInfos(muxedChannel, muxedOldPn);
			if ((pn == -1)) {
				int muxedNewPn = outProgramInfo.getNew_programNumber();
				pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(muxedChannel);
				pnInfo.setOld_pn(muxedOldPn);
				pnInfo.setNew_pn(muxedNewPn);
				usedPns.addElement(pnInfo);

			}

			int muxedOldPmtPid = outProgramInfo.getOld_pmt_pid();
			// PMT, PCR, elementary, ECM and EMM PIDs all follow one rule: check the (channel, old
			// PID) pair with the producer, and append (channel, old, new) through addToUsedPids
			// only when it returns -1.
			int usedNewPmtPid = producer.existInUsedPidInfos(muxedChannel,muxedOldPmtPid); 

			if (usedNewPmtPid == -1) {
				int muxedNewPmtPid = outProgramInfo.getNew_pmt_pid();

				addToUsedPids(muxedChannel, muxedOldPmtPid, muxedNewPmtPid,	usedPids);
			}
			// The PCR PID is checked on its own even when it equals the PMT PID or an elementary
			// PID; only the producer's answer decides whether another entry is added.
			int muxedOldPcrPid = outProgramInfo.getOld_pcr_pid();
			int usedNewPcrPid = producer.existInUsedPidInfos(muxedChannel, muxedOldPcrPid);
			if (usedNewPcrPid == -1) {
				int muxedNewPcrPid = outProgramInfo.getNew_pcr_pid();

				addToUsedPids(muxedChannel, muxedOldPcrPid, muxedNewPcrPid,	usedPids);
			}

			// 音视频
			{
				// A null list of elementary PIDs is skipped; an empty one simply adds nothing.
				Vector<ElementaryPidMapping> muxedElementaryPids = outProgramInfo
						.getElementaryPids();
				if (muxedElementaryPids != null) {
					for (int m = 0; m < muxedElementaryPids.size(); m++) {
						ElementaryPidMapping elementaryPid = muxedElementaryPids
								.get(m);

						int oldElementaryPid = elementaryPid
								.getOldElementaryPid();
						int usedNewElementaryPid = producer
								.existInUsedPidInfos(muxedChannel,
										oldElementaryPid);
						if (usedNewElementaryPid == -1) {

							int newElementaryPid = elementaryPid
									.getNewElementaryPid();

							addToUsedPids(muxedChannel, oldElementaryPid,
									newElementaryPid, usedPids);
						
						}
					}
				}
			}

			// ca
			{
				// ECM and EMM lists are handled the same way, each with its own null check.
				Vector<ECMPIDMapping> muxedEcmPids = outProgramInfo.getEcmPIDs();
				if (muxedEcmPids != null) {
					for (int m = 0; m < muxedEcmPids.size(); m++) {
						ECMPIDMapping ecmPid = muxedEcmPids.get(m);

						int muxedOldEcmPid = ecmPid.getOld_ecm_pid();
						int usedNewEcmPid = producer.existInUsedPidInfos(muxedChannel, muxedOldEcmPid);
						if (usedNewEcmPid == -1) {
							int muxedNewEcmPid = ecmPid.getNew_ecm_pid();

							addToUsedPids(muxedChannel, muxedOldEcmPid,	muxedNewEcmPid, usedPids);
						}
					}
				}
			}

			{
				Vector<EMMPIDMapping> muxedEmmPids = outProgramInfo.getEmmPIDs();
				if (muxedEmmPids != null) {
					for (int m = 0; m < muxedEmmPids.size(); m++) {
						EMMPIDMapping emmPid = muxedEmmPids.get(m);

						int muxedOldEmmPid = emmPid.getOld_emm_pid();
						int usedNewEmmPid = producer.existInUsedPidInfos(muxedChannel, muxedOldEmmPid);
						if (usedNewEmmPid == -1) {

							int muxedNewEmmPid = emmPid.getNew_emm_pid();

							addToUsedPids(muxedChannel, muxedOldEmmPid,	muxedNewEmmPid, usedPids);
						
						}
					}
				}
			}

		}

	}




	/**
	 * Builds one PID mapping, stores it in the pidInfo field, and appends it to the given list,
	 * which is the bean's used PID vector.
	 */
	private void addToUsedPids(int channel, int oldPid, int newPid,
			Vector<AgentPIDInfoMapping> usedPids) {
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);
		usedPids.addElement(pidInfo);

	}




	/**
	 * The table's model is expected to be a PidFilterTableModel, as setFilterPids assumes.
	 */
	public JTable getFilterPidTable() {
		return pidFilterInfoTablePane.getPidTable();
	}




	/**
	 * Works only after initListener has run, because addProgramListener is null until then and the
	 * cast expects an AddProgramListener.
	 */
	public void addProgramInfo(ProgramListBean plb) {
		((AddProgramListener) addProgramListener).addProgramInfo(plb);
	}




	// PASS EIT
	public void setPassEit(boolean pass) {
		// Changing the checkbox state fires its item listener, so the bean's pass-EIT flag is
		// updated as well whenever a bean is set.
		jcbEnableEit.setSelected(pass);
	}




	/**
	 * Reports the checkbox, which matches the bean as long as all changes go through the checkbox
	 * or setPassEit.
	 */
	public boolean getPassEit() {
		return jcbEnableEit.isSelected();
	}


}
