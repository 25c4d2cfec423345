/*
 * Carries out the system-info pane's apply, refresh, factory-reset and reboot actions by handing
 * them to the producer that the pane's system info bean returns. Every action does nothing when
 * the pane has no bean. Factory reset and reboot first show the parent class's confirmation dialog
 * and go ahead only when it returns 0. Apply sends the pane's five text values to the producer and
 * keeps the returned string through setResult. Reboot then shows a progress dialog on the main
 * frame.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * The Class EC5000 SystemInfoHandle.
 */
public class SystemInfoHandle extends SystemInfoDispose {

	/** The pane. */
	private EC5000SystemInfoPane pane = null;

	/**
	 * Instantiates a new ec5000 system info handle.
	 * 
	 * @param pane
	 *            the pane
	 */
	public SystemInfoHandle(EC5000SystemInfoPane pane) {
		this.pane = pane;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose#applyAction()
	 */
	public void applyAction() {
		// All five values are read from the pane before the bean check, so they are read even when
		// the bean is missing and nothing is sent.
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();

		EC5000SystemInfoBean bean = pane.getSystemInfoBean();

		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducerIF();
			String result = producer.sinkSystemInfo(unitName, deviceIp,
					subnetMask, gateway, trapIp);
			// The producer's reply string goes to the parent class, which owns how the result is
			// reported.
			super.setResult(result);
		}
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose#refreshAction()
	 */
	@Override
	public void refreshAction() {
		EC5000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducerIF();
			producer.refreshSystemInfo();
		}
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose#factorySetting()
	 */
	@Override
	public void factorySetting() {
		EC5000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			int choice = super.initFactorySettingDialog();
			// Only a dialog return of 0 proceeds; any other return leaves the device untouched.
			if (choice == 0) {
				EC5000ContentBeanProducer producer = bean.getProducerIF();
				producer.factorySetting();
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose#rebootAction()
	 */
	@Override
	public void rebootAction() {
		EC5000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			int choice = super.initRebootDialog();
			if (choice == 0) {
				EC5000ContentBeanProducer producer = bean.getProducerIF();
				producer.remoteReboot();
				// The progress dialog opens only after the reboot request has been sent.
				showProgressBar();
			}
		}
	}
	
	// shows a progress dialog while the device reboots
	private void showProgressBar(){
		ProgressUI progressUi=new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}

}
