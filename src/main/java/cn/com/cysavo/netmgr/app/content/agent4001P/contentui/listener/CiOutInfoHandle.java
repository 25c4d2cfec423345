/*
 * Handles the CI output pane's actions: switching the CI source, opening a slot's CI menu,
 * applying settings and refreshing. Each method first takes the pane's P4001CiOutputInfoBean and
 * does nothing when it is null; otherwise the bean's producer does the device work. The pane
 * supplies the inputs and keeps the current source that sourceStateChanged compares against and
 * updates.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.CiOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class CiOutInfoHandle implements CiOutInfoHandleIF{
	
	/**
	 * ci output info pane
	 */
	private P4001CiOutputInfoPane pane = null;
	
	/**
	 * language set
	 */
	private PropertySet languageSet = null;

	/**
	 * @param pane
	 */
	public CiOutInfoHandle(P4001CiOutputInfoPane pane) {
		super();
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void sourceStateChanged() {
		int channel = this.pane.getCiSource();
		int curCiSource = this.pane.getCurCiSource();
		
		// Programs are reloaded only when the chosen source differs from the current one, e.g.
		// picking 1 again while 1 is current does nothing; the current source is recorded only
		// after the producer call, and only if a bean exists.
		if(channel != curCiSource){
			P4001CiOutputInfoBean bean = this.pane.getCiOutputInfoBean();
			if(bean != null){
				P4001ContentBeanProducer producer = bean.getProducer();
				producer.getCiProgramInfos(channel);
				this.pane.setCurCiSource(channel);
			}
		}
	}

	@Override
	public void ciSlot1MenuShow() {
		P4001CiOutputInfoBean bean = this.pane.getCiOutputInfoBean();
		if(bean != null){
			AgentDelegate agent =  bean.getProducer().getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI("1",agent.getIP()+"/"+agent.getPort());
		}
	}

	@Override
	public void ciSlot2MenuShow() {
		P4001CiOutputInfoBean bean = this.pane.getCiOutputInfoBean();
		if(bean != null){
			AgentDelegate agent =  bean.getProducer().getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI("2",agent.getIP()+"/"+agent.getPort());
		}
	}

	@Override
	public String applyCiInfo(int type) {
		String s="";
		P4001CiOutputInfoBean bean = this.pane.getCiOutputInfoBean();
		if(bean != null){
			P4001ContentBeanProducer producer = bean.getProducer();
			
			int ciSource = this.pane.getCiSource();
			
			byte[] slot1Pns = this.pane.getSlot1Programs();
			byte[] slot2Pns = this.pane.getSlot2Programs();
			
			s = producer.sinkCiOutInfo(ciSource, slot1Pns, slot2Pns);
			
			// type 1 passes every result to setResult; type 2 passes only results other than
			// "success"; any other type passes none. The raw result is always returned, or "" when
			// there is no bean.
			if(type == 2 && s.equals("success")){
				
			}else if(type == 2 && !s.equals("success")){
				setResult(s);
			}else if(type == 1){
				setResult(s);
			}
		}
		return s;
	}
	
	@Override
	public void refreshCiInfo() {
		P4001CiOutputInfoBean bean = this.pane.getCiOutputInfoBean();
		if(bean != null){
			P4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshCiOutInfo();
			// The same bean is redisplayed once the producer's refresh returns.
			this.pane.displayValues(bean);
		}
	}
	
	/**
	 * Shows a message when the submit succeeded
	 * @param s
	 */
	private void setResult(String s) {
		// Only "success" produces a dialog, on the main frame with localized text; any other
		// result shows nothing here.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} 
	}
}
