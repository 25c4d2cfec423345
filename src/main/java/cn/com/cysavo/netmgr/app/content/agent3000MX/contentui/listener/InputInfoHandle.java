/*
 * Sends or refreshes the MX1400 input setting through the producer of the pane's bean. The apply
 * step also reads the pane's input channel setting. When the pane has no bean, neither call
 * contacts the producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX1400InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX1400InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class InputInfoHandle {
	
	private MX1400InputInfoPane pane;
	/**
	 * Supplies the localized texts for the result dialogs.
	 */
	private PropertySet languageSet;

	public InputInfoHandle(MX1400InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public int applyAction(int type) {
		// Returned unchanged when the pane has no bean and nothing is sent.
		int result = -1;
		MX1400InputInfoBean bean = pane.getInputInfoBean();
		
		if (bean != null) {
			int inputChannelSetting = pane.getInputChannelSetting();
			MX3000ContentBeanProducer producer = bean.getProducer();
			result = producer.sendInputInfo(type, inputChannelSetting);
			
			// only a user-triggered submit shows the result dialog
			if (type == 1) {
				setResult(result);
			} 
		}
		
		return result;
	}
	
	public void refreshAction() {
		MX1400InputInfoBean bean = pane.getInputInfoBean();
		
		if (bean != null) {
			MX3000ContentBeanProducer producer = bean.getProducer();
			producer.refreshInputInfo();
		}
	}
	
	private void setResult(int result) {
		// Result 0 shows a localized success message and 3 a localized device-dead warning; any
		// other code shows nothing.
		switch (result) {
		case 0:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
			break;
		case 3:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"), languageSet.getLanProperty("Warning"), 2);
			break;
		default:
			break;
		}
	}

}
