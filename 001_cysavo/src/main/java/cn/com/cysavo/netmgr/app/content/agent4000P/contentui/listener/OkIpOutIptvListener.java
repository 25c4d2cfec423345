/*
 * Sends the IPTV output channel count from the pane to its OkIpOutMulticastInfo when the confirm
 * button is pressed. It shows a success message and closes the dialog only when the call returns
 * the string "success".
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.OkIpOutMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** 配置IPTV输出通道窗口事件监听器
* 类说明：点击窗体确定按钮，将设定的参数提交给后台处理
*/
public class OkIpOutIptvListener implements ActionListener {

	private P4000IpIptvInfoPane pane = null;
	private PropertySet languageSet=null;
	
	public OkIpOutIptvListener(P4000IpIptvInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		int cMaxChannel = pane.getCMaxChannel();
		OkIpOutMulticastInfo okIptvInfoIF = pane.getOkMulticastInfoIF();
		// Calling equals on the literal keeps a null status from throwing; any other result leaves
		// the dialog open with no message.
		String status = okIptvInfoIF.okIptvInfo(cMaxChannel);
		if("success".equals(status)){
			JOptionPane.showMessageDialog(this.pane,this.languageSet.getLanProperty("Submit Successfully"));
			pane.dispose();
		}
	}
}
