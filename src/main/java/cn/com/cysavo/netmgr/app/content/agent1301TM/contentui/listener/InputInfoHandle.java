/*
 * Handles the input panel's actions. It pushes the auto-query period or requests the input state
 * through the producer of the panel's input bean, and only an offline device is reported to the
 * user.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.TM1301InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle implements InputInfoHandleIF {

	private TM1301InputInfoPane pane  = null ;
	private PropertySet languageSet = null;
	public InputInfoHandle(TM1301InputInfoPane pane){
		this.pane = pane ;
		// Creates its own PropertySet instance instead of the shared one that the other handlers
		// get from getInstance().
		languageSet = new PropertySet();
	}
	@Override
	public void changeQuerySpace() {
		TM1301InputInfoBean bean = pane.getInputInfoBean();
		if(bean != null ){
		// The period is read from the panel as a long and passed unchanged to setAutoQueryPeriods.
		long queryTime = pane.getQueryTime();
		TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
		String result = producerIF.setAutoQueryPeriods(queryTime);
			setResult(result);
		}
		
	}
	/**
	 * Only "device dead" is acted on; success, any other keyword and null all pass without a
	 * dialog.
	 */
	private void setResult(String result) {
	  if("device dead".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"Device offline",languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

		}	
	}
	@Override
	public void queryStateInfo() {
		TM1301InputInfoBean bean = pane.getInputInfoBean();
		if(bean != null ){
		TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
		// The state request returns only a status keyword here, and any state data it yields is
		// not handled in this method.
		String result = producerIF.getInputState();
		setResult(result);
		}
		
	}
}
