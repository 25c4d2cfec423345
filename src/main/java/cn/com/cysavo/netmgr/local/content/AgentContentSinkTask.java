/*
 * A user-triggered task whose doIt does nothing.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.UserTriggeredTask;

public class AgentContentSinkTask implements UserTriggeredTask{

	public void doIt(){
	}
}
