/*
 * Handles the OK and close buttons of an IpOutDvbInfoPane. okAction reads the multicast IP, UDP
 * port and target MAC and hands them, with the pane's IpOutDvbInfo, to the pane's multicast
 * handler. It closes the dialog on success and otherwise keeps it open with a warning.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutDvbHandleIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.JOptionPane;

/**
 * Ip输出Dvb处理类
 *
 */
public class IpOutDvbHandle implements IpOutDvbHandleIF {
	
	private IpOutDvbInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public IpOutDvbHandle(IpOutDvbInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void okAction() {
		
		String multicastIp = pane.getMulticastIp();
		String multicastUdpPort = pane.getMulticastUdpPort();
		String targetMac = pane.getTargetMac();
		
		IpOutDvbInfo ipOutDvbInfo = pane.getIpOutDvbInfo();
		
		IpOutMulticastHandleIF multicastHandleIF = pane.getMulticastHandleIF();
		// Validation and writing into ipOutDvbInfo are left to the handler; this method only reads
		// the pane and routes the result.
		String result = multicastHandleIF.okDvbInfo(ipOutDvbInfo, multicastIp, multicastUdpPort, targetMac);
		
		setResult(result);
		
	}

	public void closeAction() {
		pane.dispose();
	}

	/**
	 * Warnings use the pane as parent, so they appear over the dialog. Unmatched results, null
	 * included, leave the dialog open with no message.
	 */
	private void setResult(String result) {
		if("success".equals(result)) {
			pane.dispose();
		}else if("nullError".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("Udp Port Error".equals(result)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Multicast UDP Port Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
