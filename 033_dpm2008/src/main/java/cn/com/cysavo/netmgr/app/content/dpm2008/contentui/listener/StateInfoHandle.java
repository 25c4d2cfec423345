/*
 * Forwards the state pane's two actions to the producer behind the pane's input-states bean:
 * setting the auto-query period, and running one query at once. Neither action does anything while
 * that bean is null.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputStatesBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008StateInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.StateInfoHandleIF;

public class StateInfoHandle implements StateInfoHandleIF {

	private DPM2008StateInfoPane pane = null;
	
	public StateInfoHandle(DPM2008StateInfoPane pane){
		this.pane = pane;
	}
	
	@Override
	public void changeQuerySpace() {
		DPM2008InputStatesBean stateInfoBean = pane.getStateInfoBean();
		if(stateInfoBean != null){
			// The period is read from the pane as a long and passed on unchecked.
			long space = pane.getQueryTime();
			DPM2008ContentBeanProducerIF producerIF = (DPM2008ContentBeanProducerIF) stateInfoBean.getProducerIF();
			producerIF.setAutoQueryPeriod(space);
		}
	}

	@Override
	public void queryStateInfo() {
		DPM2008InputStatesBean stateInfoBean = pane.getStateInfoBean();
		if(stateInfoBean != null){
			DPM2008ContentBeanProducerIF producerIF = (DPM2008ContentBeanProducerIF) stateInfoBean.getProducerIF();
			// Any exception from the query is printed and swallowed, so it never reaches the
			// caller.
			try{
				producerIF.getInputStates();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

}
