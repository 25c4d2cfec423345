/*
 * Carries out the TM1300 system pane's apply, refresh, factory reset, reboot and MAC edit actions
 * through the producer of the pane's system info bean. Apply sends the five network fields read
 * from the pane, and refresh asks for the device's values; both pass the producer's response
 * string to the inherited setResult. Factory reset, reboot and MAC edit each first show a
 * confirmation or password dialog from SystemInfoDispose and only go on when it returns YES.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300SystemInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose {

    private TM1300SystemInfoPane pane = null;

    public SystemInfoHandle(TM1300SystemInfoPane pane) {
        this.pane = pane;
    }

    @Override
    public void applyAction() {
        TM1300SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            String unitName = pane.getUnitName();
            String deviceIp = pane.getDeviceIp();
            String subnetMask = pane.getSubnetMask();
            String gateway = pane.getGateway();
            String trapIp = pane.getTrapIp();
            TM1300ContentBeanProducer producer = bean.getProducer();
            // The pane fields are sent as read; any checking of them is up to sinkSystemInfo.
            String response = producer.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
            setResult(response);
        }
    }

    @Override
    public void factorySetting() {
        int dialogResult = initFactorySettingDialog();
        // Any answer other than YES leaves the device untouched.
        if (dialogResult == JOptionPane.YES_OPTION) {
            TM1300SystemInfoBean bean = pane.getSystemInfoBean();
            if (bean != null) {
                TM1300ContentBeanProducer producer = bean.getProducer();
                // No result is shown for a factory reset.
                producer.factorySetting();
            }
        }

    }

    @Override
    public void refreshAction() {
        TM1300SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            TM1300ContentBeanProducer producer = bean.getProducer();
            String response = producer.refreshSystemInfo();
            setResult(response);
        }
    }

    @Override
    public void rebootAction() {
        int dialogResult = initRebootDialog();
        if (dialogResult == JOptionPane.YES_OPTION) {
            TM1300SystemInfoBean bean = pane.getSystemInfoBean();
            if (bean != null) {
                TM1300ContentBeanProducer producer = bean.getProducer();
                String response = producer.remoteReboots();
                setResult(response);
				// The progress window opens only when the reboot response is exactly complete.
				if(response.equals("complete")){
					showProgressBar();
				}
            }
        }

    }

    public String  editMac(){
		String result = "";
		//Init password dialog
		int dialogResult = initEditMacPswDialog();
		if(dialogResult == JOptionPane.YES_OPTION){
			// The password is read from the inherited password field that the dialog filled.
			char[] pass = jteditmac.getPassword();
			TM1300SystemInfoBean bean = pane.getSystemInfoBean();
            TM1300ContentBeanProducer producer = bean.getProducer();
            String editResult = producer.editMac(pass);
			if(editResult.equals("success")){
				System.err.println(" error");
				result =  "ok";
			}
		}
		// Returns ok only when the producer answered success; a refused dialog or any other answer
		// gives an empty string.
		return result;
	}


	private void showProgressBar(){
		// The progress window is owned by the application's main frame.
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
}
