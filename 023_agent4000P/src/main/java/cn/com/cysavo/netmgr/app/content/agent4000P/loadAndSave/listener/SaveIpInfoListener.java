/*
 * Saves the IP configuration from a P4000IpMoreInfoPane. saveFile builds an
 * Agent4000PFileProcessMgr from the ETHERNET_INFO key and the IP bean's producer. It then passes
 * the manager and the pane to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 保存IP文件监听器。
 */
public class SaveIpInfoListener extends SaveListener {

	private P4000IpMoreInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            ip信息面板。
	 */
	public SaveIpInfoListener(P4000IpMoreInfoPane pane) {
		// Explicit call to the no-argument SaveListener constructor; Java would insert the same
		// call if it were left out.
		super();
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// The cast throws ClassCastException if getProducerIF() returns something other than an
		// AgentPContentBeanProducer, so chooseFile is never reached in that case.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.ETHERNET_INFO,
				((AgentPContentBeanProducer) this.pane.getIpInfoBean()
						.getProducerIF()));
		this.chooseFile(mgr, this.pane);
	}
}
