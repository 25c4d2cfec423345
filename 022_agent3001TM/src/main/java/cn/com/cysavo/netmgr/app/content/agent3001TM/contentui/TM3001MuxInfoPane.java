/*
 * Shows and edits the multiplexer settings of one device: the input source, the multiplexer on/off
 * switch, the main channel, tuner parameters, the input and output program trees and an SDT table.
 * The constructor that takes a bean first builds every widget through the no-argument constructor,
 * then registers itself on the bean, wires the listeners and copies the bean's values into the
 * widgets. Button clicks go to a MuxOutInfoHandle, which does the device work. Bean property
 * events flow back through propertyChange to refresh the widgets. deviceType, read once in
 * displayValue, decides which combo items, input channel nodes and tuner sub-panes exist.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.backup.BackupMgr4Tm3001;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.AddProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.RemoveProgram4Mux;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.MuxOutInfoHandleIF;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TM3001MuxInfoPane extends MuxInfoPane{

    /**
     * Left-hand captions for the three combos in the input source panel.
     */
    private JLabel jlInputSource, jlMultiplexer, jlMuxMainChannel;
    /**
     * The combos hold display strings; the setters and getters below convert between these strings
     * and the bean's integer codes.
     */
    private JComboBox jcbInputSource, jcbMultiplexer, jcbMuxMainChannel;

    /**
     * Public so listener classes can reach them. btnApply and btnRefresh act on the input source
     * panel; jbSdtShow and jbSdtApply act on the SDT table.
     */
    public JButton btnApply, btnRefresh,jbSdtShow,jbSdtApply;
    private JTable SDTSetupTable;
    private TM3001MuxInfoBean muxInfoBean;
    /**
     * Turns a channel number into the node label used in the output tree.
     */
    private TM3001ChannelMapping channelMapping = new TM3001ChannelMapping();
    /**
     * Created in buildNewSDTTable and then shared by displaySDTInfo and updateOutProgramInfos.
     */
    private Sdt2TableModel tableModel = null;

    /**
     * Index 0 holds the ASI input node and index 1 the Tuner node, in the same order as tmChannel.
     * On a 0x6DA device only index 0 is filled.
     */
    private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
    private String[][] channel_sourcetype = {{"0", "ASI"},{"1", "Tuner"}};
    /**
     * Order matters: handleInfosBy adds input nodes in this order, and setInProgramInfos relies on
     * ASI being at index 0 and Tuner at index 1.
     */
    private String[]tmChannel={"ASI","Tuner"};

    /**
     * The tuner parameter pane in the top row. Its own Apply and Refresh buttons are routed
     * through actionPerformed here.
     */
    public TM3001TunerInputInfoPane inputInfoUi;
    private MuxOutInfoHandleIF muxOutInfoHandleIF;

    /**
     * The order is required. this() must create every button before initListener attaches to them.
     * The bean must be stored before displayValue reads it. setUI and addPropertyChangeListener
     * link the bean back to this pane.
     */
    public TM3001MuxInfoPane(TM3001MuxInfoBean muxInfoBean) {
        this();
        this.muxInfoBean = muxInfoBean;
        muxInfoBean.setUI(this);
        initListener();
        displayValue();
    }

    /**
     * One AddProgram4Mux serves both the add button and mouse clicks on the input tree. All plain
     * buttons and both combos report to this pane's actionPerformed and itemStateChanged, which
     * dispatch by event source.
     */
    private void initListener() {
        muxInfoBean.addPropertyChangeListener(this);

        AddProgram4Mux addMuxprogram = new AddProgram4Mux(this);
        jbAdd.addActionListener(addMuxprogram);
        tsInTree.addMouseListener(addMuxprogram);

        RemoveProgram4Mux removeMuxprogram = new RemoveProgram4Mux(this);
        jbRemove.addActionListener(removeMuxprogram);

        // Created only here, so actionPerformed works only on panes built with a bean.
        muxOutInfoHandleIF = new MuxOutInfoHandle(this);
        btnApply.addActionListener(this);
        btnRefresh.addActionListener(this);

        inputInfoUi.getApply().addActionListener(this);
        inputInfoUi.getRefresh().addActionListener(this);

        jbSdtShow.addActionListener(this);
        jbSdtApply.addActionListener(this);

        jcbInputSource.addItemListener(this);
        jcbMultiplexer.addItemListener(this);

        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);


    }

    /**
     * Creates the inherited jbApply, jbRefresh, jbLoad and jbSave buttons. initListener runs later
     * and needs them to exist. Captions come from the language set; the action commands stay
     * fixed.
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
     * Input type reported by the bean's tuner info. It stays 0 until displayValue runs, and it
     * decides which tuner sub-pane and refresh path are used.
     */
    int deviceType=0;

    /**
     * Does nothing without a bean. Any exception from the bean chain is printed and the rest of
     * the display is skipped. deviceType must be read and handleInfosBy must run before
     * setInProgramInfos, because that is where channelNodes gets filled.
     */
    private void displayValue() {
        if(null == muxInfoBean) {
            return;
        }
        try {
            deviceType = muxInfoBean.getTunerInputInfo().getInputType();
            handleInfosBy(deviceType);

            setInputSource(muxInfoBean.getInputSource());
            setMultiplexer(muxInfoBean.getMultiplexer());
            setMXMainChannel(muxInfoBean.getMxMainChannel());
            setInProgramInfos(muxInfoBean.getInProgramInfos());

//			拷贝muxOutInfos

            setOutProgramInfos(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For device type 0x6DA, the Tuner choices and the "Others Channel" main-channel choice are
     * removed, and only the ASI input node is created. Every other type gets both ASI and Tuner
     * input nodes. The removals change combo indexes that setInputSource and setMXMainChannel
     * later select by position.
     */
    private void handleInfosBy(int deviceType) {
        if(deviceType==0x6DA){
            jcbInputSource.removeItem("Tuner");
            jcbInputSource.removeItem("ASI+Tuner");
            jcbMuxMainChannel.removeItem("Others Channel");
        }
        if(deviceType==0x6DA){  //6DA
            channelNodes[0] = tsInTreeModel.addInChannelNode(tmChannel[0]);
        }else {
            for(int i = 0; i < 2; i++) {
                channelNodes[i] = tsInTreeModel.addInChannelNode(tmChannel[i]);
            }
        }

    }

    /**
     * Builds the widgets only. No bean, listeners or values are set up, which is how main uses it.
     */
    public TM3001MuxInfoPane() {
        languageSet = PropertySet.getInstance();
        buildUI();
    }

    protected void buildUI() {
        this.setLayout(new BorderLayout());
        JPanel centerPane = buildCenterPane();
        this.add(centerPane, BorderLayout.CENTER);
    }

    /**
     * One row: input source combos at gridx 0, their Apply and Refresh buttons at gridx 1, and the
     * tuner parameter pane at gridx 2. It also creates inputInfoUi, which initListener relies on.
     */
    private JPanel buildTunerTopPane(){
        JPanel pane=new JPanel();

        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets=new Insets(5, 5, 5, 5);  //内支撑
        c.fill=GridBagConstraints.BOTH;

        JPanel inputPane=buildInputSourceInfoUI();
        c.gridx = 0;
        c.gridy = 0;
        pane.add(inputPane, c);

        JPanel inputButtonInfoUi= buildBtnPane();
        c.gridx = 1;
        c.gridy = 0;
        pane.add(inputButtonInfoUi, c);

        inputInfoUi=new TM3001TunerInputInfoPane();
        c.gridx = 2;
        c.gridy = 0;
        pane.add(inputInfoUi, c);
        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;

    }

    /**
     * Apply sits at gridy 2 and Refresh at gridy 3 of the grid. Their action commands differ from
     * the bottom pane's "Apply" and "Refresh", although actionPerformed compares sources, not
     * commands.
     */
    public JPanel buildBtnPane(){
        JPanel pane=new JPanel();
        pane.setLayout(new GridBagLayout());  //浮动格式布局
        GridBagConstraints c = new GridBagConstraints();
        c.insets=new Insets(5, 5, 5, 5);  //内支撑
        c.fill=GridBagConstraints.BOTH;

        btnApply = new JButton("Apply");
        btnApply.setSize(80,20);
        btnApply.setActionCommand("btnApply");
        c.gridx = 0;
        c.gridy = 2;
        pane.add(btnApply, c);

        btnRefresh = new JButton("Refresh");
        btnRefresh.setSize(80,20);
        btnRefresh.setActionCommand("btnRefresh");
        c.gridx = 0;
        c.gridy = 3;
        pane.add(btnRefresh, c);
        return pane;
    }

    /**
     * Puts the tuner and input row at the top (NORTH) and the mux editing area on the left (WEST)
     * of the pane.
     */
    private JPanel buildCenterPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());

        JPanel topPane=buildTunerTopPane();
        topPane.setSize(new Dimension(980,260));
        pane.add(topPane, BorderLayout.NORTH);

        JPanel muxPane=buildMuxPane();
        muxPane.setSize(new Dimension(980,260));
        pane.add(muxPane,BorderLayout.WEST);

        return pane;
    }

    /**
     * The inherited top pane is built so its fields exist but is kept hidden. Only the program and
     * SDT split area is visible.
     */
    private JPanel buildMuxPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.setSize(500,500);

        JPanel topPane = buildTopPane();
        topPane.setVisible(false);
        JPanel tsInfoPane = buildTSAnalyse();

        pane.add(topPane, BorderLayout.NORTH);
        pane.add(tsInfoPane, BorderLayout.CENTER);

        return pane;
    }

    /**
     * Three label and combo rows, with labels spanning two grid columns and combos at gridx 2. The
     * item order here is the index order that setInputSource and setMXMainChannel rely on.
     */
    private JPanel buildInputSourceInfoUI() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5,5,5,5); //内支撑
        c.fill = GridBagConstraints.BOTH;
        jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);
        jlInputSource.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlInputSource, c);

        jcbInputSource = new JComboBox();
        jcbInputSource.addItem("ASI");
        jcbInputSource.addItem("Tuner");
        jcbInputSource.addItem("ASI+Tuner");
        jcbInputSource.setPreferredSize(new Dimension(100, 20));
        c.gridx = 2;
        pane.add(jcbInputSource, c);

        jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), JLabel.LEFT);
        jlMultiplexer.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlMultiplexer, c);

        jcbMultiplexer = new JComboBox();
        jcbMultiplexer.addItem("Enabled");
        jcbMultiplexer.addItem("Disabled");
        jcbMultiplexer.setPreferredSize(new Dimension(120, 20));
        c.gridx = 2;
        pane.add(jcbMultiplexer, c);

        jlMuxMainChannel = new JLabel(languageSet.getLanProperty("MUX Main Channel"), JLabel.LEFT);
        jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlMuxMainChannel, c);

        jcbMuxMainChannel = new JComboBox();
        jcbMuxMainChannel.addItem("ASI");
        jcbMuxMainChannel.addItem("Others Channel");
        jcbMuxMainChannel.setPreferredSize(new Dimension(120, 20));
        c.gridx = 2;
        pane.add(jcbMuxMainChannel, c);
        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;
    }

    /**
     * Overrides the parent's layout. Input tree on the west, add and remove buttons in the center,
     * output tree on the east, and the Edit SI and bottom buttons along the south. The control
     * pane is built but hidden.
     */
    protected JPanel buildTSInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        //MUXpane top
        JPanel controlPane = buildTopPane();
        controlPane.setPreferredSize(new Dimension(240, 380));
        controlPane.setVisible(false);
        pane.add(controlPane, BorderLayout.NORTH);
        //tsIn table
        JScrollPane jspTSInPane = buildTsInPane();
        jspTSInPane.setPreferredSize(new Dimension(240, 380));
        pane.add(jspTSInPane, BorderLayout.WEST);
//		jbAdd,jbRemove were added
        JPanel  optionPane = buildOptionPane();
        optionPane.setPreferredSize(new Dimension(60, 380));
        pane.add(optionPane, BorderLayout.CENTER);
//		tsOut table
        JScrollPane outTSPane = buildTsOutPane();
        outTSPane.setPreferredSize(new Dimension(240, 380));
        c.gridx = 6;
        c.gridy = 0;
        pane.add(outTSPane, BorderLayout.EAST);
//		 add bottom pane  jbEditSi, jbApply, jbRefresh, jbLoad, jbSave
        JPanel sdtPane = buildButtonPane();
        pane.add(sdtPane, BorderLayout.SOUTH);
        return pane;
    }


    /**
     * Wraps the program selection panel in a scroll pane so it can shrink inside the split pane.
     */
    private JScrollPane buildProgramManageUI(){
        JPanel pane = new JPanel();
        JPanel programSelectUi=buildTSInfoPane();
        pane.add(programSelectUi);

        JScrollPane sp1=new JScrollPane(pane);
        return sp1;
    }

    /**
     * Program management on the left and SDT settings on the right of a one-touch split whose
     * divider starts at 650 pixels. The small minimum sizes let the divider move almost all the
     * way to either side.
     */
    private JPanel buildTSAnalyse(){
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());

        JScrollPane programManageUi=buildProgramManageUI();

        JPanel outputInfoUi=buildNewSDTInfoPane();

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
     * The SDT table in a scroll pane above its Show and Apply buttons, framed by a titled border.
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
     * Show must be clicked before Apply is accepted; actionPerformed enforces this through
     * sdtState.
     */
    private JPanel buildSDTButtonPane(){
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets=new Insets(5, 5, 5, 5);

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
     * Sizes the columns right after the model is set, so the model must already define at least
     * six columns.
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
     * Minimum widths for columns 0 to 5 in the order the local names give. getColumn throws if the
     * model has fewer columns.
     */
    private void initSDTTableSize(JTable table) {
        TableColumn index = table.getColumnModel().getColumn(0);
        index.setMinWidth(50);
        TableColumn inputChannel = table.getColumnModel().getColumn(1);
        inputChannel.setMinWidth(100);
        TableColumn old_programNumber = table.getColumnModel().getColumn(2);
        old_programNumber.setMinWidth(135);
        TableColumn new_programNumber = table.getColumnModel().getColumn(3);
        new_programNumber.setMinWidth(135);
        TableColumn service_name = table.getColumnModel().getColumn(4);
        service_name.setMinWidth(100);
        TableColumn service_provider = table.getColumnModel().getColumn(5);
        service_provider.setMinWidth(80);
    }

    /**
     * Reads the bean directly and ignores deviceType, so it also works before displayValue has
     * cached the type.
     */
    public int getInputType() {
        return muxInfoBean.getTunerInputInfo().getInputType();
    }

    /**
     * Converts the bean code to a combo index: 0 selects index 1 (Tuner), 1 selects index 0 (ASI)
     * and hides the tuner controls, 4 selects index 2 (ASI+Tuner). -1 disables the combo. Any
     * other code leaves the selection alone but re-enables the combo.
     */
    public void setInputSource(int inputSource) {
        if (inputSource == -1) {
            jcbInputSource.setEnabled(false);
        } else {
            System.out.println("");
            switch (inputSource) {
                case 0:
                    jcbInputSource.setSelectedIndex(1);
                    setWhichTunerPaneVisible();
                    break;
                case 1:
                    inputInfoUi.showModulationOutUi("no exist");
                    inputInfoUi.getApply().setVisible(false);
                    inputInfoUi.getRefresh().setVisible(false);
                    jcbInputSource.setSelectedIndex(0);
                    break;
                case 4:
                    jcbInputSource.setSelectedIndex(2);
                    setWhichTunerPaneVisible();
                    break;
            }
            jcbInputSource.setEnabled(true);
        }
    }

    /**
     * The reverse of setInputSource: "Tuner" gives 0, "ASI" gives 1, and any other item, such as
     * "ASI+Tuner", gives 4.
     */
    public int getInputSource() {
        String s = (String) jcbInputSource.getSelectedItem();
        if (s.equals("Tuner")) return 0;
        else if (s.equals("ASI")) return 1;
        else return 4;
    }

    /**
     * Only code 0 selects Enabled; every other value selects Disabled.
     */
    public void setMultiplexer(int multiplexer) {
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
     * Returns 4369 for Enabled and 4112 otherwise. These differ from the 0 and other codes
     * setMultiplexer accepts, so the two are not inverses.
     */
    public int getMultiplexer() {
        if (((String) jcbMultiplexer.getSelectedItem()).equals("Enabled")) {
            return 4369;
        } else {
            return 4112;
        }
    }

    /**
     * Bean code 1 selects index 0 (ASI). Code 0 selects index 1 (Others Channel), unless
     * handleInfosBy removed that item, in which case it falls back to index 0. -1 disables the
     * combo; other codes only re-enable it.
     */
    public void setMXMainChannel(int	mxMainChannel) {
        if (mxMainChannel == -1) {
            jcbMuxMainChannel.setEnabled(false);
        } else {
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
            jcbMuxMainChannel.setEnabled(true);
        }
    }

    /**
     * Index 0 maps to 1 and any other index to 0, and -1 while disabled. On a 0x6DA device a bean
     * value of 0 shows as ASI and reads back as 1.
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
     * Shows the pane with no bean, so only the layout can be checked. No listeners or values are
     * present.
     */
    public static void main(String[] args) {
        TM3001MuxInfoPane pane = new TM3001MuxInfoPane();
        JFrame fame = new JFrame();
        fame.add(pane);
        fame.setSize(500, 500);
        fame.setVisible(true);
    }
    /**
     * 1 means the SDT has not been fetched and may not be applied; 2 means it was fetched and may
     * be applied once.
     */
    int  sdtState=1;     //1 未获取，不应用，2获取成功，应用
    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the source component, not on the action command. Each branch hands the
        // work to the handler or the backup manager.
        Object o = e.getSource();
        if (o == btnApply) {
            muxOutInfoHandleIF.applyInputSource();
        } else if (o == btnRefresh) {
            muxOutInfoHandleIF.refreshInputSource();
        } else if (o == inputInfoUi.getApply()) {
            muxOutInfoHandleIF.applyTunerSetting();
        } else if (o == inputInfoUi.getRefresh()) {
            muxOutInfoHandleIF.refreshTunerInfo();
            // After the handler refreshes tuner data in the bean, the matching tuner sub-info is
            // copied into the pane for types 1753, 1751, 1752 and 1750. Other types get no display
            // update.
            if(deviceType==1753) {
                inputInfoUi.setTunerS2SamsungInfos(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
            }else if(deviceType==1751) {
                inputInfoUi.setTunerSInfos(muxInfoBean.getTunerInputInfo().getTunerSInfo());
            }else if(deviceType==1752) {
                inputInfoUi.setTunerCInfos(muxInfoBean.getTunerInputInfo().getTunerCInfo());
            }else if(deviceType==1750) {//Tuner T
                inputInfoUi.setTunerTInfos(muxInfoBean.getTunerInputInfo().getTunerTInfo());
            }
        } else if (o == jbApply) {
            muxOutInfoHandleIF.applyMuxOutInfo();
        } else if (o == jbRefresh) {
            muxOutInfoHandleIF.refreshMuxOutInfo();
        } else if (o == jbSdtShow) {
            muxOutInfoHandleIF.showSDTInfos();
            // Any Show click arms Apply, whether or not fetching succeeded.
            sdtState=2;
        } else if (o == jbSdtApply) {
            // Apply resets the state to 1, so each apply needs a new Show. Without one, a
            // localized message is shown over the main frame instead.
            if(sdtState==2){
                muxOutInfoHandleIF.applySDTInfos();
                sdtState=1;
            } else{
                JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Please confirm Show SDT priority"));
            }
        } else if (o == jbLoad) {
            // Load and Save pass this pane and the bean's producer to the shared backup manager.
            BackupMgr4Tm3001.getInstance().loadFile(this,  muxInfoBean.getProducerIF());
        } else if (o == jbSave) {
            BackupMgr4Tm3001.getInstance().saveFile(this, muxInfoBean.getProducerIF());
        }
    }


    @Override
    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
        if (o == jcbMultiplexer) {
            // Index 0 is Enabled. Program add and remove, mux apply and both SDT buttons are
            // usable only while the multiplexer is enabled.
            if (jcbMultiplexer.getSelectedIndex() == 0) {
                jbAdd.setEnabled(true);
                jbRemove.setEnabled(true);
                jbApply.setEnabled(true);
                jbSdtShow.setEnabled(true);
                jbSdtApply.setEnabled(true);
            } else {
                jbAdd.setEnabled(false);
                jbRemove.setEnabled(false);
                jbApply.setEnabled(false);
                jbSdtShow.setEnabled(false);
                jbSdtApply.setEnabled(false);
            }
        }
        if (o == jcbInputSource) {
            // Tuner (0) and ASI+Tuner (4) show the tuner pane for the current device type. ASI
            // alone replaces it with a "no exist" pane and hides its Apply and Refresh buttons.
            if (getInputSource() == 4 ||
                    getInputSource() == 0)
                setWhichTunerPaneVisible();
            else {
                inputInfoUi.showModulationOutUi("no exist");
                inputInfoUi.getApply().setVisible(false);
                inputInfoUi.getRefresh().setVisible(false);
            }
        }
    }

    /**
     * Chooses the tuner sub-pane from the cached deviceType, using the same four type codes as the
     * tuner refresh branch. For any other type, no sub-pane changes, but Apply and Refresh still
     * become visible.
     */
    private void setWhichTunerPaneVisible() {
        if(deviceType==1753) {
            inputInfoUi.displayTunerS2SamsungValues(muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
        }else if(deviceType==1751) {
            inputInfoUi.displayTunerSValues(muxInfoBean.getTunerInputInfo().getTunerSInfo());
        }else if(deviceType==1752) {
            inputInfoUi.displayTunerCValues(muxInfoBean.getTunerInputInfo().getTunerCInfo());
        }else if(deviceType==1750) {//Tuner T
            inputInfoUi.displayTunerTValues(muxInfoBean.getTunerInputInfo().getTunerTInfo());
        }
        inputInfoUi.getApply().setVisible(true);
        inputInfoUi.getRefresh().setVisible(true);
    }




    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        if (o instanceof TM3001MuxInfoBean) {
            if (propertyName.equals("input source")) {
                setInputSource((Integer) newValue);
            } else if (propertyName.equals("mux enable")) {
                setMultiplexer((Integer) newValue);
            } else if (propertyName.equals("mux main channel")) {
                setMXMainChannel((Integer) newValue);
            } else if (propertyName.equals("tuner input info")) {
            } else if ("inProgramInfos".equals(propertyName)) {
                setInProgramInfos(((TM3001MuxInfoBean) o).getInProgramInfos());
            }else if ("muxOutInfos".equals(propertyName)) {
                setOutProgramInfos(((MuxOutInfo) ((TM3001MuxInfoBean) o).getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
          }
        }
    }

    /**
     * Returns 1 on success, or -1 after printing any exception. The channel node is found by label
     * and created at the end of the root if missing. Then a service node with a "PN:" child is
     * added under every child whose label matches, and each channel's last child is scrolled into
     * view.
     */
    protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) {
        try {
            boolean addChannelNode = true;
            int channel = outProgramInfo.getChannel();
            int newPn = outProgramInfo.getNew_programNumber();

            // For example, a program with channel 1 and new PN 201 lands under the node labelled
            // with channel 1's string and gets a child "PN:201".
            String channelNodeName = channelMapping.getChannelString(channel);			//判断tree是否存在channelNodeName

            for (int i = 0; i < outRootNode.getChildCount(); i++) {
                DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
                if (channelNodeName.equals(outChannelNode.getUserObject())) {
                    // Once a match clears the flag, the later "&= true" steps cannot set it again,
                    // so the flag ends true only if no child matched.
                    addChannelNode &= false;
                } else {
                    addChannelNode &= true;
                }

            }

            if (addChannelNode) {   //无此channel节点，创建对应channel节点
                DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
                tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
            }

            // Reloading after the insert lets the tree show the new channel node before the
            // program is added under it.
            tsOutTreeModel.reload();
            for (int j = 0; j < outRootNode.getChildCount(); j++) {
                DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(j);
                if (channelNodeName.equals(outChannelNode.getUserObject())) {    //id 一致，添加到此数据

                    DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);
                    tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

                    DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
                    // The PN child is attached straight to the node, not through the model, so it
                    // appears because the service node was inserted through the model.
                    serviceNameNode.add(pnNode);
                }
                //自动滚到到最后一行
                int childCount = outChannelNode.getChildCount();
                // For a channel node with no children, childCount - 1 is -1. getChildAt then
                // throws, and the method returns -1.
                TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
                tsOutTree.scrollPathToVisible(path);
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    /**
     * Builds the output SI from the first mux output's programs and the bean's TS id, then opens
     * the SI editor on it. The editor's result is read from the static SiEditPane.button_status
     * after its constructor returns. Only when that value is 1 are the edited NIT actual and SDT
     * sections decoded and stored back in the bean.
     */
    public void handleEditSiEvent(ActionEvent e) {
        TM3001ContentBeanProducer producer = (TM3001ContentBeanProducer) muxInfoBean.getProducerIF();
        producer.generateSiOut(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos(), muxInfoBean.getTsId());
        SIModel siOut = producer.getSiOut();
        new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 10, ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
        if (SiEditPane.button_status == 1) {
            muxInfoBean.setNitActual(producer.decoderNitActual(siOut.getNita()));
            muxInfoBean.setSdt(producer.decoderSdtAnalysis(siOut.getSdta()));
        }
    }

    /**
     * Rebuilds the input tree from scratch. Channel 0 goes under the Tuner node and channel 1
     * under the ASI node. Each program gets "PN:" and "PID:" children for its old program number
     * and PMT PID. The casts require every element to be a TM3001ProgramListBean.
     */
    public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        clearTsInTree();

        int size = inProgramInfos.size();
        for (int i = 0; i < size; i++) {
            TM3001ProgramListBean agent3001TMProgramListBean = (TM3001ProgramListBean) inProgramInfos.get(i);

            int channel = agent3001TMProgramListBean.getChannel();
            DefaultMutableTreeNode snNode = null;
            switch (channel){
                case 0://Tuner
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[1], agent3001TMProgramListBean);
                    break;
                case 1://ASI
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[0], agent3001TMProgramListBean);
                    break;
            }

            int oldPn = agent3001TMProgramListBean.getOld_programNumber();
            int oldPmtPid = agent3001TMProgramListBean.getOld_pmt_pid();

            tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
            tsInTreeModel.addInProgramNode(snNode, "PID:" + oldPmtPid);

        }
        // The tree refresh is queued on the event thread, so it runs after this method returns.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                tsInTree.updateUI();
            }
        });
    }

    /**
     * Returns the bean's stored code, which can differ from the combo's current selection that
     * getInputSource reports.
     */
    public int getInputSourceFromBean() {
        return muxInfoBean.getInputSource();
    }

    /**
     * Like getOutProgramInfos, this reads only the first mux output entry, so the bean must hold
     * at least one.
     */
    public Vector<AgentPIDInfoMapping> getFilterPids() {
        return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPids();
    }


    public Vector<ProgramListBean> getOutProgramInfos() {
        return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
    }

    public TM3001MuxInfoBean getMuxInfoBean() {
        return muxInfoBean;
    }

    public Vector<ProgramListBean> getInProgramInfos() {
        return muxInfoBean.getInProgramInfos();
    }

    public ProgramChooseInfoIF getProgramChooseIF() {
        return muxInfoBean.getProgramChooseIF();
    }


    public JTable getSDTSetupTable() {
        return SDTSetupTable;
    }

    /**
     * Replaces the table contents with rows built from the given programs, then repaints this
     * pane.
     */
    public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos) {
        tableModel.clear();
        tableModel.addSDTInfos(outProgramInfos);
        this.updateUI();
    }

    /**
     * Copies the user's SDT edits back onto the programs. Each table row is matched to the first
     * program with the same channel and old PN, and that program gets the row's new PN, service
     * name and provider name. For example, a row with channel 1, old PN 101 and new PN 201 sets
     * new_programNumber to 201 on the program (1, 101). Rows with no match are skipped.
     */
    public void updateOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
        int rowCount = tableModel.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            int source = tableModel.getChannel(i);
            int inPn = tableModel.getOldPn(i);
            for (ProgramListBean outProgramInfo : outProgramInfos) {
                int channel = outProgramInfo.getChannel();
                int oldPn = outProgramInfo.getOld_programNumber();
                if (source == channel && inPn == oldPn) {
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

    /**
     * jbEditSi is wired through an EventDelegate by the string "handleEditSiEvent", so renaming
     * that method requires changing the string too. The bottom pane supplies the Apply, Refresh,
     * Load and Save buttons.
     */
    protected JPanel buildButtonPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets=new Insets(5, 5, 5, 5);


        jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
        jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
        c.gridx = 6;
        c.gridy = 0;
        pane.add(jbEditSi, c);

        JPanel bottomPane = buildBottomPane();

        c.gridx = 1;
        c.gridy = 1;
        pane.add(bottomPane, c);

        return pane;
    }

    /**
     * Gives listener classes the same channel-to-label mapping used when building the output tree.
     */
    public TM3001ChannelMapping getChannelMapping(){
        return channelMapping;
    }

    public TM3001TunerInputInfoPane getInputInfoUi(){
        return inputInfoUi;
    }


}
