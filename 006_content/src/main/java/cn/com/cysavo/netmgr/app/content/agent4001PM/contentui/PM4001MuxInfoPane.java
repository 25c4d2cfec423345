/*
 * Swing pane for PM4001 remultiplexing. It shows the input programs grouped under source channel
 * nodes, shows the first output's settings and its program tree, and sends button and checkbox
 * events to a MuxOutInfoHandle or to the backup manager. The pane listens to its PM4001MuxInfoBean
 * for new input and output lists, and to the first MuxOutInfo for valid bit rate changes. Updates
 * that arrive off the event dispatch thread are re-posted to it before any widget is touched. The
 * constructor's order (build widgets, register with the bean, attach listeners, display values)
 * means every widget exists before a listener or a value reaches it.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class PM4001MuxInfoPane extends MuxInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by buildInTreeNodeBy in channelNodesStr row order (0 ASI, 1 Tuner, 2 CI, 3 IP). Slots
	 * past the built count stay null.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[4];
	private PM4001MuxInfoBean muxInfoBean = null;
	private MuxOutInfoHandle muxOutInfoHandle = null;
	/**
	 * Each row pairs a channel code with its label. CI (code 3) comes before IP (code 2), so when
	 * only three rows are used, IP is the one left out.
	 */
	private final String[][] channelNodesStr = { { "0", "ASI" },
			{ "1", "Tuner" }, { "3", "CI" }, { "2", "IP" } };
	/**
	 * The first three or four rows of channelNodesStr, chosen in displayValues and passed to the
	 * PID filter table pane and to SiEditPane.
	 */
	private String[][] sources;

	public PM4001MuxInfoPane(PM4001MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * This constructor sets no bean, attaches no listeners and displays no values; main uses it to
	 * show the bare pane.
	 */
	public PM4001MuxInfoPane() {

	}

	/**
	 * Must run before any event arrives, because actionPerformed and itemStateChanged dereference
	 * muxOutInfoHandle, which is created only here. One AddProgram4MuxOut instance serves both the
	 * add button and mouse events on the input tree.
	 */
	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		AddProgram4MuxOut addProgramListener = new AddProgram4MuxOut(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);
		RemoveProgram4MuxOut removeProgramListener = new RemoveProgram4MuxOut(
				this);
		jbRemove.addActionListener(removeProgramListener);
		muxOutInfoHandle = new MuxOutInfoHandle(this);

		jbEditProgram.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jcbControl.addItemListener(this);
		jcbDelCa.addItemListener(this);

		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		if (muxInfoBean == null)
			return;
		try {

			// Board type 2 selects all four sources including IP; any other value keeps ASI, Tuner
			// and CI. arraycopy copies row references, so sources shares its row arrays with
			// channelNodesStr.
			int externalBoardType = muxInfoBean.getExternalBoardType();
			if (externalBoardType == 2) {
				sources = new String[4][2];
				System.arraycopy(channelNodesStr, 0, sources, 0,
						sources.length);
			} else {
				sources = new String[3][2];
				System.arraycopy(channelNodesStr, 0, sources, 0,
						sources.length);
			}

			if (externalBoardType == 2) {
				// Must happen before displayInProgramInfos, because setInProgramInfos attaches
				// programs to the nodes stored here.
				buildInTreeNodeBy(4);
			} else {
				buildInTreeNodeBy(3);
			}

			pidFilterTablePane.setSource(sources);

			Vector<ProgramListBean> inProgramInfos = muxInfoBean
					.getInProgramInfos();
			displayInProgramInfos(inProgramInfos);
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			// Only the first output is shown; an empty vector makes elementAt throw, and the catch
			// prints it, leaving the output side undisplayed.
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
			// Removing all listeners before adding this pane leaves this pane registered only
			// once, so bit rate updates are not delivered twice.
			muxOutInfo.removeAllPropertyChangeListener();
			muxOutInfo.addPropertyChangeListener(this);
			displayMuxOutInfo(muxOutInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays out two grid rows. Row 0 holds the remux checkbox, the max bit rate field (0 to 150000
	 * Kbps per its tooltip) and the read-only valid bit rate field. Row 1 holds the Remove CA and
	 * Insert NIT checkboxes and the TS ID field (0 to 65535).
	 */
	protected JPanel buildTopPane() {
		StringBuilder sb = new StringBuilder();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		jcbControl = new JCheckBox(languageSet.getLanProperty("Remux Enable"));
		jcbControl.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbControl, c);
		sb.append(languageSet.getLanProperty("Max Bit Rate"));
		sb.append("(Kbps)");
		sb.trimToSize();
		JLabel jlOutBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jlOutBitRate, c);
		jtfOutBitRate = new JNumberField(6, 0, 150000);
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutBitRate.setToolTipText("0Kbps ~ 150000Kbps");
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jtfOutBitRate, c);
		// The same builder is cleared and reused for each "(Kbps)" label.
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Kbps)");
		sb.trimToSize();
		JLabel jlOutValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(180, 20));
		c.gridx = 3;
		pane.add(jlOutValidBitRate, c);
		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutValidBitRate.setEditable(false);
		c.gridx = 4;
		pane.add(jtfOutValidBitRate, c);

		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jcbDelCa, c);
		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jcbInsertNIT, c);

		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"),
				SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(65, 20));
		c.gridx = 2;
		pane.add(jlTsId, c);
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(110, 20));
		jnfTsId.setToolTipText("0 ~ 65535");
		c.gridx = 3;
		pane.add(jnfTsId, c);
		sb.delete(0, sb.length());
		sb = null;
		return pane;
	}

	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new PidFilterTablePane();
	}

	/**
	 * count may be at most 4, the size of channelNodes. For count 3, the nodes added are ASI,
	 * Tuner and CI, in that order.
	 */
	protected void buildInTreeNodeBy(int count) {
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		for (int i = 0; i < count; i++) {
			channelNodes[i] = tsInTreeModel
					.addInChannelNode(channelNodesStr[i][1]);
		}
	}

	/**
	 * Hands the bean to either tree's renderer only if it is a ProgramTreeCellRenderer; other
	 * renderers are left alone.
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

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			// Events from sources other than these five buttons fall through with no action.
			muxOutInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			muxOutInfoHandle.refreshAction();
		} else if (o == jbEditProgram) {
			muxOutInfoHandle.editProgramAction();
		} else if (o == jbLoad) {
			// Load and save go through the BackupMgr4PM4001 singleton with the bean's producer.
			BackupMgr4PM4001.getInstance().loadFile(this,
					muxInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4PM4001.getInstance().saveFile(this,
					muxInfoBean.getProducer());
		}
	}

	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jcbControl) {
			muxOutInfoHandle.muxSwitchStateChange();
		} else if (o == jcbDelCa) {
			muxOutInfoHandle.caItemChange();
		}
	}

	/**
	 * Only the in-program list and mux output list from the bean, and the valid bit rate from a
	 * MuxOutInfo, are handled. The bit rate's new value is unboxed from an Integer.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o == null || propertyName == null) {
			return;
		}
		if (o instanceof PM4001MuxInfoBean) {
			if ("inProgramInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				final Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				displayInProgramInfos(inProgramInfos);
			} else if ("muxOutInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				final Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				// As in displayValues, only element 0 of the new output list is displayed.
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				displayMuxOutInfo(muxOutInfo);
			}
		} else if (o instanceof MuxOutInfo) {
			if ("muxOutputValidBitRate".equals(propertyName)) {
				int outValidBitRate = (Integer) newValue;
				displayOutValidBitRate(outValidBitRate);
			}
		}
	}

	public void valueChanged(TreeSelectionEvent e) {
		Object o = e.getSource();
		if (o == tsOutTree) {
			tsOutTree.getSelectionPath();
			e.getPath();
			e.getNewLeadSelectionPath();
		}
	}

	/**
	 * Opens SiEditPane on the first output's SI model and then reads the dialog's static
	 * button_status. When that status is 1, the NIT bytes are loaded back into the bean through
	 * slots 1 and 2, and the output program view is refreshed.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		PM4001ContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = (MuxOutInfo) muxInfoBean.getMuxOutInfos()
				.get(0);
		SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());
		new SiEditPane(
				AgentsMgrUIFrame2.mainFrame,
				producer.getSiIns(), siOut, 0x23, muxOutInfo, sources, isRemoveCA());
		if (SiEditPane.button_status == 1) {
			producer.byte_to_muxbean(siOut.getNita(), 1);
			producer.byte_to_muxbean(siOut.getNitoa(), 2);
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}

	/**
	 * On the event dispatch thread the tree is rebuilt at once. Otherwise the same call is queued
	 * with invokeLater, and when it runs on that thread it takes the first branch.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setInProgramInfos(inProgramInfos);
			} else {
				java.lang.Runnable runnable = new java.lang.Runnable() {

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
	 * Clears the input tree and adds each program under its channel node, with two leaves that
	 * show the old program number and PMT PID. For example, a channel 2 program with old PN 101
	 * and PMT PID 256 goes under the IP node with leaves "PN:101" and "PMT PID:256".
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		try {
			int channel;

			int oldPn, oldPmtPid;

			StringBuilder sb = new StringBuilder();

			clearTsInTree();
			TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
			for (ProgramListBean programInfo : inProgramInfos) {
				DefaultMutableTreeNode snNode = null;
				channel = programInfo.getChannel();
				// channel 2 (IP) and 3 (CI) sit swapped in channelNodes
				switch (channel) {
				case 0:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[0],
							programInfo);
					break;
				case 1:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[1],
							programInfo);
					break;
				// channelNodes[3] is built only when the board type is 2. With three sources it is
				// still null when an IP program arrives.
				case 2:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[3],
							programInfo);
					break;
				case 3:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[2],
							programInfo);
					break;
				default:
					break;
				}

				// The input tree shows the old_ numbers, while the output tree shows the new
				// program number.
				oldPn = programInfo.getOld_programNumber();
				oldPmtPid = programInfo.getOld_pmt_pid();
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
			sb.delete(0, sb.length());
			sb = null;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Reached only when the rebuild finished; after an exception the method returns early and
		// skips the UI refresh.
		updateInTreeUi();
	}

	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setMuxOutInfo(muxOutInfo);
			} else {
				java.lang.Runnable runnable = new java.lang.Runnable() {

					public void run() {
						displayMuxOutInfo(muxOutInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the output's switch, TS ID, bit rates, CA and NIT flags into the widgets.
	 * setMuxSwitch also updates the add and remove buttons. The channel program info is set last,
	 * which refills the PID filter pane and the output tree.
	 */
	private void setMuxOutInfo(final MuxOutInfo muxOutInfo) {
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();

		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();

		int muxSwitch = muxOutInfo.getMuxSwitch();

		int tsId = muxOutTableHeaderInfo.getTsId();
		int outBitRate = muxOutInfo.getOutTotalBitRate();
		int outValidBitRate = muxOutInfo.getOutValidBitRate();
		int removeCa = muxOutInfo.getRemoveCA();

		int insertNIT = muxOutTableHeaderInfo.getInsertNIT();

		setMuxSwitch(muxSwitch);
		setTsId(tsId);
		setOutBitRate(outBitRate);
		displayOutValidBitRate(outValidBitRate);
		setRemoveCA(removeCa);
		setInsertNIT(insertNIT); // 是否插入NIT表

		setMuxOutChnProgramInfo(muxOutChnProgramInfo);

	}

	/**
	 * Uses the same thread hand-off as displayInProgramInfos, because bit rate events from a
	 * MuxOutInfo may arrive on any thread.
	 */
	private void displayOutValidBitRate(final int outValidBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setOutValidBitRate(outValidBitRate);
			} else {
				java.lang.Runnable runnable = new java.lang.Runnable() {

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
	 * The stored field is what updateFilterPid2UI pushes to the filter pane again later.
	 */
	protected void setMuxOutChnProgramInfo(
			MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * The first pass clears addChannelNode once any child matches the channel label, since a false
	 * flag stays false under &=. A missing channel node is appended and the model reloaded. The
	 * second pass inserts the program, with a "PN:" leaf, under the matching node. For example,
	 * with children ASI and Tuner and a Tuner program, no node is added and the program lands
	 * under Tuner. Every path returns 1.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
			ProgramListBean outProgramInfo) {
		try {
			DefaultMutableTreeNode outChannelNode;
			DefaultMutableTreeNode serviceNameNode;
			DefaultMutableTreeNode pnNode;
			DefaultMutableTreeNode channelNode;
			boolean addChannelNode = true;
			TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree
					.getModel();
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			String channelNodeName = PM4001ChannelMapping
					.getChannelString(channel);
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRootNode
						.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}

			if (addChannelNode) {// channel not exists then add it
				channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRootNode,
						outRootNode.getChildCount());
			}
			// reload fires a structure change for the whole model so the tree shows the appended
			// channel node.
			tsOutTreeModel.reload();// 刷新

			int childCount;
			TreePath path;

			StringBuilder sb = new StringBuilder();
			// for find the channelNode
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRootNode
						.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode,
							outChannelNode, outChannelNode.getChildCount());
					sb.delete(0, sb.length());
					sb.append("PN:");
					sb.append(newPn);
					sb.trimToSize();
					pnNode = new DefaultMutableTreeNode(sb.toString());
					serviceNameNode.add(pnNode);
				}

				// Every channel node, not just the matching one, has its last child scrolled into
				// view. A channel node with no children gives index -1, getChildAt throws, and the
				// catch prints it and still returns 1.
				childCount = outChannelNode.getChildCount();
				path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode
						.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
			sb.delete(0, sb.length());
			sb = null;
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Maps the remux checkbox to 1 when selected and 0 otherwise.
	 */
	public int getMuxSwitch() {
		if (jcbControl.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Values other than 0 and 1 leave the checkbox as it was, but the button states are still
	 * refreshed from it.
	 */
	protected void setMuxSwitch(int muxSwitch) {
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

	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
	}

	/**
	 * Only 2 means do not insert; any other value, including 0, checks the box.
	 */
	private void setInsertNIT(int insertNIT) {
		if (insertNIT == 2) {
			jcbInsertNIT.setSelected(false);
		} else {
			jcbInsertNIT.setSelected(true);
		}
	}

	/**
	 * Unlike the NIT flag, only the value 1 checks this box; every other value clears it.
	 */
	private void setRemoveCA(int removeCA) {
		if (removeCA == 1)
			jcbDelCa.setSelected(true);
		else
			jcbDelCa.setSelected(false);
	}

	/**
	 * Adding and removing output programs is possible only while remux is enabled.
	 */
	public void muxSwitchStateChange() {
		if (jcbControl.isSelected()) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		} else {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		}
	}

	/**
	 * Pushes the stored channel program info to the PID filter pane again, without rebuilding the
	 * output tree.
	 */
	public void updateFilterPid2UI() {
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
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

	public PM4001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public MuxOutInfoHandle getMuxOutInfoHandle() {
		return muxOutInfoHandle;
	}
}
