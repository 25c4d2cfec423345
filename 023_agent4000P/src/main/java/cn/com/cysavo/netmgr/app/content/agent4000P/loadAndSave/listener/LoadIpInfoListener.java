/*
 * Loads a saved IP configuration into a P4000IpMoreInfoPane. loadFile names the listener
 * ETHERNET_INFO and wraps that key and the IP bean's producer in an Agent4000PFileProcessMgr. It
 * then passes the manager and the pane to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 载入IP文件监听器。
 */
public class LoadIpInfoListener extends LoadListener {

	private P4000IpMoreInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            ip信息面板。
	 */
	public LoadIpInfoListener(P4000IpMoreInfoPane pane) {
		// Explicit call to the no-argument LoadListener constructor; Java would insert the same
		// call if it were left out.
		super();
		this.pane = pane;
	}

	@Override
	public void loadFile() {
		this.setName(Agent4000PContentBean.ETHERNET_INFO);
		// getProducerIF() is cast to AgentPContentBeanProducer. A producer of any other type fails
		// here with ClassCastException before ChooseFile is reached.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(name,
				((AgentPContentBeanProducer) this.pane.getIpInfoBean()
						.getProducerIF()));
		this.ChooseFile(mgr, this.pane);
	}

}
