/*
 * Declares no members of its own and only extends AgentUiIF.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

public interface Mx3000UiIF extends AgentUiIF{

}
