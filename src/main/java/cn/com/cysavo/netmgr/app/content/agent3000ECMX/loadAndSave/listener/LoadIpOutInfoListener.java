/*
 * Loads saved Ethernet (IP output) settings into the IP info pane. loadFile names the load
 * ETHERNET_INFO, builds a file manager over the pane's current bean producer, and hands it to the
 * inherited ChooseFile routine together with the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 载入ECMX3000 IP_OUTPUt信息的事件监听器
 */
public class LoadIpOutInfoListener extends LoadListener {
	
	/**
	 * The pane is kept rather than its bean, so each load asks it for the bean and producer again.
	 */
	private ECMX3000IpMoreInfoPane pane;
	/**
	 * @param pane IP信息面板
	 * */
	public LoadIpOutInfoListener(ECMX3000IpMoreInfoPane pane) {
		super();
		this.pane = pane;
	}
	/**
	 * 事件激发时的动作
	 */
	public void loadFile() {
		// setName has to run first, because the manager on the next line is built from super.name.
		setName(Agent3000ECMXContentBean.ETHERNET_INFO);
		Agent3000ECMXFileManager mgr = 
			new Agent3000ECMXFileManager((Agent3000ECMXContentBeanProducer)pane.getIpInfoBean().getProducerIF(),super.name);
		// 弹出文件选择器
		this.ChooseFile(mgr, this.pane);
	}
}
