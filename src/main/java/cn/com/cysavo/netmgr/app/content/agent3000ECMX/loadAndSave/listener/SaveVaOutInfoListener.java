/*
 * Saves the encoder (VA output) settings from the VA output pane. saveFile builds a file manager
 * over the pane's bean producer, named ENCODER_INFO, and hands it to the inherited chooseFile
 * routine.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 保存ECMX3000编码器信息的事件监听器
 *
 */
public class SaveVaOutInfoListener extends SaveListener {
	
	/**
	 * Set by the constructor and read on each save, so the current bean is used.
	 */
	private ECMX3000VAOutInfoPane pane;
	
	/**
	 * 事件激发时的动作
	 */
	public void saveFile() {
		// The bean producer is fetched when saving and cast to Agent3000ECMXContentBeanProducer.
		// Any other type throws ClassCastException.
		Agent3000ECMXFileManager mgr = new Agent3000ECMXFileManager((Agent3000ECMXContentBeanProducer)pane.getVaOutInfoBean().getProducerIF(),Agent3000ECMXContentBean.ENCODER_INFO);
		//弹出文件选择器
		chooseFile(mgr, this.pane);
	}
	/**
	 * 通过该pane，可实时获得其所属上一级对象
	 * @param pVAOutPane
	 */
	public SaveVaOutInfoListener(ECMX3000VAOutInfoPane pVAOutPane) {
		super();
		this.pane = pVAOutPane;
	}

}
