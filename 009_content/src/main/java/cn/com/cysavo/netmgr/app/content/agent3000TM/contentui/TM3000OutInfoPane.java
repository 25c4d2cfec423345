/*
 * Shows and edits the output settings of one modulator output entry, the first element of the
 * bean's list, with QAM controls for output mode 1 or COFDM controls for output mode 2. The
 * constructor decodes a packed ASI output mode word into the isModulation and isAsiOut flags, then
 * builds the widgets, registers listeners and fills the widgets from the entry, in that order
 * because each step needs the one before it. Later property events from the bean redraw the whole
 * entry, while events from the QAM or COFDM entry update only the status box or one bit-rate
 * field, handed to the Swing event thread when needed. The getters and setters translate between
 * combo box indexes and device codes, where -1 usually disables a control. Apply and Refresh
 * clicks go to the handle, and Load and Save clicks go to the backup manager.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.ModulationOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This class is the UI panel for the modulation output information.
 */
public class TM3000OutInfoPane extends ModulationOutInfoPane {

    private static final long serialVersionUID = 1L;

    // TM3000 model
    private TM3000ModulationOutInfoBean modulationOutInfoBean = null;

    // Interface for 'Modulation Output Information'
    private ModulationOutInfoHandle modulationOutInfoHandle = null;

    /**
     * Upper nibble of the high byte of the ASI output mode word, decoded in the constructor. A
     * value of 3 makes both setting grids add a modulation source row and lets the display methods
     * select a source in it. It stays -1 when the word is negative or when the no-argument
     * constructor is used.
     */
    public int isModulation = -1;

    /**
     * Upper nibble of the low byte of the same word. At 0 the COFDM ASI source list gets two
     * entries and setAsiOutMode will not select index 2; at 3 the list gets Tuner Input as a third
     * entry. Any other value leaves the COFDM list empty.
     */
    public int isAsiOut = -1;

    /**
     * Constructor for TM3000OutInfoPane
     * 
     * @param modulationOutInfoBean
     *            The object that stores modulation information
     */
    public TM3000OutInfoPane(TM3000ModulationOutInfoBean modulationOutInfoBean) {

        // Stored first because every helper below reads the current output entry through this
        // bean.
        this.modulationOutInfoBean = modulationOutInfoBean;

        // set the ui parent for the model
        modulationOutInfoBean.setUI(this);

        /* get the current mode after initializing */
        ModulationOutputInfo modulationOutputInfo = getModulationOututInfo();
        // Only the first entry of the bean's list is consulted. Mode 1 is QAM and mode 2 is COFDM;
        // any other mode leaves asi at 0, so both flags decode to 0.
        int modulationOutputMode = getModulationOutputMode();

        int modulation = 0;
        int asi = 0;

        if (modulationOutputMode == 1) {// QAM

            QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
            // Get the 'ASI output mode'
            asi = qamOutputInfo.getAsiOutMode();

        } else if (modulationOutputMode == 2) {// COFDM

            CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
            // Get the 'ASI output mode'
            asi = cofdmOutputInfo.getAsiOutMode();
        }

        // High byte: modulation part, low byte: ASI output part;
        // the upper nibble of each part is kept as a capability flag
        if (asi >= 0) {
            // Worked example: a word of 0x3231 gives modulation 0x32 and isModulation 3, then asi
            // 0x31 and isAsiOut 3. The low nibbles, 2 and 1 here, are the selected sources and are
            // decoded later by the display methods. A negative word skips this block and leaves
            // both flags at -1.
            modulation = (asi & 0xFF00) >> 8;
            this.isModulation = (modulation & 0xF0) >> 4;
            asi = asi & 0x00FF;
            isAsiOut = (asi & 0xF0) >> 4;
        }

        // The flags must be set before this call because the builders pick rows and list entries
        // from them. Building must also come before displayValue, whose setters write into the
        // combo boxes and fields created here.
        buildUI();

        // Registers this pane for bean events and for the four button fields, and creates the
        // handle that actionPerformed needs for Apply and Refresh.
        initListener();

        // display the values of object 'ModulationOutputInfo'
        displayValue();

    }

    /**
     * Non-arguments constructor for TM3000OutInfoPane
     */
    public TM3000OutInfoPane() {

    }

    /**
     * Called once, from the main constructor. modulationOutInfoHandle stays null until this runs,
     * and actionPerformed needs it to be set.
     */
    private void initListener() {
        // Listener for the model
        modulationOutInfoBean.addPropertyChangeListener(this);

        // Handle for apply and refresh
        modulationOutInfoHandle = new ModulationOutInfoHandle(this);

        // Button listener
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }

    /**
     * Fills the widgets from the first output entry and registers this pane on that entry so that
     * its status and bit-rate events reach propertyChange.
     */
    private void displayValue() {
        // A pane made with the no-argument constructor has no bean and shows nothing.
        if (modulationOutInfoBean == null) {
            return;
        }

        // Any exception thrown while reading or displaying is printed and swallowed, so the pane
        // can be left partly filled.
        try {
            /* get the modulation out information */
            ModulationOutputInfo modulationOutputInfo = getModulationOututInfo();

            int modulationOutputMode = getModulationOutputMode();

            if (modulationOutputMode == 1) {// QAM

                QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
                displayQamOutputInfos(qamOutputInfo);

                qamOutputInfo.removeAllPropertyChangeListeners();
                // From here on propertyChange is called with events whose source is this QAM
                // entry.
                qamOutputInfo.addPropertyChangeListener(this);

            } else if (modulationOutputMode == 2) {// COFDM

                CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
                displayCofdmOutputInfos(cofdmOutputInfo);

                cofdmOutputInfo.removeAllPropertyChangeListeners();
                // Same registration for the COFDM entry, whose event names begin with cofdmOutput.
                cofdmOutputInfo.addPropertyChangeListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void buildUI() {
        // Called from the constructor after the flags are decoded. The center gets the
        // mode-specific settings and the south gets the pane returned by buildButtonPane.
        setLayout(new BorderLayout());

        // Center pane
        JPanel modulationOutPane = buildCenterPane();
        // Button pane
        JPanel buttonPane = buildButtonPane();

        add(modulationOutPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    /**
     * Chooses the layout from the output mode at the moment of the call. Mode 1 gives the QAM
     * panes, mode 2 the COFDM panes, and any other mode an empty panel.
     */
    protected JPanel buildCenterPane() {

        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());

        // get the out put mode:QAM or COFDM
        int modulationOutputMode = getModulationOutputMode();

        JPanel comp = null;
        switch (modulationOutputMode) {
        case 1: // QAM
            comp = buildQAMOutInfoPane();
            break;

        case 2: // COFDM
            comp = buildCmOutInfoPane();
            break;

        default:
            // For an unknown mode displayValue also skips both of its branches, so the pane stays
            // blank.
            comp = new JPanel();
        }

        pane.add(comp, BorderLayout.CENTER);

        return pane;
    }

    @Override
    protected JPanel buildCmOutInfoPane() {
        // Two cells share row 0: the COFDM settings on the left, and on the right a stack with the
        // status box above the ASI source box. The outer constraints fill vertically, so each side
        // stretches to the height of the taller one.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        c.fill = GridBagConstraints.VERTICAL;
        c.gridx = 0;
        c.gridy = 0;
        JPanel valueInfoPane = buildCmOutValuePane();
        pane.add(valueInfoPane, c);

        JPanel pane2 = new JPanel();
        pane2.setLayout(new GridBagLayout());
        GridBagConstraints c1 = new GridBagConstraints();
        c1.insets = new Insets(1, 5, 1, 5);
        // Horizontal fill inside the stack makes the status box and the ASI box the same width.
        c1.fill = GridBagConstraints.HORIZONTAL;
        JPanel statusInfoPane = buildCmStatusInfoPane();
        c1.gridx = 0;
        c1.gridy = 0;
        pane2.add(statusInfoPane, c1);
        JPanel asiOutModePane = buildCofdmAsiOutModePane();
        c1.gridx = 0;
        c1.gridy = 1;
        pane2.add(asiOutModePane, c1);

        c.gridx = 1;
        c.gridy = 0;
        pane.add(pane2, c);

        return pane;
    }

    /**
     * Builds the COFDM settings grid with a label in column 0 and its control in column 1 on each
     * row, and gridy advanced before each later row. Items go in a fixed order, and the combo
     * indexes are what the getters and setters of this pane translate, so reordering items changes
     * which values are read and written.
     */
    protected JPanel buildCmOutValuePane() {

        // One builder is reused for the labels that need a unit suffix and is emptied after each
        // use.
        StringBuilder sb = new StringBuilder();

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        c.gridx = 0;
        c.gridy = 0;
        // The source row appears only for capability 3. It takes row 0 and moves every later row
        // down by one; otherwise jcbTModulationOutSource is not created here.
        if (isModulation == 3) {
            // Modulation out Source
            JLabel jlModulationSource = new JLabel(languageSet.getLanProperty("Modulation Out Source"), JLabel.LEFT);
            jlModulationSource.setPreferredSize(new Dimension(150, 20));
            pane.add(jlModulationSource, c);
            jcbTModulationOutSource = new JComboBox<String>();
            jcbTModulationOutSource.setPreferredSize(new Dimension(120, 20));
            jcbTModulationOutSource.addItem("Remux Input");
            jcbTModulationOutSource.addItem("ASI Input");
            jcbTModulationOutSource.addItem("Tuner Input");
            c.gridx = 1;
            pane.add(jcbTModulationOutSource, c);
            c.gridy++;
        }

        // QAM Order
        JLabel jlQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"), JLabel.LEFT);
        jlQamOrder.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        pane.add(jlQamOrder, c);
        jcbTQamOrder = new JComboBox<String>();
        jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
        jcbTQamOrder.addItem("QPSK");
        jcbTQamOrder.addItem("16 QAM");
        jcbTQamOrder.addItem("64 QAM");
        c.gridx = 1;
        pane.add(jcbTQamOrder, c);

        // Band Width
        JLabel jlBandWidths = new JLabel(languageSet.getLanProperty("Band Widths"), JLabel.LEFT);
        jlBandWidths.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlBandWidths, c);
        jcbTBandWidths = new JComboBox<String>();
        jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
        // Index order 6M, 7M, 8M is translated by getTBandWidths and setTBandWidths into device
        // codes 2, 0 and 1.
        jcbTBandWidths.addItem("6M");
        jcbTBandWidths.addItem("7M");
        jcbTBandWidths.addItem("8M");
        c.gridx = 1;
        pane.add(jcbTBandWidths, c);

        // FEC
        JLabel jlFec = new JLabel(languageSet.getLanProperty("FEC"), JLabel.LEFT);
        jlFec.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlFec, c);
        jcbTFec = new JComboBox<String>();
        jcbTFec.setPreferredSize(new Dimension(120, 20));
        jcbTFec.addItem("1/2");
        jcbTFec.addItem("2/3");
        jcbTFec.addItem("3/4");
        jcbTFec.addItem("5/6");
        jcbTFec.addItem("7/8");
        c.gridx = 1;
        pane.add(jcbTFec, c);

        // Guard Interval
        JLabel jlGuardInterval = new JLabel(languageSet.getLanProperty("Guard Interval"), JLabel.LEFT);
        jlGuardInterval.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlGuardInterval, c);
        jcbTGuardInterval = new JComboBox<String>();
        jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
        jcbTGuardInterval.addItem("1/32");
        jcbTGuardInterval.addItem("1/16");
        jcbTGuardInterval.addItem("1/8");
        jcbTGuardInterval.addItem("1/4");
        c.gridx = 1;
        pane.add(jcbTGuardInterval, c);

        // Modulation
        JLabel jlModulation = new JLabel(languageSet.getLanProperty("Modulation"), JLabel.LEFT);
        jlModulation.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlModulation, c);
        // Off is index 0 and On is index 1 here, the reverse of the Modulation list in the QAM
        // grid.
        jcbTModulation = new JComboBox<String>();
        jcbTModulation.setPreferredSize(new Dimension(120, 20));
        jcbTModulation.addItem("Off");
        jcbTModulation.addItem("On");
        c.gridx = 1;
        pane.add(jcbTModulation, c);

        // RF Frequency
        sb.append(languageSet.getLanProperty("RF Frequency"));
        sb.append("(KHz)");
        sb.trimToSize();
        JLabel jlRfFrequency = new JLabel(sb.toString(), JLabel.LEFT);
        jlRfFrequency.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlRfFrequency, c);
        // Emptied so that the next suffixed label starts from a blank string.
        sb.delete(0, sb.length());
        // JTextField
        jnfTRfFrequency = new JNumberField(6, 0, 862000);
        jnfTRfFrequency.setToolTipText("48000KHz ~ 862000KHz");
        jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
        jnfTRfFrequency.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 1;
        pane.add(jnfTRfFrequency, c);

        // SPEC
        JLabel jlSpec = new JLabel(languageSet.getLanProperty("SPEC"), JLabel.LEFT);
        jlSpec.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlSpec, c);
        jcbTSpec = new JComboBox<String>();
        jcbTSpec.setPreferredSize(new Dimension(120, 20));
        jcbTSpec.addItem("Yes");
        jcbTSpec.addItem("No");
        c.gridx = 1;
        pane.add(jcbTSpec, c);

        // RF Level
        sb.append(languageSet.getLanProperty("RF Level"));
        sb.append("(dBuv)");
        sb.trimToSize();
        JLabel jlRfAttenuation = new JLabel(sb.toString(), JLabel.LEFT);
        jlRfAttenuation.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlRfAttenuation, c);
        sb.delete(0, sb.length());
        // JTextField
        jnfTRfAttenuation = new JNumberField(3, 0, 110);
        // This tooltip gives 97dB to 110dB, while the QAM RF level field below gives 100~113dB.
        jnfTRfAttenuation.setToolTipText("97dB ~ 110dB");
        jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
        jnfTRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 1;
        pane.add(jnfTRfAttenuation, c);

        // DS3 Protocol
        JLabel jlDS3Protocol = new JLabel(languageSet.getLanProperty("DS3 Protocol"), JLabel.LEFT);
        jlDS3Protocol.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlDS3Protocol, c);

        jcbTDS3Protocol = new JComboBox<String>();
        jcbTDS3Protocol.addItem("Framer MSB");
        jcbTDS3Protocol.addItem("Framer LSB");
        jcbTDS3Protocol.addItem("Unframer MSB");
        jcbTDS3Protocol.addItem("Unframer LSB");
        jcbTDS3Protocol.addItem("DS3 Loop");
        jcbTDS3Protocol.setPreferredSize(new Dimension(120, 20));
        c.gridx = 1;
        pane.add(jcbTDS3Protocol, c);

        // Border
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // Titled border with an inner empty margin of 5 pixels on each side.
        Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting"));
        Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
        pane.setBorder(compoundBorder);

        return pane;
    }

    /**
     * Status box for COFDM: a check box with no text in row 0, then two read-only rate fields in
     * rows 1 and 2. Unlike the QAM status box, each control here is created whatever the entry
     * holds.
     */
    protected JPanel buildCmStatusInfoPane() {
        StringBuilder sb = new StringBuilder();

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // Created without text; showTStatus sets the text shown beside it.
        jcbTOutStatus = new JCheckBox();
        jcbTOutStatus.setPreferredSize(new Dimension(150, 25));
        jcbTOutStatus.setFocusPainted(false);
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jcbTOutStatus, c);

        // Valid Bit Rate
        sb.append(languageSet.getLanProperty("Valid Bit Rate"));
        sb.append("(Kbps)");
        sb.trimToSize();
        JLabel jlValidBitRate = new JLabel(sb.toString(), JLabel.LEFT);
        jlValidBitRate.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlValidBitRate, c);
        sb.delete(0, sb.length());
        // JTextField
        jtfCmValidBitRate = new JTextField();
        jtfCmValidBitRate.setPreferredSize(new Dimension(100, 20));
        jtfCmValidBitRate.setHorizontalAlignment(JTextField.LEFT);
        jtfCmValidBitRate.setEditable(false);
        c.gridx = 1;
        pane.add(jtfCmValidBitRate, c);

        // Total Bit Rate
        sb.append(languageSet.getLanProperty("Max Bit Rate"));
        sb.append("(Kbps)");
        sb.trimToSize();
        JLabel jlTotalBitRate = new JLabel(sb.toString(), JLabel.LEFT);
        jlTotalBitRate.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlTotalBitRate, c);
        sb.delete(0, sb.length());
        // JTextField
        jtfCmTotalBitRate = new JTextField();
        jtfCmTotalBitRate.setPreferredSize(new Dimension(100, 20));
        jtfCmTotalBitRate.setHorizontalAlignment(JTextField.LEFT);
        jtfCmTotalBitRate.setEditable(false);
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jtfCmTotalBitRate, c);

        // Border
        Border emptyBorder = BorderFactory.createEmptyBorder(55, 5, 55, 5);
        Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 COFDM"));

        Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
        pane.setBorder(compoundBorder);

        return pane;
    }

    /**
     * The list contents come from the isAsiOut field decoded in the constructor. A value of 0
     * gives Remux Input and ASI Input, 3 adds Tuner Input, and any other value leaves the list
     * with no entries.
     */
    private JPanel buildCofdmAsiOutModePane() {
        JPanel pane = new JPanel();

        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlAsiOutSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
        jlAsiOutSource.setPreferredSize(new Dimension(140, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlAsiOutSource, c);

        jcbTAsiOutSource = new JComboBox<String>();
        jcbTAsiOutSource.setPreferredSize(new Dimension(120, 20));
        if (isAsiOut == 0) {
            jcbTAsiOutSource.addItem("Remux Input");
            jcbTAsiOutSource.addItem("ASI Input");
        } else if (isAsiOut == 3) {
            jcbTAsiOutSource.addItem("Remux Input");
            jcbTAsiOutSource.addItem("ASI Input");
            jcbTAsiOutSource.addItem("Tuner Input");
        }
        c.gridx = 1;
        pane.add(jcbTAsiOutSource, c);

        // Border
        Border emptyBorder = BorderFactory.createEmptyBorder(20, 5, 20, 5);
        Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output"));

        Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
        pane.setBorder(compoundBorder);

        return pane;
    }

    @Override
    protected JPanel buildQAMOutInfoPane() {
        // Two columns, as in the COFDM layout: the settings at a fixed 360x280 on the left, and on
        // the right a stack of the status box at 360x185 above the ASI box at 360x95.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JPanel pane1 = new JPanel();
        c.gridx = 0;
        c.gridy = 0;
        JPanel valueInfoPane = buildQAMOutPane();
        valueInfoPane.setPreferredSize(new Dimension(360, 280));
        pane1.add(valueInfoPane);
        pane.add(pane1, c);

        c.gridx = 1;
        c.gridy = 0;
        JPanel pane2 = new JPanel();
        pane2.setLayout(new GridBagLayout());
        GridBagConstraints c1 = new GridBagConstraints();
        JPanel statusInfoPane = buildQAMStatusInfoPane();
        statusInfoPane.setPreferredSize(new Dimension(360, 185));
        // The status box is added to pane and then to pane2. A Swing component has one parent, so
        // the second add moves it and it ends up only in the right-hand stack.
        pane.add(statusInfoPane, c);
        c1.gridx = 0;
        c1.gridy = 0;
        pane2.add(statusInfoPane, c1);

        JPanel asiPane = buildQAMAsiOutModePane();
        asiPane.setPreferredSize(new Dimension(360, 95));
        c1.gridx = 0;
        c1.gridy = 1;
        pane2.add(asiPane, c1);

        // pane2 goes into column 1 of row 0 through the constraints set just above.
        pane.add(pane2, c);

        return pane;
    }

    /**
     * Builds the QAM settings grid with the same row scheme as the COFDM grid: a label in column
     * 0, its control in column 1, and gridy advanced for each later row.
     */
    protected JPanel buildQAMOutPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        c.gridx = 0;
        c.gridy = 0;

        // Optional source row for capability 3. Without it jcbCModulationOutSource is not created,
        // which is why displayQamOutputInfos guards setModulationSource with the same test.
        if (isModulation == 3) {
            // Modulation out Source
            JLabel jlModulationSource = new JLabel(languageSet.getLanProperty("Modulation Out Source"), JLabel.LEFT);
            jlModulationSource.setPreferredSize(new Dimension(150, 20));
            pane.add(jlModulationSource, c);
            jcbCModulationOutSource = new JComboBox<String>();
            jcbCModulationOutSource.setPreferredSize(new Dimension(120, 20));
            jcbCModulationOutSource.addItem("Remux Input");
            jcbCModulationOutSource.addItem("ASI Input");
            jcbCModulationOutSource.addItem("Tuner Input");
            c.gridx = 1;
            pane.add(jcbCModulationOutSource, c);
            c.gridy++;
        }

        // RF Frequency
        JLabel jlRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)", JLabel.LEFT);
        jlRfFrequency.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        // The RF frequency row takes row 0, or row 1 after the source row.
        pane.add(jlRfFrequency, c);
        // JTextField
        jnfCRfFrequency = new JNumberField(6, 0, 862000);
        jnfCRfFrequency.setToolTipText("48000~862000KHz");
        jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
        jnfCRfFrequency.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 1;
        pane.add(jnfCRfFrequency, c);

        // Symbol Rate
        JLabel jlSymbolRate = new JLabel(languageSet.getLanProperty("Symbol Rate") + "(KBaud)", JLabel.LEFT);
        jlSymbolRate.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlSymbolRate, c);
        // JTextField
        jnfCSymbolRate = new JNumberField(4, 0, 7200);
        jnfCSymbolRate.setToolTipText("2000~7200KBaud");
        jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
        jnfCSymbolRate.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 1;
        pane.add(jnfCSymbolRate, c);

        // QAM Constellation
        JLabel jlConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
        jlConstellation.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlConstellation, c);
        // The combo index equals the code that getCConstellation returns and setCConstellation
        // accepts: 0 for 16 QAM up to 6 for 256B QAM.
        jcbCConstellation = new JComboBox<String>();
        jcbCConstellation.setPreferredSize(new Dimension(120, 20));
        jcbCConstellation.addItem("16 QAM");
        jcbCConstellation.addItem("32 QAM");
        jcbCConstellation.addItem("64 QAM");
        jcbCConstellation.addItem("128 QAM");
        jcbCConstellation.addItem("256 QAM");
        jcbCConstellation.addItem("64B QAM");
        jcbCConstellation.addItem("256B QAM");
        c.gridx = 1;
        pane.add(jcbCConstellation, c);

        // RF Level
        JLabel jlRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level") + "(dBuv)", JLabel.LEFT);
        jlRfAttenuation.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlRfAttenuation, c);
        // JTextField
        jnfCRfAttenuation = new JNumberField(3, 0, 113);
        jnfCRfAttenuation.setToolTipText("100~113dB");
        jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
        jnfCRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
        c.gridx = 1;
        pane.add(jnfCRfAttenuation, c);

        // I/Q Inversion
        JLabel jlIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), JLabel.LEFT);
        jlIqInversion.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlIqInversion, c);
        jcbCIqInversion = new JComboBox<String>();
        jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
        jcbCIqInversion.addItem("Yes");
        jcbCIqInversion.addItem("No");
        c.gridx = 1;
        pane.add(jcbCIqInversion, c);

        // Modulation
        JLabel jlModulation = new JLabel(languageSet.getLanProperty("Modulation"), JLabel.LEFT);
        jlModulation.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlModulation, c);
        // On is index 0 and Off is index 1 here, the reverse of the COFDM Modulation list.
        jcbCModulation = new JComboBox<String>();
        jcbCModulation.setPreferredSize(new Dimension(120, 20));
        jcbCModulation.addItem("On");
        jcbCModulation.addItem("Off");
        c.gridx = 1;
        pane.add(jcbCModulation, c);

        // DS3 Protocol
        JLabel jlDS3Protocol = new JLabel(languageSet.getLanProperty("DS3 Protocol"), JLabel.LEFT);
        jlDS3Protocol.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy++;
        pane.add(jlDS3Protocol, c);
        jcbCDS3Protocol = new JComboBox<String>();
        jcbCDS3Protocol.addItem("Framer MSB");
        jcbCDS3Protocol.addItem("Framer LSB");
        jcbCDS3Protocol.addItem("Unframer MSB");
        jcbCDS3Protocol.addItem("Unframer LSB");
        jcbCDS3Protocol.addItem("DS3 Loop");
        jcbCDS3Protocol.setPreferredSize(new Dimension(120, 20));
        c.gridx = 1;
        pane.add(jcbCDS3Protocol, c);

        // Border
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));

        return pane;
    }

    // QAM Status Information
    protected JPanel buildQAMStatusInfoPane() {
        // OUTPUT STATUS
        // Valid Bit Rate
        // Total Bit Rate
        ModulationOutputInfo modulationOutputInfo = getModulationOututInfo();

        // Status and valid bit rate are read only in QAM mode; in any other mode both stay -1 and
        // the matching controls are left out.
        int modulationOutputMode = modulationOutputInfo.getOutputMode();
        int outStatus = -1;
        int outValidBitRate = -1;

        if (modulationOutputMode == 1) {
            QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
            outStatus = qamOutputInfo.getStatus();
            outValidBitRate = qamOutputInfo.getValidBitRate();
        }

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        // A status of -1 leaves jcbCOutStatus uncreated here, and displayCOutStatus likewise
        // ignores a status of -1.
        if (outStatus != -1) {
            jcbCOutStatus = new JCheckBox();
            jcbCOutStatus.setPreferredSize(new Dimension(150, 25));

            c.gridwidth = 1;
            c.gridx = 0;
            c.gridy = 0;
            pane.add(jcbCOutStatus, c);
        }

        // The same rule applies to the valid bit rate: for -1 there is no row 1 and
        // jtfQamValidBitRate is not created here.
        if (outValidBitRate != -1) {
            // Valid Bit Rate
            JLabel jlValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bit Rate") + "(Kbps)", JLabel.LEFT);
            jlValidBitRate.setPreferredSize(new Dimension(140, 25));

            c.gridwidth = 1;
            c.gridx = 0;
            c.gridy = 1;
            pane.add(jlValidBitRate, c);
            // JTextField
            jtfQamValidBitRate = new JTextField();
            jtfQamValidBitRate.setPreferredSize(new Dimension(90, 20));
            jtfQamValidBitRate.setHorizontalAlignment(JTextField.LEFT);
            jtfQamValidBitRate.setEditable(false);
            c.gridx = 1;
            pane.add(jtfQamValidBitRate, c);
        }

        // Total Bit Rate
        JLabel jlTotalBitRate = new JLabel(languageSet.getLanProperty("Max Bit Rate") + "(Kbps)", JLabel.LEFT);
        jlTotalBitRate.setPreferredSize(new Dimension(140, 25));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlTotalBitRate, c);
        // JTextField
        jtfQamTotalBitRate = new JTextField();
        jtfQamTotalBitRate.setPreferredSize(new Dimension(90, 20));
        jtfQamTotalBitRate.setHorizontalAlignment(JTextField.LEFT);
        jtfQamTotalBitRate.setEditable(false);
        c.gridx = 1;
        pane.add(jtfQamTotalBitRate, c);

        // Border
        Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 25);
        Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 QAM"));
        Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
        pane.setBorder(compoundBorder);

        return pane;
    }

    /**
     * Builds the QAM ASI source box from the current QAM entry rather than from the isAsiOut
     * field. The local isAsiOut hides the field, so the field is not changed here.
     */
    private JPanel buildQAMAsiOutModePane() {
        ModulationOutputInfo modulationOutputInfo = getModulationOututInfo();
        int modulationOutputMode = getModulationOutputMode();
        int asi = -1;
        int isAsiOut = -1;

        if (modulationOutputMode == 1) {// QAM

            QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
            // Get the 'ASI output mode'
            asi = qamOutputInfo.getAsiOutMode();

            // Same decoding as in the constructor: 0x0231 keeps the low byte 0x31, whose upper
            // nibble 3 selects the three-entry list.
            if (asi >= 0) {
                asi = asi & 0x00FF;
                isAsiOut = (asi & 0xF0) >> 4; // upper nibble of the low byte
            }

        }

        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlAsiOutSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
        jlAsiOutSource.setPreferredSize(new Dimension(140, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlAsiOutSource, c);

        jcbCAsiOutSource = new JComboBox<String>();
        jcbCAsiOutSource.setPreferredSize(new Dimension(120, 20));
        // A negative word falls back to the two-entry list, while a non-negative word whose nibble
        // is neither 0 nor 3 leaves the list empty.
        if (asi >= 0) {
            if (isAsiOut == 0) {
                jcbCAsiOutSource.addItem("Remux Input");
                jcbCAsiOutSource.addItem("ASI Input");
            } else if (isAsiOut == 3) {
                jcbCAsiOutSource.addItem("Remux Input");
                jcbCAsiOutSource.addItem("ASI Input");
                jcbCAsiOutSource.addItem("Tuner Input");
            }
        } else {
            jcbCAsiOutSource.addItem("Remux Input");
            jcbCAsiOutSource.addItem("ASI Input");
        }
        c.gridx = 1;
        pane.add(jcbCAsiOutSource, c);

        // Border
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));

        return pane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source by identity against the four buttons registered in
        // initListener. Apply and Refresh go to the handle; Load and Save go to the backup manager
        // singleton with this pane and the bean's producer. Events from any other source are
        // ignored.
        Object source = e.getSource();

        if (source == jbApply) {
            modulationOutInfoHandle.applyModulationOutInfo(0);

        } else if (source == jbRefresh) {
            modulationOutInfoHandle.refreshModulationOutInfo();

        } else if (source == jbLoad) {
            BackupMgr4Tm3000.getInstance().loadFile(this, modulationOutInfoBean.getProducer());

        } else if (source == jbSave) {
            BackupMgr4Tm3000.getInstance().saveFile(this, modulationOutInfoBean.getProducer());
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events from the bean redraw the whole entry. Events from a QAM or COFDM entry update
        // only the status check box or one of the two bit-rate fields, and names that match no
        // branch are ignored.
        Object source = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        // Events with a null source or name are dropped before any cast is attempted.
        if ((source == null) || (propertyName == null)) {
            return;
        }

        if (source instanceof TM3000ModulationOutInfoBean) {
            if ("modulationOutputInfos".equals(propertyName)) {
                // The cast checks only that the value is a Vector; the element type is not checked
                // at this point.
                Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
                setModulationOutputInfo(modulationOutputInfos);
            }
        } else if (source instanceof QamOutputInfo) {
            if (propertyName.equals("qamOutputStatus")) {
                // The Integer is unboxed when it is passed to the int parameter, so an event whose
                // new value is null throws NullPointerException here.
                Integer outStatus = (Integer) newValue;
                displayCOutStatus(outStatus);
            } else if (propertyName.equals("qamOutputTotalBitRate")) {// QAM out total BitRate
                Integer outTotalBitRate = (Integer) newValue;
                displayCOutTotalBitRate(outTotalBitRate);
            } else if (propertyName.equals("qamOutputValidBitRate")) {// QAM out valid BitRate
                Integer outValidBitRate = (Integer) newValue;
                displayCOutValidBitRate(outValidBitRate);
            }
        } else if (source instanceof CofdmOutputInfo) {
            if (propertyName.equals("cofdmOutputStatus")) {
                Integer outStatus = (Integer) newValue;
                displayTOutStatus(outStatus);
            } else if (propertyName.equals("cofdmOutputTotalBitRate")) {// Cofdm out total BitRate
                Integer outTotalBitRate = (Integer) newValue;
                displayTOutTotalBitRate(outTotalBitRate);
            } else if (propertyName.equals("cofdmOutputValidBitRate")) {// Cofdm out valid BitRate
                Integer outValidBitRate = (Integer) newValue;
                displayTOutValidBitRate(outValidBitRate);
            }
        }
    }

    // Set all of the modulation output information
    private void setModulationOutputInfo(Vector<ModulationOutputInfo> modulationOutputInfos) {
        // Reads the first entry back from the bean instead of from the argument, then redraws it
        // with the display method for its mode. Unlike displayValue, it does not register this
        // pane on the entry again.
        ModulationOutputInfo modulationOutputInfo = getModulationOututInfo();
        int mode = modulationOutputInfo.getOutputMode();

        if (mode == 1) {// QAM
            QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
            displayQamOutputInfos(qamOutputInfo);
        } else if (mode == 2) {// COFDM

            CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
            displayCofdmOutputInfos(cofdmOutputInfo);
        }
    }

    // QAM output information
    private void displayQamOutputInfos(QamOutputInfo qamOutputInfo) {
        // Reads every QAM field first, then pushes each value into its widget. setCConstellation,
        // setCIqInversion, setCRFLevel and setAsiOutMode treat -1 as a request to disable their
        // control.
        int status = qamOutputInfo.getStatus();
        int constellation = qamOutputInfo.getConstellation();
        int iqInversion = qamOutputInfo.getIqInversion();
        int modulation = qamOutputInfo.getModulation();
        int symbolRate = qamOutputInfo.getSymbolRate();
        int rfFrequency = qamOutputInfo.getRfFrequency();
        int rfLevel = qamOutputInfo.getRfAttenuation();
        int ds3Protocol = qamOutputInfo.getDs3Protocol();
        int qamAsiOutMode = qamOutputInfo.getAsiOutMode();
        int modulationOutSource = -1;
        int asiOutSource = -1;

        // The low nibble of the high byte is the modulation source,
        // the low nibble of the low byte is the ASI output source
        if (qamAsiOutMode >= 0) {
            // Example: 0x3231 gives modulationOutSource 2 and asiOutSource 1, which select Tuner
            // Input and ASI Input. A negative word keeps both at -1, which disables the ASI source
            // box and leaves the modulation source selection unchanged.
            int modulationMode = (qamAsiOutMode & 0xFF00) >> 8;
            modulationOutSource = modulationMode & 0x0F;
            int asiOut = qamAsiOutMode & 0x00FF;
            asiOutSource = asiOut & 0x0F;
        }
        int qamValidBitRate = qamOutputInfo.getValidBitRate();
        int qamTotalBitRate = qamOutputInfo.getTotalBitRate();

        // The source combo exists only when isModulation is 3, so this call is guarded by the same
        // test used when the combo is created.
        if (isModulation == 3) {
            setModulationSource(modulationOutSource);
        }
        displayCOutStatus(status);
        displayCOutValidBitRate(qamValidBitRate);
        displayCOutTotalBitRate(qamTotalBitRate);
        setCConstellation(constellation);
        setCIqInversion(iqInversion);
        setCModulation(modulation);
        setCSymbolRate(symbolRate);
        setCRfFrequency(rfFrequency);
        setCRFLevel(rfLevel);
        setCDS3Protocol(ds3Protocol);
        setAsiOutMode(asiOutSource);
    }

    // COFDM output information
    private void displayCofdmOutputInfos(CofdmOutputInfo cofdmOutputInfo) {
        int status = cofdmOutputInfo.getStatus();
        int bandWidth = cofdmOutputInfo.getBandWidths();
        int constellation = cofdmOutputInfo.getQamOrder();
        int fec = cofdmOutputInfo.getFec();
        int guardInterval = cofdmOutputInfo.getGuardInterval();
        int modulation = cofdmOutputInfo.getModulation();
        int rfFrequency = cofdmOutputInfo.getRfFrequency();
        int spec = cofdmOutputInfo.getSpec();
        int rfAttenuatio = cofdmOutputInfo.getRfAttenuation();
        int validBitRate = cofdmOutputInfo.getValidBitRate();
        int totalBitRate = cofdmOutputInfo.getTotalBitRate();
        int ds3Protocol = cofdmOutputInfo.getDs3Protocol();
        int cmAsiOutMode = cofdmOutputInfo.getAsiOutMode();

        // The low nibble of the high byte is the modulation source,
        // the low nibble of the low byte is the ASI output source
        int modulationMode = (cmAsiOutMode & 0xFF00) >> 8;
        int modulationSource = modulationMode & 0x0F;
        int asiOut = cmAsiOutMode & 0x00FF;
        int asiOutSource = asiOut & 0x0F;

        if (isModulation == 3) {
            setModulationSource(modulationSource);
        }
        displayTOutStatus(status);
        setTQamOrder(constellation);
        setTBandWidths(bandWidth);
        setTFec(fec);
        setTGuardInterval(guardInterval);
        setTModulation(modulation);
        setTRfFrequency(rfFrequency);
        setTSpec(spec);
        setTRfAttenuation(rfAttenuatio);
        // setCDS3Protocol branches on the output mode, so in COFDM mode this call writes to
        // jcbTDS3Protocol.
        setCDS3Protocol(ds3Protocol);
        displayTOutValidBitRate(validBitRate);
        displayTOutTotalBitRate(totalBitRate);
        setAsiOutMode(asiOutSource);
    }

    // QAM output status
    private void displayCOutStatus(final int outStatus) {
        // Can be called from any thread. Off the event dispatch thread it posts itself with
        // invokeLater and returns, and the rerun on that thread takes the first branch. A status
        // of -1 is ignored and leaves the check box as it was.
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                if (outStatus != -1) {
                    setCOutStatus(outStatus);
                }
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayCOutStatus(outStatus);
                    }
                };
                // invokeLater returns at once, so the widget can change after the caller has
                // returned; runnables posted this way run in the order they were posted.
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // QAM output valid bit rate
    private void displayCOutValidBitRate(final int outValidBitRate) {
        // Same thread hand-off and -1 rule as displayCOutStatus, applied to the QAM valid bit rate
        // field.
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                if (outValidBitRate != -1) {
                    setCvalidBitRate(outValidBitRate);
                }
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayCOutValidBitRate(outValidBitRate);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // QAM output total bit rate
    private void displayCOutTotalBitRate(final int outTotalBitRate) {
        // Same thread hand-off and -1 rule, applied to the QAM max bit rate field.
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                if (outTotalBitRate != -1) {
                    setCtotalBitRate(outTotalBitRate);
                }
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayCOutTotalBitRate(outTotalBitRate);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cofdm output status
    private void displayTOutStatus(final int outStatus) {
        // Same thread hand-off, but with no -1 filter: every value, including -1, reaches
        // setTOutStatus.
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                setTOutStatus(outStatus);
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayTOutStatus(outStatus);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cofdm output valid bit rate
    private void displayTOutValidBitRate(final int outValidBitRate) {
        // Same thread hand-off and -1 rule, applied to the COFDM valid bit rate field.
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                if (outValidBitRate != -1) {
                    setTvalidBitRate(outValidBitRate);
                }
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayTOutValidBitRate(outValidBitRate);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cofdm output total bit rate
    private void displayTOutTotalBitRate(final int outTotalBitRate) {
        // Same thread hand-off and -1 rule, applied to the COFDM max bit rate field.
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                if (outTotalBitRate != -1) {
                    setTtotalBitRate(outTotalBitRate);
                }
            } else {
                Runnable runnable = new Runnable() {
                    public void run() {
                        displayTOutTotalBitRate(outTotalBitRate);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display the text of the status check box 'jcbTOutStatus'
     * 
     * @param s
     */
    protected void showTStatus(String s) {
        jcbTOutStatus.setText(s);
    }

    /**
     * Returns the selected index of the ASI source box for the current mode: 0 for Remux Input, 1
     * for ASI Input, 2 for Tuner Input. A disabled box gives -1, an empty list also yields index
     * -1, and a mode other than 1 or 2 gives 0.
     */
    public int getAsiOutMode() {
        int index = 0;
        int modulationOutputMode = getModulationOutputMode();
        if (modulationOutputMode == 1) {
            if (!jcbCAsiOutSource.isEnabled()) {
                return -1;
            } else {
                index = jcbCAsiOutSource.getSelectedIndex();
            }
        } else if (modulationOutputMode == 2) {
            if (!jcbTAsiOutSource.isEnabled()) {
                return -1;
            } else {
                index = jcbTAsiOutSource.getSelectedIndex();
            }
        }

        return index;
    }

    /**
     * Inverse of getAsiOutMode. -1 disables the box for the current mode, and 0 and 1 select those
     * indexes. 2 is selected only when the isAsiOut field is not 0, because the two-entry list has
     * no index 2; any other value leaves the selection alone.
     */
    public void setAsiOutMode(int asiOutMode) {
        int modulationOutputMode = getModulationOutputMode();

        if (modulationOutputMode == 1) {// QAM

            if (asiOutMode == -1) {// -1 : Disable
                jcbCAsiOutSource.setEnabled(false);
            } else {
                if (asiOutMode == 0) {
                    jcbCAsiOutSource.setSelectedIndex(0);
                } else if (asiOutMode == 1) {
                    jcbCAsiOutSource.setSelectedIndex(1);
                } else if (isAsiOut != 0 && asiOutMode == 2) {
                    jcbCAsiOutSource.setSelectedIndex(2);
                }
            }
        } else if (modulationOutputMode == 2) {// COFDM

            if (asiOutMode == -1) {// -1 : Disable
                jcbTAsiOutSource.setEnabled(false);
            } else {
                if (asiOutMode == 0) {
                    jcbTAsiOutSource.setSelectedIndex(0);
                } else if (asiOutMode == 1) {
                    jcbTAsiOutSource.setSelectedIndex(1);
                } else if (isAsiOut != 0 && asiOutMode == 2) {
                    jcbTAsiOutSource.setSelectedIndex(2);
                }
            }
        }

    }

    /**
     * Returns the selected index 0 to 6 unchanged. A disabled box gives -1, and so does an index
     * of -1 for no selection, which falls through every test to the final return.
     */
    public int getCConstellation() {

        if (jcbCConstellation.isEnabled()) {
            int index = jcbCConstellation.getSelectedIndex();
            if (index == 0) {
                return 0;
            } else if (index == 1) {
                return 1;
            } else if (index == 2) {
                return 2;
            } else if (index == 3) {
                return 3;
            } else if (index == 4) {
                return 4;
            } else if (index == 5) {
                return 5;
            } else if (index == 6) {
                return 6;
            }
        } else {
            return -1;
        }

        return -1;
    }

    /**
     * -1 disables the box and 0 to 6 select that index. Any other value keeps the current
     * selection, but the box is still enabled.
     */
    public void setCConstellation(int constellation) {

        if (constellation == -1) {// -1 : Disable
            jcbCConstellation.setEnabled(false);
        } else {
            switch (constellation) {
            case 0: {
                jcbCConstellation.setSelectedIndex(0);
                break;
            }
            case 1: {
                jcbCConstellation.setSelectedIndex(1);
                break;
            }
            case 2: {
                jcbCConstellation.setSelectedIndex(2);
                break;
            }
            case 3: {
                jcbCConstellation.setSelectedIndex(3);
                break;
            }
            case 4: {
                jcbCConstellation.setSelectedIndex(4);
                break;
            }
            case 5: {
                jcbCConstellation.setSelectedIndex(5);
                break;
            }
            case 6: {
                jcbCConstellation.setSelectedIndex(6);
                break;
            }
            default:
            }

            jcbCConstellation.setEnabled(true);
        }
    }

    /**
     * Selects index 0, 1 or 2 in the source box for the current mode; any other value, such as -1
     * or 15, changes nothing. It must only be reached when isModulation is 3, because the boxes
     * exist only then.
     */
    private void setModulationSource(int modulationSource) {
        int modulationOutputMode = getModulationOutputMode();

        if (modulationOutputMode == 1) {// QAM
            if (modulationSource == 0) {
                jcbCModulationOutSource.setSelectedIndex(0);
            } else if (modulationSource == 1) {
                jcbCModulationOutSource.setSelectedIndex(1);
            } else if (modulationSource == 2) {
                jcbCModulationOutSource.setSelectedIndex(2);
            }
        } else if (modulationOutputMode == 2) {// COFDM
            if (modulationSource == 0) {
                jcbTModulationOutSource.setSelectedIndex(0);
            } else if (modulationSource == 1) {
                jcbTModulationOutSource.setSelectedIndex(1);
            } else if (modulationSource == 2) {
                jcbTModulationOutSource.setSelectedIndex(2);
            }
        }
    }

    /**
     * Maps indexes 0 and 1 to themselves and every other index, including -1 for no selection, to
     * 2. A mode other than 1 or 2 returns 0.
     */
    public int getModulatinSource() {
        int index = 0;
        int modulationOutputMode = getModulationOutputMode();
        if (modulationOutputMode == 1) {
            index = jcbCModulationOutSource.getSelectedIndex();
            if (index == 0) {
                return 0;
            } else if (index == 1) {
                return 1;
            } else {
                return 2;
            }
        } else if (modulationOutputMode == 2) {
            index = jcbTModulationOutSource.getSelectedIndex();
            if (index == 0) {
                return 0;
            } else if (index == 1) {
                return 1;
            } else {
                return 2;
            }
        }

        return index;
    }

    @Override
    public int getCDS3Protocol() {
        // Reads the DS3 box of the current mode. Indexes 0 to 3 pass through, and any other index,
        // including -1, becomes 4, the DS3 Loop entry. In a mode other than 1 or 2 ds3Protocol
        // stays 0, so 0 is returned.
        int ds3Protocol = 0;
        int modulationOutputMode = getModulationOutputMode();

        if (modulationOutputMode == 1) {// QAM
            ds3Protocol = jcbCDS3Protocol.getSelectedIndex();
        } else if (modulationOutputMode == 2) {// COFDM
            ds3Protocol = jcbTDS3Protocol.getSelectedIndex();
        }

        if (ds3Protocol == 0) {
            return 0;
        } else if (ds3Protocol == 1) {
            return 1;
        } else if (ds3Protocol == 2) {
            return 2;
        } else if (ds3Protocol == 3) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public void setCDS3Protocol(int ds3Protocol) {
        // Serves both modes, with the output mode choosing jcbCDS3Protocol or jcbTDS3Protocol.
        // Values 0 to 4 select that index; any other value, or any other mode, changes nothing,
        // and there is no -1 branch to disable the box.
        int modulationOutputMode = getModulationOutputMode();

        if (modulationOutputMode == 1) {// QAM
            switch (ds3Protocol) {
            case 0:
                jcbCDS3Protocol.setSelectedIndex(0);
                break;
            case 1:
                jcbCDS3Protocol.setSelectedIndex(1);
                break;
            case 2:
                jcbCDS3Protocol.setSelectedIndex(2);
                break;
            case 3:
                jcbCDS3Protocol.setSelectedIndex(3);
                break;
            case 4:
                jcbCDS3Protocol.setSelectedIndex(4);
                break;
            default:
                break;
            }
        } else if (modulationOutputMode == 2) {// COFDM
            switch (ds3Protocol) {
            case 0:
                jcbTDS3Protocol.setSelectedIndex(0);
                break;
            case 1:
                jcbTDS3Protocol.setSelectedIndex(1);
                break;
            case 2:
                jcbTDS3Protocol.setSelectedIndex(2);
                break;
            case 3:
                jcbTDS3Protocol.setSelectedIndex(3);
                break;
            case 4:
                jcbTDS3Protocol.setSelectedIndex(4);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void setCIqInversion(int iqInversion) {

        // -1 disables the box; 0 selects Yes and 1 selects No. Any other value keeps the selection
        // and enables the box.
        if (iqInversion == -1) {// -1 : Disable
            jcbCIqInversion.setEnabled(false);
        } else {

            if (iqInversion == 0) {
                jcbCIqInversion.setSelectedIndex(0);
            } else if (iqInversion == 1) {
                jcbCIqInversion.setSelectedIndex(1);
            }

            jcbCIqInversion.setEnabled(true);
        }

    }

    @Override
    public int getCIqInversion() {
        // Index 0, Yes, gives 0, and any other index, including -1, gives 1. A disabled box gives
        // -1.
        if (jcbCIqInversion.isEnabled()) {
            int index = jcbCIqInversion.getSelectedIndex();
            if (index == 0) {
                return 0;
            }
            return 1;
        }

        return -1;
    }

    public String getCRFLevel() {

        // Returns the trimmed field text, which can be empty, or null when the field is disabled.
        if (jnfCRfAttenuation.isEnabled()) {
            String s = jnfCRfAttenuation.getText().trim();
            return s;
        }

        return null;
    }

    public void setCRFLevel(int rfLevel) {
        // -1 disables the field instead of writing text. Otherwise the shown value is capped at
        // 113: 120 is written as 113 and 105 as 105, while values below the tooltip's 100 are
        // shown as they are.
        if (rfLevel == -1) {// -1 : Disable
            jnfCRfAttenuation.setEnabled(false);
        } else {

            if (rfLevel >= 113) {
                jnfCRfAttenuation.setText(String.valueOf(113));
            } else {
                jnfCRfAttenuation.setText(String.valueOf(rfLevel));
            }

            jnfCRfAttenuation.setEnabled(true);
        }
    }

    @Override
    public int getTBandWidths() {
        // Translates list position into a device code: 6M at index 0 gives 2, 7M at index 1 gives
        // 0, and 8M at index 2 gives 1. Any other index, including -1, also gives 1, and a
        // disabled box gives -1.
        if (jcbTBandWidths.isEnabled()) {
            int index = jcbTBandWidths.getSelectedIndex();
            if (index == 0) {
                return 2;
            } else if (index == 1) {
                return 0;
            }
            return 1;
        }

        return -1;
    }

    @Override
    public void setTBandWidths(int bandWidths) {
        // Inverse of getTBandWidths: code 2 selects 6M, 0 selects 7M and 1 selects 8M. -1 disables
        // the box; any other code keeps the selection and enables it.
        if (bandWidths == -1) {// -1 : Disable
            jcbTBandWidths.setEnabled(false);
        } else {
            if (bandWidths == 2) {
                jcbTBandWidths.setSelectedIndex(0);
            } else if (bandWidths == 0) {
                jcbTBandWidths.setSelectedIndex(1);
            } else if (bandWidths == 1) {
                jcbTBandWidths.setSelectedIndex(2);
            }
            jcbTBandWidths.setEnabled(true);
        }
    }

    public TM3000ModulationOutInfoBean getModulationOutInfoBean() {
        return modulationOutInfoBean;
    }

    /**
     * Null for a pane made with the no-argument constructor, because only initListener creates the
     * handle.
     */
    public ModulationOutInfoHandle getOutputHandle() {
        return modulationOutInfoHandle;
    }

    /**
     * The capability flags decoded in the constructor; both stay -1 when no decoding took place.
     */
    public int getIsModulation() {
        return isModulation;
    }

    public int getIsAsiOut() {
        return isAsiOut;
    }

    @Override
    protected String getBitRateString(int bitRate) {
        // Divides by 1000 and formats with exactly three decimals, using the default locale's
        // separator: 38015 gives 38.015, and 500 gives 0.500. setMinimumIntegerDigits(1) supplies
        // the leading 0 that the # pattern alone would leave out.
        double value = (double) bitRate / 1000;
        DecimalFormat df = new DecimalFormat("#.000");
        df.setMinimumIntegerDigits(1);
        String s = df.format(value);

        return s;
    }

    private ModulationOutputInfo getModulationOututInfo() {
        // Each lookup of the current entry in this pane goes through here and uses only element 0.
        // An empty list makes elementAt throw ArrayIndexOutOfBoundsException, and a null bean
        // fails with NullPointerException.
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
                .getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);

        return modulationOutputInfo;
    }

    private int getModulationOutputMode() {
        // Read again on each call, so getters and setters follow the bean's current mode, while
        // the widgets were built for the mode found when buildUI ran.
        ModulationOutputInfo modulationOutputInfo = getModulationOututInfo();
        int modulationOutputMode = modulationOutputInfo.getOutputMode();

        return modulationOutputMode;
    }
}
