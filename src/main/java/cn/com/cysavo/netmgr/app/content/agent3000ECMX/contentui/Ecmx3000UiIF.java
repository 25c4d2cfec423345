/*
 * Marker type for the 3000ECMX content UI; it adds nothing to AgentUiIF.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

public interface Ecmx3000UiIF extends AgentUiIF {

}
