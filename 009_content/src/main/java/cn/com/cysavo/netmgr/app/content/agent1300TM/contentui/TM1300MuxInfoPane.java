/*
 * Swing pane for multiplexer settings. It holds an input-source and multiplexer selector, a tuner
 * input sub-pane, an input program tree, an output program tree and a PID filter table, all fed
 * from one TM1300MuxInfoBean. The bean constructor needs this order: build the components,
 * register with the bean, attach listeners, then show the bean's values. After that, bean property
 * changes arrive in propertyChange and go through display methods that move the work onto the
 * Swing event thread. Button and combo events are mostly handed to a MuxOutInfoHandle, which also
 * reads the current settings back through the public getters.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300ChannelMapping;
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

/** 
 * TM1300复用信息界面
*/
public class TM1300MuxInfoPane extends MuxInfoPane {

	private static final long serialVersionUID = 1L;
    /**
     * Input-tree channel nodes, filled by displayValues: index 0 is the ASI node and index 1 is
     * the Tuner node. Index 1 stays null when the input type has no tuner.
     */
    private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
    /**
     * Only the second entry of each pair is read here, as the label for the matching channel node.
     */
    private String[][] channelNodesStr = {{"0", "ASI"}, {"1", "Tuner"}};
    /**
     * Created in initListener. It is null until then, so events that reach actionPerformed or
     * itemStateChanged need it to exist first.
     */
    private MuxOutInfoHandle muxOutInfoHandle;
    private TM1300MuxInfoBean muxInfoBean = null;
    private TM1300TunerInputInfoPane inputInfoPane;
    private JComboBox jcbInputSource;
    private JComboBox jcbMultiplexer;
    private JButton jbInputSubmit;
    private JButton jbInputRefresh;
    /**
     * Pairs of source code and label handed to the PID filter table and the SI editor. "1" is ASI
     * and "0" is Tuner, the same codes getInputSource returns.
     */
    private String[][] sources;

    /**
     * Builds no components and leaves muxInfoBean null; the display and event methods use fields
     * that only the bean constructor sets up.
     */
    public TM1300MuxInfoPane() {}

    /**
     * The bean must be stored before buildUI, because the tuner sub-pane and the tree renderers
     * are given it there. initListener runs before displayValues, so the selections that
     * displayValues makes fire itemStateChanged, and those events need muxOutInfoHandle to exist.
     */
    public TM1300MuxInfoPane(TM1300MuxInfoBean muxInfoBean) {
        this.muxInfoBean = muxInfoBean;
        buildUI();
        muxInfoBean.setUI(this);
        initListener();
        displayValues();
    }
 
    private void initListener() {
    	/*设定更新当前界面的MuxInfoBean*/
        muxInfoBean.addPropertyChangeListener(this);
        jcbInputSource.addItemListener(this);
        jcbMultiplexer.addItemListener(this);
        jbInputSubmit.addActionListener(this);
        jbInputRefresh.addActionListener(this);
        // Only input type 6, the DTMB type in setTunerInputInfo, has the tuner sub-pane wire up
        // its own listeners.
        int inputType = getInputType();
        switch(inputType) {
            default:
            	break;
            case 6:
            	inputInfoPane.initListener();
                break;
        }
        /*inputInfoPane的Apply按钮事件*/
        inputInfoPane.getApply().addActionListener(this);
        inputInfoPane.getRefresh().addActionListener(this);
        /*add按钮的事件处理*/
        AddProgramInfo addProgramListener = new AddProgram4Mux(this);
        jbAdd.addActionListener(addProgramListener);
        tsInTree.addMouseListener(addProgramListener);
        RemoveProgramInfo removeProgramListener = new RemoveProgram4Mux(this);
        jbRemove.addActionListener(removeProgramListener);
        // Made after every listener above is attached but before displayValues runs, so item
        // events caused by the first display can be handed to it.
        muxOutInfoHandle = new MuxOutInfoHandle(this);
        /*Remove CA*/
        jcbDelCa.addItemListener(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
        jbEditProgram.addActionListener(this);
    }
    /**
     * 显示依据MuxInfoBean的数据界面
     */
    private void displayValues() {
    	/*获取输入类型*/
        int inputType = getInputType();
        TsInTreeModel tsInTreeModel = (TsInTreeModel)tsInTree.getModel();
        channelNodes[0] = tsInTreeModel.addInChannelNode(channelNodesStr[0][1]);
        switch (inputType){
            case 1:
            case 2:
            case 3:
            case 6:
            case 101:
            case 65541:
            	channelNodes[1] = tsInTreeModel.addInChannelNode(channelNodesStr[1][1]);
                /*设定数据源*/
                sources = new String[][]{{String.valueOf(1), "ASI"}, {String.valueOf(0), "Tuner"}};
                break;            
            default:
            	sources = new String[][]{{String.valueOf(1), "ASI"}};
            	break;
        }
        /*设定数据源*/        
        pidFilterTablePane.setSource(sources);
        inputInfoPane.setInputType(inputType);
        displayInputSource(muxInfoBean.getInputSource());
        displayMultiplexer(muxInfoBean.getMultiplexer());
        displayInProgramInfos(muxInfoBean.getInProgramInfos());
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
        displayMuxOutInfos(muxOutInfos);
    }
    /**
     * 创建界面
     */
    protected void buildUI() {
        this.setLayout(new BorderLayout());
        JPanel centerPane = buildCenterPane();
        JPanel buttonPane = buildButtonPane();
        this.add(centerPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        initRendererBean();
    }
    /**
     * 创建主要的界面
     */
    private JPanel buildCenterPane(){
    	// Two rows in one column: the input and tuner area at row 0 and the multiplexing area at
    	// row 1.
    	JPanel pane = new JPanel();
    	pane.setLayout(new GridBagLayout());
    	GridBagConstraints c = new GridBagConstraints();
    	c.insets = new Insets(5, 5, 5, 5);
    	
    	JPanel topPane = buildTunerTopPane();
    	c.gridwidth = 1;
    	c.gridx = 0;
    	c.gridy = 0;
    	pane.add(topPane, c);
    	
    	JPanel muxPane = buildMuxPane();
    	c.gridy = 1;
    	pane.add(muxPane, c);
    	return pane;
    }
    /**
     * 创建muxpane
     */
    private JPanel buildMuxPane(){
    	// Table options go on top, and the tree, option and PID table row sits in the center.
    	JPanel pane = new JPanel();
    	pane.setLayout(new BorderLayout());
    	
    	JPanel topPane = buildTopPane();
    	JPanel tsInfoPane = buildTSInfoPane();
    	
    	pane.add(topPane, BorderLayout.NORTH);
    	pane.add(tsInfoPane, BorderLayout.CENTER);
    	return pane;
    }
    /**
     * 创建输入源和Tuner信息的上部窗格
     */
    private JPanel buildTunerTopPane(){
    	// Input selectors at column 0 and the tuner sub-pane at column 1.
    	JPanel pane = new JPanel();
    	pane.setLayout(new GridBagLayout());
    	GridBagConstraints c = new GridBagConstraints();
    	c.insets = new Insets(5, 5, 5, 5);
    	c.fill = GridBagConstraints.BOTH;
    	
    	/*InputPane相关*/
    	JPanel inputPane = buildInputInfoUI();
    	c.gridwidth = 1;
    	c.gridx = 0;
    	c.gridy = 0;
    	pane.add(inputPane, c);
    	// The sub-pane is made with the bean, so muxInfoBean must already be set when buildUI
    	// runs.
    	inputInfoPane = new TM1300TunerInputInfoPane(muxInfoBean);
    	c.gridx = 1;
    	pane.add(inputInfoPane, c);

    	return pane;
    }

    /**
     * 创建TS详细信息窗格中的上半部分设置内容的窗格
     *
     * @return JPanel
     */
    protected JPanel buildTopPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"),SwingConstants.LEFT);
        jlTsId.setPreferredSize(new Dimension(50, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlTsId, c);
        // A TS ID is 16 bits, so the field takes 0 to 65535.
        jnfTsId = new JNumberField(5, 0, 65535);
        jnfTsId.setToolTipText("0 ~ 65535");// ts id范围
        jnfTsId.setPreferredSize(new Dimension(110, 20));
        c.gridx = 1;
        c.gridy = 0;
        pane.add(jnfTsId, c);
        jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
        jcbDelCa.setPreferredSize(new Dimension(105, 20));
        c.gridx = 2;
        c.gridy = 0;
        pane.add(jcbDelCa, c);
        jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
        jcbInsertBAT.setPreferredSize(new Dimension(105, 20));
        c.gridx = 3;
        c.gridy = 0;
        pane.add(jcbInsertBAT, c);
        jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
        // NIT and SDT start checked and BAT unchecked. setMuxOutInfos later replaces these unless
        // the bean reports -1.
        jcbInsertNIT.setSelected(true);
        jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
        c.gridx = 4;
        c.gridy = 0;
        pane.add(jcbInsertNIT, c);
        jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
        jcbInsertSDT.setSelected(true);
        jcbInsertSDT.setPreferredSize(new Dimension(105, 20));
        c.gridx = 5;
        c.gridy = 0;
        pane.add(jcbInsertSDT, c);
        return pane;
    }

    /**
     * 创建TS详细信息窗格中的下半部分输出码流信息的窗格
     *
     * @return JPanel
     */
    @Override
    protected JPanel buildTSInfoPane() {
        // All on one grid row: input tree in columns 0-3, option buttons in column 4, output tree
        // in columns 5-8, PID table in columns 9-13.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        JScrollPane jspTSInPane = buildTsInPane();
        jspTSInPane.setPreferredSize(new Dimension(250, 280));
        c.gridwidth = 4;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jspTSInPane, c);
        JPanel optionPane = buildOptionPane();
        optionPane.setPreferredSize(new Dimension(60, 280));
        c.gridwidth = 1;
        c.gridx = 4;
        c.gridy = 0;
        pane.add(optionPane, c);
        JScrollPane outTSPane = buildTsOutPane();
        outTSPane.setPreferredSize(new Dimension(250, 280));
        c.gridwidth = 4;
        c.gridx = 5;
        c.gridy = 0;
        pane.add(outTSPane, c);
        // This assignment is the one displayValues, setMuxOutChnProgramInfo and updateFilterPid2UI
        // use later.
        pidFilterTablePane = buildPidFilterTablePane();
        pidFilterTablePane.setPreferredSize(new Dimension(300, 280));
        c.gridwidth = 5;
        c.gridx = 9;
        c.gridy = 0;
        pane.add(pidFilterTablePane, c);
        return pane;
    }

    /**
     * Overridable factory for the PID filter table that buildTSInfoPane adds to the layout.
     */
    protected PidFilterTableInfoPane buildPidFilterTablePane() {
        return new PidFilterTablePane();
    }
    
	private JPanel buildInputInfoUI() {
	    // Source selectors in row 0 and their Apply and Refresh buttons in row 1, inside a titled
	    // border with an empty title.
	    JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());
	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(5, 5, 5, 5);
	    c.fill = GridBagConstraints.BOTH;
	    JPanel agentTMInputSourceInfoUi = buildInputSourceInfoUI();
	    c.gridwidth = 2;
	    c.gridx = 0;
	    c.gridy = 0;
	    pane.add(agentTMInputSourceInfoUi, c);
	    JPanel inputButtonInfoUi = buildInputButtonInfoUI();
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(inputButtonInfoUi, c);
	    pane.setBorder(BorderFactory.createTitledBorder(""));
	    return pane;
	}
	/**
	 * 建立输入源相关的UI
	 * @return
	 */
	private JPanel buildInputSourceInfoUI() {
	    JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());
	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(5, 5, 5, 5);
	    c.fill = GridBagConstraints.BOTH;
	    JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Source"),SwingConstants.LEFT);
	    jlInputSource.setPreferredSize(new Dimension(80, 20));
	    c.gridwidth = 2;
	    c.gridx = 0;
	    c.gridy = 0;
	    pane.add(jlInputSource, c);
	    // These item texts are compared word for word in getInputSource, setInputSource and
	    // setMultiplexer. Renaming one means changing every one of those comparisons.
	    jcbInputSource = new JComboBox();
	    jcbInputSource.setPreferredSize(new Dimension(180, 20));
	        jcbInputSource.addItem("ASI Input");
	        jcbInputSource.addItem("Tuner Input");
	        jcbInputSource.addItem("ASI Input+Tuner Input");
	    c.gridx = 2;
	    pane.add(jcbInputSource, c);
	    JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"),SwingConstants.LEFT);
	    jlMultiplexer.setPreferredSize(new Dimension(80, 20));
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlMultiplexer, c);
	    jcbMultiplexer = new JComboBox();
	    jcbMultiplexer.setPreferredSize(new Dimension(180, 20));
	    jcbMultiplexer.addItem("Enabled");
	    jcbMultiplexer.addItem("Disabled");
	    // Starts as Enabled until setMultiplexer applies the bean's value.
	    jcbMultiplexer.setSelectedItem("Enabled");
	    c.gridx = 2;
	    pane.add(jcbMultiplexer, c);
	    return pane;
	}
	/**
	 * 建立输入区域按钮UI
	 * @return
	 */
	private JPanel buildInputButtonInfoUI() {
	    JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());
	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(5, 5, 5, 5);
	    c.fill = GridBagConstraints.BOTH;
	    jbInputSubmit = new JButton(languageSet.getLanProperty("Apply"));
	    // Action commands are set, but actionPerformed tells buttons apart by object identity, not
	    // by command.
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

    /**
     * Gives the bean to each tree renderer so it can draw nodes from the bean's data. A renderer
     * of any other type is left alone.
     */
    protected void initRendererBean() {
        TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
        if(tsInrenderer instanceof ProgramTreeCellRenderer) {
            ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer)tsInrenderer;
            programRenderer.setBean(muxInfoBean);
        }

        TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
        if(tsOutrenderer instanceof ProgramTreeCellRenderer) {
            ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer)tsOutrenderer;
            programRenderer.setBean(muxInfoBean);
        }
    }
    /**
     * 有事件按钮触发时
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch goes by event source. Buttons from the tuner sub-pane are looked up on each
        // call, so whatever getApply and getRefresh return at that moment is matched.
        Object source = e.getSource();
        if(source == jbApply){
        	muxOutInfoHandle.muxAction(1);
        }else if(source == jbRefresh) {
        	muxOutInfoHandle.refreshAction();
        }else if(source == jbLoad) {
        	// Load and save go through the backup manager singleton, with this pane and the bean's
        	// producer.
        	BackupMgr4Tm1300.getInstance().loadFile(this, muxInfoBean.getProducer());
        }else if(source == jbSave) {
        	BackupMgr4Tm1300.getInstance().saveFile(this, muxInfoBean.getProducer());
        }else if(source == jbEditProgram) {
        	muxOutInfoHandle.editProgramAction();
        } else if (inputInfoPane.getApply() == source) {
        	muxOutInfoHandle.applyTunerInfo(1);
        }else if (inputInfoPane.getRefresh() == source) {
        	muxOutInfoHandle.refreshTunerInputInfo();
        }else if (jbInputSubmit == source) {
            muxOutInfoHandle.applyInputInfo(1);
        }else if (jbInputRefresh == source) {
            muxOutInfoHandle.refreshInputInfo();
        }
    }
    /**
     * 下拉菜单触发时
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();
        int stateChange = e.getStateChange();
        // A selection change fires a DESELECTED event for the old item and a SELECTED event for
        // the new one, so only SELECTED is handled to avoid running twice.
        if(source == jcbInputSource) {
            if(stateChange == ItemEvent.SELECTED) {
                if (getInputSource() == 0) {//tuner_input
                	/* show tuner */
                	setWhichTunerPaneVisible(getDeviceType());
                	jcbMultiplexer.setEnabled(true);
                } else if (getInputSource() == 4) {//tuner_asi_input，此时必须为enable
                	/* show tuner */
                	setWhichTunerPaneVisible(getDeviceType());
                	jcbMultiplexer.setSelectedItem("Enabled");
                	jcbMultiplexer.setEnabled(false);
                } else {//ASI_Input
                	// ASI alone: for device type 1801 the tuner UI shows its not-present state.
                	setTunerInfoEditable(getDeviceType());
                	jcbMultiplexer.setEnabled(true);
                }
            }
        } else if(source == jcbMultiplexer) {
            if(stateChange == ItemEvent.SELECTED) {
            	muxOutInfoHandle.muxItemChanged();
            }
        } else if(source == jcbDelCa) {//Remove CA
        	// Responds to both checking and unchecking the box.
        	muxOutInfoHandle.caItemChange();
        }
    }
    /**
     * MuxInfoBean发生改变时
     */
    @Override
	public void propertyChange(PropertyChangeEvent e) {
    	Object o = e.getSource();
        String propertyName = e.getPropertyName();
        Object newValue = e.getNewValue();
        // Only events from a TM1300MuxInfoBean are handled. The new value is cast with no check to
        // the type each property name implies. inputSource and multiplexer must carry a non-null
        // Integer, because it is unboxed into an int parameter.
        if (o != null && propertyName != null && o instanceof TM1300MuxInfoBean) {
            if ("inProgramInfos".equals(propertyName)) {
                Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>)newValue;
                displayInProgramInfos(inProgramInfos);
            } else if ("muxOutInfos".equals(propertyName)) {
                Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>)newValue;
                displayMuxOutInfos(muxOutInfos);
            } else if("tunerInputInfo".equals(propertyName)){
            	TunerInputInfo tunerInputInfo = (TunerInputInfo)newValue;
            	displayTunerInputInfo(tunerInputInfo);
            } else if("inputSource".equals(propertyName)){
            	Integer inputSource = (Integer)newValue;
            	displayInputSource(inputSource);
            } else if("multiplexer".equals(propertyName)){
            	Integer multiplexer = (Integer)newValue;
            	displayMultiplexer(multiplexer);
            }
        }
	}
    
    /*****************
     * Edit Program   
     ****************/
    /*在能复合的机器上可以启动Si编辑器*/
    public void handleEditSiEvent(ActionEvent e) {
    	// The SI editor works on the first output only and gets the producer's input SI and that
    	// output channel's SI.
    	TM1300ContentBeanProducer producer = muxInfoBean.getProducer();
		MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
		SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());
		/*打开SiEdit窗口*/
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 3, muxOutInfo, sources, isRemoveCA());//管理平台复合的SiEditor增加可去除CA选项
		/*设置保存修改信息*/
		if (SiEditPane.button_status == 1) {// 保存修改
		    muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
		    setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		}
    }
    
    /********************
     * 各种显示函数，保证运行在EventDispatchThread中
     *******************/
    /**
     * 显示Input Source
     * @param inputSource
     */
    private void displayInputSource(final int inputSource) {
        // Off the event thread, it posts a Runnable that calls back into this same method. That
        // call finds itself on the event thread and runs the setter inside this try, so its
        // exceptions are printed in both cases.
        try {
            if(SwingUtilities.isEventDispatchThread()) {
                setInputSource(inputSource);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayInputSource(inputSource);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same event-thread handoff as displayInputSource, for the multiplexer value.
     */
    private void displayMultiplexer(final int multiplexer) {
        try {
            if(SwingUtilities.isEventDispatchThread()) {
                setMultiplexer(multiplexer);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayMultiplexer(multiplexer);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 显示Tuner输入信息
     * @param tunerInputInfo
     */
    private void displayTunerInputInfo(final TunerInputInfo tunerInputInfo) {
    	// Same event-thread handoff, for tuner parameters. It is also called from
    	// setWhichTunerPaneVisible.
    	try {
	    	if(SwingUtilities.isEventDispatchThread()) {
	    		setTunerInputInfo(tunerInputInfo);
	    	} else {
	    		Runnable runnable = new Runnable() {
		    		public void run() {
		    			displayTunerInputInfo(tunerInputInfo);
		    		}
	    		};
	    		SwingUtilities.invokeLater(runnable);
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * 显示ProgramList信息
     * @param inProgramInfos
     */
    private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos) {
    	// Same event-thread handoff, for the input program tree.
    	try {
    		if (SwingUtilities.isEventDispatchThread()) {
    			setInProgramInfos(inProgramInfos);
    		} else {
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
     * Same event-thread handoff, for the output table options and output programs.
     */
    private void displayMuxOutInfos(final Vector<MuxOutInfo> muxOutInfos) {
    	try {
    		if (SwingUtilities.isEventDispatchThread()) {
    			setMuxOutInfos(muxOutInfos);
    		} else {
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
     * 获取输入源，Tuner 0 ASI 1 Tuner_Asi 4
     * @return
     */
    public int getInputSource() {
        // Turns the selected text into a code: "Tuner Input" gives 0, "ASI Input" gives 1, "ASI
        // Input+Tuner Input" gives 4, and any other text gives -1. An empty combo has a null
        // selection, and the equals call on it throws.
        String s = (String)jcbInputSource.getSelectedItem();
        if(s.equals("Tuner Input")) {
            return 0;
        } else if(s.equals("ASI Input")) {
            return 1;
        } else if(s.equals("ASI Input+Tuner Input")) {
            return 4;
        }
        return -1;
    }
    /**
     * 显示输入源类型
     * @param inputSource
     */
    private void setInputSource(int inputSource) {
    	// For input types with a tuner, each known code selects its item and sets the multiplexer
    	// and tuner pane, and an unknown code changes nothing. Example: type 3 with code 4 selects
    	// the combined item, locks the multiplexer at Enabled and reloads the tuner pane for
    	// device 1801. Setting the item also fires itemStateChanged, which repeats the same steps.
    	int inputType = getInputType();
    	switch (inputType) {
    		case 6:
            case 1:
            case 2:
            case 3:   
            case 101:
            case 65541:
		        switch(inputSource) {
		            case 0://tuner_input
		            	jcbInputSource.setSelectedItem("Tuner Input");
		            	jcbMultiplexer.setEnabled(true);
		            	setWhichTunerPaneVisible(getDeviceType());
		        		return;
		            case 1://ASI_Input
		            	jcbInputSource.setSelectedItem("ASI Input");
		            	jcbMultiplexer.setEnabled(true);
		            	setTunerInfoEditable(getDeviceType());
		            	return;
		            case 4://tuner_asi_input
		            	jcbInputSource.setSelectedItem("ASI Input+Tuner Input");
		            	jcbMultiplexer.setSelectedItem("Enabled");
		            	jcbMultiplexer.setEnabled(false);
		            	setWhichTunerPaneVisible(getDeviceType());
		            	return;
		            default:
		            	return;
		        }
    		default:
	    		// Types without a tuner have their combo refilled so it offers only "ASI Input",
	    		// and the tuner UI shows its not-present state.
	    		jcbInputSource.removeAllItems();
	    		jcbInputSource.addItem("ASI Input");
	            inputInfoPane.showTunerUi("no exist");
	    		break;
    	}
    }
    /**
     * 获取复用的数值
     * @return
     */
    public int getMultiplexer() {
        // Returns 0x1111 for Enabled and 0x1010 for Disabled, the same codes buttonStateChangeBy
        // checks. The bean value that setMultiplexer reads uses 0 and 1 instead.
        if (jcbMultiplexer.getSelectedItem().toString().equals("Enabled")) {//enable
            return 0x1111;
        } else {//disable
            return 0x1010;
        }
    }
    
    private void setMultiplexer(int multiplexer) {
        // Only 0 gives Enabled. Any other value gives Disabled and drops a combined input back to
        // ASI, because a disabled multiplexer has no tuner input; for example, 0x1010 goes to the
        // default branch.
        switch(multiplexer) {
            case 0x00://enable
            	jcbMultiplexer.setSelectedItem("Enabled");
                break;
            case 0x01://disable
            	jcbMultiplexer.setSelectedItem("Disabled");
    			if (jcbInputSource.getSelectedItem().equals("ASI Input+Tuner Input")) {//势必导致ASI+Tuner变为ASI，因为disable时没有Tuner输入
    				jcbInputSource.setSelectedItem("ASI Input");
    			}
            	break;
            default://disable
            	jcbMultiplexer.setSelectedItem("Disabled");
    			if (jcbInputSource.getSelectedItem().equals("ASI Input+Tuner Input")) {//势必导致ASI+Tuner变为ASI，因为disable时没有Tuner输入
    				jcbInputSource.setSelectedItem("ASI Input");
    			}
            	break;
        }
    }
    
    /**
     * 根据不同机型调整到不同tunerPane
     * @param deviceType
     */
    private void setWhichTunerPaneVisible(final int deviceType) {
    	// Has an effect only for device type 1801, where the bean's current tuner info is shown
    	// again. Other device types leave the pane as it is.
    	if (deviceType == 1801) {
    		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
    		displayTunerInputInfo(tunerInputInfo);
    	}
    }
    
    /**
     * 根据不同机型设置需要的输入界面
     * @param deviceType
     */
    private void setTunerInfoEditable(final int deviceType) {
    	// Only device type 1801 switches the tuner UI to its not-present state.
    	if (deviceType == 1801) {
    		inputInfoPane.showTunerUi("no exist");
    	}
    }
    
    /**
     * 根据tunerInputInfo设置对应的输入信息界面
     * @param tunerInputInfo
     */
    private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
    	// The input type picks which part of the tuner info is shown. Types 101 and 65541 both
    	// show the S2 info, type 0 hides the tuner UI, and any other type changes nothing.
    	int inputType = getInputType();
    	switch(inputType) {
    		case 0:
    			inputInfoPane.showTunerUi("no exist");
    			break;
    		case 1://Tuner_S
	            TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
	            inputInfoPane.displayTunerSValues(tunerSInputInfo);
	            break;
	        case 2://Tuner_C
	            TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
	            inputInfoPane.displayTunerCValues(tunerCInputInfo);
	            break;
	        case 3://Tuner_T
	        	TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();  
	        	inputInfoPane.displayTunerTValues(tunerTInputInfo);
	        	break;
	        case 6://Tuner_DTMB
	        	TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo();
	        	inputInfoPane.displayTunerDTMBValues(tunerDTMBInputInfo);
	        	break;
	        case 101:
	        	TunerS2SamsungInputInfo tunerSNewInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();  
	        	inputInfoPane.displayTunerS2SamsungValues(tunerSNewInputInfo);
	            break;
	        case 65541:
	            TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();  
	            inputInfoPane.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
	            break;
	    }
    }

    /**
     * 根据inProgramInfos值显示输入节目信息
     *
     * @param inProgramInfos Vector
     */
    protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        // The tree is rebuilt from the list each time. Channel 0 goes under the Tuner node and
        // channel 1 under the ASI node, the opposite order of the channelNodes indexes.
        clearTsInTree();
        TsInTreeModel tsInTreeModel = (TsInTreeModel)tsInTree.getModel();
        StringBuilder sb = new StringBuilder();
        for(ProgramListBean programInfo: inProgramInfos) {
            int channel = programInfo.getChannel();
            // An empty service name is replaced with "TV" on the bean object itself, so the change
            // stays after this call.
            if ("".equals(programInfo.getService_name())) {
                programInfo.setService_name("TV");//si中默认名称
            }
            DefaultMutableTreeNode snNode = null;
            switch(channel) {
                case 0:
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
                    break;
                case 1:
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
                    break;
            }
            // Each program gets two child nodes built in one reused builder that is cleared after
            // each use. Example: old program number 101 and PMT PID 256 give "PN:101" and "PMT
            // PID:256".
            int oldPn = programInfo.getOld_programNumber();
            int oldPmtPid = programInfo.getOld_pmt_pid();
            sb.append("PN:");
            sb.append(oldPn);
            sb.trimToSize();
            tsInTreeModel.addInProgramNode(snNode, sb.toString());
            sb.delete(0, sb.length());
            sb.append("PMT PID:");
            sb.append(oldPmtPid);
            sb.trimToSize();
            tsInTreeModel.addInProgramNode(snNode, sb.toString());
            sb.delete(0, sb.length());
        }
        updateInTreeUi();
    }

    private void setMuxOutInfos(final Vector<MuxOutInfo> muxOutInfos) {
        // Only the first output entry is shown, so the vector must not be empty.
        MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);//只使用第一组输出的Mux信息
        MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
        MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
        int tsId = muxOutTableHeaderInfo.getTsId();
        int delCa = muxOutInfo.getRemoveCA();
        int insertNIT = muxOutTableHeaderInfo.getInsertNIT();
        int insertSDT = muxOutTableHeaderInfo.getInsertSDT();
        int insertBAT = muxOutTableHeaderInfo.getInsertBAT();
        // Each setter below ignores -1 and leaves its control as it was. 0 clears it, 1 checks it,
        // and any other value also leaves it unchanged.
        setTsId(tsId);
        setDelCa(delCa);
        /*set NIT SDT BAT*/
        setInsertNIT(insertNIT);
        setInsertSDT(insertSDT);
        setInsetBAT(insertBAT);
        setMuxOutChnProgramInfo(muxOutChnProgramInfo);
    }

    /**
     * Returns 1 when the box is checked and 0 when it is not. The other getters use the same
     * encoding, and the setters below read it back.
     */
    public int getDelCa() {
        if(jcbDelCa.isSelected()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * -1 means no value, so the checkbox keeps its current state.
     */
    private void setDelCa(int delCa) {
        if(delCa == -1) {
            return;
        }
        if(delCa == 0) {
            jcbDelCa.setSelected(false);
        } else if(delCa == 1) {
            jcbDelCa.setSelected(true);
        }
    }
    /**
     * 获取是否插入BAT
     * @return
     */
    public int isInsertBAT() {
    	if (jcbInsertBAT.isSelected()) {
    		return 1;
    	} else {
    		return 0;
    	}
    }
    /**
     * 根据参数设置是否插入BAT
     * @param insertBat
     */
    private void setInsetBAT(int insertBat) {
    	// -1 or any value other than 0 and 1 keeps the BAT checkbox as it is.
    	if (insertBat == -1) {
    		return;
    	}
    	if (insertBat == 0) {
    		jcbInsertBAT.setSelected(false);
    	} else if (insertBat == 1) {
    		jcbInsertBAT.setSelected(true);
    	}
    }
    
    /**
     * 获取是否插入SDT
     * @return
     */
    public int isInsertSDT() {
    	if (jcbInsertSDT.isSelected()) {
    		return 1;
    	} else {
    		return 0;
    	}
    }
    
    /**
     * 根据参数设置是否插入SDT
     * @param insertSdt
     */
    private void setInsertSDT(int insertSdt) {
    	// Same rule as setInsetBAT, for the SDT checkbox.
    	if (insertSdt == -1) {
    		return;
    	}
    	if (insertSdt == 0) {
    		jcbInsertSDT.setSelected(false);
    	} else if (insertSdt == 1) {
    		jcbInsertSDT.setSelected(true);
    	}
    }
    
    /**
     * 获取是否插入NIT
     * @return
     */
    public int isInsertNIT() {
    	if (jcbInsertNIT.isSelected()) {
    		return 1;
    	} else {
    		return 0;
    	}
    }
    
    /**
     * 根据参数设置是否插入NIT
     * @param insertNit
     */
    private void setInsertNIT(int insertNit) {
    	// Same rule as setInsetBAT, for the NIT checkbox.
    	if (insertNit == -1) {
    		return;
    	}
    	if (insertNit == 0) {
    		jcbInsertNIT.setSelected(false);
    	} else if (insertNit == 1) {
    		jcbInsertNIT.setSelected(true);
    	}
    }
    @Override
    protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
    	// Stores the info in the inherited field, which updateFilterPid2UI reuses, then updates
    	// the PID table and rebuilds the output programs from it.
    	this.muxOutChnProgramInfo = muxOutChnProgramInfo;
    	pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
    	setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
    }
    /**
     * 向Out树中添加输出流中的Program信息
     *
     * @param outRootNode DefaultMutableTreeNode
     * @param outProgramInfo ProgramListBean
     */
    protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) {
        // The flag starts true and becomes false once any existing child carries this channel's
        // name. Because of the &=, a later non-matching child cannot set it back, so a channel
        // node is created only when none exists.
        boolean addChannelNode = true;
        TsOutTreeModel tsOutTreeModel = (TsOutTreeModel)tsOutTree.getModel();
        int channel = outProgramInfo.getChannel();
        int newPn = outProgramInfo.getNew_programNumber();
        String channelNodeName = TM1300ChannelMapping.getChannelName(channel);
        for(int i = 0; i < outRootNode.getChildCount(); i++) {
            DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(i);
            if(channelNodeName.equals(outChannelNode.getUserObject())) {//存在该通道的节点
            	/*不添加节点*/
                addChannelNode &= false;
            } else {
            	/*添加节点*/
                addChannelNode &= true;
            }
        }
        if(addChannelNode) {
            DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
            tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
        }
        tsOutTreeModel.reload();
        // The program goes under the matching channel node with the bean as its user object. Its
        // PN child is attached to the node directly, not through the model, after the reload
        // above. Each channel node then has its last child scrolled into view.
        for(int j = 0; j < outRootNode.getChildCount(); j++) {
            DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(j);
            if(channelNodeName.equals(outChannelNode.getUserObject())) {//channelNode
                DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
                tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

                DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
                serviceNameNode.add(pnNode);
            }
            int childCount = outChannelNode.getChildCount();//新outProgramInfo在最后
            TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount-1)));
            tsOutTree.scrollPathToVisible(path);
        }
        // Always returns 1.
        return 1;
    }
	public void buttonStateChangeBy(int multiplex) {
		// Takes the codes from getMultiplexer: 0x1010 disables Add, Remove and Apply, 0x1111
		// enables them, and any other value changes nothing.
		if (multiplex == 0x1010) {
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
			jbApply.setEnabled(false);
		} else if (multiplex == 0x1111) {
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
			jbApply.setEnabled(true);
		}
	}
	
	public void updateFilterPid2UI() {
        // Updates the PID table from the stored output info without rebuilding the output tree.
        pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	public TM1300TunerInputInfoPane getInputInfoPane() {
		return inputInfoPane;
	}
	public MuxOutInfoHandle getMuxOutInfoHandle() {
		return muxOutInfoHandle;
	}
	public TM1300MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}
	public int getInputType() {
		// The tuner input type that decides the tuner node, the source list and which tuner fields
		// are shown.
		return muxInfoBean.getTunerInputInfo().getInputType();
	}
	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}
}
