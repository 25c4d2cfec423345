/*
 * Swing pane that shows and edits one multiplexer's input source, multiplexer switch, input and
 * output program trees and SDT table, taking its values from a TM3000MuxInfoBean. The constructor
 * builds the widgets, registers itself with the bean, attaches listeners and then fills the
 * widgets from the bean, in that order, because the later steps use widgets the build creates.
 * Later bean changes arrive through propertyChange and go to the same setters. Button and combo
 * events come back through actionPerformed and itemStateChanged and are passed to
 * InputSourceHandle, TunerInputInfoHandle, MuxProgramListener or BackupMgr4Tm3000. Layout, and
 * which widgets exist, depend on the device type read from the bean: 1811 gets its own top and
 * input panes, and every other type gets the other layout.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.Agent3000TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.InputSourceHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.MuxProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.TunerInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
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
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Extends MuxInfoPane; the inherited widgets used here (jbAdd, jbRemove, jbApply, the trees, the
 * check boxes and text fields) are either created by the build methods below or read through the
 * getters that the handler classes call.
 */
public class TM3000MuxInfoPane extends MuxInfoPane {
	private JButton btnApply;
	private JButton btnRefresh;

	private JButton jbSdtShow;
	private JButton jbSdtApply;

	private JButton jbPidDispose;
	/**
	 * Input-tree channel nodes indexed by channel number 0 to 3, the same index as the rows of
	 * channel_sourcetype; setInProgramInfos uses a program's channel as the index, so a slot that
	 * was never built stays null.
	 */
	private DefaultMutableTreeNode channelNodes[] = new DefaultMutableTreeNode[4];

	private JComboBox jcbInputSource;
	private JComboBox jcbMultiplexer;
	private JComboBox jcbMuxMainChannel;

	private JComboBox jcbPackageLength;


	private TM3000MuxInfoBean muxInfoBean;
	/**
	 * Row index equals the channel number, and column 1 is the label used for the matching
	 * input-tree channel node.
	 */
	private String[][] channel_sourcetype = { { "0", "Tuner" }, { "1", "ASI" }, { "2", "SPI" }, { "3", "DS3" } };

	private JTable SDTSetupTable;

	private TM3000TunerInputInfoPane tunerInputInfoPane;

	private MuxProgramListener muxProgramListener = null;

	private TunerInputInfoHandle tunerInputInfoHandle;
	private InputSourceHandle inputSourceHandle = null;

	/**
	 * Tuner input type cached from the bean in displayValue. It stays -1 until then, and
	 * setWhichTunerPaneVisible treats -1 and 0 by falling back to the device type.
	 */
	private int tunerType = -1;

	/**
	 * buildUI must run before setUI and initListener, because initListener attaches listeners to
	 * widgets that exist only after the build. displayValue runs last, so selecting combo items
	 * while filling already triggers itemStateChanged, which adjusts the multiplexer items and the
	 * buttons.
	 */
	public TM3000MuxInfoPane(TM3000MuxInfoBean muxInfoBean) {
		super(0);
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);
		initListener();
		displayValue();
	}
	
	/**
	 * Builds no widgets and sets no bean; only main uses it.
	 */
	public TM3000MuxInfoPane(){
		
	}

	/**
	 * Registers this pane and the handler objects as listeners. Each handler is built with this
	 * pane so it can read widgets back through the public getters. The device-type switch attaches
	 * listeners only to widgets that the matching build path creates: the PID filter and SDT
	 * buttons come from the non-1811 program area, and the CA checkbox from the 1811 top pane.
	 * Other types get neither group.
	 */
	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		tunerInputInfoHandle = new TunerInputInfoHandle(this);
		// The tuner pane's Apply and Refresh buttons reach actionPerformed, which matches them by
		// action command rather than by source.
		tunerInputInfoPane.getApply().addActionListener(this);
		tunerInputInfoPane.getRefresh().addActionListener(this);
		inputSourceHandle = new InputSourceHandle(this);
		jcbInputSource.addItemListener(this);
		jcbMultiplexer.addItemListener(this);
		btnApply.addActionListener(this);
		btnRefresh.addActionListener(this);
		AddProgram4Mux addProgramListener = new AddProgram4Mux(this);
		jbAdd.addActionListener(addProgramListener);
		// The mouse listener lets AddProgram4Mux react to clicks on the input tree as well as to
		// the Add button.
		tsInTree.addMouseListener(addProgramListener);
		RemoveProgram4Mux removeProgramListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeProgramListener);
		
		muxProgramListener = new MuxProgramListener(this);
		// jbApply goes straight to MuxProgramListener, so actionPerformed has no branch for it.
		jbApply.addActionListener(muxProgramListener);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

		// 通过设备型号确定是否需要对jbPidDispose进行监听activeListener
		switch (getDeviceType()) {
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			jbPidDispose.addActionListener(this);
			jbSdtShow.addActionListener(this);
			jbSdtApply.addActionListener(this);
			break;
		case 1811:
			jcbDelCa.addItemListener(this);
			jbEditProgram.addActionListener(this);
		}
	}

	/**
	 * Fills every widget from the bean once, at construction. A nonzero device type builds all
	 * four channel nodes and copies the four source rows. Type 0 builds only the ASI node, at
	 * index 1, and one ASI row. Input programs are set after the channel nodes exist, because
	 * setInProgramInfos hangs each program under channelNodes[channel]. Only the first MuxOutInfo
	 * is shown. Any exception is printed and the remaining steps are skipped, so later widgets
	 * keep their defaults.
	 */
	private void displayValue() {
		if (muxInfoBean == null) {
			return;
		}
		try {
			String[][] sources = null;
			int deviceType = getDeviceType();
			if (deviceType != 0) {

				buildInTreeNodeBy(4);

				sources = new String[4][2];
				// arraycopy copies the row references, so sources shares its inner arrays with
				// channel_sourcetype.
				System.arraycopy(channel_sourcetype, 0, sources, 0, sources.length);
			} else {

				channelNodes[1] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);

				sources = new String[][] { { "1", "ASI" } };
			}
			setInProgramInfos(muxInfoBean.getInProgramInfos());

			switch (deviceType) {
			case 1111:
			case 1112:
			case 1113:
			case 1114:
				setMXMainChannel(muxInfoBean.getMxMainChannel());
				break;
			case 1811:
				pidFilterTablePane.setSource(sources);
				break;
			}

			MuxOutInfo muxOutInfo = (MuxOutInfo) muxInfoBean.getMuxOutInfos().elementAt(0);
			displayMuxOutInfo(muxOutInfo);

			// tunerType is cached before setInputSource, because selecting Tuner or ASI+Tuner
			// calls setWhichTunerPaneVisible, which branches on it.
			tunerType = muxInfoBean.getTunerInputInfo().getInputType();

			setInputSource(muxInfoBean.getInputSource());
			// Called after setInputSource. A combined source has by then removed Disabled from the
			// multiplexer combo, and a request for Disabled is then ignored by the non-editable
			// combo.
			setMultiplexer(muxInfoBean.getMultiplexer());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies one MuxOutInfo, plus the bean's TS id and packet length, into the top pane. The
	 * packet length is masked to its lowest bit before display: 3 gives 1 and selects index 0
	 * ("188"), 4 gives 0 and selects index 1 ("204"), and -1 gives 1 and also shows 188. NIT, SDT,
	 * CA and valid bit rate are set only for 1811, whose top pane has those widgets.
	 */
	private void displayMuxOutInfo(MuxOutInfo muxOutInfo) {
		setTsId(muxInfoBean.getTsId());
		setOutBitRate(muxOutInfo.getOutBitRate());
		int packageLength = muxInfoBean.getPackageLength();
		packageLength &= 0x00000001;
		setPackageLength(packageLength);
		setInsetBAT(muxOutInfo.getTransBat());

		switch (getDeviceType()) {
		case 1811:
			setInsertNIT(muxOutInfo.getTransNit());
			setInsertSDT(muxOutInfo.getTransSdt());
			setDelCa(muxOutInfo.getDelCa());
			setOutValidBitRate(muxOutInfo.getOutValidBitRate());
			break;
		}

		// Comes last because it also replaces the output program list and the PID filter data.
		setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
	}

	/**
	 * give out the programDispose containing the editSI operations
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	/**
	 * Factory override so this pane's PID filter table is a NewPidFilterTablePane.
	 */
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new NewPidFilterTablePane();
	}

	public JTable getSDTSetupTable() {
		return SDTSetupTable;
	}

	/**
	 * Same result as isInsertBAT.
	 */
	public boolean insertBAT1() {
		return jcbInsertBAT.isSelected();
	}

	/**
	 * Pushes the current muxOutChnProgramInfo into the PID filter table; only 1811 uses that
	 * table, so for other types the call does nothing.
	 */
	public void updateFilterPid2UI() {
		if (getDeviceType() == 1811) {
			pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		return muxOutChnProgramInfo.getOutProgramInfos();
	}

	/**
	 * The inherited field is stored before anything else, because getOutProgramInfos and
	 * getFilterPids read it. After that the PID table is refreshed for 1811 and the output program
	 * list for every type.
	 */
	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		if (getDeviceType() == 1811) {
			pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * Schedules the tree edit on the Swing event thread and returns 1 at once, before the node
	 * exists. The first loop checks whether a child of outRootNode already carries the channel
	 * name that Agent3000TMChannelPNMapping gives for this program's channel, and appends a
	 * channel node if none does. The second loop adds a service node holding the ProgramListBean,
	 * with a "PN:<new number>" child, under the matching channel node. Errors are printed rather
	 * than thrown, since they occur after the caller has returned.
	 */
	protected int addOutProgramToTree(final DefaultMutableTreeNode outRootNode, final ProgramListBean outProgramInfo) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					boolean channelNodeNotExisted = true;

					int channel = outProgramInfo.getChannel();
					int newPn = outProgramInfo.getNew_programNumber();
					String channelNodeName = Agent3000TMChannelPNMapping.getInstance().getChannelName(channel);
					DefaultMutableTreeNode programNode;
					for (int i = 0; i < outRootNode.getChildCount(); i++) {
						programNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
						// The flag is cleared on a match, and &= true leaves it as it was, so
						// after the loop it is true only when no child has the channel name.
						if (channelNodeName.equals(programNode.getUserObject())) {
							channelNodeNotExisted &= false;
						} else {
							channelNodeNotExisted &= true;
						}
					}
					if (channelNodeNotExisted) {
						programNode = new DefaultMutableTreeNode(channelNodeName);
						tsOutTreeModel.insertNodeInto(programNode, outRootNode, outRootNode.getChildCount());
					}
					// Reloading the model makes the view pick up the appended channel node before
					// program nodes are inserted.
					tsOutTreeModel.reload();

					for (int i = 0; i < outRootNode.getChildCount(); i++) {
						DefaultMutableTreeNode tempNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
						if (channelNodeName.equals(tempNode.getUserObject())) {
							DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
							tsOutTreeModel.insertNodeInto(serviceNameNode, tempNode, tempNode.getChildCount());

							DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
							serviceNameNode.add(pnNode);
						}
						int rowCount = tempNode.getChildCount();
						// rowCount - 1 picks each channel node's last child; for the matching
						// channel this is the service node just inserted, and scrolling brings it
						// into view.
						TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(tempNode.getChildAt(rowCount - 1)));
						tsOutTree.scrollPathToVisible(path);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		return 1;
	}

	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}

	public TM3000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * Maps device codes 0 to 6 to combo labels. Codes 0 (Tuner) and 4 (ASI+Tuner) bring up tuner
	 * settings through setWhichTunerPaneVisible; the other codes call showTunerUi with "no exist".
	 * Any code outside 0 to 6 leaves the combo unchanged. A real change of selection also fires
	 * itemStateChanged.
	 */
	public void setInputSource(int inputSource) {
		switch (inputSource) {
		case 0x00000000:
			jcbInputSource.setSelectedItem("Tuner");
			setWhichTunerPaneVisible();
			break;
		case 0x00000001:
			jcbInputSource.setSelectedItem("ASI");
			tunerInputInfoPane.showTunerUi("no exist");
			break;
		case 0x00000002:
			jcbInputSource.setSelectedItem("SPI");
			tunerInputInfoPane.showTunerUi("no exist");
			break;
		case 0x00000003:
			jcbInputSource.setSelectedItem("DS3");
			tunerInputInfoPane.showTunerUi("no exist");
			break;
		case 0x00000004:
			jcbInputSource.setSelectedItem("ASI+Tuner");
			setWhichTunerPaneVisible();
			break;
		case 0x00000005:
			jcbInputSource.setSelectedItem("ASI+SPI");
			tunerInputInfoPane.showTunerUi("no exist");
			break;
		case 0x00000006:
			jcbInputSource.setSelectedItem("ASI+DS3");
			tunerInputInfoPane.showTunerUi("no exist");
			break;
		}
	}

	/**
	 * Inverse of setInputSource: each label returns its code, and anything not matched earlier,
	 * including ASI+DS3, returns 6. It throws NullPointerException if nothing is selected.
	 */
	public int getInputSource() {
		String selected = (String) jcbInputSource.getSelectedItem();
		if (selected.equals("Tuner")) {
			return 0x00000000;
		} else if (selected.equals("ASI")) {
			return 0x00000001;
		} else if (selected.equals("SPI")) {
			return 0x00000002;
		} else if (selected.equals("DS3")) {
			return 0x00000003;
		} else if (selected.equals("ASI+Tuner")) {
			return 0x00000004;
		} else if (selected.equals("ASI+SPI")) {
			return 0x00000005;
		} else {
			return 0x00000006;
		}
	}

	/**
	 * Only two codes come out: 0x00001111 for Enabled and 0x00001010 for anything else. These are
	 * exactly the values muxSwitchStateChange checks.
	 */
	public int getMultiplexer() {
		if (jcbMultiplexer.getSelectedItem().equals("Enabled")) {
			return 0x00001111;
		} else {
			return 0x00001010;
		}
	}

	/**
	 * ASI gives 1, and Others Channel or anything else gives 0. This combo is created only by the
	 * non-1811 input pane, and displayValue calls its setter only for types 1111 to 1114.
	 */
	public int getMXMainChannel() {
		Object mxMainChannel = jcbMuxMainChannel.getSelectedItem();
		if (mxMainChannel.equals("ASI")) {
			return 0x00000001;
		} else {
			return 0x00000000;
		}
	}

	/**
	 * Uses the bean's code: 0 selects Enabled and any other value selects Disabled. If Disabled
	 * was removed because a combined input source is selected, the request is ignored and Enabled
	 * stays selected.
	 */
	public void setMultiplexer(int multiplexer) {
		switch (multiplexer) {
		case 0x00000000:
			jcbMultiplexer.setSelectedItem("Enabled");
			break;
		default:
			jcbMultiplexer.setSelectedItem("Disabled");
		}
	}

	/**
	 * Values other than 0 and 1 leave the selection unchanged.
	 */
	public void setMXMainChannel(int mxMainChannel) {
		switch (mxMainChannel) {
		case 0x00000000:
			jcbMuxMainChannel.setSelectedItem("Others Channel");
			break;
		case 0x00000001:
			jcbMuxMainChannel.setSelectedItem("ASI");
			break;
		}
	}

	/**
	 * -1 means no value and leaves the field's text as it was.
	 */
	public void setOutBitRate(int outBitRate) {
		if (outBitRate == -1) {
			return;
		}
		jtfOutBitRate.setText(getBitRateString(outBitRate));
	}

	public void setOutValidBitRate(int outValidBitRate) {
		if (outValidBitRate == -1) {
			return;
		}
		jtfOutValidBitRate.setText(getBitRateString(outValidBitRate));
	}

	/**
	 * Divides by 1000.0 and formats the double with String.valueOf: 38000000 gives "38000.0" and
	 * 1500 gives "1.5".
	 */
	private String getBitRateString(int bitRate) {
		double kbps = bitRate / 1000.0;
		String text = String.valueOf(kbps);
		return text;
	}

	public boolean isDelCa() {
		return jcbDelCa.isSelected();
	}

	/**
	 * -1 leaves the box untouched, 0 clears it, 1 ticks it, and any other value is ignored.
	 * setInsetBAT, setInsertSDT and setInsertNIT follow the same rule.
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

	public boolean isInsertBAT() {
		return jcbInsertBAT.isSelected();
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

	public boolean isInsertSDT() {
		return jcbInsertSDT.isSelected();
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

	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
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
	 * -1 disables the combo. 0 selects index 1 ("204"), and any other value selects index 0
	 * ("188") and enables the combo. getPackageLength reads the enabled state to report -1 back.
	 */
	private void setPackageLength(int packageLength) {
		if (packageLength == -1) {
			jcbPackageLength.setEnabled(false);
		} else {
			switch (packageLength) {
			case 0x00000000:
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
	 * Inverse of setPackageLength: index 1 gives 0, index 0 gives 1 and a disabled combo gives -1,
	 * so 0 round-trips as 0 to index 1 to 0.
	 */
	public int getPackageLength() {
		if (jcbPackageLength.isEnabled()) {
			int index = jcbPackageLength.getSelectedIndex();
			if (index == 1) {
				return 0x00000000;
			} else {
				return 0x00000001;
			}
		} else {
			return -1;
		}
	}

	public int getTunerType() {
		return tunerType;
	}

	/**
	 * Branches are tried top to bottom and the first match wins. btnApply and btnRefresh are
	 * compared by source before the tuner buttons are compared by action command. The Apply call
	 * passes 0 to the input-source and tuner handlers.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		String command = e.getActionCommand();

		if (source == btnApply) {
			inputSourceHandle.applyInputSource(0);
		} else if (source == btnRefresh) {
			inputSourceHandle.refreshInputSource();
		} else if (tunerInputInfoPane.getApply().getActionCommand().equals(command)) {
			tunerInputInfoHandle.applyTunerInfo(0);
		} else if (tunerInputInfoPane.getRefresh().getActionCommand().equals(command)) {
			tunerInputInfoHandle.refreshTunerInfo();

		} else if (source == jbRefresh) {
			muxProgramListener.refreshProgramAction();

		} else if (source == jbEditProgram) {
			muxProgramListener.editProgramAction();

		} else if (source == jbPidDispose) {
			muxProgramListener.pidFilterAction();

		} else if (source == jbSdtShow) {
			muxProgramListener.showSDTAction();

		} else if (source == jbSdtApply) {
			muxProgramListener.applySDTAction();

		} else if (source == jbLoad) {
			// Load and Save hand this pane and the bean's producer to the BackupMgr4Tm3000
			// singleton.
			BackupMgr4Tm3000.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (source == jbSave) {
			BackupMgr4Tm3000.getInstance().saveFile(this, muxInfoBean.getProducer());
		}

	}

	/**
	 * Acts only on events from a TM3000MuxInfoBean with a non-null name. Each new value is cast to
	 * the type its property carries, so a value of another type throws ClassCastException.
	 * muxOutInfos shows only its first element, so an empty vector throws. Setting inputSource can
	 * fire itemStateChanged as well.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (source == null || propertyName == null) {
			return;
		}
		if (source instanceof TM3000MuxInfoBean) {
			if (propertyName.equals("inputSource")) {
				setInputSource(((Integer) newValue).intValue());
			} else if (propertyName.equals("multiplexer")) {
				setMultiplexer(((Integer) newValue).intValue());
			} else if ("tsId".equals(propertyName)) {
				setTsId(((Integer) newValue).intValue());
			} else if ("outputPackageLength".equals(propertyName)) {
				Integer packageLength = (Integer) newValue;
				// Unboxes, masks to the low bit and reboxes, as displayMuxOutInfo does: 5 becomes
				// 1 and shows 188.
				packageLength = packageLength & 0x00000001;
				setPackageLength(packageLength);
			} else if ("inProgramInfos".equals(propertyName)) {
				Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean>) newValue;
				setInProgramInfos(inputProgramInfos);
			} else if ("muxOutInfos".equals(propertyName)) {
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				displayMuxOutInfo(muxOutInfo);

			}
		}
	}

	/**
	 * Combo branches act only on SELECTED events, so the DESELECTED event that comes before each
	 * change is ignored. The multiplexer branch enables or disables the add, remove and apply
	 * buttons. The input-source branch removes Disabled from the multiplexer combo for combined
	 * sources 4, 5 and 6, so only Enabled can be chosen, and puts it back for single sources. The
	 * item-count checks stop it being removed or added twice.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();

		if (source == jcbMultiplexer) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				logger.info("ItemEvent instanceof JComboBox");
				int multiplexer = getMultiplexer();
				muxSwitchStateChange(multiplexer);
			}

		} else if (source == jcbInputSource) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				logger.info("inputSourceCbo has been changed");
				if (getInputSource() == 0x00000004 || getInputSource() == 0x00000005 || getInputSource() == 0x00000006) {
					if (jcbMultiplexer.getItemCount() >= 2) {
						// If Disabled was selected, removing it selects Enabled and fires a
						// SELECTED event on jcbMultiplexer, which turns the program buttons back
						// on through muxSwitchStateChange.
						jcbMultiplexer.removeItem("Disabled");
					}
				} else {
					// A count of 1 or less means only Enabled remains; Disabled is appended after
					// it, restoring the original order.
					if (jcbMultiplexer.getItemCount() <= 1) {
						jcbMultiplexer.addItem("Disabled");
					}
				}
				// The tuner settings are shown only for Tuner and ASI+Tuner.
				if (getInputSource() == 0x00000000 || getInputSource() == 0x00000004) {
					setWhichTunerPaneVisible();
				} else {
					tunerInputInfoPane.showTunerUi("no exist");
				}
			}
		} else if (source == jcbDelCa) {
			// Unlike the combos, the CA checkbox passes every state change, ticking and clearing,
			// to MuxProgramListener.
			muxProgramListener.caItemChange();
		}
	}

	/**
	 * Reached through EventDelegate from the Edit SI button. Opens SiEditPane on the main frame
	 * with the producer's input SI models and the output SI model for the first MuxOutInfo's
	 * channel, passing 2 for device type 1811 and 1 otherwise. Right after the constructor returns
	 * it reads the static SiEditPane.button_status. When that is 1, the output NIT actual is
	 * decoded back into the bean and the output program view is rebuilt.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = (MuxOutInfo) muxInfoBean.getMuxOutInfos().elementAt(0);

		SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());
		int deviceType = getDeviceType();

		switch (deviceType) {
		case 1811:
			new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 2, muxOutInfo);
			break;
		default:
			new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 1, muxOutInfo);
		}
		if (SiEditPane.button_status == 1) {
			muxInfoBean.setNitActual(producer.decoderNitActual(siOut.getNita()));
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}

	/**
	 * Standalone launcher that shows a pane made by the no-argument constructor, with a
	 * PropertySet created first.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM3000MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Picks which tuner parameter set to refresh and display from tunerType. 65541 and 101 both
	 * refresh the S2 data but use different display methods, and 1, 2 and 3 use the S, C and T
	 * methods. For -1 or 0 the device type decides: 1111 and 1112 use S, 1113 uses C and 1114 uses
	 * T. Each branch calls the producer's refresh before reading the bean's values. Any other
	 * combination changes nothing, including the visibility of the tuner buttons.
	 */
	private void setWhichTunerPaneVisible() {
		AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
		if (tunerType == 65541) {
			producer.refreshTuner_S2Info();
			tunerInputInfoPane.displayTunerS2SamsungValues(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
			tunerInputInfoPane.getApply().setVisible(true);
			tunerInputInfoPane.getRefresh().setVisible(true);
		} else if (tunerType == 1) {
			producer.refreshTunerSInfo();
			tunerInputInfoPane.displayTunerSValues(muxInfoBean.getTunerInputInfo().getTunerSInfo());
			tunerInputInfoPane.getApply().setVisible(true);
			tunerInputInfoPane.getRefresh().setVisible(true);
		} else if (tunerType == 2) {
			producer.refreshTunerCInfo();
			tunerInputInfoPane.displayTunerCValues(muxInfoBean.getTunerInputInfo().getTunerCInfo());
			tunerInputInfoPane.getApply().setVisible(true);
			tunerInputInfoPane.getRefresh().setVisible(true);
		} else if (tunerType == 3) {
			producer.refreshTunerTInfo();
			tunerInputInfoPane.displayTunerTValues(muxInfoBean.getTunerInputInfo().getTunerTInfo());
			tunerInputInfoPane.getApply().setVisible(true);
			tunerInputInfoPane.getRefresh().setVisible(true);
		} else if (tunerType == 101) {
			producer.refreshTuner_S2Info();
			tunerInputInfoPane.displayTunerSNewValues(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
			tunerInputInfoPane.getApply().setVisible(true);
			tunerInputInfoPane.getRefresh().setVisible(true);
		} else if (tunerType == -1 || tunerType == 0) {
			switch (getDeviceType()) {
			case 1111:
				producer.refreshTunerSInfo();
				tunerInputInfoPane.displayTunerSValues(muxInfoBean.getTunerInputInfo().getTunerSInfo());
				tunerInputInfoPane.getApply().setVisible(true);
				tunerInputInfoPane.getRefresh().setVisible(true);
				break;
			case 1112:
				producer.refreshTunerSInfo();
				tunerInputInfoPane.displayTunerSValues(muxInfoBean.getTunerInputInfo().getTunerSInfo());
				tunerInputInfoPane.getApply().setVisible(true);
				tunerInputInfoPane.getRefresh().setVisible(true);
				break;
			case 1113:
				producer.refreshTunerCInfo();
				tunerInputInfoPane.displayTunerCValues(muxInfoBean.getTunerInputInfo().getTunerCInfo());
				tunerInputInfoPane.getApply().setVisible(true);
				tunerInputInfoPane.getRefresh().setVisible(true);
				break;
			case 1114:
				producer.refreshTunerTInfo();
				tunerInputInfoPane.displayTunerTValues(muxInfoBean.getTunerInputInfo().getTunerTInfo());
				tunerInputInfoPane.getApply().setVisible(true);
				tunerInputInfoPane.getRefresh().setVisible(true);
				break;
			}
		}
	}

	/**
	 * Returns the bean's stored code, which can differ from getInputSource because that method
	 * reads the combo.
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

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return muxOutChnProgramInfo.getFilterPids();
	}

	/**
	 * 0x00001010 turns the add, remove and apply buttons off, 0x00001111 turns them on, and any
	 * other code changes nothing.
	 */
	private void muxSwitchStateChange(int multiplex) {
		if (multiplex == 0x00001010) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbApply.setEnabled(false);

		} else if (multiplex == 0x00001111) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbApply.setEnabled(true);

		}
	}

	/**
	 * Clears the input tree and adds one node per program under channelNodes[channel], with PN and
	 * PID children built from the old program number and old PMT PID. For example, channel 1 with
	 * PN 101 and PMT PID 256 gives "PN:101" and "PID:256" under the ASI node. Channels outside 0
	 * to 3 leave snNode null. Any exception stops the loop, prints the trace and returns without
	 * calling updateInTreeUi.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		logger.info("set 3000TM In ProgramInfos");
		clearTsInTree();
		try {
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int channel = inProgramInfo.getChannel();
				DefaultMutableTreeNode snNode = null;
				switch (channel) {
				case 0x00000000:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);
					break;
				case 0x00000001:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);
					break;
				case 0x00000002:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);
					break;
				case 0x00000003:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);
					break;
				}
				int oldPn = inProgramInfo.getOld_programNumber();
				int oldPmtPid = inProgramInfo.getOld_pmt_pid();
				tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
				tsInTreeModel.addInProgramNode(snNode, "PID:" + oldPmtPid);				
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		this.updateInTreeUi();
	}

	/**
	 * count must not exceed 4, the length of both channelNodes and channel_sourcetype; node i gets
	 * the label in row i.
	 */
	protected void buildInTreeNodeBy(int count) {
		for (int i = 0; i < count; i++) {
			channelNodes[i] = tsInTreeModel.addInChannelNode(channel_sourcetype[i][1]);
		}
	}

	/**
	 * Both branches put the center pane in the middle. Only 1811 adds a south button pane from
	 * buildButtonPane; other types get their Apply, Refresh, Load and Save buttons from
	 * buildBottomPane1 inside the program area.
	 */
	protected void buildUI() {

		if (getDeviceType() == 1811) {
			this.setLayout(new BorderLayout());
			JPanel centerPane = buildCenterPane();
			JPanel buttonPane = buildButtonPane();
			this.add(centerPane, BorderLayout.CENTER);
			this.add(buttonPane, BorderLayout.SOUTH);
		} else {
			this.setLayout(new BorderLayout());
			JPanel centerPane = buildCenterPane();
			this.add(centerPane, BorderLayout.CENTER);
		}

	}

	/**
	 * Tuner and input controls go north and the multiplexer pane west. BorderLayout sizes children
	 * from their preferred sizes, so these setSize values are replaced when the pane is laid out.
	 */
	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JPanel topPane = buildTunerTopPane();
		topPane.setSize(new Dimension(980, 260));
		pane.add(topPane, BorderLayout.NORTH);
		JPanel muxPane = null;
		if (getDeviceType() == 1811) {
			muxPane = buildMuxPane1();
		} else {
			muxPane = buildMuxPane();
		}
		muxPane.setSize(new Dimension(980, 260));
		pane.add(muxPane, BorderLayout.WEST);
		return pane;
	}

	/**
	 * The first buildTopPane result is hidden. buildTSAnalyse calls buildTopPane again through
	 * oldbuildTSInfoPane, which reassigns jcbInsertBAT, jcbPackageLength, jtfTsId and
	 * jtfOutBitRate, so those fields end up pointing at the second, visible copy.
	 */
	private JPanel buildMuxPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel top1 = buildTopPane();
		top1.setVisible(false);
		JPanel tsInfoPane = buildTSAnalyse();
		pane.add(top1, BorderLayout.NORTH);
		pane.add(tsInfoPane, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * The 1811 layout uses the inherited buildTSInfoPane for the program area, so the SDT table,
	 * the SDT buttons and buildBottomPane1's buttons are not created for that type.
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
	 * Input pane for 1811. Unlike oldInputSatusPane it has no MUX Main Channel combo, so
	 * jcbMuxMainChannel stays null for that type. The empty label in row 1 keeps a blank row
	 * between the two combos.
	 */
	private JPanel newInputSatusPanel() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);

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
		JLabel tempLabel = new JLabel();
		tempLabel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tempLabel, c);
		JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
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

	private JPanel buildTSAnalyse() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JScrollPane programManageUi = buildProgramManageUI();
		JPanel outputInfoUi = buildNewSDTInfoPane();
		// Program management goes on the left and SDT settings on the right, with the divider
		// starting 650 pixels from the left edge.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(programManageUi);
		splitPane.setRightComponent(outputInfoUi);
		splitPane.setDividerLocation(650);
		splitPane.setPreferredSize(new Dimension(1000, 260));
		// Provide minimum sizes for the two components in the split pane
		splitPane.setOneTouchExpandable(true);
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
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("SDT Setting")));
		return pane;
	}

	/**
	 * The table always gets a fresh Sdt2TableModel; displaySDTInfo later casts back to this type,
	 * and initSDTTableSize expects at least six columns.
	 */
	private JScrollPane buildNewSDTTable() {
		Sdt2TableModel tableModel = new Sdt2TableModel();
		SDTSetupTable = new JTable();
		SDTSetupTable.setModel(tableModel);
		initSDTTableSize(SDTSetupTable);
		JScrollPane sdtTableView = new JScrollPane(SDTSetupTable);
		return sdtTableView;
	}

	/**
	 * Replaces all rows with the given programs. SDTSetupTable is created only in the non-1811
	 * layout, so this is usable only for those types.
	 */
	public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos) {
		Sdt2TableModel tableModel = (Sdt2TableModel) SDTSetupTable.getModel();
		tableModel.clear();
		tableModel.addSDTInfos(outProgramInfos);
		updateUI();
	}

	/**
	 * Gives columns 0 to 5 a minimum width of 50 pixels so the split pane cannot squeeze them to
	 * nothing.
	 */
	private void initSDTTableSize(JTable table) {
		TableColumn index = table.getColumnModel().getColumn(0);
		index.setMinWidth(50);
		TableColumn inputChannel = table.getColumnModel().getColumn(1);
		inputChannel.setMinWidth(50);
		TableColumn old_programNumber = table.getColumnModel().getColumn(2);
		old_programNumber.setMinWidth(50);
		TableColumn new_programNumber = table.getColumnModel().getColumn(3);
		new_programNumber.setMinWidth(50);
		TableColumn service_name = table.getColumnModel().getColumn(4);
		service_name.setMinWidth(50);
		TableColumn service_provider = table.getColumnModel().getColumn(5);
		service_provider.setMinWidth(50);
	}

	/**
	 * The action commands are set, but actionPerformed matches these two buttons by source.
	 */
	private JPanel buildSDTButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jbSdtShow = new JButton(languageSet.getLanProperty("Show SDT"));
		jbSdtShow.setActionCommand("sdtShow");
		jbSdtShow.setToolTipText("show SDT Infos");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbSdtShow, c);

		jbSdtApply = new JButton(languageSet.getLanProperty("Apply"));
		jbSdtApply.setActionCommand("sdtApply");
		jbSdtApply.setToolTipText("apply data to device");
		c.gridx = 1;
		pane.add(jbSdtApply, c);
		return pane;
	}

	private JScrollPane buildProgramManageUI() {
		JPanel pane = new JPanel();
		JPanel programSelectUi = oldbuildTSInfoPane();
		pane.add(programSelectUi);
		JScrollPane sp1 = new JScrollPane(pane);
		return sp1;
	}

	/**
	 * Input tree west, option buttons center and output tree east, between the top settings and
	 * the bottom button row. This method also triggers the second buildTopPane call described at
	 * buildMuxPane.
	 */
	protected JPanel oldbuildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel topPane = buildTopPane();
		topPane.setPreferredSize(new Dimension(600, 100));
		pane.add(topPane, BorderLayout.NORTH);
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(240, 320));
		pane.add(jspTSInPane, BorderLayout.WEST);
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 320));
		pane.add(optionPane, BorderLayout.CENTER);
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(240, 320));
		pane.add(outTSPane, BorderLayout.EAST);
		JPanel sdtPane = buildBottomPane1();
		sdtPane.setPreferredSize(new Dimension(500, 100));
		pane.add(sdtPane, BorderLayout.SOUTH);
		  

		return pane;
	}

	/**
	 * Lays out Edit SI, Apply, Refresh, Load, Save and Pid Filter on a grid. Edit SI is wired
	 * through EventDelegate, which is given the method name "handleEditSiEvent" as a string, and
	 * the others are wired in initListener.
	 */
	private JPanel buildBottomPane1() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel lab = new JLabel();
		c.gridx = 6;
		c.gridy = 1;
		pane.add(lab, c);
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
		c.gridx = 7;
		c.gridy = 1;
		pane.add(jbEditSi, c);
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jbApply, c);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		c.gridx = 2;
		c.gridy = 2;
		pane.add(jbRefresh, c);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		c.gridx = 4;
		c.gridy = 2;
		pane.add(jbLoad, c);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		c.gridx = 6;
		c.gridy = 2;
		pane.add(jbSave, c);
		jbPidDispose = new JButton(languageSet.getLanProperty("Pid Filter"));
		jbPidDispose.setActionCommand("Process");
		c.gridx = 7;
		c.gridy = 2;
		pane.add(jbPidDispose, c);
		return pane;
	}

	/**
	 * Input pane for the non-1811 types. It adds the MUX Main Channel combo in row 3 and leaves
	 * row 1 empty.
	 */
	private JPanel oldInputSatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);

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
		JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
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
		JLabel jlMuxMainChannel = new JLabel(languageSet.getLanProperty("MUX Main Channel"), JLabel.LEFT);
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
	 * The three parts sit in grid columns 0, 2 and 3, with column 1 left empty. tunerInputInfoPane
	 * is created here with the bean's tuner info and the device type, and initListener later
	 * attaches listeners to its buttons.
	 */
	private JPanel buildTunerTopPane() {
		int deviceType = getDeviceType();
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
		tunerInputInfoPane = new TM3000TunerInputInfoPane(muxInfoBean.getTunerInputInfo(), deviceType);
		c.gridx = 3;
		c.gridy = 0;
		pane.add(tunerInputInfoPane, c);
		return pane;
	}

	private JPanel buildInputInfoUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		JPanel inputSourceInfoUi = buildInputSourcePane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(inputSourceInfoUi, c);
		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	/**
	 * jcbInputSource and jcbMultiplexer are created here, in whichever input pane the device type
	 * selects.
	 */
	private JPanel buildInputSourcePane() {
		JPanel pane = new JPanel();

		if (getDeviceType() == 1811) {
			JPanel newInputPane = newInputSatusPanel();
			pane.add(newInputPane);
		} else {
			JPanel oldInputPane = oldInputSatusPane();
			pane.add(oldInputPane);
		}

		return pane;
	}

	/**
	 * The action commands "btnApply" and "btnRefresh" are set, but actionPerformed matches these
	 * buttons by source.
	 */
	private JPanel buildBtnPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		btnApply = new JButton(languageSet.getLanProperty("Apply"));
		btnApply.setSize(80, 20);
		btnApply.setActionCommand("btnApply");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(btnApply, c);

		btnRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		btnRefresh.setSize(80, 20);
		btnRefresh.setActionCommand("btnRefresh");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(btnRefresh, c);

		return pane;
	}

	/**
	 * Picks the top pane by device type; each call creates fresh widgets and reassigns the shared
	 * fields.
	 */
	protected JPanel buildTopPane() {
		JPanel pane = new JPanel();
		if (getDeviceType() == 1811) {
			JPanel newPane = buildNewTopPane();
			pane.add(newPane);
		} else {
			JPanel oldPane = buildOldTopPane();
			pane.add(oldPane);
		}
		return pane;
	}

	/**
	 * Non-1811 top pane: BAT checkbox, packet size, read-only TS id and total bit rate, with blank
	 * labels as spacers in column 0.
	 */
	private JPanel buildOldTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(60, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(temp, c);

		JLabel temp1 = new JLabel("   ");
		temp.setPreferredSize(new Dimension(60, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(temp1, c);

		jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jcbInsertBAT, c);

		JLabel temp6 = new JLabel("   ");
		temp.setPreferredSize(new Dimension(40, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 1;
		pane.add(temp6, c);

		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 1;
		pane.add(jlPackageLength, c);
		jcbPackageLength = new JComboBox();
		jcbPackageLength.addItem("188");
		jcbPackageLength.addItem("204");
		jcbPackageLength.setPreferredSize(new Dimension(100, 20));
		c.gridx = 4;
		pane.add(jcbPackageLength, c);

		JLabel temp2 = new JLabel("   ");
		temp.setPreferredSize(new Dimension(60, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(temp2, c);
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"));

		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jlTsId, c);
		// TS id is read-only in this layout; the 1811 layout uses an editable JNumberField
		// instead.
		jtfTsId = new JTextField();
		jtfTsId.setEditable(false);
		jtfTsId.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfTsId, c);

		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") + "(Kbps) ");

		c.gridx = 3;
		c.gridy = 2;
		pane.add(jlOutBitRate, c);
		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
		jtfOutBitRate.setEditable(false);
		c.gridx = 4;
		pane.add(jtfOutBitRate, c);

		return pane;
	}

	/**
	 * 1811 top pane. NIT and SDT start ticked and keep that state unless setInsertNIT or
	 * setInsertSDT receive 0. The TS id field is a JNumberField whose tooltip gives the range 0 to
	 * 65535, and both bit-rate fields are read-only.
	 */
	private JPanel buildNewTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		jcbInsertNIT.setSelected(true);
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jcbInsertNIT, c);

		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
		jcbInsertSDT.setPreferredSize(new Dimension(105, 20));
		jcbInsertSDT.setSelected(true);
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jcbInsertSDT, c);

		jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
		jcbInsertBAT.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jcbInsertBAT, c);

		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		pane.add(jcbDelCa, c);

		JLabel jlOutValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid Bit Rate") + "(Kbps)", JLabel.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(145, 20));
		c.gridwidth = 1;
		c.gridx = 5;
		pane.add(jlOutValidBitRate, c);
		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(105, 20));
		jtfOutValidBitRate.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 6;
		pane.add(jtfOutValidBitRate, c);

		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTsId, c);
		jtfTsId = new JNumberField(5, 0, 65535);
		jtfTsId.setPreferredSize(new Dimension(105, 20));
		jtfTsId.setToolTipText("0~65535");
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jtfTsId, c);
		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jlPackageLength, c);
		jcbPackageLength = new JComboBox();
		jcbPackageLength.addItem("188");
		jcbPackageLength.addItem("204");
		jcbPackageLength.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		pane.add(jcbPackageLength, c);

		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") + "(Kbps)", JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(145, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		pane.add(jlOutBitRate, c);
		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(105, 20));
		jtfOutBitRate.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 5;
		pane.add(jtfOutBitRate, c);

		return pane;
	}

	/**
	 * This getter and the three below give the handler classes, which hold this pane, access to
	 * the tuner pane and to each other.
	 */
	public TM3000TunerInputInfoPane getInputInfoUi() {
		return tunerInputInfoPane;
	}

	public InputSourceHandle getInputSourceHandle() {
		return inputSourceHandle;
	}

	public TunerInputInfoHandle getTunerHandle() {
		return tunerInputInfoHandle;
	}

	public MuxProgramListener getMuxApply() {
		return muxProgramListener;
	}
}
