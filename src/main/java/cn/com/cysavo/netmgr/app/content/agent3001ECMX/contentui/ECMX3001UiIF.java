/*
 * Marker interface for this device's UI; it adds no members to AgentUiIF.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

public interface ECMX3001UiIF extends AgentUiIF
{

}
