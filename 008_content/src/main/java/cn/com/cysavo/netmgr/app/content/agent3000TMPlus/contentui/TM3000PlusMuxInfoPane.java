/*
 * Swing pane that shows and edits the multiplexing settings held in a TM3000PlusMuxInfoBean: input
 * source, multiplexer switch, main channel, packet size, TS ID, output bit rate, and the trees of
 * input and output programs. The bean-taking constructor builds the components, registers the pane
 * with the bean, wires the listeners and then copies the bean's values into the widgets. Later
 * bean changes arrive through propertyChange and go to the same setters. Button clicks are passed
 * to PlusInputSourceHandle, MuxInfo4PlusHandle or the backup manager, which read the widgets back
 * through the int getters. Each combo getter returns -1 when its combo is disabled, and each combo
 * setter disables its combo when given -1.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup.BackupMgr4TM3000Plus;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.AddProgram4PlusMux;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.MuxInfo4PlusHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusInputSourceHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.RemoveProgram4PlusMux;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * @description 3000TM Plus 复用模块数据UI和逻辑
 * @beans TM3000PlusMuxInfoBean <br>
 *        listener: PlusInputSourceHandle MuxInfo4PlusHandle
 *        AddProgram4PlusMux RemoveProgram4PlusMux <br>
 */
public class TM3000PlusMuxInfoPane extends MuxInfoPane {

	/** input source setting */
	private JComboBox jcbInputSource;
	/**
	 * Maps the device input-source code to a combo item: 0x01 selects "ASI", 0x03 selects "DS3"
	 * and 0x06 selects "ASI+DS3". Any other code leaves the current selection as it is but still
	 * enables the combo. Because itemStateChanged listens to this combo, a new selection made here
	 * can also add or remove the multiplexer's "Disabled" item.
	 */
	public void setInputSource(int inputSource){
		if (inputSource == -1) {
			jcbInputSource.setEnabled(false);
		} else {
			switch (inputSource) {
			case 0x01:// ASI
				jcbInputSource.setSelectedItem("ASI");
				break;
			case 0x3:// DS3
				jcbInputSource.setSelectedItem("DS3");
				break;
			case 0x6:// DS3+ASI
				jcbInputSource.setSelectedItem("ASI+DS3");
				break;
			}
			jcbInputSource.setEnabled(true);
		}
	}
	/**
	 * Reverse of setInputSource: "ASI" gives 0x01 and "DS3" gives 0x03. Any other item, in
	 * practice "ASI+DS3", falls through to 0x06. A disabled combo yields -1, the same value
	 * setInputSource treats as unknown.
	 */
	public int getInputSource() {
		if (jcbInputSource.isEnabled()) {
			String item = (String) jcbInputSource.getSelectedItem();
			if (item.equals("ASI")) {
				return 0x01;// ASI
			} else if (item.equals("DS3")) {
				return 0x03;// DS3
			} else {
				return 0x06;// DS3 ASI
			}
		}
		return -1;
	}
	/** output multiplexer */
	private JComboBox jcbMultiplexer;
	/**
	 * Reads the switch as a code: "Enabled" gives 0x1111 (4369) and "Disabled" gives 0x1010
	 * (4112). These are the two values muxSwitchStateChange tests.
	 */
	public int getMultiplexer(){
		if (jcbMultiplexer.isEnabled()) {
			if (jcbMultiplexer.getSelectedItem().equals("Enabled")) {
				return 0x1111;
			} else {
				return 0x1010;
			}
		}
		return -1;
	}
	/**
	 * Takes the bean's multiplexer value: 0x00 selects "Enabled", while 0x01 and every other value
	 * select "Disabled". If itemStateChanged has removed "Disabled" for ASI+DS3 input, no item
	 * matches, and the non-editable combo keeps its current selection.
	 */
	public void setMultiplexer(int multiplexer){
		if (multiplexer == -1) {
			jcbMultiplexer.setEnabled(false);
		} else {
			switch (multiplexer) {
			case 0x00:
				jcbMultiplexer.setSelectedItem("Enabled");
				break;
			case 0x1:
			default:
				jcbMultiplexer.setSelectedItem("Disabled");
				break;
			}
			jcbMultiplexer.setEnabled(true);
		}
	}
	/** 复用主通道：others channel asi */
	private JComboBox jcbMuxMainChannel;
	/**
	 * "ASI" maps to 1 and "Others Channel" maps to 0. A disabled combo gives -1.
	 */
	public int getMXMainChannel() {
		if (jcbMuxMainChannel.isEnabled()) {
			Object mxMainChannel = jcbMuxMainChannel.getSelectedItem();
			if (mxMainChannel.equals("ASI")) {
				return 0x1;// 1
			} else {
				return 0x0;// 0
			}
		}
		return -1;
	}
	/**
	 * 0 selects "Others Channel" and 1 selects "ASI". Other values keep the current selection but
	 * still enable the combo.
	 */
	public void setMXMainChannel(int mxMainChannel) {
		if (mxMainChannel == -1) {
			jcbMuxMainChannel.setEnabled(false);
		} else {
			switch (mxMainChannel) {
			case 0:
				jcbMuxMainChannel.setSelectedItem("Others Channel");
				break;
			case 1:
				jcbMuxMainChannel.setSelectedItem("ASI");
				break;
			}
			jcbMuxMainChannel.setEnabled(true);
		}
	}
	/** packet UI */
	private JComboBox jcbPackageLength;

	private JButton btnApply;
	private JButton btnRefresh;
	private JButton jbSdtShow;
	private JButton jbPidDispose;

	/**
	 * Header nodes of the input tree, filled by buildInTreeNodeBy in channel_sourcetype order:
	 * index 0 is the DS3 node and index 1 is the ASI node. This is why setInProgramInfos sends
	 * channel 0x03 to index 0 and channel 0x01 to index 1.
	 */
	private DefaultMutableTreeNode channelNodes[] = new DefaultMutableTreeNode[2];

	/**
	 * Pairs of code and display name for the input channels. Only the name column is read, in
	 * buildInTreeNodeBy.
	 */
	private String channel_sourcetype[][] = { { "0", "DS3" }, { "1", "ASI" } };
	/** LISTENER */
	private TM3000PlusMuxInfoBean muxInfoBean;
	/**
	 * Both handlers are created in initListener for every device type, so they are non-null once
	 * the bean constructor returns, even where no widget is wired to them.
	 */
	private MuxInfo4PlusHandle muxProgramListener = null;
	private PlusInputSourceHandle inputSourceHandle = null;

	/**
	 * The order matters. buildUI must run before initListener because the listeners attach to the
	 * components it creates. initListener runs before displayValue, so values set there already
	 * fire itemStateChanged: an ASI+DS3 input removes "Disabled" from the multiplexer combo before
	 * setMultiplexer is called.
	 */
	public TM3000PlusMuxInfoPane(TM3000PlusMuxInfoBean muxInfoBean) {
		super(0);
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);// 向bean注册当前UI
		initListener();
		displayValue();
	}

	/**
	 * Leaves muxInfoBean null and builds nothing in this class, so getDeviceType and the other
	 * bean-backed methods would dereference a null bean. main uses this constructor.
	 */
	public TM3000PlusMuxInfoPane() {
		super();
	}

	/**
	 * listener
	 */
	private void initListener() {
		// Bean property changes reach this pane for every device type, even when the widgets below
		// are not wired.
		muxInfoBean.addPropertyChangeListener(this);
		inputSourceHandle = new PlusInputSourceHandle(this);
		muxProgramListener = new MuxInfo4PlusHandle(this);
		// The combos and buttons are built only for 1201.
		if (getDeviceType() != 1201) {
			return;
		}
		jcbInputSource.addItemListener(this);
		jcbMultiplexer.addItemListener(this);
		
		btnApply.addActionListener(this);
		btnRefresh.addActionListener(this);
		// One AddProgram4PlusMux serves both the Add button and mouse events on the input tree.
		// Removal is reachable only through the Remove button.
		AddProgram4PlusMux addProgramListener = new AddProgram4PlusMux(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);
		RemoveProgram4PlusMux removeProgramListener = new RemoveProgram4PlusMux(this);
		jbRemove.addActionListener(removeProgramListener);

		// These are the program-bar buttons from buildBottomPane1, distinct from btnApply and
		// btnRefresh of the input-source bar. actionPerformed tells the two sets apart by source
		// object.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 1201:
			jbPidDispose.addActionListener(this);
			break;

		default:
			break;
		}
	}

	/**
	 * Fills the widgets from the bean once, at construction. Device type 0 gets one input channel
	 * node and 1201 gets two, built before the programs are added, because setInProgramInfos looks
	 * those nodes up in channelNodes. Only the first MuxOutInfo is shown. If that vector is empty,
	 * the exception is printed and the packet size, input source and multiplexer that follow stay
	 * unset.
	 */
	private void displayValue() {
		if (muxInfoBean == null) {
			return;
		}
		try {
			int deviceType = getDeviceType();
			String[][] channel_stct = null;
			switch (deviceType) {
			case 0:
				this.buildInTreeNodeBy(1);
				channel_stct =new String[][]{{"1","ASI"}};
				break;
			case 1201:
				this.buildInTreeNodeBy(2);
				channel_stct = new String[2][2];
				System.arraycopy(channel_sourcetype, 0, channel_stct, 0, channel_stct.length);
				break;
			}
			
			setInProgramInfos(muxInfoBean.getInProgramInfos());

			
			switch (deviceType) {
			case 1201:
				setMXMainChannel(muxInfoBean.getMxMainChannel());
				break;

			default:
				break;
			}
			//获得输出码流相关信息并显示
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = (MuxOutInfo)muxOutInfos.elementAt(0);
			displayMuxOutInfo(muxOutInfo);
			
			if (deviceType == 1201) {
				// The bean's packet size is masked to its low bit, so setPacketSize only sees 0
				// (selects "204") or 1 (selects "188"); for example, 3 & 0x01 = 1 selects "188".
				setPacketSize((muxInfoBean.getPacketSize() &0x01));
			}

			this.setInputSource(muxInfoBean.getInputSource());
			this.setMultiplexer(muxInfoBean.getMultiplexer());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The TS ID comes from the bean itself, while the bit rate and the output programs come from
	 * the given MuxOutInfo.
	 */
	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo){
		setTsId(muxInfoBean.getTsId());
		setOutBitRate(muxOutInfo.getOutBitRate());
		setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	public boolean insertBAT1() {
		return jcbInsertBAT.isSelected();
	}

	/**
	 * Reads from the MuxOutChnProgramInfo last passed to setMuxOutChnProgramInfo.
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return muxOutChnProgramInfo.getOutProgramInfos();
	}
	
	/**
	 * Keeps the object so that getOutProgramInfos and getFilterPids read the latest one, then
	 * rebuilds the output tree from its program list.
	 */
	@Override
	public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo){
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		this.setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}
	
	/**
	 * 由于3000TM中有ASI通道和DS3通道的有区别显示
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
			ProgramListBean outProgramInfo){
		// Final copies so the Runnable below can capture them.
		final DefaultMutableTreeNode outRootNode_f = outRootNode;
		final ProgramListBean outProgramInfo_f = outProgramInfo;
		final TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree
				.getModel();

		// The tree change is queued on the event dispatch thread, so the method returns 1 before
		// the program node exists.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					DefaultMutableTreeNode channelNNode, channelPNNode;
					boolean addChannelNode = true;
					int channel = outProgramInfo_f.getChannel();
					int newPn = outProgramInfo_f.getNew_programNumber();
					// Output programs are grouped by the name that TM3000PlusChannelPNMapping
					// gives a channel, not by the channel number, so channels with the same name
					// share one node.
					String channelNodeName = TM3000PlusChannelPNMapping.getInstance().getChannelName(channel);
					
					// 首先判断此通道ASI/DS3名字的节点是否已经存在,存在就往此节点下增加新节点
					for (int i = 0; i < outRootNode_f.getChildCount(); i++) {// 循环判断是否重复通道
						// Once any child carries this channel name the flag stays false, so it is
						// true after the loop only if no existing channel node matches.
						channelNNode = (DefaultMutableTreeNode) outRootNode_f.getChildAt(i);
						if (channelNodeName.equals(channelNNode.getUserObject())) {
							addChannelNode &= false;
						} else {
							addChannelNode &= true;
						}
					}
					if (addChannelNode) {// 若通道节点没建立就建立通道节点
						channelNNode = new DefaultMutableTreeNode(channelNodeName);
						tsOutTreeModel.insertNodeInto(channelNNode,
								outRootNode_f, outRootNode_f.getChildCount());
					}
					// After the possible insert, reload makes the model report a structure change
					// for the whole tree.
					tsOutTreeModel.reload();

					for (int i = 0; i < outRootNode_f.getChildCount(); i++) {// 在匹配的通道节点下加入节目节点
						channelNNode = (DefaultMutableTreeNode) outRootNode_f.getChildAt(i);
						if (channelNodeName.equals(channelNNode.getUserObject())) {
							channelPNNode = new DefaultMutableTreeNode(outProgramInfo_f);
							tsOutTreeModel.insertNodeInto(channelPNNode,channelNNode, channelNNode.getChildCount());
							// The program node holds the ProgramListBean itself. Its "PN:<new
							// program number>" child is added directly on the node rather than
							// through the model.
							DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode("PN:" + newPn);
							channelPNNode.add(treeNode);
						}
						// This runs for each channel node, not only the matching one, so the last
						// scroll goes to the last child of the last channel node.
						int childIndex = channelNNode.getChildCount();
						TreePath path = new TreePath(tsOutTreeModel
								.getPathToRoot(channelNNode
										.getChildAt(childIndex - 1)));
						tsOutTree.scrollPathToVisible(path);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return 1;
	}

	/**
	 * Every device-type branch in this pane reads it from the bean.
	 */
	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}

	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * -1 leaves the text field as it was. Other values are shown divided by 1000.
	 */
	public void setOutBitRate(int outBitRate) {
		if (outBitRate == -1)
			return;
		jtfOutBitRate.setText(getBitRateString(outBitRate));
	}

	/**
	 * Divides by 1000.0 and prints with String.valueOf, so 38000 becomes "38.0" and 1500 becomes
	 * "1.5". No rounding or digit grouping is applied.
	 */
	private String getBitRateString(int bitRate) {
		double a = bitRate / 1000.0;
		String s = String.valueOf(a);

		return s;
	}

	/**
	 * Code 0x00 selects index 1 ("204"), and 0x01 or any other value selects index 0 ("188").
	 */
	private void setPacketSize(int packetSize) {
		if (packetSize == -1) {
			jcbPackageLength.setEnabled(false);
		} else {
			switch (packetSize) {
			case 0x00:
				jcbPackageLength.setSelectedIndex(1);
				break;
			case 0x1:
			default:
				jcbPackageLength.setSelectedIndex(0);
				break;
			}
			jcbPackageLength.setEnabled(true);
		}
		
	}

	/**
	 * Reverse of setPacketSize: index 1 ("204") gives 0x00, and index 0 ("188") gives 0x1.
	 */
	public int getPacketSize() {
		if (jcbPackageLength.isEnabled()) {
			int index = jcbPackageLength.getSelectedIndex();
			if (index == 1) {
				return 0x00;
			}
			return 0x1;
		}
		return -1;
	}
	
	/**
	 * Only device type 1201 gets a layout and components here. Type 0 and any other type add
	 * nothing.
	 */
	protected void buildUI(){
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 0:// 原模块
			break;
		case 1201:// 1201
			setLayout(new BorderLayout());
			JPanel centerPane = buildCenterPane();// 中央窗口
			add(centerPane, BorderLayout.CENTER);
			break;
		}
	}

	
	/** 主界面 */
	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JPanel topPane = buildTunerTopPane();// 顶部源码流UI
		pane.add(topPane, BorderLayout.NORTH);
		
		// For device types other than 1201 the center stays an empty panel, though buildUI only
		// calls this method for 1201.
		JPanel muxPane = new JPanel();// 中间复用模块UI
		int deviceType = getDeviceType();
		if (deviceType == 1201) {
			muxPane = buildMuxPane();
		}
		pane.add(muxPane, BorderLayout.CENTER);
		return pane;
	}
	
	/** 复用面板 */
	private JPanel buildMuxPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JScrollPane programManageUi = buildProgramManageUI();
		pane.add(programManageUi, BorderLayout.CENTER);
		
		return pane;
	}
	
	/**
	 * @see  buildMuxPane()
	 * @return
	 */
	private JScrollPane buildProgramManageUI() {
		JPanel pane = new JPanel();
		// The TS info block is wrapped in a JScrollPane so the wide three-part layout scrolls when
		// the window is smaller.
		JPanel programSelectUi = oldbuildTSInfoPane();// 节目处理部分
		pane.add(programSelectUi);
		JScrollPane sp = new JScrollPane(pane);
		return sp;
	}
	
	/***TS INFO*/
	private JPanel oldbuildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JPanel topPane = buildMuxOutValuePane();// 输出码流相关顶行
		pane.add(topPane, BorderLayout.NORTH);

 		JPanel tsInfoPane = buildTSInfoPane();// 节目处理
		pane.add(tsInfoPane, BorderLayout.CENTER);

		JPanel buttonPane = buildBottomPane1();// 底部按钮栏
		pane.add(buttonPane, BorderLayout.SOUTH);

		return pane;
	}

	/**
	 * 为了3000TM节目通道选择通道名称
	 */
	@Override
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		// Everything sits in grid row 0: the input tree spans columns 0 to 4, the option buttons
		// sit in column 5 and the output tree spans columns 6 to 10.
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(280, 320));
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jspTSInPane, c);
		
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 320));
		c.gridwidth = 1;
		c.gridx = 5;
		c.gridy = 0;
		pane.add(optionPane, c);
		
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(280, 320));
		c.gridwidth = 5;
		c.gridx = 6;
		pane.add(outTSPane, c);
		
		return pane;
	}
	/**
	 * 3000TMPLus 底部按钮栏 有pid过滤
	 * @return
	 */
	private JPanel buildBottomPane1() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Empty label at row 1, column 6, above the button row. The buttons sit in row 2 at
		// columns 0, 2, 4, 6 and 7.
		JLabel lab = new JLabel();
		c.gridx = 6;
		c.gridy = 1;
		pane.add(lab, c);
		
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
		
		// Its action command is "Process", but actionPerformed matches on the button object, not
		// on the command.
		jbPidDispose = new JButton(languageSet.getLanProperty("Pid Filter"));
		jbPidDispose.setActionCommand("Process");
		c.gridx = 7;
		c.gridy = 2;
		pane.add(jbPidDispose, c);
		
		return pane;
	}
	
	/** 输入源应用/刷新按钮栏 */
	private JPanel buildBtnPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		// These two buttons act on the input-source settings only, through PlusInputSourceHandle
		// in actionPerformed.
		btnApply = new JButton(languageSet.getLanProperty("Apply"));// ok
		btnApply.setSize(80, 20);
		btnApply.setActionCommand("btnApply");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(btnApply, c);
		
		btnRefresh = new JButton(languageSet.getLanProperty("Refresh"));// ok
		btnRefresh.setSize(80, 20);
		btnRefresh.setActionCommand("btnRefresh");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(btnRefresh, c);
		return pane;
	}
	
	/** 1201TM PLUS 模块 top pane */
	private JPanel buildTunerTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JPanel inputPane = buildInputInfoUI();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(inputPane, c);
		
		JPanel inputButtonInfoUi = buildBtnPane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(inputButtonInfoUi, c);

		return pane;
	}

	/** 1201TM INPUT PLUS*/
	private JPanel buildInputInfoUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		int deviceType = getDeviceType();
		if (deviceType == 1201) {
			JPanel inputInfoPane = buildInputInfoPane();
			c.gridx = 0;
			c.gridy = 0;
			pane.add(inputInfoPane, c);
		}

		return pane;
	}
	
	/**1201TM_INPUT_INFO*/
	private JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"),JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);
		
		// The items are added only for device 1201. buildInputInfoUI only calls this method for
		// 1201.
		jcbInputSource = new JComboBox<>();
		int deviceType = getDeviceType();
		if (deviceType == 1201) {
			jcbInputSource.addItem("ASI");
			jcbInputSource.addItem("DS3");
			jcbInputSource.addItem("ASI+DS3");
		}
		jcbInputSource.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(jcbInputSource, c);
		
		JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"),JLabel.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlMultiplexer, c);
		
		// itemStateChanged may remove and re-add the "Disabled" item, depending on the selected
		// input source.
		jcbMultiplexer = new JComboBox<>();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 3;
		pane.add(jcbMultiplexer, c);
		
		JLabel jlMuxMainChannel = new JLabel(languageSet.getLanProperty("MUX Main Channel"),JLabel.LEFT);
		jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMuxMainChannel, c);
		
		jcbMuxMainChannel = new JComboBox<>();
		jcbMuxMainChannel.addItem("Others Channel");
		jcbMuxMainChannel.addItem("ASI");
		jcbMuxMainChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jcbMuxMainChannel, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(""));

		return pane;
	}
	
	/**只对1201TM PLUS***** 输出码流相关信息 包长、TS ID 以及总码率*/
	private JPanel buildMuxOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		
		JLabel temp=new JLabel("   ");
		temp.setPreferredSize(new Dimension(60,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		
		pane.add(temp, c);
		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),JLabel.LEFT);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlPackageLength, c);
		// Index 0 is 188 and index 1 is 204. setPacketSize and getPacketSize rely on this order.
		jcbPackageLength = new JComboBox<>();
		jcbPackageLength.addItem("188");
		jcbPackageLength.addItem("204");
		jcbPackageLength.setPreferredSize(new Dimension(100,20));
		c.gridx=1;
		pane.add(jcbPackageLength,c);
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"),JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlTsId, c);
		// The TS ID and bit rate fields are read-only. They are filled only from bean data,
		// through setTsId and setOutBitRate.
		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(100,20));
		jtfTsId.setEditable(false);
		c.gridx = 3;
		pane.add(jtfTsId, c);
		
		
		JLabel jlOutBitRate = new JLabel(
				languageSet.getLanProperty("Out Total BitRate") + "(Kbps)",JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(160, 20));
		c.gridx = 4;
		pane.add(jlOutBitRate, c);
		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(120, 20));
		jtfOutBitRate.setEditable(false);
		c.gridx = 5;
		pane.add(jtfOutBitRate, c);

		return pane;
	}
	
	/**
	 * The same handler that actionPerformed uses for the input-source buttons.
	 */
	public PlusInputSourceHandle getInputSourceHandle() {
		return inputSourceHandle;
	}

	/**
	 * Standalone launcher: constructs a PropertySet, then shows the pane from the no-arg
	 * constructor in a JFrame.
	 */
	public static void main(String[] args) {
		new PropertySet();

		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM3000PlusMuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Reads the input source stored in the bean, unlike getInputSource, which reads the combo.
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
	 * Reads the filter PIDs from the MuxOutChnProgramInfo last passed to setMuxOutChnProgramInfo.
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return muxOutChnProgramInfo.getFilterPids();
	}

	/** MUX SWITCH STATE 1111 or 1010 */
	private void muxSwitchStateChange(int multiplex) {
		// 4112 is 0x1010 and 4369 is 0x1111, the codes getMultiplexer returns for "Disabled" and
		// "Enabled". Off disables Add and Remove, on re-enables them, and -1 leaves them
		// unchanged.
		if (multiplex == 4112) {// OFF
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		} else if (multiplex == 4369) {// ON
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		}
	}

	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		logger.info("set 3000TM plus input programInfos");
		// The input tree is cleared and rebuilt from the whole list on each call. Each program
		// gets "PN:" and "PID:" children holding its original program number and PMT PID. Any
		// exception is printed and returns before updateInTreeUi runs.
		clearTsInTree();
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		try {
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int channel = inProgramInfo.getChannel();
				DefaultMutableTreeNode serNameNode = null;
				switch (channel) {
				case 0x01:// ASI
					serNameNode = tsInTreeModel.addInProgramNode(
							channelNodes[1], inProgramInfo);
					break;
				case 0x03:// DS3
					serNameNode = tsInTreeModel.addInProgramNode(
							channelNodes[0], inProgramInfo);
					break;
				
				}
				int oldPn = inProgramInfo.getOld_programNumber();
				int oldPmtPid = inProgramInfo.getOld_pmt_pid();
				tsInTreeModel.addInProgramNode(serNameNode,
						"PN:" + oldPn);
				tsInTreeModel.addInProgramNode(serNameNode,
						"PID:" + oldPmtPid);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		updateInTreeUi();
	}

	/**
	 * Creates count channel nodes named from channel_sourcetype, in order: count 1 gives only the
	 * DS3 node at index 0, and count 2 adds the ASI node at index 1. count must stay within the
	 * two-entry arrays.
	 */
	protected void buildInTreeNodeBy(int count) {
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		for (int i = 0; i < count; i++) {
			channelNodes[i] = tsInTreeModel.addInChannelNode(channel_sourcetype[i][1]);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches by source object: the input-source bar goes to PlusInputSourceHandle, the
		// program bar to MuxInfo4PlusHandle, and Load/Save to the backup manager with the bean's
		// producer. applyInputSource is always called with 0 here.
		Object ob = e.getSource();
		if (ob == btnApply) {
			inputSourceHandle.applyInputSource(0);
		} else if (ob == btnRefresh) {
			inputSourceHandle.refreshInputSource();
		} else if (ob == jbApply) {
			muxProgramListener.applyMuxAction();
		} else if (ob == jbRefresh) {
			muxProgramListener.refreshProgramAction();
		}else if (ob == jbPidDispose) {
			muxProgramListener.pidFilterAction();
		}else if (ob == jbSdtShow) {
			muxProgramListener.showSDTAction();
		} else if (ob == jbLoad) {
			BackupMgr4TM3000Plus.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (ob == jbSave) {
			BackupMgr4TM3000Plus.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only events from a TM3000PlusMuxInfoBean with a non-null property name are handled.
		// Integer values are unboxed, so a null new value for those properties would throw.
		Object bean = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (bean != null && propertyName != null) {
			if (bean instanceof TM3000PlusMuxInfoBean) {
				if ("inputSource".equals(propertyName)) {
					setInputSource((Integer)newValue);
				} else if ("multiplexer".equals(propertyName)) {
					setMultiplexer((Integer) newValue);
				} else if("tsId".equals(propertyName)){
					setTsId((Integer)newValue);
				} else if ("outputPackageLength".equals(propertyName)) {
					Integer packageLength = (Integer) newValue;
					setPacketSize(packageLength);
				} else if ("inProgramInfos".equals(propertyName)) {
					@SuppressWarnings("unchecked")
					Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean>) newValue;
					setInProgramInfos(inputProgramInfos);
				} else if ("muxOutInfos".equals(propertyName)) {
					@SuppressWarnings("unchecked")
					Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
					// As in displayValue, only the first MuxOutInfo is shown.
					MuxOutInfo muxOutInfo = (MuxOutInfo)muxOutInfos.elementAt(0);
					displayMuxOutInfo(muxOutInfo);
				}
			}
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object ob = e.getSource();
		// A combo change fires a deselect and a select event, and only the SELECTED event acts.
		if (ob == jcbMultiplexer) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				logger.info("ItemEvent instanceof JComboBox");
				int multiplex = getMultiplexer();
				muxSwitchStateChange(multiplex);
			}
		} else if (ob == jcbInputSource) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				logger.info("inputSourceCbo has been changed");
				// With ASI+DS3 input (code 6), "Disabled" is removed so the multiplexer can only
				// be enabled. Any other input puts it back. The item-count checks keep the item
				// from being removed or added twice.
				if (getInputSource() == 6) {// ASI+DS3
					if (jcbMultiplexer.getItemCount() >= 2) {
						jcbMultiplexer.removeItem("Disabled");// 移除disabled
					}
				} else {
					if (jcbMultiplexer.getItemCount() <= 1) {
						jcbMultiplexer.addItem("Disabled");// 加入disabled
					}
				}

			}
		}
	}

	/**
	 * The same MuxInfo4PlusHandle that actionPerformed uses for the program bar.
	 */
	public MuxInfo4PlusHandle getMuxApply() {
		return muxProgramListener;
	}
	
}
