/*
 * Drives the CI output pane of a P5000 device through its bean's producer. It reloads CI programs
 * when the source changes, opens the CI menu window for slot 1 or 2 of the device's agent, sends
 * the slot program lists and requests a refresh. Each action does nothing, or returns -1, when the
 * pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

public class CiOutInfoHandle {
	private P5000CiOutputInfoPane pane= null;
	private PropertySet languageSet  =null;
	
	public CiOutInfoHandle(P5000CiOutputInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	public void sourceStateChanged(){
		int channel = pane.getCiSource();
		int curCiSource = pane.getCurCiSource();
		
		// Only a real change of source triggers a reload, and the cached source is set after the
		// pane has been updated.
		if(channel!=curCiSource){
			P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
			if(bean!=null){
				P5000ContentBeanProducer producer = bean.getProducer();
				producer.getCiProgramInfos(channel);
				pane.updateCiProgramInfos();
				pane.setCurCiSource(channel);
			}
		}
		
	}
	
	

	public void ciSlot1MenuShow(){
		P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer =bean.getProducer();
			AgentDelegate agent = producer.getAgent();
			// The menu is keyed by the slot number as a string and by the agent's ip and port
			// joined with a slash.
			CiModuleMgr.getInstance().initCiMenuGUI("1",agent.getIp()+"/"+agent.getPort());
		}
	}
	
	public void ciSlot2MenuShow(){
		P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer =bean.getProducer();
			AgentDelegate agent = producer.getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI("2",agent.getIp()+"/"+agent.getPort());
		}
	}
	
	public int applyCiInfo(int type){
		P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		int result = -1;
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducer();
			Vector<CiOutputInfo> ciOutputInfos = bean.getCiOutputInfos();
			// Only the first entry is used; Vector.elementAt throws ArrayIndexOutOfBoundsException
			// if the list is empty.
			CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
			int ciSource = pane.getCiSource();
			int[] slot1Pns = pane.getSlot1Programs(ciOutputInfo);
			int[] slot2Pns = pane.getSlot2Programs(ciOutputInfo);
			result = producer.sendCiOutputInfo(ciSource, slot1Pns, slot2Pns);
			if(type == 1){
				setResult(result);
			}
		}
		return result;
	}
	
	public void refreshCiInfo(){
		P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshCiOutInfo();
		}
	}
	/**
	 * Only success (0) produces a dialog; failure codes reach the caller of applyCiInfo without
	 * any message.
	 */
	private void setResult(int result){
		if(result == 0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Submit Successfully"));
		} 
	}

}
