/*
 * Swing pane for a device's remultiplexer output: one tree shows the input programs grouped by
 * source, another shows the programs chosen for the output transport stream, and fields hold remux
 * enable, SDT/NIT insertion, CA removal, TS ID, bit rates and, on some devices, an AV sync offset.
 * Construction builds the widgets, registers listeners, then reads device type, input type and
 * external board type from the bean to decide which source branches (ASI, Tuner or E3, CI, IP,
 * Encoder) exist before filling both trees. Later the bean pushes changes as property-change
 * events, and each display method moves itself onto the Swing event thread before touching
 * widgets. Button and checkbox events go to a MuxOutInfoHandle or the backup manager, and the
 * positional channelNodes array must stay aligned with the sources table so programs land under
 * the right branch.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Device-specific remux pane whose layout branches on device type codes 5000, 5002, 5003, 5004 and
 * 5005; codes 5004 and 5005 add the AV sync offset field and the encode-program button, and other
 * codes get neither.
 */
public class P5000MuxInfoPane extends MuxInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned only in buildBottomPane for device types 5004 and 5005, so it stays null on the
	 * other types.
	 */
	private JButton jbEditEncodeProgram;

	/**
	 * Created only in buildTopPane for device types 5004 and 5005; setAvSyncOffset disables it
	 * when the device reports a negative offset, which makes getAvSyncOffset return null.
	 */
	private JNumberField jnfAvSyncOffset;

	/**
	 * Receives the apply, refresh, combine, edit and checkbox actions; created in initListener, so
	 * it is null until the bean constructor has run.
	 */
	private MuxOutInfoHandle muxOutInfoHandle = null;

	/**
	 * Input-tree branch nodes in display order, filled by buildInTreeNode; the build*Node methods
	 * pick a branch by index, so an index means a different source depending on whether Tuner/E3
	 * and IP branches exist. Five slots cover the largest layouts, such as ASI-1, ASI-2, Tuner,
	 * CI, IP.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[5];

	/**
	 * Each row pairs a channel code with a branch label; rows are picked by index when building
	 * sources and the tree, so reordering rows changes both. Code 0 is both ASI-1 and ASI, code 1
	 * both Tuner and E3, code 4 both ASI-2 and Encoder, depending on device type.
	 */
	private String[][] channelNodesStr = { 
			{"0", "ASI-1"}, {"4", "ASI-2"}, {"1", "Tuner"},
			{"3", "CI"}, {"2", "IP"}, {"0", "ASI"}, {"1", "E3"}, {"4", "Encoder"}
	};

	/**
	 * Subset of channelNodesStr rows chosen by initSourceTreeNodeHasIP or initSourceTreeNodeNoIP
	 * in the same order as the tree branches; the row arrays are shared with channelNodesStr, not
	 * copied, and the table goes to the PID filter pane, the SI editor and getChannelNodes.
	 */
	private String[][] sources = null;

	/**
	 * Source of every device parameter and data list; getDeviceType, getInputType and
	 * getExternalBoardType dereference it, so almost every method needs the bean constructor.
	 */
	private P5000MuxInfoBean muxInfoBean = null;
	
	/**
	 * Kept as a field because addCombinedProgramInfos reuses the same listener that handles the
	 * add button and the input-tree mouse events.
	 */
	private AddProgram4MuxOut addProgramListener;

	/**
	 * Builds nothing itself and leaves the bean null; it is used only by main to show the pane.
	 */
	public P5000MuxInfoPane() {
	}

	/**
	 * Order matters: the bean must be set before buildUI because the build overrides read the
	 * device type from it, and listeners are registered before displayValues so the initial values
	 * already travel through the item listeners.
	 */
	public P5000MuxInfoPane(P5000MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);

		initListener();
		displayValues();
	}

	/**
	 * Wires every widget to its handler; all components touched here must already exist from the
	 * build step, and the encode button is only wired where it was created.
	 */
	private void initListener() {
		int deviceType = getDeviceType();

		muxInfoBean.addPropertyChangeListener(this);
		
		// One listener object serves both the add button and mouse events on the input tree.
		addProgramListener = new AddProgram4MuxOut(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);

		RemoveProgram4MuxOut removeProgramListener = new RemoveProgram4MuxOut(this);
		jbRemove.addActionListener(removeProgramListener);

		muxOutInfoHandle = new MuxOutInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);

		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

		jbEditProgram.addActionListener(this);

		// Only device types 5004 and 5005 created the encode button, so only they register it.
		switch (deviceType) {
		case 5004:
		case 5005:
			jbEditEncodeProgram.addActionListener(this);
			break;
		}

		jbAddProgram.addActionListener(this);
		jcbControl.addItemListener(this);
		jcbDelCa.addItemListener(this);
		tsOutTree.addTreeSelectionListener(this);
	}

	/**
	 * First fill of the pane: decodes the board word, builds the source table and tree branches,
	 * gives the table to the PID filter pane, then shows input and output programs. Any exception
	 * is printed and the rest of the fill is skipped.
	 */
	private void displayValues() {
		if (muxInfoBean == null) {
			return;
		}
		try {
			int externalBoardTypeFlag = -1;
			int defineTypeFlag = -1;

			// low byte: external board type, bit 16: board definition flag
			int externalBoardType = getExternalBoardType();
			// A negative board type leaves both flags at -1, which falls through to the layout
			// without IP. Example: 0x00010003 gives board flag 3 and definition flag 1, so the IP
			// branch is shown.
			if (externalBoardType >= 0) {
				externalBoardTypeFlag = externalBoardType & 0x000000ff;
				defineTypeFlag = (externalBoardType & 0x00010000) >> 16;
			}

			// Board flag 2 always has IP; flag 3 has IP only when bit 16 is set. Since flag 3
			// implies a non-negative word, the definition flag there is always 0 or 1.
			if (externalBoardTypeFlag == 2) {
				initSourceTreeNodeHasIP();
			} else if (externalBoardTypeFlag == 3) {
				if (defineTypeFlag == 1) {
					initSourceTreeNodeHasIP();
				} else if (defineTypeFlag == 0) {
					initSourceTreeNodeNoIP();
				}
			} else {
				initSourceTreeNodeNoIP();
			}

			// Must follow the init call above because sources is only assigned there.
			pidFilterTablePane.setSource(sources);
			((PidFilterTablePane) pidFilterTablePane).setOwner(this);

			Vector<ProgramListBean> inProgramInfos = muxInfoBean
					.getInProgramInfos();
			displayInProgramInfos(inProgramInfos);

			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			displayMuxOutInfos(muxOutInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row 0 holds the four checkboxes plus, on 5004/5005, the AV sync label and field in columns 4
	 * and 5; row 1 holds TS ID, maximum bit rate and the read-only valid bit rate. One constraints
	 * object is reused, so gridx and gridy are set before each add.
	 */
	protected JPanel buildTopPane() {
		int deviceType = getDeviceType();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jcbControl = new JCheckBox(languageSet.getLanProperty("Remux Enable"));
		jcbControl.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbControl, c);

		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
		jcbInsertSDT.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jcbInsertSDT, c);

		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jcbInsertNIT, c);

		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(110, 20));
		c.gridx = 3;
		pane.add(jcbDelCa, c);

		// gridy is still 0 here, so the AV sync pair extends the checkbox row rather than starting
		// a new one.
		switch (deviceType) {
		case 5004:
		case 5005:
			JLabel jlAvSyncOffset = new JLabel(languageSet.getLanProperty("Remux Out AV Sync Offset"), SwingConstants.LEFT);
			jlAvSyncOffset.setPreferredSize(new Dimension(110, 20));
			c.gridx = 4;
			pane.add(jlAvSyncOffset, c);

			jnfAvSyncOffset = new JNumberField(2, 0, 15);
			jnfAvSyncOffset.setPreferredSize(new Dimension(110, 20));
			jnfAvSyncOffset.setToolTipText("0 ~ 15");
			c.gridx = 5;
			pane.add(jnfAvSyncOffset, c);
			break;
		}

		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(60, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTsId, c);

		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(110, 20));
		jnfTsId.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		pane.add(jnfTsId, c);

		JLabel jlOutBitRate = new JLabel(
				languageSet.getLanProperty("Max Bit Rate") + "(Kb/s)",
				SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(135, 20));
		c.gridx = 2;
		pane.add(jlOutBitRate, c);

		// The tooltip advertises 0 to 150000 Kb/s; the valid bit rate beside it is display-only
		// and is filled from the device.
		jtfOutBitRate = new JNumberField(6, 0, 150000);
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutBitRate.setToolTipText("0Kb/s ~ 150000Kb/s");
		c.gridx = 3;
		pane.add(jtfOutBitRate, c);

		JLabel jlOutValidBitRate = new JLabel(
				languageSet.getLanProperty("Valid Bit Rate") + "(Kb/s)",
				SwingConstants.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(180, 20));
		c.gridx = 4;
		pane.add(jlOutValidBitRate, c);

		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutValidBitRate.setEditable(false);
		c.gridx = 5;
		pane.add(jtfOutValidBitRate, c);

		Border border = BorderFactory.createLineBorder(Color.LIGHT_GRAY);
		pane.setBorder(BorderFactory.createTitledBorder(border, ""));

		return pane;
	}

	/**
	 * Supplies this package's PidFilterTablePane type, which displayValues casts to when calling
	 * setOwner.
	 */
	protected PidFilterTablePane buildPidFilterTablePane() {
		return new PidFilterTablePane();
	}

	/**
	 * Appends to the parent's bottom panel: the encode button on device types 5004 and 5005, then
	 * the add-program button on every type.
	 */
	protected JPanel buildBottomPane() {
		JPanel pane = super.buildBottomPane();
		int deviceType = getDeviceType();

		switch (deviceType) {
		case 5004:
		case 5005:
			jbEditEncodeProgram = new JButton("Edit Encode Program");
			jbEditEncodeProgram.setActionCommand("edit encode");
			pane.add(jbEditEncodeProgram);
			break;
		}

		jbAddProgram = new JButton(languageSet.getLanProperty("Add Program"));
		jbAddProgram.setActionCommand("addProgram");
		pane.add(jbAddProgram);

		return pane;
	}

	/**
	 * Gives the bean to whichever tree renderers are ProgramTreeCellRenderer instances; other
	 * renderer types are left alone.
	 */
	protected void initRendererBean() {
		TreeCellRenderer tsInRenderer = tsInTree.getCellRenderer();
		if (tsInRenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInRenderer;
			programRenderer.setBean(muxInfoBean);
		}

		TreeCellRenderer tsOutRenderer = tsOutTree.getCellRenderer();
		if (tsOutRenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutRenderer;
			programRenderer.setBean(muxInfoBean);
		}
	}

	/**
	 * Shows the pane without a bean in a frame that is disposed on close.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();

		frame.getContentPane().add(new P5000MuxInfoPane());
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Dispatches on the event source's identity. On devices without the encode button that field
	 * is null, and since an event source is never null its branch never matches there.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		if (o == jbApply) {
			muxOutInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			muxOutInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			BackupMgr4P5000.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4P5000.getInstance().saveFile(this, muxInfoBean.getProducer());
		} else if (o == jbAddProgram) {
			muxOutInfoHandle.combineProgramAction();
		} else if (o == jbEditProgram) {
			muxOutInfoHandle.editProgramAction();
		} else if (o == jbEditEncodeProgram) {
			muxOutInfoHandle.editEncodeProgramAction();
		}
	}

	/**
	 * Only the remux switch and remove-CA boxes have item listeners; SDT and NIT boxes are read on
	 * demand via isInsertSDT and isInsertNIT.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jcbControl) {
			muxOutInfoHandle.muxSwitchStateChange();
		} else if (o == jcbDelCa) {
			muxOutInfoHandle.caItemChange();
		}
	}

	/**
	 * Bean events replace the input tree or the output settings; a MuxOutInfo event only updates
	 * the valid bit rate text. Both display paths hop to the event thread, so the events may
	 * arrive on any thread.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (o instanceof P5000MuxInfoBean) {
			if ("inProgramInfos".equals(propertyName)) {
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				displayInProgramInfos(inProgramInfos);
			} else if ("muxOutInfos".equals(propertyName)) {
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				displayMuxOutInfos(muxOutInfos);
			}
		} else if (o instanceof MuxOutInfo) {
			if ("muxOutputValidBitRate".equals(propertyName)) {
				Integer outValidBitRate = (Integer) newValue;
				displayOutValidBitRate(outValidBitRate);
			}
		}

	}

	/**
	 * Only the new lead path is used; a null lead path, as when the selection is cleared, is
	 * ignored.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		Object o = e.getSource();

		if (o == tsOutTree) {
			tsOutTree.getSelectionPath();
			e.getPath();
			TreePath newLeadSelectionPath = e.getNewLeadSelectionPath();

			if (newLeadSelectionPath != null) {
				outTreeValueChanged(newLeadSelectionPath);
			}
		}
	}

	/**
	 * Edits SI tables for the first output only, using the input SI models and that output's SI
	 * model from the producer.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		P5000ContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
		SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());

		int deviceType = getDeviceType();
		// The SI editor type is 39 for device type 5002 and 36 for every other device type.
		int type = 36;
		switch (deviceType) {
		case 5002:
			type = 39;
			break;
		default:
			type = 36;
			break;
		}

		new SiEditPane(AgentsMgrUIFrame2.mainFrame,
				producer.getSiIns(), siOut, type, muxOutInfo, sources,
				isCaItemSelected());
		// The static status is read right after construction, so this depends on the editor having
		// finished before the constructor returns; only status 1 re-decodes the NIT actual table
		// from the output SI model and redisplays the output programs.
		if (SiEditPane.button_status == 1) {
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}

	/**
	 * Only the first MuxOutInfo is displayed. Off the event thread the call re-posts itself with
	 * the same vector; on it, an empty or null vector throws and the exception is printed.
	 */
	private void displayMuxOutInfos(final Vector<MuxOutInfo> muxOutInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				setMuxOutInfo(muxOutInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayMuxOutInfos(muxOutInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies each device value into its widget, then shows the output programs last. Checkbox
	 * setters run with item listeners already attached, so changing their state can start the
	 * matching handler action.
	 */
	private void setMuxOutInfo(MuxOutInfo muxOutInfo) {
		int deviceType = getDeviceType();
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();

		int muxSwitch = muxOutInfo.getMuxSwitch();
		int delCa = muxOutInfo.getRemoveCA();
		int insertSDT = muxOutTableHeaderInfo.getInsertSDT();
		int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
		int tsId = muxOutTableHeaderInfo.getTsId();
		int outTotalBitRate = muxOutInfo.getOutTotalBitRate();
		int outValidBitRate = muxOutInfo.getOutValidBitRate();

		setMuxSwitch(muxSwitch);
		setRemoveCa(delCa);
		setInsertSDT(insertSDT);
		setInsertNIT(insertNIT);
		setTsId(tsId);
		setOutBitRate(outTotalBitRate);
		displayOutValidBitRate(outValidBitRate);

		switch (deviceType) {
		case 5004:
		case 5005:
			int avSyncOffset = muxOutInfo.getAvSyncOffset();
			setAvSyncOffset(avSyncOffset);
			break;
		}
		
		setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	/**
	 * Stores the program info in the shared field read by updateFilterPid2UI, then refreshes the
	 * PID filter table and the output tree from it.
	 */
	protected void setMuxOutChnProgramInfo(
			MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	public boolean isInsertSDT() {
		return jcbInsertSDT.isSelected();
	}

	/**
	 * Any nonzero value checks the box; for example 2 checks SDT, whereas setInsertNIT would leave
	 * NIT unchecked for the same value.
	 */
	private void setInsertSDT(int insertSDT) {
		if (insertSDT == 0) {
			jcbInsertSDT.setSelected(false);
		} else {
			jcbInsertSDT.setSelected(true);
		}
	}

	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
	}

	/**
	 * Only exactly 1 checks the box; every other value clears it.
	 */
	private void setInsertNIT(int insertNIT) {
		if (insertNIT == 1) {
			jcbInsertNIT.setSelected(true);
		} else {
			jcbInsertNIT.setSelected(false);
		}
	}

	/**
	 * -1 and any value other than 0 or 1 leave the checkbox as it was; a real change fires
	 * itemStateChanged and thus caItemChange.
	 */
	private void setRemoveCa(int delCa) {
		if (delCa == -1) {
			return;
		} else if (delCa == 0) {
			jcbDelCa.setSelected(false);
		} else if (delCa == 1) {
			jcbDelCa.setSelected(true);
		}
	}

	/**
	 * Returns the trimmed text, or null while the field is disabled because the device reported a
	 * negative offset.
	 */
	public String getAvSyncOffset() {
		if (jnfAvSyncOffset.isEnabled()) {
			return jnfAvSyncOffset.getText().trim();
		}

		return null;
	}

	/**
	 * Negative disables the field without changing its text; values of 15 or more are shown as 15,
	 * for example 20 becomes "15" and 7 stays "7".
	 */
	private void setAvSyncOffset(int avSyncOffset) {
		if (avSyncOffset < 0) {
			jnfAvSyncOffset.setEnabled(false);
		} else {
			if (avSyncOffset >= 15) {
				avSyncOffset = 15;
			}
			jnfAvSyncOffset.setText(String.valueOf(avSyncOffset));
			jnfAvSyncOffset.setEnabled(true);
		}
	}

	/**
	 * Same event-thread hop as displayMuxOutInfos, so the tree is rebuilt only on the Swing
	 * thread.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setInProgramInfos(inProgramInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayInProgramInfos(inProgramInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-posts itself until it runs on the event thread, since property events may come from other
	 * threads.
	 */
	private void displayOutValidBitRate(final int outValidBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setOutValidBitRate(outValidBitRate);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayOutValidBitRate(outValidBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Places the program under the output branch whose name P5000ChannelMapping gives for its
	 * channel, creating that branch at the end if missing, and adds a PN child with the new
	 * program number. Returns 1 on success and -1 when any step throws.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
			ProgramListBean outProgramInfo) {
		try {
			TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree.getModel();

			int deviceType = getDeviceType();
			int inputType = getInputType();

			boolean addChannelNode = true;

			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			DefaultMutableTreeNode channelNode;
			DefaultMutableTreeNode outChannelNode;
			TreePath path;

			String channelNodeName = P5000ChannelMapping.getInstance().getChannelString(channel, deviceType, inputType);

			// The flag only ever goes false: one matching branch name is enough, since the &= true
			// branch changes nothing.
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			if (addChannelNode) {
				channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}

			// Reload comes before the program is added, so the added nodes reach the view through
			// insertNodeInto events, while the PN child added directly to the node produces no
			// model event.
			tsOutTreeModel.reload();

			// Scrolling runs for every branch, not just the matching one, and shows each branch's
			// last child; the matching branch has just received one.
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
					serviceNameNode.add(pnNode);
				}

				int childCount = outChannelNode.getChildCount();
				path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Rebuilds the input tree: each program gets a service node under its source branch with PN
	 * and PMT PID children, and the view is updated once at the end.
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		clearTsInTree();

		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();

		int externalBoardTypeFlag = -1;
		int defineTypeFlag = -1;

		int deviceType = getDeviceType();

		int externalBoardType = getExternalBoardType();
		if (externalBoardType >= 0) {
			externalBoardTypeFlag = externalBoardType & 0x000000ff;
			defineTypeFlag = (externalBoardType & 0x00010000) >> 16;
		}

		int channel;
		DefaultMutableTreeNode snNode;
		StringBuilder sb = new StringBuilder();
		int oldPn;
		int oldPmtPid;
		for (ProgramListBean programInfo : inProgramInfos) {
			channel = programInfo.getChannel();

			// Channel 5 programs never appear in the input tree.
			if (channel == 5) {
				continue;
			}

			snNode = null;

			switch (deviceType) {
			case 5000:
			case 5002:
			case 5003:
			case 5004:
			case 5005:
				// Layouts without IP have no branch for channel 2, which channelNodesStr labels
				// IP, so those programs are skipped rather than placed.
				if (externalBoardTypeFlag == 2) {
					snNode = buildServiceNameNodeHasIPNode(channel, programInfo);
				} else if (externalBoardTypeFlag == 3) {
					if (defineTypeFlag == 1) {
						snNode = buildServiceNameNodeHasIPNode(channel, programInfo);
					} else if (defineTypeFlag == 0) {
						if (channel == 2) {
							continue;
						}
						snNode = buildServiceNameNodeNoIPNode(channel, programInfo);
					}
				} else {
					if (channel == 2) {
						continue;
					}
					snNode = buildServiceNameNodeNoIPNode(channel, programInfo);
				}
				break;
			}

			oldPn = programInfo.getOld_programNumber();
			oldPmtPid = programInfo.getOld_pmt_pid();

			// The builder is cleared and reused for both labels, e.g. "PN:101" then "PMT PID:256"
			// for program 101 with PMT PID 256.
			sb.delete(0, sb.length());
			sb.append("PN:");
			sb.append(oldPn);
			sb.trimToSize();
			tsInTreeModel.addInProgramNode(snNode, sb.toString());

			sb.delete(0, sb.length());
			sb.append("PMT PID:");
			sb.append(oldPmtPid);
			sb.trimToSize();
			tsInTreeModel.addInProgramNode(snNode, sb.toString());
		}

		updateInTreeUi();
	}

	/**
	 * Maps a channel code to a branch index for layouts with an IP branch. Branches holding a
	 * tuner input (input types 1, 2, 3, 5, 7, 65541) shift later indices up by one. For 5000 with
	 * a tuner the tree is ASI-1, ASI-2, Tuner, CI, IP, so channel 2 goes to index 4; without one,
	 * channel 2 goes to index 3 and channel 1 gets no node. Returns null for unmapped channels or
	 * device types.
	 */
	private DefaultMutableTreeNode buildServiceNameNodeHasIPNode(int channel, ProgramListBean programInfo) {
		DefaultMutableTreeNode snNode = null;
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();

		int deviceType = getDeviceType();
		int inputType = getInputType();

		switch (deviceType) {
		case 5000:
		case 5003:
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			case 1:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				default:
					break;
				}
				break;
			case 3:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[3], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				}
				break;
			case 2:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[4], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[3], programInfo);
					break;
				}
				break;
			case 4:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			}
			break;
		case 5002:
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			case 2:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[3], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				}
				break;
			case 3:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
					break;
				}
				break;
			}
			break;
		case 5004:
		case 5005:
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			case 2:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[3], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				}
				break;
			case 3:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
					break;
				}
				break;
			case 4:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[4], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[3], programInfo);
					break;
				}
				break;
			}
			break;
		}

		return snNode;
	}

	/**
	 * Same mapping for layouts without IP, where channel 2 has no branch. On 5004/5005 with a
	 * tuner the tree is ASI, Tuner, CI, Encoder, so channel 4 goes to index 3; without one it goes
	 * to index 2.
	 */
	private DefaultMutableTreeNode buildServiceNameNodeNoIPNode(int channel, ProgramListBean programInfo) {
		DefaultMutableTreeNode snNode = null;
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();

		int deviceType = getDeviceType();
		int inputType = getInputType();

		switch (deviceType) {
		case 5000:
		case 5003:
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			case 1:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				}
				break;
			case 3:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[3], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				}
				break;
			case 4:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			}
			break;
		case 5002:
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			case 1:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
					break;
				}
				break;
			case 3:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
					break;
				}
				break;
			}
			break;
		case 5004:
		case 5005:
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			case 3:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
					break;
				}
				break;
			case 4:
				switch (inputType) {
				case 1:
				case 2:
				case 3:
				case 5:
				case 7:
				case 65541:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[3], programInfo);
					break;
				default:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
					break;
				}
				break;
			}
			break;
		}

		return snNode;
	}

	public P5000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * Re-pushes the stored program info into the PID filter table.
	 */
	public void updateFilterPid2UI() {
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	/**
	 * Relabels the program's PN node, which must be its first child as addOutProgramToTree creates
	 * it, e.g. new number 305 gives "PN:305".
	 */
	public void updateOutTree(ProgramListBean selectedProgramInfo,
			DefaultMutableTreeNode selectedNode) {
		int newPn = selectedProgramInfo.getNew_programNumber();

		DefaultMutableTreeNode newPnNode = (DefaultMutableTreeNode) selectedNode
				.getChildAt(0);

		StringBuilder sb = new StringBuilder();
		sb.append("PN:");
		sb.append(newPn);
		sb.trimToSize();
		newPnNode.setUserObject(sb.toString());

		updateOutTreeUi();

		sb = null;
	}

	/**
	 * Picks the source rows for IP layouts in tree order. For 5000 with a tuner, rows 0–1, 2 and
	 * 3–4 give ASI-1, ASI-2, Tuner, CI, IP; input type 7 swaps in row 6 (E3). On 5002 and
	 * 5004/5005, row 5 (ASI) starts the table and 5004/5005 end with row 7 (Encoder). Unlisted
	 * device types keep the previous table, then the tree branches are built either way.
	 */
	private void initSourceTreeNodeHasIP() {
		int deviceType = getDeviceType();
		int inputType = getInputType();

		switch (deviceType) {
		case 5000:
		case 5003:
			if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				sources = new String[5][2];
				System.arraycopy(channelNodesStr, 0, sources, 0, 2);
				System.arraycopy(channelNodesStr, 2, sources, 2, 1);
				System.arraycopy(channelNodesStr, 3, sources, 3, 2);
			} else {
				if (inputType == 7) {
					sources = new String[5][2];
					System.arraycopy(channelNodesStr, 0, sources, 0, 2);
					System.arraycopy(channelNodesStr, 6, sources, 2, 1);
					System.arraycopy(channelNodesStr, 3, sources, 3, 2);
				} else {
					sources = new String[4][2];
					System.arraycopy(channelNodesStr, 0, sources, 0, 2);
					System.arraycopy(channelNodesStr, 3, sources, 2, 2);
				}
			}
			break;
		case 5002:
			if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				sources = new String[4][2];
				System.arraycopy(channelNodesStr, 5, sources, 0, 1);
				System.arraycopy(channelNodesStr, 2, sources, 1, 3);
			} else {
				sources = new String[3][2];
				System.arraycopy(channelNodesStr, 5, sources, 0, 1);
				System.arraycopy(channelNodesStr, 3, sources, 1, 2);
			}
			break;
		case 5004:
		case 5005:
			if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				sources = new String[5][2];
				System.arraycopy(channelNodesStr, 5, sources, 0, 1);
				System.arraycopy(channelNodesStr, 2, sources, 1, 3);
				System.arraycopy(channelNodesStr, 7, sources, 4, 1);
			} else {
				sources = new String[4][2];
				System.arraycopy(channelNodesStr, 5, sources, 0, 1);
				System.arraycopy(channelNodesStr, 3, sources, 1, 2);
				System.arraycopy(channelNodesStr, 7, sources, 3, 1);
			}
			break;
		}
		buildInTreeNode();
	}

	/**
	 * Same selection without the IP row. For 5002 and 5004/5005 only input type 0 and the listed
	 * tuner types are handled, so any other input type keeps the previous table.
	 */
	private void initSourceTreeNodeNoIP() {
		int deviceType = getDeviceType();
		int inputType = getInputType();

		switch (deviceType) {
		case 5000:
		case 5003:
			if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				sources = new String[4][2];
				System.arraycopy(channelNodesStr, 0, sources, 0, 2);
				System.arraycopy(channelNodesStr, 2, sources, 2, 1);
				System.arraycopy(channelNodesStr, 3, sources, 3, 1);
			} else {
				if (inputType == 7) {
					sources = new String[4][2];
					System.arraycopy(channelNodesStr, 0, sources, 0, 2);
					System.arraycopy(channelNodesStr, 6, sources, 2, 1);
					System.arraycopy(channelNodesStr, 3, sources, 3, 1);
				} else {
					sources = new String[3][2];
					System.arraycopy(channelNodesStr, 0, sources, 0, 2);
					System.arraycopy(channelNodesStr, 3, sources, 2, 1);
				}
			}
			break;
		case 5002:
			// Input type 0 gives just ASI and CI on 5002.
			if (inputType == 0) {
				sources = new String[2][2];
				System.arraycopy(channelNodesStr, 5, sources, 0, 1);
				System.arraycopy(channelNodesStr, 3, sources, 1, 1);
			} else if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				sources = new String[3][2];
				System.arraycopy(channelNodesStr, 5, sources, 0, 1);
				System.arraycopy(channelNodesStr, 2, sources, 1, 1);
				System.arraycopy(channelNodesStr, 3, sources, 2, 1);
			}
			break;
		case 5004:
		case 5005:
			if (inputType == 0) {
				sources = new String[3][2];
				System.arraycopy(channelNodesStr, 5, sources, 0, 1);
				System.arraycopy(channelNodesStr, 3, sources, 1, 1);
				System.arraycopy(channelNodesStr, 7, sources, 2, 1);
			} else if (inputType == 1
					|| inputType == 2
					|| inputType == 3
					|| inputType == 5
					|| inputType == 65541) {
				sources = new String[4][2];
				System.arraycopy(channelNodesStr, 5, sources, 0, 1);
				System.arraycopy(channelNodesStr, 2, sources, 1, 1);
				System.arraycopy(channelNodesStr, 3, sources, 2, 1);
				System.arraycopy(channelNodesStr, 7, sources, 3, 1);
			}
			break;
		}
		buildInTreeNode();
	}

	/**
	 * Builds the branch labels in the same order the sources table uses, creates each branch in
	 * the model, and stores them by position in channelNodes; the longest lists have five labels,
	 * matching the array size.
	 */
	private void buildInTreeNode() {
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		Vector<String> tempNodes = new Vector<String>();

		int deviceType = getDeviceType();
		int inputType = getInputType();

		int externalBoardTypeFlag = -1;
		int defineTypeFlag = -1;

		int externalBoardType = getExternalBoardType();
		if (externalBoardType >= 0) {
			externalBoardTypeFlag = externalBoardType & 0x000000ff;
			defineTypeFlag = (externalBoardType & 0x00010000) >> 16;
		}

		switch (deviceType) {
		case 5000:
		case 5003:
			tempNodes.addElement(channelNodesStr[0][1]);
			tempNodes.addElement(channelNodesStr[1][1]);
			fillTunerTreeNode(tempNodes, inputType);
			tempNodes.addElement(channelNodesStr[3][1]);
			fillIpTreeNode(tempNodes, externalBoardTypeFlag, defineTypeFlag);
			break;
		case 5002:
			tempNodes.addElement(channelNodesStr[5][1]);
			fillTunerTreeNode(tempNodes, inputType);
			tempNodes.addElement(channelNodesStr[3][1]);
			fillIpTreeNode(tempNodes, externalBoardTypeFlag, defineTypeFlag);
			break;
		case 5004:
		case 5005:
			tempNodes.addElement(channelNodesStr[5][1]);
			fillTunerTreeNode(tempNodes, inputType);
			tempNodes.addElement(channelNodesStr[3][1]);
			fillIpTreeNode(tempNodes, externalBoardTypeFlag, defineTypeFlag);
			tempNodes.addElement(channelNodesStr[7][1]);
			break;
		}

		tempNodes.trimToSize();
		// Index i here is the index the build*Node methods use to find a branch.
		String[] nodes = tempNodes.toArray(new String[tempNodes.size()]);
		for (int i = 0; i < nodes.length; i++) {
			channelNodes[i] = tsInTreeModel.addInChannelNode(nodes[i]);
		}

		nodes = null;
		tempNodes = null;
		tsInTreeModel = null;
	}

	/**
	 * Adds Tuner for input types 1, 2, 3, 5 and 65541, E3 for type 7, and nothing for any other
	 * type, which shifts later branches down.
	 */
	private void fillTunerTreeNode(Vector<String> tempNodes, int inputType) {
		if (inputType == 1 || inputType == 2
				|| inputType == 3
				|| inputType == 5
				|| inputType == 65541) {
			tempNodes.addElement(channelNodesStr[2][1]);
		} else if (inputType == 7) {
			tempNodes.addElement(channelNodesStr[6][1]);
		}
	}

	/**
	 * Adds the IP branch under the same board rule as displayValues: flag 2, or flag 3 with the
	 * definition bit set.
	 */
	private void fillIpTreeNode(Vector<String> tempNodes,
			int externalBoardTypeFlag, int defineTypeFlag) {
		if (externalBoardTypeFlag == 2) {
			tempNodes.addElement(channelNodesStr[4][1]);
		} else if (externalBoardTypeFlag == 3) {
			if (defineTypeFlag == 1) {
				tempNodes.addElement(channelNodesStr[4][1]);
			}
		}
	}

	/**
	 * Path length 2 is a branch directly under the root, so editing is disabled; length 3 is a
	 * service node, which enables editing only if it has children and holds a ProgramListBean.
	 * Deeper selections, such as a PN node, leave the buttons unchanged.
	 */
	private void outTreeValueChanged(TreePath treePath) {
		if (treePath == null) {
			return;
		}

		int deviceType = getDeviceType();

		int pathCount = treePath.getPathCount();
		DefaultMutableTreeNode selectedNode;
		Object obj;
		ProgramListBean selectedObj;
		int channel;
		int childCount;

		if (pathCount == 2) {
			switch (deviceType) {
			case 5000:
			case 5002:
			case 5003:
				jbEditProgram.setEnabled(false);
				break;
			case 5004:
			case 5005:
				jbEditProgram.setEnabled(false);
				jbEditEncodeProgram.setEnabled(false);
				break;
			}
		} else if (pathCount == 3) {
			selectedNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
			childCount = selectedNode.getChildCount();
			if (childCount > 0) {
				obj = selectedNode.getUserObject();
				if (obj instanceof ProgramListBean) {
					selectedObj = (ProgramListBean) obj;
					channel = selectedObj.getChannel();
					switch (deviceType) {
					case 5000:
					case 5002:
					case 5003:
						jbEditProgram.setEnabled(true);
						break;
					// Channels 0–3 use the normal program editor; channel 4 enables only the
					// encode editor. Any other channel leaves both buttons as they were.
					case 5004:
					case 5005:
						if (channel == 0
								|| channel == 1
								|| channel == 2
								|| channel == 3) {
							jbEditProgram.setEnabled(true);
							jbEditEncodeProgram.setEnabled(false);
						} else if (channel == 4) {
							jbEditProgram.setEnabled(false);
							jbEditEncodeProgram.setEnabled(true);
						}
						break;
					}
				}
			}
		}
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}
	
	
	/**
	 * Hands each combined program to the add listener with the device type; the listener exists
	 * only after the bean constructor has run.
	 */
	public void addCombinedProgramInfos(
			ArrayList<ProgramListBean> combinedProgramInfos) {
		int deviceType = getDeviceType();
		
		for(ProgramListBean combinedProgramInfo : combinedProgramInfos) {
			addProgramListener.addCombinedProgramInfo(combinedProgramInfo, deviceType);
		}
	}

	public MuxOutInfoHandle getMuxHandle() {
		return muxOutInfoHandle;
	}

	/**
	 * Returns the shared sources table, not the channelNodes tree nodes; it is null until a source
	 * init has run for a handled device type.
	 */
	public String[][] getChannelNodes() {
		return sources;
	}

	/**
	 * Read from the bean on every call rather than cached, so layout and dispatch decisions follow
	 * the bean's current value.
	 */
	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}

	private int getInputType() {
		return muxInfoBean.getInputType();
	}

	private int getExternalBoardType() {
		return muxInfoBean.getExternalBoardType();
	}
}
