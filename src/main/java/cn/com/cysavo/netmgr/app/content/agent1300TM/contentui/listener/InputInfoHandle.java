/*
 * Passes user actions from the input info pane to the producer owned by its bean. It sets the
 * automatic query period, fetches the input state, and warns when that state reads "device dead".
 * If the pane has no bean, the first two calls do nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class InputInfoHandle {

	private TM1300InputInfoPane pane = null;
	/**
	 * Stays null until setResult first runs, because the constructor does not set it.
	 */
	private PropertySet languageSet = null;
	public InputInfoHandle(TM1300InputInfoPane pane){
		this.pane = pane;
	}
	public void changeQuerySpace() {
		TM1300InputInfoBean bean = this.pane.getInputInfoBean();
		if(bean!=null){
			long queryTime = this.pane.getQueryTime();
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.setAutoQueryPeriod(queryTime);
		}
	}
	public void queryStateInfo() {
		TM1300InputInfoBean bean = this.pane.getInputInfoBean();
		if(bean!=null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			String s=producer.getInputState();
			setResult(s);	
		}
	}
	/**
	 * Only the exact string "device dead" brings up a dialog; null or any other state is ignored.
	 */
	public void setResult(String s){
		languageSet = PropertySet.getInstance();
		if(s!=null){
			if ( "device dead".equals(s)){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"),languageSet.getLanProperty("Warning"),2);
			}
		}
	}
}
