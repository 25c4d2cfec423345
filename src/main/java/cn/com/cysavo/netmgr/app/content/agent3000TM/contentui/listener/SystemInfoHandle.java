/*
 * Connects the system-info pane's actions to the content producer of the pane's system bean.
 * applyAction sends the unit name and network addresses in one producer call, refreshAction
 * rereads them, and factorySetting asks for confirmation before a reset. The message text comes
 * from the inherited languageSet.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose {
	private TM3000SystemInfoPane pane = null;
	
	public SystemInfoHandle(TM3000SystemInfoPane pane){
		this.pane = pane;
	}
	/**
	 * 传入提交命令。
	 * @param code 为0时显示提交结果
	 */
	@Override
	public String applyAction(int code) {
		// Never reassigned, so applyAction always returns an empty string; the producer's code
		// reaches the user only through setResult.
		String s = "";
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		int result;
		TM3000SystemInfoBean bean = pane.getSystemInfoBean();
		// With no bean nothing is sent and no dialog appears, whatever the code.
		if(bean != null){
			AgentTMContentBeanProducer producer = bean.getProducer();
			result = producer.sinkSystemInfos(unitName, deviceIp, subnetMask, gateway, trapIp);
			if(code == 0){
				// The int result is turned into text to fit the inherited String signature, then
				// parsed back in setResult.
				setResult(result+"");
			}
		}
		
		return s;
	}	
	/**
	 * 传入刷新命令
	 */
	@Override
	public void refreshAction() {
		TM3000SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			AgentTMContentBeanProducer producer = bean.getProducer();
			producer.refreshSystemInfo();
		}
	}
	/**
	 * 设置错误信息
	 * @param s
	 */
	@Override
	protected void setResult(String s) {
		// 0 reports success, 1 an empty field and 3 a dead device; other codes show nothing.
		int result = Integer.parseInt(s);
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (3 == result ) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
	}
	
	@Override
	public void factorySetting() {
		int n = initFactorySettingDialog();
		TM3000SystemInfoBean bean = pane.getSystemInfoBean();
		// Only a Yes answer in the confirmation dialog triggers the producer's factory reset; any
		// other answer does nothing.
		if(n == JOptionPane.YES_OPTION){
			AgentTMContentBeanProducer producer = bean.getProducer();
			producer.factorySetting();
		}	
	}
}
