/*
 * Declares no members beyond those inherited from AgentUiIF.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

public interface P5000UiIF extends AgentUiIF {

}
