/*
 * Drives the state-info pane's queries through the content producer of the pane's state bean; both
 * public methods do nothing while that bean is null. changeQuerySpace has the producer validate
 * the entered period and then starts periodic querying with it, or stops querying when auto mode
 * is off. queryStateInfo requests one status read.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class StateInfoHandle {
	private TM3000StateInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public StateInfoHandle(TM3000StateInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	/**
	 * 传入启动或停止查询命令
	 */
	public void changeQuerySpace() {
		
		TM3000StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null){
			AgentTMContentBeanProducer producer = bean.getProducer();
			boolean autoEnable = pane.isAutoEnable();
			// The period is parsed only when validation returns 0, so rejected text such as an
			// empty field never reaches Long.parseLong here.
			if(autoEnable){
				String queryTime = pane.getQueryTime();
				int result = validateTime(producer, queryTime);
				if(result == 0){//valid query time
					producer.setAutoQueryPeriod(Long.parseLong(queryTime));
				}
				setResult(result);
			}else{
				producer.stopAutoQuery();
			}
			// The label follows the auto setting even when the period was rejected and no polling
			// was started.
			pane.setLabelTextBy(autoEnable);
		}
	}
	/**
	 * 传入查询命令
	 */
	public void queryStateInfo() {
		TM3000StateInfoBean bean = pane.getStateInfoBean();
		if(bean != null){
			AgentTMContentBeanProducer producer = bean.getProducer();
			producer.getStatusInfo();
		}
	}
	/**
	 * 验证时间输入
	 * @param producerIF
	 * @param queryTime
	 */
	private int validateTime(AgentTMContentBeanProducer producerIF, String queryTime){
		return producerIF.validateQueryTime(queryTime);
	}
	/**
	 * 设置错误信息
	 * @param result
	 */
	private void setResult(int result){
		// Codes 1, 2 and 20 produce warnings; 0 and any other code show nothing.
		if (result == 1) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (result == 2) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (result == 20) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Query Time Range Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
	
	
}
