/*
 * Exposes app.content beans, not this package's AgentContentBean, by index or as a whole Vector,
 * with a refresh call.
 */
package cn.com.cysavo.netmgr.web;

import java.util.Vector;

public interface AgentContentModelIF {

	cn.com.cysavo.netmgr.app.content.AgentContentBean getContentBeanAt(int i);

	Vector<cn.com.cysavo.netmgr.app.content.AgentContentBean> getContentBeans();

	void refreshBeans();
}
