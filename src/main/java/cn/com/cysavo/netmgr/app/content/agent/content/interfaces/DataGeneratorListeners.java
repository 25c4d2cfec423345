/*
 * Pairs a getter for a List of DataGenerator objects with a filter method that receives an
 * AgentContentBean; implementers decide how that bean filters the generators.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;

import java.util.List;

/**DataGenerator产生view的时候，需要对view的数据状态进行过滤，监听器策略模式接口*/
public interface DataGeneratorListeners {
	
	public List<DataGenerator> getDataGeneratorListeners();
	
	public void ListenersFilter(AgentContentBean agentContentBean);
}
