/*
 * Connects the mux-info pane's input-source controls to the device producer. applyInputSource
 * sends the pane's chosen input source and multiplexer to the device, and refreshInputSource reads
 * them back into the pane. Both do nothing when the pane has no mux info bean. Both choose the
 * call by device type: 1811 uses only input source and multiplexer, and other types also carry the
 * main channel value.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.InputSourceIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputSourceHandle implements InputSourceIF {
	TM3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	public InputSourceHandle(TM3000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	@Override
	public void applyInputSource() {
		// Only a return value of 0 from the producer's sink call shows the success dialog; any
		// other value ends the method without a message.
		int result = -1;
		if (pane.getMuxInfoBean() != null) {
			AgentTMContentBeanProducer producer = 
				(AgentTMContentBeanProducer)pane.getMuxInfoBean().getProducerIF();
			if (pane.getInputSource() == 0 || pane.getInputSource() == 4) {
				if (pane.getMuxInfoBean().getDeviceType() == 1811) {
					result = producer.sinkNo_MainChannel_InputSourceInfo(pane.getInputSource(),pane.getMultiplexer());
				} else {
					result = producer.sinkHas_MainChannel_InputSourceInfo(pane.getInputSource(),pane.getMultiplexer(),pane.getMXMainChannel());
				}
			} else {
				if (pane.getMuxInfoBean().getDeviceType() == 1811) {
					result = producer.sinkNo_MainChannel_InputSourceInfo(pane.getInputSource(),pane.getMultiplexer());
				} else {
					result = producer.sinkHas_MainChannel_InputSourceInfo(pane.getInputSource(),pane.getMultiplexer(),pane.getMXMainChannel());
				}
			}
			if ( result != -1  && result == 0) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
	@Override
	public void refreshInputSource() {
		if (pane.getMuxInfoBean() != null) {
			AgentTMContentBeanProducer producer = (AgentTMContentBeanProducer)pane.getMuxInfoBean().getProducerIF();
			// The refresh runs before the bean values are copied into the pane, and device type
			// 1811 leaves the pane's main channel untouched.
			producer.refreshInputInfo();
			if (pane.getMuxInfoBean().getDeviceType() == 1811) {
				pane.setInputSource(pane.getMuxInfoBean().getInputSource());
				pane.setMultiplexer(pane.getMuxInfoBean().getMultiplexer());
			} else {
				pane.setInputSource(pane.getMuxInfoBean().getInputSource());
				pane.setMXMainChannel(pane.getMuxInfoBean().getMxMainChannel());
				pane.setMultiplexer(pane.getMuxInfoBean().getMultiplexer());
			}
		}
	}
}
