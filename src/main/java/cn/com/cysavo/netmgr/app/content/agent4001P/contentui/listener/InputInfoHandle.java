/*
 * Connects the tuner input pane to the content-model producer. The bean's input type decides which
 * group of pane fields is read and which producer sink method receives them. The returned status
 * string is then shown through localized dialogs. Refresh asks the producer to reload the current
 * input type and then redraws the pane from the same bean. A change of the S2 demodulator mode is
 * passed to the pane only when the selection differs from the mode it currently shows. Every
 * action that needs the bean does nothing when the pane has none.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle implements InputInfoHandleIF {
    private P4001InputInfoPane pane = null;
    private PropertySet languageSet = null;

    public InputInfoHandle(P4001InputInfoPane pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    /**
     * Starts from an empty string rather than null, so the equals checks below cannot fail when
     * the input type matches no case. An empty result matches no setResult branch and shows no
     * dialog.
     */
    public String applyInputInfo(int type) {
        String result = "";
        P4001InputInfoBean bean = pane.getInputInfoBean();
        if (bean != null) {
            P4001ContentBeanProducer producer = bean.getProducer();
            int inputType = bean.getInputType();
            // Types 1, 2 and 3 read the satellite, cable and terrestrial field groups inline. Type
            // 4 sends the DS3 selection. Types 5 and 65541 send the two S2 satellite variants
            // through private helpers.
            switch (inputType) {
                case 1:
                    String sLnbFrequency = pane.getSLnbFrequency();
                    String sSatFrequency = pane.getSSatFrequency();
                    String sSymbolRate = pane.getSSymbolRate();
                    int sLnbVoltage = pane.getSLnbVoltage();
                    int sLnb22KHz = pane.getSLnb22KHz();
                    int sDisEqc = pane.getSDisEqc();
                    result = producer.sinkTuner_SInputInfo(sLnbFrequency, sSatFrequency, sSymbolRate, sLnbVoltage, sLnb22KHz, sDisEqc);
                    break;
                case 2:
                    int cConstellation = pane.getCConstellation();
                    String cCableFrequency = pane.getCCableFrequency();
                    String cCableSymbolRate = pane.getCCableSymbolRate();
                    result = producer.sinkTuner_CInputInfo(cConstellation, cCableFrequency, cCableSymbolRate);
                    break;
                case 3:
                    String tFrequency = pane.getTFrequency();
                    int tBandWidth = pane.getTBandWidth();
                    result = producer.sinkTuner_TInputInfo(tFrequency, tBandWidth);
                    break;
                case 4:
                    result = sendDS3Info(producer);
                    break;
                case 5:
                    result = sendTunerS24BaiYiInfo(producer);
                    break;
                // This value routes to sendTunerS24SamsungInfo, which sends fewer S2 fields than
                // case 5.
                case 65541:
                    result = sendTunerS24SamsungInfo(producer);
                    break;
                default:
                    break;
            }

            // Type 1 always shows the outcome. Type 2 shows only non-success outcomes. Other types
            // show nothing but still return the status.
            if (type == 2 && result.equals("success")) {

            } else if (type == 2 && !result.equals("success")) {
                setResult(result);
            } else if (type == 1) {
                setResult(result);
            }
        }
        return result;
    }

    /**
     * The producer refresh runs before displayValues, so the pane is redrawn from the bean only
     * after the reload request for its input type has been made.
     */
    public void refreshInputInfo() {
        P4001InputInfoBean bean = pane.getInputInfoBean();
        if (bean != null) {
            P4001ContentBeanProducer producer = bean.getProducer();
            int inputType = bean.getInputType();
            producer.refreshInputInfo(inputType);
            pane.displayValues(bean);
        }
    }

    /**
     * Compares the mode the pane currently shows with the mode now selected, and rebuilds only on
     * a real change. For example, current 0 and selected 1 leads to demodulatorModeChange(1),
     * while 1 and 1 does nothing.
     */
    public void demodulatorModeChange() {
        int curMode = pane.getCurS2DemodulatorMode();
        int demodulatorMode = pane.getS2DemodulatorMode();

        if (curMode != demodulatorMode)
            pane.demodulatorModeChange(demodulatorMode);
    }

    /**
     * Sends the full S2 field set, which includes the demodulator mode, operation mode, pilot and
     * roll-off factor as well as the LNB and frequency values.
     */
    private String sendTunerS24BaiYiInfo(P4001ContentBeanProducer producerIF) {
        String lnbFrequency = pane.getS2LnbFrequency();
        String satFrequency = pane.getS2SatFrequency();
        String symbolRate = pane.getS2SymbolRate();
        int lnbVoltage = pane.getS2LnbVoltage();
        int lnb22KHz = pane.getS2Lnb22KHz();
        int disEqc = pane.getS2DisEqc();
        int demodulatorMode = pane.getS2DemodulatorMode();
        int operationMode = pane.getS2OperationMode();
        int pilot = pane.getS2Pilot();
        int rollOffFactor = pane.getS2RollOffFactor();
        String result = producerIF.sinkTuner_S24BaiYiInputInfo(lnbFrequency, satFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc, demodulatorMode, operationMode, pilot, rollOffFactor);
        return result;
    }

    /**
     * Reads the same S2 LNB, frequency, symbol-rate, voltage, 22 kHz and DiSEqC fields as the
     * helper above, but leaves out the four demodulation settings.
     */
    private String sendTunerS24SamsungInfo(P4001ContentBeanProducer producerIF) {
        String lnbFrequency = pane.getS2LnbFrequency();
        String satFrequency = pane.getS2SatFrequency();
        String symbolRate = pane.getS2SymbolRate();
        int lnbVoltage = pane.getS2LnbVoltage();
        int lnb22KHz = pane.getS2Lnb22KHz();
        int disEqc = pane.getS2DisEqc();
        String result = producerIF.sinkTuner_S24SamsungInputInfo(lnbFrequency, satFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc);
        return result;
    }


    /**
     * Sends only the pane's DS3 input type; the bean's own input type is not used here.
     */
    private String sendDS3Info(P4001ContentBeanProducer producer) {

        int inputType = pane.getDs3InputType();
        String result = producer.sinkDS3InputInfo(inputType);

        return result;
    }

    /**
     * Maps status strings to localized warnings titled with the input-info label, and shows a
     * plain message for "success". Strings with no matching branch, such as the empty default from
     * applyInputInfo, show no dialog.
     */
    private void setResult(String result) {
        if ("success".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
        } else if ("nullError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Input Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("Number Format Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Input Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("frequencyMarginError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Input Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("symbolRateError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("SymbolRate Error"), languageSet.getLanProperty("Input Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("cableFrequencyError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Cable Frequency Error"), languageSet.getLanProperty("Input Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("cableSymbolRateError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Cable SymbolRate Error"), languageSet.getLanProperty("Input Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("terFrequencyError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Ter Frequency Error"), languageSet.getLanProperty("Input Info"), JOptionPane.WARNING_MESSAGE);
        }
    }
}
