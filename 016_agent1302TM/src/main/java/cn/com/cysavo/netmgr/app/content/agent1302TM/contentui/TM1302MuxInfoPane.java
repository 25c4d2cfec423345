/*
 * Builds and drives a Swing panel for a two-channel device (Tuner and ASI). The panel shows input
 * programs in one tree, multiplexed output programs in a second tree, and an SDT table for editing
 * output service data. A TM1302MuxInfoBean supplies the data: the bean-taking constructor first
 * builds every widget, then registers this pane as the bean's UI and property listener, wires the
 * buttons and combos, and fills the trees through displayValue. Later bean changes arrive in
 * propertyChange and are routed to the matching setter, while clicks go through actionPerformed to
 * a MuxOutInfoHandle or to the backup manager. The hm map is shared with the output tree's
 * renderer and holds the checkbox state of each "Still Picturce ON" node.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent1302TM.backup.BackupMgr41302TM;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TM1302MuxInfoPane extends MuxInfoPane {
	private JLabel jlInputSource; 
	private JLabel jlMultiplexer; 
	private JLabel jlMuxMainChannel;
	private JLabel jlSdtVn;
	private JComboBox jcbInputSource;
	private JComboBox jcbMultiplexer; 
	private JComboBox jcbMuxMainChannel;
	/**
	 * Slot i holds the input-tree node for tmChannel[i], so slot 0 is "Tuner" and slot 1 is "ASI".
	 * displayValue fills both slots, and setInProgramInfos indexes them by program channel, so
	 * they must exist before any input program is added.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	private TM1302ChannelMapping channelMapping = TM1302ChannelMapping.getInstance();
	private MuxOutInfoHandleIF muxOutInfoHandleIF;
	private JTextField jtfSdtVn = new JTextField();
	/**
	 * The order of this array fixes the channel numbering used across the pane: channel 0 is
	 * "Tuner" and channel 1 is "ASI".
	 */
	private String[] tmChannel={"Tuner","ASI"};
	public  JButton btnApply;
	public  JButton btnRefresh;
	public  JButton jbSdtShow;
	public  JButton jbSdtApply;
	
	public TM1302TunerInputInfoPane inputInfoUi;
	private Sdt2TableModel tableModel = null;
	private JTable SDTSetupTable;
	private TM1302MuxInfoBean muxInfoBean;
	/**
	 * The map is keyed by tree node, and only the checkbox nodes created in addOutProgramToTree
	 * are ever put in it. A null lookup therefore tells the selection listener that a node is an
	 * ordinary node. The same map instance is handed to the output tree's cell renderer, which
	 * draws from it.
	 */
	public HashMap<Object, CheckBoxState> hm = new HashMap();
	/**
	 * Mirrors the selected state of the Remove CAT checkbox. itemStateChanged keeps it current,
	 * including when removeCat changes the box programmatically.
	 */
	public boolean jcbDelCaFlag=false;
	/**
	 * this() builds all widgets first, so the buttons and combos exist by the time initListener
	 * registers on them. The bean is assigned before initListener because listener registration
	 * and the MuxOutInfoHandle both rely on it.
	 */
	public TM1302MuxInfoPane(TM1302MuxInfoBean muxInfoBean){
		this();
		this.muxInfoBean = muxInfoBean;
		muxInfoBean.setUI(this);
		initListener();
		displayValue();
	}
	
	/**
	 * Most buttons and both combos report to this pane's actionPerformed and itemStateChanged. Add
	 * and Remove get dedicated listeners that receive this pane. jbAdd, jbRemove, jbApply and the
	 * other unprefixed buttons are inherited fields that the build methods assign.
	 */
	private void initListener(){
		muxInfoBean.addPropertyChangeListener(this);
		AddProgram4Mux addMuxprogram = new AddProgram4Mux(this);
		jbAdd.addActionListener(addMuxprogram);
		jcbDelCa.addItemListener(this);
		RemoveProgram4Mux removeMuxprogram = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeMuxprogram);
		
		// actionPerformed delegates device work to this handler. Only the bean-taking constructor
		// creates it; the no-arg constructor used by main leaves it null.
		muxOutInfoHandleIF = new MuxOutInfoHandle(this);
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
		
		jcbInputSource.addItemListener(this);
		jcbMultiplexer.addItemListener(this);
		// The selection listener is what toggles the still-picture checkboxes; the renderer only
		// draws them.
		tsOutTree.addTreeSelectionListener(new MyTreeWithCheckboxSelectionListener());
	}
	
	
	/**
	 * Clicking a checkbox node flips its state in hm between SELECTED and NOT_SELECTED, then
	 * clears the tree selection. Because the selection is cleared, clicking the same node again
	 * counts as a new selection and flips it back.
	 */
	class MyTreeWithCheckboxSelectionListener implements TreeSelectionListener {
	      @Override
	      public void valueChanged(TreeSelectionEvent e) {
	         JTree jTree = (JTree) e.getSource();
	         DefaultMutableTreeNode node = (DefaultMutableTreeNode) jTree .getLastSelectedPathComponent();
	         // The selected node is null whenever the selection is empty. This includes the
	         // re-entry caused by setSelectionPath(null) further down in this same method.
	         if(node==null)
					return;

		// Nodes that are not in hm are ordinary nodes, and they keep the event's path selected.
		if(hm.get(node)==null)
	        jTree.setSelectionPath(e.getPath());
	         
	         
	          // Both tests are needed: the node must be registered in hm and must carry the
	          // checkbox label, compared by equals against the user object.
	          if(hm.get( node )!=null && node.getUserObject().equals("Still Picturce ON")) {
	            if(hm.get( node ).equals(CheckBoxState.SELECTED))
	               hm.put( node, CheckBoxState.NOT_SELECTED );  
	            else
	               hm.put( node, CheckBoxState.SELECTED );  

	            jTree.setSelectionPath(null);
	         }

	      // A repaint is needed because the renderer reads hm directly; the tree model itself is
	      // unchanged.
	      jTree.repaint();           
	
	      }
	   }

	
	
	/**
	 * Returns silently when there is no bean. Otherwise it creates the two input channel nodes,
	 * pushes tuner settings chosen by input type, and fills the input tree and then the output
	 * tree. A NullPointerException anywhere in the chain is printed and stops the rest, which can
	 * leave the pane partly filled.
	 */
	public void displayValue(){
		if(muxInfoBean ==null){
			return;
		}
		try {
			// Each pass adds one channel node named tmChannel[i] and records it in
			// channelNodes[i].
			for(int i=0;i<2;i++){
				channelNodes[i]= tsInTreeModel.addInChannelNode(tmChannel[i]);
			}
			// Input types 1, 2, 3 and 0x10005 pick the setter and getter pair with the matching
			// name. Any other type leaves the tuner pane as built.
			int inputType =muxInfoBean.getTunerInputInfo().getInputType();
			if(inputType == 1){
				inputInfoUi.setTunerSInfos((muxInfoBean.getTunerInputInfo().getTunerSInfo()));
			}else if(inputType == 2){
				inputInfoUi.setTunerCInfos(muxInfoBean.getTunerInputInfo().getTunerCInfo());
			}else if(inputType == 3){
				inputInfoUi.setTunerTInfos(muxInfoBean.getTunerInputInfo().getTunerTInfo());
			}else if (inputType == 0x10005) {
				inputInfoUi.setTunerS2SamsungInfos(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
			}
System.err.println("muxInfoBeanmuxInfoBean==="+muxInfoBean.getInProgramInfos().size());
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			// Only the first MuxOutInfo is used. An empty list throws IndexOutOfBoundsException,
			// which the catch below does not handle.
			setOutProgramInfos(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	/**
	 * The inherited constraint field c and languageSet are set before buildUI, because
	 * buildInputSourceInfoUI and buildSiTableHeaderPane lay out with the field c and every label
	 * text reads languageSet.
	 */
	public TM1302MuxInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	/**
	 * Lays out the top row in three columns: the input-source combos, the Apply/Refresh buttons
	 * and the tuner settings pane. inputInfoUi is created here, so initListener depends on buildUI
	 * having run.
	 */
	private JPanel buildTunerTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JPanel inputPane = buildInputSourceInfoUI();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(inputPane,c);
		
		JPanel inputButtonInfoUi = buildBtnPane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(inputButtonInfoUi,c);
		
		inputInfoUi = new TM1302TunerInputInfoPane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(inputInfoUi, c);
		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	/**
	 * Unlike its siblings, this builder uses the shared field c instead of a local copy. The
	 * gridwidth of 2 set below therefore stays on c for every later add made with it.
	 */
	private JPanel buildInputSourceInfoUI() {
		JPanel inputSourceInfoUi = new JPanel();
		inputSourceInfoUi.setLayout(new GridBagLayout());
		jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120,20));
		
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		inputSourceInfoUi.add(jlInputSource, c);
		
		jcbInputSource = new JComboBox();
		jcbInputSource.addItem("Tuner");
		jcbInputSource.addItem("ASI");
		jcbInputSource.addItem("ASI+Tuner");
		jcbInputSource.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		// These selections are made before initListener adds the item listeners, so they fire no
		// handler. The combos stay disabled until the bean's setters enable them.
		jcbInputSource.setSelectedIndex(2);
		jcbInputSource.setEnabled(false);
		inputSourceInfoUi.add(jcbInputSource, c);
		//Multiplexer
		jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 1;
		inputSourceInfoUi.add(jlMultiplexer, c);
		
		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setPreferredSize(new Dimension(120,20));
		c.gridx = 2;
		jcbMultiplexer.setEnabled(false);
		jcbMultiplexer.setSelectedIndex(0);
		inputSourceInfoUi.add(jcbMultiplexer, c);
		
		jlMuxMainChannel = new JLabel(languageSet.getLanProperty("MUX Main Channel"), JLabel.LEFT);
		jlMuxMainChannel.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 2;
		inputSourceInfoUi.add(jlMuxMainChannel, c);
		
		jcbMuxMainChannel = new JComboBox();
		jcbMuxMainChannel.addItem("ASI");
		jcbMuxMainChannel.addItem("Others Channel");
		jcbMuxMainChannel.setSelectedIndex(1);
		jcbMuxMainChannel.setEnabled(false);
		jcbMuxMainChannel.setPreferredSize(new Dimension(120,20));
		c.gridx = 2;
		inputSourceInfoUi.add(jcbMuxMainChannel, c);
		return inputSourceInfoUi;
	}
	
	/**
	 * Both buttons start disabled, and no method in this class enables them.
	 */
	public JPanel buildBtnPane(){
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		btnApply = new JButton("Apply");
		btnApply.setSize(80, 20);
		btnApply.setActionCommand("btnApply");
		btnApply.setEnabled(false);
		c.gridx = 0;
		c.gridy = 2;
		pane.add(btnApply, c);
		
		btnRefresh = new JButton("Refresh");
		btnRefresh.setSize(80, 20);
		btnRefresh.setEnabled(false);
		btnRefresh.setActionCommand("btnRefresh");
		c.gridx = 0;
		c.gridy = 3;
		pane.add(btnRefresh, c);
		return pane;
	}
	
	/**
	 * The top control row goes north and the program and SDT area fills the center.
	 */
	protected void buildUI(){
		setLayout(new BorderLayout());
		JPanel controlPane = buildTunerTopPane();
		JPanel muxInfoPane = buildTSAnalyse();
		add(controlPane, BorderLayout.NORTH);
		add(muxInfoPane, BorderLayout.CENTER);
	}
	
	protected JPanel buildTopPane(){
		
		return super.buildTopPane();
	}
	
	/**
	 * Program management sits on the left and the SDT pane on the right. The divider starts at 650
	 * px, and both sides can shrink to 100 px wide.
	 */
	private JPanel buildTSAnalyse() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JScrollPane programManageUi = buildProgramManageUI();
		
		JPanel outputInfoUi = buildNewSDTInfoPane();
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT); 
		splitPane.setLeftComponent(programManageUi);
		splitPane.setRightComponent(outputInfoUi);
		splitPane.setDividerLocation(650);
		splitPane.setPreferredSize(new Dimension(980,260));
		splitPane.setOneTouchExpandable(true);
		Dimension minimumSize = new Dimension(100,10);
		programManageUi.setMinimumSize(minimumSize);
		outputInfoUi.setMinimumSize(minimumSize);
		
		pane.add(splitPane,BorderLayout.WEST);
		return pane;
	}
	
	private JScrollPane buildProgramManageUI() {
		JPanel pane= new JPanel();
		JPanel programSelectUi = buildTSInfoPane();
		pane.add(programSelectUi);
		
		JScrollPane sp1=new JScrollPane(pane);
		
		return sp1;
	}
	
	private JPanel buildNewSDTInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JScrollPane sdtTableView = buildNewSDTTable();
		JPanel sdtButtonPane = buildSDTButtonPane();
		pane.add(sdtTableView,BorderLayout.CENTER);
		pane.add(sdtButtonPane,BorderLayout.SOUTH);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("SDT Setting")));
		return pane;
	}
	
	/**
	 * The table takes its columns from Sdt2TableModel; initSDTTableSize then reads columns 0 to 5,
	 * so the model needs at least six.
	 */
	private JScrollPane buildNewSDTTable() {
		tableModel = new Sdt2TableModel();
		SDTSetupTable = new JTable();
		SDTSetupTable.setModel(tableModel);
		initSDTTableSize(SDTSetupTable);
		JScrollPane sdtTableView = new JScrollPane(SDTSetupTable);
		return sdtTableView;
	}
	
	/**
	 * Sets minimum widths only, with 135 px for the two program-number columns. getColumn throws
	 * if an index is past the model's column count.
	 */
	private void initSDTTableSize(JTable table){
		TableColumn index= table.getColumnModel().getColumn(0);
		index.setMinWidth(50);
		TableColumn inputChannel= table.getColumnModel().getColumn(1);
		inputChannel.setMinWidth(100);
		TableColumn old_programNumber= table.getColumnModel().getColumn(2);
		old_programNumber.setMinWidth(135);
		
		TableColumn new_programNumber= table.getColumnModel().getColumn(3);
		new_programNumber.setMinWidth(135);
		
		TableColumn service_name= table.getColumnModel().getColumn(4);
		service_name.setMinWidth(100);
		
		TableColumn service_provider= table.getColumnModel().getColumn(5);
		service_provider.setMinWidth(80);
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
		pane.add(jbSdtShow,c);
		
		jbSdtApply = new JButton(languageSet.getLanProperty("Apply"));
		jbSdtApply.setActionCommand("sdtApply");
		jbSdtApply.setToolTipText("apply data to device");
		
		c.gridx = 1;
		pane.add(jbSdtApply,c);
		return pane;
	}
	
	/**
	 * Lays out the Remove CAT header to the north, the input tree to the west, the add/remove
	 * options in the center, the output tree to the east and the action buttons to the south.
	 */
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		
		JPanel removeCat = buildSiTableHeaderPane();
		removeCat.setPreferredSize(new Dimension(120,45));
		pane.add(removeCat, BorderLayout.NORTH);
		
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(260,360));
		pane.add(jspTSInPane,BorderLayout.WEST);
		
		JPanel optionPane = this.buildOptionPane();
		optionPane.setPreferredSize(new Dimension(80,360));
		pane.add(optionPane,BorderLayout.CENTER);
		
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(260,360));
		pane.add(outTSPane,BorderLayout.EAST);
		
		JPanel sdtPane = buildButtonPane();
		sdtPane.setPreferredSize(new Dimension(400,80));
		pane.add(sdtPane,BorderLayout.SOUTH);
		
		return pane;
	}
	
	protected JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		// The handler is named by string, so renaming handleEditSiEvent requires changing this
		// literal too.
		jbEditSi.addActionListener(new EventDelegate(this,"handleEditSiEvent"));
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
	 * A combo fires one item event for the deselected entry and one for the newly selected one.
	 * The body runs twice per change, which is harmless because it only reads current state.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o =e.getSource();
		if(o ==jcbMultiplexer){
			if(jcbMultiplexer.getSelectedIndex()==0){
				/*enable the mux editing buttons*/
				jbAdd.setEnabled(true);
				jbRemove.setEnabled(true);
				jbApply.setEnabled(true);
				jbSdtShow.setEnabled(true);
				
			}else{
				/*disable the mux editing buttons*/
				jbAdd.setEnabled(false);
				jbRemove.setEnabled(false);
				jbApply.setEnabled(false);
				jbSdtShow.setEnabled(false);
			}
		}
		if(o ==jcbInputSource){
			// Codes 0 (Tuner) and 4 (ASI+Tuner) both include the tuner, so the tuner settings are
			// shown; ASI alone hides them.
			if((getInputSource() == 4) ||(getInputSource() == 0)) {
				/*tuner is in use: show its settings*/
				setWhichTunerPaneVisible();
			} else {
				/*no tuner in use: hide its settings*/
				inputInfoUi.showModulationOutUi("no exist");
				inputInfoUi.getApply().setVisible(false);
				inputInfoUi.getRefresh().setVisible(false);
			}
		}
		if(e.getSource()==jcbDelCa) {
			if(jcbDelCa.isSelected()) {
				jcbDelCaFlag=true;
			}else {
				jcbDelCaFlag=false;
			}
		}
	}
	
	/**
	 * Displays the bean's current tuner values for the matching input type. The Apply and Refresh
	 * buttons are made visible even when the type matches none of the four branches.
	 */
	private void setWhichTunerPaneVisible() {
		int inputType = muxInfoBean.getTunerInputInfo().getInputType();
		if (inputType == 0x10005) {
			inputInfoUi.displayTunerS2SamsungValues(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
		} else if (inputType == 1) {
			inputInfoUi.displayTunerSValues(muxInfoBean.getTunerInputInfo().getTunerSInfo());
		} else if(inputType == 2){
			inputInfoUi.displayTunerCValues(muxInfoBean.getTunerInputInfo().getTunerCInfo());
		} else if (inputType == 3) {
			inputInfoUi.displayTunerTValues(muxInfoBean.getTunerInputInfo().getTunerTInfo());
		}

		inputInfoUi.getApply().setVisible(true);
		inputInfoUi.getRefresh().setVisible(true);
	}
	


	
	
	/**
	 * Uses the shared c, which still carries the insets and the gridwidth 2 left by
	 * buildInputSourceInfoUI, because buildTunerTopPane runs earlier in buildUI.
	 */
	private JPanel buildSiTableHeaderPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(100,20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(temp, c);
		
		JLabel temp1 = new JLabel("   ");
		temp.setPreferredSize(new Dimension(100,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(temp1, c);
		
		jcbDelCa = new JCheckBox("Remove CAT");
		jcbDelCa.setPreferredSize(new Dimension(120,20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jcbDelCa, c);
		return pane;
	}
	
	/**
	 * Reacts only to events whose source is a TM1302MuxInfoBean. Numeric properties are cast to
	 * Integer, so any other value type throws ClassCastException. "tuner input info" is accepted
	 * but ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt){
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// The "output program info" and "muxOutInfos" events both rebuild the output tree from the
		// first MuxOutInfo's program list.
		if(o instanceof TM1302MuxInfoBean){
			if(propertyName.equals("input source")){
				setInputSource(((Integer)newValue).intValue());
			}else if(propertyName.equals("mux enable")){
				setMultiplexer(((Integer)newValue).intValue());
			}else if(propertyName.equals("mux main channel")){
				setMXMainChannel(((Integer)newValue).intValue());
			}else if(propertyName.equals("tuner input info")){
				// tuner input info needs no update here
			}else if (propertyName.equals("inProgramInfos")) {
				setInProgramInfos(((TM1302MuxInfoBean) o).getInProgramInfos());
			}else if(propertyName.equals("output program info")){
				setOutProgramInfos(((MuxOutInfo) ((TM1302MuxInfoBean) o).getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
			}else if("muxOutInfos".equals(propertyName)){
				setOutProgramInfos(((MuxOutInfo) ((TM1302MuxInfoBean) o).getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
			}else if(propertyName.equals("removeCat")) {
				removeCat(((Integer)newValue).intValue());
			}
			
		}
	}
	
	
	/**
	 * Device code to combo index: 0 selects index 0 ("Tuner"), 1 selects index 1 ("ASI") and hides
	 * the tuner controls, 4 selects index 2 ("ASI+Tuner"). Any other code other than -1 keeps the
	 * current selection but still enables the combo. -1 disables the combo.
	 */
	public void setInputSource(int inputSource) {
		// Disabling keeps the current selection, so getInputSource still returns the last shown
		// value.
		if (inputSource == -1) {
			jcbInputSource.setEnabled(false);
			
 
		} else {
			switch(inputSource){

			case 0:
				jcbInputSource.setSelectedIndex(0);
				break;
				
			case 1:
				jcbInputSource.setSelectedIndex(1);
				inputInfoUi.showModulationOutUi("no exist");
				inputInfoUi.getApply().setVisible(false);
				inputInfoUi.getRefresh().setVisible(false);		
				break;

			case 4:
				jcbInputSource.setSelectedIndex(2);
				break;
			}
			 
			// Runs for every code except -1, including codes that match no case.
			jcbInputSource.setEnabled(true);
		}

	}

	/**
	 * This returns combo text mapped to a code: "Tuner" gives 0, "ASI" gives 1, and anything else
	 * gives 4. It mirrors the code-to-index mapping in setInputSource.
	 */
	public int getInputSource() {
		String s = (String) jcbInputSource.getSelectedItem();
		// The combo always holds its three fixed items, so the selected item is never null here.
		if (s.equals("Tuner")) {
			return 0x00;
		} else if (s.equals("ASI")) {
			return 0x01;
		} else {
			return 0x04;

		}
	}

	/**
	 * Code 0 selects "Enabled"; every other code, -1 included, selects "Disabled". Changing the
	 * selection fires itemStateChanged, which enables or disables the mux editing buttons to
	 * match.
	 */
	public void setMultiplexer(int multiplexer) {
		switch(multiplexer){
		case 0:
			jcbMultiplexer.setSelectedItem("Enabled");
			break;
			
		default:
			jcbMultiplexer.setSelectedItem("Disabled");
			break;
		}
	}
	
	/**
	 * The returned codes differ from the ones setMultiplexer accepts. For example, "Enabled"
	 * returns 0x1111, and feeding 0x1111 to setMultiplexer would select "Disabled".
	 */
	public int getMultiplexer() {
		if (jcbMultiplexer.getSelectedItem().equals("Enabled")) {
			return 0x1111;
		} else {
			return 0x1010;
		}
	}

	/**
	 * Code 1 selects index 0 ("ASI") and code 0 selects index 1 ("Others Channel"). Other codes
	 * keep the selection but still enable the combo. As a round trip, setMXMainChannel(1) selects
	 * index 0, and getMXMainChannel then returns 1.
	 */
	public void setMXMainChannel(int mxMainChannel) {
		if (mxMainChannel == -1) {
			jcbMuxMainChannel.setEnabled(false);
		} else {
			
			switch(mxMainChannel){
			case 0:
				// The single-item case only applies if another caller has trimmed the combo; as
				// built here it always has two items.
				if(jcbMuxMainChannel.getItemCount() == 1){
					jcbMuxMainChannel.setSelectedIndex(0);
					break;
				} else {
					jcbMuxMainChannel.setSelectedIndex(1);
					break;
				}
			case 1:
				jcbMuxMainChannel.setSelectedIndex(0);
				break;
			}
			jcbMuxMainChannel.setEnabled(true);
		}
	}

	/**
	 * -1 signals a disabled combo, matching the -1 that setMXMainChannel uses to disable it.
	 */
	public int getMXMainChannel() {
		if (jcbMuxMainChannel.isEnabled()) {
			int index = jcbMuxMainChannel.getSelectedIndex();
			if (index == 0) {
				return 1;
			} else {
				return 0;
			}
		} else
			return -1;
	}
	
	/**
	 * Dispatches on the source object, not on the action command strings set in the builders.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o == btnApply){
			muxOutInfoHandleIF.applyInputSource();
		}else if(o == btnRefresh){
			muxOutInfoHandleIF.refreshInputSource();
		}else if(o == inputInfoUi.getApply()){
			muxOutInfoHandleIF.applyTunerSetting();
		}else if(o == inputInfoUi.getRefresh()){
			muxOutInfoHandleIF.refreshTunerInfo();
			// After the handler refreshes the tuner, the bean is read again with the same type
			// dispatch as displayValue, so the pane shows the refreshed values.
			int inputType = muxInfoBean.getTunerInputInfo().getInputType();
			if (inputType == 1) {
				inputInfoUi.setTunerSInfos(muxInfoBean.getTunerInputInfo().getTunerSInfo());
			} else if (inputType == 2) {
				inputInfoUi.setTunerCInfos(muxInfoBean.getTunerInputInfo().getTunerCInfo());
			} else if (inputType == 3) {
				inputInfoUi.setTunerTInfos(muxInfoBean.getTunerInputInfo().getTunerTInfo());
			}else if (inputType == 0x10005) {
				inputInfoUi.setTunerS2SamsungInfos(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
			}
		}else if(o == jbApply){
			muxOutInfoHandleIF.applyMuxOutInfo();
		}else if(o == jbRefresh){
			muxOutInfoHandleIF.refreshMuxOutInfo();
		}else if(o == jbSdtShow){
			muxOutInfoHandleIF.showSDTInfos();
		}else if(o == jbSdtApply){
			muxOutInfoHandleIF.applySDTInfos();
		}else if(o == jbLoad){
			// Load and Save pass this pane and the bean's producer to the backup manager
			// singleton.
			BackupMgr41302TM.getInstance().loadFile(this, 
					muxInfoBean.getProducerIF());
		}else if(o == jbSave){
			BackupMgr41302TM.getInstance().saveFile(this,
					muxInfoBean.getProducerIF());
		}
	}
	
	

	/**
	 * Finds the channel node by name among the root's children, creating it if none matches. It
	 * then inserts the program node with a "PN:" child and a "Still Picturce ON" checkbox child.
	 * The program data comes from the programInfo field. Returns 1 on success, or 0 after printing
	 * any exception.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRoot,ProgramListBean outProgramInfo) { 
	     
		try {
			// Once any child matches, &= false pins the flag, so it ends true only when no child
			// matches. With children "Tuner" and "ASI" and the name "ASI", the flag goes true,
			// true, then false.
			boolean addChannelNode = true;
			int channel = programInfo.getChannel();
			int new_pn = programInfo.getNew_programNumber();
			
			String channelNodeName = channelMapping.getChannelString(channel);
			for(int i=0;i<outRoot.getChildCount();i++){
				if(channelNodeName.equals(((DefaultMutableTreeNode)(outRoot.getChildAt(i))).getUserObject())){
					addChannelNode &= false;
				}else{
					addChannelNode &= true;
				}
			}

			logger.info("addChannelNode = "+addChannelNode);
			
			DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
			if(addChannelNode){
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
				outTreeModel.insertNodeInto(channelNode,outRoot,outRoot.getChildCount());
			}
			// reload refreshes the whole model, which collapses expanded paths; the scroll below
			// re-exposes the newest nodes.
			outTreeModel.reload();
			// add the program under its channel node
			for(int i=0;i<outRoot.getChildCount();i++){
				// toString on a DefaultMutableTreeNode returns its user object's string, so this
				// matches the name stored above.
				if(channelNodeName.equals(outRoot.getChildAt(i).toString())){
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(programInfo);
					DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) (outRoot.getChildAt(i));
					outTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
					DefaultMutableTreeNode programNumberNode = new DefaultMutableTreeNode("PN:"+new_pn);
					serviceNameNode.add(programNumberNode);
					//添加当前节点的复选框选项
					DefaultMutableTreeNode checkBoxNode = new DefaultMutableTreeNode("Still Picturce ON");
					serviceNameNode.add(checkBoxNode);
		             System.out.println("checkBoxNode1="+checkBoxNode);
						// A still-picture tag of 0 registers the checkbox as NOT_SELECTED; any
						// other tag registers it as SELECTED.
						if(programInfo.getStillPictureTag()==0)
							hm.put(checkBoxNode, CheckBoxState.NOT_SELECTED);
						else
							hm.put(checkBoxNode, CheckBoxState.SELECTED);
				}
				// Scrolls to the last child of every channel node, not just the one that was
				// extended, so the newest program in each channel is visible.
				TreeNode rootChildNode = outRoot.getChildAt(i);
				int index = ((DefaultMutableTreeNode) rootChildNode).getChildCount();
				TreePath path = new TreePath(outTreeModel.
						getPathToRoot(rootChildNode.getChildAt(index - 1)));
				tsOutTree.scrollPathToVisible(path);
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		
	}
	
	/**
	 * Reads the first MuxOutInfo only, like every other output accessor in this pane.
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
		
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		
		return muxInfoBean.getProgramChooseIF();
	}

	/**
	 * Clears the input tree and places each program under the node for its channel. Only channels
	 * 0 and 1 have a node.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        this.clearTsInTree();
		for (ProgramListBean inProgramInfo : inProgramInfos) {
			int channel = inProgramInfo.getChannel();
			DefaultMutableTreeNode snNode = null;
			switch (channel) {
			case 0:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[channel],inProgramInfo);
				break;
			case 1:
				snNode = tsInTreeModel.addInProgramNode(channelNodes[channel],inProgramInfo);
				break;
			}
			int oldPn = inProgramInfo.getOld_programNumber();
			int oldPmtPid = inProgramInfo.getOld_pmt_pid();
			// Each program gets two leaf nodes, for example "PN:101" and "PMT PID:256" for a
			// program numbered 101 whose PMT is on PID 256.
			tsInTreeModel.addInProgramNode(snNode,("PN:"+oldPn));
			tsInTreeModel.addInProgramNode(snNode,("PMT PID:"+oldPmtPid));
		}
		// The tree repaint is deferred to the event dispatch thread.
		updateTsInTree();
	}
	
	public void updateTsInTree(){
		// invokeLater lets callers on any thread request the refresh; updateUI then runs on the
		// event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tsInTree.updateUI();
			}
		});
	}
	
	public int getInputSourceFromBean(){
		return muxInfoBean.getInputSource();
	}
	
	public TM1302ChannelMapping getChannelMapping(){
		return channelMapping;
	}
	
	/**
	 * Builds a preview without a bean, so no listeners are wired and both trees stay empty.
	 */
	public static void main(String args[]){
		TM1302MuxInfoPane pane =  new TM1302MuxInfoPane();
		JFrame frame = new JFrame();
		frame.add(pane);
		frame.setSize(500,500);
		frame.setVisible(true);
	}

	public TM1302MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public JTable getSDTSetupTable() {
		return SDTSetupTable;
	}

	public JTree getTsInTree() {
		return tsInTree;
	}

	public JTree getTsOutTree() {
		return tsOutTree;
	}

	/**
	 * Replaces all table rows with the given programs, then refreshes the whole pane.
	 */
	public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos) {
		tableModel.clear();
		tableModel.addSDTInfos( outProgramInfos);
		updateUI();
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPids();
	}

	public AgentPIDInfoMapping getAudioPid() {
		return muxInfoBean.getAudioPid();
	}

	/**
	 * Copies edited SDT rows back into the program beans. For each row, the first output program
	 * with the same channel and old program number gets the row's new program number, service name
	 * and provider. For example, a row with channel 1, old PN 5 and new PN 20 sets new PN 20 on
	 * program (1, 5). Rows with no matching program change nothing.
	 */
	public void updateOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		int rowCount = tableModel.getRowCount();
		for(int i=0;i<rowCount;i++){
			int source = tableModel.getChannel(i);
			int inPn = tableModel.getOldPn(i);
			for(ProgramListBean outProgramInfo : outProgramInfos){
				int channel = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				// The break stops at the first match, so if two programs share a channel and old
				// PN, only the first is updated.
				if((source == channel)&&(inPn == oldPn)){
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
	
	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	/**
	 * -1 disables the field and leaves its old text in place.
	 */
	public void setSdtVersionNumber(int sdtVersionNumber) {
		if(sdtVersionNumber == -1){
			jtfSdtVn.setEnabled(false);
		}else{
			jtfSdtVn.setText(String.valueOf(sdtVersionNumber));
			jtfSdtVn.setEnabled(true);
		}
	}
	
	/**
	 * Returns null while the field is disabled, so callers can tell "unset" from an entered value.
	 */
	public String getSdtVersionNumber() {
		if(jtfSdtVn.isEnabled()){
			return jtfSdtVn.getText();
		}else{
			return null;
		}
	}

	public TM1302TunerInputInfoPane getInputInfoUi() {
		return inputInfoUi;
	}
	
	//output
	protected JScrollPane buildTsOutPane(){		
		// Each buildTsOutPane call replaces the output model and tree, so it must run before
		// initListener attaches the selection listener.
		tsOutTreeModel = new TsOutTreeModel();
		tsOutTree = new JTree(tsOutTreeModel);

// The renderer receives the same hm instance that the selection listener toggles, so state changes
// show on repaint.
tsOutTree.setCellRenderer(new PicturceCheckBoxRenderer(hm));


		JScrollPane outputSP=new JScrollPane(tsOutTree);
		outputSP.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Output")));
		return outputSP;
	}
	
	/**
	 * Assigns the inherited Apply, Refresh, Load and Save buttons; initListener wires them to
	 * actionPerformed.
	 */
	protected JPanel buildBottomPane() {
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
		return pane;
	}
	

	/**
	 * A value of 1 checks Remove CAT and any other value clears it. Once listeners are wired, the
	 * resulting item event also updates jcbDelCaFlag.
	 */
	public void removeCat(int value) {
		if(value == 1){
			jcbDelCa.setSelected(true);
		}else{
			jcbDelCa.setSelected(false);
		}
	}

	/**
	 * Casts the bean's producer to TM1302ContentBeanProducer and has it generate output SI from
	 * the first MuxOutInfo's programs and the bean's TS id. It then opens an SiEditPane with the
	 * input SI, the generated output SI and the same program list.
	 */
	public void handleEditSiEvent(ActionEvent e){
		TM1302ContentBeanProducer producer = (TM1302ContentBeanProducer)(muxInfoBean.getProducerIF());
		producer.generateSiOut(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos(),
							   muxInfoBean.getTsId());
		SIModel siOut = producer.getSiOut();
		// The editor is built for its side effects; nothing keeps a reference to it.
		@SuppressWarnings("unused")
		SiEditPane edit =  new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(),
				siOut,9,((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
	}
	
	
}
