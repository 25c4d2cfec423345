/*
 * Swing panel that shows and edits one multiplexer configuration held in a TM3000MuxInfoBean. It
 * covers the input source and tuner settings, the input and output program trees, the table-header
 * flags, packet length, TS ID and bit rates, and, depending on device type, an SDT table or a PID
 * filter table. The constructor builds the widgets, registers this pane with the bean and the
 * widgets, then copies the bean's values into them. Later bean property changes arrive in
 * propertyChange and are moved onto the Swing event thread before the setters touch any widget.
 * Button and combo events go through actionPerformed and itemStateChanged to handler objects, the
 * backup manager or the SI editor. Most layout and listener choices branch on the bean's device
 * type, so widgets built for one type can stay null for another.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.InputSourceHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.MuxProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.TunerInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The bean's device type decides the layout. Types 1811 and 1812 get the checkbox top pane and the
 * inherited button pane. Other types get the split view with the SDT table and the Pid Filter,
 * Load and Save buttons.
 */
public class TM3000MuxInfoPane extends MuxInfoPane {

    private static final long serialVersionUID = 1L;
    
    /**
     * Apply and Refresh for the input source and multiplexer settings; actionPerformed tells them
     * apart from the inherited jbApply and jbRefresh by object identity.
     */
    private JButton btnApply;
    private JButton btnRefresh;
    /**
     * Created only by buildSDTButtonPane, which runs only on the layout for device types other
     * than 1811 and 1812. For those two types these fields stay null, which is why initListener
     * registers them only for types 1111 to 1114.
     */
    private JButton jbSdtShow ;
    private JButton jbSdtApply ;
    /**
     * Created in buildBottomPane1 with the action command Process, so it stays null on the
     * 1811/1812 layout.
     */
    private JButton jbPidDispose;
    /**
     * Input-tree channel nodes indexed by the channel number that ProgramListBean.getChannel
     * returns, 0 to 3. Filled by buildInTreeNodeBy, or only at index 1 for device type 0.
     */
    private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[4];
    private JComboBox jcbInputSource;
    private JComboBox jcbMultiplexer;
    /**
     * Built only for device types 1111 to 1114 and 1812; otherwise stays null.
     */
    private JComboBox jcbMuxMainChannel;
    /**
     * Item 0 is 188 and item 1 is 204. The bean value is mapped to an index by setPackageLength
     * and back by getPackageLength.
     */
    private JComboBox jcbPackageLength;
    /**
     * Source of the device type and of all displayed data. It must be set before buildUI runs,
     * because getDeviceType reads it.
     */
    private TM3000MuxInfoBean muxInfoBean;
    /**
     * Each row pairs a channel number as text with a node label, and the row index equals that
     * number. buildInTreeNodeBy and setInProgramInfos rely on the order Tuner, ASI, SPI, DS3.
     */
    private String[][] channelNodesStr = { 
            { "0", "Tuner" },
            { "1", "ASI" },
            { "2", "SPI" },
            { "3", "DS3" } 
    };
    
    /**
     * Created by buildNewSDTTable, so it is null on the 1811/1812 layout; displaySDTInfo and
     * getSDTSetupTable read it.
     */
    private JTable SDTSetupTable;
    private TM3000TunerInputInfoPane tunerInputInfoPane;
    private MuxProgramListener muxProgramListener = null;
    private TunerInputInfoHandle tunerInputInfoHandle;
    private InputSourceHandle inputSourceHandle = null;
    /**
     * Tuner input type captured once in displayValue and -1 before that. Later tunerInputInfo
     * events do not update it, because setTunerInputInfo uses its own local variable.
     */
    private int tunerType = -1;
    /**
     * Input channels handed to the PID filter table and the SI editor: four rows for any nonzero
     * device type, only the ASI row for type 0.
     */
    private String[][] sources;

    
    /**
     * Order matters. The bean is assigned first because buildUI and its helpers call
     * getDeviceType. The widgets are built before initListener registers on them. displayValue
     * runs last, so the first bean values land in finished widgets.
     */
    public TM3000MuxInfoPane(TM3000MuxInfoBean muxInfoBean) {
        super();
        
        this.muxInfoBean = muxInfoBean;
        
        buildUI();
        
        muxInfoBean.setUI(this);
        initListener();
        
        displayValue();
    }
    
    /**
     * Leaves muxInfoBean null, so any method here that calls getDeviceType or reads the bean
     * throws a NullPointerException; main uses this form.
     */
    public TM3000MuxInfoPane() {
        super();
    }
    
    /**
     * Wires the listeners once. The pane handles most button and combo events itself, while
     * program add, remove and apply go to dedicated listener objects that each hold this pane.
     */
    private void initListener() {
        
        muxInfoBean.addPropertyChangeListener(this);
        
        // The tuner and input-source handles receive this pane and are called from actionPerformed
        // for the tuner and input buttons.
        tunerInputInfoHandle = new TunerInputInfoHandle(this);
        
        tunerInputInfoPane.getApply().addActionListener(this);
        tunerInputInfoPane.getRefresh().addActionListener(this);
        
        inputSourceHandle = new InputSourceHandle(this);
        jcbInputSource.addItemListener(this);
        jcbMultiplexer.addItemListener(this);
        btnApply.addActionListener(this);
        btnRefresh.addActionListener(this);
        
        // One object serves both the Add button and mouse clicks on the input tree, so adding a
        // program can start from either.
        AddProgram4Mux addProgramListener = new AddProgram4Mux(this);
        jbAdd.addActionListener(addProgramListener);
        tsInTree.addMouseListener(addProgramListener);
        
        RemoveProgram4Mux removeProgramListener = new RemoveProgram4Mux(this);
        jbRemove.addActionListener(removeProgramListener);
        
        muxProgramListener = new MuxProgramListener(this);
        // jbApply goes straight to the program listener rather than through actionPerformed, so a
        // program Apply never reaches the tuner-command comparison there.
        jbApply.addActionListener(muxProgramListener);
        
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);

        
        // Registers only widgets this class builds for the device type. The Pid Filter and SDT
        // buttons come from the non-1811/1812 layout, and the Remove CA checkbox comes from the
        // 1811/1812 top pane. Calling addActionListener on a null field would throw.
        switch (getDeviceType()) {
        case 1111:
        case 1112:
        case 1113:
        case 1114:
            jbPidDispose.addActionListener(this);
            jbSdtShow.addActionListener(this);
            jbSdtApply.addActionListener(this);
            break;
        case 1811:
        case 1812:
            jcbDelCa.addItemListener(this);
            jbEditProgram.addActionListener(this);
            break;
        default:
            break;
        }
    }
    
    /**
     * Copies the bean into the widgets once, at construction; a null bean leaves the pane empty.
     */
    private void displayValue() {
        if (muxInfoBean == null)
            return;
        try {
            int deviceType = getDeviceType();
            
            // init the tsInTree
            if (0 != deviceType) {
                //init default tuner channel nodes
                buildInTreeNodeBy(4);
                
                
                // Copies the four row references of channelNodesStr into sources, so both arrays
                // share the same inner row arrays and the rows allocated by new String[4][2] are
                // replaced.
                sources = new String[4][2];
                System.arraycopy(channelNodesStr, 0, sources,
                        0, sources.length);
            } else {
                //init default asi channel node only
                channelNodes[1] = ((TsInTreeModel) tsInTree.getModel()).addInChannelNode(channelNodesStr[1][1]);
                
                // With device type 0 only channelNodes[1], the ASI node, is built, and sources holds
                // just the ASI row.
                sources = new String[][]{{"1", "ASI"}};
            }
            
            // Programs are shown only after the channel nodes exist, because setInProgramInfos
            // hangs each program under channelNodes[channel].
            displayInProgramInfos(muxInfoBean.getInProgramInfos());
            
            // The main-channel combo exists only for types 1111 to 1114 and 1812. The PID filter
            // table receives the sources only for 1811 and 1812.
            if(deviceType == 1111 || deviceType == 1112 
                  || deviceType == 1113 || deviceType == 1114){
                  
                  displayMuxMainChannel(muxInfoBean.getMxMainChannel());
            }else if (deviceType == 1811) {
                pidFilterTablePane.setSource(sources);
            } else if(1812 == deviceType) {
                displayMuxMainChannel(muxInfoBean.getMxMainChannel());
                
                pidFilterTablePane.setSource(sources);
            }

            
            Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
            // Only the first output is shown. An empty vector throws here, and the catch below
            // then skips every remaining step, including the input source and multiplexer display.
            MuxOutInfo muxOutInfo = (MuxOutInfo) muxOutInfos.elementAt(0);
            
            displayMuxOutInfo(muxOutInfo);
            
            TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
            // Kept for getTunerType. A null tuner info throws here and likewise skips the last two
            // displays.
            tunerType = tunerInputInfo.getInputType();
            
            // Runs after the tuner pane exists, because setInputSource may show or hide the tuner
            // controls.
            displayInputSource(muxInfoBean.getInputSource());
            displayMultiplexer(muxInfoBean.getMultiplexer());
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Both branches use BorderLayout; only 1811 and 1812 add the inherited button pane to the
     * south. The tree renderers receive the bean after the layout is built.
     */
    protected void buildUI() {
        int deviceType = getDeviceType();
        if (deviceType == 1811|| deviceType == 1812) {
            setLayout(new BorderLayout());
            JPanel centerPane = buildCenterPane();
            JPanel buttonPane = buildButtonPane();
            add(centerPane, BorderLayout.CENTER);
            add(buttonPane, BorderLayout.SOUTH);
        } else {
            setLayout(new BorderLayout());
            
            JPanel centerPane = buildCenterPane();
            add(centerPane, BorderLayout.CENTER);
        }
        
        initRendererBean();
    }
    
    /**
     * The top area holds the input and tuner controls, and the west area holds the program and mux
     * area, whose layout follows the device type.
     */
    private JPanel buildCenterPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        // build tuner components
        JPanel topPane = buildTunerTopPane();
        topPane.setSize(new Dimension(980, 260));
        pane.add(topPane, BorderLayout.NORTH);
        
        JPanel muxPane = null;
        int deviceType = getDeviceType();
        if (deviceType == 1811 || deviceType == 1812){
            muxPane = buildMuxPane1();
        }else {
            muxPane =  buildMuxPane();
        }
        muxPane.setSize(new Dimension(980, 260));
        pane.add(muxPane, BorderLayout.WEST);
        
        return pane;
    }
    
    /**
     * Builds a top pane that stays hidden, then the split view, which builds a second top pane
     * inside oldbuildTSInfoPane. Because the second call runs later, jnfTsId, jtfOutBitRate,
     * jcbPackageLength and jcbInsertBAT end up pointing at the visible copy. Swapping the two
     * calls would make the setters update the hidden widgets.
     */
    private JPanel buildMuxPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());

        JPanel top1 = buildTopPane();
        top1.setVisible(false);
        
        JPanel tsInfoPane = buildTSAnalyse();
        
        pane.add(top1, BorderLayout.NORTH);
        pane.add(tsInfoPane, BorderLayout.CENTER);
        
        return pane;
    }
    
    /**
     * Layout for 1811 and 1812: one top pane with the NIT, SDT, BAT and Remove CA checkboxes, and
     * the inherited TS info pane below it.
     */
    private JPanel buildMuxPane1() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        
        JPanel topPane = buildTopPane();
        JPanel tsInfoPane = buildTSInfoPane();
        
        pane.add(topPane, BorderLayout.NORTH);
        pane.add(tsInfoPane, BorderLayout.CENTER);
        
        return pane;
    }
    
    /**
     * The left side scrolls the program trees and the right side holds the SDT table. The divider
     * starts at 650 pixels, and either side can shrink to 100 pixels wide.
     */
    private JPanel buildTSAnalyse(){
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        
        JScrollPane programManageUi = buildProgramManageUI();       // program input/output trees and their buttons
        JPanel outputInfoUi = buildNewSDTInfoPane();                // SDT table on the right with show/apply buttons
        
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(programManageUi);
        splitPane.setRightComponent(outputInfoUi);
       
        splitPane.setDividerLocation(650);
        splitPane.setPreferredSize(new Dimension(1000, 260));
        splitPane.setOneTouchExpandable(true);
        Dimension minimumSize = new Dimension(100, 10);
        programManageUi.setMinimumSize(minimumSize);
        outputInfoUi.setMinimumSize(minimumSize);
        
        pane.add(splitPane, BorderLayout.WEST);
        return pane;
    }
     
     /**
      * The SDT table sits in the center with its Show and Apply buttons below, under a localized
      * title.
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
      * Assigns the SDTSetupTable field, which displaySDTInfo and getSDTSetupTable read later.
      */
     private JScrollPane buildNewSDTTable() {
         Sdt2TableModel tableModel = new Sdt2TableModel();
         SDTSetupTable = new JTable();
         SDTSetupTable.setModel(tableModel);
         initSDTTableSize(SDTSetupTable);
         JScrollPane sdtTableView = new JScrollPane(SDTSetupTable);
         return sdtTableView;
     }
     /**
      * Replaces rather than appends: the model is cleared before the given programs are added,
      * then the pane repaints. It needs buildNewSDTTable to have run, otherwise SDTSetupTable is
      * null.
      */
     public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos) {
         Sdt2TableModel tableModel = (Sdt2TableModel) SDTSetupTable.getModel();
         tableModel.clear();
         tableModel.addSDTInfos(outProgramInfos);
         updateUI();
     }
     /**
      * Assumes the model has at least six columns; a model with fewer makes getColumn throw. Each
      * of the six columns gets a 50-pixel minimum width.
      */
     private void initSDTTableSize(JTable table){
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
      * Sets the action commands sdtShow and sdtApply, although actionPerformed picks these buttons
      * by object identity.
      */
     private JPanel buildSDTButtonPane() {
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
     * Wraps the older TS info layout in a scroll pane so the left side of the split can scroll.
     */
    private JScrollPane buildProgramManageUI(){
         JPanel pane = new JPanel();
        JPanel programSelectUi = oldbuildTSInfoPane();
       
        pane.add(programSelectUi);
        
        JScrollPane scrollPane = new JScrollPane(pane);
        
        return scrollPane;
    }
    
    /**
     * Top settings go north, the input tree west, the option buttons in the center, the output
     * tree east and the command buttons south.
     */
    protected JPanel oldbuildTSInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        
        JPanel topPane = buildTopPane();
        topPane.setPreferredSize(new Dimension(600, 100));
        pane.add(topPane, BorderLayout.NORTH);
        
        JScrollPane jspTSInPane = buildTsInPane();
        jspTSInPane.setPreferredSize(new Dimension(240, 320));
        pane.add(jspTSInPane, BorderLayout.WEST);
        
        JPanel optionPane = buildOptionPane();
        optionPane.setPreferredSize(new Dimension(60, 320));
        pane.add(optionPane, BorderLayout.CENTER);
        
        JScrollPane outTSPane = buildTsOutPane();
        outTSPane.setPreferredSize(new Dimension(240, 320));
        pane.add(outTSPane, BorderLayout.EAST);
        
        JPanel sdtPane = buildBottomPane1();
        sdtPane.setPreferredSize(new Dimension(500, 100));
        pane.add(sdtPane, BorderLayout.SOUTH);
        
        return pane;
    }
    
    /**
     * Builds the program command buttons. The empty label in column 6 of row 1 pushes Edit SI into
     * column 7, above the Pid Filter button in row 2.
     */
    private JPanel buildBottomPane1() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel lab=new JLabel();
        c.gridx = 6;
        c.gridy = 1;
        pane.add(lab,c);
        
        
        jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
        // The delegate gets this pane and the method name handleEditSiEvent as text, so that
        // public method must keep its name and its ActionEvent parameter.
        jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
        c.gridx = 7;
        c.gridy = 1;
        pane.add(jbEditSi, c);
                             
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
        jbPidDispose = new JButton(languageSet.getLanProperty("Pid Filter"));
        jbPidDispose.setActionCommand("Process");
        c.gridx =7;
        c.gridy = 2;
        pane.add(jbPidDispose, c);
        
        return pane;
    }
    
    /**
     * Puts the input source panel in column 0 and the tuner panel in column 2 of one row. The
     * tuner pane is created from the bean's tuner info and device type, so the bean must already
     * be set.
     */
    private JPanel buildTunerTopPane() {
        int deviceType = getDeviceType();
        
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        // build the inputUI component
        JPanel inputPane = buildInputUI();
        inputPane.setPreferredSize(new Dimension(350, 135));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(inputPane, c);
        
        // build the tuner components
        tunerInputInfoPane = new TM3000TunerInputInfoPane(muxInfoBean.getTunerInputInfo(), deviceType);
        tunerInputInfoPane.setPreferredSize(new Dimension(730, 140));
        c.gridx = 2;
        c.gridy = 0;
        pane.add(tunerInputInfoPane, c);
        
        return pane;
    }
    
    /**
     * Stacks the source and multiplexer fields above their Apply and Refresh buttons, inside an
     * untitled border.
     */
    private JPanel buildInputUI() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        // build the input info component;
        JPanel inputPane = buildInputInfoUI();
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy =0;
        pane.add(inputPane, c);
        
        // build the Button component
        JPanel inputButtonInfoUi = buildBtnPane();
        c.gridx = 0;
        c.gridy = 1;
        pane.add(inputButtonInfoUi, c);
        
        pane.setBorder(BorderFactory.createTitledBorder(""));
        
        return pane;
    }
    
    private JPanel buildInputInfoUI() {
        int deviceType = getDeviceType();
        
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
        jlInputSource.setPreferredSize(new Dimension(80, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlInputSource, c);

        // The item order must match getInputSource and setInputSource, which map by exact text to
        // the indexes noted. Indexes 4 to 6 are combined sources.
        jcbInputSource = new JComboBox();
        jcbInputSource.addItem("Tuner Input"); // 0
        jcbInputSource.addItem("ASI Input"); // 1
        jcbInputSource.addItem("SPI Input"); // 2
        jcbInputSource.addItem("DS3 Input"); // 3
        jcbInputSource.addItem("ASI Input+Tuner Input");// 4
        jcbInputSource.addItem("ASI Input+SPI Input"); // 5
        jcbInputSource.addItem("ASI Input+DS3 Input"); // 6

        jcbInputSource.setPreferredSize(new Dimension(180, 20));
        c.gridx = 1;
        pane.add(jcbInputSource, c);

        JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
        jlMultiplexer.setPreferredSize(new Dimension(80, 20));
        // Places the Multiplexer label in row 1, column 0 for the listed device types; both
        // branches pick the same cell.
        if (deviceType == 1111 || deviceType == 1112 
            || deviceType == 1113 || deviceType == 1114 || deviceType == 1812){
                    c.gridx = 0;
                    c.gridy = 1;
        }else if (deviceType == 1811) {
            c.gridx = 0;
            c.gridy = 1;
        }
        pane.add(jlMultiplexer, c);
        // itemStateChanged removes Disabled and adds it back when the input source switches
        // between a combined source and a single one.
        jcbMultiplexer = new JComboBox();
        jcbMultiplexer.addItem("Enabled");
        jcbMultiplexer.addItem("Disabled");
        jcbMultiplexer.setPreferredSize(new Dimension(180, 20));
        c.gridx = 1;
        pane.add(jcbMultiplexer, c);

        // The main-channel row exists only for these types. Otherwise the combo stays null, so
        // getMXMainChannel and setMuxMainChannel must not run.
        if(deviceType == 1111 || deviceType == 1112 
            || deviceType == 1113 || deviceType == 1114
            || 1812 == deviceType){
            
                JLabel jlMuxMainChannel = new JLabel(languageSet.getLanProperty("MUX Main Channel"), JLabel.LEFT);
                jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
                c.gridx = 0;
                c.gridy = 2;
                pane.add(jlMuxMainChannel, c);
                jcbMuxMainChannel = new JComboBox();
                jcbMuxMainChannel.addItem("Others Channel");
                jcbMuxMainChannel.addItem("ASI Input");
                jcbMuxMainChannel.setPreferredSize(new Dimension(130, 20));
                c.gridx = 1;
                pane.add(jcbMuxMainChannel, c);
        }
        
        return pane;
    }

    /**
     * Sets the commands btnApply and btnRefresh, although actionPerformed matches these buttons by
     * identity.
     */
    private JPanel buildBtnPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        btnApply = new JButton(languageSet.getLanProperty("Apply"));
        btnApply.setSize(80, 20);
        btnApply.setActionCommand("btnApply");
        c.gridx = 0;
        c.gridy = 0;
        pane.add(btnApply, c);

        btnRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        btnRefresh.setSize(80, 20);
        btnRefresh.setActionCommand("btnRefresh");
        c.gridx = 1;
        c.gridy = 0;
        pane.add(btnRefresh, c);

        return pane;
    }

    /**
     * Picks the checkbox-and-text layout for 1811 and 1812 and the older grid otherwise. Either
     * path reassigns the shared fields jcbInsertBAT, jnfTsId, jcbPackageLength and jtfOutBitRate.
     */
    protected JPanel buildTopPane() {
        JPanel pane = new JPanel();
        int deviceType = getDeviceType();
        if (deviceType == 1811|| deviceType == 1812 ){
            JPanel newPane = buildNewTopPane();
            pane.add(newPane);
        } else {
            JPanel oldPane = buildOldTopPane();
            pane.add(oldPane);
        }
        
        return pane;
    }
    
    /**
     * Shows the TS ID and out bit rate as read-only fields, with spacer labels in column 0
     * indenting rows 1 and 2.
     */
    private JPanel buildOldTopPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        
        JLabel spacerLabel1 = new JLabel("   ");
        spacerLabel1.setPreferredSize(new Dimension(60, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(spacerLabel1, c);

        JLabel  spacerLabel2 = new JLabel("   ");
        spacerLabel1.setPreferredSize(new Dimension(60, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(spacerLabel2, c);
        
        jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 1;
        pane.add(jcbInsertBAT, c);
        
        JLabel spacerLabel3 = new JLabel("   ");
        spacerLabel1.setPreferredSize(new Dimension(40, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        c.gridy = 1;
        pane.add(spacerLabel3, c);
        
        JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Length"));
        c.gridwidth = 1;
        c.gridx = 3;
        c.gridy = 1;
        pane.add(jlPackageLength, c);
        
        jcbPackageLength = new JComboBox();
        jcbPackageLength.addItem("188");
        jcbPackageLength.addItem("204");
        jcbPackageLength.setPreferredSize(new Dimension(100, 20));
        c.gridx = 4;
        pane.add(jcbPackageLength, c);
        
        JLabel spacerLabel4 = new JLabel("   ");
        spacerLabel1.setPreferredSize(new Dimension(60, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(spacerLabel4, c);
        
        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"));
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jlTsId, c);
        
        // Takes up to five digits in the range 0 to 65535 and is not editable in this layout.
        jnfTsId = new JNumberField(5, 0, 65535);
        jnfTsId.setEditable(false);
        jnfTsId.setPreferredSize(new Dimension(100, 20));
        c.gridx = 2;
        pane.add(jnfTsId, c);
        
        JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") + "(Kbps) ");
        c.gridx = 3;
        c.gridy = 2;
        pane.add(jlOutBitRate, c);
        
        jtfOutBitRate = new JTextField();
        jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
        jtfOutBitRate.setEditable(false);
        c.gridx = 4;
        pane.add(jtfOutBitRate, c);
        
        return pane;
    }
    
    /**
     * Stacks the checkbox row above the text row along BoxLayout's page axis.
     */
    private JPanel buildNewTopPane() { 
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
        
        JPanel itemTopPane = buildItemTopPane();
        pane.add(itemTopPane);
        
        JPanel textTopPane = buildTextTopPane();
        pane.add(textTopPane);
        
        return pane;
    }
    
    /**
     * NIT and SDT start checked, and BAT and Remove CA start unchecked, until setMuxOutInfo
     * overrides them. The valid bit rate field is added only for 1811, which matches setMuxOutInfo
     * writing it only for that type.
     */
    private JPanel buildItemTopPane() {
        int deviceType = getDeviceType();
        
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        jcbInsertNIT = new JCheckBox(languageSet.getLanProperty("Insert NIT"));
        jcbInsertNIT.setPreferredSize(new Dimension(105, 20));
        jcbInsertNIT.setSelected(true);
        
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jcbInsertNIT, c);
        
        jcbInsertSDT = new JCheckBox(languageSet.getLanProperty("Insert SDT"));
        jcbInsertSDT.setPreferredSize(new Dimension(105, 20));
        jcbInsertSDT.setSelected(true);
        c.gridwidth = 1;
        c.gridx = 1;
        pane.add(jcbInsertSDT, c);
        
        jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
        jcbInsertBAT.setPreferredSize(new Dimension(105, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        pane.add(jcbInsertBAT, c);
        
        jcbDelCa = new JCheckBox(languageSet.getLanProperty("Remove CA"));
        jcbDelCa.setPreferredSize(new Dimension(105, 20));
        c.gridwidth = 1;
        c.gridx = 3;
        pane.add(jcbDelCa, c);
        
        if (deviceType == 1811){
            JLabel jlOutValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bit Rate") + "(Kbps)", JLabel.LEFT);
            jlOutValidBitRate.setPreferredSize(new Dimension(168, 20));
            c.gridwidth = 1;
            c.gridx = 4;
            pane.add(jlOutValidBitRate, c);
            
            jtfOutValidBitRate = new JTextField();
            jtfOutValidBitRate.setPreferredSize(new Dimension(105, 20));
            jtfOutValidBitRate.setEditable(false);
            c.gridwidth = 1;
            c.gridx = 5;
            pane.add(jtfOutValidBitRate, c);
        }
        
        return pane;
    }
    
    /**
     * Unlike the older layout, the TS ID is editable here, and the same jtfOutBitRate field is
     * labelled Max Bit Rate.
     */
    private JPanel buildTextTopPane() {
        
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        
        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
        jlTsId.setPreferredSize(new Dimension(85, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlTsId, c);
        
        jnfTsId = new JNumberField(5, 0, 65535);
        jnfTsId.setPreferredSize(new Dimension(105, 20));
        jnfTsId.setToolTipText("0 ~ 65535");
        c.gridwidth = 1;
        c.gridx = 1;
        pane.add(jnfTsId, c);
        
        JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Length"), JLabel.LEFT);
        jlPackageLength.setPreferredSize(new Dimension(125, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        pane.add(jlPackageLength, c);
        
        jcbPackageLength = new JComboBox();
        jcbPackageLength.setPreferredSize(new Dimension(105, 20));
        jcbPackageLength.addItem("188");
        jcbPackageLength.addItem("204");
        c.gridx = 3;
        pane.add(jcbPackageLength, c);
        
        JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Max Bit Rate") + "(Kbps)", JLabel.LEFT);
        jlOutBitRate.setPreferredSize(new Dimension(168, 20));
        c.gridwidth = 1;
        c.gridx = 4;
        pane.add(jlOutBitRate, c);
        
        jtfOutBitRate = new JTextField();
        jtfOutBitRate.setPreferredSize(new Dimension(105, 20));
        jtfOutBitRate.setEditable(false);
        c.gridwidth = 1;
        c.gridx = 5;
        pane.add(jtfOutBitRate, c);
        
        return pane;
    }
    
    /**
     * Overrides the factory so the inherited pidFilterTablePane is a NewPidFilterTablePane.
     */
    protected PidFilterTableInfoPane buildPidFilterTablePane() {
        return new NewPidFilterTablePane();
    }
    
    /**
     * A renderer receives the bean only when it is a ProgramTreeCellRenderer; any other renderer
     * is left as it is.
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

    /**
     * Standalone preview: a PropertySet is constructed first, then the pane made with the
     * constructor that takes no bean is shown in a frame.
     */
    public static void main(String[] args) {
        new PropertySet();
        JFrame frame = new JFrame();
        frame.getContentPane().add(new TM3000MuxInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Dispatches by event source, except for the tuner pane's Apply and Refresh, which are matched
     * by action command. Those two comparisons come before the checks for jbRefresh and the later
     * buttons. Any of those buttons whose command equals a tuner-pane command would therefore take
     * the tuner branch. The apply calls pass 0.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        String command = e.getActionCommand();
        
        if (o == btnApply) {
            inputSourceHandle.applyInputSource(0);
        } else if(o == btnRefresh) {
            inputSourceHandle.refreshInputSource();
        } else if(tunerInputInfoPane.getApply().getActionCommand().equals(command)) {
            tunerInputInfoHandle.applyTunerInfo(0);
        } else if(tunerInputInfoPane.getRefresh().getActionCommand().equals(command)) {
            tunerInputInfoHandle.refreshTunerInfo();
        } else if(o == jbRefresh) {
            muxProgramListener.refreshProgramAction();
        } else if (o == jbEditProgram){
            muxProgramListener.editProgramAction();
        }else if (o == jbPidDispose) {
            muxProgramListener.pidFilterAction();
        }else if (o == jbSdtShow) {
            muxProgramListener.showSDTAction();
        }else if (o == jbSdtApply){
            muxProgramListener.applySDTAction();
        }else if (o == jbLoad) {
            // Load and Save hand this pane and the bean's producer to the shared backup manager.
            BackupMgr4Tm3000.getInstance().loadFile(this,muxInfoBean.getProducer());
        }else if (o == jbSave) {
            BackupMgr4Tm3000.getInstance().saveFile(this,muxInfoBean.getProducer());
        }
    }

    /**
     * Acts only on SELECTED events, so the DESELECTED event a combo fires for the previous item is
     * ignored.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
        int stateChange = e.getStateChange();
        
        if (o == jcbMultiplexer) {
            if (stateChange == ItemEvent.SELECTED) {
                logger.info("ItemEvent instanceof JComboBox");
                // getMultiplexer yields 4369 for Enabled and 4112 otherwise, the two values
                // muxSwitchStateChange tests.
                int multiplexer = getMultiplexer();
                muxSwitchStateChange(multiplexer);
            }
        } else if(o == jcbInputSource) {
            if (stateChange == ItemEvent.SELECTED) {
                logger.info("inputSourceCbo has been changed");
                // The combined sources 4 to 6 drop Disabled, so the multiplexer stays Enabled. The
                // count checks stop Disabled from being removed or added twice. For example, going
                // from source 5 to source 1 finds a count of 1, so Disabled is appended again as
                // item 1.
                if(getInputSource() == 4 
                        || getInputSource() == 5 
                        || getInputSource() == 6){
                    if(jcbMultiplexer.getItemCount() >= 2){
                        jcbMultiplexer.removeItem("Disabled");
                    }
                } else{
                    
                    if(jcbMultiplexer.getItemCount() <= 1){
                        jcbMultiplexer.addItem("Disabled");
                    }
                    
                }
                // Tuner controls appear for Tuner Input (0) and ASI Input+Tuner Input (4); every
                // other source hides them.
                if(getInputSource() == 0 || getInputSource() == 4){
                    setWhichTunerPaneVisible();
                } else {
                    tunerInputInfoPane.showTunerUi("no exist");                    
                }
            }
        }else if (o == jcbDelCa) {
            // Remove CA changes go to the program listener; jcbDelCa is registered only for 1811
            // and 1812.
            muxProgramListener.caItemChange();
        }
    }

    /**
     * Ignores events with a null source or name and any source that is not a TM3000MuxInfoBean.
     * Integer properties are unboxed, so a null new value throws. There is no catch here, so that
     * exception reaches whoever fired the event.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        
        if (o == null || propertyName == null) {
            return;
        }
        if (!(o instanceof TM3000MuxInfoBean)) {
            return;
        }
        
        if (propertyName.equals("inputSource")) {
            displayInputSource((Integer)newValue);
        } else if (propertyName.equals("multiplexer")) {
            displayMultiplexer((Integer)newValue);
        } else if (propertyName.equals("tsId")) {
            // The TS ID goes straight to setTsId, without the event-thread hop that the other
            // properties use.
            setTsId((Integer)newValue);
        } else if ("mxMainChannel".equals(propertyName)) {
            Integer muxMainChannel = (Integer)newValue;
            displayMuxMainChannel(muxMainChannel);
        } else if ("outputPackageLength"
                .equals(propertyName)) {
            Integer packageLength = (Integer)newValue;
            // Only the low bit is kept: 2 becomes 0 and selects 204, and 3 becomes 1 and selects
            // 188.
            packageLength = packageLength & 0x01;
            setPackageLength(packageLength);
        } else if ("inProgramInfos".equals(propertyName)) {
            @SuppressWarnings("unchecked")
            Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean>)newValue;
            displayInProgramInfos(inputProgramInfos);
        } else if ("muxOutInfos".equals(propertyName)) {
            @SuppressWarnings("unchecked")
            Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>)newValue;
            // Only the first output is shown, and an empty vector throws.
            MuxOutInfo muxOutInfo = (MuxOutInfo)muxOutInfos.elementAt(0);
            displayMuxOutInfo(muxOutInfo);
        } else if ("tunerInputInfo".equals(propertyName)) {
            TunerInputInfo tunerInputInfo = (TunerInputInfo)newValue;
            displayTunerInputInfo(tunerInputInfo);
        }
    }
    
    
    /**
     * Opens the SI editor for the first output channel, with the producer's input SI models and
     * that channel's output SI. Types 1811 and 1812 use mode 2 and pass the Remove CA state; other
     * types use mode 1 with false. The static button_status is read right after the editor
     * constructor returns. A value of 1 makes the bean store the decoded NIT actual table and
     * redraws the output program info.
     */
    public void handleEditSiEvent(ActionEvent e) {
        TM3000ContentBeanProducer producer = muxInfoBean.getProducer();
        
        Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
        MuxOutInfo muxOutInfo = (MuxOutInfo)muxOutInfos.elementAt(0);
        
        SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());
        int deviceType = getDeviceType();
        if (deviceType == 1811|| deviceType == 1812) {
            new SiEditPane(AgentsMgrUIFrame2.mainFrame,producer.getSiIns(),siOut, 2, muxOutInfo, sources, isRemoveCA());
        }else {
            new SiEditPane(AgentsMgrUIFrame2.mainFrame,producer.getSiIns(),siOut, 1, muxOutInfo, sources, false);
        }
        
        if (SiEditPane.button_status == 1) {
            muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));
            setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
        }
    }
    
    /**
     * Widget changes must run on the event dispatch thread. On that thread the setter runs at
     * once; on any other thread the same method is queued with invokeLater and takes the first
     * branch when it runs. The queued call has its own try, so its failures are printed too.
     */
    private void displayInputSource(final int inputSource) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setInputSource(inputSource);
            } else {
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
     * The same event-thread hop, applied to the multiplexer combo.
     */
    private void displayMultiplexer(final int multiplexer) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setMultiplexer(multiplexer);
            } else {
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
     * The same hop; its target combo exists only for types 1111 to 1114 and 1812.
     */
    private void displayMuxMainChannel(final int muxMainChannel) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setMuxMainChannel(muxMainChannel);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayMuxMainChannel(muxMainChannel);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The same hop for the tuner values. setTunerInputInfo dereferences the info, so a null
     * argument throws inside the try and is printed.
     */
    private void displayTunerInputInfo(final TunerInputInfo tunerInputInfo) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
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
     * The same hop for the input tree. The vector reference is captured rather than copied, so
     * changes made to it before the queued run are what get shown.
     */
    private void displayInProgramInfos(final Vector<ProgramListBean> inProgramInfos) {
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
     * The same hop for the output info, used both at construction and for muxOutInfos events.
     */
    private void displayMuxOutInfo(final MuxOutInfo muxOutInfo) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setMuxOutInfo(muxOutInfo);
            } else {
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
     * Maps the selected text back to the index that setInputSource uses; any text not listed,
     * which in practice means the DS3 combination, yields 6. A null selection would throw on
     * equals.
     */
    public int getInputSource() {
        String selected = (String) jcbInputSource.getSelectedItem();
        if(selected.equals("Tuner Input")){
            return 0;
        }else if(selected.equals("ASI Input")){
            return 1;
        }else if(selected.equals("SPI Input")){
            return 2;
        }else if(selected.equals("DS3 Input")){
            return 3;
        }else if(selected.equals("ASI Input+Tuner Input")){
            return 4;
        }else if(selected.equals("ASI Input+SPI Input")){
            return 5;
        }else {
            return 6;
        }
    }
    
    /**
     * Selecting an item fires itemStateChanged only when the selection actually changes, and that
     * handler also adjusts Disabled and the tuner panel. The explicit tuner calls here cover a
     * selection that was already current. Values outside 0 to 6 leave the combo unchanged.
     */
    private void setInputSource(int inputSource) {
        switch (inputSource) {
        case 0:
            jcbInputSource.setSelectedItem("Tuner Input");
            setWhichTunerPaneVisible();
            break;
        case 1:
            jcbInputSource.setSelectedItem("ASI Input");
            tunerInputInfoPane.showTunerUi("no exist");
            break;
        case 2:
            jcbInputSource.setSelectedItem("SPI Input");
            tunerInputInfoPane.showTunerUi("no exist");
            break;
        case 3:
            jcbInputSource.setSelectedItem("DS3 Input");
            tunerInputInfoPane.showTunerUi("no exist");
            break;
        case 4:
            jcbInputSource.setSelectedItem("ASI Input+Tuner Input");
            setWhichTunerPaneVisible();
            break;
        case 5:
            jcbInputSource.setSelectedItem("ASI Input+SPI Input");
            tunerInputInfoPane.showTunerUi("no exist");
            break;
        case 6:
            jcbInputSource.setSelectedItem("ASI Input+DS3 Input");
            tunerInputInfoPane.showTunerUi("no exist");
            break;
        default:
            break;
        }
    }
    
    /**
     * Enabled maps to 4369 and anything else to 4112.
     */
    public int getMultiplexer() {
        if (jcbMultiplexer.getSelectedItem().equals("Enabled")) {
            return 4369;
        }
        return 4112;
    }
    
    /**
     * A bean value of 0 selects Enabled and any other value selects Disabled. While a combined
     * source has removed Disabled, no such item exists, and a non-editable JComboBox then keeps
     * its current selection.
     */
    private void setMultiplexer(int multiplexer) {
        switch (multiplexer) {
        case 0:
            jcbMultiplexer.setSelectedItem("Enabled");
            break;
        default:
            jcbMultiplexer.setSelectedItem("Disabled");
            break;
        }
    }
    
    /**
     * ASI Input gives 1 and Others Channel gives 0. It needs jcbMuxMainChannel, which exists only
     * for types 1111 to 1114 and 1812.
     */
    public int getMXMainChannel() {
        int ret = 0;
        Object mxMainChannel = jcbMuxMainChannel.getSelectedItem();
        if (mxMainChannel.equals("ASI Input")) {
            ret = 1;
        } else {
            ret = 0;
        }
        return ret;
    }
    
    /**
     * -1 disables the combo without changing its selection. 0 and 1 select an item and enable the
     * combo; any other value enables it and keeps the selection.
     */
    private void setMuxMainChannel(int muxMainChannel) {
        if (muxMainChannel == -1) {
            jcbMuxMainChannel.setEnabled(false);
        } else {
            switch (muxMainChannel) {
            case 0:
                jcbMuxMainChannel.setSelectedItem("Others Channel");
                break;
            case 1:
                jcbMuxMainChannel.setSelectedItem("ASI Input");
                break;
            default:
                break;
            }
            jcbMuxMainChannel.setEnabled(true);
        }
    }
    
    
    /**
     * Picks which tuner form to fill from the input type: 1, 2, 3, 65541 and 101 each have their
     * own form. For -1 or 0 it falls back on the device type: 1111, 1112 and 1812 use the S form,
     * 1113 the C form and 1114 the T form. Any other combination changes nothing. Unlike
     * setWhichTunerPaneVisible, it asks the producer for no refresh and leaves button visibility
     * untouched.
     */
    private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
        // This local shadows the field, so the tunerType field keeps the value set in
        // displayValue.
        int tunerType = tunerInputInfo.getInputType();
        if (tunerType == 1) {
            TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
            tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
        } else if (tunerType == 2){
            TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
            tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
        } else if (tunerType == 3) {
            TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
            tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
        } else if (tunerType == 65541) {
            TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
        } else if (tunerType == 101){
            TunerS2SamsungInputInfo tunerSNewInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerSNewValues(tunerSNewInputInfo);
        }else if (tunerType == -1 || tunerType == 0) {
            int deviceType = getDeviceType();
            if (deviceType == 1111 || deviceType == 1112 || 1812 == deviceType) {
                TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
                tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
            } else if(deviceType == 1113){
                TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
                tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
            } else if (deviceType == 1114){
                TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
                tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
            }
        } 
    }
    

    
    /**
     * Rebuilds the input tree from scratch: it clears the tree, hangs one node per program under
     * channelNodes[channel], and gives each a PN line and a PMT PID line. For example, old program
     * number 101 and PMT PID 256 give PN:101 and PMT PID:256. Any exception stops the loop and
     * returns before updateInTreeUi, leaving the tree as far as it got.
     */
    protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        clearTsInTree();
        
        try {
            TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
            for (ProgramListBean inProgramInfo : inProgramInfos) {
                int channel = inProgramInfo.getChannel();
                
                DefaultMutableTreeNode snNode = null;
                
                // All four cases do the same lookup. The switch only filters out channel numbers
                // without a node slot, which leaves snNode null.
                switch (channel) {
                case 0:
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);      // program node under its input channel
                    break;
                case 1:
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);
                    break;
                case 2:
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);
                    break;
                case 3:
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);
                    break;
                default:
                    break;
                }
                
                int oldPn = inProgramInfo.getOld_programNumber();
                int oldPmtPid = inProgramInfo.getOld_pmt_pid();
                tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);           // input program number
                tsInTreeModel.addInProgramNode(snNode, "PMT PID:" + oldPmtPid);  // input PMT pid
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        
        updateInTreeUi();
    }

    /**
     * set some value in MuxOutInfo to All the UI
     * @param muxOutInfo
     */
    private void setMuxOutInfo(MuxOutInfo muxOutInfo) {
        // The TS ID and packet length come from the bean; the bit rate and header flags come from
        // the output info.
        MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
        
        setTsId(muxInfoBean.getTsId());
        setOutBitRate(muxOutInfo.getOutTotalBitRate());
        
        int packageLength = muxInfoBean.getPackageLength();
        // Keeps only the low bit, as propertyChange does.
        packageLength = packageLength & 0x01;
        setPackageLength(packageLength);
        
        setInsetBAT(muxOutTableHeaderInfo.getInsertBAT());
        // The NIT, SDT and Remove CA widgets exist only on the 1811/1812 layout, and the valid bit
        // rate field only for 1811.
        switch (getDeviceType()) {
        case 1811:
            setInsertNIT(muxOutTableHeaderInfo.getInsertNIT());
            setInsertSDT(muxOutTableHeaderInfo.getInsertSDT());
            setDelCa(muxOutInfo.getRemoveCA());
            setOutValidBitRate(muxOutInfo.getOutValidBitRate());
            break;
        case 1812:
            setInsertNIT(muxOutTableHeaderInfo.getInsertNIT());
            setInsertSDT(muxOutTableHeaderInfo.getInsertSDT());
            setDelCa(muxOutInfo.getRemoveCA());
            break;
        default:
            break;
        }
        
        // Runs last, so the output tree and PID filter table are filled after the header fields.
        setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
    }

    /**
     * -1 leaves the field as it was; any other value is shown divided by 1000 through
     * getBitRateString.
     */
    protected void setOutBitRate(int outBitRate) {
        if(outBitRate == -1){
             return;
         }else{
            jtfOutBitRate.setText(getBitRateString(outBitRate));
        }
    }
    
    /**
     * Negative values leave the text unchanged. For example, 12345 becomes 12.345, and 500 becomes
     * 0.500, because at least one integer digit is forced and the pattern keeps three fraction
     * digits.
     */
    protected void setOutValidBitRate(int outValidBitRate) {
        if (outValidBitRate < 0)
            return;
        
        double  kbps = (double)outValidBitRate / 1000;
        DecimalFormat df = new DecimalFormat ("#.000"); 
        df.setMinimumIntegerDigits(1);
        String bitRateText = df.format(kbps);
        jtfOutValidBitRate.setText(bitRateText);
    }
    
    /**
     * A disabled combo gives -1. Index 1 (204) gives 0 and index 0 (188) gives 1, the inverse of
     * setPackageLength.
     */
    public int getPackageLength() {
        if (jcbPackageLength.isEnabled()) {
            int index = jcbPackageLength.getSelectedIndex();
            if (index == 1) {
                return 0;
            }
            return 1;
        }
        return -1;
    }
    
    /**
     * -1 disables the combo. 0 selects 204, and any other value selects 188 and enables the combo.
     */
    private void setPackageLength(int packageLength) {
        if (packageLength == -1) {
            jcbPackageLength.setEnabled(false);
        } else {
            switch (packageLength) {
            case 0:
                jcbPackageLength.setSelectedIndex(1);
                break;
            default:
                jcbPackageLength.setSelectedIndex(0);
                break;
            }
            jcbPackageLength.setEnabled(true);
        }
    }
    
    public boolean isDelCa() {
        return jcbDelCa.isSelected();
    }
    
    /**
     * Only 0 and 1 change the box; -1 and any other value leave it untouched.
     */
    private void setDelCa(int delCa) {
        if(delCa == -1){
            return;
        }else if (delCa == 0){
            jcbDelCa.setSelected(false);
        }else if(delCa == 1){
            jcbDelCa.setSelected(true);
        }
    }
    
    public boolean isInsertBAT() {
        return jcbInsertBAT.isSelected();
    }
    
    /**
     * Follows the same 0/1 mapping as setDelCa and is called for every device type, since each
     * layout builds jcbInsertBAT.
     */
    private void setInsetBAT(int insertBat) {
        if(insertBat == -1){
            return;
        }else if (insertBat == 0){
            jcbInsertBAT.setSelected(false);
        }else if(insertBat == 1){
            jcbInsertBAT.setSelected(true);
        }
    }

    public boolean isInsertSDT() {
        return jcbInsertSDT.isSelected();
    }
    
    /**
     * Reached only for 1811 and 1812, the types whose top pane builds jcbInsertSDT.
     */
    private void setInsertSDT(int insertSdt) {
        if(insertSdt == -1){
            return;
        }else if (insertSdt == 0){
            jcbInsertSDT.setSelected(false);
        }else if(insertSdt == 1){
            jcbInsertSDT.setSelected(true);
        }
    }

    public boolean isInsertNIT() {
        return jcbInsertNIT.isSelected();
    }
    
    /**
     * Like setInsertSDT, reached only for 1811 and 1812, where jcbInsertNIT exists.
     */
    private void setInsertNIT(int insertNit) {
        if(insertNit == -1){
            return;
        }else if (insertNit == 0){
            jcbInsertNIT.setSelected(false);
        }else if(insertNit == 1){
            jcbInsertNIT.setSelected(true);
        }
    }    
    
    /**
     * 显示右侧表格中的，列表中的数据
     * @param muxOutChnProgramInfo
     */
    @Override
    protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
        // Stored in the inherited field that getOutProgramInfos, getFilterPids and
        // updateFilterPid2UI read later.
        this.muxOutChnProgramInfo = muxOutChnProgramInfo;
        
        int deviceType = getDeviceType();
        // Only the 1811/1812 layout uses the PID filter table, so only those types push the
        // program info into it.
        if (deviceType == 1811|| deviceType == 1812){
            pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
        }
        
        setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
    }

    /**
     * Finds or creates the output channel node named by TM3000ChannelMapping, adds a program node
     * with a PN child, and scrolls to the last child of each channel node. It always returns 1,
     * even when the catch prints an exception.
     */
    protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode,
            ProgramListBean outProgramInfo) {
        try {
            TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree.getModel();
            
            boolean addChannelNode = true;
            int channel = outProgramInfo.getChannel();
            int newPn = outProgramInfo.getNew_programNumber();
            String channelNodeName = TM3000ChannelMapping.getInstance().getChannelName(channel);
            // addChannelNode ends false as soon as any child's user object equals the channel
            // name, because the &= true branch leaves it unchanged.
            for (int i = 0; i < outRootNode.getChildCount(); i++) {
                DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRootNode.getChildAt(i);
                if (channelNodeName.equals(outChannelNode.getUserObject())) {
                    addChannelNode &= false;
                } else {
                    addChannelNode &= true;
                }
            }
            if (addChannelNode) {
                DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(
                        channelNodeName);
                // New channel nodes go at the end of the root's children, so channel order follows
                // the order channels first appear.
                tsOutTreeModel.insertNodeInto(channelNode, outRootNode,
                        outRootNode.getChildCount());
            }
            
            // reload fires a structure change from the root before the program nodes are inserted.
            tsOutTreeModel.reload();
            for (int i = 0; i < outRootNode.getChildCount(); i++) {
                DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
                if (channelNodeName.equals(outChannelNode.getUserObject())) {
                    DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
                    tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
                    // The PN child is added directly on the program node after that node's insert
                    // event, so no separate model event announces it.
                    DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode ("PN:"+ newPn);
                    serviceNameNode.add(pnNode);
                }
                int childCount = outChannelNode.getChildCount();
                // Reads the last child of every channel node, so each one must already hold a
                // program. A childless channel node makes getChildAt(-1) throw, which ends the
                // loop in the catch.
                TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
                tsOutTree.scrollPathToVisible(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * build the base intree nodes by count 
     * @param count
     */
    protected void buildInTreeNodeBy(int count) {
        // count must be 4 or less, the size of channelNodes and the number of rows in
        // channelNodesStr. For example, 4 adds Tuner, ASI, SPI and DS3 at indexes 0 to 3, matching
        // the channel numbers of the input programs.
        TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
        for (int i = 0; i < count; i++) {
            channelNodes[i] = tsInTreeModel.addInChannelNode(channelNodesStr[i][1]);
        }
    }
    
    /**
     * 4112 disables Add, Remove and the program Apply, and 4369 enables them; any other value
     * changes nothing.
     */
    private void muxSwitchStateChange(int multiplex) {
        if (multiplex == 4112) {
            jbAdd.setEnabled(false);
            jbRemove.setEnabled(false);
            jbApply.setEnabled(false);
        } else if (multiplex == 4369) {
            jbAdd.setEnabled(true);
            jbRemove.setEnabled(true);
            jbApply.setEnabled(true);
        }
    }

    /**
     * For input types 65541, 1, 2 and 3, it asks the producer to refresh that tuner's info, then
     * shows the form and makes its Apply and Refresh buttons visible. Type 101 shows its form
     * without a refresh. Types -1 and 0 fall back on the device type; 1112 and 1812 only display
     * the S values, with no refresh and no change to button visibility. Its callers in this class
     * run on the event thread.
     */
    private void setWhichTunerPaneVisible() {
        TM3000ContentBeanProducer producer = muxInfoBean.getProducer();
        TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
        int tunerType = tunerInputInfo.getInputType();
        if (tunerType == 65541) {
            producer.refreshTuner_S2Info();
                
            TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
            
            tunerInputInfoPane.getApply().setVisible(true);
            tunerInputInfoPane.getRefresh().setVisible(true);
        } else if (tunerType == 1) {
            producer.refreshTunerSInfo();
                
            TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
            tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
            
            tunerInputInfoPane.getApply().setVisible(true);
            tunerInputInfoPane.getRefresh().setVisible(true);
        } else if (tunerType == 2) {
            producer.refreshTunerCInfo();
            
            TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
            tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
            
            tunerInputInfoPane.getApply().setVisible(true);
            tunerInputInfoPane.getRefresh().setVisible(true);
        } else if (tunerType == 3) {
            producer.refreshTunerTInfo();
            
            TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
            tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
            
            tunerInputInfoPane.getApply().setVisible(true);
            tunerInputInfoPane.getRefresh().setVisible(true);
        }else if(tunerType == 101){
            TunerS2SamsungInputInfo tunerSNewInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerSNewValues(tunerSNewInputInfo);
            
            tunerInputInfoPane.getApply().setVisible(true);
            tunerInputInfoPane.getRefresh().setVisible(true);
        }else if (tunerType == -1 || tunerType == 0) {
            int deviceType = getDeviceType();
            switch (deviceType) {
            case 1111:
                producer.refreshTunerSInfo();
                
                TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
                tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
                
                tunerInputInfoPane.getApply().setVisible(true);
                tunerInputInfoPane.getRefresh().setVisible(true);
                break;
            case 1112:
            case 1812:
                tunerInputInfoPane.displayTunerSValues(tunerInputInfo.getTunerSInfo());
                break;
            case 1113:
                producer.refreshTunerCInfo();
                
                TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
                tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
                
                tunerInputInfoPane.getApply().setVisible(true);
                tunerInputInfoPane.getRefresh().setVisible(true);
                break;
            case 1114:
                producer.refreshTunerTInfo();
                
                TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
                tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
                
                tunerInputInfoPane.getApply().setVisible(true);
                tunerInputInfoPane.getRefresh().setVisible(true);
                break;                
            default:
                break;
            }
        }
    }

    /**
     * For example, 38000 becomes 38.0. String.valueOf prints the double as it is, so 1234567 gives
     * 1234.567 with no fixed number of decimals.
     */
    private String getBitRateString(int bitRate) {
        double  kbps = (double)bitRate / 1000;
        String text = String.valueOf(kbps);
        return text;
    }
    
    
    /**
     * update filter pids to filter ui , when refresh the program to the ui 
     */
    public void updateFilterPid2UI() {
        // Re-sends the stored output program info to the PID filter table, only for 1811 and 1812,
        // the types whose layout uses that table.
        int deviceType = getDeviceType();
        if (deviceType == 1811|| deviceType == 1812){
            pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
        }
    }
    
    public JTable getSDTSetupTable(){
        return  SDTSetupTable;
    }
    public TM3000TunerInputInfoPane getInputInfoUi() {
        return tunerInputInfoPane;
    }
    public InputSourceHandle getInputSourceHandle() {
        return inputSourceHandle;
    }
    public TunerInputInfoHandle getTunerHandle() {
        return tunerInputInfoHandle;
    }
    
    public MuxProgramListener getMuxApply() {
        return muxProgramListener;
    }

    /**
     * Value captured by displayValue; it stays -1 if the bean's tuner info was never read.
     */
    public int getTunerType() {
        return tunerType;
    }
    
    public TM3000MuxInfoBean getMuxInfoBean() {
        return muxInfoBean;
    }
    
    /**
     * Every layout and listener branch goes through here, so the bean must be set before any build
     * method runs.
     */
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
    
    /**
     * Reads the output program info stored by setMuxOutChnProgramInfo, so it reflects the last
     * output info displayed.
     */
    public Vector<ProgramListBean> getOutProgramInfos() {
        return muxOutChnProgramInfo.getOutProgramInfos();
    }
    
    public Vector<AgentPIDInfoMapping> getFilterPids() {
        return muxOutChnProgramInfo.getFilterPids();
    }
}
