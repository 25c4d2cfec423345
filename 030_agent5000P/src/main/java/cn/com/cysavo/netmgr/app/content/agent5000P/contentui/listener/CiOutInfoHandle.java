/*
 * Handles the CI output pane's actions. Source changes reload CI program information through the
 * bean's producer. The two menu actions open the CI menu for slot 1 or 2 of the bean's agent.
 * Apply sends the source with the slot 1 and slot 2 program numbers and then reports the reply.
 * Each action does nothing while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.CiOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class CiOutInfoHandle implements CiOutInfoHandleIF {
	private P5000CiOutputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public CiOutInfoHandle(P5000CiOutputInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void sourceStateChanged() {
		int channel = pane.getCiSource();
		int curCiSource = pane.getCurCiSource();
		// program源改变了
		if (channel != curCiSource) {
			P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
			if(bean!=null){
				P5000ContentBeanProducer producer = bean.getProducerIF();
				producer.getCiProgramInfos(channel);
				//更新当前的源
				pane.setCurCiSource(channel);
			}
		}
	}
	//显示Ci Slot 1 Menu
	@Override
	public void ciSlot1MenuShow() {
		P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean!=null){
			AgentDelegate agent = bean.getProducerIF().getAgent();
			// The agent is identified to the CI module manager by its IP and port joined with a
			// slash.
			CiModuleMgr.getInstance().initCiMenuGUI("1", agent.getIP() + "/" + agent.getPort());
		}
	}
	//显示ci slot 2 Menu
	@Override
	public void ciSlot2MenuShow() {
		P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean!=null){
			AgentDelegate agent = bean.getProducerIF().getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI("2", agent.getIP() + "/" + agent.getPort());
		}
	}
	@Override
	public void applyCiInfo() {
		P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducerIF();
			int ciSource = pane.getCiSource();
			// Both slot lists are taken from the first CiOutputInfo, so getCiOutputInfos must hold
			// at least one entry.
			int[] slot1Pns =  pane.getSlot1Programs((CiOutputInfo)bean.getCiOutputInfos().get(0));
			int[] slot2Pns = pane.getSlot2Programs((CiOutputInfo)bean.getCiOutputInfos().get(0));
			String s = producer.sinkCiOutInfo(ciSource, slot1Pns, slot2Pns);
			setResult(s);
		}
	}
	
	@Override
	public void refreshCiInfo() {
		P5000CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducerIF();
			producer.refreshCiOutInfo();
		}
		
	}

	private void setResult(String s) {
		// Only "success" produces a dialog; any other reply is dropped without a message.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		}
		
	}
}
