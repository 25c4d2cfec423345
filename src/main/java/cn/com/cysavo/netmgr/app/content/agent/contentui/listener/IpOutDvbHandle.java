/*
 * Handles the OK and close buttons of the DVB IP-output dialog. okAction reads the multicast IP,
 * UDP port and target MAC strings from the pane and passes them to the pane's dispose interface.
 * It then turns the returned code into either closing the dialog or showing a warning.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.JOptionPane;

public class IpOutDvbHandle {
	
	private IpOutDvbInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	public IpOutDvbHandle(IpOutDvbInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void okAction(){
		//组播IP地址
		String multicastIp = pane.getMulticastIp();
		//组播 UDP 端口
		String multicastUdpPort = pane.getMulticastUdpPort();
		//目的MAC 地址
		String targetMac = pane.getTargetMac();
		
		IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF = pane.getIpOutUni_MultiDisposeIF();
		// The values are passed as raw strings, so validation is left to okDvbInfo and reported
		// through its return code.
		int result = ipOutUni_MultiDisposeIF.okDvbInfo(multicastIp, multicastUdpPort, targetMac);
		setResult(result);
		
	}
	
	public void closeAction(){
		pane.dispose();
	}

	/**
	 * Code 0 closes the dialog. Codes 1, 2 and 11 show localised warnings for empty input, number
	 * format and UDP port. Any other code leaves the dialog open with no message.
	 */
	private void setResult(int result) {
		// 确定后窗体消失
		if(result == 0){
			pane.dispose();
		} else if(1 == result){
			// 输入为空
			MyOptionPane.showMessageDialog( pane, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if( 2 == result){
			// 数字格式错误
			MyOptionPane.showMessageDialog( pane, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if( 11 == result){
			// UDP  Port
			MyOptionPane.showMessageDialog( pane, languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		
	}
	
}
