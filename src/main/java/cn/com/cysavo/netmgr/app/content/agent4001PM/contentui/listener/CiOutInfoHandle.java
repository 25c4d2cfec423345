/*
 * Connects the CI output pane to its bean's producer. Switching the CI source reloads that
 * source's programs, apply sends the source and both slots' program numbers, and refresh reloads
 * and redisplays. Two methods open the CI menu window for slot 1 or slot 2 on the bean's agent.
 * Every action is skipped while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.CiOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class CiOutInfoHandle implements CiOutInfoHandleIF{
	private PM4001CiOutputInfoPane pane = null;
	private PropertySet languageSet=null;
	
	public CiOutInfoHandle(PM4001CiOutputInfoPane pane) {
		super();
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void sourceStateChanged() {
		int channel = pane.getCiSource();
		int curCiSource = pane.getCurCiSource();
		// Reloads only when the selected source differs from the one last recorded; the new source
		// is recorded after display and only when a bean exists, so a skipped reload is tried
		// again on the next change.
		if (channel != curCiSource) {
			PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
			if (bean != null) {
				PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.getCiProgramInfos(channel);
				pane.displayCiProgramInfos();
				pane.setCurCiSource(channel);
			}
		}
	}


	public void ciSlot1MenuShow() {
		PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean != null) {
			AgentDelegate agent = bean.getProducerIF().getAgent();
			// The slot is passed as the string "1", and the agent as its IP and port joined by
			// "/".
			CiModuleMgr.getInstance().initCiMenuGUI("1", agent.getIP()+"/"+agent.getPort());
		}
	}

	public void ciSlot2MenuShow() {
		PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean != null) {
			AgentDelegate agent = bean.getProducerIF().getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI("2", agent.getIP()+"/"+agent.getPort());
		}
	}

	@Override
	public void applyCiInfo() {
		PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			int ciSource = pane.getCiSource();
			int[] slot1Pns = pane.getSlot1Programs();
			int[] slot2Pns = pane.getSlot2Programs();
			String s = producerIF.sinkCiOutInfo(ciSource, slot1Pns, slot2Pns);
			setResult(s);
		}
	}

	@Override
	public void refreshCiInfo() {
		PM4001CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshCiOutInfo();
			// The pane is redrawn from the bean only after the producer refresh has been called.
			pane.displayValues(bean);
		}
	}
	
	private void setResult(String s) {
		// Only "success" is reported; any other result from sinkCiOutInfo shows no dialog.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
		}
	}
}
