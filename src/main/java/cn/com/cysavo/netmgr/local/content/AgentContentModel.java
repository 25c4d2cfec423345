/*
 * Holds one agent's content beans in order and pairs each with a UI component. Death, rename,
 * refresh and device-type events are passed on to the beans, the bean producer and the UI model.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.web.AgentContentModelIF;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * @see AgentContentModel
 * Model for agent content
 * Model: used to store the data. 
 */

public class AgentContentModel implements AgentContentModelIF{
	private Logger logger=Logger.getLogger(this.getClass());
	private AgentContentUIModel agentCntUIModel=null;
	private AgentContentBeanProducer contentBeanProducer = null;
	/**
	 * Order matters, because bean i is paired with UI component i in coupleBeansWithUI.
	 */
	private Vector<AgentContentBean> beans=new Vector<AgentContentBean>();
	
	public void addBean(AgentContentBean bean) {
		this.beans.add(bean);
	}
	
	public synchronized AgentContentBean getContentBeanAt(int position){
		return this.beans.elementAt(position);
	}
	
	public Vector<AgentContentBean> getContentBeans(){
		return this.beans;
	}
	
	public void setAgentCntUIModel(AgentContentUIModel agentCntUIModel){
		//couple ui with model.
		this.agentCntUIModel = agentCntUIModel;
		// Pairing happens here, so every bean must already be added. If there are fewer beans than
		// UI components, elementAt throws ArrayIndexOutOfBoundsException.
		coupleBeansWithUI();
	}
	private void coupleBeansWithUI(){
		logger.info("coupleBeansWithUI "+this.agentCntUIModel.getUiQuantity());
		for(int i=0, len=agentCntUIModel.getUiQuantity(); i<len; i++){
			beans.elementAt(i).setUI(agentCntUIModel.getUIComponentAt(i));
		}
	}
	
	public int size(){
		return beans.size();
	}
	

	/*
	 * stop the automatic query and notify the UI that the agent is dead
	 */
	
	protected void fireAgentDeath() {
		// Stops the query before telling the UI. The producer must be set, while the UI model may
		// still be null.
		contentBeanProducer.stopAutoQuery();
			
	 if(agentCntUIModel != null)	{
		 agentCntUIModel.fireAgentDeath();
	 }
		
	}
	public void fireAgentRename( AgentDelegate agent){
		try {
			SystemInfoBean bean;
		
			// Only the first SystemInfoBean found gets the new IP and name; any exception is
			// printed and swallowed.
			for (int i = 0; i < beans.size(); i++) {
				if (beans.get(i) instanceof SystemInfoBean) {
					bean = (SystemInfoBean) beans.get(i);
					bean.setDeviceIp(agent.getIP());
					bean.setUnitName(agent.getName());
					break;
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	

	public void removeAllPropertyListener4Bean(){
		try {
			for(AgentContentBean bean : this.beans){
				bean.removeAllListener();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public AgentContentBeanProducer getContentBeanProducer() {
		return contentBeanProducer;
	}

	public void setContentBeanProducer(AgentContentBeanProducer contentBeanProducer) {
		this.contentBeanProducer = contentBeanProducer;
	}

	
	/**
	 * Needs the producer set through setContentBeanProducer beforehand.
	 */
	public void refreshBeans(){
		  contentBeanProducer.getData();
	}
	
	public void initDeviceType(int deviceType){
		for(AgentContentBean bean : this.beans) {
			bean.setDeviceType(deviceType);
		}
		
		
	}
}
