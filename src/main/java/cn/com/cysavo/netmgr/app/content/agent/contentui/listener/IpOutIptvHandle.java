/*
 * Drives the IPTV multicast dialog: channel changes, selection in the channel list, and the OK, EC
 * and cancel buttons. When the pane's flag is set, each OK variant first asks the port panel's
 * handle to apply its values. Only the plain OK then checks them through okIptvInfo and keeps the
 * dialog open unless that returns 0. When the flag is clear, OK simply closes the dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;

import javax.swing.JList;

public class IpOutIptvHandle {
	
	private MulticastInfoPane pane = null;
	
	public IpOutIptvHandle(MulticastInfoPane pane){
		this.pane = pane;
	}
	
	/**
	 * 用于改变频道
	 */
	public void channelItemStateChanged(){
		// 先获取当前频道最大的组播信息数目
		int currentMaxChannel = pane.getCMaxChannel();
		// A value of 0 is not written back. Either way, the existing multicast entries are cleared
		// before the new channel is used.
		if(currentMaxChannel != 0){
			// 设置更改的最大信息量
			pane.setCMaxChannel(currentMaxChannel);
		}
		// 更改频道之前将原有的对应的组播信息删除
		pane.clearIpOutPortInfoUi();
	}
	
	/**
	 * 用于改变频道信息列表
	 */
	public void channelListValueChanged(){
		// 当改变频道信息列表
		JList chnList = pane.getChannelList();
		Object o =chnList.getSelectedValue();
		if(o == null){
			return ;
		}
		
		// Only IptvChannelInfo selections update the pane and enable its buttons; other values are
		// ignored.
		if(o instanceof IptvChannelInfo){
			IptvChannelInfo iptvChnInfo = (IptvChannelInfo) chnList.getSelectedValue();
			// 设置选中的通道信息
			pane.setSelectedChnInfo(iptvChnInfo);
			pane.changeButtonState(true);
		}
		
	}
	
	/**
	 * 组播信息 确定按钮
	 */
	public void okAction(){
		
		if(pane.isFlag()){
			
			int currentMaxChannel = pane.getCMaxChannel();
			IpOutPortInfoPane ipOutPortPane = pane.getIpOutPortInfoPane();
			// 获取端口对应的组播信息处理类并调用 applyAction，将相应的值设定到IpOutPortInfoUI对应的面板当中
			ipOutPortPane.getIpOutPortHandle().applyAction();
			// 最大组播信息量中的，每一条组播信息的pid的确认
			IpOutUni_MultiDisposeIF ipOutUni_MultIDisposeIF = pane.getIpOutPortInfoPane().getIpOutUni_MultiDisposeIF();
			int result = ipOutUni_MultIDisposeIF.okIptvInfo(currentMaxChannel);
			// Any non-zero result keeps the dialog open.
			if(result == 0){
				pane.dispose();
			}
		} else {
			pane.dispose();
		}
	}
	
	/**
	 * 组播信息 确定按钮
	 */
	public void okActionEC(){
		
		if(pane.isFlag()){
			
			IpOutPortInfoPane ipOutPortPane = pane.getIpOutPortInfoPane();
			// 获取端口对应的组播信息处理类并调用 applyActionEC，将相应的值设定到IpOutPortInfoUI对应的面板当中
			ipOutPortPane.getIpOutPortHandle().applyActionEC();
			
			// Unlike okAction, this closes the dialog without any result check after applying.
			pane.dispose();
		} else {
			pane.dispose();
		}
	}
	
	/**
	 * 组播信息确定按钮 提取值
	 */
	public void collectActionEC(){
		
		// This applies the values without closing the dialog. When the flag is clear, it does
		// nothing.
		if(pane.isFlag()){
			IpOutPortInfoPane ipOutPortPane = pane.getIpOutPortInfoPane();
			// 获取端口对应的组播信息处理类并调用 applyActionEC，将相应的值设定到IpOutPortInfoUI对应的面板当中
			ipOutPortPane.getIpOutPortHandle().applyActionEC();
		}
	}
	
	/**
	 * 组播信息取消按钮
	 */
	public void cancelAction(){
		
		pane.dispose(); 
	}
}
