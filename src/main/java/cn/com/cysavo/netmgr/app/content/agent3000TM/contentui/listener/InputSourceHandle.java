/*
 * Sends the mux pane's input source settings to the device through the mux bean's producer, and
 * asks the producer to reload input info. Both calls do nothing further when the pane has no mux
 * bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputSourceHandle {
	private TM3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	public InputSourceHandle(TM3000MuxInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns the producer's code, or -1 when there is no bean or the device type is none of 1111
	 * to 1114, 1811 or 1812. Type 1811 sends source and multiplexer only; the others also send the
	 * MX main channel. Unless type is 1, a result of 0 shows a success message. Other codes are
	 * only returned, so the caller must report them.
	 */
	public int applyInputSource(int type){
		int result = -1;
		TM3000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			AgentTMContentBeanProducer producer = bean.getProducer();
			int deviceType = pane.getDeviceType();
			if(deviceType == 1811){
				result = producer.sinkNo_MainChannel_InputSourceInfo(pane.getInputSource(), pane.getMultiplexer());
			}else if(deviceType == 1111 || deviceType == 1112 || deviceType == 1113 
					|| deviceType == 1114 || deviceType == 1812){
				result = producer.sinkHas_MainChannel_InputSourceInfo(pane.getInputSource(), pane.getMultiplexer(), pane.getMXMainChannel());
			}
		}	

		if (type != 1) {
			if (result != -1) {
				if (result == 0) {
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
		return result;
	}
	
	public void refreshInputSource(){
		TM3000MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean!=null){
			AgentTMContentBeanProducer producer = bean.getProducer();
			producer.refreshInputInfo();
		}
	}
}
