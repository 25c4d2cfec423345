/*
 * Reacts to the multicast pane's channel list: a selected IPTV channel entry is handed to the pane
 * and its buttons switched to the add state, while OK disposes the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces.MulticastOutInfoHandleIF;

import javax.swing.JList;

/**
 * 多/单播数据出节目选择后处理类
 */
public class MulticastOutInfoHandle implements MulticastOutInfoHandleIF {
	//  出节目PID配置Panel
	private MulticastInfoPane pane = null;
	
	public MulticastOutInfoHandle(MulticastInfoPane pane){
		this.pane = pane;
	}

	/**
	 * 出节目列表选择事件处理方法
	 */
	public void channelListValueChanged() {
		// 获取可新增IPTV通道列表
		JList chnList = pane.getChannelList();
		// 选择对象
		Object o = chnList.getSelectedValue();
		// An empty selection, or an entry that is not an IptvChannelInfo, leaves the pane
		// untouched.
		if(o == null){
			return;
		}
		
		// 选择是IP通道的相关IPTV配置信息
		if(o instanceof IptvChannelInfo){
			// 选择通道的IPTV通道配置信息
			IptvChannelInfo iptvChnInfo = (IptvChannelInfo) chnList.getSelectedValue();
			// 设置选择IPTV通道信息到Panel
			pane.setSelectedChnInfo(iptvChnInfo);
			// 设置Panel增新加状态
			pane.changeButtonState(true);
		}
	}

	/**
	 * 确认事件方法
	 */
	public void okAction() {
		// 销毁界面
		pane.dispose();
	}
}
