/*
 * Shows and edits the multiplexer settings of a device with eight ASI inputs: input programs per
 * channel, the first output stream's programs, packet size, TS id, bit rates, CA removal and SI.
 * The constructor builds the widgets, registers the pane with the bean, wires the listeners and
 * then shows the bean's current values. Later changes arrive as property change events from the
 * bean and from the first MuxOutInfo. Each display method reposts itself with invokeLater when
 * called off the Swing event thread, so widgets are only touched on that thread. Button and
 * checkbox actions are passed to MuxOutInfoHandle, the program listeners or BackupMgr4Mx3000.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000MX.backup.BackupMgr4Mx3000;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.Agent3000MXChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.EditMenuItemListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.InMenuItemListner;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.InTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class MX3000MuxInfoPane extends MuxInfoPane {

	/**
	 * Packet size selector. Index 0 is 188 bytes and index 1 is 204 bytes; getPackageLength and
	 * setPackageLength depend on this item order.
	 */
	private JComboBox jcbPacketSize;

	private MX3000MuxInfoBean muxInfoBean;

	/**
	 * ASI输入通道树节点
	 */
	private DefaultMutableTreeNode[] asi = new DefaultMutableTreeNode[8];
	
	private AddProgramListener addProgramListener = null;
	
	private MuxOutInfoHandle muxOutInfoHandle = null;

	/**
	 * One row per input channel: column 0 is the index as text, column 1 is the label shown on the
	 * input tree node; displayValue also copies the rows into the PID filter table.
	 */
	private String[][] channelNodesString = { { "0", "ASI1" }, { "1", "ASI2" }, { "2", "ASI3" }, { "3", "ASI4" }, { "4", "ASI5" }, { "5", "ASI6" }, { "6", "ASI7" }, { "7", "ASI8" } };

	/**
	 * The order matters: initListener attaches to fields assigned while the UI is built, so it
	 * must come after buildUI, and displayValue runs last so bean data lands in widgets and
	 * listeners that already exist.
	 */
	public MX3000MuxInfoPane(MX3000MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	/**
	 * Leaves muxInfoBean and the listener fields null and runs none of the setup steps; main uses
	 * it to preview the layout.
	 */
	public MX3000MuxInfoPane() {

	}

	/**
	 * Hands the bean to both trees' renderers, but only when they are ProgramTreeCellRenderer
	 * instances; other renderers are left unchanged.
	 */
	protected void initRendererBean() {
		TreeCellRenderer tsInrenderer = this.tsInTree.getCellRenderer();
		if (tsInrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInrenderer;
			programRenderer.setBean(this.muxInfoBean);
		}

		TreeCellRenderer tsOutrenderer = this.tsOutTree.getCellRenderer();
		if (tsOutrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutrenderer;
			programRenderer.setBean(this.muxInfoBean);
		}
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener() {
		// Bean events named inProgramInfos, muxOutInfos and outPackageLength then reach
		// propertyChange.
		this.muxInfoBean.addPropertyChangeListener(this);
		/*
		 * 输出码流相关监听
		 */
		muxOutInfoHandle = new MuxOutInfoHandle(this);
		// These buttons and the CA checkbox all go to this pane's actionPerformed and
		// itemStateChanged, which tell them apart by source object; jbAdd and jbRemove use their
		// own listeners, and jbEditSi is wired in buildButtonPane.
		this.jbPmtMapping.addActionListener(this);
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbEditProgram.addActionListener(this);
		this.jbAddProgram.addActionListener(this);
		this.jcbDelCa.addItemListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);

		// 节目添加按钮
		addProgramListener = new AddProgramListener(this);
		this.jbAdd.addActionListener(addProgramListener);
		// 输入节目树鼠标事件
		this.tsInTree.addMouseListener(addProgramListener);

		// 删除按钮
		RemoveProgram4Mux removeListener = new RemoveProgram4Mux(this);
		this.jbRemove.addActionListener(removeListener);

		// 输出树鼠标监听器
		OutTreeMouseListener outTreeMouseListener = new OutTreeMouseListener(this);
		this.tsOutTree.addMouseListener(outTreeMouseListener);

		// outTree的弹出编辑菜单事件监听器
		EditMenuItemListener editMenuItemListener = new EditMenuItemListener(this);
		outTreeMouseListener.setEditMenuItemListener(editMenuItemListener);

		// InTree的弹出编辑菜单事件监听器
		InTreeMouseListener inTreeMouseListener = new InTreeMouseListener(this);
		InMenuItemListner inMenuItemListner = new InMenuItemListner(this);
		inTreeMouseListener.setInMenuItemListener(inMenuItemListner);

	}
	
	/**
	 * 显示列表 初始化并显示
	 */
	private void displayValue() {
		// Nothing can be shown without a bean.
		if (this.muxInfoBean == null) {
			return;
		}
		try {
			// Channel nodes must exist before input programs are placed, because setInProgramInfos
			// indexes asi by channel.
			buildInTreeNodeBy(8);

			// arraycopy copies the eight row references, so the table source shares its inner
			// arrays with channelNodesString.
			String[][] source = new String[8][2];
			System.arraycopy(channelNodesString, 0, source, 0, source.length);
			pidFilterTablePane.setSource(source);

			Vector<ProgramListBean> inProgramInfos = this.muxInfoBean.getInProgramInfos();
			displayInProgramInfos(inProgramInfos);
			
			displayPackageLength(this.muxInfoBean.getPackageLength());
			
			Vector<MuxOutInfo> muxOutInfos = this.muxInfoBean.getMuxOutInfos();
			// 目前仅使用第一路输出码流
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
			muxOutInfo.removeAllPropertyChangeListener();
			// After this, muxOutputValidBitRate changes from this stream reach propertyChange.
			muxOutInfo.addPropertyChangeListener(this);

			displayMuxOutInfo(muxOutInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lays out two grid rows with one reused constraints object: row 0 holds the CA, SDT and NIT
	 * checkboxes and the read-only valid bit rate, and row 1 holds the TS id, packet size and
	 * output bit rate. gridy is set only when a row starts, so later cells keep that row.
	 */
	protected JPanel buildTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		this.jcbDelCa.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(this.jcbDelCa, c);

		this.jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
		this.jcbInsertSDT.setPreferredSize(new Dimension(110, 20));
		// SDT and NIT insertion start checked; setInsertSDT and setInsertNIT can change them
		// later.
		this.jcbInsertSDT.setSelected(true);
		c.gridx = 1;
		pane.add(this.jcbInsertSDT, c);

		this.jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		this.jcbInsertNIT.setPreferredSize(new Dimension(110, 20));
		this.jcbInsertNIT.setSelected(true);
		c.gridx = 2;
		pane.add(this.jcbInsertNIT, c);

		JLabel jlOutValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid Bit Rate") + "(Kbps)");
		jlOutValidBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jlOutValidBitRate, c);

		this.jtfOutValidBitRate = new JTextField();
		this.jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		// Read-only because the value comes from MuxOutInfo through updateOutValidBitRate, not
		// from the user.
		this.jtfOutValidBitRate.setEditable(false);
		c.gridx = 4;
		pane.add(this.jtfOutValidBitRate, c);

		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTsId, c);

		// The bounds 0 and 65535 match the 16-bit range of a transport stream id.
		this.jtfTsId = new JNumberField(5, 0, 65535);
		this.jtfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jtfTsId, c);

		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), SwingConstants.LEFT);
		jlPackageLength.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jlPackageLength, c);

		jcbPacketSize = new JComboBox();
		jcbPacketSize.setPreferredSize(new Dimension(110, 20));
		jcbPacketSize.addItem("188 Byte");
		jcbPacketSize.addItem("204 Byte");
		c.gridx = 3;
		pane.add(jcbPacketSize, c);

		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate") + "(Kb/s)", SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 4;
		pane.add(jlOutBitRate, c);

		this.jtfOutBitRate = new JNumberField(6, 0, 100000);
		this.jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 5;
		pane.add(this.jtfOutBitRate, c);

		Border border = BorderFactory.createLineBorder(Color.LIGHT_GRAY);
		pane.setBorder(border);

		return pane;
	}

	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new PidFilterInfoTablePane();
	}

	/**
	 * Builds a two-row panel: Edit SI sits on the top row next to a 200-pixel empty label used as
	 * a spacer, and the action buttons sit on the bottom row. The action commands set here are not
	 * read by actionPerformed, which compares source objects instead.
	 */
	public JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(2, 1));

		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		this.jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		// EventDelegate is given the handler's name as text, so renaming handleEditSiEvent would
		// silently break this button.
		this.jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
		topPane.add(this.jbEditSi);
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(200, 20));
		topPane.add(label);

		JPanel bottomPane = new JPanel();
		this.jbApply = new JButton(languageSet.getLanProperty("Apply"));
		this.jbApply.setToolTipText(languageSet.getLanProperty("Start Multiplexing"));
		this.jbApply.setActionCommand("Mux"); // 应用
		bottomPane.add(this.jbApply);

		this.jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setToolTipText(languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setActionCommand("Refresh");
		bottomPane.add(this.jbRefresh);

		this.jbAddProgram = new JButton(languageSet.getLanProperty("Add Program"));
		this.jbAddProgram.setToolTipText(languageSet.getLanProperty("Create a new program"));
		this.jbAddProgram.setActionCommand("addProgram");
		bottomPane.add(this.jbAddProgram);
		
		this.jbPmtMapping = new JButton(languageSet.getLanProperty("PMT Mapping"));
		this.jbPmtMapping.setActionCommand("pmtMapping");
		bottomPane.add(this.jbPmtMapping);

		this.jbEditProgram = new JButton(languageSet.getLanProperty("Edit Program"));
		this.jbEditProgram.setToolTipText(languageSet.getLanProperty("Edit Program"));
		this.jbEditProgram.setActionCommand("Edit Out Program");
		bottomPane.add(this.jbEditProgram);

		this.jbLoad = new JButton(languageSet.getLanProperty("Load"));
		this.jbLoad.setToolTipText(languageSet.getLanProperty("Load From Local File"));
		this.jbLoad.setActionCommand("loadprogram");
		bottomPane.add(this.jbLoad);

		this.jbSave = new JButton(languageSet.getLanProperty("Save"));
		this.jbSave.setToolTipText(languageSet.getLanProperty("Save To Local File"));
		this.jbSave.setActionCommand("save");
		bottomPane.add(this.jbSave);

		pane.add(topPane);
		pane.add(bottomPane);
		return pane;
	}

	/**
	 * 创建channel节点
	 */
	protected void buildInTreeNodeBy(int count) {
		for (int i = 0; i < count; i++)
			asi[i] = tsInTreeModel.addInChannelNode(channelNodesString[i][1]);
	}

	/**
	 * When called off the event thread, the method posts a Runnable that calls it again; on the
	 * event thread that second call takes the first branch and fills the tree.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setInProgramInfos(inProgramInfos);
			} else {
				Runnable runnable = new Runnable() {

					@Override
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
	 * Uses the same repost pattern as displayInProgramInfos and fills the CA checkbox, TS id, both
	 * bit rates and the output program info from one MuxOutInfo.
	 */
	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
				setDelCa(muxOutInfo.getDelCa());
				setTsId(muxOutTableHeaderInfo.getTsId());					
				setOutBitRate(muxOutInfo.getOutBitRate());
				setOutValidBitRate(muxOutInfo.getOutValidBitRate());

				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				setMuxOutChnProgramInfo(muxOutChnProgramInfo);
			} else {
				Runnable runnable = new Runnable() {

					@Override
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

	public MuxOutInfoHandle getMuxInfoHandle() {
		return this.muxOutInfoHandle;
	}
	
	/**
	 * Zero unchecks the box and any other value checks it; setInsertNIT follows the same rule.
	 */
	public void setInsertSDT(int insertSDT) {
		if (insertSDT == 0) {
			jcbInsertSDT.setSelected(false);
		} else {
			jcbInsertSDT.setSelected(true);
		}
	}

	public boolean isInsertSDT() {
		return jcbInsertSDT.isSelected();
	}

	public void setInsertNIT(int insertNIT) {
		if (insertNIT == 0) {
			jcbInsertNIT.setSelected(false);
		} else {
			jcbInsertNIT.setSelected(true);
		}
	}

	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
	}

	/**
	 * The mapping is inverted compared with SDT and NIT: 0 checks Remove CA and any other value
	 * unchecks it. If this checks a box that was clear, Swing fires an ItemEvent, so
	 * itemStateChanged also calls caItemChange.
	 */
	public void setDelCa(int delCa) {
		if (delCa == 0) {
			jcbDelCa.setSelected(true);
		} else {
			jcbDelCa.setSelected(false);
		}
	}

	public boolean isCaEraseSelected() {
		return jcbDelCa.isSelected();
	}

	/**
	 * Rebuilds the input tree from scratch. Each program goes under its channel node and gets two
	 * child lines with its old program number and old PMT PID. For example, a program on channel 2
	 * with old PN 101 and PMT PID 256 appears under ASI3 with children "PN:101" and "PID:256".
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inputProgramInfos) {
		clearTsInTree();
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		for (ProgramListBean inProgramInfo : inputProgramInfos) {
			int channel = inProgramInfo.getChannel();
			DefaultMutableTreeNode snNode = null;
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
			case 2:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
			case 3:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
			case 4:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
			case 5:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
			case 6:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
			case 7:
				snNode = tsInTreeModel.addInProgramNode(asi[channel], inProgramInfo);
				break;
			}

			int old_pn = inProgramInfo.getOld_programNumber();
			int old_pmt_pid = inProgramInfo.getOld_pmt_pid();

			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PID:" + old_pmt_pid);
		}
		updateInTreeUi();
	}
	
	/**
	 * Stores the info for updatePidFilter2Ui, then pushes it to the PID filter table and the
	 * output tree.
	 */
	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		this.setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * 根据通道节点与节目信息在输出树中创建节目节点
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRoot, ProgramListBean outProgramInfo) {
		try {
			TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree.getModel();
			boolean addChannelNode = true;
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			String channelNodeName = Agent3000MXChannelPNMapping.getChannelName(channel);
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode channelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (channelNodeName.equals(channelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}
			logger.info("addChannelNode = " + addChannelNode);
			if (addChannelNode) {
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				tsOutTreeModel.insertNodeInto(channelNode, outRoot, outRoot.getChildCount());
			}

			tsOutTreeModel.reload();
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode channelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (channelNodeName.equals(channelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					tsOutTreeModel.insertNodeInto(serviceNameNode, channelNode, channelNode.getChildCount());
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
					serviceNameNode.add(pnNode);
				}

				int index = channelNode.getChildCount();
				TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(channelNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Maps the selector back to the device value: 188 bytes (index 0) gives 1, 204 bytes (index 1)
	 * gives 0, and a disabled selector gives -1.
	 */
	public int getPackageLength() {
		if (this.jcbPacketSize.isEnabled()) {
			int index = this.jcbPacketSize.getSelectedIndex();
			if (index == 0) {
				return 1;
			}
			return 0;
		}
		return -1;
	}
	
	/**
	 * This is the inverse of getPackageLength: -1 disables the selector, 0 selects 204 bytes and 1
	 * selects 188 bytes. Any other value keeps the current selection but enables the selector.
	 */
	private void setPackageLength(int packageLength) {
		if (packageLength == -1) {
			this.jcbPacketSize.setEnabled(false);

		} else {
			switch (packageLength) {
			case 0:
				this.jcbPacketSize.setSelectedIndex(1);
				break;
			case 1:
				this.jcbPacketSize.setSelectedIndex(0);
				break;
			}
			this.jcbPacketSize.setEnabled(true);
		}
	}

	/**
	 * Called from displayValue and from outPackageLength events, possibly off the event thread, so
	 * it reposts itself like the other display methods.
	 */
	private void displayPackageLength(final int packageLength) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setPackageLength(packageLength);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayPackageLength(packageLength);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the SI editor on the producer's input SI models and the output SI of the first
	 * stream's channel. The static button_status is read right after construction, and only when
	 * it equals 1 is the NIT actual table decoded from siOut, stored on the bean and the output
	 * programs redrawn.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		MX3000ContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
		int outChannel = muxOutInfo.getChannel();
		SIModel siOut = producer.getSiOut(outChannel);
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut,
				11, muxOutInfo);
		if (SiEditPane.button_status == 1) {
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}

	/**
	 * Shows a bean-less pane in a frame for a quick look at the layout; the no-arg constructor
	 * leaves its listeners unwired.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("AgentMXBasicInfoPane");
		frame.getContentPane().add(new MX3000MuxInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Dispatches by comparing the event source with each button field; Apply always passes 0. Load
	 * and Save go through the BackupMgr4Mx3000 singleton with the bean's producer.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj == jbPmtMapping) {
			muxOutInfoHandle.pmtMappingAction();
		} else if (obj == jbApply) {
			muxOutInfoHandle.Apply(0);
		} else if (obj == jbRefresh) {
			muxOutInfoHandle.refreshMuxOutInfo();
		} else if (obj == jbEditProgram) {
			muxOutInfoHandle.editProgramAction();
		} else if (obj == jbAddProgram) {
			muxOutInfoHandle.compoundProgramAction();
		} else if (obj == jbLoad) {
			BackupMgr4Mx3000.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (obj == jbSave) {
			BackupMgr4Mx3000.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
	}

	/**
	 * Reacts only when Remove CA becomes selected, whether by the user or by setDelCa; deselection
	 * is ignored.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object obj = e.getSource();
		if (obj == jcbDelCa && e.getStateChange() == ItemEvent.SELECTED) {
			muxOutInfoHandle.caItemChange();
		}
	}
	
	/**
	 * Events with a null source or name are dropped. Bean events refresh input programs, the first
	 * output stream or the packet size, while MuxOutInfo events update only the valid bit rate
	 * field. Each display path reposts to the event thread when needed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (source == null || propertyName == null) {
			return;
		}

		if (source instanceof MX3000MuxInfoBean) {
			if ("inProgramInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				displayInProgramInfos(inProgramInfos);
			} else if ("muxOutInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				// As in displayValue, only the first output stream is displayed.
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				displayMuxOutInfo(muxOutInfo);
			} else if ("outPackageLength".equals(propertyName)) {
				Integer packageLength = (Integer) newValue;
				displayPackageLength(packageLength);
			}
		} else {
			if (source instanceof MuxOutInfo) {
				if ("muxOutputValidBitRate".equals(propertyName)) {
					Integer outValidBitRate = (Integer) newValue;
					updateOutValidBitRate(outValidBitRate);
				}
			}
		}
	}
	
	/**
	 * Pushes the stored output program info back into the PID filter table after it has been
	 * changed elsewhere.
	 */
	public void updatePidFilter2Ui() {
		pidFilterTablePane.setMuxOutChnProgramInfo(this.muxOutChnProgramInfo);
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return this.muxInfoBean.getInProgramInfos();
	}

	public MX3000MuxInfoBean getMuxInfoBean() {
		return this.muxInfoBean;
	}

	/**
	 * Drops references to the bean, channel nodes and language set; methods that use muxInfoBean
	 * or asi fail with a NullPointerException after this.
	 */
	public void destroy() {
		ui = null;
		muxInfoBean = null;
		asi = null;
		languageSet = null;
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return this.muxInfoBean.getProgramChooseIF();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return this.muxInfoBean.getProgramDispose4EditIF();
	}

	/**
	 * Relies on addProgramListener from initListener, which the no-arg constructor never creates.
	 */
	public void addProgramInfo(ProgramListBean plb) {
		addProgramListener.addProgramInfo(plb);
	}
	
	/**
	 * 得到channelNodes字符串
	 */
	public String[][] getChannelNodesString() {
		// Returns the live array rather than a copy, so a caller's edits change the labels used by
		// buildInTreeNodeBy.
		return this.channelNodesString;
	}
	
	/**
	 * Called from propertyChange on whatever thread the MuxOutInfo event came from; off the event
	 * thread it posts itself with invokeLater before setting the field.
	 */
	private void updateOutValidBitRate(final int outValidBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setOutValidBitRate(outValidBitRate);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						updateOutValidBitRate(outValidBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
