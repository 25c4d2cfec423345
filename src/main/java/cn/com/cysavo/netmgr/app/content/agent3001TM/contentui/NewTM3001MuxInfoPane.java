/*
 * Builds and drives a Swing pane for one device's multiplexer settings: a tree of input programs,
 * a tree of programs placed on the mux output, an SDT table, and the controls that act on them.
 * The constructor builds the components from the TM3001MuxInfoBean, registers the pane with that
 * bean, wires the listeners, and then shows the bean's current values. Later bean property changes
 * repaint only the affected part, and tree updates that arrive off the Swing event thread are
 * re-posted onto it. Apply, refresh, SDT and PID buttons are handed to a NewMuxOutInfoHandle. The
 * bean's device type 1754, or tuner input type 0 or -1, limits the input side to an ASI channel;
 * any other case adds a second channel.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewAddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewMuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewRemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Relies on fields from MuxInfoPane that it does not declare (tsInTree, tsOutTree, jbAdd,
 * jbRemove, jbApply, jbRefresh, jbEditSi, languageSet, muxOutChnProgramInfo), assigning some of
 * the buttons in its own build methods.
 */
public class NewTM3001MuxInfoPane extends MuxInfoPane {
	private JComboBox jcbMultiplexer;
	private JComboBox jcbMuxMainChannel;
	
	private JButton jbSdtShow;
	private JButton jbSdtApply;
	private JButton jbPidDispose;
	private JTable sdtSetupTable;

	private TM3001MuxInfoBean muxInfoBean;
	/**
	 * Index 0 holds the ASI input channel node and index 1 the second channel node, both filled by
	 * handleInfosBy; slot 1 stays null in single-channel mode.
	 */
	private DefaultMutableTreeNode channelNodes[] = new DefaultMutableTreeNode[2];
	/**
	 * Labels for the input channel nodes, in the same index order as channelNodes.
	 */
	private String tmChannel[] = { "ASI", "Tuner" };
	/**
	 * Created in initListener and null before it; actionPerformed calls it for every button it
	 * handles.
	 */
	private NewMuxOutInfoHandle muxOutInfoHandle;

	/**
	 * The order matters: buildUI already reads muxInfoBean in buildTopPane, listeners can only be
	 * attached once buildUI has created the buttons, and displayValue needs both.
	 */
	public NewTM3001MuxInfoPane(TM3001MuxInfoBean muxInfoBean) {
		super();
		this.muxInfoBean = muxInfoBean;
		buildUI(); // 构造UI
		muxInfoBean.setUI(this); // 注册UI
		initListener(); // 注册监听器
		displayValue(); // 显示值
	}

	/**
	 * Sets only the language source; none of this class's build steps run, so the combo boxes, SDT
	 * buttons and table stay null.
	 */
	public NewTM3001MuxInfoPane() {
		languageSet = PropertySet.getInstance();
	}

	/**
	 * One NewAddProgram4Mux instance handles both the add button and mouse events on the input
	 * tree. The Edit SI button is the only one not sent to actionPerformed; EventDelegate receives
	 * the target method name as a string, so it has to match handleEditSiEvent.
	 */
	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		
		NewAddProgram4Mux addMuxprogram = new NewAddProgram4Mux(this);
		jbAdd.addActionListener(addMuxprogram);
		tsInTree.addMouseListener(addMuxprogram);

		NewRemoveProgram4Mux removeMuxprogram = new NewRemoveProgram4Mux(this);
		jbRemove.addActionListener(removeMuxprogram);
		
		muxOutInfoHandle = new NewMuxOutInfoHandle(this);
		jbSdtShow.addActionListener(this);
		jbSdtApply.addActionListener(this);
		
		jcbMultiplexer.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbPidDispose.addActionListener(this);

		jbEditSi.addActionListener(new EventDelegate(this,"handleEditSiEvent"));
	}

	/**
	 * handleInfosBy must run before displayInProgramInfos because it creates the channel nodes
	 * that programs are attached to. Only the first MuxOutInfo is shown. An empty vector throws at
	 * elementAt(0); that exception is printed, and every later step in the block is skipped.
	 */
	private void displayValue() {
		if (muxInfoBean == null) {
			return;
		}
		try {
			int deviceType = muxInfoBean.getDeviceType();
			handleInfosBy(deviceType);
			setMultiplexer(muxInfoBean.getMultiplexer()); // 显示multiplexer
			setMXMainChannel(muxInfoBean.getMxMainChannel()); // 显示多路复合通道
			
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			displayInProgramInfos(inProgramInfos);
	
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
			displayMuxOutInfo(muxOutInfo); // 显示复合输出通道对象信息
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initRendererBean runs last because it reads the renderers of trees that exist only after the
	 * center pane is built.
	 */
	protected void buildUI() {
		this.setLayout(new BorderLayout());

		JPanel centerPane = buildCenterPane();
		this.add(centerPane, BorderLayout.CENTER);

		initRendererBean();
	}

	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		// 复用器设置
		JPanel tsInfoPane = buildTSAnalyse();
		pane.add(tsInfoPane, BorderLayout.WEST);

		return pane;
	}
	
	/**
	 * The divider starts 650 px from the left. The 100x10 minimum sizes let the one-touch arrows
	 * collapse either side almost completely.
	 */
	private JPanel buildTSAnalyse(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JScrollPane programManageUi = buildProgramManageUI();
		JPanel outputInfoUi = buildNewSDTInfoPane();

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(programManageUi);
		splitPane.setRightComponent(outputInfoUi);
		splitPane.setDividerLocation(650);
		splitPane.setPreferredSize(new Dimension(1150, 240));
		splitPane.setOneTouchExpandable(true);
		Dimension minimumSize = new Dimension(100, 10);
		programManageUi.setMinimumSize(minimumSize);
		outputInfoUi.setMinimumSize(minimumSize);
		pane.add(splitPane, BorderLayout.WEST);

		return pane;
	}

	private JScrollPane buildProgramManageUI() {
		JPanel pane = new JPanel();

		JPanel programSelectUi = buildTSInfoPane();
		pane.add(programSelectUi);

		return new JScrollPane(pane);
	}

	@Override
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		// 顶部控制栏
		JPanel controlPane = buildTopPane();
		controlPane.setPreferredSize(new Dimension(240, 65));
		pane.add(controlPane, BorderLayout.NORTH);

		// 输入列表
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(280, 440));
		pane.add(jspTSInPane, BorderLayout.WEST);

		// 中间操作区
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(80, 380));
		pane.add(optionPane, BorderLayout.CENTER);

		// 输出显示区
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(280, 440));
		pane.add(outTSPane, BorderLayout.EAST);

		JPanel buttonPane = buildButtonPane();
		pane.add(buttonPane, BorderLayout.SOUTH);

		return pane;
	}
	
	// 顶部 复合器状态  主通道选择
	protected JPanel buildTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// multiplexer状态区
		JLabel jlMultiplexer = new JLabel(languageSet
				.getLanProperty("Multiplexer"), JLabel.LEFT);

		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlMultiplexer, c);

		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.setPreferredSize(new Dimension(130, 20));
		// Item order matters: index 0 means enabled to itemStateChanged and setMultiplexer, and
		// index 1 is what setMultiplexer selects for value 1.
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");

		c.gridx = 1;
		pane.add(jcbMultiplexer, c);

		JLabel jlMuxMainChannel = new JLabel(languageSet
				.getLanProperty("MUX Main Channel"), JLabel.LEFT);
		jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlMuxMainChannel, c);

		jcbMuxMainChannel = new JComboBox();
		jcbMuxMainChannel.setPreferredSize(new Dimension(130, 20));
		int deviceType = muxInfoBean.getDeviceType();
		if (deviceType == 1754) {
			jcbMuxMainChannel.addItem("ASI");
		} else {
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			int inputType = tunerInputInfo.getInputType();
			if(inputType == 0 || inputType == -1){
				jcbMuxMainChannel.addItem("ASI");
			}else{
				jcbMuxMainChannel.addItem("ASI");
				jcbMuxMainChannel.addItem("Others Channel");
			}
		}
		c.gridx = 3;
		pane.add(jcbMuxMainChannel, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	@Override
	protected JPanel buildOptionPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(50, 28));
		jbAdd.setActionCommand("add");

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbAdd, c);

		jbRemove = new JButton("<");
		jbRemove.setPreferredSize(new Dimension(50, 28));
		jbRemove.setActionCommand("remove");

		c.gridy = 1;
		pane.add(jbRemove, c);

		return pane;
	}

	@Override
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel but1 = new JLabel("");
		c.gridx = 1;
		c.gridy = 0;
		pane.add(but1, c);

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jbApply, c);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jbRefresh, c);

		jbPidDispose = new JButton(languageSet.getLanProperty("Pid Filter"));
		jbPidDispose.setActionCommand("Process");
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jbPidDispose, c);
		
		JLabel but = new JLabel("");
		but.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		c.gridy = 1;
		pane.add(but, c);
		
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		c.gridx = 6;
		c.gridy = 1;
		pane.add(jbEditSi, c);
		return pane;
	}
	
	private JPanel buildNewSDTInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.Y_AXIS));
		
		JScrollPane sdtTableView = buildNewSDTTable();
		sdtTableView.setPreferredSize(new Dimension(350, 550));
		pane.add(sdtTableView);

		JPanel sdtButtonPane = buildSDTButtonPane();
		pane.add(sdtButtonPane);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("SDT Setting")));
		return pane;
	}
	
	/**
	 * A fresh Sdt2TableModel starts the table; displaySDTInfo later refills this same model.
	 */
	private JScrollPane buildNewSDTTable(){
		Sdt2TableModel tableModel = new Sdt2TableModel();
		sdtSetupTable = new JTable();

		sdtSetupTable.setModel(tableModel);
		initSDTTableSize(sdtSetupTable);
		JScrollPane sdtTableView = new JScrollPane(sdtSetupTable);
		return sdtTableView;
	}
	
	/**
	 * Sets a 50 px minimum on columns 0 to 5, so the model must expose at least six columns or
	 * getColumn throws.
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
	
	private JPanel buildSDTButtonPane(){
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

	/**
	 * Each renderer gets the bean only when it is a ProgramTreeCellRenderer; any other renderer is
	 * left as is.
	 */
	protected void initRendererBean() {
		// 输入树型绑定本地节点名称
		TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
		if (tsInrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInrenderer;
			programRenderer.setBean(muxInfoBean);
		}
		// 输出树型绑定本地节点名称
		TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
		if (tsOutrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutrenderer;
			programRenderer.setBean(muxInfoBean);
		}
	}
	
	/**
	 * Uses the no-arg constructor, so the frame shows a pane without this class's components or
	 * bean.
	 */
	public static void main(String[] args){
		NewTM3001MuxInfoPane pane = new NewTM3001MuxInfoPane();
		JFrame fame = new JFrame();
		fame.add(pane);
		fame.setSize(500, 500);
		fame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) { // 复合通道设置
			muxOutInfoHandle.applyMuxOutInfo(1);
		} else if (o == jbRefresh) { // 刷新复合列表
			muxOutInfoHandle.refreshMuxOutInfo();
		} else if (o == jbSdtShow) { // 显示SDT设置信息
			muxOutInfoHandle.showSDTInfos();
		} else if (o == jbSdtApply) { // SDT设置信息
			muxOutInfoHandle.applySDTInfos();
		} else if (o == jbPidDispose) { // PID过滤
			muxOutInfoHandle.pidFilterAction();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		int stateChange = e.getStateChange();
		if (o == jcbMultiplexer && stateChange == ItemEvent.SELECTED) {
			int index = jcbMultiplexer.getSelectedIndex();
			if (index == 0) { // 处于ENABLE状态
				jbAdd.setEnabled(true);
				jbRemove.setEnabled(true);
				jbSdtShow.setEnabled(true);
				jbSdtApply.setEnabled(true);
				jcbMuxMainChannel.setEnabled(true);
				jbEditSi.setEnabled(true);
			} else {
				jbAdd.setEnabled(false);
				jbRemove.setEnabled(false);
				jbSdtShow.setEnabled(false);
				jbSdtApply.setEnabled(false);
				jcbMuxMainChannel.setEnabled(false);
				jbEditSi.setEnabled(false);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent arg0) {
		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();
		if (o instanceof TM3001MuxInfoBean) {
			if ("inputSource".equals(propertyName)) { // 输入源
				if ((Integer) newValue == 4) { // loop ,不显示复合disable
					if (jcbMultiplexer.getItemCount() >= 2) {
						jcbMultiplexer.removeItem("Disabled");
					}
				} else {
					if (jcbMultiplexer.getItemCount() <= 1) {
						jcbMultiplexer.addItem("Disabled");
					}
				}
			} else if ("multiplexer".equals(propertyName)) { // 复用状态设置
				setMultiplexer((Integer) newValue);
			} else if ("mxMainChannel".equals(propertyName)) {
				setMXMainChannel((Integer) newValue);
			} else if ("inProgramInfos".equals(propertyName)) {
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				displayInProgramInfos(inProgramInfos); // 重新构建输入树型
			} else if ("muxOutInfos".equals(propertyName)) { // 复合对象信息
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				displayMuxOutInfo(muxOutInfo);
			}
		}
	}
	
	/**
	 * Opens an SiEditPane for the first mux output's SI, looked up by its channel. Afterwards it
	 * reads the static SiEditPane.button_status, and only the value 1 writes the decoded
	 * NIT-actual and SDT-actual tables back into the bean and rebuilds the output tree from the
	 * output's program info.
	 */
	public void handleEditSiEvent(ActionEvent e){
		// 弹出框编辑mux SI，处理按钮信息
		// 获取复合通道SI信息
		TM3001ContentBeanProducer producer = muxInfoBean.getProducer();
		
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
		int outChannel = muxOutInfo.getChannel();
		SIModel siOut = producer.getSiOut(outChannel);
		
		@SuppressWarnings("unused")
		SiEditPane siEditPane = new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 5, muxOutInfo);
		
		if(SiEditPane.button_status == 1){ 
			// 更新SI model值
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			muxInfoBean.setSdtActualTable(producer.decoderSdtAnalysis(siOut.getSdta()));
			
			// 更新panel树型机构
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}
	
	public int getInputType(){
		return muxInfoBean.getTunerInputInfo().getInputType();
	}

	/**
	 * On the event thread it updates the tree at once. Otherwise it posts a Runnable that calls
	 * this method again, and that call takes the event-thread branch. The catch covers only the
	 * part that runs synchronously.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				setInProgramInfos(inProgramInfos);
			}else{	
				Runnable runnable = new Runnable(){
					@Override
					public void run() {
						displayInProgramInfos(inProgramInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same event-thread hand-off as displayInProgramInfos, applied to the output tree.
	 */
	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo) {
		try{
			if(SwingUtilities.isEventDispatchThread()){
				setMuxOutInfo(muxOutInfo);
			}else{	
				Runnable runnable = new Runnable(){
					@Override
					public void run() {
						displayMuxOutInfo(muxOutInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns 4369 when "Enabled" is selected and 4112 for any other selection. These differ from
	 * the 0/1 values that setMultiplexer accepts.
	 */
	public int getMultiplexer() {
		if (jcbMultiplexer.getSelectedItem().equals(
				"Enabled")) {
			return 4369;
		} else {
			return 4112;
		}
	}

	/**
	 * -1 disables the combo, 0 selects Enabled and 1 selects Disabled; other values keep the
	 * current selection. Once inputSource 4 has removed "Disabled", index 1 no longer exists and
	 * selecting it makes JComboBox throw IllegalArgumentException.
	 */
	private void setMultiplexer(int multiplexer) {
		if (multiplexer == -1) {
			jcbMultiplexer.setEnabled(false);
		} else {
			switch (multiplexer) {
			case 0:
				jcbMultiplexer.setSelectedIndex(0);
				break;

			case 1:
				jcbMultiplexer.setSelectedIndex(1);
				break;
			}
		}
	}

	/**
	 * Inverse of setMXMainChannel's mapping: index 0 (ASI) gives 1 and any other index gives 0. A
	 * disabled combo gives -1.
	 */
	public int getMXMainChannel() {
		if (jcbMuxMainChannel.isEnabled()) {
			int index = jcbMuxMainChannel.getSelectedIndex();
			if (0 == index) {
				return 1;
			} else {
				return 0;
			}
		}
		return -1; // 复合通道禁止情况下
	}

	/**
	 * -1 disables the combo, and no value here re-enables it. In single-ASI mode index 0 is always
	 * chosen. Otherwise 1 selects ASI at index 0, and 0 selects index 1 when two items exist, or
	 * index 0 when only one does; other values leave the selection unchanged.
	 */
	private void setMXMainChannel(int mxMainChannel) {
		if (mxMainChannel == -1) {
			jcbMuxMainChannel.setEnabled(false);
		} else {
			int deviceType = muxInfoBean.getDeviceType();
			if (deviceType == 1754) {
				jcbMuxMainChannel.setSelectedIndex(0);
			} else {
				TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
				int inputType = tunerInputInfo.getInputType();
				if(inputType == 0 || inputType == -1){
					jcbMuxMainChannel.setSelectedIndex(0);
				}else{
					switch (mxMainChannel) {
					case 0:
						if (jcbMuxMainChannel.getItemCount() == 1) {
							jcbMuxMainChannel.setSelectedIndex(0);
						} else {
							jcbMuxMainChannel.setSelectedIndex(1);
						}
						break;
	
					case 1:
						jcbMuxMainChannel.setSelectedIndex(0);
						break;
				}
			}
		  }
		}
	}
	
	/**
	 * Adds one input channel node (ASI) when the device is 1754 or the input type is 0 or -1, and
	 * two (ASI, Tuner) otherwise, keeping the references for setInProgramInfos.
	 */
	private void handleInfosBy(int deviceType){
		TsInTreeModel tsInTreeModel  = (TsInTreeModel)tsInTree.getModel();
		if (deviceType == 1754) {
			channelNodes[0] = tsInTreeModel.addInChannelNode(tmChannel[0]);
		} else {
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			int inputType = tunerInputInfo.getInputType();
			if(inputType == 0 || inputType == -1){
				channelNodes[0] = tsInTreeModel.addInChannelNode(tmChannel[0]);
			}else{
				for(int i=0;i<2;i++){
					channelNodes[i] = tsInTreeModel.addInChannelNode(tmChannel[i]);
				}
			}
		}
	}

	/**
	 * Rebuilds the input tree under the channel nodes made by handleInfosBy. In two-channel mode,
	 * program channel 0 goes under channelNodes[1] and channel 1 under channelNodes[0]; in
	 * single-ASI mode only channel 1 is placed. snNode stays null for a program that matches no
	 * case, yet its PN and PMT PID children are still added to it.
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		clearTsInTree();

		TsInTreeModel tsInTreeModel  = (TsInTreeModel)tsInTree.getModel();
		int deviceType = muxInfoBean.getDeviceType();
		for (ProgramListBean inProgramInfo : inProgramInfos) {
			int channel = inProgramInfo.getChannel();
			DefaultMutableTreeNode snNode= null;
			if (deviceType == 1754) {
				if (channel == 1) {
					snNode = tsInTreeModel.addInProgramNode(
							channelNodes[0], inProgramInfo);
				}
			} else {
				TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
				int inputType = tunerInputInfo.getInputType();
				if(inputType == 0 || inputType == -1){
					if (channel == 1) {
						snNode = tsInTreeModel.addInProgramNode(
								channelNodes[0], inProgramInfo);
					}
				}else{
					switch (channel) {
					case 0:
						snNode = tsInTreeModel.addInProgramNode(
								channelNodes[1], inProgramInfo);
						break;
					case 1:
						snNode = tsInTreeModel.addInProgramNode(
								channelNodes[0], inProgramInfo);
						break;
					}
				}
			}
			int oldPn = inProgramInfo.getOld_programNumber();
			int oldPmtPid = inProgramInfo.getOld_pmt_pid();
			tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
			tsInTreeModel.addInProgramNode(snNode, "PID:" + oldPmtPid);
		}

		updateInTreeUi();
	}
	
	/**
	 * Shows only the channel program info of the given output, through the inherited
	 * setMuxOutChnProgramInfo.
	 */
	private void setMuxOutInfo(MuxOutInfo muxOutInfo){
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	
	/**
	 * Returns 1 on success and -1 when any exception is caught. The first loop leaves
	 * addChannelNode true only if no child of the root carries the mapped channel name, so each
	 * channel appears once. The program node is inserted through the model, but its PN child is
	 * added straight to the node and the model is not notified of it. The scroll runs for every
	 * channel node, and an empty one makes getChildAt(-1) throw, which returns -1.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
			ProgramListBean outProgramInfo) {
		try{
			TsOutTreeModel outTreeModel  = (TsOutTreeModel)tsOutTree.getModel();
			boolean addChannelNode = true; // 增加复合输出通道标记
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			String channelNodeName = TM3001ChannelMapping.getInstance().getChannelString(channel);
			DefaultMutableTreeNode outChannelNode;
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i); // 查看是否已有该通道
				// 已有该通道的话，不需要增加新的复合输出通道
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode = addChannelNode & false;
				} else {
					addChannelNode = addChannelNode & true;
				}
			}
			
			DefaultMutableTreeNode channelNode;
			if (addChannelNode) {
				channelNode = new DefaultMutableTreeNode(channelNodeName);
				outTreeModel.insertNodeInto(channelNode,
						outRootNode, outRootNode.getChildCount());
			}
			outTreeModel.reload();
		
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					outTreeModel.insertNodeInto(serviceNameNode, outChannelNode,
							outChannelNode.getChildCount());
					
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
					serviceNameNode.add(pnNode);
				}
				
				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(outTreeModel.getPathToRoot(outChannelNode
						.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}

		return 1;
	}
	
	/**
	 * Null until initListener has run.
	 */
	public NewMuxOutInfoHandle getNewMuxOutInfoHandle(){
		return muxOutInfoHandle;
	}

	public int getInputSourceFromBean(){
		return muxInfoBean.getInputSource();
	}
	
	/**
	 * Reads the inherited muxOutChnProgramInfo, which is set through setMuxOutChnProgramInfo.
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return muxOutChnProgramInfo.getFilterPids();
	}

	public TM3001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public Vector<ProgramListBean> getInProgramInfos(){
		return muxInfoBean.getInProgramInfos();
	}
	
	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}

	public JTable getSDTSetupTable(){
		return sdtSetupTable;
	}
	
	/**
	 * Clears the model before adding, so the table holds exactly the given programs afterwards.
	 */
	public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos){
		Sdt2TableModel tableModel = (Sdt2TableModel)sdtSetupTable.getModel();
		tableModel.clear();
		tableModel.addSDTInfos(outProgramInfos);
	}
	
	/**
	 * Copies edited SDT values back into the given beans in place, pairing each table row with the
	 * first program whose channel and old program number match the row's. Example: a row with
	 * channel 1, old PN 101 and new PN 201 sets new PN 201 and the row's service and provider
	 * names on that bean. Rows without a match change nothing.
	 */
	public void updateOutProgramInfos(Vector<ProgramListBean> outProgramInfos){
		Sdt2TableModel tableModel = (Sdt2TableModel)sdtSetupTable.getModel();
		int rowCount = tableModel.getRowCount();
		for(int i=0;i<rowCount;i++){   
			int source = tableModel.getChannel(i);
			int inPn = tableModel.getOldPn(i);
			for(ProgramListBean outProgramInfo : outProgramInfos){
				int channel = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				if(source == channel && inPn == oldPn){
					int outPn = tableModel.getNewPn(i);
					String serviceName = tableModel.getServiceName(i);
					String serviceProviderName = tableModel.getServiceProviderName(i);
					outProgramInfo.setNew_programNumber(outPn);
					outProgramInfo.setService_name(serviceName);
					outProgramInfo.setService_provider_name(serviceProviderName);
					break;
				}
			}
		}
	}
}
