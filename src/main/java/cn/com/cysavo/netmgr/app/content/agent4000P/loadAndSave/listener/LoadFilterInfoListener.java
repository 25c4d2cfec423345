/*
 * Loads filter settings from a file for the filter pane by wrapping the pane bean's producer in an
 * Agent4000PFileProcessMgr and passing it to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;

public class LoadFilterInfoListener extends LoadListener {
	private P4000FilterInfoPane pane;

	public LoadFilterInfoListener(P4000FilterInfoPane pane) {
		this.pane = pane;
	}

	
	public void loadFile() {
		// setName comes first because the next line passes the inherited name field to the
		// manager.
		this.setName(Agent4000PContentBean.FILTER_INFO);
		// The producer is cast, so a producer of any other type throws ClassCastException here.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				name, (AgentPContentBeanProducer)this.pane
						.getAgent4000PFilterInfoBean().getProducer());
		ChooseFile(mgr, pane);
		
	}
	
}
