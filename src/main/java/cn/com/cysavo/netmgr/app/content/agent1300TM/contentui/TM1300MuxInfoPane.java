/*
 * Shows and edits one device's multiplexer settings in a Swing panel: the input source and
 * multiplexer combos, a tuner input pane, a tree of incoming programs, a tree of outgoing
 * programs, a PID filter table and the output table-header check boxes. The constructor builds the
 * widgets, registers the pane with its TM1300MuxInfoBean, wires the listeners and then shows the
 * bean's current values. Each bean property change reaches propertyChange, which calls a display
 * method that moves the work onto the Swing event thread before a matching set method updates the
 * widgets. User actions go to a MuxOutInfoHandle or to the backup manager. The public getters turn
 * widget state back into device codes: 0, 1 or 4 for the input source, 4369 or 4112 for the
 * multiplexer, and 1 or 0 for the flags.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.NewPidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Agent1300TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class TM1300MuxInfoPane extends MuxInfoPane{

	private static final long serialVersionUID = 1L;
	/**
	 * Index 0 holds the ASI channel node of the input tree and index 1 holds the Tuner node. Index
	 * 1 is filled only when the tuner type is nonzero. setInProgramInfos files channel 1 programs
	 * under index 0 and channel 0 programs under index 1.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];/* 2 input channel */
	
	/**
	 * Only the label column is read. displayValues uses those labels to name the input tree's
	 * channel nodes.
	 */
	private String[][] channel_sourcetype = {
			{"0", "ASI"},
			{"1", "Tuner"}
	};

	private MuxOutInfoHandle muxOutInfoHandle;
	
	private TM1300MuxInfoBean muxInfoBean = null;
	//input of tuner configuration pane
	private TM1300TunerInputInfoPane inputInfoPane;
	
	private JComboBox jcbInputSource;
	private JComboBox jcbMultiplexer;
	private JButton jbInputSubmit;
	private JButton jbInputRefresh;
	

	/**
	 * Builds no widgets and leaves muxInfoBean null. Only the bean-taking constructor produces a
	 * working pane.
	 */
	public TM1300MuxInfoPane() {
		super();
	}

	/**
	 * The order matters. muxInfoBean must be set before buildUI, because initRendererBean hands it
	 * to the tree renderers. buildUI must run before initListener, because the listeners attach to
	 * the widgets it creates. displayValues comes last because it reads both the bean and the
	 * widgets.
	 */
	public TM1300MuxInfoPane(TM1300MuxInfoBean muxInfoBean){
		super();
		this.muxInfoBean = muxInfoBean;
		buildUI();
		//set TM1300MuxInfoPane to MuxInfoBean
		muxInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void initListener() {
		// Routes the bean's property changes into propertyChange. This keeps the panel in step
		// when the bean is updated from elsewhere.
		muxInfoBean.addPropertyChangeListener(this);
		
		jcbInputSource.addItemListener(this);
		jcbMultiplexer.addItemListener(this);
		jbInputSubmit.addActionListener(this);
		jbInputRefresh.addActionListener(this);
		
		inputInfoPane.getApply().addActionListener(this);
		inputInfoPane.getRefresh().addActionListener(this);
		
		// The same AddProgram4Mux instance handles the Add button and mouse events on the input
		// tree.
		AddProgramInfo addProgramListener = new AddProgram4Mux(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);
		
		RemoveProgramInfo removeProgramListener = new RemoveProgram4Mux(this);
		jbRemove.addActionListener(removeProgramListener);
		
		// The handle is created before displayValues runs. Selecting combo items there can fire
		// item events, and itemStateChanged forwards multiplexer and Remove CA events to this
		// handle.
		muxOutInfoHandle = new MuxOutInfoHandle(this);
		
		jcbDelCa.addItemListener(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbEditProgram.addActionListener(this);
	}

	private void displayValues() {
		// Filled with code/label pairs for the PID filter table. The codes match getInputSource:
		// "1" is ASI and "0" is Tuner.
		String[][] source = (String[][])null;
		//init input tree 
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
		// A nonzero tuner type means the device has a tuner. Only then does the tree get a Tuner
		// channel node and the filter table get a Tuner source.
		if(getTunerType() != 0){//support tuner
			channelNodes[1] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
			source = new String[][]{
					{"1","ASI"},
					{"0","Tuner"}
			};
		}else{//NO tuner
			source = new String[][]{{"1","ASI"}};
		}
		pidFilterTablePane.setSource(source);
		
		// The tuner pane is not filled here with the bean's tuner details. That happens only when
		// a "tunerInputInfo" property change arrives, or through setWhichTunerPaneVisible for
		// device type 1801.
		inputInfoPane.setInputType(getTunerType());
		//set value
		displayInputSource(muxInfoBean.getInputSource());
		displayMultiplexer(muxInfoBean.getMultiplexer());
		displayInProgramInfos(muxInfoBean.getInProgramInfos());
		//display mux out information
		Vector<MuxOutInfo> muxOutInfos =muxInfoBean.getMuxOutInfos();
		displayMuxOutInfos(muxOutInfos);
	}
	
	public int getDeviceType(){
		return muxInfoBean.getDeviceType();
	}
	
	public int getTunerType(){
		return muxInfoBean.getTunerInputInfo().getInputType();
	}
	
	/**
	 * Off the event thread, this queues a Runnable that calls the same method again. On the event
	 * thread the second call reaches setTunerInfos directly. Exceptions are printed and swallowed.
	 */
	private void displayTunerInfos(final TunerInputInfo tunerInputInfo){
		try {
			if(SwingUtilities.isEventDispatchThread()){//EDT
				setTunerInfos(tunerInputInfo);
			}else{//NO EDT
				Runnable runnable = new Runnable() {
					public void run() {
						displayTunerInfos(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses the tuner view from the bean's current tuner type, not from the argument. Types 101
	 * and 65541 share the same display, type 0 shows the "no exist" view, and any other type
	 * leaves the pane unchanged.
	 */
	private void setTunerInfos(final TunerInputInfo tunerInputInfo) {
		switch (getTunerType()) {
		case 0://no tuner
			inputInfoPane.showTunerUi("no exist");
			break;
		case 1:
			inputInfoPane.displayTunerSValues(tunerInputInfo.getTunerSInfo());
			break;
		case 2:
			inputInfoPane.displayTunerCValues(tunerInputInfo.getTunerCInfo());
			break;
		case 3:
			inputInfoPane.displayTunerTValues(tunerInputInfo.getTunerTInfo());
			break;
		case 101:
			inputInfoPane.displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
			break;
		case 65541:
			inputInfoPane.displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
			break;
		}
	}
	
	/**
	 * Acts only for device type 1801, and then shows the tuner details held by the bean. For any
	 * other device type the tuner pane keeps its current content.
	 */
	private void setWhichTunerPaneVisible(int deviceType) {
		if(deviceType == 1801){
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			setTunerInfos(tunerInputInfo);
		}
	}
	
	/**
	 * Also acts only for device type 1801. It switches the tuner pane to the "no exist" view used
	 * when ASI alone is chosen.
	 */
	private void setTunerInfoEditable(int deviceType){
		if (deviceType == 1801) {
			inputInfoPane.showTunerUi("no exist");
		}
	}

	/**
	 * Same event-thread hand-off as displayTunerInfos, ending in setInputSource.
	 */
	private void displayInputSource(final int inputSource) {
		try {
			if(SwingUtilities.isEventDispatchThread()){//EDT
				setInputSource(inputSource);
			}else{
				Runnable runnable = new Runnable() {
					public void run() {
						displayInputSource(inputSource);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Converts the selected label into the device code. For example, "ASI+Tuner" gives 4. Any
	 * label not listed gives -1.
	 */
	public int getInputSource(){
		String s = (String)jcbInputSource.getSelectedItem();
		if(s.equals("Tuner")){
			return 0x00;
		}else if(s.equals("ASI")){
			return 0x01;
		}else if(s.equals("ASI+Tuner")){
			return 0x04;
		}else{
			return -1;
		}
	}
	
	/**
	 * With a tuner, codes 0, 1 and 4 select the matching item; any other code leaves the combo as
	 * it is. Code 4 forces the multiplexer to "Enabled" and locks it, the same rule
	 * itemStateChanged applies. Without a tuner, the argument is ignored: the list is rebuilt to
	 * hold only "ASI" and the tuner pane shows "no exist".
	 */
	private void setInputSource(int inputSource){
		if (getTunerType() != 0) {
			switch (inputSource) {
			case 0://Tuner
				jcbInputSource.setSelectedItem("Tuner");
				//enable multiplexer
				jcbMultiplexer.setEnabled(true);
				setWhichTunerPaneVisible(getDeviceType());
				break;
			case 1://ASI
				jcbInputSource.setSelectedItem("ASI");
				//enable multiplexer
				jcbMultiplexer.setEnabled(true);
				setTunerInfoEditable(getDeviceType());
				break;
			case 4://ASI & Tuner
				jcbInputSource.setSelectedItem("ASI+Tuner");
				
				jcbMultiplexer.setSelectedItem("Enabled");
				jcbMultiplexer.setEnabled(false);
				setWhichTunerPaneVisible(getDeviceType());
				break;
			}
		}else{
			jcbInputSource.removeAllItems();
			jcbInputSource.addItem("ASI");
			inputInfoPane.showTunerUi("no exist");
		}
	}

	/**
	 * Same event-thread hand-off, ending in setMultiplexer.
	 */
	private void displayMultiplexer(final int multiplexer) {
		try {
			if(SwingUtilities.isEventDispatchThread()){//EDT
				setMultiplexer(multiplexer);
			}else{
				Runnable runnable = new Runnable() {
					public void run() {
						displayMultiplexer(multiplexer);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only 0 shows "Enabled". Any other value, such as 1 or 4112, shows "Disabled". In that case
	 * "ASI+Tuner" is stepped back to "ASI", because that source is only offered with the
	 * multiplexer enabled.
	 */
	private void setMultiplexer(int multiplexer){
		switch (multiplexer) {
		case 0:
			jcbMultiplexer.setSelectedItem("Enabled");
			break;
		case 1:
			jcbMultiplexer.setSelectedItem("Disabled");
			if(jcbInputSource.getSelectedItem().equals("ASI+Tuner")){
				jcbInputSource.setSelectedItem("ASI");
			}
			break;
		default:
			jcbMultiplexer.setSelectedItem("Disabled");
			if(jcbInputSource.getSelectedItem().equals("ASI+Tuner")){
				jcbInputSource.setSelectedItem("ASI");
			}
			break;
		}
	}

	/**
	 * These are the same two codes that buttonStateChangeBy tests when it enables or disables the
	 * program buttons.
	 */
	public int getMultiplexer() {
		if (jcbMultiplexer.getSelectedItem().toString().equals("Enabled")) {
			return 4369;
		} else {
			return 4112;
		}
	}

	/**
	 * @return the muxInfoBean
	 */
	public TM1300MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	
	/**
	 * Same event-thread hand-off, ending in setInProgramInfos.
	 */
	private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos){
		try {
			if(SwingUtilities.isEventDispatchThread()){//EDT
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

	/**
	 * Rebuilds the input tree from scratch on each call. Empty service names are overwritten with
	 * "TV" in the bean's own ProgramListBean objects, so the change outlives the display. Each
	 * program gets two child lines. For example, old program number 101 and PMT PID 256 give
	 * "PN:101" and "PMT_PID:256".
	 */
	protected void setInProgramInfos(final Vector<ProgramListBean> inProgramInfos) {
		clearTsInTree();
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		int size = inProgramInfos.size();
		for (int i = 0; i < size; i++) {
			ProgramListBean programInfo = inProgramInfos.get(i);
			int channel = programInfo.getChannel();
			//if service name is empty,we need set it.
			if("".equals(programInfo.getService_name())){
				programInfo.setService_name("TV");
			}
			
			DefaultMutableTreeNode snNode = null;
			// Channel 0 goes under the Tuner node (channelNodes[1]) and channel 1 under the ASI
			// node (channelNodes[0]). For any other channel, snNode stays null.
			switch (channel) {
			case 0://Tuner
				snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			case 1://ASI
				snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			}
			// service pn
			int old_pn = programInfo.getOld_programNumber();
			int old_pmt_pid = programInfo.getOld_pmt_pid();
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);
		}
		updateInTreeUi();
	}
	
	/**
	 * Same event-thread hand-off, ending in setMuxOutInfos.
	 */
	private void displayMuxOutInfos(final Vector<MuxOutInfo> muxOutInfos) {
		try {
			if(SwingUtilities.isEventDispatchThread()){//EDT
				setMuxOutInfos(muxOutInfos);
			}else{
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
	 * Reads only the first MuxOutInfo. An empty vector makes elementAt(0) throw
	 * ArrayIndexOutOfBoundsException. The flag setters treat -1 as "keep the current check box
	 * state" and also ignore values other than 0 and 1.
	 */
	private void setMuxOutInfos(final Vector<MuxOutInfo> muxOutInfos){
		MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		int tsId = muxOutTableHeaderInfo.getTsId();
		int delCa = muxOutInfo.getRemoveCA();
		int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
		int insertSDT = muxOutTableHeaderInfo.getInsertSDT();
		int insertBAT = muxOutTableHeaderInfo.getInsertBAT();
		
		setTsId(tsId);
		setDelCa(delCa);
		setInsertNIT(insertNIT);
		setInsertSDT(insertSDT);
		setInsetBAT(insertBAT);
		setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	
	@Override
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo){
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		//set MuxOutChnProgramInfo to PidFilterTablePane 
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		//set outProgramInfos to out_tree
		setOutProgramInfos(outProgramInfos);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o == jbApply){
			muxOutInfoHandle.muxAction(0);
		}else if(o == jbRefresh){
			muxOutInfoHandle.refreshAction();
		}else if(o == jbLoad){
			BackupMgr4Tm1300.getInstance().loadFile(this, muxInfoBean.getProducer());
		}else if(o == jbSave){
			BackupMgr4Tm1300.getInstance().saveFile(this, muxInfoBean.getProducer());
		}else if(o == jbEditProgram){
			muxOutInfoHandle.editProgramAction();
		}else if(inputInfoPane.getApply() == o){
			muxOutInfoHandle.submitTuner(0);
		}else if(inputInfoPane.getRefresh() == o){
			muxOutInfoHandle.refreshTunerInputInfo();
		}else if(jbInputSubmit == o){
			muxOutInfoHandle.submitSource(0);
		}else if(jbInputRefresh == o){
			muxOutInfoHandle.refreshInputInfo();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		int stateChange = e.getStateChange();
		if(o == jcbInputSource){
			/*
			 * 1.set Tuner.
			 * 2.set ASI&Tuner.
			 * 3.set ASI
			 */
			if(stateChange == ItemEvent.SELECTED){
				if(getInputSource() == 0){//Tuner
					setWhichTunerPaneVisible(getDeviceType());
					jcbMultiplexer.setEnabled(true);
				}else if(getInputSource() == 4){//ASI & Tuner
					setWhichTunerPaneVisible(getDeviceType());
					jcbMultiplexer.setSelectedItem("Enabled");
					jcbMultiplexer.setEnabled(false);
				}else{//ASI
					setTunerInfoEditable(getDeviceType());
					jcbMultiplexer.setEnabled(true);
				}
			}
		}else if(o == jcbMultiplexer){
			if(stateChange == ItemEvent.SELECTED){
				muxOutInfoHandle.muxItemChanged();
			}
		}else if(o == jcbDelCa){
			muxOutInfoHandle.caItemChange();
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		Object o = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();
		
		if(o == null || propertyName == null)
			return;
		
		if(o instanceof TM1300MuxInfoBean){//MuxInfoBean
			if("inProgramInfos".equals(propertyName)){//in_tree
				@SuppressWarnings("unchecked")
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				displayInProgramInfos(inProgramInfos);
			}else if("muxOutInfos".equals(propertyName)){//mux out table header&out_tree
				@SuppressWarnings("unchecked")
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				displayMuxOutInfos(muxOutInfos);
			}else if("tunerInputInfo".equals(propertyName)){//tuner infos
				TunerInputInfo tunerInputInfo = (TunerInputInfo) newValue;
				displayTunerInfos(tunerInputInfo);
			}else if("inputSource".equals(propertyName)){//input_source
				Integer inputSource = (Integer) newValue;
				displayInputSource(inputSource);
			}else if("multiplexer".equals(propertyName)){//multiplexer
				Integer multiplexer = (Integer) newValue;
				displayMultiplexer(multiplexer);
			}
		}
	}

	
	/**
	 * Edits the SI tables of the first output only. The dialog's result is read from the static
	 * SiEditPane.button_status once the constructor returns, and 1 means the user applied. On
	 * apply, the edited actual NIT is decoded into the bean and the output program info is shown
	 * again.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		TM1300ContentBeanProducer producer = muxInfoBean.getProducer();
		
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
		//1.get the output si. 
		SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());
		//2.open the SI editor
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 
				3, muxOutInfo);
		
		if(SiEditPane.button_status == 1){//if user click apply
			//3.1 set the NIT actual table 
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			//3.2 set muxOutChnProgramInfo to mux out interface
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
	}
	
	public MuxOutInfoHandle getMuxOutInfoHandle(){
		return muxOutInfoHandle;
	}
	
	/**
	 * Only 4112 and 4369 change anything. 4112 disables the Add, Remove and Apply buttons and 4369
	 * enables them. Any other value leaves the buttons as they are.
	 */
	public void buttonStateChangeBy(int multiplex){
		
		if(multiplex == 4112){//disable
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbApply.setEnabled(false);
		}else if(multiplex == 4369){//enable
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbApply.setEnabled(true);
		}
	}
	
	/**
	 * initRendererBean runs last because the input and output trees are created while the center
	 * pane is built.
	 */
	protected void buildUI(){
		setLayout(new BorderLayout());
		
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();

		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		
		initRendererBean();
	}
	
	/**
	 * Gives the bean only to renderers that are ProgramTreeCellRenderer. Any other renderer is
	 * left alone.
	 */
	protected void initRendererBean(){
		TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
		if(tsInrenderer instanceof ProgramTreeCellRenderer){
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer)tsInrenderer;
			programRenderer.setBean(muxInfoBean);
		}
		TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
		if(tsOutrenderer instanceof ProgramTreeCellRenderer){
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer)tsOutrenderer;
			programRenderer.setBean(muxInfoBean);
		}
	}

	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		//tuner top pane
		JPanel topPane = buildTunerTopPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(topPane, c);
		
		//mux pane
		JPanel muxPane = buildMuxPane();
		c.gridy = 1;
		pane.add(muxPane, c);
		return pane;
	}
	
	private JPanel buildMuxPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JPanel topPane = buildTopPane();
		JPanel tsInfoPane = buildTSInfoPane();
		
		pane.add(topPane, BorderLayout.NORTH);
		pane.add(tsInfoPane, BorderLayout.CENTER);
		return pane; 
	}
	
	/**
	 * This is where inputInfoPane is created. initListener and displayValues both depend on it
	 * existing.
	 */
	private JPanel buildTunerTopPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		//Input Source  
		JPanel inputPane = buildInputInfoUI();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(inputPane, c);
		//Tuner Input Pane
		inputInfoPane = new TM1300TunerInputInfoPane();
		c.gridx = 1;
		pane.add(inputInfoPane, c);
		return pane;
	}
	
	/**
	 * The TS ID field accepts 0 to 65535. Insert NIT and Insert SDT start checked, while Insert
	 * BAT and Remove CA start cleared. setMuxOutInfos later overwrites these defaults unless the
	 * device reports -1.
	 */
	protected JPanel buildTopPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		//TS ID  
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(50, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTsId, c);
		//TS ID VAL
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setToolTipText("0 ~ 65535");
		jnfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jnfTsId, c);
		//Remove CA
		jcbDelCa =new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jcbDelCa, c);
		//Insert BAT
		jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
		jcbInsertBAT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jcbInsertBAT, c);
		//Insert NIT
		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setSelected(true);
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 4;
		c.gridy = 0;
		pane.add(jcbInsertNIT, c);
		//Insert SDT
		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
		jcbInsertSDT.setSelected(true);
		jcbInsertSDT.setPreferredSize(new Dimension(105, 20));
		c.gridx = 5;
		c.gridy = 0;
		pane.add(jcbInsertSDT, c);
		return pane;
	}

	@Override
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		//ts_in
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(250, 280));
		c.gridwidth = 4;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jspTSInPane, c);
		//option
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 280));
		c.gridwidth = 1;
		c.gridx = 4;
		c.gridy = 0;
		pane.add(optionPane, c);
		//ts_out
		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(250, 280));
		c.gridwidth = 4;
		c.gridx = 5;
		c.gridy = 0;
		pane.add(outTSPane, c);
		//Pid FilterTable
		pidFilterTablePane = buildPidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(300, 280));
		c.gridwidth = 5;
		c.gridx = 9;
		c.gridy = 0;
		pane.add(pidFilterTablePane, c);
		return pane;
	}
	
	/**
	 * An overridable factory, so a subclass can supply a different PID filter table.
	 */
	protected PidFilterTableInfoPane buildPidFilterTablePane(){
		return new NewPidFilterTablePane();
	}
	
	private JPanel buildInputInfoUI(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		//Agent1300 input source information
		JPanel agentTMInputSourceInfoUi = buildInputSourceInfoUI();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(agentTMInputSourceInfoUi, c);
		//Agent1300TM info ui_button submit&refresh 
		JPanel inputButtonInfoUi = buildInputButtonInfoUI();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(inputButtonInfoUi, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	private JPanel buildInputSourceInfoUI(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		//input source
		JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), SwingConstants.LEFT);
		jlInputSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);
		
		// These labels must match the strings compared in getInputSource and setInputSource, or
		// selections map to -1 or are not found.
		jcbInputSource = new JComboBox();
		jcbInputSource.addItem("ASI");
		jcbInputSource.addItem("Tuner");
		jcbInputSource.addItem("ASI+Tuner");
		jcbInputSource.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jcbInputSource, c);
		
		//multiplexer
		JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), SwingConstants.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMultiplexer, c);
		
		// getMultiplexer compares against the "Enabled" label exactly.
		jcbMultiplexer = new JComboBox();
		jcbMultiplexer.addItem("Enabled");
		jcbMultiplexer.addItem("Disabled");
		jcbMultiplexer.setSelectedItem("Enabled");
		jcbMultiplexer.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jcbMultiplexer, c);
		return pane;
	}
	
	private JPanel buildInputButtonInfoUI(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		jbInputSubmit = new JButton(languageSet.getLanProperty("Apply"));
		jbInputSubmit.setActionCommand("submit");
		jbInputSubmit.setToolTipText("Apply input setting to device");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbInputSubmit, c);
		
		jbInputRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbInputRefresh.setActionCommand("Refresh");
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jbInputRefresh, c);
		return pane;
	}
	
	//tuner input info pane.
	public TM1300TunerInputInfoPane getInputInfoPane(){
		return inputInfoPane;
	}
	
	public Vector<ProgramListBean> getInProgramInfos(){
		return muxInfoBean.getInProgramInfos();
	}

	/**
	 * Returns 1 when Remove CA is checked and 0 otherwise. The insert-flag getters below follow
	 * the same pattern.
	 */
	public int getDelCa() {
		if(jcbDelCa.isSelected()){
			return 0x01;
		}else{
			return 0x00;
		}
	}
	
	/**
	 * -1 means the device gave no value, so the check box keeps its state. The insert-flag setters
	 * below follow the same rule.
	 */
	private void setDelCa(int delCa){
		if(delCa == -1){
			return;
		}
		if(delCa == 0){
			jcbDelCa.setSelected(false);
		}else if(delCa == 1){
			jcbDelCa.setSelected(true);
		}
	}
	
	public int isInsertBAT() {
		if(jcbInsertBAT.isSelected()){
			return 0x01;
		}else{
			return 0x00;
		}
	}
	
	private void setInsetBAT(int insertBat){
		if(insertBat == -1){
			return;
		}
		if(insertBat == 0){
			jcbInsertBAT.setSelected(false);
		}else if(insertBat == 1){
			jcbInsertBAT.setSelected(true);
		}
	}

	public int isInsertSDT() {
		if(jcbInsertSDT.isSelected()){
			return 0x01;
		}else{
			return 0x00;
		}
	}

	
	private void setInsertSDT(int insertSdt){
		if(insertSdt == -1){
			return;
		}
		if(insertSdt == 0){
			jcbInsertSDT.setSelected(false);
		}else if(insertSdt == 1){
			jcbInsertSDT.setSelected(true);
		}
	}
	
	public int isInsertNIT() {
		if (jcbInsertNIT.isSelected()) {
			return 0x01;
		} else {
			return 0x00;
		}
	}
	
	private void setInsertNIT(int insertNit){
		if(insertNit == -1){
			return;
		}
		if(insertNit == 0){
			jcbInsertNIT.setSelected(false);
		}else if(insertNit == 1){
			jcbInsertNIT.setSelected(true);
		}
	}
	
	/**
	 * Works on the filter PID list inside the shared output program info, so removals change the
	 * data itself, not just the view. The loop runs backwards so that a removal cannot shift
	 * entries not yet visited. For example, new PIDs [100, 8191, 200] are checked at i=2, then i=1
	 * (removed), then i=0, leaving [100, 200].
	 */
	public void updateFilterPid2UI() {
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		//----------remove entries mapped to the null PID (8191)---------
		int size = filterPids.size();
		for(int i = size-1;i>=0;i--){
			int new_pid = filterPids.get(i).getNew_pid();
			if(new_pid == 8191){
				filterPids.remove(i);
			}
		}
		//----------end remove-----------------
		//hanlde data
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	//get input program information
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

	//get output program information
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}
	
	/**
	 * Finds the output channel node by the name that Agent1300TMChannelPNMapping gives for the
	 * program's channel. It creates that node if it is missing, then adds the program with a "PN:"
	 * child; for example, new program number 5 gives "PN:5". Always returns 1.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
			ProgramListBean outProgramInfo) {
		boolean addChannelNode = true;
		TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree.getModel();
		int channel = outProgramInfo.getChannel();
		int newPn = outProgramInfo.getNew_programNumber();
		String channelNodeName = Agent1300TMChannelPNMapping.getChannelName(channel);
		// addChannelNode starts true, and "&= true" never changes it. It ends false exactly when
		// some child already carries the channel name.
		for (int i = 0; i < outRootNode.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode
					.getChildAt(i);
			if (channelNodeName.equals(outChannelNode.getUserObject())) {
				addChannelNode &= false;
			}else{
				addChannelNode &= true;
			}
		}
		//if no such channel,create node and set it as a channel node.
		if(addChannelNode){
			DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
					channelNodeName);
			// The new channel node is appended after the existing ones.
			tsOutTreeModel.insertNodeInto(channelNode, outRootNode,
					outRootNode.getChildCount());
		}
		// Reloading the model refreshes the whole tree view, so the node inserted above is
		// displayed.
		tsOutTreeModel.reload();
		for (int i = 0; i < outRootNode.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode
					.getChildAt(i);
			if (channelNodeName.equals(outChannelNode.getUserObject())) {
				DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(
						outProgramInfo);
				tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode,
						outChannelNode.getChildCount());
				// create PN node
				DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode(
						"PN:" + newPn);
				// The PN node is added straight to the service node, so the model fires no insert
				// event for it.
				serviceNameNode.add(pnNode);
			}
			// Runs for every channel node, not only the matching one. It scrolls the tree so the
			// last child of each channel is visible.
			int childCount = outChannelNode.getChildCount();
			TreePath path = new TreePath(tsOutTreeModel
					.getPathToRoot(outChannelNode
							.getChildAt(childCount - 1)));
			tsOutTree.scrollPathToVisible(path);
		}
		return 1;
	}
}
