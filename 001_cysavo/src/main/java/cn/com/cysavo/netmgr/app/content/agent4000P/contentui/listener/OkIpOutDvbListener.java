/*
 * Handles the confirm click of the DVB IP-output dialog by reading the multicast IP and UDP port
 * from the pane and passing them to the pane's OkIpOutMulticastInfo. The returned status code is
 * turned into a localized message box. Only status 0 closes the dialog, while 1, 2 and 11 show
 * warnings and leave it open for correction.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.OkIpOutMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpDvbInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** 【4000P】IP网络输出参数DVB设置
* 类说明：点击配置窗体确定按钮，即将新的已设定的信息提交给后台进行数据处理
*        ，并将反馈结果展示给用户。
*/
public class OkIpOutDvbListener implements ActionListener {
	
	/**
	 * Supplies both the entered values and the submit interface, and is the parent of every
	 * message box.
	 */
	private P4000IpDvbInfoPane pane = null;
	private PropertySet languageSet=null;
	
	public OkIpOutDvbListener(P4000IpDvbInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String multicastIp = pane.getMulticastIp();
		int multicastUdpPort = pane.getMulticastUdpPort();
		OkIpOutMulticastInfo okOutDvbInfoIF = pane.getOkOutDvbInfoIF();
		// Any status other than 0, 1, 2 or 11 falls through every branch, so no message is shown
		// and the dialog stays open.
		int status = okOutDvbInfoIF.okDvbInfo(multicastIp,multicastUdpPort);
		if(0 == status){
			JOptionPane.showMessageDialog(this.pane,this.languageSet.getLanProperty("Submit Successfully"));
			// showMessageDialog is modal, so the dialog is disposed only after the user dismisses
			// the success message.
			this.pane.dispose();
		}else if(1 == status){
			JOptionPane.showMessageDialog(this.pane, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if(2 == status){
			JOptionPane.showMessageDialog(this.pane, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		else if(11 == status){
			JOptionPane.showMessageDialog(this.pane, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
