/*
 * Shows and edits one multiplexer output for a TM3001 device: a tree of input programs grouped by
 * ASI or tuner channel, a tree of output programs, multiplexer and main-channel selectors, and an
 * SDT table. The constructor that takes a TM3001MuxInfoBean builds the widgets, registers this
 * pane with the bean, wires the listeners and fills the controls from the bean. After that, the
 * bean's property change events drive redisplay. Button presses go to a NewMuxOutInfoHandle, and
 * add and remove actions go to NewAddProgram4Mux and NewRemoveProgram4Mux, each of which is given
 * this pane. Selector values pass between the bean's integer codes and combo box indexes through
 * paired set and get methods.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewAddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewMuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewRemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.model.Sdt2TableModel;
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
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class NewTM3001MuxInfoPane extends MuxInfoPane {

	/**
	 * Item 0 is "Enabled" and item 1 is "Disabled". Selecting either one turns all program and SDT
	 * editing controls on or off through itemStateChanged.
	 */
	private JComboBox  jcbMultiplexer;//0-enabled;1-disabled
	/**
	 * Holds either "ASI" alone or "ASI" plus "Others Channel". buildTopPane chooses between them
	 * from the device type and the tuner input type.
	 */
	private JComboBox  jcbMuxMainChannel;//ASI or other channel
	private JButton    jbSdtShow, jbSdtApply;
	private JButton    btnAddAll, btnRemoveAll, jbPidDispose;
	/**
	 * Backed by an Sdt2TableModel. displaySDTInfo refills its rows and updateOutProgramInfos reads
	 * them back.
	 */
	private JTable     sdtSetupTable;

	private TM3001MuxInfoBean muxInfoBean;
	/**
	 * Index 0 holds the ASI input channel node and index 1 the tuner node. handleInfosBy fills
	 * them and setInProgramInfos hangs programs under them, so handleInfosBy must run first. In
	 * ASI-only modes index 1 stays null.
	 */
	private DefaultMutableTreeNode [] channelNodes = new DefaultMutableTreeNode[2];
	/**
	 * Labels for the input channel nodes, indexed the same way as channelNodes.
	 */
	private String [] tmChannel = {"ASI", "Tuner"};

	/**
	 * Created in initListener, so it stays null for a pane built with the no-argument constructor.
	 */
	private NewMuxOutInfoHandle muxOutInfoHandle;

	public NewTM3001MuxInfoPane(TM3001MuxInfoBean muxInfoBean){
		super(0);
		// The bean is stored before buildUI because buildTopPane reads its device type to fill the
		// main-channel selector.
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);

		// initListener must follow buildUI because it attaches to buttons and trees that buildUI
		// creates. displayValue runs last so the item listener is already in place; a "Disabled"
		// multiplexer value then also disables the editing controls.
		initListener();
		displayValue();
	}

	public NewTM3001MuxInfoPane(){

		// Builds the widgets without a bean, as main does. The main-channel selector gets only
		// "ASI", and no listeners or values are set.
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	public NewMuxOutInfoHandle getNewMuxOutInfoHandle(){

		return muxOutInfoHandle;
	}

	/**
	 * Registers this pane as the bean's property listener and routes the add, remove, SDT, apply,
	 * refresh and filter controls. The Edit SI button goes through an EventDelegate given this
	 * pane and the name handleEditSiEvent.
	 */
	private void initListener(){

		muxInfoBean.addPropertyChangeListener(this);

		NewAddProgram4Mux addMuxprogram = new NewAddProgram4Mux(this);
		btnAddAll.addActionListener(addMuxprogram);
		jbAdd.addActionListener(addMuxprogram);
		// The same add listener also receives mouse events on the input tree.
		tsInTree.addMouseListener(addMuxprogram);

		NewRemoveProgram4Mux removeMuxprogram = new NewRemoveProgram4Mux(this);
		jbRemove.addActionListener(removeMuxprogram);
		btnRemoveAll.addActionListener(removeMuxprogram);

		muxOutInfoHandle = new  NewMuxOutInfoHandle(this);
		jbSdtShow.addActionListener(this);
		jbSdtApply.addActionListener(this);

		jcbMultiplexer.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbPidDispose.addActionListener(this);
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
	}

	/**
	 * Fills the controls from the bean in order: input channel nodes, selectors, input programs,
	 * then the first output mux. Any exception, such as one from an empty output vector, is
	 * printed and leaves the remaining controls unfilled.
	 */
	private void displayValue(){
		if(muxInfoBean == null){
			return;
		}


		try {
			int deviceType = muxInfoBean.getDeviceType();
			// Channel nodes must exist before setInProgramInfos adds programs under them.
			handleInfosBy(deviceType);
			setMultiplexer(muxInfoBean.getMultiplexer());
			setMXMainChannel(muxInfoBean.getMxMainChannel());
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			// Only the first MuxOutInfo is shown, so the device is handled as having one mux.
			MuxOutInfo muxOutInfo = (MuxOutInfo) muxOutInfos.elementAt(0);
			setMuxOutInfo(muxOutInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds input channel nodes to the input tree. Device type 1754, or an input type of 0 or -1,
	 * yields only the ASI node at index 0. Any other input type yields ASI at index 0 and Tuner at
	 * index 1.
	 */
	private void handleInfosBy(int deviceType){

		if(deviceType == 1754){//only asi input
			channelNodes[0] = (DefaultMutableTreeNode) tsInTreeModel.addInChannelNode(tmChannel[0]);
		}
		else {
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			int inputType = tunerInputInfo.getInputType();

			if(inputType == 0 || inputType == -1){//ASI only asi input
				channelNodes[0] = (DefaultMutableTreeNode) tsInTreeModel.addInChannelNode(tmChannel[0]);
			}
			else{//tuner
				for(int i = 0;i < 2; i++){//0-asi, 1-tuner
					channelNodes[i] = (DefaultMutableTreeNode) tsInTreeModel.addInChannelNode(tmChannel[i]);
				}
			}
		}
	}

	/**
	 * Rebuilds the input tree from the given programs, placing each by its channel. Channel 1 goes
	 * under the ASI node, and in tuner mode channel 0 goes under the Tuner node; any other channel
	 * leaves the parent node null. Each program node then gets two leaves, for example "PN:5" and
	 * "PID:256", from the old program number and the old PMT pid.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos){

		// Clearing first keeps repeated property events from duplicating programs in the tree.
		clearTsInTree();//first step

		int deviceType = muxInfoBean.getDeviceType();

		int pn;
		int pid;
		int channel;

		for (ProgramListBean progInfo : inProgramInfos) {
			channel = progInfo.getChannel();

			DefaultMutableTreeNode snNode = null;
			if(deviceType == 1754){//asi input only
				if (channel == 1) {
					snNode = (DefaultMutableTreeNode) tsInTreeModel.addInProgramNode(channelNodes[0], progInfo);
				}
			}
			else{
				TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
				int inputType = tunerInputInfo.getInputType();
				if(inputType == 0 || inputType == -1){//asi input only
					if (channel == 1) {//asi address is 1
						snNode = (DefaultMutableTreeNode) tsInTreeModel.addInProgramNode(channelNodes[0], progInfo);
					}
				}
				else{//tuner
					switch (channel) {
					case 0:
						snNode = (DefaultMutableTreeNode) tsInTreeModel.addInProgramNode(channelNodes[1], progInfo);
						break;
					case 1:
						snNode = (DefaultMutableTreeNode) tsInTreeModel.addInProgramNode(channelNodes[0], progInfo);
						break;

					default:
						break;
					}
				}

			}


			pn    =  progInfo.getOld_programNumber();
			pid   =  progInfo.getOld_pmt_pid();

			tsInTreeModel.addInProgramNode(snNode, "PN:" + pn);
			tsInTreeModel.addInProgramNode(snNode, "PID:" + pid);
		}

		updateInTreeUi();
	}

	/**
	 * Only the output's channel program info is displayed, and the inherited
	 * setMuxOutChnProgramInfo draws it.
	 */
	private void setMuxOutInfo(MuxOutInfo muxOutInfo){
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	/**
	 * Adds the program under its channel node in the out tree, creating the channel node if needed.
	 * @return 1 on success, -1 on error
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) {

		// Looks for a child of outRootNode whose user object equals the channel name from
		// TM3001ChannelMapping, and appends one if none matches. It then inserts the program under
		// that node with a "PN:" leaf for the new program number.
		try {
			TsOutTreeModel outTreeModel = (TsOutTreeModel) tsOutTree.getModel();

			// Starts true and is ANDed with false on any name match, so a single matching child
			// makes it false. With children "ASI" and "Tuner" and name "Tuner", true & true &
			// false gives false and no node is added.
			boolean addChannelNode = true;

			int channel = outProgramInfo.getChannel();
			int newPn   = outProgramInfo.getNew_programNumber();

			String channelNodeName = TM3001ChannelMapping.getInstance().getChannelString(channel);
			DefaultMutableTreeNode serviceNameNode;

			for (int i = 0; i < outRootNode.getChildCount(); i++) {

				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);

				if (!channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= true;
				}
				else{
					addChannelNode &= false;
				}
			}

			if(addChannelNode){
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				outTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}

			//add pn info
			outTreeModel.reload();

			// After the reload, the program node is inserted through the model so the tree is
			// notified, while the PN leaf is attached directly to the new node. Each channel's
			// last child is then scrolled into view.
			for (int j = 0; j < outRootNode.getChildCount(); j++) {
				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(j);
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					outTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
					serviceNameNode.add(pnNode);
				}

				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(outTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
				tsOutTree.scrollPathToVisible(path);
			}

			return 1;

		} catch (Exception e) {
			// Any failure, including a cast of the tree model to TsOutTreeModel, is printed and
			// reported as -1.
			e.printStackTrace();
			return -1;
		}

	}

	/**
	 * UI
	 */
	protected void buildUI(){
		// Only the center area is used; it holds the split between program management and SDT
		// settings.
		this.setLayout(new BorderLayout());

		JPanel centerPane = buildCenterPane();
		this.add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * build center, holds the ts analyse pane
	 */
	private JPanel buildCenterPane(){

		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel tsInfoPane = buildTSAnalyse();
		pane.add(tsInfoPane, BorderLayout.WEST);

		return pane;
	}

	/**
	 * ts analyse,split pane
	 */
	private JPanel buildTSAnalyse(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		// The left side holds the selectors, the input and output trees and their buttons. The
		// right side holds the SDT table and its buttons.
		JScrollPane programManageUi = buildProgramManageUI();

		JPanel outputInfoUi = buildNewSDTInfoPane();

		//split
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(programManageUi);
		splitPane.setRightComponent(outputInfoUi);
		// The divider starts 650 pixels from the left of a 1150 by 240 preferred area. The 100 by
		// 10 minimum sizes below let either side shrink far when the divider is dragged.
		splitPane.setDividerLocation(650);
		splitPane.setPreferredSize(new Dimension(1150,240));

		splitPane.setOneTouchExpandable(true);

		Dimension minimumSize = new Dimension(100, 10);
        programManageUi.setMinimumSize(minimumSize);
        outputInfoUi.setMinimumSize(minimumSize);

		pane.add(splitPane, BorderLayout.WEST);//ts Info Pane

		return pane;
	}

	private JScrollPane buildProgramManageUI(){

		JPanel pane = new JPanel();

		JPanel programSelectUi = buildTSInfoPane();
		pane.add(programSelectUi);

		JScrollPane sp1 = new JScrollPane(pane);

		return sp1;
	}

	/**
	 * Places the selectors on top, the input tree on the left, the transfer buttons in the middle,
	 * the output tree on the right and the action buttons at the bottom.
	 */
	@Override
	protected JPanel buildTSInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel controlPane = buildTopPane();
		controlPane.setPreferredSize(new Dimension(240, 65));
		pane.add(controlPane, BorderLayout.NORTH);

		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(280, 440));
		pane.add(jspTSInPane, BorderLayout.WEST);

		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(80, 380));
		pane.add(optionPane, BorderLayout.CENTER);

		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(280, 440));
		pane.add(outTSPane, BorderLayout.EAST);

		JPanel buttonPane = buildButtonPane();
		pane.add(buttonPane, BorderLayout.SOUTH);

		return pane;
	}

	/**
	 * Lays out two label and selector pairs in one grid row. The multiplexer selector always
	 * starts with both items. The main-channel items depend on the bean, and a null bean, as in
	 * the no-argument constructor, gets only "ASI".
	 */
	@Override
	protected JPanel buildTopPane(){

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		//Multiplexer
		JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), SwingConstants.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx     = 0;
		c.gridy     = 0;
		pane.add(jlMultiplexer, c);

		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.setPreferredSize(new Dimension(120, 20));
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		c.gridx     = 1;
		pane.add(jcbMultiplexer, c);

		//MUX_MAIN_CHANNEL
		JLabel jlMuxMainChannel = new JLabel(languageSet.getLanProperty("MUX Main Channel"), SwingConstants.LEFT);
		jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx     = 2;
		c.gridy     = 0;
		pane.add(jlMuxMainChannel, c);

		jcbMuxMainChannel = new JComboBox();
		jcbMuxMainChannel.setPreferredSize(new Dimension(120, 20));

		if (muxInfoBean == null || muxInfoBean.getDeviceType() == 1754) {//only asi input
			jcbMuxMainChannel.addItem("ASI");
		}
		else{//others
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			int inputType = tunerInputInfo.getInputType();
			if (inputType == 0 || inputType == -1) {
				jcbMuxMainChannel.addItem("ASI");
			}
			else {//tuner mode
				jcbMuxMainChannel.addItem("ASI");
				jcbMuxMainChannel.addItem("Others Channel");
			}
		}

		c.gridx     = 3;
		pane.add(jcbMuxMainChannel, c);

		pane.setBorder((BorderFactory.createTitledBorder("")));

		return pane;
	}

	/**
	 * add/remove buttons between the in and out trees
	 */
	@Override
	protected JPanel buildOptionPane(){

		// Stacks the four transfer buttons in one column. Each gets an action command, "addAll",
		// "add", "remove" or "removeAll", for the listeners built in initListener.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		//add all
		btnAddAll = new JButton(">>");
		btnAddAll.setPreferredSize(new Dimension(50, 28));
		btnAddAll.setActionCommand("addAll");
		c.gridwidth = 2;
		c.gridx     = 0;
		c.gridy     = 0;
		pane.add(btnAddAll, c);

		//add selected
		jbAdd = new JButton(">");
		jbAdd.setPreferredSize(new Dimension(50, 28));
		jbAdd.setActionCommand("add");
		c.gridwidth = 2;
		c.gridx     = 0;
		c.gridy     = 1;
		pane.add(jbAdd, c);

		//remove selected
		jbRemove = new JButton("<");
		jbRemove.setPreferredSize(new Dimension(50, 28));
		jbRemove.setActionCommand("remove");
		c.gridy     = 2;
		pane.add(jbRemove, c);

		//remove all
		btnRemoveAll = new JButton("<<");
		btnRemoveAll.setPreferredSize(new Dimension(50, 28));
		btnRemoveAll.setActionCommand("removeAll");
		c.gridy     = 3;
		pane.add(btnRemoveAll, c);

		return pane;
	}

	@Override
	protected JPanel buildButtonPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		//build bottom
		JPanel bottomPane = buildBottomPane();
		c.gridx     = 1;
		c.gridy     = 0;
		pane.add(bottomPane, c);

		return pane;
	}

	/**
	 * The empty labels only fill grid cells. The one at column 4 widens the gap before the Edit SI
	 * button at column 6.
	 */
	protected JPanel buildBottomPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel but1 = new JLabel("");
		c.gridx     = 1;
		c.gridy     = 0;
		pane.add(but1, c);

		//apply
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		c.gridx     = 0;
		c.gridy     = 1;
		pane.add(jbApply, c);

		//refresh
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		c.gridx     = 1;
		c.gridy     = 1;
		pane.add(jbRefresh, c);

		//pidDispose
		jbPidDispose = new JButton(languageSet.getLanProperty("Pid Filter"));
        // This button's action command is "Process", but actionPerformed compares event sources,
        // not commands.
        jbPidDispose.setActionCommand("Process");
        c.gridx     = 2;
        c.gridy     = 1;
        pane.add(jbPidDispose, c);

        JLabel but = new JLabel("");
        but.setPreferredSize(new Dimension(120, 20));
        c.gridx     = 4;
        c.gridy     = 1;
        pane.add(but, c);

        // jbEditSi gets no action command; its listener is the EventDelegate added in
        // initListener.
        jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
        c.gridx     = 6;
        c.gridy     = 1;
        pane.add(jbEditSi, c);

		return pane;
	}

	private JPanel buildNewSDTInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		JScrollPane sdtTableView = buildNewSDTTable();
		sdtTableView.setPreferredSize(new Dimension(350, 550));
		pane.add(sdtTableView);

		JPanel sdtButtonPane = buildSDTButtonPane();
		pane.add(sdtButtonPane);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("SDT Setting")));

		return pane;
	}

	private JScrollPane buildNewSDTTable(){

		Sdt2TableModel tableModel = new Sdt2TableModel();
		sdtSetupTable = new JTable();
		sdtSetupTable.setModel(tableModel);
		initSDTTableSize(sdtSetupTable);

		JScrollPane sdtTableView = new JScrollPane(sdtSetupTable);

		return sdtTableView;
	}

	/**
	 * Sets a 50 pixel minimum width on the first six columns, so the model must have at least six
	 * columns or getColumn throws. By the local names, the columns are index, input channel, old
	 * and new program number, service name and provider.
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
	 * 返回控制面板
	 */
	private JPanel buildSDTButtonPane(){
		// Builds the Show SDT and Apply buttons for the SDT table. actionPerformed tells them
		// apart by source and passes each to the handle.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jbSdtShow= new JButton(languageSet.getLanProperty("Show SDT"));
		jbSdtShow.setActionCommand("sdtShow");
		jbSdtShow.setToolTipText("show SDT Infos");
		c.gridx     = 0;
		c.gridy     = 0;
		pane.add(jbSdtShow, c);

		jbSdtApply = new JButton(languageSet.getLanProperty("Apply"));
		jbSdtApply.setActionCommand("sdtApply");
		jbSdtApply.setToolTipText("apply data to device");
		c.gridx     = 1;
		pane.add(jbSdtApply, c);

		return pane;
	}

	public int getInputType(){
		return muxInfoBean.getTunerInputInfo().getInputType();
	}

	/**
	 * Maps the bean's multiplexer value onto the selector. -1 disables it, 0 selects "Enabled", 1
	 * selects "Disabled", and any other value leaves the selection unchanged.
	 */
	private void setMultiplexer(int multiplexer) {
		if(multiplexer == -1){
			jcbMultiplexer.setEnabled(false);
		}
		else {
			switch (multiplexer) {
			case 0:
				jcbMultiplexer.setSelectedIndex(0);break;
			case 1:
				jcbMultiplexer.setSelectedIndex(1);break;
			default:break;
			}
		}

	}

	public int getMultiplexer() {
		// The returned codes differ from the 0 and 1 that setMultiplexer accepts. A selected
		// "Disabled" returns 0x1010.
		if (jcbMultiplexer.getSelectedItem().equals("Enabled")) {
			return 0x1111;//ENABLE
			}
		else {
			return 0x1010;//DISABLE
		}
	}

	/**
	 * Maps the bean's main channel onto the selector, and -1 disables it. In ASI-only setups index
	 * 0 is selected. In tuner mode, 1 selects "ASI", and 0 selects "Others Channel" when that item
	 * exists, otherwise index 0.
	 */
	private void setMXMainChannel(int mxMainChannel){

		if(mxMainChannel == -1){
			jcbMuxMainChannel.setEnabled(false);
		}
		else {
			int deviceType = muxInfoBean.getDeviceType();

			if(deviceType == 1754){//only asi
				jcbMuxMainChannel.setSelectedIndex(0);
			}
			else{
				TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
				int inputType = tunerInputInfo.getInputType();
				if(inputType == 0 || inputType == -1){//asi only
					jcbMuxMainChannel.setSelectedIndex(0);
				}
				else{//tuner device
					switch (mxMainChannel) {
					case 0:
						if(jcbMuxMainChannel.getItemCount() == 1){
							jcbMuxMainChannel.setSelectedIndex(0);
						}
						else{
							jcbMuxMainChannel.setSelectedIndex(1);
						}
						break;
					case 1:
						jcbMuxMainChannel.setSelectedIndex(0);
						break;
					default:break;
					}
				}
			}
		}
	}

	/**
	 * The inverse of setMXMainChannel: index 0 gives 1 and any other index gives 0, so a value set
	 * earlier reads back unchanged. A disabled selector gives -1.
	 */
	public int getMXMainChannel(){

		if(jcbMuxMainChannel.isEnabled()){
			int index = jcbMuxMainChannel.getSelectedIndex();
			if (index == 0) {
				return 1;//asi
			}
			return 0;//other channel
		}
		return -1;
	}


	/**
	 * Shows the bean-less pane in a frame. No listeners are attached, so the buttons do nothing
	 * here.
	 */
	public static void main(String args[]){

		NewTM3001MuxInfoPane pane = new NewTM3001MuxInfoPane();
		JFrame fame = new JFrame();
		fame.add(pane);
		fame.setSize(500, 500);
		fame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Dispatches by source object. Each branch calls into muxOutInfoHandle, which is null for
		// a bean-less pane.
		Object o = e.getSource();

		if(o==jbApply){
			this.muxOutInfoHandle.applyMuxOutInfo(0);
		}
		else if(o==jbRefresh){
			this.muxOutInfoHandle.refreshMuxOutInfo();
		}
		else if (o==jbSdtShow) {
			this.muxOutInfoHandle.showSDTInfos();
		}
		else if (o==jbSdtApply) {
			this.muxOutInfoHandle.applySDTInfos();
		}
		else if(o==jbPidDispose){
			this.muxOutInfoHandle.pidFilterAction();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		Object o = e.getSource();

		// A combo box fires a DESELECTED event and then a SELECTED one on each change. Only
		// SELECTED is handled, so each change toggles the controls once.
		if(o == jcbMultiplexer && e.getStateChange() == ItemEvent.SELECTED){
			// Index 0, "Enabled", turns on the eight program, SDT and main-channel controls. Any
			// other index turns them off.
			int index = jcbMultiplexer.getSelectedIndex();
			if (index == 0) {
				jbAdd.setEnabled(true);
				jbRemove.setEnabled(true);
				btnAddAll.setEnabled(true);
				btnRemoveAll.setEnabled(true);
				jbSdtShow.setEnabled(true);
				jbSdtApply.setEnabled(true);
				jcbMuxMainChannel.setEnabled(true);
				jbEditSi.setEnabled(true);
			}
			else {
				jbAdd.setEnabled(false);
				jbRemove.setEnabled(false);
				btnAddAll.setEnabled(false);
				btnRemoveAll.setEnabled(false);
				jbSdtShow.setEnabled(false);
				jbSdtApply.setEnabled(false);
				jcbMuxMainChannel.setEnabled(false);
				jbEditSi.setEnabled(false);
			}
		}
	}



	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (o instanceof TM3001MuxInfoBean) {

			// An input source of 4 removes "Disabled", so the multiplexer cannot be turned off.
			// Any other value puts "Disabled" back as the second item if it is missing.
			if ("input source".equals(propertyName)) {

				// The new value must be an Integer, or the cast throws.
				if(((Integer) newValue).intValue() == 4){//Multiplexer cannot be disabled

					if(jcbMultiplexer.getItemCount() >= 2){
						jcbMultiplexer.removeItem("Disabled");
					}
				}
				else{

					if(jcbMultiplexer.getItemCount() <= 1){
						jcbMultiplexer.addItem("Disabled");
					}
				}

			}
			else if("mux enable".equals(propertyName)){

				setMultiplexer((Integer)newValue);
			}
			else if("mux main channel".equals(propertyName)){
				setMXMainChannel((Integer)newValue);
			}
			else if("inProgramInfos".equals(propertyName)){
				// The bean must send a Vector of ProgramListBean; the cast is unchecked.
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				setInProgramInfos(inProgramInfos);
			}
			else if("muxOutInfos".equals(propertyName)){
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				MuxOutInfo muxOutInfo = (MuxOutInfo) muxOutInfos.elementAt(0); //TM3001 one mux

				setMuxOutInfo(muxOutInfo);
			}

		}


	}

	/**
	 * Opens SiEditPane on the SI input models and on the output SI model for the first mux's
	 * channel. If SiEditPane.button_status is 1 afterwards, the NIT actual and SDT are decoded
	 * from the output model back into the bean and the output program info is redrawn.
	 */
	public void handleEditSiEvent(ActionEvent e){
		TM3001ContentBeanProducer producer = (TM3001ContentBeanProducer) muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = (MuxOutInfo) muxInfoBean.getMuxOutInfos().elementAt(0);

		int outChannel = muxOutInfo.getChannel();

		SIModel siOut = producer.getSiOut(outChannel);

		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 5, muxOutInfo);

		if(SiEditPane.button_status == 1){
			//fresh nita sdta
			muxInfoBean.setNitActual(producer.decoderNitActual(siOut.getNita()));
			muxInfoBean.setSdt(producer.decoderSdtAnalysis(siOut.getSdta()));

			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}

	public int getInputSourceFromBean(){
		return muxInfoBean.getInputSource();
	}

	/**
	 * Reads from the inherited muxOutChnProgramInfo field.
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids(){

		return muxOutChnProgramInfo.getFilterPids();
	}

	public TM3001MuxInfoBean getMuxInfoBean(){

		return muxInfoBean;
	}

	public Vector<ProgramListBean> getInProgramInfos(){

		return muxInfoBean.getInProgramInfos();
	}

	public ProgramChooseInfoIF getProgramChooseIF(){

		return muxInfoBean.getProgramChooseIF();
	}

	public JTable getSDTSetupTable(){
		return sdtSetupTable;
	}

	/**
	 * Clears the SDT table before adding rows, so pressing Show SDT again replaces the rows rather
	 * than appending.
	 */
	public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos){

		Sdt2TableModel tableModel = (Sdt2TableModel)sdtSetupTable.getModel();
		tableModel.clear();//first clear

		tableModel.addSDTInfos(outProgramInfos);
	}

	/**
	 * Copies edits from the SDT table into the given programs. Each row matches the first program
	 * with the same channel and old program number, which then takes the row's new program number,
	 * service name and provider name. For example, a row with channel 1, old PN 3 and new PN 10
	 * sets New_programNumber to 10 on that program. Rows with no match change nothing.
	 */
	public void updateOutProgramInfos(Vector<ProgramListBean> outProgramInfos){

		Sdt2TableModel tableModel = (Sdt2TableModel)sdtSetupTable.getModel();
		int rowCount = tableModel.getRowCount();

		for(int i = 0; i< rowCount; i++){

			int source = tableModel.getChannel(i);
			int inPn   = tableModel.getOldPn(i);
			for (ProgramListBean outProgramInfo : outProgramInfos) {
				int channel = outProgramInfo.getChannel();
				int oldPn   = outProgramInfo.getOld_programNumber();

				if(source == channel && inPn == oldPn){

					int outPn       = tableModel.getNewPn(i);
					String serviceName  = tableModel.getServiceName(i);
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
