/*
 * Declares an empty interface that adds no members, inheriting everything from AgentUiIF
 * unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

public interface TM300020UiIF extends AgentUiIF {

}
