/*
 * Handles the DVB multicast output dialog. okAction reads the multicast IP, UDP port and target
 * MAC from the pane and hands them to the multicast handler held by the pane, which checks and
 * stores them. On "success" the dialog closes. Known error strings show warnings parented on the
 * dialog itself, and the dialog stays open so the user can correct the input.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutDvbHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.JOptionPane;

public class IpOutDvbHandle implements IpOutDvbHandleIF {
    private IpOutDvbInfoPane pane = null;
    private PropertySet languageSet = null;

    public IpOutDvbHandle(IpOutDvbInfoPane pane){
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    /**
     * The pane supplies the multicast handler, so the dialog and the code that stores the values
     * share one handler instance.
     */
    public void okAction(){
        String multicastIp = pane.getMulticastIp();
        String multicastUdpPort = pane.getMulticastUdpPort();
        String targetMac = pane.getTargetMac();
        IpOutMulticastHandleIF multicastHandleIF = pane.getMulticastHandleIF();
        String result = multicastHandleIF.okDvbInfo(multicastIp, multicastUdpPort, targetMac);
        setResult(result);
    }

    public void closeAction(){
        pane.dispose();
    }

    /**
     * Success closes the dialog instead of showing a message. The three known errors show warnings
     * and leave the dialog open. Any other string does nothing.
     */
    private void setResult(String result) {
        if ("success".equals(result)) {
            pane.dispose();
        }else if ("nullError".equals(result)){
            JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }else if ("Number Format Error".equals(result)){
            JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }else if ("Udp Port Error".equals(result)){
            JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }
    }
}
