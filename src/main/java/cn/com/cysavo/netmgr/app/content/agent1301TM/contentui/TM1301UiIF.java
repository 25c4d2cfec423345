/*
 * Marker interface for TM1301 UI types, adding nothing to AgentUiIF.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

public interface TM1301UiIF extends AgentUiIF {
}
