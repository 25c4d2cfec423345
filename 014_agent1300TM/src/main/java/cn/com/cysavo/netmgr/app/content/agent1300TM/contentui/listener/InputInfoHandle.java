/*
 * Forwards the input pane's query period to the bean's producer and asks the producer for the
 * input state. The only reported state that gets a dialog is "device dead". Both calls do nothing
 * while the pane has no input bean.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle implements InputInfoHandleIF {

	private TM1300InputInfoPane pane = null;
	private PropertySet languageSet = null;

	public InputInfoHandle(TM1300InputInfoPane pane){
		this.pane = pane;
	}

	/**
	 * The pane's query time becomes the producer's auto-query period.
	 */
	public void changeQuerySpace() {
		TM1300InputInfoBean bean = pane.getInputInfoBean();
		if(bean != null){
			long queryTime = pane.getQueryTime();
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.setAutoQueryPeriod(queryTime);
		}

	}

	public void queryStateInfo() {
		TM1300InputInfoBean bean = pane.getInputInfoBean();
		if(bean != null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			String state = producer.getInputState();
			setResult(state);
		}

	}

	public void setResult(String result) {

		// The language set is fetched here on each call, so the field stays null until setResult
		// first runs.
		this.languageSet = PropertySet.getInstance();

		if(result!=null){
			// Null and every state other than "device dead" produce no dialog.
			if("device dead".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}
		}
	}
}
