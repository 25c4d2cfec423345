/*
 * Opens the multicast/unicast settings dialog for the current EC5000 IP info. It takes the bean's
 * dispose interface, board type, work mode, IP out program list and IPTV relation info, wires them
 * into a new MulticastInfoPane and shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import org.apache.log4j.Logger;

public class MulticastSetListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());// 日志记录器
	
	/**
	 * The bean is fetched from this pane on every click, so each dialog reflects the current
	 * selection.
	 */
	private EC5000IpInfoPane pane = null;//IP信息面板
	
	public MulticastSetListener(EC5000IpInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent arg0) {// 设置多／单点传输信息

		logger.info("multicast set");
		// 获取IP信息
		EC5000IpInfoBean bean = pane.getIpInfoBean();
		// Without a bean no dialog is created. The dispose interface receives the IP out info
		// before the dialog gets it. The port UI is cleared before the in programs are loaded, and
		// the channel limit is set last. All of this happens before setVisible, so the dialog
		// appears fully configured.
		if (bean != null) {
			// 创建IPTV配置界面
			MulticastInfoPane iptvInfoPane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame);
			// 获取UDP/RTP多/单播数据处理IF，设置配置值
			IpOutUni_MultiDisposeIF okMulticastInfoIF = bean.getIpOutUni_MultiDisposeIF();
		
			// 外扩展板类型
			int externalBoardType = bean.getExternalBoardType();
		
			// 工作模式
			int workMode = bean.getWorkMode();
		
			// 外扩展板出节目IP IPTV节目列表
			Vector<ProgramListBean> iptvInProgramInfos = bean.getIpOutInfo().getOutIpInProgramInfos();
			
			// 外扩展板IPTV与多/单播输出关系信息
			IpOutIptvInfo ipOutIptvInfo = bean.getIpOutInfo().getIptvInfo();
		
			// 设置外IP出信息到多/单播数据处理IF
			okMulticastInfoIF.setIpOutInfo(bean.getIpOutInfo());
			
			// 设置UDP/RTP多/单播数据处理IF
			iptvInfoPane.setOkMulticastInfoIF(okMulticastInfoIF);
			// 设置外IP IPTV与多/单播输出关系信息
			iptvInfoPane.setIpOutIptvInfo(ipOutIptvInfo);
			// 清空外扩展板出节目PID信息
			iptvInfoPane.clearIpOutPortInfoUi();
			// 设置外扩展板IPTV入节目信息
			iptvInfoPane.setIptvInProgramInfos(
					iptvInProgramInfos, externalBoardType, workMode);
		
			// 设置最大可设置IPTV阈值
			// 外扩展板IP组播配置信息
			int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
			// 设置外扩展板IP组播可设置IPTV阈值
			iptvInfoPane.setSMaxChannel(sMaxChannel);
		
			// 设置可视
			iptvInfoPane.setVisible();
		}
	}
}
