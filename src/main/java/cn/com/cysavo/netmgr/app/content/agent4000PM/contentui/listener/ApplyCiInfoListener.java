/*
 * On click, sends a PM4000CiOutInfoPane's CI output settings to the device. The pane's bean
 * supplies the producer, the pane supplies the CI source and each slot's program bytes, and
 * sinkCiInfo returns a result string. Only "success" gives feedback, a confirmation dialog over
 * the main frame; any other result shows nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyCiInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private PM4000CiOutInfoPane pane = null;

	private PropertySet languageSet = null;

	public ApplyCiInfoListener(PM4000CiOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("apply 4000PM Ci Info");
		// 命令下发的结果
		String s = null;
		PM4000CiOutInfoBean bean = pane.getCiInfoBean();
		// Without a bean nothing is sent and no dialog appears.
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			int ciSource = pane.getCiSource();
			byte[] slot1Pns = pane.getSlot1Programs();
			byte[] slot2Pns = pane.getSlot2Programs();
			
			s = producerIF.sinkCiInfo(ciSource, slot1Pns, slot2Pns);
			
			setResult(s);
		}
	}

	/**
	 * <p>
	 * 根据命令下发结果，显示操作提示框
	 * 
	 * @param s
	 *            命令下发结果
	 */
	private void setResult(String s) {
		// Comparing from the literal means a null result simply shows nothing instead of throwing.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		} 
	}

}
