/*
 * Swing panel for editing one multiplexed transport-stream output. It shows a multiplexer switch,
 * output table options (NIT/SDT/BAT insertion, CA removal, TS ID, packet length, bit rates), an
 * input program tree, an output program tree and a PID filter table, all filled from a
 * TM3000PlusMuxInfoBean. The constructor builds the widgets, registers listeners, then loads
 * static values (input channel nodes and PID filter sources) and dynamic values (multiplexer
 * state, input programs, output channel 1). Later bean property changes arrive through
 * propertyChange and update single widgets. Button, combo and tree events go to
 * MuxInfo4PlusHandle, AddProgram4PlusMux or RemoveProgram4PlusMux. The bean's device type and
 * input type decide which channel node and which source rows are used.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.AddProgram4PlusMux;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.MuxInfo4PlusHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.RemoveProgram4PlusMux;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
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
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Mux editing panel that routes its own events to handler objects and keeps its widgets in step
 * with the bean's property changes.
 */
public class MuxPanel extends MuxInfoPane {
	private static final long serialVersionUID = 1L;
	private JButton btnApply;
	/**
	 * Input tree channel nodes filled by buildInTreeNodeBy. setInProgramInfos hangs each input
	 * program under index 0 or 1 depending on its channel and the device type.
	 */
	private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	private JComboBox jcbMultiplexer;
	private JComboBox jcbPackageLength;
	private TM3000PlusMuxInfoBean muxInfoBean;
	/**
	 * Rows of {code, name}. Column 1 labels the input tree channel nodes, and whole rows are
	 * copied into the PID filter table's source list.
	 */
	private String [][] channel_sourcetype = null ;
	/**
	 * Created in initListener. actionPerformed, itemStateChanged and valueChanged forward to it.
	 */
	private MuxInfo4PlusHandle muxProgramListener = null;
	private TM3000PlusTunerInputInfoPane tunerInputInfoPane;
	private TM3000PlusDs3InputInfoPane ds3InputInfoPane;
	
	/**
	 * Formatted Kbps text whose decimal count is aligned to totalBitRate's text by
	 * setOutValidBitRate.
	 */
	private String validBitRate;   //vbr
	/**
	 * Raw total bit rate of the displayed output, stored by displayMuxOutInfo before the valid
	 * rate is formatted.
	 */
	private int totalBitRate; // mbr
	
	/**
	 * Source rows that changesource picks by index. Indexes 0 to 2 serve one input type and
	 * indexes 3 and 4 serve input type 1.
	 */
	private   String [][] channelnew =  {{"1" ,"ASI"} ,
			                             {"3" ,"DS3"} ,
			                             {"0" ,"Tuner"} ,
			                             {"1" ,"ASI-1"} ,
			                             {"0" ,"ASI-2"}
			                             } ;
	
	/**
	 * Input type read from the bean. It selects which half of channelnew changesource uses and is
	 * passed to the SI editor.
	 */
	private int inputType;
	
	public MuxPanel() {
		super();
	}

	/**
	 * The order matters. The bean must be set before buildUI, because buildInputInfoPane reads its
	 * input source. initListener needs the buttons and combos that buildUI creates. The display
	 * calls need the PID filter table and the listener registrations.
	 */
	public MuxPanel(TM3000PlusMuxInfoBean muxInfoBean, String[][] channel_sourcetype) {
		this();
		this.muxInfoBean = muxInfoBean ;
		this.muxInfoBean.setUI(this);
		this.channel_sourcetype = channel_sourcetype ;
		buildUI();
		initListener();
		displayMuxStaticValue();
		displayMuxDynamicValue();
	}

	/**
	 * The panel itself handles the apply, refresh and edit buttons, the combo and checkbox item
	 * events, the bean property events and output-tree selection. Program add and remove have
	 * their own listener objects.
	 */
	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		btnApply.addActionListener(this);
		jcbMultiplexer.addItemListener(this);
		
		// One listener instance serves both the Add button and mouse events on the input tree.
		AddProgram4PlusMux addProgramListener = new AddProgram4PlusMux(this);
		jbAdd.addActionListener(addProgramListener);
		tsInTree.addMouseListener(addProgramListener);
		
		RemoveProgram4PlusMux removeProgramListener = new RemoveProgram4PlusMux(this);
		jbRemove.addActionListener(removeProgramListener);
		
		muxProgramListener = new MuxInfo4PlusHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbEditProgram.addActionListener(this);
		jcbDelCa.addItemListener(this);
		tsOutTree.addTreeSelectionListener(this);
		
	}
	
	/**
	 * Rebuilds the PID filter table's source list after the bean's input source changes. arraycopy
	 * on a 2-D array copies row references, so each temp row becomes a 2-element {code, name} row
	 * of channelnew. For example, input type 1 with source 4 gives rows 3 and 4 ("ASI-1",
	 * "ASI-2"). Any other input type with source 4 gives rows 0 and 2 ("ASI", "Tuner"). With input
	 * type 1, a source other than 0, 1 or 4 leaves the table unchanged.
	 */
	public void changesource(int inputsource)
	{
		String [ ][ ]   channeltemp = null ;  //临时数组
		
		if(inputType == 1)
		{
			if( inputsource == 1){  //asi ;;把临时数组channeltemp,当作参数传递给PidFilterTablePan 
				channeltemp = new String [1][1];
				System.arraycopy(channelnew, 3, channeltemp, 0,1);
				pidFilterTablePane.setSource(channeltemp);  
			}else if (inputsource == 0){
				channeltemp = new String [1][1];
				System.arraycopy(channelnew, 4, channeltemp, 0,1);
				pidFilterTablePane.setSource(channeltemp);
			}else if (inputsource == 4)   //mux
			{
				channeltemp = new String [2][2];
				System.arraycopy(channelnew, 3, channeltemp, 0,1);
				System.arraycopy(channelnew, 4, channeltemp, 1,1);
				pidFilterTablePane.setSource(channeltemp);
			}

		}else {

			if( inputsource == 1){  //asi ;;把临时数组channeltemp,当作参数传递给PidFilterTablePan 
				channeltemp = new String [1][1];
				System.arraycopy(channelnew, 0, channeltemp, 0,1);
				pidFilterTablePane.setSource(channeltemp);  
			}else if (inputsource == 3){ //ds3
				channeltemp = new String [1][1];
				System.arraycopy(channelnew, 1, channeltemp, 0,1);
				pidFilterTablePane.setSource(channeltemp);
			}else if (inputsource == 0){   //tuner
				channeltemp = new String [1][1];
				System.arraycopy(channelnew, 2, channeltemp, 0,1);
				pidFilterTablePane.setSource(channeltemp);
			}else if (inputsource == 4)   //mux
			{
				channeltemp = new String [2][2];
				System.arraycopy(channelnew, 0, channeltemp, 0,1);
				System.arraycopy(channelnew, 2, channeltemp, 1,1);
				pidFilterTablePane.setSource(channeltemp);
			}else{
				// Fallback for any other source value: the first two rows, ASI and DS3.
				channeltemp = new String [2][2];
				System.arraycopy(channelnew, 0, channeltemp, 0,2);
				pidFilterTablePane.setSource(channeltemp);
			}
			
		}
	
	}

	/**
	 * Loads the values that can change on the device. These are the input type (pushed into the
	 * PID table), the multiplexer state, the input programs and the output info for channel 1,
	 * which also gets this panel as its property listener. Any exception is printed, and the
	 * remaining steps are skipped.
	 */
	public void displayMuxDynamicValue() {

		if (muxInfoBean == null) 
			return;
		
		try{
			int deviceType = getDeviceType() ;
			inputType = muxInfoBean.getInputType();
			((NewPidFilterTablePane)pidFilterTablePane).setInputType(inputType);
			setMultiplexer(muxInfoBean.getMultiplexer());
			
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			muxOutInfo.addPropertyChangeListener(this);
			displayMuxOutInfo(muxOutInfo);
			
			if(deviceType == 1211 || deviceType == 1151 || deviceType == 1152 ||deviceType == 1155||deviceType == 1154 ||deviceType == 1153){
				// Only the low bit of the package length is used: 0 selects 204 and 1 selects 188
				// in setPacketSize.
				setPacketSize(muxOutInfo.getPackageLength() & 0x1);
			}
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
	
	}

	/**
	 * Linear search that returns the first entry whose channel equals outChannel. Returns null for
	 * a null vector or when nothing matches.
	 */
	private MuxOutInfo getMuxOutInfoBy(Vector<MuxOutInfo> muxOutInfos, int outChannel) {
		if(muxOutInfos == null) { 
			return null;
		}
	
		for (@SuppressWarnings("rawtypes") Enumeration e = muxOutInfos.elements(); e.hasMoreElements();) {
			MuxOutInfo muxOutInfo = (MuxOutInfo)e.nextElement();
			if (outChannel == muxOutInfo.getChannel())
				return muxOutInfo;
		}
		
		return null;
	}

	/**
	 * Builds the input tree channel nodes, two for device types 1201 and 1211 and one otherwise,
	 * then picks the rows of channel_sourcetype that feed the PID filter sources. Device type 0
	 * gets a fixed single ASI row instead.
	 */
	private void displayMuxStaticValue() {

		if (muxInfoBean == null) 
			return;
		
		try{
			int deviceType = getDeviceType();

			String [][]  sources = null;
			if (deviceType != 0 ){

				if( deviceType == 1201 || deviceType == 1211 ){
					buildInTreeNodeBy(2);
				}else{
					buildInTreeNodeBy(1);
				}
				
				int tempsource =  muxInfoBean.getInputSource();
				// Source 1 takes row 0. Sources 3 and 0 take row 0 or row 1 depending on the
				// device type, the same split setInProgramInfos uses to choose channelNodes[0] or
				// [1]. Any other source takes rows 0 and 1, because sources.length is then 2.
				if (tempsource  == 1){ // asi 
					sources = new String [1][1];
					System.arraycopy(channel_sourcetype, 0, sources, 0,sources.length);
				}else 	if (tempsource  == 3){   //ds3
					sources = new String [1][1];
					if(deviceType == 1155){
						System.arraycopy(channel_sourcetype, 0, sources, 0,sources.length);
					}else{
						System.arraycopy(channel_sourcetype, 1, sources, 0,sources.length);
					}
					
				}else 	if (tempsource  == 0){   //tuner
					sources = new String [1][1];
					if(deviceType == 1152 || deviceType == 1154 || deviceType == 1153 ){
						System.arraycopy(channel_sourcetype, 0, sources, 0,sources.length);
					}else{
						System.arraycopy(channel_sourcetype, 1, sources, 0,sources.length);
					}
					
				}else {
					sources = new String [2][2];
					System.arraycopy(channel_sourcetype, 0, sources, 0,sources.length);
				}
				
				

			}else{
				buildInTreeNodeBy(1);
				sources = new  String[][]{ {"1","ASI" } };
			}
			
			pidFilterTablePane.setSource(sources);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	
	}

	/**
	 * Stacks four sections vertically: input/multiplexer controls, output options, the program
	 * trees with the PID table, and the bottom buttons. initRendererBean runs last because it
	 * needs the trees created by buildTSInfoPane.
	 */
	protected void buildUI() {

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		
		JPanel sourcePane = buildTunerTopPane();
		
		JPanel buildMuxOutValuePane = buildMuxOutValuePane();
		
		JPanel buildTSInfoPane = buildTSInfoPane();
		JPanel MuxBottomPane = buildBottomPane();
		
		add(sourcePane);
		add(buildMuxOutValuePane);
		add(buildTSInfoPane);
		add(MuxBottomPane);
		
		initRendererBean();
	}

	@Override
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(255,322));
		c.gridwidth = 5;
		c.gridx = 0; c.gridy = 0;
		pane.add(jspTSInPane,c);
		
		JPanel optionPane = buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 322));
		c.gridwidth = 1;
		c.gridx = 5; c.gridy = 0;
		pane.add(optionPane , c);

		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(255,322));
		c.gridwidth = 5;
		c.gridx = 6; c.gridy = 0;
		pane.add(outTSPane,c);
		
		pidFilterTablePane  = buildPidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(300,322));

		c.gridwidth = 6;
		c.gridx = 11; c.gridy = 0;
		pane.add(pidFilterTablePane,c);

		return pane;
	}

	/**
	 * Apply, Refresh and Edit Program get their listeners later, in initListener. Edit SI is wired
	 * here through EventDelegate by the method name "handleEditSiEvent", so renaming that method
	 * would break the button.
	 */
	protected JPanel buildBottomPane() {
		JPanel pane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);
		
		jbEditProgram = new JButton(languageSet.getLanProperty("Edit Program"));
		jbEditProgram.setActionCommand("Edit");
		// Starts disabled. changeEditProgramButtonStatus turns it on and off later.
		jbEditProgram.setEnabled(false);
		pane.add(jbEditProgram);
		
		jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
		pane.add(jbEditSi);

		return pane;
	}
	
	@SuppressWarnings("unchecked")
	private JPanel buildInputInfoPane() {
		
		int inputSource = muxInfoBean.getInputSource();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
		jlMultiplexer.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0; c.gridy = 0;
		pane.add(jlMultiplexer, c);

		jcbMultiplexer = new JComboBox();
		if (inputSource == 4 || inputSource == 6) { // asi mux;tuner mux
			jcbMultiplexer.addItem("Enabled");
		} else {
			jcbMultiplexer.addItem("Enabled");
			jcbMultiplexer.addItem("Disabled");
		}
		jcbMultiplexer.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(jcbMultiplexer, c);
		
		btnApply = new JButton(languageSet.getLanProperty("Apply"));
		btnApply.setSize(80, 20);
		btnApply.setActionCommand("btnApply");
		c.gridx = 2; 
		pane.add(btnApply , c);
		
		return pane;
	}

	private JPanel buildTunerTopPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
	
		JPanel inputPane = buildInputInfoPane();
		c.gridx = 0; c.gridy = 0;
		pane.add(inputPane, c);
		return pane;
	}
	
	@SuppressWarnings("unchecked")
	private JPanel buildMuxOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
		jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
		jcbInsertNIT.setSelected(true);
		c.gridwidth =1;
		c.gridx = 0; c.gridy = 0;
		pane.add(jcbInsertNIT, c);
		
		jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
		jcbInsertSDT.setPreferredSize(new Dimension(105,20));
		jcbInsertSDT.setSelected(true);
		c.gridwidth =1;
		c.gridx = 1; 
		pane.add(jcbInsertSDT, c);
		
		jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
		jcbInsertBAT.setPreferredSize(new Dimension(105, 20));
		jcbInsertBAT.setSelected(true);
		c.gridwidth =1;
		c.gridx = 2;
		pane.add(jcbInsertBAT, c);
		
		jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 3; 
		pane.add(jcbDelCa, c);
		
		JLabel jlOutValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bit Rate") + "(Kbps)", JLabel.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx =4;
		pane.add(jlOutValidBitRate, c);

		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(105, 20));
		jtfOutValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfOutValidBitRate.setEditable(false);
		c.gridwidth = 1;
		c.gridx = 5;
		pane.add(jtfOutValidBitRate, c);
		
		JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0; c.gridy = 1;
		pane.add(jlTsId, c);

		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setPreferredSize(new Dimension(105, 20));
		jnfTsId.setToolTipText("0 ~ 65535");
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jnfTsId, c);
		

		JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Length"), JLabel.LEFT);
		c.gridwidth = 1;
		c.gridx = 2; 
		pane.add(jlPackageLength, c);
		
		// Index 0 is 188 and index 1 is 204. getPackageLength and setPacketSize both rely on this
		// order.
		jcbPackageLength = new JComboBox();
		jcbPackageLength.addItem("188");
		jcbPackageLength.addItem("204");
		jcbPackageLength.setSelectedItem("188");
		jcbPackageLength.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3; 
		pane.add(jcbPackageLength, c);
		
		JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Max Bit Rate") + "(Kbps)");
		jlOutBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 4; 
		pane.add(jlOutBitRate, c);
		
		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(105, 20));
		jtfOutBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfOutBitRate.setEditable(false);
		c.gridwidth = 2;
		c.gridx = 5;
		pane.add(jtfOutBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		
		return pane;
	}

	/**
	 * Factory for the PID table. displayMuxDynamicValue casts its result to NewPidFilterTablePane,
	 * so an override must keep that type.
	 */
	protected PidFilterTableInfoPane buildPidFilterTablePane() {
		return new NewPidFilterTablePane();
	}

	/**
	 * Hands the bean to both tree renderers when they are ProgramTreeCellRenderer instances, so
	 * the renderers can consult it while drawing nodes.
	 */
	protected void initRendererBean() {
		
		TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
		if (tsInrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer)tsInrenderer;
			programRenderer.setBean(muxInfoBean);
		}
		
		TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
		if (tsOutrenderer instanceof ProgramTreeCellRenderer) {
			ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer)tsOutrenderer;
			programRenderer.setBean(muxInfoBean);
		}

	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == btnApply) {
			muxProgramListener.applyMultiplexer();
		} else if (o == jbApply) {
			muxProgramListener.applyMuxAction(0);
		} else if (o == jbRefresh) {
			muxProgramListener.refreshProgramAction();
		} else if (o == jbEditProgram) {
			muxProgramListener.editProgramAction();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {		
		Object o = e.getSource();
		if (o == jcbMultiplexer) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				int multiplexer = getMultiplexer();
				muxSwitchStateChange(multiplexer);
			}
		} else if (o == jcbDelCa) {

			muxProgramListener.caItemChange();
			
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		if (o == null || propertyName == null) {
		} else {
			
			if (o instanceof TM3000PlusMuxInfoBean) {
			
				if ("inputSource".equals(propertyName)) {
					//当input source change，Table Add 相应的信息
					changesource((Integer)newValue) ;
					addMultiplexerItems((Integer)newValue);
				} else if ("multiplexer".equals(propertyName)) {
					setMultiplexer((Integer)newValue);
				} else if ("tsId".equals(propertyName)) {
					setTsId((Integer)newValue);
				} else if ("outputPackageLength".equals(propertyName)) {
					Integer packageLength = (Integer)newValue;
					setPacketSize(packageLength);
				} else if ("inProgramInfos".equals(propertyName)) {
					Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean>)newValue;
					setInProgramInfos(inputProgramInfos);
				} else if ("muxOutInfos".equals(propertyName)) {
					Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>)newValue;
					MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
					displayMuxOutInfo(muxOutInfo);
				}
			} else {
				if ("muxOutputValidBitRate".equals(propertyName)) {
					setOutValidBitRate((Integer) newValue);
				}
			}
		}
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		Object o = e.getSource();
		if (o == tsOutTree) {
			muxProgramListener.outTreeSelectAction();
		}
	}
 
	/**
	 * Opens the SI editor with the input SI models, the output SI for key 1111, the first output
	 * info in the bean's vector, the input type, the current PID sources and the Remove CA state.
	 * A status of 1 on SiEditPane is then treated as confirmation. The edited NIT and BAT sections
	 * are decoded back into the bean, and the output tree is reloaded from the same output info.
	 */
	public void handleEditSiEvent(ActionEvent e) {
		TM3000PlusContentBeanProducer producer = this.muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = (MuxOutInfo)this.muxInfoBean.getMuxOutInfos().elementAt(0);
		SIModel siOut = producer.getSiOut(1111);
		new SiEditPane(AgentsMgrUIFrame2.mainFrame,producer.getSiIns(), siOut, 6,
				(MuxOutInfo)muxOutInfo , inputType ,pidFilterTablePane.getSource (),
				isRemoveCA());
		if(SiEditPane.button_status  == 1) {
			muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
			muxInfoBean.setBatActualTable(producer.decoderBat(siOut.getBatSection()));
			setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());			
		}
	}
	
	/**
	 * totalBitRate is stored before setOutValidBitRate runs, because that method aligns the valid
	 * rate's decimals to the total's text.
	 */
	private void displayMuxOutInfo(MuxOutInfo muxOutInfo) {
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		setTsId(muxOutTableHeaderInfo.getTsId());
	
		totalBitRate = muxOutInfo.getOutTotalBitRate();
		setOutBitRate(muxOutInfo.getOutTotalBitRate());
		int packageLength = muxOutInfo.getPackageLength();
		packageLength &= 0x01;
		setPacketSize(packageLength);
		setInsetBAT(muxOutTableHeaderInfo.getInsertBAT());
		setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		setInsertNIT(muxOutTableHeaderInfo.getInsertNIT());
		setInsertSDT(muxOutTableHeaderInfo.getInsertSDT());
		setDelCa(muxOutInfo.getRemoveCA());
		setOutValidBitRate(muxOutInfo.getOutValidBitRate());
	}


	
	/**
	 * Returns 4369 for Enabled, 4112 for Disabled and -1 when the combo is disabled. These are not
	 * the bean's 0/1 values that setMultiplexer accepts.
	 */
	public int getMultiplexer() {
		if (jcbMultiplexer.isEnabled()) {
			if (jcbMultiplexer.getSelectedItem().equals("Enabled")) {
				return 4369;
			} else {
				return 4112;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * Bean value -1 disables the combo. A bean value of 0 selects Enabled, and any other value
	 * selects Disabled. muxSwitchStateChange then enables or locks the editing controls for the
	 * bean codes 0 and 1.
	 */
	private void setMultiplexer(int multiplexer) {
		if (multiplexer == -1) {
			jcbMultiplexer.setEnabled(false);
		} else {
			switch (multiplexer) {
			case 0: 
				jcbMultiplexer.setSelectedItem("Enabled");
				break;
			default: 
				jcbMultiplexer.setSelectedItem("Disabled");				
			}

			muxSwitchStateChange(multiplexer);
			jcbMultiplexer.setEnabled(true);
		}
	}
	
	/**
	 * Negative input shows as 0. The valid rate's text is padded with zeros or cut so that it has
	 * as many decimals as the total's text. For example, a total of 38012345 gives "38012.345" (3
	 * decimals), so a valid 5000000 ("5000.0") becomes "5000.000". A total of 38000000 gives
	 * "38000.0", so a valid 12345678 ("12345.678") is cut to "12345.6".
	 */
	protected void setOutValidBitRate(int qamValidBitRate) {
		if (qamValidBitRate < 0) {
			qamValidBitRate = 0;
		} 
		validBitRate = getBitRateString(qamValidBitRate);
		String strTotalBitRate = getBitRateString(totalBitRate);
		int length1 = validBitRate.length() - validBitRate.indexOf(".") - 1;
		int length2 = strTotalBitRate.length() - strTotalBitRate.indexOf(".") - 1;
		if (length1  < length2) {
			for (int i = 0; i < length2 - length1; i++) {
				validBitRate += "0"; 
			}
		} else if (length1 > length2) {
			validBitRate = 	validBitRate.substring(0, (validBitRate.indexOf(".") + length2 + 1));
		}
		jtfOutValidBitRate.setText(validBitRate);
	}
	
	/**
	 * -1 leaves the field as it was.
	 */
	protected void setOutBitRate(int outBitRate) {
		if (outBitRate == -1)
			return;

		jtfOutBitRate.setText(getBitRateString(outBitRate));
	}
	
	/**
	 * Converts bits per second to Kbps using double division, so 38000000 becomes "38000.0" with
	 * at least one decimal digit.
	 */
	private String getBitRateString(int bitRate) {
		double kbps = bitRate / 1000.0;
		String text = String.valueOf(kbps);
		return text;
	}
	
	/**
	 * -1 leaves the checkbox unchanged, 0 clears it, 1 selects it, and any other value is ignored.
	 * The BAT, SDT and NIT setters below follow the same rule.
	 */
	private void setDelCa(int delCa) {
		if (delCa == -1){
			return;
		} else if(delCa == 0){
			jcbDelCa.setSelected(false);
		} else if(delCa == 1){
			jcbDelCa.setSelected(true);
		}
	}

	public boolean isInsertBAT() {
		return jcbInsertBAT.isSelected();
	}
	
	private void setInsetBAT(int insertBat) {
		if (insertBat == -1){
			return;
		} else if(insertBat == 0){
			jcbInsertBAT.setSelected(false);
		} else if(insertBat == 1){
			jcbInsertBAT.setSelected(true);
		}
	}
	
	public boolean isInsertSDT() {
		return jcbInsertSDT.isSelected();
	}

	private void setInsertSDT(int insertSdt) {
		if (insertSdt == -1) {
			return;
		} else if (insertSdt == 0) {
			jcbInsertSDT.setSelected(false);
		} else if (insertSdt == 1) {
			jcbInsertSDT.setSelected(true);
		}
	}

	public boolean isInsertNIT() {
		return jcbInsertNIT.isSelected();
	}
	
	private void setInsertNIT(int insertNit) {
		if (insertNit == -1){
			return;
		} else if(insertNit == 0){
			jcbInsertNIT.setSelected(false);
		} else if(insertNit == 1){
			jcbInsertNIT.setSelected(true);
		}
	}

	/**
	 * Returns -1 when the combo is disabled, which muxSwitchStateChange does whenever multiplexing
	 * is off.
	 */
	public int getPackageLength() { // 0 204; 1 188
		if (jcbPackageLength.isEnabled()) {
			int index = jcbPackageLength.getSelectedIndex();
			if (index == 1) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}
	
	/**
	 * The inverse of getPackageLength: 0 selects 204, any other value selects 188, and -1 disables
	 * the combo.
	 */
	private void setPacketSize(int packetSize) {
		if (packetSize == -1) {
			jcbPackageLength.setEnabled(false);
		} else {
			switch (packetSize) {
			case 0:
				jcbPackageLength.setSelectedIndex(1);
				break;
			default:
				jcbPackageLength.setSelectedIndex(0);
			}
			jcbPackageLength.setEnabled(true);
		}
	}

	/**
	 * Rebuilds the input tree from scratch. Each program goes under a channel node chosen by its
	 * channel and the device type, matching the split in displayMuxStaticValue. Each program gets
	 * "PN:" and "PMT PID:" children with its original values. Any exception, including a null
	 * vector, is printed and skips updateInTreeUi.
	 */
	protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		// 设定输入的节目
		int deviceType = getDeviceType();
		
		logger.info("set 3000TM plus input programInfos");
		clearTsInTree();
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
		try {
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int channel = inProgramInfo.getChannel();

				DefaultMutableTreeNode snNode = null ;
				
				// Channel 1 always uses node 0. Channel 0 uses node 0 only on devices 1152, 1153
				// and 1154. Channel 3 uses node 0 only on device 1155.
				switch(channel)
				{
				case 0 :	
					if(deviceType == 1152||deviceType == 1154 || deviceType == 1153){
						snNode = tsInTreeModel.addInProgramNode( channelNodes[0], inProgramInfo);
					}else{
						snNode = tsInTreeModel.addInProgramNode( channelNodes[1], inProgramInfo);
					}
					
					break;
				case 1:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[0], inProgramInfo);
					break;
				case 3:
					if(deviceType == 1155){
						snNode = tsInTreeModel.addInProgramNode(channelNodes[0], inProgramInfo);
					}else{
						snNode = tsInTreeModel.addInProgramNode(channelNodes[1], inProgramInfo);
					}
					
					break;			
				}
				
				int oldPn = inProgramInfo.getOld_programNumber();
				int oldPmtPid = inProgramInfo.getOld_pmt_pid();
				tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
				tsInTreeModel.addInProgramNode(snNode, "PMT PID:" + oldPmtPid);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		updateInTreeUi();
	}

	@Override
	protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		pidFilterTablePane.clearSelection();
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * Adds one output program under its channel node, creating that node at the end if no child of
	 * the root has the same name. The name comes from TM3000PlusChannelPNMapping using the channel
	 * and the bean's input type. The program node gets a "PN:" child with the new program number.
	 * The last child of each channel node is then scrolled into view. Every path returns 1.
	 */
	protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode ,
			ProgramListBean outProgramInfo) {

		TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree.getModel();

		try {
			
			boolean addChannelNode = true;

			int channel = outProgramInfo.getChannel();
			int newPn = outProgramInfo.getNew_programNumber();

			String channelNodeName = TM3000PlusChannelPNMapping.getInstance()
					.getChannelName(channel, muxInfoBean.getInputType());


			for (int i = 0; i < outRootNode.getChildCount(); i++) {

				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(i);

				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					// After a match, &= false keeps the flag false for the rest of the loop, so
					// the node is created only when no child matches.
					addChannelNode &= false ;
				}else{
					addChannelNode &= true;  
				}
			}
			//不存在
			if(addChannelNode){
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
						channelNodeName);
				
				tsOutTreeModel.insertNodeInto(channelNode,
						outRootNode, outRootNode.getChildCount());
			}
			
			tsOutTreeModel.reload();
			for (int i = 0; i < outRootNode.getChildCount(); i++) {

				DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(i);
				
				if (channelNodeName.equals(outChannelNode.getUserObject())) {
					DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(
							outProgramInfo);
				
					tsOutTreeModel.insertNodeInto(serviceNameNode,
							outChannelNode, outChannelNode.getChildCount());
					DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode( "PN:"+newPn);
					
					serviceNameNode.add(pnNode);
					
				}
				int childCount = outChannelNode.getChildCount();
				TreePath path = new TreePath(tsOutTreeModel
						.getPathToRoot(outChannelNode.getChildAt(childCount
								- 1)));
				tsOutTree.scrollPathToVisible(path);
			}

			return 1;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return 1;
	}

	public void changeEditProgramButtonStatus(boolean b) {
		jbEditProgram.setEnabled(b);
	}

	/**
	 * Replaces the combo items: only "Enabled" for input sources 4 and 6, otherwise "Enabled" and
	 * "Disabled".
	 */
	@SuppressWarnings("unchecked")
	private void addMultiplexerItems(int inputSource) {
		jcbMultiplexer.removeAllItems();

		if (inputSource == 4 || inputSource == 6) {
			jcbMultiplexer.addItem("Enabled");
		} else {
			jcbMultiplexer.addItem("Enabled");
			jcbMultiplexer.addItem("Disabled");
		}
	}
	
	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * Depends on setMuxOutChnProgramInfo having run first.
	 */
	public Vector<ProgramListBean>  getOutProgramInfos() {
		return muxOutChnProgramInfo.getOutProgramInfos();
	}

	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}

	public int getInputSourceFromBean() {
		return muxInfoBean.getInputSource();
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	public ProgramChooseInfoIF getProgramChooseIF() {
		return muxInfoBean.getProgramChooseIF();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return muxOutChnProgramInfo.getFilterPids();
	}


	/**
	 * Accepts both the combo's codes (4112 off, 4369 on) and the bean's codes (1 off, 0 on). "Off"
	 * disables the program, SI, table-option and packet-length controls and the PID table buttons.
	 * "On" re-enables them. Any other value leaves every control unchanged.
	 */
	private void muxSwitchStateChange(int multiplex) {
		if (multiplex == 4112 || multiplex == 1 ) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbApply.setEnabled(false);
			jbEditSi.setEnabled(false);
			jcbInsertNIT.setEnabled(false);
			jcbInsertSDT.setEnabled(false);
			jcbInsertBAT.setEnabled(false);

			jcbDelCa.setEnabled(false);

			jcbPackageLength.setEnabled(false);
			pidFilterTablePane.buttonStateChange(false, false);
			
		} else if (multiplex == 4369 || multiplex == 0) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbApply.setEnabled(true);
			jbEditSi.setEnabled(true);
			jcbInsertNIT.setEnabled(true);
			jcbInsertSDT.setEnabled(true);
			jcbInsertBAT.setEnabled(true);
			jcbDelCa.setEnabled(true);
			jcbPackageLength.setEnabled(true);
			
			pidFilterTablePane.buttonStateChange(false, true);
		}
	}


	/**
	 * Adds count channel nodes labelled from column 1 of channel_sourcetype. count can be at most
	 * 2, the size of channelNodes, and at most the number of rows in channel_sourcetype.
	 */
	protected void buildInTreeNodeBy(int count) {
		TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();

		for (int i = 0; i <count; i++) {

			channelNodes[i] = tsInTreeModel .addInChannelNode( channel_sourcetype[i][1]);
		}

	}
	
	/**
	 * Only for device types 1211, 1151, 1152, 1153, 1154 and 1155: reloads the PID table from the
	 * current output program info after clearing its selection.
	 */
	public  void updateFilterPid2UI( ) {
		if(getDeviceType() == 1211 || getDeviceType() == 1151 ||getDeviceType() == 1152 ||getDeviceType() == 1155||getDeviceType() == 1154 ||
				getDeviceType() == 1153){
			pidFilterTablePane.clearSelection();
			pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		
	}

	/**
	 * Returns the same handler as getMuxProgramListener.
	 */
	public MuxInfo4PlusHandle getMuxApply() {
		return muxProgramListener;
	}

	public int getInputType() {
		return inputType;
	}
	public MuxInfo4PlusHandle getMuxProgramListener() {
		return muxProgramListener;
	}

	public int getTotalBitRate() {
		return totalBitRate;
	}

	public TM3000PlusTunerInputInfoPane getTunerInputInfoPane() {
		return tunerInputInfoPane;
	}

	public String getValidBitRate() {
		return validBitRate;
	}
	
	/**
	 * flag drives the editing controls and PID table buttons, and flagbtn drives only the
	 * multiplexer Apply button. Unlike muxSwitchStateChange, this leaves the packet-length combo
	 * untouched.
	 */
	public void showDisablePane(boolean flag ,boolean flagbtn){
		
		jbAdd.setEnabled(flag);
		jbRemove.setEnabled(flag);
		jbApply.setEnabled(flag);
		jbEditSi.setEnabled(flag);
		btnApply.setEnabled(flagbtn);
		jcbInsertNIT.setEnabled(flag);
		jcbInsertSDT.setEnabled(flag);
		jcbInsertBAT.setEnabled(flag);
		jcbDelCa.setEnabled(flag);
		pidFilterTablePane.buttonStateChange(false, flag);
		
		
	}
	public TM3000PlusDs3InputInfoPane getDs3InputInfoPane() {
		return ds3InputInfoPane;
	}
	
}
