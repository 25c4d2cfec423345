/*
 * Implements the system panel's actions on top of SystemInfoDispose. From that class it uses the
 * confirmation dialogs and setResult. Each action reads the panel's system bean, calls its
 * producer and passes the returned keyword to setResult. A reboot that returns "complete" also
 * opens a progress window over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.TM1301SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {
	private TM1301SystemInfoPane pane = null;
	public SystemInfoHandle(TM1301SystemInfoPane pane){
		this.pane = pane ;
	}
	/**
	 * Returns the producer's keyword so the caller can act on it too; when the bean is null it
	 * returns the empty string and shows nothing.
	 */
	@Override
	public String applyAction(int type) {
		String result = "";
		TM1301SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null ){
			// The five network fields are read as text and passed positionally, so their order
			// must match sinkSystemInfo's parameters.
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();
			TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
			result = producerIF.sinkSystemInfo(unitName,deviceIp,subnetMask,gateway,trapIp) ;
			setResult(result);
		}
		return result;
	}

	@Override
	public void factorySetting() {
		// The confirmation dialog's return decides what happens: only 0 goes on to reset the
		// device, and any other value cancels silently.
		int i =initFactorySettingDialog();
		if(i == 0){
			TM1301SystemInfoBean bean = pane.getSystemInfoBean();
			if(bean != null)
			{
				TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
				String result = producerIF.factorySettings() ;
				setResult(result);
			}

		}
	}

	@Override
	public void rebootAction() {
		// As with factory settings, the reboot is sent only when the confirmation returns 0.
		int i = initRebootDialog() ;
		if(i == 0){
			TM1301SystemInfoBean bean = pane.getSystemInfoBean();
			if(bean != null )
			{
				TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
				String result = producerIF.remoteReboots();
				setResult(result);
				// The progress window appears only after setResult has handled the keyword, and
				// only for the exact value "complete".
				if(result.equals("complete")){

					showProgressBar() ;

				}


			}
		}
	}
	private void showProgressBar() {
		// The progress window is owned by the main frame; making it visible is its only setup
		// here.
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
	@Override
	public void refreshAction() {
		// Refresh sends no panel values and only reports the producer's keyword through setResult.
		TM1301SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.refreshSystemInfos();
			setResult(result);
		}
	}
}
