/*
 * Shows a tuner's input settings under a channel title strip, switching to the view that fits the
 * tuner standard the device reports. setInputInfo stores the input type code and dispatches to one
 * display method per standard. Each display method pushes the bean's values into the inherited
 * setters and then shows that standard's view by name. The two S2 variants share one set of S2
 * setters. Among them, the LNB voltage box is an alias that setS2LnbVoltage points at the
 * variant's own combo using the stored type, and getS2LnbVoltage reads it back.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TunerInputInfoPane extends PInputInfoPane {

    private static final long serialVersionUID = 1L;
    private TunerInputInfo tunerInputInfo;
    /**
     * The channel title strip is created in buildUI, so setChannelName works only after buildUI
     * has run.
     */
    private ChannelTitleInfoPane topPane;
    
    protected void buildUI() {
        this.setLayout(new BorderLayout());
        // inputPane comes from the inherited builder and takes the centre; the title strip takes
        // the north edge.
        inputPane = buildInputInfoPane();
        topPane = new ChannelTitleInfoPane();
        
        this.add(topPane, BorderLayout.NORTH);
        this.add(inputPane, BorderLayout.CENTER);
    }

    /**
     * 创建 DVB-S2 面板
     */
    protected JPanel buildTunerS24SamsungPane() {

        // Rows use the inherited GridBagConstraints c: label in column 0, input in column 1, and
        // gridy one higher per row, from 0 to 4.
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        
        //initial LNB Frequency
        jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"),JLabel.LEFT);
        jlS2SamsungLnbFreq.setPreferredSize(new Dimension(120,20));
        
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlS2SamsungLnbFreq,c);
        
        // The frequency and symbol rate fields are integer-only and five columns wide. They start
        // at 0, and their tooltip gives the range 0~99999.
        jtfS2SamsungLnbFreq = new JIntegerOnlyField(5);
        //label and text setting
        jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110,20));
        jtfS2SamsungLnbFreq.setToolTipText("0~99999");
        jtfS2SamsungLnbFreq.setIntegerOnlyText("0");
        jtfS2SamsungLnbFreq.setNumberDocument();
        
        c.gridx = 1;
        pane.add(jtfS2SamsungLnbFreq,c);
        
        jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"),JLabel.LEFT);
        jlS2SamsungSatFreq.setPreferredSize(new Dimension(120,20));
        
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlS2SamsungSatFreq,c);
        
        jtfS2SamsungSatFreq = new JIntegerOnlyField(5);
        //label and text setting
        jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110,20));
        jtfS2SamsungSatFreq.setToolTipText("0~99999");
        jtfS2SamsungSatFreq.setIntegerOnlyText("0");
        jtfS2SamsungSatFreq.setNumberDocument();
        
        c.gridx = 1;
        pane.add(jtfS2SamsungSatFreq,c);
        
        jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
        jlS2SamsungSymbolRate.setPreferredSize(new Dimension(120,20));
        
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlS2SamsungSymbolRate,c);
        
        jtfS2SamsungSymbolRate = new JIntegerOnlyField(5);
        //label and text setting
        jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110,20));
        jtfS2SamsungSymbolRate.setToolTipText("0~99999");
        jtfS2SamsungSymbolRate.setIntegerOnlyText("0");
        jtfS2SamsungSymbolRate.setNumberDocument();
        
        c.gridx = 1;
        pane.add(jtfS2SamsungSymbolRate,c);
        
        jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),JLabel.LEFT);
        jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(120,20));
        
        c.gridx = 0;
        c.gridy = 3;
        pane.add(jlS2SamsungLnbVoltage,c);
        
        jcbS2SamsungLnbVoltage = new JComboBox<>();
        
        jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110,20));
        // Index 0 is 13V and index 1 is 18V. setS2LnbVoltage selects by these indexes, so
        // reordering or adding items changes what its numbers mean.
        jcbS2SamsungLnbVoltage.addItem("13V");
        jcbS2SamsungLnbVoltage.addItem("18V");
        
        c.gridx = 1;
        pane.add(jcbS2SamsungLnbVoltage,c);
        
        jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),JLabel.LEFT);
        jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(120,20));
        
        c.gridx = 0;
        c.gridy = 4;
        pane.add(jlS2SamsungLnb22KHz,c);
        
        jcbS2SamsungLnb22KHz = new JComboBox<>();
        
        jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110,20));
        // Index 0 is 0K and index 1 is 22K.
        jcbS2SamsungLnb22KHz.addItem("0K");
        jcbS2SamsungLnb22KHz.addItem("22K");
        
        c.gridx = 1;
        pane.add(jcbS2SamsungLnb22KHz,c);
        
        // The border title is a fixed string, while the labels go through languageSet.
        pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));

        return pane;
    }


    
    public void setInputInfo(TunerInputInfo tunerInputInfo) {

        // inputType is stored before the switch because setS2LnbVoltage reads it to pick the combo
        // box. Code 1 goes to satellite, 2 to cable, 3 to terrestrial, and 5 and 65541 to the
        // BaiYi and Samsung S2 paths. Any other code changes no field and switches no view.
        inputType = tunerInputInfo.getInputType();
        switch (inputType) {

        case 1:
            displayTuner_SValues(tunerInputInfo.getTunerSInfo());
            break;
        case 5:
            displayTuner_S2BaiYiValues(tunerInputInfo.getTunerS24BaiYiInputInfo());
            break;
        case 2:
            displayTuner_CValues(tunerInputInfo.getTunerCInfo());
            break;
        case 3:
            displayTuner_TValues(tunerInputInfo.getTunerTInfo());
            break;            
        case 65541:
            displayTuner_S2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
            break;
        default:
            break;
        }

    }

    /*
     * 显示 卫星 页 信息
     */
    public void displayTuner_SValues(TunerSInputInfo tunerSInfo) {

        // The values are written first and the satellite view is shown afterwards by its card
        // name, so it appears already filled.
        setTunerSInputInfos( tunerSInfo );
        showTunerUi("card with tunerS pane");
    }

    private void setTunerSInputInfos(TunerSInputInfo tunerSInfo) {
        setSLnbFrequency(tunerSInfo.getLnbFrequency());
        setSSatFrequency(tunerSInfo.getSatelliteFrequency());
        setSSymbolRate(tunerSInfo.getSymbolRate());
        setSLnbVoltage(tunerSInfo.getLnbVoltage());
        setSLnb22KHz(tunerSInfo.getLnb22KHz());
        setSDisEqc(tunerSInfo.getDisEqc());
    }

    /*
     * 显示 有线 页 信息
     */
    public void displayTuner_CValues(TunerCInputInfo tunerCInfo) {
        setTunerCInputInfos(tunerCInfo);
        showTunerUi("card with tunerC pane");
    }

    private void setTunerCInputInfos(TunerCInputInfo tunerCInfo) {
        // Cable sets frequency, constellation and symbol rate; the terrestrial path below sets
        // only frequency and bandwidth.
        setCCableFrequency(tunerCInfo.getCableFrequency());
        setCConstellation(tunerCInfo.getConstellation());
        setCCableSymbolRate(tunerCInfo.getSymbolRate());
    }

    /*
     * 显示 地面 页 信息
     */
    public void displayTuner_TValues(TunerTInputInfo tunerTInfo) {
        setTunerTInputInfos(tunerTInfo);
        showTunerUi("card with tunerT pane");
    }
    
    private void setTunerTInputInfos(TunerTInputInfo tunerTInfo) {
        setTFrequency(tunerTInfo.getFrequency());
        setTBandWidth(tunerTInfo.getBandWidth());
    }
    
    /*
     * 显示  S2 baiYi 页 信息
     */
    public void displayTuner_S2BaiYiValues(TunerS2BaiYiInputInfo tunerS24BaiYiInputInfo) {
        setTunerS2BaiYiInputInfos(tunerS24BaiYiInputInfo);
        showTunerUi("card with tunerS2 baiYi pane");
    }

    private void setTunerS2BaiYiInputInfos(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
        setS2LnbFrequency(tunerS2BaiYiInputInfo.getLnbFrequency());
        setS2SatFrequency(tunerS2BaiYiInputInfo.getSatelliteFrequency());
        setS2SymbolRate(tunerS2BaiYiInputInfo.getSymbolRate());
        setS2LnbVoltage(tunerS2BaiYiInputInfo.getLnbVoltage());
        setS2Lnb22KHz(tunerS2BaiYiInputInfo.getLnb22KHz());
        setS2DisEqc(tunerS2BaiYiInputInfo.getDisEqc());
        // Beyond the five shared S2 values, the BaiYi path also sets DiSEqC, demodulator mode,
        // operation mode, pilot and roll-off. The Samsung path below sets only the five.
        setS2DemodulatorMode(tunerS2BaiYiInputInfo.getDemodulatorMode());
        setS2OperationMode(tunerS2BaiYiInputInfo.getOperationMode());
        setS2Pilot(tunerS2BaiYiInputInfo.getPilot());
        setS2RollOffFactor(tunerS2BaiYiInputInfo.getRollOffFactor());
    }
    
    /*
     * 显示  S2 samsung 页 信息
     */
    public void displayTuner_S2SamsungValues(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
        setTunerS2SamsungInputInfos(tunerS2SamsungInputInfo);
        showTunerUi("card with tunerS2 samsung pane");
    }
    
    private void setTunerS2SamsungInputInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
        // Shares the S2 setters with the BaiYi path. setS2LnbVoltage routes to the Samsung combo
        // because inputType is 65541 when this runs from setInputInfo.
        setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
        setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
        setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
        setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
        setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
    }

    // main for test
    public static void main(String[] args) {
        // PropertySet is created before any pane is built.
        new PropertySet();
        JFrame f = new JFrame();
        f.getContentPane().add(new TunerInputInfoPane());

        // Closing disposes only this test frame.
        f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        f.pack();
        f.setVisible(true);
    }

    public TunerInputInfo getTunerInputInfo() {
        return tunerInputInfo;
    }
    
    public void setChannelName(String channelName) {
        topPane.setChannelName(channelName);
    }

    /**
     * Returns -1 when the control is disabled, which means the device did not report a voltage.
     * Otherwise it returns the selected index: 0 or 1 on the Samsung box (13V, 18V), and 0, 1 or
     * 2 on the BaiYi box (OFF, 13V, 18V).
     */
    public int getS2LnbVoltage() {
        // Reads whichever combo setS2LnbVoltage last put in jcbS2LnbVoltage, so it follows the
        // last S2 type shown. Any index of 2 or more gives 2.
        if (jcbS2LnbVoltage.isEnabled()) {
            int index = jcbS2LnbVoltage.getSelectedIndex();
            if (index == 0)
                return 0;
            else if (index == 1)
                return 1;
            else
                return 2;
        } else
            return -1;
    }

    public void setS2LnbVoltage(int lnbVoltage) {
        // pick the voltage combo box of the current S2 tuner type
        if (inputType == 5) {
            // jcbS2LnbVoltage is an alias for the BaiYi or the Samsung combo. Any other inputType
            // leaves the previous alias in place.
            jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
        } else if (inputType == 65541) {
            jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
        }
            
        if (lnbVoltage == -1) {
            // A value of -1 disables the box and returns early, leaving its selection as it was,
            // so getS2LnbVoltage then reports -1.
            jcbS2LnbVoltage.setEnabled(false);
            return;
        }
        switch (lnbVoltage) {
        case 0:
            jcbS2LnbVoltage.setSelectedIndex(0);
            break;
        case 1:
            jcbS2LnbVoltage.setSelectedIndex(1);
            break;
        case 2:
            // Index 2 is set only when the box has a third item. The Samsung combo built above has
            // two, so a value of 2 leaves its selection unchanged.
            if (jcbS2LnbVoltage.getItemCount() > 2)
                jcbS2LnbVoltage.setSelectedIndex(2);
            break;
        // Other values keep the current selection but still enable the box.
        default:
            break;
        }
        jcbS2LnbVoltage.setEnabled(true);
    }
}
