/*
 * Forwards actions from the CI output pane to the content producer behind the pane's current bean,
 * and pushes fresh data back to the pane. Every public method first fetches that bean and does
 * nothing when it is null. Source changes reload program infos only when the chosen source differs
 * from the one the pane remembers. Applying sends the source and both slot program lists to the
 * producer. Refreshing reloads from the producer and redisplays the bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class CiOutInfoHandle {
	private P4100CiOutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public CiOutInfoHandle(P4100CiOutputInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void sourceStateChanged(){
		int channel = pane.getCiSource();
		int curCiSource = pane.getCurCiSource();
		// Reselecting the source already shown skips the reload. Example: current 2 and chosen 2
		// means nothing happens.
		if(channel != curCiSource){
			P4100CiOutputInfoBean bean = pane.getCiOutputInfoBean();
			if(bean != null){
				P4100ContentBeanProducer producerIF = bean.getProducerIF();
				producerIF.getCiProgramInfos(channel);
				pane.displayCiProgramInfos();
				// The remembered source is updated only after a successful reload, so when there
				// is no bean it stays unchanged and the next change is compared against the old
				// value.
				pane.setCurCiSource(channel);
			}
		}
	}
	
	public void ciSlot1MenuShow(){
		P4100CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean != null){
			AgentDelegate agent = bean.getProducerIF().getAgent();
			// The two slot methods differ only in the slot id "1" or "2"; the agent is identified
			// by a string of the form ip/port.
			CiModuleMgr.getInstance().initCiMenuGUI("1",
					agent.getIp() + "/" + agent.getPort());
		}
	}
	public void ciSlot2MenuShow(){
		P4100CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean != null){
			AgentDelegate agent = bean.getProducerIF().getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI("2",
					agent.getIp() + "/" + agent.getPort());
		}
	}
	public String applyCiInfo(int type){
		P4100CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		// With no bean, the empty string is returned and nothing is sent.
		String result = "";
		if(bean != null){
			P4100ContentBeanProducer producerIF = bean.getProducerIF();
			int ciSource = pane.getCiSource();
			int slot1Pns[] = pane.getSlot1Programs();
			int slot2Pns[] = pane.getSlot2Programs();
			result = producerIF.sinkCiOutInfo(ciSource, slot1Pns, slot2Pns);
			// A type of 1 returns the result without any dialog; every other type may show the
			// success message.
			if(type != 1){
				setResult(result);
			}
		}
		return result;
	}
	public void refreshCiInfo(){
		P4100CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean != null){
			P4100ContentBeanProducer producerIF = bean.getProducerIF();
			producerIF.refreshCiOutInfo();
			pane.displayValues(bean);
		}
	}
	
	private void setResult(String result){
		// Only the exact result "success" shows a message, whose text comes from the language set;
		// any other result is shown nothing here.
		if("success".equals(result)){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
		}
	}
}
