/*
 * Saves the common-interface configuration shown in a P4000CiOutInfoPane. saveFile, the inherited
 * save hook, builds an Agent4000PFileProcessMgr from the CI_OUTPUT_INFO key and the pane's bean
 * producer. It then calls the inherited chooseFile with the manager and the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 保存公共接口配置文件监听器。
 */
public class SaveCiInfoListener extends SaveListener {

	/**
	 * Read again on every saveFile call, so the bean saved is the one the pane holds at that
	 * moment.
	 */
	private P4000CiOutInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            按钮对应的面板。
	 */
	public SaveCiInfoListener(P4000CiOutInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// Unlike the load side, the key is passed as the constant directly and setName is never
		// called, so this listener's name is left untouched.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.CI_OUTPUT_INFO,
				((AgentPContentBeanProducer) this.pane.getCiInfoBean()
						.getProducerIF()));
		this.chooseFile(mgr, this.pane);
	}

}
