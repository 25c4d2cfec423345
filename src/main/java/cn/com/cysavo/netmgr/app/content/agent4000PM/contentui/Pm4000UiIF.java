package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

/**
 * 4000PM UI interface
 * 
 */
public interface Pm4000UiIF extends AgentUiIF {

}
