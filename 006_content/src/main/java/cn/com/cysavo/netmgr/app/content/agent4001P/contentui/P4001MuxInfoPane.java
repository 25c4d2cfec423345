/*
 * Swing pane for one remux output of the device: it lists input programs under per-input channel
 * nodes, shows the first output's settings (remux, CA removal, SDT/NIT insertion, TS ID, bit
 * rates) and its output program tree, and routes button and checkbox events to MuxOutInfoHandle,
 * the add/remove program listeners and BackupMgr4P4001. The bean-taking constructor fixes the call
 * order: build widgets, register with the bean, attach listeners, then fill in values. Later bean
 * updates arrive as "inProgramInfos" and "muxOutInfos" property changes and are redrawn on the
 * event dispatch thread. displayValues fills the shared sources, type and channelNodes state that
 * tree filling, SI editing and the getters read afterwards.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class P4001MuxInfoPane extends MuxInfoPane {
	
	private static final long serialVersionUID = 1L;
	
	private MuxOutInfoHandle muxOutInfoHandle;
	
	private AddProgram4MuxOut addProgramListener;
	
	private P4001MuxInfoBean muxInfoBean=null;
	
	/**
	 * Column 0 holds the channel code that setInProgramInfos switches on, column 1 the node label;
	 * DS3 reuses Tuner's code "1", and CI and IP carry codes 3 and 2 although they sit in rows 2
	 * and 3.
	 */
	private String[][] channelNodesString={
			{String.valueOf(0),"ASI"},
			{String.valueOf(1),"Tuner"},
			{String.valueOf(3),"CI"},
			{String.valueOf(2),"IP"},
			{String.valueOf(1),"DS3"}
	};
	
	/**
	 * Same row order and codes as channelNodesString, with the longer labels that displayValues
	 * copies into type.
	 */
	private String[][] pmtMappingChns={
			{String.valueOf(0),"ASI Input"},
			{String.valueOf(1),"Tuner Input"},
			{String.valueOf(3),"CI Input"},
			{String.valueOf(2),"IP Input"},
			{String.valueOf(1),"DS3 Input"}
	};
	
	/**
	 * Both stay null until displayValues sees a non-negative external board type; they then hold
	 * three or four rows chosen from the tables above.
	 */
	private String[][] sources=null;
	private String[][] type=null;
	
	/**
	 * Slot i holds the input tree node created for the i-th label in buildInTreeNodeBy; slot 3 is
	 * filled only on boards whose type low byte is 2.
	 */
	private DefaultMutableTreeNode[] channelNodes=new DefaultMutableTreeNode[4];
	
	public P4001MuxInfoPane() {
		
	}
	
	/**
	 * The bean must be stored before buildUI, because initRendererBean hands it to the tree
	 * renderers, and the listeners must exist before displayValues fires item events through the
	 * checkboxes.
	 */
	public P4001MuxInfoPane(P4001MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		buildUI();		
		muxInfoBean.setUI(this);		
		initListener();
		displayValues();
	}
	
	
	/**
	 * Attaches every handler; muxOutInfoHandle is created here, so any action or item event before
	 * this call would reach a null handle.
	 */
	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		
		addProgramListener=new AddProgram4MuxOut(this);
		
		jbAdd.addActionListener(addProgramListener);
		// The same listener object serves the Add button and mouse clicks on the input tree.
		tsInTree.addMouseListener(addProgramListener);
		
		RemoveProgram4MuxOut removeProgramListener=new RemoveProgram4MuxOut(this);
		jbRemove.addActionListener(removeProgramListener);
		
		muxOutInfoHandle = new MuxOutInfoHandle(this);
		jbApply.addActionListener(this);
		
		jbRefresh.addActionListener(this);
				
		jbEditProgram.addActionListener(this);
		
		jbAddProgram.addActionListener(this);
		
		jbPmtMapping.addActionListener(this);
		
		jcbControl.addItemListener(this);
		jcbDelCa.addItemListener(this);
		
		
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		
		// Edit SI is routed by the string name of handleEditSiEvent rather than through
		// actionPerformed, so that public method's name is tied to this line.
		jbEditSi.addActionListener(new EventDelegate(this,"handleEditSiEvent"));
	}
	
	/**
	 * Sizes the channel tables from the board type, builds the input channel nodes, then shows
	 * input programs and the first output; any exception, such as an empty output vector, is only
	 * printed.
	 */
	private void displayValues(){
		if(muxInfoBean==null) return;
		try{
			int externalBoardType = getExternalBoardType();
			int inputType=getInputType();
			if(externalBoardType>=0){
				// Only the low byte is tested; for example 0x102 gives 2 and selects the
				// four-entry layout (ASI, Tuner or DS3, CI, IP).
				int externalBoardTypeFlag=externalBoardType&0xff;
				if(externalBoardTypeFlag==2){
					sources = new String[4][2];
					type=new String[4][2];
					
					// the DS3 entry takes the tuner slot
					if(inputType == 4){
						// arraycopy copies row references, so these rows are the same String[]
						// objects as in channelNodesString.
						System.arraycopy(channelNodesString, 0, sources, 0, 1);
						System.arraycopy(channelNodesString, 2, sources, 2, 2);
						
						System.arraycopy(pmtMappingChns, 0, type, 0, 1);
						System.arraycopy(pmtMappingChns, 2, type, 2, 2);
						
						sources[1][0]=channelNodesString[4][0];
						sources[1][1]=channelNodesString[4][1];
						
						type[1][0]=pmtMappingChns[4][0];
						type[1][1]=pmtMappingChns[4][1];
					}else{
						// Copies only the first four rows, so the DS3 row is left out; for example
						// input type 1 yields ASI, Tuner, CI, IP.
						System.arraycopy(channelNodesString, 0, sources, 0, sources.length);
						System.arraycopy(pmtMappingChns, 0, type, 0, type.length);
					}
				}else{
					// Three-entry layout with no IP row; input type 4 gives ASI, DS3, CI and any
					// other type ASI, Tuner, CI.
					sources = new String[3][2];
					type=new String[3][2];
					
					if(inputType == 4){
						System.arraycopy(channelNodesString, 0, sources, 0, 1);
						System.arraycopy(channelNodesString, 2, sources, 2, 1);
						
						System.arraycopy(pmtMappingChns, 0, type, 0, 1);
						System.arraycopy(pmtMappingChns, 2, type, 2, 1);
						
						sources[1][0]=channelNodesString[4][0];
						sources[1][1]=channelNodesString[4][1];
						
						type[1][0]=pmtMappingChns[4][0];
						type[1][1]=pmtMappingChns[4][1];
					}else{
						System.arraycopy(channelNodesString, 0, sources, 0, sources.length);
						System.arraycopy(pmtMappingChns, 0, type, 0, type.length);
					}
				}
			}
			
			// A negative board type builds no channel nodes and leaves sources as it was, so the
			// PID filter table then receives null.
			if(externalBoardType>=0){
				int externalBoardTypeFlag=externalBoardType&0xff;
				if(externalBoardTypeFlag==2){
					buildInTreeNodeBy(4);
				}else{
					buildInTreeNodeBy(3);
				}
			}
			pidFilterTablePane.setSource(sources);
			
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			// Only the first output entry is displayed, here and in propertyChange.
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
			
			this.displayInProgramInfos(muxInfoBean.getInProgramInfos());
			this.displayMuxOutInfo(muxOutInfo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The node list follows the same rule as displayValues: ASI, then DS3 for input type 4 or Tuner
	 * for any other type, then CI, then IP when the board's low byte is 2.
	 */
	protected void buildInTreeNodeBy(int count){
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		
		Vector<String> tempNodes=new Vector<String>();
		tempNodes.addElement(channelNodesString[0][1]);
		int inputType = this.getInputType();
		
		// Every input type except 4, listed or not, adds the Tuner label; 4 alone selects DS3.
		switch(inputType){
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			case 65541:
				tempNodes.addElement(channelNodesString[1][1]);
				break;
			case 4:
				tempNodes.addElement(channelNodesString[4][1]);
				break;
			default:
				tempNodes.addElement(channelNodesString[1][1]);
				break;
		}
		
		
		// CI is always third, matching row 2 of the tables and slot 2 of channelNodes.
		tempNodes.addElement(channelNodesString[2][1]);
		
		int externalBoardType = this.getExternalBoardType();
		if(externalBoardType>=0){
			int externalBoardTypeFlag=externalBoardType&0xff;
			if(externalBoardTypeFlag==2){
				tempNodes.addElement(channelNodesString[3][1]);
			}
		}
		
		tempNodes.trimToSize();
		String[] nodes=tempNodes.toArray(new String[tempNodes.size()]);
		// Stores each node returned by the model so setInProgramInfos can hang programs under it
		// by slot.
		for (int i = 0; i < nodes.length; i++) {
			channelNodes[i]=tsInTreeModel.addInChannelNode(nodes[i]);
		}
		nodes=null;
		tempNodes=null;
		tsInTreeModel=null;
	}
	
	/**
	 * The top, centre and bottom panes are created before initRendererBean so the trees exist when
	 * their renderers are fetched.
	 */
	@Override
	protected void buildUI(){
		setLayout(new BorderLayout());
		
		JPanel controlPane = buildTopPane();
		JPanel muxInfoPane = buildTSInfoPane();
		JPanel buttonPane = buildBottomPane();
		
		
		add(controlPane, BorderLayout.NORTH);
		add(muxInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
		initRendererBean();
	}
	
	/**
	 * Renderers of any other class are left without the bean.
	 */
	protected void initRendererBean(){
		TreeCellRenderer tsInRenderer = tsInTree.getCellRenderer();
		if(tsInRenderer instanceof ProgramTreeCellRenderer){
			ProgramTreeCellRenderer renderer=(ProgramTreeCellRenderer)tsInRenderer;
			renderer.setBean(muxInfoBean);
		}
		
		TreeCellRenderer tsOutRenderer=tsOutTree.getCellRenderer();
		if(tsOutRenderer instanceof ProgramTreeCellRenderer){
			ProgramTreeCellRenderer renderer=(ProgramTreeCellRenderer)tsOutRenderer;
			renderer.setBean(muxInfoBean);
		}
	}
	
	@Override
	protected PidFilterTablePane buildPidFilterTablePane() {
		return new PidFilterTablePane();
	}
	
	/**
	 * Two grid rows: the four checkboxes across row 0, then TS ID, maximum bit rate and read-only
	 * valid bit rate label/field pairs across row 1.
	 */
	protected JPanel buildTopPane() {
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

		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jcbDelCa, c);

		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
		jcbInsertSDT.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		pane.add(jcbInsertSDT, c);

		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(110, 20));
		c.gridx = 3;
		pane.add(jcbInsertNIT, c);

		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"),
				JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTsId, c);

		// The tooltip states the same bounds passed as the last two constructor arguments; the
		// bit-rate field below follows the same pattern with 150000.
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(110, 20));
		jnfTsId.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		pane.add(jnfTsId, c);

		JLabel jlOutBitRate = new JLabel(languageSet
				.getLanProperty("Max Bit Rate") + "(Kbps)", JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlOutBitRate, c);

		jtfOutBitRate = new JNumberField(6, 0, 150000);
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutBitRate.setToolTipText("0Kbps ~ 150000Kbps");
		c.gridx = 3;
		pane.add(jtfOutBitRate, c);

		JLabel jlOutValidBitRate = new JLabel(languageSet
				.getLanProperty("Valid Bit Rate") + "(Kbps)", JLabel.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(180, 20));
		c.gridx = 4;
		pane.add(jlOutValidBitRate, c);

		// Display only; setOutValidBitRate fills it from MuxOutInfo.
		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutValidBitRate.setEditable(false);
		c.gridx = 5;
		pane.add(jtfOutValidBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}
	
	/**
	 * Two stacked rows: Edit SI right-aligned with an empty 200-pixel label as spacer, then the
	 * action buttons; actionPerformed matches buttons by source, not by these action commands.
	 */
	@Override
	protected JPanel buildBottomPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(2, 1));

		
		JPanel topPane = new JPanel();
		topPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		topPane.add(jbEditSi);
		
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(200, 20));
		topPane.add(label);
		
		JPanel bottomPane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		bottomPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		bottomPane.add(jbRefresh);
		
		jbAddProgram = new JButton(languageSet.getLanProperty("Add Program"));
		jbAddProgram.setToolTipText(languageSet
				.getLanProperty("Create a new program"));
		jbAddProgram.setActionCommand("addProgram");
		bottomPane.add(jbAddProgram);

		jbPmtMapping = new JButton(languageSet.getLanProperty("PMT Mapping"));
		jbPmtMapping.setActionCommand("pmtMapping");
		bottomPane.add(jbPmtMapping);
		
		jbEditProgram = new JButton(languageSet.getLanProperty("Edit"));
		jbEditProgram.setActionCommand("Edit");
		bottomPane.add(jbEditProgram);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		bottomPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		bottomPane.add(jbSave);

		pane.add(topPane);
		pane.add(bottomPane);

		return pane;
	}

	/**
	 * Shows an instance from the no-argument constructor, whose own body is empty, so no bean is
	 * bound in this frame.
	 */
	public static void main(String[] args) {
		P4001MuxInfoPane pane = new P4001MuxInfoPane();
		JFrame frame = new JFrame();
		
		frame.add(pane);
		frame.setSize(new Dimension(500,500));
		frame.setVisible(true);
	}
	
	
	/**
	 * Dispatches by comparing the event source with each button; Load and Save pass the bean's
	 * producer to the shared backup manager.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o == jbApply) {
			muxOutInfoHandle.muxAction(1);
		}else if(o == jbRefresh) {
			muxOutInfoHandle.refreshAction();
		}else if(o == jbEditProgram) {
			muxOutInfoHandle.editProgramAction();
		}else if(o == jbAddProgram) {
			muxOutInfoHandle.combineProgramAction();
		}else if(o == jbPmtMapping) {
			muxOutInfoHandle.pmtMappingAction();
		}else if(o == jbLoad) {
			BackupMgr4P4001.getInstance().loadFile(this, muxInfoBean.getProducer());
		}else if(o == jbSave) {
			BackupMgr4P4001.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
		
	}
	
	/**
	 * Casts are unchecked, so the bean must send Vectors of the stated element types for these
	 * property names; any other name is ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt){
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if ((propertyName != null) && (o != null))
        {
        	if ("inProgramInfos".equals(propertyName)) {
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>)newValue;
				this.displayInProgramInfos(inProgramInfos);
        	}else if ("muxOutInfos".equals(propertyName)) {
        		Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>)newValue;

				// An empty vector makes elementAt(0) throw, and unlike displayValues nothing here
				// catches it.
				MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
				this.displayMuxOutInfo(muxOutInfo);

        	}
		}
	}
	
	/**
	 * Called on both selection and deselection, including when setDelCa or setMuxSwitch changes a
	 * checkbox while values are displayed, since setSelected fires an item event whenever the
	 * state changes.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jcbControl) {
			muxOutInfoHandle.muxSwitchStateChange();
		}else if (o == jcbDelCa) {
			muxOutInfoHandle.caItemChange();
		}
	}
	
	/**
	 * Picks the first output's SI model, opens the SI editor with the input SI tables and the
	 * sources table, and on a result of 1 stores the decoded NIT actual table and redraws the
	 * output programs.
	 */
	public void handleEditSiEvent(ActionEvent e){
		P4001ContentBeanProducer producer=muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo=(MuxOutInfo)muxInfoBean.getMuxOutInfos().elementAt(0);
		SIModel siOut=producer.getSiOut(muxOutInfo.getChannel());
		int type=0;
		int inputType=getInputType();
		// As in buildInTreeNodeBy, only input type 4 differs: it passes 33, all other types 32.
		switch (inputType) {
		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
		case 65541:
			type=32;
			break;
		case 4:
			type=33;
			break;
		default:
			type=32;
			break;
		}
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 
				type, muxOutInfo, this.getChannelNodes(), isRemoveCA());
		// The status is read from a static field right after the editor's constructor returns.
		if(SiEditPane.button_status == 1){
			this.muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			
			this.setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}
	
	/**
	 * Off the event thread, the runnable calls this method again on that thread, where the first
	 * branch applies the update; the parameter is final so the runnable can capture it.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos) {
		try {
			if(SwingUtilities.isEventDispatchThread()){
				setInProgramInfos(inProgramInfos);
			}else{
				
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
	
	private void displayMuxOutInfo(final MuxOutInfo muxOutInfo) {
		try {
			if(SwingUtilities.isEventDispatchThread()){
				setMuxOutInfo(muxOutInfo);
			}else{
				
				
				Runnable runnable = new Runnable() {
					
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
	 * Rebuilds the input tree from scratch, so the channel nodes from buildInTreeNodeBy must
	 * already exist.
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos){
		int channel = 0;
		int pn = 0;
		int pmtPid = 0;
		clearTsInTree();
		TsInTreeModel treeModel = (TsInTreeModel) tsInTree.getModel();

		StringBuilder sb = new StringBuilder();

		for (ProgramListBean inProgramInfo:inProgramInfos) {

			channel = inProgramInfo.getChannel();

			DefaultMutableTreeNode snNode = null;

			// Maps the channel code to the slot holding its label: 0 to ASI, 1 to Tuner or DS3, 2
			// to slot 3 (IP) and 3 to slot 2 (CI); for example a program on channel 3 lands under
			// CI.
			switch (channel) {
			case 0:
				snNode = treeModel.addInProgramNode(channelNodes[0], inProgramInfo);
				break;
			case 1:
				snNode = treeModel.addInProgramNode(channelNodes[1], inProgramInfo);
				break;
			case 2:
				snNode = treeModel.addInProgramNode(channelNodes[3], inProgramInfo);
				break;
			case 3:
				snNode = treeModel.addInProgramNode(channelNodes[2], inProgramInfo);
				break;
			default:
				break;
			}
			

			// The input tree shows the program's old number and PMT PID, e.g. children "PN:101"
			// and "PMT PID:256" under the program node.
			pn = inProgramInfo.getOld_programNumber();
			pmtPid = inProgramInfo.getOld_pmt_pid();

			// The builder is reused, so it is emptied before each label.
			sb.delete(0, sb.length());
			sb.append("PN:");
			sb.append(pn);
			sb.trimToSize();
			treeModel.addInProgramNode(snNode, sb.toString());

			sb.delete(0, sb.length());
			sb.append("PMT PID:");
			sb.append(pmtPid);
			sb.trimToSize();
			treeModel.addInProgramNode(snNode, sb.toString());
		}
		
		updateInTreeUi();
	}
	
	/**
	 * Header controls are set first; setMuxOutChnProgramInfo then refills the PID filter table and
	 * output tree.
	 */
	private void setMuxOutInfo(MuxOutInfo muxOutInfo){
		MuxOutChnProgramInfo muxOutChnProgramInfo=muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo=muxOutInfo.getMuxOutTableHeaderInfo();
		
		int muxSwitch = muxOutInfo.getMuxSwitch();
		int delCa = muxOutInfo.getRemoveCA();
		int insertSDT = muxOutTableHeaderInfo.getInsertSDT();
		int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
		int tsId = muxOutTableHeaderInfo.getTsId();
		int outBitRate = muxOutInfo.getOutTotalBitRate();
		int outValidBitRate = muxOutInfo.getOutValidBitRate();
		

		setMuxSwitch(muxSwitch);
		setDelCa(delCa);
		setInsertSDT(insertSDT);
		setInsertNIT(insertNIT);
		setTsId(tsId);
		setOutBitRate(outBitRate);
		setOutValidBitRate(outValidBitRate);
	
		setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	
	/**
	 * Keeps the info in the inherited field that updateFilterPid2UI later pushes to the PID filter
	 * table again.
	 */
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo){
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}
	
	/**
	 * Appends a program under its output channel node, creating that node when missing, and
	 * returns 1, or -1 after printing any exception.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo){
		try {
			TsOutTreeModel  treeModel = (TsOutTreeModel) tsOutTree.getModel();
			boolean addChannelNode = true;
			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();
			int inputType=getInputType();
			// The channel label depends on both the channel and the input type, so it must match
			// the names used for existing channel nodes.
			String channelNodeName=P4001ChannelMapping.getInstance().getChannelString(channel, inputType);
			DefaultMutableTreeNode outChannelNode = null;
			// The flag only turns false, and stays false, once some child's label equals
			// channelNodeName; otherwise it remains true.
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
				if(channelNodeName.equals(outChannelNode.getUserObject())) {
					addChannelNode &= false;
				}else {
					addChannelNode &= true;
				}				
			}
			
			// New channel nodes go after all existing ones.
			if(addChannelNode) {
				outChannelNode = new DefaultMutableTreeNode(channelNodeName);
				treeModel.insertNodeInto(outChannelNode, outRootNode, outRootNode.getChildCount());
			}
			
			// reload tells the tree listeners the whole structure changed before the program node
			// is inserted.
			treeModel.reload();
			for (int i = 0; i < outRootNode.getChildCount(); i++) {
				outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
				if(channelNodeName.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
					treeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
					
					// The program number child uses the new number, e.g. "PN:5", and is added
					// directly to the node without a model event.
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:"+newPn); 
					serviceNameNode.add(pnNode);

				}
				// Runs for every channel node, not just the matching one; a node with no children
				// makes getChildAt(-1) throw, which the catch turns into -1.
				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(treeModel.getPathToRoot(outChannelNode.getChildAt(childCount-1)));
				tsOutTree.scrollPathToVisible(path);
			}
			
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public boolean isInsertNIT(){
		return jcbInsertNIT.isSelected();
	}
	
	/**
	 * Only 2 clears the box; 0, 1 or any other value checks it. setInsertSDT below uses the same
	 * rule.
	 */
	private void setInsertNIT(int insertNIT){
		if(insertNIT == 2) {
			jcbInsertNIT.setSelected(false);
		}else {
			jcbInsertNIT.setSelected(true);
		}
	}
	public boolean isInsertSDT(){
		return jcbInsertSDT.isSelected();
	}
	
	private void setInsertSDT(int insertSDT){
		if(insertSDT == 2) {
			jcbInsertSDT.setSelected(false);
		}else {
			jcbInsertSDT.setSelected(true);
		}
	}
	
	/**
	 * The opposite rule to the insert flags: only 1 checks the box.
	 */
	private void setDelCa(int delCa) {
		if(delCa == 1) {
			jcbDelCa.setSelected(true);
		}else {
			jcbDelCa.setSelected(false);
		}
	}

	public P4001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	
	/**
	 * Re-sends the info last stored by setMuxOutChnProgramInfo, so it shows nothing new before
	 * that method has run.
	 */
	public void updateFilterPid2UI(){
		this.pidFilterTablePane.setMuxOutChnProgramInfo(this.muxOutChnProgramInfo);
	}
	
	/**
	 * The input type is read once and passed with every program to the add listener created in
	 * initListener.
	 */
	public void addCombinedProgramInfos(ArrayList<ProgramListBean> combinedProgramInfos){
		int inputType = this.getInputType();
		for(ProgramListBean combinedProgramInfo : combinedProgramInfos){
			addProgramListener.addCombinedProgramInfo(combinedProgramInfo,inputType);
		}
	}
	
	/**
	 * Returns the "Input"-labelled type table, not sources; both getters give null before
	 * displayValues has built them.
	 */
	public String[][] getSource() {
		return type;
	}	
	
	public String[][] getChannelNodes(){
		return sources;
	}

	public MuxOutInfoHandle getMuxOutInfoHandle() {
		return muxOutInfoHandle;
	}
	
	/**
	 * These accessors use the bean without a null check; only displayValues guards against a
	 * missing bean.
	 */
	public int getInputType(){
		return muxInfoBean.getInputType();
	}
	
	private int getExternalBoardType(){
		return muxInfoBean.getExternalBoardType();
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

}
