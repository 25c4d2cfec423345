/*
 * Handles the actions of the CI output pane: switching the CI source, opening the CI menu for slot
 * 1 or 2, and sending or refreshing the CI output settings. Each action takes the pane's bean and
 * works through that bean's producer. When there is no bean, the actions do nothing and
 * applyCiInfo returns -1. Producer result codes go to setResult, which shows a dialog only for
 * codes 0 and 3.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class CiOutInfoHandle {
	
	private P1300CiOutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public CiOutInfoHandle(P1300CiOutputInfoPane pane) {
		super();
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void sourceStateChanged(){
		// Program infos are requested only when the selected source differs from the one last
		// recorded. The recorded source changes only when a bean exists, so a change made without
		// a bean is tried again on the next event.
		int source = pane.getCiSource();
		int oldSource = pane.getCurCiSource();
		if(source != oldSource){
			P1300CiOutputInfoBean infoBean = pane.getCiOutputInfoBean();
			if(infoBean != null){
				P1300ContentBeanProducer producer = infoBean.getProducer();
				producer.getCiProgramInfos(source);
				pane.setCurCiSource(source);
			}
		}
	}
	
	public void ciSlot1MenuShow(){
		P1300CiOutputInfoBean infoBean = pane.getCiOutputInfoBean();
		if(infoBean != null){
			P1300ContentBeanProducer producer = infoBean.getProducer();
			AgentDelegate agent = producer.getAgent();
			
			// The menu is keyed by the slot number and a string made of the agent's IP, a slash
			// and its port.
			CiModuleMgr.getInstance().initCiMenuGUI("1", 
					new StringBuilder("").append(agent.getIp()).append("/").
							append(agent.getPort()).toString());
		}
	}
	
	public void ciSlot2MenuShow(){
		P1300CiOutputInfoBean infoBean = pane.getCiOutputInfoBean();
		if(infoBean != null){
			P1300ContentBeanProducer producer = infoBean.getProducer();
			AgentDelegate agent = producer.getAgent();
			
			CiModuleMgr.getInstance().initCiMenuGUI("2", 
					new StringBuilder("").append(agent.getIp()).append("/").
							append(agent.getPort()).toString());
		}
	}
	
	/**
	 * 
	 * @param operate 1：点击按钮操作，提示；2：染色操作
	 * @return result code of the send, -1 if there is no bean
	 */
	public int applyCiInfo(int operate){
		P1300CiOutputInfoBean infoBean = pane.getCiOutputInfoBean();
		int result = -1;
		if(infoBean != null){
			P1300ContentBeanProducer producer = infoBean.getProducer();
			int source = pane.getCiSource();
			// The programs for both slots are taken from the first CI output info only.
			int slot1[] = pane.getSlot1Programs(infoBean.getCiOutputInfos().get(0));
			int slot2[] = pane.getSlot2Programs(infoBean.getCiOutputInfos().get(0));
			result = producer.sendCiOutInfo(source, slot1, slot2);
			
			// Only operate 1 shows a dialog; operate 2 returns the code silently, which is how the
			// factory's step calls it first.
			if(operate == 1)
			setResult(result);
		}
		
		return result;
	}
	
	public void refreshCiInfo(){
		P1300CiOutputInfoBean infoBean = pane.getCiOutputInfoBean();
		if(infoBean != null){
			P1300ContentBeanProducer producer = infoBean.getProducer();
			int result = producer.refreshCiOutputInfo();
			// A successful refresh shows nothing. A failed one shows a dialog only for code 3;
			// other codes pass silently.
			if(result != 0){
				setResult(result);
			}
		}
	}
	
	/**
	 * Code 0 shows the success message and code 3 shows the offline warning; every other code,
	 * including -1, shows nothing.
	 */
	private void setResult(int result){
		if(result == 0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Submit Successfully"));
		}else if(3 == result){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Device offline",
					languageSet.getLanProperty("Warning"), 2);
		}

	}
}
