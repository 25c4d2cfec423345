/*
 * Loads saved system settings into the system info pane. loadFile sets the name SYSTEM_INFO, wraps
 * the pane's bean producer in a file manager and passes it to the inherited ChooseFile routine.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 载入ECMX3000系统信息的事件监听器
 */
public class LoadSystemInfoListener extends LoadListener {
	
	/**
	 * Held so that the system info bean is looked up on every load rather than once at
	 * construction.
	 */
	private ECMX3000SystemInfoPane pane;

	/**
	 * @param pane 系统信息面板
	 * */
	public LoadSystemInfoListener(ECMX3000SystemInfoPane pane) {
		super();
		this.pane = pane;
	}
	/**
	 * 事件激发时的动作
	 */
	public void loadFile() {
		// The name is set before the manager is created, because the constructor receives
		// super.name.
		setName(Agent3000ECMXContentBean.SYSTEM_INFO);
		Agent3000ECMXFileManager mgr = 
			new Agent3000ECMXFileManager((Agent3000ECMXContentBeanProducer)pane.getSystemInfoBean().getProducerIF(),super.name);
		// 弹出文件选择器
		this.ChooseFile(mgr, this.pane);
	}
}
