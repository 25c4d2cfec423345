/*
 * Loads a saved common-interface configuration into a P4000CiOutInfoPane. loadFile, the inherited
 * load hook, tags the listener with the CI_OUTPUT_INFO key and builds an Agent4000PFileProcessMgr
 * from that key and the pane's bean producer. It then passes the manager and the pane to the
 * inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 载入公共接口配置文件监听器。
 */
public class LoadCiInfoListener extends LoadListener {

	/**
	 * Stored without a check, so a null pane only fails, with NullPointerException, when loadFile
	 * dereferences it.
	 */
	private P4000CiOutInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            按钮对应的面板。
	 */
	public LoadCiInfoListener(P4000CiOutInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void loadFile() {
		// Set first because the next statement reads the key back through the inherited name
		// field.
		this.setName(Agent4000PContentBean.CI_OUTPUT_INFO);
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(name,
				((AgentPContentBeanProducer) this.pane.getCiInfoBean()
						.getProducerIF()));
		this.ChooseFile(mgr, this.pane);
	}

}
