/*
 * Swing panel that edits one multiplexer output. It has top fields for mux enable, CA removal, NIT
 * insertion, TS ID and bit rates, an input program tree grouped by input channel, an output
 * program tree grouped by output channel, and a PID filter table. The bean-taking constructor
 * builds the components, hands the pane to the bean, wires the listeners and then fills everything
 * through displayValues. Listener classes receive the pane itself and work through its public
 * getters and setters. Apply, Refresh, PMT mapping and the check boxes are routed to a
 * MuxOutInfoHandleIF, while Load and Save go to a backup manager.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Listens only to its own Apply, Refresh, PMT Mapping, Load and Save buttons and to two check
 * boxes; add, remove and edit use separate listener classes.
 */
public class P4001MuxInfoPane extends JPanel implements ActionListener,
		ItemListener {

	private Logger logger = Logger.getLogger(getClass());

	private JLabel jlTsId;
	private JLabel jlOutBitRate;
	private JLabel jlOutValidBitRate;
	private JLabel jlOnId;

	private JCheckBox jcbControl;
	private JCheckBox jcbDelCa;
	private JCheckBox jcbInsertNIT;

	private JTextField jtfTsId;
	private JTextField jtfOutBitRate;
	private JTextField jtfOutValidBitRate;
	private JTextField jtfOnId;

	private JTree tsInTree;
	private JTree tsOutTree;

	private JButton jbAdd;
	private JButton jbRemove;

	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbPmtMapping;
	private JButton jbEditProgram;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbEditSi;

	/**
	 * Input channel nodes by display slot, filled by buildInTreeNodeBy; slot 3 is set only when
	 * the external board type is 2, and setInProgramInfos picks the slot from the program's
	 * channel code.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[4];

	private TsInTreeModel tsInTreeModel = null;
	private TsOutTreeModel tsOutTreeModel = null;

	private PropertySet languageSet = null;

	private P4001MuxInfoBean muxInfoBean = null;

	private P4001ProgramListBean programInfo = null;

	private ChannelMapping chnMapping = null;

	private MuxOutInfoHandleIF muxOutInfoHandleIF = null;

	private MuxOutChnProgramInfo muxOutChnProgramInfo = null;

	private PidFilterTablePane pidFilterTablePane = null;

	// channel code and display name of each input
	private String[][] channelNodesString = new String[][] { { "0", "ASI" },
			{ "1", "Tuner" }, { "3", "CI" }, { "2", "IP" }, { "1", "DS3" } };

	/**
	 * Rows of channelNodesString chosen for the current board in displayValues; row i names
	 * channelNodes[i].
	 */
	private String[][] source = null;

	public P4001MuxInfoPane(P4001MuxInfoBean muxInfoBean) {
		languageSet = PropertySet.getInstance();
		// The bean is stored before buildUI so initTreeModel can give both trees a renderer built
		// with it.
		this.muxInfoBean = muxInfoBean;
		buildUI();
		// Done after buildUI, so the bean receives a pane whose components already exist.
		this.muxInfoBean.setUI(this);

		// Listeners are added before values are shown, so the setSelected call made by
		// setMuxSwitch during displayValues also reaches itemStateChanged whenever the box changes
		// state.
		initListener();
		displayValues(muxInfoBean);
	}

	/**
	 * Builds components only, with no bean, no listeners and no values, so the bean-backed getters
	 * and the Load, Save and Edit SI actions cannot be used; main uses this form.
	 */
	public P4001MuxInfoPane() {
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	/**
	 * Adding is triggered both by the > button and by mouse events on the input tree, removing
	 * only by the < button. Edit SI is wired in buildButtonPane, and Insert NIT has no listener
	 * because isInsertNIT reads it on demand.
	 */
	private void initListener() {

		AddProgram4MuxOut addProgramListener = new AddProgram4MuxOut(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);

		RemoveProgram4MuxOut removeProgramListener = new RemoveProgram4MuxOut(
				this);
		jbRemove.addActionListener(removeProgramListener);

		EditMuxOutProgram editProgramListener = new EditMuxOutProgram(this);
		jbEditProgram.addActionListener(editProgramListener);
		tsOutTree.addMouseListener(new OutTreeMouseListener(this));

		// Must exist before any event arrives, since actionPerformed and itemStateChanged call it
		// without a null check.
		muxOutInfoHandleIF = new MuxOutInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbPmtMapping.addActionListener(this);

		jcbControl.addItemListener(this);
		jcbDelCa.addItemListener(this);

		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

	}

	private void displayValues(P4001MuxInfoBean muxInfoBean) {

		if (muxInfoBean == null) {
			return;
		}

		// A NullPointerException at any step stops the remaining steps and is only printed,
		// leaving the pane partly filled.
		try {

			int externalBoardType = muxInfoBean.getExternalBoardType();
			int inputType = muxInfoBean.getInputType();

			// chnMapping must be set before setMuxOutChnProgramInfo, because addOutProgramToTree
			// names the output channel nodes through it.
			chnMapping = new ChannelMapping(inputType);
			pidFilterTablePane.setInputType(inputType);

			// Board type 2 gives four input channels, any other type three. Input type 4 puts the
			// DS3 row in place of Tuner: with board type 2 this yields ASI, DS3, CI, IP, otherwise
			// ASI, DS3, CI. Any other input type copies the leading rows as they stand: ASI,
			// Tuner, CI, IP or ASI, Tuner, CI.
			if (externalBoardType == 2) {
				source = new String[4][2];

				if (inputType == 4) {
					System.arraycopy(channelNodesString, 0, source, 0, 1);
					System.arraycopy(channelNodesString, 2, source, 2, 2);
					source[1][0] = channelNodesString[4][0];
					source[1][1] = channelNodesString[4][1];
				} else {
					System.arraycopy(channelNodesString, 0, source, 0,
							source.length);
				}
			} else {
				source = new String[3][2];

				if (inputType == 4) {
					System.arraycopy(channelNodesString, 0, source, 0, 1);
					System.arraycopy(channelNodesString, 2, source, 2, 1);
					source[1][0] = channelNodesString[4][0];
					source[1][1] = channelNodesString[4][1];
				} else {
					System.arraycopy(channelNodesString, 0, source, 0,
							source.length);
				}
			}

			// Channel nodes must exist before setInProgramInfos hangs programs under them; the
			// count equals the number of rows in source.
			if (externalBoardType == 2) {
				buildInTreeNodeBy(4);
			} else {
				buildInTreeNodeBy(3);
			}

			pidFilterTablePane.setSource(source);

			setMuxSwitch(muxInfoBean.getMuxSwitch());
			setTsId(muxInfoBean.getTsId());
			setOutBitRate(muxInfoBean.getOutBitRate());
			setOutValidBitRate(muxInfoBean.getOutValidBitRate());
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			setMuxOutChnProgramInfo(muxInfoBean.getMuxOutChnProgramInfos());

		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

	}

	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
	}

	/**
	 * pidFilterTablePane is created inside buildTSInfoPane, so buildUI has to run before
	 * displayValues uses it.
	 */
	private void buildUI() {
		setLayout(new BorderLayout());

		// upper pane: mux enable, remove CA, insert NIT, TS ID, out bit rate
		// and valid bit rate
		JPanel controlPane = buildTopPane();

		// middle pane: tree of input programs, add and remove buttons, tree
		// of output programs and the pid filter table
		JPanel muxInfoPane = buildTSInfoPane();

		// bottom pane: edit SI button above apply, refresh, PMT mapping,
		// edit, load and save buttons
		JPanel buttonPane = buildButtonPane();

		add(controlPane, BorderLayout.NORTH);
		add(muxInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Both GridBag rows share one constraints object, so only the fields changed before each add
	 * differ. Row 0 holds the three check boxes plus the TS ID label and field in columns 0 to 4;
	 * row 1 holds the two bit rate labels and fields in columns 0 to 3.
	 */
	private JPanel buildTopPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jcbControl = new JCheckBox("Mux Enable");
		jcbControl.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbControl, c);

		jcbDelCa = new JCheckBox("Remove CA");
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridx = 1;
		pane.add(jcbDelCa, c);

		jcbInsertNIT = new JCheckBox("Insert NIT");
		jcbInsertNIT.setPreferredSize(new Dimension(110, 20));
		// Starts checked, so isInsertNIT returns true until the user clears it.
		jcbInsertNIT.setSelected(true);
		c.gridx = 2;
		pane.add(jcbInsertNIT, c);

		jlTsId = new JLabel("TS ID", SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 3;
		pane.add(jlTsId, c);

		jtfTsId = new JTextField();
		// The range is shown only as a tool tip; getTsId returns the raw trimmed text.
		jtfTsId.setToolTipText("0~65535");
		jtfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 4;
		pane.add(jtfTsId, c);

		jlOutBitRate = new JLabel("Out Bit Rate(Kbps)", SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setToolTipText("0~150000Kbps");
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jtfOutBitRate, c);

		jlOutValidBitRate = new JLabel("Out Valid Bit Rate(Kbps)",
				SwingConstants.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutValidBitRate, c);

		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		// Read-only; setOutValidBitRate is the only code here that writes it.
		jtfOutValidBitRate.setEditable(false);
		c.gridx = 3;
		pane.add(jtfOutValidBitRate, c);

		Border matteBorder = BorderFactory.createMatteBorder(2, 1, 1, 1,
				Color.lightGray);
		pane.setBorder(BorderFactory.createTitledBorder(matteBorder, ""));

		return pane;
	}

	/**
	 * All four parts sit in row 0 with column spans: the input tree in columns 0 to 4, the add and
	 * remove buttons in column 5, the output tree in 6 to 10 and the PID filter table in 11 to 16.
	 */
	private JPanel buildTSInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(280, 400));
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jspTSInPane, c);

		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 400));
		c.gridwidth = 1;
		c.gridx = 5;
		c.gridy = 0;
		pane.add(optionPane, c);

		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(280, 400));
		c.gridwidth = 5;
		c.gridx = 6;
		c.gridy = 0;
		pane.add(outTSPane, c);

		pidFilterTablePane = new PidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(340, 400));
		c.gridwidth = 6;
		c.gridx = 11;
		c.gridy = 0;
		pane.add(pidFilterTablePane, c);

		return pane;
	}

	/**
	 * Two stacked rows: a right-aligned row with Edit SI followed by a 200-pixel empty label that
	 * keeps it away from the right edge, and a centered row holding the other buttons.
	 */
	private JPanel buildButtonPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(2, 1));

		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));		

		jbEditSi = new JButton("Edit SI");
		// The delegate names handleEditSiEvent by string, so renaming that method needs this
		// string changed too.
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
		topPane.add(jbEditSi);
		
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(200, 20));		
		topPane.add(label);
		
		JPanel bottomPane = new JPanel();
		// Labels come from the language set, but the action commands are fixed strings, so
		// actionPerformed matches Apply, Refresh and PMT Mapping whatever the display language.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		bottomPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		bottomPane.add(jbRefresh);

		jbPmtMapping = new JButton("PMT Mapping");
		jbPmtMapping.setActionCommand("pmtMapping");
		bottomPane.add(jbPmtMapping);
		

		jbEditProgram = new JButton(languageSet.getLanProperty("Edit"));
		jbEditProgram.setActionCommand("Edit");
		bottomPane.add(jbEditProgram);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		bottomPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		bottomPane.add(jbSave);

		pane.add(topPane);
		pane.add(bottomPane);

		return pane;
	}

	private JScrollPane buildTsInPane() {

		tsInTreeModel = new TsInTreeModel();
		tsInTree = new JTree();
		initTreeModel(tsInTree, tsInTreeModel);
		JScrollPane jspTSInPane = new JScrollPane(tsInTree);
		jspTSInPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Input")));

		return jspTSInPane;
	}

	private JPanel buildOptionPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(47, 28));
		jbAdd.setActionCommand("add");
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbAdd, c);

		jbRemove = new JButton("<");
		jbRemove.setPreferredSize(new Dimension(47, 28));
		jbRemove.setActionCommand("remove");
		c.gridy = 1;
		pane.add(jbRemove, c);

		return pane;
	}

	private JScrollPane buildTsOutPane() {

		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree();
		initTreeModel(tsOutTree, tsOutTreeModel);
		JScrollPane jspTSOutPane = new JScrollPane(tsOutTree);
		jspTSOutPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("TS Output")));

		return jspTSOutPane;
	}

	/**
	 * A JTree shows its renderer's tool tips only when registered with ToolTipManager. The
	 * renderer receives the bean when one is already set, which holds for the bean constructor but
	 * not for the no-argument one.
	 */
	private void initTreeModel(JTree tree, TreeModel treeModel) {
		tree.setModel(treeModel);
		ToolTipManager.sharedInstance().registerComponent(tree);
		if (muxInfoBean != null)
			tree.setCellRenderer(new ProgramTreeRenderer(muxInfoBean));
		else
			tree.setCellRenderer(new ProgramTreeRenderer());
		ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
		tree.setSelectionModel(treeSelectionModel);
	}

	/**
	 * count is 4 or 3 from displayValues and must not exceed source.length or the four slots of
	 * channelNodes.
	 */
	private void buildInTreeNodeBy(int count) {

		// channelNodes holds at most four input channel nodes
		for (int i = 0; i < count; i++) {
			channelNodes[i] = tsInTreeModel.addInChannelNode(source[i][1]);
		}
	}

	/**
	 * Maps the check box to 1 for enabled and 0 for disabled, the same codes setMuxSwitch accepts.
	 */
	public int getMuxSwitch() {

		if (jcbControl.isSelected()) {
			return 1;
		}

		return 0;
	}

	/**
	 * Values other than 0 and 1 leave the box as it is, but the add and remove buttons are still
	 * brought in line with it.
	 */
	public void setMuxSwitch(int muxSwitch) {

		switch (muxSwitch) {
		case 0:
			jcbControl.setSelected(false);
			break;

		case 1:
			jcbControl.setSelected(true);
			break;

		default:
			break;
		}

		muxSwitchStateChange();
	}

	/**
	 * Returns null when setOutBitRate disabled the field because the bean reported -1; otherwise
	 * returns the trimmed text, unparsed.
	 */
	public String getOutBitRate() {

		if (jtfOutBitRate.isEnabled()) {
			return jtfOutBitRate.getText().trim();
		}

		return null;
	}

	/**
	 * -1 disables the field but keeps whatever text it had; any other value replaces the text and
	 * re-enables the field.
	 */
	public void setOutBitRate(int outBitRate) {
		if (outBitRate == -1) {
			jtfOutBitRate.setEnabled(false);
		} else {
			jtfOutBitRate.setText(String.valueOf(outBitRate));
			jtfOutBitRate.setEnabled(true);
		}
	}

	/**
	 * Three outcomes: null for a disabled field, "1" for an empty one, else the trimmed text, e.g.
	 * " 300 " gives "300".
	 */
	public String getTsId() {

		if (jtfTsId.isEnabled()) {
			String s = jtfTsId.getText().trim();
			if (s.equals(""))
				return "1";
			else
				return s;
		}

		return null;
	}

	public void setTsId(int tsId) {
		if (tsId == -1) {
			jtfTsId.setEnabled(false);
		} else {
			jtfTsId.setText(String.valueOf(tsId));
			jtfTsId.setEnabled(true);
		}
	}

	/**
	 * -1 leaves the previous value shown; unlike the other two setters, nothing is disabled.
	 */
	public void setOutValidBitRate(int outValidBitRate) {
		if (outValidBitRate == -1) {
			return;
		}
		jtfOutValidBitRate.setText(String.valueOf(outValidBitRate));
	}

	/* 4000P set and get program info */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		logger.info("set 4000P ProgramInfos");

		// Only program nodes are removed, so the channel nodes from buildInTreeNodeBy remain as
		// parents.
		clearTsInTree(); // init tree

		int size = inProgramInfos.size();
		logger.info("4000P InputProgramInfos's size = " + size);

		for (int i = 0; i < size; i++) {
			// Each element must be a P4001ProgramListBean or the cast throws; the shared
			// programInfo field serves as the loop variable and keeps the last bean afterwards.
			programInfo = (P4001ProgramListBean) inProgramInfos.get(i);
			int channel = programInfo.getChannel();
			DefaultMutableTreeNode snNode = null;

			// Channel codes map to slots as in channelNodesString: 0 to ASI at slot 0, 1 to Tuner
			// or DS3 at slot 1, 2 to IP at slot 3, and 3 to CI at slot 2. Any other code leaves
			// snNode null.
			switch (channel) {
			case 0: {
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0],
						programInfo);
			}
				break;

			case 1: {
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1],
						programInfo);
			}
				break;

			case 2: {
				snNode = tsInTreeModel.addInProgramNode(channelNodes[3],
						programInfo);
			}
				break;

			case 3: {
				snNode = tsInTreeModel.addInProgramNode(channelNodes[2],
						programInfo);
			}
				break;
			}

			// Input nodes show the original program number and PMT PID, whereas output nodes show
			// the new program number.
			int old_pn = programInfo.getOld_programNumber();
			int old_pmt_pid = programInfo.getOld_pmt_pid();

			// Add pn and pmt pid to tree
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);
		}

		// The refresh is queued because the nodes were changed without model events.
		updateInTreeUi();
	}

	public void setMuxOutChnProgramInfo(
			Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		// Only the first output channel entry is used. It is kept in the field that Edit SI,
		// updateFilterPid2UI and the listeners read, and an empty vector makes elementAt throw.
		muxOutChnProgramInfo = muxOutChnProgramInfos.elementAt(0);
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * Pushes the same stored object to the filter table again, so changes made to it elsewhere
	 * show up.
	 */
	public void updateFilterPid2UI() {
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {

		// A null list leaves the current output tree untouched rather than clearing it.
		if (outProgramInfos == null) {
			return;
		}

		logger.info("set 4000P Muxed ProgramInfos");

		// Unlike the input side, the output channel nodes are rebuilt from the programs each time.
		clearTsOutTree(); // init program tree

		int size = outProgramInfos.size();
		logger.info("Muxed ProgramInfos's size = " + size);

		DefaultMutableTreeNode outRootNode = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();

		for (int i = 0; i < size; i++) {
			programInfo = (P4001ProgramListBean) outProgramInfos.get(i);
			// The return code is ignored; after a failure the loop goes on with the next program.
			addOutProgramToTree(outRootNode, programInfo);
		}
	}

	/**
	 * Appends one program under the output channel node named by chnMapping, creating that node at
	 * the end of the root when no child has that name. For example, programs on channels A, A, B
	 * give channel nodes A then B, with two programs under A. Returns 1, or -1 after printing any
	 * exception, e.g. when chnMapping is not yet set.
	 */
	private int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
			P4001ProgramListBean outProgramInfo) {
		try {
			boolean addChannelNode = true;
			int channel = 0;
			int newPn = 0;

			channel = outProgramInfo.getChannel();
			newPn = outProgramInfo.getNew_programNumber();

			String channelNodeName = chnMapping.getChannelString(channel);

			// add a channel node only if none with this name exists yet
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode
						.getChildAt(i);

				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					// Once any child matches, &= false leaves the flag false for good, and &= true
					// never changes it, so the flag ends true only when no child has this name.
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}

			logger.info("addChannelNode = " + addChannelNode);

			if (true == addChannelNode) {
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
						channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRootNode,
						outRootNode.getChildCount());
			}

			tsOutTreeModel.reload();

			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode
						.getChildAt(i);

				// The service node's user object is the program bean itself; the PN child holds
				// the new program number and is attached straight to the node without a model
				// event.
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(
							outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode,
							outChannelNode, outChannelNode.getChildCount());

					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode(
							"PN:" + newPn);
					serviceNameNode.add(pnNode);
				}

				// This runs for every channel node, not only the matching one, so the view ends
				// scrolled to the last program of the last channel. A channel node without
				// children would make getChildAt(-1) throw, which leads to the -1 return.
				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(tsOutTreeModel
						.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));

				tsOutTree.scrollPathToVisible(path);
			}

			return 1;

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

	}

	/* 4000P operator event */
	public void muxSwitchStateChange() {

		// Only the add and remove buttons follow the mux switch; edit, apply and the other buttons
		// stay enabled.
		if (jcbControl.isSelected()) {

			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		} else {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		}
	}

	public boolean isCaItemSelected() {
		return jcbDelCa.isSelected();
	}

	/* remove the program nodes under each input channel node */
	public void clearTsInTree() {

		DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) tsInTreeModel
				.getRoot();

		for (int i = 0; i < inRoot.getChildCount(); i++) {
			DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode) inRoot
					.getChildAt(i);

			if (inChannelNode.getChildCount() > 0) {
				// Removed directly from the nodes without model events, hence the queued updateUI
				// afterwards.
				inChannelNode.removeAllChildren();
			}
		}

		updateInTreeUi();
	}

	/* remove all nodes of the output tree */
	public void clearTsOutTree() {

		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel
				.getRoot();
		// The channel nodes are removed too, since addOutProgramToTree recreates them as needed.
		outRoot.removeAllChildren();

		updateOutTreeUi();
	}

	/**
	 * updateUI replaces the tree's UI delegate, so the tree re-reads a model whose nodes changed
	 * without events. invokeLater runs this on the event dispatch thread after the current work
	 * finishes.
	 */
	private void updateInTreeUi() {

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

	/**
	 * These four read straight from the bean, so they need the bean constructor; with the
	 * no-argument one they throw NullPointerException.
	 */
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	public int getInputType() {
		return muxInfoBean.getInputType();
	}

	/* 4000P event listeners */
	public void actionPerformed(ActionEvent e) {
		// Apply, Refresh and PMT Mapping are matched by action command, while Load and Save are
		// matched by source in separate checks.
		String command = e.getActionCommand();

		if (command.equals(jbApply.getActionCommand())) {
			muxOutInfoHandleIF.muxAction(1);
		} else if (command.equals(jbRefresh.getActionCommand())) {
			muxOutInfoHandleIF.refreshAction();
		} else if (command.equals(jbPmtMapping.getActionCommand())) {
			muxOutInfoHandleIF.pmtMappingAction();
		}

		if (e.getSource() == jbLoad) {
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			// Each Load or Save uses a new backup manager, given this pane and the bean's
			// producer.
			mgr.loadFile(this, muxInfoBean.getProducer());
		}

		if (e.getSource() == jbSave) {
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.saveFile(this, muxInfoBean.getProducer());
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// ItemEvents arrive for both selecting and clearing, so the handler runs on every change,
		// including those made by setMuxSwitch.
		Object o = e.getSource();

		if (o == jcbControl) {
			muxOutInfoHandleIF.muxSwitchStateChange();
		} else if (o == jcbDelCa) {
			muxOutInfoHandleIF.caItemChange();
		}
	}

	public void handleEditSiEvent(ActionEvent e) {
		// Requires setMuxOutChnProgramInfo to have run. The SI for the output channel is generated
		// from the current output programs and TS ID before getSiOut reads it back, so the editor
		// sees the present state.
		P4001ContentBeanProducer producer = muxInfoBean.getProducer();

		producer.generateSiOUT(muxOutChnProgramInfo.getOutChannel(),
				muxOutChnProgramInfo.getOutProgramInfos(),
				parseTsId());
		SIModel siOut = producer.getSiOut(muxOutChnProgramInfo.getOutChannel());
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(),
				siOut, 4, muxOutChnProgramInfo.getOutProgramInfos());
		// The static button_status is read right after the editor is created; only the value 1
		// copies the edited NIT actual back into the bean.
		if (SiEditPane.button_status == 1) {
			muxInfoBean.setNitActual(producer.decoderNitActual(siOut.getNita()));
		}

	}

	/* TS ID for SI generation; a disabled or non-numeric field uses the same "1" as an empty one */
	private int parseTsId() {
		try {
			// Integer.parseInt also throws NumberFormatException for null, which is how a disabled
			// field reaches the fallback.
			return Integer.parseInt(getTsId());
		} catch (NumberFormatException nfe) {
			logger.info("TS ID not numeric, using 1 for SI");
			return 1;
		}
	}

	/* main method */
	public static void main(String[] args) {
		// The property set is created before the pane, whose constructor calls
		// PropertySet.getInstance(). The pane is built without a bean, so it has empty trees and
		// no listeners.
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4001MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * These getters let the listener classes reach the pane's trees and shared state; getSource
	 * returns the live array, not a copy.
	 */
	public JTree getTsInTree() {
		return tsInTree;
	}

	public JTree getTsOutTree() {
		return tsOutTree;
	}

	public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
		return muxOutChnProgramInfo;
	}

	public ChannelMapping getChnMapping() {
		return chnMapping;
	}

	public P4001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public String[][] getSource() {
		return source;
	}

	public MuxOutInfoHandleIF getMuxOutInfoHandleIF() {
		return muxOutInfoHandleIF;
	}
}
