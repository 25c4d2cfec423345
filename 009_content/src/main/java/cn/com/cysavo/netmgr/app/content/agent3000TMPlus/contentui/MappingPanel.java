/*
 * Shows the mapping of output channel 0 for a TM3000Plus mux bean: a row with packet length, TS ID
 * and maximum bit rate, a tree of input programs next to a PID filter table, and Apply and Refresh
 * buttons. The constructor builds the widgets, registers the panel with the bean as its UI and as
 * a property listener, then fills the views from the bean. Bean events named "inputSource",
 * "inProgramInfos" and "muxOutInfos" go to the filter table, to a rebuild of the input tree, or to
 * the output display. Apply and Refresh are passed to a MuxInfo4PlusHandle, with Apply always
 * naming channel 0.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.MuxInfo4PlusHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * 3000TMPlus通道信息类
 *
 */
public class MappingPanel extends MuxInfoPane {
    private static final long serialVersionUID = 1L;

    // build mux jtree node
    private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[1];

    /**
     * Index 0 holds "188" and index 1 holds "204"; getPacketSize and setPacketSize map these
     * indexes to the codes 1 and 0.
     */
    private JComboBox        jcbPackageLength;

    /**
     * Source of all displayed data and sender of the property events handled in propertyChange; it
     * stays null when the no-argument constructor is used.
     */
    private TM3000PlusMuxInfoBean     muxInfoBean;

    /**
     * Row 0 gives the channel label for input source 1 and row 1 the label for sources 0 and 3,
     * each read from column 1.
     */
    private String[][] channel_sourcetype = null;

    /**
     * Receives Apply and Refresh clicks; it is created in initListener and so is null before the
     * full constructor has run.
     */
    private MuxInfo4PlusHandle muxProgramListener = null;

    /**
     * Created in buildTSInfoPane; it shows the filter PIDs of the displayed output and follows the
     * bean's input source and type.
     */
    private PlusPidFilterTablePane plusPidFilterTablePane;

    /**
     * Order matters: the bean must be set before buildUI, because buildTSInfoPane reads its input
     * type, and buildUI must run before initListener, which wires the buttons it creates.
     */
    public MappingPanel(TM3000PlusMuxInfoBean bean, String[][] channel_sourcetype) {
        this();
        this.muxInfoBean = bean;
        int deviceType = bean.getDeviceType();
        this.channel_sourcetype = channel_sourcetype;
        buildUI();
        muxInfoBean.setUI(this);
        initListener();

        displayMappingStaticValue();
        // Only device types 1201 and 1211 get program and output data at construction; other types
        // show just the static part.
        if ((deviceType == 1201) || (deviceType == 1211)) {
            displayMappingDynamicValue();
        }

    }

    /**
     * Leaves the bean null, so the display methods return at once until a bean is set.
     */
    public MappingPanel() {
    }

    private void initListener() {
        muxInfoBean.addPropertyChangeListener(this);
        muxProgramListener = new MuxInfo4PlusHandle(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
    }

    public void displayMappingDynamicValue() {
        if (muxInfoBean == null) {
            return;
        }
        try {
            setInProgramInfos(muxInfoBean.getInProgramInfos());
            Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
            // Only output channel 0 is shown; if no entry matches, the null result throws inside
            // displayMuxOutInfo and the catch below skips the filter table updates.
            MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
            displayMuxOutInfo(muxOutInfo);
            // Reads the MuxOutChnProgramInfo that displayMuxOutInfo stored just above, so the two
            // calls must stay in this order.
            Vector<AgentPIDInfoMapping> filterPids=getFilterPids();
            plusPidFilterTablePane.addFilterPids(filterPids);
            plusPidFilterTablePane.setInputsource(muxInfoBean.getInputSource());
			plusPidFilterTablePane.setInputType(muxInfoBean.getInputType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通道号满足的MuxOutInfo对象
     *
     * @param muxOutInfos
     *            MuxOutInfo对象集合
     * @param outChannel
     *            输出通道
     * @return channel == outChannel的MuxOutInfo对象
     */
    private MuxOutInfo getMuxOutInfoBy(Vector<MuxOutInfo> muxOutInfos, int outChannel) {
        if (muxOutInfos == null) {
            return null;
        }
        // The first element whose channel matches is returned, so with duplicates the later
        // entries are never used.
        for (Enumeration<?> elements = muxOutInfos.elements(); elements.hasMoreElements(); ) {
            MuxOutInfo muxOutInfo = (MuxOutInfo) elements.nextElement();
            if (outChannel == muxOutInfo.getChannel()) {
                return muxOutInfo;
            }
        }

        return null;
    }

    /**
     * Adds the input channel node to the tree for device types 0, 1201 and 1211; any other type
     * adds nothing.
     */
    private void displayMappingStaticValue() {
        if (muxInfoBean == null) {
            return;
        }
        try {
            // 首先判断设备类型
            int deviceType = getDeviceType();

            String[][] sources = null;
            switch (deviceType) {
                case 1211:
                case 1201:
                    buildInTreeNodeBy();
                    sources = new String[2][2];
                    // Copies the first two rows of channel_sourcetype, so a table with fewer rows
                    // throws here and is reported by the catch.
                    System.arraycopy(channel_sourcetype, 0, sources, 0, sources.length);
                    break;
                case 0:
                    buildInTreeNodeBy();
                    sources = new String[][]{{String.valueOf(1), "ASI"},};
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 设备界面构造
     */
    protected void buildUI() {
        // Stacks the three sections from top to bottom: output values, then the tree and filter
        // table, then the buttons.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        JPanel muxOutValuePane = buildMuxOutValuePane();
        JPanel jspDesnate = buildTSInfoPane();
        JPanel bottomPane = buildBottomPane1();
        add(muxOutValuePane);
        add(jspDesnate);
        add(bottomPane);
        // Must come after buildTSInfoPane, since it reads the renderer of the tree that method
        // creates.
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
        // Three columns at 350 px high: the tree at 260 px, an empty 40 px spacer, then the filter
        // table at 300 px.
        jspTSInPane.setPreferredSize(new Dimension(260, 350));

        c.gridx = 0;
        c.gridy = 0;
        pane.add(jspTSInPane, c);

        JPanel nullPane = new JPanel();
        nullPane.setPreferredSize(new Dimension(40, 350));
        c.gridx = 1;
        c.gridy = 0;
        pane.add(nullPane, c);

        // The table starts with the bean's input type; later changes come through
        // displayMappingDynamicValue.
        plusPidFilterTablePane = new PlusPidFilterTablePane(muxInfoBean.getInputType());
        plusPidFilterTablePane.setPreferredSize(new Dimension(300, 350));
        c.gridx = 2;
        c.gridy = 0;
        pane.add(plusPidFilterTablePane, c);
        return pane;
    }

    /**
     * 构造包含映射，刷新按钮的面板
     */
    private JPanel buildBottomPane1() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        JLabel lab = new JLabel();
        // An empty label at column 6 stretches the grid, leaving the buttons at columns 0 and 2 of
        // row 2.
        c.gridx = 6;
        c.gridy = 1;
        pane.add(lab, c);

        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        // Set for completeness only, since actionPerformed tells the buttons apart by event
        // source, not by command.
        jbApply.setActionCommand("Apply");
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jbApply, c);
        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        c.gridx = 2;
        c.gridy = 2;
        jbRefresh.setActionCommand("Refresh");
        pane.add(jbRefresh, c);

        return pane;
    }

    private JPanel buildMuxOutValuePane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // *********包长选择********************//
        JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Packet Length"), SwingConstants.LEFT);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlPackageLength, c);
        jcbPackageLength = new JComboBox();
        jcbPackageLength.addItem("188");
        jcbPackageLength.addItem("204");
        jcbPackageLength.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        pane.add(jcbPackageLength, c);
        // ***************TS ID************//
        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), SwingConstants.LEFT);
        jlTsId.setPreferredSize(new Dimension(50, 20));
        c.gridx = 2;
        pane.add(jlTsId, c);
        // TS ID can be 0 to 65535 in up to five digits and is read-only, filled only from the
        // bean.
        jnfTsId = new JNumberField(5, 0, 65535);
        jnfTsId.setPreferredSize(new Dimension(100, 20));
        jnfTsId.setEditable(false);
        c.gridx = 3;
        pane.add(jnfTsId, c);
        // ***********输出码率********************//
        JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Max Bit Rate") + "(Kbps)", SwingConstants.LEFT);
        jlOutBitRate.setPreferredSize(new Dimension(168, 20));
        c.gridx = 4;
        pane.add(jlOutBitRate, c);
        jtfOutBitRate = new JTextField();
        jtfOutBitRate.setPreferredSize(new Dimension(120, 20));
        jtfOutBitRate.setEditable(false);
        c.gridx = 5;
        pane.add(jtfOutBitRate, c);
        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;
    }

    protected void initRendererBean() {
        // The bean is handed over only when the tree uses a ProgramTreeCellRenderer; any other
        // renderer is left as it is.
        TreeCellRenderer treeCellRenderer = tsInTree.getCellRenderer();
        if (treeCellRenderer instanceof ProgramTreeCellRenderer) {
            ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) treeCellRenderer;
            programRenderer.setBean(muxInfoBean);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == jbApply) {
            // Apply always maps output channel 0, the same channel this panel shows.
            muxProgramListener.applyMapping(0);
        } else if (o == jbRefresh) {
            muxProgramListener.refreshMappingProgramAction();

        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        if (o instanceof TM3000PlusMuxInfoBean) {
            if ("inputSource".equals(propertyName)) {
                plusPidFilterTablePane.setInputsource((Integer) newValue);
            } else
                if ("inProgramInfos".equals(propertyName)) {
                    Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean>) newValue;
                    setInProgramInfos(inputProgramInfos);
                } else
                    if ("muxOutInfos".equals(propertyName)) {
                        Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
                        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
                        displayMuxOutInfo(muxOutInfo);
                    }
        } 
    }

    /**
     * Needs a non-null MuxOutInfo with a header; the channel program info is stored last, which
     * also refreshes the filter table.
     */
    private void displayMuxOutInfo(MuxOutInfo muxOutInfo) {
        setTsId(muxOutInfo.getMuxOutTableHeaderInfo().getTsId());
        int packageLength = muxOutInfo.getPackageLength();
        // Keeps only the lowest bit, so any length becomes 0 or 1: for example 2 gives 0, shown as
        // "204", and 3 gives 1, shown as "188".
        packageLength &= 1;
        setPacketSize(packageLength);
        // 输出码率
        setOutBitRate(muxOutInfo.getOutTotalBitRate());
        setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());

    }

    public ProgramDispose4EditIF getProgramDispose4EditIF() {
        return muxInfoBean.getProgramDispose4EditIF();
    }

    @Override
    protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
        this.muxOutChnProgramInfo = muxOutChnProgramInfo;
        // Stores the info in the superclass field that getFilterPids later reads.
        plusPidFilterTablePane.addFilterPids(muxOutChnProgramInfo.getFilterPids());
    }

    public int getDeviceType() {
        return muxInfoBean.getDeviceType();
    }

    public TM3000PlusMuxInfoBean getMuxInfoBean() {
        return muxInfoBean;
    }

    protected void setOutValidBitRate(int outValidBitRate) {
        // A value of -1 means no rate is known, and the old text stays.
        if (outValidBitRate == -1) {
            return;
        }
        jtfOutValidBitRate.setText(getBitRateString(outValidBitRate));
    }

    protected void setOutBitRate(int outBitRate) {
        if (outBitRate == -1) {
            return;
        }
        jtfOutBitRate.setText(getBitRateString(outBitRate));
    }

    private String getBitRateString(int bitRate) {
        // Divides by 1000 as a double, so 38000 shows as "38.0" and 1500 shows as "1.5".
        double kbps = bitRate / 1000.0;
        String text = String.valueOf(kbps);
        return text;
    }

    /**
     * Gives 0 for "204", 1 for any other selection, and -1 while the combo box is disabled.
     */
    public int getPacketSize() {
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
     * The reverse of getPacketSize: -1 disables the combo box, 0 selects "204", and every other
     * value selects "188" and re-enables it.
     */
    private void setPacketSize(int packetSize) {
        if (packetSize == -1) {
            jcbPackageLength.setEnabled(false);
        } else {
            switch (packetSize) {
                case 0:
                    jcbPackageLength.setSelectedIndex(1);
                    break;
                case 1:
                default:
                    jcbPackageLength.setSelectedIndex(0);
                    break;
            }
            jcbPackageLength.setEnabled(true);
        }
    }

    protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        // Only programs whose channel equals this input source are added below.
        int inputSource = muxInfoBean.getInputSource();
        logger.info("set 3000TM plus input programInfos");
        // 3000TMPlus 删除下级节点：ASI ******
        removeAllNodes4InTree();
        // The tree is cleared and its channel node rebuilt first, so each call replaces the whole
        // input view.
        buildInTreeNodeBy();
        TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
        try {
            // 暂时把数字和模拟通道合并成输入ASI
            StringBuilder sb = new StringBuilder();
            // A null vector throws here and is caught, and the method returns without refreshing
            // the tree.
            for (ProgramListBean inProgramInfo : inProgramInfos) {
                int channel = inProgramInfo.getChannel();
                DefaultMutableTreeNode snNode = null;
                // Channels 0, 1 and 3 are accepted only when they match the input source; all
                // programs go under the single node in channelNodes[0].
                switch (channel) {
                    case 0:
                        // ANALOG: TMC_CHANNEL_ANALOG_TS(1 - 1) = 0
                        if (inputSource == channel) {
                            snNode = tsInTreeModel.addInProgramNode(channelNodes[0], inProgramInfo);
                        }
                        break;
                    case 1:
                        if (inputSource == channel) {// DIGITAL TSIP: TMC_CHANNEL_DIGITAL_TS(1 - 1) = 1
                            snNode = tsInTreeModel.addInProgramNode(channelNodes[0], inProgramInfo);
                        }
                        break;
                    case 3:// SDI: TMC_CHANNEL_SDI(1 - 1) = 3
                        if (inputSource == channel) {
                            snNode = tsInTreeModel.addInProgramNode(channelNodes[0], inProgramInfo);
                        }
                        break;
                    default:
                        break;
                }
                // Each added program gets two leaf nodes, for example old PN 5 and old PMT PID 256
                // give "PN:5" and "PMT PID:256".
                if (snNode != null) {// 3000TM Plus 节目级别显示PN,PMT PID
                    int oldPn = inProgramInfo.getOld_programNumber();
                    int oldPmtPid = inProgramInfo.getOld_pmt_pid();
                    sb.append("PN:");
                    sb.append(oldPn);
                    sb.trimToSize();
                    tsInTreeModel.addInProgramNode(snNode, sb.toString());
                    // The builder is emptied after each label so the next one does not start with
                    // the old text.
                    sb.delete(0, sb.length());
                    sb.append("PMT PID:");
                    sb.append(oldPmtPid);
                    sb.trimToSize();
                    tsInTreeModel.addInProgramNode(snNode, sb.toString());
                    sb.delete(0, sb.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the tree UI is not updated.
            return;
        }
        updateInTreeUi();
    }

    /**
     * For source 1 the node uses label [0][1], for sources 0 and 3 label [1][1]; for any other
     * source channelNodes[0] keeps its previous value.
     */
    private void buildInTreeNodeBy() {
        int inputSource = muxInfoBean.getInputSource();
        TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
        if (inputSource == 1) {
            channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[0][1]);
        } else if (inputSource == 0 || inputSource == 3) {
            channelNodes[0] = tsInTreeModel.addInChannelNode(channel_sourcetype[1][1]);
        }
    }

    public MuxInfo4PlusHandle getMuxApply() {
        return muxProgramListener;
    }

    /**
     * 设置映射刷新按钮是否可用
     *
     * @param flag
     */
    public void showDisablePane(boolean flag) {
        jbApply.setEnabled(flag);
        // Only Apply and the filter table's buttons follow the flag; Refresh stays enabled.
        plusPidFilterTablePane.buttonChangeMapping(false, flag);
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

    /**
     * Reads the stored channel program info, which is set only once displayMuxOutInfo has run.
     */
    public Vector<AgentPIDInfoMapping> getFilterPids() {
        return muxOutChnProgramInfo.getFilterPids();

    }

	public PlusPidFilterTablePane getPlusPidFilterTablePane() {
		return plusPidFilterTablePane;
	}

}
