/*
 * Sends IP settings from the IP info pane to the device model and shows the outcome, for either an
 * IP output or an IP input board. applyAction reads the board type from the loaded bean, collects
 * that board's fields from the pane, passes them to the bean's producer and lets setResult map the
 * returned code to a localized dialog. refreshAction asks the producer to reload IP info for the
 * same board type. Nothing is sent or refreshed while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.IpMoreInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class IpMoreInfoHandle implements IpMoreInfoHandleIF
{
    private EC5000IpInfoPane pane = null;
    private PropertySet languageSet = null;

    public IpMoreInfoHandle(EC5000IpInfoPane pane)
    {
        this.pane = pane;
        this.languageSet = PropertySet.getInstance();
    }

    @Override
    public void applyAction()
    {
        // Stays -1 when no bean is loaded or the board type is neither 1 nor 2, and setResult
        // shows no dialog for -1.
        int result = -1;
        EC5000IpInfoBean bean = pane.getIpInfoBean();
        if (null != bean)
        {
            EC5000ContentBeanProducer producer = bean.getProducer();
            int externalBoardType = bean.getExternalBoardType();
            // 1: IP output board, 2: IP input board
            if (1 == externalBoardType)
            {
                result = sendIpOutInfo(producer);
            }
            else if (2 == externalBoardType)
            {
                result = sendIpInInfo(producer);
            }
        }

        setResult(result);
    }

    private int sendIpOutInfo(EC5000ContentBeanProducer producer)
    {
        // Output-board fields only: addresses, TTL and gateway MAC go as strings, protocol, TPPU
        // and TOS as ints, all as the pane returns them.
        String streamIp = pane.getOutStreamIp();
        String streamNetMask = pane.getOutStreamNetmask();
        String streamGateWay = pane.getOutStreamGateway();
        int protocol = pane.getOutProtocol();
        int tppu = pane.getOutTppu();
        String ttl = pane.getOutTimeToLive();
        int tos = pane.getOutTos();
        String gatewayMac = pane.getOutGatewayMac();

        return producer.sinkIpOutInfo(streamIp, streamNetMask, streamGateWay,
                protocol, tppu, ttl, tos, gatewayMac);
    }

    private int sendIpInInfo(EC5000ContentBeanProducer producer)
    {
        // Input-board fields; the multicast port and TS bitrate stay strings, and setResult's
        // codes 33 and 34 name those two fields.
        String multicastIp = pane.getInMulticastIp();
        String multicastUp = pane.getInMulticastUp();
        String streamIp = pane.getInStreamIp();
        int protocol = pane.getInProtocol();
        String streamNetmask = pane.getInStreamNetmask();
        int outputSmoothing = pane.getInOutputSmoothing();
        String streamGateway = pane.getInStreamGateway();
        String tsBitRate = pane.getInTsBitRate();

        return producer.sinkIpInInfo(multicastIp, multicastUp, streamIp,
                protocol, streamNetmask, outputSmoothing, streamGateway,
                tsBitRate);
    }

    @Override
    public void refreshAction()
    {
        EC5000IpInfoBean bean = pane.getIpInfoBean();
        if (null != bean)
        {
            int externalBoardType = bean.getExternalBoardType();
            EC5000ContentBeanProducer producer = bean.getProducer();
            // The board type is passed along so the reload targets the same board kind that
            // applyAction would send to.
            producer.refreshIpInfo(externalBoardType);
        }
    }

    /**
     * Code 3 is the device-dead warning, 0, 1 and 2 are the success, null and number-format cases,
     * 33 to 35 name single fields, and any other code shows nothing.
     */
    private void setResult(int result)
    {
        if (0 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Submit Successfully"));
        }else if (3 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Device Dead"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (1 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (2 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Number Format Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (33 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Multicast UDP Port Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (34 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("In TS BitRate Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        else if (35 == result)
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("In Time To Live Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
    }

}
