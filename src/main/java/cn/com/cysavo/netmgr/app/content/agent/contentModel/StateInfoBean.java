/*
 * Declares a bean type; every member comes from AgentContentBean.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;

public class StateInfoBean extends AgentContentBean{
}
