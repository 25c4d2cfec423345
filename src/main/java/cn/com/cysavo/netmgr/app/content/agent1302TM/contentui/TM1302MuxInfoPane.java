/*
 * Builds and drives a Swing panel for a two-input multiplexer with a Tuner channel and an ASI
 * channel. The panel holds read-only source combos, a tuner-settings sub-pane, input and output
 * transport-stream trees, and an SDT editing table. The constructor runs in a fixed order: it
 * stores the bean, builds the widgets, registers the pane with the bean, attaches listeners to
 * those widgets, and then copies the bean's values in. After that, bean property changes arrive in
 * propertyChange and are routed to private setters, and button presses go through actionPerformed
 * to MuxOutInfoHandle or BackupMgr41302TM. The still-picture checkboxes in the output tree are
 * tracked in hm, keyed by tree node. The selection listener flips them and writes the new state
 * back into the parent program's still-picture tag.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CheckBoxNode;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CheckBoxState;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PicturceCheckBoxRenderer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent1302TM.backup.BackupMgr41302TM;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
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
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TM1302MuxInfoPane extends MuxInfoPane {

	/**
	 * Both combos below are built disabled, so the user cannot change them. Their item events come
	 * only from code that changes the selection after initListener has registered the listeners.
	 */
	private JComboBox jcbInputSource;
	private JComboBox jcbMultiplexer;
	private JComboBox jcbMuxMainChannel;

	/**
	 * Filled by buildInTreeNodeBy(2) and indexed by a program's channel number in
	 * setInProgramInfos: 0 is the Tuner node and 1 is the ASI node.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];

	/**
	 * Created in initListener, so getMuxHandle returns null until the full constructor has run;
	 * actionPerformed sends most button work here.
	 */
	private MuxOutInfoHandle muxOutInfoHandle;

	/**
	 * Labels for the input-tree channel nodes, in the same index order as channelNodes.
	 */
	private String[] tmChannel = { "Tuner", "ASI" };

	/**
	 * Disabled whenever the bean reports a video PID of -1; getVideoPid then returns null instead
	 * of the text.
	 */
	private  JNumberField jnfVideoPid;

	/**
	 * Built disabled in buildBtnPane, and no code in this class enables them.
	 */
	public JButton btnApply;
	public JButton btnRefresh;
	
	
	public JButton jbSdtShow;
	public JButton jbSdtApply;

	public JButton jbPidDispose;
    public JButton jbAudioPid;
	
	
	/**
	 * Created in buildTunerTopPane; initListener and actionPerformed rely on getApply and
	 * getRefresh returning the same button objects on every call.
	 */
	public TM1302TunerInputInfoPane inputInfoUi;  //merged 4 types of tuner into one UI frame
	
	/**
	 * Its model is always a Sdt2TableModel created in buildNewSDTTable, and several methods cast
	 * to that type.
	 */
	private JTable sdtSetupTable;
	
	private TM1302MuxInfoBean muxInfoBean;

	//for add treenode exist checkbox
	public HashMap<Object, CheckBoxState> hm = new HashMap<>();

	/**
	 * source list
	 */
	private String[][] sources = { { "0", "Tuner" }, { "1", "ASI" } };

	
	/**
	 * The bean must be set before buildUI because initRendererBean hands it to the tree renderers.
	 * buildUI must come before initListener, which attaches listeners to the buttons and combos
	 * buildUI creates.
	 */
	public TM1302MuxInfoPane(TM1302MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);
		initListener();
    	displayValue();
	}
	
	/**
	 * Does not call buildUI, initListener or displayValue, so this class's own widgets, bean and
	 * handle stay null.
	 */
	public TM1302MuxInfoPane() {}
	
	public MuxOutInfoHandle getMuxHandle(){
		return muxOutInfoHandle;
	}
	
	/**
	 * One AddProgram4Mux instance serves both the Add button and mouse events on the input tree.
	 * Every plain button and combo reports to this pane's actionPerformed or itemStateChanged,
	 * which tell sources apart by object identity.
	 */
	private void initListener(){
		muxInfoBean.addPropertyChangeListener(this);
		AddProgram4Mux addProgramListener = new AddProgram4Mux(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);

		RemoveProgram4Mux removeProgramListener = new RemoveProgram4Mux(this);
    	jbRemove.addActionListener(removeProgramListener);
		
    	muxOutInfoHandle = new MuxOutInfoHandle(this);

    	inputInfoUi.getApply().addActionListener(this);
    	inputInfoUi.getRefresh().addActionListener(this);
    	
    	btnApply.addActionListener(this);
    	btnRefresh.addActionListener(this);
    	
    	jbApply.addActionListener(this);
    	jbRefresh.addActionListener(this);
    	
    	jbLoad.addActionListener(this);
    	jbSave.addActionListener(this);
    	
    	jbSdtShow.addActionListener(this);
    	jbSdtApply.addActionListener(this);
         
        jbPidDispose.addActionListener(this);
        
        jbAudioPid.addActionListener(this);
    	
    	// EventDelegate receives the handler as the method name string "handleEditSiEvent", so
    	// renaming that method means changing this string too.
    	jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
    	
    	// Changing jcbMultiplexer's selection from code, as setMultiplexer does, fires
    	// itemStateChanged even though the combo is disabled. That is how bean updates enable or
    	// disable the editing buttons.
    	jcbInputSource.addItemListener(this);
    	jcbMultiplexer.addItemListener(this);
    	
    	tsOutTree.addTreeSelectionListener(new MyTreeWithCheckboxSelectionListener());

	}
	
	
	
	/**
	 * Toggles still-picture checkboxes by reacting to tree selection, since the tree renderer
	 * shows the boxes but does not edit them.
	 */
	class MyTreeWithCheckboxSelectionListener implements TreeSelectionListener {

		public MyTreeWithCheckboxSelectionListener() {
		}

		/**
		 * Example: a node stored as NOT_SELECTED becomes SELECTED, its CheckBoxNode is ticked, and
		 * the parent program's still-picture tag goes from 0 to 1. Selecting it again reverses all
		 * three.
		 */
		public void valueChanged(TreeSelectionEvent e) {
			JTree tree = (JTree) e.getSource();

			DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
					.getLastSelectedPathComponent();

			// Selection is null after it is cleared, including the clear at the end of this
			// method, which fires a second event that stops here.
			if (node == null)
				return;
			
			// Ordinary nodes are selected again on their event path and are otherwise left alone.
			if (hm.get(node) == null) {
				tree.setSelectionPath(e.getPath());
			}

			// obj is CheckBoxNode
			Object obj = node.getUserObject();

			if (hm.get(node) != null && obj instanceof CheckBoxNode) {

				CheckBoxNode stillPictureNodeObj = (CheckBoxNode) obj;
				// The parent of a checkbox node is always the service node that
				// addOutProgramToTree built around a ProgramListBean, so this cast holds for nodes
				// in hm.
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node
						.getParent();
				ProgramListBean outProgramInfo = (ProgramListBean) parentNode
						.getUserObject();
			

				
				System.out.println(hm.get(node).toString());

				if (hm.get(node).equals(CheckBoxState.SELECTED)) {
					hm.put(node, CheckBoxState.NOT_SELECTED);
					stillPictureNodeObj.setSelected(false);
					outProgramInfo.setStillPictureTag(0);
				} else {
					hm.put(node, CheckBoxState.SELECTED);
					stillPictureNodeObj.setSelected(true);
					outProgramInfo.setStillPictureTag(1);
				}

				// Clearing the selection lets the next click on the same checkbox node count as a
				// new selection change, so it can toggle again.
				tree.setSelectionPath(null);
			}
			tree.repaint();
		}

	}

	/**
	 * 显示值
	 */
	private void displayValue(){
		if(muxInfoBean == null){
			return;
		}else{
			try {
				buildInTreeNodeBy(2);
				
				setInputSource(muxInfoBean.getInputSource());
				setInProgramInfos(muxInfoBean.getInProgramInfos());
				
				
				Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = (MuxOutInfo) muxOutInfos.elementAt(0);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
						.getMuxOutChnProgramInfo();
				setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				setRemoveCat(muxInfoBean.getRemoveCat());
				setVideoPid(muxInfoBean.getVideoPid());
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Creates the first inputSource channel nodes in the input tree; values above 2 would run past
	 * both channelNodes and tmChannel.
	 */
	protected void buildInTreeNodeBy(int inputSource) {
		for (int i = 0; i < inputSource; i++)
			channelNodes[i] = tsInTreeModel.addInChannelNode(tmChannel[i]);
	}

	public String[][] getSources() {
		return sources;
	}

	/**
	 * Header controls go to NORTH and the tree-and-SDT area to CENTER. The renderers are given the
	 * bean only after the trees exist.
	 */
	protected void buildUI() {
		setLayout(new BorderLayout());
		JPanel controlPane = buildTunerTopPane();
		JPanel muxInfoPane = buildTSAnalyse();

		add(controlPane, BorderLayout.NORTH);
		add(muxInfoPane, BorderLayout.CENTER);
		
		initRendererBean();
	}
	
	/**
	 * Each tree's renderer receives the bean only if it is a ProgramTreeCellRenderer or a
	 * PicturceCheckBoxRenderer; any other renderer is left untouched. The output tree always gets
	 * a PicturceCheckBoxRenderer from buildTsOutPane.
	 */
	protected void initRendererBean(){
		TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
		if(tsInrenderer instanceof ProgramTreeCellRenderer){
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInrenderer;
			programRenderer.setBean(muxInfoBean);
		}else if(tsInrenderer instanceof PicturceCheckBoxRenderer){
			PicturceCheckBoxRenderer picturceRenderer = (PicturceCheckBoxRenderer) tsInrenderer;
			picturceRenderer.setBean(muxInfoBean);
		}
		
		TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
		if(tsOutrenderer instanceof ProgramTreeCellRenderer){
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutrenderer;
			programRenderer.setBean(muxInfoBean);
		}else if(tsOutrenderer instanceof PicturceCheckBoxRenderer){
			PicturceCheckBoxRenderer picturceRenderer = (PicturceCheckBoxRenderer) tsOutrenderer;
			picturceRenderer.setBean(muxInfoBean);
		}
	}

	/**
	 * controlPane
	 * 
	 * @return
	 */
	private JPanel buildTunerTopPane() {
		// Lays out three cells in one row: source combos, the input Apply/Refresh column, and the
		// tuner sub-pane.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel inputPane = buildInputSourceInfoUI();
		c.gridx = 0;
		c.gridy = 0;

		pane.add(inputPane, c);

		JPanel inputButtonInfoUi = buildBtnPane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(inputButtonInfoUi, c);

		// Created here so initListener can later register this pane on its Apply and Refresh
		// buttons.
		inputInfoUi = new TM1302TunerInputInfoPane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(inputInfoUi, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	/**
	 * buildInputSource
	 * 
	 * @return pane
	 */
	private JPanel buildInputSourceInfoUI() {
		// The constraints object is reused, so gridwidth 2 also applies to every combo placed at
		// column 2 after it.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlInputSource = new JLabel(languageSet
				.getLanProperty("Input Source"), SwingConstants.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);

		jcbInputSource = new JComboBox();
		jcbInputSource.addItem("ASI+Tuner");
		jcbInputSource.setPreferredSize(new Dimension(130, 20));
		jcbInputSource.setEnabled(false);
		c.gridx = 2;

		pane.add(jcbInputSource, c);

		JLabel jlMultiplexer = new JLabel(languageSet
				.getLanProperty("Multiplexer"), SwingConstants.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMultiplexer, c);

		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setPreferredSize(new Dimension(130, 20));
		jcbMultiplexer.setEnabled(false);
		jcbMultiplexer.setSelectedIndex(0);
		c.gridx = 2;
		pane.add(jcbMultiplexer, c);

		JLabel jlMuxMainChannel = new JLabel(languageSet
				.getLanProperty("MUX Main Channel"), SwingConstants.LEFT);
		jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlMuxMainChannel, c);

		// Index 1 is selected and the combo stays disabled, so getMXMainChannel returns -1 for as
		// long as this class alone controls it.
		jcbMuxMainChannel = new JComboBox();
		jcbMuxMainChannel.addItem("ASI");
		jcbMuxMainChannel.addItem("Others Channel");
		jcbMuxMainChannel.setSelectedIndex(1);
		jcbMuxMainChannel.setEnabled(false);
		jcbMuxMainChannel.setPreferredSize(new Dimension(130, 20));
		c.gridx = 2;
		pane.add(jcbMuxMainChannel, c);

		return pane;
	}

	private JPanel buildBtnPane() {
		// The action commands set here are not read by actionPerformed, which compares event
		// sources instead.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// 左边按钮
		btnApply = new JButton(languageSet.getLanProperty("Apply"));
		btnApply.setSize(80, 20);
		btnApply.setActionCommand("btnApply");
		btnApply.setEnabled(false);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(btnApply, c);

		btnRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		btnRefresh.setSize(80, 20);
		btnRefresh.setEnabled(false);
		btnRefresh.setActionCommand("btnRefresh");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(btnRefresh, c);

		return pane;
	}

	/**
	 * 
	 * @return pane
	 */
	private JPanel buildTSAnalyse() {

		// The split pane goes into WEST, so the BorderLayout gives it its preferred width of 1150
		// instead of stretching it. The divider starts at 650 pixels from the left.
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		// left JScrollPane
		JScrollPane programManageUi = buildProgramManageUI();
		// right JScrollPane
		JPanel outputInfoUi = buildNewSDTInfoPane();

		// mySplit set two panel
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(programManageUi);
		splitPane.setRightComponent(outputInfoUi);
		splitPane.setDividerLocation(650);
		splitPane.setPreferredSize(new Dimension(1150, 420));
		splitPane.setOneTouchExpandable(true);
		Dimension minimumSize = new Dimension(100, 10);
		programManageUi.setMinimumSize(minimumSize);
		outputInfoUi.setMinimumSize(minimumSize);
		pane.add(splitPane, BorderLayout.WEST);
		return pane;
	}

	/**
	 * 左侧丛左到右view
	 * 
	 * @return
	 */
	private JScrollPane buildProgramManageUI() {
		// The inner JPanel keeps the trees at their preferred size, so the scroll pane scrolls
		// rather than shrinking them.
		JPanel pane = new JPanel();

		JPanel programSelectUi = buildTSInfoPane();
		pane.add(programSelectUi);

		JScrollPane sp1 = new JScrollPane(pane);

		return sp1;
	}

	/**
	 * new SDT infos pane
	 * 
	 * @return
	 */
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
	 * the new SDT table
	 * 
	 * @return
	 */
	private JScrollPane buildNewSDTTable(){

		// A fresh table model starts empty; rows come from displaySDTInfo after Show SDT is
		// pressed.
		Sdt2TableModel tableModel = new Sdt2TableModel();
		sdtSetupTable = new JTable();
		sdtSetupTable.setModel(tableModel);
		initSDTTableSize(sdtSetupTable);
		
		JScrollPane sdtTableView = new JScrollPane(sdtSetupTable);

		return sdtTableView;
	}

	/**
	 * Requires a model with at least six columns, since getColumn throws for a missing index. The
	 * minimum widths add up to 50+100+135+135+150+150 = 720 pixels.
	 */
	private void initSDTTableSize(JTable table) {
		// 0 -> index, min = 50
		TableColumn index = table.getColumnModel().getColumn(0);
		index.setMinWidth(50);

		// 1 -> input channel, min = 100
		TableColumn inputChannel = table.getColumnModel().getColumn(1);
		inputChannel.setMinWidth(100);

		// 2 -> old program number, min = 135
		TableColumn old_programNumber = table.getColumnModel().getColumn(2);
		old_programNumber.setMinWidth(135);
		
		// 3 -> new program number, min = 135
		TableColumn new_programNumber = table.getColumnModel().getColumn(3);
		new_programNumber.setMinWidth(135);
		
		// 4 -> service name, min = 150
		TableColumn service_name = table.getColumnModel().getColumn(4);
		service_name.setMinWidth(150);
		
		// 5 -> Service provider name, min = 150
		TableColumn service_provider = table.getColumnModel().getColumn(5);
		service_provider.setMinWidth(150);
		
	}
	
	/**
	 * new SDT infos's button pane
	 * 
	 * @return
	 */
	private JPanel buildSDTButtonPane(){
		// Show SDT and Apply sit side by side in row 0; actionPerformed sends them to showSDTInfos
		// and applySDTInfos.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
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
	 * transport stream information (IN & OUT) panel
	 * 
	 * @return
	 */
	protected JPanel buildTSInfoPane() {
		// The input tree is on the left and the output tree on the right, with the add and remove
		// options between them. The remove-CAT and video-PID header is on top, and the action
		// buttons are underneath.
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel removeCat = buildSiTableHeaderPane();
		removeCat.setPreferredSize(new Dimension(120, 45));
		pane.add(removeCat, BorderLayout.NORTH);

		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(260, 360));
	    pane.add(jspTSInPane, BorderLayout.WEST);

		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(80, 360));
		pane.add(optionPane, BorderLayout.CENTER);

		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(260, 360));
		pane.add(outTSPane, BorderLayout.EAST);

		JPanel sdtPane = buildButtonPane();
		sdtPane.setPreferredSize(new Dimension(400,80));
		pane.add(sdtPane, BorderLayout.SOUTH);
		
		return pane;
	}
	
	/**
	 * buttonPane
	 */
	protected JPanel buildButtonPane(){
		// GridBagLayout gives empty columns zero width, so gridx 6 and 1 only place Edit SI in a
		// column to the right of the bottom button row, on the row above it.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		c.gridx = 6;
		c.gridy = 0;
		pane.add(jbEditSi,c);
		
		JPanel bottomPane = buildBottomPane();
		c.gridx = 1;
		c.gridy = 1;
		pane.add(bottomPane,c);
		return pane;
	}

	/**
	 * when setting tunerInputInfo the system will call this mothod
	 * 
	 * @param tunerInputInfo
	 */
	private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		// Type codes 0x10005, 1, 2 and 3 each pick one display method. Any other code leaves the
		// sub-pane and its buttons as they were. The type is read from the argument, while the
		// values displayed are read from the bean's current tunerInputInfo.
		int inputType = tunerInputInfo.getInputType();

		if(inputType == 0x10005){
			inputInfoUi.displayTunerS2SamsungValues(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
			inputInfoUi.getApply().setVisible(true);
			inputInfoUi.getRefresh().setVisible(true);
		}else if(inputType == 1){
			inputInfoUi.displayTunerSValues(
					muxInfoBean.getTunerInputInfo().getTunerSInfo());
			inputInfoUi.getApply().setVisible(true);
			inputInfoUi.getRefresh().setVisible(true);
		}else if(inputType == 2){
			inputInfoUi.displayTunerCValues(muxInfoBean.getTunerInputInfo().getTunerCInfo());
			inputInfoUi.getApply().setVisible(true);
			inputInfoUi.getRefresh().setVisible(true);
		}else if(inputType == 3){
			inputInfoUi.displayTunerTValues(muxInfoBean.getTunerInputInfo().getTunerTInfo());
			inputInfoUi.getApply().setVisible(true);
			inputInfoUi.getRefresh().setVisible(true);
		}
	}

	/**
	 * build remove CAT and video PID panel
	 * 
	 * @return
	 */
	private JPanel buildSiTableHeaderPane() {
		// Two blank labels fill column 0 as spacing. Because c.gridy stays at 1, Remove CAT, the
		// video PID label and the field share row 1 in columns 2 to 4.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(temp, c);

		JLabel temp1 = new JLabel("   ");
		temp.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(temp1, c);

		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CAT"));
		jcbDelCa.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jcbDelCa, c);

		JLabel jlVideoPid = new JLabel(languageSet.getLanProperty("Video PID"),
				SwingConstants.LEFT);
		jlVideoPid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 3;
		pane.add(jlVideoPid, c);

		jnfVideoPid = new JNumberField(4, 0, 8191);
		jnfVideoPid.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jnfVideoPid, c);

		return pane;
	}

	/**
	 * when TunerTopPane combomBox setting selectedItem the system will call
	 * this method
	 * 
	 * @param inputSource
	 */
	private void setInputSource(int inputSource) {

		// -1 disables the combo. Any other value selects its only item and redraws the tuner
		// sub-pane from the bean.
		switch (inputSource) {
		case -1:
			jcbInputSource.setEnabled(false);
			break;
		default:
			jcbInputSource.setSelectedIndex(0);

			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();

			setTunerInputInfo(tunerInputInfo);
			break;
		}
	}

	/**
	 * Returns the constant 4 rather than reading jcbInputSource; itemStateChanged compares against
	 * this value.
	 */
	public int getInputSource() {
		return 4;
	}

	/**
	 * 0 selects "Enabled" and any other value selects "Disabled". A real change then reaches
	 * itemStateChanged, which updates the editing buttons.
	 */
	private void setMultiplexer(int multiplexer) {
		switch (multiplexer) {
		case 0:
			jcbMultiplexer.setSelectedItem("Enabled");
			break;
		default:
			jcbMultiplexer.setSelectedItem("Disabled");
		}
	}

	/**
	 * Returns one of two fixed codes rather than the 0-or-other value that setMultiplexer takes.
	 */
	public int getMultiplexer() {
		return jcbMultiplexer.getSelectedItem().equals("Enabled") ? 0x1111 : 0x1010;
	}

	/**
	 * Ignores its argument and only keeps the main-channel combo disabled.
	 */
	private void setMXMainChannel(int mxMainChannel) {
		jcbMuxMainChannel.setEnabled(false);
	}

	/**
	 * When the combo is enabled, index 0 ("ASI") maps to 1 and any other index maps to 0. A
	 * disabled combo yields -1.
	 */
	public int getMXMainChannel() {
		if (jcbMuxMainChannel.isEnabled()){
			int index = jcbMuxMainChannel.getSelectedIndex();
			if(index == 0){
				return 1;
			}
			return 0;
		}else{
			return -1;
		}
	}

	public boolean isRemoveCAT() {
		return jcbDelCa.isSelected();
	}

	/**
	 * RemoveCAT value
	 * 
	 * @param value
	 */
	private void setRemoveCat(int value) {
		// Only 1 ticks the box; 0, -1 or any other value clears it.
		if (value == 1)
			jcbDelCa.setSelected(true);
		else
			jcbDelCa.setSelected(false);
	}

	/**
	 * getVideoPid
	 * @return videoPid
	 */
	public String getVideoPid() {
		// Returns null while the field is disabled, which happens when the bean reports -1.
		// Otherwise it returns the trimmed text, which may be empty.
		if (jnfVideoPid.isEnabled())
			return jnfVideoPid.getText().trim();
		return null;
	}

	/**
	 * 
	 * @param videoPid
	 */
	private void setVideoPid(int videoPid) {
		// -1 disables the field and leaves its old text in place. Any other value is shown and the
		// field is enabled.
		if (videoPid == -1) {
			jnfVideoPid.setEnabled(false);
		} else {
			jnfVideoPid.setValue(videoPid);
			jnfVideoPid.setEnabled(true);
		}
	}

	/**
	 * Opens the SI editor for the first output entry, using that entry's channel to fetch the
	 * output SI model. After the editor's constructor returns, a static button_status of 1 reloads
	 * the output tree from the same muxOutInfo object that was given to the editor.
	 */
	public void handleEditSiEvent(ActionEvent e){
		TM1302ContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos()
				.elementAt(0);
		int outChannel = muxOutInfo.getChannel();
		SIModel siOut = producer.getSiOut(outChannel);
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(),siOut,4,muxOutInfo);
		
		if(SiEditPane.button_status == 1)
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
	}
	
	
	/**
	 * actionPerformed
	 * 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {

		// Sources are matched by identity in order and the first match wins; an event from a
		// component that is not listed does nothing.
		Object o = e.getSource();
		// input setting button
		if (o == btnApply) {
			muxOutInfoHandle.applyInputSource(0);

		} else if (o == btnRefresh) { 
			muxOutInfoHandle.refreshInputSource();

		} else if (o==inputInfoUi.getApply()) {
			muxOutInfoHandle.applyTunerSetting(0);

		} else if (o == inputInfoUi.getRefresh()) {
			muxOutInfoHandle.refreshTunerInfo();
		}
		else if (o == jbApply) {
			muxOutInfoHandle.applyMuxOutInfo(0);

		} else if (o == jbRefresh) {
			muxOutInfoHandle.refreshMuxOutInfo();

		} else if (o == jbSdtShow){
			muxOutInfoHandle.showSDTInfos();
			
		} else if (o == jbSdtApply){
			muxOutInfoHandle.applySDTInfos();
			
		} else if (o == jbAudioPid) {
    		muxOutInfoHandle.audioPidAction();

		} else if (o == jbPidDispose) {
    		muxOutInfoHandle.pidFilterAction();
		} else if(o == jbLoad){
			// Load and Save both pass this pane and the bean's producer to the backup singleton.
			BackupMgr41302TM.getInstance().loadFile(this, muxInfoBean.getProducer());
		}else if(o == jbSave){
			BackupMgr41302TM.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
	}

	/**
	 * A selection change fires one DESELECTED and one SELECTED event. Both see the new index, so
	 * the buttons end up in the same state.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jcbMultiplexer) {

			// Index 0 ("Enabled") turns on Add, Remove, Apply and Show SDT; "Disabled" turns all
			// four off.
			if(jcbMultiplexer.getSelectedIndex()==0){
				jbAdd.setEnabled(true);
				jbRemove.setEnabled(true);
				jbApply.setEnabled(true);
				jbSdtShow.setEnabled(true);
			}else{
				jbAdd.setEnabled(false);
				jbRemove.setEnabled(false);
				jbApply.setEnabled(false);
				jbSdtShow.setEnabled(false);
			}
		}

		if (o == jcbInputSource){
			// Codes 4 and 0 redraw the tuner sub-pane from the bean. Any other code shows the "no
			// exist" panel and hides its Apply and Refresh buttons.
			if( ( getInputSource()==4 )||( getInputSource()==0 )  ){
				TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
				setTunerInputInfo(tunerInputInfo);	
			}else{
				inputInfoUi.showTunerUi("no exist");
				inputInfoUi.getApply().setVisible(false);
				inputInfoUi.getRefresh().setVisible(false);
			}

		}
		
	}

	
	/**
	 * render
	 * 
	 * @param evt
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only events from a TM1302MuxInfoBean are handled, and the name strings, including "Video
		// PID" with its space, must match what the bean fires. Integer properties are cast
		// directly, so any other value type throws ClassCastException.
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof TM1302MuxInfoBean) {
			if (propertyName.equals("inputSource"))
				setInputSource(((Integer) newValue).intValue());
			else if (propertyName.equals("multiplexer"))
				setMultiplexer(((Integer) newValue).intValue());
			else if (propertyName.equals("mxMainChannel"))
				setMXMainChannel(((Integer) newValue).intValue());
			else if (propertyName.equals("tunerInputInfo")) {
				TunerInputInfo tunerInputInfo = (TunerInputInfo) newValue;
				setTunerInputInfo(tunerInputInfo);
			} else if (propertyName.equals("inProgramInfos")) {
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				setInProgramInfos(inProgramInfos);
				
			}else if("muxOutInfos".equals(propertyName)){
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>)newValue;
				// Only the first output entry is shown, the same one that displayValue and
				// handleEditSiEvent use.
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
				
			}else if (propertyName.equals("removeCat"))
				setRemoveCat(((Integer) newValue).intValue());
			else if(propertyName.equals("Video PID")){
				Integer videoPid = (Integer)newValue;
				setVideoPid(videoPid.intValue());
			}
		}
	}

	@Override
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo){
		// The SDT rows are cleared so they cannot stay out of step with the new output programs
		// until Show SDT is pressed again.
		Sdt2TableModel tableModel = (Sdt2TableModel) sdtSetupTable.getModel();
		tableModel.clear();
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * Adds one output program under its channel node, creating that node if no child of the root
	 * has the name TM1302ChannelMapping gives for the channel. Example: channel 0, new program
	 * number 5 and still-picture tag 1 produce a service node with a "PN:5" child and a ticked
	 * checkbox child stored as SELECTED in hm. Returns 1 on success, or 0 after printing any
	 * exception.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRoot, ProgramListBean outProgramInfo) {
		try {
			boolean addChannelNode = true;

			int channel = outProgramInfo.getChannel();

			int new_pn = outProgramInfo.getNew_programNumber();

			String channelNodeName = TM1302ChannelMapping.getInstance()
					.getChannelString(channel);

			// Starts true and is ANDed with false on any name match (ANDing with true changes
			// nothing), so it stays true only when no existing channel node has this name.
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode =
					(DefaultMutableTreeNode) outRoot.getChildAt(i);

				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				} else {
					addChannelNode &= true;
				}
			}

			logger.info("addChannelNode = " + addChannelNode);
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			if(addChannelNode){
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				outTreeModel.insertNodeInto(channelNode, outRoot, outRoot.getChildCount());
            }  
			
			// reload fires a structure change for the whole tree, so the loop below scrolls each
			// channel node's last child back into view.
			outTreeModel.reload();
			
			// add name
			for (int i = 0; i < outRoot.getChildCount(); i++) {
				DefaultMutableTreeNode outChannelNode =
					    (DefaultMutableTreeNode) outRoot.getChildAt(i);

				if(channelNodeName.equals(outChannelNode.toString())){

					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					outTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

					DefaultMutableTreeNode programNumberNode =
						    new DefaultMutableTreeNode("PN:" + new_pn);
					serviceNameNode.add(programNumberNode);

			
					
					// Only Tuner-channel programs, channel 0, get a still-picture checkbox, and
					// each one is registered in hm so the selection listener will toggle it.
					if(outProgramInfo.getChannel() == 0){   //Tuner channel
						CheckBoxNode stillPictureNodeObj;
						
					    if(outProgramInfo.getStillPictureTag() == 0){
							stillPictureNodeObj = new CheckBoxNode("Still Picture ON", false);
					    }else{
							stillPictureNodeObj = new CheckBoxNode("Still Picture ON", true);
					    }
					    DefaultMutableTreeNode checkBoxNode = new DefaultMutableTreeNode(stillPictureNodeObj);
						serviceNameNode.add(checkBoxNode);
						
					    if(outProgramInfo.getStillPictureTag() == 0){
					    	hm.put(checkBoxNode, CheckBoxState.NOT_SELECTED);
					    }else {
							hm.put(checkBoxNode, CheckBoxState.SELECTED);
					    }
					     
					}
					
				}

				// add and expand last child tree node
				TreeNode rootChildNode = outRoot.getChildAt(i);
				
				int index = ((DefaultMutableTreeNode)rootChildNode).getChildCount();
				TreePath path =
					new TreePath(outTreeModel.getPathToRoot(rootChildNode
							.getChildAt(index - 1))); 
				tsOutTree.scrollPathToVisible(path);
			}
			
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * getProgramChooseIF
	 * 
	 * @return
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}

	/**
	 * set in Program info
	 * 
	 * @param inProgramInfos
	 */
	protected void setInProgramInfos( final Vector<ProgramListBean> inProgramInfos) {
		// The tree rebuild is queued on the event thread, so the vector is captured as final.
		// updateInTreeUi below runs right away, before the queued rebuild.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					clearTsInTree();

					for (ProgramListBean inProgramInfo : inProgramInfos) {
						int channel = inProgramInfo.getChannel();
						DefaultMutableTreeNode snNode = null;

						// The channel picks the parent node: 0 is Tuner and 1 is ASI. Example: an
						// ASI program with old number 3 and PMT PID 256 gets a service node under
						// ASI with the children "PN:3" and "PMT PID:256".
						switch (channel) {
						case 0:
							snNode = tsInTreeModel.addInProgramNode(channelNodes[channel],
									inProgramInfo);

							break;
						case 1:
							snNode = tsInTreeModel.addInProgramNode(channelNodes[channel],
									inProgramInfo);

							break;
						}

						int oldPn = inProgramInfo.getOld_programNumber();
						int oldPmtPid = inProgramInfo.getOld_pmt_pid();
						tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
						tsInTreeModel.addInProgramNode(snNode, "PMT PID:" + oldPmtPid);
					}
				} catch (Exception e) {
					// The first exception stops the loop, so programs after the failing one are
					// not added.
					e.printStackTrace();
				}
			}
		});

		updateInTreeUi();
	}

	/**
	 * Reads the value stored in the bean, unlike getInputSource, which always returns 4.
	 */
	public int getInputSourceFromBean() {
		return muxInfoBean.getInputSource();
	}
	
	/**
	 * Uses the no-argument constructor, so the frame shows a pane without a bean, listeners or
	 * this class's widgets.
	 */
	public static void main(String[] args){
		TM1302MuxInfoPane pane = new TM1302MuxInfoPane();
		javax.swing.JFrame frame = new javax.swing.JFrame();
		frame.add(pane);
		frame.setSize(500,500);
		frame.setVisible(true);
	}

	public TM1302MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	
	public JTable getSDTSetupTable(){
		return sdtSetupTable;
	}
	
	public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos){
		// Replaces all rows with the given programs instead of appending to them.
		Sdt2TableModel tableModel = (Sdt2TableModel)sdtSetupTable.getModel();
		tableModel.clear();
		tableModel.addSDTInfos(outProgramInfos);
	}
	
	public AgentPIDInfoMapping getAudioPid(){
    	return muxInfoBean.getAudioPid();
    }

	/**
	 * if show SDT Info has been completed , user can edit some data of out programInfo 
	 * that is in this method
	 */
	public void updateOutProgramInfos(Vector<ProgramListBean> outProgramInfos){
		Sdt2TableModel tableModel = (Sdt2TableModel)sdtSetupTable.getModel();
		int rowCount = tableModel.getRowCount();
		for(int i = 0; i < rowCount; i++){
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
	
	public Vector<ProgramListBean> getInProgramInfos(){
		return muxInfoBean.getInProgramInfos();
	}
	public TM1302TunerInputInfoPane getInputInfoUi() {
		return inputInfoUi;
	}

	@Override
	protected JScrollPane buildTsOutPane() {
		
		// This tree uses the checkbox renderer, which initRendererBean later gives the bean, and
		// the selection listener toggles still-picture nodes in it.
		TsOutTreeModel tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new MyJTree(tsOutTreeModel);		
		tsOutTree.setCellRenderer( new PicturceCheckBoxRenderer());


		  JScrollPane outputSP = new JScrollPane(tsOutTree);
		  outputSP.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Output")));

		  return outputSP;
	}

	protected JPanel buildBottomPane(){
		// Creates the inherited Apply, Refresh, Load and Save buttons together with Audio PID and
		// Pid Filter. All of them must exist before initListener runs, because it registers on
		// each one.
		JPanel pane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
	    jbAudioPid  = new JButton(languageSet.getLanProperty("Audio PID"));
		jbAudioPid.setActionCommand("audio pid");
		pane.add(jbAudioPid);
		jbPidDispose = new JButton(languageSet.getLanProperty("Pid Filter"));
		jbPidDispose.setActionCommand("pid filter");
		pane.add(jbPidDispose);
		return pane;
	}
	
}
