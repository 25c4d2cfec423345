/*
 * Swing panel for editing one ECMX3000 multiplexer output. It shows a grid of encoder and stream
 * header fields, an input program tree, an output program tree and a PID filter table. The
 * constructor that takes a bean builds the widgets, links the bean back to the pane, registers the
 * listeners and then copies the bean's values in. Property changes from the bean for
 * inProgramInfos and muxOutInfos redraw the trees and fields, and only the first entry of the
 * bean's muxOutInfos is ever read. Numeric getters return -1 for an empty field and -2 for
 * unparsable text, and tree rebuilds queue updateUI on the event thread after editing nodes.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.AddProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.OutTreeMouseListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener.RemoveProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.LoadMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener.SaveMuxInfoListener;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.netmgr.app.content.tools.MyJTree;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Fills the inherited trees, buttons and muxOutChnProgramInfo of MuxInfoPane; the Add, Remove,
 * Load, Save and out-tree mouse actions live in separate listener classes that are handed this
 * pane.
 */
@SuppressWarnings("serial")
public class ECMX3000MuxInfoPane extends MuxInfoPane {
    private JComboBox<String> jcbPacketSize;
    private JTextField jtfEncoderSn;
    private JIntegerOnlyField jtfEncoderPn;
    private JIntegerOnlyField jtfEncoderVideoPid;
    private JIntegerOnlyField jtfEncoderAudioPid;
    private JIntegerOnlyField jtfTsId;
    private JIntegerOnlyField jtfOnId;
    private JIntegerOnlyField jtfOutBitRate;
    private JIntegerOnlyField jtfEncoderPmtPid;

    /**
     * Input-tree channel nodes: index 0 holds the node labelled ASI and index 1 the one labelled
     * Encoder. They are replaced in buildTsInPane and kept by clearTsInTree so program nodes can
     * be hung under them again.
     */
    private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];

    /**
     * Stays null when the pane is built through the no-argument constructor; then no listener is
     * attached and displayValues does nothing.
     */
    private ECMX3000MuxInfoBean muxInfoBean = null;

    /**
     * Created in buildTsInfoPane; displayValues, setMuxOutChnProgramInfo and getPidTable all
     * depend on buildUI having run first.
     */
    private PidFilterTablePane pidFilterTablePane = null;

    /**
     * Labels for the two input channel nodes, in the same order as channelNodes.
     */
    private String[] channelNodesString = { "ASI","Encoder" };

    /**
     * Built in initListener and serves the Apply and Refresh buttons through actionPerformed; null
     * before that.
     */
    private MuxOutInfoHandle muxOutInfoHandle;

    /**
     * Order matters: this() builds every widget first so initListener can attach to buttons and
     * trees. The bean is stored before initListener because that method registers the pane as the
     * bean's property listener. displayValues runs last, once everything exists.
     */
    public ECMX3000MuxInfoPane(ECMX3000MuxInfoBean muxInfoBean) {
        this();
        this.muxInfoBean = muxInfoBean;
        // Gives the bean a reference back to this pane.
        muxInfoBean.setUI(this);
        initListener();
        displayValues();
    }

    /**
     * Only loads the language strings and builds the widgets; it sets no bean, listeners or
     * values, as used by main.
     */
    public ECMX3000MuxInfoPane() {
        languageSet = PropertySet.getInstance();
        buildUI();
    }

    /**
     * Returns the handle created in initListener, or null for a pane made without a bean.
     */
    public MuxOutInfoHandle getApply() {
        return muxOutInfoHandle;
    }

    /**
     * Apply and Refresh go to this pane's actionPerformed; the other buttons and the output tree
     * get dedicated listener objects that receive the pane.
     */
    private void initListener() {
        jbAdd.addActionListener(new AddProgramListener(this));
        jbRemove.addActionListener(new RemoveProgramListener(this));
        OutTreeMouseListener outTreeMouseListener = new OutTreeMouseListener(this);
        tsOutTree.addMouseListener(outTreeMouseListener);
        // The edit item of the output tree's popup is handled by EditMuxOutProgram.
        outTreeMouseListener.setEditPopupItemListener(new EditMuxOutProgram(this));
        muxOutInfoHandle = new MuxOutInfoHandle(this);

        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);

        jbSave.addActionListener(new SaveMuxInfoListener(this));
        jbLoad.addActionListener(new LoadMuxInfoListener(this));

        muxInfoBean.addPropertyChangeListener(this);
    }

    /**
     * Copies every bean value into the widgets, taking TS ID, network ID, bit rate, filter PIDs,
     * used PIDs and output programs from the first MuxOutInfo only. A NullPointerException
     * anywhere stops the copy with a stack trace, so fields set before that point are filled and
     * the rest keep their old text.
     */
    private void displayValues() {
        if (muxInfoBean == null) return;
        try {
            setEncoderPn(muxInfoBean.getEncoderPn());
            setEncoderServiceName(muxInfoBean.getEncoderServiceName());
            setEncoderPmtPid(muxInfoBean.getEncoderPmtPid());
            setEncoderVideoPid(muxInfoBean.getEncoderVideoPid());
            setEncoderAudioPid(muxInfoBean.getEncoderAudioPid());
            // Each get(0) cast needs the bean to hold at least one MuxOutInfo; an empty vector
            // throws IndexOutOfBoundsException, which the NullPointerException catch does not
            // handle.
            setTsId(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getOutTableHeader().getTsId());
            setOriginalNetworkId(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getOutTableHeader().getOriginalNetworkId());
            setPacketSize(muxInfoBean.getPacketSize());
            setOutBitRate(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getOutBitRate());
            setInProgramInfos(muxInfoBean.getInProgramInfos());
            // The filter pane receives the filter PIDs, the used PIDs and the output programs
            // before setMuxOutChnProgramInfo also hands it the whole channel info.
            pidFilterTablePane.setFilterPids(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPids());
            pidFilterTablePane.setUsedPids(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getUsedPids());
            pidFilterTablePane
                    .setOutProgramInfos(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
            this.setMuxOutChnProgramInfo(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Stores the info in the inherited field, passes it to the PID filter pane and rebuilds the
     * output tree from its output programs.
     */
    public void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
        this.muxOutChnProgramInfo = muxOutChnProgramInfo;
        this.pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
        this.setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
    }

    /**
     * Reacts only to events whose source is an ECMX3000MuxInfoBean. inProgramInfos redraws the
     * input tree; muxOutInfos refreshes TS ID, network ID, bit rate and the output tree from
     * element 0 of the new vector. Other property names are ignored, and the new value is cast
     * unchecked, so it must be a Vector of the matching type.
     */
    public void propertyChange(PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();
        Object source = e.getSource();
        Object newValue = e.getNewValue();
        if ((propertyName != null || source != null) && source instanceof ECMX3000MuxInfoBean) {
            if ("inProgramInfos".equals(propertyName)) {

                Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
                this.setInProgramInfos(inProgramInfos);
            } else if ("muxOutInfos".equals(propertyName)) {

                Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;

                this.setTsId(muxOutInfos.get(0).getOutTableHeader().getTsId());

                this.setOriginalNetworkId(muxOutInfos.get(0).getOutTableHeader().getOriginalNetworkId());

                this.setOutBitRate(muxOutInfos.get(0).getOutBitRate());

                this.setMuxOutChnProgramInfo(muxOutInfos.get(0).getMuxOutChnProgramInfo());
            }
        }
    }

    /**
     * The center holds the parameter grid above the trees and filter table; the South strip holds
     * Apply, Refresh, Load and Save.
     */
    public void buildUI() {
        setLayout(new BorderLayout());
        JPanel centerPane = buildCenterPane();
        JPanel buttonPane = buildButtonPane();
        add(centerPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    private JPanel buildCenterPane() {
        JPanel centerPane = new JPanel();
        centerPane.setLayout(new BorderLayout());
        JPanel topPane = buildTopPane();
        centerPane.add(topPane, BorderLayout.NORTH);
        JPanel tsInfoPane = buildTsInfoPane();
        centerPane.add(tsInfoPane, BorderLayout.CENTER);
        return centerPane;
    }

    /**
     * Lays out three rows of label and field pairs in a GridBagLayout, starting at columns 0, 3
     * and 6. Labels take one column and most fields take two. Each JIntegerOnlyField gets
     * setNumberDocument before it is added.
     */
    public JPanel buildTopPane() {
        JPanel topPane = new JPanel();
        topPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 10, 5, 10);

        JLabel jlEncoderSn = new JLabel(languageSet.getLanProperty("Encoder Service Name"), JLabel.LEFT);
        jlEncoderSn.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        topPane.add(jlEncoderSn, c);

        jtfEncoderSn = new JTextField(14);
        jtfEncoderSn.setPreferredSize(new Dimension(90, 20));
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 2;
        topPane.add(jtfEncoderSn, c);

        JLabel jlEncoderPn = new JLabel(languageSet.getLanProperty("Encoder Program Number"), JLabel.LEFT);
        jlEncoderPn.setPreferredSize(new Dimension(150, 20));
        c.gridx = 3;
        c.gridy = 0;
        c.gridwidth = 1;
        topPane.add(jlEncoderPn, c);

        jtfEncoderPn = new JIntegerOnlyField(5);
        jtfEncoderPn.setNumberDocument();
        jtfEncoderPn.setPreferredSize(new Dimension(90, 20));
        c.gridx = 4;
        c.gridy = 0;
        c.gridwidth = 2;
        topPane.add(jtfEncoderPn, c);

        JLabel jlEncoderPmtPid = new JLabel(languageSet.getLanProperty("Encoder PMT PID"), JLabel.LEFT);
        jlEncoderPmtPid.setPreferredSize(new Dimension(100, 20));
        c.gridx = 6;
        c.gridy = 0;
        c.gridwidth = 1;
        topPane.add(jlEncoderPmtPid, c);

        jtfEncoderPmtPid = new JIntegerOnlyField(5);
        jtfEncoderPmtPid.setNumberDocument();
        jtfEncoderPmtPid.setPreferredSize(new Dimension(90, 20));
        c.gridx = 7;
        c.gridy = 0;
        c.gridwidth = 1;
        topPane.add(jtfEncoderPmtPid, c);

        JLabel jlEncoderVideoPid = new JLabel(languageSet.getLanProperty("Encoder Video PID"), JLabel.LEFT);
        jlEncoderVideoPid.setPreferredSize(new Dimension(130, 20));
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;
        topPane.add(jlEncoderVideoPid, c);

        jtfEncoderVideoPid = new JIntegerOnlyField(5);
        jtfEncoderVideoPid.setNumberDocument();
        jtfEncoderVideoPid.setPreferredSize(new Dimension(90, 20));
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 2;
        topPane.add(jtfEncoderVideoPid, c);

        JLabel jlEncoderAudioPid = new JLabel(languageSet.getLanProperty("Encoder Audio PID"), JLabel.LEFT);
        jlEncoderAudioPid.setPreferredSize(new Dimension(150, 20));
        c.gridx = 3;
        c.gridy = 1;
        c.gridwidth = 1;
        topPane.add(jlEncoderAudioPid, c);

        jtfEncoderAudioPid = new JIntegerOnlyField(5);
        jtfEncoderAudioPid.setNumberDocument();
        jtfEncoderAudioPid.setPreferredSize(new Dimension(90, 20));
        c.gridx = 4;
        c.gridy = 1;
        c.gridwidth = 2;
        topPane.add(jtfEncoderAudioPid, c);

        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
        jlTsId.setPreferredSize(new Dimension(100, 20));
        c.gridx = 6;
        c.gridy = 1;
        c.gridwidth = 1;
        topPane.add(jlTsId, c);

        jtfTsId = new JIntegerOnlyField(5);
        jtfTsId.setNumberDocument();
        jtfTsId.setPreferredSize(new Dimension(90, 20));
        c.gridx = 7;
        c.gridy = 1;
        c.gridwidth = 2;
        topPane.add(jtfTsId, c);

        JLabel jlOnId = new JLabel(languageSet.getLanProperty("Original Network ID"), JLabel.LEFT);
        jlOnId.setPreferredSize(new Dimension(130, 20));
        // Row 2 sets gridy only once. The widgets after it stay in row 2 because the same
        // constraints object is reused and only gridx and gridwidth change.
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        topPane.add(jlOnId, c);

        jtfOnId = new JIntegerOnlyField(5);
        jtfOnId.setNumberDocument();
        jtfOnId.setPreferredSize(new Dimension(90, 20));
        c.gridwidth = 2;
        c.gridx = 1;
        topPane.add(jtfOnId, c);

        JLabel jlPacketSize = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
        jlPacketSize.setPreferredSize(new Dimension(150, 20));
        c.gridx = 3;
        c.gridwidth = 1;
        topPane.add(jlPacketSize, c);

        // Offers only two choices; getPacketSize and setPacketSize map them to integer codes.
        jcbPacketSize = new JComboBox<String>();
        jcbPacketSize.setPreferredSize(new Dimension(90, 20));
        jcbPacketSize.addItem("188");
        jcbPacketSize.addItem("204");
        c.gridx = 4;
        c.gridwidth = 2;
        topPane.add(jcbPacketSize, c);

        JLabel jlOutBitRate = new JLabel(this.languageSet.getLanProperty("Output Bit Rate") + "(KHz)", JLabel.LEFT);
        jlOutBitRate.setPreferredSize(new Dimension(100, 20));
        c.gridx = 6;
        c.gridwidth = 1;
        topPane.add(jlOutBitRate, c);

        jtfOutBitRate = new JIntegerOnlyField(5);
        jtfOutBitRate.setNumberDocument();
        jtfOutBitRate.setPreferredSize(new Dimension(90, 20));
        c.gridx = 7;
        c.gridwidth = 2;
        topPane.add(jtfOutBitRate, c);
        topPane.setBorder(BorderFactory.createTitledBorder(""));

        return topPane;
    }

    /**
     * Places the input/option/output block and the PID filter pane side by side with default
     * constraints. Its default relative gridx puts each new component in the next cell of the row.
     */
    private JPanel buildTsInfoPane() {
        JPanel tsInfoPane = new JPanel();
        tsInfoPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JPanel tsDisposePane = buildTsDisposePane();
        tsDisposePane.setPreferredSize(new Dimension(520, 310));
        tsInfoPane.add(tsDisposePane, c);

        pidFilterTablePane = new PidFilterTablePane();
        pidFilterTablePane.setPreferredSize(new Dimension(250, 310));
        tsInfoPane.add(pidFilterTablePane, c);

        return tsInfoPane;
    }

    private JPanel buildTsDisposePane() {
        JPanel tsDisposePane = new JPanel();
        tsDisposePane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JScrollPane tsInPane = buildTsInPane();
        tsInPane.setPreferredSize(new Dimension(230, 300));
        tsDisposePane.add(tsInPane, c);

        JPanel optionPane = buildOptionPane();
        optionPane.setPreferredSize(new Dimension(50, 300));
        tsDisposePane.add(optionPane, c);

        JScrollPane tsOutPane = buildTsOutPane();
        tsOutPane.setPreferredSize(new Dimension(230, 300));
        tsDisposePane.add(tsOutPane, c);

        return tsDisposePane;
    }

    /**
     * Creates a fresh input model and tree, then adds exactly two channel nodes, ASI then Encoder.
     * It keeps them in channelNodes for setInProgramInfos.
     */
    public JScrollPane buildTsInPane() {
        channelNodes = new DefaultMutableTreeNode[2];
        channelNodesString = new String[] { "ASI","Encoder" };
        tsInTreeModel = new TsInTreeModel();
        tsInTree = new MyJTree();
        initTreeModel(tsInTree, tsInTreeModel);
        JScrollPane jspTsInPane = new JScrollPane(tsInTree);
        for (int i = 0; i < 2; i++) {
            channelNodes[i] = tsInTreeModel.addInChannelNode(channelNodesString[i]);
        }

        jspTsInPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Input")));
        return jspTsInPane;
    }

    /**
     * The > and < buttons carry the action commands Add and Remove; a blank label in row 1 spaces
     * them apart.
     */
    public JPanel buildOptionPane() {
        JPanel optionPane = new JPanel();
        optionPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        jbAdd = new JButton(">");
        jbAdd.setActionCommand("Add");
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        optionPane.add(jbAdd, c);
        JLabel temp = new JLabel(" ");
        c.gridy = 1;
        optionPane.add(temp, c);
        jbRemove = new JButton("<");
        jbRemove.setActionCommand("Remove");
        c.gridy = 2;
        optionPane.add(jbRemove, c);
        return optionPane;
    }

    public JScrollPane buildTsOutPane() {
        tsOutTreeModel = new TsOutTreeModel();
        tsOutTree = new MyJTree();
        initTreeModel(tsOutTree, tsOutTreeModel);
        JScrollPane jspTsOutPane = new JScrollPane(tsOutTree);
        jspTsOutPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("TS Output")));
        return jspTsOutPane;
    }

    /**
     * Each button's action command is fixed English text while its caption is localized, so
     * actionPerformed matches on the command rather than the caption.
     */
    public JPanel buildButtonPane() {
        JPanel buttonPane = new JPanel();
        jbApply = new JButton(this.languageSet.getLanProperty("Apply"));
        jbApply.setActionCommand("Apply");
        buttonPane.add(jbApply);
        jbRefresh = new JButton(this.languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("Refresh");
        buttonPane.add(jbRefresh);
        jbLoad = new JButton(this.languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        buttonPane.add(jbLoad);
        jbSave = new JButton(this.languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        buttonPane.add(jbSave);
        return buttonPane;
    }

    /**
     * Both trees use the same renderer type, and each gets its own ProgramTreeSelectionModel
     * instance.
     */
    public void initTreeModel(JTree tree, TreeModel treeModel) {
        tree.setModel(treeModel);
        tree.setCellRenderer(new ProgramTreeCellRenderer());
        ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
        tree.setSelectionModel(treeSelectionModel);
    }

    /**
     * Maps the combo selection to a code: 188 gives 0x01 and anything else, which can only be 204,
     * gives 0.
     */
    public int getPacketSize() {
        String packetSize = (String) jcbPacketSize.getSelectedItem();
        if (packetSize.equals("188")) {
            return 0x01;
        } else {
            return 0;
        }
    }

    /**
     * Inverse of getPacketSize: code 1 selects 188, and any other value, such as 0, selects 204.
     */
    public void setPacketSize(int packetSize) {
        if (packetSize == 0x01) {
            jcbPacketSize.setSelectedItem("188");
        } else {
            jcbPacketSize.setSelectedItem("204");
        }
    }

    /**
     * Trims the text first, so " 256 " gives 256. Empty text gives -1, and text that
     * Integer.parseInt rejects gives -2 after a stack trace. The other numeric getters below
     * follow the same pattern.
     */
    public int getEncoderAudioPid() {
        String encoderAudioPid = jtfEncoderAudioPid.getText().trim();
        try {
            if (encoderAudioPid.equals("")) {
                return -1;
            }
            return Integer.parseInt(encoderAudioPid);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -2;
        }
    }

    /**
     * Writes the decimal form, so a value of -1 from a getter would show as "-1".
     */
    public void setEncoderAudioPid(int encoderAudioPid) {
        jtfEncoderAudioPid.setText(String.valueOf(encoderAudioPid));
    }

    public int getEncoderPmtPid() {
        String encoderPmtPid = jtfEncoderPmtPid.getText().trim();
        try {
            if (encoderPmtPid.equals("")) {
                return -1;
            }
            return Integer.parseInt(encoderPmtPid);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -2;
        }
    }

    public void setEncoderPmtPid(int encoderPmtPid) {
        jtfEncoderPmtPid.setText(String.valueOf(encoderPmtPid));
    }

    public int getEncoderPn() {
        String encoderPn = jtfEncoderPn.getText().trim();
        try {
            if (encoderPn.equals("")) {
                return -1;
            }
            return Integer.parseInt(encoderPn);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -2;
        }
    }

    public void setEncoderPn(int encoderPn) {
        this.jtfEncoderPn.setText(String.valueOf(encoderPn));
    }

    /**
     * Returns the raw text, untrimmed; the empty check returns the same empty string it tested.
     */
    public String getEncoderServiceName() {
        String encoderSn = jtfEncoderSn.getText();
        if (encoderSn.equals("")) return "";
        return encoderSn;
    }

    /**
     * After setting the text, logs the selection bounds, then collapses the selection to position
     * 0 so the caret sits at the start of the name.
     */
    public void setEncoderServiceName(String encoderServiceName) {
        jtfEncoderSn.setText(encoderServiceName);
        int x = jtfEncoderSn.getSelectionStart();
        logger.info("x = " + x);
        int y = jtfEncoderSn.getSelectionEnd();
        logger.info("y = " + y);
        jtfEncoderSn.setSelectionStart(0);
        jtfEncoderSn.setSelectionEnd(0);
    }

    public int getEncoderVideoPid() {
        String encoderVideoPid = jtfEncoderVideoPid.getText().trim();
        try {
            if (encoderVideoPid.equals("")) {
                return -1;
            }
            return Integer.parseInt(encoderVideoPid);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -2;
        }
    }

    public void setEncoderVideoPid(int encoderVideoPid) {
        jtfEncoderVideoPid.setText(String.valueOf(encoderVideoPid));
    }

    /**
     * Same -1 for empty and -2 for unparsable convention as getEncoderAudioPid.
     */
    public int getOutBitRateInt() {
        String outBitRate = jtfOutBitRate.getText().trim();
        try {
            if (outBitRate.equals("")) {
                return -1;
            }
            return Integer.parseInt(outBitRate);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -2;
        }
    }

    public void setOutBitRate(int outBitRate) {
        jtfOutBitRate.setText(String.valueOf(outBitRate));
    }

    public int getTsIdInt() {
        String tsId = jtfTsId.getText().trim();
        try {
            if (tsId.equals("")) {
                return -1;
            }
            return Integer.parseInt(tsId);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -2;
        }
    }

    public void setTsId(int tsId) {
        jtfTsId.setText(String.valueOf(tsId));
    }

    public int getOriginalNetworkId() {
        String originalNetworkId = jtfOnId.getText().trim();
        try {
            if (originalNetworkId.equals("")) {
                return -1;
            }
            return Integer.parseInt(originalNetworkId);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return -2;
        }
    }

    public void setOriginalNetworkId(int originalNetworkId) {
        this.jtfOnId.setText(String.valueOf(originalNetworkId));
    }

    /**
     * Rebuilds the input tree. clearTsInTree drops the old programs but keeps the two channel
     * nodes. Each bean then goes under channelNodes[0] if its channel is 1 and under
     * channelNodes[1] for any other channel. Example: channel 1, old program number 5 and old PMT
     * PID 100 add a program node under ASI with the children "PN:5" and "PMT_PID:100". Every
     * element must be an ECMX3000ProgramListBean, or the cast fails.
     */
    public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        // 先清空输入树
        clearTsInTree();
        logger.info("set 3000ECMX inProgramInfos");
        int size = inProgramInfos.size();
        logger.info("3000ECMX inProgramInfos's size = " + size);
        ECMX3000ProgramListBean ecmxProgramListBean = null;
        for (int i = 0; i < size; i++) {
            ecmxProgramListBean = (ECMX3000ProgramListBean) inProgramInfos.get(i);
            int channel = ecmxProgramListBean.getChannel();
            DefaultMutableTreeNode snNode = null;
            if (channel == 1) {
                snNode = tsInTreeModel.addInProgramNode(channelNodes[0], ecmxProgramListBean);
            } else {
                snNode = tsInTreeModel.addInProgramNode(channelNodes[1], ecmxProgramListBean);
            }
            int oldPn = ecmxProgramListBean.getOld_programNumber();
            int oldPmtPid = ecmxProgramListBean.getOld_pmt_pid();
            tsInTreeModel.addInProgramNode(snNode, "PN:" + oldPn);
            tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + oldPmtPid);
        }
        // The redraw is queued on the event thread after the node edits above are finished.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tsInTree.updateUI();
            }
        });
    }

    /**
     * Clears the whole output tree, channel nodes included. setMuxedProgramInfos then recreates
     * each channel node on first use while adding programs in vector order.
     */
    public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
        logger.info("set 3000ECMX outProgramInfos");
        clearTsOutTree();
        DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) tsOutTreeModel.getRoot();
        ECMX3000ProgramListBean ecmxProgramListBean = null;
        for (int i = 0; i < outProgramInfos.size(); i++) {
            ecmxProgramListBean = (ECMX3000ProgramListBean) outProgramInfos.get(i);
            setMuxedProgramInfos(outRoot, ecmxProgramListBean);
        }
    }

    /**
     * Replaces the PID table contents by clearing it first and then adding all given mappings; the
     * table model must be a PidFilterTableModel.
     */
    public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
        JTable table = getPidTable();
        PidFilterInfoTableModel tableModel = (PidFilterTableModel) table.getModel();
        tableModel.clear();
        ((PidFilterTableModel) tableModel).addFilterPidInfos(filterPids);
    }

    /**
     * Empties the output root, then reloads the output tree and the filter table from the bean's
     * first MuxOutInfo.
     */
    public void updateProgramAndFilter() {
        clearOut4File();
        setOutProgramInfos(((MuxOutInfo) this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
        setFilterPids(((MuxOutInfo) this.muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPids());
    }

    /**
     * Adds one output program under its channel node, which is found by the channel name that
     * ECMX3000ChannelMapping gives for the program's channel. Returns 1 on success and -1 if an
     * exception was caught and printed.
     */
    private int setMuxedProgramInfos(DefaultMutableTreeNode outRoot, ECMX3000ProgramListBean programInfo) {
        try {
            boolean addChannelNode = true;
            int channel = programInfo.getChannel();
            int newPn = programInfo.getNew_programNumber();
            String channelName = ECMX3000ChannelMapping.getInstance().getChannelString(channel);

            DefaultMutableTreeNode outChannelNode;
            // addChannelNode starts true and becomes false as soon as one existing child's user
            // object equals channelName. Once false, a later &= true cannot restore it, so a
            // channel node is inserted only when no child matches.
            for (int i = 0; i < outRoot.getChildCount(); i++) {
                outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);

                if (outChannelNode.getUserObject().equals(channelName)) {
                    addChannelNode &= false;
                } else {
                    addChannelNode &= true;
                }
            }

            logger.info("addChannelNode = " + addChannelNode);
            if (addChannelNode == true) {
                DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode(channelName);
                // The channel node is inserted through the model at the end of the root so that
                // listeners see it; reload then refreshes the whole tree.
                tsOutTreeModel.insertNodeInto(channelNode, outRoot, outRoot.getChildCount());
            }
            tsOutTreeModel.reload();

            // Every channel node whose name matches receives a program node holding the bean, plus
            // a "PN:" child with the new program number; a new number of 12 gives "PN:12". Channel
            // -1 skips the producer's SI selection.
            for (int i = 0; i < outRoot.getChildCount(); i++) {
                outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
                if (outChannelNode.getUserObject().equals(channelName)) {
                    DefaultMutableTreeNode snNode = new DefaultMutableTreeNode(programInfo);
                    tsOutTreeModel.insertNodeInto(snNode, outChannelNode, outChannelNode.getChildCount());

                    DefaultMutableTreeNode pnNode = new DefaultMutableTreeNode("PN:" + newPn);
                    snNode.add(pnNode);
                    if (channel != -1) {
                        this.addSiSelected(channel);
                    }
                }

                // Scrolls to the last child of each channel node visited, so the newest program
                // stays visible.
                int index = outChannelNode.getChildCount();
                TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(index - 1)));
                tsOutTree.scrollPathToVisible(path); // 输出树，滚动条处理
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Passes the channel to the bean's producer, so it needs a bean.
     */
    public void addSiSelected(int channel) {
        ECMX3000ContentBeanProducer producer = muxInfoBean.getProducer();
        producer.addSiSelected(channel);
    }

    /**
     * Empties the output root by editing the node directly, which fires no model events, so the
     * tree is told to redraw through updateUI on the event thread.
     */
    public void clearOut4File() {
        DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) this.tsOutTree.getModel().getRoot();
        outRoot.removeAllChildren();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tsOutTree.updateUI();
            }
        });
    }

    /**
     * Removes only the program nodes under each channel node; the channel nodes stay, so
     * channelNodes still points at nodes in the tree.
     */
    public void clearTsInTree() {
        DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode) this.tsInTree.getModel().getRoot();
        int inRootChildCount = inRoot.getChildCount();
        for (int i = 0; i < inRootChildCount; i++) {
            DefaultMutableTreeNode inChannelNode = (DefaultMutableTreeNode) inRoot.getChildAt(i);
            if (inChannelNode.getChildCount() > 0) {
                inChannelNode.removeAllChildren();
            }
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tsInTree.updateUI();
            }
        });
    }

    /**
     * Same as clearOut4File, but reads the root from tsOutTreeModel instead of from the tree's
     * current model.
     */
    public void clearTsOutTree() {
        DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) this.tsOutTreeModel.getRoot();
        outRoot.removeAllChildren();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tsOutTree.updateUI();
            }
        });
    }

    /**
     * Creates a PropertySet before the pane's constructor calls PropertySet.getInstance, then
     * shows a pane with no bean and no listeners attached.
     */
    public static void main(String[] args) {
        new PropertySet();
        JFrame frame = new JFrame("KKK");
        frame.getContentPane().add(new ECMX3000MuxInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    @Override
    public JTree getTsInTree() {
        return this.tsInTree;
    }

    @Override
    public JTree getTsOutTree() {
        return this.tsOutTree;
    }

    /**
     * Delegates to the filter pane, so it needs buildUI to have run.
     */
    public JTable getPidTable() {
        return pidFilterTablePane.getPidTable();
    }

    public ProgramChooseInfoIF getProgramChooseIF() {
        return muxInfoBean.getProgramChooseIF();
    }

    public Vector<ProgramListBean> getInProgramInfos() {
        return muxInfoBean.getInProgramInfos();
    }

    /**
     * This getter and the next three read from the bean's first MuxOutInfo, not from the widgets.
     */
    public Vector<ProgramListBean> getOutProgramInfos() {
        return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
    }

    public Vector<AgentPNInfoMapping> getUsedPns() {
        return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getUsedPns();
    }

    public Vector<AgentPIDInfoMapping> getUsedPids() {
        return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getUsedPids();
    }

    public Vector<AgentPIDInfoMapping> getFilterPids() {
        return ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPids();
    }

    /**
     * Pushes the stored muxOutChnProgramInfo to the filter pane again, so the pane redraws from
     * the current channel info.
     */
    public void updateFilterPid2UI() {
        this.pidFilterTablePane.setMuxOutChnProgramInfo(this.muxOutChnProgramInfo);
    }

    public ECMX3000MuxInfoBean getMuxInfoBean() {
        return muxInfoBean;
    }

    public ProgramDispose4EditIF getProgramDispose4EditIF() {
        return muxInfoBean.getProgramDispose4EditIF();
    }

    /**
     * Matches the fixed action commands set in buildButtonPane. Apply applies output index 0 and
     * Refresh calls refreshAction, both through muxOutInfoHandle, which is null for a pane made
     * without a bean.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Apply")) {
            muxOutInfoHandle.apply(0);
        }
        if (e.getActionCommand().equals("Refresh")) {
            muxOutInfoHandle.refreshAction();
        }
    }
}
