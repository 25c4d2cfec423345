/*
 * Builds and drives a Swing pane that shows and edits a modulator's output settings, with a COFDM
 * panel and a QAM panel stacked on a card layout. Which card is shown depends on the output mode
 * of the first entry in the bean's list of ModulationOutputInfo objects. The full constructor
 * stores the bean, builds the widgets, registers the pane with the bean and the buttons, and then
 * fills the fields. Later "modulationOutputInfos" events from the bean trigger a full redisplay,
 * and "cofdmOutputStatus" events from the COFDM info update only the status indicator, which is
 * moved onto the event thread. Apply and refresh go to ModulationOutInfoHandle, load and save go
 * to the BackupMgr4PM4001 singleton, and getter/setter pairs turn integer source codes 0 to 4 into
 * combo-box item strings and back.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.ModulationOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * Concrete pane for this device type that fills in the abstract panels of ModulationOutInfoPane;
 * it registers itself as both the action listener for its buttons and the property-change listener
 * for the bean and the COFDM info.
 */
public class PM4001ModulationOutInfoPane extends ModulationOutInfoPane {
    private static final long serialVersionUID = 1L;

    /**
     * Null when the no-arg constructor is used; only displayValues checks for null, while
     * initListener, updateModulationSource, getModulationOutputMode and the load/save actions all
     * read it directly.
     */
    private PM4001ModulationOutputInfoBean modulationOutInfoBean = null;

    /**
     * Created in initListener, so it stays null after the no-arg constructor and the apply and
     * refresh actions depend on the full constructor having run.
     */
    private ModulationOutInfoHandle modulationOutInfoHandle = null;

    /**
     * The steps run in a fixed order: the bean is stored before anything reads it, the widgets are
     * built before displayValues writes into the combo boxes and number fields, and listeners are
     * wired before the first display.
     */
    public PM4001ModulationOutInfoPane(
            PM4001ModulationOutputInfoBean modulationOutInfoBean) {
        this();

        this.modulationOutInfoBean = modulationOutInfoBean;

        this.buildUI();

        // Gives the bean a reference back to this pane.
        this.modulationOutInfoBean.setUI(this);

        this.initListener();

        this.displayValues();
    }

    /**
     * Leaves the bean and the handle null; main uses it to show the layout with no device data.
     */
    public PM4001ModulationOutInfoPane() {
        super();
    }

    /**
     * Registering with the bean is what later delivers "modulationOutputInfos" events to
     * propertyChange, and all four buttons send their clicks to actionPerformed, which tells them
     * apart by source.
     */
    private void initListener() {
        this.modulationOutInfoBean.addPropertyChangeListener(this);

        this.modulationOutInfoHandle = new ModulationOutInfoHandle(this);

        this.jbApply.addActionListener(this);
        this.jbRefresh.addActionListener(this);

        this.jbLoad.addActionListener(this);
        this.jbSave.addActionListener(this);
    }

    /**
     * Only element 0 of the bean's vector is shown and any further entries are ignored; an empty
     * vector throws ArrayIndexOutOfBoundsException, which the catch prints, leaving the fields as
     * they were.
     */
    private void displayValues() {
        if (this.modulationOutInfoBean == null) {
            return;
        }
        try {
            Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutInfoBean
                    .getModulationOutputInfos();
            ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
                    .elementAt(0);

            int modulationOutMode = modulationOutputInfo.getOutputMode();
            // mode 1 is COFDM output: listen for its status changes
            if (modulationOutMode == 1) {
                // Removing before adding keeps this pane registered at most once when
                // displayValues or propertyChange runs again on the same COFDM object, so a single
                // status change is not handled twice.
                modulationOutputInfo.getCofdmOutputInfo()
                        .removePropertyChangeListener(this);
                modulationOutputInfo.getCofdmOutputInfo()
                        .addPropertyChangeListener(this);
            }

            this.displayModulationOutputInfos(modulationOutputInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The two card names must match the strings passed to showModulationOutUi in
     * displayCofdmOutValues and displayQamOutValues, or the switch between cards will not find its
     * card; CardLayout shows the first card added, the COFDM one, until a mode is displayed.
     */
    protected JPanel buildCenterPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new CardLayout());

        JPanel cmOutPane = buildCmOutInfoPane();
        JPanel QAMPane = buildQAMOutPane();

        pane.add(cmOutPane, "card with cofdm out pane");
        pane.add(QAMPane, "card with qam out pane");

        return pane;
    }

    /**
     * Holds only the status check box; the compound border puts the title outside and a 100-pixel
     * empty inset on the right inside, which widens the box beyond the check box's own 150-pixel
     * preferred width.
     */
    protected JPanel buildCmStatusInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        this.jcbTOutStatus = new JCheckBox();
        jcbTOutStatus.setPreferredSize(new Dimension(150, 30));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(this.jcbTOutStatus, c);

        Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 100);
        Border titleBorder = BorderFactory.createTitledBorder(languageSet
                .getLanProperty("Status 4 COFDM"));
        Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder,
                emptyBorder);
        pane.setBorder(compoundBorder);

        return pane;
    }

    /**
     * Lays out nine label/control rows (gridy 0 to 8) with labels in column 0 and controls in
     * column 1; one GridBagConstraints object is reused, so gridx and gridy are reset for every
     * cell while gridwidth stays 1.
     */
    protected JPanel buildCmOutValuePane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlTSource = new JLabel(languageSet.getLanProperty("Source"),
                SwingConstants.LEFT);
        jlTSource.setPreferredSize(new Dimension(150, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlTSource, c);
        this.jcbTModulationOutSource = new JComboBox<String>();
        jcbTModulationOutSource.setPreferredSize(new Dimension(120, 20));
        // These three starting entries are replaced by updateModulationSource whenever COFDM
        // values are displayed.
        this.jcbTModulationOutSource.addItem("ASI Input");
        this.jcbTModulationOutSource.addItem("Tuner Input");
        this.jcbTModulationOutSource.addItem("CI Input");
        c.gridx = 1;
        pane.add(this.jcbTModulationOutSource, c);

        JLabel jlTQamOrder = new JLabel(
                languageSet.getLanProperty("QAM Order"), SwingConstants.LEFT);
        jlTQamOrder.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlTQamOrder, c);
        this.jcbTQamOrder = new JComboBox<String>();
        jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
        this.jcbTQamOrder.addItem("QPSK");
        this.jcbTQamOrder.addItem("16 QAM");
        this.jcbTQamOrder.addItem("64 QAM");
        c.gridx = 1;
        pane.add(this.jcbTQamOrder, c);

        JLabel jlTBandWidths = new JLabel(
                languageSet.getLanProperty("Band Widths"), SwingConstants.LEFT);
        jlTBandWidths.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlTBandWidths, c);
        this.jcbTBandWidths = new JComboBox<String>();
        jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
        this.jcbTBandWidths.addItem("6M");
        this.jcbTBandWidths.addItem("7M");
        this.jcbTBandWidths.addItem("8M");
        c.gridx = 1;
        pane.add(this.jcbTBandWidths, c);

        JLabel jlTFec = new JLabel(languageSet.getLanProperty("FEC"),
                SwingConstants.LEFT);
        jlTFec.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlTFec, c);
        this.jcbTFec = new JComboBox<String>();
        jcbTFec.setPreferredSize(new Dimension(120, 20));
        this.jcbTFec.addItem("1/2");
        this.jcbTFec.addItem("2/3");
        this.jcbTFec.addItem("3/4");
        this.jcbTFec.addItem("5/6");
        this.jcbTFec.addItem("7/8");
        c.gridx = 1;
        pane.add(this.jcbTFec, c);

        JLabel jlTGuardInterval = new JLabel(
                languageSet.getLanProperty("Guard Interval"),
                SwingConstants.LEFT);
        jlTGuardInterval.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlTGuardInterval, c);
        this.jcbTGuardInterval = new JComboBox<String>();
        jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
        this.jcbTGuardInterval.addItem("1/32");
        this.jcbTGuardInterval.addItem("1/16");
        this.jcbTGuardInterval.addItem("1/8");
        this.jcbTGuardInterval.addItem("1/4");
        c.gridx = 1;
        pane.add(this.jcbTGuardInterval, c);

        JLabel jlTModulation = new JLabel(
                languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
        jlTModulation.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlTModulation, c);
        this.jcbTModulation = new JComboBox<String>();
        jcbTModulation.setPreferredSize(new Dimension(120, 20));
        this.jcbTModulation.addItem("Off");
        this.jcbTModulation.addItem("On");
        c.gridx = 1;
        pane.add(this.jcbTModulation, c);

        JLabel jlTRfFrequency = new JLabel(
                languageSet.getLanProperty("RF Frequency") + "(KHz)",
                SwingConstants.LEFT);
        jlTRfFrequency.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 6;
        pane.add(jlTRfFrequency, c);
        this.jnfTRfFrequency = new JNumberField(6, 0, 860000);
        jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
        jnfTRfFrequency.setToolTipText("48000KHz ~ 860000KHz");
        // The value 2 equals SwingConstants.LEFT, so the number is left-aligned like the labels.
        jnfTRfFrequency.setHorizontalAlignment(2);
        c.gridx = 1;
        pane.add(this.jnfTRfFrequency, c);

        JLabel jlTSpec = new JLabel(languageSet.getLanProperty("SPEC"),
                SwingConstants.LEFT);
        jlTSpec.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 7;
        pane.add(jlTSpec, c);
        this.jcbTSpec = new JComboBox<String>();
        jcbTSpec.setPreferredSize(new Dimension(120, 20));
        this.jcbTSpec.addItem("Normal");
        this.jcbTSpec.addItem("Invert");
        c.gridx = 1;
        pane.add(this.jcbTSpec, c);

        JLabel jlTRfAttenuation = new JLabel(
                languageSet.getLanProperty("RF Attenuation"),
                SwingConstants.LEFT);
        jlTRfAttenuation.setPreferredSize(new Dimension(150, 20));
        c.gridx = 0;
        c.gridy = 8;
        pane.add(jlTRfAttenuation, c);
        this.jnfTRfAttenuation = new JNumberField(2, 0, 18);
        jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
        jnfTRfAttenuation.setToolTipText("0dB ~ 18dB");
        jnfTRfAttenuation.setHorizontalAlignment(2);
        c.gridx = 1;
        pane.add(this.jnfTRfAttenuation, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("Parameter 4 COFDM")));

        return pane;
    }

    /**
     * Builds the QAM card with seven rows (gridy 0 to 6), using the same two-column pattern as the
     * COFDM grid but with 135-pixel labels and 145-pixel controls.
     */
    protected JPanel buildQAMOutPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlCSource = new JLabel(languageSet.getLanProperty("Source"),
                SwingConstants.LEFT);
        jlCSource.setPreferredSize(new Dimension(135, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlCSource, c);
        this.jcbCModulationOutSource = new JComboBox<String>();
        jcbCModulationOutSource.setPreferredSize(new Dimension(145, 20));
        // As on the COFDM card, updateModulationSource rebuilds this list before QAM values are
        // shown.
        this.jcbCModulationOutSource.addItem("ASI Input");
        this.jcbCModulationOutSource.addItem("Tuner Input");
        this.jcbCModulationOutSource.addItem("CI Input");
        c.gridx = 1;
        pane.add(this.jcbCModulationOutSource, c);

        JLabel jlCRfFrequency = new JLabel(
                languageSet.getLanProperty("RF Frequency") + "(KHz)",
                SwingConstants.LEFT);
        jlCRfFrequency.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlCRfFrequency, c);
        this.jnfCRfFrequency = new JNumberField(6, 0, 860900);
        jnfCRfFrequency.setPreferredSize(new Dimension(145, 20));
        jnfCRfFrequency.setHorizontalAlignment(2);
        jnfCRfFrequency.setToolTipText("48000KHz ~ 860900KHz");
        c.gridx = 1;
        pane.add(this.jnfCRfFrequency, c);

        JLabel jlCSymbolRate = new JLabel(
                languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
        jlCSymbolRate.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlCSymbolRate, c);
        this.jnfCSymbolRate = new JNumberField(4, 0, 7200);
        jnfCSymbolRate.setPreferredSize(new Dimension(145, 20));
        jnfCSymbolRate.setHorizontalAlignment(2);
        jnfCSymbolRate.setToolTipText("2000KBaud ~ 7200KBaud");
        c.gridx = 1;
        pane.add(this.jnfCSymbolRate, c);

        JLabel jlCConstellation = new JLabel(
                languageSet.getLanProperty("QAM Constellation"),
                SwingConstants.LEFT);
        jlCConstellation.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlCConstellation, c);
        this.jcbCConstellation = new JComboBox<String>();
        jcbCConstellation.setPreferredSize(new Dimension(145, 20));
        this.jcbCConstellation.addItem("16 QAM");
        this.jcbCConstellation.addItem("32 QAM");
        this.jcbCConstellation.addItem("64 QAM");
        this.jcbCConstellation.addItem("128 QAM");
        this.jcbCConstellation.addItem("256 QAM");
        this.jcbCConstellation.addItem("64B QAM");
        this.jcbCConstellation.addItem("256B QAM");
        c.gridx = 1;
        pane.add(this.jcbCConstellation, c);

        JLabel jlCRfAttenuation = new JLabel(
                languageSet.getLanProperty("RF Attenuation"),
                SwingConstants.LEFT);
        jlCRfAttenuation.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlCRfAttenuation, c);
        this.jnfCRfAttenuation = new JNumberField(2, 0, 18);
        jnfCRfAttenuation.setPreferredSize(new Dimension(145, 20));
        jnfCRfAttenuation.setHorizontalAlignment(2);
        jnfCRfAttenuation.setToolTipText("0dB ~ 18dB");
        c.gridx = 1;
        pane.add(this.jnfCRfAttenuation, c);

        JLabel jlCIqInversion = new JLabel(
                languageSet.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
        jlCIqInversion.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlCIqInversion, c);
        this.jcbCIqInversion = new JComboBox<String>();
        jcbCIqInversion.setPreferredSize(new Dimension(145, 20));
        this.jcbCIqInversion.addItem("Yes");
        this.jcbCIqInversion.addItem("No");
        c.gridx = 1;
        pane.add(this.jcbCIqInversion, c);

        JLabel jlCModulation = new JLabel(
                languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
        jlCModulation.setPreferredSize(new Dimension(135, 20));
        c.gridx = 0;
        c.gridy = 6;
        pane.add(jlCModulation, c);
        this.jcbCModulation = new JComboBox<String>();
        jcbCModulation.setPreferredSize(new Dimension(145, 20));
        // The items here are ordered On then Off, while the COFDM modulation combo uses Off then
        // On, so code that maps these boxes by position has to handle each one separately.
        jcbCModulation.addItem("On");
        this.jcbCModulation.addItem("Off");
        c.gridx = 1;
        pane.add(this.jcbCModulation, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("QAM Setting")));

        return pane;
    }

    /**
     * Preview entry point: it uses the no-arg constructor, so the frame shows whatever the base
     * constructor builds, with no bean, no listeners and no values.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame("KKK");
        frame.getContentPane().add(new PM4001ModulationOutInfoPane());
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Buttons are matched by object identity; apply passes 1 to applyAction, and load and save
     * give the backup manager this pane together with the bean's producer.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        if (o == jbApply) {
            this.modulationOutInfoHandle.applyAction(1);
        } else if (o == jbRefresh) {
            this.modulationOutInfoHandle.refreshAction();
        } else if (o == jbLoad) {
            BackupMgr4PM4001.getInstance().loadFile(this,
                    this.modulationOutInfoBean.getProducer());
        } else if (o == jbSave) {
            BackupMgr4PM4001.getInstance().saveFile(this,
                    this.modulationOutInfoBean.getProducer());
        }
    }

    /**
     * Handles two kinds of source: the bean, whose list change leads to a full redisplay, and a
     * CofdmOutputInfo, whose status change updates only the status display; events with a null
     * source or property name are dropped.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Object o = evt.getSource();
        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        if (o == null || propertyName == null) {
            return;
        }
        if (o instanceof PM4001ModulationOutputInfoBean) {
            if ("modulationOutputInfos".equals(propertyName)) {
                // The cast is unchecked, so the bean must send a Vector of ModulationOutputInfo as
                // the new value; anything else fails here with ClassCastException.
                @SuppressWarnings("unchecked")
                Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
                ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
                        .elementAt(0);

                // A new list can carry a new CofdmOutputInfo object, so the pane registers on it
                // again here, otherwise status changes from the new object would not reach this
                // pane.
                if (modulationOutputInfo.getOutputMode() == 1) {
                    modulationOutputInfo.getCofdmOutputInfo()
                            .removePropertyChangeListener(this);
                    modulationOutputInfo.getCofdmOutputInfo()
                            .addPropertyChangeListener(this);
                }

                this.displayModulationOutputInfos(modulationOutputInfo);
            }
        } else if (o instanceof CofdmOutputInfo) {
            if ("cofdmOutputStatus".equals(propertyName)) {
                // The new value is unboxed, so a null status throws NullPointerException instead
                // of updating the display.
                int outStatus = (Integer) newValue;
                this.displayTModulationOutputStatus(outStatus);
            }
        }
    }

    /**
     * Mode 1 shows the COFDM card and mode 0 the QAM card; any other mode leaves both the fields
     * and the visible card unchanged.
     */
    private void displayModulationOutputInfos(
            ModulationOutputInfo modulationOutputInfo) {
        int modulationOutMode = modulationOutputInfo.getOutputMode();
        // 1: COFDM output, 0: QAM output
        if (modulationOutMode == 1) {
            this.displayCofdmOutValues(modulationOutputInfo);
        } else if (modulationOutMode == 0) {
            this.displayQamOutValues(modulationOutputInfo);
        }
    }

    /**
     * The source list is rebuilt before setCofdmOutInfos selects a source, because setSelectedItem
     * on a non-editable JComboBox ignores an item that is not in the list; for example, code 2
     * only selects "IP Input" if that item was just added.
     */
    private void displayCofdmOutValues(ModulationOutputInfo modulationOutputInfo) {

        this.updateModulationSource(this.jcbTModulationOutSource);
        this.setCofdmOutInfos(modulationOutputInfo);

        this.showModulationOutUi("card with cofdm out pane");
    }

    /**
     * Same order as the COFDM path: rebuild the source list, fill the fields, then show the card.
     */
    private void displayQamOutValues(ModulationOutputInfo modulationOutputInfo) {

        this.updateModulationSource(this.jcbCModulationOutSource);
        this.setQamOutInfos(modulationOutputInfo);

        this.showModulationOutUi("card with qam out pane");
    }

    /**
     * Sets the status first, through the thread-aware display method, and the source last; each
     * setter receives the raw value from CofdmOutputInfo.
     */
    public void setCofdmOutInfos(ModulationOutputInfo modulationOutputInfo) {
        CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
                .getCofdmOutputInfo();

        this.displayTModulationOutputStatus(cofdmOutputInfo.getStatus());
        this.setTQamOrder(cofdmOutputInfo.getQamOrder());
        this.setTBandWidths(cofdmOutputInfo.getBandWidths());
        this.setTFec(cofdmOutputInfo.getFec());
        this.setTGuardInterval(cofdmOutputInfo.getGuardInterval());
        this.setTModulation(cofdmOutputInfo.getModulation());
        this.setTRfFrequency(cofdmOutputInfo.getRfFrequency());
        this.setTSpec(cofdmOutputInfo.getSpec());
        this.setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
        this.setTModulationOutputSource(cofdmOutputInfo.getSource());
    }

    /**
     * Unlike the COFDM path, there is no status here, and the source is set first because the
     * caller has already rebuilt the list.
     */
    public void setQamOutInfos(ModulationOutputInfo modulationOutputInfo) {
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();

        this.setCModulationOutputSource(qamOutputInfo.getSource());
        this.setCRfFrequency(qamOutputInfo.getRfFrequency());
        this.setCSymbolRate(qamOutputInfo.getSymbolRate());
        this.setCConstellation(qamOutputInfo.getConstellation());
        this.setCRfAttenuation(qamOutputInfo.getRfAttenuation());
        this.setCIqInversion(qamOutputInfo.getIqInversion());
        this.setCModulation(qamOutputInfo.getModulation());
    }

    /**
     * Builds the list from element 0 of the bean's vector, not from the object the caller is
     * displaying, so the item order is Tuner, ASI, optional IP, CI, optional Remux; for example,
     * board type 2 with function selection 0x01 gives five items, while board type 0 with function
     * 0 gives three.
     */
    private void updateModulationSource(JComboBox jcbSource) {
        Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutInfoBean
                .getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
                .elementAt(0);
        int externalBoardType = modulationOutputInfo.getExternalBoardType();
        int functionSelection = modulationOutputInfo.getFunctionSelection();

        // Clearing first means that repeated displays do not pile up duplicate entries.
        jcbSource.removeAllItems();

        jcbSource.addItem("Tuner Input");
        jcbSource.addItem("ASI Input");
        if (externalBoardType == 2) {
            jcbSource.addItem("IP Input");
        }
        jcbSource.addItem("CI Input");

        if (functionSelection == 0x01 || functionSelection == 0x02) {
            jcbSource.addItem("Remux Input");
        }
    }

    /**
     * Returns -1 when the combo is disabled, which is the state set by a negative source code;
     * otherwise it maps the selected text to its code, and any text that matches none of the four
     * checked names (in practice "CI Input") gives 3. With an empty list the selected item is null
     * and equals throws NullPointerException.
     */
    public int getTModulationOutputSource() {
        int selModulationOutputSource = -1;
        if (this.jcbTModulationOutSource.isEnabled()) {
            String selItem = (String) jcbTModulationOutSource.getSelectedItem();
            if (selItem.equals("ASI Input")) {
                selModulationOutputSource = 0;
            } else if (selItem.equals("Tuner Input")) {
                selModulationOutputSource = 1;
            } else if (selItem.equals("IP Input")) {
                selModulationOutputSource = 2;
            } else if (selItem.equals("Remux Input")) {
                selModulationOutputSource = 4;
            } else {
                selModulationOutputSource = 3;
            }
        }

        return selModulationOutputSource;
    }

    /**
     * A negative code disables the box, which makes the getter return -1. Codes 0 to 4 select
     * their item and enable the box, while a code above 4 enables it but keeps the current
     * selection.
     */
    public void setTModulationOutputSource(int source) {

        if (source < 0) {
            this.jcbTModulationOutSource.setEnabled(false);
        } else {
            switch (source) {
            case 0:
                this.jcbTModulationOutSource.setSelectedItem("ASI Input");
                break;
            case 1:
                this.jcbTModulationOutSource.setSelectedItem("Tuner Input");
                break;
            case 2:
                this.jcbTModulationOutSource.setSelectedItem("IP Input");
                break;
            case 3:
                this.jcbTModulationOutSource.setSelectedItem("CI Input");
                break;
            case 4:
                this.jcbTModulationOutSource.setSelectedItem("Remux Input");
                break;
            }
            this.jcbTModulationOutSource.setEnabled(true);
        }

    }

    /**
     * When called off the event thread, it posts a copy of itself through invokeLater and returns,
     * so the status widgets are only changed on the Swing thread; outStatus is final so the
     * anonymous Runnable can capture it.
     */
    private void displayTModulationOutputStatus(final int outStatus) {
        try {
            if (!SwingUtilities.isEventDispatchThread()) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        PM4001ModulationOutInfoPane.this
                                .displayTModulationOutputStatus(outStatus);
                    }
                };

                SwingUtilities.invokeLater(runnable);
            } else
                PM4001ModulationOutInfoPane.this.setTOutStatus(outStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Codes 0, 1 and 2 give Normal, Overflow and No Sync, with 1 and 2 both raising the alarm
     * state; any other code changes nothing.
     */
    public void setTOutStatus(int outStatus) {
        switch (outStatus) {
        case 0:
            this.fireTStatusNormal();
            this.showTStatus("Normal");
            break;
        case 1:
            this.fireTStatusAlarm();
            this.showTStatus("Overflow");
            break;
        case 2:
            this.fireTStatusAlarm();
            this.showTStatus("No Sync");
            break;
        }
    }

    /**
     * Same mapping as getTModulationOutputSource, applied to the QAM card's source combo: -1 when
     * disabled, and 3 for any unmatched item.
     */
    public int getCModulationOutputSource() {
        int selModulationOutputSource = -1;
        if (this.jcbCModulationOutSource.isEnabled()) {
            String selItem = (String) jcbCModulationOutSource.getSelectedItem();
            if (selItem.equals("ASI Input")) {
                selModulationOutputSource = 0;
            } else if (selItem.equals("Tuner Input")) {
                selModulationOutputSource = 1;
            } else if (selItem.equals("IP Input")) {
                selModulationOutputSource = 2;
            } else if (selItem.equals("Remux Input")) {
                selModulationOutputSource = 4;
            } else {
                selModulationOutputSource = 3;
            }
        }

        return selModulationOutputSource;
    }

    /**
     * Mirrors setTModulationOutputSource for the QAM card: a negative code disables the box, and
     * codes 0 to 4 select their item and enable it.
     */
    public void setCModulationOutputSource(int source) {
        if (source < 0) {
            this.jcbCModulationOutSource.setEnabled(false);
        } else {
            switch (source) {
            case 0:
                this.jcbCModulationOutSource.setSelectedItem("ASI Input");
                break;
            case 1:
                this.jcbCModulationOutSource.setSelectedItem("Tuner Input");
                break;
            case 2:
                this.jcbCModulationOutSource.setSelectedItem("IP Input");
                break;
            case 3:
                this.jcbCModulationOutSource.setSelectedItem("CI Input");
                break;
            case 4:
                this.jcbCModulationOutSource.setSelectedItem("Remux Input");
                break;
            }
            this.jcbCModulationOutSource.setEnabled(true);
        }
    }

    /**
     * 获取调制器的工作模式
     * 
     * @return 1 for COFDM output or 0 for QAM output
     */
    public int getModulationOutputMode() {
        // Reads element 0 of the bean's vector directly, so it needs the full constructor and a
        // non-empty list.
        Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutInfoBean
                .getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
                .elementAt(0);
        return modulationOutputInfo.getOutputMode();
    }

    public PM4001ModulationOutputInfoBean getModulationOutInfoBean() {
        return modulationOutInfoBean;
    }

    /**
     * Null until initListener has run, which means it stays null on a pane built with the no-arg
     * constructor.
     */
    public ModulationOutInfoHandle getModulationOutInfoHandle() {
        return modulationOutInfoHandle;
    }

}
