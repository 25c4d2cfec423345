/*
 * Swing panel that shows and edits the settings of one multiplexing unit: the encoder program's
 * name, numbers and PIDs, the output TS header values, packet length and bit rate, an input
 * program tree, an output program tree and a PID filter table. The constructor builds the
 * components, registers the panel with its ECMX3000MuxInfoBean, wires the listeners and then fills
 * the fields from the bean. Later the bean's property change events for input programs, output
 * info and encode info go through the display methods. Those methods move the work onto the Swing
 * event thread and hand it to setters that write the fields. A negative value from the bean
 * disables its field, and each getter then returns null instead of the field text.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.backup.BackupMgr4ECMX3000;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.RemoveProgramListener;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;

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
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * 编码器配置复用单元参数显示面板
 */
public class ECMX3000MuxInfoPane extends MuxInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Item order matters: index 0 is "188 Byte" and index 1 is "204 Byte", and getPackageLength
	 * and setPackageLength translate these indexes to and from the bean's codes.
	 */
	private JComboBox jcbPackageLength;
	private JTextField jtfEncodeServiceName; // 编码节目名
	private JTextField jtfEncodeServiceProviderName; // 编码节目提供商名称
	private JNumberField jnfEncodePn; // 编码节目program_number
	private JNumberField jnfEncodePmtPid; // 编码节目pmt_pid
	private JNumberField jnfEncodeVideoPid; // 编码节目视频PID
	private JNumberField jnfEncodeAudioPid; // 编码节目音频PID
	private JNumberField jnfTsId; // Ts数据流ID
	private JNumberField jnfOnId; // 网络标识符
	private JNumberField jnfOutBitRate; // 复用输出速率

	/**
	 * Filled by setInProgramInfos with a crossed order: index 0 holds the ASI channel node and
	 * index 1 holds the Encoder channel node.
	 */
	private DefaultMutableTreeNode channelNodes[] = new DefaultMutableTreeNode[2]; // 输入树的通道节点

	private ECMX3000MuxInfoBean muxInfoBean = null;
	/**
	 * Each row is {channel number as text, display name}; row 1 (ASI) becomes the PID filter table
	 * source, and the names label the input tree channel nodes.
	 */
	private String channelNodesStr[][] = { { "0", "Encoder" }, { "1", "ASI" } }; // 通道名称

	/**
	 * Created in initListener; the Apply, Refresh and Edit Program buttons and output tree
	 * selection changes all hand their work to it.
	 */
	private MuxOutInfoHandle muxOutInfoHandle;

	/**
	 * The order of steps matters: the components must exist before listeners attach to them and
	 * before displayValues writes into them.
	 */
	public ECMX3000MuxInfoPane(ECMX3000MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;

		buildUI();

		// The bean is given this pane before its property change listener is registered and before
		// the first values are shown.
		muxInfoBean.setUI(this);
		initListener();
		displayValues(); // 显示复用的配置
	}

	/**
	 * 空构造函数，测试用
	 */
	public ECMX3000MuxInfoPane() {
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		// Registers this pane so propertyChange below receives the bean's updates.
		muxInfoBean.addPropertyChangeListener(this);
		jbAdd.addActionListener(new AddProgramListener(this));
		jbRemove.addActionListener(new RemoveProgramListener(this));
		// The same mouse listener instance also carries the popup edit item, so it is kept in a
		// local variable to configure it after attaching.
		OutTreeMouseListener outTreeMouseListener = new OutTreeMouseListener(this);
		tsOutTree.addMouseListener(outTreeMouseListener);
		outTreeMouseListener.setEditPopupItemListener(new EditMuxOutProgram(this));
		// Created after the add and remove listeners, and before any button can fire an event that
		// needs it.
		muxOutInfoHandle = new MuxOutInfoHandle(this);
		// These five buttons share actionPerformed, which tells them apart by event source.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbEditProgram.addActionListener(this);
		tsOutTree.addTreeSelectionListener(this);
	}

	/**
	 * 显示复用器的配置
	 */
	private void displayValues() {
		// With no bean there is nothing to show, so all fields keep their empty state.
		if (muxInfoBean == null) {
			return;
		}

		// Any exception in the steps below is printed and skips the remaining steps, so encode
		// info and input programs can appear even if the output part fails.
		try {
			// 设置PidFilterTable的Source
			String[][] source = new String[1][2];
			// Copies the row {"1", "ASI"} into a one-row array, so the PID filter table lists only
			// ASI as its source.
			System.arraycopy(channelNodesStr[1], 0, source[0], 0, 2); // 设置ASI为源
			pidFilterTablePane.setSource(source);

			// 取得压缩大包，并显示相应的配置
			TransEncodeInfo transEncodeInfo = muxInfoBean.getTransEncodeInfo();
			displayEncodeInfo(transEncodeInfo);

			// 取得输入的节目列表，并显示
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			displayInProgramInfos(inProgramInfos);

			// 取得复用单元的装配信息，并显示
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			// Only the first MuxOutInfo is shown; an empty vector throws here and the exception is
			// caught below.
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
			displayMuxOutInfo(muxOutInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化渲染器里的节点名的Bean
	 */
	protected void initRendererBean() {
		// 取得输入树的渲染器，并初始化里面的Bean
		TreeCellRenderer tsInRenderer = tsInTree.getCellRenderer();
		// The bean is only handed to renderers of type ProgramTreeCellRenderer; any other renderer
		// is left untouched.
		if (tsInRenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInRenderer;
			programRenderer.setBean(muxInfoBean);
		}

		// 取得输出树的渲染器，并初始化里面的Bean
		TreeCellRenderer tsOutRenderer = tsOutTree.getCellRenderer();
		if (tsOutRenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutRenderer;
			programRenderer.setBean(muxInfoBean);
		}
	}

	/**
	 * 单元的顶栏配置面板
	 * 
	 * @return 顶栏配置Pane
	 */
	protected JPanel buildTopPane() {
		// Lays out four rows of label and field pairs, up to three pairs per row in grid columns 0
		// to 5; one constraints object is reused, so only gridx and gridy change between
		// components.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// These insets apply to every component added below, because the constraints object is
		// never replaced.
		c.insets = new Insets(5, 10, 5, 10);

		// 编码服务名
		JLabel jlEncodeSn = new JLabel(languageSet.getLanProperty("Encoder Service Name"), SwingConstants.LEFT);
		// Labels get a fixed preferred width so the columns line up across the four rows.
		jlEncodeSn.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEncodeSn, c);

		jtfEncodeServiceName = new UnitNamerField(24);
		jtfEncodeServiceName.setPreferredSize(new Dimension(180, 20));
		c.gridx = 1;
		pane.add(jtfEncodeServiceName, c);

		// 编码节目program_number
		JLabel jlEncodePn = new JLabel(languageSet.getLanProperty("Encoder Program Number"), SwingConstants.LEFT);
		jlEncodePn.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		pane.add(jlEncodePn, c);

		jnfEncodePn = new JNumberField(5, 0, 65535);
		jnfEncodePn.setPreferredSize(new Dimension(100, 20));
		jnfEncodePn.setToolTipText("1 ~ 65535");
		c.gridx = 3;
		pane.add(jnfEncodePn, c);

		// 编码节目pmt_pid
		JLabel jlEncodePmtPid = new JLabel(languageSet.getLanProperty("Encoder PMT PID"), SwingConstants.LEFT);
		jlEncodePmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 4;
		pane.add(jlEncodePmtPid, c);
		jnfEncodePmtPid = new JNumberField(4, 0, 8190);
		jnfEncodePmtPid.setPreferredSize(new Dimension(100, 20));
		jnfEncodePmtPid.setToolTipText("32 ~ 8190");
		c.gridx = 5;
		pane.add(jnfEncodePmtPid, c);

		// 编码服务提供商名称
		JLabel jlOutputServiceProviderName = new JLabel(languageSet.getLanProperty("Service Provider Name"),
				SwingConstants.LEFT);
		jlOutputServiceProviderName.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		// gridy changes only at the first pair of each row; the pairs after it in that row inherit
		// the current gridy.
		c.gridy = 1;
		pane.add(jlOutputServiceProviderName, c);

		jtfEncodeServiceProviderName = new UnitNamerField(24);
		jtfEncodeServiceProviderName.setPreferredSize(new Dimension(180, 20));
		c.gridx = 1;
		pane.add(jtfEncodeServiceProviderName, c);

		// 编码节目视频PID
		JLabel jlEncodeVideoPid = new JLabel(languageSet.getLanProperty("Encoder Video PID"), SwingConstants.LEFT);
		jlEncodeVideoPid.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		pane.add(jlEncodeVideoPid, c);

		jnfEncodeVideoPid = new JNumberField(4, 0, 8191);
		jnfEncodeVideoPid.setPreferredSize(new Dimension(100, 20));
		jnfEncodeVideoPid.setToolTipText("32 ~ 8191");
		c.gridx = 3;
		pane.add(jnfEncodeVideoPid, c);

		// 编码节目音频PID
		JLabel jlEncodeAudioPid = new JLabel(languageSet.getLanProperty("Encoder Audio PID"), SwingConstants.LEFT);
		jlEncodeAudioPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 4;
		pane.add(jlEncodeAudioPid, c);

		jnfEncodeAudioPid = new JNumberField(4, 0, 8191);
		jnfEncodeAudioPid.setPreferredSize(new Dimension(100, 20));
		jnfEncodeAudioPid.setToolTipText("32 ~ 8191");
		c.gridx = 5;
		pane.add(jnfEncodeAudioPid, c);

		// Ts ID
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTsId, c);

		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(180, 20));
		jnfTsId.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		pane.add(jnfTsId, c);

		// ON ID
		JLabel jlOnId = new JLabel(languageSet.getLanProperty("Original Network ID"), SwingConstants.LEFT);
		jlOnId.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		pane.add(jlOnId, c);

		jnfOnId = new JNumberField(5, 0, 65535);
		jnfOnId.setPreferredSize(new Dimension(100, 20));
		jnfOnId.setToolTipText("0 ~ 65535");
		c.gridx = 3;
		pane.add(jnfOnId, c);

		// Package Length
		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Length"), SwingConstants.LEFT);
		jlPackageLength.setPreferredSize(new Dimension(150, 20));
		c.gridx = 4;
		pane.add(jlPackageLength, c);
		// The two items are added in a fixed order that the package length code mapping depends
		// on.
		jcbPackageLength = new JComboBox();
		jcbPackageLength.setPreferredSize(new Dimension(100, 20));
		jcbPackageLength.addItem("188 Byte");
		jcbPackageLength.addItem("204 Byte");
		c.gridx = 5;
		pane.add(jcbPackageLength, c);

		// Output Bit Rate
		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Output Bit Rate") + "(Kb/s)",
				SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(160, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOutBitRate, c);

		jnfOutBitRate = new JNumberField(5, 0, 99999);
		jnfOutBitRate.setPreferredSize(new Dimension(180, 20));
		jnfOutBitRate.setToolTipText("0Kb/s ~ 99999Kb/s");
		c.gridx = 1;
		pane.add(jnfOutBitRate, c);

		// A light gray line border with an empty title frames the whole top form.
		Border border = BorderFactory.createLineBorder(Color.lightGray);
		pane.setBorder(BorderFactory.createTitledBorder(border, ""));
		return pane;
	}

	/**
	 * PID过滤表的Pane
	 * 
	 * @return PID过滤表的Pane
	 */
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		// Supplies the PID filter table component that displayValues and setMuxOutChnProgramInfo
		// later fill through pidFilterTablePane.
		return new PidFilterTablePane();
	}

	/**
	 * 整个单元的底部按钮的Pane
	 * 
	 * @return 按钮Pane
	 */
	protected JPanel buildButtonPane() {
		// The button pane is just the inherited bottom pane, with no buttons added here.
		JPanel pane = buildBottomPane();
		return pane;
	}

	// ////////////////////////////////////////////////////////////////////

	/**
	 * 测试用的main
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// A PropertySet is created before any component, since the panel's labels are looked up
		// through languageSet.
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		// The no-argument constructor sets no bean and calls none of buildUI, initListener or
		// displayValues.
		frame.getContentPane().add(new ECMX3000MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	// ////////////////////////////////////////////////////////////////////////
	/******* 监听器响应过程 *************/
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * 按钮响应的动作，本类只监听了ECMX3000需要的按钮，
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Buttons are matched by reference against the inherited button fields; an event from any
		// other source does nothing.
		Object o = e.getSource();
		if (o == jbApply) {
			muxOutInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			muxOutInfoHandle.refreshAction();
		} else if (o == jbEditProgram) {
			muxOutInfoHandle.editProgramAction();
		} else if (o == jbLoad) {
			// Load and Save both go through the shared BackupMgr4ECMX3000 instance and pass the
			// bean's producer.
			BackupMgr4ECMX3000.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4ECMX3000.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
	}

	/**
	 * 本类监听的属性有inProgramInfos、muxOutInfos和transEncodeInfo
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		Object o = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();

		// Events with a null source or property name are ignored, and only events from an
		// ECMX3000MuxInfoBean are handled; an unknown property name does nothing.
		if (o != null && propertyName != null) {
			if (o instanceof ECMX3000MuxInfoBean) {
				if ("inProgramInfos".equals(propertyName)) {
					// Unchecked cast: the new value is assumed to be a vector of ProgramListBean,
					// and another type throws ClassCastException here, which this method does not
					// catch.
					Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
					displayInProgramInfos(inProgramInfos);
				} else if ("muxOutInfos".equals(propertyName)) {
					Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
					// As in displayValues, only the first output entry is shown.
					MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
					displayMuxOutInfo(muxOutInfo);
				} else if ("transEncodeInfo".equals(propertyName)) {
					TransEncodeInfo transEncodeInfo = (TransEncodeInfo) newValue;
					displayEncodeInfo(transEncodeInfo);
				}
			}
		}
	}

	/**
	 * 只监听了outTree的树选择
	 */
	@Override
	public void valueChanged(TreeSelectionEvent arg0) {
		Object o = arg0.getSource();
		// Only selections in the output tree are handled, even if this listener is attached
		// elsewhere.
		if (o == tsOutTree) {
			muxOutInfoHandle.outTreeSelectAction();
		}
	}

	/**
	 * On the event thread the fields are written at once; from any other thread a Runnable is
	 * queued that calls this method again, and that second call takes the first branch because
	 * invokeLater runs it on the event thread.
	 */
	private void displayEncodeInfo(final TransEncodeInfo transEncodeInfo) {
		try {
			// Exceptions from setEncodeInfo, for example a null transEncodeInfo, are caught and
			// printed in this branch; a queued run catches them inside its own call of this
			// method.
			if (SwingUtilities.isEventDispatchThread()) {
				setEncodeInfo(transEncodeInfo);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayEncodeInfo(transEncodeInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same thread handoff as displayEncodeInfo, applied to the input program list.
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
	 * Same thread handoff as displayEncodeInfo, applied to the output info.
	 */
	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setMuxOutInfo(muxOutInfo);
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

	/**
	 * 将转码信息显示在面板上
	 * 
	 * @param transEncodeInfo
	 */
	private void setEncodeInfo(TransEncodeInfo transEncodeInfo) {
		// A null transEncodeInfo or a null parameter object throws here, before any field is
		// changed.
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();

		String encodeServiceName = transEncodeParameter.getOutputServiceName();
		int encodeProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int encodePmtPid = transEncodeParameter.getOutputPmtPid();
		String serviceProviderName = transEncodeParameter.getOutputServiceProviderName();
		int encodeVideoPid = transEncodeParameter.getOutputVideoPid();
		int encodeAudioPid = transEncodeParameter.getOutputAudioPid();

		// The six values are read first and then written through setters that apply the null or
		// negative rules to each field.
		setEncodeServiceName(encodeServiceName);
		setEncodeProgramNumber(encodeProgramNumber);
		setEncodePmtPid(encodePmtPid);
		setEncodeServiceProviderName(serviceProviderName);
		setEncodeVideoPid(encodeVideoPid);
		setEncodeAudioPid(encodeAudioPid);
	}

	/**
	 * 显示节目信息
	 * 
	 * @param inProgramInfos
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		// 先删除所有节点
		removeAllNodes4InTree();

		// 取得节目树的Model
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();

		// 添加通道节点
		channelNodes[0] = tsInTreeModel.addInChannelNode(channelNodesStr[1][1]);
		channelNodes[1] = tsInTreeModel.addInChannelNode(channelNodesStr[0][1]);

		// 添加所有节目
		for (ProgramListBean inProgramInfo : inProgramInfos) {
			int channel = inProgramInfo.getChannel(); // 通道
			DefaultMutableTreeNode snNode = null;
			// For a channel value other than 0 or 1, snNode stays null before the detail nodes
			// below are added.
			if (channel == 1) {
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], inProgramInfo);
			} else if (channel == 0) {
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], inProgramInfo);
			}

			int oldPn = inProgramInfo.getOld_programNumber(); // 原节目的PN
			int oldPmtPid = inProgramInfo.getOld_pmt_pid(); // 原节目的PmtPid
			// Each program gets two detail children; for example, an old PN of 101 and an old PMT
			// PID of 256 give "PN:101" and "PMT PID:256". The builder is emptied between the two
			// so it can be reused.
			StringBuilder sb = new StringBuilder();
			sb.append("PN:");
			sb.append(oldPn);
			sb.trimToSize();
			tsInTreeModel.addInProgramNode(snNode, sb.toString());
			sb.delete(0, sb.length());
			sb.append("PMT PID:");
			sb.append(oldPmtPid);
			sb.trimToSize();
			tsInTreeModel.addInProgramNode(snNode, sb.toString());
			sb = null;
		}

		// 更新左边节目树的UI
		updateInTreeUi();
	}

	/**
	 * 将复用器中的复用信息显示在面板上，如TsId、输出速率和打包长度，取得ChannelProgram，并显示
	 * 至outPrograminfoTree和pidFilterTreePanel中
	 * 
	 * @param muxOutInfo
	 *            复用器取得的复用信息
	 */
	private void setMuxOutInfo(MuxOutInfo muxOutInfo) {
		// Header and rate values are written to the top form first; the program info goes last
		// because it also rebuilds the PID table and the output tree.
		MuxOutChnProgramInfo muxOutChnProgramIfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();

		int tsId = muxOutTableHeaderInfo.getTsId();
		int originalNetworkId = muxOutTableHeaderInfo.getOriginalNetworkId();
		int packageLength = muxOutInfo.getPackageLength();
		int outTotalBitRate = muxOutInfo.getOutTotalBitRate();

		setTsId(tsId);
		setOriginalNetworkId(originalNetworkId);
		setPackageLength(packageLength);
		setOutBitRate(outTotalBitRate);
		setMuxOutChnProgramInfo(muxOutChnProgramIfo);
	}

	public String getEncodeServiceName() {
		// Returns null when the field is disabled, which setEncodeServiceName does when the bean
		// supplies no name; otherwise returns the trimmed text.
		if (jtfEncodeServiceName.isEnabled()) {
			return jtfEncodeServiceName.getText().trim();
		}
		return null;
	}

	private void setEncodeServiceName(String encodeServiceName) {
		if (encodeServiceName == null) {
			// The old text is kept when the field is disabled, but the getter no longer returns
			// it.
			jtfEncodeServiceName.setEnabled(false);
		} else {
			jtfEncodeServiceName.setText(encodeServiceName);
			// Collapses the selection to the start, so the caret sits before the first character.
			jtfEncodeServiceName.setSelectionStart(0);
			jtfEncodeServiceName.setSelectionEnd(0);
			jtfEncodeServiceName.setEnabled(true);
		}
	}

	public String getEncodeProgramNumber() {
		if (jnfEncodePn.isEnabled()) {
			return jnfEncodePn.getText().trim();
		}
		return null;
	}

	private void setEncodeProgramNumber(int encodeProgramNumber) {
		// A negative number disables the field; values of 65535 and above are clamped, so 70000 is
		// shown as "65535".
		if (encodeProgramNumber < 0) {
			jnfEncodePn.setEnabled(false);
		} else {
			if (encodeProgramNumber >= 65535) {
				encodeProgramNumber = 65535;
			}
			jnfEncodePn.setText(String.valueOf(encodeProgramNumber));
			jnfEncodePn.setEnabled(true);
		}
	}

	public String getEncodePmtPid() {
		if (jnfEncodePmtPid.isEnabled()) {
			return jnfEncodePmtPid.getText().trim();
		}
		return null;
	}

	private void setEncodePmtPid(int encodePmtPid) {
		if (encodePmtPid < 0) {
			jnfEncodePmtPid.setEnabled(false);
		} else {
			// Clamped to 8190; for example, 8191 is shown as "8190".
			if (encodePmtPid >= 8190) {
				encodePmtPid = 8190;
			}
			jnfEncodePmtPid.setText(String.valueOf(encodePmtPid));
			jnfEncodePmtPid.setEnabled(true);
		}
	}

	public String getEncodeVideoPid() {
		if (jnfEncodeVideoPid.isEnabled()) {
			return jnfEncodeVideoPid.getText().trim();
		}
		return null;
	}

	private void setEncodeVideoPid(int encodeVideoPid) {
		if (encodeVideoPid < 0) {
			jnfEncodeVideoPid.setEnabled(false);
		} else {
			// Clamped to 8191, so a larger value such as 9000 is shown as "8191".
			if (encodeVideoPid >= 8191) {
				encodeVideoPid = 8191;
			}
			jnfEncodeVideoPid.setText(String.valueOf(encodeVideoPid));
			jnfEncodeVideoPid.setEnabled(true);
		}
	}

	public String getEncodeAudioPid() {
		if (jnfEncodeAudioPid.isEnabled()) {
			return jnfEncodeAudioPid.getText().trim();
		}
		return null;
	}

	private void setEncodeAudioPid(int encodeAudioPid) {
		if (encodeAudioPid < 0) {
			jnfEncodeAudioPid.setEnabled(false);
		} else {
			// Clamped to 8191 like the video PID.
			if (encodeAudioPid >= 8191) {
				encodeAudioPid = 8191;
			}
			jnfEncodeAudioPid.setText(String.valueOf(encodeAudioPid));
			jnfEncodeAudioPid.setEnabled(true);
		}
	}

	public String getEncodeServiceProviderName() {
		if (jtfEncodeServiceProviderName.isEnabled()) {
			return jtfEncodeServiceProviderName.getText().trim();
		}
		return null;
	}

	private void setEncodeServiceProviderName(String serviceProviderName) {
		// Unlike the service name, a null here clears the text, and the field is enabled in both
		// branches, so the getter returns text, possibly empty, after this runs.
		if (serviceProviderName == null) {
			jtfEncodeServiceProviderName.setText("");
		} else {
			jtfEncodeServiceProviderName.setText(serviceProviderName);
			jtfEncodeServiceProviderName.setSelectionStart(0);
			jtfEncodeServiceProviderName.setSelectionEnd(0);
		}

		jtfEncodeServiceProviderName.setEnabled(true);
	}

	@Override
	public String getTsId() {
		if (jnfTsId.isEnabled()) {
			return jnfTsId.getText().trim();
		}
		return null;
	}

	@Override
	protected void setTsId(int tsId) {
		// A negative TS ID disables the field; values above 65535 are clamped to 65535.
		if (tsId < 0) {
			jnfTsId.setEnabled(false);
		} else {
			if (tsId >= 65535) {
				tsId = 65535;
			}
			jnfTsId.setText(String.valueOf(tsId));
			jnfTsId.setEnabled(true);
		}
	}

	public String getOriginalNetworkId() {
		if (jnfOnId.isEnabled()) {
			return jnfOnId.getText().trim();
		}
		return null;
	}

	private void setOriginalNetworkId(int originalNetworkId) {
		// Same rule as the TS ID: negative disables the field, and the value is capped at 65535.
		if (originalNetworkId < 0) {
			jnfOnId.setEnabled(false);
		} else {
			if (originalNetworkId >= 65535) {
				originalNetworkId = 65535;
			}
			jnfOnId.setText(String.valueOf(originalNetworkId));
			jnfOnId.setEnabled(true);
		}
	}

	public int getPackageLength() {
		// Maps the combo box to the bean's code: index 0 (188 Byte) gives 1, and any other index,
		// including -1 when nothing is selected, gives 0; a disabled box gives -1.
		int selPacketLength = -1; // -1,启用默认脚本, 0,启用204字节, 1,启用188字节
		if (jcbPackageLength.isEnabled()) {
			int selIndex = jcbPackageLength.getSelectedIndex();
			if (selIndex == 0) {
				selPacketLength = 1;
			} else {
				selPacketLength = 0;
			}
		}
		return selPacketLength;
	}

	private void setPackageLength(int packageLength) {
		// Reverse of getPackageLength: code 0 selects 204 Byte and code 1 selects 188 Byte; any
		// other non-negative code keeps the current selection but still enables the box.
		if (packageLength < 0) {
			jcbPackageLength.setEnabled(false);
		} else {
			switch (packageLength) {
			case 0: // 启用204字节
				jcbPackageLength.setSelectedIndex(1);
				break;
			case 1: // 启用188字节
				jcbPackageLength.setSelectedIndex(0);
				break;

			default:
				break;
			}
			jcbPackageLength.setEnabled(true);
		}
	}

	@Override
	public String getOutBitRate() {
		if (jnfOutBitRate.isEnabled()) {
			return jnfOutBitRate.getText().trim();
		}
		return null;
	}

	@Override
	protected void setOutBitRate(int outBitRate) {
		// Negative disables the field; rates of 99999 and above are shown as "99999".
		if (outBitRate < 0) {
			jnfOutBitRate.setEnabled(false);
		} else {
			if (outBitRate >= 99999) {
				outBitRate = 99999;
			}
			jnfOutBitRate.setText(String.valueOf(outBitRate));
			jnfOutBitRate.setEnabled(true);
		}
	}

	/**
	 * 设置输出节目的信息，并将其显示在输出列表和PID表上
	 * 
	 * @param muxOutChnProgramInfo
	 *            复用收集到的输出节目信息
	 */
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		// Kept in the inherited field so updateFilterPid2UI can later push the same object to the
		// PID table again; the PID table is updated before the output tree is rebuilt.
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * 增加节目至Out树
	 * 
	 * @param outRoot
	 *            需添加至哪个节点
	 * @param outProgramInfo
	 *            节目信息
	 * @return -1,失败 1，成功
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRoot, ProgramListBean outProgramInfo) {
		// Finds or creates the channel node named by ECMX3000ChannelMapping under outRoot, appends
		// a program node with a "PN:" child, and scrolls the tree; any exception gives -1.
		try {
			TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree.getModel();

			boolean addChannelNode = true;
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			String channelNodeName = ECMX3000ChannelMapping.getInstance().getChannelString(channel);

			// 已存在同名通道节点时不再添加
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}

			if (addChannelNode) {
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				// 将节点添加到树模型
				tsOutTreeModel.insertNodeInto(channelNode, outRoot, outRoot.getChildCount());
			}
			// Reload makes the tree redraw, including the channel node that may just have been
			// inserted.
			tsOutTreeModel.reload();

			// 将该节目加入到通道下面
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					// 添加当前选择节目到输出节目树上
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					// 将节点添加到树模型
					tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

					// 显示新的PN
					StringBuilder sb = new StringBuilder();
					sb.append("PN:");
					sb.append(newPn);
					sb.trimToSize();
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode(sb.toString());
					// The PN node is attached directly to the program node rather than through the
					// model, so the model sends no separate insert event for it.
					serviceNameNode.add(pnNode);
					sb = null;
				}

				// The scroll runs for every channel node, not only the matching one, aiming at
				// that node's last child, so the final call decides what remains in view.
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

	public MuxOutInfoHandle getMuxOutInfoHandle() {
		return muxOutInfoHandle;
	}

	/**
	 * Sends the stored output program info to the PID table again without rebuilding the output
	 * tree.
	 */
	public void updateFilterPid2UI() {
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	public void changeEditProgramButtonStatusBy(ProgramListBean selectedProgramInfo) {
		int channel = selectedProgramInfo.getChannel();

		// Programs on channel 0 (the Encoder channel in channelNodesStr) cannot be edited; any
		// other channel enables the Edit Program button.
		if (channel == 0) {
			jbEditProgram.setEnabled(false);
		} else {
			jbEditProgram.setEnabled(true);
		}
	}

	public ECMX3000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * Reads the list from the bean on each call rather than from the input tree.
	 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	/**
	 * Passes the bean's program choosing interface through to the listener classes that receive
	 * only this pane.
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}

	/**
	 * Like getProgramChooseIF, passes through the bean's edit handling interface.
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}
}
