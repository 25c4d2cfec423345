/*
 * Handles the state-info pane's two actions: changing the automatic query period and running a
 * one-off state query. Both fetch the pane's TM3001StateInfoBean and do nothing when it is null,
 * and both work through the bean's producer interface. Only the period change reports back, with a
 * warning when the producer answers "device dead".
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.JOptionPane;

public class StateInfoHandle implements StateInfoHandleIF {
	
	private TM3001StateInfoPane pane = null;
	private PropertySet languageSet = null;

	public StateInfoHandle(TM3001StateInfoPane pane) {
		this.pane = pane;
		
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void changeQuerySpace() {
		
		TM3001StateInfoBean bean = pane.getStateInfoBean();
		
		if(bean != null) {
			
			boolean autoState = pane.isAutoEnable();
			
			long queryTime = pane.getQueryTime();
			
			// -1 is the pane's value for input that is not a number. The method stops here, before
			// the producer is contacted or the label is changed.
			if(queryTime == -1) {
				JOptionPane.showMessageDialog(pane,
						"Please input a digital", "Warning",
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The period and the auto flag go in one call.
			String s = producerIF.setAutoQueryPeriods(queryTime, autoState);
			
			// The label follows the auto flag even when the producer reports a failure.
			pane.setLabelTextBy(autoState);
			
			setResult(s);
		}
	}

	@Override
	public void queryStateInfo() {
		
		TM3001StateInfoBean bean = pane.getStateInfoBean();
		
		if(bean != null) {
			
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			
			// Exceptions are only printed, so a failed query shows the user nothing.
			try {
				producerIF.getStateBy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
/**
 * Only "device dead" brings up a dialog; any other result, including null, is silent.
 */
protected void setResult(String s) {
		
		if("device dead".equals(s)) {
			JOptionPane.showMessageDialog(pane, "Device offline", languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
