/*
 * Swing panel that edits one TM1300 multiplex: input source and multiplexer mode, tuner
 * parameters, the input and output program trees, the PID filter table and the CA/BAT/NIT/SDT
 * flags. A TM1300MuxInfoBean supplies the values, both once through displayValues and later
 * through property change events, and the panel reads only the first MuxOutInfo of that bean. User
 * actions either go straight to the bean's TM1300ContentBeanProducer (input, tuner and SI calls)
 * or are handed to MuxOutInfoHandle, BackupMgr4Tm1300 and the listener classes, which call back
 * into this panel's getters and setters. The widgets must exist before the bean constructor runs,
 * because initListener and displayValues dereference them immediately.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Agent1300TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.MultiplexerCboListener;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.RefreshInInfoListener;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Registers itself as item, action and property-change listener on its own widgets and bean, so
 * the handler methods below dispatch on the event source or action command.
 */
public class TM1300MuxInfoPane extends MuxInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Input-tree channel nodes: index 0 holds the ASI node and is always created, index 1 holds
	 * the Tuner node and is created only when the tuner type is non-zero.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	/**
	 * Only the label column is read, to name the two input channel nodes in displayValues.
	 */
	private String[][] channel_sourcetype = { { "0", "ASI" }, { "1", "Tuner" } };

	/**
	 * Created at the end of initListener; the apply, refresh and Remove CA handlers delegate to
	 * it, so those events need initListener to have run.
	 */
	private MuxOutInfoHandleIF muxOutInfoHandleIF = null;

	private TM1300MuxInfoBean muxInfoBean = null;

	private TM1300TunerInputInfoPane inputInfoPane;
	private JComboBox jcbInputSource;
	private JComboBox jcbMultiplexer;

	private JButton jbInputSubmit;
	private JButton jbInputRefresh;

	private JCheckBox jcbInsertBAT;
	private JCheckBox jcbInsertNIT;
	private JCheckBox jcbInsertSDT;

	/**
	 * Turns an output channel number into the name of its node in the output tree;
	 * addOutProgramToTree matches existing nodes against this name.
	 */
	private Agent1300TMChannelPNMapping channelMapping = new Agent1300TMChannelPNMapping();

	public TM1300MuxInfoPane() {

	}

	/**
	 * Links the bean back to this panel, wires the listeners and then fills the widgets; listeners
	 * are attached first, so the setters called by displayValues already fire this panel's item
	 * handler.
	 */
	public TM1300MuxInfoPane(TM1300MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		muxInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * The same AddProgram4Mux instance serves both the Add button and mouse events on the input
	 * tree, so adding can be triggered from either place.
	 */
	private void initListener() {
		jcbInputSource.addItemListener(this);
		MultiplexerCboListener multiplexerCboListener = new MultiplexerCboListener(this);
		jcbMultiplexer.addItemListener(multiplexerCboListener);

		jbInputSubmit.addActionListener(this);
		RefreshInInfoListener refreshInfoListener = new RefreshInInfoListener(this);
		jbInputRefresh.addActionListener(refreshInfoListener);
		
		
		// tuner submit and refresh button
		inputInfoPane.getApplyButton().addActionListener(this);
		inputInfoPane.getRefreshButton().addActionListener(this);

		AddProgramInfo addProgramListener = new AddProgram4Mux(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);
		RemoveProgramInfo removeProgramListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeProgramListener);

		jcbDelCa.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);

		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

		// After this, any "inProgramInfos" or "muxOutInfos" change fired by the bean redraws the
		// matching part of the panel through propertyChange.
		muxInfoBean.addPropertyChangeListener(this);

		EditMuxOutProgram editProgramListener = new EditMuxOutProgram(this);
		jbEditProgram.addActionListener(editProgramListener);

		muxOutInfoHandleIF = new MuxOutInfoHandle(this);

	}

	/**
	 * Builds the input channel nodes, hands the PID filter pane its source list, then copies
	 * input, multiplexer, TS ID, program and flag values from the bean, all from MuxOutInfo index
	 * 0.
	 */
	private void displayValues() {
		String[][] source = null;
		channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
		// Tuner type 0 means no Tuner channel node is made and the filter pane only offers ASI,
		// whose channel code is "1".
		if (getTunerType() == 0) {
			source = new String[][] { { "1", "ASI" } };

		} else {
			channelNodes[1] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
			source = new String[][] { { "1", "ASI" }, { "0", "Tuner" } };
		}
		// The codes here match getInputSource and the channel switch in setInProgramInfos: "1" is
		// ASI and "0" is Tuner.
		pidFilterTablePane.setSource(source);
		
		inputInfoPane.setInputType(getTunerType());
		setInputSource(muxInfoBean.getInputSource());
		setMultiplexer(muxInfoBean.getMultiplexer());
		setTsId(muxInfoBean.getTsId());

		setInProgramInfos(muxInfoBean.getInProgramInfos());
		// The bean's mux-out list must hold at least one element, or get(0) throws.
		MuxOutInfo muxOutInfo = (MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0);
		setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		setDelCa(muxOutInfo.getDelCa());
		setInsertNIT(muxOutInfo.getTransNit());
		setInsetBAT(muxOutInfo.getTransBat());
		setInsertSDT(muxOutInfo.getTransSdt());

	}

	/**
	 * Picks the tuner card by tuner type and fills it from the bean's matching tuner info; type 0
	 * and any unlisted type show the "no exist" card with no values.
	 */
	private void displayTunerValues() {
		switch (getTunerType()) {
		case 0:
			inputInfoPane.showTunerUi("no exist");
			break;
		case 1:
			inputInfoPane.showTunerUi("card with tunerS pane");
			inputInfoPane.setTunerSInfos(muxInfoBean.getTunerSInputInfo());
			break;	

		case 2:
			inputInfoPane.showTunerUi("card with tunerC pane");
			inputInfoPane.setTunerCInfos(muxInfoBean.getTunerCInputInfo());
			break;

		case 3:
			inputInfoPane.showTunerUi("card with tunerT pane");
			inputInfoPane.setTunerTInfos(muxInfoBean.getTunerTInputInfo());
			break;
		case 65541:
			inputInfoPane.showTunerUi("card with tunerS2 samsung pane");
			inputInfoPane.setTunerS2SamsungInfos(muxInfoBean.getTunerS2SamsungInputInfo());
			break;
		default:
			inputInfoPane.showTunerUi("no exist");
			break;
		}
	}

	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}


	private int getTunerType() {
		return muxInfoBean.getTunerType();
	}

	/**
	 * Only device type 1801 reacts; for every other device type the tuner pane is left as it is.
	 */
	private void setWhichTunerPaneVisible(int deviceType) {
		switch (deviceType) {
		case 1801:
			displayTunerValues();
			break;
		}
	}

	/**
	 * Despite the name it hides the tuner parameters by showing the "no exist" card, and again
	 * only for device type 1801.
	 */
	private void setTunerInfoEditable(int deviceType) {
		switch (deviceType) {
		case 1801:
			inputInfoPane.showTunerUi("no exist");
			break;
		}
	}

	/**
	 * Maps the combo text to the device code: "Tuner" gives 0, "ASI" gives 1, "ASI+Tuner" gives 4
	 * and any other text gives -1; the strings must match the items added in
	 * buildInputSourceInfoUI.
	 */
	public int getInputSource() {
		String s = (String) jcbInputSource.getSelectedItem();
		if (s.equals("Tuner")) {
			return 0;
		} else if (s.equals("ASI")) {
			return 1;
		} else if (s.equals("ASI+Tuner")) {
			return 4;
		} else {
			return -1;
		}

	}

	/**
	 * With a tuner present, codes 0, 1 and 4 select the matching item and adjust the multiplexer
	 * and tuner pane; any other code leaves the combo untouched. Selecting a different item also
	 * fires itemStateChanged, which repeats the same adjustments.
	 */
	public void setInputSource(int inputSource) {
		if (getTunerType() != 0) {
			
			switch (inputSource) {
			case 0:
				jcbInputSource.setSelectedItem("Tuner");
				jcbMultiplexer.setEnabled(true);
				setWhichTunerPaneVisible(getDeviceType());
				break;

			case 1:
				jcbInputSource.setSelectedItem("ASI");
				jcbMultiplexer.setEnabled(true);
				setTunerInfoEditable(getDeviceType());
				break;
			// ASI+Tuner needs multiplexing, so the multiplexer is forced to "Enabled" and locked
			// until another source is chosen.
			case 4:
				jcbInputSource.setSelectedItem("ASI+Tuner");
				jcbMultiplexer.setSelectedItem("Enabled");
				jcbMultiplexer.setEnabled(false);
				setWhichTunerPaneVisible(getDeviceType());
				break;
			}

		} else {

			// Without a tuner the combo is cut down to the single "ASI" item, so later
			// getInputSource calls can only return 1.
			jcbInputSource.removeAllItems();
			jcbInputSource.addItem("ASI");		
			inputInfoPane.showTunerUi("no exist");

		}

	}

	/**
	 * Bean code 0 selects "Enabled"; every other code selects "Disabled". Because ASI+Tuner is
	 * only allowed with multiplexing on, a disabled multiplexer moves that source back to ASI, for
	 * example setMultiplexer(1) while "ASI+Tuner" is shown leaves "ASI" selected.
	 */
	public void setMultiplexer(int multiplexer) {
		switch (multiplexer) {
		case 0:
			jcbMultiplexer.setSelectedItem("Enabled");
			break;
		case 1:
			jcbMultiplexer.setSelectedItem("Disabled");
			if (jcbInputSource.getSelectedItem().equals("ASI+Tuner")) {
				jcbInputSource.setSelectedItem("ASI");
			}
			break;
		default:
			jcbMultiplexer.setSelectedItem("Disabled");
			if (jcbInputSource.getSelectedItem().equals("ASI+Tuner")) {
				jcbInputSource.setSelectedItem("ASI");
			}
			break;
		}
	}

	/**
	 * Returns the submit codes 4369 for "Enabled" and 4112 for anything else, the same two values
	 * buttonStateChangeBy tests; they differ from the 0 and non-zero codes setMultiplexer accepts.
	 */
	public int getMultiplexer() {
		if (jcbMultiplexer.getSelectedItem().toString().equals("Enabled"))
			return 4369;
		else
			return 4112;
	}

	public TM1300MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * Rebuilds the input tree from scratch: each program goes under its channel node, with "PN:"
	 * and "PMT_PID:" leaves built from the original program number and PMT PID.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		clearTsInTree();
		int size = inProgramInfos.size();
		DefaultMutableTreeNode snNode;
		for (int i = 0; i < size; i++) {
			programInfo = inProgramInfos.get(i);

			int channel = programInfo.getChannel();
			// An empty service name is replaced with "TV" on the bean object itself, so the change
			// is also seen by anyone else holding the list.
			if ("".equals(programInfo.getService_name()))
				programInfo.setService_name("TV");

			snNode = null;
			// Channel 0 is the Tuner input and goes under channelNodes[1]; channel 1 is ASI and
			// goes under channelNodes[0].
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			default:
				break;
			}

			int old_pn = programInfo.getOld_programNumber();
			int old_pmt_pid = programInfo.getOld_pmt_pid();
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);
		}

		updateInTreeUi();

	}

	/**
	 * Events with no name or no source are ignored; the source is cast to TM1300MuxInfoBean, so
	 * only that bean type may fire these two property names.
	 */
	public void propertyChange(PropertyChangeEvent e) {

		String propertyName = e.getPropertyName();
		Object o = e.getSource();
		if (propertyName == null || o == null) {
			return;
		}

		if ("inProgramInfos".equals(propertyName)) {
			setInProgramInfos(((TM1300MuxInfoBean) o).getInProgramInfos());
		} else if ("muxOutInfos".equals(propertyName)) {

			// A mux-out change reloads the TS ID, output programs and all four flags, always from
			// MuxOutInfo index 0.
			setTsId(((TM1300MuxInfoBean) o).getTsId());			
			setMuxOutChnProgramInfo(((MuxOutInfo) ((TM1300MuxInfoBean) o).getMuxOutInfos().get(0))
					.getMuxOutChnProgramInfo());
			
			setDelCa(((MuxOutInfo) ((TM1300MuxInfoBean) o).getMuxOutInfos().get(0)).getDelCa());
			setInsertNIT(((MuxOutInfo) ((TM1300MuxInfoBean) o).getMuxOutInfos().get(0)).getTransNit());
			setInsetBAT(((MuxOutInfo) ((TM1300MuxInfoBean) o).getMuxOutInfos().get(0)).getTransBat());
			setInsertSDT(((MuxOutInfo) ((TM1300MuxInfoBean) o).getMuxOutInfos().get(0)).getTransSdt());

		}

	}

	/**
	 * Stores the channel info in the inherited field that updateFilterPid2UI and handleEditSiEvent
	 * later read, then passes it to the filter table and redraws the output tree.
	 */
	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * Apply, Refresh, Load and Save are matched by source identity and return at once; the
	 * remaining events are matched by action command, and only their result string reaches
	 * setResult.
	 */
	public void actionPerformed(ActionEvent e) {

		TM1300ContentBeanProducer producer = null;
		if (muxInfoBean != null) {
			producer = (TM1300ContentBeanProducer) muxInfoBean.getProducer();
		}

		Object o = e.getSource();
		if (o == jbApply) {
			muxOutInfoHandleIF.muxAction();
			return;
		} else if (o == jbRefresh) {
			muxOutInfoHandleIF.refreshAction();
			return;
		} else if (o == jbLoad) {
			BackupMgr4Tm1300.getInstance().loadFile(this, muxInfoBean.getProducer());
			return;
		} else if (o == jbSave) {
			BackupMgr4Tm1300.getInstance().saveFile(this, muxInfoBean.getProducer());
			return;
		}
		// The input Apply button carries the command "submit"; the input Refresh button is handled
		// by RefreshInInfoListener and does not come through here.
		String command = e.getActionCommand();
		String s = "";
		if (jbInputSubmit.getActionCommand().equals(command)) {
			s = producer.sinkInputInfo(getInputSource(), getMultiplexer());
		} else if ("tuner_apply".equals(command)) {
			s = sinkTunerInfo(producer);
		} else if ("tuner_refresh".equals(command)) {
			producer.refreshTunerInfo();
		}
		// A tuner refresh or an unmatched command leaves s as the empty string, so no dialog
		// appears.
		setResult(s);

	}

	/**
	 * Only the exact string "success" from the producer opens the confirmation dialog; any other
	 * result is silently ignored.
	 */
	private void setResult(String s) {
		if (s.equals("success")) {
			JOptionPane.showMessageDialog(this, "you hava submited successfully");
		}
	}

	/**
	 * Changing a combo selection fires a DESELECTED event for the old item and a SELECTED event
	 * for the new one; only SELECTED is acted on, so each change is handled once.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == jcbInputSource) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (getInputSource() == 0) {
					setWhichTunerPaneVisible(getDeviceType());
					jcbMultiplexer.setEnabled(true);
				} else if (getInputSource() == 4) {
					setWhichTunerPaneVisible(getDeviceType());
					jcbMultiplexer.setSelectedItem("Enabled");
					jcbMultiplexer.setEnabled(false);
				} else {
					setTunerInfoEditable(getDeviceType());
					jcbMultiplexer.setEnabled(true);
				}
			}
		} else if (e.getSource() == jcbDelCa) {
			muxOutInfoHandleIF.caItemChange();
		}
	}

	/**
	 * Sends the fields of the card matching the tuner type to the producer and returns its result
	 * string; an unlisted tuner type sends nothing and returns "".
	 */
	private String sinkTunerInfo(TM1300ContentBeanProducer producer) {
		String s = "";
		switch (getTunerType()) {
		case 0:
			s = "sucess";
			break;

		case 1:
			s = producer.sinkTunerSInfo(
					inputInfoPane.getSTunerIF(), 
					inputInfoPane.getSSymbolRate(), 
					inputInfoPane.getSLnbVoltage(), 
					inputInfoPane.getSLnb22KHz());
			break;

		case 2:
			s = producer.sinkTunerCInfo(
					inputInfoPane.getCConstellation(),
					inputInfoPane.getCCableFrequency(),
					inputInfoPane.getCCableSymbolRate());
			break;

		case 3:
			s = producer.sinkTunerTInfo(
					inputInfoPane.getTFrequency(),
					inputInfoPane.getTBandWidth());
			break;
		case 65541:
			s = producer.sinkTunerS2Info(
					inputInfoPane.getS2LnbFrequency(),
					inputInfoPane.getS2SatFrequency(),
					inputInfoPane.getS2SymbolRate(),
					inputInfoPane.getS2LnbVoltage(),
					inputInfoPane.getS2Lnb22KHz());
			break;

		}
		return s;
	}

	/**
	 * 4112, the "Disabled" code, disables adding, removing and applying output programs, and 4369
	 * enables them; any other value leaves the buttons as they are.
	 */
	public void buttonStateChangeBy(int multiplex) {
		if (multiplex == 4112) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbApply.setEnabled(false);

		} else if (multiplex == 4369) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbApply.setEnabled(true);
		}

	}

	/**
	 * Reads the output list from the bean's first MuxOutInfo instead of the muxOutChnProgramInfo
	 * field, so it reflects the bean even before setMuxOutChnProgramInfo has run.
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}

	public Agent1300TMChannelPNMapping getChannelMapping() {
		return channelMapping;
	}

	/**
	 * The center holds the input/tuner row above the mux row; the south button row comes from
	 * buildButtonPane in MuxInfoPane.
	 */
	protected void buildUI() {
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildCenterPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel topPane = buildTunerTopPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(topPane, c);

		JPanel muxPane = buildMuxPane();
		c.gridy = 1;
		pane.add(muxPane, c);

		return pane;
	}

	private JPanel buildMuxPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel topPane = buildTopPane();
		JPanel tsInfoPane = buildTSInfoPane();

		pane.add(topPane, BorderLayout.NORTH);
		pane.add(tsInfoPane, BorderLayout.CENTER);

		return pane;

	}

	private JPanel buildTunerTopPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel inputPane = buildInputInfoUI();

		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(inputPane, c);

		// The tuner pane is created here, so buildUI must have run before initListener and
		// displayValues use it.
		inputInfoPane = new TM1300TunerInputInfoPane();
		c.gridx = 1;
		pane.add(inputInfoPane, c);

		return pane;
	}

	@Override
	protected JPanel buildTopPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		// Label and checkbox texts come from languageSet, while the combo items below stay literal
		// because code compares them by text.
		jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(50, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTsId, c);

		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jtfTsId, c);

		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jcbDelCa, c);

		jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("TransBat"));
		jcbInsertBAT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jcbInsertBAT, c);

		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("TransNit"));
		// NIT and SDT start checked while BAT and Remove CA start unchecked; a -1 from the bean
		// keeps these defaults.
		jcbInsertNIT.setSelected(true);
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 4;
		c.gridy = 0;
		pane.add(jcbInsertNIT, c);

		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("TransSdt"));
		jcbInsertSDT.setSelected(true);
		jcbInsertSDT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 5;
		c.gridy = 0;
		pane.add(jcbInsertSDT, c);

		return pane;

	}

	@Override
	protected JPanel buildTSInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(250, 280));
		// Grid layout of the row: input tree in columns 0 to 3, option buttons in column 4, output
		// tree in columns 5 to 8 and the PID filter table in columns 9 to 13.
		c.gridwidth = 4;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jspTSInPane, c);

		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 280));
		c.gridwidth = 1;
		c.gridx = 4;
		c.gridy = 0;
		pane.add(optionPane, c);

		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(250, 280));
		c.gridwidth = 4;
		c.gridx = 5;
		c.gridy = 0;
		pane.add(outTSPane, c);

		// Built through the overridable factory below, which returns the TM1300
		// PidFilterTablePane.
		pidFilterTablePane = buildPidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(300, 280));
		c.gridwidth = 5;
		c.gridx = 9;
		c.gridy = 0;
		pane.add(pidFilterTablePane, c);

		return pane;
	}

	@Override
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new PidFilterTablePane();
	}

	private JPanel buildInputInfoUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel agentTMInputSourceInfoUi = buildInputSourceInfoUI();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(agentTMInputSourceInfoUi, c);

		JPanel inputButtonInfoUi = buildInputButtonInfoUI();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(inputButtonInfoUi, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}

	private JPanel buildInputSourceInfoUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);

		// Item order and text matter: getInputSource, setInputSource and setMultiplexer compare
		// these exact strings.
		jcbInputSource = new JComboBox();
		jcbInputSource.addItem("ASI");
		jcbInputSource.addItem("Tuner");
		jcbInputSource.addItem("ASI+Tuner");
		jcbInputSource.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jcbInputSource, c);

		JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMultiplexer, c);

		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setSelectedItem("Enabled");
		jcbMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jcbMultiplexer, c);

		return pane;
	}

	private JPanel buildInputButtonInfoUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jbInputSubmit = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed recognises this button by comparing the event command with this value.
		jbInputSubmit.setActionCommand("submit");
		jbInputSubmit.setToolTipText("Apply input setting to device");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbInputSubmit, c);

		jbInputRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbInputRefresh.setActionCommand("Refresh");
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jbInputRefresh, c);

		return pane;
	}

	public TM1300TunerInputInfoPane getInputInfoPane() {
		return inputInfoPane;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	public int getDelCa() {
		if (jcbDelCa.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * -1 means keep the current checkbox state; 0 clears it, 1 sets it and any other value is also
	 * ignored. The BAT, SDT and NIT setters below follow the same rule.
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
	 * Returns 1 or 0 rather than a boolean, matching the integer codes the setters accept.
	 */
	public int isInsertBAT() {
		if (jcbInsertBAT.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	public void setInsetBAT(int insertBat) {
		if (insertBat == -1) {
			return;
		}
		if (insertBat == 0) {
			jcbInsertBAT.setSelected(false);
		} else if (insertBat == 1) {
			jcbInsertBAT.setSelected(true);
		}
	}

	public int isInsertSDT() {
		if (jcbInsertSDT.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	public void setInsertSDT(int insertSdt) {
		if (insertSdt == -1) {
			return;
		}
		if (insertSdt == 0) {
			jcbInsertSDT.setSelected(false);
		} else if (insertSdt == 1) {
			jcbInsertSDT.setSelected(true);
		}
	}

	public int isInsertNIT() {
		if (jcbInsertNIT.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	public void setInsertNIT(int insertNit) {
		if (insertNit == -1) {
			return;
		}
		if (insertNit == 0) {
			jcbInsertNIT.setSelected(false);
		} else if (insertNit == 1) {
			jcbInsertNIT.setSelected(true);
		}
	}

	/**
	 * Drops every filter PID entry whose new PID is 0x1FFF, then hands the shortened list to the
	 * filter table.
	 */
	public void updateFilterPid2UI() {
		// Walking from the end keeps the indices still to be checked valid after a removal: with
		// three entries and index 1 matching, index 1 is removed and the loop goes on to index 0.
		for (int i = muxOutChnProgramInfo.getFilterPids().size() - 1; i >= 0; i--) {
			if (((AgentPIDInfoMapping) muxOutChnProgramInfo.getFilterPids().get(i)).getNew_pid() == 0x1FFF) {
				muxOutChnProgramInfo.getFilterPids().remove(i);
			}
		}
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	@Override
	public void handleEditSiEvent(ActionEvent e) {
		// Regenerates the output SI from the current output channel, programs and TS ID before
		// opening the editor, so the editor always starts from the panel's present state.
		TM1300ContentBeanProducer producer = (TM1300ContentBeanProducer) muxInfoBean.getProducer();
		// A TS ID field that is not a decimal integer makes Integer.parseInt throw
		// NumberFormatException before any SI is built.
		producer.generateSiOUT(muxOutChnProgramInfo.getOutChannel(), muxOutChnProgramInfo.getOutProgramInfos(),
				Integer.parseInt(getTsId()));
		SIModel siOut = producer.getSiOut(muxOutChnProgramInfo.getOutChannel());
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 12, muxOutChnProgramInfo.getOutProgramInfos());

		// The static button_status is read after the SiEditPane construction returns; only the
		// value 1 writes the decoded NIT back to the bean.
		if (SiEditPane.button_status == 1) {
			muxInfoBean.setNitActual(producer.decoderNitActual(siOut.getNita()));
		}
	}

	@Override
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) {
		// always returns 1
		boolean addChannelNode = true;// 是属于新增的频道节点
		int channel = outProgramInfo.getChannel();
		int newPn = outProgramInfo.getNew_programNumber();
		String channelNodeName = channelMapping.getChannelName(channel);

		// 判断是否需要增加 channel node
		for (int i = 0; i < outRootNode.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
			if (channelNodeName.equals(outChannelNode.getUserObject())) {
				addChannelNode = addChannelNode & false;
			} else {
				addChannelNode = addChannelNode & true;
			}
		}

		if (addChannelNode) {
			DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
			tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
		}

		// Reloading the model makes the tree show a newly inserted channel node before the program
		// node is placed under it.
		tsOutTreeModel.reload();

		// The program node, with a "PN:" leaf holding the new program number, is added under the
		// channel node whose name matches.
		for (int k = 0; k < outRootNode.getChildCount(); k++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(k);
			if (channelNodeName.equals(outChannelNode.getUserObject())) {
				DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
				tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

				DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
				serviceNameNode.add(pnNode);

			}
			// For each channel node the tree scrolls to its last child, so after the loop the view
			// ends at the last child of the last channel node.
			int childCount = outChannelNode.getChildCount();
			TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
			tsOutTree.scrollPathToVisible(path);

		}
		return 1;
	}

}
