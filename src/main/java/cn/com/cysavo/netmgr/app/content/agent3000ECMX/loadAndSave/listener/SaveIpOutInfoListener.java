/*
 * Saves the Ethernet (IP output) settings shown in the IP info pane. saveFile builds a file
 * manager over the pane's bean producer, named ETHERNET_INFO, and passes it with the pane to the
 * inherited chooseFile routine.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 保存ECMX3000 IP_OUTPUt信息的事件监听器
 *
 */
public class SaveIpOutInfoListener extends SaveListener {

	/**
	 * Set only by the constructor and read at each save to reach the current bean.
	 */
	private ECMX3000IpMoreInfoPane pane;
	
	/**
	 * 事件激发时的动作
	 */
	public void saveFile() {
		// The name constant goes straight to the manager instead of through setName. The producer
		// must be an Agent3000ECMXContentBeanProducer, otherwise the cast throws
		// ClassCastException.
		Agent3000ECMXFileManager mgr = new Agent3000ECMXFileManager((Agent3000ECMXContentBeanProducer)pane.getIpInfoBean().getProducerIF(),Agent3000ECMXContentBean.ETHERNET_INFO);
		//弹出文件选择器
		chooseFile(mgr, this.pane);
	}
	/**
	 * 通过该pane，可实时获得其所属上一级对象,Bean和ProducerIF
	 * @param pIpInfoPane
	 */
	public SaveIpOutInfoListener(ECMX3000IpMoreInfoPane pIpInfoPane) {
		super();
		this.pane = pIpInfoPane;
	}

}
