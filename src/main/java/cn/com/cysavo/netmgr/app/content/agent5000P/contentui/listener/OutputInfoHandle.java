/*
 * Applies and refreshes the device's output settings for the pane it was built with. applyAction
 * collects the ASI source and any fields that apply to this device and input type, and sends them
 * in a single producer call. It shows a dialog only on success, and only for the apply button
 * type.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 输出信息更新与刷新处理
 * 
 *
 */
public class OutputInfoHandle {
	private P5000OutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	/**
	 * 构造函数
	 * @param pane P5000OutputInfoPane
	 */
	public OutputInfoHandle(P5000OutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}	
	
	/**
	 * 应用事件处理
	 * @param type 按钮类型
	 * @return 输出信息发送状态
	 */
	public int applyAction(int type) {
		int result = -1;
		P5000OutputInfoBean bean = pane.getOutputInfoBean();
		
		if (bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			int deviceType = bean.getDeviceType();
			int asiSource = pane.getAsiSource();
			// Fields that don't apply to this device or input are sent as -1. audioDid is never
			// read from the pane and is always sent as -1.
			int asi2Source = -1;
			int audioDid = -1;
			int embAudios = -1;
			int closedCaptionMode = -1;
			
			// The second ASI source, embedded audio and closed caption mode are read only for
			// device types 5000, 5002, 5003, 5004 and 5005.
			switch(deviceType) {
				case 5000:
				case 5002:
				case 5003:
				case 5004:
				case 5005:
					asi2Source = pane.getAsi2Source();
					embAudios = pane.getEmbAudios();
					closedCaptionMode = pane.getClosedCaptionMode();
					break;
				default:
					break;
			}
			
			int e3Source = -1;
			int e3Protocol = -1;
			int inputType = bean.getInputType();
			
			// The E3 source and protocol are read only when the input type is 7.
			if (inputType == 7) {
				e3Source = pane.getE3Source();
				e3Protocol = pane.getE3Protocol();
			}
			result = producer.sendOutputInfo(asiSource, asi2Source, audioDid, 
					embAudios, e3Source, e3Protocol, closedCaptionMode);

			if (type == 1) {
				setResult(result);
			}
		}
		
		return result;
	}
	
	/**
	 * 刷新处理
	 */
	public void refreshAction() {
		P5000OutputInfoBean bean = pane.getOutputInfoBean();
		
		if (bean != null) {
			P5000ContentBeanProducer producer = bean.getProducer();
			
			producer.refreshOutputInfo();
		}
	}
	
	/**
	 * Only code 0 shows a message. Failure codes are returned to the caller without a dialog.
	 */
	private void setResult(int result) {
		if (result == 0) {		   
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}
	}	
}
