/*
 * Pushes the RF output settings from each sub-pane of a DPM2008 RF output pane to the device
 * producer, and reports the outcome in a dialog. The refresh action asks the producer to reload
 * them instead. applyAction walks the sub-panes in index order and sends channel, frequency,
 * attenuation, audio mode and VA attenuation for each one. It stops at the first nonzero result,
 * and setResult turns that code into a message. Both actions do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008RfOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008RfOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.RFOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * Handles apply and refresh actions of the DPM2008 RF output info pane.
 */
public class RfOutputInfoHandle {

    private DPM2008RfOutInfoPane pane = null;

    private PropertySet languageSet = null;

    public RfOutputInfoHandle(DPM2008RfOutInfoPane pane) {
        super();
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    /**
     * Returns -1 when the pane has no bean or no sub-pane was sent. Otherwise it returns the
     * result of the last send, which is 0 only if every send succeeded. With type 1 no dialog is
     * shown; any other type reports through setResult.
     */
    public int applyAction(int type) {
        DPM2008RfOutputInfoBean infoBean = pane.getRfOutputInfoBean();
        int result = -1;
        int channel;
        String freqency;
        String attenuation;
        int audioMode;
        int vaAttenuation;
        if (infoBean != null) {
            DPM2008ContentBeanProducer producer = infoBean.getProducer();
            int count = pane.getRFOutputInfoCount();
            for (int i = 0; i < count; i++) {
                RFOutputInfoPane rfOutputInfoPane = pane.getRFOutputInfoPaneBy(i);
                if (rfOutputInfoPane != null) {
                    channel = rfOutputInfoPane.getChannel();
                    // A sub-pane whose channel is -1 is skipped without a send.
                    if (channel != -1) {
                        freqency = rfOutputInfoPane.getRFFreqency();
                        attenuation = rfOutputInfoPane.getRFAttenuation();
                        audioMode = rfOutputInfoPane.getRFAudioMode();
                        vaAttenuation = rfOutputInfoPane.getRFVAAttenuation();
                        result = producer.sinkRFOutputInfo(channel, freqency, attenuation, audioMode, vaAttenuation);
                        // Stops at the first failure, so later sub-panes are not sent. For
                        // example, with four sub-panes where sub-pane 1 returns 41, sub-panes 2
                        // and 3 are never sent and 41 is returned.
                        if (result != 0) {
                            break;
                        }
                    }
                }
            }
            if (type != 1) {
                setResult(result);
            }
            return result;
        }
        return result;
    }

    /**
     * Only asks the producer to reload; the pane's fields are not read here.
     */
    public void refreshAction() {
        DPM2008RfOutputInfoBean infoBean = pane.getRfOutputInfoBean();
        if (infoBean != null) {
            DPM2008ContentBeanProducer producer = infoBean.getProducer();
            producer.refreshRfOutputInfo();
        }
    }

    /**
     * Maps a producer code to a dialog: 0 success, 3 offline, 1 null error, 2 number format, 41
     * frequency, 42 attenuation. For -1 and any other code no dialog is shown.
     */
    private void setResult(int result) {
        if (result != -1) {
            if (result == 0)
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                        .getLanProperty("Submit Successfully"));
            else if (3 == result)
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "device offline", languageSet
                        .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            else if (1 == result)
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
                        languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            else if (2 == result)
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                        .getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
            else if (41 == result)
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                        .getLanProperty("RF Frequency Error 4 DPM2008"), languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
            else if (42 == result)
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                        .getLanProperty("RF Attenuation Error 4 DPM2008"), languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
        }
    }

}
