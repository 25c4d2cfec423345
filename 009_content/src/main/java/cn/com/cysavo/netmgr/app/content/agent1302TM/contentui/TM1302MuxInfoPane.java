/*
 * Builds a Swing panel for one multiplexer device and keeps it in step with a TM1302MuxInfoBean.
 * The constructor first builds the widgets, then registers the panel with the bean, wires the
 * listeners and paints the bean's current values. After that, property-change events from the bean
 * drive the setters that refresh the input tree, the output tree, the SDT table and the tuner
 * form. Button clicks go through actionPerformed to a MuxOutInfoHandle or to the backup manager.
 * Clicks on still-picture checkbox nodes in the output tree flip both the shared hm map and the
 * program bean under them.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CheckBoxNode;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CheckBoxState;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PicturceCheckBoxRenderer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent1302TM.backup.BackupMgr41302TM;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Relies on MuxInfoPane for tsInTree, tsOutTree, jbAdd, jbRemove, jbEditSi, jcbDelCa, jbApply,
 * jbRefresh, jbLoad, jbSave, languageSet and logger; the overridden build methods below assign or
 * use them.
 */
public class TM1302MuxInfoPane extends MuxInfoPane {
	private static final long serialVersionUID = 1L;

	/*
	 * Page UI components. ==========================================
	 */
	private JComboBox jcbInputSource, jcbMultiplexer, jcbMuxMainChannel;
	/**
	 * Index is the input channel number: slot 0 holds the Tuner node and slot 1 the ASI node,
	 * filled by buildInTreeNodeBy and read by setInProgramInfos.
	 */
	private DefaultMutableTreeNode channelNodes[] = new DefaultMutableTreeNode[2];

	/**
	 * Created in initListener, so it stays null for a panel made with the no-argument constructor.
	 */
	private MuxOutInfoHandle muxOutInfoHandle;

	private JNumberField jnfVideoPid;

	public JButton btnApply, btnRefresh, jbSdtShow, jbSdtApply, jbPidDispose,
			jbAudioPid;
	public TM1302TunerInputInfoPane inputInfoUi;
	private JTable sdtSetupTable;

	/*
	 * Other members. ==========================================
	 */
	private TM1302MuxInfoBean muxInfoBean;

	/**
	 * Keys are DefaultMutableTreeNode objects, which keep Object identity equality, so each
	 * checkbox node in the output tree has its own entry; a node with no entry is treated as a
	 * plain node by the selection listener.
	 */
	public HashMap<Object, CheckBoxState> hm = new HashMap<>();// 用来存节点,并指示选中状态。

	/**
	 * Pairs of channel code and label; handed to SiEditPane and exposed through getSources.
	 */
	private String sources[][] = { { "0", "Tuner" }, { "1", "ASI" } };

	/**
	 * The bean is stored before buildUI because initRendererBean hands it to the tree renderers,
	 * and the listeners and displayValue need the widgets that buildUI creates.
	 */
	public TM1302MuxInfoPane(TM1302MuxInfoBean muxInfoBean) {
		super();
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	/**
	 * Leaves muxInfoBean, muxOutInfoHandle and the widgets of this class unset; only main uses it.
	 */
	public TM1302MuxInfoPane() {
		super();
	}

	/**
	 * Every button and combo box referenced here is created during buildUI, so this must run after
	 * it or the calls fail on null fields.
	 */
	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		AddProgram4Mux addProgramListener = new AddProgram4Mux(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);

		RemoveProgram4Mux removeProgramListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeProgramListener);

		muxOutInfoHandle = new MuxOutInfoHandle(this);
		inputInfoUi.getApply().addActionListener(this);
		inputInfoUi.getRefresh().addActionListener(this);
		btnApply.addActionListener(this);
		btnRefresh.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

		jbSdtShow.addActionListener(this);
		jbSdtApply.addActionListener(this);
		jbPidDispose.addActionListener(this);
		jbAudioPid.addActionListener(this);

		// The handler is bound by its method name as a string, so renaming handleEditSiEvent
		// requires changing this string too.
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));

		jcbInputSource.addItemListener(this);
		jcbMultiplexer.addItemListener(this);

		// Toggles the still picture checkbox nodes of the output tree.
		tsOutTree.addTreeSelectionListener(new MyTreeWithCheckboxSelectionListener());
	}

	/**
	 * Paints the bean's current state once at construction; later changes arrive through
	 * propertyChange instead.
	 */
	private void displayValue() {

		if (muxInfoBean == null) {
			return;
		}
		try {
			// The two channel nodes must exist before setInProgramInfos, which files each program
			// under channelNodes[channel]; an exception in any step skips the remaining steps and
			// is only printed.
			buildInTreeNodeBy(2);
			setInputSource(muxInfoBean.getInputSource());

			setInProgramInfos(muxInfoBean.getInProgramInfos());

			// Only the first output entry is shown; an empty vector throws here and the CAT and
			// video PID fields keep their defaults.
			MuxOutInfo muxOutInfo = (MuxOutInfo) muxInfoBean.getMuxOutInfos()
					.elementAt(0);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			setMuxOutChnProgramInfo(muxOutChnProgramInfo);

			setRemoveCat(muxInfoBean.getRemoveCat());
			setVideoPid(muxInfoBean.getVideoPid());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initRendererBean runs last because it reads the renderers of tsInTree and tsOutTree, which
	 * buildTSAnalyse creates through the build methods below.
	 */
	protected void buildUI() {
		setLayout(new BorderLayout());

		JPanel controlPane = buildTunerTopPane();
		JPanel muxInfoPane = buildTSAnalyse();

		add(controlPane, BorderLayout.NORTH);
		add(muxInfoPane, BorderLayout.CENTER);

		initRendererBean();
	}

	/**
	 * Places the input-source form, the Apply/Refresh column and the tuner form side by side in
	 * row 0 of one grid.
	 */
	private JPanel buildTunerTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// buildInputSourcePane.
		JPanel inputPane = buildInputSourceInfoUI();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(inputPane, c);

		// buildInputBtnPane.使用Gridbaglayout
		JPanel inputButtonInfoUi = buildBtnPane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(inputButtonInfoUi, c);

		// BuildTunerInfoPane.
		inputInfoUi = new TM1302TunerInputInfoPane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(inputInfoUi, c);
		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	/**
	 * All three combo boxes are created disabled, so the user cannot change them; they only
	 * display values set by code.
	 */
	private JPanel buildInputSourceInfoUI() {
		/*
		 * Panel.
		 */
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlInputSource = new JLabel(
				languageSet.getLanProperty("Input Source"), JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(140, 20));

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);
		jcbInputSource = new JComboBox();
		jcbInputSource.addItem("ASI Input+Tuner Input");
		jcbInputSource.setPreferredSize(new Dimension(180, 20));
		jcbInputSource.setEnabled(false);

		c.gridx = 2;
		pane.add(jcbInputSource, c);

		/*
		 * Multiplexer
		 */
		JLabel jlMultiplexer = new JLabel(
				languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMultiplexer, c);

		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setPreferredSize(new Dimension(130, 20));
		jcbMultiplexer.setEnabled(false);
		jcbMultiplexer.setSelectedIndex(0);

		c.gridx = 2;
		pane.add(jcbMultiplexer, c);

		JLabel jlMuxMainChannel = new JLabel(
				languageSet.getLanProperty("Remux Main Channel"), JLabel.LEFT);

		jlMuxMainChannel.setPreferredSize(new Dimension(140, 20));

		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlMuxMainChannel, c);
		jcbMuxMainChannel = new JComboBox();
		jcbMuxMainChannel.addItem("ASI");
		jcbMuxMainChannel.addItem("Others Channel");
		// Starts on "Others Channel", which getMXMainChannel would map to 0 if the box were
		// enabled.
		jcbMuxMainChannel.setSelectedIndex(1);
		jcbMuxMainChannel.setEnabled(false);
		jcbMuxMainChannel.setPreferredSize(new Dimension(130, 20));

		c.gridx = 2;
		pane.add(jcbMuxMainChannel, c);
		return pane;

	}

	/**
	 * Both buttons start disabled, yet actionPerformed still routes them to the input-source
	 * handlers.
	 */
	private JPanel buildBtnPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// button Apply.
		btnApply = new JButton(languageSet.getLanProperty("Apply"));
		btnApply.setSize(80, 20);

		btnApply.setActionCommand("btnApply");
		btnApply.setEnabled(false);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(btnApply, c);

		btnRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		btnRefresh.setSize(80, 20);
		btnRefresh.setEnabled(false);
		// button refresh.
		btnRefresh.setActionCommand("btnRefresh");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(btnRefresh, c);

		return pane;
	}

	private JPanel buildTSAnalyse() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JScrollPane programManageUi = buildProgramManageUI();
		JPanel outputInfoUi = buildNewSDTInfoPane();

		// Orientation 1 is JSplitPane.HORIZONTAL_SPLIT, so program management sits left and the
		// SDT setting pane right, with the divider at 650 pixels.
		JSplitPane splitPane = new JSplitPane(1);
		splitPane.setLeftComponent(programManageUi);
		splitPane.setRightComponent(outputInfoUi);
		splitPane.setDividerLocation(650);

		splitPane.setPreferredSize(new Dimension(1150, 420));
		splitPane.setOneTouchExpandable(true);

		Dimension minimumSize = new Dimension(100, 10);
		programManageUi.setMinimumSize(minimumSize);
		outputInfoUi.setMinimumSize(minimumSize);

		// Added at WEST, so the split pane keeps its 1150x420 preferred size instead of stretching
		// with the window.
		pane.add(splitPane, BorderLayout.WEST);

		return pane;
	}

	private JScrollPane buildProgramManageUI() {
		JPanel pane = new JPanel();
		JPanel programSelectUi = buildTSInfoPane();
		pane.add(programSelectUi);
		JScrollPane sp1 = new JScrollPane(pane);
		return sp1;
	}

	private JPanel buildNewSDTInfoPane() {
		/*
		 * Panel.
		 */
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JScrollPane sdtTableView = buildNewSDTTable();
		JPanel sdtButtonPane = buildSDTButtonPane();
		pane.add(sdtTableView, BorderLayout.CENTER);
		pane.add(sdtButtonPane, BorderLayout.SOUTH);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("SDT Setting")));

		return pane;
	}

	/**
	 * SDT
	 */
	private JScrollPane buildNewSDTTable() {
		Sdt2TableModel tableModel = new Sdt2TableModel();
		sdtSetupTable = new JTable();
		sdtSetupTable.setModel(tableModel);
		initSDTTableSize(sdtSetupTable);
		JScrollPane sdtTableView = new JScrollPane(sdtSetupTable);

		return sdtTableView;
	}

	/**
	 * Assumes the Sdt2TableModel has at least six columns; fewer would throw when the columns are
	 * looked up by index.
	 */
	private void initSDTTableSize(JTable table) {

		// Setting default column width.
		TableColumn index = table.getColumnModel().getColumn(0);
		index.setMinWidth(50);
		TableColumn inputChannel = table.getColumnModel().getColumn(1);
		inputChannel.setMinWidth(100);
		TableColumn old_programNumber = table.getColumnModel().getColumn(2);
		old_programNumber.setMinWidth(135);
		TableColumn new_programNumber = table.getColumnModel().getColumn(3);
		new_programNumber.setMinWidth(135);
		TableColumn service_name = table.getColumnModel().getColumn(4);
		service_name.setMinWidth(150);
		TableColumn service_provider = table.getColumnModel().getColumn(5);
		service_provider.setMinWidth(150);

	}

	/**
	 * Button Pane.
	 */
	private JPanel buildSDTButtonPane() {
		/*
		 * Panel.
		 */
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		/*
		 * Button Show SDT.
		 */
		jbSdtShow = new JButton(languageSet.getLanProperty("Show SDT"));
		jbSdtShow.setActionCommand("sdtShow");
		jbSdtShow.setToolTipText("show SDT Infos");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbSdtShow, c);
		/*
		 * Button Apply.
		 */
		jbSdtApply = new JButton(languageSet.getLanProperty("Apply"));
		jbSdtApply.setActionCommand("sdtApply");
		jbSdtApply.setToolTipText("apply data to device");
		c.gridx = 1;
		pane.add(jbSdtApply, c);

		return pane;
	}

	/**
	 * Overrides the parent layout: header on top, input tree left, add/remove options in the
	 * middle, output tree right and the action buttons at the bottom.
	 */
	@Override
	protected JPanel buildTSInfoPane() {
		// *****Main Bottom pane
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		// table header pane
		JPanel removeCat = this.buildSiTableHeaderPane();
		removeCat.setPreferredSize(new Dimension(120, 45));
		pane.add(removeCat, BorderLayout.NORTH);
		// TS in pane
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(260, 360));
		pane.add(jspTSInPane, BorderLayout.WEST);
		// mid pane.
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(80, 360));
		pane.add(optionPane, BorderLayout.CENTER);
		// TS out pane
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(260, 360));
		pane.add(outTSPane, BorderLayout.EAST);
		// button pane.
		JPanel sdtPane = buildButtonPane();
		sdtPane.setPreferredSize(new Dimension(400, 80));
		pane.add(sdtPane, BorderLayout.SOUTH);
		return pane;
	}

	/**
	 * Header pane with the Remove CAT checkbox and the video PID field.
	 */
	private JPanel buildSiTableHeaderPane() {
		/*
		 * Panel and init.
		 */
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		/*
		 * Label.
		 */
		JLabel temp = new JLabel("   ");
		// Empty labels in column 0 take up space so the checkbox and the video PID field line up
		// further right.
		temp.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(temp, c);
		JLabel temp1 = new JLabel("   ");
		temp.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(temp1, c);
		/*
		 * Remove Cat Checkbox.
		 */
		// Initial
		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CAT"));
		// Layout
		jcbDelCa.setPreferredSize(new Dimension(120, 20));

		// Row 1 is shared by the Remove CAT checkbox, the video PID label and its field in columns
		// 2 to 4.
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jcbDelCa, c);

		// Label.
		JLabel jlVideoPid = new JLabel(
				languageSet.getLanProperty("Video PID"), JLabel.LEFT);
		jlVideoPid.setPreferredSize(new Dimension(120, 20));

		c.gridx = 3;
		pane.add(jlVideoPid, c);

		jnfVideoPid = new JNumberField(4, 0, 8191);
		jnfVideoPid.setPreferredSize(new Dimension(120, 20));

		c.gridx = 4;
		pane.add(jnfVideoPid, c);

		return pane;
	}

	@Override
	protected JScrollPane buildTsOutPane() {
		// Builds its own output tree with a checkbox renderer, so still-picture CheckBoxNode
		// entries are drawn as checkboxes.
		TsOutTreeModel tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new MyJTree(tsOutTreeModel);

		tsOutTree.setCellRenderer(new PicturceCheckBoxRenderer());

		JScrollPane outputSP = new JScrollPane(tsOutTree);
		outputSP.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Output")));
		return outputSP;
	}

	
	/**
	 * Button Pane LayoutManager: GridBagLayout.
	 */
	@Override
	protected JPanel buildButtonPane() {
		/*
		 * Panel. ==========================================
		 */
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		/*
		 * EditSI Pane. ==========================================
		 */
		// Initial edit SI button.
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		// Layout.
		c.gridx = 6;
		// Edit SI sits in row 0 at column 6, and the bottom button row sits below it at column 1.
		c.gridy = 0;
		pane.add(jbEditSi, c);
		/*
		 * Bottom Pane. ==========================================
		 */
		JPanel bottomPane = buildBottomPane();
		// Layout.
		c.gridx = 1;
		c.gridy = 1;
		pane.add(bottomPane, c);

		return pane;
	}

	/**
	 * Uses JPanel's default flow layout, so the six buttons line up left to right in the order
	 * they are added.
	 */
	protected JPanel buildBottomPane() {
		/*
		 * Panel. ==========================================
		 */

		JPanel pane = new JPanel();

		/*
		 * Button: Apply, Refresh, Save(load)... ==========================================
		 */
		// Apply
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);

		// Refresh
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);

		// Load
		jbLoad = new JButton(languageSet.getLanProperty("Load"));

		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);

		// Save
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);

		// Audio Pid
		jbAudioPid = new JButton(languageSet.getLanProperty("Audio PID"));
		jbAudioPid.setActionCommand("audio pid");
		pane.add(jbAudioPid);

		// Pid Filter
		jbPidDispose = new JButton(languageSet.getLanProperty("Pid Filter"));
		jbPidDispose.setActionCommand("pid filter");
		pane.add(jbPidDispose);

		return pane;
	}

	/**
	 * Whichever of the two renderer types each tree uses gets the bean, so it can draw nodes from
	 * the bean's data; any other renderer type is left alone.
	 */
	protected void initRendererBean() {

		TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
		if (tsInrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInrenderer;
			programRenderer.setBean(muxInfoBean);
		} else if (tsInrenderer instanceof PicturceCheckBoxRenderer) {
			PicturceCheckBoxRenderer picturceRenderer = (PicturceCheckBoxRenderer) tsInrenderer;
			picturceRenderer.setBean(muxInfoBean);
		}

		TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
		if (tsOutrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutrenderer;
			programRenderer.setBean(muxInfoBean);
		} else if (tsOutrenderer instanceof PicturceCheckBoxRenderer) {
			PicturceCheckBoxRenderer picturceRenderer = (PicturceCheckBoxRenderer) tsOutrenderer;
			picturceRenderer.setBean(muxInfoBean);
		}
	}

	/**
	 * Turns a selection in the output tree into a checkbox click, because a tree cell renderer
	 * cannot receive clicks itself.
	 */
	class MyTreeWithCheckboxSelectionListener implements TreeSelectionListener {

		public MyTreeWithCheckboxSelectionListener() {
			super();
		}

		@Override
		public void valueChanged(TreeSelectionEvent e) {
			JTree tree = (JTree) e.getSource();// The JTree that fired the event.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
					.getLastSelectedPathComponent();// The last selected node.
			// Clearing the selection below fires this listener again with nothing selected, and
			// that second call returns here.
			if (node == null)
				return;// Nothing is selected, e.g. a click on an empty area.
			// Nodes that are not checkboxes keep their selection so they can still be used for
			// removal.
			if (hm.get(node) == null)
				tree.setSelectionPath(e.getPath());
			Object obj = node.getUserObject();
			// Only checkbox nodes toggle the still picture state.
			if (hm.get(node) != null && obj instanceof CheckBoxNode) {
				CheckBoxNode stillPictureNodeObj = (CheckBoxNode) obj;
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node
						.getParent();
				ProgramListBean outProgramInfo = (ProgramListBean) parentNode
						.getUserObject();
				System.out.println(hm.get(node).toString());
				// For example, a SELECTED entry becomes NOT_SELECTED, the checkbox is drawn empty
				// and the program's still picture tag becomes 0; the opposite state sets the tag
				// to 1.
				if (hm.get(node).equals(CheckBoxState.SELECTED)) {
					hm.put(node, CheckBoxState.NOT_SELECTED);
					stillPictureNodeObj.setSelected(false);
					outProgramInfo.setStillPictureTag(0);
				} else {
					hm.put(node, CheckBoxState.SELECTED);
					stillPictureNodeObj.setSelected(true);
					outProgramInfo.setStillPictureTag(1);
				}
				// Deselecting lets the same checkbox be clicked again, because a selection
				// listener only fires when the selection changes.
				tree.setSelectionPath(null);
			}
			tree.repaint();
		}
	}

	/**
	 * Shows the panel built by the no-argument constructor, which adds no widgets of this class,
	 * in a 500x500 frame.
	 */
	public static void main(String[] args) {
		TM1302MuxInfoPane pane = new TM1302MuxInfoPane();

		JFrame frame = new JFrame();
		frame.add(pane);
		frame.setSize(500, 500);
		frame.setVisible(true);
	}

	/**
	 * Matches the event source by identity against each button, so a button must be registered in
	 * initListener and listed here to do anything; the Apply handlers get 0 as their argument.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		if (o == btnApply) {

			muxOutInfoHandle.applyInputSource(0);

		} else if (o == btnRefresh) {

			muxOutInfoHandle.refreshInputSource();

		} else if (o == inputInfoUi.getApply()) {

			muxOutInfoHandle.applyTunerSetting(0);

		} else if (o == inputInfoUi.getRefresh()) {

			muxOutInfoHandle.refreshTunerInfo();

		} else if (o == jbApply) {

			muxOutInfoHandle.applyMuxOutInfo(0);

		} else if (o == jbRefresh) {

			muxOutInfoHandle.refreshMuxOutInfo();

		} else if (o == jbSdtShow) {
			muxOutInfoHandle.showSDTInfos();
		} else if (o == jbSdtApply) {
			muxOutInfoHandle.applySDTInfos();
		} else if (o == jbAudioPid) {
			muxOutInfoHandle.audioPidAction();
		} else if (o == jbPidDispose) {
			muxOutInfoHandle.pidFilterAction();
		} else if (o == jbLoad) {
			// Load and Save go through the BackupMgr41302TM singleton with this panel and the
			// bean's producer.
			BackupMgr41302TM.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr41302TM.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
	}

	/**
	 * A combo box sends one event for the deselected item and one for the selected item, and this
	 * handler repeats the same idempotent work on both.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jcbMultiplexer) {
			// Index 0 ("Enabled") turns on adding, removing, mux Apply and Show SDT; any other
			// index turns them off.
			if (jcbMultiplexer.getSelectedIndex() == 0) {
				jbAdd.setEnabled(true);
				jbRemove.setEnabled(true);
				jbApply.setEnabled(true);
				jbSdtShow.setEnabled(true);
			} else {
				jbAdd.setEnabled(false);
				jbRemove.setEnabled(false);
				jbApply.setEnabled(false);
				jbSdtShow.setEnabled(false);
			}
		}
		if (o == jcbInputSource) {
			// With an input type of 4 or 0 the tuner form is refreshed from the bean; otherwise it
			// shows the "no exist" placeholder and hides its buttons.
			if (getInputSource() == 4 || getInputSource() == 0) {
				setTunerInputInfo(muxInfoBean.getTunerInputInfo());
			} else {
				inputInfoUi.showTunerUi("no exist");
				inputInfoUi.getApply().setVisible(false);
				inputInfoUi.getRefresh().setVisible(false);
			}
		}
	}

	/**
	 * Only events whose source is a TM1302MuxInfoBean are handled, and each property name must
	 * match exactly what the bean fires, including "Video PID" with its space; the new value is
	 * cast to the type that name implies.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (o instanceof TM1302MuxInfoBean) {
			if (propertyName.equals("inputSource")) {
				setInputSource(((Integer) newValue).intValue());
			} else if (propertyName.equals("multiplexer")) {
				setMultiplexer(((Integer) newValue).intValue());
			} else if (propertyName.equals("mxMainChannel")) {
				setMXMainChannel(((Integer) newValue).intValue());
			} else if (propertyName.equals("tunerInputInfo")) {
				TunerInputInfo tunerInputInfo = (TunerInputInfo) newValue;
				setTunerInputInfo(tunerInputInfo);
			} else if (propertyName.equals("inProgramInfos")) {
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				setInProgramInfos(inProgramInfos);
			} else if ("muxOutInfos".equals(propertyName)) {

				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				// As in displayValue, only the first output entry is shown.
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
			} else if (propertyName.equals("removeCat")) {
				setRemoveCat(((Integer) newValue).intValue());
			} else if (propertyName.equals("Video PID")) {
				Integer videoPid = (Integer) newValue;
				setVideoPid(videoPid.intValue());
			}
		}
	}

	/* ********************************************************************** *\
	 * Handle Event Region.
	 * ==========================================================
	 **********************************************************************/

	/**
	 * Handle Edit SI event.
	 * @param e The action event.
	 */
	public void handleEditSiEvent(ActionEvent e)
	{
		// Opens the SI editor on the first output entry, with the producer's input SI and the SI
		// of that entry's output channel.
		TM1302ContentBeanProducer producer;
		MuxOutInfo muxOutInfo;
		int outChannel;
		SIModel sIOut;
		int type;
		producer = muxInfoBean.getProducer();
		muxOutInfo = (MuxOutInfo)muxInfoBean.getMuxOutInfos().elementAt(0);
		outChannel = muxOutInfo.getChannel();
		sIOut = producer.getSiOut(outChannel);
		// Once the SiEditPane constructor returns, SiEditPane.button_status equal to 1 rebuilds
		// the SDT table and output tree from the edited muxOutInfo; any other value leaves them as
		// they were.
		type = 4;
		// Get SI.
		new SiEditPane(
			AgentsMgrUIFrame2.mainFrame,
			producer.getSiIns(),
			sIOut,
			type,
			muxOutInfo,
			sources,
			false);
		// Apply operators.
		if (SiEditPane.button_status == 1)
		{
			// Update the SI.
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}
	
	/* ********************************************************************** *\
	 * Renew Region.
	 * ===============================================================
	 **********************************************************************/
	/*
	 * Input source renew.
	 */
	public int getInputSource() {
		// Returns the constant 4 whatever the combo box shows, so itemStateChanged takes its tuner
		// branch.
		return 4;
	}

	/**
	 * -1 disables the combo box; any other value selects its single entry and refreshes the tuner
	 * form from the bean.
	 */
	private void setInputSource(int inputSource) {
		if (inputSource == -1) {
			jcbInputSource.setEnabled(false);
		} else {
			jcbInputSource.setSelectedIndex(0);
			// 设置Tsin的Tuner值给面板。
			setTunerInputInfo(muxInfoBean.getTunerInputInfo());

		}
	}

	/*
	 * Multiplexer.
	 */
	public int getMultiplexer() {
		// "Enabled" gives 0x1111 and anything else gives 0x1010, so the value this returns differs
		// from the 0 that setMultiplexer accepts.
		if (jcbMultiplexer.getSelectedItem().equals("Enabled"))
			return 0x1111;
		else
			return 0x1010;
	}

	/**
	 * Changing the selection fires itemStateChanged even though the box is disabled; for example,
	 * 0 selects "Enabled" and turns on the add, remove, Apply and Show SDT buttons.
	 */
	private void setMultiplexer(int multiplexer) {
		switch (multiplexer) {
		case 0:
			jcbMultiplexer.setSelectedItem("Enabled");
			break;
		default:
			jcbMultiplexer.setSelectedItem("Disabled");
			break;
		}
	}

	/**
	 * A disabled box yields -1; when enabled, index 0 ("ASI") yields 1 and "Others Channel" yields
	 * 0. In this class the box is only ever disabled, so -1 is returned.
	 */
	public int getMXMainChannel() {
		if (jcbMuxMainChannel.isEnabled()) {
			int index = jcbMuxMainChannel.getSelectedIndex();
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
	 * The incoming value is ignored; the box is only disabled.
	 */
	private void setMXMainChannel(int mxMainChannel) {
		jcbMuxMainChannel.setEnabled(false);
	}

	/*
	 * Tuner info.
	 */
	private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {

		// The argument only chooses the branch: each branch reads the values from the bean's
		// current tuner info and shows the form's Apply and Refresh buttons. Types 65541, 1, 2 and
		// 3 each select one tuner form; any other type leaves the form as it was.
		int inputType = tunerInputInfo.getInputType();
		if (inputType == 65541) {// Samsung
			// 设置Tuner S2 Samsung的值给面板。
			inputInfoUi
					.displayTunerS2SamsungValues(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
			inputInfoUi.getApply().setVisible(true);
			inputInfoUi.getRefresh().setVisible(true);

		} else if (inputType == 1) {
			// 设置Tuner S的值给面板。
			inputInfoUi.displayTunerSValues(muxInfoBean.getTunerInputInfo().getTunerSInfo());
			inputInfoUi.getApply().setVisible(true);
			inputInfoUi.getRefresh().setVisible(true);

		} else if (inputType == 2) {
			// 设置Tuner C的值给面板。
			inputInfoUi.displayTunerCValues(muxInfoBean.getTunerInputInfo().getTunerCInfo());
			inputInfoUi.getApply().setVisible(true);
			inputInfoUi.getRefresh().setVisible(true);

		} else if (inputType == 3) {
			// 设置Tuner T的值给面板。
			inputInfoUi.displayTunerTValues(muxInfoBean.getTunerInputInfo().getTunerTInfo());
			inputInfoUi.getApply().setVisible(true);
			inputInfoUi.getRefresh().setVisible(true);
		}
	}

	/*
	 * Remove CAT.
	 */
	public boolean isRemoveCAT() {
		// Reads the checkbox, so a user change counts even if the bean has not been updated.
		return jcbDelCa.isSelected();
	}

	/**
	 * Only 1 checks the box; 0 or any other value clears it.
	 */
	private void setRemoveCat(int value) {
		if (value == 1)
			jcbDelCa.setSelected(true);
		else
			jcbDelCa.setSelected(false);
	}

	/*
	 * Video Pid check.
	 */
	public String getVideoPid() {
		// A disabled field yields null rather than its text, so callers can tell "no video PID"
		// apart from an empty entry.
		if (jnfVideoPid.isEnabled()) {
			return jnfVideoPid.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * -1 disables the field and keeps its old text; any other value is written into it and enables
	 * it.
	 */
	private void setVideoPid(int videoPid) {
		if (videoPid == -1) {
			jnfVideoPid.setEnabled(false);
		} else {
			jnfVideoPid.setValue(videoPid);
			jnfVideoPid.setEnabled(true);
		}
	}

	/**
	 * The tree is rebuilt later on the event thread; the vector is read when the task runs, so
	 * changes made to it before then are included.
	 */
	protected void setInProgramInfos(
			final Vector<ProgramListBean> inProgramInfos) {
		final TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					// Clearing first stops programs from being listed twice when the bean sends a
					// new list.
					clearTsInTree();

					for (ProgramListBean inProgramInfo : inProgramInfos) {

						DefaultMutableTreeNode snNode = null;

						int channel = inProgramInfo.getChannel();
						// A program on channel 0 goes under the Tuner node and on channel 1 under
						// the ASI node; any other channel leaves snNode null.
						switch (channel) {
						case 0:
							snNode = tsInTreeModel.addInProgramNode(
									channelNodes[channel], inProgramInfo);
							break;
						case 1:
							snNode = tsInTreeModel.addInProgramNode(
									channelNodes[channel], inProgramInfo);
							break;
						}
						// Each program node gets two leaves, for example "PN:101" and "PMT
						// PID:256" for an input program numbered 101 with PMT PID 256.
						int oldPn = inProgramInfo.getOld_programNumber();
						int oldPmtPid = inProgramInfo.getOld_pmt_pid();
						tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
						tsInTreeModel.addInProgramNode(snNode, "PMT PID:"
								+ oldPmtPid);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		updateInTreeUi();
	}

	@Override
	protected void setMuxOutChnProgramInfo(
			MuxOutChnProgramInfo muxOutChnProgramInfo) {
		// The SDT table is emptied whenever the output tree is reloaded, so stale SDT rows are
		// never shown next to a new program set; Show SDT fills it again.
		Sdt2TableModel tableModel = (Sdt2TableModel) sdtSetupTable.getModel();
		tableModel.clear();

		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());

	}

	/**
	 * Adds an output program under its channel node of the output tree.
	 * Returns 1 on success, 0 on failure.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRoot,
			ProgramListBean outProgramInfo) {
		// Any exception is printed and reported as 0, so callers must check the returned value
		// instead of catching.
		try {
			// Tree Channel and PN
			boolean addChannelNode = true;
			int channel = outProgramInfo.getChannel();
			int new_pn = outProgramInfo.getNew_programNumber();
			String channelNodeName = TM1302ChannelMapping.getInstance()
					.getChannelString(channel);

			// The flag stays true only if no existing child's user object equals the channel name,
			// so each channel node is created at most once.
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
						.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);

			/*
			 * Add program to TSOutputTree.
			 */
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree
					.getModel();

			// A new channel node is appended at the end, so channel nodes appear in the order
			// their first program arrives.
			if (addChannelNode) {
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
						channelNodeName);
				outTreeModel.insertNodeInto(channelNode, outRoot,
						outRoot.getChildCount());
			}
			// reload collapses the tree view; the scrolling at the end of the loop brings the new
			// entries back into view.
			outTreeModel.reload();

			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
						.getChildAt(i);
				// The program is filed under the child whose text equals the channel name; a
				// program node, its PN leaf and, on channel 0, a still-picture checkbox are added.
				if (channelNodeName.equals(outChannelNode.toString())) {
					// serviceNameNode.
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(
							outProgramInfo);
					// Add Service name to Channel as it's child.
					outTreeModel.insertNodeInto(serviceNameNode,
							outChannelNode, outChannelNode.getChildCount());

					// Program Number Node.
					DefaultMutableTreeNode programNumberNode = new DefaultMutableTreeNode(
							"PN:" + new_pn);
					// Add program number to service name node as its child.
					serviceNameNode.add(programNumberNode);

					/*
					 * The below codes add checkbox.
					 */
					if (outProgramInfo.getChannel() == 0) {
						// checkBox
						CheckBoxNode stillPictureNodeObj;
						// A still picture tag of 0 gives an unchecked box and any other value a
						// checked one; the hm entry below records the same state so the selection
						// listener can toggle it.
						if (outProgramInfo.getStillPictureTag() == 0) {
							stillPictureNodeObj = new CheckBoxNode(
									"Still Picture ON", false);
						} else {
							stillPictureNodeObj = new CheckBoxNode(
									"Still Picture ON", true);
						}

						DefaultMutableTreeNode checkBoxNode = new DefaultMutableTreeNode(
								stillPictureNodeObj);
						serviceNameNode.add(checkBoxNode);
						if (outProgramInfo.getStillPictureTag() == 0) {
							hm.put(checkBoxNode, CheckBoxState.NOT_SELECTED);
						} else {
							hm.put(checkBoxNode, CheckBoxState.SELECTED);
						}
					}
				}
				// Scrolls to the last child of every channel node, not only the one just changed.
				TreeNode rootChildNode = outRoot.getChildAt(i);
				int index = ((DefaultMutableTreeNode) rootChildNode)
						.getChildCount();
				TreePath path = new TreePath(outTreeModel
						.getPathToRoot(rootChildNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;

	}//end addOutProgramToTree

	/**
	 * Creates the input channel nodes (Tuner, ASI).
	 */
	protected void buildInTreeNodeBy(int size) {
		// size must not exceed 2, or both tmChannel and channelNodes would be indexed past their
		// ends.
		String[] tmChannel = { "Tuner", "ASI" };  
		TsInTreeModel tm = (TsInTreeModel) this.tsInTree.getModel();
		for (int i = 0; i < size; i++) {
			channelNodes[i] = tm.addInChannelNode(tmChannel[i]);
		}
	}

	/**
	 * Replaces the SDT table contents with one row per given output program.
	 */
	public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos) {
		Sdt2TableModel tableModel = (Sdt2TableModel) sdtSetupTable.getModel();
		tableModel.clear();
		tableModel.addSDTInfos(outProgramInfos);
	}

	/**
	 * Copies edits from the SDT table into the beans: each row is matched by input channel and old
	 * program number, and the first matching bean gets the row's new program number, service name
	 * and provider name.
	 */
	public void updateOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		Sdt2TableModel tableModel = (Sdt2TableModel) sdtSetupTable.getModel();
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			int source = tableModel.getChannel(i);
			int inPn = tableModel.getOldPn(i);
			for (ProgramListBean outProgramInfo : outProgramInfos) {
				int channel = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				// For example, a row with channel 1 and old PN 5 updates only the first bean on
				// channel 1 whose old PN is 5; rows with no match change nothing.
				if (source == channel && inPn == oldPn) {
					int outPn = tableModel.getNewPn(i);
					String serviceName = tableModel.getServiceName(i);
					String serviceProviderName = tableModel
							.getServiceProviderName(i);
					outProgramInfo.setNew_programNumber(outPn);
					outProgramInfo.setService_name(serviceName);
					outProgramInfo.setService_provider_name(serviceProviderName);
					break;
				}
			}
		}
	}

	public TM1302TunerInputInfoPane getInputInfoUi() {
		return inputInfoUi;
	}

	public JTable getSDTSetupTable() {
		return sdtSetupTable;
	}

	/**
	 * Null until initListener has run.
	 */
	public MuxOutInfoHandle getMuxHandle() {
		return muxOutInfoHandle;
	}

	public String[][] getSources() {
		return sources;
	}

	public TM1302MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * Reads the bean's value, unlike getInputSource, which returns a constant.
	 */
	public int getInputSourceFromBean() {
		return muxInfoBean.getInputSource();
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}

	/**
	 * Returns the PID mapping held by the mux info bean.
	 */
	public AgentPIDInfoMapping getAudioPid() {
		return muxInfoBean.getAudioPid();
	}

}
