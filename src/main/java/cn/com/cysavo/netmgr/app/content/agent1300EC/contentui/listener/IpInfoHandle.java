/*
 * Handles the encoder's IP output settings. applyAction reads TTL, protocol, stream address, mask,
 * gateway, packets per UDP, TOS and gateway MAC from the pane and sends them through the bean's
 * producer. refreshAction asks the producer to reload them for the bean's external board type, and
 * setMulticastAction opens a multicast dialog filled from the bean. Status codes go to setResult,
 * which shows a localized dialog for the few codes it knows.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

/**
 * 网络信息设置模块监听处理器
 * 
 */
public class IpInfoHandle {
	private EC1300IpInfoPane pane = null; // 网络信息设置模块布局面板

	private PropertySet languageSet = null; // 中英文参数配置信息加载器

	/**
	 * 构造函数
	 * 
	 * @param pane
	 *            网络信息设置模块布局面板
	 */
	public IpInfoHandle(EC1300IpInfoPane pane) {
		this.pane = pane;

		languageSet = PropertySet.getInstance();
	}

	/**
	 * 应用动作事件
	 * 
	 * @param type
	 *            控制标识信息 0 表示群发设置, 1 表示单独（网络信息设置模块）发送
	 * @return 发送结果
	 */
	public int applyAction(int type) {
		// -1 is returned when the pane has no bean; setResult ignores that code.
		int result = -1;

		EC1300IpInfoBean bean = pane.getIpInfoBean(); // 获得对象
		if (bean != null) {
			// 获得对象发送器
			EC1300ContentBeanProducer producer = bean.getProducer();

			// 获取参数
			String timeToLive = pane.getOutTtl();
			int protocol = pane.getOutProtocol();
			String streamIp1 = pane.getOutStreamIp1();
			int tsPktsPerUdp = pane.getOutTppu();
			String streamSubnetMask1 = pane.getOutStreamNetmask1();
			String streamGateway1 = pane.getOutStreamGateway1();
			int typeOfService = pane.getOutTos();
			String gatewayMac1 = pane.getOutGatewayMac1();

			// 发送网络信息
			result = producer.sendIpOutInfo4Single(protocol, streamIp1, tsPktsPerUdp, streamSubnetMask1, timeToLive,
					streamGateway1, typeOfService, gatewayMac1);
			// Only a single send (type 1) reports its result; a group send (type 0) leaves the
			// code to the caller.
			if (type == 1) {
				this.setResult(result);
			}
		}

		return result;
	}

	/**
	 * 组播设置动作事件
	 * 
	 */
	public void setMulticastAction() {
		EC1300IpInfoBean bean = this.pane.getIpInfoBean(); // 获得对象

		@SuppressWarnings("unchecked")
		Vector<IpOutInfo> ipOutInfos = bean.getIpOutInfos();
		// Picks the output entry that the pane matches with key 1001 from the bean's list; its
		// program list and IPTV data fill the dialog.
		IpOutInfo ipOutInfo = this.pane.getIpOutInfoBy(ipOutInfos, 1001);

		String source = "Encoder";
		String[] items = { "Off", "All Pass", "Filter" };

		// From here on, the local pane is the multicast dialog and shadows the field, so the
		// following calls configure the dialog, not the settings pane.
		MulticastInfoPane pane = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, bean.getDeviceType(), source, items); // 获得对象
		// Handler, program list and IPTV info are set before setVisible so the dialog opens with
		// them already in place.
		pane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
		pane.setIptvInProgramInfos(ipOutInfo.getOutIpInProgramInfos());
		pane.setIpOutIptvInfo(ipOutInfo.getIptvInfo());
		pane.setVisible();
	}

	/**
	 * 刷新动作事件
	 * 
	 */
	public void refreshAction() {
		EC1300IpInfoBean bean = pane.getIpInfoBean(); // 获得对象
		if (bean != null) {
			// 获得外接单板类型信息
			int externalBoardType = bean.getExternalBoardType();

			// 获得对象发送器
			EC1300ContentBeanProducer producer = bean.getProducer();

			// 发送网络刷新信息
			int result = producer.refreshIpInfo(externalBoardType);
			// A zero result is not shown, so only failed refreshes raise a warning.
			if (result != 0) {
				this.setResult(result);
			}
		}
	}

	/**
	 * 根据返回的信息状态进行动作处理
	 * 
	 * @param result
	 *            信息状态标识
	 */
	private void setResult(int result) {
		// Only 0, 1, 3 and 41 are handled; any other code, including -1, shows nothing.
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));

		} else if (3 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"), 2);

		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), 2);

		} else if (41 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("IP Output Time To Live Error"), languageSet.getLanProperty("Warning"),
					2);

		}
	}
}
