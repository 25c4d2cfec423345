/*
 * Builds a Swing panel from one TM3000PlusMuxInfoBean and keeps it up to date: the input source,
 * the output packet length, TS ID and total bit rate, the input program tree and the PID filter
 * table. The constructor builds the widgets and registers the panel with the bean. It then creates
 * the input channel nodes before filling them with the bean's current values. After that, the
 * bean's property change events drive updates, and some of them are passed to the Swing event
 * thread. User actions go the other way: combo box selections switch the tuner or DS3 sub-pane,
 * and the buttons hand off to PlusInputSourceHandle, MuxInfo4PlusHandle or the backup manager.
 * Most widgets are created only for device types 1201 and 1211, the only types for which buildUI
 * lays out the page.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup.BackupMgr4TM3000Plus;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.MuxInfo4PlusHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusInputSourceHandle;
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
import java.awt.event.ItemEvent;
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
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * TM3000Plus mapping panel: input source, output settings, input program tree and PID filter table.
 */
public class MappingPanel extends MuxInfoPane {

    /**
     * Input source selector. Its item strings ("ASI", "ASI1", "ASI2", "DS3", "Tuner") are the keys
     * that setInputSource and getInputSource translate to and from numeric source codes. It is
     * created only in buildInputInfoPane, so it stays null when buildUI skips the layout.
     */
    private JComboBox jcbInputSource;
    /**
     * Applies only the input source choice, through inputSourceHandle; jbApply applies the program
     * mapping instead.
     */
    private JButton btnApply;
    // panes to configure the input,now only one slot,index 0
    private TM3000PlusTunerInputInfoPane tunerInputInfoPane;
    /**
     * Created instead of tunerInputInfoPane when the input type is 2, so at most one of the two
     * sub-panes is non-null.
     */
    private TM3000PlusDs3InputInfoPane ds3InputInfoPane;

    /**
     * Right-hand table of filtered PIDs. It is fed by setMuxOutChnProgramInfo and
     * displayMappingDynamicValue, and its mapping buttons follow showDisablePane.
     */
    private PlusPidFilterTablePane plusPidFilterTablePane;

    /**
     * Source of every displayed value and the object this panel listens to for property changes;
     * it stays null only after the no-argument constructor.
     */
    private TM3000PlusMuxInfoBean muxInfoBean;

    /**
     * Parent nodes in the input tree. Index 0 receives programs of channel 1, and index 1 receives
     * those of channels 0 and 3, as setInProgramInfos routes them.
     */
    private DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];

    /**
     * Rows of channel settings; element [1] of each row labels a channel node, and
     * buildInTreeNodeBy reads one row per node it builds.
     */
    private String[][] channel_sourcetype = null;

    /**
     * Handles apply and refresh of the program mapping; other classes reach it through
     * getMuxApply.
     */
    private MuxInfo4PlusHandle muxProgramListener = null;
    /**
     * Applies the input source choice; created in initListener and exposed through
     * getInputSourceHandle.
     */
    private PlusInputSourceHandle inputSourceHandle = null;

    /**
     * Multiplexer switch read by getMultiplexer; its selection changes button state only for
     * device type 1201.
     */
    private JComboBox jcbMultiplexer;
    private JComboBox jcbMuxMainChannel;// mux main reference

    /**
     * Cached copy of the bean's input type, refreshed by buildInputInfoPane and
     * displayMappingDynamicValue and returned by getInputType.
     */
    private int inputType;
    /**
     * setPacketSize and getPacketSize convert between this combo's indices and the 0/1 packet size
     * code.
     */
    private JComboBox jcbPackageLength;

    /**
     * Order matters here. The bean must be stored before buildUI, because the builders read its
     * device and input type. initListener must follow buildUI, because it registers only on
     * widgets that exist. The static pass creates the channel nodes that the dynamic pass then
     * fills with programs.
     */
    public MappingPanel(TM3000PlusMuxInfoBean muxInfoBean, String[][] channel_sourcetype) {
        this();
        this.muxInfoBean = muxInfoBean;
        int deviceType = muxInfoBean.getDeviceType();
        this.channel_sourcetype = channel_sourcetype;
        buildUI();
        muxInfoBean.setUI(this);
        initListener();
        displayMappingStaticValue();
        // Only device types 1201 and 1211 get the widgets that the dynamic pass writes to, so only
        // they load current values here.
        if (deviceType == 1201 || deviceType == 1211) // to update the TM3000Plus mapping
        {
            displayMappingDynamicValue();
        }
    }

    /**
     * Leaves muxInfoBean and every widget null; both display passes return early on a null bean.
     * The other constructor chains here before it sets anything.
     */
    public MappingPanel() {
    }

    /**
     * Subscribes to the bean first, then creates both handles, each of which receives this panel.
     * The input source widgets exist only when buildUI ran the 1201/1211 layout, so the null check
     * skips registering on them otherwise; the mapping buttons are checked the same way through
     * jbApply.
     */
    private void initListener() {
        muxInfoBean.addPropertyChangeListener(this);
        inputSourceHandle = new PlusInputSourceHandle(this);
        if (jcbInputSource != null) {
            jcbInputSource.addItemListener(this);
            btnApply.addActionListener(this);
        }

        muxProgramListener = new MuxInfo4PlusHandle(this);
        if (jbApply != null) {
            jbApply.addActionListener(this);
            jbRefresh.addActionListener(this);
            jbLoad.addActionListener(this);
            jbSave.addActionListener(this);
        }
    }

    /**
     * Pulls the bean's current state into every widget: input source, input program tree, output
     * channel 0's TS ID, packet size, bit rate and filter PIDs. It then gives the PID table the
     * source and input type it needs. Any exception is printed and the remaining steps are
     * skipped, so a failure part way through leaves earlier widgets updated and later ones
     * unchanged.
     */
    public void displayMappingDynamicValue() {
        if (muxInfoBean == null) {
            return;
        }
        try {
            int deviceType = getDeviceType();
            // Refreshes the cached input type before any widget is written.
            inputType = muxInfoBean.getInputType();

            displayInputSource(muxInfoBean.getInputSource());

            setInProgramInfos(muxInfoBean.getInProgramInfos());

            Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
            // Only output channel 0 is shown. A null result, from no list or no channel 0, stops
            // the pass inside displayMuxOutInfo and ends in the catch below.
            MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
            displayMuxOutInfo(muxOutInfo);
            Vector<AgentPIDInfoMapping> filterPids = getFilterPids();
            plusPidFilterTablePane.addFilterPids(filterPids);
            plusPidFilterTablePane.setInputsource(muxInfoBean.getInputSource());
            plusPidFilterTablePane.setInputType(muxInfoBean.getInputType());

            if (deviceType == 1211 || deviceType == 1201) {
                // Only bit 0 of the package length counts. For example, 3 & 0x1 = 1 selects "188",
                // while 2 & 0x1 = 0 selects "204".
                setPacketSize(muxOutInfo.getPackageLength() & 0x1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swing widgets are changed only on the event dispatch thread. When this is called from
     * another thread, it posts a Runnable that calls the method again on that thread, where the
     * first branch runs. The caller returns before the combo box changes.
     */
    private void displayInputSource(final int inputSource) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setInputSource(inputSource);
            } else {
                Runnable runnable = new Runnable() {
                    @Override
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
     * Linear search that returns the first entry whose channel equals outChannel, or null when the
     * list is null or has no such channel. For example, entries for channels 1 and 0 searched with
     * outChannel 0 return the second entry.
     */
    private MuxOutInfo getMuxOutInfoBy(Vector<MuxOutInfo> muxOutInfos, int outChannel) {
        if (muxOutInfos == null) {
            return null;
        }
        MuxOutInfo muxOutInfo;
        for (Enumeration<?> e = muxOutInfos.elements(); e.hasMoreElements();) {
            muxOutInfo = (MuxOutInfo) e.nextElement();
            if (outChannel == muxOutInfo.getChannel()) {
                return muxOutInfo;
            }
        }
        return null;
    }

    /**
     * Creates the input tree's channel nodes by device type: one for type 0, two for 1201 and
     * 1211, and none for any other type. It must run before setInProgramInfos, which hangs
     * programs under these nodes.
     */
    private void displayMappingStaticValue() {

        if (muxInfoBean == null) {
            return;
        }
        try {
            int deviceType = getDeviceType();
            String[][] sources = null;
            switch (deviceType) {
            case 0:
                this.buildInTreeNodeBy(1);
                sources = new String[][] { { "1", "ASI" } };
                break;
            case 1201:
            case 1211:

                this.buildInTreeNodeBy(2);

                sources = new String[2][2];
                // Like buildInTreeNodeBy(2) above, this needs at least two rows in
                // channel_sourcetype; fewer rows raise an exception that the catch below prints.
                System.arraycopy(channel_sourcetype, 0, sources, 0, sources.length);
                break;
            default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one output channel's header TS ID, packet size, total bit rate and program info into
     * the widgets; muxOutInfo must not be null.
     */
    private void displayMuxOutInfo(MuxOutInfo muxOutInfo) {
        this.setTsId(muxOutInfo.getMuxOutTableHeaderInfo().getTsId());
        int packageLength = muxOutInfo.getPackageLength();
        // Keeps only bit 0 as the packet size code given to setPacketSize.
        packageLength = packageLength & 0x1;
        this.setPacketSize(packageLength);
        this.setOutBitRate(muxOutInfo.getOutTotalBitRate());
        this.setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
    }

    public ProgramDispose4EditIF getProgramDispose4EditIF() {
        return muxInfoBean.getProgramDispose4EditIF();
    }

    /**
     * Reads the output program info last stored by setMuxOutChnProgramInfo, so that method must
     * have run first.
     */
    public Vector<ProgramListBean> getOutProgramInfos() {
        return muxOutChnProgramInfo.getOutProgramInfos();
    }

    /**
     * Stores the output program info for getOutProgramInfos and getFilterPids, and also forwards
     * its filter PIDs to the PID table, so every output update refreshes that table too.
     */
    @Override
    protected void setMuxOutChnProgramInfo(MuxOutChnProgramInfo muxOutChnProgramInfo) {
        this.muxOutChnProgramInfo = muxOutChnProgramInfo;

        plusPidFilterTablePane.addFilterPids(muxOutChnProgramInfo.getFilterPids());
    }

    public int getDeviceType() {
        return muxInfoBean.getDeviceType();
    }

    public TM3000PlusMuxInfoBean getMuxInfoBean() {
        return muxInfoBean;
    }

    /**
     * Turns a numeric source code into a combo selection and shows the matching sub-pane. Code 0
     * selects "ASI2" for input type 1 and "Tuner" otherwise, with the tuner values. Code 1 selects
     * "ASI1" or "ASI" and blanks whichever sub-pane exists. Code 3 selects "DS3". Any other code
     * keeps the current selection but still enables the combo. A non-editable JComboBox ignores an
     * item not in its list, and an actual selection change also fires itemStateChanged on this
     * panel.
     */
    public void setInputSource(int inputSource) {
        int tunerType = muxInfoBean.getInputType();
        // -1 means no known source; disabling the combo makes getInputSource report -1 back.
        if (inputSource == -1) {
            jcbInputSource.setEnabled(false);
        } else {
            switch (inputSource) {
            case 0:
                if (tunerType == 1) {
                    jcbInputSource.setSelectedItem("ASI2");
                } else {
                    jcbInputSource.setSelectedItem("Tuner");
                    setWhichTunerPaneVisible();
                }
                break;
            case 1:
                if (tunerType == 1) {
                    jcbInputSource.setSelectedItem("ASI1");
                } else {
                    jcbInputSource.setSelectedItem("ASI");
                }

                // buildTunerTopPane creates tunerInputInfoPane for exactly these input types and
                // ds3InputInfoPane for type 2, so the pane called here is the one that exists.
                if (tunerType == 3 || tunerType == 5 || tunerType == 6 || tunerType == 4) {
                    tunerInputInfoPane.showTunerUi("no exist");
                } else if (tunerType == 2) {
                    ds3InputInfoPane.showTunerUi("no exist");
                }
                break;
            case 3:
                jcbInputSource.setSelectedItem("DS3");
                if (tunerType != 0) {
                    setWhichDs3PaneVisible();
                }
                break;
            default:
                break;
            }
            jcbInputSource.setEnabled(true);
        }
    }

    /**
     * Inverse of setInputSource: "ASI" and "ASI1" give 1, "DS3" gives 3, "ASI2", "Tuner" and
     * anything else give 0, and a disabled combo gives -1. For example, after setInputSource(0)
     * with input type 1 the combo shows "ASI2", and this returns 0 again.
     */
    public int getInputSource() {
        if (jcbInputSource.isEnabled()) {
            String item = (String) jcbInputSource.getSelectedItem();
            if (item.equals("ASI")) {
                return 1;
            } else if (item.equals("DS3")) {
                return 3;
            } else if (item.equals("ASI1")) {
                return 1;
            } else if (item.equals("ASI2")) {
                return 0;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * Chooses the sub-record getter and display method that match input type 6, 5, 3 or 4, fills
     * the tuner pane and shows its apply button. For any other type, it blanks the tuner pane when
     * one exists.
     */
    private void setWhichTunerPaneVisible() {
        TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
        int tunerType = muxInfoBean.getInputType();

        if (tunerType == 6) {
            TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
            tunerInputInfoPane.getApply().setVisible(true);
        } else if (tunerType == 5) {
            TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
            tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
            tunerInputInfoPane.getApply().setVisible(true);
        } else if (tunerType == 3) {
            TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
            tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
            tunerInputInfoPane.getApply().setVisible(true);
        } else if (tunerType == 4) {
            TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
            tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
            tunerInputInfoPane.getApply().setVisible(true);
        } else if (tunerInputInfoPane != null) {
            tunerInputInfoPane.showTunerUi("no exist");
        }
    }

    /**
     * Shows the bean's current DS3 settings; it relies on ds3InputInfoPane, which exists only for
     * input type 2.
     */
    private void setWhichDs3PaneVisible() {
        DS3InputInfo ds3InputInfo = muxInfoBean.getDs3InputInfo();
        ds3InputInfoPane.displayDs3Values(ds3InputInfo);
    }

    /**
     * -1 means an unknown rate; the field then keeps its previous text.
     */
    @Override
    protected void setOutValidBitRate(int outValidBitRate) {
        if (outValidBitRate == -1) {
            return;
        }
        jtfOutValidBitRate.setText(getBitRateString(outValidBitRate));
    }

    /**
     * Same -1 rule as setOutValidBitRate, applied to the total bit rate field.
     */
    protected void setOutBitRate(int outBitRate) {
        if (outBitRate == -1) {
            return;
        }
        jtfOutBitRate.setText(getBitRateString(outBitRate));
    }

    /**
     * Divides by 1000 in floating point so the text keeps a fraction; for example, 38015000
     * becomes "38015.0" and 2500 becomes "2.5". The label adds the Kbps unit.
     */
    private String getBitRateString(int bitRate) {
        double a = bitRate / 1000.0;
        return String.valueOf(a);
    }

    /**
     * Maps the 0/1 code to combo indices: 0 selects index 1 ("204"), any value other than 0 or -1
     * selects index 0 ("188"), and -1 disables the combo. For example, code 1 shows "188".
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
                break;
            }
            jcbPackageLength.setEnabled(true);
        }
    }

    /**
     * Inverse of setPacketSize: index 1 ("204") gives 0, index 0 gives 1, and a disabled combo
     * gives -1.
     */
    public int getPacketSize() {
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
     * Routes each button by the identity of its event source. Both apply actions pass slot 0, the
     * only input slot, and load and save pass the bean's producer to the shared backup manager.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o == btnApply) {
            inputSourceHandle.applyInputSourceMapping(0);
        } else if (o == jbApply) {
            muxProgramListener.applyMapping(0);
        } else if (o == jbRefresh) {
            muxProgramListener.refreshMappingAction();
        } else if (o == jbLoad) {
            BackupMgr4TM3000Plus.getInstance().loadFile(this, muxInfoBean.getProducer());
        } else if (o == jbSave) {
            BackupMgr4TM3000Plus.getInstance().saveFile(this, muxInfoBean.getProducer());
        }
    }

    /**
     * Same event-thread handoff as displayInputSource, so property change events raised off the
     * event thread still update the tuner pane there.
     */
    private void displayTunerInputInfo(final TunerInputInfo tunerInputInfo) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setTunerInputInfo(tunerInputInfo);
            } else {
                Runnable runnable = new Runnable() {
                    @Override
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
     * Same event-thread handoff as displayInputSource, for DS3 updates.
     */
    private void displayDs3InputInfo(final DS3InputInfo ds3InputInfo) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setDs3InputInfo(ds3InputInfo);
            } else {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        displayDs3InputInfo(ds3InputInfo);
                    }
                };

                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Like setWhichTunerPaneVisible, but for pushed updates: it neither shows the apply button nor
     * blanks the pane, and it ignores input types other than 5, 3, 4 and 6.
     */
    private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
        int tunerType = muxInfoBean.getInputType();

        if (tunerType == 5) {
            TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
            tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
        } else if (tunerType == 3) {
            TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
            tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
        } else if (tunerType == 4) {
            TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
            tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
        } else if (tunerType == 6) {
            TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
            tunerInputInfoPane.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
        }
    }

    private void setDs3InputInfo(DS3InputInfo ds3InputInfo) {
        ds3InputInfoPane.displayDs3Values(ds3InputInfo);
    }

    /**
     * Reacts to the bean's property changes by name, with separate handling per device type. Type
     * 1201 applies input source, TS ID, packet size, input programs and output info on the calling
     * thread, and ignores the multiplexer settings. Type 1211 also routes tuner and DS3 updates,
     * and sends input source, tuner and DS3 values through the event-thread handoff. Events from
     * other sources, events with a null name, and events for other device types change nothing.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
        int deviceType = getDeviceType();
        if (!(o == null || propertyName == null)) {
            if (deviceType == 1201) {
                if (o instanceof TM3000PlusMuxInfoBean) {
                    if ("inputSource".equals(propertyName)) {
                        // Unlike the 1211 branch, this runs on whatever thread raised the event.
                        setInputSource((Integer) newValue);
                    } else if ("multiplexer".equals(propertyName)) {
                        // ignored by this panel
                    } else if ("mxMainChannel".equals(propertyName)) {
                        // ignored by this panel
                    } else if ("tsId".equals(propertyName)) {
                        setTsId((Integer) newValue);
                    } else if ("outputPackageLength".equals(propertyName)) {
                        Integer packageLength = (Integer) newValue;
                        // The value goes to setPacketSize as is: 0 selects "204", and any other
                        // value except -1 selects "188".
                        setPacketSize(packageLength);
                    } else if ("inProgramInfos".equals(propertyName)) {
                        @SuppressWarnings("unchecked")
                        Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean>) newValue;
                        setInProgramInfos(inputProgramInfos);
                    } else if ("muxOutInfos".equals(propertyName)) {
                        @SuppressWarnings("unchecked")
                        Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
                        // As in the dynamic pass, only output channel 0 is displayed.
                        MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
                        displayMuxOutInfo(muxOutInfo);
                    }
                }
            }
        }

        // Checked independently of the block above; a device type matches at most one of the two
        // blocks.
        if (!(o == null || propertyName == null) && deviceType == 1211) {
            if (o instanceof TM3000PlusMuxInfoBean) {
                if ("inputSource".equals(propertyName)) {
                    displayInputSource((Integer) newValue);
                } else if ("tsId".equals(propertyName)) {
                    setTsId((Integer) newValue);
                } else if ("outputPackageLength".equals(propertyName)) {
                    Integer packageLength = (Integer) newValue;
                    setPacketSize(packageLength);
                } else if ("inProgramInfos".equals(propertyName)) {
                    @SuppressWarnings("unchecked")
                    Vector<ProgramListBean> inputProgramInfos = (Vector<ProgramListBean>) newValue;
                    setInProgramInfos(inputProgramInfos);
                } else if ("muxOutInfos".equals(propertyName)) {
                    @SuppressWarnings("unchecked")
                    Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
                    MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
                    displayMuxOutInfo(muxOutInfo);
                } else if ("tunerInputInfo".equals(propertyName)) {
                    TunerInputInfo tunerInputInfo = (TunerInputInfo) newValue;
                    displayTunerInputInfo(tunerInputInfo);
                } else if ("ds3InputInfo".equals(propertyName)) {
                    DS3InputInfo ds3InputInfo = (DS3InputInfo) newValue;
                    displayDs3InputInfo(ds3InputInfo);
                }
            }
        }
    }

    /**
     * Returns the bean's stored source code, whereas getInputSource reads the current combo
     * selection, which the user may have changed without applying.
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
     * @return the pidFilters
     */
    public Vector<AgentPIDInfoMapping> getFilterPids() {
        // Reads the output program info last set by setMuxOutChnProgramInfo, not the bean.
        return muxOutChnProgramInfo.getFilterPids();
    }

    /**
     * Rebuilds the input tree. It clears the tree, then hangs each program under the channel node
     * chosen by its channel: 1 under channelNodes[0], and 0 and 3 under channelNodes[1]. It also
     * adds two leaf strings with the old program number and PMT PID, such as "PN:101" and
     * "PMT_PID:256". For programs on any other channel, snNode stays null. A null list or any
     * exception is printed and skips updateInTreeUi, leaving the tree cleared or partly filled.
     */
    protected void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        logger.info("set 3000TM plus input programInfos");
        this.clearTsInTree();
        TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
        try {
            for (ProgramListBean inProgramInfo : inProgramInfos) {
                int channel = inProgramInfo.getChannel();
                DefaultMutableTreeNode snNode = null;
                switch (channel) {
                case 0:// inner-tuner
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[1], inProgramInfo);
                    break;
                case 1:// asi
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[0], inProgramInfo);
                    break;
                case 3:// ds3
                    snNode = tsInTreeModel.addInProgramNode(channelNodes[1], inProgramInfo);
                    break;
                default:
                    break;
                }
                int oldPn = inProgramInfo.getOld_programNumber();
                int oldPmtPid = inProgramInfo.getOld_pmt_pid();
                tsInTreeModel.addInProgramNode(snNode, new StringBuilder("PN:").append(oldPn).toString());
                tsInTreeModel.addInProgramNode(snNode, new StringBuilder("PMT_PID:").append(oldPmtPid).toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        updateInTreeUi();
    }

    /**
     * Adds one channel node per row of channel_sourcetype, up to count, labels it by element [1]
     * and stores it in channelNodes. count must not exceed 2 or the number of rows.
     */
    protected void buildInTreeNodeBy(int count) {
        TsInTreeModel tsInTreeModel = (TsInTreeModel) tsInTree.getModel();
        for (int i = 0; i < count; i++) {
            channelNodes[i] = tsInTreeModel.addInChannelNode(channel_sourcetype[i][1]);
        }
    }

    /**
     * Only device types 1201 and 1211 get widgets, stacked top to bottom: source with input
     * sub-pane, output values, tree with PID table, and the button row. The renderer setup runs
     * for every device type.
     */
    protected void buildUI() {
        int deviceType = getDeviceType();
        if (deviceType == 1201 || deviceType == 1211) {
            this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
            JPanel sourcePane = buildTunerTopPane();// topPane
            JPanel buildMuxOutValuePane = buildMuxOutValuePane();
            JPanel jpTSInfo = buildTSInfoPane();
            JPanel buildBottomPane1 = buildBottomPane1();

            this.add(sourcePane);
            this.add(buildMuxOutValuePane);
            this.add(jpTSInfo);
            this.add(buildBottomPane1);
        }
        initRendererBean();
    }

    /**
     * Three columns in one row: the input program tree 260 pixels wide, a 40-pixel spacer and the
     * PID filter table 300 pixels wide, all 350 high. The table is created here, so it exists only
     * when buildUI takes the 1201/1211 path.
     */
    @Override
    protected JPanel buildTSInfoPane() {
        JPanel pane = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        pane.setLayout(layout);
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JScrollPane jspTSInPane = buildTsInPane();
        jspTSInPane.setPreferredSize(new Dimension(260, 350));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jspTSInPane, c);

        JPanel nullPane = new JPanel();
        nullPane.setPreferredSize(new Dimension(40, 350));
        c.gridx = 1;
        c.gridy = 0;
        pane.add(nullPane, c);

        plusPidFilterTablePane = new PlusPidFilterTablePane(muxInfoBean.getInputType());
        plusPidFilterTablePane.setPreferredSize(new Dimension(300, 350));
        c.gridx = 2;
        c.gridy = 0;
        pane.add(plusPidFilterTablePane, c);
        return pane;
    }

    /**
     * Four buttons in row 2 at columns 0, 2, 4 and 6; the empty label in row 1 at column 6 only
     * takes up grid space. Captions come from languageSet, while the action commands stay fixed.
     */
    private JPanel buildBottomPane1() {
        JPanel pane = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        pane.setLayout(layout);

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel lab = new JLabel();

        c.gridx = 6;
        c.gridy = 1;
        pane.add(lab, c);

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
        return pane;
    }

    /**
     * Puts the input source controls in column 0. Column 1 gets the tuner pane for input types 3,
     * 4, 5 and 6 or the DS3 pane for type 2; any other type gets neither, leaving both pane fields
     * null.
     */
    private JPanel buildTunerTopPane() {
        int tunerType = muxInfoBean.getInputType();
        JPanel pane = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        pane.setLayout(layout);

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JPanel inputPane = buildInputInfoPane();
        c.gridx = 0;
        c.gridy = 0;
        pane.add(inputPane, c);

        if (tunerType == 3 || tunerType == 5 || tunerType == 6 || tunerType == 4) {
            tunerInputInfoPane = new TM3000PlusTunerInputInfoPane(muxInfoBean);
            c.gridx = 1;
            c.gridy = 0;
            pane.add(tunerInputInfoPane, c);
        } else if (tunerType == 2) {
            ds3InputInfoPane = new TM3000PlusDs3InputInfoPane(muxInfoBean);
            c.gridx = 1;
            c.gridy = 0;
            pane.add(ds3InputInfoPane, c);
        }
        return pane;
    }

    /**
     * Also caches the input type and sets this panel's box layout. The combo items depend on
     * device and input type. Device 1211 gets "ASI1"/"ASI2" for type 1, "ASI"/"DS3" for type 2 and
     * "ASI"/"Tuner" otherwise; every other device gets "ASI"/"DS3".
     */
    private JPanel buildInputInfoPane() {
        inputType = muxInfoBean.getInputType();
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        JPanel pane = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        pane.setLayout(layout);

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        // Label:inputSource
        JLabel jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"), JLabel.LEFT);
        jlInputSource.setPreferredSize(new Dimension(100, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlInputSource, c);

        // ComboBox:inputSource
        jcbInputSource = new JComboBox<>();
        int deviceType = getDeviceType();
        if (deviceType == 1211) {

            if (inputType == 1) {
                jcbInputSource.addItem("ASI1");
                jcbInputSource.addItem("ASI2");
            } else if (inputType == 2) {
                jcbInputSource.addItem("ASI");
                jcbInputSource.addItem("DS3");
            } else {
                jcbInputSource.addItem("ASI");
                jcbInputSource.addItem("Tuner");
            }
        } else {
            jcbInputSource.addItem("ASI");
            jcbInputSource.addItem("DS3");
        }
        jcbInputSource.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        pane.add(jcbInputSource, c);

        // Button: apply input source
        btnApply = new JButton(languageSet.getLanProperty("Apply"));
        btnApply.setSize(80, 20);
        btnApply.setActionCommand("btnApply");
        c.gridx = 2;
        pane.add(btnApply, c);
        return pane;
    }

    /**
     * One bordered row holding the packet length choice, a read-only TS ID field limited to 0 to
     * 65535 and a read-only total bit rate field; only the packet length can be changed by the
     * user.
     */
    private JPanel buildMuxOutValuePane() {
        JPanel pane = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        pane.setLayout(layout);

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // Label:package length
        JLabel jlPackageLength = new JLabel(languageSet.getLanProperty("Package Length"), JLabel.LEFT);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlPackageLength, c);

        // ComboBox:package length
        jcbPackageLength = new JComboBox<>();
        // Index order matters: setPacketSize and getPacketSize rely on "188" at 0 and "204" at 1.
        jcbPackageLength.addItem("188");
        jcbPackageLength.addItem("204");
        jcbPackageLength.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;

        pane.add(jcbPackageLength, c);

        // Label:ts id
        JLabel jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
        jlTsId.setPreferredSize(new Dimension(50, 20));
        c.gridx = 2;
        pane.add(jlTsId, c);

        // TextField:ts id
        jnfTsId = new JNumberField(5, 0, 65535);
        jnfTsId.setPreferredSize(new Dimension(100, 20));
        jnfTsId.setEditable(false);
        c.gridx = 3;
        pane.add(jnfTsId, c);

        // Label: out total bitrate
        JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") + "(Kbps)", JLabel.LEFT);
        jlOutBitRate.setPreferredSize(new Dimension(168, 20));
        c.gridx = 4;
        pane.add(jlOutBitRate, c);

        // TextField: out total bitrate
        jtfOutBitRate = new JTextField();
        jtfOutBitRate.setPreferredSize(new Dimension(120, 20));
        jtfOutBitRate.setEditable(false);
        c.gridx = 5;
        pane.add(jtfOutBitRate, c);

        pane.setBorder(BorderFactory.createTitledBorder(""));

        return pane;
    }

    public PlusInputSourceHandle getInputSourceHandle() {
        return inputSourceHandle;
    }

    public MuxInfo4PlusHandle getMuxApply() {
        return muxProgramListener;
    }

    /**
     * The selection "Enabled" yields 0x1111 and anything else yields 0x1010; these are the two
     * codes muxSwitchStateChange recognises.
     */
    public int getMultiplexer() {
        if (jcbMultiplexer.getSelectedItem().equals("Enabled")) {
            return 0x1111;
        }
        return 0x1010;
    }

    /**
     * Returns 1 for "ASI", the same code getInputSource uses for ASI, and 0 for any other
     * selection.
     */
    public int getMXMainChannel() {
        Object mxMainChannel = jcbMuxMainChannel.getSelectedItem();
        if (mxMainChannel.equals("ASI")) {
            return 1;
        }
        return 0;
    }

    /**
     * Only SELECTED events count, so each change acts once. For device type 1211, the new source
     * switches the sub-pane: code 0 without input type 1 ("Tuner") shows tuner values, code 3
     * shows DS3 values, and anything else blanks the pane that exists for the input type.
     * Programmatic selections from setInputSource also arrive here. Multiplexer selections matter
     * only for device type 1201.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        int tunerType = muxInfoBean.getInputType();
        Object o = e.getSource();
        int deviceType = getDeviceType();
        if (o == jcbInputSource) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (deviceType == 1211) {
                    if (getInputSource() == 0 && tunerType != 1) {
                        setWhichTunerPaneVisible();
                    } else if (getInputSource() == 3) {
                        setWhichDs3PaneVisible();
                    } else if (tunerType == 3 || tunerType == 5 || tunerType == 6 || tunerType == 4) {
                        tunerInputInfoPane.showTunerUi("no exist");
                    } else if (tunerType == 2) {
                        ds3InputInfoPane.showTunerUi("no exist");
                    }
                }
            }
        }
        if (o == jcbMultiplexer) {
            if (e.getStateChange() == ItemEvent.SELECTED && deviceType == 1201) {
                logger.info("jcbMultiplexer instanceof JComboBox");
                int multiplexer = getMultiplexer();
                muxSwitchStateChange(multiplexer);
            }
        }
    }

    /**
     * 0x1010 disables adding, removing and applying mappings, 0x1111 enables them, and any other
     * value leaves the buttons as they are.
     */
    private void muxSwitchStateChange(int multiplex) {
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

    /**
     * Switches both apply buttons and the PID table's mapping buttons together. btnApply and the
     * PID table exist only after the 1201/1211 layout.
     */
    public void showDisablePane(boolean flag) {
        jbApply.setEnabled(flag);
        btnApply.setEnabled(flag);
        plusPidFilterTablePane.buttonChangeMapping(flag);
    }

    /**
     * Hands the bean to the tree's renderer only when the renderer is a ProgramTreeCellRenderer;
     * any other renderer is left as is.
     */
    protected void initRendererBean() {
        TreeCellRenderer tsInrenderer = tsInTree.getCellRenderer();
        if (tsInrenderer instanceof ProgramTreeCellRenderer) {
            ProgramTreeCellRenderer programRenderer = (ProgramTreeCellRenderer) tsInrenderer;
            programRenderer.setBean(muxInfoBean);
        }
    }

    /**
     * the inputType
     * 
     * @return the inputType
     */
    public int getInputType() {
        // Returns the cached value, which is refreshed only by buildInputInfoPane and
        // displayMappingDynamicValue, so it can differ from the bean's current input type in
        // between.
        return inputType;
    }

    /**
     * the tunerInputInfoPane
     * 
     * @return the tunerInputInfoPane
     */
    public TM3000PlusTunerInputInfoPane getTunerInputInfoPane() {
        // Null unless the input type is 3, 4, 5 or 6 and the 1201/1211 layout was built.
        return tunerInputInfoPane;
    }

    /**
     * the ds3InputInfoPane
     * 
     * @return the ds3InputInfoPane
     */
    public TM3000PlusDs3InputInfoPane getDs3InputInfoPane() {
        // Null unless the input type is 2 and the 1201/1211 layout was built.
        return ds3InputInfoPane;
    }

    /**
     * the plusPidFilterTablePane
     * 
     * @return the plusPidFilterTablePane
     */
    public PlusPidFilterTablePane getPlusPidFilterTablePane() {
        // Null when buildUI skipped the 1201/1211 layout.
        return plusPidFilterTablePane;
    }
}
