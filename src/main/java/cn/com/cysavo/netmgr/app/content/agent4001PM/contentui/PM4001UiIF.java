/*
 * Declares no members of its own beyond those inherited from AgentUiIF.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

public interface PM4001UiIF extends AgentUiIF {

}
