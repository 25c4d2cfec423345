/*
 * A Swing panel that shows and edits one multiplexer's settings from a TM3000MuxInfoBean: input
 * source, multiplexer switch, main channel, tuner parameters, the input and output program trees,
 * and either an SDT table or NIT/SDT/CA options. The layout depends on the bean's device type
 * code: 1811 and 1812 get one layout, every other code gets the other. The constructor must run
 * buildUI, setUI, initListener and displayValue in that order. The bean later pushes changes
 * through propertyChange, and display methods move work onto the event dispatch thread. User
 * actions reach handler objects through actionPerformed and itemStateChanged.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.NewPidFilterTablePane;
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
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Extends MuxInfoPane, whose inherited trees, buttons and check boxes (tsInTree, tsOutTree, jbAdd,
 * jcbInsertBAT and so on) are created by the build methods here and then wired in initListener.
 */
public class TM3000MuxInfoPane extends MuxInfoPane {

    /**
     * Apply and Refresh for the input source. buildBtnPane creates them and actionPerformed routes
     * them to InputSourceHandle.
     */
    private JButton btnApply, btnRefresh;
    /**
     * SDT show and apply buttons. buildSDTButtonPane creates them, which happens only on the
     * layout for device types other than 1811 and 1812.
     */
    private JButton jbSdtShow, jbSdtApply;
    /**
     * Pid Filter button. buildBottomPane1 creates it on the non-1811/1812 layout, and initListener
     * wires it only for 1111–1114.
     */
    private JButton jbPidDispose;
    /**
     * One tree node per input channel, indexed by the channel number 0..3. buildInTreeNodeBy fills
     * only the first count entries; on device type 0 only index 1 (ASI) is set and the other
     * entries stay null.
     */
    private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[4];
    /**
     * jcbMuxMainChannel is built only for 1111–1114 and 1812; on any other type it stays null.
     */
    private JComboBox jcbInputSource, jcbMultiplexer, jcbMuxMainChannel, jcbPackageLength;
    /**
     * Every device type test reads this bean through getDeviceType, so it must be set before any
     * build or display method runs.
     */
    private TM3000MuxInfoBean muxInfoBean;
    /**
     * Pairs of channel code and channel name, indexed by channel number. The names label the input
     * tree's channel nodes, and displayValue copies the rows into the PID filter source list.
     */
    private String[][] channel_sourcetype = {{"0", "Tuner"}, {"1", "ASI"},
            {"2", "SPI"}, {"3", "DS3"}};
    /**
     * Stays null on 1811/1812 because buildNewSDTTable is only reached from buildMuxPane.
     */
    private JTable SDTSetupTable;
    /**
     * Built in buildTunerTopPane for every device type. actionPerformed recognises its Apply and
     * Refresh buttons by action command.
     */
    private TM3000TunerInputInfoPane tunerInputInfoPane;
    /**
     * Created in initListener. It serves jbApply directly, and actionPerformed delegates refresh,
     * edit, PID filter and SDT actions to it.
     */
    private MuxProgramListener muxProgramListener = null;
    private TunerInputInfoHandle tunerInputInfoHandle;
    private InputSourceHandle inputSourceHandle = null;
    /**
     * Only displayValue writes this field. setTunerInputInfo and setWhichTunerPaneVisible declare
     * local variables of the same name, so later tuner updates do not change what getTunerType
     * returns.
     */
    private int tunerType = -1; // Mux中Tuner输入的类型

    /**
     * -----------------------------------------------
     * ---------构造函数---------
     * -----------------------------------------------
     *
     * @param muxInfoBean
     */
    public TM3000MuxInfoPane(TM3000MuxInfoBean muxInfoBean) {
        // Must come first: buildUI calls getDeviceType, which reads this bean, so a null argument
        // fails here with a NullPointerException.
        this.muxInfoBean = muxInfoBean;
        buildUI();
        // Registers this pane with the bean after the widgets exist, so anything the bean does
        // with its UI finds a built pane.
        muxInfoBean.setUI(this);
        // Listeners are attached before displayValue, so the combo selections made during the
        // first display already fire itemStateChanged. For example, selecting "Enabled" enables
        // the add, remove and apply buttons through muxSwitchStateChange.
        initListener();
        displayValue();
    }

    /**
     * Leaves muxInfoBean null and skips initListener and displayValue; main uses it as a bare test
     * frame.
     */
    public TM3000MuxInfoPane() {
        super();
    }

    /**
     * -----------------------------------------------
     * ---------initListener---------
     * -----------------------------------------------
     */
    private void initListener() {
        // add this to pane's listener
        muxInfoBean.addPropertyChangeListener(this);
        // The tuner and input-source handles are created here rather than in buildUI, and
        // actionPerformed uses them once events arrive.
        tunerInputInfoHandle = new TunerInputInfoHandle(this);

        // These two buttons are matched by action command string in actionPerformed, not by source
        // identity like the other buttons.
        tunerInputInfoPane.getApply().addActionListener(this);
        tunerInputInfoPane.getRefresh().addActionListener(this);
        inputSourceHandle = new InputSourceHandle(this);
        jcbInputSource.addItemListener(this);
        jcbMultiplexer.addItemListener(this);
        btnApply.addActionListener(this);
        btnRefresh.addActionListener(this);

        // One AddProgram4Mux object serves both the Add button and mouse clicks on the input tree.
        AddProgram4Mux addProgramListener = new AddProgram4Mux(this);
        jbAdd.addActionListener(addProgramListener);
        tsInTree.addMouseListener(addProgramListener);

        RemoveProgram4Mux removeProgramListener = new RemoveProgram4Mux(this);
        jbRemove.addActionListener(removeProgramListener);

        muxProgramListener = new MuxProgramListener(this);
        // jbApply goes straight to MuxProgramListener and bypasses actionPerformed, unlike
        // jbRefresh, jbLoad and jbSave below.
        jbApply.addActionListener(muxProgramListener);

        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
        // Only widgets that exist for the layout are wired. 1111–1114 use the old layout, which
        // has the PID filter and SDT buttons. 1811/1812 use the new top pane, which has the Remove
        // CA box. Codes outside these lists get neither group.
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
        }

    }

    /**
     * Fills every widget from the bean once, at construction. It returns at once for a null bean,
     * and any exception stops the remaining steps and is only printed.
     */
    private void displayValue() {
        if (muxInfoBean == null) {
            return;
        }

        try {
            int deviceType = getDeviceType();
            String[][] sources = null;
            // Nonzero device types get all four channel nodes (Tuner, ASI, SPI, DS3 at indexes
            // 0..3) and all four source rows. System.arraycopy copies the row references, so
            // sources shares its inner arrays with channel_sourcetype.
            if (deviceType != 0) {
                buildInTreeNodeBy(4);
                sources = new String[4][2];
                System.arraycopy(channel_sourcetype, 0, sources, 0, sources.length);
            } else {
                // Device type 0 gets only the ASI node at index 1. An input program on channel 0,
                // 2 or 3 then finds a null parent in setInProgramInfos.
                channelNodes[1] = ((TsInTreeModel) tsInTree.getModel()).addInChannelNode(channel_sourcetype[1][1]);
                sources = new String[][]{{"1", "ASI"}};
            }

            // Runs after the channel nodes exist, because setInProgramInfos attaches each program
            // under channelNodes[channel].
            displayInProgramInfos(muxInfoBean.getInProgramInfos());

            // 填充MXMainChannel
            if (deviceType == 1111 || deviceType == 1112
                    || deviceType == 1113
                    || deviceType == 1114) {
                // Main channel is shown only where jcbMuxMainChannel was built: 1111–1114 and
                // 1812.
                displayMuxMainChannel(muxInfoBean.getMxMainChannel());
            } else if (deviceType == 1811) {
                pidFilterTablePane.setSource(sources);
            } else if (deviceType == 1812) {
                displayMuxMainChannel(muxInfoBean.getMxMainChannel());
                pidFilterTablePane.setSource(sources);
            }

            // Only the first output entry is shown. An empty vector throws here and the catch
            // below skips the tuner type, input source and multiplexer steps.
            MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
            displayMuxOutInfo(muxOutInfo);
            // Cached for getTunerType. It is read before displayInputSource, which can open the
            // tuner pane through setWhichTunerPaneVisible.
            tunerType = muxInfoBean.getTunerInputInfo().getInputType();
            displayInputSource(muxInfoBean.getInputSource());
            displayMultiplexer(muxInfoBean.getMultiplexer());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When called off the event dispatch thread, it queues a Runnable that calls this same method;
     * that call is then on the dispatch thread and takes the direct branch. The other display
     * methods below use the same two-step pattern.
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
     * Copies one output entry into the top pane and the output program tree. The TS ID comes from
     * the bean, not from the MuxOutInfo.
     */
    private void setMuxOutInfo(MuxOutInfo muxOutInfo) {
        MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
        setTsId(muxInfoBean.getTsId());
        setOutBitRate(muxOutInfo.getOutTotalBitRate());
        int packageLength = muxInfoBean.getPackageLength();
        // Keeps only the lowest bit, so setPackageLength sees 0 or 1: for example 3 becomes 1 and
        // 2 becomes 0.
        packageLength = packageLength & 0x01;
        setPackageLength(packageLength);
        setInsetBAT(muxOutTableHeaderInfo.getInsertBAT());
        // NIT, SDT and Remove CA exist only on the 1811/1812 top pane, and the valid bit rate
        // field only on 1811, so the other types set none of them.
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

        // Runs last so that the output tree, and on 1811/1812 the PID filter table, use the entry
        // just shown.
        setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
    }

    public ProgramDispose4EditIF getProgramDispose4EditIF() {
        return muxInfoBean.getProgramDispose4EditIF();
    }

    /**
     * Factory override that the base class uses to create its PID filter table. It supplies the
     * NewPidFilterTablePane variant.
     */
    protected PidFilterTableInfoPane buildPidFilterTablePane() {
        return new NewPidFilterTablePane();
    }

    /**
     * Returns null on 1811/1812, where the SDT table is never built.
     */
    public JTable getSDTSetupTable() {
        return SDTSetupTable;
    }

    /**
     * Returns the same value as isInsertBAT.
     */
    public boolean insertBAT1() {
        return jcbInsertBAT.isSelected();
    }

    /**
     * Pushes the currently held output channel info back into the PID filter table. This only
     * happens on 1811/1812, the types whose layout shows that table.
     */
    public void updateFilterPid2UI() {
        int deviceType = getDeviceType();
        switch (deviceType) {
            case 1811:
            case 1812:
                pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
                break;
        }
    }

    /**
     * Reads the info last passed to setMuxOutChnProgramInfo, so it throws if no output entry has
     * been displayed yet.
     */
    public Vector<ProgramListBean> getOutProgramInfos() {
        return muxOutChnProgramInfo.getOutProgramInfos();
    }

    /**
     * Stores the info in the inherited field that getOutProgramInfos, getFilterPids and
     * updateFilterPid2UI read, then redraws the output tree from its program list.
     */
    protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
        this.muxOutChnProgramInfo = muxOutChnProgramInfo;
        int deviceType = getDeviceType();
        switch (deviceType) {
            case 1811:
            case 1812:
                pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
                break;
            default:
                break;
        }

        setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
    }

    /**
     * 将输出节目添加到输出树中对应的channel节点下
     *
     * @param outRootNode
     * @param outProgramInfo
     * @return
     */
    protected int addOutProgramToTree(DefaultMutableTreeNode outRootNode, ProgramListBean outProgramInfo) {

        try {
            TsOutTreeModel tsOutTreeModel = (TsOutTreeModel) tsOutTree.getModel();
            boolean addChannelNode = true;
            int channel = outProgramInfo.getChannel();
            int newPn = outProgramInfo.getNew_programNumber();
            // The channel name from TM3000ChannelMapping is compared by equals with each child's
            // user object, so channel nodes must hold exactly these strings.
            String channelNodeName = TM3000ChannelMapping.getInstance().getChannelName(channel);
            for (int i = 0; i < outRootNode.getChildCount(); i++) {// 找到channel层次了
                DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
                if (channelNodeName.equals(outChannelNode.getUserObject())) {
                    // Once any child matches, addChannelNode stays false; the later &= true cannot
                    // set it back. With children "A" and "X" and channel name "X", the result is
                    // false and no node is added.
                    addChannelNode &= false;
                    continue;
                }
                addChannelNode &= true;
            }
            if (addChannelNode) {
                DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelNodeName);
                tsOutTreeModel.insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
            }
            // Reloads the whole output model after the optional insert, so the tree collapses to
            // the model's fresh state before the program is added.
            tsOutTreeModel.reload();
            for (int i = 0; i < outRootNode.getChildCount(); i++) {// 找到channel层次了
                DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRootNode.getChildAt(i);
                if (channelNodeName.equals(outChannelNode.getUserObject())) {
                    DefaultMutableTreeNode serviceNameNode = new DefaultMutableTreeNode(outProgramInfo);

                    tsOutTreeModel.insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());

                    DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
                    // The PN node is added directly on the node after the service node was
                    // inserted through the model, so the model fires no separate event for it.
                    serviceNameNode.add(pnNode);
                }
                // Runs for every channel node, not only the matched one, so the view ends scrolled
                // to the last child of the last channel. A channel node with no children makes
                // getChildAt(-1) throw, and the catch ends the loop.
                int childCount = outChannelNode.getChildCount();
                TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount - 1)));
                tsOutTree.scrollPathToVisible(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * -----------------------------------------------
     * ---------获取成员变量---------
     * -----------------------------------------------
     *
     * @return Returns the device type.
     */
    public int getDeviceType() {
        // Read from the bean on every call, so build and display decisions follow whatever the
        // bean currently reports.
        return muxInfoBean.getDeviceType();
    }

    public TM3000MuxInfoBean getMuxInfoBean() {
        return muxInfoBean;
    }

    /**
     * -----------------------------------------------
     * ---------inputSourceCbo---------
     * -----------------------------------------------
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
     * Codes 0–6 select the combo item with the same text as built in buildInputInfoUI. Only 0
     * (Tuner) and 4 (ASI+Tuner) show tuner values; the others hide them with showTunerUi("no
     * exist"). An unknown code changes nothing. A changed selection also fires itemStateChanged,
     * which repeats the tuner pane step.
     */
    private void setInputSource(int inputSource) {
        switch (inputSource) {
            case 0:
                jcbInputSource.setSelectedItem("Tuner");
                setWhichTunerPaneVisible();
                break;
            case 1:
                jcbInputSource.setSelectedItem("ASI");
                tunerInputInfoPane.showTunerUi("no exist");
                break;
            case 2:
                jcbInputSource.setSelectedItem("SPI");
                tunerInputInfoPane.showTunerUi("no exist");
                break;
            case 3:
                jcbInputSource.setSelectedItem("DS3");
                tunerInputInfoPane.showTunerUi("no exist");
                break;
            case 4:
                jcbInputSource.setSelectedItem("ASI+Tuner");
                setWhichTunerPaneVisible();
                break;
            case 5:
                jcbInputSource.setSelectedItem("ASI+SPI");
                tunerInputInfoPane.showTunerUi("no exist");
                break;
            case 6:
                jcbInputSource.setSelectedItem("ASI+DS3");
                tunerInputInfoPane.showTunerUi("no exist");
                break;
        }
    }

    /**
     * Inverse of setInputSource by exact string. Any text other than the first six returns 6, and
     * an empty selection throws on the null string.
     */
    public int getInputSource() {
        String s = (String) jcbInputSource.getSelectedItem();
        if (s.equals("Tuner")) return 0;
        if (s.equals("ASI")) return 1;
        if (s.equals("SPI")) return 2;
        if (s.equals("DS3")) return 3;
        if (s.equals("ASI+Tuner")) return 4;
        if (s.equals("ASI+SPI")) return 5;
        return 6;
    }

    public int getMultiplexer() {
        // Returns 4369 for "Enabled" and 4112 otherwise, a different encoding from setMultiplexer,
        // which takes 0 as Enabled. For example, bean value 0 shows "Enabled" and is read back as
        // 4369.
        if (jcbMultiplexer.getSelectedItem().equals("Enabled")) return 4369;
        return 4112;
    }

    /**
     * "ASI" gives 1 and any other item gives 0. It needs jcbMuxMainChannel, which only 1111–1114
     * and 1812 build.
     */
    public int getMXMainChannel() {
        Object mxMainChannel = jcbMuxMainChannel.getSelectedItem();
        if (mxMainChannel.equals("ASI")) return 1;
        return 0;
    }

    /**
     * -----------------------------------------------
     * ---------multiplexerCbo---------
     * -----------------------------------------------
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
     * 0 selects "Enabled" and every other value selects "Disabled". While input sources 4–6 have
     * removed "Disabled", setSelectedItem on a non-editable combo with an absent item leaves the
     * selection unchanged.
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
     * -1 disables the combo and leaves its selection. 0 and 1 select an item and enable it. Any
     * other value enables the combo and keeps the previous item.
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
                    jcbMuxMainChannel.setSelectedItem("ASI");
                    break;
            }
            jcbMuxMainChannel.setEnabled(true);
        }
    }

    /**
     * -----------------------------------------------
     * ---------outBitRate--------- -----------------------------------------------
     */
    protected void setOutBitRate(int outBitRate) {
        if (outBitRate == -1) {
            return;
        }
        jtfOutBitRate.setText(getBitRateString(outBitRate));
    }

    /**
     * Divides by 1000 as a double, so 38000000 becomes "38000.0" and 1500 becomes "1.5".
     */
    private String getBitRateString(int bitRate) {
        double kbps = (double) bitRate / 1000;
        return String.valueOf(kbps);
    }

    public boolean isDelCa() {
        return jcbDelCa.isSelected();
    }

    /**
     * -1 and any value other than 0 or 1 leave the check box as it is. setInsetBAT, setInsertSDT
     * and setInsertNIT follow the same rule for their boxes.
     */
    private void setDelCa(int delCa) {
        if (delCa == -1) {
            return;
        } else if (delCa == 0) {
            jcbDelCa.setSelected(false);
        } else if (delCa == 1) {
            jcbDelCa.setSelected(true);
        }
    }

    /**
     * -----------------------------------------------
     * ---------insertBAT--------- -----------------------------------------------
     */
    public boolean isInsertBAT() {
        return jcbInsertBAT.isSelected();
    }

    /**
     * jcbInsertBAT exists on both layouts, so this is called for every device type.
     */
    private void setInsetBAT(int insertBat) {
        if (insertBat == -1) {
            return;
        } else if (insertBat == 0) {
            jcbInsertBAT.setSelected(false);
        } else if (insertBat == 1) {
            jcbInsertBAT.setSelected(true);
        }
    }

    /**
     * -----------------------------------------------
     * ---------insertSDT--------- -----------------------------------------------
     */
    public boolean isInsertSDT() {
        return jcbInsertSDT.isSelected();
    }

    /**
     * jcbInsertSDT is built only in buildItemTopPane, so only the 1811/1812 paths call this.
     */
    private void setInsertSDT(int insertSdt) {
        if (insertSdt == -1) {
            return;
        } else if (insertSdt == 0) {
            jcbInsertSDT.setSelected(false);
        } else if (insertSdt == 1) {
            jcbInsertSDT.setSelected(true);
        }
    }

    /**
     * -----------------------------------------------
     * ---------insertNIT--------- -----------------------------------------------
     */
    public boolean isInsertNIT() {
        return jcbInsertNIT.isSelected();
    }

    /**
     * Like setInsertSDT, this box exists only on the 1811/1812 layout.
     */
    private void setInsertNIT(int insertNit) {
        if (insertNit == -1) {
            return;
        } else if (insertNit == 0) {
            jcbInsertNIT.setSelected(false);
        } else if (insertNit == 1) {
            jcbInsertNIT.setSelected(true);
        }
    }

    /**
     * -----------------------------------------------
     * ---------packageLength--------- -----------------------------------------------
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

    /**
     * Inverse of setPackageLength: "204" gives 0 and "188" gives 1, so 0 round-trips through
     * "204". A disabled combo reports -1.
     */
    public int getPackageLength() {
        if (jcbPackageLength.isEnabled()) {
            int index = jcbPackageLength.getSelectedIndex();
            return (index == 1) ? 0 : 1;
        }
        return -1;
    }

    public int getTunerType() {
        return tunerType;
    }
    /**
     * -----------------------------------------------
     * ---------监听器---------
     * -----------------------------------------------
     */
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        String command = e.getActionCommand();

        // The input-source buttons are tested first, so their commands never reach the string
        // comparisons below.
        if (o == btnApply)
            inputSourceHandle.applyInputSource(0);
        else if (o == btnRefresh)
            inputSourceHandle.refreshInputSource();

        else if (tunerInputInfoPane.getApply().getActionCommand().equals(command)) {
            // The argument 0 is passed through unchanged, as in applyInputSource above.
            tunerInputInfoHandle.applyTunerInfo(0);
        } else if (tunerInputInfoPane.getRefresh().getActionCommand().equals(command))
            tunerInputInfoHandle.refreshTunerInfo();

        else if (o == jbRefresh)
            muxProgramListener.refreshProgramAction();
        else if (o == jbEditProgram) {
            muxProgramListener.editProgramAction();
        } else if (o == jbPidDispose)
            muxProgramListener.pidFilterAction();
        else if (o == jbSdtShow)
            muxProgramListener.showSDTAction();
        else if (o == jbSdtApply)
            muxProgramListener.applySDTAction();
        else if (o == jbLoad) {
            // Backup load and save both get this pane and the bean's producer, so the backup
            // manager can read from and write to both.
            BackupMgr4Tm3000.getInstance().loadFile(this,
                    muxInfoBean.getProducer());
        } else if (o == jbSave) {
            BackupMgr4Tm3000.getInstance().saveFile(this,
                    muxInfoBean.getProducer());
        }

    }

    /**
     * Routes bean property changes by name to the matching display method and ignores events from
     * any other source. The casts assume the new value has the named type; a null Integer fails on
     * unboxing.
     */
    public void propertyChange(final PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        if (o == null || propertyName == null) {
            return;
        }

        if (o instanceof TM3000MuxInfoBean) {
            if (propertyName.equals("inputSource"))
                displayInputSource((Integer) newValue);
            else if (propertyName.equals("multiplexer"))
                displayMultiplexer((Integer) newValue);
            else if (propertyName.equals("tsId"))
                setTsId((Integer) newValue);
            else if ("mxMainChannel".equals(propertyName) && getDeviceType() != 1811) {
                // 1811 has no MUX main channel combo, as in displayValues
                Integer muxMainChannel = (Integer) newValue;
                displayMuxMainChannel(muxMainChannel);
            } else if ("outputPackageLength".equals(propertyName)) {
                Integer packageLength = (Integer) newValue;
                // Masked to its lowest bit as in setMuxOutInfo, so 2 shows as "204" and 3 as
                // "188".
                packageLength = packageLength & 0x01;
                setPackageLength(packageLength);
            } else if ("inProgramInfos".equals(propertyName)) {
                Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean>) newValue;
                displayInProgramInfos(inputProgramInfos);
            } else if ("muxOutInfos".equals(propertyName)) {
                Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
                // Like displayValue, it shows only the first output entry and throws on an empty
                // vector.
                MuxOutInfo muxOutInfo = muxOutInfos.elementAt(0);
                displayMuxOutInfo(muxOutInfo);
            } else if ("tunerInputInfo".equals(propertyName)) {
                TunerInputInfo tunerInputInfo = (TunerInputInfo) newValue;
                displayTunerInputInfo(tunerInputInfo);
            }
        }
    }

    /**
     * Reacts only to SELECTED events from the two combos. The Remove CA box is forwarded on every
     * change, in both directions.
     */
    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
        int stateChange = e.getStateChange();

        if (o == jcbMultiplexer) {
            if (stateChange == ItemEvent.SELECTED) {
                logger.info("ItemEvent instanceof JComboBox");
                int multiplex = getMultiplexer();
                muxSwitchStateChange(multiplex);
            }
        } else if (o == jcbInputSource) {
            if (stateChange == ItemEvent.SELECTED) {
                logger.info("inputSourceCbo has been changed");

                // Combined sources 4–6 remove "Disabled", which leaves the multiplexer enabled. If
                // "Disabled" was selected, the model moves to "Enabled", and that fires the
                // multiplexer branch and enables the program buttons.
                if ((getInputSource() == 4)
                        || (getInputSource() == 5)
                        || (getInputSource() == 6)) {
                    // The item counts keep the list at one or two entries. With two items,
                    // "Disabled" is removed; with one, it is added back, so repeated events never
                    // duplicate it.
                    if (jcbMultiplexer.getItemCount() >= 2) {
                        jcbMultiplexer.removeItem("Disabled");
                    }
                } else {
                    if (jcbMultiplexer.getItemCount() <= 1) {
                        jcbMultiplexer.addItem("Disabled");
                    }
                }
                // Matches setInputSource: only Tuner (0) and ASI+Tuner (4) show tuner values.
                if (getInputSource() == 0
                        || getInputSource() == 4) {
                    setWhichTunerPaneVisible();
                } else {
                    tunerInputInfoPane.showTunerUi("no exist");
                }
            }
        } else if (o == jcbDelCa) {
            muxProgramListener.caItemChange();
        }

    }

    /**
     * edit si interface
     *
     * @param e
     */
    public void handleEditSiEvent(ActionEvent e) {
        AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
        MuxOutInfo muxOutInfo = muxInfoBean.getMuxOutInfos().elementAt(0);
        SIModel siOut = producer.getSiOut(muxOutInfo.getChannel());
        int deviceType = getDeviceType();
        // 1811/1812 open the editor with mode 2 and every other type with mode 1.
        if (deviceType == 1811
                || deviceType == 1812) {
            new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 2, muxOutInfo);
        } else {
            new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 1, muxOutInfo);
        }

        // The editor's static button_status is read right after the constructor returns. The value
        // 1 copies the decoded NIT back into the bean and redraws the output programs.
        if (SiEditPane.button_status == 1) {
            // update si from edit pane
            muxInfoBean.setNitActualTable(producer.decoderNitActual(siOut.getNita()));

            setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
        }

    }

    /**
     * Standalone test entry. PropertySet is created first, then the no-arg pane, which has no
     * bean.
     */
    public static void main(String[] args) {
        new PropertySet();
        JFrame frame = new JFrame();
        frame.getContentPane().add(new TM3000MuxInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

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
     * Shows the tuner values for the given info object. It uses the info's own type code: 1 S, 2
     * C, 3 T, and 65541 and 101 each read the same S2 info object but display it through different
     * methods. Unlike setWhichTunerPaneVisible, it neither refreshes from the producer nor changes
     * button visibility.
     */
    private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
        int tunerType = tunerInputInfo.getInputType();
        if (tunerType == 1) {
            TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
            tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
        } else if (tunerType == 2) {
            TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
            tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
        } else if (tunerType == 3) {
            TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
            tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
        } else if (tunerType == 65541) {
            TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
        } else if (tunerType == 101) {
            TunerS2SamsungInputInfo tunerSNewInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerSNewValues(tunerSNewInputInfo);
        } else if ((tunerType == -1) || (tunerType == 0)) {
            // 未知的tuner类型时按机种显示
            int deviceType = getDeviceType();
            // Fallback by device type: 1111, 1112 and 1812 show S values, 1113 C, and 1114 T.
            // Other device types show nothing.
            switch (deviceType) {
                case 1111:
                case 1112:
                case 1812:
                    TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
                    tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
                    break;
                case 1113:
                    TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
                    tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
                    break;
                case 1114:
                    TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
                    tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
                    break;
            }
        }
    }

    // 根据tuner类型显示对应的tuner输入信息
    private void setWhichTunerPaneVisible() {
        AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
        TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
        int tunerType = tunerInputInfo.getInputType();
        // Each refresh call is made before the getter, so the values displayed are read after the
        // producer's refresh call returns.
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
        } else if (tunerType == 101) {
            TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerSNewValues(tunerS2SamsungInputInfo);
            tunerInputInfoPane.getApply().setVisible(true);
            tunerInputInfoPane.getRefresh().setVisible(true);
        }
        else if ((tunerType == -1) || (tunerType == 0)) {
            // With an unknown tuner type, the device type picks the tuner family. 1112 and 1812
            // only display S values, with no refresh and no button change.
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
     * Returns the bean's stored code, not the combo's current selection (see getInputSource).
     */
    public int getInputSourceFromBean() {
        return muxInfoBean.getInputSource();
    }

    public Vector<ProgramListBean> getInProgramInfos() {
        return muxInfoBean.getInProgramInfos();
    }

    public ProgramChooseInfoIF getProgramChooseIF() {
        return muxInfoBean.getProgramChooseIF();
    }

    /**
     * Like getOutProgramInfos, this needs an output entry to have been displayed.
     */
    public Vector<AgentPIDInfoMapping> getFilterPids() {
        return muxOutChnProgramInfo.getFilterPids();
    }

    /**
     * -----------------------------------------------
     * ---------processChange---------
     * -----------------------------------------------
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
     * Rebuilds the input tree from scratch. Each program goes under channelNodes[channel], with
     * "PN:<old number>" and "PID:<old PMT PID>" children. For example, channel 1, PN 5 and PMT PID
     * 256 go under the ASI node. On any exception the trace is printed and updateInTreeUi is
     * skipped.
     */
    protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        logger.info("set 3000TM In ProgramInfos");
        clearTsInTree();

        try {
            TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
            for (ProgramListBean inProgramInfo : inProgramInfos) {
                int channel = inProgramInfo.getChannel();
                DefaultMutableTreeNode snNode = null;
                // Channels outside 0..3 leave snNode null, and the two child nodes below are then
                // added with a null parent.
                switch (channel) {
                    case 0:
                        snNode = tsInTreeModel.addInProgramNode(channelNodes[channel], inProgramInfo);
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
                tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
                tsInTreeModel.addInProgramNode(snNode, "PID:" + oldPmtPid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        updateInTreeUi();
    }

    /**
     * count must be at most 4, the size of channelNodes and channel_sourcetype. For example, 4
     * fills indexes 0..3 with Tuner, ASI, SPI and DS3.
     */
    protected void buildInTreeNodeBy(int count) {
        TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
        for (int i = 0; i < count; ++i) {
            channelNodes[i] = tsInTreeModel.addInChannelNode(channel_sourcetype[i][1]);
        }
    }

    /**
     * 重载MuxInfoPane的buildUI
     */

    protected void buildUI() {
        int deviceType = getDeviceType();
        if (deviceType == 1811 || deviceType == 1812) {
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
     * Only renderers of type ProgramTreeCellRenderer receive the bean; any other renderer is left
     * as it is.
     */
    protected void initRendererBean() {
        TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
        if (tsInrenderer instanceof ProgramTreeCellRenderer) {
            ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInrenderer;
            programRenderer.setBean(muxInfoBean);
        }

        TreeCellRenderer tsOutrenderer = tsOutTree.getCellRenderer();
        if (tsOutrenderer instanceof ProgramTreeCellRenderer) {
            ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsOutrenderer;
            programRenderer.setBean(muxInfoBean);
        }
    }

    /**
     * Stacks the tuner and input row above the multiplexer pane. BorderLayout sizes children from
     * preferred sizes and sets their bounds on layout, which replaces these setSize values.
     */
    private JPanel buildCenterPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        JPanel topPane = buildTunerTopPane();
        topPane.setSize(new Dimension(980, 260));
        pane.add(topPane, BorderLayout.NORTH);
        JPanel muxPane = null;
        int deviceType = getDeviceType();
        if (deviceType == 1811
                || deviceType == 1812) {
            // Device type picks the multiplexer layout; the choice decides which widget fields
            // exist.
            muxPane = buildMuxPane1();
        } else {
            muxPane = buildMuxPane();
        }

        muxPane.setSize(new Dimension(980, 260));
        pane.add(muxPane, BorderLayout.WEST);
        return pane;
    }

    /**
     * Builds a top pane and hides it, then builds the split pane. oldbuildTSInfoPane calls
     * buildTopPane again, so fields such as jcbPackageLength, jnfTsId and jtfOutBitRate end up
     * pointing at the second, visible copy.
     */
    private JPanel buildMuxPane() {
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
     * 用于1811/1812机种的Mux面板
     *
     * @return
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
     * Splits the width between the program trees on the left and the SDT settings on the right,
     * with the divider at 650 pixels. The small minimum sizes let one-touch expansion collapse
     * either side.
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
        splitPane.setPreferredSize(new Dimension(1000, 260));
        splitPane.setOneTouchExpandable(true);

        Dimension minimumSize = new Dimension(100, 10);
        programManageUi.setMinimumSize(minimumSize);
        outputInfoUi.setMinimumSize(minimumSize);

        pane.add(splitPane, BorderLayout.WEST);
        return pane;
    }

    /**
     * SDT table with its Show and Apply buttons, in a border titled through the language set.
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
     * initSDTTableSize reads columns 0–5, so Sdt2TableModel must report at least six columns.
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
     * Replaces the SDT rows with the given programs. It only works on layouts that built the SDT
     * table, not on 1811/1812.
     */
    public void displaySDTInfo(Vector<ProgramListBean> outProgramInfos) {
        Sdt2TableModel tableModel = (Sdt2TableModel) SDTSetupTable.getModel();
        tableModel.clear();
        tableModel.addSDTInfos(outProgramInfos);
        updateUI();
    }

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
     * The commands "sdtShow" and "sdtApply" are not used by actionPerformed, which matches these
     * buttons by source.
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
     * Wraps the tree layout in a scroll pane so it can shrink inside the split pane's left side.
     */
    private JScrollPane buildProgramManageUI() {
        JPanel pane = new JPanel();
        JPanel programSelectUi = oldbuildTSInfoPane();
        pane.add(programSelectUi);
        return new JScrollPane(pane);
    }

    /**
     * Arranges the old layout: top fields north, input tree west, add/remove options in the
     * centre, output tree east and the button row south.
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
     * Creates the program buttons that initListener wires: Edit SI and Pid Filter in column 7, and
     * Apply, Refresh, Load and Save on row 2. The empty label at column 6 of row 1 keeps Edit SI
     * aligned with Pid Filter.
     */
    private JPanel buildBottomPane1() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel lab = new JLabel();
        c.gridx = 6;
        c.gridy = 1;
        pane.add(lab, c);

        jbEditSi = new JButton(languageSet.getLanProperty("Edit SI"));
        // Wired by method name rather than through actionPerformed (see handleEditSiEvent).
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

        c.gridx = 7;
        c.gridy = 2;
        pane.add(jbPidDispose, c);

        return pane;
    }

    /**
     * The tuner pane is given the bean's tuner info and the device type when it is constructed.
     * Grid column 1 is left empty between the input fields and the buttons.
     */
    private JPanel buildTunerTopPane() {
        int deviceType = getDeviceType();

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JPanel inputPane = buildInputInfoUI();
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(inputPane, c);

        JPanel inputButtonInfoUi = buildBtnPane();
        c.gridx = 2;
        c.gridy = 0;
        pane.add(inputButtonInfoUi, c);

        tunerInputInfoPane = new TM3000TunerInputInfoPane(muxInfoBean.getTunerInputInfo(), deviceType);
        c.gridx = 3;
        c.gridy = 0;
        pane.add(tunerInputInfoPane, c);

        return pane;
    }

    /**
     * The combo item strings here must match the literals in setInputSource, getInputSource,
     * getMultiplexer, setMultiplexer and itemStateChanged exactly.
     */
    private JPanel buildInputInfoUI() {
        int deviceType = getDeviceType();

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), SwingConstants.LEFT);
        jlInputSource.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlInputSource, c);
        jcbInputSource = new JComboBox();
        jcbInputSource.addItem("Tuner");
        jcbInputSource.addItem("ASI");
        jcbInputSource.addItem("SPI");
        jcbInputSource.addItem("DS3");
        jcbInputSource.addItem("ASI+Tuner");
        jcbInputSource.addItem("ASI+SPI");
        jcbInputSource.addItem("ASI+DS3");

        jcbInputSource.setPreferredSize(new Dimension(130, 20));
        c.gridx = 1;
        pane.add(jcbInputSource, c);

        // On 1811 a blank label fills row 1, so the multiplexer row moves to row 2 and no main
        // channel row follows.
        if (deviceType == 1811) {
            JLabel tempLabel = new JLabel();
            tempLabel.setPreferredSize(new Dimension(120, 20));
            c.gridx = 0;
            c.gridy = 1;
            pane.add(tempLabel, c);
        }

        JLabel jlMultiplexer = new JLabel(languageSet.getLanProperty("Multiplexer"), SwingConstants.LEFT);
        jlMultiplexer.setPreferredSize(new Dimension(120, 20));
        // Device types in neither branch keep the constraints left by the input-source combo, so
        // the label lands in that same cell.
        if (deviceType == 1111 || deviceType == 1112
                || deviceType == 1113 || deviceType == 1114
                || deviceType == 1812) {
            c.gridx = 0;
            c.gridy = 1;
        } else if (deviceType == 1811) {
            c.gridx = 0;
            c.gridy = 2;
        }
        pane.add(jlMultiplexer, c);

        jcbMultiplexer = new JComboBox();
        jcbMultiplexer.addItem("Enabled");
        jcbMultiplexer.addItem("Disabled");
        jcbMultiplexer.setPreferredSize(new Dimension(130, 20));
        c.gridx = 1;
        pane.add(jcbMultiplexer, c);

        // Only these types create jcbMuxMainChannel, which displayMuxMainChannel and
        // getMXMainChannel need.
        if (deviceType == 1111 || deviceType == 1112
                || deviceType == 1113 || deviceType == 1114
                || deviceType == 1812) {
            JLabel jlMuxMainChannel = new JLabel(languageSet.getLanProperty("MUX Main Channel"),
                    SwingConstants.LEFT);
            jlMuxMainChannel.setPreferredSize(new Dimension(120, 20));
            c.gridx = 0;
            c.gridy = 3;
            pane.add(jlMuxMainChannel, c);
            jcbMuxMainChannel = new JComboBox();
            jcbMuxMainChannel.addItem("Others Channel");
            jcbMuxMainChannel.addItem("ASI");
            jcbMuxMainChannel.setPreferredSize(new Dimension(130, 20));
            c.gridx = 1;
            pane.add(jcbMuxMainChannel, c);
        }
        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;
    }

    /**
     * GridBagLayout sizes the buttons itself, so the setSize calls do not decide the buttons'
     * final size.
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
        c.gridx = 0;
        c.gridy = 1;
        pane.add(btnRefresh, c);
        return pane;
    }

    /**
     * 1811/1812 get the NIT/SDT/CA and editable TS ID version, and every other type gets the
     * BAT-only version.
     */
    protected JPanel buildTopPane() {
        JPanel pane = new JPanel();
        int deviceType = getDeviceType();
        if ((deviceType == 1811)
                || (deviceType == 1812)) {
            JPanel newPane = buildNewTopPane();
            pane.add(newPane);
        } else {
            JPanel oldPane = buildOldTopPane();
            pane.add(oldPane);
        }
        return pane;
    }

    /**
     * Old top pane: Insert BAT, packet size, a read-only TS ID field (0–65535) and the total bit
     * rate. Blank labels pad the grid cells.
     */
    private JPanel buildOldTopPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel temp = new JLabel("   ");
        temp.setPreferredSize(new Dimension(60, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(temp, c);

        JLabel temp1 = new JLabel("   ");
        temp.setPreferredSize(new Dimension(60, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(temp1, c);

        jcbInsertBAT = new JCheckBox(languageSet.getLanProperty("Insert BAT"));
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 1;
        pane.add(jcbInsertBAT, c);

        JLabel temp6 = new JLabel("   ");
        temp.setPreferredSize(new Dimension(40, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        c.gridy = 1;
        pane.add(temp6, c);

        JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"));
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

        JLabel temp2 = new JLabel("   ");
        temp.setPreferredSize(new Dimension(60, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(temp2, c);

        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"));
        c.gridwidth = 1;
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jlTsId, c);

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
     * Stacks the option check boxes above the TS ID, packet size and bit rate row.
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
     * NIT and SDT start checked until setInsertNIT or setInsertSDT receives 0 or 1. The valid bit
     * rate field exists only on 1811, matching the 1811 case in setMuxOutInfo.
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

        if (deviceType == 1811) {
            JLabel jlOutValidBitRate = new JLabel(
                    languageSet.getLanProperty("Out Valid Bit Rate") + "(Kbps)", SwingConstants.LEFT);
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
     * Unlike the old top pane, the TS ID field here stays editable, with a tooltip giving its
     * range of 0 to 65535.
     */
    private JPanel buildTextTopPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
        jlTsId.setPreferredSize(new Dimension(96, 20));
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

        JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), SwingConstants.LEFT);
        c.gridwidth = 1;
        c.gridx = 2;
        pane.add(jlPackageLength, c);

        jcbPackageLength = new JComboBox();
        jcbPackageLength.setPreferredSize(new Dimension(100, 20));
        jcbPackageLength.addItem("188");
        jcbPackageLength.addItem("204");
        c.gridx = 3;
        pane.add(jcbPackageLength, c);

        JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") + "(Kbps)",
                SwingConstants.LEFT);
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
     * The tuner pane built in buildTunerTopPane.
     */
    public TM3000TunerInputInfoPane getInputInfoUi() {
        return tunerInputInfoPane;
    }

    /**
     * Null until initListener runs, so the no-arg constructor leaves it null.
     */
    public InputSourceHandle getInputSourceHandle() {
        return inputSourceHandle;
    }

    public TunerInputInfoHandle getTunerHandle() {
        return tunerInputInfoHandle;
    }

    /**
     * The same MuxProgramListener that receives jbApply and the actions delegated from
     * actionPerformed.
     */
    public MuxProgramListener getMuxApply() {
        return muxProgramListener;
    }
}
