/*
 * Connects the Ethernet/IP pane to the content-model producer. The bean's external board type
 * chooses between sending output-side fields and input-side fields. The status returned by the
 * producer is reported through localized dialogs. Changing the output source asks the producer for
 * that source's program infos and records the new source in the pane, so a repeated event for the
 * same source is skipped. Refresh passes the board type so the producer reloads the matching side.
 * Every action that reads the bean does nothing when the pane has none.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class IpMoreInfoHandle implements IpMoreInfoHandleIF {
    private P4001IpInfoPane pane = null;
    private PropertySet languageSet = null;

    public IpMoreInfoHandle(P4001IpInfoPane pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    /**
     * setCurOutSource runs only after the producer fetch. Until a different source is chosen,
     * later events compare equal and make no new producer call.
     */
    public void ipOutSourceChange() {
        int channel = pane.getOutIpSource();
        int curOutSource = pane.getCurOutSource();
        if (channel != curOutSource) {
            P4001IpInfoBean bean = pane.getIpMoreInfoBean();
            if (bean != null) {
                P4001ContentBeanProducer producer = bean.getProducer();
                producer.getOutIpInProgramInfos(channel);
                pane.setCurOutSource(channel);
            }
        }
    }

    /**
     * Board type 1 sends output settings and 2 sends input settings; any other type leaves result
     * null.
     */
    public String applyAction(int type) {
        String result = null;
        P4001IpInfoBean bean = pane.getIpMoreInfoBean();
        if (bean != null) {
            P4001ContentBeanProducer producer = bean.getProducer();
            int externalBoardType = bean.getExternalBoardType();
            if (externalBoardType == 1) {
               result = sendIpMoreOutInfo(producer);

            } else if (externalBoardType == 2) {
                result = sendIpInInfo(producer);
            }

            // Compares with the constant first so a null result is allowed. With a board type
            // other than 1 or 2 and type 2, a null result reaches setResult, which matches no
            // branch and shows nothing.
            if (type == 2 && "success".equals(result)) {

            } else if (type == 2 && !"success".equals(result)) {
                setResult(result);
            } else if (type == 1) {
                setResult(result);
            }
        }
        return result;
    }

    /**
     * Gathers the ten output-side fields, including the IP mode, and passes them to the producer
     * in one call. Checking them is left to the producer.
     */
    private String sendIpMoreOutInfo(P4001ContentBeanProducer producer) {
        int ipSource = pane.getOutIpSource();
        String streamIp = pane.getOutStreamIp();
        int tppu = pane.getOutTppu();
        String streamNetmask = pane.getOutStreamNetmask();
        int protocol = pane.getOutProtocol();
        String streamGateway = pane.getOutStreamGateway();
        String ttl = pane.getOutTtl();
        int tos = pane.getOutTos();
        String gatewayMac = pane.getOutGatewayMac();
        int outIpMode = pane.getOutIpMode();
        String result = producer.sinkIpMoreOutInfo(ipSource, streamIp, tppu, streamNetmask, protocol, streamGateway, ttl, tos, gatewayMac, outIpMode);
        return result;
    }

    /**
     * Gathers the eight input-side multicast and stream fields and returns the producer's status
     * string unchanged.
     */
    private String sendIpInInfo(P4001ContentBeanProducer producer) {
        String multicastIp = pane.getInMulticastIp();
        String multicastUp = pane.getInMulticastUp();
        String streamIp = pane.getInStreamIp();
        int protocol = pane.getInProtocol();
        String streamNetmask = pane.getInStreamNetmask();
        int outputSmoothing = pane.getInOutputSmoothing();
        String streamGateway = pane.getInStreamGateway();
        String tsBitRate = pane.getInTsBitRate();
        String result = producer.sinkIpInInfo(multicastIp, multicastUp, streamIp, protocol, streamNetmask, outputSmoothing, streamGateway, tsBitRate);
        return result;
    }

    /**
     * Sends the board type so the refresh covers the same side that applyAction would send. Unlike
     * the other handlers, this one does not redraw the pane.
     */
    public void refreshAction() {
        P4001IpInfoBean bean = pane.getIpMoreInfoBean();
        if (bean != null) {
            int externalBoardType = bean.getExternalBoardType();
            P4001ContentBeanProducer producer = bean.getProducer();
            producer.refreshIpInfo(externalBoardType);
        }
    }

    /**
     * Unknown strings, and null, show no dialog. Each warning is titled with the Ethernet-info
     * label.
     */
    private void setResult(String result) {
        if ("success".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
        } else if ("nullError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Ethernet Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("Number Format Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Ethernet Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("In_multicast UDP Port Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Ethernet Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("In_TS Bit Rate Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In TS Bit Rate Error"), languageSet.getLanProperty("Ethernet Info"), JOptionPane.WARNING_MESSAGE);
        }
    }
}
