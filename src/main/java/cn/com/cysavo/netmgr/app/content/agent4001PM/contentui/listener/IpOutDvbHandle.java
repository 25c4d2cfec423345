/*
 * Handles the OK and close buttons of the DVB output dialog. okAction passes the multicast IP, UDP
 * port and target MAC to the pane's multicast handler. The dialog closes only when the returned
 * code is 0.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpOutDvbHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.JOptionPane;

public class IpOutDvbHandle implements IpOutDvbHandleIF{

	private IpOutDvbInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public IpOutDvbHandle(IpOutDvbInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void okAction() {
		String multicastIp = pane.getMulticastIp();
		String multicastUdpPort = pane.getMulticastUdpPort();
		String targetMac = pane.getTargetMac();
		
		IpOutUni_MultiDisposeIF multicastHandleIF = pane.getMulticastHandleIF();
		
		int result = multicastHandleIF.okDvbInfo(multicastIp, multicastUdpPort, targetMac);
		setResult(result);
	}
	
	@Override
	public void closeAction() {
		// Closes without sending anything to the handler.
		pane.dispose();
	}
	
	private void setResult(int result){
		// Codes 1, 2 and 11 show a warning parented to the pane and leave it open for correction.
		// Any other non-zero code leaves it open with no message.
		if(result == 0){
			pane.dispose();
		}else if(1 == result){
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if(2 == result){
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if(11 == result){
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
