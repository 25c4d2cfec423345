/*
 * Handles the system settings pane: it restarts the unit after confirmation, submits the unit
 * name, IP, subnet mask, gateway and trap IP, and refreshes the values. Each action goes through
 * the producer of the pane's system info bean and is skipped when the pane has none. Submit
 * results become dialogs, and a restart request is followed by a progress window.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * 4000P的系统设置信息类，包括更改设备名称，修改设备IP，更新网关等
 */
public class SystemInfoHandle implements SystemInfoHandleIF
{
	private P4000SystemInfoPane pane = null;
	private PropertySet languageSet = null;

	public SystemInfoHandle(P4000SystemInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void rebootUnit()
	{
		int choose = JOptionPane.showConfirmDialog(
				AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Are you sure to restart the unit"),
				languageSet.getLanProperty("Message"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// JOptionPane.OK_OPTION and YES_OPTION are both 0, so pressing Yes passes. No, or closing
		// the dialog, skips the restart.
		if (choose == JOptionPane.OK_OPTION) {
			P4000SystemInfoBean bean = pane.getSystemInfoBean();
			if (bean != null) {
				P4000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.rebootUnit();
				
				// The progress window appears only after the restart request has been issued, and
				// never when no bean exists.
				showProgressBar();
			}
		}
	}

	@Override
	public void applySystemInfos()
	{
		// These values are read even when there is no bean, in which case they are discarded.
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		
		P4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			P4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			
			// The arguments are passed as name, gateway, IP, mask, trap IP, which is not the order
			// they were read. They must match sinkSystemInfo's parameter order.
			String result = producerIF.sinkSystemInfo(unitName, gateway, deviceIp,
					subnetMask, trapIp);
			
			setResult(result);
		}
	}

	@Override
	public void refreshSystemInfos()
	{
		P4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			P4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Only the producer is refreshed; this method does not redraw the pane.
			producerIF.refreshSystemInfo();
		}
	}
	
	/**
	 * Only "success" and "nullError" produce a dialog. Any other result, including null, is
	 * ignored silently.
	 */
	private void setResult(String result){
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));					
		}
		else if("nullError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,				
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}	
	}
	
	/**
	 * A new progress window is created for each restart and owned by the main frame.
	 */
	private void showProgressBar(){
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}

}
