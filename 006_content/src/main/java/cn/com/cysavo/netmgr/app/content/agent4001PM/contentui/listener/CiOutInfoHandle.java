/*
 * Drives the CI output pane. When the selected CI source changes, it has the producer fetch that
 * source's programs and redraws them. It opens the CI menu for slot 1 or 2 of the producer's
 * agent, and it sends or refreshes the CI source together with the program numbers assigned to
 * each slot.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class CiOutInfoHandle
{
    private PM4001CiOutputInfoPane pane = null;
    private PropertySet languageSet = null;
    
    public CiOutInfoHandle(PM4001CiOutputInfoPane pane)
    {
        this.pane = pane;
        this.languageSet = PropertySet.getInstance();
    }
    
    public void sourceStateChanged()
    {
    	int channel = pane.getCiSource();
    	int curCiSource = pane.getCurCiSource();
    	// An event for the current source does nothing. The current source is recorded only after
    	// the programs are loaded and shown, so with a null bean it stays unchanged and the next
    	// event tries again.
    	if(channel != curCiSource){
    		PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
    		if(bean != null){
    			PM4001ContentBeanProducer producer = bean.getProducer();
    			producer.getCiProgramInfos(channel);
    			pane.updateCiProgramInfos();
    			pane.setCurCiSource(channel);
    		}
    	}
    }
    
    public void ciSlot1MenuShow(){
    	PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean != null){
			PM4001ContentBeanProducer producer = bean.getProducer();
			AgentDelegate agent = producer.getAgent();
			CiModuleMgr ciModule = CiModuleMgr.getInstance();
			// The menu is opened with the slot as a string and an address key made of the agent's
			// IP and port joined by a slash.
			ciModule.initCiMenuGUI("1", agent.getIp()+"/"+agent.getPort());
		}
    }
    
    public void ciSlot2MenuShow(){
    	PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean != null){
			PM4001ContentBeanProducer producer = bean.getProducer();
			AgentDelegate agent = producer.getAgent();
			CiModuleMgr ciModule = CiModuleMgr.getInstance();
			ciModule.initCiMenuGUI("2", agent.getIp()+"/"+agent.getPort());
		}
    }
    
    /*应用操作*/
    public int applyAction(int type)
    {
    	PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
    	// The result stays -1 when the pane has no bean.
    	int result = -1;
    	if(bean != null){
    		PM4001ContentBeanProducer producer = bean.getProducer();
    		int ciSource = pane.getCiSource();
    		int[] slot1Pns = pane.getSlot1Programs();
    		int[] slot2Pns = pane.getSlot2Programs();
        	result = producer.sendCiOutInfo(ciSource, slot1Pns, slot2Pns);        	
    	}
    	
    	if(type==1){
    		setResult(result);
    	}
    	return result;
    }
 
    /*刷新操作*/
	public void refreshAction() {
		PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if(bean != null){
			PM4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshCiOutInfo();
		}
	}

    
    /*提示执行结果*/
    private void setResult(int result)
    {
        // Only success gets a message; every failure code, including -1, returns silently, so
        // callers must check the returned value themselves.
        if (result == 0)
        {
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
        }         
    }
    
           
}
