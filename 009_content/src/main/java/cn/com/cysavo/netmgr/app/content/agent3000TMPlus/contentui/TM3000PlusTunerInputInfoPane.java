/*
 * Builds a Swing panel that shows and edits the tuner settings of one input, choosing the form
 * from the input type code held in the bean. The constructor runs buildUI, which puts into a
 * CardLayout panel exactly one grid form: DVB-C, DVB-T, DVB-S, DVB-S2 or DTMB. The setters take
 * integer device values, where a negative value disables the control. The getters turn combo
 * indices back into those codes and return -1 or null when the control is disabled. For DTMB
 * inputs, initListener must run to create the handler and register for signal-type changes. The
 * DTMB config methods read the TunerDTMBInputInfo stored by displayTunerDTMBValues, so that call
 * must come before them.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.TunerInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TM3000PlusTunerInputInfoPane extends PInputInfoPane
{

    private static final long serialVersionUID = 1L;

    /**
     * Source of the input type code; buildInputInfoPane and getInputType read it, so it must be
     * set before buildUI runs.
     */
    private TM3000PlusInputInfoBean inputInfoBean;
    /**
     * Last DTMB settings passed to displayTunerDTMBValues; both setDTMBConfig4 methods read their
     * frequency and symbol rate from it.
     */
    private TunerDTMBInputInfo tunerDTMBInputInfo = null;
    /**
     * Created only in initListener; itemStateChanged forwards DTMB signal-type selections to it,
     * so it must exist before such an event arrives.
     */
    private TunerInputInfoHandle tunerInputInfoHandle = null;

    /**
     * The bean is assigned before buildUI because buildInputInfoPane reads it to pick the card;
     * with a null bean the result is an empty CardLayout panel.
     */
    public TM3000PlusTunerInputInfoPane(TM3000PlusInputInfoBean inputInfoBean)
    {
        this.inputInfoBean = inputInfoBean;
        buildUI();
    }

    /**
     * Registers this pane as item listener only for the two DTMB input codes, 7 and 16; for any
     * other type only the handler is created. Calling it twice would register the listener twice,
     * so each selection would reach the handler twice. getInputType dereferences the bean, so a
     * bean is required here.
     */
    public void initListener()
    {
        tunerInputInfoHandle = new TunerInputInfoHandle(this);
        int inputType = getInputType();
        switch(inputType)
        {
        // DTMB tuner inputs
        case 7:
        case 16:
            jcbDTMBSignalType.addItemListener(this);
            break;
        }
    }

    protected void buildUI()
    {
        setLayout(new BorderLayout());
        inputPane = buildInputInfoPane();
        add(inputPane, BorderLayout.CENTER);
    }

    /**
     * Maps the input code to a single form: 3 or 13 gives the cable form, 4 or 14 the terrestrial
     * form, 5 the DVB-S form, 6 or 15 the DVB-S2 form, and 7 or 16 the DTMB form. Any other code
     * leaves the CardLayout empty. Because one card is added, CardLayout shows it without a show
     * call. The card names are the keys later passed to showTunerUi, so "card with dtmb pane" must
     * stay the same as in displayTunerDTMBValues.
     */
    protected JPanel buildInputInfoPane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new CardLayout());

        if(inputInfoBean != null)
        {
            int inputType = getInputType();
            switch(inputType)
            {
            case 3:
            case 13:
            {
                JPanel tunerPane = buildTunerCPane();
                pane.add(tunerPane, "card with tunerC pane");
            }
                break;
            case 4:
            case 14:
            {
                JPanel tunerPane = buildTunerTPane();
                pane.add(tunerPane, "card with tunerT pane");
            }
                break;
            case 5:
            {
                JPanel tunerPane = buildTunerSPane();
                pane.add(tunerPane, "card with tunerS pane");
            }
                break;
            case 6:
            case 15:
            {
                JPanel tunerPane = buildTunerS24SamsungPane();
                pane.add(tunerPane, "card with tunerS2 samsung pane");
            }
                break;
            case 7:
            case 16:
            {
                JPanel tunerPane = buildTunerDTMBInputPane();
                pane.add(tunerPane, "card with dtmb pane");
            }
                break;
            }
        }
        return pane;
    }

    /**
     * Lays out five label and editor rows on a GridBagLayout, with labels in column 0 and editors
     * in column 1. One constraints object is reused, so each editor keeps the gridy set for its
     * label and only gridx changes. The order in which combo items are added defines the index
     * used by getSLnbVoltage and getSLnb22KHz, so reordering items changes the codes sent and
     * shown.
     */
    protected JPanel buildTunerSPane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5); 

        JLabel jlLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"), JLabel.LEFT);
        jlLnbFreq.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlLnbFreq, c);

        jtfSLnbFreq = new JNumberField(5, 0, 26500);
        jtfSLnbFreq.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfSLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
        c.gridx = 1;
        pane.add(jtfSLnbFreq, c);

        JLabel jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
        jlSSatFreq.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlSSatFreq, c);

        jtfSSatFreq = new JNumberField(5, 0, 26500);
        jtfSSatFreq.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfSSatFreq.setToolTipText("1000MHz ~ 26500MHz");
        c.gridx = 1;
        pane.add(jtfSSatFreq, c);

        JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("Symbol Rate") + "(KBuad)", JLabel.LEFT);
        jlSSymbolRate.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlSSymbolRate, c);

        jtfSSymbolRate = new JNumberField(5, 0, 45000);
        jtfSSymbolRate.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfSSymbolRate.setToolTipText("2000KBaud~45000KBaud");
        c.gridx = 1;
        pane.add(jtfSSymbolRate, c);

        JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
        jlSLnbVoltage.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlSLnbVoltage, c);

        jcbSLnbVoltage = new JComboBox<String>();
        jcbSLnbVoltage.setPreferredSize(new java.awt.Dimension(120, 20));
        jcbSLnbVoltage.addItem("OFF");
        jcbSLnbVoltage.addItem("13V");
        jcbSLnbVoltage.addItem("18V");
        c.gridx = 1;
        pane.add(jcbSLnbVoltage, c);

        JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
        jlSLnb22KHz.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlSLnb22KHz, c);

        jcbSLnb22KHz = new JComboBox<String>();
        jcbSLnb22KHz.setPreferredSize(new java.awt.Dimension(120, 20));
        jcbSLnb22KHz.addItem("OFF");
        jcbSLnb22KHz.addItem("ON");
        c.gridx = 1;
        pane.add(jcbSLnb22KHz, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("DVBS")));

        return pane;
    }

    /**
     * Cable form with three rows: QAM constellation, frequency in kHz and symbol rate. It uses the
     * same reused-constraints row pattern as buildTunerSPane.
     */
    protected JPanel buildTunerCPane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5); 


        JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
        jlCConstellation.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlCConstellation, c);

        jcbCConstellation = new JComboBox<String>();
        jcbCConstellation.setPreferredSize(new java.awt.Dimension(120, 20));
        jcbCConstellation.addItem("16QAM");
        jcbCConstellation.addItem("32QAM");
        jcbCConstellation.addItem("64QAM");
        jcbCConstellation.addItem("128QAM");
        jcbCConstellation.addItem("256QAM");
        c.gridx = 1;
        pane.add(jcbCConstellation, c);

        JLabel jlCCableFreq = new JLabel(languageSet.getLanProperty("Cable Frequency") + "(KHz)", JLabel.LEFT);
        jlCCableFreq.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlCCableFreq, c);

        jtfCCableFreq = new JNumberField(6, 0, 858000);
        jtfCCableFreq.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfCCableFreq.setToolTipText("51000KHz~858000KHz");
        c.gridx = 1;
        pane.add(jtfCCableFreq, c);

        JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), JLabel.LEFT);
        jlCCableSymbolRate.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlCCableSymbolRate, c);

        jtfCCableSymbolRate = new JNumberField(4, 0, 7000);
        jtfCCableSymbolRate.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfCCableSymbolRate.setToolTipText("1000KBaud~7000KBaud");
        c.gridx = 1;
        pane.add(jtfCCableSymbolRate, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("DVBC")));

        return pane;
    }

    /**
     * Terrestrial form with a frequency field and a bandwidth combo. The tooltip lists two
     * separate frequency bands for the user.
     */
    protected JPanel buildTunerTPane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5); 


        JLabel jlTTerFreq = new JLabel(languageSet.getLanProperty("Ter Frequency"), JLabel.LEFT);
        jlTTerFreq.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlTTerFreq, c);

        jtfTTerFreq = new JNumberField(6, 0, 862000);
        jtfTTerFreq.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfTTerFreq.setToolTipText("174000KHz~230000KHz or 470000KHz~862000KHz");
        c.gridx = 1;
        pane.add(jtfTTerFreq, c);

        JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"), JLabel.LEFT);
        jlTBandWidth.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlTBandWidth, c);

        jcbTBandWidth = new JComboBox<String>();
        jcbTBandWidth.setPreferredSize(new java.awt.Dimension(120, 20));
        jcbTBandWidth.addItem("6MHz");
        jcbTBandWidth.addItem("7MHz");
        jcbTBandWidth.addItem("8MHz");
        c.gridx = 1;
        pane.add(jcbTBandWidth, c);

        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("DVBT")));

        return pane;
    }
    
    /**
     * Has the same five rows as the DVB-S form but fills the jtfS2Samsung and jcbS2Samsung fields.
     * Its border title is the literal "DVB-S2" rather than a languageSet lookup.
     */
    protected JPanel buildTunerS24SamsungPane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5); 

        JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"), JLabel.LEFT);
        jlS2SamsungLnbFreq.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlS2SamsungLnbFreq, c);

        jtfS2SamsungLnbFreq = new JNumberField(5, 0, 26500);
        jtfS2SamsungLnbFreq.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfS2SamsungLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
        c.gridx = 1;
        pane.add(jtfS2SamsungLnbFreq, c);

        JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
        jlS2SamsungSatFreq.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlS2SamsungSatFreq, c);

        jtfS2SamsungSatFreq = new JNumberField(5, 0, 26500);
        jtfS2SamsungSatFreq.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfS2SamsungSatFreq.setToolTipText("1000MHz ~ 26500MHz");
        c.gridx = 1;
        pane.add(jtfS2SamsungSatFreq, c);

        JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("Symbol Rate") + "(KBuad)", JLabel.LEFT);
        jlS2SamsungSymbolRate.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlS2SamsungSymbolRate, c);

        jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
        jtfS2SamsungSymbolRate.setPreferredSize(new java.awt.Dimension(120, 20));
        jtfS2SamsungSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
        c.gridx = 1;
        pane.add(jtfS2SamsungSymbolRate, c);

        JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
        jlS2SamsungLnbVoltage.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlS2SamsungLnbVoltage, c);

        jcbS2SamsungLnbVoltage = new JComboBox<String>();
        jcbS2SamsungLnbVoltage.setPreferredSize(new java.awt.Dimension(120, 20));
        jcbS2SamsungLnbVoltage.addItem("OFF");
        jcbS2SamsungLnbVoltage.addItem("13V");
        jcbS2SamsungLnbVoltage.addItem("18V");
        c.gridx = 1;
        pane.add(jcbS2SamsungLnbVoltage, c);

        JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
        jlS2SamsungLnb22KHz.setPreferredSize(new java.awt.Dimension(170, 20));
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlS2SamsungLnb22KHz, c);

        jcbS2SamsungLnb22KHz = new JComboBox<String>();
        jcbS2SamsungLnb22KHz.setPreferredSize(new java.awt.Dimension(120, 20));
        jcbS2SamsungLnb22KHz.addItem("OFF");
        jcbS2SamsungLnb22KHz.addItem("ON");
        c.gridx = 1;
        pane.add(jcbS2SamsungLnb22KHz, c);

        pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));

        return pane;
    }

    /**
     * A JComboBox fires a DESELECTED event for the old item and a SELECTED event for the new one.
     * Filtering on SELECTED gives one handler call per change. Programmatic setSelectedIndex in
     * setDTMBSignalType also fires this event when the index actually changes.
     */
    @Override
    public void itemStateChanged(ItemEvent e)
    {
        Object source = e.getSource(); 

        int stateChange = e.getStateChange();

        if(source == jcbDTMBSignalType && stateChange == ItemEvent.SELECTED)
        {
            tunerInputInfoHandle.changeDTMBTunerSignalType();
        }
    }

    /**
     * A null argument is ignored and the fields keep their previous contents. Each value goes
     * through its setter, so a negative value disables that field instead of showing it.
     */
    public void setTunerSInfos(TunerSInputInfo tunerSInputInfo)
    {
        if(tunerSInputInfo != null)
        {
            setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
            setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
            setSSymbolRate(tunerSInputInfo.getSymbolRate());
            setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
            setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
        }
    }

    /**
     * Same pattern as setTunerSInfos, but for the DVB-S2 controls; a null argument leaves them
     * untouched.
     */
    public void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo)
    {
        if(tunerS2SamsungInputInfo != null)
        {
            setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
            setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
            setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
            setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
            setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
        }
    }

    /**
     * Stores the info and selects the signal type first, then brings the DTMB card to the front of
     * the outer CardLayout.
     */
    public void displayTunerDTMBValues(TunerDTMBInputInfo tunerDTMBInputInfo)
    {
        setTunerDTMBValues(tunerDTMBInputInfo);
        showTunerUi("card with dtmb pane");
    }

    /**
     * Maps the selected index to a device code: 0 (OFF) gives 1, 1 (13V) gives 2, and any other
     * index gives 3, including -1 when nothing is selected. A disabled combo yields -1, which
     * matches the negative input that disabled it in setSLnbVoltage.
     */
    public int getSLnbVoltage()
    {
        if(jcbSLnbVoltage.isEnabled())
        {
            int index = jcbSLnbVoltage.getSelectedIndex();
            if(index == 0)
            {
                return 1;
            }
            else if(index == 1)
            {
                return 2;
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

    /**
     * Accepts codes 1 to 3, which select OFF, 13V or 18V. A non-negative code outside that range
     * keeps the current selection but still enables the combo. A negative code disables the combo
     * without changing its selection, so getSLnbVoltage then reports -1.
     */
    @Override
    public void setSLnbVoltage(int lnbVoltage)
    {
        if(lnbVoltage < 0)
        {
            jcbSLnbVoltage.setEnabled(false);
        }
        else
        {
            switch(lnbVoltage)
            {
            case 1:
                jcbSLnbVoltage.setSelectedIndex(0);
                break;
            case 2:
                jcbSLnbVoltage.setSelectedIndex(1);
                break;
            case 3:
                jcbSLnbVoltage.setSelectedIndex(2);
                break;
            }
            jcbSLnbVoltage.setEnabled(true);
        }
    }

    /**
     * Unlike the voltage getter, only indices 0 and 1 map to codes 1 and 2. Any other index, or a
     * disabled combo, returns -1.
     */
    public int getSLnb22KHz()
    {
        if(jcbSLnb22KHz.isEnabled())
        {
            int index = jcbSLnb22KHz.getSelectedIndex();
            if(index == 0)
            {
                return 1;
            }
            else if(index == 1)
            {
                return 2;
            }
        }
        return -1;
    }

    /**
     * Code 1 selects OFF and code 2 selects ON. Other non-negative codes only enable the combo,
     * and a negative code disables it.
     */
    @Override
    public void setSLnb22KHz(int lnb22KHz)
    {
        if(lnb22KHz < 0)
        {
            jcbSLnb22KHz.setEnabled(false);
        }
        else
        {
            switch(lnb22KHz)
            {
            case 1:
                jcbSLnb22KHz.setSelectedIndex(0);
                break;
            case 2:
                jcbSLnb22KHz.setSelectedIndex(1);
                break;
            }
            jcbSLnb22KHz.setEnabled(true);
        }
    }

    /**
     * Returns trimmed text, so a field holding spaces gives an empty string. A disabled field
     * gives null, not a number, so callers must handle both.
     */
    @Override
    public String getS2LnbFrequency()
    {
        if(jtfS2SamsungLnbFreq.isEnabled())
        {
            return jtfS2SamsungLnbFreq.getText().trim();
        }
        return null;
    }

    /**
     * A negative value disables the field and keeps its old text. For example, -1 after 9750
     * leaves "9750" visible but greyed out, and the getter then returns null.
     */
    @Override
    public void setS2LnbFrequency(int s2LnbFrequency)
    {
        if(s2LnbFrequency < 0)
        {
            jtfS2SamsungLnbFreq.setEnabled(false);
        }
        else
        {
            jtfS2SamsungLnbFreq.setText(String.valueOf(s2LnbFrequency));
            jtfS2SamsungLnbFreq.setEnabled(true);
        }
    }

    /**
     * Same enabled check as getS2LnbFrequency: trimmed text when enabled, null when disabled.
     */
    @Override
    public String getS2SatFrequency()
    {
        if(jtfS2SamsungSatFreq.isEnabled())
        {
            return jtfS2SamsungSatFreq.getText().trim();
        }
        return null;
    }

    /**
     * Writes the decimal value when it is zero or more; a negative value only disables the field.
     */
    @Override
    public void setS2SatFrequency(int s2SatFrequency)
    {
        if(s2SatFrequency < 0)
        {
            jtfS2SamsungSatFreq.setEnabled(false);
        }
        else
        {
            jtfS2SamsungSatFreq.setText(String.valueOf(s2SatFrequency));
            jtfS2SamsungSatFreq.setEnabled(true);
        }
    }

    /**
     * Returns trimmed text while enabled, otherwise null.
     */
    @Override
    public String getS2SymbolRate()
    {
        if(jtfS2SamsungSymbolRate.isEnabled())
        {
            return jtfS2SamsungSymbolRate.getText().trim();
        }
        return null;
    }

    /**
     * Values of 45000 or more are shown as 45000. For example, 50000 shows "45000" and 30000 shows
     * "30000". This is the only S2 setter that clamps; a negative value disables the field.
     */
    @Override
    public void setS2SymbolRate(int s2SymbolRate)
    {
        if(s2SymbolRate < 0)
        {
            jtfS2SamsungSymbolRate.setEnabled(false);
        }
        else
        {
            if(s2SymbolRate >= 45000)
            {
                s2SymbolRate = 45000;
            }
            jtfS2SamsungSymbolRate.setText(String.valueOf(s2SymbolRate));
            jtfS2SamsungSymbolRate.setEnabled(true);
        }

    }

    /**
     * Index 0 gives 1, index 1 gives 2, and any other index gives 3. A disabled combo returns -1.
     */
    public int getS2LnbVoltage()
    {
        if(jcbS2SamsungLnbVoltage.isEnabled())
        {
            int index = jcbS2SamsungLnbVoltage.getSelectedIndex();
            if(index == 0)
            {
                return 1;
            }
            else if(index == 1)
            {
                return 2;
            }
            else
            {
                return 3;
            }
        }

        return -1;
    }

    /**
     * Codes 1 to 3 select OFF, 13V or 18V. Other non-negative codes keep the selection and enable
     * the combo.
     */
    public void setS2LnbVoltage(int s2LnbVoltage)
    {
        if(s2LnbVoltage < 0)
        {
            jcbS2SamsungLnbVoltage.setEnabled(false);
        }
        else
        {
            switch(s2LnbVoltage)
            {
            case 1:
                jcbS2SamsungLnbVoltage.setSelectedIndex(0);
                break;
            case 2:
                jcbS2SamsungLnbVoltage.setSelectedIndex(1);
                break;
            case 3:
                jcbS2SamsungLnbVoltage.setSelectedIndex(2);
                break;
            }
            jcbS2SamsungLnbVoltage.setEnabled(true);
        }
    }

    /**
     * Any index other than 0 gives 2, including -1 for no selection. This differs from
     * getSLnb22KHz, which returns -1 in that case.
     */
    public int getS2Lnb22KHz()
    {
        if(jcbS2SamsungLnb22KHz.isEnabled())
        {
            int index = jcbS2SamsungLnb22KHz.getSelectedIndex();
            if(index == 0)
            {
                return 1;
            }
            else
            {
                return 2;
            }
        }

        return -1;
    }

    /**
     * Code 1 selects OFF and code 2 selects ON. A negative code disables the combo and keeps its
     * selection.
     */
    public void setS2Lnb22KHz(int s2Lnb22KHz)
    {
        if(s2Lnb22KHz < 0)
        {
            jcbS2SamsungLnb22KHz.setEnabled(false);
        }
        else
        {
            switch(s2Lnb22KHz)
            {
            case 1:
                jcbS2SamsungLnb22KHz.setSelectedIndex(0);
                break;
            case 2:
                jcbS2SamsungLnb22KHz.setSelectedIndex(1);
                break;
            }
            jcbS2SamsungLnb22KHz.setEnabled(true);
        }
    }

    /**
     * The info is stored before setDTMBSignalType runs because the config methods it calls read
     * tunerDTMBInputInfo. The argument must not be null, since getSignalType is called on it
     * directly.
     */
    private void setTunerDTMBValues(TunerDTMBInputInfo tunerDTMBInputInfo)
    {
        this.tunerDTMBInputInfo = tunerDTMBInputInfo;

        int signalType = tunerDTMBInputInfo.getSignalType();
        setDTMBSignalType(signalType);
    }

    /**
     * Index 0 maps to type 0 (DTMB) and any other index maps to 1 (DVBC). A disabled combo yields
     * -1.
     */
    public int getDTMBSignalType()
    {
        int selSignalType = -1;

        if(jcbDTMBSignalType.isEnabled())
        {
            int selIndex = jcbDTMBSignalType.getSelectedIndex();
            if(selIndex == 0)
            {
                selSignalType = 0;
            }
            else
            {
                selSignalType = 1;
            }
        }

        return selSignalType;
    }

    /**
     * A negative type disables the combo and leaves curDTMBSignalType unchanged. Otherwise the
     * type is stored before setSelectedIndex, so it already holds the new value when the resulting
     * SELECTED event reaches itemStateChanged. A type other than 0 or 1 is stored but changes
     * neither the selection nor the sub-card.
     */
    private void setDTMBSignalType(int signalType)
    {
        if(signalType < 0)
        {
            jcbDTMBSignalType.setEnabled(false);
        }
        else
        {
            curDTMBSignalType = signalType;
            switch(signalType)
            {
            case 0:         //DTMB
                jcbDTMBSignalType.setSelectedIndex(0);
                setDTMBConfig4SignalTypeDTMB();
                break;
            case 1:         //DVBC
                jcbDTMBSignalType.setSelectedIndex(1);
                setDTMBConfig4SignalTypeDVBC();
                break;
            }
        }
    }

    /**
     * Fills the DTMB-mode frequency and spectrum-invert controls from the stored info, then shows
     * the matching sub-card. The card name must match the one used when the DTMB form was built.
     */
    private void setDTMBConfig4SignalTypeDTMB()
    {
        int frequency = tunerDTMBInputInfo.getDtmbTypeFrequency();
        int spectrumInvert = tunerDTMBInputInfo.getDtmbTypeSpectrumInvert();

        setDTMBFrequency4DTMBSignalType(frequency, 862000);
        setDTMBSpectrumInvert4DTMBSignalType(spectrumInvert);

        showDTMBConfigPaneBy("card with dtmb type");
    }

    /**
     * Fills the DVBC-mode frequency and symbol-rate controls from the stored info, then shows the
     * "card with dvbc type" sub-card.
     */
    private void setDTMBConfig4SignalTypeDVBC()
    {
        int frequency = tunerDTMBInputInfo.getDvbcTypeFrequency();
        int symbolRate = tunerDTMBInputInfo.getDvbcTypeSymbolRate();

        setDTMBFrequency4DVBCSignalType(frequency, 862000);
        setDTMBSymbolRate4DVBCSignalType(symbolRate, 9000);

        showDTMBConfigPaneBy("card with dvbc type");
    }

    /**
     * Does nothing if the content pane uses any layout other than CardLayout. CardLayout.show also
     * does nothing when no card has the given name.
     */
    private void showDTMBConfigPaneBy(String cardName)
    {
        LayoutManager layoutManager = dtmbSignalTypeContentPane.getLayout();
        if(layoutManager instanceof CardLayout)
        {
            CardLayout cardLayout = (CardLayout)layoutManager;
            cardLayout.show(dtmbSignalTypeContentPane, cardName);
        }
    }

    /**
     * Switches the DTMB sub-form without touching the signal-type combo, so it suits callers
     * reacting to a selection already made. It needs tunerDTMBInputInfo set by an earlier
     * displayTunerDTMBValues call. curDTMBSignalType is updated after the fields are filled, even
     * for codes other than 0 and 1.
     */
    public void setDTMBConfigPaneBy(int signalType)
    {
        switch(signalType)
        {
        case 0://DTMB
            setDTMBConfig4SignalTypeDTMB();
            break;
        case 1:
            setDTMBConfig4SignalTypeDVBC();
            break;
        }
        curDTMBSignalType = signalType;
    }

    /**
     * Reads the bean on every call instead of caching the value, so a changed bean type is seen by
     * later calls. It needs a non-null bean.
     */
    public int getInputType()
    {
        return inputInfoBean.getInputType();
    }

}
