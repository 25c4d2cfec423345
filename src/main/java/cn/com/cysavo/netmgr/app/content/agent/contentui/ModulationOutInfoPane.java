/*
 * Builds a Swing panel for viewing and editing a device's modulator output settings: a CardLayout
 * stack with a COFDM card, a QAM card and an RF card, plus a row of Apply, Refresh, Load and Save
 * buttons below it. Callers push device values in through int setters and read edits back through
 * getters, which translate combo-box indices to integer codes. For many fields, a setter given -1
 * disables the control, and the matching getter then reports -1 or null. Status check boxes act as
 * lamps with green, red or yellow icons, and a "status" property change drives the COFDM lamp. The
 * components exist only after buildUI runs, which the no-argument constructor does.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JNumberField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * Members with a T in the name belong to the COFDM card and those with a C belong to the QAM card.
 * For example, setTvalidBitRate fills jtfCmValidBitRate and setCvalidBitRate fills
 * jtfQamValidBitRate. The class implements PropertyChangeListener so that a status source it is
 * registered with can update the COFDM lamp.
 */
public class ModulationOutInfoPane extends JPanel implements ActionListener, PropertyChangeListener
{

    private static final long serialVersionUID = 1L;

    protected Logger          logger           = Logger.getLogger(getClass());

    /**
     * RF card audio mode. The item index is the device code: 0 is Mono, 1 is Stereo and 2 is Dual.
     * Disabling the box marks the value as absent.
     */
    protected JComboBox       jcbRFAudioMode;

    /**
     * RF card V/A choice. The items read 12 and 16, but the codes passed in and out are their
     * indices, 0 and 1.
     */
    protected JComboBox       jcbRFVAAttenuation;

    /**
     * COFDM source. getTSource maps this box by the selected item's text, not by its index.
     */
    protected JComboBox       jcbTSource;

    /**
     * COFDM constellation. QPSK, 16 QAM and 64 QAM sit at indices 0, 1 and 2, and those indices
     * are the codes.
     */
    protected JComboBox       jcbTQamOrder;

    /**
     * Holds 6M, 7M and 8M at indices 0 to 2; each index is the bandwidth code.
     */
    protected JComboBox       jcbTBandWidths;

    /**
     * Holds FEC rates 1/2 through 7/8 at indices 0 to 4; each index is the code.
     */
    protected JComboBox       jcbTFec;

    /**
     * Holds guard intervals 1/32, 1/16, 1/8 and 1/4 at indices 0 to 3; each index is the code.
     */
    protected JComboBox       jcbTGuardInterval;

    /**
     * COFDM output switch, with Off at index 0 and On at index 1. This is the reverse of the QAM
     * card's jcbCModulation.
     */
    protected JComboBox       jcbTModulation;

    /**
     * Holds Normal at index 0 and Invert at index 1; each index is the spectrum code.
     */
    protected JComboBox       jcbTSpec;

    protected JComboBox       jcbTIqInversion;

    protected JComboBox       jcbTAsiOutSource;

    protected JComboBox       jcbTModulationOutSource;

    protected JComboBox       jcbTDS3Protocol;

    protected JComboBox       jcbCSource;

    /**
     * QAM constellation. Its item order differs from the device code order, so getCConstellation
     * and setCConstellation translate between the two.
     */
    protected JComboBox       jcbCConstellation;

    protected JComboBox       jcbCIqInversion;

    protected JComboBox       jcbCModulation;

    protected JComboBox       jcbCDS3Protocol;

    protected JComboBox       jcbCAsiOutSource;

    protected JComboBox       jcbCModulationOutSource;

    /**
     * Declared as a JTextField but holds a JNumberField. The COFDM frequency is entered as text in
     * KHz and read back trimmed, without a range check.
     */
    protected JTextField      jnfTRfFrequency;

    /**
     * COFDM attenuation text in dB. Its setter never disables it, so its getter never returns
     * null.
     */
    protected JTextField      jnfTRfAttenuation;

    /**
     * QAM frequency text in KHz. It is disabled when its setter receives -1 and is then read back
     * as null.
     */
    protected JTextField      jnfCRfFrequency;

    /**
     * QAM symbol rate text in KBaud, with the same disable-on -1 and null-on-read rule as the
     * other QAM number fields.
     */
    protected JTextField      jnfCSymbolRate;

    /**
     * QAM attenuation text in dB, with the same disable-on -1 and null-on-read rule.
     */
    protected JTextField      jnfCRfAttenuation;

    /**
     * Plain text field on the RF card. Its enabled state, not its text, tells getRFAttenuation
     * whether a value is present.
     */
    protected JTextField      jtfRFAttenuation;

    /**
     * Read-only COFDM bit-rate displays in Kbps, written only through setTtotalBitRate and
     * setTvalidBitRate.
     */
    protected JTextField      jtfCmTotalBitRate;

    protected JTextField      jtfCmValidBitRate;

    /**
     * Read-only QAM bit-rate displays in Kbps, written only through setCtotalBitRate and
     * setCvalidBitRate.
     */
    protected JTextField      jtfQamTotalBitRate;

    protected JTextField      jtfQamValidBitRate;

    protected JButton         jbApply;

    protected JButton         jbRefresh;

    protected JButton         jbLoad;

    protected JButton         jbSave;

    /**
     * Check box used as the COFDM status lamp. setTOutStatus replaces its icon and text, so its
     * checked state carries no meaning here.
     */
    protected JCheckBox       jcbTOutStatus;

    /**
     * Check box used as the QAM status lamp. setCOutStatus replaces its icon and text.
     */
    protected JCheckBox       jcbCOutStatus;

    protected JCheckBox       jcbCOutStartupStatus;

    protected JCheckBox       jcbCOutTransducerStatus;

    /**
     * RF status lamp. It starts with the unlock text and the red icon until setRFOutputStatus
     * changes it.
     */
    protected JCheckBox       jcbRFOutputStatus;

    protected JCheckBox       jcbTOutStartupStatus;

    protected JCheckBox       jcbTOutTransducerStatus;

    /**
     * RF card frequency in MHz. This class writes and reads only its first part, through setFirst
     * and getFirst.
     */
    protected JFractionField  rfFrequencyField         = null;

    /**
     * The CardLayout container. showModulationOutUi casts its layout, so this field must hold the
     * pane built by buildCenterPane.
     */
    protected JPanel          modulationOutPane        = null;

    /**
     * Source of translated label text. It must be set before any build method runs, because most
     * labels are built from getLanProperty.
     */
    protected PropertySet     languageSet              = null;

    /**
     * Green icon used for the lock and Normal states.
     */
    protected ImageIcon       lockImage                = ContentImagesResources.getImageIcon("green.gif");

    /**
     * Red icon used for the unlock and Overflow states, and shown on the RF lamp from the start.
     */
    protected ImageIcon       unlockImage              = ContentImagesResources.getImageIcon("red.gif");

    /**
     * Yellow icon used for the No Support, No Sync and QAM "No support" states.
     */
    protected ImageIcon       noSupportImage           = ContentImagesResources.getImageIcon("yellow.gif");

    /**
     * Texts the RF lamp shows for codes 0 and 1; the lamp is also built with the unlock text.
     */
    protected String          unlockName               = "unlock";

    protected String          lockName                 = "lock";

    /**
     * The language set is fetched before buildUI because every build method that creates a
     * translated label reads from it.
     */
    public ModulationOutInfoPane()
    {
        languageSet = PropertySet.getInstance();
        buildUI();
    }

    /**
     * Loads only the language set and builds no components. Every component field stays null until
     * buildUI or the individual build methods are called, so the setters and getters cannot be
     * used before then.
     */
    public ModulationOutInfoPane(int nType)
    {
        languageSet = PropertySet.getInstance();
    }

    protected void buildUI()
    {
        // The center pane is built first and stored in modulationOutPane, which
        // showModulationOutUi relies on. Building it also creates the card fields that the setters
        // and getters work on.
        this.setLayout(new BorderLayout());
        modulationOutPane = buildCenterPane();

        JPanel buttonPane = buildButtonPane();
        this.add(modulationOutPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);

    }

    protected JPanel buildCenterPane()
    {
        // The card names added here are the only names showModulationOutUi can switch to.
        // CardLayout shows the first card added, the COFDM one, until another is chosen.
        JPanel pane = new JPanel();
        pane.setLayout(new CardLayout());

        JPanel cmOutPane = buildCmOutInfoPane();

        JPanel QAMPane = buildQAMOutInfoPane();

        JPanel rfPane = buildRFOutInfoPane();

        pane.add(cmOutPane, "card with cofdm out pane");
        pane.add(QAMPane, "card with qam out pane");
        pane.add(rfPane, "card with rf out pane");

        return pane;
    }

    protected JPanel buildRFOutInfoPane()
    {
        // Stacks the status lamp above the value fields in a single column, with fill BOTH
        // stretching both to the column width.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JPanel statusPane = buildRFOutputStatusPane();
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(statusPane, c);

        JPanel valuePane = buildRFOutputValuePane();
        c.gridy = 1;
        pane.add(valuePane, c);
        return pane;
    }

    protected JPanel buildRFOutputStatusPane()
    {
        JPanel pane = new JPanel();
        // The check box takes the red unlock icon in place of its box mark. The empty 100x40 label
        // added after it only takes up space in the row.
        jcbRFOutputStatus = new JCheckBox(unlockName);
        jcbRFOutputStatus.setPreferredSize(new Dimension(150, 40));
        jcbRFOutputStatus.setIcon(unlockImage);
        jcbRFOutputStatus.setBorder(BorderFactory.createTitledBorder("Status"));
        jcbRFOutputStatus.setFont(new Font(null, Font.PLAIN, 15));

        pane.add(jcbRFOutputStatus);

        JLabel temp = new JLabel("");
        temp.setPreferredSize(new Dimension(100, 40));
        pane.add(temp);

        pane.setBorder(BorderFactory.createTitledBorder("Status"));
        return pane;
    }

    protected JPanel buildRFOutputValuePane()
    {
        JPanel pane = new JPanel();
        // Rows run from gridy 1 to 4, with one label and one control per row. The units suffix is
        // appended outside the translation lookup, so "(MHz)" is never translated.
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        JLabel jlRFFreq = new JLabel(languageSet.getLanProperty("RF Frequency") + "(MHz)", JLabel.LEFT);
        jlRFFreq.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlRFFreq, c);
        rfFrequencyField = new JFractionField();
        // The 48-860 MHz range appears only as a tooltip; nothing in this class checks the entered
        // value.
        rfFrequencyField.setToolTipText("<html>48MHz-860MHz</html>");
        rfFrequencyField.setPreferredSize(new Dimension(110, 20));
        c.gridx = 1;
        pane.add(rfFrequencyField, c);

        JLabel jlRFAttenuation = new JLabel(languageSet.getLanProperty("RF Attenuation"), JLabel.LEFT);
        jlRFAttenuation.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlRFAttenuation, c);
        jtfRFAttenuation = new JTextField();
        // The 0-18 dB range is likewise only a tooltip; getRFAttenuation returns whatever text was
        // typed.
        jtfRFAttenuation.setToolTipText("<html>0-18dB</html>");
        jtfRFAttenuation.setPreferredSize(new Dimension(110, 20));
        c.gridx = 1;
        pane.add(jtfRFAttenuation, c);

        JLabel jlRFAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"), JLabel.LEFT);
        jlRFAudioMode.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlRFAudioMode, c);
        jcbRFAudioMode = new JComboBox();
        jcbRFAudioMode.setPreferredSize(new Dimension(110, 20));
        // This item order fixes the codes used by setRFAudioMode and getRFAudioMode, so inserting
        // an item would shift Stereo and Dual to new codes.
        jcbRFAudioMode.addItem("Mono");
        jcbRFAudioMode.addItem("Stereo");
        jcbRFAudioMode.addItem("Dual");
        c.gridx = 1;
        pane.add(jcbRFAudioMode, c);

        JLabel jlRFVAAttenuation = new JLabel(languageSet.getLanProperty("V/A"), JLabel.LEFT);
        jlRFVAAttenuation.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlRFVAAttenuation, c);

        jcbRFVAAttenuation = new JComboBox();
        jcbRFVAAttenuation.setPreferredSize(new Dimension(110, 20));
        jcbRFVAAttenuation.addItem("12");
        jcbRFVAAttenuation.addItem("16");
        c.gridx = 1;
        pane.add(jcbRFVAAttenuation, c);
        pane.setBorder(BorderFactory.createTitledBorder(""));
        return pane;
    }

    // COFDM out
    protected JPanel buildCmOutInfoPane()
    {
        // The status pane sits at row 0 in one column, and the parameter pane sits at row 1
        // spanning two. No fill is set, so both keep their preferred sizes.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JPanel CmstatusInfoPane = buildCmStatusInfoPane();
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(CmstatusInfoPane, c);

        JPanel valueInfoPane = buildCmOutValuePane();
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(valueInfoPane, c);
        return pane;
    }

    protected JPanel buildCmStatusInfoPane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        // The titled border is drawn outside an empty border with 100 pixels on the right, which
        // widens the status box beyond its contents.
        Border border = BorderFactory.createEmptyBorder(0, 0, 0, 100);
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("Status 4 COFDM")), border));
        c.gridheight = 2;

        BorderLayout b1 = new BorderLayout();
        b1.setVgap(5);

        JPanel pane2 = new JPanel(b1);
        // The bit-rate pane goes in the SOUTH region of a BorderLayout wrapper, whereas the QAM
        // card uses NORTH.
        JPanel bitRatePane = buildCmBitRatePane();
        pane2.add(bitRatePane, BorderLayout.SOUTH);
        pane.add(pane2, c);

        return pane;
    }

    private JPanel buildCmBitRatePane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        // Created with no text. setTOutStatus later gives it both an icon and a label.
        jcbTOutStatus = new JCheckBox();
        jcbTOutStatus.setPreferredSize(new Dimension(150, 25));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jcbTOutStatus, c);

        JLabel jlValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid Bit Rate") + "(Kbps)",
                JLabel.LEFT);
        jlValidBitRate.setPreferredSize(new Dimension(150, 25));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlValidBitRate, c);

        // Not editable and right-aligned; only setTvalidBitRate writes it, after getBitRateString
        // has converted the value.
        jtfCmValidBitRate = new JTextField();
        jtfCmValidBitRate.setPreferredSize(new Dimension(90, 25));
        jtfCmValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
        jtfCmValidBitRate.setEditable(false);
        c.gridx = 1;
        pane.add(jtfCmValidBitRate, c);

        JLabel jlTotalBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") + "(Kbps)",
                JLabel.LEFT);
        jlTotalBitRate.setPreferredSize(new Dimension(150, 25));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlTotalBitRate, c);
        jtfCmTotalBitRate = new JTextField();
        jtfCmTotalBitRate.setPreferredSize(new Dimension(90, 25));
        jtfCmTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
        jtfCmTotalBitRate.setEditable(false);
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jtfCmTotalBitRate, c);

        return pane;
    }

    protected JPanel buildCmOutValuePane()
    {
        // Builds nine label-and-control rows. Each combo box's item order is the code order its
        // getter and setter use; for example, FEC 1/2 at index 0 is code 0 and 7/8 at index 4 is
        // code 4.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
        jlSource.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlSource, c);
        // getTSource matches these items by their text, so renaming an item changes or loses the
        // code it yields.
        jcbTSource = new JComboBox();
        jcbTSource.setPreferredSize(new Dimension(120, 20));
        jcbTSource.addItem("ASI Input");
        jcbTSource.addItem("Tuner");
        jcbTSource.addItem("CI Descramble");
        c.gridx = 1;
        pane.add(jcbTSource, c);

        JLabel jlQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"), JLabel.LEFT);
        jlQamOrder.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlQamOrder, c);

        jcbTQamOrder = new JComboBox();
        jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
        jcbTQamOrder.addItem("QPSK");
        jcbTQamOrder.addItem("16 QAM");
        jcbTQamOrder.addItem("64 QAM");
        c.gridx = 1;
        pane.add(jcbTQamOrder, c);

        JLabel jlBandWidths = new JLabel(languageSet.getLanProperty("Band Widths"), JLabel.LEFT);
        jlBandWidths.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlBandWidths, c);
        jcbTBandWidths = new JComboBox();
        jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
        jcbTBandWidths.addItem("6M");
        jcbTBandWidths.addItem("7M");
        jcbTBandWidths.addItem("8M");
        c.gridx = 1;
        pane.add(jcbTBandWidths, c);

        JLabel jlFec = new JLabel(languageSet.getLanProperty("FEC"), JLabel.LEFT);
        jlFec.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlFec, c);
        jcbTFec = new JComboBox();
        jcbTFec.setPreferredSize(new Dimension(120, 20));
        jcbTFec.addItem("1/2");
        jcbTFec.addItem("2/3");
        jcbTFec.addItem("3/4");
        jcbTFec.addItem("5/6");
        jcbTFec.addItem("7/8");
        c.gridx = 1;
        pane.add(jcbTFec, c);

        JLabel jlGuardInterval = new JLabel(languageSet.getLanProperty("Guard Interval"), JLabel.LEFT);
        jlGuardInterval.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlGuardInterval, c);
        jcbTGuardInterval = new JComboBox();
        jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
        jcbTGuardInterval.addItem("1/32");
        jcbTGuardInterval.addItem("1/16");
        jcbTGuardInterval.addItem("1/8");
        jcbTGuardInterval.addItem("1/4");
        c.gridx = 1;
        pane.add(jcbTGuardInterval, c);

        JLabel jlModulation = new JLabel(languageSet.getLanProperty("Modulation"), JLabel.LEFT);
        jlModulation.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlModulation, c);
        jcbTModulation = new JComboBox();
        jcbTModulation.setPreferredSize(new Dimension(120, 20));
        // Off comes before On here, while the QAM card lists On first. getTModulation returns the
        // index directly, whereas getCModulation inverts it.
        jcbTModulation.addItem("Off");
        jcbTModulation.addItem("On");
        c.gridx = 1;
        pane.add(jcbTModulation, c);

        JLabel jlRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)", JLabel.LEFT);
        jlRfFrequency.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 6;
        pane.add(jlRfFrequency, c);
        // A JNumberField is assigned to a JTextField field, so it is a text-field subtype, and the
        // getters read its raw trimmed text.
        jnfTRfFrequency = new JNumberField();
        jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
        jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
        jnfTRfFrequency.setHorizontalAlignment(JNumberField.LEFT);
        c.gridx = 1;
        pane.add(jnfTRfFrequency, c);

        JLabel jlSpec = new JLabel(languageSet.getLanProperty("SPEC"), JLabel.LEFT);
        jlSpec.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 7;
        pane.add(jlSpec, c);
        jcbTSpec = new JComboBox();
        jcbTSpec.setPreferredSize(new Dimension(120, 20));
        jcbTSpec.addItem("Normal");
        jcbTSpec.addItem("Invert");
        c.gridx = 1;
        pane.add(jcbTSpec, c);

        JLabel jlRfAttenuation = new JLabel(languageSet.getLanProperty("RF Attenuation"), JLabel.LEFT);
        jlRfAttenuation.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 8;
        pane.add(jlRfAttenuation, c);
        jnfTRfAttenuation = new JNumberField();
        jnfTRfAttenuation.setToolTipText("0~18dB");
        jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
        jnfTRfAttenuation.setHorizontalAlignment(JNumberField.LEFT);
        c.gridx = 1;
        pane.add(jnfTRfAttenuation, c);
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Parameter 4 COFDM")));
        return pane;
    }

    // ----------------------------------------------QAM Out
    // ------------------------------------

    protected JPanel buildQAMOutInfoPane()
    {
        // Uses the same two-row arrangement as the COFDM card, with the QAM status pane above the
        // QAM settings pane.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JPanel QAMstatusInfoPane = buildQAMStatusInfoPane();
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(QAMstatusInfoPane, c);

        JPanel QAMOutPane = buildQAMOutPane();
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(QAMOutPane, c);
        return pane;
    }

    protected JPanel buildQAMStatusInfoPane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;

        Border border = BorderFactory.createEmptyBorder(0, 0, 0, 100);
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("Status 4 QAM")), border));
        c.gridheight = 2;

        BorderLayout b1 = new BorderLayout();
        b1.setVgap(5);
        JPanel pane2 = new JPanel(b1);
        JPanel bitRatePane = buildQamBitRatePane();
        // The QAM bit-rate pane goes in NORTH, whereas the COFDM card placed its pane in SOUTH.
        pane2.add(bitRatePane, BorderLayout.NORTH);
        pane.add(pane2, c);

        return pane;
    }

    private JPanel buildQamBitRatePane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        // QAM status lamp, created without text. setCOutStatus sets its icon and label.
        jcbCOutStatus = new JCheckBox();
        jcbCOutStatus.setPreferredSize(new Dimension(150, 25));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jcbCOutStatus, c);

        JLabel jlValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid Bit Rate") + "(Kbps)",
                JLabel.LEFT);
        jlValidBitRate.setPreferredSize(new Dimension(150, 25));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlValidBitRate, c);

        // Read-only and right-aligned; written only by setCvalidBitRate.
        jtfQamValidBitRate = new JTextField();
        jtfQamValidBitRate.setPreferredSize(new Dimension(90, 25));
        jtfQamValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
        jtfQamValidBitRate.setEditable(false);
        c.gridx = 1;
        pane.add(jtfQamValidBitRate, c);

        JLabel jlTotalBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") + "(Kbps)",
                JLabel.LEFT);
        jlTotalBitRate.setPreferredSize(new Dimension(150, 25));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlTotalBitRate, c);
        jtfQamTotalBitRate = new JTextField();
        jtfQamTotalBitRate.setPreferredSize(new Dimension(90, 25));
        jtfQamTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
        jtfQamTotalBitRate.setEditable(false);
        c.gridx = 1;
        c.gridy = 2;
        pane.add(jtfQamTotalBitRate, c);

        return pane;
    }

    protected JPanel buildQAMOutPane()
    {
        // Builds the QAM settings rows. The fields created here are the ones the C setters disable
        // with -1 and the C getters report as null or -1.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);

        JLabel jlSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
        jlSource.setPreferredSize(new Dimension(120, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlSource, c);
        jcbCSource = new JComboBox();
        jcbCSource.setPreferredSize(new Dimension(120, 20));
        // getCSource matches these items by their text, as getTSource does.
        jcbCSource.addItem("ASI Input");
        jcbCSource.addItem("Tuner");
        jcbCSource.addItem("CI Descramble");
        c.gridx = 1;
        pane.add(jcbCSource, c);

        JLabel jlRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)", JLabel.LEFT);
        jlRfFrequency.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlRfFrequency, c);
        jnfCRfFrequency = new JNumberField();
        jnfCRfFrequency.setToolTipText("48000~860900KHz");
        jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
        jnfCRfFrequency.setHorizontalAlignment(JNumberField.LEFT);
        c.gridx = 1;
        pane.add(jnfCRfFrequency, c);

        JLabel jlSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
        jlSymbolRate.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlSymbolRate, c);
        jnfCSymbolRate = new JNumberField();
        jnfCSymbolRate.setToolTipText("2000~7200KBaud");
        jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
        jnfCSymbolRate.setHorizontalAlignment(JNumberField.LEFT);
        c.gridx = 1;
        pane.add(jnfCSymbolRate, c);

        JLabel jlConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
        jlConstellation.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlConstellation, c);

        // From index 3 on, the index no longer equals the device code. Adding or reordering items
        // therefore means changing both getCConstellation and setCConstellation.
        jcbCConstellation = new JComboBox();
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

        JLabel jlRfAttenuation = new JLabel(languageSet.getLanProperty("RF Attenuation"), JLabel.LEFT);
        jlRfAttenuation.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlRfAttenuation, c);
        jnfCRfAttenuation = new JNumberField();
        jnfCRfAttenuation.setToolTipText("0~18dB");
        jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
        jnfCRfAttenuation.setHorizontalAlignment(JNumberField.LEFT);
        c.gridx = 1;
        pane.add(jnfCRfAttenuation, c);

        JLabel jlIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), JLabel.LEFT);
        jlIqInversion.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 5;
        pane.add(jlIqInversion, c);
        jcbCIqInversion = new JComboBox();
        jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
        jcbCIqInversion.addItem("Yes");
        jcbCIqInversion.addItem("No");
        c.gridx = 1;
        pane.add(jcbCIqInversion, c);

        JLabel jlModulation = new JLabel(languageSet.getLanProperty("Modulation"), JLabel.LEFT);
        jlModulation.setPreferredSize(new Dimension(120, 20));
        c.gridx = 0;
        c.gridy = 6;
        pane.add(jlModulation, c);
        jcbCModulation = new JComboBox();
        jcbCModulation.setPreferredSize(new Dimension(120, 20));
        jcbCModulation.addItem("On");
        jcbCModulation.addItem("Off");
        c.gridx = 1;
        pane.add(jcbCModulation, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
        return pane;
    }

    protected JPanel buildButtonPane()
    {
        JPanel pane = new JPanel();
        // Action commands are compared as exact strings: apply and refresh are lower case, while
        // Load and Save are capitalized. A handler using equals must match each one as written.
        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        jbApply.setActionCommand("apply");
        pane.add(jbApply);
        jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
        jbRefresh.setActionCommand("refresh");
        pane.add(jbRefresh);
        jbLoad = new JButton(languageSet.getLanProperty("Load"));
        jbLoad.setActionCommand("Load");
        pane.add(jbLoad);
        jbSave = new JButton(languageSet.getLanProperty("Save"));
        jbSave.setActionCommand("Save");
        pane.add(jbSave);

        return pane;
    }

    public void showModulationOutUi(String cardName)
    {
        // cardName must equal one of the three names added in buildCenterPane; CardLayout ignores
        // an unknown name and keeps the current card. The layout cast requires buildUI to have
        // run.
        CardLayout cl = (CardLayout) modulationOutPane.getLayout();
        cl.show(modulationOutPane, cardName);
    }

    public void setRFOutputStatus(int outputStatus)
    {
        // Code 1 gives the green lock lamp, 0 the red unlock lamp and -1 the yellow No Support
        // lamp. Any other value leaves the lamp unchanged.
        if (outputStatus == -1)
        {
            jcbRFOutputStatus.setText("No Support");
            jcbRFOutputStatus.setIcon(noSupportImage);
        }
        else if (outputStatus == 1)
        {
            jcbRFOutputStatus.setText(lockName);
            jcbRFOutputStatus.setIcon(lockImage);
        }
        else if (outputStatus == 0)
        {
            jcbRFOutputStatus.setText(unlockName);
            jcbRFOutputStatus.setIcon(unlockImage);
        }
    }

    public void setRFFrequency(int frequency)
    {
        // -1 disables the field and keeps its old text, so getRFFreqency then returns null. Any
        // other value, for example 500, is written with setFirst("500") and re-enables the field.
        if (frequency == -1)
        {
            rfFrequencyField.setEnabled(false);
        }
        else
        {
            rfFrequencyField.setFirst(String.valueOf(frequency));
            rfFrequencyField.setEnabled(true);
        }
    }

    public String getRFFreqency()
    {
        // The enabled state doubles as the presence flag, so null means the device reported -1.
        // Concatenating with "" turns getFirst's result into a String.
        if (rfFrequencyField.isEnabled())
        {
            return rfFrequencyField.getFirst() + "";
        }
        else
        {
            return null;
        }
    }

    public void setRFAttenuation(int attenuation)
    {
        // -1 disables the field and leaves the previous text in place. Any other value is shown as
        // decimal text and re-enables the field.
        if (attenuation == -1)
        {
            jtfRFAttenuation.setEnabled(false);
        }
        else
        {
            jtfRFAttenuation.setText(String.valueOf(attenuation));
            jtfRFAttenuation.setEnabled(true);
        }
    }

    public String getRFAttenuation()
    {
        // Returns the trimmed text as typed, with no number or range check, or null when the field
        // is disabled.
        if (jtfRFAttenuation.isEnabled())
        {
            return jtfRFAttenuation.getText().trim();
        }
        else
        {
            return null;
        }
    }

    public void setRFAudioMode(int audioMode)
    {
        // -1 disables the box. Codes 0 to 2 select the matching item. Any other value keeps the
        // current selection but still enables the box.
        if (audioMode == -1)
        {
            jcbRFAudioMode.setEnabled(false);
        }
        else
        {
            switch (audioMode)
            {
                case 0:
                    jcbRFAudioMode.setSelectedIndex(0);
                    break;
                case 1:
                    jcbRFAudioMode.setSelectedIndex(1);
                    break;
                case 2:
                    jcbRFAudioMode.setSelectedIndex(2);
                    break;
            }
            jcbRFAudioMode.setEnabled(true);
        }

    }

    public int getRFAudioMode()
    {
        // An enabled box maps index 0 to 0 and 1 to 1. Any other index, including -1 for no
        // selection, maps to 2. A disabled box returns -1, mirroring the setter.
        if (jcbRFAudioMode.isEnabled())
        {
            int index = jcbRFAudioMode.getSelectedIndex();
            if (index == 0)
            {
                return 0;
            }
            else if (index == 1)
            {
                return 1;
            }
            else
            {
                return 2;
            }
        }
        else
        {
            return -1;
        }

    }

    public void setRFVAAttenuation(int vAAttenuation)
    {
        // -1 disables the box. Code 0 selects "12" and code 1 selects "16". Other values keep the
        // selection but re-enable the box.
        if (vAAttenuation == -1)
        {
            jcbRFVAAttenuation.setEnabled(false);
        }
        else
        {

            switch (vAAttenuation)
            {
                case 0:
                    jcbRFVAAttenuation.setSelectedIndex(0);
                    break;
                case 1:
                    jcbRFVAAttenuation.setSelectedIndex(1);
                    break;
            }
            jcbRFVAAttenuation.setEnabled(true);
        }

    }

    public int getRFVAAttenuation()
    {
        // Index 0 returns 0 and any other index returns 1; a disabled box returns -1.
        if (jcbRFVAAttenuation.isEnabled())
        {
            int index = jcbRFVAAttenuation.getSelectedIndex();
            if (index == 0)
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }
        else
        {
            return -1;
        }

    }

    // COFDM (T) modulation out

    public int getTBandWidths()
    {
        // The index is returned as the code, and any index past 1 yields 2, as does -1 for no
        // selection. No method here disables this box, so it never reports -1.
        int bandWidths = jcbTBandWidths.getSelectedIndex();
        if (bandWidths == 0)
        {
            return 0;
        }
        else if (bandWidths == 1)
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    public void setTBandWidths(int bandWidths)
    {
        // Codes outside 0 to 2 leave the selection unchanged.
        switch (bandWidths)
        {
            case 0:
                jcbTBandWidths.setSelectedIndex(0);
                break;
            case 1:
                jcbTBandWidths.setSelectedIndex(1);
                break;
            case 2:
                jcbTBandWidths.setSelectedIndex(2);
                break;
        }
    }

    public int getTFec()
    {
        // Index 0 (1/2) through 3 (5/6) map to themselves. Every other index, including 7/8 at
        // index 4 and -1 for no selection, gives 4.
        int fec = jcbTFec.getSelectedIndex();
        if (fec == 0)
        {
            return 0;
        }
        else if (fec == 1)
        {
            return 1;
        }
        else if (fec == 2)
        {
            return 2;
        }
        else if (fec == 3)
        {
            return 3;
        }
        else
        {
            return 4;
        }
    }

    public void setTFec(int nTFec)
    {

        // Codes outside 0 to 4 are ignored and leave the current rate selected.
        switch (nTFec)
        {
            case 0:
                jcbTFec.setSelectedIndex(0);
                break;
            case 1:
                jcbTFec.setSelectedIndex(1);
                break;
            case 2:
                jcbTFec.setSelectedIndex(2);
                break;
            case 3:
                jcbTFec.setSelectedIndex(3);
                break;
            case 4:
                jcbTFec.setSelectedIndex(4);
                break;
        }
    }

    public int getTGuardInterval()
    {
        // 1/32 gives 0, 1/16 gives 1 and 1/8 gives 2. Any other index gives 3, which is the code
        // for 1/4.
        int guardInterval = jcbTGuardInterval.getSelectedIndex();
        if (guardInterval == 0)
        {
            return 0;
        }
        else if (guardInterval == 1)
        {
            return 1;
        }
        else if (guardInterval == 2)
        {
            return 2;
        }
        else
        {
            return 3;
        }
    }

    public void setTGuardInterval(int guardInterval)
    {

        // Codes outside 0 to 3 are ignored.
        switch (guardInterval)
        {
            case 0:
                jcbTGuardInterval.setSelectedIndex(0);
                break;
            case 1:
                jcbTGuardInterval.setSelectedIndex(1);
                break;
            case 2:
                jcbTGuardInterval.setSelectedIndex(2);
                break;
            case 3:
                jcbTGuardInterval.setSelectedIndex(3);
                break;
        }
    }

    public int getTModulation()
    {
        // Off at index 0 gives 0, and any other index, On included, gives 1.
        int modulation = jcbTModulation.getSelectedIndex();
        if (modulation == 0)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    public void setTModulation(int modulation)
    {
        switch (modulation)
        {
            case 0:
                jcbTModulation.setSelectedIndex(0);
                break;
            case 1:
                jcbTModulation.setSelectedIndex(1);
                break;
        }
    }

    public int getTQamOrder()
    {
        // QPSK gives 0 and 16 QAM gives 1. Any other index gives 2, the code for 64 QAM.
        int qamOrder = jcbTQamOrder.getSelectedIndex();
        if (qamOrder == 0)
        {
            return 0;
        }
        else if (qamOrder == 1)
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    public void setTQamOrder(int qamOrder)
    {
        switch (qamOrder)
        {
            case 0:
                jcbTQamOrder.setSelectedIndex(0);
                break;
            case 1:
                jcbTQamOrder.setSelectedIndex(1);
                break;
            case 2:
                jcbTQamOrder.setSelectedIndex(2);
                break;
        }
    }

    public int getTDS3Protocol()
    {
        // Indices 0 to 4 map to themselves. Any other index, or a disabled box, returns -1,
        // matching the setter's use of -1 to disable.
        if (jcbTDS3Protocol.isEnabled())
        {
            int index = jcbTDS3Protocol.getSelectedIndex();
            if (index == 0)
            {
                return 0;
            }
            else if (index == 1)
            {
                return 1;
            }
            else if (index == 2)
            {
                return 2;
            }
            else if (index == 3)
            {
                return 3;
            }
            else if (index == 4)
            {
                return 4;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            return -1;
        }
    }

    public void setTDS3Protocol(int ds3Protocol)
    {
        // -1 disables the box. Codes 0 to 4 select that index. Other values keep the selection but
        // enable the box.
        if (ds3Protocol == -1)
        {
            jcbTDS3Protocol.setEnabled(false);
        }
        else
        {
            switch (ds3Protocol)
            {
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
            }
            jcbTDS3Protocol.setEnabled(true);
        }

    }

    public String getTRfAttenuation()
    {
        // Unlike getCRfAttenuation, this never returns null, because the COFDM field is never
        // disabled by its setter.
        return jnfTRfAttenuation.getText().trim();
    }

    public void setTRfAttenuation(int rfAttenuation)
    {
        // Writes any int as text, -1 included, because no value disables this field.
        jnfTRfAttenuation.setText(String.valueOf(rfAttenuation));
    }

    public String getTRfFrequency()
    {
        // Returns the raw trimmed KHz text; the 48000-860000 range is not checked.
        return jnfTRfFrequency.getText().trim();
    }

    public void setTRfFrequency(int rfFrequency)
    {
        jnfTRfFrequency.setText(String.valueOf(rfFrequency));
    }

    public int getTSource()
    {
        // With the three items added in buildCmOutValuePane, ASI Input gives 0 and Tuner gives 1.
        // CI Descramble matches none of the named tests and falls to the last branch, giving 3.
        // The IP and Mux TS labels are not among those items.
        String source = (String) jcbTSource.getSelectedItem();
        if (source.equals("ASI Input"))
        {
            return 0;
        }
        else if (source.equals("Tuner"))
        {
            return 1;
        }
        else if (source.equals("IP"))
        {
            return 2;
        }
        else if (source.equals("Mux TS"))
        {
            return 4;
        }
        else
        {
            return 3;
        }
    }

    public void setTSource(int source)
    {
    }

    public int getTSpec()
    {
        // Normal at index 0 gives 0, and any other index gives 1.
        int spec = jcbTSpec.getSelectedIndex();
        if (spec == 0)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    public void setTSpec(int spec)
    {
        switch (spec)
        {
            case 0:
                jcbTSpec.setSelectedIndex(0);
                break;
            case 1:
                jcbTSpec.setSelectedIndex(1);
                break;
        }
    }

    public void setTOutStatus(int outStatus)
    {

        // Code 0 sets the green icon with "Normal", 1 the red icon with "Overflow" and 2 the
        // yellow icon with "No Sync"; any other code changes nothing. The icon and text go through
        // protected methods that a subclass may override, and the text is not translated.
        switch (outStatus)
        {
            case 0:
                fireTStatusNormal();
                showTStatus("Normal");
                break;
            case 1:
                fireTStatusAlarm();
                showTStatus("Overflow");
                break;
            case 2:
                fireTStatusNoSync();
                showTStatus("No Sync");
                break;
            default:
                break;
        }
    }

    public void setTIqInversion(int iqInversion)
    {
        // -1 disables the box. Codes 0 and 1 select that index. Other values keep the selection
        // but re-enable the box.
        if (iqInversion == -1)
        {
            jcbTIqInversion.setEnabled(false);
        }
        else
        {

            if (iqInversion == 0)
            {
                jcbTIqInversion.setSelectedIndex(0);
            }
            else if (iqInversion == 1)
            {
                jcbTIqInversion.setSelectedIndex(1);
            }
            jcbTIqInversion.setEnabled(true);
        }

    }

    public int getTIqInversion()
    {
        // An enabled box maps index 0 to 0 and any other index to 1; a disabled box returns -1.
        if (jcbTIqInversion.isEnabled())
        {
            int index = jcbTIqInversion.getSelectedIndex();
            if (index == 0)
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }
        else
        {
            return -1;
        }

    }

    // The combo box order differs from the device codes: 64B QAM is code 3, 128/256 QAM are codes 4/5
    public int getCConstellation()
    {
        // A disabled box returns -1. Index 6 (256B QAM) returns 6, as does any other index not
        // listed, including -1 for no selection.
        if (jcbCConstellation.isEnabled())
        {
            int index = jcbCConstellation.getSelectedIndex();
            if (index == 0)
            {
                return 0;
            }
            else if (index == 1)
            {
                return 1;
            }
            else if (index == 2)
            {
                return 2;
            }
            else if (index == 3)
            {
                return 4;
            }
            else if (index == 4)
            {
                return 5;
            }
            else if (index == 5)
            {
                return 3;
            }
            else
            {
                return 6;
            }
        }
        else
        {
            return -1;
        }

    }

    public void setCConstellation(int constellation)
    {
        if (constellation == -1)
        {
            jcbCConstellation.setEnabled(false);
        }
        else
        {
            // Performs the inverse of getCConstellation. For example, code 5 selects index 4 (256
            // QAM), which the getter turns back into 5. Codes outside 0 to 6 keep the current
            // selection, yet the box is still enabled.
            switch (constellation)
            {
                case 0:
                    jcbCConstellation.setSelectedIndex(0);
                    break;
                case 1:
                    jcbCConstellation.setSelectedIndex(1);
                    break;
                case 2:
                    jcbCConstellation.setSelectedIndex(2);
                    break;
                case 3:
                    jcbCConstellation.setSelectedIndex(5);
                    break;
                case 4:
                    jcbCConstellation.setSelectedIndex(3);
                    break;
                case 5:
                    jcbCConstellation.setSelectedIndex(4);
                    break;
                case 6:
                    jcbCConstellation.setSelectedIndex(6);
                    break;
            }
            jcbCConstellation.setEnabled(true);
        }

    }

    // Index 0 is "Yes" (code 1), index 1 is "No" (code 0)
    public int getCIqInversion()
    {
        if (jcbCIqInversion.isEnabled())
        {
            // Any index other than 1, including -1 for no selection, reads as code 1.
            int index = jcbCIqInversion.getSelectedIndex();
            if (index == 1)
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }
        else
        {
            return -1;
        }
    }

    public void setCIqInversion(int iqInversion)
    {
        if (iqInversion == -1)
        {
            jcbCIqInversion.setEnabled(false);
        }
        else
        {
            // Code 1 selects Yes and code 0 selects No, which is the inverse of the getter. Other
            // values keep the selection but enable the box.
            if (iqInversion == 1)
            {
                jcbCIqInversion.setSelectedIndex(0);
            }
            else if (iqInversion == 0)
            {
                jcbCIqInversion.setSelectedIndex(1);
            }
            jcbCIqInversion.setEnabled(true);
        }

    }

    // Index 0 is "On" (code 1), index 1 is "Off" (code 0)
    public int getCModulation()
    {
        if (jcbCModulation.isEnabled())
        {
            // As with I/Q inversion, any index other than 1 reads as 1 (On).
            int index = jcbCModulation.getSelectedIndex();
            if (index == 1)
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }
        else
        {
            return -1;
        }
    }

    public void setCModulation(int modulation)
    {
        if (modulation == -1)
        {
            jcbCModulation.setEnabled(false);
        }
        else
        {

            // Code 1 selects On at index 0 and code 0 selects Off at index 1, so index and code
            // run opposite to setTModulation.
            if (modulation == 1)
            {
                jcbCModulation.setSelectedIndex(0);
            }
            else if (modulation == 0)
            {
                jcbCModulation.setSelectedIndex(1);
            }
            jcbCModulation.setEnabled(true);
        }

    }

    public String getCRfAttenuation()
    {
        // null marks a value that the device reported as -1 through setCRfAttenuation.
        if (jnfCRfAttenuation.isEnabled())
        {
            return jnfCRfAttenuation.getText().trim();
        }
        else
        {
            return null;
        }
    }

    public void setCRfAttenuation(int rfAttenuation)
    {
        // -1 disables the field and leaves its old text in place. Any other value is shown as text
        // and re-enables the field.
        if (rfAttenuation == -1)
        {
            jnfCRfAttenuation.setEnabled(false);
        }
        else
        {

            jnfCRfAttenuation.setText(String.valueOf(rfAttenuation));
            jnfCRfAttenuation.setEnabled(true);
        }

    }

    public String getCRFLevel()
    {
        return null;
    }

    public void setCRFLevel(int rfLevel)
    {

    }

    public String getCRfFrequency()
    {
        // Returns the trimmed KHz text, or null after setCRfFrequency(-1) has disabled the field.
        if (jnfCRfFrequency.isEnabled())
        {
            return jnfCRfFrequency.getText().trim();
        }
        else
        {
            return null;
        }
    }

    public void setCRfFrequency(int rfFrequency)
    {
        // -1 disables the field without clearing it. Any other value, for example 474000, is
        // written as "474000" and re-enables the field.
        if (rfFrequency == -1)
        {
            jnfCRfFrequency.setEnabled(false);
        }
        else
        {
            jnfCRfFrequency.setText(String.valueOf(rfFrequency));
            jnfCRfFrequency.setEnabled(true);
        }

    }

    public int getCSource()
    {

        // Returns -1 when the box is disabled. Otherwise it maps by item text as getTSource does,
        // so CI Descramble gives 3.
        if (jcbCSource.isEnabled())
        {
            String source = (String) jcbCSource.getSelectedItem();
            if (source.equals("ASI Input"))
            {
                return 0;
            }
            else if (source.equals("Tuner"))
            {
                return 1;
            }
            else if (source.equals("IP"))
            {
                return 2;
            }
            else if (source.equals("Mux TS"))
            {
                return 4;
            }
            else
            {
                return 3;
            }
        }
        else
        {
            return -1;
        }

    }

    public void setCSource(int source)
    {

    }

    public String getCSymbolRate()
    {
        // Returns the trimmed KBaud text, or null when the field is disabled. The 2000-7200 range
        // appears only in the tooltip.
        if (jnfCSymbolRate.isEnabled())
        {
            return jnfCSymbolRate.getText().trim();
        }
        else
        {
            return null;
        }
    }

    public void setCSymbolRate(int symbolRate)
    {
        // -1 disables the field. Any other value is written as text and re-enables the field.
        if (symbolRate == -1)
        {
            jnfCSymbolRate.setEnabled(false);
        }
        else
        {
            jnfCSymbolRate.setText(String.valueOf(symbolRate));
            jnfCSymbolRate.setEnabled(true);
        }
    }

    protected void fireTStatusAlarm()
    {
        // Red icon for code 1 of setTOutStatus; the text is set separately by showTStatus.
        jcbTOutStatus.setIcon(unlockImage);
    }

    protected void fireTStatusNormal()
    {
        // Green icon for code 0 of setTOutStatus.
        jcbTOutStatus.setIcon(lockImage);
    }

    protected void fireTStatusNoSync()
    {
        // Yellow icon for code 2 of setTOutStatus.
        jcbTOutStatus.setIcon(noSupportImage);
    }

    protected void showTStatus(String text)
    {
        // Shows the text as given, without passing it through the language set.
        jcbTOutStatus.setText(text);
    }

    public void setCOutStatus(int outStatus)
    {
        // Code 0 gives the green icon with "Normal" and code 1 the red icon with "Overflow".
        // Unlike setTOutStatus, every other code, -1 included, falls through to the yellow icon
        // with "No support".
        if (outStatus == 0)
        {
            jcbCOutStatus.setIcon(lockImage);
            jcbCOutStatus.setText("Normal");
        }
        else if (outStatus == 1)
        {
            jcbCOutStatus.setIcon(unlockImage);
            jcbCOutStatus.setText("Overflow");
        }
        else
        {
            jcbCOutStatus.setIcon(noSupportImage);
            jcbCOutStatus.setText("No support");
        }
    }

    public int getCDS3Protocol()
    {
        // Indices 0 to 3 map to themselves, and any other index, -1 included, gives 4.
        int ds3Protocol = jcbCDS3Protocol.getSelectedIndex();
        if (ds3Protocol == 0)
        {
            return 0;
        }
        else if (ds3Protocol == 1)
        {
            return 1;
        }
        else if (ds3Protocol == 2)
        {
            return 2;
        }
        else if (ds3Protocol == 3)
        {
            return 3;
        }
        else
        {
            return 4;
        }

    }

    public void setCDS3Protocol(int ds3Protocol)
    {
        // Codes outside 0 to 4 are ignored.
        switch (ds3Protocol)
        {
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
        }
    }

    public void setCvalidBitRate(int qamValidBitRate)
    {
        // The C bit-rate setters write the QAM card's read-only fields, after converting the value
        // with getBitRateString.
        String validBitRate = getBitRateString(qamValidBitRate);
        jtfQamValidBitRate.setText(validBitRate);
    }

    public void setCtotalBitRate(int qamTotalBitRate)
    {
        String totalBitRate = getBitRateString(qamTotalBitRate);
        jtfQamTotalBitRate.setText(totalBitRate);
    }

    public void setTvalidBitRate(int cmValidBitRate)
    {
        // The T bit-rate setters write the COFDM card's read-only fields.
        String validBitRate = getBitRateString(cmValidBitRate);
        jtfCmValidBitRate.setText(validBitRate);
    }

    public void setTtotalBitRate(int cmTotalBitRate)
    {
        String totalBitRate = getBitRateString(cmTotalBitRate);
        jtfCmTotalBitRate.setText(totalBitRate);
    }

    protected void setCOutStartupStatus(int startupStatus)
    {

    }

    protected void setCOutTransducerStatus(int transducerStatus)
    {

    }

    protected void fireCOutStartupStatus(ImageIcon icon, String text)
    {
        jcbCOutStartupStatus.setIcon(icon);
        jcbCOutStartupStatus.setText(text);
    }

    protected void fireCOutTransducerStatus(ImageIcon icon, String text)
    {
        jcbCOutTransducerStatus.setIcon(icon);
        jcbCOutTransducerStatus.setText(text);
    }

    protected String getBitRateString(int bitRate)
    {
        // Divides by 1000 in double arithmetic, so the int is read as bits per second and shown in
        // Kbps. For example, 1500 becomes "1.5" and 0 becomes "0.0". Even the largest int,
        // 2147483647, gives 2147483.647, which is below the point where String.valueOf switches to
        // exponent form, so the text is always plain decimal.
        double kbps = bitRate / 1000d;
        return String.valueOf(kbps);
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {

    }

    public static void main(String[] args)
    {
        // A PropertySet is created before the pane is built, since the pane's constructor fetches
        // labels through PropertySet.getInstance.
        new PropertySet();
        JFrame frame = new JFrame("KKK");
        frame.getContentPane().add(new ModulationOutInfoPane());
        // DISPOSE_ON_CLOSE disposes of the frame when the window is closed, rather than calling
        // System.exit.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        frame.pack();
        frame.setVisible(true);

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Putting the literal first means a null property name fails the test instead of throwing.
        // Only "status" is handled; its new value must be an Integer, because the cast throws for
        // any other type and unboxing a null throws a NullPointerException. The value is routed to
        // setTOutStatus, so only the COFDM lamp follows these events.
        if ("status".equals(evt.getPropertyName()))
        {
            this.setTOutStatus(((Integer) evt.getNewValue()).intValue());
        }

    }

    public void setAsiOutMode(int asiOutMode)
    {

    }

    public int getAsiOutMode()
    {
        return 0;
    }

    protected void fireTOutStartupStatus(ImageIcon icon, String text)
    {
        jcbTOutStartupStatus.setIcon(icon);
        jcbTOutStartupStatus.setText(text);
    }

    protected void fireTOutTransducerStatus(ImageIcon icon, String text)
    {
        jcbTOutTransducerStatus.setIcon(icon);
        jcbTOutTransducerStatus.setText(text);
    }

    public void setTOutStartupStatus(int startupStatus)
    {

    }

    public void setTOutTransducerStatus(int transducerStatus)
    {

    }

}
