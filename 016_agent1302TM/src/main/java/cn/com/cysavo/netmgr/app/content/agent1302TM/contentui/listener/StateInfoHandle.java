/*
 * Handles the two actions of the TM1302 state pane: it sets automatic polling, or it asks once for
 * the input status. Both go through the producer held by the pane's state-info bean. Each action
 * does nothing when the pane has no bean, and each passes the producer's reply string to
 * setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class StateInfoHandle implements StateInfoHandleIF{

	private TM1302StateInfoPane pane=null;
	/**
	 * The language set is used only for the title of the offline warning.
	 */
	private PropertySet languageSet=null;
	
	public StateInfoHandle(TM1302StateInfoPane pane){
		this.pane=pane;
		languageSet=PropertySet.getInstance();
	}
	
	public void changeQuerySpace() {
		TM1302StateInfoBean stateInfoBean=pane.getStateInfoBean();
		if(stateInfoBean!=null){
			boolean autoEnable=pane.isAutoEnable();
			long queryTime=pane.getQueryTime();
			// A query time of -1 from the pane counts as unusable input, so the user is warned and
			// nothing is sent.
			if(queryTime==-1l){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Please input a digital", "Warning", JOptionPane.WARNING_MESSAGE);
				return;
			}
			TM1302ContentBeanProducerIF producerIF=stateInfoBean.getProducerIF();
			String s=producerIF.setAutoQueryPeriods(queryTime, autoEnable);
			// The label is updated after the request is sent, whatever the reply is.
			pane.setLabelTextBy(autoEnable);
			setResult(s);
		}
	}

	
	
	public void queryStateInfo() {
		TM1302StateInfoBean bean=pane.getStateInfoBean();
		if(bean!=null){
			TM1302ContentBeanProducerIF producerIF=bean.getProducerIF();
			try {
				String s=producerIF.manualGetInputStatus();
				setResult(s);
			} catch (Exception e) {
				// A failure is printed and swallowed, so no dialog appears for it.
				e.printStackTrace();
				return;
			}
		}
	}

	
	protected void setResult(String s){
		// Only this exact reply brings up a dialog; any other string, null included, is ignored.
		if("device dead".equals(s)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Device offline", 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
