/*
 * Builds and drives the Swing pane for a TM3000 multiplexer device. The constructor lays out the
 * input-source, tuner and multiplexing controls, registers the pane with its TM3000MuxInfoBean,
 * attaches listeners, and then loads the controls from that bean. The bean is the shared model:
 * its property-change events arrive in propertyChange, which pushes new values back into the
 * combos, text fields and program trees. The device type decides both the layout and the fields
 * read. Type 1811 gets the newer top pane with NIT/SDT/BAT/CA boxes and PID filtering. Other types
 * get the older pane with packet size, main channel and an SDT table.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.Agent3000TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.ApplySdtInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.InputSourceHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.MuxProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.RefreshMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.ShowSdtInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.TunerInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.InputSourceIF;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TunerInputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.AgentChannelModel;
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
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Adds TM3000 input, tuner and SDT controls to MuxInfoPane. The no-argument constructor leaves
 * muxInfoBean and all components here null, so only the bean constructor yields a pane whose
 * methods can run.
 */
public class TM3000MuxInfoPane extends MuxInfoPane {

	public JLabel jlInputSource;
	public JLabel jlMultiplexer;
	public JLabel jlMuxMainChannel;
	public JLabel jlPackageLength;

	private Sdt2TableModel tableModelData = null;

	public JButton btnApply;
	public JButton btnRefresh;

	public JButton jbSdtShow;
	public JButton jbSdtApply;

	/**
	 * Input-tree nodes indexed by source channel 0 to 3, matching the rows of channel_sourcetype.
	 * displayValue fills them and setInProgramInfos hangs programs under them by channel number.
	 * Slots for channels that get no node stay null.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[4];

	public JComboBox jcbInputSource;
	public JComboBox jcbMultiplexer;
	public JComboBox jcbMuxMainChannel;
	public JComboBox jcbPackageLength;
	private JCheckBox jcbInsertBat;

	private TM3000MuxInfoBean muxInfoBean;

	/**
	 * Pairs of channel code and display name, where the row index equals the channel number. The
	 * whole array, or only its ASI row, is handed to the PID filter pane as its source list for
	 * device type 1811.
	 */
	private String[][] channel_sourcetype = {{"0", "Tuner"},{"1", "ASI"},{"2", "SPI"},{"3", "DS3"}};

	private JTable SDTSetupTable;
	/**
	 * Holds the program bean last handled by setInProgramInfos; each loop pass reassigns it.
	 */
	private TM3000ProgramListBean agent3000TMProgramListBean = null;
	private TM3000TunerInputInfoPane inputInfoUi;

	private MuxProgramListener muxProgramListener = null;

	private JPanel tsInfoPane;
	private JPanel agentTMInputSourceInfoUi;

	/**
	 * Both handlers are created in initListener, and actionPerformed forwards the Apply/Refresh
	 * clicks to them. They are null until initListener has run.
	 */
	private TunerInputInfoHandleIF tunerIF = null;
	private InputSourceIF inputSourceIF = null;

	/**
	 * Order matters here. muxInfoBean must be set first, because buildUI branches on its device
	 * type. buildUI creates the combos and buttons that initListener attaches to. displayValue
	 * then writes bean values into those components, with the listeners already active.
	 */
	public TM3000MuxInfoPane(TM3000MuxInfoBean muxInfoBean) {
		super(0);
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	public TM3000MuxInfoPane() {
		super();
	}

	/**
	 * Connects the events. This pane listens to bean property changes, both combos, both
	 * Apply/Refresh pairs and Load/Save. Add, Remove, program Apply and Refresh go to dedicated
	 * listener objects instead. The SDT buttons and the edit-program button are wired later in
	 * displayValue, per device type.
	 */
	private void initListener() {
		tunerIF = new TunerInputInfoHandle(this);
		inputSourceIF = new InputSourceHandle(this);
		muxInfoBean.addPropertyChangeListener(this);
		jcbInputSource.addItemListener(this);
		btnApply.addActionListener(this);
		btnRefresh.addActionListener(this);

		AddProgram4Mux addProgramListener = new AddProgram4Mux(this);
		jbAdd.addActionListener(addProgramListener);

		RemoveProgram4Mux removeProgramListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeProgramListener);

		inputInfoUi.getApply().addActionListener(this);
		inputInfoUi.getRefresh().addActionListener(this);

		// The same AddProgram4Mux instance that serves the Add button also receives mouse events
		// from the input tree.
		tsInTree.addMouseListener(addProgramListener);

		jcbMultiplexer.addItemListener(this);

		muxProgramListener = new MuxProgramListener(this);
		jbApply.addActionListener(muxProgramListener);
		RefreshMuxInfoListener refreshMuxInfo = new RefreshMuxInfoListener(this);
		jbRefresh.addActionListener(refreshMuxInfo);

		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		// The target method is named only by this string, so a rename of handleEditSiEvent has to
		// be mirrored here.
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));

	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	/**
	 * Supplies the TM3000 variant of the PID filter pane to the base class.
	 */
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new NewPidFilterTablePane();
	}

	public JTable getSDTSetupTable() {
		return SDTSetupTable;
	}

	/**
	 * Reads the Insert BAT box of the old top pane. isInsertBAT reads the separate box of the new
	 * top pane, and each box is created only by the top pane of its own device type.
	 */
	public boolean insertBAT1() {
		return jcbInsertBat.isSelected();
	}

	/**
	 * Only device type 1811 feeds its PID filter pane from muxOutChnProgramInfo; for other types
	 * this call does nothing.
	 */
	public void updateFilterPid2UI() {
		if (muxInfoBean.getDeviceType() == 1811) {
			pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
	}

	/**
	 * Fills the input tree and the controls from the bean and wires the per-type buttons. It
	 * returns at once when no bean is set.
	 */
	public void displayValue() {
		if (muxInfoBean == null) {
			return;
		}
		String[][] source = (String[][]) null;
		// Channel 0 (Tuner) always gets a node. The other three get nodes when the device type is
		// not 0; type 0 gets only the ASI node besides.
		channelNodes[0] = (DefaultMutableTreeNode) tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
		if(getDeviceType() != 0) {
			for(int i = 1;i < channel_sourcetype.length;i++) {
				channelNodes[i] = (DefaultMutableTreeNode) tsInTreeModel.addInChannelNode(channel_sourcetype[i][1]);
			}
			source = channel_sourcetype;
		} else {
			channelNodes[1] = (DefaultMutableTreeNode) tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
			// Device type 0 offers only the ASI row as filter source, i.e. a one-row array {"1",
			// "ASI"}.
			source = new String[][]{{channel_sourcetype[1][0],channel_sourcetype[1][1]}};
		}
		
		// Programs are placed only after the channel nodes exist, since each one is hung under
		// channelNodes[channel].
		setInProgramInfos(this.muxInfoBean.getInProgramInfos());
		// Only the listed device types are handled. Any other type skips both blocks and leaves
		// the SDT buttons unwired and the packet size and valid bit rate untouched.
		switch (muxInfoBean.getDeviceType()) {
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			jbEditProgram.setVisible(false);
			ShowSdtInfoListener showSdtListener = new ShowSdtInfoListener(this);
			ApplySdtInfoListener applySdtInfoListener = new ApplySdtInfoListener(this);
			jbSdtShow.addActionListener(showSdtListener);
			jbSdtApply.addActionListener(applySdtInfoListener);
			// The & 1 keeps the lowest bit, so setPacketSize gets 0 or 1 here: 0 selects 204 and 1
			// selects 188. A bean value of -1 becomes 1, so the disable branch of setPacketSize is
			// not reached from this call.
			setPacketSize(this.muxInfoBean.getPacketSize() & 1);
			setMXMainChannel(muxInfoBean.getMxMainChannel());
			break;
		case 1811:
			EditMuxOutProgram editProgramListener =  new EditMuxOutProgram(this);	
			jbEditProgram.addActionListener(editProgramListener);
			// Only the first MuxOutInfo is read, here and below, so the bean's list needs at least
			// one entry.
			setValidBitRate(((MuxOutInfo) this.muxInfoBean.getMuxOutInfos().get(0)).getOutValidBitRate());
			pidFilterTablePane.setSource(source);
			break;
		}
		setTsId(this.muxInfoBean.getTsId());
		setTotalValidBitRate(((MuxOutInfo) this.muxInfoBean.getMuxOutInfos().get(0)).getOutBitRate());
		setMuxOutChnProgramInfo(((MuxOutInfo) this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo());

		// inputType must be set before setInputSource, because for Tuner and ASI+Tuner it selects
		// which tuner panel setWhichTunerPaneVisible shows.
		inputType = this.muxInfoBean.getTunerInputInfo().getInputType();
		setInputSource(this.muxInfoBean.getInputSource());

		// The bean's multiplexer value 0 selects Enabled; anything else selects Disabled.
		setMultiplexer(this.muxInfoBean.getMultiplexer());

	}

	/**
	 * Tuner kind copied from the bean's tuner info. setWhichTunerPaneVisible shows values for 1,
	 * 2, 3 and 65541 and shows none for other values.
	 */
	int inputType = 0;
	
	/**
	 * Returns the output program list of the first MuxOutInfo held by the bean.
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return ((MuxOutInfo)this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
	}

	/**
	 * Stores the info in the inherited field and forwards it to the PID filter pane for type 1811.
	 * It then lets the base class rebuild the output program list from it.
	 */
	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		if (muxInfoBean.getDeviceType() == 1811) {
			pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	public int getDeviceType() {
		return this.muxInfoBean.getDeviceType();
	}

	public TM3000MuxInfoBean getMuxInfoBean() {
		return this.muxInfoBean;
	}

	/**
	 * Stacks the input and tuner row above the multiplexing area. Type 1811 gets buildMuxPane1,
	 * which is the top pane plus the base TS info pane. Other types get buildMuxPane, which is the
	 * program manager split with the SDT table.
	 */
	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel topPane = buildTunerTopPane();
		topPane.setSize(new Dimension(980, 260));
		pane.add(topPane, BorderLayout.NORTH);

		JPanel muxPane = null;
		if (muxInfoBean.getDeviceType() == 1811) {
			muxPane = buildMuxPane1();
		} else {
			muxPane = buildMuxPane();
		}

		muxPane.setSize(new Dimension(980, 260));
		pane.add(muxPane, BorderLayout.WEST);

		return pane;
	}

	/**
	 * This top pane is built but hidden. buildTSAnalyse builds a second one through
	 * oldbuildTSInfoPane, and that later call reassigns the shared fields. So jcbInsertBat,
	 * jcbPackageLength, jtfTsId and jtfOutBitRate end up referring to the copy inside the visible
	 * program pane.
	 */
	private JPanel buildMuxPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel top1 = buildTopPane();
		top1.setVisible(false);
		tsInfoPane = buildTSAnalyse();
		pane.add(top1, BorderLayout.NORTH);
		pane.add(tsInfoPane, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * buildTSInfoPane comes from the base class. The local tsInfoPane shadows the field, which
	 * this path does not assign.
	 */
	private JPanel buildMuxPane1() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel topPane = buildTopPane();
		JPanel tsInfoPane = buildTSInfoPane();
		pane.add(topPane, BorderLayout.NORTH);
		pane.add(tsInfoPane, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * Input-status layout for type 1811. It has the input source combo, an empty main-channel
	 * label and the multiplexer combo. No main-channel combo is created, so jcbMuxMainChannel
	 * stays null for this type.
	 */
	private JPanel newInputSatusPanel() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jlInputSource = new JLabel("Input Source", JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);

		// The item order matches codes 0 to 6, but setInputSource and getInputSource translate
		// codes by item text rather than by index.
		jcbInputSource = new JComboBox();
		jcbInputSource.addItem("Tuner");
		jcbInputSource.addItem("ASI");
		jcbInputSource.addItem("SPI");
		jcbInputSource.addItem("DS3");
		jcbInputSource.addItem("ASI+Tuner");
		jcbInputSource.addItem("ASI+SPI");
		jcbInputSource.addItem("ASI+DS3");
		jcbInputSource.setPreferredSize(new Dimension(100, 20));

		c.gridx = 1;
		pane.add(jcbInputSource, c);

		jlMuxMainChannel = new JLabel();
		jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMuxMainChannel, c);

		jlMultiplexer = new JLabel("Multiplexer", JLabel.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlMultiplexer, c);

		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setPreferredSize(new Dimension(120, 20));

		c.gridx = 1;
		pane.add(jcbMultiplexer, c);
		return pane;
	}

	/**
	 * Input-status layout for the other device types. It adds the MUX Main Channel combo that
	 * getMXMainChannel reads and setMXMainChannel sets.
	 */
	private JPanel oldInputSatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jlInputSource = new JLabel("Input Source", JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);

		jcbInputSource = new JComboBox();
		jcbInputSource.addItem("Tuner");
		jcbInputSource.addItem("ASI");
		jcbInputSource.addItem("SPI");
		jcbInputSource.addItem("DS3");
		jcbInputSource.addItem("ASI+Tuner");
		jcbInputSource.addItem("ASI+SPI");
		jcbInputSource.addItem("ASI+DS3");
		jcbInputSource.setPreferredSize(new Dimension(100, 20));

		c.gridx = 1;
		pane.add(jcbInputSource, c);

		jlMultiplexer = new JLabel("Multiplexer", JLabel.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlMultiplexer, c);

		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setPreferredSize(new Dimension(120, 20));

		c.gridx = 1;
		pane.add(jcbMultiplexer, c);

		jlMuxMainChannel = new JLabel("MUX Main Channel", JLabel.LEFT);
		jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlMuxMainChannel, c);

		jcbMuxMainChannel = new JComboBox();
		jcbMuxMainChannel.addItem("Others Channel");
		jcbMuxMainChannel.addItem("ASI");
		jcbMuxMainChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jcbMuxMainChannel, c);
		return pane;
	}

	/**
	 * Wraps whichever input-status layout the device type calls for in its own panel.
	 */
	protected JPanel buildInputStatusPane() {
		JPanel pane = new JPanel();
		if (muxInfoBean.getDeviceType() == 1811) {
			JPanel newInputPane = newInputSatusPanel();
			pane.add(newInputPane);
		} else {
			JPanel oldInputPane = oldInputSatusPane();
			pane.add(oldInputPane);
		}

		return pane;
	}

	/**
	 * actionPerformed compares against the action commands btnApply and btnRefresh. Its checks run
	 * in order and stop at the first match, so these commands must differ from the tuner pane's
	 * commands and from Load/Save.
	 */
	public JPanel buildBtnPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		btnApply = new JButton("Apply");
		btnApply.setSize(80, 20);
		btnApply.setActionCommand("btnApply");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(btnApply, c);

		btnRefresh = new JButton("Refresh");
		btnRefresh.setSize(80, 20);
		btnRefresh.setActionCommand("btnRefresh");
		c.gridx = 0;
		c.gridy = 3;
		pane.add(btnRefresh, c);

		return pane;
	}

	/**
	 * Places the input-status panel inside an untitled border.
	 */
	private JPanel buildInputInfoUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		agentTMInputSourceInfoUi = buildInputStatusPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(agentTMInputSourceInfoUi, c);

		TitledBorder titelBorder = BorderFactory.createTitledBorder("");
		pane.setBorder(titelBorder);
		return pane;
	}

	/**
	 * inputInfoUi is created here, so initListener and setWhichTunerPaneVisible both depend on
	 * buildUI having run first.
	 */
	private JPanel buildTunerTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel inputPane = buildInputInfoUI();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(inputPane, c);

		JPanel inputButtonInfoUi = buildBtnPane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(inputButtonInfoUi, c);

		inputInfoUi = new TM3000TunerInputInfoPane();
		c.gridx = 3;
		c.gridy = 0;
		pane.add(inputInfoUi, c);

		return pane;
	}

	/**
	 * Chooses the tuner display from inputType. Types 65541 and 1 first ask the producer to
	 * refresh its tuner panes, then show S2 or S values. Types 2 and 3 show C or T values
	 * directly. The Apply/Refresh buttons are made visible for any inputType, undoing the hiding
	 * done in itemStateChanged for non-tuner sources.
	 */
	private void setWhichTunerPaneVisible() {

		AgentTMContentBeanProducer producer = (AgentTMContentBeanProducer) muxInfoBean.getProducerIF();

		if (inputType == 65541) {
			producer.refreshTuner_S2pane();
			inputInfoUi.displayTunerS2SamsungValues(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
		} else if (inputType == 1) {
			 producer.reFreshTunerPane();
			inputInfoUi.displayTunerSValues(muxInfoBean.getTunerInputInfo().getTunerSInfo());
		}
		 else if (inputType == 2) {
			inputInfoUi.displayTunerCValues(muxInfoBean.getTunerInputInfo().getTunerCInfo());
		} else if (inputType== 3) {
			inputInfoUi.displayTunerTValues(muxInfoBean.getTunerInputInfo().getTunerTInfo());
		} 
		inputInfoUi.getApply().setVisible(true);
		inputInfoUi.getRefresh().setVisible(true);
	}

	/**
	 * Only codes 0 (Tuner) and 4 (ASI+Tuner) also refresh the tuner panel. Any code outside 0 to
	 * 5, negatives included, selects ASI+DS3. Changing the selection fires the combo's item
	 * listener, so itemStateChanged also runs and adjusts the multiplexer items.
	 */
	public void setInputSource(int inputSource) {
		switch (inputSource) {
		case 0:
			jcbInputSource.setSelectedItem("Tuner");
			setWhichTunerPaneVisible();
			break;
		case 1:
			jcbInputSource.setSelectedItem("ASI");
			break;
		case 2:
			jcbInputSource.setSelectedItem("SPI");
			break;
		case 3:
			jcbInputSource.setSelectedItem("DS3");
			break;
		case 4:
			jcbInputSource.setSelectedItem("ASI+Tuner");
			setWhichTunerPaneVisible();
			break;
		case 5:
			jcbInputSource.setSelectedItem("ASI+SPI");
			break;
		default:
			jcbInputSource.setSelectedItem("ASI+DS3");
			break;
		}
	}

	/**
	 * Inverse of setInputSource, matched by item text. For example, "ASI+SPI" gives 5, and any
	 * unmatched text falls through to 6.
	 */
	public int getInputSource() {
		String s = (String) jcbInputSource.getSelectedItem();
		if (s.equals("Tuner"))
			return 0;
		if (s.equals("ASI"))
			return 1;
		if (s.equals("SPI"))
			return 2;
		if (s.equals("DS3"))
			return 3;
		if (s.equals("ASI+Tuner"))
			return 4;
		if (s.equals("ASI+SPI"))
			return 5;
		return 6;// ASI+DS3
	}

	/**
	 * Returns 0x1111 for Enabled and 0x1010 for Disabled, the exact codes muxSwitchStateChange
	 * tests. setMultiplexer uses a different encoding, in which 0 means Enabled.
	 */
	public int getMultiplexer() {
		if (jcbMultiplexer.getSelectedItem().equals("Enabled")) {
			return 0x1111;
		}
		return 0x1010;
	}

	/**
	 * ASI gives 1 and anything else gives 0, the same codes setMXMainChannel accepts.
	 */
	public int getMXMainChannel() {
		Object mxMainChannel = jcbMuxMainChannel.getSelectedItem();
		if (mxMainChannel.equals("ASI"))
			return 0x01;// ASI;
		return 0x00;// Others Channel
	}

	/**
	 * Only 0 selects Enabled; any other value, for example 1 or 0x1111, selects Disabled. A change
	 * of selection fires itemStateChanged, which then enables or disables Add, Remove and Apply.
	 */
	public void setMultiplexer(int multiplexer) {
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
	 * Values other than 0 and 1 leave the current selection as it is.
	 */
	public void setMXMainChannel(int mxMainChannel) {
		switch (mxMainChannel) {
		case 0:
			jcbMuxMainChannel.setSelectedItem("Others Channel");
			break;
		case 1:
			jcbMuxMainChannel.setSelectedItem("ASI");
			break;
		}
	}

	/**
	 * Type 1811 places the base-class button pane below the center. Other types get theirs inside
	 * oldbuildTSInfoPane instead.
	 */
	protected void buildUI() {
		if (muxInfoBean.getDeviceType() == 1811) {
			setLayout(new BorderLayout());
			JPanel centerPane = buildCenterPane();

			JPanel buttonPane = buildButtonPane();
			add(centerPane, BorderLayout.CENTER);
			add(buttonPane, BorderLayout.SOUTH);
		} else {
			setLayout(new BorderLayout());
			JPanel centerPane = buildCenterPane();
			add(centerPane, BorderLayout.CENTER);
		}
	}

	/**
	 * Reacts only to events whose source is a TM3000MuxInfoBean; other sources and unknown
	 * property names are ignored. For muxOutInfos the device type picks which fields are
	 * refreshed. Types 1111 to 1114 refresh TS ID and packet size. Type 1811 refreshes the valid
	 * bit rate and the NIT/SDT/BAT/CA boxes.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		if (source != null && propertyName != null && source instanceof TM3000MuxInfoBean) {
			if (propertyName.equals("inputSource")) {
				// New values are cast to Integer, so the bean must fire inputSource, multiplexer
				// and tsId with Integer values.
				setInputSource(((Integer) evt.getNewValue()).intValue());
			} else if (propertyName.equals("multiplexer")) {
				setMultiplexer((Integer) evt.getNewValue());
			} else if (propertyName.equals("tsId")) {
				setTsId(((Integer) evt.getNewValue()).intValue());
			} else if ("inProgramInfos".equals(propertyName)) {
				setInProgramInfos(((TM3000MuxInfoBean) source).getInProgramInfos());
			} else if ("muxOutInfos".equals(propertyName)) {
				switch (muxInfoBean.getDeviceType()) {
				case 1111:
				case 1112:
				case 1113:
				case 1114:
					setMuxOutChnProgramInfo(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getMuxOutChnProgramInfo());
					setTsId(((TM3000MuxInfoBean) source).getTsId());
					setTotalValidBitRate(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getOutBitRate());
					// The same low-bit reduction as in displayValue, so 0 selects 204 and any odd
					// value selects 188.
					setPacketSize(((TM3000MuxInfoBean) source).getPacketSize() & 1);
					break;
				case 1811:
					setMuxOutChnProgramInfo(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getMuxOutChnProgramInfo());
					setTotalValidBitRate(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getOutBitRate());
					setValidBitRate(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getOutValidBitRate());
					setDelCa(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getDelCa());
	                setInsertNIT(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getTransNit());
	                setInsetBAT(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getTransBat());
	                setInsertSDT(((MuxOutInfo)((TM3000MuxInfoBean)source).getMuxOutInfos().get(0)).getTransSdt());
					break;
				}
			}
		}
	}

	/**
	 * Creates a PropertySet and then shows an empty frame; no mux pane is placed in it.
	 */
	public static void main(String args[]) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Commands are tested in order, and only the first match is handled. Load and Save pass this
	 * pane and the bean's producer to the backup manager singleton.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (btnApply.getActionCommand().equals(e.getActionCommand())) {
			inputSourceIF.applyInputSource();
		} else if (btnRefresh.getActionCommand().equals(e.getActionCommand())) {
			inputSourceIF.refreshInputSource();
		}
		else if (inputInfoUi.getApply().getActionCommand().equals(e.getActionCommand())) {
			tunerIF.applyTunerInfo();
		} else if (inputInfoUi.getRefresh().getActionCommand().equals(e.getActionCommand())) {
			tunerIF.refreshTunerInfo();
		} else if ("Load".equals(e.getActionCommand())) {
			BackupMgr4Tm3000.getInstance().loadFile(this, muxInfoBean.getProducerIF());
		} else if ("Save".equals(e.getActionCommand())) {
			BackupMgr4Tm3000.getInstance().saveFile(this, muxInfoBean.getProducerIF());
			return;
		}
	}

	/**
	 * Marks the given channel as SI-selected in the producer's channel model.
	 */
	public void addSiSelected(int channel) {
		AgentTMContentBeanProducer producer = (AgentTMContentBeanProducer) muxInfoBean.getProducerIF();
		AgentChannelModel channelModel = producer.getChannelModel();
		channelModel.addSiSelected(channel);
	}

	public int getInputSourceFromBean() {
		return muxInfoBean.getInputSource();
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return this.muxInfoBean.getProgramChooseIF();
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return ((MuxOutInfo) this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPids();
	}

	/**
	 * Only the two exact multiplexer codes act. Any other value leaves Add, Remove and Apply as
	 * they are.
	 */
	public void muxSwitchStateChange(int multiplex) {
		if (multiplex == 0x1010) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbApply.setEnabled(false);
		} else if (multiplex == 0x1111) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbApply.setEnabled(true);
		}
	}

	/**
	 * Nothing in this method checks for SELECTED on the input-source combo. Both the deselect and
	 * the select event of one change therefore run that branch.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == jcbMultiplexer) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				logger.info("ItemEvent instanceof JComboBox");
				int multiplexer = getMultiplexer();
				muxSwitchStateChange(multiplexer);
			}
		} else if (e.getSource() == jcbInputSource) {
			logger.info("inputSourceCbo has been changed");
			// Combined sources 4 to 6 drop the Disabled multiplexer choice, leaving only Enabled,
			// and single sources restore it. The item-count checks stop Disabled from being
			// removed or added twice.
			if (getInputSource() == 0x4 || getInputSource() == 0x5 || getInputSource() == 0x6) {
				if (jcbMultiplexer.getItemCount() >= 2) {
					jcbMultiplexer.removeItem("Disabled");
				}
			} else {
				if (jcbMultiplexer.getItemCount() <= 1) {
					jcbMultiplexer.addItem("Disabled");
				}
			}

			// Tuner sources show the tuner panel. Every other source shows the "no exist" text and
			// hides the tuner Apply/Refresh buttons.
			if (getInputSource() == 0x0 || getInputSource() == 0x4) {// tuner
				setWhichTunerPaneVisible();

			} else {
				inputInfoUi.showModulationOutUi("no exist");
				inputInfoUi.getApply().setVisible(false);
				inputInfoUi.getRefresh().setVisible(false);
			}

		} else if (e.getSource() == jcbDelCa) {
			muxProgramListener.caItemChange();
		}
	}

	/**
	 * Rebuilds the input tree. Each program goes under channelNodes[channel] for channels 0 to 3,
	 * with two child rows for its old program number and old PMT PID, for example PN:101 and
	 * PID:256. Channel 0xFF and any other channel leave snNode null. Every element is cast to
	 * TM3000ProgramListBean. The tree refresh is queued with invokeLater, so it runs on the event
	 * thread after the model changes.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		logger.info("set 3000TM In ProgramInfos");
		clearTsInTree();
		int size = inProgramInfos.size();
		logger.info("3000TM InProgramInfos.size = " + size);
		for (int i = 0; i < size; i++) {
			agent3000TMProgramListBean = (TM3000ProgramListBean) inProgramInfos.get(i);

			int channel = agent3000TMProgramListBean.getChannel();
			DefaultMutableTreeNode snNode = null;
			switch (channel) {
			// Channel 0 falls through and shares the node-adding branch with channels 1 to 3.
			case 0:

			case 1:
			case 2:
			case 3:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], agent3000TMProgramListBean);
				break;
			case 0xFF:
				break;
			}
			int oldPn = agent3000TMProgramListBean.getOld_programNumber();
			int oldPmtPid = agent3000TMProgramListBean.getOld_pmt_pid();

			tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
			tsInTreeModel.addInProgramNode(snNode, "PID:" + oldPmtPid);

		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}

	/**
	 * Regenerates the output SI from the current output programs and TS ID before opening the
	 * editor. Types 1111 to 1114 take the producer's old SI model and type 1811 takes the new one.
	 * Any other type passes a null output model. The editor is parented to the application's main
	 * frame.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		AgentTMContentBeanProducer producer = (AgentTMContentBeanProducer) muxInfoBean.getProducerIF();
		producer.generateSiOut(((MuxOutInfo)muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos(), muxInfoBean.getTsId());
		SIModel siOut = null;
		switch (muxInfoBean.getDeviceType()) {
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			siOut = producer.getOldSiOut();
			break;
		case 1811:
			siOut = producer.getSiOut();
			break;
		}
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 1, ((MuxOutInfo)muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
	}

	/**
	 * Puts the program manager on the left and the SDT setting panel on the right of a one-touch
	 * split. The divider starts at 650 pixels inside a 980 by 260 preferred size.
	 */
	private JPanel buildTSAnalyse() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JScrollPane programManageUi = buildProgramManageUI();
		JPanel outputInfoUi = buildNewSDTInfoPane();
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(programManageUi);
		splitPane.setRightComponent(outputInfoUi);

		splitPane.setDividerLocation(650);
		splitPane.setPreferredSize(new Dimension(980, 260));
		splitPane.setOneTouchExpandable(true);
		// Provide minimum sizes for the two components in the split pane
		Dimension minimumSize = new Dimension(100, 10);
		programManageUi.setMinimumSize(minimumSize);
		outputInfoUi.setMinimumSize(minimumSize);

		pane.add(splitPane, BorderLayout.WEST);

		return pane;
	}

	private JPanel buildNewSDTInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JScrollPane sdtTableView = buildNewSDTTable();

		JPanel sdtButtonPane = buildSDTButtonPane();

		pane.add(sdtTableView, BorderLayout.CENTER);
		pane.add(sdtButtonPane, BorderLayout.SOUTH);

		pane.setBorder(BorderFactory.createTitledBorder("SDT Setting"));

		return pane;
	}

	/**
	 * Only the non-1811 layout builds this table, so tableModelData and SDTSetupTable stay null
	 * for type 1811.
	 */
	private JScrollPane buildNewSDTTable() {
		tableModelData = new Sdt2TableModel();
		SDTSetupTable = new JTable();
		SDTSetupTable.setModel(tableModelData);

		initSDTTableSize(SDTSetupTable);
		JScrollPane sdtTableView = new JScrollPane(SDTSetupTable);

		return sdtTableView;
	}

	/**
	 * Clears the model before adding, so rows from an earlier call are not kept, then repaints the
	 * pane.
	 */
	public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos) {
		tableModelData.clear();
		tableModelData.addSDTInfos(outProgramInfos);
		this.updateUI();
	}

	/**
	 * Sets minimum widths for the first six columns of the SDT model, for example 135 pixels for
	 * columns 2 and 3. The model must supply at least six columns, or getColumn throws.
	 */
	private void initSDTTableSize(JTable table) {
		TableColumn index = table.getColumnModel().getColumn(0);
		index.setMinWidth(50);
		TableColumn inputChannel = table.getColumnModel().getColumn(1);
		inputChannel.setMinWidth(100);
		TableColumn old_programNumber = table.getColumnModel().getColumn(2);
		old_programNumber.setMinWidth(135);
		TableColumn new_programNumber = table.getColumnModel().getColumn(3);
		new_programNumber.setMinWidth(135);
		TableColumn service_name = table.getColumnModel().getColumn(4);
		service_name.setMinWidth(100);
		TableColumn service_provider = table.getColumnModel().getColumn(5);
		service_provider.setMinWidth(80);

	}

	/**
	 * The buttons are only created here. Their listeners are attached in displayValue, and only
	 * for types 1111 to 1114.
	 */
	private JPanel buildSDTButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jbSdtShow = new JButton("Show SDT");
		jbSdtShow.setActionCommand("sdtShow");
		jbSdtShow.setToolTipText("show SDT Infos");

		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbSdtShow, c);

		jbSdtApply = new JButton("Apply");
		jbSdtApply.setActionCommand("sdtApply");
		jbSdtApply.setToolTipText("apply data to device");
		c.gridx = 1;
		pane.add(jbSdtApply, c);

		return pane;
	}

	/**
	 * Wraps the program-selection panel in a scroll pane for the left side of the split.
	 */
	private JScrollPane buildProgramManageUI() {
		JPanel pane = new JPanel();
		JPanel programSelectUi = oldbuildTSInfoPane();
		pane.add(programSelectUi);

		JScrollPane sp1 = new JScrollPane(pane);

		return sp1;
	}

	/**
	 * Places the input tree west, the option buttons in the center, the output tree east and the
	 * base button pane south. Its buildTopPane call reassigns the shared top-pane fields.
	 */
	protected JPanel oldbuildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel topPane = buildTopPane();
		topPane.setPreferredSize(new Dimension(600, 100));
		pane.add(topPane, BorderLayout.NORTH);

		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(240, 400));
		pane.add(jspTSInPane, BorderLayout.WEST);

		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 400));
		pane.add(optionPane, BorderLayout.CENTER);
		// TSOutput
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(240, 400));
		pane.add(outTSPane, BorderLayout.EAST);

		JPanel sdtPane = buildButtonPane();
		pane.add(sdtPane, BorderLayout.SOUTH);

		return pane;
	}

	/**
	 * Picks the new top pane for type 1811 and the old one otherwise, then wraps it in a plain
	 * panel.
	 */
	protected JPanel buildTopPane() {
		JPanel pane = new JPanel();
		if (muxInfoBean.getDeviceType() == 1811) {
			JPanel newPane = buildNewTopPane();
			pane.add(newPane);
		} else {
			JPanel oldPane = buildOldTopPane();
			pane.add(oldPane);
		}

		return pane;
	}
	
	/**
	 * Blank labels pad the grid. The pane holds Insert BAT, the packet size combo, and read-only
	 * TS ID and total bit rate fields.
	 */
	private JPanel buildOldTopPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5,5,5,5);
        c.fill = GridBagConstraints.BOTH;
       
        JLabel temp = new JLabel("   ");
        temp.setPreferredSize(new Dimension(60,20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(temp,c);
        
        JLabel temp1 = new JLabel("   ");
        temp.setPreferredSize(new Dimension(60,20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(temp1,c);
        jcbInsertBat = new JCheckBox("Insert BAT");
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 1;
        pane.add(jcbInsertBat,c);
        
        JLabel temp6 = new JLabel("   ");
        temp.setPreferredSize(new Dimension(40,20));
        c.gridwidth = 1;
        c.gridx = 2;
        c.gridy = 1;
        pane.add(temp6,c);
        
        jlPackageLength = new JLabel("Packet Size");
        c.gridwidth = 1;
        c.gridx = 3;
        c.gridy = 1;
        pane.add(jlPackageLength,c);
        jcbPackageLength = new JComboBox();
        // Index 0 is 188 and index 1 is 204; setPacketSize and getPacketSize depend on this order.
        jcbPackageLength.addItem("188");
        jcbPackageLength.addItem("204");
        jcbPackageLength.setPreferredSize(new Dimension(100,20));
        c.gridx = 4;
        pane.add(jcbPackageLength,c);
        JLabel temp2 = new JLabel("   ");
        temp.setPreferredSize(new Dimension(60,20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(temp2,c);
        jlTsId = new JLabel("TS ID");
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jlTsId,c);
        jtfTsId = new JTextField();
        jtfTsId.setEditable(false);
        jtfTsId.setPreferredSize(new Dimension(100,20));
        c.gridx = 2;
        pane.add(jtfTsId,c);
        jlOutBitRate = new JLabel("Out TotalBitRate(Kbps) ");
        c.gridx = 3;
        c.gridy = 2;
        pane.add(jlOutBitRate,c);
        jtfOutBitRate = new JTextField();
        jtfOutBitRate.setPreferredSize(new Dimension(100,20));
        jtfOutBitRate.setEditable(false);
        c.gridx = 4;
        pane.add(jtfOutBitRate,c);
		
		return pane;
	}

	/**
	 * NIT and SDT start checked while BAT and Remove CA start unchecked, and a bean value of -1
	 * keeps these defaults. The TS ID field here stays editable, unlike the one in the old pane.
	 */
	private JPanel buildNewTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
		
        jcbTransNit = new JCheckBox("Insert NIT");
        jcbTransNit.setSelected(true);
        jcbTransNit.setPreferredSize(new Dimension(105, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jcbTransNit, c);

        jcbTransSDT = new JCheckBox("Insert SDT");
        jcbTransSDT.setPreferredSize(new Dimension(105, 20));
        jcbTransSDT.setSelected(true);
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 0;
        pane.add(jcbTransSDT, c);

        jcbTransBAT = new JCheckBox("Insert BAT");
        jcbTransBAT.setPreferredSize(new Dimension(105, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        c.gridy = 0;
        pane.add(jcbTransBAT, c);

        jcbDelCa = new JCheckBox("Remove CA");
        jcbDelCa.setPreferredSize(new Dimension(105, 20));
        // Changes to Remove CA reach itemStateChanged, which hands them to muxProgramListener.
        jcbDelCa.addItemListener(this);
        c.gridwidth = 1;
        c.gridx = 3;
        c.gridy = 0;
        pane.add(jcbDelCa, c);
        
        jlOutValidBitRate = new JLabel("Out ValidBitRate(Kbps) ");
        jlOutValidBitRate.setPreferredSize(new Dimension(145, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlOutValidBitRate, c);

        jtfOutValidBitRate = new JTextField();
        jtfOutValidBitRate.setPreferredSize(new Dimension(105, 20));
        jtfOutValidBitRate.setEditable(false);
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 1;
        pane.add(jtfOutValidBitRate, c);

        jlOutBitRate = new JLabel("Out TotalBitRate(Kbps) ");
        jlOutBitRate.setPreferredSize(new Dimension(145, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        c.gridy = 1;
        pane.add(jlOutBitRate, c);
        
        jtfOutBitRate = new JTextField();
        jtfOutBitRate.setPreferredSize(new Dimension(105, 20));
        jtfOutBitRate.setEditable(false);
        c.gridwidth = 1;
        c.gridx = 3;
        c.gridy = 1;
        pane.add(jtfOutBitRate, c);
        
        jlTsId = new JLabel("TS ID : ", JLabel.RIGHT);
        jlTsId.setPreferredSize(new Dimension(115, 20));
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jlTsId, c);

        jtfTsId = new JTextField();
        jtfTsId.setPreferredSize(new Dimension(105, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        c.gridy = 2;
        pane.add(jtfTsId, c);
        
		return pane;
	}
	
	/**
	 * Shows the valid bit rate in thousands, through getBitRateString.
	 */
	public void setValidBitRate(int bitRate){
		jtfOutValidBitRate.setText(this.getBitRateString(bitRate));
	}
	
	/**
	 * Writes the total bit rate into jtfOutBitRate, which both top-pane layouts create, and then
	 * repaints.
	 */
	public void setTotalValidBitRate(int bitRate) {

		jtfOutBitRate.setText(this.getBitRateString(bitRate));

		this.updateUI();
	}

	 /**
     * Converts the bit rate to a kbps string.
     */
    protected String getBitRateString(int bitRate) {
    	// Divides by 1000.0 so fractions survive. For example, 38015 gives "38.015" and 5000 gives
    	// "5.0".
    	Double kbps = bitRate / 1000.0;
    	String s = String.valueOf(kbps);
    	return s;
    }

	/**
	 * Finds or creates the output channel node named by Agent3000TMChannelPNMapping for the
	 * program's channel. It then adds the program under that node with a PN child row. It returns
	 * 1 on success, and -1 when any exception is caught and printed.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) {
		try {

			boolean addChannelNode = true;

			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			String channelNodeName = Agent3000TMChannelPNMapping.getInstance().getChannelName(channel);

			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					// addChannelNode becomes false once any existing child carries the same name,
					// and &= true leaves it unchanged.
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}

			if (addChannelNode) {
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}

			tsOutTreeModel.reload();

			for (int j = 0; j < outRootNode.getChildCount(); j++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(j);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
					serviceNameNode.add(pnNode);
				}
				// Runs for every channel node, not only the matched one, so the view ends scrolled
				// to the last program of the last channel.
				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}

	/**
	 * Returns 1 when Remove CA is checked and 0 otherwise.
	 */
	public int getDelCa() {
		if (jcbDelCa.isSelected()) {
			return 1;
		} else
			return 0;
	}

	/**
	 * -1 leaves the box untouched, and so does any value other than 0 or 1.
	 */
	public void setDelCa(int delCa) {
		if (delCa == -1) {
			return;
		}
		if (delCa == 0) {
			jcbDelCa.setSelected(false);
		} else if (delCa == 1) {
			jcbDelCa.setSelected(true);
		}
	}

	/**
	 * Returns 1 when the new pane's Insert BAT is checked and 0 otherwise.
	 */
	public int isInsertBAT() {
		if (jcbTransBAT.isSelected()) {
			return 1;
		}
		return 0;
	}

	/**
	 * -1 and any value other than 0 or 1 leave the box as it is.
	 */
	public void setInsetBAT(int insertBat) {
		if (insertBat == -1) {
			return;
		}
		if (insertBat == 0) {
			jcbTransBAT.setSelected(false);
		} else if (insertBat == 1) {
			jcbTransBAT.setSelected(true);
		}
	}

	/**
	 * Returns 1 when Insert SDT is checked and 0 otherwise.
	 */
	public int isInsertSDT() {
		if (jcbTransSDT.isSelected()) {
			return 1;
		}
		return 0;
	}

	/**
	 * -1 and any value other than 0 or 1 leave the box as it is.
	 */
	public void setInsertSDT(int insertSdt) {
		if (insertSdt == -1) {
			return;
		}
		if (insertSdt == 0) {
			jcbTransSDT.setSelected(false);
		} else if (insertSdt == 1) {
			jcbTransSDT.setSelected(true);
		}
	}

	/**
	 * Returns 1 when Insert NIT is checked and 0 otherwise.
	 */
	public int isInsertNIT() {

		if (jcbTransNit.isSelected()) {
			return 1;
		}
		return 0;
	}

	/**
	 * -1 and any value other than 0 or 1 leave the box as it is.
	 */
	public void setInsertNIT(int insertNit) {

		if (insertNit == -1) {
			return;
		}
		if (insertNit == 0) {
			jcbTransNit.setSelected(false);
		} else if (insertNit == 1) {
			jcbTransNit.setSelected(true);
		}
	}
	
    /**
     * -1 disables the combo and keeps its selection. 0 selects 204, any other value selects 188,
     * and both of those re-enable the combo.
     */
    public void setPacketSize(int packetSize) {

        if (packetSize == -1) 
        {
           jcbPackageLength.setEnabled(false);
        }
        else
        {
     	   switch (packetSize) {
            case 0:
                jcbPackageLength.setSelectedIndex(1);
                break;
            default:
                jcbPackageLength.setSelectedIndex(0);
                break;
            }
        	jcbPackageLength.setEnabled(true);
        }
    }

    /**
     * Uses the same encoding as setPacketSize: index 1 (204) gives 0, and any other index (188)
     * gives 1.
     */
    public int getPacketSize() {
        int index = jcbPackageLength.getSelectedIndex();
        if (index == 1) {
            return 0x00;// 204
        }
        return 0x01;// 188
    }
    /**
     * Gives listener classes access to the tuner input panel built in buildTunerTopPane.
     */
    public TM3000TunerInputInfoPane getInputInfoUi() {
    	return this.inputInfoUi;
    }
}
