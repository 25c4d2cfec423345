/*
 * Controls state polling for the TM3000 device through the state bean's producer. When auto query
 * is enabled, the typed period is validated by the producer and applied only if the result is 0.
 * Codes 1, 2 and 20 each show a warning. When auto query is disabled, polling is stopped.
 * queryStateInfo asks for one input status read, and both methods do nothing without a bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class StateInfoHandle implements StateInfoHandleIF{
	
	private TM3000StateInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	public StateInfoHandle(TM3000StateInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	
	}

	@Override
	public void changeQuerySpace() {
		TM3000StateInfoBean bean = pane.getStateInfoBean();
		if(bean!=null){
			TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			boolean autoEnable = pane.isAutoEnable();
			if(autoEnable){
				String queryTime = pane.getQueryTime();
				int result = validateTime(producerIF, queryTime);
				if(result==0){
					// Parsing is reached only after the producer's validation returned 0 for the
					// same text.
					producerIF.setAutoQueryPeriod(Long.parseLong(queryTime));
				}
				setResult(result);
			}else{
				producerIF.stopAutoQuery();
			}
			// The label follows the checkbox even when validation failed and the period was not
			// applied.
			pane.setLabelTextBy(autoEnable);
		}
		
	}

	@Override
	public void queryStateInfo() {
		TM3000StateInfoBean bean = pane.getStateInfoBean();
		if(bean!=null){
			TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.getInputStatus();
		}
		
	}
	
	private int validateTime(TM3000ContentBeanProducerIF producerIF,String queryTime){
		// Validation is left to the producer: 0 accepts the text, while 1, 2 and 20 are the
		// failure codes handled in setResult.
		return producerIF.validateQueryTime(queryTime);
	}
	
	/**
	 * 0 and unlisted codes show nothing, so a valid period is applied without a confirmation
	 * message.
	 */
	private void setResult(int result){
		if(result==1){
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if(result==2){
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if(result==20){
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Query Time Range Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

}
